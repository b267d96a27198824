/*
 * Loads a license file as key/value properties and exposes its values, its expiry state and a
 * per-key expiry date. The one-argument constructor loads the file into two separate sets, one for
 * values and one for dates. It forces a few default keys to ON in both, then checkExpired rewrites
 * the value set in place according to the **JL_DEMO entry. Raw keys carry a ** prefix and may end
 * with a colon: getProperties and getTimeProperties convert them to public keys, while getProperty
 * and the typed getters take raw keys and strip quotes from values. save writes the value set back
 * to the same file.
 */
package jp.co.pelvalix.egleg.rapi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

import jp.co.pelvalix.egleg.utility.tfa.util.ParamFile;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class RapiFileAccessor
{
    
    /** クラス名 */
    public static final String CLASS_NAME = "RapiFileAccessor";

    /**
     * Properties キー・値
     */

    private Properties mRapiProperties;
    
    /** 使用期限取得用  */
    private Properties mTimeProperties;
    
    /** rapi情報ファイルのプロパティを保持するフィールド */
    private Properties mRapiInfoProperties;
    
    /** ライセンスファイルを保持するフィールド */
    private File mRapiFile;
    
    /**
     * Starts true; checkExpired and getTimeProperties both reassign it, and isServerExpired
     * returns the last result.
     */
    private boolean mIsExpire = true; 

    /**
     * Includes the double quotes, so it matches the raw file value before any quote removal.
     */
    public static final String OFFICIAL ="\"OFFICIAL\"";


    /** コンマの文字列 */
    private static final String COMMA= ",";
    
    /** トライアル */
    private static final String TRIAL= "T";
    
    /** ライセンス ON */
    private static final String LICENSE_VALUE_ON = "ON";


    /**
     * Raw license keys begin with this marker, e.g. **WF-IMPORT; toPublicKey removes it.
     */
    private static final String LOCAL_KEY_PREFIX= "**";

    /**
     * A trailing colon on a raw key is also removed by toPublicKey.
     */
    private static final String LOCAL_KEY_SUFFIX= ":";

    /**
     * The Constructor.
     *
     * @param file file
     */

    public RapiFileAccessor(File file) {
        mRapiFile = file;
        if(file != null) {
            // The file is read as MS932 text. A second load feeds mTimeProperties, which
            // checkExpired never touches.
            if(file.exists()) {
                // 初期値としてライセンスファイルの値を設定してみる
                mRapiProperties = ParamFile.load(file, "MS932");
                mTimeProperties = ParamFile.load(file, "MS932");
            } else {
                // A missing file gives empty sets, which still receive the defaults below.
                mRapiProperties = new Properties();
                mTimeProperties = new Properties();
            }
            try {
                // Defaults are added only for absent keys, so an explicit OFF in the file is kept;
                // PTR-OUT-PROOF_PDF-LIC is overwritten unconditionally.
                if(mRapiProperties.getProperty("**WF-IMPORT") == null) { //Workflowソフトの設定が無ければON
                    mRapiProperties.setProperty("**WF-IMPORT", LICENSE_VALUE_ON);
                }
                if(mRapiProperties.getProperty("**OUT-CMYKTIFF") == null) { //CMYKTIFFの設定が無ければON
                    mRapiProperties.setProperty("**OUT-CMYKTIFF", LICENSE_VALUE_ON);
                }
                if(mRapiProperties.getProperty("**OUT-RIPPED_PDF") == null) { //PDFの設定が無ければON
                    mRapiProperties.setProperty("**OUT-RIPPED_PDF", LICENSE_VALUE_ON);
                }

                //PTR-OUT-PROOF_PDF-LIC は常に ON
                mRapiProperties.setProperty("**PTR-OUT-PROOF_PDF-LIC", LICENSE_VALUE_ON);
                
            } catch(Exception ex) {}
            try {
                // The same defaults go into the time set, so these keys also get an entry from
                // getTimeProperties.
                if(mTimeProperties.getProperty("**WF-IMPORT") == null) { //Workflowソフトの設定が無ければON
                    mTimeProperties.setProperty("**WF-IMPORT", LICENSE_VALUE_ON);
                }
                if(mTimeProperties.getProperty("**OUT-CMYKTIFF") == null) { //CMYKTIFFの設定が無ければON
                    mTimeProperties.setProperty("**OUT-CMYKTIFF", LICENSE_VALUE_ON);
                }
                if(mTimeProperties.getProperty("**OUT-RIPPED_PDF") == null) { //PDFの設定が無ければON
                    mTimeProperties.setProperty("**OUT-RIPPED_PDF", LICENSE_VALUE_ON);
                }

               //PTR-OUT-PROOF_PDF-LIC は常に ON
                mTimeProperties.setProperty("**PTR-OUT-PROOF_PDF-LIC", LICENSE_VALUE_ON);
                
                
            } catch(Exception ex) {}
            
            // Runs after the defaults, so defaulted ON values are rewritten as well.
            checkExpired();
        }

    }

    /**
     * Decides expiry from **JL_DEMO. An absent entry leaves mIsExpire true and the values
     * untouched. The quoted OFFICIAL value means not expired. Any other value is converted by
     * RapiUtil.toPublicVal and checked as a yyyy.MM.dd date.
     */
    private void checkExpired() {
        String jl_Demo = mRapiProperties.getProperty("**JL_DEMO");
        
        mIsExpire = true;
        if(jl_Demo != null) {

            if(jl_Demo.equals(OFFICIAL)) { 
                mIsExpire = false;
            } else {
                RapiUtil.toPublicVal(jl_Demo).replace(".","");
                mIsExpire = RapiUtil.isExpired(RapiUtil.toPublicVal(jl_Demo), "yyyy.MM.dd");
            }
            
            // Only existing keys are reassigned, which leaves the key set unchanged, so calling
            // setProperty while iterating it does not throw.
            Iterator iterator = mRapiProperties.keySet().iterator();
            for(Object obj = null; iterator.hasNext();) {
                obj = iterator.next();
                if(obj != null) {
                    String key = obj.toString();
                    // When not expired, each value is replaced by its RapiUtil.parseValue form.
                    // When expired, values parsing to ON or OFF become OFF and others keep their
                    // parsed form; **OUT-CMYKTIFF is skipped. For example, an expired
                    // **WF-IMPORT=ON becomes OFF.
                    if (!mIsExpire) {
                            mRapiProperties.setProperty(key, RapiUtil.parseValue(mRapiProperties.getProperty(key)));
                    } else {
                        // 期限切れの場合、ON/OFF の値は OFF にする（CMYKTIFF は除く）
                        if (!key.equals("**OUT-CMYKTIFF")){
                            if (!(RapiUtil.parseValue(mRapiProperties.getProperty(key)).equals("ON")) && 
                                (!RapiUtil.parseValue(mRapiProperties.getProperty(key)).equals("OFF"))) {
                                mRapiProperties.setProperty(key, RapiUtil.parseValue(mRapiProperties.getProperty(key)));
                            } else {
                                mRapiProperties.setProperty(key, "OFF");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like the one-argument form, except that no time set is built and, when isDongle is
     * true, no ON defaults are added.
     */
    public RapiFileAccessor(File file, boolean isDongle) {
        mRapiFile = file;
        if(file != null) {
            if(file.exists()) {
                // 初期値としてライセンスファイルの値を設定してみる
                mRapiProperties = ParamFile.load(file, "MS932");
            } else {
                mRapiProperties = new Properties();
            }
            if(!isDongle) {
                try {
                    if(mRapiProperties.getProperty("**WF-IMPORT") == null) { //Workflowソフトの設定が無ければON
                        mRapiProperties.setProperty("**WF-IMPORT", LICENSE_VALUE_ON);
                    }
                    if(mRapiProperties.getProperty("**OUT-CMYKTIFF") == null) { //CMYKTIFFの設定が無ければON
                        mRapiProperties.setProperty("**OUT-CMYKTIFF", LICENSE_VALUE_ON);
                    }
                    if(mRapiProperties.getProperty("**OUT-RIPPED_PDF") == null) { //PDFの設定が無ければON
                        mRapiProperties.setProperty("**OUT-RIPPED_PDF", LICENSE_VALUE_ON);
                    }

                    //PTR-OUT-PROOF_PDF-LIC は常に ON
                    mRapiProperties.setProperty("**PTR-OUT-PROOF_PDF-LIC", LICENSE_VALUE_ON);
                    
                } catch(Exception ex) {}
            }
            
        }
        checkExpired();

    }
    
    /**
     * rapi情報ファイルを開く
     *
     * @param		rapiInfoInt   rapi情報ファイル
     */
    protected void setRapiInfoProperties(File rapiInfoInt) {
        // Always replaces the previous info set. It is left empty when the file is null or missing
        // or fails to load, and load errors are caught without being rethrown.
        mRapiInfoProperties = new Properties();
        if(rapiInfoInt != null && rapiInfoInt.exists()) {
            try {
                // Properties.load reads ISO 8859-1 with escapes, unlike the MS932 license file.
                mRapiInfoProperties.load(new FileInputStream(rapiInfoInt));
            } catch(FileNotFoundException ex) {
                String message = "Catch " + ex.getClass() + " : " + ex.getMessage();
            } catch(IOException ex) {
                String message = "Catch " + ex.getClass() + " : " + ex.getMessage();
            }
        }
    }
    
    /**
     * 各種ファイルを保存する。
     * @exception	IOException 実行時のI/O例外
     */
    public void save() throws IOException
    {
        // Writes the current value set, including the added defaults and any checkExpired
        // rewrites.
        ParamFile.save(mRapiFile, mRapiProperties);
    }

    /**
     * キーに該当する値がONかを確認する
     * @param key
     * @return
     */
    protected boolean isOn(String key) {
        // getProperty already strips quotes, so a quoted on counts as ON; a missing key gives
        // false.
        boolean ret = LICENSE_VALUE_ON.equalsIgnoreCase((String)getProperty(key));
        return ret;
    }
    
    /**
     * 値の先頭、最後の引用符を削除
     * @param value
     * @return
     */
    protected String adjustVal(String value) {
        
        // Removes at most one quote at each end: "ON" in quotes becomes ON. A lone quote character
        // gives start 1 and end 0, and substring then throws.
        int start = 0;
        int end = value.length();

        if(value.startsWith("\"")) {
            start++;
        }

        
        if(value.endsWith("\"")) {
            end--;
        }

        String retVal = value.substring(start, end);
        return retVal;
    }

    /**
     * プロパティを取得する メソッド。<br>
     * 指定された Key に対応する値を取得する。
     *
     * @param propertyKey 取得対象Key
     * @return 指定された Key に対応するプロパティ値
     */

    protected String getProperty(String propertyKey)
    {

        String ret = null;
        
        // Keys are raw, including the ** prefix. The info set is consulted only for keys missing
        // from the value set, and not at all when no value set was loaded.
        if(mRapiProperties != null) {
            ret = mRapiProperties.getProperty(propertyKey);
            if(ret != null) {
                ret = this.adjustVal(ret);
            } else {
                if(mRapiInfoProperties != null) {
                    ret = mRapiInfoProperties.getProperty(propertyKey);
                    if(ret != null) {
                        ret = this.adjustVal(ret);
                    }
                }
            }
        }

        return ret;
    }
    
    
    protected String getTime(String timeVal)
    {
               
        String [] kanma = null;
        
        String ret = "";
        
        if(timeVal != null){
         
            // Returns the third comma field, or "" when the value is null or does not split into
            // exactly three fields; e.g. "a,b,c" gives c, while "a,b," splits into two fields
            // because trailing empty strings are dropped.
            kanma = timeVal.split(COMMA);
            
            if(kanma.length == 3){
                ret = kanma[2];
            }
        }

        return ret;
    }
    

    /**
     * プロパティを設定する メソッド。<br>
     * 指定された Key に対応する値 propertyValue を設定する。
     *
     * @param propertyKey 設定対象Key
     * @param propertyValue 設定値
     */
     protected Object setProperty(String propertyKey, String propertyValue) {
        // Returns the previous value, or null when there was none or no value set exists.
        Object ret = null;
        if(this.mRapiProperties != null) {
            ret = mRapiProperties.setProperty(propertyKey, propertyValue);
        }
        return ret;
    }

    protected Object setProperty(String propertyKey, boolean b) {
        return setProperty(propertyKey, Boolean.toString(b));
    }

    protected Object setProperty(String propertyKey, int i) {
        return setProperty(propertyKey, Integer.toString(i));
    }

    protected boolean getBooleanProperty(String propertyKey) {
        // Boolean.valueOf is true only for "true" in any letter case; null or anything else gives
        // false.
        boolean ret = Boolean.valueOf(getProperty(propertyKey)).booleanValue();
        return ret;
    }

    protected int getIntegerProperty(String propertyKey) {
        String strValue = getProperty(propertyKey);
        int ret = 0;
        try {
            // A missing key passes null to parseInt, which throws NumberFormatException and so
            // also yields 0.
            ret = Integer.parseInt(strValue);
        } catch(NumberFormatException ex) {
            // 変換できない場合は 0 を返す
        }

        return ret;
    }

    /**
     * rapiファイルのプロパティを一括取得する<br>
     * キー・値( key = value ) のセットを {@link Properties} の形で取得する。
     *
     * @return Properties キー・値
     */
    public Properties getProperties()
    {
        Properties prop = null;

        // Builds a new set with public keys and RapiUtil.toPublicVal values; null only when no
        // value set was loaded. Two raw keys that map to the same public key, such as **A and A:,
        // leave whichever was iterated last.
        if(mRapiProperties != null) {

            prop = new Properties();

            for(Iterator ite = mRapiProperties.keySet().iterator(); ite.hasNext();) {

                Object obj = ite.next();

                if(obj != null) {

                    String key = obj.toString();
                    String val = mRapiProperties.getProperty(key);

                    if(val != null) {
                        prop.setProperty(toPublicKey(key), RapiUtil.toPublicVal(val));
                    }
                }
            }
        }

        return prop;
    }

    /**
     * rapiファイルの有効期限のプロパティを一括取得する
     *
     * @param limitDate
     * @return
     */
    public Properties getTimeProperties(String limitDate) {
        
        String jl_Demo = mTimeProperties.getProperty("**JL_DEMO");
        // Starts from false here, unlike checkExpired, so a missing **JL_DEMO reads as not expired
        // after this call.
        mIsExpire = false;
        if(jl_Demo != null) {
            if(jl_Demo.equals(OFFICIAL)) { 
                mIsExpire = false;
            } else {
                mIsExpire = RapiUtil.isExpired(RapiUtil.toPublicVal(jl_Demo), "yyyy.MM.dd");
            }
        }

        Properties prop = null;
        if(mTimeProperties != null) {

            prop = new Properties();
            for(Iterator ite = mTimeProperties.keySet().iterator(); ite.hasNext();) {
                Object obj = ite.next();
                
                if(obj != null) {
                    String key = obj.toString();
                    String val = mTimeProperties.getProperty(key);
                    
                    if(val != null) {

                        String publicKey = toPublicKey(key);

                        // The date is the third comma field of the raw value, without quotes. A
                        // trailing T marks a trial date, which is reported unchanged, while the
                        // digits before the T take part in the comparisons.
                        String rapiTime = adjustVal(getTime(val));
                        
                        String trial = null;
                        
                        if(rapiTime.endsWith(TRIAL)) {
                            trial = rapiTime;
                            rapiTime = rapiTime.substring(0,rapiTime.length()  - 1);
                        }
                        
                        // Dots are removed from the demo date, so yyyy.MM.dd becomes yyyyMMdd and
                        // dates compare as integers.
                        String rapiDemo = RapiUtil.toPublicVal(jl_Demo).replace('.',' ').replaceAll(" ","");
                        // Unless the license is OFFICIAL, the demo date caps the per-key date: an
                        // empty per-key date takes the demo date, otherwise the smaller number
                        // wins, e.g. 5 against 3 gives 3. Non-numeric text makes Integer.valueOf
                        // throw NumberFormatException.
                        if (!rapiDemo.equals("OFFICIAL")) {
                        	if (rapiTime.equals("")) {
                        		rapiTime = rapiDemo;
                            } else if(Integer.valueOf(adjustVal(rapiTime)).intValue() <= Integer.valueOf(rapiDemo).intValue()) {
                                rapiTime = adjustVal(rapiTime);
                            } else {
                                rapiTime = adjustVal(rapiDemo);
                            }
                        }
                        // 計算ツールライセンスが存在した時-------------------------------------------------
                        if(limitDate != null && !limitDate.equals(" ")) {
                            if (rapiTime.equals("")) {
                            	rapiTime = limitDate;
                            }else if (Integer.valueOf(adjustVal(rapiTime)).intValue() <= Integer.valueOf(limitDate).intValue()) {
                                rapiTime = adjustVal(rapiTime);
                            } else {
                                rapiTime = adjustVal(limitDate);
                            }
                        }
                        //-----------------------------------------------------------
                        if(trial != null) {
                            prop.setProperty(publicKey, trial);
                        } else {
                            prop.setProperty(publicKey, rapiTime);
                        }
                        
                        String moduleVal = adjustVal(val);
                        // A key whose whole raw value, quotes removed, is OFF or 0 gets an empty
                        // date.
                        if(moduleVal.equals("OFF")||  moduleVal.equals("0")) {
                            prop.setProperty(publicKey, "");
                        }
                    }
                }
            } // for
        }
        
        return prop;
    }

    public Properties getRapiProperties(){
        // Returns the live set, so changes made through it reach getProperty and save.
        return mRapiProperties;
    }

    /**
     * RAPI識別のキーを表示用のキーに変換する<br>
     * ** をけす
     *
     * @param key
     * @return
     */
    private static String toPublicKey(String key) {
        // Trims, then removes a leading ** and a trailing colon, trimming after each; e.g. "
        // **OUT-CMYKTIFF : " becomes OUT-CMYKTIFF. Null stays null.
        String publicKey = null;

        if(key != null) {
            publicKey = key.trim();

            if(publicKey.startsWith(LOCAL_KEY_PREFIX)) {
                publicKey = publicKey.substring(LOCAL_KEY_PREFIX.length()).trim();
            }

            if(publicKey.endsWith(LOCAL_KEY_SUFFIX)) {
                publicKey = publicKey.substring(0, publicKey.length() - LOCAL_KEY_SUFFIX.length())
                                     .trim();
            }
        }

        return publicKey;
    }

    /**
     * キーに対応するライセンスが ON かを確認する<br>
     */
    public boolean hasLicense(String key)
    {
        boolean value = false;

        // Same case-insensitive ON test as isOn; any exception during the lookup is logged and
        // reported as false.
        try {
            String prop = this.getProperty(key);

            if(LICENSE_VALUE_ON.equalsIgnoreCase(prop)) {
                value = true;
            }
        } catch(Exception ex) {
            LoggerHolder.getLogger().error(
                new LogMessage("failed to check license", "hasLicense", CLASS_NAME));
        }

        return value;
    }

    public boolean isServerExpired() {
        return mIsExpire;
    }

    /**
    * 有効期限を取得するメソッドです。<br>
    * @return
    */
    public String getExpiredDate() {
        // The OFFICIAL marker is returned with its quotes, other values after
        // RapiUtil.toPublicVal; null when **JL_DEMO is absent.
        String jl_Demo = mRapiProperties.getProperty("**JL_DEMO");
        if(jl_Demo != null) {
            if(jl_Demo.equals(OFFICIAL)) { 
                return jl_Demo;
            } else {
                return RapiUtil.toPublicVal(jl_Demo);
            }
        }
        return null;
    }
}
