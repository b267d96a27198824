/*
 * Reads a version-history file through ParameterFileList and turns each Classifier into a
 * VersionRecord. makeList treats the installed list as a stack: an "Installed" record is pushed,
 * and any other record must match the top and pops it. The getters report the top of that stack.
 * Failures are stored as an error code rather than thrown, and every query returns false or prints
 * nothing unless that code is ERR_SUCCESS. getVersionInfoReader keeps one shared reader per server
 * URL and falls back to the local install directory.
 */
package jp.co.pelvalix.egleg.xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.versioninfo.Classifier;
import jp.co.pelvalix.egleg.rlx.versioninfo.Parameter;
import jp.co.pelvalix.egleg.rlx.versioninfo.ParameterFileList;

import org.xml.sax.SAXException;

public class VersionInfoReader {

	// エラーコード
	public static final int ERR_SUCCESS = 0;
	public static final int ERR_FILENOTFOUND = 1;
	public static final int ERR_FILEIO = 2;
	public static final int ERR_SAX = 3;
	public static final int ERR_PARSERCONFIGURATION = 4;
	public static final int ERR_FILEINVALID = 5;
	public static final int ERR_OUTOFORDER = 6;

	//エラーコードのメンバ
	private int mErrorCode;
	//バージョン情報
	private Classifier [] mVersionHistorys = null;
	//インストール済リスト
	private LinkedList mInstalledList = null;
	//バージョン情報ファイルの相対パス
	static private final String FILE_PATH =
		"sysinfo/TFVersionInfo.xml";
	static private VersionInfoReader mVersionInfoReader;

	static private String mServerURL;

	//コンストラクタ
	public VersionInfoReader() {
		setErrorCode(ERR_SUCCESS);
		String installPath = System.getProperty("TF_INSTALL_DIR");
		String filePath = installPath + "/" + "config" + "/" + FILE_PATH;
		// The file is read from the config directory under the TF_INSTALL_DIR system property.
		load(filePath);
	}

	public VersionInfoReader (String fileName) {
		setErrorCode(ERR_SUCCESS);
		load(fileName);
	}

	//エラーコード参照メソッド
	public int getErrorCode() {
		return this.mErrorCode;
	}

	//エラーコード設定メソッド
	private void setErrorCode(int code) {
		this.mErrorCode = code;
	}


	/**
	 * Parse errors are mapped to the error codes above; nothing is thrown to the caller.
	 */
	public void load(String fileName) {
		try {
			ParameterFileList parameterFileList = new ParameterFileList(new File(fileName));
			if (null == parameterFileList) {
				setErrorCode(ERR_FILEINVALID);
			}
			else {
				mVersionHistorys = parameterFileList.getClassifier();
				makeList();
			}
		}
		catch (FileNotFoundException e) {
			setErrorCode(ERR_FILENOTFOUND);
		}
		catch (IOException e) {
			setErrorCode(ERR_FILEIO);
		}
		catch (SAXException e) {
			setErrorCode(ERR_SAX);
		}
		catch (ParserConfigurationException e) {
			setErrorCode(ERR_PARSERCONFIGURATION);
		}
	}

	/**
	 * Example: Installed 3.00/001/1, Installed 3.00/002/1, then a non-installed 3.00/002/1 leaves
	 * only 3.00/001 on the list. A non-installed record that differs from the top sets
	 * ERR_OUTOFORDER and stops, leaving a partial list that the getters then refuse to read.
	 */
	private void makeList() {
		if (ERR_SUCCESS != getErrorCode()) { return; }
		mInstalledList = new LinkedList<VersionRecord> ();
		for (int i = 0; i < mVersionHistorys.length; i++) {
			VersionRecord version = new VersionRecord(mVersionHistorys[i]);
			if (true == version.isInstalled()) {
				mInstalledList.add(version);
			}
			else {
				// Compares the parsed numbers, so "3.0" and "3.00" count as the same version here.
				if (false == version.equalVersion((VersionRecord)
						mInstalledList.getLast())) {
					setErrorCode(ERR_OUTOFORDER);
					return;
				}
				mInstalledList.removeLast();
			}
		}
	}

