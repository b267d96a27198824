/*
 * Edits a recipe file list in memory and writes it back as XML. Each edit loads the list on first
 * use, then checks the name list for a duplicate (code 33) or an absent name (code 34) before
 * changing both the name list and the parameter file list inherited from RecipeFileParser. Call
 * setPath before appending, because each new entry takes the path held at that moment. A rename is
 * an append followed by a remove, and save writes to the file fixed at construction.
 */
package jp.co.pelvalix.egleg.ofa.recipe;

import java.io.File;
import java.util.Arrays;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.ParamFileListUtil;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;

/**
 * OFAのレシピファイルリストクリエータ
 */
public class RecipeFileCreator extends RecipeFileParser {

	/**
	 * Path given to every entry that appendRecipeFileName adds. It stays null until setPath is
	 * called.
	 */
	private String mRecipeFilePath = null;

	/**
	 * コンストラクタ
	 *
	 * @param path ファイルパス
	 */
	public RecipeFileCreator(File path) {
		// The parent constructor joins the directory with getRecipeFileName, so an override of
		// that method decides which list file is used.
		super(path);
	}

	/**
	 * パスをセットする
	 *
	 * @param path パス
	 */
	public void setPath(String path) {
		mRecipeFilePath = path;
	}

	/**
	 * OfPAのレシピファイルリストにレシピファイルを追加する。
	 *
	 * @param recipeFileName 追加するレシピファイル名
	 * @throws OfaException
	 */
	protected void appendRecipeFileName(String recipeFileName) throws OfaException {

		if (mRlxParameterFileList == null) load();
		if (mRecipeFileNameList.contains(recipeFileName)) throw new OfaException(33);

		mRecipeFileNameList.add(recipeFileName);

		//順序変化後のインデックスを求める
		String[] recipeFileNameList = (String[]) mRecipeFileNameList.toArray(new String[0]);
		Arrays.sort(recipeFileNameList);
		int newIndex = 0;
		// The insert position is the new name's place among the sorted names. For example, with a
		// and c listed, adding b sorts to [a, b, c] and gives index 1.
		for (newIndex = 0; newIndex < recipeFileNameList.length && !recipeFileName.equals(recipeFileNameList[newIndex]); newIndex++);

		RlxParameterFile newParameterFile = new RlxParameterFile();
		newParameterFile.setName(recipeFileName);
		newParameterFile.setPath(mRecipeFilePath);
		mRlxParameterFileList.addParameterFile(newIndex, newParameterFile);
	}

	/**
	 * OfPAのレシピファイルリスト上で、レシピファイル名を変更する。
	 *
	 * @param oldRecipeFileName 変更前のレシピファイル名
	 * @param newRecipeFileName 変更後のレシピファイル名
	 * @throws OfaException
	 */
	protected void changeRecipeFileName(String oldRecipeFileName, String newRecipeFileName) throws OfaException {

		if (mRlxParameterFileList == null) load();
		if (!mRecipeFileNameList.contains(oldRecipeFileName)) throw new OfaException(34);
		if (mRecipeFileNameList.contains(newRecipeFileName)) throw new OfaException(33);
		
		// The append comes before the remove, so the old entry is still present if the new name is
		// rejected.
		this.appendRecipeFileName(newRecipeFileName);
		this.removeRecipeFileName(oldRecipeFileName);
	}

	/**
	 * OfPAのレシピファイルリストにエントリされているレシピファイル名を除外する。
	 *
	 * @param recipeFileName 除外するレシピファイル名
	 * @throws OfaException
	 */
	protected void removeRecipeFileName(String recipeFileName) throws OfaException {

		if (mRlxParameterFileList == null) load();
		if (!mRecipeFileNameList.contains(recipeFileName)) throw new OfaException(34);

		RlxParameterFile[] parameterFileArray = mRlxParameterFileList.getParameterFile();
		for (int i = 0; i < parameterFileArray.length; i++) {
			if (parameterFileArray[i].getName().equals(recipeFileName)) {
				// Only the first parameter file with a matching name is removed, and its name list
				// entry goes with it.
				mRlxParameterFileList.removeParameterFile(i);
				mRecipeFileNameList.remove(recipeFileName);
				break;
			}
		}
	}

	/**
	 * OfPAのレシピファイルリストを記憶する。
	 *
	 * @throws OfaException
	 */
	protected void save() throws OfaException {
		saveAs(mFilePath);
	}

	/**
	 * 指定したパスにOfPAのレシピファイルリストを記憶する。
	 *
	 * @param path パス
	 * @throws OfaException
	 */
	public void saveAs(File path) throws OfaException {
		try {
			ParamFileListUtil.writeAsFile(mRlxParameterFileList, path);
		} catch (TransformerException e) {
			// A transform error gives code 3 and a parser setup error gives code 6, both keeping
			// the original message.
			throw new OfaException(e.getMessage(), 3);
		} catch (ParserConfigurationException e) {
			throw new OfaException(e.getMessage(), 6);
		}
	}

}
