package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.FileOperation;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;
import jp.co.pelvalix.swc.util.ConverterCreater;
import jp.co.pelvalix.swc.util.URLDecorder;
import jp.co.pelvalix.swc.util.mac.DakutenMixer;

import org.w3c.dom.Element;

/**
 * FileSpec 要素を読み書きするクラス.<br>
 * 
 */
public class FileSpec extends XMLEntity {
	// ---------- 定義情報　----------
	/** 検索対象の要素名. */
	public static final String NODE_FILESPEC = "FileSpec";
	/** 属性の属性名. */
	public static final String ATT_URL = "URL";
	/** 属性の属性名. */
	public static final String ATT_RESOURCEUSAGE = "ResourceUsage";
	/** 属性の属性名. */
	public static final String ATT_MIMETYPE = "MimeType";

	// ---------- FileSpec要素　---------
	/** URL属性. */
	private String mURL = null;
	/** ResourceUsage属性. */
	private String mResourceUsage = null;
	/** MimeType属性. */
	private String mMimeType = null;
	/** ImpJDFに変換する場合 (出力操作時). */
	private boolean mToImpJDF = false;
	/** ImpJDFに変換するためのTemplateを作成する場合. */
	private boolean mToImpJDFTemplate = false;
	/** マークファイルかどうか. */
	private boolean mIsMarkFile = false;

	/**
	 * FileSpec要素の読み書きクラスを構築する.<br>
	 */
	public FileSpec() {
		super( NODE_FILESPEC, "" );
	}

	/**
	 * FileSpec要素を保持するインスタンス変数の解放を行う.<br>
	 */
	public void clear() {

		// Resets only the three attribute values; the output flags and the mark-file setting keep
		// their values.
		mURL = null;
		mResourceUsage = null;
		mMimeType = null;
	}
	
	//
	// 属性値の取得
	//
	/**
	 * URL属性の値を取得する.<br>
	 * @return　属性値
	 */
	public String getAttURL() {
		return mURL;
	}
	/**
	 * ResourceUsage属性の値を取得する.<br>
	 * @return　属性値
	 */
	public String getAttResourceUsage() {
		return mResourceUsage;
	}
	/**
	 * MimeType属性の値を取得する.<br>
	 * @return　属性値
	 */
	public String getAttMimeType() {
		return mMimeType;
	}
	
	/**
	 * URL属性の値をもとに実際のファイル名を取得する.<br>
	 * @return　属性値
	 * @throws UnsupportedEncodingException
	 */
	public String getRealPath() throws UnsupportedEncodingException  {
		String retStr = null;
		retStr = new String(mURL);
		StringBuffer path = new StringBuffer();

		// キーワード:localhostを検索
		//（"./","../"ではなく"/"で始まる絶対パスの場合、
		//  キーワード:localhost以後の部分を取得する）
		if (retStr.startsWith("file://localhost")) {
			// キーワード:localhost以後の文字列を取り出す
			retStr = retStr.substring(16);

			// コンピュータ名を取得する
			// path にセット
			path.append("\\\\");
			try {
				InetAddress addr = InetAddress.getLocalHost();
				path.append(addr.getHostName());
			} catch (Exception e) {
			}
		}
		// キーワード:fileを検索
		//（"./","../"ではなく"/"で始まる絶対パスの場合、
		//  キーワード:file以後の部分を取得する）
		else if (retStr.startsWith("file://")) {
			// キーワード:file以後の文字列を取り出す
			retStr = retStr.substring(7);
		}

		// 相対パスを取得したかどうか
		// 1) "./", "../" で始まる場合
		// 2) keyword"file://", "file"でない場合
		if (retStr.startsWith("./") || retStr.startsWith(".\\")) {
			// A "./" or ".\" prefix loses only its dot, so "./a.pdf" becomes dirName followed by
			// "/a.pdf".
			String dirName = FileOperation.deleteLastSeparateString( mPath
					.getAbsoluteUNCPath());
			String name = retStr.substring(1);
			retStr = dirName + name;
		}
		else if (retStr.startsWith("../")) {
			String dirName = FileOperation.deleteLastSeparateString( mPath
					.getAbsoluteUNCPath());
			// Counts every "../" in the string, not only the leading ones, and leaves nIndex just
			// past the last one. For "../../img/a.pdf" the count is 2 and nIndex is 6, so
			// "img/a.pdf" is appended after two more deleteLastSeparateString passes on the
			// directory.
			int idx = -1;
			int nIndex = 0;
			int nfolderCount = 0;
			while ((idx = retStr.indexOf("../", nIndex)) >= 0) {
				nIndex = idx + 3;
				nfolderCount++;
			}

			for (int i = 0; i < nfolderCount; i++) {

				dirName = FileOperation.deleteLastSeparateString(dirName);
			}
			retStr = dirName + "/" + retStr.substring(nIndex);

		}
		else if (retStr.startsWith("..\\")) {
			// This is the same walk for the backslash form "..\"; the rest is still joined with a
			// forward slash.
			String dirName = FileOperation.deleteLastSeparateString( mPath
					.getAbsoluteUNCPath());
			int idx = -1;
			int nIndex = 0;
			int nfolderCount = 0;
			while ((idx = retStr.indexOf("..\\", nIndex)) >= 0) {
				nIndex = idx + 3;
				nfolderCount++;
			}

			for (int i = 0; i < nfolderCount; i++) {

				dirName = FileOperation.deleteLastSeparateString(dirName);
			}
			retStr = dirName + "/" + retStr.substring(nIndex);

		}
		else if (path.length() == 0 && !(new File(URLDecorder.decode(retStr))).exists()) {
			String dirName = FileOperation.deleteLastSeparateString( mPath
					.getAbsoluteUNCPath());
			if (retStr.startsWith("/")) {
				retStr = dirName + retStr;
			}
			else {
				retStr = dirName + "/" + retStr;
			}
		}
		
		// path に URLDecorderされたretStrを追加する
		path.append(URLDecorder.decode( retStr ));
		retStr = path.toString();
		System.out.println("Path = [" + retStr + "]");
		return retStr;
	}

