/*
 * Reads RecorderAllList.xml from a recorder directory and exposes its classifiers as nicknames
 * grouped by class type. load rebuilds the NicknameList from each classifier's class type and
 * class name. The list getters then filter it by one of the four class type constants and return
 * sorted arrays. Recorder info for a nickname is read from the subfolder of the same name under
 * the directory.
 */
package jp.co.pelvalix.egleg.ofa.reclist;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.recinfo.JdfRecorderInfo;
import jp.co.pelvalix.egleg.ofa.recinfo.RecInfoParser;
import jp.co.pelvalix.egleg.ofa.recinfo.RecInfoParserJdf;
import jp.co.pelvalix.egleg.ofa.recinfo.RecorderInfo;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * OFAのRecoderAllListアクセッサ
 */
public class RecListParser implements RecInfoSelector {

	/**
	 * A class type is a device kind followed by this suffix, the same form RecListConvertor builds
	 * from a file type.
	 */
	public static final String CLASS_TYPE_SUFFIX = "Nickname";
	public static final String CLASS_TYPE_DOT_DCS2 = "DOT-DCS2" + CLASS_TYPE_SUFFIX /* "DOT-DCS2Nickname" */;
	public static final String CLASS_TYPE_DOT_TIFF = "DOT-TIFF" + CLASS_TYPE_SUFFIX /* "DOT-TIFFNickname" */;
	public static final String CLASS_TYPE_OL_SYSTEM = "OL System" + CLASS_TYPE_SUFFIX /* "OL SystemNickname" */;
	public static final String CLASS_TYPE_RECORDER = "Recorder" + CLASS_TYPE_SUFFIX /* "RecorderNickname" */;

	public static final String FILENAME_RECORDER_ALL_LIST = "RecorderAllList.xml";

	protected File mDirPath;
	protected File mFilePath;
	/**
	 * Filled by load and kept in step by subclasses. The nickname queries here read only this
	 * list, not the XML document.
	 */
	protected NicknameList mNicknameList = new NicknameList();
	protected RlxParameterFileList mRlxParameterFileList;

	/**
	 * コンストラクタ
	 */
	public RecListParser() {}

	/**
	 * コンストラクタ
	 *
	 * @param path ファイルパス
	 */
	public RecListParser(File path) {
		this();
		mDirPath = path;
		// The no-argument constructor leaves both paths null, so only this constructor gives load
		// a file to read.
		mFilePath = new File(path, FILENAME_RECORDER_ALL_LIST);
	}

	/**
	 * DOT-DCS2 のリストを返す。
	 *
	 * @return Nickname リスト
	 */
	public String[] getDotDcsList() {
		return this.getNicknameList(CLASS_TYPE_DOT_DCS2);
	}

	/**
	 * DOT-TIFF のリストを返す。
	 *
	 * @return Nickname リスト
	 */
	public String[] getDotTiffList() {
		return this.getNicknameList(CLASS_TYPE_DOT_TIFF);
	}

	/**
	 * OL System のリストを返す。
	 *
	 * @return Nickname リスト
	 */
	public String[] getOLSystemList() {
		return this.getNicknameList(CLASS_TYPE_OL_SYSTEM);
	}

	/**
	 * Nickname に対応しているPDL プリンタ情報を返す。
	 *
	 * @param sNickname Nickname
	 * @return 指定したNickname に対応する PDL プリンタ情報
	 * @throws OfaException
	 */
	public RecorderInfo getRecorderInfo(String sNickname) throws OfaException {
		RecInfoParser recInfoParser = new RecInfoParser(new File(mDirPath, sNickname));
		recInfoParser.load();
		return recInfoParser;
	}

	/**
	 * Nickname に対応しているPDL プリンタ情報を返す。
	 * @param sNickname Nickname
	 * @return 指定したNickname に対応する PDL プリンタ情報
	 * @throws OfaException
	 */
	public JdfRecorderInfo getJdfRecorderInfo(String sNickname) throws OfaException {
		// Returned without a load call, unlike getRecorderInfo.
		return new RecInfoParserJdf(new File(mDirPath, sNickname));
	}

	/**
	 * Recoder リストを返す。
	 *
	 * @return Nickname リスト
	 */
	public String[] getRecorderList() {
		return this.getNicknameList(CLASS_TYPE_RECORDER);
	}

	public File getRecRoot() {
		return mDirPath;
	}

	/**
	 * Recoder リストをロードする。
	 *
	 * @throws OfaException
	 */
	public void load() throws OfaException{

		// Clearing first makes a second load replace the nicknames rather than add to them.
		mNicknameList.clear();
		try {
			mRlxParameterFileList = new RlxParameterFileList(mFilePath);

			RlxClassifier[] rlxClassifierArray = mRlxParameterFileList.getClassifier();
			for (int i = 0; i < rlxClassifierArray.length; i++) {
				String classType = rlxClassifierArray[i].getClassType();
				String className = rlxClassifierArray[i].getClassName();
				mNicknameList.addNickname(classType, className);
			}
		} catch (SAXException e) {
			// On each failure the document is set to an empty RlxParameterFileList before the
			// throw. The null checks in RecListCreator then do not load again, and later edits
			// build on the empty list.
			mRlxParameterFileList = new RlxParameterFileList();
			throw new OfaException(2);
		} catch (ParserConfigurationException e) {
			mRlxParameterFileList = new RlxParameterFileList();
			throw new OfaException(2);
		} catch (IOException e) {
			mRlxParameterFileList = new RlxParameterFileList();
			// Code 1 when the file is absent and code 3 for other I/O errors. Both parse failures
			// give code 2.
			if (!mFilePath.exists()) throw new OfaException(1);
			else throw new OfaException(3);
		}
	}

	protected String[] getNicknameList(String sClassType) {
		return mNicknameList.getNicknameList(sClassType);
	}

	//引数のレコーダ名がレコーダリストにあればtrue
	public boolean isExistRecorderNickname(String nickName){
		boolean isExist = false;
		String[] rList = this.getRecorderList();
		if (rList != null && rList.length > 0) {
			int len = rList.length;
			for (int i = 0; i < len; i++) {
				if (!isExist) {
					// Only the RecorderNickname list is searched, with exact case. Once a match is
					// found, later elements are not compared. An empty list or a null argument
					// gives false.
					if (rList[i].equals(nickName)) isExist = true;
				}
			}
		}
		return isExist;
	}
}
