/*
 * Holds the layout data for one page (type, size, offset, rotation code, clip rectangle, grid
 * position, order and control-file paths) together with a PageItem that supplies the content name,
 * content base point, separation and information text. toPjtfString turns these into one
 * comma-separated record and writes every length with five decimals. equals and hashCode compare
 * and fold the same fourteen fields. The three constructors differ in how much they set, and unset
 * fields keep null, zero or the VOID marker. The record, equality and hash methods all dereference
 * the object fields of this instance, so those fields must be filled before any of them is called.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

/**
 * PageObjectクラスは、ページ管理情報を表すクラスです。
 */
public class PageObject {
    /* constants */
    private static final String FILEPATH_VOID = "VOID";
    /**
     * Initial capacity of the record buffer in toPjtfString; a longer record makes the buffer
     * grow.
     */
    private static final int STRING_BUFFER_INIT_SIZE = 400;
    private static final String CSV_SEPARATOR = ",";
    /**
     * DecimalFormat pattern for lengths: at least one integer digit and exactly five fraction
     * digits, so 210 formats as 210.00000. toPjtfString adds a quoted comma to the pattern, so
     * each formatted value carries its own separator.
     */
    private static final String MM_VALUE_FORMAT_STRING = "#####0.00000";
    private static final String PJTF_PREFIX = "";
    /**
     * Seed and multiplier for the step-by-step accumulation in hashCode.
     */
    private static final int HASH_INIT = 17;
    private static final int HASH_MULTIPLIER = 37;

    private int mPageType;
    private DoubleXyPair mPageSize ;
    private DoubleXyPair mPageOffset ;
    /**
     * Set only by the fifteen-argument constructor and null otherwise; within this class it is
     * read only by getPageBasePoint.
     */
    private DoubleXyPair mPageBasePoint ;
    /**
     * Rotation code: getRotation maps codes 0 to 3 to quarter turns, while the PJTF record writes
     * the code itself.
     */
    private int mRotationType;
    private DoubleRect mPageClip;
    private int mCanOverPrint;
    /**
     * Stays 0 when the empty constructor or the nine-argument constructor is used.
     */
    private int mCanDotGain = 0;
    private IntXyPair mLayout ;
    private int mSignaturePageOrder = 0;
    private PageItem mPageItem ;
    /**
     * The four path and control strings start as the VOID marker, and the two longer constructors
     * replace a null argument with the same text, so the record and the equality methods see VOID
     * there instead of null.
     */
    private String mExposureCtrl = FILEPATH_VOID;
    private String mOffsetCtrl = FILEPATH_VOID;
	private String mClipPath = FILEPATH_VOID;
	private String mBottling  = FILEPATH_VOID;

    /**
     * 空のインスタンスを生成するコンストラクタです。
     */
    public PageObject(){
    }

    /**
     * インスタンスを初期化するコンストラクタです。
     *  
     * @param    pageType ページタイプ
     * @param    pageSize ページサイズ
     * @param    pageOffset ページオフセット
     * @param    rotationType ページの向き
     * @param    pageClip ページクリップ矩形
     * @param    layout 配置
     * @param    canOverPrint オーバプリント可能かどうかの情報
     * @param    signaturePageOrder ページ順
     * @param    pageItem ページアイテム
     */
    public PageObject(int pageType,
                      DoubleXyPair pageSize,
                      DoubleXyPair pageOffset, 
                      int rotationType, 
                      DoubleRect pageClip, 
                      IntXyPair layout, 
                      int canOverPrint, 
                      int signaturePageOrder,
                      PageItem pageItem){
        
        // Leaves the base point null, dot gain 0 and the four control strings at VOID.
        mPageType = pageType;
        mPageSize = pageSize;
        mPageOffset = pageOffset;
        mRotationType = rotationType;
        mPageClip = pageClip;
        mCanOverPrint = canOverPrint;
        mLayout = layout;
        mSignaturePageOrder = signaturePageOrder;
        mPageItem = pageItem;
    }

