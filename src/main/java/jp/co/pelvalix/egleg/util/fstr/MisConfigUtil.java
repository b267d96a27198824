/*
 * Holds the application settings read from config/MisConfig.properties in one static string map,
 * with typed getters and setters over it and a method that writes the map back into the same file.
 * loadApplicationConfig must run before any other method, because until then mPropMap is null and
 * every getter and setter throws NullPointerException. Getters read the stored text and fall back
 * to a fixed default when the key is absent or, for the integer ones, cannot be parsed.
 * saveApplicationConfig rewrites the file line by line, keeping its comments and layout while
 * inserting current map values, then appends keys the file lacked.
 */
package jp.co.pelvalix.egleg.util.fstr;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;

import jp.co.pelvalix.egleg.utility.prop.PropertyFileReader;
import jp.co.pelvalix.egleg.utility.prop.PropertyFileReaderImpl;

/**
 * All members are static and the constructor is private, so the settings form one process-wide set
 * shared by every caller.
 */
public final class MisConfigUtil {

    // 返戻ジョブキューエントリモード
    private static final String RETURN_QUEUE_ENTRY_MODE = "ReturnQueueEntryMode";
    // 返戻ジョブキューエントリエンコーディング
    private static final String RETURN_QUEUE_ENTRY_ENCODING = "ReturnQueueEntryEncoding";

    // デフォルトワークスタイル
    private static final String DEFAULT_WORKSTYLE = "DefaultWorkStyle";
    private static final String DEFAULT_MEDIA_REF = "DefaultMediaRef";
    private static final String DEFAULT_DEVICE_REF = "DefaultDeviceRef";
    // 顧客指定モード
    private static final String CUSTOMER_INDICATE_MODE = "CustomerIndicateMode";

    // 面付け方法
    private static final String IMPOSITION_TYPE = "ImpositionType";
    
	private static final String AUTO_REMOVE_MODE = "AutoRemoveQueueEntry";
	private static final String SUBMIT_OVERLAP_JOBID = "SubmitOverlapJobID";
    private static final String DEFAULT_JOB_TEMPLATE = "DefaultJobTemplate";
    private static final String DEFAULT_GUTTER_SIZE = "DefaultGutterSize";
    private static final String AUTO_PROGREE_NOTIFICATION = "AutoProgressNotification";
    private static final String AUTO_GANGING_EXE = "AutoGangingExe";

    // フォルダ構成ファイル
    private static final String FOLDER_STRUCTURE_FILE = "config/MisConfig.properties";

    // 料金区分
    private static final String COST_TYPE = "CostType";
    // デバイス稼働モード
    private static final String DEVICE_OPERATION_MODE = "DeviceOperationMode";
    // 作業区分
    private static final String WORK_TYPE = "WorkType";
    // 作業区分詳細
    private static final String WORK_TYPE_DETAILS = "WorkTypeDetails";

    //とじ機JDF生成仕様
    private static final String KEY_TOTAL_BINDING_TYPE_SETTING = "TotalBindingTypeSetting";

    /**
     * Maps each key to its raw text value and is replaced whole on each load; being a Hashtable it
     * rejects null, so a setter given a null String throws NullPointerException.
     */
    private static Hashtable<String, String> mPropMap = null;

    /**
     * コンストラクタ<br>
     */
    private MisConfigUtil() {
        super();
    }

    /**
     * 返戻ジョブキューエントリモード 【説明】：<br>
     * 返戻ジョブキューエントリモード<br>
     * @param returnQueueEntryMode <br>
     */
    public static void setReturnQueueEntryMode(int returnQueueEntryMode) {
        // Stored as decimal text, e.g. 5 becomes "5", which getReturnQueueEntryMode parses back.
        mPropMap.put(RETURN_QUEUE_ENTRY_MODE, String.valueOf(returnQueueEntryMode));
    }

    /**
     * 返戻ジョブキューエントリモード取得 【説明】：<br>
     * 返戻ジョブキューエントリモード取得<br>
     * @return <br>
     */
    public static int getReturnQueueEntryMode() {
        String strMode = mPropMap.get(RETURN_QUEUE_ENTRY_MODE);
        if (strMode != null) {
            try {
                // 値設定
                return Integer.parseInt(strMode);
            } catch (Exception ex) {
                // Text that Integer.parseInt rejects, such as "abc", gives the same default 2 as a
                // missing key.
                return 2;
            }
        }
        // 設定なければデフォルト値
        return 2;
    }

