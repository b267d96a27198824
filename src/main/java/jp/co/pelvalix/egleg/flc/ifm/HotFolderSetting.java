/*
 * Reads one hot folder's settings from a JDF template named ".template" inside that folder and
 * keeps them in fields for the rest of the program. The constructor loads the template at once, so
 * every getter returns either a value read from the template or the field's default. The settings
 * fall into two groups, plate recognition and link (bind) settings, and each group is parsed only
 * when its status is "Available". Colours added with addColorSetting go into both mColorPool and
 * mUnsavedColorSettings; update() then appends them to the four parallel lists and writes the
 * template back. mMaxSpotCode follows the highest "S<n>" colour code so that getNewColorCode can
 * offer the next one.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import jp.co.pelvalix.egleg.rapi.RapiAccessor;
import jp.co.pelvalix.egleg.rapi.RapiAccessorHolder;
import jp.co.pelvalix.egleg.ticket.JDFReader;
import jp.co.pelvalix.egleg.ticket.JDFWriter;
import jp.co.pelvalix.egleg.ticket.dottiffinputsetting.DotTIFFInputSettingJDFAccessor;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * クラス「ホットフォルダセッティング」<br>
 *
 */
class HotFolderSetting {
    /** ホットフォルダファイル　*/
    private File mHotFolder;

    /** 版振り情報　*/
    private boolean mPlateRecogniseStatus = false;
    /**
     * Stays 0 unless load reads a scr:DivideChar that is exactly one character long; the
     * terminator below follows the same rule.
     */
    private char mDivideChar = 0;
    private char mTerminateChar = 0;
    /**
     * Starts as the "output" behaviour and keeps that value when the template omits the setting or
     * gives an unknown one.
     */
    private int mNoDetectiveCondition = NO_DETECTIVE_CONDITION_OUTPUT;
    /**
     * Highest numeric suffix seen in a colour code of the form "S<n>", from the template or from
     * addColorSetting; it stays 0 when no such code exists.
     */
    private int mMaxSpotCode = 0;
    /**
     * ColorSetting objects in order, first from the template and then those added at run time;
     * getColorSetting searches them in this order.
     */
    private List mColorPool = null;
    /**
     * Colours added since the last update(); update() writes them out and then empties this list.
     */
    private List mUnsavedColorSettings = null;
    /**
     * The root, node, path and accessor are kept after load so that save() writes back into the
     * same node and the same template file.
     */
    private JDFRoot mJDFRoot = null;
    private JDFNode mJDFNode = null;
    private String mTemplateFilePath = null;
    private DotTIFFInputSettingJDFAccessor mAccessor = null;
    /**
     * Four parallel lists returned by the accessor: index 0 holds density, 1 the compare string, 2
     * the colour name and 3 the colour code, as read in load and appended in update.
     */
    private List[] mListColorInfo = null;

    /** 束ね情報　*/
    private boolean mLinkStatus = false;
    /**
     * The link fields keep these defaults whenever the link status is not "Available" or a value
     * is missing.
     */
    private boolean mMixedFileName = false;
    private boolean mLinkConditionNumOfFile = false;
    private boolean mLinkConditionTimeOut = false;
    private boolean mTimeOutErr = false;
    private int mNumOfFile = 0;
    /**
     * Timeout in seconds; it stays 1 when scr:TimeOutSec is missing or cannot be parsed as an
     * integer.
     */
    private int mTimeOutSec = 1;

    /**
     * コンストラクタ<br>
     * @param hotFolder ホットフォルダ
     */
    HotFolderSetting(File hotFolder) {
        // Both lists must exist before load runs, because load appends to mColorPool and update
        // later reads mUnsavedColorSettings.
        mHotFolder = hotFolder;
        mColorPool = new LinkedList();
        mUnsavedColorSettings = new LinkedList();
        //テンプレート読み込み
        this.load();
    }

