package jp.co.pelvalix.egleg.ofa.recinfo;

import java.io.File;

/**
 * recorder.info of one recorder folder for the JDF side; it reads the file when load() is called.
 */
public class RecInfoParserJdf extends RecInfoParser implements JdfRecorderInfo {

	/**
	 * @param dir recorder.infoのある機種フォルダ
	 */
	public RecInfoParserJdf(File dir) {
		// The constructor does not read the file. All reading is inherited from RecInfoParser.
		super(dir);
	}
}
