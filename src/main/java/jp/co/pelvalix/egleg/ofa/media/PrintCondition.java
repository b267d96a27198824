/*
 * Collects the output conditions for one media database directory as file entries and parameter
 * entries, each kept in a list created on its first add. Adding a file entry classified "ParamICC"
 * also resolves that entry's path against the media directory and records the result, which
 * isExistParamICC then checks on disk.
 */
package jp.co.pelvalix.egleg.ofa.media;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 出力条件のインスタンスクラスです。
 *
 */
public class PrintCondition {

	private File mMediaDBDir;
	private File mParamICCFile;

	/**
	 * Both lists stay null until the matching add method runs, so the getters return null rather
	 * than an empty list before then.
	 */
	private List<FileSpecified> mFileSpecifiedList;
	private List<ParamSpecified> mParamSpecifiedList;

	/**
	 * インスタンスクラスを初期化します。
	 *
	 */
	public PrintCondition(File mediaDBDir) {
		mMediaDBDir = mediaDBDir;
	}

	/**
	 * 取得対象のファイル情報を返します。
	 *
	 * @return
	 */
	public List<FileSpecified> getFileSpecified() {
		return mFileSpecifiedList;
	}

	/**
	 * 取得対象のファイル情報を追加します。
	 *
	 * @param fileSpecified
	 */
	public void addFileSpecified(FileSpecified fileSpecified) {
		if ( null == mFileSpecifiedList ) {
			mFileSpecifiedList = new ArrayList<FileSpecified>();
		}

		if ( fileSpecified.getClassify().equals("ParamICC") ) {
			createParamICC(fileSpecified.getFilePath());
		}

		mFileSpecifiedList.add(fileSpecified);
	}

	/**
	 * The path is resolved under mMediaDBDir and made canonical; if that throws, the trace is
	 * printed and any previously recorded ICC file is kept.
	 */
	private void createParamICC(String filePath) {
		try {
			File paramICCFile = new File(mMediaDBDir, filePath).getCanonicalFile();
			setParamICCFile(paramICCFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isExistParamICC() {
		boolean result = false;
		if ( getParamICCFile() != null ) {
			result = getParamICCFile().exists();
		}
		return result;
	}

	public File getParamICCFile() {
		return mParamICCFile;
	}

	private void setParamICCFile(File paramICCFile) {
		mParamICCFile = paramICCFile;
	}

	public List<ParamSpecified> getParamSpecified() {
		return mParamSpecifiedList;
	}

	public void addParamSpecified(ParamSpecified paramSpecified) {
		if ( null == mParamSpecifiedList ) {
			mParamSpecifiedList = new ArrayList<ParamSpecified>();
		}
		mParamSpecifiedList.add(paramSpecified);
	}
}
