/*
 * Base record for one placed object on an imposition layout, such as a page or a mark. It holds
 * rotation, page size and offset, a clip box, an object offset, dot-gain and overprint flags, a
 * page number, and three keyed maps for offset control, gain control and bottling info. The object
 * owns those three maps: constructors and setExposureMap copy incoming entries into its own sorted
 * maps, and the getters return new sorted copies, so callers never hold the internal maps.
 * DmnPageLayout and DmnMarkLayout build on these constructors and extend toString.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

///////////////////////////////////////////////////////
//	Project : jdfio
//	Source  : DmnObjectLayout.java
///////////////////////////////////////////////////////

/**
 * イメージに関する情報(基部クラス)
 * 
 *
 */
public class DmnObjectLayout {
	
	/**
	 * 空のオブジェクトの生成
	 */
	public DmnObjectLayout()
	{
		// Every coordinate pair starts at DoubleXyPair.ZERO so that toString can call toString on
		// each one; degree and page number keep their default 0, and the maps start empty.
		this.mPageSize = DoubleXyPair.ZERO;
		this.mPageOffset = DoubleXyPair.ZERO;
		this.mClipMin = DoubleXyPair.ZERO;
		this.mClipMax = DoubleXyPair.ZERO;
		this.mObjectOffset = DoubleXyPair.ZERO;
	}
	
