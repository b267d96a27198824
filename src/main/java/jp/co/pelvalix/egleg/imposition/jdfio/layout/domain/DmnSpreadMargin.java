package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

/**
 * Spread1枚(表1面+裏1面)から取得できるCellList1個分のマージン情報を保持します。
 */
public class DmnSpreadMargin {

	/**
	 * コンストラクタ
	 * @param margin Cellの要素。(CellList.Cells.TrimBox.left/width)(CellList.Cells.TrimBox.x)
	 * @param whiteMargin 白マージン
	 * @param isListX X方向のリストの場合true
	 * @param index インデックス
	 */
    public DmnSpreadMargin(final double margin,
                           final double whiteMargin,
                           final boolean isListX,
                           final int index){
		mMargin = margin;
		mWhiteMargin = whiteMargin;
		mIsListX = isListX;
		mIndex = index;		
	}
    
	/**
     * @return Cellの要素。(CellList.Cells.TrimBox.left/width)(CellList.Cells.TrimBox.x)
     */
    public double getMargin(){
		return mMargin;		
	}
	
    /**
     * @return  Cell.left or Cell.y
     */
    public double getWhiteMargin(){
		return mWhiteMargin;		
	}
	
    /**
     * @return Cell.leftを取得する場合はtrueを返す。Cell.yを取得する場合はfalseを返す。
     */
    public boolean isIsListX(){
		return mIsListX;		
	}
	
    /**
     * @return SignatureCellCellコレクションからIndex(SignatureCell(i)(j)のi)
     */
    public int getIndex(){
		return mIndex;		
	}
	
	private double mMargin;
	private double mWhiteMargin;
	/**
	 * Selects which Cell coordinate getMargin and getWhiteMargin refer to; there is no separate
	 * flag for the other axis.
	 */
	private boolean mIsListX;	 // CellのLeftを取得する場合はtrueを設定する。CellのYを取得する場合はfalseを設定する
	/**
	 * Index of the first level of the SignatureCell collection, the i in SignatureCell(i)(j).
	 */
	private int mIndex;
}
