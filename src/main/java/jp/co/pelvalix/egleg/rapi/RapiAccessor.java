/*
 * Abstract license gate built on a RapiFileAccessor that reflesh creates from a RapiFiles source.
 * Subclasses provide hasRapiFile and set the protected flags (master, consistent, demo, remaining
 * days, version match) after reflesh has reset them. hasRapi and isLicenceError both decide from
 * those flags. Lookup keys pass through adjustKey, which pads them to a "**" prefix.
 */
package jp.co.pelvalix.egleg.rapi;

import java.io.File;

/**
 * RAPIクライアントI/F
 * <p>
 * このクラスを継承したクラスを作成すれば、設計要望を実現します。<br>
 * RAPIアクセッサの実装方法は、以下のようになります。<br>
 * <ul>
 *  <li>継承クラスでRAPIを読み込むクラスを指定</li>
 *  <li>読み込んだRAPIをRAPIアクセサに設定</li></ul>
 * </p>
 */

public abstract class RapiAccessor {
    /** クラス名 */
    public static final String CLASS_NAME = "RapiAccessor";

    /** RAPI情報ファイル名 */
    protected static final String RELATIVE_RAPI_INFO_FILE_NAME = "sysinfo/LicenseInfo.property";

    ///////////////////////////////////////////////////////////////////////////
    // ■ライセンスエラー項目
    ///////////////////////////////////////////////////////////////////////////
    /** サーバーライセンスが見つからない */
    public static final int LICENCE_FILE_NOT_FOUND_ERROR = 1;
    /** サーバーライセンスとデバイスライセンスが異なる */
    public static final int DONGLE_DISAGREE_ERROR        = 2;
    /** デモライセンスの期限が切れている */
    public static final int DEMO_TIME_LIMITE_ERROR       = 3;
    /** ライセンスバージョンが一致しない */
    public static final int VERSION_CONSISTENT_ERROR     = 4;


    /**
     * ライセンスエラーを示すエラータイプ
     *
     */
    private int mLicenceErrorType = 0;

    /**
     * サーバーに存在するRAPIファイルに対するファイルオブジェクト
     */
    private File mRapiFile = null;

    /**
     * サーバーに存在するRAPIファイルに対するアクセッサ
     */
    private RapiFileAccessor mRapiFileAccessor = null;

    /**
     * ライセンスの隠しキー
     */
    public static final String KEY_PRODUCT_TYPE = "PRODUCT-TYPE";

    /**
     * プロダクトタイプの"0"(マスターライセンス)
     */
    private static final String PRODUCT_TYPE_MASTER = "0";

    /**
     * サーバーライセンスがマスターか判定
     */
    protected boolean mIsMaster = false;

    /**
     * サーバーライセンスとデバイスライセンスが一致しているかを判定
     */
    protected boolean mIsConsistent = false;

    /**
     * サーバーライセンスがデモかを判定
     */
    protected boolean mIsDemo = false;

    /**
     * デモ期間の残り日数　-1は期限切れ
     */
    protected int mRestData = 0;

    /**
     *　ライセンスファイルバージョンが一致しているか判定するフラグ
     */
    protected boolean mIsLicenceVerConsistent = false;

    /**
     * 公開値の年月日
     */
    protected String mExpireDateSoftDongle;

    /**
     * RAPIファイル及びRAPI情報ファイルを提供するオブジェクト
     */
    protected RapiFiles mRapiFiles;

    //■長期特例用
    /**
     * 緊急特例モードか
     */
    private boolean mIsEmergency = false;

    /**
     * 緊急特例の残り日数
     */
    private int mEmergencyRestDate;

    /**
     * RAPIファイルがあるかを返す
     *
     * @return RAPIファイルがあるかの有無
     */
    public abstract boolean hasRapiFile();


    /**
     * RAPIフラグのチェックをするメソッド
     * <p>
     * 引数に渡されたRAPIフラグの値がONであるか<br>
     * OFFであるか判定します
     *
     * @param key 判定RAPIキー
     * @return RAPIフラグの値がONかどうか
     */
    protected boolean isOn(String key) {
        // This requires a non-null RapiFiles at the last reflesh; otherwise mRapiFileAccessor is
        // null here.
        return mRapiFileAccessor.isOn(key);
    }

