/*
 * Reads mail-sending settings once from AppSetInfo.xml in a given directory into one Properties
 * store, and exposes them through getters that return an empty string for any missing key.
 * getInstance builds the single instance on its first call, and the constructor calls
 * loadProperty. loadProperty parses the file with RlxParameterFileList and runs setData in a fixed
 * order: it copies the MailSetupInfo/EnvSetup parameters, forces the content type, then derives
 * the encoding from AppSetupInfo/Lang. Because setContentType runs after setSmtpInfo, any
 * MAIL_CONTENT_TYPE value from the file is overwritten. Load failures become MailException codes
 * 5, 6 or 7.
 */
package jp.co.pelvalix.egleg.flc.mail.sv;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameter;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * メールサービスで利用するs_setup情報(SMTP情報)を管理するクラス.<BR>
 * 送信メールの差出人アカウント<BR>
 * 送信メールの差出人Eメールアドレス<BR>
 * SMTPホストの指定<BR>
 * SMTPホストに接続するアカウント<BR>
 * SMTPホストに接続するパスワード<BR>
 * 送信メールのエンコード形式<BR>
 * 送信メールのコンテントタイプ<BR>
 * 上記内容を取得/格納/更新を行う.<BR>
 *
 */
public class SmtpServerInfo {

	/** 自クラス名 */
	public static final String CLASS_NAME = "SmtpServerInfo";

	/** 送信メールの差出人アカウント情報取得用のキー名 */
	public static final String KEY_SEND_FROM_ACCOUNT = "MAIL_FROM_ACCOUNT";
	/** 送信メールの差出人Eメールアドレス情報取得用のキー名 */
	public static final String KEY_SEND_FROM_ADDRESS = "MAIL_FROM_ADDRESS";
	/** SMTPホストの指定情報取得用のキー名 */
	public static final String KEY_SMTP_HOST = "MAIL_SMTP_HOST";
	/** SMTPホストに接続するアカウント情報取得用のキー名 */
	public static final String KEY_SMTP_ACCOUNT = "MAIL_SMTP_ACCOUNT";
	/** SMTPホストに接続するパスワード情報取得用のキー名 */
	public static final String KEY_SMTP_PASSWORD = "MAIL_SMTP_PASSWORD";
	/** 送信メールのエンコード形式情報取得用のキー名 */
	public static final String KEY_MAIL_ENCODING = "MAIL_ENCODING";
	/** コンテントタイプ取得用のキー名 */
	public static final String KEY_CONTENT_TYPE = "MAIL_CONTENT_TYPE";

	/** i_setup XMLファイルのファイル名 */
	public static final String APP_SET_INFO_FILE_NAME = "AppSetInfo.xml";
	/** エンコードの種類：日本語 */
	public static final String JAPANESE_ENCODING = "ISO-2022-JP";
	/** エンコードの種類：英 */
	public static final String ENGLISH_ENCODING = "ASCII";
	/** デフォルトコンテントタイプ */
	public static final String DEFAULT_CONTENT_TYPE = "text/plain";

	/*
	 * SMTP情報を保持
	 */
	private Properties mSmtpProp = new Properties();

	/** 本クラスインスタンス（１つのインスタンスのみ） */
	private static SmtpServerInfo mSmtpServerInfo = null;

	/** i_setup情報格納用のRlxParameterFileList */
	private RlxParameterFileList mRlxParameterFileList;


	/**
	 * コンストラクタ.<BR>
	 * 
	 * @param parameterDir
	 * @throws MailException
	 */
	private SmtpServerInfo(File parameterDir) throws MailException {
		// Loading runs inside the constructor, so a failed load throws out of getInstance before
		// the static field is assigned, and the next getInstance call tries again.
		loadProperty(parameterDir);
	}

	/**
	 * メールシステムSetup パラメータファイルを読み込み、Smpt情報を取得する。
	 *  
	 * @param parameterDir
	 * @throws MailException 
	 */
	private void loadProperty(File parameterDir) throws MailException {
		File appInfo = null;
		try{
			// appInfo is assigned inside the try so that the IOException handler can test whether
			// the file exists.
			appInfo = new File(parameterDir, APP_SET_INFO_FILE_NAME);
			mRlxParameterFileList = new RlxParameterFileList(appInfo);
			setData();
			// The notice logs toString(), which prints the loaded values with the password masked.
			LoggerHolder.getLogger().notice(new LogMessage(
					toString(),
					"loadProperty(File)", CLASS_NAME));
		} catch (IOException e) {
			// An IOException is split by file presence: code 7 when the file exists but could not
			// be read, and code 5 when the file is absent.
			if(appInfo != null && appInfo.exists()){//ファイルはあるのに読み込みに失敗した場合
				throw new MailException(7);
			}else{//ファイルがない、読み込めない
				throw new MailException(5);
			}
		} catch (SAXException e) {
			// Parser errors raised while building RlxParameterFileList map to code 6, the same
			// code as the handlers below.
			throw new MailException(6);
		} catch (ParserConfigurationException e) {
			throw new MailException(6);
		} catch (Exception e) {
			// This catch-all also receives a NullPointerException from setData, for example a
			// classifier whose type or name is null, and reports it as code 6.
			throw new MailException(6);

		}
	}


