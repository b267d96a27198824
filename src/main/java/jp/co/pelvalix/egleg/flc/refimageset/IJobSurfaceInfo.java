package jp.co.pelvalix.egleg.flc.refimageset;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 標準テストデータ生成の基準画像セット展開クラスで使用するInnerInfo(srcIJob＋処理情報)
 *
 */
public class IJobSurfaceInfo {

	/**
	 * IJobPageInfoの一覧を保持する
	 */
	private List mIJobPageInfo = null;
	
	/**
	 * 検査情報名を保持する
	 */
	private String mInsInfoName = null;


	
	/** コンストラクタ 
	 * @param insInfoName 検査情報名
	 * 
	 */
	public IJobSurfaceInfo(String insInfoName){
		mInsInfoName = insInfoName;
		// Starts empty; pages are added in call order, and that order is the order readFile
		// processes them.
		mIJobPageInfo = new ArrayList();
	}
	
	/**
	 * IJobPageInfoを生成してリストに追加する
	 * @param pageNo ページ番号
	 * @param srcPageFile 元ページファイルのパス
	 * @param dstPageFile 出力先ページファイルのパス
	 * 
	 */	
	public void addIJobPageInfo(int pageNo, String srcPageFile, String dstPageFile){
		IJobPageInfo pageInfo = new IJobPageInfo(pageNo, srcPageFile, dstPageFile);
		mIJobPageInfo.add(pageInfo);
	}
	
	/**
	 * IJobPageInfoのListを返します
	 * @return List(IJobPageInfo)
	 * 
	 */
	public List getIJobPageInfoList(){
		return mIJobPageInfo;
	}

	
	public String getInsInfoName(){
		return mInsInfoName;
	}
}
