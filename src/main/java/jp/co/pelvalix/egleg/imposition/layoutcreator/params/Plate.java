/*
 * Holds one side of a signature's plate: an AreaInfo with plate, paper and finishing geometry, an
 * upper and a lower list of mark objects, and an offset-control map keyed by grid cell. read fills
 * these parts from a SignatureInfoReader in order: area info, then the offset grid, then marks.
 * loadAreaInfo replaces the area info on each call. Each read adds the marks again, while
 * offset-control entries are put into the map. clone copies area info, every mark and every
 * offset-control map so the copy shares none of them. A Plate built with the no-argument
 * constructor has no area info until loadAreaInfo runs, so cloning it before that throws
 * NullPointerException.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SignatureInfoReader;

/**
 * 面付け結果の版面の情報を扱うクラス<BR>
 */
public class Plate implements Cloneable
{
    /** 版面領域 */
    private AreaInfo mAreaInfo;
    /** 上段のマークリスト */
    private ArrayList mUpperMarkList;
    /** 下段のマークリスト */
    private ArrayList mLowerMarkList;
    /** 目付コントロールを保持するMap(key-位置X,Y value-目付情報) */
    private HashMap mOffsetControlMap;

    /**
     * Starts with empty mark lists and an empty offset map. The area info stays null until
     * loadAreaInfo is called.
     */
    public Plate()
    {
        mUpperMarkList = new ArrayList();
        mLowerMarkList = new ArrayList();
        mOffsetControlMap = new HashMap();
    }

    /** コピーコンストラクタ */
    protected Plate(AreaInfo areaInfo, ArrayList upperMarkList, ArrayList lowerMarkList, HashMap offsetControlMap)
    {
        // Stores the given objects as they are, without copying. clone hands it newly built
        // copies.
        mAreaInfo = areaInfo;
        mUpperMarkList = upperMarkList;
        mLowerMarkList = lowerMarkList;
        mOffsetControlMap = offsetControlMap;
    }

    /** 内容のコピー(完全に別インスタンスにする) */
    protected Object clone()
    {
        // コピーを実施
        AreaInfo copyAreaInfo = (AreaInfo)mAreaInfo.clone();

        // Each mark is copied through MarkBase.clone, so every list element must be a MarkBase.
        // The area info was already cloned above and must be non-null.
        ArrayList copyUpperMarkList = new ArrayList();
        for(int i=0; i<mUpperMarkList.size(); i++)
        {
            copyUpperMarkList.add(((MarkBase)mUpperMarkList.get(i)).clone());
        }

        ArrayList copyLowerMarkList = new ArrayList();
        for(int i=0; i<mLowerMarkList.size(); i++)
        {
            copyLowerMarkList.add(((MarkBase)mLowerMarkList.get(i)).clone());
        }

        // Offset設定があるか？
        HashMap copyOffsetControlMap = null;
        // The public constructor always creates this map. It can be null only when the copy
        // constructor was given null.
        if(mOffsetControlMap != null)
        {
            copyOffsetControlMap = new HashMap();
            // Offsetコントロール情報をコピーする
            Set keyMapSet = mOffsetControlMap.keySet();
            Iterator keyMapIte = keyMapSet.iterator();
            while(keyMapIte.hasNext())
            {
                IntXyPair key = (IntXyPair)keyMapIte.next();
                // Each grid key is rebuilt as a new IntXyPair with the same x and y.
                IntXyPair copyKey = new IntXyPair(key.getX(), key.getY());
                // キーを元に目付情報を取得
                HashMap cOffsetControl = (HashMap)mOffsetControlMap.get(key);
                HashMap copyOffsetControl = null;
                // A cell whose offset-control map is null is kept in the copy as a null entry, so
                // the set of grid keys is the same as in the original.
                if(cOffsetControl != null)
                {
                    copyOffsetControl = new HashMap();
                    Set offsetControlSet = cOffsetControl.keySet();
                    Iterator offsetControlIte = offsetControlSet.iterator();
                    while(offsetControlIte.hasNext())
                    {
                        // Inner keys must be Strings and values DoubleXyPair. Each value is copied
                        // into a new pair.
                        String tKey = new String((String)offsetControlIte.next());
                        DoubleXyPair tOffset = (DoubleXyPair)cOffsetControl.get(tKey);
                        copyOffsetControl.put(tKey, new DoubleXyPair(tOffset.getX(), tOffset.getY()));
                    }
                }
                // コピーを登録
                copyOffsetControlMap.put(copyKey, copyOffsetControl);
            }
        }

        // The copy is put together through the copy constructor.
        return new Plate(copyAreaInfo, copyUpperMarkList, copyLowerMarkList, copyOffsetControlMap);
    }