    /**
     * 返戻ジョブキューエントリエンコーディング 【説明】：<br>
     * 返戻ジョブキューエントリエンコーディング<br>
     * @param returnQueueEntryEncoding <br>
     */
    public static void setReturnQueueEntryEncoding(int returnQueueEntryEncoding) {
        mPropMap.put(RETURN_QUEUE_ENTRY_ENCODING, String.valueOf(returnQueueEntryEncoding));
    }

    /**
     * 返戻ジョブキューエントリエンコーディング取得 【説明】：<br>
     * 返戻ジョブキューエントリエンコーディング取得<br>
     * @return <br>
     */
    public static int getReturnQueueEntryEncoding() {
        String strMode = mPropMap.get(RETURN_QUEUE_ENTRY_ENCODING);
        if (strMode != null) {
            try {
                // 値設定
                return Integer.parseInt(strMode);
            } catch (Exception ex) {
                // Unparsable text gives the same default 3 as a missing key.
                return 3;
            }
        }
        // 設定なければデフォルト値
        return 3;
    }

    /**
     * デフォルトワークスタイル設定 【説明】：<br>
     * デフォルトワークスタイル設定<br>
     * @param workStyle <br>
     */
    public static void setDefaultWorkStyle(String workStyle) {
        mPropMap.put(DEFAULT_WORKSTYLE, workStyle);
    }
    
    /**
     * デフォルトワークスタイル取得 【説明】：<br>
     * デフォルトワークスタイル取得<br>
     * @return ワークスタイル <br>
     */
    public static String getDefaultWorkStyle() {
    	// Returns null when the key is absent; unlike getImpositionType there is no default.
    	return mPropMap.get(DEFAULT_WORKSTYLE);
    }

    /**
     * デフォルト媒体設定 【説明】：<br>
     * デフォルト・リファレンス・メディア<br>
     * @param mediaRef <br>
     */
    public static void setDefaultMediaRef(String mediaRef) {
        mPropMap.put(DEFAULT_MEDIA_REF, mediaRef);
    }
    
    /**
     * 媒体取得 【説明】：<br>
     * デフォルト・メディア<br>
     * @return <br>
     */
    public static String getMediaRef() {
        // Reads the key written by setDefaultMediaRef, and returns null if it is absent.
        return mPropMap.get(DEFAULT_MEDIA_REF);
    }
    
    /**
     * デフォルトデバイス設定 【説明】：<br>
     * デフォルト・リファレンス・デバイス<br>
     * @param deviceRef <br>
     */
    public static void setDefaultDeviceRef(String deviceRef) {
        mPropMap.put(DEFAULT_DEVICE_REF, deviceRef);
    }
    
    /**
     * デバイス取得 【説明】：<br>
     * デフォルト・デバイス<br>
     * @return デフォルト・デバイス <br>
     */
    public static String getDeviceRef() {
        // Reads the key written by setDefaultDeviceRef, and returns null if it is absent.
        return mPropMap.get(DEFAULT_DEVICE_REF);
    }
    
    /**
     * アプリケーション設定の読み込み。
     * @throws IOException 
     */
    public static void loadApplicationConfig() throws IOException {
    	// The relative path resolves against the current working directory, so the file found
    	// depends on where the process started; saveApplicationConfig opens the same relative
    	// path.
    	File file = new File(FOLDER_STRUCTURE_FILE);
    	String filePath = file.getAbsolutePath();
        PropertyFileReader propReader = new PropertyFileReaderImpl();
        // Passes "#" to the reader as its comment marker before loading.
        propReader.setCommentStr("#");
        propReader.load(filePath);
        // Replaces the whole map, so values set before this call and not yet saved are discarded;
        // the cast throws ClassCastException if the reader returns a map that is not a Hashtable.
        mPropMap = (Hashtable<String, String>)propReader.getPropMap();
    }
    
    /**
     * 顧客指定モード設定 【説明】：<br>
     * 顧客指定モード<br>
     * @param bCustomerIdicate
     */
    public static void setCustomerIndicateMode(boolean bCustomerIdicate) {
        // Stored as "true" or "false".
        mPropMap.put(CUSTOMER_INDICATE_MODE,  Boolean.valueOf(bCustomerIdicate).toString());
    }
    
