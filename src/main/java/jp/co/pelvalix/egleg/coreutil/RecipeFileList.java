/*
 * Supplies the file names and paths of available recipe files.
 */
package jp.co.pelvalix.egleg.coreutil;

public interface RecipeFileList {

	public String[] getRecipeFileNameList();

	public String[] getRecipePathList();

}