    /**
     * ログ出力　<br>
     */
    private void writeParamsToLog() {
        // Writes every setting, one verbose log line each; the CLASS constant names the source in
        // each message.
        String message = null;
//版振り情報
        message = "PlateRecognizeParams.Status = " + String.valueOf(mPlateRecogniseStatus) +" ";
        LoggerHolder.getLogger().verbose(new LogMessage(message, "writeParamsToLog()", CLASS));

        message = "PlateRecognizeParams.src:DivideChar = " + String.valueOf(mDivideChar) +" ";
        LoggerHolder.getLogger().verbose(new LogMessage(message, "writeParamsToLog()", CLASS));

        message = "PlateRecognizeParams.src:TerminateChar = " + String.valueOf(mTerminateChar) +" ";
        LoggerHolder.getLogger().verbose(new LogMessage(message, "writeParamsToLog()", CLASS));

        message = "PlateRecognizeParams.src:NoDetectiveCondition = ";
        // load assigns only the three constants, and the default is the first of them, so one of
        // these cases always matches and adds the condition string.
        switch (mNoDetectiveCondition){
            case NO_DETECTIVE_CONDITION_OUTPUT:
                message += CONDITION_OUTPUT;
                break;
            case NO_DETECTIVE_CONDITION_OUTPUTWADD:
                message += CONDITION_OUTPUTWADD;
                break;
            case NO_DETECTIVE_CONDITION_ERROR:
                message += CONDITION_ERROR;
                break;
        }
        message +=" ";
        LoggerHolder.getLogger().verbose(new LogMessage(message, "writeParamsToLog()", CLASS));

        // Logs one line per colour, in pool order, with the order number given at load or add
        // time.
        for(Iterator i = mColorPool.iterator(); i.hasNext();){
            ColorSetting colorSetting = (ColorSetting)i.next();
            message = "PlateRecognizeParams.Color = [";
            message += "Name=" + colorSetting.getColorName() + ", ";
            message += "ColorCode="+ colorSetting.getColorCode() + ", ";
            message += "CompareChar="+ colorSetting.getCompareChar() + ", ";
            message += "Order="+ String.valueOf(colorSetting.getOrder()) + "] ";
            LoggerHolder.getLogger().verbose(new LogMessage(message, "writeParamsToLog()", CLASS));
        }

//束ね情報
        message = "LinkParams.Status = " + String.valueOf(mLinkStatus);
        LoggerHolder.getLogger().verbose(new LogMessage(message, "writeParamsToLog()", CLASS));

        message = "LinkParams.MixedFileName = " + String.valueOf(mMixedFileName);
        LoggerHolder.getLogger().verbose(new LogMessage(message, "writeParamsToLog()", CLASS));

        message = "LinkParams.LinkConditionNumOfFile = " + String.valueOf(mLinkConditionNumOfFile);
        LoggerHolder.getLogger().verbose(new LogMessage(message, "writeParamsToLog()", CLASS));

        message = "LinkParams.NumOfFile = " + String.valueOf(mNumOfFile);
        LoggerHolder.getLogger().verbose(new LogMessage(message, "writeParamsToLog()", CLASS));

        message = "LinkParams.LinkConditionTimeOut = " + String.valueOf(mLinkConditionTimeOut);
        LoggerHolder.getLogger().verbose(new LogMessage(message, "writeParamsToLog()", CLASS));

        message = "LinkParams.TimeOutSec = " + String.valueOf(mTimeOutSec);
        LoggerHolder.getLogger().verbose(new LogMessage(message, "writeParamsToLog()", CLASS));

        message = "LinkParams.TimeOutErr = " + String.valueOf(mTimeOutErr);
        LoggerHolder.getLogger().verbose(new LogMessage(message, "writeParamsToLog()", CLASS));
    }

