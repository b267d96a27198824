/*
 * Collects the values for a PJTF %%StringOfInformation section (job name, folder number, face,
 * identity attribute, collation-mark title and an optional table of simple accessories) and writes
 * them as a header line followed by key: "value" lines. Page numbers given to the constructor are
 * stored sorted and without duplicates, and they take part in equality and hashing. toString runs
 * exportTo against a StringWriter, so it returns exactly the text exportTo writes. The nested
 * SimpleAcsTable holds up to ten strings and writes one numbered line for each non-null slot.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * StringOfInformationクラスは、PJTFの%%StringOfInformation部に出力する情報を管理するクラスです。
 */
public class StringOfInformation {
    /*
     * %%StringOfInformation部に出力するキーをリテラルで格納します。
     */

    private static final String KEY_COLLATION_MARK_TITLE = "**CollationMarkTitle";
    /**
     * Every line after the header is a key, SEPARATOR, then the value in double quotes; for
     * example, folder 3 gives **FolderNo: "3".
     */
    private static final String PJTF_HEADER = "%%StringOfInformation";
    private static final String PJTF_FOOTER = "";
    private static final String SEPARATOR = ": ";
    private static final String KEY_JOB_NAME = "**JobName";
    private static final String KEY_FOLDER_NO = "**FolderNo";
    private static final String KEY_FACE = "**Face";
    private static final String KEY_PAGE_NO = "**PageNo";
    private static final String KEY_IDENTYTY_ATTRIBUTE = "**IdentityAttribute";
    private static final int HASH_INIT = 17;
    private static final int HASH_MULTIPLIER = 37;
    
    private String mJobName;
    private int mFolderNo;
    private boolean mIsFront;
    /**
     * Sorted, duplicate-free page numbers; null only after the empty constructor.
     */
    private int[] mPageNums = null;
    private String mIdentityAttribute;
    private String mCollationMarkTitle;
    /**
     * Optional; when it is null, exportTo writes no accessory lines.
     */
    private SimpleAcsTable mSimpleAcsTable;
  
    public StringOfInformation(){
    }
    /**
     * インスタンスを初期化するコンストラクタです。
     * 
     * @param jobName ジョブ名
     * @param folderNo 折り番号
     * @param isFront 表面フラグ
     * @param pageNums ページ番号の配列（重複を除き昇順に保持します）
     * @param collationMarkTitle CollationMarkTitleキーの値
     * @param simpleAcsTable 簡易アクセサリの表
     * @param identityAttribute IdentityAttributeキーの値
     */
    public StringOfInformation(String jobName,
                               int folderNo,
                               boolean isFront,
                               int[] pageNums,
                               String collationMarkTitle,
                               SimpleAcsTable simpleAcsTable,
                               String identityAttribute) {
        mJobName = jobName;
        mFolderNo = folderNo;
        mIsFront = isFront;
        // Normalises the page numbers through a TreeSet; a null array throws NullPointerException
        // here.
        readPageNoArray(pageNums);
        mCollationMarkTitle = collationMarkTitle;
        mSimpleAcsTable = simpleAcsTable;
        mIdentityAttribute = identityAttribute;
    }
    
    
    
    private void readPageNoArray(int[] pageNums){
        // The TreeSet sorts the boxed values in ascending order and drops repeats, so {5, 3, 5, 1}
        // becomes [1, 3, 5]; an empty input leaves an empty array.
        Set setPgNums = new TreeSet();
        int length = pageNums.length;
        for(int i=0;i<length;i++){
            setPgNums.add(new Integer(pageNums[i]));
        }
        // Sized after duplicates are removed, so the iterator fills it exactly.
        mPageNums = new int[setPgNums.size()];
        Iterator it = setPgNums.iterator();
        int index = 0 ;
        while(it.hasNext()){
            mPageNums[index++] = ((Integer)it.next()).intValue();
        }
    }
    
    /**
     * コピーコンストラクタ
     * @param information コピー元インスタンス
     */
    public StringOfInformation(StringOfInformation information) {
        // Sends the source's page numbers through readPageNoArray again, giving the copy its own
        // array, while the strings and the SimpleAcsTable are shared. The source must have page
        // numbers, which the empty constructor does not set.
        this(information.mJobName, information.mFolderNo, information.mIsFront, information.mPageNums,
             information.mCollationMarkTitle, information.mSimpleAcsTable,information.mIdentityAttribute);
    }

