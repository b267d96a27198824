/*
 * Holds comment-macro settings: a 1-origin signature number, a collation string and up to ten
 * simple accessory texts. The params constructor reads them from the TextVariable of the expansion
 * parameters, and exportToJDF builds a new TextVariable from them. The sheet index offset is
 * 0-origin in the JDF and 1-origin here, and field IDs "1" to "10" map to array slots 0 to 9.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import jp.co.pelvalix.egleg.imposition.TextVariableInfo;
import jp.co.pelvalix.egleg.ticket.impif.MacroExpansionParams;
import jp.co.pelvalix.egleg.ticket.impif.SimpleAccessoryField;
import jp.co.pelvalix.egleg.ticket.impif.TextVariable;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfSimpleAccessoryField;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfTextVariable;

/**
 * ＳｉｍｐｌｅＡｃｓｔｅｘｔ用ワークです。
 */
public class CommentMacro implements TextVariableInfo {
    
    /** シグネチャ番号を示します。  */
    private Integer mSigIndex       = null;
    /** 背折り文字列を示します。  */
    private String mCollation      = null;
    /** シンプルテキストを示します。0〜9は各フィールドのデータが格納されます。  */
    private String[] mSimpleText    = new String[10];


    /**
     * インスタンスを生成します。
     * <p>
     * 各プロパティに任意の値を設定してください。
     * </p>
     * <p>
     * CommentMacroが保持する文字列の改行、余分なスペースは存在しない事とし、
     * 処理しません。
     * </p>
     * 
     */
    public CommentMacro() {
        
    }//CommentMacro
    
    /**
     * 展開パラメータよりコメントマクロオブジェクトを生成します。
     * <p>
     * JDF展開パラメータよりコメントマクロ設定を生成します。
     * テキスト変数が設定されていない場合、単純アクセサリーフィールドが
     * 存在しない場合は、コメントマクロは設定されません。
     * </p>
     * <p>
     * CommentMacroが保持する文字列の改行、余分なスペースは存在しない事とし、
     * 処理しません。
     * </p>
     * @param pParams 展開パラメータ
     */
    public CommentMacro(MacroExpansionParams pParams) {
        // pParams must not be null, since its text variable is read directly.
        readFromJDF(pParams);
    }//CommentMacro
 
    
    /**
     * JDFよりコメントマクロ設定を読み込みます。
     * @param pParams 展開パラメータ
     */
    private void readFromJDF(MacroExpansionParams pParams) {
        
        //テキストバァリアブルの取得
        TextVariable text = pParams.getTextVariable();
        if(text == null) {
            // Without a text variable every setting stays null.
            return;
        }
        
        // 1オリジンに変換
        if(text.getSheetIndexOffset() != null) {
            // An offset of 0 becomes signature number 1.
            mSigIndex = new Integer(text.getSheetIndexOffset().intValue() + 1);
        }
        mCollation   = text.getCollationField();
        
        SimpleAccessoryField[] sac = text.getSimpleAccessoryField();
        
        // Assumes the accessory field array is present whenever a text variable exists.
        for(int i = 0; i < sac.length; i++) {
            
            // Field ID "3" goes to slot 2; a non-numeric ID throws NumberFormatException and an ID
            // outside 1 to 10 throws ArrayIndexOutOfBoundsException.
            int fld = Integer.parseInt(sac[i].getFieldID()) - 1;
            
            mSimpleText[fld] = sac[i].getReplacedText();
                
        }//i
    }//readFromJDF
    
    /**
     * コメントマクロの設定値をテキスト変数として出力します。
     * 出力する設定が無い場合はnullを返します。
     */
    public TextVariable exportToJDF() {
        TextVariable text = JdfTextVariable.create();
    
        if(mSigIndex != null) {
            // Signature number 1 is written back as offset 0.
            text.setSheetIndexOffset(new Integer(mSigIndex.intValue() - 1));                
        }
        text.setCollationField(mCollation);
        // Tracks whether any simple text was added; the loop reads slots 0 to 9, so an array
        // passed to setSimpleAcsStrings needs at least ten entries.
        boolean exist = false;
        
        // Siｍｐｌｅ
        for(int i = 0; i < 10; i++) {
            
            // 空文字列の場合も存在しない文字として取り扱う
            if(mSimpleText[i] != null && !mSimpleText[i].equals("")) {
                exist = true;
                SimpleAccessoryField sac = JdfSimpleAccessoryField.create();
                // Slot 0 becomes field ID "1".
                sac.setFieldID(Integer.toString(i + 1));
                sac.setReplacedText(mSimpleText[i]);
                text.addSimpleAccessoryField(sac);
            }
        }//i
        
        if(!exist && mSigIndex == null && mCollation == null) {
            // Null only when there is no simple text, no signature number and a null collation; a
            // non-null collation alone keeps the export.
            return null;
        }
        
        return text;
        
    }//exportToJDF
    
    /**
     * シグネチャの番号を設定します。
     * <p>番号は 1 オリジンで指定するようにして下さい。 要求に
     * よって内部で 0 オリジンに変換します。
     * @param pSigNo 番号
     */
    public void setSignatureNo(Integer pSigNo) {
        // Stored as given, so callers must pass a 1-origin value for the offset conversion to
        // hold.
        mSigIndex = pSigNo;
    }//setSignatureNo
    
    
    /**
     * シグネチャの番号を取得します。
     * @return 番号
     */
    public Integer getSignatureNo() {
        return mSigIndex;
    }//getSignatureNo
    
    /**
     * 背折り文字列を設定します。
     * @param pStrs 背折り文字列
     */
    public void setSpineMarkString(String pStrs) {
        mCollation = pStrs;
    }//setSpineMarkString
    
    /**
     * 背折り文字列を取得します。
     * @return 背折り文字列
     */
    public String getSpineMarkString() {
        return mCollation;
    }//getSpineMarkString
    
    /**
     * シンプルテキスト文字列を設定します。
     * <p>0 オリジンで文字列配列を作るようにしてください。
     * @param pStrs 文字列
     */
    public void setSimpleAcsStrings(String[] pStrs) {
        // The caller's array is kept by reference, and the getter below returns that same array.
        mSimpleText = pStrs;
    }//setSimpleAcsStrings
    
    /**
     * シンプルテキスト文字列を取得します。
     * @return 文字列
     */
    public String[] getSimpleAcsString() {
        return mSimpleText;
    }//getSimpleAcsString   
}//class CommentMacro
