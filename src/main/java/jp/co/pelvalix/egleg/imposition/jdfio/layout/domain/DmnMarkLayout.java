package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;

///////////////////////////////////////////////////////
//	Project : jdfio
//	Source  : DmnMarkLayout.java
///////////////////////////////////////////////////////

public class DmnMarkLayout extends DmnObjectLayout {
	
	/**
	 * 空のオブジェクト生成
	 */
	public DmnMarkLayout()
	{
	}
	
	/**
	 * コピーコンストラクタ
	 * @param src コピー元
	 */
	public DmnMarkLayout(DmnMarkLayout src)
	{
		super(src);
		// Only the mark ID is copied here. mSigMarkInfo is not carried over and stays null in the
		// copy.
		this.mMarkID = src.mMarkID;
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
	 * @param markID JobPattern上でのID
	 * @param pageNo 進行値
	 * @param isOverPrint 常に印刷か否か
	 */
	public DmnMarkLayout(double degree, DoubleXyPair pageSize, DoubleXyPair pageOffset, DoubleXyPair clipMin, DoubleXyPair clipMax, DoubleXyPair objectOffset, boolean isUseDotGain, Map offsetControl, Map gainControl, Map bottlingInfo, Integer markID, int pageNo, boolean isOverPrint)
	{
		// markID may be null; toString then prints "null".
		super(degree, pageSize, pageOffset, clipMin, clipMax, objectOffset, isUseDotGain, offsetControl, gainControl, bottlingInfo,pageNo,isOverPrint);
		this.mMarkID = markID;
	}
	

	/**
	 * JobPattern上でのID
	 * @return JobPattern上でのID
	 */
	public Integer getMarkID()
	{
		return this.mMarkID;
	}
	
	public String toString()
	{
		StringBuffer buff = new StringBuffer();
		buff.append(super.toString());
		buff.append("MarkID:").append(String .valueOf(this.mMarkID)).append("\n");
		return buff.toString();
	}

	public void setSigMarkInfo(SigMarkInfoReader sigMarkInfo) {
		this.mSigMarkInfo = sigMarkInfo;
	}
	
	public SigMarkInfoReader getSigMarkInfo(){
		return this.mSigMarkInfo;
	}
	
	/**
	 * This field is never assigned in this class. The over-print value passed to the constructor
	 * is held by the superclass.
	 */
	private boolean mIsOverPrint;
	private Integer mMarkID;
	private SigMarkInfoReader mSigMarkInfo;
}