	/**
	 * コピーコンストラクタ
	 * @param src コピー元
	 */
	public DmnObjectLayout(DmnObjectLayout src)
	{
		// Coordinate pairs are shared with the source by reference; only the three maps get their
		// own entries.
		this.mDegree = src.mDegree;
		this.mPageSize = src.mPageSize;
		this.mPageOffset = src.mPageOffset;
		this.mClipMin = src.mClipMin;
		this.mClipMax = src.mClipMax;
		this.mObjectOffset = src.mObjectOffset;
		this.mIsUseDotGain = src.mIsUseDotGain;
		this.mPageNo = src.mPageNo;
		this.mIsOverPrint = src.mIsOverPrint;
		// Copies entries into this object's own maps, so later changes to the source's maps do not
		// reach the copy.
		importOffsetMap(src.mOffsetControl);
		setExposureMap(src.mGainControl);
		this.setBottlingInfoMap(src.mBottlingInfo);
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param degree 回転角度
	 * @param pageSize 最小サイズ
	 * @param pageOffset ページオフセット
	 * @param clipMin クリッピングの最小値
	 * @param clipMax クリッピングの最大値
	 * @param objectOffset pageSize指定サイズに対しての左下を原点とするObjectの位置
	 * @param isUseDotGain DotGainするか否か
	 * @param offsetControl offset調整量(ズレ調整量)
	 * @param gainControl 面の濃度
	 * @param bottlingInfo 折符設定
	 * @param pageNo 進行値
	 * @param isOverPrint 常に印刷か否か
	 */
	public DmnObjectLayout(double degree,
					  DoubleXyPair pageSize,
					  DoubleXyPair pageOffset,
					  DoubleXyPair clipMin,
					  DoubleXyPair clipMax,
					  DoubleXyPair objectOffset,
					  boolean isUseDotGain,
					  Map offsetControl,
					  Map gainControl,
					  Map bottlingInfo,
					  int pageNo,
					  boolean isOverPrint)
	{
		// Pairs are stored as given; toString calls toString on the page size, page offset and
		// clip pairs, so those must be non-null for it to work.
		this.mDegree = degree;
		this.mPageSize = pageSize;
		this.mPageOffset = pageOffset;
		this.mClipMin = clipMin;
		this.mClipMax = clipMax;
		this.mObjectOffset = objectOffset;
		this.mIsUseDotGain = isUseDotGain;
		this.mPageNo = pageNo;
		this.mIsOverPrint = isOverPrint;
		// The maps were created by the field initializers, which run before this constructor body,
		// so these calls can clear and fill them.
		importOffsetMap(offsetControl);
		setExposureMap(gainControl);
		this.setBottlingInfoMap(bottlingInfo);
	}

	
	/**
	 * 濃度の設定
	 * @param g_cmyiMap 濃度Map(nullの場合は空)
	 */
	public void setExposureMap(Map g_cmyiMap)
	{
		// Replaces all entries rather than merging, and null leaves the map empty; because the
		// target is a TreeMap, keys must be mutually comparable or putAll throws
		// ClassCastException.
		this.mGainControl.clear();
		if(g_cmyiMap != null)
			this.mGainControl.putAll(g_cmyiMap);
	}
	
	/**
	 * Same replace-all rule as setExposureMap, applied to the offset-control map; being private,
	 * it is set only during construction.
	 */
	private void importOffsetMap(Map offsetMap)
	{
		this.mOffsetControl.clear();
		if(offsetMap != null)
			this.mOffsetControl.putAll(offsetMap);
	}



	/**
	 * Same replace-all rule for bottling info, which is also set only during construction.
	 */
	private void setBottlingInfoMap(Map bottlingInfoMap)
	{
		this.mBottlingInfo.clear();
		if(bottlingInfoMap != null)
			this.mBottlingInfo.putAll(bottlingInfoMap);
	}
	

	/**
	 * 回転角度
	 * @return 回転角度
	 */
	public double getDegree()
	{
		return this.mDegree;
	}
	
	
	/**
	 * 最小サイズ
	 * @return PageSize
	 */
	public DoubleXyPair getPageSize()
	{
		return this.mPageSize;
	}

	
	/**
	 * ページオフセット
	 * @return pageOffset
	 */
	public DoubleXyPair getPageOffset()
	{
		return this.mPageOffset;
	}
	
	/**
	 * PageClippingの最小値
	 * @return clipMin
	 */
	public DoubleXyPair getClipMin()
	{
		return this.mClipMin;
	}
	/**
	 * PageClippingの最大値
	 * @return clipMax
	 */
	public DoubleXyPair getClipMax()
	{
		return this.mClipMax;
	}

	
	/**
	 * pageSize指定サイズに対しての左下を原点とするイメージの位置
	 * @return イメージの位置
	 */
	public DoubleXyPair getObjectOffset()
	{
		return this.mObjectOffset;
	}
	
	/**
	 * ズレ調整量
	 * @return ズレ調整量の複製
	 */
	public Map getOffsetControl()
	{
		// Returns a new TreeMap on each call, so changing the result does not touch this object,
		// though the values themselves are shared.
		SortedMap ret = new TreeMap();
		ret.putAll(this.mOffsetControl);
		return ret;
	}
	
	
	
	/**
	 * 濃度
	 * @return 濃度の複製
	 */
	public Map getGainControl()
	{
		SortedMap ret = new TreeMap();
		ret.putAll(this.mGainControl);
		return ret;
	}
	
	
	/**
	 * 折符設定
	 * @return 折符設定の複製
	 */
	public Map getBottlingInfo()
	{
		SortedMap ret = new TreeMap();
		ret.putAll(this.mBottlingInfo);
		return ret;
	}
	
	
	public String toString()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("\n***").append(getClass().toString()).append("***\n");

		buff.append("Degree:").append(String.valueOf(mDegree)).append("\n");
		buff.append("PageSize:").append(mPageSize.toString()).append("\n");
		buff.append("PageOffset:").append(mPageOffset.toString()).append("\n");
		buff.append("ClipMin:").append(mClipMin.toString()).append("\n");
		buff.append("ClipMax:").append(mClipMax.toString()).append("\n");
		buff.append("IsUseDotGain:").append(this.mIsUseDotGain).append("\n");
		buff.append("OffsetControl:").append(this.mOffsetControl.toString()).append("\n");
		buff.append("GainControl:").append(this.mGainControl.toString()).append("\n");
		buff.append("Bottling:").append(this.mBottlingInfo.toString()).append("\n");
		buff.append("PageNo:").append(String.valueOf(this.mPageNo)).append("\n");
		buff.append("IsOverPrint:").append(this.mIsOverPrint).append("\n");
		return buff.toString();
	}
	
	/**
	 * ドットゲインの有無を返却する
	 * @return DOTGainするかの有無
	 */
	public boolean getIsUseDotGain()
	{
		return this.mIsUseDotGain;
	}
	
	/**
	 * 進行番号を取得
	 * @return 進行番号
	 */
	public int getPageNo()
	{
		return this.mPageNo;
	}

	/**
	 * 常に印刷か否か
	 * @return 常に印刷の場合はtrue
	 */
	public boolean getIsOverPrint() {
		return this.mIsOverPrint;
	}


	private double mDegree;
	private DoubleXyPair mPageSize;
	private DoubleXyPair mPageOffset;
	private DoubleXyPair mClipMin;
	private DoubleXyPair mClipMax;
	private DoubleXyPair mObjectOffset;
	private boolean mIsUseDotGain;
	private SortedMap mOffsetControl = new TreeMap();
	private SortedMap mGainControl = new TreeMap();
	private SortedMap mBottlingInfo = new TreeMap();
	private int mPageNo;
	private boolean mIsOverPrint;
	public static int PAGE_NO_DEFAULT = -1;

}