    /** SignatureInfoの情報を読み込む */
    public void read(SignatureInfoReader sigInfo, boolean front, int bottlingIndex, int signatureIndex, int numX, int numY)
    {
        // 領域情報
        loadAreaInfo(sigInfo, front, bottlingIndex, signatureIndex);
        // 目付情報
        loadOffsetControl(sigInfo, front, bottlingIndex, signatureIndex, numX, numY);
        // マーク情報
        loadMark(sigInfo, front, bottlingIndex, signatureIndex);
    }

    /** 面付け情報クラスの領域情報を読み込む */
    public void loadAreaInfo(SignatureInfoReader sigInfo, boolean front, int bottlingIndex, int signatureIndex)
    {
        // Direction, point and type codes start at -1 and sizes, widths and offsets at 0. These
        // defaults go into the AreaInfo unchanged for whatever the reader does not supply. A new
        // AreaInfo is built on every call and replaces the previous one.
        double plateSizeX = 0;
        double plateSizeY = 0;
        double plateBaseOffsetX = 0;
        double plateBaseOffsetY = 0;
        int plateGripperDirection = -1;
        double plateGripperWidth = 0;
        double paperSizeX = 0;
        double paperSizeY = 0;
        int paperGripperDirection = -1;
        double paperGripperWidth = 0;
        int finishedObjectBaseType = -1;
        int finishedObjectPoint = -1;
        double finishedObjectOffsetX = 0;
        double finishedObjectOffsetY = 0;
        double platePaperOffsetX = 0;
        double platePaperOffsetY = 0;
        int platePaperObjectPoint = -1;
        int plateOriginalGripperDirection = -1;
        double plateOriginalGripperWidth = 0;

        // 版上領域サイズ
        DoubleXyPair basePoint = sigInfo.getPlateSize(front, bottlingIndex, signatureIndex);
        // Plate gripper settings, the original gripper settings and the plate base offset are read
        // only when a plate size is returned.
        if(basePoint != null)
        {
            plateSizeX = basePoint.getX();
            plateSizeY = basePoint.getY();

            // グリッパー情報
            {
                int pjobPlateGripperDirection = sigInfo.getPlateGripperDirection(front, bottlingIndex, signatureIndex);
                double pjobPlateGripperWidth = sigInfo.getPlateGripperWidth(front, bottlingIndex, signatureIndex);
                plateGripperDirection = pjobPlateGripperDirection;
                plateGripperWidth = pjobPlateGripperWidth;
            }
            // Gripper情報(オリジナル)
            {
                int pjobOriginalPlateGripperDirection = sigInfo.getPlateOriginalGripperDirection(front, bottlingIndex, signatureIndex);
                double pjobOriginalPlateGripperWidth = sigInfo.getPlateOriginalGripperWidth(front, bottlingIndex, signatureIndex);
                plateOriginalGripperDirection = pjobOriginalPlateGripperDirection;
                plateOriginalGripperWidth = pjobOriginalPlateGripperWidth;
            }
            // ベースオフセット情報
            {
                DoubleXyPair pjobPlateBaseOffset = sigInfo.getPlateBaseOffset(front, bottlingIndex, signatureIndex);
                if(pjobPlateBaseOffset != null)
                {
                    plateBaseOffsetX = pjobPlateBaseOffset.getX();
                    plateBaseOffsetY = pjobPlateBaseOffset.getY();
                }
            }
        }

        // 用紙サイズ
        DoubleXyPair sizePaper = sigInfo.getPaperSize(front, bottlingIndex, signatureIndex);
        // Paper gripper settings are read only when a paper size is returned.
        if(sizePaper != null)
        {
            paperSizeX = sizePaper.getX();
            paperSizeY = sizePaper.getY();

            // グリッパー情報
            {
                int pjobPaperGripperDirection = sigInfo.getPaperGripperDirection(front, bottlingIndex, signatureIndex);
                double pjobPaperGripperWidth = sigInfo.getPaperGripperWidth(front, bottlingIndex, signatureIndex);
                paperGripperDirection = pjobPaperGripperDirection;
                paperGripperWidth = pjobPaperGripperWidth;
            }
        }

        // 面付け位置
        if((plateSizeX != 0 && plateSizeY != 0) || (paperSizeX !=0 && paperSizeY != 0))
        {
            // ベースポイント情報
            {
                // The finished-object values are read when the plate or the paper has both
                // dimensions nonzero. For example, a 0 by 0 plate with 640 by 450 paper still
                // reads them.
                int pjobObjectBasePoint = sigInfo.getFinishedObjectBaseType(front, bottlingIndex, signatureIndex);
                finishedObjectBaseType = pjobObjectBasePoint;
            }
            // ベースポイント位置情報
            {
                int pjobBasePointPosition = sigInfo.getFinishedObjectPoint(front, bottlingIndex, signatureIndex);
                finishedObjectPoint = pjobBasePointPosition;
            }
            // オフセット情報
            {
                DoubleXyPair pjobBasePointOffset = sigInfo.getFinishedOffset(front, bottlingIndex, signatureIndex);
                if(pjobBasePointOffset != null)
                {
                    finishedObjectOffsetX = pjobBasePointOffset.getX();
                    finishedObjectOffsetY = pjobBasePointOffset.getY();
                }
            }
            // 両方サイズが0でなければ、版と用紙のオフセットを取得する
            if(plateSizeX != 0 && plateSizeY != 0 && paperSizeX !=0 && paperSizeY != 0)
            {
                // 版と用紙のオフセット情報
                {
                    // The plate-to-paper offset and its reference point need both sizes, so they
                    // are read only when all four dimensions are nonzero.
                    DoubleXyPair pjobPlatePaperOffset = sigInfo.getPlatePaperOffset(front, bottlingIndex, signatureIndex);
                    if(pjobPlatePaperOffset != null)
                    {
                        platePaperOffsetX = pjobPlatePaperOffset.getX();
                        platePaperOffsetY = pjobPlatePaperOffset.getY();
                    }
                }
                // 版と用紙のベース位置情報
                {
                    int pjobObjectPoint = sigInfo.getPlatePaperObjectPoint(front, bottlingIndex, signatureIndex);
                    platePaperObjectPoint = pjobObjectPoint;
                }
            }
        }

        // 面付け情報クラスを初期化
        mAreaInfo = new AreaInfo(plateSizeX, plateSizeY,
                                 plateBaseOffsetX, plateBaseOffsetY,
                                 plateGripperDirection, plateGripperWidth,
                                 paperSizeX, paperSizeY,
                                 paperGripperDirection, paperGripperWidth,
                                 platePaperObjectPoint, platePaperOffsetX, platePaperOffsetY,
                                 finishedObjectBaseType, finishedObjectPoint, finishedObjectOffsetX, finishedObjectOffsetY,
                                 plateOriginalGripperDirection, plateOriginalGripperWidth);
    }