	/**
	 * Prints every record in file order, including ones that are not installed.
	 */
	public void printOut() {
		if (ERR_SUCCESS == getErrorCode()) {
			for (int i = 0; i < mVersionHistorys.length; i++) {
				VersionRecord version = new VersionRecord(mVersionHistorys[i]);
				System.out.println(version.toString());
			}
		}
	}

	public boolean getLatestBaseVersion(StringBuffer Version) {
		boolean result = false;
		Version.setLength(0);
		if (ERR_SUCCESS == getErrorCode() && (false == mInstalledList.isEmpty())) {
			Version.append(((VersionRecord)mInstalledList.getLast()).mVersion);
			result = true;
		}
		return (result);
	}

	public boolean getLatestPatchVersion(StringBuffer PatchNo) {
		boolean result = false;
		PatchNo.setLength(0);
		if (ERR_SUCCESS == getErrorCode() && (false == mInstalledList.isEmpty())) {
			PatchNo.append(((VersionRecord)mInstalledList.getLast()).mPatchNo);
			result = true;
		}
		return (result);
	}

	public boolean getLatestTestVersion(StringBuffer TestVersion) {
		boolean result = false;
		TestVersion.setLength(0);
		if (ERR_SUCCESS == getErrorCode() && (false == mInstalledList.isEmpty())) {
			TestVersion.append(((VersionRecord)mInstalledList.getLast()).mTestVersion);
			result = true;
		}
		return (result);
	}

	/**
	 * Joins the top record's fields as version, "TF", patch, "T", test version; for example 3.00,
	 * 001 and 1 give "3.00TF001T1".
	 */
	public boolean getLatestVersion(StringBuffer Version) {
		boolean result = false;
		Version.setLength(0);
		if (ERR_SUCCESS == getErrorCode() && (false == mInstalledList.isEmpty())) {
			VersionRecord currentVersion = ((VersionRecord)mInstalledList.getLast());
			Version.append(currentVersion.mVersion);
			Version.append("TF");
			Version.append(currentVersion.mPatchNo);
			Version.append("T");
			Version.append(currentVersion.mTestVersion);
			result = true;
		}
		return (result);
	}

	/**
	 * Compares the raw strings, unlike equalVersion, so "3.0" does not match a record stored as
	 * "3.00". Only records still on the installed list are searched.
	 */
	public boolean searchVersion(String version, String patchNo) {
		boolean result = false;
		if (ERR_SUCCESS == getErrorCode() && (false == mInstalledList.isEmpty())) {
			Iterator versionIterator = mInstalledList.iterator();
			while (versionIterator.hasNext()) {
				VersionRecord current = (VersionRecord) versionIterator.next();
				if ((0 == current.mVersion.compareTo(version)) &&
						(0 == current.mPatchNo.compareTo(patchNo))) {
					result = true;
					break;
				}
			}
		}
		return (result);
	}

	public static void main(String[] argv) {
		VersionInfoReader info = new VersionInfoReader();
		System.out.println("Error Code:" + info.getErrorCode());
		info.printOut();
		StringBuffer Version = new StringBuffer();
		boolean result = info.getLatestBaseVersion(Version);
		System.out.println("LatestBaseVersion:" + Version + "(" + result + ")");
		result = info.getLatestPatchVersion(Version);
		System.out.println("LatestPatchVersion:" + Version + "(" + result + ")");
		result = info.getLatestVersion(Version);
		System.out.println("LatestVersion:" + Version + "(" + result + ")");
		System.out.println("searchVersion[3.00TF001]:" + info.searchVersion("3.00", "001"));
	}

	//コンストラクタ
	public VersionInfoReader (URL url) {
		setErrorCode(ERR_SUCCESS);
		load(url);
	}


	private void load(URL url) {
		try {
			ParameterFileList parameterFileList = new ParameterFileList(url);
			if (null == parameterFileList) {
				setErrorCode(ERR_FILEINVALID);
			}
			else {
				mVersionHistorys = parameterFileList.getClassifier();
				makeList();
			}
		}
		catch (FileNotFoundException e) {
			setErrorCode(ERR_FILENOTFOUND);
		}
		catch (IOException e) {
			setErrorCode(ERR_FILEIO);
		}
		catch (SAXException e) {
			setErrorCode(ERR_SAX);
		}
		catch (ParserConfigurationException e) {
			setErrorCode(ERR_PARSERCONFIGURATION);
		}
	}


