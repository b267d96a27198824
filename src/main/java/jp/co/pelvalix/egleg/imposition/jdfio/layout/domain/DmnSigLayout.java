/*
 * Holds one signature's imposition result: set, signature and sheet numbers, work style, separated
 * ID, name, number-up, and at most one front and one back surface layout. Surfaces are kept in a
 * map keyed by Boolean, true for front and false for back, taken from each layout's isFront. When
 * a layout is added, set or read, it is wrapped in a new DmnSurfaceLayout through that class's
 * copy constructor. This class's own copy constructor instead puts the source's layout objects
 * into a new map.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

/**
 * 面付け結果(GroupList)のドメインクラスです。<br>
 */
public class DmnSigLayout {

	/**
	 * コンストラクタ<br>
	 */
    public DmnSigLayout() {
    }
    
	/**
	 * コンストラクタ<br>
	 * 
	 * @param setNo       折丁セット番号
	 * @param signatureNo 折丁番号(表1裏2の基準となる番号)
	 * @param sheetNo     折丁シート番号
	 * @param workStyle   一括作業
	 * @param separatedID SeparatedID
	 * @param name        Name
	 * @param numberUp    NumberUp
	 */
	public DmnSigLayout(final int setNo,
	                    final int signatureNo,
	                    final int sheetNo,
	                    final int workStyle,
	                    final IntXyPair separatedID,
	                    final String name,
	                    final IntXyPair numberUp) {
		super();

		mSignatureSetNo = setNo;
		mSignatureNo = signatureNo;
		mSheetNo = sheetNo;

		mWorkStyle = workStyle;
		mSeparatedID = separatedID;

		mName = name;

		mNumberUp = numberUp;
	}
	
	/**
	 * コンストラクタ
	 * @param layout DmnSigLayout
	 */
	public DmnSigLayout(final DmnSigLayout layout){
		// The map field's initializer runs before this constructor body, so the loop below can put
		// entries into it directly.
		mSignatureSetNo = layout.mSignatureSetNo;
		mSignatureNo = layout.mSignatureNo;
		mWorkStyle = layout.mWorkStyle;
		mSeparatedID = layout.mSeparatedID;
		mName = layout.mName;
		mSheetNo = layout.mSheetNo;
		mNumberUp = layout.mNumberUp;
		Iterator ite = layout.mSurfaceLayouts.entrySet().iterator();
		while (ite.hasNext()) {
            Map.Entry entry = (Map.Entry) ite.next();
            mSurfaceLayouts.put(entry.getKey(), (DmnSurfaceLayout)entry.getValue());
	    }		
	}
	
	/**
	 * 面付け結果一面分を追加します。<br>
	 * 
	 * @param pair 一面の面付け結果
	 */
	public void addSurfaceLayout(final DmnSurfaceLayout pair) {
	    DmnSurfaceLayout layout = new DmnSurfaceLayout(pair);
		// Because the key comes from isFront, adding a second front or a second back surface
		// replaces the earlier one rather than storing both.
		mSurfaceLayouts.put(new Boolean(layout.isFront()), layout);
	}
	
	/**
     * 面付け結果を設定します。<br>
     * 
     * @param surfaceLayouts 面付け結果(SurfaceLayout)
     */
	public void setSurfaceLayouts(final DmnSurfaceLayout[] surfaceLayouts) {
	    // Clearing first makes the array the whole new content, so any surface missing from the
	    // array is dropped. If the array holds two fronts, the later one wins.
	    mSurfaceLayouts.clear();
	    
	    for (int i = 0; i < surfaceLayouts.length; i++) {
            mSurfaceLayouts.put(new Boolean(surfaceLayouts[i].isFront()),
                                new DmnSurfaceLayout(surfaceLayouts[i]));
	    }
	}
	
	/**
	 * @return 折丁セット番号
	 */
	public int getSignatureSetNo() {
		return mSignatureSetNo;
	}

	/**
	 * @return 折丁番号
	 */
	public int getSignatureNo() {
		return mSignatureNo;
	}
	