    /**
     * JDFから読み込んだ、カラー情報と新たに設定したカラー情報をすべてJDFに書き込む。　
     * 書き込んだ情報は「書き込み未」情報リストからクリアする。<br>
     */
    void update() {
        // Nothing is written to the template when no colours were added since the last update.
        if(mUnsavedColorSettings.size() > 0){

            for(Iterator i = mUnsavedColorSettings.iterator(); i.hasNext();){
                ColorSetting colorSetting = (ColorSetting)i.next();
                // Each new colour gets the fixed default density, and all four lists grow by one,
                // so they keep the equal sizes that load requires on the next read.
                mListColorInfo[0].add(DEFAULT_CMYK_COLOR_DENSITY);
                mListColorInfo[1].add(colorSetting.getCompareChar());
                mListColorInfo[2].add(colorSetting.getColorName());
                mListColorInfo[3].add(colorSetting.getColorCode());
            }

            // An IOException is only printed; the unsaved list is still cleared below, so a later
            // update will not write those colours again.
            try {
                save();
            } catch (IOException e) {
                e.printStackTrace();
            }

            //書き込み未カラーリストをクリア
            mUnsavedColorSettings.clear();

        }
    }
    /**
     * Process Nodeを検索する。<br>
     * @param root
     * @param baseNodeName
     * @return JDFNode
     */
    private JDFNode findProcessNode(JDFRoot root, String baseNodeName) {
        // Returns the first node whose element name is "JDF" and whose Type equals baseNodeName,
        // or null if no node matches.
        Vector jdfNodes = root.GetvJDFNode();
        for (Iterator ite = jdfNodes.iterator(); ite.hasNext(); ) {
            JDFNode node = (JDFNode)ite.next();
            if (node.GetNodeName().equals("JDF") && baseNodeName.equals(node.GetType())) {
                return node;
            }
        }
        return null;
    }
    /**
     * JDFからのパラメータ読み込み　<br>
     */
    private void load(){

        try {
    //JDF取得
            mTemplateFilePath = new File(mHotFolder, ".template").getAbsolutePath();
            // If reading fails with an IOException, control jumps to the catch at the end, and
            // every field keeps its default.
            mJDFRoot = JDFReader.readJDFRoot(mTemplateFilePath);

            mAccessor = new DotTIFFInputSettingJDFAccessor();
            mJDFNode = findProcessNode(mJDFRoot, "scr:DotTIFFInputSetting");

            // If no "scr:DotTIFFInputSetting" node exists, load stops here, both status flags stay
            // false and every other field keeps its default.
            if (mJDFNode == null) {
                return;
            }
    //パラメータを設定
            mAccessor = new DotTIFFInputSettingJDFAccessor();
            mAccessor.loadParams(mJDFNode);
    //パラメータをチェックしながら設定

            //版振り情報
            String str = mAccessor.getStatusOfPlateRecogniseParams();
            // The plate section is parsed only when the status string equals "Available" exactly;
            // any other value, or null, leaves plate recognition off.
            if (str != null  && str.equals(STATUS_AVAILABLE) ) {
                mPlateRecogniseStatus = true;

                String waitOrErrDivide = mAccessor.getDivideChar();
                // A missing value or one whose length is not one, such as "__", logs a warning and
                // leaves the character as 0.
                if(waitOrErrDivide == null || waitOrErrDivide.length() != 1){
                    LoggerHolder.getLogger().warning(new LogMessage("scr:DivideChar is undefined or invalid. ", "load()", CLASS));
                } else {
                    mDivideChar = waitOrErrDivide.charAt(0);
                }

                String waitOrErrTerminate = mAccessor.getTerminateChar();
                if(waitOrErrTerminate == null || waitOrErrTerminate.length() != 1){
                    LoggerHolder.getLogger().warning(new LogMessage("scr:TerminateChar is undefined or invalid. ", "load()", CLASS));
                } else {
                    mTerminateChar = waitOrErrTerminate.charAt(0);
                }

                // A missing or unknown value logs a warning and keeps the default "output"
                // behaviour.
                String waitOrErrNoDetective = mAccessor.getNoDetectiveCondition();
                if(waitOrErrNoDetective == null){
                    LoggerHolder.getLogger().warning(new LogMessage("scr:NoDetectiveCondition is undefined. ", "load()", CLASS));
                } else {
                    if(waitOrErrNoDetective.equals(CONDITION_OUTPUT))
                        mNoDetectiveCondition = NO_DETECTIVE_CONDITION_OUTPUT;
                    else if(waitOrErrNoDetective.equals(CONDITION_OUTPUTWADD))
                        mNoDetectiveCondition = NO_DETECTIVE_CONDITION_OUTPUTWADD;
                    else if(waitOrErrNoDetective.equals(CONDITION_ERROR))
                        mNoDetectiveCondition = NO_DETECTIVE_CONDITION_ERROR;
                    else
                        LoggerHolder.getLogger().warning(new LogMessage("scr:NoDetectiveCondition is invalid. ", "load()", CLASS));
                }

                //カラー設定
                mListColorInfo = mAccessor.getColors();
                //各リストのサイズが一致する場合のみカラー情報を取り込む
                if(mListColorInfo != null && mListColorInfo.length == 4){
                    // All four lists must have the same size; for example, sizes 3,3,2,3 log a
                    // warning and set newSize to 0, so no colours are loaded.
                    int newSize = mListColorInfo[0].size();
                    for (int i=1; i<mListColorInfo.length; i++) {
                        if(mListColorInfo[i].size() != newSize){
                            LoggerHolder.getLogger().warning(new LogMessage("mListColorInfo[i].size() are unmatched. ", "load()", CLASS));
                            newSize = 0;
                            break;
                        }
                    }

                    if(newSize > 0){
                        Iterator[] ite = new Iterator[mListColorInfo.length];
                        for (int i=0; i<mListColorInfo.length; i++) {
                            ite[i] = mListColorInfo[i].iterator();
                        }

                        // Order numbers start at 1 and grow only for complete entries, so a
                        // skipped entry leaves no gap in the numbering.
                        int order = 1;
                        while (ite[0].hasNext()) {
                            String densityColorantCode = (String)ite[0].next();
                            String compareChar = (String)ite[1].next();
                            String colorName = (String)ite[2].next();
                            String colorCode = (String)ite[3].next();
                            // An entry is used only if all four of its values are present;
                            // otherwise it is skipped with a warning.
                            if(densityColorantCode != null
                                    && compareChar != null
                                    && colorName != null
                                    && colorCode != null){

                                ColorSetting colorSetting = new ColorSetting(colorName, compareChar, colorCode, order);
                                mColorPool.add(colorSetting);
                                ++order;

                                //最大疑似カラーコードチェック用に最大ColorCodeを保持する。
                                String ccode = colorCode;
                                // A code such as "S12" raises mMaxSpotCode to 12 if that is
                                // higher; "S" alone or a code not starting with 'S' is ignored,
                                // and "Sx" fails to parse and logs a warning.
                                if(ccode.length() > 1 && ccode.charAt(0) == 'S'){
                                    try{
                                        int i = Integer.parseInt(ccode.substring(1));
                                        if(i > mMaxSpotCode) {
                                            mMaxSpotCode = i;
                                        }
                                    }catch(NumberFormatException ee){
                                        LoggerHolder.getLogger().warning(new LogMessage("ColorNickName is invalid. ", "load()", CLASS));
                                    }
                                }

                            } else {
                                LoggerHolder.getLogger().warning(new LogMessage("Color resource is invalid. ", "load()", CLASS));
                            }
                        }

                    }
                } else if(mListColorInfo == null){
                    LoggerHolder.getLogger().warning(new LogMessage("mListColorInfo == null", "load()", CLASS));
                } else if(mListColorInfo.length != 4){
                    LoggerHolder.getLogger().warning(new LogMessage("mListColorInfo.length != 4", "load()", CLASS));
                }
            }

            //束ね情報
            str = mAccessor.getStatusOfLinkParams();
            // The link section is checked on its own terms, whether or not plate recognition was
            // enabled.
            if (str != null  && str.equals(STATUS_AVAILABLE) ) {
                mLinkStatus = true;

                String mixed = mAccessor.getMixedFileName();
                // Only the exact string "True" turns on mixed file names; any other value leaves
                // it false.
                if(mixed != null && mixed.equals(CHOICESAMEFILENAME_TRUE))
                    mMixedFileName = true;

                // "scr:FileNum" and "scr:TimeOut" set one flag each, and "scr:FileNum+TimeOut"
                // sets both; a missing or unknown value sets neither and logs a warning.
                String condition = mAccessor.getLinkCondition();
                if(condition == null){
                    LoggerHolder.getLogger().warning(new LogMessage("scr:LinkCondition is undefined", "load()", CLASS));
                } else if(condition.equals(CHOICESVALUE_FILENUM)) {
                    mLinkConditionNumOfFile = true;
                } else if(condition.equals(CHOICESVALUE_TIMEOUT)) {
                    mLinkConditionTimeOut = true;
                } else if(condition.equals(CHOICESVALUE_FILENUM_TIMEOUT)) {
                    mLinkConditionNumOfFile = true;
                    mLinkConditionTimeOut = true;
                } else {
                    LoggerHolder.getLogger().warning(new LogMessage("scr:LinkCondition is invalid", "load()", CLASS));
                }

                // A value that is not an integer logs a warning, and the file count stays 0.
                str = mAccessor.getNumOfFile();
                if(str != null){
                    try{
                        mNumOfFile = Integer.parseInt(str);
                    }catch(NumberFormatException e){
                        LoggerHolder.getLogger().warning(new LogMessage("scr:NumOfFile is invalid", "load()", CLASS));
                    }
                }

                str = mAccessor.getTimeOutError();
                if(str != null && str.equals(ERRORTIMEOUT_TRUE))
                    mTimeOutErr = true;

                // A value that is not an integer logs a warning, and the timeout stays 1.
                str = mAccessor.getTimeOutSec();
                if(str != null){
                    try{
                        mTimeOutSec = Integer.parseInt(str);
                    }catch(NumberFormatException e){
                        LoggerHolder.getLogger().warning(new LogMessage("scr:TiemOutSec is invalid", "load()", CLASS));
                    }
                }
            }

        } catch (IOException e) {
            LoggerHolder.getLogger().warning(new LogMessage("can not read JDF file. ", "load()", CLASS));
        }
    }