    /**
     * 顧客指定モード取得 【説明】：<br>
     * 顧客指定モード<br>
     * @return <br>
     */
    public static boolean isCustomerIndicateMode() {
        // Boolean.parseBoolean does not throw and returns true only for "true" in any letter case,
        // so "yes" or "1" give false.
        String strMode = mPropMap.get(CUSTOMER_INDICATE_MODE);
        if (strMode != null) {
            try {
                // 値設定
                return Boolean.parseBoolean(strMode);
            } catch (Exception ex) {
                return false;
            }
        }
        // 設定なければデフォルト値
        return false;
    }
    
    /**
     * 面付け方法設定 【説明】：<br>
     * 面付け方法<br>
     * @param impositionType
     */
    public static void setImpositionType(String impositionType) {
        mPropMap.put(IMPOSITION_TYPE, impositionType);
    }
    
    /**
     * 面付け方法取得 【説明】：<br>
     * 面付け方法<br>
     * @return <br>
     */
    public static String getImpositionType() {
        // Default "FreeLayout" applies only when the key is absent; an empty value is returned as
        // it is.
        String strMode = mPropMap.get(IMPOSITION_TYPE);
        if (strMode != null) {
        	return strMode;
        }
        // デフォルトは自由レイアウト
        return "FreeLayout";
    }
    
	/**
	* モード設定<br>
	* モード<br>
	* @param mode<br>
	*/
	public static void setAutoRemoveMode(String mode) {
		mPropMap.put(AUTO_REMOVE_MODE, mode);
	}
	
	/**
	* モード取得<br>
	* モード<br>
	* return<br>
	*/
	public static Boolean getAutoRemoveMode() {
		// Boolean.valueOf is true only for "true" ignoring case; the result is unboxed and
		// reboxed, so this never returns null.
		String modeStr = mPropMap.get(AUTO_REMOVE_MODE);
		if(modeStr != null)
			return Boolean.valueOf(modeStr).booleanValue();
		
		// デフォルトは無効
		return false;
	}

	/**
	* モード設定<br>
	* モード<br>
	* @param mode<br>
	*/
	public static void setSubmitQueueEntryMode(String mode) {
		// Stored under the SubmitOverlapJobID key, which getSubmitQueueEntryMode reads back.
		mPropMap.put(SUBMIT_OVERLAP_JOBID, mode);
	}
	
	/**
	* モード取得<br>
	* モード<br>
	* return<br>
	*/
	public static boolean getSubmitQueueEntryMode() {
		String modeStr = mPropMap.get(SUBMIT_OVERLAP_JOBID);
		if(modeStr != null)
			return Boolean.valueOf(modeStr);
		
		// デフォルトは無効
		return false;
	}
	
	/**
	* ジョブテンプレート設定<br>
	* ジョブテンプレート<br>
	* @param templete<br>
	*/
	public static void setDefaultJobTemplate(String templete) {
		mPropMap.put(DEFAULT_JOB_TEMPLATE, templete);
	}
	
	/**
	* ジョブテンプレート取得<br>
	* ジョブテンプレート<br>
	* return<br>
	*/
	public static String getDefaultJobTemplate() {
		// Default "original" when the key is absent.
		String modeStr = mPropMap.get(DEFAULT_JOB_TEMPLATE);
		if(modeStr != null)
			return modeStr;
		
		// デフォルトはオリジナル
		return "original";
	}
	
	/**
	* ガターサイズ設定<br>
	* ガターサイズ<br>
	* @param size<br>
	*/
	public static void setDefaultGutterSize(String size) {
		mPropMap.put(DEFAULT_GUTTER_SIZE, size);
	}
	
	/**
	* ガターサイズ取得<br>
	* ガターサイズ<br>
	* return<br>
	*/
	public static String getDefaultGutterSize() {
		// Returned as text with no check that it is numeric; default "10".
		String modeStr = mPropMap.get(DEFAULT_GUTTER_SIZE);
		if(modeStr != null)
			return modeStr;
		
		// デフォルトは10
		return "10";
	}
    
	/**
	* モード設定<br>
	* モード<br>
	* @param mode<br>
	*/
	public static void setAutoProgressNotification(String mode) {
		mPropMap.put(AUTO_PROGREE_NOTIFICATION, mode);
	}
	
	/**
	* モード取得<br>
	* モード<br>
	* return<br>
	*/
	public static Boolean getAutoProgressNotification() {
		// True only for "true" ignoring case, otherwise false, including when the key is absent.
		String modeStr = mPropMap.get(AUTO_PROGREE_NOTIFICATION);
		if(modeStr != null)
			return Boolean.valueOf(modeStr).booleanValue();
		
		// デフォルトは無効
		return false;
	}

