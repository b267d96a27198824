package jp.co.pelvalix.egleg.ofa.pdfprintmenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.ofa.OfaException;

/**
 * PrintMenu.envを処理する
 */
public class PDFPrintMenuParser implements PDFPrintMenu {
	/**
	 * Default user name for an FTP URL without an @ part; PDFPrintMenuInfo stores this name
	 * without decoding it.
	 */
	public static final String ANONYMOUS_USERNAME		= "anonymous";

	private static final String PDF_PRINT_MENU_FILE_NAME = "PrintMenu.env";
	/**
	 * A line containing either marker anywhere is treated as a print-name entry.
	 */
	private static final String PRINT_NAMES = "**PrintNames:";
	private static final String ADD_PRINT_NAME = "++:";
	private static final String VALUE_SEPARATER_STRING	= "\"";
	private static final String FTP_PROTOCOL_STRING 	= "ftp://";
	private static final String PROTOCOL_STRING			= "://";
	/**
	 * Separates user from password inside a URL; followed by a space, it also separates key from
	 * value in a menu line.
	 */
	private static final String USER_PASSWORD_SEPARATE_STRING	= ":";
	private static final String HFPATH_SEPARATE_STRING	= "@";

	private static final String UTF8_CHARSET 			= "UTF-8";

	/** ファイルの絶対パス */
	private File mFilePath = null;

	/** PDF印刷メニューをまとめたリスト */
	private List mPDFPrintMenuInfo = new ArrayList();

	/**
	 * コンストラクタ
	 * @param path ファイルを置いてあるパス
	 */
	public PDFPrintMenuParser(File path) {
		// Only the path is built here; the file is opened by load.
		mFilePath = new File(path, PDF_PRINT_MENU_FILE_NAME);
	}

	/**
	 * すべてのPDF印刷メニューをまとめたPDFPrintMenuInfoを取得します。
	 * @return 印刷メニューリスト
	 * @see jp.co.pelvalix.egleg.ofa.pdfprintmenu.PDFPrintMenu#getPDFPrintMenuInfoList()
	 */
	public PDFPrintMenuInfo[] getPDFPrintMenuInfoList() {
		// Empty array until load has run.
		return (PDFPrintMenuInfo[])mPDFPrintMenuInfo.toArray(new PDFPrintMenuInfo[0]);
	}

	/**
	 * 印刷メニューファイルを読み込みます。
	 * @throws OfaException
	 */
	public void load() throws OfaException{
		readFile();
	}

	/** PrintMenu.envを読み込む*/
	private void readFile() throws OfaException{

		try {
			BufferedReader lBufferedReader = null;
			List lValueList = new ArrayList();

		// The file is read as UTF-8 regardless of the platform's default charset.
		FileInputStream lFileInputStream = new FileInputStream(this.mFilePath);
		InputStreamReader lInputStreamReader = new InputStreamReader(lFileInputStream, UTF8_CHARSET);
		lBufferedReader = new BufferedReader(lInputStreamReader);

			String lLineString;
            while((lLineString = lBufferedReader.readLine())!=null){
                if(lLineString.indexOf(PRINT_NAMES) > -1 
                		|| lLineString.indexOf(ADD_PRINT_NAME) > -1){
                	// Splits on colon plus space: **PrintNames: "\\srv\share" gives the key and
                	// the quoted value. A value that itself holds a colon and a space gives more
                	// than two parts and is skipped later.
                	lValueList.add(lLineString.split(USER_PASSWORD_SEPARATE_STRING + " "));
				}
			}
			lBufferedReader.close();

			// Entries are appended to the existing list, so calling load again adds the file's
			// entries a second time.
			setPrintNamesInfo(lValueList);
		} catch(FileNotFoundException fee) {
			// A missing file maps to code 1; any other read error maps to code 3.
			throw new OfaException(1);
		} catch(IOException fie) {
			throw new OfaException(3);
		}
	}

	/**
	 * 情報を分解しPDFPrintMenuInfoを作成
	 * @param pValueList
	 */
	private void setPrintNamesInfo(List pValueList) {
		if(pValueList == null)
			return;

		for(Iterator i=pValueList.iterator();i.hasNext();) {
			String lParam[] = (String[])i.next();
			// Only lines that split into exactly a key and a value make an entry.
			if(lParam != null && lParam.length==2){
				PDFPrintMenuInfo lPDFPrintMenuInfo = new PDFPrintMenuInfo(getValueStr(lParam[1]));
				mPDFPrintMenuInfo.add(lPDFPrintMenuInfo);
			}
		}
	}

	/**
	 * 補助情報から取得
	 * @param pStr PDISPLAY補助情報
	 * @return 値を取得した文字列
	 */
	public static String getValueStr(String pStr){

    	try {
			if(pStr == null) {
				return null;
			}

	    	int lStartIdx = -1;
	    	int lEndIdx = -1;

	    	// indexOf returns -1 when no quote exists, making lStartIdx 0, so the text is only
	    	// trimmed. Example: ' "\\srv\share" ' yields \\srv\share; with an opening quote but no
	    	// closing one the string is kept whole.
	    	lStartIdx = pStr.indexOf(VALUE_SEPARATER_STRING) + 1;
	    	if(lStartIdx != 0) {
	    		lEndIdx = pStr.indexOf(VALUE_SEPARATER_STRING,lStartIdx);
	    		if(lEndIdx != -1) {
	    			pStr = pStr.substring(lStartIdx, lEndIdx);
	    		}
	    	}

			return pStr.trim();
		} catch (Exception e) {
			return null;
		}
    }

