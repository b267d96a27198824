/*
 * Builds the client license file client.lic in the system license folder by merging a server RAPI
 * file with license files from numbered sibling folders. createClientLicenseFile reads the
 * target's **JL_MAX_FOLDERNAME value as a folder count N and collects parent/1/name through
 * parent/(N-1)/name. It keeps those whose **JL_DEMO date has not expired, then writes every key of
 * the target. Special keys keep the target's raw text; all other keys are merged across all kept
 * property sets by getValue and quoted by buildValue.
 */
package jp.co.pelvalix.egleg.rapi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.FileUtil;

import org.apache.commons.lang.math.NumberUtils;

/**
 * クライアントライセンスファイルの作成を行うクラスです。
 */
public class ClientRapiFileAccessor{

	/** クライアントライセンスファイル名 */
	public static final String CLIENT_LICENSE_FILE_NAME = "client.lic";
	/** 日付パターン */
	private static final String DEFAULT_DATE_FORMAT = "yyyyMMdd";

	// 文字列定数
	/** 「T」 */
	private static final String TRIAL = "T";
	/** 「,」 */
	private static final String COMMA = ",";
	/** ON */
	private static final String ON = "ON";
	/** OFF */
	private static final String OFF = "OFF";

	// RAPI キー情報文字列
	/** JLキー情報のプレフィックス */
	private static final String LIC_KEY_JL_PREFIX = "**JL_";
	/** 「**FORMAT_VER」 */
	private static final String LIC_KEY_FORMAT_VER = "**FORMAT_VER";
	/** 「**PRODUCT-TYPE」 */
	private static final String LIC_KEY_PRODUCT_TYPE = "**PRODUCT-TYPE";
	/** 「**WF-BASE」 */
	private static final String LIC_KEY_WF_BASE = "**WF-BASE";

	/** 「**BASE-OUTPUT-LOW_RESO-LIC」 */
	private static final String LIC_KEY_BASE_OUTPUT_LOW_RESO_LIC = "**BASE-OUTPUT-LOW_RESO-LIC";
	/** **JLキー情報 キー名 「JL_DEMO」 */
	private static final String LIC_KEY_JL_DEMO = "**JL_DEMO";
	/** 「**PTR-OUT-PROOF_PDF-LIC」 */
	private static final String LIC_KEY_PRT_OUT_PROOF_PDF_LIC = "**PTR-OUT-PROOF_PDF-LIC";

	/** ライセンス値プレフィックス */
	private static final String LOCAL_VAL_PREFIX = "\"";
	/** ライセンス値サフィックス */
	private static final String LOCAL_VAL_SUFFIX = "\"";

	/**
	 * クライアントライセンスファイルを削除するメソッドです。
	 *
	 * @return <code>true</code>：クライアントライセンスファイルを削除しました。
	 * 		<code>false</code>：クライアントライセンスファイルを削除できませんでした。
	 */
	public static boolean deleteClientLicenseFile(){
		// クライアントライセンスファイルを取得
		File clientLicenseFile = getClientLicenseFile();

		// The result is whatever FileUtil.delete reports for the fixed client license path.
		return FileUtil.delete(clientLicenseFile);
	}

	/**
	 * クライアントライセンスファイルを取得するメソッドです。
	 *
	 * @return クライアントライセンスファイル
	 */
	public static File getClientLicenseFile(){
		// システムのライセンス情報ディレクトリ配下のファイル
		File clientLicenseFile = new File(SystemFolderStructure.getLicensePath(), CLIENT_LICENSE_FILE_NAME);
		return clientLicenseFile;
	}

