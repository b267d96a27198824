/*
 * Holds one print destination taken from a menu-file value, either an FTP URL or a folder path.
 * The constructor classifies the value with PDFPrintMenuParser's static helpers and, for FTP,
 * stores the user name, password and host path, decoding the credentials through
 * decodeUserPassword. It then splits the path into segments to derive a server name, a directory
 * and a display name. A decode failure is logged, not thrown, and leaves the decoded field null.
 * All setters are protected, so code outside the package can only read the result.
 */
package jp.co.pelvalix.egleg.ofa.pdfprintmenu;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * PDF印刷メニュー情報を処理クラス
 */
public class PDFPrintMenuInfo{
	/**
	 * Class name passed with each LogMessage written by the credential setters.
	 */
	private static final String CNAME				 = "PrintNamesInfo";

	/**
	 * A single backslash; finding one makes createDisplayPriterName treat the path as a UNC-style
	 * path.
	 */
	private static final String PATH_SEPARATE_STRING			= "\\";
	private static final String URL_SEPARATE_STRING				= "/";

	private boolean mIsFolder = false;
	private boolean mIsFTP = false;
	private String mUserName = null;
	/**
	 * Decoded forms stay null until their setter succeeds.
	 */
	private String mDecodeUserName = null;
	private String mPassWord =null;
	private String mDecodePassWord =null;
	private String mPrinterHFPath = null;
	private String mDecodePrinterHFPath = null;
	/**
	 * Display name, server and directory are all derived together in createDisplayPriterName.
	 */
	private String mDisplayPriterName = null;
	private String mServerName = null;
	private String mDirectory = null;

	/**
	 * コンストラクタ
	 * @param pUrl PrinterHFPath
	 */
	protected PDFPrintMenuInfo(String pUrl){
		initialize(pUrl);
	}

	/**
	 * フォルダかどうかを設定
	 * @param pIsFolder フォルダかどうか
	 */
	protected void setIsFolder(boolean pIsFolder){
		this.mIsFolder=pIsFolder;
	}

	/**
	 * FTPかどうかを設定
	 * @param pIsFTP FTPかどうか
	 */
	protected void setIsFTP(boolean pIsFTP){
		this.mIsFTP=pIsFTP;
	}

	/**
	 * ユーザー名を設定
	 * @param pUserName ユーザー名
	 */
	protected void setUserName(String pUserName){
		this.mUserName=pUserName;
		// The anonymous user name, matched ignoring case, is kept as is, since it is not encoded;
		// any other name is decoded.
		if(pUserName.equalsIgnoreCase(PDFPrintMenuParser.ANONYMOUS_USERNAME)) {
			this.mDecodeUserName = pUserName;
		} else {
			try {
				// On failure mDecodeUserName stays null and only an error is logged.
				this.mDecodeUserName = PDFPrintMenuParser.decodeUserPassword(pUserName);
			} catch (Exception e) {
                LoggerHolder.getLogger().error(new LogMessage("Failed to decode the UserName. UserName="+
                		pUserName, "setUserName(String)", CNAME));
			}
		}
	}

	/**
	 * パスワードを設定
	 * @param pPassWord パスワード
	 */
	protected void setPassWord(String pPassWord){
		this.mPassWord=pPassWord;
		try {
			this.mDecodePassWord = PDFPrintMenuParser.decodeUserPassword(pPassWord);
		} catch (Exception e) {
            LoggerHolder.getLogger().error(new LogMessage("Failed to decode the PassWord.",
            		"setPassWord(String)", CNAME));
		}
	}

	/**
	 * PrinterHFPathを設定
	 * @param pPrinterHFPath PrinterHFPath
	 */
	protected void setPrinterHFPath(String pPrinterHFPath){
		this.mPrinterHFPath=pPrinterHFPath;
		// The path is not encoded, so the decoded field holds the same string;
		// createDisplayPriterName reads that field.
		this.mDecodePrinterHFPath = pPrinterHFPath;
	}

	/**
	 * サーバ名を設定
	 * @param pServerName サーバ名
	 */
	protected void setServerName(String pServerName){
		this.mServerName=pServerName;
	}

	/**
	 * ディレクトリを設定
	 * @param pDirectory ディレクトリ
	 */
	protected void setDirectory(String pDirectory){
		this.mDirectory=pDirectory;
	}

	/**
	 * フォルダかどうかを取得
	 * @return フォルダかどうか
	 */
	public boolean isFolder(){
		return mIsFolder;
	}

