/*
 * Holds, for one resource ID, an ordered list of pairs made of a part ID map and a remaining time,
 * plus an integer task status. setRestTimeInfo appends pairs, setRestTimeInfoAt updates a pair in
 * place by position, and getRestTime looks one up by map equality.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.dfw.dif.RestTime;

/**
 * DfwRestTime(RestTime)
 * 
 *
 */
public class DfwRestTime implements RestTime {


	/** 改行文字 */
	private static final String SEPARATOR = System.getProperty("line.separator");
	
	/** ResourceID */
	private String mResourceID = null;
	/** RestTimeInfoリスト */
	private List mRestTimeInfoList = new ArrayList();
	
	/** 作業結果 */
	private int mTaskStatus = 0;
	
	/**
	 * 作業結果取得
	 * @return 作業結果
	 */
	public int getStatus(){
		return mTaskStatus;
	}

	public boolean isAbnormalEnd(){

		// Status 98 or 99 counts as an abnormal end; the default 0 and any other value do not.
		if(mTaskStatus == 99 || mTaskStatus == 98){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 作業結果設定
	 * @param status セットする作業結果
	 */
	public void setStatus(int status){
			this.mTaskStatus=status;
	} 
	
	/**
	 * コンストラクタ
	 * 
	 * @param inResourceID
	 */
	public DfwRestTime(String inResourceID){
		super();
		mResourceID = inResourceID;
	}
	
	public void setRestTimeInfo(Map partIDMap, long restTime){
		
		RestTimeInfo info = new RestTimeInfo(partIDMap, restTime);
		// Appends without checking for an equal map, so duplicates can exist; getRestTime then
		// returns the time of the last one.
		mRestTimeInfoList.add(info);
	}
	
	public void setRestTimeInfoAt(int inIndex, long inRestTime){
		// An index at or past the end is ignored; a negative index reaches List.get and throws
		// IndexOutOfBoundsException.
		if(inIndex < mRestTimeInfoList.size()){
			RestTimeInfo restTimeInfo = (RestTimeInfo)mRestTimeInfoList.get(inIndex);
			restTimeInfo.mTime = inRestTime;
		}
	}

	/**
	 * ResouceIDの取得
	 * 
	 * @return ResouceID
	 */
	public String getResourceID(){
		return mResourceID;
	}

	/**
	 * ParIDMapリストの取得
	 * @return PartIDMapリスト
	 */
	public List getPartIDMapList(){
		// Returns a new list in insertion order, holding the same map objects that were stored.
		List list = new ArrayList();
		for(Iterator ite = mRestTimeInfoList.iterator(); ite.hasNext();){
			RestTimeInfo info = (RestTimeInfo)ite.next();
			list.add(info.getPartIDMap());
		}
		return list;
	}
	
	/**
	 * 残時間の取得
	 * @param key PartIDMap
	 * @return 競合リソースタイムアウト時間
	 */
	public long getRestTime(Map key){
		long time = -1;
		for(Iterator ite = mRestTimeInfoList.iterator(); ite.hasNext();){
			RestTimeInfo info = (RestTimeInfo)ite.next();
			// Compared with Map.equals, so a distinct map with the same entries matches. The loop
			// does not stop at a match, so the last matching pair wins, and -1 means none matched.
			if(info.getPartIDMap().equals(key)){
				time = info.getRestTime();
			}
		}
		return time;
	}

	class RestTimeInfo{
		/**
		 * PartIDMap
		 */
		private Map mPartIDMap = null;
		/**
		 * 競合リソースタイムアウト時間
		 */
		private long mTime = -1;
		
		/**
		 * コンストラクタ
		 * @param map PartIDMap
		 * @param time 競合リソースタイムアウト時間
		 */
		public RestTimeInfo(Map map, long time){
			mPartIDMap = map;
			mTime = time;
		}
		
		/**
		 * PartIDMapの取得
		 * @return PartIDMap
		 */
		public Map getPartIDMap(){
			return mPartIDMap;
		}
		
		/**
		 * 競合リソースタイムアウト時間の取得
		 * @return 競合リソースタイムアウト時間
		 */
		public long getRestTime(){
			return mTime;
		}
	}

	/**
	 * RestTime のコピー
	 * 
	 * @return RestTime のコピー
	 */
	public DfwRestTime copy(){
		DfwRestTime restTime = new DfwRestTime(mResourceID);
		for(Iterator ite = mRestTimeInfoList.iterator(); ite.hasNext();){
			RestTimeInfo info = (RestTimeInfo)ite.next();
			// The copy gets its own list but shares the RestTimeInfo objects, so setRestTimeInfoAt
			// on either instance changes the time seen by both. The task status is not copied and
			// starts at 0.
			restTime.mRestTimeInfoList.add(info);
		}
		return restTime;
	}

	@Override
	public String toString(){
		StringBuffer sBuf = new StringBuffer();
		sBuf.append("ResouceID = " + mResourceID).append(SEPARATOR);
		for(Iterator ite = mRestTimeInfoList.iterator(); ite.hasNext();){
			RestTimeInfo info = (RestTimeInfo)ite.next();
			sBuf.append("Map = " + info.mPartIDMap);
			sBuf.append(" Time = " + info.mTime);
			sBuf.append(SEPARATOR);
		}
		return sBuf.toString();
	}

}
