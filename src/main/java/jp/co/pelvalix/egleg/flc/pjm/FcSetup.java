/*
 * Holds the FlowControl setup values read from FC_Setup.txt in the system setup directory and
 * exposes them through getters. One shared instance is created lazily by getInstance, and its
 * constructor loads the file once. A failed load prints the stack trace and leaves the Properties
 * null, and only getFcSetupProp tries to load again. Most value getters strip surrounding double
 * quotes with cutDoubleQuotation, and the pool-root getter also replaces %m with the host name
 * before the pool paths are built on it.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import java.io.File;
import java.util.Properties;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.utility.tfa.util.ParamFile;

/**
 * <p>クラス名：FcSetup </p>
 */
public class FcSetup
{
    private static final String FILENAME_FC_SETUP_TXT       = "FC_Setup.txt";       //FlowControl Setup file

    //Page割り当て値を管理
    private static final String KEY_IMP_JDF_TPL_PAGE_ASSIGN_MODE = "**ImpJDFtplPageAssignMode";
    private static final String CENTER_MODE                      = "1";                                      //Center Mode
    private static final String TEMPLATE_MODE                    = "0";                                      //Template Mode

    //PooLRootパス取得用KEY
    private static final String KEY_PJTF_POOL_ROOT          = "**PJTF_POOL_ROOT";

    //InsRefPoolパス取得用KEY
    private static final String KEY_INS_REF_POOL            = "**INS_REF_POOL_DIR";         //File名
    private static final String DEF_INS_REF_POOL            = "_InsRefPool";                //初期値

    //検版機能共通キー
    private static final String KEY_INSPECTION_AREA              = "**InspectionArea";             //検版対象値を入れる際のKey

    //ＡＲＩＰキー
    private static final String KEY_ARIP_OUTLINE_PDF        = "**ARIP_IN_OUTLINE_PDF";
    private static final String KEY_ARIP_IN_NOT_CATEGORIZED = "**ARIP_IN_NOT_CATEGORIZED";
    
    // シングルトン
    private static FcSetup fcSetup_ = null;

    // FlowCtrl Setupファイルから取得したFcProperties格納枠
    private Properties fcSetupProp_ = null;

    /**
    * FcSetupクラスのインスタンスを取得する。
    * @return FcSetup FcSetupInstance
    */
    public static FcSetup getInstance(){
        // The first call creates the instance and loads the file; later calls return the same
        // object without reloading.
        if (fcSetup_ == null){
            fcSetup_ = new FcSetup();
        }
        return fcSetup_;
    }

    /**
    * コンストラクタ(delegate)
    */
    private FcSetup(){
        //初期化
        initialize();
    }