	/**
	 * FTPかどうかを取得
	 * @return FTPかどうか
	 */
	public boolean isFTP(){
		return mIsFTP;
	}

	/**
	 * ユーザー名を取得
	 * @return ユーザー名
	 */
	public String getUserName(){
		return mUserName;
	}

	/**
	 * 復号化後のユーザー名を取得
	 * @return 復号化後のユーザー名
	 */
	public String getDecodeUserName(){
		return mDecodeUserName;
	}

	/**
	 * パスワードを取得
	 * @return パスワード
	 */
	public String getPassWord(){
		return mPassWord;
	}

	/**
	 * 復号化後のパスワードを取得
	 * @return 復号化後のパスワード
	 */
	public String getDecodePassWord(){
		return mDecodePassWord;
	}

	/**
	 * PrinterHFPathを取得
	 * @return PrinterHFPath
	 */
	public String getPrinterHFPath(){
		return mPrinterHFPath;
	}

	/**
	 * 復号化後のPrinterHFPathを取得
	 * @return 復号化後のPrinterHFPath
	 */
	public String getDecodePrinterHFPath(){
		return mDecodePrinterHFPath;
	}

	/**
	 * 表示用プリンタ名を取得
	 * @return 表示用プリンタ名
	 */
	public String getDisplayPriterName(){
		return mDisplayPriterName;
	}

	/**
	 * サーバ名を取得
	 * @return サーバ名
	 */
	public String getServerName(){
		return mServerName;
	}

	/**
	 * ディレクトリを取得
	 * @return ディレクトリ
	 */
	public String getDirectory(){
		return mDirectory;
	}

	/**
	 * 初期化
	 * @param pUrl ユーザー名_パスワード@ホスト名/ディレクトリ
	 */
	private void initialize(String pUrl){

		// Any value containing :// takes the FTP branch; anything else is a folder path. Both
		// branches must set the path before createDisplayPriterName runs, because it reads it.
		if(PDFPrintMenuParser.isFTPURL(pUrl)) {
			setIsFTP(true);
			setUserName(PDFPrintMenuParser.getUserName(pUrl));
			setPassWord(PDFPrintMenuParser.getPassWord(pUrl));
			setPrinterHFPath(PDFPrintMenuParser.getPrinterHFPath(pUrl));
		} else {
			setIsFolder(true);
			setPrinterHFPath(pUrl);
		}
		createDisplayPriterName();
	}

	/**
	 * 情報一覧に表示させるプリンタ名、サーバ名、ディレクトリを作成
	 */
	private void createDisplayPriterName(){

		String lUrl = getDecodePrinterHFPath();
		// With no path, display name, server and directory all stay null.
		if(lUrl==null){
			return;
		}

		List lUrlList = new ArrayList();
		String lToken = URL_SEPARATE_STRING;
		// Backslash is tested first, so a path containing both separators is split on backslashes.
		if(lUrl.indexOf(PATH_SEPARATE_STRING) != -1){
			// Drops the first two characters, the leading double backslash: \\srv\share\out
			// becomes srv\share\out before tokenizing.
			lUrl = lUrl.substring("\\\\".length(),lUrl.length());
			StringTokenizer st = new StringTokenizer(lUrl, PATH_SEPARATE_STRING);
			while( st.hasMoreTokens()){
				lUrlList.add( st.nextToken());
			}
		} else if(lUrl.indexOf(URL_SEPARATE_STRING) != -1){
			StringTokenizer st = new StringTokenizer(lUrl, URL_SEPARATE_STRING);
			while( st.hasMoreTokens()){
				lUrlList.add( st.nextToken());
			}
		}

		// With fewer than two segments, such as a bare host name, the derived fields stay null.
		if(lUrlList == null || lUrlList.size()<2) {
			return;
		}

		// Example: segments srv, share, out give display name srv:out, server srv and directory
		// /share/out; an FTP path host/dir/sub gives host:sub, host and /dir/sub.
		mDisplayPriterName = (String)lUrlList.get(0) + ":" + (String)lUrlList.get(lUrlList.size()-1);
		mServerName=(String)lUrlList.get(0);
		mDirectory = URL_SEPARATE_STRING+(String)lUrlList.get(1);
		// Index 0 is the server and index 1 already starts the directory, so only segments from
		// index 2 on are appended.
		for(int i=0;i<lUrlList.size();i++) {
			if(i>1){
				mDirectory += URL_SEPARATE_STRING + (String)lUrlList.get(i);
			}
		}

	}
}
