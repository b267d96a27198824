/*
 * Inspection settings read as Strings: process type, operation, directories, URL, mode and
 * sensitivity.
 */
package jp.co.pelvalix.egleg.cfw.scope;

/**
  * 検査パラメータ
  */
 public interface RecipeInspectionParams {
	String getProcessType();
	String getOperation();
	String getRootDir();
	String getRootUrl();
	String getResultTempDirRoot();

	String getMode();
    String getSensitivity();
}