	//
	// 属性値の設定
	//
	/**
	 * URL属性の値を設定する.<br>
	 * @param value 属性値.
	 */
	public void setAttURL(String value) {
		mURL = value;
	}
	/**
	 * ResourceUsage属性の値を設定する.<br>
	 * @param value 属性値.
	 */
	public void setAttResourceUsage(String value) {
		mResourceUsage = value;
	}
	/**
	 * MimeType属性の値を設定する.<br>
	 * @param value 属性値.
	 */
	public void setAttMimeType(String value) {
		mMimeType = value;
	}
	/**
	 * マークファイルかどうかを設定する.<br>
	 * @param b マークファイルの場合は true.
	 */
	public void setMarkFile(boolean b) {
		mIsMarkFile = b;
	}
	/**
	 * PDFのロード処理を行う.<br>
	 *
	 */
	public void loadPDF(){
		// Only resolves the path and reports on standard error whether a file exists there. Both
		// failure branches log the raw URL and end the call.
		File file = null;
		String path = null;
		try{
			path = getRealPath();
		}catch( UnsupportedEncodingException ude ) {
			System.err.println("Failed to load PDF. Path = [" + mURL + "]" + ude.getMessage() );
			return;
		}

		try{
			file = new File( path );
			if( file.exists() ) {
				System.err.println("Success Load PDF "+path);
			} else {
				System.err.println("Failure Load PDF "+path);
			}
		}catch( Exception e ){
			System.err.println("Failed to load PDF. Path = [" + mURL + "]" );
		}
	}

	// ---------- 要素読み書きメソッド　---------
	/**
	 * 属性を読み込む.
	 */
	public void setAttribute(String attName, String value) {
		/** URL属性. */
		if (attName.equals( ATT_URL )) setAttURL( value );
		/** ResourceUsage属性. */
		else if (attName.equals(ATT_RESOURCEUSAGE)) setAttResourceUsage( value );
		/** MimeType属性. */
		else if (attName.equals(ATT_MIMETYPE)) setAttMimeType( value );
	}

	/**
	 * 子ノードを読み込む.<br>
	 * @param child 要素
	 * @return 子ノードが存在する場合は true.<br>
	 * @throws ToImpJDFException ImpMakerがサポートしていない場合.
	 */
	public boolean setChildNode(Element child) throws ToImpJDFException {
		
		// FileSpec handles no child elements, so false is returned for every child.
		return false;
	}