    /**
     * 初期化(delegate)
     */
    private void initialize(){
        try {
            // FlowCtrl Setupファイルを読み込む
            File setupDir               = TfaSystemInformation.getSetupDir();
            File setupFile              = new File(setupDir, FILENAME_FC_SETUP_TXT);
            // Any exception from resolving the directory or loading the file is caught below, and
            // fcSetupProp_ keeps its previous value.
            fcSetupProp_      = ParamFile.load(setupFile);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
    * FcPropertyを取得する。
    * @return Properties FcPropperty
    */
    public Properties getFcSetupProp(){
        // Only this getter retries the load; the other getters read fcSetupProp_ directly.
        if (fcSetupProp_ == null){
            initialize();
        }
        return fcSetupProp_;
    }

    /**
    * KEY_IMP_JDF_TPL_PAGE_ASSIGN_MODE から値を取得する。
    * @return String 設定値
    */
    public String getImpJDFtplPageAssignMode(){
        return fcSetupProp_.getProperty(KEY_IMP_JDF_TPL_PAGE_ASSIGN_MODE);
    }

    /**
    * KEY_PJTF_POOL_ROOT から値を取得する。
    * @return String KEY_PJTF_POOL_ROOT パスを返す
    */
    public String getPjtfPoolRoot() {
        // Quotes are cut before %m is expanded, so a quoted value \\%m\pool becomes \\ followed by
        // the local host name and \pool.
        return expandMacro(cutDoubleQuotation(fcSetupProp_.getProperty(KEY_PJTF_POOL_ROOT)));
    }

    /**
    * PoolRootパスと、InsRefPoolDirの値を重ねる
    * @return String InsRefPoolパスを返す
    */
    public String getInsRefPoolPath() {
        //Property に値が無い場合はDefault の値を返す
        if (fcSetupProp_.getProperty(KEY_INS_REF_POOL) == null){
            // Without the key, the default folder _InsRefPool under the pool root is used; either
            // way the path is made absolute, so a relative pool root is resolved against the JVM's
            // working directory.
            return getDefInsRefPoolPath();
        }
        
        //Property にあった値を返す
        return new File(getPjtfPoolRoot() ,cutDoubleQuotation(fcSetupProp_.getProperty(KEY_INS_REF_POOL))).getAbsolutePath();
        
    }

    /**
    * PoolRootパスと、Default InsRefPoolDirの値を重ねる
    * @return String Default InsRefPoolパスを返す
    */
    public String getDefInsRefPoolPath() {
        //Default の値を返す
        return new File(getPjtfPoolRoot() ,DEF_INS_REF_POOL).getAbsolutePath();
    }
    
    /**
    * KEY_IMP_JDF_TPL_PAGE_ASSIGN_MODE から値を取得し、
    * その値がCENTER_MODE(=1)ならtrueを、それ以外の値の場合はfalseを返す
    * @return boolean CENTER_MODE(=1)ならtrueを、それ以外の値の場合はfalseを返す
    */
    public boolean isPageAssignCenterMode(){
        int pcm = 0;
        String strPcm = cutDoubleQuotation(getImpJDFtplPageAssignMode());
        // A missing, empty or non-numeric value fails to parse and leaves 0, so only a value that
        // parses to 1, such as 1 or a quoted "1", counts as center mode.
        try{ pcm = Integer.parseInt(strPcm); }catch(Exception e){}
        return (pcm == Integer.parseInt(CENTER_MODE))? true : false;
    }

    // 文字列両端のダブルクォーテーション(")をカットして返す。
    private static String cutDoubleQuotation(String inString){
        //ヌルまたは空文字の場合何もしない
        if ((inString == null) || (inString.equals("")))
            return inString;
        //あったらとる(前方)
        if (inString.startsWith("\"")){
            inString = inString.substring(1, inString.length());
        }
        //あったらとる(後方)
        if (inString.lastIndexOf("\"") != -1){
            // Cutting at the last remaining quote also drops any text after it; for a value
            // wrapped in quotes, such as "C:\pool", both quotes are removed and C:\pool is
            // returned.
            inString = inString.substring(0, inString.lastIndexOf("\""));
        }
        return inString;
    }
    
    //渡されたstringの%mのみ置換する
    protected String expandMacro(String inString) {

        StringBuffer toReturn = new StringBuffer();

        // txtをcharごとに置換
        String macroString = null;
        int length = inString.length();
        for (int i = 0; i < length; i++){
            String chr = "";
            boolean succeeded = false;
            chr = inString.substring(i, i + 1);
            // Only %m is replaced; any other %x pair, and a % at the very end (where the lookahead
            // substring throws and second becomes empty), is copied unchanged, one character at a
            // time.
            if (chr.equals("%")){
                String second;
                try {
                    second = inString.substring(i + 1, i + 1 + 1);
                } catch (Exception e){
                    second = new String();
                }
                macroString = null;
                succeeded = true;
                //----------------------------------
                if (second.equals("m")) {
                    macroString = getMMacroString();
                } else {
                    succeeded = false;
                }
            }

            if (succeeded){
                if (macroString != null){
                    toReturn.append(macroString);
                }
                // Skips the m so that it is not copied after the replacement; if the host name is
                // null, %m is simply dropped from the output.
                i++;
            } else {
                toReturn.append(chr);
            }
        }

        // 置換後の文字列を返す
        return toReturn.toString();
    }
    //---------------------------------------------------------------------*/
    protected String getMMacroString(){
        // The value for %m is the host name reported by FlcConfigMap.
        return (FlcConfigMap.getHostName());
    }

    /**
    * Prop内に定義された値を取得する。
     * @return 取得したProperty
     */
    public String getInspectionArea(){
        return cutDoubleQuotation(fcSetupProp_.getProperty(KEY_INSPECTION_AREA));
    }

    /**
    * Prop内に定義された値を取得する。
     * @return 取得したProperty
     */
    private static final String KEY_FC_PORT = "**FC_PORT";
    public String getFcPort(){
        return cutDoubleQuotation(fcSetupProp_.getProperty(KEY_FC_PORT));
    }
		//license file名の取得用KEY
    private static final String LICENSE_FILENAME = "**LICENSE_FILE";

    /**
    * Prop内に定義された値を取得する。
     * @return 取得したProperty
     */

    public String getAripInOutlinePdf(){
        return cutDoubleQuotation(fcSetupProp_.getProperty(KEY_ARIP_OUTLINE_PDF));
    }
    public String getAripInNotCategorized(){
	    return cutDoubleQuotation(fcSetupProp_.getProperty(KEY_ARIP_IN_NOT_CATEGORIZED));
    }

//License file の名前取得関数
    public String getLicenseFileName() {
        // Unlike the other value getters, the license file name is returned as stored, with any
        // surrounding quotes kept.
        return fcSetupProp_.getProperty(LICENSE_FILENAME);
    }
}//end of FcSetup Class
