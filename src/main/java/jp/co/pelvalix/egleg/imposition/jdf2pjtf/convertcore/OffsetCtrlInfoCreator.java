/*
 * Collects per-object offset control settings from an imposition surface into a list of
 * OffsetCtrlInformation. create walks the surface's placed objects in order and adds one entry per
 * object. The entry is null when the object has no offset control pool; otherwise it names a
 * numbered text file and holds a map from JTF color name to offset in millimetres. setDir must be
 * called before create for the file names to be absolute.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.OffsetCtrlInformation;
import jp.co.pelvalix.egleg.ticket.impif.OffsetControl;
import jp.co.pelvalix.egleg.ticket.impif.OffsetControlPool;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.egleg.ticket.impif.Surface;

public class OffsetCtrlInfoCreator {

    private Surface mSrcSurf;
    private List mResult;
    private File mDir;

    public OffsetCtrlInfoCreator(Surface srcSurf)
    {
        mSrcSurf = srcSurf;
        mResult = new ArrayList();
    }

    /**
     * Adds to the list kept in mResult and returns that same list; the list is never cleared
     * between calls.
     */
    public List create()
    {
        if(mSrcSurf.getPlacedObject() ==null)
        {
            return mResult;
        }
        else
        {
            int no = 0;//ファイルへの連番です。
            Iterator ite = Arrays.asList(mSrcSurf.getPlacedObject()).iterator();
            while(ite.hasNext())
            {
                PlacedObject plObj = (PlacedObject) ite.next();
                if(plObj.getOffsetControlPool()==null)
                {
                    //OffsetInfoは存在しませんでした。
                    mResult.add(null);
                }
                else
                {
                    // The counter advances only for objects that have a pool, so file numbers run
                    // 0, 1, 2 without gaps, even when null entries sit between them.
                    String path = offsetFilePath(no++);
                    //mDir指定時はフルパスになっています。
                    Map map = offsetMap(plObj.getOffsetControlPool());
                    mResult.add(new OffsetCtrlInformation(path, map));
                }
            }
        }
        return mResult;
    }

    /**
     * Names the file OffsetControl_<no>.txt, resolved against mDir when it is set and left
     * relative otherwise.
     */
    private String offsetFilePath(int no)
    {
        String filePath = "OffsetControl_"
            + Integer.toString(no) + ".txt";
        if(mDir != null)
        {
            return new File(mDir,filePath).getAbsolutePath();
        }
        else
        {
            return filePath;
        }
    }

    /**
     * A TreeMap keeps the colors sorted by JTF name. If two controls map to the same name, the
     * later one replaces the earlier. Offsets are converted from points to millimetres.
     */
    private Map offsetMap(OffsetControlPool pool)
    {
        Map result = new TreeMap();
        if(pool ==null)
        {
            return result;
        }

        int oCtrlNum = pool.getOffsetControlNum();
        for(int i=0;i<oCtrlNum;i++)
        {
            OffsetControl ctrl = pool.getOffsetControl(i);
            result.put(
                ConvertUtil.getJtfColorName(
                    ctrl.getSeparationName()),
                UnitChangeUtil.ptToMm(
                    DoubleXyPair.valueOf(ctrl.getOffset())));
        }
        return result;
    }

    public void setDir(File dir)
    {
        mDir = dir;
    }
}