    /**
     * JDFへカラー設定の書き込み <br>
     * @throws IOException
     */
    private void save() throws IOException{
        // The colour lists go into the accessor first, then into the node, and the whole root is
        // written last, because the writer serialises the root as it stands; this relies on the
        // root, node and accessor that load set up.
        mAccessor.setColors(mListColorInfo);
        mAccessor.saveParams(mJDFNode);
        JDFWriter.write(mJDFRoot, mTemplateFilePath);
    }

    /**
     * 機能拡張版のライセンス状態をチェックし<br>
     * 版振り情報の状態を返す<br>
     * @return
     */
    boolean getPlateRecogniseStatus(){
        // Without an accessor that reports the "OP-DOTTIFF_BIND" right, this returns false
        // whatever the template says.
        RapiAccessor accessor = RapiAccessorHolder.get();
        if(accessor == null || !accessor.hasRapi("OP-DOTTIFF_BIND")){
            // The warning is logged only when the template had plate recognition turned on, so an
            // unused feature produces no log entry.
            if(mPlateRecogniseStatus){
                LoggerHolder.getLogger().warning(new LogMessage("Has not been licensed to do color mapping. ", "getPlateRecogniseStatus()", CLASS));
            }
            return false;
        }

        return mPlateRecogniseStatus;
    }