	/**
	* モード設定<br>
	* モード<br>
	* @param mode<br>
	*/
	public static void setAutoGangingExe(String mode) {
		mPropMap.put(AUTO_GANGING_EXE, mode);
	}
	
	/**
	* モード取得<br>
	* モード<br>
	* return<br>
	*/
	public static Boolean getAutoGangingExe() {
		// True only for "true" ignoring case, otherwise false, including when the key is absent.
		String modeStr = mPropMap.get(AUTO_GANGING_EXE);
		if(modeStr != null)
			return Boolean.valueOf(modeStr).booleanValue();
		
		// デフォルトは無効
		return false;
	}

	/**
     * アプリケーション設定の書き込み。
	 * @throws IOException 
     */
    public static void saveApplicationConfig() throws IOException {
    	// Declared outside the try so the finally block can close whichever streams were opened
    	// before a failure.
    	FileOutputStream fos = null;
    	OutputStreamWriter osw = null;
    	BufferedWriter bw = null;
        try{
        	// The whole new file is built in memory first, so the file is truncated only after
        	// reading it succeeded.
        	String fileStr = "";
            // ファイルの改行ごとに読み込む
        	FileInputStream fis = new FileInputStream(FOLDER_STRUCTURE_FILE);
        	// Read as UTF-8; the writer below uses "UTF8", an alias for the same charset.
        	BufferedReader br = new BufferedReader(new InputStreamReader(fis,"UTF-8"));
            String str = null;
            // Settings not found in the file are added after its lines.
            Hashtable<String, String> unsaved = new Hashtable<String, String>(mPropMap);
            while((str = br.readLine()) != null){
            	String s = str.trim();
            	// The key is the trimmed text before the first '=', or the whole trimmed line when
            	// there is none; e.g. "  DefaultGutterSize= 12 " gives "DefaultGutterSize".
            	String key = s.split("=", 2)[0].trim();
            	unsaved.remove(key);
            	// These five keys are matched by prefix on the trimmed line and rewritten through
            	// their getters, which normalises values: a stored "yes" for AutoRemoveQueueEntry
            	// is written as "false", and a missing template as "original".
            	if(s.startsWith(AUTO_REMOVE_MODE)){
            		// 自動で削除の項目を設定値で格納
                    fileStr += "AutoRemoveQueueEntry = " + getAutoRemoveMode().toString() + "\r\n";
            		continue;
            	}
            	if(s.startsWith(DEFAULT_JOB_TEMPLATE)){
            		// 次回プリントジョブテンプレートの項目を設定値で格納
                    fileStr += "DefaultJobTemplate = " + getDefaultJobTemplate().toString() + "\r\n";
            		continue;
            	}
            	if(s.startsWith(AUTO_PROGREE_NOTIFICATION)){
            		// 完了通知を自動で行う項目を設定値で格納
                    fileStr += "AutoProgressNotification = " + getAutoProgressNotification().toString() + "\r\n";
            		continue;
            	}
            	if(s.startsWith(AUTO_GANGING_EXE)){
            		// ギャンギングを自動で行う項目を設定値で格納
                    fileStr += "AutoGangingExe = " + getAutoGangingExe().toString() + "\r\n";
            		continue;
            	}
            	// A missing or unrecognised value is written as FollowJDF.
            	if(s.startsWith(KEY_TOTAL_BINDING_TYPE_SETTING)){
            		// 総刷の場合のBinding.Typeの設定が行う項目を設定値で格納
                    fileStr += KEY_TOTAL_BINDING_TYPE_SETTING + " = " + getTotalBindingTypeSetting().getValue() + "\r\n";
            		continue;
            	}
            	// Needs an '=' after the first character and the key present in the map; with "15"
            	// in the map, the line "DefaultGutterSize=12" becomes "DefaultGutterSize = 15".
            	// Comments, blank lines and keys absent from the map fall through and are kept,
            	// trimmed.
            	if(s.indexOf('=') > 0 && mPropMap.containsKey(key)){
            		// Any other setting is written with its value in the map.
                    fileStr += key + " = " + mPropMap.get(key) + "\r\n";
            		continue;
            	}

                // 改行を追加
                fileStr += s + "\r\n";
            }
            // Hashtable iteration order is unspecified, so the order of the appended lines can
            // vary.
            for(String key : unsaved.keySet()){
                fileStr += key + " = " + unsaved.get(key) + "\r\n";
            }
            
            if (br != null) {
                br.close();
            }

            // プロパティファイル
        	fos = new FileOutputStream(FOLDER_STRUCTURE_FILE);
        	osw = new OutputStreamWriter(fos, "UTF8");
        	bw = new BufferedWriter(osw);
            bw.write(fileStr);
            // Closed here so that a failure writing out the buffered text is thrown as well.
            bw.close();
            // Cleared so the finally block skips it; osw and fos stay set, but they are already
            // closed through bw, and closing a closed stream has no effect.
            bw = null;

        } catch(Exception e) {
            // Every exception, from reading, encoding or writing, becomes an IOException whose
            // message is the file path, without the original exception attached.
            throw new IOException(FOLDER_STRUCTURE_FILE);
        } finally {
            try {
                if(bw != null)
                    bw.close();
                if(osw != null)
                    osw.close();
                if(fos != null)
                    fos.close();
            } catch(IOException e) {
                // Streams are still open here only after an earlier failure, which is thrown; a
                // failure on this close is only printed.
                System.out.println(e.getMessage());
            }
        }
    }

