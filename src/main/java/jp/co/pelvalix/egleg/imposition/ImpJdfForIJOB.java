package jp.co.pelvalix.egleg.imposition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Result holder that starts as succeeded, with no file, contents or events. Failure must be set
 * explicitly.
 */
public class ImpJdfForIJOB {

	// 成否
	private boolean mIsSucceed = true;
	
	// ImpJDF
    private File mImpJDF = null;
    
	// 付属リスト
	private List mContentList = new ArrayList(0);

	//イベントリスト
	private List mEventList = new ArrayList(0);

	
	/**
	 * 成否を取得する。
	 * 
	 * @return 成否
	 */
    public boolean isSucceed() {
        return mIsSucceed;
    }

	/**
	 * 成否を設定する。
	 * 
	 * @param isSucceed 成否
	 */
    public void setIsSucceed(boolean isSucceed) {
        this.mIsSucceed = isSucceed;
    }

	/**
	 * ImpJDFを取得する。
	 * 
	 * @return ImpJDF
	 */
    public File getImpJDF() {
        return mImpJDF;
    }

	/**
	 * ImpJDFを設定する。
	 * 
	 * @param impJDF ImpJDF
	 */
    public void setImpJDF(File impJDF) {
        this.mImpJDF = impJDF;
    }

	/**
	 * 付属リストを取得する。
	 * 
	 * @return 付属リスト
	 */
    public File[] getContents() {
        // Returns a new array on each call, in insertion order. Changing it does not touch the
        // stored list.
        return (File[])mContentList.toArray(new File[0]);
    }
    
	/**
	 * 付属ファイルを設定する。
	 * 
	 * @param content 付属ファイル
	 */
    public void addContent(File content) {
    	// There is no check for null or duplicates, so whatever is added appears in getContents.
    	mContentList.add(content);
    }

	/**
	 * イベントリストを取得する。
	 * @return イベントリスト
	 */
    public ConvEvent[] getEventList() {
        return (ConvEvent[])mEventList.toArray(new ConvEvent[0]);
    }

	/**
	 * イベントを設定する。
	 * @param event イベント
	 */
    public void addEvent(ConvEvent event) {
    	mEventList.add(event);
    }
    
}