	/**
	 * クライアントライセンスファイルの作成を行います。<br>
	 * 指定のRAPIファイルと実行サーバー用ライセンスファイルから
	 * クライアントライセンスファイルを作成します。
	 *
	 * @param targetRapiPath - サーバー上RAPIファイル
	 * @return クライアントライセンスファイル作成に成功した場合、trueが返されます。
	 *	<li><code>true</code>: 正常終了
	 *	<li><code>false</code>: 異常終了
	 */
	public static boolean createClientLicenseFile(final String targetRapiPath){
		// クライアントライセンスファイルを取得
		File clientLicenseFile = getClientLicenseFile();
		// The destination accessor only collects properties here; nothing is written until save at
		// the end.
		RapiFileAccessor clientAccessor = new RapiFileAccessor(clientLicenseFile, true);

		// The target's own properties go in first, so the merge always includes them even when no
		// execution-server files are found.
		List propertiesList = new ArrayList();

		File targetFile = new File(targetRapiPath);
		//プロパティーオブジェクト取得
		RapiFileAccessor targetAccessor = new RapiFileAccessor(new File(targetRapiPath), true);
		Properties rapiProperties = targetAccessor.getRapiProperties();
		propertiesList.add(rapiProperties);

		//フォルダ数の上限を取得
		int version = 0;
		try{
			// A missing key or a non-integer value throws inside this try and leaves version at 0,
			// which means no execution-server files are gathered.
			String jlMaxFolderValue = RapiUtil.parseValue(rapiProperties.getProperty("**JL_MAX_FOLDERNAME"));
			version =  Integer.parseInt(jlMaxFolderValue);
		}catch (Exception e) {
		}
		// The result is null when version is 0 or less or the target file does not exist, and the
		// guard below covers both cases.
		List exserverlic = getExecutionServerLicenseFile(targetFile, version);
		if(exserverlic != null && exserverlic.size()>0){
			for (Iterator iterator = exserverlic.iterator(); iterator.hasNext();) {
				String licFile = (String) iterator.next();
				RapiFileAccessor licAccessor = new RapiFileAccessor(new File(licFile), true);
				// Only licenses whose **JL_DEMO date, read as yyyy.MM.dd, is not expired join the
				// merge.
				String jlDemoVal = RapiUtil.toPublicVal(licAccessor.getProperty(LIC_KEY_JL_DEMO));
				// デモ期限切れでないライセンスのみ対象とする
				if(!RapiUtil.isExpired(jlDemoVal,"yyyy.MM.dd")){
					propertiesList.add(licAccessor.getRapiProperties());
				}
			}
		}
		String key = null;
		String keyValue = null;
		String value = null;

		//キーをループ
		for (Iterator iterator = rapiProperties.keySet().iterator(); iterator.hasNext();) {
			Object tmpkey = iterator.next();

			if(tmpkey == null) continue;

			// Special keys are written with the target's text unchanged, while other keys are
			// merged through getValue and then wrapped in quotes.
			key = tmpkey.toString();
			value = rapiProperties.getProperty(key);
			if(key == null) continue;

			//特殊キーの場合
			if( isSpecialLicKey( key ) ) {
				//ライセンスファイルのキーと値をセットする
				keyValue = value;
			}
			//特殊キーでない場合
			else {
				//キーの値を取得
				keyValue = getValue( key,  propertiesList );
				//値をRAPIファイル形式にする
				keyValue = buildValue( keyValue );
			}
			//プロパティーにセット
			clientAccessor.setProperty( key, keyValue );
		}

		// 環境種別が2の場合は**PTR-OUT-PROOF_PDF-LICキーを追加する
		int environmentKind = RapiUtil.getEnvironmentKind();
		// This is set after the loop, so it overrides any value the loop copied for that key, and
		// it is written unquoted.
		if(environmentKind == 2){
			clientAccessor.setProperty(LIC_KEY_PRT_OUT_PROOF_PDF_LIC, ON);
		}

		try {
			// Only an IOException from save is turned into false; any runtime exception raised
			// earlier propagates to the caller.
			clientAccessor.save();
			return true;
		} catch (IOException ext) {
			return false;
		}
	}

	/**
	 * 指定ファイルの親フォルダ配下の番号付きサブフォルダ(1～version-1)にある
	 * 同名ライセンスファイルのパス一覧を返すメソッドです。
	 *
	 * @param targetFile - 基準となるライセンスファイル
	 * @param version - フォルダ数の上限
	 * @return パス一覧。versionが0以下またはファイルが存在しない場合null
	 */
	private static List<String> getExecutionServerLicenseFile(File targetFile,int version){
		List<String> list = null;
		if(version >0&&targetFile.exists()){
			list = new ArrayList<String>();
			String fileName = targetFile.getName();
			String parentPath = targetFile.getParent();
			// The loop runs from 1 to version-1, so with version 3 and target /a/lic.rapi it lists
			// /a/1/lic.rapi and /a/2/lic.rapi, without checking that they exist.
			for(int i=1;i<version;i++){
				StringBuilder localRapiFileName = new StringBuilder();
				localRapiFileName.append(parentPath).append(File.separator).append(i).append(File.separator).append(fileName);
				list.add(localRapiFileName.toString());
			}
		}
		return list;
	}

	/**
	 * **JLキーもしくは**FORMAT_VER、**PRODUCT-TYPE、**WF-BASEか判定するメソッドです。
	 *
	 * @param key - キー
	 *
	 * @return **JLキーもしくは**FORMAT_VER、**PRODUCT-TYPE、**WF-BASEの場合<code>true</code>、
	 * 		それ以外<code>false</code>
	 */
	private static boolean isSpecialLicKey( final String key ) {

		// キーが**JLキーもしくは**FORMAT_VER、**PRODUCT-TYPE、**WF-BASEの場合
		boolean isSpecial = false;
		// The **JL_ prefix and **WF-BASE are matched case-sensitively, while **FORMAT_VER and
		// **PRODUCT-TYPE ignore case.
		if( key.startsWith( LIC_KEY_JL_PREFIX ) ||
			key.equalsIgnoreCase( LIC_KEY_FORMAT_VER ) ||
			key.equalsIgnoreCase( LIC_KEY_PRODUCT_TYPE ) ||
			key.equals(LIC_KEY_WF_BASE) ) {
			// trueをセット
			isSpecial = true;
		}
		return isSpecial;
	}