    /** 目付情報を読み込む */
    private void loadOffsetControl(SignatureInfoReader sigInfo, boolean front, int bottlingIndex, int signatureIndex, int numX, int numY)
    {
        // オフセット情報
        for(int i=0; i<numX; i++)
        {
            // Fills a numX by numY grid. For example, numX 2 and numY 3 give six cells from (0, 0)
            // to (1, 2). A zero or negative count adds nothing.
            for(int n=0; n<numY; n++)
            {
                // Whatever the reader returns is stored for the cell, including null.
                HashMap offsetControl = sigInfo.getOffsetControl(front, bottlingIndex, signatureIndex, i, n);
                // キーを元に目付情報を登録
                IntXyPair key = new IntXyPair(i, n);
                mOffsetControlMap.put(key, offsetControl);
            }
        }
    }

    /** マーク情報を読み込む */
    private void loadMark(SignatureInfoReader sigInfo, boolean front, int bottlingIndex, int signatureIndex)
    {
        ArrayList markList = null;
        Iterator markIte = null;

        // The first pass fills the upper list using flag true, and the second fills the lower list
        // using false. New marks are added after any already in the list.
        for(int i=0; i<2; i++)
        {
            if(i == 0)
            {
                markList = mUpperMarkList;
                markIte = sigInfo.getPlateMarkIterator(front, bottlingIndex, signatureIndex, true);
            }
            else
            {
                markList = mLowerMarkList;
                markIte = sigInfo.getPlateMarkIterator(front, bottlingIndex, signatureIndex, false);
            }

            // If the reader returns no iterator for a side, that list is left as it was.
            if(markIte != null)
            {
                while(markIte.hasNext())
                {
                    // Each raw mark record is turned into a mark object by MarkCreator.createMark,
                    // in the order the iterator gives.
                    markList.add(MarkCreator.createMark((SigMarkInfoReader)markIte.next()));
                }
            }
        }
    }

    /** 版領域情報を返す */
    public AreaInfo getAreaInfo()
    {
        // Null until loadAreaInfo has run on this instance.
        return mAreaInfo;
    }

    /** 上段のマークリストを返す */
    public List getUpperMarkList()
    {
        // Returns the live list, so changes made by a caller alter this plate's marks.
        return mUpperMarkList;
    }

    /** 下段のマークリストを返す */
    public List getLowerMarkList()
    {
        return mLowerMarkList;
    }

}
