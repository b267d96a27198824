/*
 * Reads a recipe file list from an XML file in a given directory and keeps the entries' names and
 * paths as two parallel lists. The constructor fixes the file. load parses it with
 * RlxParameterFileList and copies each parameter file's name and path in document order. The
 * getters return those lists as arrays.
 */
package jp.co.pelvalix.egleg.ofa.recipe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * OFAのレシピファイルリストアクセッサ
 */
public class RecipeFileParser implements RecipeFile {

	public static final String OFFSET_RGB_FILE_NAME = "RGB_CMYK_RecipeFileList.xml";
	public static final String OFFSET_CMYK_FILE_NAME = "CMYK_CMYK_RecipeFileList.xml";
	public static final String DIRECT_RGB_FILE_NAME = "RGB_RGB_RecipeFileList.xml";
	public static final String DIRECT_CMYK_FILE_NAME = "CMYK_RGB_RecipeFileList.xml";

	protected File mFilePath;
	protected List mRecipeFileNameList = new ArrayList();
	protected List mRecipePathList = new ArrayList();
	protected RlxParameterFileList mRlxParameterFileList;

	/**
	 * コンストラクタ
	 *
	 * @param path ファイルパス
	 */
	public RecipeFileParser(File path) {
		// The name comes from getRecipeFileName, which runs during construction, so an override
		// sees its own class's fields before they are initialized.
		mFilePath = new File(path, getRecipeFileName());
	}

	/**
	 * ファイル名を取得
	 *
	 * @return ファイル名
	 */
	protected String getRecipeFileName() {
		//下位クラスが返す
		return null;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ofa.recipe.RecipeFile#getRecipeFileNameList()
	 */
	public String[] getRecipeFileNameList() {
		return (String[]) mRecipeFileNameList.toArray(new String[0]);
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ofa.recipe.RecipeFile#getRecipePathList()
	 */
	public String[] getRecipePathList() {
		return (String[]) mRecipePathList.toArray(new String[0]);
	}

	/**
	 * レシピファイルリストをロードする。
	 *
	 * @throws OfaException
	 */
	public void load() throws OfaException {

		try {
			mRlxParameterFileList = new RlxParameterFileList(mFilePath);
			this.initialize();
		} catch (IOException e) {
			// An I/O failure gives code 1 when the file is absent and code 3 otherwise. Either
			// parse failure gives code 2.
			if (!mFilePath.exists()) throw new OfaException(1); 
			else throw new OfaException(3);
		} catch (SAXException e) {
			throw new OfaException(2);
		} catch (ParserConfigurationException e) {
			throw new OfaException(2);
		} 
	}

	private void initialize() {

		RlxParameterFile[] parameterFileArray = mRlxParameterFileList.getParameterFile();
		for (int i = 0; i < parameterFileArray.length; i++) {
			// Index i of the name list and index i of the path list describe the same parameter
			// file.
			mRecipeFileNameList.add(parameterFileArray[i].getName());
			mRecipePathList.add(parameterFileArray[i].getPath());
		}
		return;
	}
}