	/**
	 * システムインフォメーションのバージョンファイルを読み取る
	 * サーバのURLからの取得を試み、
	 * URLが不正な場合は
	 * ローカルからの読み取りを行う
	 * @param serverUrl サーバのURL
	 * @return VersionInfoReader
	 */
	static public VersionInfoReader getVersionInfoReader(String serverUrl) {

		if (null == mVersionInfoReader || null == mServerURL
				|| !(mServerURL.equals(serverUrl))) {
			mServerURL = null;
			try {
				URL url = new URL(serverUrl + FILE_PATH);
				mVersionInfoReader = new VersionInfoReader(url);
				if (ERR_SUCCESS == mVersionInfoReader.getErrorCode()) {
					mServerURL = serverUrl;
				}
			}
			catch (MalformedURLException exMalformed) {
				//URLが不正な場合は、ローカルにアクセスする
				mVersionInfoReader = new VersionInfoReader();
			}
		}
		return mVersionInfoReader;
	}

	//登録されたバージョンをソート・比較のため処理しやすいようにしたクラス

	class VersionRecord {
		private String mVersion;       //バージョン名
		private String mPatchNo;       //パッチナンバー
		private String mTestVersion;   //テストバージョン
		private String mDate;          //登録日
		private String mStatus;        //インストールの状態

		public VersionRecord(Classifier version_record) {
			mStatus = version_record.getClassName();
			Parameter[] param = version_record.getParameter();
			for (int i = 0; i < param.length; i++) {
				if (0 == param[i].getKeyName().compareTo("Version")) {
					mVersion = param[i].getValue();
				}
				else if (0 == param[i].getKeyName().compareTo("PatchNo")) {
					mPatchNo = param[i].getValue();
				}
				else if (0 == param[i].getKeyName().compareTo("TestVersion")) {
					mTestVersion = param[i].getValue();
				}
				else if (0 == param[i].getKeyName().compareTo("Date")) {
					mDate = param[i].getValue();
				}
			}
		}

		//以下ソートと比較メソッド
		//バージョンを数値に直す
		private double getVersion() {
			// Text that does not parse as a number gives -1, so two such values compare as equal.
			double ver = -1;
			try {
				ver = Double.parseDouble(mVersion);
			}
			catch (NumberFormatException e) {
				//Do nothing here
			}
			return (ver);
		}

		//PatchNoを数値に直す
		private int getPatchNo() {
			int no = -1;
			try {
				no = Integer.parseInt(mPatchNo);
			}
			catch (NumberFormatException e) {
				//Do nothing here
			}
			return (no);
		}

		//TestVersionを数値に直す
		private int getTestVersion() {
			int no = -1;
			try {
				no = Integer.parseInt(mTestVersion);
			}
			catch (NumberFormatException e) {
				//Do nothing here
			}
			return (no);
		}

		public boolean isInstalled() {
			// Exact, case-sensitive match; any other status is treated as a removal by makeList.
			return 0 == mStatus.compareTo("Installed");
		}

		// 戻り値 : 小さい場合は負、同じ場合は0、大きい場合は正
		public int compare(VersionRecord dic) {
			int result = mDate.compareTo(dic.mDate);
			if (0 == result) {
				result = getPatchNo() - dic.getPatchNo();
				if (0 == result) {
					result = getTestVersion() - dic.getTestVersion();
					if (0 == result) {
						result = mDate.compareTo(dic.mDate);
						if (0 == result) {
							result = mStatus.compareTo(dic.mStatus);
						}
					}
				}
			}
			return result;
		}

		public boolean equalVersion(VersionRecord vrsn) {
			return (getVersion() == vrsn.getVersion() &&
					getPatchNo() == vrsn.getPatchNo() &&
					getTestVersion() == vrsn.getTestVersion());
		}

		public String toString() {
			return "Version:[" + mVersion + "] " +
				   "PatchNo:[" + mPatchNo + "] " +
				   "TestVersion:[" + mTestVersion + "] " +
				   "Date:[" + mDate + "] " +
				   "[" + mStatus + "]";

		}
	}
}
