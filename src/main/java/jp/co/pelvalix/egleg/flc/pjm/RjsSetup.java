/*
 * Loads RjsSetup.txt from the setup directory into Properties behind a lazily created single
 * instance. It returns the completed-procjob keeping time with its surrounding double quotes
 * removed. While the properties are still null, getFcSetupProp retries the load, so a file that
 * appears later is picked up on the next call.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import java.io.File;
import java.util.Properties;

import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.utility.tfa.util.ParamFile;

/**
 * RjsSetup
 */
public class RjsSetup{

    /**
     * RjsSetup.txtのファイル名
     */
    private static final String FILENAME_RJS_SETUP_TXT = "RjsSetup.txt";

    /**
     * RjsSetup.txtのキー名(**ProcJob.Keeping.Time：完了したprocjobを保存しておく時間)
     */
    private static final String KEY_PROCJOB_KEEPING_TIME = "**ProcJob.Keeping.Time";
    
    /**
     * RjsSetup.txtのプロパティのデフォルト値(72)
     */
    public static final int KEY_PROCJOB_KEEPING_TIME_DEFAULTVALUE = 72;
    

    /**
     * RjsSetupクラス
     */
    private static RjsSetup mRjsSetup_ = null;
    
    /**
     * RjsSetup.txtのファイルプロパティ
     */
    private Properties mRjsSetupProp_ = null;
    
    /**
     * 初期化してクラスのインスタンスを取得する。<br/>
     * @return クラスのインスタンス
     */
    public static RjsSetup getInstance() {

        if (mRjsSetup_ == null) {
            mRjsSetup_ = new RjsSetup();
        }

        return mRjsSetup_;
    }

    /**
     * Constructor<br/>
     * RjsSetupをロード
     */
    private RjsSetup() {
        initialize();
    }

    /**
     * 初期化(RjsSetupをロード)
     */
    private void initialize() {
        try {
            File setupPath = TfaSystemInformation.getSetupDir();
            mRjsSetupProp_ = ParamFile.load(new File(setupPath, FILENAME_RJS_SETUP_TXT));
        } catch (Exception e) {
            // On a load failure mRjsSetupProp_ stays null. getFcSetupProp retries the load, and
            // getProcJobKeepingTime goes through it.
            mRjsSetup_ = null;
        }
    }
    
    /**
     * 値を囲む"を外す
     * @param target String
     * @return String 二重引用符無しの文字列
     */
    private static String cutDoubleQuotation(String target){
        
        String retStr = "";
        
        if (target == null){
            return target;
        }
        else if (target.equals("")){
            return target;
        }
        else{
            retStr = target;
        }
        
        //"で始まっていれば頭を１文字削る
        if (retStr.startsWith("\"")){
            // Example: the value "72" wrapped in quotes first loses its leading quote here.
            retStr = retStr.substring(1, retStr.length());
        }
        
        //"を含んでいれば最後に一致する所までを取得する
        if (retStr.lastIndexOf("\"") != -1){
            // The value is then cut at its last quote, giving 72. An unquoted 72 passes through
            // unchanged, and a"b with quotes around it becomes a"b.
            retStr = retStr.substring(0, retStr.lastIndexOf("\""));
        }
        return retStr;
    }

    /**
     * RjsSetupプロパティを返す<br>
     * @return RjsSetupプロパティ
     */
    public Properties getFcSetupProp(){
        if (mRjsSetupProp_ == null){
            initialize();
        }
        return mRjsSetupProp_;
    }
    
    /**
     * ProcJob保存時間を取得<br>
     * @return "**ProcJob.Keeping.Time=「72」"　≫ "72"
     */
    public String getProcJobKeepingTime(){
        // Returns null when the file cannot be loaded. It also returns null when the key is
        // absent, because cutDoubleQuotation passes null through; the default of 72 is not applied
        // here.
        Properties prop = getFcSetupProp();
        if (prop == null){
            return null;
        }
        return cutDoubleQuotation(prop.getProperty(KEY_PROCJOB_KEEPING_TIME));
    }
    
    
}
