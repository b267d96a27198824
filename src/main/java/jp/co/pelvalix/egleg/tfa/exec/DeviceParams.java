package jp.co.pelvalix.egleg.tfa.exec;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jp.co.pelvalix.egleg.dfw.parts.DfwEventMessage;
import jp.co.pelvalix.egleg.dfw.parts.InteractiveDfwEventBroker;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.egleg.utility.tfa.util.ParamFile;
import jp.co.pelvalix.swc.util.UnitConverter;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * デバイスパラメータフラグ設定クラスです。
 *
 */
public class DeviceParams {


	private static final String CNAME  = "DeviceParams";

	/**
	 * イベントブローカー
	 */
	private InteractiveDfwEventBroker mInteractiveDfwEventBroker = null;
	/**
	 * Events are dropped silently until setEventBroker() has been given both a broker and a task
	 * ID.
	 */
	protected void setEvent(DfwEventMessage event) {
		if ( mInteractiveDfwEventBroker !=null && mTaskID !=null) {
			mInteractiveDfwEventBroker.setEvent(mTaskID, event);
		}

	}

	/**
	 * タスクID
	 */
	private String mTaskID = null;
	/**
	 * イベントブローカーをセットします。
	 * @param  taskID タスクID。
	 * @param broker イベントブローカー。
	 */
	public void setEventBroker(InteractiveDfwEventBroker broker
			, String taskID) {
		mInteractiveDfwEventBroker = broker;
		mTaskID = taskID;
	}

	/** デバイスパラメータ */
	private Properties mParamProp = new Properties();

    /**
     * イベントのリストです。
     */
    protected List mEventList = new ArrayList();

	/**
	 * 内部使用のみ
	 * カレントディレクトリパス
	 */
	protected static String CURRENT_DIR_PATH = new File("").getAbsolutePath();

	/**
	 * 囲み文字
	 */
	private static final String COAT = "\"";

	/**
	 * セパレータ
	 */
	private static final String SEPARATOR = System.getProperty("line.separator");

	/**
	 * キー接頭辞
	 */
	private static final String KEY_PREFIX = "**";

	/**
	 * デフォルトコンストラクタ
	 */
	public DeviceParams() {
	}

	/**
	 * Propertiesファイルからデバイスパラメータを読み込むコンストラクタです。
	 * @param deviceParamsPropFile デバイスパラメータファイル
	 * @throws IOException Propertiesファイルの読み込み失敗
	 */
	public DeviceParams(File deviceParamsPropFile) throws IOException {
	     // Replaces the empty Properties created by the field initializer.
	     mParamProp = ParamFile.load(deviceParamsPropFile);
	}

	/**
	 * Propertiesファイルとしてデバイスパラメータを出力します。
	 * @param deviceParamsPropFile デバイスパラメータファイル
	 * @throws IOException Propertiesファイルの書き込み失敗
	 */
	public void flush(File deviceParamsPropFile) throws IOException {
		ParamFile.save(deviceParamsPropFile, mParamProp);
	}

	/**
	 * デバイスパラメータを取得します。
	 * @return デバイスパラメータを格納したPropertyを返します。
	 */
	public Properties getParam() {
		// Returns the live Properties object, so changes made by callers affect what flush()
		// writes.
		return mParamProp;
	}

	/**
	 * デバイスパラメータを取得します。
	 * @param parameterName 項目名
	 * @return デバイスパラメータを格納した項目名の値を返します。
	 */
	public String getParam(String parameterName) {
		if (parameterName == null) {
			return null;
		}

		// The lookup key gets the same "**" prefix that setProperties() adds, so callers may pass
		// the name with or without it.
		return mParamProp.getProperty(convertKeyFormat(parameterName));

	}