    /**
     * 指定のRAPIキーへのアクセス権を決定する
     * <p>
     * 以下のライセンス状況で処理を判断する<br>
     * ・サーバーライセンスがマスターの場合<br>
     * <pre>RAPIファイルがあればキーがONかで判断し、無ければ権限を渡す</pre>
     * ・サーバーライセンスとデバイスライセンスが一致し、バージョンも合っているが
     * デモライセンスではない場合<br>
     * <pre>キーがONであれば権限を渡す</pre>
     * ・サーバーライセンスとデバイスライセンスが一致し、バージョンも合っていて
     * デモライセンスである場合<br>
     * <pre>キーがONでデモ期間が残っていれば権限を渡す</pre>
     *
     * @param key 検索するキー
     * @return 指定のRAPIキーに対する権限が適用されるかどうか
     */
    public boolean hasRapi(String key) {

        // Access is denied unless one of the branches below grants it.
        boolean ret = false;

        //隠しキーに切り替え
        String hiddenKey = adjustKey(key);

        //マスターライセンスの場合のみ
        if (isMaster()) {
            //マスターライセンスの存在とkeyの有無で判断
            if (hasRapiFile()) {
                //ONの場合権限を与える
                ret = isOn(hiddenKey);
            }
            else {
                // A master license with no RAPI file grants every key.
                ret = true;
            }
        }
        //マスター以外の場合
        //一致していてバージョンがあっていれば続行
        else if (isConsistent() &&
                isLicenceVerConsistent()) {
            //ライセンスキーへの権限が渡されていない場合なにもしない
            if (isOn(hiddenKey)) {
                //非デモライセンスはここで権限付与
                if(!isDemo()){
                    ret = true;
                }
                //デモライセンスの場合は期限が残っていれば権限付与
                else{
                    // Only a positive remaining-day count grants access, so 0 and the expired
                    // value -1 both deny.
                    if(getRestDate() > 0) {
                        ret = true;
                    }
                }
            }
        }
        //ここまで到達した場合は
        //権限を渡さず終了
        return ret;
    }

    /**
     * 指定したRAPIキーが参照すべき値を取得
     * 指定のRAPIキーに設定されている値がある場合は、
     * その値を取得します。
     *
     * @param key 取得するキー
     * @return 指定のRAPIキーに対する設定(権限)値
     */
    public String getRapi(String key) {

        //プロダクトタイプの情報は返す
        if (key != null && key.equals(KEY_PRODUCT_TYPE)) {
            // PRODUCT-TYPE goes through getProductType, so a master license without that key still
            // reports "0".
            return getProductType();
        }

        //隠しキーに切り替え
        String hiddenKey = adjustKey(key);
        // A null key is not handled here: adjustKey calls startsWith on it.
        return mRapiFileAccessor.getProperty(hiddenKey);
    }

    /**
     * 指定のキーの値を取得
     * RAPIファイルに存在するキーを直接指定して取得する
     * @param	key	取得するキー
     * @return	指定のキーの値
     */
    public String getRapiInfo(String key) {

        // The key is used exactly as given, without the "**" padding that getRapi applies.
        return mRapiFileAccessor.getProperty(key);
    }

    /**
     * プロダクトタイプを取得する
     *
     * @return プロダクトタイプ
     */
    public String getProductType() {

        String key = adjustKey(KEY_PRODUCT_TYPE);
        String value = mRapiFileAccessor.getProperty(key);
        // The "0" default applies only to a master license; in any other case a missing key
        // returns null.
        if (value==null && isMaster()){
            value = PRODUCT_TYPE_MASTER;
        }
        return value;
    }

    /**
     * RAPIのKeyなどで、隠しキーに適合する形式に切り替えるメソッド
     *
     */
    private String adjustKey(String inner) {

        // Asterisks are added one at a time until the key starts with two: "ABC" becomes "*ABC"
        // and then "**ABC", "*X" becomes "**X", and "**X" stays as it is.
        String key = inner;
        //隠しキーの頭に*が２つついていなければ補完する
        while (!key.startsWith("**")) {
            key = "*" + key;
        }
        return key;
    }

    /**
     * マスターライセンスかどうかを返す
     */
    public boolean isMaster() {
        return this.mIsMaster;
    }

    /**
     * サーバーライセンスとデバイスライセンスの一致を返す
     */
    public boolean isConsistent() {
        return this.mIsConsistent;
    }

    /**
     * サーバーライセンスのデモ判定
     */
    public boolean isDemo() {
        return this.mIsDemo;
    }

    /**
     * デモライセンスの残り日数
     */
    public int getRestDate() {
        return this.mRestData;
    }



    /**
     * ライセンスバージョンが一致しているかを返す
     */
    public boolean isLicenceVerConsistent() {
        return mIsLicenceVerConsistent;
    }

