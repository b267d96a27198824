/*
 * Mutable value holder for PorterConfig: each setter stores the value that the matching getter
 * returns. The first three getter/setter pairs also write debug logs. The hot-folder root is kept
 * as an array. setHFRoot wraps one folder in a one-element array, and getHFRoot returns element 0
 * of whatever array was set last, so a later setHFRoots replaces an earlier setHFRoot. No value is
 * checked or given a default.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;

import jp.co.pelvalix.egleg.flc.ifm.InputFileManagerIF;
import jp.co.pelvalix.egleg.flc.pjm.FlcJobControllerIF;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * ホットフォルダ管理クラスの設定に使用する 値クラス。
 *
 */
public class PorterSetuper implements PorterConfig {

	private static final String CLASS = "PorterSetuper";

	/**
	 * ホットフォルダ制御クラス
	 */
	private FlcJobControllerIF mController;
	/**
	 *入出力のテンポラリ用フォルダ
	 */
	private File mTemporaryRoot;
	/**
	 * ファイルのコピー格納先フォルダ
	 */
	private File mContentsRoot;
	/**
	 * ハイレゾ化を行うホットフォルダ
	 */
	private File mHFRoot;
	
	/**
	 * テンプレートファイル格納先フォルダ
	 */
	private File mTemplatesRoot;

	/**
	 * ホットフォルダ管理者
	 */
	private InputFileManagerIF mInputFileManagerIF;
	
	/**
	 * ハイレゾ化を行うホットフォルダの候補リスト
	 */
	private File[] mHFRoots;
	
	/**
	 * RCJobMngのURL
	 */
	private String mRCJobMngURL;
	
	/**
	 * ホットフォルダ制御クラスを取得する。
	 * @return　ホットフォルダ制御クラス
	 */
	public FlcJobControllerIF getController() {
		LoggerHolder.getLogger().debug(new LogMessage("", "FlcJobControllerIF()", CLASS));
		return mController;
	}
	/**
	 * 入出力のテンポラリを取得する。
	 * @return　テンポラリ
	 */
	public File getTemporaryRoot() {
		LoggerHolder.getLogger().debug(new LogMessage("", "getTemporaryRoot()", CLASS));
		return mTemporaryRoot;
	}
	/**
	 * 管理対象ファイルのコピー先フォルダを取得する。
	 * @return コピー先フォルダ
	 */
	public File getContentsRoot() {
		LoggerHolder.getLogger().debug(new LogMessage("", "getContentsRoot()", CLASS));
		return mContentsRoot;
	}
	/**
	 * ホットフォルダ制御クラスを設定する。
	 * @param inController ホットフォルダ制御クラス
	 */
	public void setController(FlcJobControllerIF inController) {
		LoggerHolder.getLogger().debug(new LogMessage("inController = " + inController, "setController(FlcJobControllerIF inController)", CLASS));
		mController = inController;
	}
	/**
	 * 入出力のテンポラリを設定する。
	 * @param inTemporaryRoot テンポラリ
	 */
	public void setTemporaryRoot(File inTemporaryRoot) {
		LoggerHolder.getLogger().debug(new LogMessage("inTemporaryRoot = " + inTemporaryRoot, "setTemporaryRoot(File inTemporaryRoot)", CLASS));
		mTemporaryRoot = inTemporaryRoot;
	}
	/**
	 * 管理対象ファイルのコピー先フォルダを設定する。
	 * @param inContentsRoot コピー先フォルダ
	 */
	public void setContentsRoot(File inContentsRoot) {
		LoggerHolder.getLogger().debug(new LogMessage("inContentsRoot = " + inContentsRoot, "setContentsRoot(File inContentsRoot)", CLASS));
		mContentsRoot = inContentsRoot;
	}

	public File getHFRoot() {
		// Throws NullPointerException before any hot-folder setter has run, and
		// ArrayIndexOutOfBoundsException after setHFRoots(new File[0]).
		return getHFRoots()[0];
	}

	public void setHFRoot(File inHFRoot) {
		mHFRoot = inHFRoot;
		// For example, setHFRoot(f) leaves getHFRoots() as {f} and getHFRoot() as f.
		File[] hotfolders = new File[1];
		hotfolders[0] = inHFRoot;
		setHFRoots(hotfolders);
	}
	public File getTemplatesRoot() {
		return mTemplatesRoot;
	}

	public void setTemplatesRoot(File inTemplatesRoot) {
		this.mTemplatesRoot = inTemplatesRoot;
	}

	/**
	 * ホットフォルダ管理者を取得する。
	 * @return ホットフォルダ管理者
	 */
	public InputFileManagerIF getInputFileManager() {
		return mInputFileManagerIF;
	}

	/**
	 * ホットフォルダ管理者を設定する。<br>
	 * @param inInputFileManagerIF ホットフォルダ管理者
	 */
	public void setInputFileManager(InputFileManagerIF inInputFileManagerIF) {
		this.mInputFileManagerIF = inInputFileManagerIF;
	}


	public File[] getHFRoots() {
		return mHFRoots;
	}

	public void setHFRoots(File[] inHFRoots) {
		// The array is stored by reference, so later changes the caller makes to its elements show
		// up through getHFRoots and getHFRoot.
		this.mHFRoots = inHFRoots;
	}
	public void setRCJobMngURL(String inURL) {
		this.mRCJobMngURL = inURL;
	}
	
	public String getRCJobMngURL() {
		return mRCJobMngURL;
	}
	
}