	/**
     * @return Surface面付け結果セット
     *
     * 表、裏の順、及び、設定された順に関わらず今のところ順不同
     */
	public Iterator getSurfaceLayouts() {
	    // 内部の参照を返さず、コピーを返すIterator
	    return new Iterator() {
	        // The underlying HashMap gives no fixed front/back order. remove is refused, so the
	        // map cannot be altered through this iterator.
	        Iterator mIterator = mSurfaceLayouts.values().iterator();
	        public boolean hasNext() { return mIterator.hasNext(); }
	        public Object next() { return new DmnSurfaceLayout((DmnSurfaceLayout)mIterator.next()); }
	        public void remove() { throw new UnsupportedOperationException(); }
	    };
	}
	
	/**
	 * @param front 表
	 * @return 特定面を返します。
	 */
	public DmnSurfaceLayout getSurfaceLayout(final boolean front) {
	    // A side that was never added returns null here instead of a copy; callers can check
	    // hasFront or hasBack first.
	    DmnSurfaceLayout layout = ((DmnSurfaceLayout) mSurfaceLayouts.get(new Boolean(front)));
	    return layout == null ? null : new DmnSurfaceLayout(layout);
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("\n***").append(this.getClass().toString()).append("***\n");
		str.append("\nSignatureSetNo:").append(String.valueOf(mSignatureSetNo));
		str.append("\nSignatureNo:").append(String.valueOf(mSignatureNo));
		str.append("\nSheetNo:").append(String.valueOf(mSheetNo));
		str.append("\nWorkStyle:").append(mWorkStyle);
		str.append("\nSeparatedID:").append(mSeparatedID.toString());
		str.append("\nName:").append(mName);
		str.append("\nNumberUp:").append(mNumberUp);

		// The map is raw, so its values are cast to a DmnSurfaceLayout collection for the enhanced
		// for loop. Surfaces print in HashMap order after the scalar fields.
		for(DmnSurfaceLayout layout:(Collection<DmnSurfaceLayout>) mSurfaceLayouts.values()){
			str.append(layout.toString());
		}
		return str.toString();
	}	
	
	/**
	 * 裏の有無。
	 * 
	 * @return 裏面がある場合はtrueを返す。ない場合はfalseを返す。
	 */
	public boolean hasBack() {
		// Boolean keys compare by value, so a freshly created Boolean(false) finds the entry
		// stored under an earlier instance.
		return mSurfaceLayouts.containsKey(new Boolean(false));
	}
	
	/**
	 * 表の有無。
	 * 
	 * @return 表面がある場合はtrueを返す。ない場合はfalseを返す。
	 */
	public boolean hasFront() {
		return mSurfaceLayouts.containsKey(new Boolean(true));
	}

	/**
	 * @return separatedID
	 */
	public IntXyPair getSeparatedID() {
		return mSeparatedID;
	}

	/**
	 * @return workStyle
	 */
	public int getWorkStyle() {
		return mWorkStyle;
	}
	
	/**
	 * @param separatedID Interior Separated ID
	 */
	public void setSeparatedID(final IntXyPair separatedID) {
		mSeparatedID = separatedID;
	}

	/**
	 * @param workStyle workStyle
	 */
	public void setWorkStyle(final int workStyle) {
		mWorkStyle = workStyle;
	}

	/**
	 * 結果の名前を取得．
	 * @return String
	 */
	public String getName(){
		return mName;
	}
	/**
	 * 折シート番号を取得．
	 * @return int
	 */
	public int getSheetNo(){
		return mSheetNo;
	}
	
	/**
	 * [x,y]に面付けされているのか
	 * @return IntXyPair
	 */
	public IntXyPair getNumberUp(){
		return mNumberUp;
	}
	
	/**
	 * NumberUpを設定します．
	 * @param numberUp NumberUp
	 */
	public void setNumberUp(final IntXyPair numberUp) {
		mNumberUp = numberUp;
	}
	
	/**
	 * 面付け結果(GroupList)。面付け結果ドメインのキー用(Boolean表or裏，面付け結果SurfaceLayout)
	 */
	private Map mSurfaceLayouts = new HashMap();
	
	private int         mSignatureSetNo;
	private int         mSignatureNo;

	private int         mWorkStyle   = 0;
	private IntXyPair   mSeparatedID = IntXyPair.ZERO;
	
	private String   mName;
	private int mSheetNo;
	private IntXyPair mNumberUp;
}