    /**
     * 料金区分を取得
     * 
     * @return 料金区分
     */
    public static String getCostType() {
        // No setter exists in this class for this key, so it changes only by reloading; null when
        // absent.
        return mPropMap.get(COST_TYPE);
    }

    /**
     * デバイス稼働モードを取得
     * 
     * @return デバイス稼働モード
     */
    public static String getDeviceOperationMode() {
        // Changes only by reloading the file; null when absent.
        return mPropMap.get(DEVICE_OPERATION_MODE);
    }

    /**
     * 作業区分を取得
     * 
     * @return 作業区分
     */
    public static String getWorkType() {
        // Changes only by reloading the file; null when absent.
        return mPropMap.get(WORK_TYPE);
    }

    /**
     * 作業区分詳細を取得
     * 
     * @return 作業区分詳細
     */
    public static String getWorkTypeDetails() {
        // Changes only by reloading the file; null when absent.
        return mPropMap.get(WORK_TYPE_DETAILS);
    }

    /**
     * 総刷時のとじ機JDF生成設定取得
     */
    public static TOTAL_BINDING_TYPE_SETTING getTotalBindingTypeSetting() {
        // 値が取得できた場合は設定値を返却する。
    	TOTAL_BINDING_TYPE_SETTING settingValue = TOTAL_BINDING_TYPE_SETTING.getEnum(mPropMap.get(KEY_TOTAL_BINDING_TYPE_SETTING)); 
        // Null when the key is absent or the text is neither "FollowJDF" nor "FollowTemplate", and
        // both cases give the default.
        if (settingValue != null) {
            return settingValue;
        }
        // デフォルトは入稿JDF
        return TOTAL_BINDING_TYPE_SETTING.FOLLOWJDF;
    }

    /**
     * 総刷時のとじ機JDF生成設定セット
     */
    public static void setTotalBindingTypeSetting(TOTAL_BINDING_TYPE_SETTING settingValue) {
    	// A null argument throws NullPointerException at getValue.
    	mPropMap.put(KEY_TOTAL_BINDING_TYPE_SETTING, settingValue.getValue());
    }

    /** とじ機JDF生成ステータス */
    public enum TOTAL_BINDING_TYPE_SETTING {
        /** 入稿JDFに従う */
        FOLLOWJDF("FollowJDF"),
        /** テンプレートに従う */
        FOLLOWTEMPLATE("FollowTemplate");

        /**
         * Text stored in the property map and written to the file by saveApplicationConfig.
         */
        private String mValue;
        TOTAL_BINDING_TYPE_SETTING(String value){
            this.mValue = value;
        }
        public String getValue(){
            return this.mValue;
        }
        /**
         * Matches exactly and case-sensitively, so "followjdf" gives null.
         */
        public static TOTAL_BINDING_TYPE_SETTING getEnum(String value){
            if(null == value){
                return null;
            }
            if(value.equals(FOLLOWJDF.getValue())){
                return FOLLOWJDF;
            }else if(value.equals(FOLLOWTEMPLATE.getValue())){
                return FOLLOWTEMPLATE;
            }else {
                return null;
            }
        }
    }
}