	/**
	 * 送信メールの差出人アカウント情報を取得する.<BR>
	 *
	 * @return 送信メールの差出人アカウント情報
	 */
	public String getMailAccount(){
		// Each getter maps a missing key to an empty string rather than null, so callers and
		// toString can call String methods on the result without a null check.
		String result = mSmtpProp.getProperty(KEY_SEND_FROM_ACCOUNT);
		if(result==null){
			result = "";
		}
		return result;
	}

	/**
	 * 送信メールの差出人Eメールアドレス情報を取得する.<BR>
	 *
	 * @return 送信メールの差出人Eメールアドレス情報
	 */
	public String getFromAddress(){
		String result = mSmtpProp.getProperty(KEY_SEND_FROM_ADDRESS);
		if(result==null){
			result = "";
		}
		return result;
	}

	/**
	 * SMTPホスト情報を取得する.<BR>
	 *
	 * @return SMTPホスト情報
	 */
	public String getSmtpHost(){
		String result = mSmtpProp.getProperty(KEY_SMTP_HOST);
		if(result==null){
			result = "";
		}
		return result;
	}

	/**
	 * SMTPホストに接続するアカウント情報を取得する.<BR>
	 *
	 * @return SMTPホストに接続するアカウント情報
	 */
	public String getSmtpAccount(){
		String result = mSmtpProp.getProperty(KEY_SMTP_ACCOUNT);
		if(result==null){
			result = "";
		}
		return result;
	}

	/**
	 * SMTPホストに接続するパスワード情報を取得する.<BR>
	 *
	 * @return SMTPホストに接続するパスワード情報
	 */
	public String getSmtpPassword(){
		// This getter returns the stored value unchanged; only toString hides it.
		String result = mSmtpProp.getProperty(KEY_SMTP_PASSWORD);
		if(result==null){
			result = "";
		}
		return result;
	}

	/**
	 * 送信メールのエンコード形式を取得する.<BR>
	 *
	 * @return 送信メールのエンコード形式
	 */
	public String getMailEncoding(){
		// This is empty only when the file had no AppSetupInfo/Lang classifier holding a Lang
		// parameter, because setEncoding writes this key only in that case.
		String result = mSmtpProp.getProperty(KEY_MAIL_ENCODING);
		if(result==null){
			result = "";
		}
		return result;
	}

	/**
	 * コンテントタイプを取得する.<BR>
	 *
	 * @return コンテントタイプ
	 */
	public String getContentType(){
		// After a successful load this is always text/plain, because setContentType sets it
		// unconditionally.
		String result = mSmtpProp.getProperty(KEY_CONTENT_TYPE);
		if(result==null){
			result = "";
		}
		return result;
	}


	/**
	 * 管理している情報を文字列として表現する.<BR>
	 * パスワードは伏字で表現する.<BR>
	 *
	 * @return 管理している情報を標準出力した場合の文字列を返す.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("\n------ "+"SMTP"+" ------").append("\n");
		try{
			buf.append("-> "+"SMTP").append("\n");
			buf.append("SMTP Host     : ").append(getSmtpHost()).append("\n");
			buf.append("SMTP Account  : ").append(getSmtpAccount()).append("\n");
			// Any non-empty password prints as eight asterisks, so the output shows neither the
			// password nor its length; an empty password prints as blank.
			buf.append("SMTP Password : ").append(getSmtpPassword().length() == 0 ? "" : "********").append("\n");
	
			buf.append("-> "+"Account").append("\n");
			buf.append("MailAccount   : ").append(getMailAccount()).append("\n");
			buf.append("From Address  : ").append(getFromAddress()).append("\n");
	
			buf.append("-> "+"Mail").append("\n");
			buf.append("ContentType   : ").append(getContentType()).append("\n");
			buf.append("Encoding      : ").append(getMailEncoding()).append("\n");
		}catch(Exception e){
			// If any getter throws, the lines built so far are kept, a warning is logged, and the
			// closing line is still appended.
			LoggerHolder.getLogger().warning(new LogMessage("hiatus mail parameter.","toString()", CLASS_NAME));
		}
		buf.append("------------------------ ");
		return buf.toString();
	}



	/**
	 * 本クラスのインスタンスを取得する.<BR>
	 * ただし、インスタンスは１つのみしか存在しないので、どこから呼び出されても同一のインスタンスが返る.<BR>
	 *
	 * @param parameterDir 本サーバの初期設定情報の入ったディレクトリ。最初に呼び出された際にのみ有効である。それ以降は無視される。
	 * @return SmtpServerInfoオブジェクト
	 */
	public static SmtpServerInfo getInstance(File parameterDir) throws MailException{
		// parameterDir is used only while no instance is stored; once one exists, later arguments
		// are ignored and the same object is returned.
		if(mSmtpServerInfo==null){
			mSmtpServerInfo = new SmtpServerInfo(parameterDir);
		}
		return mSmtpServerInfo;
	}