    /**
     * scr:DivideCharに設定された文字を返す。<br>
     * @return
     */
    char getDivideChar(){
        return mDivideChar;
    }

    /**
     * scr:TerminateCharに設定された文字を返す。<br>
     * @return
     */
    char getTerminateChar(){
        return mTerminateChar;
    }

    /**
     * scr:NoDetectiveConditionに設定された値を返す。<br>
     * @return
     */
    int getNoDetectiveCondition(){
        return mNoDetectiveCondition;
    }

    /**
     * ホットフォルダに新しいカラーコードを割り当てて返す。<br>
     * @return
     */
    String getNewColorCode(){
        String str = null;
        // Example: a highest code of 3 gives "S4", and a highest code of 99 gives null; the code
        // is not reserved until addColorSetting receives it and raises mMaxSpotCode.
        if(mMaxSpotCode < 99){
            str = "S" + String.valueOf(mMaxSpotCode + 1);
        }
        return str;
    }

    /**
     * ファイル名の先頭が比較文字に一致するカラー設定を返す（大文字小文字を区別しない）。<br>
     * @param fileName
     * @return 一致しない場合はnull
     */
    ColorSetting getColorSetting(String fileName){
        // Both sides are lower-cased, so "Cyan_01.tif" matches a compare string "cy"; the first
        // match in pool order wins, so an earlier "c" would take precedence over a later "cy".
        String lowerName = fileName.toLowerCase();
        for(Iterator i = mColorPool.iterator(); i.hasNext();){
            ColorSetting colorSetting = (ColorSetting)i.next();
            if(lowerName.startsWith(colorSetting.getCompareChar().toLowerCase())){
                return colorSetting;
            }
        }
        return null;
    }

