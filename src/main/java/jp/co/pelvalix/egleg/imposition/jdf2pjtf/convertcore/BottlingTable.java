/*
 * Supplies the rotation-specific hooks of an ExtFileTable. For each placed object it wraps the
 * object's bottling info in a RotateInfo, names the output text file for it, and exports the
 * RotateInfo into that file. An invalid RotateInfo is named "VOID" instead of receiving a file
 * path.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.egleg.ticket.impif.Surface;

/**
 * 表裏回転表をあらわすクラス
 */
public class BottlingTable extends ExtFileTable {
	/**
	 * コンストラクタ
     * @param placedSurface 面
     * @param dir 出力ディレクトリ
	 */
	public BottlingTable(Surface placedSurface, File dir) {
        super(placedSurface, dir);
	}
	
    public BottlingTable() {
    }

    protected String generateFileName(int id, Object extInfo) {
		RotateInfo rotate = (RotateInfo)extInfo;
		if(!rotate.isValid()) {
			return "VOID";
		}
		
		// Example: id 4 gives Bottling_4.txt inside mDir, returned as an absolute path.
		String strPath = "Bottling_" + id + ".txt";
		File pathTxt = new File(mDir, strPath);
		return pathTxt.getAbsolutePath();
	}

    protected Object createExtInfo(PlacedObject po) {
        return RotateInfo.getInstance(po.getBottlingInfo());
    }

    protected void exportExtFile(Object extInfo, File outTxt)
            throws IOException {
        RotateInfo rotate = (RotateInfo)extInfo;
        rotate.export(outTxt);
    }

}