    /**
     * インスタンスのフィールド情報をPJTF形式で出力します。<br>
     * 
     * @param    bw PJTF形式の出力ライタ
     */
    public void exportTo(BufferedWriter bw) throws IOException {
        // Each key goes on its own line through newLine, so line endings follow the platform
        // separator.
        bw.write(PJTF_HEADER);
        bw.newLine();
        // String concatenation writes a null job name as the text null inside the quotes.
        bw.write(KEY_JOB_NAME+SEPARATOR + "\""+mJobName+"\"");
        bw.newLine();
        bw.write(KEY_FOLDER_NO+SEPARATOR +"\""+ mFolderNo + "\"");
        bw.newLine();
        // Face is written as 0 for the front and 1 for the back.
        bw.write(KEY_FACE+SEPARATOR +"\""+ (mIsFront?0:1) + "\"");
        bw.newLine();
        // PageNo is always written with an empty value; the held page numbers are not written.
        bw.write(KEY_PAGE_NO+SEPARATOR +"\"\"");
        bw.newLine();
        // The identity and collation lines appear only when their values are set; a null value
        // omits the whole line.
        if(mIdentityAttribute != null){
            bw.write(KEY_IDENTYTY_ATTRIBUTE+SEPARATOR +"\""+ mIdentityAttribute + "\"");
            bw.newLine();
        }
        if(mCollationMarkTitle != null){
            bw.write(KEY_COLLATION_MARK_TITLE+SEPARATOR +"\""+ mCollationMarkTitle + "\"");
            bw.newLine();
        }
        if(mSimpleAcsTable != null){
            mSimpleAcsTable.exportTo(bw);
        }
        bw.write(PJTF_FOOTER);
        // Flushing pushes the buffered text through, which lets toString read it from the
        // underlying StringWriter.
        bw.flush();
    }