    /**
     * カラー設定用クラス<br>
     */
    class ColorSetting{
        /**
         * An inner class that holds one colour's name, compare string, code and order; every field
         * is set once in the constructor and only read afterwards.
         */
        private String mColorName;
        private String mCompareChar;
        private String mColorCode;
        private int mOrder;

        /**
         * コンストラクタ <br>
         * @param colorName
         * @param compareChar
         * @param colorCode
         * @param order
         */
        ColorSetting(String colorName, String compareChar, String colorCode, int order){
            mColorName = colorName;
            mCompareChar = compareChar;
            mColorCode = colorCode;
            mOrder = order;
        }

        /**
         * カラー名<br>
         * @return
         */
        String getColorName(){
            return mColorName;
        }

        /**
         * カラー比較文字<br>
         * @return
         */
        String getCompareChar(){
            return mCompareChar;
        }

        /**
         * カラーコード<br>
         * @return
         */
        String getColorCode(){
            return mColorCode;
        }

        /**
         * カラー順番値<br>
         * @return
         */
        int getOrder(){
            return mOrder;
        }
    }

    /**
     * ホットフォルダに新しいカラー生成設定を行う。<br>
     * @param colorName
     * @param compareChar
     * @param colorCode
     */
    ColorSetting addColorSetting(String colorName, String compareChar, String colorCode){

            //新しい色設定
            int order = mColorPool.size() + 1;

            // The order number is the pool size plus one; for example, with 3 colours already in
            // the pool the new colour gets 4.
            ColorSetting colorSetting = new ColorSetting(colorName, compareChar, colorCode, order);
            mColorPool.add(colorSetting);
            // The colour is queued here until update() appends it to the JDF lists and saves the
            // template.
            mUnsavedColorSettings.add(colorSetting);

            //最大Colorcode
            String ccode = colorCode;
            // The code is checked for the "S<n>" form in the same way as in load, but a parse
            // failure here is printed rather than logged.
            if(ccode.length() > 1 && ccode.charAt(0) == 'S'){
                try{
                    int i = Integer.parseInt(ccode.substring(1));
                    if(i > mMaxSpotCode) {
                        mMaxSpotCode = i;
                    }
                }catch(NumberFormatException e){
                    e.printStackTrace();
                }
            }

            return colorSetting;
    }