    /**
     * インスタンスを初期化するコンストラクタです。
     *  
     * @param    pageType ページタイプ
     * @param    pageSize ページサイズ
     * @param    pageOffset ページオフセット
     * @param    rotationType ページの向き
     * @param    pageClip ページクリップ矩形
     * @param    layout 配置
     * @param    canOverPrint オーバプリント可能かどうかの情報
     * @param    canDotGain ドットゲインかける/かけないの情報
     * @param    signaturePageOrder ページ順
     * @param    pageItem ページアイテム
     * @param    offsetCtrl オフセットファイルのファイルパス
     * @param    exposureCtrl 露光ファイルのファイルパス
     * @param    bottling ボトリング制御の情報
     */
    public PageObject(int pageType,
                      DoubleXyPair pageSize,
                      DoubleXyPair pageOffset, 
                      int rotationType, 
                      DoubleRect pageClip, 
                      IntXyPair layout, 
                      int canOverPrint, 
                      int canDotGain,
                      int signaturePageOrder,
                      PageItem pageItem,
                      String offsetCtrl,
                      String exposureCtrl,
                      String bottling
                      ){
        
        mPageType = pageType;
        mPageSize = pageSize;
        mPageOffset = pageOffset;
        mRotationType = rotationType;
        mPageClip = pageClip;
        mCanOverPrint = canOverPrint;
        mCanDotGain = canDotGain;
        mLayout = layout;
        mSignaturePageOrder = signaturePageOrder;
        mPageItem = pageItem;
        // A null argument becomes the literal VOID, the same text as FILEPATH_VOID, so these
        // string fields are never null after this constructor.
        mOffsetCtrl = (offsetCtrl == null) ? "VOID" : offsetCtrl;
        mExposureCtrl = (exposureCtrl == null) ? "VOID" : exposureCtrl;
        mBottling = (bottling == null) ? "VOID" : bottling;
    }
    
    /**
     * インスタンスを初期化するコンストラクタです。
     *  
     * @param    pageType ページタイプ
     * @param    pageSize ページサイズ
     * @param    pageOffset ページオフセット
     * @param    pageBasePoint ページ基準点
     * @param    rotationType ページの向き
     * @param    pageClip ページクリップ矩形
     * @param    layout 配置
     * @param    canOverPrint オーバプリント可能かどうかの情報
     * @param    canDotGain ドットゲインかける/かけないの情報
     * @param    signaturePageOrder ページ順
     * @param    pageItem ページアイテム
     * @param    offsetCtrl オフセットファイルのファイルパス
     * @param    exposureCtrl 露光ファイルのファイルパス
     * @param    bottling ボトリング制御の情報
     * @param	 clipPath クリッピングパスデータファイルのファイルパス
     */
    public PageObject(int pageType,
            DoubleXyPair pageSize,
            DoubleXyPair pageOffset,
            DoubleXyPair pageBasePoint, 
            int rotationType, 
            DoubleRect pageClip, 
            IntXyPair layout, 
            int canOverPrint, 
            int canDotGain,
            int signaturePageOrder,
            PageItem pageItem,
            String offsetCtrl,
            String exposureCtrl,
            String bottling,
            String clipPath
            ){

    	// Same as the thirteen-argument form, plus the base point and the clipping-path file; null
    	// strings again become VOID.
    	mPageType = pageType;
    	mPageSize = pageSize;
    	mPageOffset = pageOffset;
        mPageBasePoint = pageBasePoint;
    	mRotationType = rotationType;
    	mPageClip = pageClip;
    	mCanOverPrint = canOverPrint;
    	mCanDotGain = canDotGain;
    	mLayout = layout;
    	mSignaturePageOrder = signaturePageOrder;
    	mPageItem = pageItem;
    	mOffsetCtrl = (offsetCtrl == null) ? "VOID" : offsetCtrl;
    	mExposureCtrl = (exposureCtrl == null) ? "VOID" : exposureCtrl;
    	mBottling = (bottling == null) ? "VOID" : bottling;
    	mClipPath = (clipPath == null) ? "VOID" : clipPath;
    }
    /**
     * 保持しているフィールドからPageItemを返します。<br>
     * オブジェクトが保持するページデータのメタ情報を含みます 
     * @return ページ関連メタ情報
     */
    public PageItem getPageItem(){
        return mPageItem;
    }
    /**
     * ページタイプを返します。
     *  
     * @return ページタイプ
     */
    public int getPageType(){
        return mPageType;
    }
    /**
     * ページサイズを返します。
     * 
     * @return ページサイズ（x, y）
     */
    public DoubleXyPair getPageSize(){
        // Returns the held pair itself; setPageSize replaces the pair with a new one instead of
        // changing this one.
        return mPageSize;
    }
    /**
     * ページオフセットを返します。
     *  
     * @return ページオフセット（x, y）
     */
    public DoubleXyPair getPageOffset(){
        return mPageOffset;
    }
	/**
	 * ページ基準点を返します。
	 *
	 * @return ページ基準点（x, y）
	 */
	public DoubleXyPair getPageBasePoint(){
	    return mPageBasePoint;
	}
    /**
     * ページの向きを示す情報を返します。
     *  
     * @return ページの向きを示す情報
     */
    public int getRotationType(){
        return mRotationType;
    }
    
