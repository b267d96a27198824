/*
 * Looks up two fixed entries of the shared folder-structure table by key and returns their raw
 * values, with no placeholder replacement, or null when the key is absent.
 */
package jp.co.pelvalix.egleg.util.fstr;

public class GeneralFolderStructure extends FolderStructure {
	/* 共通部管理系 */
	private static final String KEY_GENERAL_OUTPUT_SX				= "general.output.sx";
	private static final String KEY_GENERAL_JOBMIGRATION_ERROR		= "general.jobmigration.error";

	/**
	 * sxフォルダ
	 * @return
	 */
	public static String getOutputSXPath() {
		return getPath(KEY_GENERAL_OUTPUT_SX);
	}

	/**
	 * ジョブのエラーフォルダ
	 */
	public static String getJobmigrationErrorPath() {
		return getPath(KEY_GENERAL_JOBMIGRATION_ERROR);
	}

}