	/**
	 * 指定されたブール項目をデバイスパラメータから読み込み、ブールへ変換します。
	 * <p>
	 * 囲み文字を除いた値が"1"の場合に真を返します。
	 * </p>
	 *
	 * @param parameterName 項目名
	 * @return boolean (nullの場合は偽を返す)
	 */
	public boolean getBoolParam(String parameterName) {
		String key = getParam(parameterName);
		if (key == null) {
			return false;
		}

		// 前後の囲み文字を除去する。
		if (key.startsWith(COAT)) {
			// Strips one quote at each end, so "\"1\"" and "1" both count as true.
			key = key.substring(1);
		}
		if (key.endsWith(COAT)) {
			key = key.substring(0, key.length() - 1);
		}

		if (key.equals("1")) {
			return true;
		}
		return false;
	}

    /**
     * ポイント値をミリメートル値へ変換し、文字列表現でデバイスパラメータへ格納します。
     * @param parameterName プロパティ名
     * @param value ポイント値
     */
    public void setUnitMMNumber(String parameterName, String value) {
        String paramValue = null;

        if (value != null) {
            try {
                // A value the converter rejects is treated like a missing one and ends up logged
                // and not stored.
                paramValue = UnitConverter.ptToMm(value);
            } catch (Exception e) {
                paramValue = null;
            }
        }
        setParameter(parameterName, paramValue);
    }

    /**
     * ブール値を出力パラメータ値に変換し、デバイスパラメータに格納します。
     * @param parameterName プロパティ名
     * @param value ブール値
     */
	public void setBooleanValue(String parameterName, String value){
		String paramValue = null;

		if ( value != null) {
			String trimValue = value.trim();
			if (trimValue.equalsIgnoreCase("true")) {
				// Only "true" and "false", ignoring case and surrounding spaces, are mapped;
				// anything else stores nothing.
				paramValue = "1";
			} else if (trimValue.equalsIgnoreCase("false")) {
				paramValue = "0";
			}
		}
		setParameter(parameterName, paramValue);
	}

	/**
	 * 出力パラメータのブール値を解析します。
	 * @param value パラメータ値
	 * @param defaultValue 解析不能時に返すデフォルト値
	 * @return パラメータ値のブール値変換結果
	 */
	public boolean convertBooleanValue(String value , boolean defaultValue) {
		try {
			return convertBooleanValue(value);
		} catch (IllegalStateException e) {
			// Only IllegalStateException is caught, which covers null and unrecognised text.
			return defaultValue;
		}

	}

    /**
     * 出力パラメータのブール値を解析します。
     * @param value パラメータ値
     * @return パラメータ値のブール値変換結果
     * @throws IllegalStateException 値が不正な場合
     */
    public boolean convertBooleanValue(String value) throws IllegalStateException{

        if ( value != null ) {
            value = value.trim();
            if (value.equalsIgnoreCase("true")) {
                return true;
            } else if (value.equalsIgnoreCase("false")) {
                return false;
            }
        }

        // Null also ends here, so the message then reads "Unknown value. null".
        throw new IllegalStateException("Unknown value. " + value);
    }


	/**
	 * ブール値を反転して、出力パラメータ値に変換し、デバイスパラメータに格納します。
	 * @param parameterName プロパティ名
	 * @param value ブール値
	 */
	public void setReverseBooleanValue(
				String parameterName, String value) {
		String paramValue = null;

		if ( value != null) {
			// Inverted mapping: "true" is stored as "0" and "false" as "1".
			if (value.trim().equalsIgnoreCase("true")) {
				paramValue = "0";
			} else if (value.trim().equalsIgnoreCase("false")) {
				paramValue = "1";
			}
		}
		setParameter(parameterName, paramValue);
	}