    /**
     * ページの向きを回転量の角度で返します。
     *  
     * @return ページの向きを示す角度
     * @see {@link #getRotationType()}
     */
    public int getRotation(){
        // Codes outside 0 to 3 fall into the empty default and yield 0 degrees, the same as code
        // 0; for example, code 2 gives 180 and code 7 gives 0.
        int ret = 0;
        switch(mRotationType){
          case 0:
            ret = 0;
            break;
          case 1:
            ret = 90;
            break;
          case 2:
            ret = 180;
            break;
          case 3:
            ret = 270;
            break;
          default:
        }
        return ret;
    }
    
    
    /**
     * ページクリップ矩形を返します。
     *  
     * @return ページクリップ矩形
     */
    public DoubleRect getPageClip(){
        return mPageClip;
    }
    /**
     * オーバプリント可能かどうかの情報を返します。
     *  
     * @return オーバプリント可能かどうかの情報
     */
    public int getCanOverPrint(){
        return mCanOverPrint;
    }
    /**
     * ドットゲインかける/かけないの情報を返します。
     *  
     * @return ドットゲインかける/かけないの情報
     */
    public int getCanDotGain(){
        return mCanDotGain;
    }
    /**
     * 配置を返します。
     *  
     * @return 配置（x, y）
     */
    public IntXyPair getLocation(){
        // Returns mLayout, the grid position that is written as two integers near the end of the
        // PJTF record.
        return mLayout;
    }
    /**
     * ページ順を返します。
     *  
     * @return ページ順
     */
    public int getSignaturePageOrder(){
        return mSignaturePageOrder;
    }
    
