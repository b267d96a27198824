/*
 * Per-page layout entry that adds a status value, file ID, spread page number, integer position on
 * the imposition, clip-path string and creep minimum and maximum to the DmnObjectLayout fields.
 * The full constructor forwards the shared fields to the base class, which copies the maps. The
 * copy constructor does the same through super(src) and then shares the remaining fields by
 * reference. The clip path is the only field that can change after construction.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

///////////////////////////////////////////////////////
//	Project : jdfio
//	Source  : DmnPageLayout.java
///////////////////////////////////////////////////////

/**
 * ページ毎のレイアウト情報
 * 
 *
 */
public class DmnPageLayout extends DmnObjectLayout
{
	/**
	 * 空の生成
	 */
	public DmnPageLayout()
	{
		// Position starts at IntXyPair.ZERO so toString never calls toString on null; status and
		// spread number keep 0, and file ID and the creep values stay null.
		this.mPosition = IntXyPair.ZERO;
	}
	
	/**
	 * コピーコンストラクタ
	 * @param src コピー元
	 */
	public DmnPageLayout(DmnPageLayout src)
	{
		super(src);
		this.mStatus = src.mStatus;
		this.mFileID = src.mFileID;
		this.mSpreadNo = src.mSpreadNo;
		this.mPosition = src.mPosition;
		this.mClipPathStr = src.mClipPathStr;
		this.mCreepMin = src.mCreepMin;
		this.mCreepMax = src.mCreepMax;
	}
	
	/**
	 * コンストラクタ
	 */
	public DmnPageLayout(double degree,
					  DoubleXyPair pageSize,
					  DoubleXyPair pageOffset,
					  DoubleXyPair clipMin,
					  DoubleXyPair clipMax,
					  DoubleXyPair objectOffset,
					  boolean isUseDotGain,
					  Map offsetControl,
					  int status,
					  Integer fileID,
					  int spreadNo,
					  int pageNo,
					  IntXyPair position,
					  String clipPathStr,
					  Map gainControls,
					  Map bottlingInfo,
					  boolean isOverPrint,
					  DoubleXyPair mCreepMin2, DoubleXyPair mCreepMax2)
	{
		// The base class takes gainControls and bottlingInfo in its own parameter order, which
		// differs from the order of this constructor's parameters.
		super(degree, pageSize, pageOffset, clipMin, clipMax, objectOffset, isUseDotGain, offsetControl, gainControls, bottlingInfo,pageNo,isOverPrint);
		this.mStatus = status;
		this.mFileID = fileID;
		this.mSpreadNo = spreadNo;
		this.mPosition = position;
		this.mClipPathStr = clipPathStr;
		this.mCreepMin = mCreepMin2;
		this.mCreepMax = mCreepMax2;
	}
	

	/**
	 * 状態属性値
	 * @return 状態属性値
	 */
	public int getStatus()
	{
		return this.mStatus;
	}
	
	
	/**
	 * ファイルID
	 * @return ファイルID
	 */
	public Integer getFileID()
	{
		return this.mFileID;
	}
	
	
	/**
	 * Spread上でのページ番号
	 * @return Spread上でのページ番号
	 */
	public int getSpreadNo()
	{
		return this.mSpreadNo;
	}
	
	
	/**
	 * 面付け上の位置
	 * @return 面付け上の位置
	 */
	public IntXyPair getPosition()
	{
		return this.mPosition;
	}
	
	
	/**
	 * クリッピングPath
	 * @return クリッピングPath
	 */
	public String getClipPathStr()
	{
		return this.mClipPathStr;
	}
	
	
	/**
	 * Affects only this instance; copies made earlier keep the previous string.
	 */
	public void setClipPathStr(String clipPathStr){
		this.mClipPathStr = clipPathStr;
	}
	
	public String toString()
	{
		StringBuffer buff = new StringBuffer();
		buff.append(super.toString());
		buff.append("Status:").append(String .valueOf(this.mStatus)).append("\n");
		buff.append("FileID:").append(String .valueOf(this.mFileID)).append("\n");
		buff.append("SpreadNo:").append(String .valueOf(this.mSpreadNo)).append("\n");
		buff.append("Position:").append(mPosition.toString()).append("\n");
		// Labelled ClipPathURL but prints the clip-path string, which shows as "null" when unset.
		buff.append("ClipPathURL:").append(mClipPathStr).append("\n");
		// The creep pairs go through append(Object), so a null creep prints as "null" instead of
		// throwing.
		buff.append("CreepMin:").append(this.mCreepMin).append("\n");
		buff.append("CreepMax:").append(this.mCreepMax).append("\n");
		return buff.toString();
	}
	
	public DoubleXyPair getCreepMin(){
		return this.mCreepMin;
	}
	
	public DoubleXyPair getCreepMax(){
		return this.mCreepMax;
	}
	
	private int mStatus;
	private Integer mFileID;
	private int mSpreadNo;
	private IntXyPair mPosition = IntXyPair.ZERO;
	private String mClipPathStr;
	private DoubleXyPair mCreepMin;
	private DoubleXyPair mCreepMax;
	
}