	/**
	 * 要素を出力する.<br>
	 * @return 要素を表す文字列.
	 * @throws ToImpJDFException ImpMakerがサポートしていない場合.
	 */
	public String makeTextDocument() throws ToImpJDFException {

		// Once toImpJDF or toJDFTemplate has set a flag, the ImpJDF form is written instead.
		// Otherwise each non-null attribute is escaped with toXMLString and null ones are left
		// out.
		if ( mToImpJDF || mToImpJDFTemplate ) { return makeImpJDFDocument(); }

		// <xxx ...>
		StringBuffer sb = new StringBuffer();
		sb.append( "<" + NODE_FILESPEC );

		/** URL属性. */
		if ( mURL != null ) sb.append( " " + ATT_URL + "=\"" + toXMLString( mURL ) + "\"");
		/** ResourceUsage属性. */
		if ( mResourceUsage != null ) sb.append( " " + ATT_RESOURCEUSAGE + "=\"" + toXMLString( mResourceUsage ) + "\"");
		/** MimeType属性. */
		if ( mMimeType != null ) sb.append( " " + ATT_MIMETYPE + "=\"" + toXMLString( mMimeType ) + "\"");

		// <xxx ...>
		sb.append( ">\n" );

		// </xxx>
		sb.append( "</" + NODE_FILESPEC + ">\n" );

		return sb.toString();
	}
	
	/**
	 * ImpJDF でのファイル構造を構築し、ImpJDF文字列に変換して返す.<br>
	 * @return 要素を表す文字列.
	 * @throws ToImpJDFException ImpMakerがサポートしていない場合.
	 */
	public String makeImpJDFDocument() throws ToImpJDFException {
		// <xxx ...>
		StringBuffer sb = new StringBuffer();
		sb.append( "<" + NODE_FILESPEC );

		// 属性値の変更
		/** URL属性. */
		if ( mURL != null ) {
			// A mark file's URL is rewritten to its last path part under "./original/", so
			// "marks/crop.pdf" becomes "./original/crop.pdf". Other URLs are written as stored,
			// which after toImpJDF is the encoded file name.
			if( mIsMarkFile ) {
				String markFileName = FileOperation.getLastSeparateString(mURL);
				sb.append( " " + ATT_URL + "=\"./original/" + markFileName + "\"");
			} else {
				sb.append( " " + ATT_URL + "=\"" + mURL + "\"");
			}
		}
		/** ResourceUsage属性. */
		if ( mResourceUsage != null ) sb.append( " " + ATT_RESOURCEUSAGE + "=\"" + mResourceUsage + "\"");
		/** MimeType属性. */
		if ( mMimeType != null ) sb.append( " " + ATT_MIMETYPE + "=\"" + mMimeType + "\"");

		// <xxx ...>
		sb.append( ">\n" );

		// </xxx>
		sb.append( "</" + NODE_FILESPEC + ">\n" );

		return sb.toString();
	}

	/**
	 * ImpJDF変換の準備をする.<br>
	 */
	public void toImpJDF() {

		// The two flags are kept exclusive. They are set before the rewrite, so the output
		// switches even if a step below throws.
		mToImpJDFTemplate = false;
		mToImpJDF = true;

		// Each step works on the result of the one before: decode percent escapes, join half-width
		// dakuten marks, keep the part after the last separator, then encode with the shared
		// converter. An exception leaves mURL at the last step that finished.
		try {
			System.out.println("--------------------------");
			System.out.println("start FileSpec@toImpJDF:" + mURL);
			System.out.println("--------------------------");

			// URLDecorderを実行
			mURL = URLDecorder.decode(mURL);
			//半角文字に濁点を結合する
			mURL = DakutenMixer.mixDakuten(mURL);
			
			// mURLに最後の/が含まれていないかチェックし、あればそれ以降の文字列を抜き取り
			mURL = FileOperation.getLastSeparateString(mURL);
			
			//エンコーディング処理を行う
			mURL = ConverterCreater.getConverter().encode( mURL );

			System.out.println("--------------------------");
			System.out.println("end FileSpec@toImpJDF:" + mURL);
			System.out.println("--------------------------");
		} catch (Exception e) {
		}
	}

	/**
	 * ImpJDF用のTemplateに変換する.<br>
	 */
	public void toJDFTemplate() {
		// Switches the output to the ImpJDF form without rewriting the URL.
		mToImpJDFTemplate = true;
		mToImpJDF = false;
	}
	
}