    /**
     * インスタンスのフィールド情報をPJTF形式でフォーマットしたものを返します。<br>
     * 各フィールドはカンマ区切りで出力されます。
     * 
     * @return PJTF形式の文字列
     */
    public String toPjtfString(){
        
        // The quoted comma is a literal suffix, so every formatted length ends in its own comma
        // and needs no CSV_SEPARATOR. Locale.US keeps the decimal mark a period whatever the
        // default locale is. Values round to five decimals, so 12.3456789 becomes 12.34568, with
        // its trailing comma.
        NumberFormat mformat = new DecimalFormat(MM_VALUE_FORMAT_STRING+"','",
                                                 new DecimalFormatSymbols(Locale.US));
        StringBuffer buf = new StringBuffer(STRING_BUFFER_INIT_SIZE);

        buf.append(PJTF_PREFIX);
        // These appends fix the field order: type, assigned page number, size, offset, rotation,
        // clip corners, content name, content base point, separation, exposure, offset and
        // bottling controls, overprint, information, dot gain, clip path, layout x and y, then
        // signature order.
        buf.append(mPageType).append(CSV_SEPARATOR);
        // The record needs mPageItem, its content and every pair and rectangle to be non-null;
        // otherwise a NullPointerException ends the call.
        buf.append(mPageItem.getAsignPageNum()).append(CSV_SEPARATOR);
        
        // Each pair yields two comma-terminated numbers; for example, a 210 by 297 size gives
        // 210.00000,297.00000, right after the previous field's separator.
        buf.append(mformat.format(mPageSize.getX())).append(mformat.format(mPageSize.getY()));
        buf.append(mformat.format(mPageOffset.getX())).append(mformat.format(mPageOffset.getY()));
        buf.append(mRotationType).append(CSV_SEPARATOR);
        // The clip rectangle is written as min x, min y, max x, max y.
        buf.append(mformat.format(mPageClip.getMinX())).append(mformat.format(mPageClip.getMinY()))
            .append(mformat.format(mPageClip.getMaxX())).append(mformat.format(mPageClip.getMaxY()));
        buf.append(mPageItem.getContent().getContentName()).append(CSV_SEPARATOR);
        buf.append(mformat.format(mPageItem.getContentBasePointX())).append(mformat.format(mPageItem.getContentBasePointY()));
        buf.append(mPageItem.getContentSeparation()).append(CSV_SEPARATOR);
        buf.append(mExposureCtrl).append(CSV_SEPARATOR);
        buf.append(mOffsetCtrl).append(CSV_SEPARATOR);
        buf.append(mBottling).append(CSV_SEPARATOR);
        buf.append(mCanOverPrint).append(CSV_SEPARATOR);
        buf.append(mPageItem.getInformation()).append(CSV_SEPARATOR);
        buf.append(mCanDotGain).append(CSV_SEPARATOR);
        buf.append(mClipPath).append(CSV_SEPARATOR);
        buf.append(mLayout.getX()).append(CSV_SEPARATOR).append(mLayout.getY()).append(CSV_SEPARATOR);
        // The last field gets no separator, so the record does not end in a comma; layout 2,1 with
        // order 5 ends the record with 2,1,5.
        buf.append(mSignaturePageOrder);
        
        return buf.toString();
    }
    
