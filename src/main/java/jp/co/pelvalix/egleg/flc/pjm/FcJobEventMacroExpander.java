/*
 * Turns a process-job event into the strings that replace individual macros in a command template,
 * one getter per macro, each with a fixed fallback when the event or the field it reads is
 * missing. Identifiers (%i, %o) fall back to "0". Names (%h, %n) have embedded double quotes
 * removed and are then wrapped with addDoubleQuotes. Error-ID lists (%e, %E) are joined into one
 * CSV line with the trailing line separator removed. %r and %a depend on the event type, and the
 * getters hold no state besides the event given at construction, so repeated calls give the same
 * result.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobEvent;
import jp.co.pelvalix.egleg.utility.event.EventIDEncoder;
import jp.co.pelvalix.swc.util.CSVStringMaker;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * <p>クラス名：FcJobEventMacroExpander</p>
 */
public class FcJobEventMacroExpander extends FcEventMacroExpander{

    /** クラス名 */
    private static final String CLASS_NAME = "FcEventMacroExpander";

    /** イベント */
    private ProcJobEvent mProcJobEvent;
    //---------------------------------------------------------------------*/
    /**
     * コンストラクタ
     * @param inProcJobEvent jp.co.pelvalix.egleg.cfw.chef.ProcJobEvent イベント
     */
    public FcJobEventMacroExpander(ProcJobEvent inProcJobEvent){
        // The event may be null; every getter here checks for that and returns its fallback.
        mProcJobEvent = inProcJobEvent;
    }
    //---------------------------------------------------------------------*/
    /**
     * マクロ %i の対応する文字列を返す。
     * @return String プロセスIDの文字列表現。
     */
    protected String getIMacroString(){
        // Both a null and an empty ID give "0", so the macro never expands to an empty string.
        String result = "0";

        //*--- FLW 1 plocJobEventがnullの場合、getProcJobIDが存在しない場合、ブランクの場合、0を返す。 --*/
        if(mProcJobEvent == null ||
            mProcJobEvent.getProcJobID() == null ||
            mProcJobEvent.getProcJobID().equals("")){
            return result;
        }
        //---------------------------------------------------------------------*/
        //*--- FLW 2 getProcJobIDを取得する。 ----------------------------------
        result = mProcJobEvent.getProcJobID();
        //---------------------------------------------------------------------*/
        //*--- FLW 3 返す。 ----------------------------------------------------
        return(result);
        //---------------------------------------------------------------------*/
    }
    //---------------------------------------------------------------------*/
    /**
     * マクロ %h の対応する文字列を返す。
     * @return String プリンタ名（ホットフォルダ名）の文字列表現。
     */
    protected String getHMacroString(){
        // The fallback is returned unquoted when the event is null but quoted when only the name
        // is null, so the two cases expand differently.
        String result = "UNKNOWN_HOTFOLDER";
        String tmpStr = null;

        //*--- FLW 1 plocJobEventがnullの場合、result を返す。--*/
        if(mProcJobEvent == null){
            return result;
        }
        //---------------------------------------------------------------------*/
        //*--- FLW 2 getProcJobNameを取得する。 ----------------------------------
        tmpStr = mProcJobEvent.getProcJobName();
        //---------------------------------------------------------------------*/
        //*--- FLW 3 tmpStrがnullの場合、プリンタ名をダブルコーテーションで囲んで返す。 -*/
        if(tmpStr == null){
            return (addDoubleQuotes(result));
        }
        //---------------------------------------------------------------------*/
        //*--- FLW 4 tmpStrをダブルコーテーションで囲んで返す。 --------------------------
        return (addDoubleQuotes(removeQuoteCharacters(tmpStr)));
        //---------------------------------------------------------------------*/
    }
    //---------------------------------------------------------------------*/
    /**
     * マクロ %r の対応する文字列を返す。
     * @return String プロセスジョブのリターン値の文字列表現。
     * 0：上記以外
     * 1：EVENT_ABORT_PROC_JOB
     * 2：EVENT_CANCEL_PROC_JOB
     */
    protected String getRMacroString(){
        //*--- FLW 1 result を"0"で初期化する。 ------------------------------
        String result = "0";
        //---------------------------------------------------------------------*/
        //*--- FLW 2 plocJobEventがnullの場合、result を返す。--*/
        if(mProcJobEvent == null){
            return result;
        }
        //---------------------------------------------------------------------*/
        try{
            // Only abort (3) gives "1" and cancel (6) gives "2"; every other type, including
            // completion (2), keeps "0".
            switch (mProcJobEvent.getEventType()){
                //*--- FLW 3 Event.EVENT_ABORT_PROC_JOB　の場合、 --*/
                case 3:
                  //*--- FLW 4 result = "1" にする。 -------------------------------
            	  result = "1";
                  break;
                //---------------------------------------------------------------------*/
                //*--- FLW 5 Event.EVENT_CANCEL_PROC_JOB　の場合、 --*/
                case 6:
                  //*--- FLW 6 result = "2" にする。 -------------------------------
            	    result = "2";
                  break;
                  //---------------------------------------------------------------------*/
                default:
                    break;
            }
          //---------------------------------------------------------------------*/
        }
        //throwされた例外をcatchする。
        catch (Exception e){
          //*--- FLW 7 エラーログを出す。 --*/
        	LoggerHolder.getLogger().warning(
                    new LogMessage("failed get %r macro string. e : " + e,
                                    "getRMacroString()",
                                    CLASS_NAME)
                );
          //---------------------------------------------------------------------*/
        }
        //*--- FLW 7 resultを返す。ただしresultがnullの場合は"0"を、 ------------
          return(result == null ? "0" : result );
        //---------------------------------------------------------------------*/
    }
    //---------------------------------------------------------------------*/
    /**
     * マクロ %e の対応する文字列を返す。
     * @return String ジョブチケットで設定されたエラーIDをコード(1文字)に変換してCSV形式にした文字列表現。
     */
    protected String getLowerEMacroString(){
        String result = null;

        //*--- FLW 1　to encode errorIDs --------------------------------------
        if (mProcJobEvent == null || mProcJobEvent.getErrorIDs() == null) {
            // A null event or a null ID list gives "0".
            return "0";
        }
        try {
            // IDs are converted by EventIDEncoder before joining; the conversion and the CSV join
            // both sit inside the try, so any exception leaves result null and the final return
            // yields "0".
            String[] errorIDs =
                    EventIDEncoder.encode((String[])mProcJobEvent.getErrorIDs().toArray(new String[0]));
            // An empty array or a blank first entry gives "0"; blank entries after the first are
            // kept and appear as empty CSV fields.
            if (errorIDs == null || errorIDs.length == 0 || errorIDs[0].trim().equals("")) {
                return "0";
            }
            //*--- FLW 3　CSVLineを生成する ----
            result = CSVStringMaker.makeCSVLine(errorIDs);
            //*--- FLW 3-1　resultから末尾のLINE SEPARATORを削除する ----
            result = removeLineSeparator(result);
        }
        catch (Exception e) {
        }
        //---------------------------------------------------------------------*/
        return (result == null ? "0" : result);
    }

