package jp.co.pelvalix.egleg.dfw.dif;

import java.util.List;
import java.util.Map;

/**
 * キューエントリの作業残り時間を取得するインターフェイス。
 *
 */
public interface RestTime{
	
	/**
	 * The resource the rest-time estimate belongs to.
	 */
	public String getResourceID();
	
	/**
	 * ResourceID と、このRestTime の各パラメータが束縛する各パートIDの Key が個々に装着された
	 * MapList を返します。
	 * 
	 * @return PartIDMapList
	 */
	public List getPartIDMapList();
	
	/**
	 * getPartIDMapList に紐づく各パート情報のハッシュマップを指定して、推測残り時間のミリ秒値を返します。
	 * ミリ秒の値が 0 の場合は、処理が完了を意味します。
	 * 
	 * @param inPartStatusMap
	 * @return 推測残り時間
	 */
	public long getRestTime(Map inPartStatusMap);
	
	/**
	 * このAPIで算出された残り時間がどのような状態に基づいて算出されたかを返します。
	 * 
	 * @return 算出時の状態
	 */
	public int getStatus();
	
	/**
	 * このAPIが例外処理によって、終了しようとしているかを返します。
	 * 
	 * @return 例外発生時の場合は true, 通常処理の場合は false。
	 */
	public boolean isAbnormalEnd();
}