	/**
	 * ファイルから取得した値を各フィールドにセットする.<BR>
	 */
	private void setData() throws NullPointerException
	{
		//smtp情報のセット
		setSmtpInfo();

		//コンテントタイプのセット
		setContentType();

		//エンコード情報のセット
		setEncoding();
	}

	/**
	 * smtp情報をセットする
	 */
	private void setSmtpInfo() throws NullPointerException {
		//クラス
		RlxClassifier tmpClassifier = null;
		//クラスタイプ
		String tmpClassType;
		//クラス名
		String tmpClassName;

		// Type and name are compared case-insensitively. Every matching classifier is copied, so
		// when two define the same key the later one wins.
		final String CLASS_TYPE_NAME = "MailSetupInfo";
		final String CLASS_NAME_NAME = "EnvSetup";
		//クラスの数
		int classSize = mRlxParameterFileList.sizeClassifier();

		// Null classifiers are skipped. A non-null classifier with a null type or name throws
		// NullPointerException at equalsIgnoreCase, which loadProperty turns into code 6.
		for(int i=0;i<classSize;i++){
			//クラスを取得
			tmpClassifier = mRlxParameterFileList.getClassifier(i);

			//もしクラスがnullでないのなら
			if(tmpClassifier != null){
				//クラスタイプを取得
				tmpClassType = tmpClassifier.getClassType();
				//クラス名を取得
				tmpClassName = tmpClassifier.getClassName();
				//クラスタイプ、クラス名が一致したら
				if(tmpClassType.equalsIgnoreCase(CLASS_TYPE_NAME)&&tmpClassName.equalsIgnoreCase(CLASS_NAME_NAME)){

					RlxParameter tmpParameter = null;
					int paramSize = tmpClassifier.sizeParameter();

					for(int j=0;j<paramSize;j++){
						//パラメータを取得
						tmpParameter = tmpClassifier.getParameter(j);

						//もしパラメータがnullでないのなら
						if(tmpParameter != null){
							//パラメータのキーと値をそのまま情報としてセットする
							mSmtpProp.setProperty(tmpParameter.getKeyName(), tmpParameter.getValue());
						}
					}
				}
			}
		}
	}

	/**
	 * コンテントタイプをセットする
	 */
	private void setContentType() {
		// This overwrites any content type copied from the file by setSmtpInfo.
		mSmtpProp.setProperty(KEY_CONTENT_TYPE, DEFAULT_CONTENT_TYPE);
	}

	/**
	 * エンコード情報をセットする
	 */
	private void setEncoding() throws NullPointerException {
		//クラス
		RlxClassifier tmpClassifier = null;
		//クラスタイプ
		String tmpClassType;
		//クラス名
		String tmpClassName;

		// The language setting is read from the AppSetupInfo classifier named Lang, from its
		// parameter whose key is Lang; all three comparisons ignore case.
		final String CLASS_TYPE_NAME = "AppSetupInfo";
		final String CLASS_NAME_NAME = "Lang";
		final String PARAMETER_KEY_NAME = "Lang";
		final String PARAMETER_JAPANESE_NAME = "Japanese";

		//クラスの数
		int classSize = mRlxParameterFileList.sizeClassifier();

		for(int i=0;i<classSize;i++){
			//クラスを取得
			tmpClassifier = mRlxParameterFileList.getClassifier(i);

			//もしクラスがnullでないのなら
			if(tmpClassifier != null){
				//クラスタイプを取得
				tmpClassType = tmpClassifier.getClassType();
				//クラス名を取得
				tmpClassName = tmpClassifier.getClassName();
				//クラスタイプ、クラス名が一致したら
				if(tmpClassType.equalsIgnoreCase(CLASS_TYPE_NAME)&&tmpClassName.equalsIgnoreCase(CLASS_NAME_NAME)){

					RlxParameter tmpParameter = null;
					int paramSize = tmpClassifier.sizeParameter();

					//パラメータのループ
					for(int j=0;j<paramSize;j++){
						//パラメータを取得
						tmpParameter = tmpClassifier.getParameter(j);

						//もしパラメータがnull以外でキーが一致していたのなら
						if(tmpParameter != null && tmpParameter.getKeyName().equalsIgnoreCase(PARAMETER_KEY_NAME)){
							// A value of "Japanese" in any case gives ISO-2022-JP; any other
							// value, such as "English", gives ASCII. If several Lang parameters
							// match, the last one processed decides.
							if(tmpParameter.getValue().equalsIgnoreCase(PARAMETER_JAPANESE_NAME)){
								mSmtpProp.setProperty(KEY_MAIL_ENCODING, JAPANESE_ENCODING);
							}else{
								mSmtpProp.setProperty(KEY_MAIL_ENCODING, ENGLISH_ENCODING);
							}
						}
					}
				}
			}
		}
	}
}