    /**
     * マクロ %E の対応する文字列を返す。
     * @return String エラーIDのリストをCSV形式にした文字列。nullではない。
     */
    protected String getEMacroString(){
        String result = null;

        //*--- FLW 1　errorIDsを取得する --------------------------------------
        if (mProcJobEvent == null || mProcJobEvent.getErrorIDs() == null) {
            return "0";
        }
        try {
            // Unlike the lower-case variant, the raw IDs go into the CSV line without encoding;
            // the same null, empty and blank-first checks and the "0" fallback apply.
            String[] errorIDs =
                    (String[])mProcJobEvent.getErrorIDs().toArray(new String[0]);
            if (errorIDs == null || errorIDs.length == 0 || errorIDs[0].trim().equals("")) {
                return "0";
            }
            //*--- FLW 3　CSVLineを生成する ----
            result = CSVStringMaker.makeCSVLine(errorIDs);
            //*--- FLW 3-1　resultから末尾のLINE SEPARATORを削除する ----
            result = removeLineSeparator(result);
        }
        catch (Exception e) {
            //なにもしない
        }
        //---------------------------------------------------------------------*/
        return (result == null ? "0" : result);
    }

    // 文字列中のダブルコーテーションを取り除く
    private String removeQuoteCharacters(String inStr) {
        // Removes every double-quote character, for example ab"c"d becomes abcd, so the returned
        // text contains no quotes of its own.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < inStr.length(); i++) {
            char c = inStr.charAt(i);
            if (c != '"') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private String removeLineSeparator(String outStr) {
        // Only one trailing platform line separator is removed: on Windows "A,B\r\n" becomes
        // "A,B", and text that does not end with the separator is returned unchanged.
        if (outStr.endsWith(System.getProperty("line.separator"))) {
            outStr =
                    outStr.substring(0, outStr.lastIndexOf(System.getProperty("line.separator")));
        }
        return outStr;
    }

    //---------------------------------------------------------------------*/
    /**
     * マクロ %a の対応する文字列を返す。
     * @return String UNC(Universal Naming Convention)のディレクトリ名の文字列表現。
     */
    protected String getAMacroString(){
        //*--- FLW 1 result をUNKNOWN_MACROで初期化する。 --------------------
        String result = "UNKNOWN_MACRO";
        //---------------------------------------------------------------------*/
        //*--- FLW 2 plocJobEventがnullの場合、result を返す。--*/
        if(mProcJobEvent == null){
            return result;
        }
        //---------------------------------------------------------------------*/
        try{
            // The UNC is read only for completion (2), cancel (6) and abort (3); other types keep
            // UNKNOWN_MACRO. A null UNC also gives UNKNOWN_MACRO, and quotes are removed from the
            // UNC, but it is not wrapped in quotes.
            switch (mProcJobEvent.getEventType()){
                //*--- FLW 3 Event.EVENT_COMPLETE_PROC_JOB　の場合、 --*/
                case 2:
                //*--- FLW 5-1 Event.EVENT_CANCEL_PROC_JOB　の場合、 --*/
                case 6:
                //*--- FLW 5-2 Event.EVENT_ABORT_PROC_JOB　の場合、 --*/
                case 3:
                    //*--- FLW 4 UNCを取得する。 -------------------------------
                    result = mProcJobEvent.getUNC();
                    break;
                    //---------------------------------------------------------------------*/
                default:
                    break;
            }
          //---------------------------------------------------------------------*/
        }
        //throwされた例外をcatchする。
        catch (Exception e){
          //*--- FLW 5 エラーログを出す。 --*/
          LoggerHolder.getLogger().warning(
                  new LogMessage("failed get %a macro string. e : " + e,
                                  "getAMacroString()",
                                  CLASS_NAME)
              );
          //---------------------------------------------------------------------*/
        }
        //*--- FLW 6 resultを返す。ただしresultがnullの場合は、UNKNOWN_MACROを返す。 -----
          return (result == null ? "UNKNOWN_MACRO" : removeQuoteCharacters(result));
        //---------------------------------------------------------------------*/
    }
    //---------------------------------------------------------------------*/
    /**
     * マクロ %n の対応する文字列を返す。
     * @return String シンボリック名の文字列表現。
     */
    protected String getNMacroString(){
        //*--- FLW 1 result をUNKNOWN_FILEで初期化する。 --------------------
        String result = "UNKNOWN_FILE";
        String tmpStr = null;
        //---------------------------------------------------------------------*/
        //*--- FLW 2 plocJobEventがnullの場合、result を返す。--*/
        if(mProcJobEvent == null){
            // The null-event case returns the fallback unquoted; a null file name below returns it
            // quoted, as with %h.
            return result;
        }
        //---------------------------------------------------------------------*/
        //*--- FLW 3 getSymbolicalFileNameを取得する。 --------------------------
        tmpStr = mProcJobEvent.getSymbolicalFileName();
        //---------------------------------------------------------------------*/
        //*--- FLW 4 tmpStrがnullの場合、result をダブルコーテーションで囲って返す。 -*/
        if(tmpStr == null){
            return(addDoubleQuotes(result));
        }
        //---------------------------------------------------------------------*/
        //*--- FLW 5 tmpStrをダブルコーテーションで囲んで返す。 -----
          return(addDoubleQuotes(removeQuoteCharacters(tmpStr)));
        //---------------------------------------------------------------------*/
    }
    //---------------------------------------------------------------------*/
    /**
     * マクロ %n の対応する文字列の拡張子を外した文字列を返す。
     * {@link FcJobEventMacroExpander#getNMacroString()} が返す文字列の拡張子を除去した文字列。
     * @return String マクロ %n の対応する文字列の拡張子を外した文字列
     */
    protected String getLowerNMacroString() {
        //*--- FLW 1 resultを"UNKNOWN_FILE"で初期化する。 -------------
        String result = "UNKNOWN_FILE";
        //---------------------------------------------------------------------*/
        //*--- FLW 2 tmpStr にダブルコーテーションの無いシンボリック名を取得する。 --------
        String tmpStr = removeDoubleQuotes(getNMacroString());
        //---------------------------------------------------------------------*/
        //*--- FLW 3 tmpStrが"UNKNOWN_FILE"の場合、resultを返す。 -------------
        if (tmpStr.equals(result)) {
            // A null event and a null file name both reduce to UNKNOWN_FILE once
            // removeDoubleQuotes is applied, and that value is returned here without quotes.
            return result;
        }
        //---------------------------------------------------------------------*/
        //*--- FLW 4 tmpStrで最後の"."のindexを取得する。 --*/
        int index = tmpStr.lastIndexOf(".");
        //---------------------------------------------------------------------*/
        //*--- FLW 5 indexが"-1"の場合、tmpStr をダブルコーテーションで囲んで返す。 -*/
        if (index == -1) {
            // Without a dot the whole name is returned quoted; with one, only the text from the
            // last dot on is cut, so report.v2.pdf gives "report.v2" and .cfg gives an empty
            // quoted string.
            return(addDoubleQuotes(tmpStr));
        }
        //---------------------------------------------------------------------*/
        //*--- FLW 6 tmpStrから拡張子を除いてダブルコーテーションで囲んで返す。 -----
        return(addDoubleQuotes(tmpStr.substring(0, index)));
        //---------------------------------------------------------------------*/
    }
    //---------------------------------------------------------------------*/
    /**
     * マクロ %o の対応する文字列を返す。
     * @return String ジョブオーダのIDの文字列表現。
     */
    protected String getOMacroString(){
        // A null event, a null job order ID and an empty one all give "0".
        String result = "0";

        //*--- FLW 1 plocJobEventがnullの場合、getJobOrderIDが存在しない場合、ブランクの場合、0を返す。 --*/
        if(mProcJobEvent == null ||
            mProcJobEvent.getJobOrderID() == null ||
            mProcJobEvent.getJobOrderID().equals("")){
            return result;
        }
        //---------------------------------------------------------------------*/
        //*--- FLW 2 getJobOrderIDを取得する。 ----------------------------------
        result = mProcJobEvent.getJobOrderID();
        //---------------------------------------------------------------------*/
        //*--- FLW 3 返す。 ----------------------------------------------------
          return(result);
        //---------------------------------------------------------------------*/
    }

}