	/**
	 * URLをローカルパスに変換し、デバイスパラメータに格納します。
	 * カレントディレクトリを指す場合は空文字を格納します。
	 * @param parameterName プロパティ名
	 * @param value URL
	 */
	public void setLocalPathParameter(
						String parameterName, String value) {
		File file = URLConverter.URLtoLocalFile(value);

		try {
			// The current directory is stored as an empty value, which only
			// setParameterPermitBlank() accepts.
			if (file.getCanonicalPath().equals(CURRENT_DIR_PATH)) {
				setParameterPermitBlank(parameterName, "");
				} else {
					setParameter(parameterName, file.getCanonicalPath());
				}
		} catch (IOException e) {
			// If the canonical path cannot be resolved, the absolute path is stored instead.
			setParameter(parameterName, file.getAbsolutePath());
		}
	}

	/**
	 * デバイスパラメータ値を設定します。
	 * @param parameterName プロパティ名
	 * @param value プロパティ値
	 * @see #setParameterPermitBlank(String, String)
	 */
	public void setParameter(String parameterName, String value){

		// A null or empty value leaves any existing entry unchanged and only logs a warning.
		if ( value == null || value.length()==0) {
			LogMessage logMsg = new LogMessage(
					"Failed read Parameter. Use defalut Parameter." + parameterName
						, "setParameter" , CNAME);
			LoggerHolder.getLogger().warning(logMsg);
			return;
		}

		setProperties(parameterName, value);
	}

	/**
	 * デバイスパラメータ値を設定します。
	 * <P>デバイスパラメータが空文字でも対応します。
	 * <BR>プロパティとして存在することが必要な属性に使用します
	 * <BR>空文字時はnullの時に比べ、ログ情報を残しません
	 * @param parameterName プロパティ名
	 * @param value プロパティ値
	 * @see #setParameter(String, String)
	 */
	public void setParameterPermitBlank(String parameterName, String value){

		// An empty string passes here; only null is rejected.
		if ( value == null) {
			LogMessage logMsg = new LogMessage(
					"Failed read Parameter. Use defalut Parameter." + parameterName
						, "setParameter" , CNAME);
			LoggerHolder.getLogger().warning(logMsg);
			return;
		}

		setProperties(parameterName, value);
	}

	/**
	 * inParameterNameをキーとして、inValueをPropertiesに保存します。
	 * 保存時にキーと値の整形を以下に従い行います。
	 * <ul>
	 * <li>値は、囲み文字である\"で必ず始まり、同じく\"で終わるようにします。</li>
	 * <li>キーは、**で始まるようにします。</li>
	 * </ul>
	 *
	 * @param inParameterName キー値
	 * @param inValue 値
	 */
	private void setProperties(String inParameterName, String inValue) {

		/*
		 *  キーと値の整形を行う。
		 */
		String key = convertKeyFormat(inParameterName);
		String value = convertValueFormat(inValue);

		/*
		 * キーと値をセットする。
		 */
		mParamProp.setProperty(key, value);

	}

	/**
	 * 値を整形する。
	 * <ul>
	 * <li>囲み文字である\"が必ず先頭に付与されるようにします。</li>
	 * <li>末尾が囲み文字でない場合、または囲み文字が１つしかない場合は末尾に付与します。</li>
	 * </ul>
	 * @param inValue 整形対象の値
	 * @return 整形後の値
	 */
	private static String convertValueFormat(String inValue) {

		// The value is trimmed before quoting, so surrounding spaces are never stored.
		String value = inValue.trim();

		if ( !value.startsWith(COAT)) {
			value = COAT + value;
		}

		// A lone quote counts as missing its closing partner. Example: "\"" becomes "\"\"" and
		// "abc" becomes "\"abc\"".
		if ( !value.endsWith(COAT) || value.indexOf(COAT) == value.lastIndexOf(COAT)) {
			value = value + COAT;
		}

		return value;
	}

	/**
	 * キーを整形する。
	 * キーは**で始まるようにします。
	 * @param inKey 整形対象のキー
	 * @return 整形後のキー
	 */
	private static String convertKeyFormat(String inKey) {

		// Trimming means " X" and "X" map to the same key "**X".
		String key = inKey.trim();
		if ( !key.startsWith(KEY_PREFIX)) {
			key = KEY_PREFIX + key;
		}

		return key;
	}

}