    /**
     * メンバ初期化のための共通メソッド
     *
     */
    protected void reflesh() {

        // Both fields are cleared first, so a null RapiFiles leaves the accessor and the file
        // null.
        mRapiFileAccessor = null;
        mRapiFile = null;
        if (mRapiFiles!=null) {
            File file = mRapiFiles.getRapiFile();
            mRapiFileAccessor = new RapiFileAccessor(file);
            mRapiFile = file;

            File infoFile = mRapiFiles.getRapiInfoFile();
            // The info file's properties are attached to the same accessor that reads the RAPI
            // file.
            mRapiFileAccessor.setRapiInfoProperties(infoFile);

        }
        // These flags are reset to deny, so a subclass must set them again after each reflesh; the
        // error type and the emergency fields are not reset.
        mIsLicenceVerConsistent = false;
        mIsDemo = false;
        mIsConsistent = false;
        mIsMaster = false;
        mRestData = 0;
    }

    /**
     * RAPIファイル所有物のリフレッシュ用メソッド
     * @param	files	プロパティファイルを取得するオブジェクト
     */
    public void reflesh(RapiFiles files) {
        mRapiFiles = files;
        // Replacing the source and then rebuilding discards the old accessor and all license
        // flags.
        reflesh();
    }

    protected RapiAccessor(RapiFiles fles) {
        mRapiFiles = fles;
        // Because this runs inside the base constructor, an override of reflesh in a subclass runs
        // before that subclass's own field initializers.
        reflesh();
    }

    /**
     * ライセンスエラーが起きているかを返す
     *
     * @return ライセンスエラーの場合true
     */
    public boolean isLicenceError() {
        //サーバーライセンスがマスターの場合は認める
        if (isMaster()==false) {
            //ライセンスファイルが存在しない場合
            if (!isConsistent() && !hasRapiFile()) {
                // The checks run in a fixed order: no file gives 1, a file that does not match
                // gives 2, an expired demo gives 3 and a version mismatch gives 4. A consistent
                // license with no file passes every check.
                setLicenceErrorType(LICENCE_FILE_NOT_FOUND_ERROR);
                return true;
            }
            //サーバーライセンスとデバイスライセンスが合っていない場合
            if (!isConsistent() && hasRapiFile()) {
                setLicenceErrorType(DONGLE_DISAGREE_ERROR);
                return true;
            }
            //デモライセンスの期限切れの場合は認めない
            if (isConsistent() && hasRapiFile() &&
                    isDemo() &&
                    getRestDate() == -1) {
                // Only exactly -1 counts as expired here; 0 remaining days is not reported as an
                // error, although hasRapi denies it.
                setLicenceErrorType(DEMO_TIME_LIMITE_ERROR);
                return true;
            }
            //バージョンが一致しなければ認めない
            if (isConsistent() && hasRapiFile() &&
                    !isLicenceVerConsistent() ) {
                setLicenceErrorType(VERSION_CONSISTENT_ERROR);
                return true;
            }
        }
        // A master license never reports an error, and a false result leaves the previously stored
        // error type in place.
        return false;
    }

    /**
     * 発行されているライセンスのエラータイプを返す
     *
     * @return ライセンスエラータイプ
     */
    public int getLicenceErrorType() {
        return mLicenceErrorType;
    }

    /**
     * ライセンスエラーのタイプをセットします。
     *
     * @param type ライセンスエラーのタイプをセットします。
     */
    private void setLicenceErrorType(int type) {
        mLicenceErrorType = type;
    }

    //■長期特例対応用　保守用
    /**
     * 緊急特例モード対象フラグ
     * @param  flag フラグの有効無効設定
     */
    public void setEmergency(boolean flag) {
    	// The emergency flag and day count are only stored; neither hasRapi nor isLicenceError in
    	// this class reads them.
    	this.mIsEmergency = flag;
    }

    /**
     * 緊急特例モード対象フラグ
     */
    public boolean isEmergency() {
        return this.mIsEmergency;
    }

    /**
     * 緊急特例の残り日数設定
     * @param restDate 残り日数
     */
    public void setEmergencyRestDate(int restDate) {
    	this.mEmergencyRestDate = restDate;
    }

    /**
     * 緊急特例の残り日数取得
     */
    public int getEmergencyRestDate() {
        return this.mEmergencyRestDate;
    }

    /**
     * ファイルアクセッサを返すメソッド
     *
     * @return ファイルアクセッサ
     */
    public RapiFileAccessor getRapiFileAccessor() {
        // This is null after a reflesh with a null RapiFiles.
        return mRapiFileAccessor;
    }

    /**
     * RAPIファイルを保持するファイルオブジェクトを返すメソッド
     * @return RAPIファイルを指すファイルオブジェクト
     */
    public File getRapiFile() {
        return mRapiFile;
    }
}