    /**
     * インスタンスのフィールド情報の等値判定を行います。<br>
     * 該当のインスタンスの各フィールドの値をすべて比較します。
     * 保持しているSimpleAcsTableなどはequalsメソッドを呼んで判定します。
     * 
     * @param    o 比較対象のインスタンス
     * @return true: 等値, false: 非等値
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StringOfInformation)) {
            return false;
        }
        // Each object field is compared in a null-tolerant way: the same reference (including both
        // null), or equals called on the other side. Page numbers are compared element by element,
        // which matches sets because both arrays are sorted and deduplicated.
        StringOfInformation other = (StringOfInformation)o;
        
        /* all values must be equal */
        return
          (other.mFolderNo == mFolderNo
           && other.mIsFront == mIsFront
           && (other.mPageNums == mPageNums || Arrays.equals(other.mPageNums,mPageNums))
           && (other.mJobName == mJobName || (other.mJobName != null && other.mJobName.equals(mJobName)))
           && (other.mCollationMarkTitle == mCollationMarkTitle || (other.mCollationMarkTitle != null && other.mCollationMarkTitle.equals(mCollationMarkTitle)))
           && (other.mSimpleAcsTable == mSimpleAcsTable || (other.mSimpleAcsTable != null && other.mSimpleAcsTable.equals(mSimpleAcsTable)))
           && (other.mIdentityAttribute == mIdentityAttribute || (other.mIdentityAttribute != null && other.mIdentityAttribute.equals(mIdentityAttribute)))
           );
    
    }

    /**
     * 本インスタンスに対しハッシュコードを計算します。<br>
     * 各フィールドのハッシュ値を順に乗数を掛けて加算します。
     * 
     * @return ハッシュコード
     */
    public int hashCode() {
        // Folds the fields in a fixed order using 17 and 37, with null fields counting as 0 and
        // the face as 0 or 1, then adds each page number in sorted order, so equal page sets give
        // equal hashes.
        int hash = HASH_INIT;
        hash = HASH_MULTIPLIER*hash + (mJobName==null?0:mJobName.hashCode());
        hash = HASH_MULTIPLIER*hash + mFolderNo;
        hash = HASH_MULTIPLIER*hash + (mIsFront?0:1);
        hash = HASH_MULTIPLIER*hash + (mSimpleAcsTable==null?0:mSimpleAcsTable.hashCode());
        hash = HASH_MULTIPLIER*hash + (mCollationMarkTitle==null?0:mCollationMarkTitle.hashCode());
        hash = HASH_MULTIPLIER*hash + (mIdentityAttribute==null?0:mIdentityAttribute.hashCode());
        for(int i =0;i<mPageNums.length;i++){
            hash = HASH_MULTIPLIER*hash + mPageNums[i];
        }
        
        return hash;
    }
    /**
     * 本インスタンスのフィールドの内容をPJTF形式の文字列にして返します。<br>
     * 
     * @return フィールドを含んだ文字列。出力に失敗した場合はnull
     */
    public String toString() {
        // Writes through exportTo into memory; on IOException it prints the stack trace and
        // returns null.
        StringWriter w = new StringWriter();
        BufferedWriter bw = new BufferedWriter(w);
        String ret = null;
        try {
            exportTo(bw);
            ret = w.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }
    public int getFolderNo(){
        return mFolderNo ;
    }
    public boolean isFront(){
        return mIsFront;
    }
    public String getJobName(){
        return mJobName;
    }
    public int[] getMPageNums(){
        // Returns a clone, so callers cannot change the stored, sorted array.
        return mPageNums.clone();
    }
    public String getCollationMarkTitle() {
        return mCollationMarkTitle;
    }
    public SimpleAcsTable getSimpleAcsTable() {
        return mSimpleAcsTable;
    }
    public String getIdentityAttribute() {
        return mIdentityAttribute;
    }
    public void setIdentityAttribute(String identityAttr) {
        // Can replace or clear the attribute after construction; null removes its line from
        // exportTo.
        mIdentityAttribute = identityAttr;
    }

    /*
     * 最大10個の文字列を保持する簡易アクセサリの表です。
     */
    public static class  SimpleAcsTable{  
        public static final int MAX_ELEMENT_NUM = 10;

        /**
         * Ten slots as created; unused slots stay null and are skipped on output.
         */
        String[]    mSimpleAcs = new String[MAX_ELEMENT_NUM];
        /**
         * Formats slot numbers with two digits, so 1 becomes 01 and 10 stays 10.
         */
        private static NumberFormat sIDForm = new DecimalFormat("00");

        SimpleAcsTable(String[] inTable){
            // Copies at most ten entries: the constructor drops any extras, while valueOf rejects
            // a longer array before calling it.
            int length = Math.min(MAX_ELEMENT_NUM,inTable.length);
            for(int i=0;i<length;i++){
                mSimpleAcs[i] = inTable[i];
            }
        }

        /**
         * A null array gives a null table, and the owner's exportTo then writes no accessory
         * lines.
         */
        public static SimpleAcsTable valueOf(String[] inTable){
            if(inTable == null) return null;
            if(inTable.length > MAX_ELEMENT_NUM){
                throw new IllegalArgumentException("inTable has too many elements: inTable.length ="+Integer.toString(inTable.length));
            }
            return new SimpleAcsTable(inTable);
        }

        private String pjtfStr(int idx){
            StringBuilder sb = new StringBuilder();
            // Slots are numbered from 1, so slot 0 holding A gives **SimpleAccessory-01: "A". Null
            // slots keep their numbers unused, so filled slots 0 and 2 give -01 and -03.
            sb.append("**SimpleAccessory-").append(sIDForm.format(idx+1)).append(": ").append("\"").append(mSimpleAcs[idx]).append("\"");
            return sb.toString();
        }

        public String toString(){
            StringBuffer sb = new StringBuffer();
            // Produces the same lines as exportTo, but joins them with a newline character instead
            // of the platform line separator.
            for(int i=0;i<mSimpleAcs.length;i++){
                if(mSimpleAcs[i] != null){
                    sb.append(pjtfStr(i));
                    sb.append('\n');
                }
            }
            return sb.toString();
        }
        
        public void exportTo(BufferedWriter bw) throws IOException{
            for(int i=0;i<mSimpleAcs.length;i++){
                if(mSimpleAcs[i] != null){
                    bw.write(pjtfStr(i));
                    bw.newLine();
                }
            }
            bw.flush();
        }
        public boolean equals(Object o){
            if(o == this){
                return true;
            }
            if(!(o instanceof SimpleAcsTable)){
                return false;
            }
            SimpleAcsTable sat = (SimpleAcsTable) o;
            // Compares all slots in order, nulls included, so an entry's position matters as well
            // as its text.
            return Arrays.equals(sat.mSimpleAcs,this.mSimpleAcs);
        }
        
        public int hashCode(){
            int hash = HASH_INIT;
            for(int i=0;i<mSimpleAcs.length;i++){
                // Null slots count as 0; folding by position keeps the hash consistent with
                // equals.
                hash = HASH_MULTIPLIER*hash + (mSimpleAcs[i] == null ? 0 : mSimpleAcs[i].hashCode());
            }
            return hash;
        }

        public int getSimpleAcsFieldNum(){
            // Returns the array length (ten as created), whether or not the slots are filled.
            return mSimpleAcs.length;
        }
        public String getSimpleAcsField(int idx){
            // Returns null for an empty slot; an index outside the array throws
            // ArrayIndexOutOfBoundsException.
            return mSimpleAcs[idx];
        }

    }
}
