/*
 * Holds one imposition layout: scalar settings (status, maximum page number, binding direction,
 * imposition name, type, default page size) plus an ordered list of DmnSigLayout entries. Entries
 * go in through addSigLayout or setSigLayouts, both of which store copies. They come out through
 * getSigLayouts, which copies each element as it is read, or through getSigLayoutsAsList, a
 * read-only view over the stored elements themselves. The copy constructor carries over the scalar
 * fields and the list entries.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

///////////////////////////////////////////////////////
//	Project : jdfio
//	Source  : DmnLayoutInfo.java
///////////////////////////////////////////////////////

/**
 * レイアウト情報を保持
 * 
 *
 */
public class DmnLayoutInfo {
	
	/**
	 * 空の情報を生成
	 */
	public DmnLayoutInfo(){
		this.mStatus = 0;
		this.mBindingDirection = 0;
		this.mImpositionName = "";
		// Replaces the list already created by the field initializer with another empty one, so
		// the result is the same empty state.
		this.mSigLayouts = new ArrayList();
	}

	/**
	 * コンストラクタ
	 * 
	 * @param inStatus 面付可否状態
	 * @param inMaxPageNo 進行の最大値
	 * @param defaultPageSize デフォルトのページサイズ
	 * @param inBindingDirection 綴じ方向
	 * @param inImpositionName 面付名
	 * @param type 種別
	 */
	public DmnLayoutInfo(int inStatus, int inMaxPageNo, DoubleXyPair defaultPageSize, int inBindingDirection, String inImpositionName,int type)
	{
		// The list stays empty here, as created by the field initializer, and is filled afterwards
		// through addSigLayout or setSigLayouts.
		this.mStatus = inStatus;
		this.mMaxPageNo = inMaxPageNo;
		this.mDefaultPageSize = defaultPageSize;
		this.mBindingDirection = inBindingDirection;
		this.mImpositionName = inImpositionName;
		this.mType = type;
	}
	
	/**
	 * コピーコンストラクタ
	 * @param src コピー元
	 */
	public DmnLayoutInfo(DmnLayoutInfo src)
	{
		this.mStatus = src.mStatus;
		this.mMaxPageNo = src.mMaxPageNo;
		this.mBindingDirection = src.mBindingDirection;
		this.mImpositionName = src.mImpositionName;
		this.mDefaultPageSize = src.mDefaultPageSize;
		this.mType = src.mType;
		// Adds the very same DmnSigLayout instances to the new list rather than copies, so both
		// objects share their entries while each keeps its own list.
		for(Iterator it = src.mSigLayouts.iterator(); it.hasNext();)
		{
			this.mSigLayouts.add((DmnSigLayout)it.next());
		}
	}
	
	/**
	 * 面付け情報の追加(複製して保持する)
	 * @param sigLayout 追加する面付け情報
	 */
	public void addSigLayout(DmnSigLayout sigLayout)
	{
		DmnSigLayout cpy = new DmnSigLayout(sigLayout);
		this.mSigLayouts.add(cpy);
	}
	
	/**
	 * Clears first, so each call replaces the whole list; every element is copied, and an empty
	 * array leaves the list empty.
	 */
	public void setSigLayouts(DmnSigLayout[] sigLayouts){
		this.mSigLayouts.clear();
		for(int i=0;i<sigLayouts.length;i++){
			this.mSigLayouts.add(new DmnSigLayout(sigLayouts[i]));
		}
	}
	
	
	/**
	 * 進行の最大値
	 * @return 進行数値の最大値
	 */
	public int getMaxPageNo()
	{
		return this.mMaxPageNo;
	}
	
	
	/**
	 * 綴じ方向
	 * @return 綴じ方向
	 */
	public int getBindingDirection()
	{
		return this.mBindingDirection;
	}
	/**
	 * 面付名
	 * @return 面付名
	 */
	public String getImpositionName()
	{
		return this.mImpositionName;
	}
	
	
	/**
	 * 面付可否状態
	 * @return 面付可否状態
	 */
	public int getStatus()
	{
		return this.mStatus;
	}

	public int getType(){
		return this.mType;
	}
	/**
	 * 面付け情報のIteratorを返却する(要素は複製、削除不可)
	 * @return {@link DmnSigLayout}の{@link Iterator}
	 */
	public Iterator getSigLayouts()
	{
		// Wraps the list iterator so every element handed out is a fresh copy, which keeps the
		// stored entries out of callers' reach.
		class Looper implements Iterator
		{
			Iterator mIterator;
			Looper()
			{
				this.mIterator = DmnLayoutInfo.this.mSigLayouts.iterator();
			}

			public boolean hasNext() {
				return this.mIterator.hasNext();
			}

			public Object next() {
				return new DmnSigLayout((DmnSigLayout)this.mIterator.next());
			}

			/**
			 * Removal is refused so the list changes only through addSigLayout and setSigLayouts.
			 */
			public void remove() {
				throw new UnsupportedOperationException();
				
			}
			
		}
		return new Looper();
	}

	/**
	 * 面付け情報のリストを返却する
	 * @return {@link DmnSigLayout}のリスト(変更不可)
	 */
	public List getSigLayoutsAsList()
	{
		// The view is live, so it shows entries added later, and it hands out the stored instances
		// themselves, not copies.
		return Collections.unmodifiableList(this.mSigLayouts);
	}
	
	
	public String toString()
	{
		
		StringBuffer buff = new StringBuffer();
		buff.append("\n***").append(getClass().toString()).append("***\n");
		buff.append("\nStatus:").append(String.valueOf(this.mStatus));
		buff.append("\nMaxPageNo:").append(String.valueOf(this.mMaxPageNo));
		buff.append("\nBindingDirection:").append(String.valueOf(this.mBindingDirection));
		buff.append("\nImpositionName:").append(this.mImpositionName);
		buff.append("\nType:").append(this.mType);
		// Guarded because the default page size is null after the no-argument constructor.
		buff.append("\nDefaultPageSize:").append(mDefaultPageSize == null ? "null" : mDefaultPageSize.toString());
		buff.append("\n");
		Iterator it = this.mSigLayouts.iterator();
		for(;it.hasNext();)
			buff.append(((DmnSigLayout)it.next()).toString());
		return buff.toString();
	}
	

	/**
	 * デフォルトのページサイズ
	 * @return デフォルトのページサイズ(未設定時はnull)
	 */
	public DoubleXyPair getDefaultPageSize(){
		return this.mDefaultPageSize;
	}
	
	
	public void setType(int type)
	{
		this.mType = type;
	}
	
	private int mStatus = 0;
	private int mMaxPageNo;
	private int mBindingDirection = 0;
	private String mImpositionName = "";
	private DoubleXyPair mDefaultPageSize;
	private List mSigLayouts = new ArrayList();
	private int mType;
}