    /**
     * インスタンスのフィールド情報の等値判定を行います。<br>
     * 該当のインスタンスの各フィールドの値をすべて比較します。
     * 保持しているDoubleXyPairなどはequalsメソッドを呼んで判定します。
     * 
     * @param    o 比較対象のインスタンス
     * @return true: 等値, false: 非等値
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof PageObject)) {
            return false;
        }
        // Compares the same fourteen fields that hashCode folds, so equal objects get the same
        // hash. The object-valued fields of this instance are dereferenced, so they must be
        // non-null.
        PageObject other = (PageObject)o;
        
        /* all values must be equal */
        return
          (mPageItem.equals(other.getPageItem())
           && mPageType == other.getPageType()
           && mRotationType == other.getRotationType()
           && mCanOverPrint == other.getCanOverPrint()
           && mCanDotGain == other.getCanDotGain()
           && mSignaturePageOrder == other.getSignaturePageOrder()
           && mLayout.equals(other.getLocation())
           && mPageSize.equals(other.getPageSize())
           && mPageOffset.equals(other.getPageOffset())
           && mPageClip.equals(other.getPageClip())
           && (mOffsetCtrl.equals(other.mOffsetCtrl))
           && (mExposureCtrl.equals(other.mExposureCtrl))
           && (mClipPath.equals(other.mClipPath))
           && (mBottling.equals(other.mBottling))
           
           );
    }

    /**
     * 本インスタンスに対しハッシュコードを計算します。<br>
     * 各フィールドのハッシュ値を順に乗数を掛けて加算します。
     * 
     * @return ハッシュコード
     */
    public int hashCode() {
        // Starts at 17, then for each field multiplies by 37 and adds the field's value or hash,
        // letting int overflow wrap. For example, pageType 1 gives 37*17+1 = 630 after the first
        // step. Changing the order of these lines changes every hash.
        int hash = HASH_INIT;
        hash = HASH_MULTIPLIER*hash + mPageType;
        hash = HASH_MULTIPLIER*hash + mRotationType;
        hash = HASH_MULTIPLIER*hash + mCanOverPrint;
        hash = HASH_MULTIPLIER*hash + mCanDotGain;
        hash = HASH_MULTIPLIER*hash + mSignaturePageOrder;
        hash = HASH_MULTIPLIER*hash + mLayout.hashCode();
        hash = HASH_MULTIPLIER*hash + mPageSize.hashCode();
        hash = HASH_MULTIPLIER*hash + mPageOffset.hashCode();
        hash = HASH_MULTIPLIER*hash + mPageClip.hashCode();
        hash = HASH_MULTIPLIER*hash + mPageItem.hashCode();
        hash = HASH_MULTIPLIER*hash + mOffsetCtrl.hashCode();
        hash = HASH_MULTIPLIER*hash + mExposureCtrl.hashCode();
        hash = HASH_MULTIPLIER*hash + mClipPath.hashCode();
        hash = HASH_MULTIPLIER*hash + mBottling.hashCode();
        return hash;
    }

    /**
     * 本インスタンスのフィールドの内容を文字列にして返します。<br>
     * 
     * <p><b>特記事項:</b><br>
     * 文字列の結合にStringBufferを使っています。
     * 
     * @return "フィールド名: 値"のセットを改行でつないだ文字列
     */
    public String toString() {
        // Builds one label: value line per field in the order below, with no newline after the
        // last line. Object fields use their own toString, and a null one appears as null.
        StringBuffer buf = new StringBuffer();
        buf.append("CanDotGain: ").append(Integer.toString(mCanDotGain)).append("\n");
        buf.append("CanOberPrint: ").append(Integer.toString(mCanOverPrint)).append("\n");
        buf.append("Location: ").append(getLocation()).append("\n");
        buf.append("PageClipBox: ").append(getPageClip()).append("\n");
        buf.append("PageItem: ").append(getPageItem()).append("\n");
        buf.append("PageOffset: ").append(getPageOffset()).append("\n");
        buf.append("PageSize: ").append(getPageSize()).append("\n");
        buf.append("PageType: ").append(Integer.toString(getPageType())).append("\n");
        buf.append("RotaionType: ").append(Integer.toString(getRotationType())).append("\n");
        buf.append("OffsetCtrl: ").append(mOffsetCtrl).append("\n");
        buf.append("ExposureCtrl: ").append(mExposureCtrl).append("\n");
        buf.append("Bottling: ").append(mBottling).append("\n");
        buf.append("SignaturePageOrder: ").append(Integer.toString(getSignaturePageOrder()));
        return buf.toString();
    }

    /**
     * インスタンスが保持するPageItemに情報文字列をセットします。
     * 
     * @param information 情報文字列
     */
    public void setInformation(String information){
        // Without a PageItem the call does nothing and the information text is not kept anywhere.
        if(mPageItem != null){
            mPageItem.setInformation(information);
        }
    }
    public void setPageSize(double width, double height){
    	// Builds a new pair instead of changing the held one, so an object returned earlier by
    	// getPageSize keeps its old values; the offset and clip setters work the same way.
    	mPageSize = new DoubleXyPair(width,height);
    }
    public void setPageOffset(double x, double y){
    	mPageOffset = new DoubleXyPair(x,y);
    }
    public void setPageClip(double x1, double y1,double x2, double y2){
    	mPageClip = new DoubleRect(x1,y1,x2,y2);
    }
    public String getExposureCtrl(){
    	return mExposureCtrl;
    }
    public String getOffsetCtrl(){
    	return mOffsetCtrl;
    }
    public String getBottlingInfo(){
    	return mBottling;
    }
    /**
     * インスタンスが保持するクリッピングパスデータファイルのパスを取得します。
     * @return クリッピングパスデータファイルのパス
     */
	public String getClipPath() {
		return mClipPath;
	}
	/**
	 * インスタンスが保持するクリッピングパスデータファイルのパスを設定します。
	 * @param clipPath クリッピングパスデータファイルのパス
	 */
	public void setClipPath(String clipPath) {
		// Stores the argument as given; unlike the constructors, this setter does not turn null
		// into VOID.
		mClipPath = clipPath;
	}

	
}
