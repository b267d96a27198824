/*
 * Base ticket for device libraries, adding a task ID, an OFA file parser and output-folder
 * resolution on top of DfwDeviceTicket. The output folder can come from three sources: a JDF
 * parameter named by getOutputDirKey, the output run list's directory (optionally extended with
 * the first input file's parent folder name), or the rescue folder plus the JobPartID. adjustPath
 * turns empty path strings into null. Subclasses provide the parameter and setup maps and may
 * override getOutputDirKey, hasOutputFile and hasParamSpecifiedOutputPath.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.parts.DfwDeviceTicket;
import jp.co.pelvalix.egleg.dfw.parts.IllegalTicketFormException;
import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * デバイスライブラリで共通処理を行う為に用意されたクラスです。<br>
 * セットアップファイルパラメータ等、デバイスライブラリニーズを集約しています<br>
 *
 */
public abstract class TfaDeviceTicket extends DfwDeviceTicket {

	/**
	 * ロガークラス用定数
	 */
	private static final String CLASS = "TfaDeviceTicket";

	/** タスクID */
	protected String mTaskID = null;

	/**
	 * OFAファイル情報
	 */
	protected TfaOfaFile mTfaOfaFile = null ;

	/**
	 * コンストラクタ
	 *
	 * @param recipeOpener チケットヘルパ
	 *
	 * @throws IOException チケットヘルパ生成時に発生
	 */
	protected TfaDeviceTicket(RecipeTikcet recipeOpener)
			throws IOException {

		super(recipeOpener);
	    // Each ticket gets its own OFA parser, created after the superclass has set up the ticket.
	    mTfaOfaFile = new TfaOfaFileParser();
	}

	/**
	 * 入力ファイル情報を返します。
	 *
	 * @return 入力ファイル情報
	 */
	protected RecipeRunList[] getInput() {

		// Reads the paged input run lists from the inherited recipe root.
		return mRecipeRoot.getInputPagedRunList();
	}



	/**
	 * 出力ファイル情報を返します
	 * 主にコンバートデバイスでの出力資源に使われます
	 *
	 * @return 出力Fileオブジェクト
	 * @throws IllegalTicketFormException チケットの形式がおかしい場合
	 */
	public File getOutputDir()
		throws IllegalTicketFormException{

		LogMessage msg = new LogMessage("", "getOutputDir()", CLASS);
		LoggerHolder.getLogger().debug(msg);

		// A JDF parameter value takes precedence; the run list directory is used only when the
		// parameter is absent.
		String outputPath = getParameter(getOutputDirKey());
		if (outputPath == null){
			outputPath = getOutputRunList().getDirectory();
		}

		File outputFile = null;
		// A non-empty path is treated as a URL. An empty string instead becomes new File(""), an
		// empty relative path.
		if (outputPath.length() > 0){
			outputFile = URLConverter.URLtoLocalFile(outputPath);
		} else {
			outputFile = new File(outputPath);
		}

		return outputFile;
	}

	/**
	 * タスクIDのGetterです。
	 * @return タスクID
	 */
	public String getTaskID() {
		return mTaskID;
	}

	public void setTaskID(String taskID) {
		this.mTaskID = taskID;
	}

	/**
	 * デバイス情報であるTfaParamMapファイルオプジェクトを
	 * 返します。
	 * @return TfaParamMapプロパティオブジェクト
	 */
	public abstract Properties getTfaParamMap();

	/**
	 * デバイス情報であるTfaSetupMapファイルオブジェクトを
	 * 返します。<br>
	 * @return TfaSetupMapプロパティオブジェクト
	 */
	public abstract Properties getTfaSetupMap();
	
    /**
     * jdfにパラメータで指定されたフォルダのパスを返します。
     * @return フォルダパスの文字列
     */
	public String getParamSpecifiedOutputPath() {
	    // An empty parameter value comes back as null.
	    return adjustPath(getParameter(getOutputDirKey()));
	}

	/**
	 * jdfにパラメータとして指定されたリソースの格納先フォルダを
	 * 指定するキーを返します。
	 * 例： Device inDir=”C:\Temp” or ReviewList_Folder=”C:\Temp”
	 *      の Device や ReviewList_Folderがキーとなります。
	 * @return パラメータ内のキー文字列を返します。
	 */
	protected String getOutputDirKey() {
	    //デフォルトではnullを返します。
	    return null;
	}

	/**
	 * システムに指定されたリソースの出力先フォルダのパスを返します。
	 * @return システム指定のフォルダパス・文字列
	 */
	public String getSystemSpecifiedOutputPath() {
		String outputPath = null;

		try {
		    //scr:ExtendDirectoryがtrueの場合は、先頭の入力ファイルの親フォルダ名を付加します。
            RecipeRunList outputRunList = getOutputRunList();
            if (outputRunList != null) {
                outputPath = outputRunList.getDirectory();

                // Only a case-insensitive "true" extends the path. Example: output directory
                // "file:/out" with first input "file:/in/jobA/p1.pdf" gives "file:/out/jobA".
                if (outputRunList.hasAttribute("scr:ExtendDirectory")
                        && outputRunList.getAttribute("scr:ExtendDirectory").equalsIgnoreCase("true")) {
                    RecipeRunList[] inputRunLists = getInput();
                    if (inputRunLists.length > 0) {
                        String[] urls = inputRunLists[0].getURLs();
                        if (urls.length > 0) {
                            File file = URLConverter.URLtoLocalFile(urls[0]);
                            outputPath += "/" + file.getParentFile().getName();
                        }
                    }
                }
            }
		} catch (IllegalTicketFormException e) {
			// A malformed ticket leaves whatever path was built before the failure, which may be
			// null.
			e.printStackTrace();
		}

		return adjustPath(outputPath);
	}

	/**
	 * フォルダのパス文字列を調整します。
	 * 空文字の場合は該当フォルダがないものとしてnullを返します。
	 * @param path パス文字列
	 * @return 調整後のパス文字列
	 */
	protected String adjustPath(String path) {
	    // Null passes through unchanged; only the empty string is mapped to null.
	    if (path != null && path.length() == 0) {
	        return null;
	    }
	    return path;
	}

	/**
	 * システムが決めるデフォルト出力先のパスを返します。
	 * @return パス文字列
	 */
	public String getDefaultOutputPath() {
		String path = null;
		// With no rescue folder configured there is no default output path.
		File outputRescue = DfwConfig.getOutputRescue();
		if (outputRescue == null){
			return null;
		} else {
			String jobPartID = this.getJobPartID();
			// Example: rescue folder "/rescue" and JobPartID "P1" give the absolute path
			// "/rescue/P1".
			File outputDir = new File(outputRescue , jobPartID);
			if (outputDir != null) {
				path = outputDir.getAbsolutePath();
			} else {
				return null;
			}
		}
		return path;
	}

	/**
	 * 出力ファイルの有無を返します。
	 * 実装クラスでのオーバーライドを前提としたdefault実装としています。
	 */
	public boolean hasOutputFile() {
		// Defaults to true. Subclasses whose devices produce no output override this.
		return true;
	}

	/**
	 * jdfにパラメータでの指定有無を返します。
	 */
	public boolean hasParamSpecifiedOutputPath() {
        // Defaults to false, even when a subclass overrides getOutputDirKey.
        return false;
	}

	public TfaOfaFile getTfaOfaFile()
	{
	    // Returns the parser created in the constructor.
	    return mTfaOfaFile;
	}
}