	/**
	 * 引数の中からFTPURLの場合、ユーザー名を抽出
	 * @return 引数の中からFTPURLの場合、ユーザー名を抽出
	 */
	protected static String getUserName(String pUrl){
		if(isFTPURL(pUrl)) {
			String lUserName = ANONYMOUS_USERNAME;
			try {
				int lStartIdx = -1;
				int lEndIdx = -1;

				if(pUrl.indexOf(HFPATH_SEPARATE_STRING) != -1) {
					lStartIdx = FTP_PROTOCOL_STRING.length();
					lEndIdx = pUrl.indexOf(HFPATH_SEPARATE_STRING);
					lUserName = pUrl.substring(lStartIdx, lEndIdx);
				}

				if(lUserName!=null&&lUserName.indexOf(USER_PASSWORD_SEPARATE_STRING) != -1) {
					// Without a colon the whole part is the user name.
					lUserName = lUserName.split(USER_PASSWORD_SEPARATE_STRING)[0];
				}

				return lUserName;
			} catch (Exception e) {

				// If substring throws, such as for an @ before index 6, the anonymous default is
				// still returned.
				return lUserName;
			}
		} else {
			// Non-FTP input is returned unchanged.
			return pUrl;
		}
	}

	/**
	 * 引数の中からFTPURLの場合、パスワードを抽出
	 * @return 引数の中からFTPURLの場合、パスワードを抽出
	 */
	protected static String getPassWord(String pUrl){
		if(isFTPURL(pUrl)) {
			// Stays empty when the URL has no @ part.
			String lPassWord = "" ;
			try {
				int lStartIdx = -1;
				int lEndIdx = -1;

				if(pUrl.indexOf(HFPATH_SEPARATE_STRING) != -1) {
					lStartIdx = FTP_PROTOCOL_STRING.length();
					lEndIdx = pUrl.indexOf(HFPATH_SEPARATE_STRING);
					lPassWord = pUrl.substring(lStartIdx, lEndIdx);
				}

				if(lPassWord!=null&&lPassWord.indexOf(USER_PASSWORD_SEPARATE_STRING) != -1) {
					// split breaks on every colon and takes the second piece, so usr:pw gives pw.
					lPassWord = lPassWord.split(USER_PASSWORD_SEPARATE_STRING)[1];
				}

				return lPassWord;
			} catch (Exception e) {
				// On an exception the value built so far is returned.
				return lPassWord;
			}
		} else {
			return pUrl;
		}
	}

	/**
	 * 引数の中からFTPURLの場合、PrinterHFPathを抽出
	 * @return 引数の中からFTPURLの場合、PrinterHFPathを抽出
	 */
	protected static String getPrinterHFPath(String pUrl){
		if(isFTPURL(pUrl)) {
			int lStartIdx = -1;
			int lEndIdx = -1;
			String lPrinterHFPath = null;
			try {
				if(pUrl.indexOf(HFPATH_SEPARATE_STRING) != -1) {
					lStartIdx = pUrl.indexOf(HFPATH_SEPARATE_STRING) + 1;
					lEndIdx = pUrl.length();

					lPrinterHFPath = pUrl.substring(lStartIdx, lEndIdx);
				} else {
					lStartIdx = FTP_PROTOCOL_STRING.length();
					lEndIdx = pUrl.length();
					lPrinterHFPath = pUrl.substring(lStartIdx,lEndIdx);
				}

				if(lPrinterHFPath==null){
					return pUrl;
				}
				return lPrinterHFPath;
			} catch (Exception e) {
				// Any exception falls back to the whole URL.
				return pUrl;
			}
		} else {
			return pUrl;
		}
	}

	/**
	 * 引数はFTPURLか判定
	 * @param pUrl PDISPLAY補助情報
	 * @return FTPかどうかの判定結果
	 */
	protected static boolean isFTPURL(String pUrl) {
		boolean lIsFTPURL = true;

		if(pUrl == null) {
			return false;
		}

		if( pUrl.indexOf(FTP_PROTOCOL_STRING) == -1
				&& pUrl.indexOf(PROTOCOL_STRING) == -1 ) {
			lIsFTPURL = false;
		}
		return lIsFTPURL;
	}

	/**
	 * 暗号化済みのユーザー名・パスワードを復号化
	 * @param pStr 暗号化済みのユーザー名・パスワード
	 * @return 復号化後のユーザー名・パスワード
	 */
	protected static String decodeUserPassword(String pStr) throws Exception {
        StringBuffer unicode = new StringBuffer();
        int code;

        int lLengthCount = 0;
        int lDecode = 0;
        // Stops at length minus one, so an odd trailing character is ignored and an empty input
        // gives an empty result; null input throws, which the callers catch and log.
        while(lLengthCount < (pStr.length() - 1)) {
	        // 2文字で1バイトを表し、ビット反転した値を1文字とする
	        lDecode = (byte)((byte)((pStr.charAt(lLengthCount++) - 'A') * 25) + (pStr.charAt(lLengthCount++) - 'A'));
	        // Each character is taken as an offset from 'A', the first multiplied by 25 plus the
	        // second, truncated to a byte; e.g. B and C give 27, whose complement -28 becomes char
	        // 0xFFE4.
	        code = ~(lDecode);
	        unicode.append((char)code);
        }
        return unicode.toString();
	}
}