	/**
	 * キーを指定してライセンス情報リストから
	 * ライセンス値（発行値・公開値）を取得するメソッドです。
	 *
	 * @param key - キー
	 * @param licList - ライセンス情報リスト
	 *
	 * @return 数値以外の値に<code>ON</code>が一つでもあれば<code>ON</code>、
	 *		数値以外の値があり<code>ON</code>が無ければ<code>OFF</code>、
	 *		数値のみの場合は最大の数値、値が存在しない場合、<code>null</code>
	 */
	private static String getValue( final String key, final List licList ) {

		// 値取得
		String keyValue = null;
		int groupMax = -1;
		Boolean isON = null;

		//ループ
		for (Iterator iterator = licList.iterator(); iterator.hasNext();) {
			Properties prop = (Properties) iterator.next();
			// 値を取得
			String value = RapiUtil.parseValue( prop.getProperty( key ) );
			// 値がnullの場合
			if( value == null ) continue;

			// Numeric values only raise the running maximum; a key whose values are "3" and "5"
			// yields "5".
			if(NumberUtils.isNumber(value)){
				//数値の場合、最大値を保持
				int work = Integer.parseInt(value);
				if( groupMax < work ){
					groupMax = work;
				}
			}
			else{
				// Any non-numeric value switches the result to ON/OFF mode, which wins over
				// numbers: "3" and "OFF" give OFF, and "3" and "on" give ON, with the loop
				// stopping at the first ON.
				if( isON == null ){
					//初期化
					isON = false;
				}
				//値をケースインセンシティブで比較する
				if( value.equalsIgnoreCase(ON) ){
					isON = true;
					break;
				}
			}
		}

		if( isON != null ){
			if( isON.booleanValue() ){
				keyValue = ON;
			}
			else{
				keyValue = OFF;
			}
		}
		else if( groupMax != -1 ) {
			// groupMax starts at -1, so if a key's only values are -1 or lower, or the key is
			// absent from every set, the result is null.
			keyValue = String.valueOf(groupMax);
		}
		return keyValue;
	}

	/**
	 * キーを指定してライセンス情報リストの値全てが
	 * <code>ON</code>もしくは<code>OFF</code>かを判定するメソッドです。
	 *
	 * @param key - キー
	 * @param licList - ライセンス情報リスト
	 * @param isCheckFLG true：全てが<code>ON</code>か
	 *					   false：全てが<code>OFF</code>か
	 * @return true：指定したキーについて指定した値が一致した。
	 *		   false：指定したキーについて指定した値が一致しなかったまたは値が未設定であった。
	 */
	private static Boolean isSameValue( final String key, final List licList ,boolean isCheckFLG) {

		//戻り値に利用
		Boolean isSameValue = null;

		int i = 0;
		int listSize = licList.size();
		String checkValue = OFF;

		// With the flag true the value searched for is OFF, so the result is false if any set has
		// OFF or lacks the key and true otherwise; with the flag false, ON is searched for
		// instead. An empty list returns null.
		if(!isCheckFLG)checkValue = ON;

		// The loop exits at the start of the next pass once the result has become false; any value
		// other than the searched one still counts as matching.
		for (; i < listSize; i++){
			if( isSameValue != null ){
				//現時点で一致しないと判断されていた場合処理をループから抜ける。
				if( !isSameValue.booleanValue() )break;
			}

			// キーの値を取得
			String prvVal = RapiUtil.parseValue( ((Properties) licList.get(i)).getProperty( key ) );

			// 値がnullの場合 不一致とする。
			if( prvVal == null )isSameValue = false;
			if( isSameValue == null && prvVal != null ){
				//初期化
				isSameValue = true;
			}
			if( prvVal != null ) {
				//比較する値と参照する値の文字の大小は区別しない。
				if( prvVal.equalsIgnoreCase( checkValue ) ){
					isSameValue = false;
				}
			}
		}
		return isSameValue;
	}


	/**
	 * 引数で渡された値をRAPIファイル形式の値にするメソッドです。
	 *
	 * @param value - 値
	 *
	 * @return RAPIファイル形式の値
	 */
	private static String buildValue( final String value ) {
		String builded = null;
		if( value != null ) {
			// null stays null, and a value such as 5 becomes "5" wrapped in the quote prefix and
			// suffix.
			builded = LOCAL_VAL_PREFIX + value + LOCAL_VAL_SUFFIX;
		}
		return builded;
	}
}