    /**
     * 機能拡張版のライセンス状態をチェックし<br>
     * 束ね情報の状態を返す<br>
     * @return
     */
    boolean getLinkStatus(){
        // Uses the same licence check as getPlateRecogniseStatus; without the "OP-DOTTIFF_BIND"
        // right it returns false.
        RapiAccessor accessor = RapiAccessorHolder.get();
        if(accessor == null || !accessor.hasRapi("OP-DOTTIFF_BIND")){
            if(mLinkStatus){
                LoggerHolder.getLogger().warning(new LogMessage("Has not been licensed to bind. ", "getLinkStatus()", CLASS));
            }
            return false;
        }

        return mLinkStatus;
    }

//    ***********************************************
//    Link情報　設定値
//    ***********************************************
    /**
     * scr:MixedFileNameの設定を返す。<br>
     * @return
     */
    boolean getMixedFileName(){
        return mMixedFileName;
    }

    /**
     * 束ね条件にファイル数が設定されているかを返す。<br>
     * @return
     */
    boolean getLinkConditionNumOfFile(){
        return mLinkConditionNumOfFile;
    }

    /**
     * 束ね条件にタイムアウトが設定されているかを返す。<br>
     * @return
     */
    boolean getLinkConditionTimeOut(){
        return mLinkConditionTimeOut;
    }

    /**
     * タイムアウトを実行してエラーにするかチェックする<br>
     * @return
     */
    boolean getTimeOutErr(){
        return mTimeOutErr;
    }

    /**
     * ファイル数設定を返す<br>
     * @return
     */
    int getNumOfFile(){
        // Returns 0 when the link section is disabled, the value is missing or it could not be
        // parsed.
        return mNumOfFile;
    }

    /**
     * タイムアウト時間(s)を返す<br>
     * @return
     */
    int getTimeOutSec(){
        // Returns 1 when the link section is disabled, the value is missing or it could not be
        // parsed.
        return mTimeOutSec;
    }


    /**
     * Used as the class-name part of every log message in this class.
     */
    private static final String CLASS = "HotFolderSetting";

//    ***********************************************
//    JDF 設定条件
//    ***********************************************
    private static final String CONDITION_OUTPUT = "scr:Output";
    /**
     * These three strings are the scr:NoDetectiveCondition values that load maps to the int
     * constants at the bottom of the class.
     */
    private static final String CONDITION_OUTPUTWADD = "scr:OutputwAdd";
    private static final String CONDITION_ERROR = "scr:Error";
    /**
     * Matched exactly and case-sensitively, so "true" does not count as set.
     */
    private static final String CHOICESAMEFILENAME_TRUE = "True";
    private static final String CHOICESAMEFILENAME_FALSE = "False";
    /**
     * These are the scr:LinkCondition values that load maps to the two link-condition flags.
     */
    public static final String CHOICESVALUE_FILENUM = "scr:FileNum";
    public static final String CHOICESVALUE_TIMEOUT = "scr:TimeOut";
    public static final String CHOICESVALUE_FILENUM_TIMEOUT = "scr:FileNum+TimeOut";
    /**
     * Only this exact string turns on the timeout-error flag.
     */
    private static final String ERRORTIMEOUT_TRUE = "True";
    private static final String ERRORTIMEOUT_FALSE = "False";

    /**
     * load never compares against this value; any status other than STATUS_AVAILABLE leaves its
     * section disabled.
     */
    public static final String STATUS_UNAVAILABLE = "UnAvailable";
    public static final String STATUS_AVAILABLE = "Available";
    /**
     * The density string written for every colour added through update().
     */
    public static final String DEFAULT_CMYK_COLOR_DENSITY = "0.0 0.0 0.0 0.5";

//    ***********************************************
//    不検知時の指定
//    ***********************************************
    public final static int NO_DETECTIVE_CONDITION_OUTPUT = 1;
    /**
     * These are the values that getNoDetectiveCondition returns; 1 is the default.
     */
    public final static int NO_DETECTIVE_CONDITION_OUTPUTWADD = 2;
    public final static int NO_DETECTIVE_CONDITION_ERROR = 3;

}
