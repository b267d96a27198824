/*
 * Edits the recorder list in memory and writes it back. Each edit loads the list on first use and
 * keeps the NicknameList inherited from RecListParser in step with the classifiers of the
 * parameter file list. An edit rejects a nickname already present (code 9) or an absent one (code
 * 10). Nothing is written until save or one of the saveAs methods is called.
 */
package jp.co.pelvalix.egleg.ofa.reclist;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.ParamFileListUtil;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;

/**
 * RecorderAllList.xml クリエータ
 */
public class RecListCreator extends RecListParser {

	private static final String CLASSIFIER_CLASS_TYPE = "RecorderNickName";
	/**
	 * Each recorder's classifier carries one parameter file with this name, whose path is the
	 * nickname followed by REC_INFO_FILE_PATH.
	 */
	private static final String PARAMETER_FILE_NAME = "RecorderInfo";
	private static final String REC_INFO_FILE_PATH = "/RecInfo.xml";

	/**
	 * コンストラクタ
	 *
	 * @param path パス
	 */
	protected RecListCreator(File path) {
		super(path);
	}

	/**
	 * OFA のレコーダファイルリストにレコーダを追加する。
	 *
	 * @param sClassType クラスタイプ
	 * @param sRecorderName レコーダのニックネーム
	 * @throws OfaException
	 */
	protected void appendNickname(String sClassType, String sRecorderName) throws OfaException {

		if (mRlxParameterFileList == null) this.load();
		if (mNicknameList.isContains(sRecorderName)) throw new OfaException(9);

		mNicknameList.addNickname(sClassType, sRecorderName);

		RlxParameterFile newParameterFile = new RlxParameterFile();
		newParameterFile.setName(PARAMETER_FILE_NAME);
		// For nickname "abc" the path becomes "abc/RecInfo.xml".
		newParameterFile.setPath(sRecorderName + REC_INFO_FILE_PATH);

		RlxClassifier newClassifier = new RlxClassifier();
		newClassifier.setClassType(sClassType);
		newClassifier.setClassName(sRecorderName);
		newClassifier.addParameterFile(newParameterFile);

		// The new classifier is added at the end; the classifiers are not sorted.
		mRlxParameterFileList.addClassifier(newClassifier);
	}

	/**
	 * OFA のレコーダリストで、レコーダニックネームを変更する。
	 *
	 * @param sOldNickname 変更前のレコーダニックネーム
	 * @param sNewNickname 変更後のレコーダニックネーム
	 * @throws OfaException
	 */
	protected void changeNickname(String sOldNickname, String sNewNickname) throws OfaException {

		if (mRlxParameterFileList == null) this.load();
		if (!mNicknameList.isContains(sOldNickname)) throw new OfaException(10);
		if (mNicknameList.isContains(sNewNickname)) throw new OfaException(9);

		// The old nickname's class type carries over, and the new entry is added before the old
		// one is removed.
		this.appendNickname(mNicknameList.getClassType(sOldNickname), sNewNickname);
		this.removeNickname(sOldNickname);
	}

	/**
	 * OFA のレコーダリストで、レコーダニックネームを削除する。
	 *
	 * @param sNickname 削除するレコーダニックネーム
	 * @throws OfaException
	 */
	protected void removeNickname(String sNickname) throws OfaException {

		if (mRlxParameterFileList == null) this.load();
		if (!mNicknameList.isContains(sNickname)) throw new OfaException(10);

		//RecorderAllList.xml の変更
		for (int i = 0; i < mRlxParameterFileList.sizeClassifier(); i++) {

			// Only the first classifier with this class name is removed. The nickname entry is
			// removed inside the loop, so it stays if no classifier matches.
			if (mRlxParameterFileList.getClassifier(i).getClassName().equals(sNickname)) {
				mRlxParameterFileList.removeClassifier(i);
				mNicknameList.removeNickname(sNickname);
				break;
			}
		}
	}

	/**
	 * OFA のレコーダファイルリストを記憶する。
	 *
	 * @throws OfaException
	 */
	protected void save() throws OfaException {
		// Writes to RecorderAllList.xml in the directory given at construction.
		this.saveAs(mFilePath);
	}
	
	/**
	 * Writes through updateFile, unlike saveAs(File). An I/O error is thrown with code 3.
	 *
	 * @throws OfaException
	 */
	protected void saveAs() throws OfaException {
		try {
			ParamFileListUtil.updateFile(mFilePath, mRlxParameterFileList.makeTextDocument());
		} catch (IOException e) {
			throw new OfaException(e.getMessage(), 3);
		}
	}

	/**
	 * 指定したパスにOFA のレコーダファイルリストを記憶する。
	 *
	 * @param path ファイルパス
	 * @throws OfaException
	 */
	public void saveAs(File path) throws OfaException {
		try {
			ParamFileListUtil.writeAsFile(mRlxParameterFileList, path);
		} catch (TransformerException e) {
			// A transform error gives code 3 and a parser setup error gives code 6, both carrying
			// the original message.
			throw new OfaException(e.getMessage(), 3);
		} catch (ParserConfigurationException e) {
			throw new OfaException(e.getMessage(), 6);
		}
	}
}
