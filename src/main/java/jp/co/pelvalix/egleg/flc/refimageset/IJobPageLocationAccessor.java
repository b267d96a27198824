/*
 * Converts a list of IJobPageInfo entries into page locations. readFile hashes each entry's source
 * page file and adds an RlxPageLocation to the inherited map. That location holds the page number,
 * the destination file's bare name and the hash. readFile must run before the page-number list or
 * the map output is used.
 */
package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;
import java.util.List;

import jp.co.pelvalix.egleg.flc.rlx.pagelocation.RlxPageLocation;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 
 * TD-IJobのsrcIJob.xml（Accessor）を使用して、
 * 各surface-ID特定のPageLocationMapを出力するAccessorです。
 *
 */
public class IJobPageLocationAccessor extends AbstractPageLocationAccessor {
	
	 /**
     *　ページ情報の一覧。
     *　List(IJobPageInfo型)
     */
    List mIJobPageInfoList = null;
    

    /**
     * iJob-srcXML-group-pageXMLの情報をList(IJobPageInfo一覧)として受け取り、保持するコンストラクタです。
     * 引数：(List)(IJobPageInfoのリスト)
     * 戻り値：なし
     */
    public IJobPageLocationAccessor(List iJobPageInfoList) {
    	// The inherited constructor runs first, so the map and digest fields it prepares are
    	// available to readFile.
    	super();
    	// リスト生成時にアクセサのプロパティを初期化する。
    	initialize(iJobPageInfoList);
    }
    
    
    /**
     * コンストラクタ内の引数で初期化を行うメソッド。
     * @param iJobPageInfoList
     * @return (なし)
     * 
     */
    private void initialize(List iJobPageInfoList){
    	// A null list leaves mIJobPageInfoList null, and readFile then adds nothing.
    	if(iJobPageInfoList == null){
    		return;
    	}
    	// nullでなければプロパティへ保持させる
    	mIJobPageInfoList = iJobPageInfoList;
    }
    
    /**
     * ページ情報のリストからPageLocationを生成し、マップに追加するメソッドです。
     * 
     * @return なし
     */
    public void readFile(){
    	// A ClassCastException stops the loop. Locations already added stay in the map, and the
    	// remaining entries are skipped.
    	try{
    		// ページ情報のリストをループで回してPageLocationを生成する
        	if(mIJobPageInfoList != null && mRlxPageLocationMap != null){
        		String hashcode = null;
        		RlxPageLocation pageLocation = null;
                for(int i = 0; i < mIJobPageInfoList.size(); i++){
                	// The list must contain only IJobPageInfo, or the cast throws and ends the
                	// loop.
                	IJobPageInfo tempInfo = (IJobPageInfo)mIJobPageInfoList.get(i);
                	// 元ページファイルからハッシュコードを生成する
	            	hashcode = mMessageDigestCreator.getHashCodeString(tempInfo.getSrcPageFile());
	            	
	            	// RlxPageLocationを生成して属性をセットする
	            	pageLocation = new RlxPageLocation();
	            	pageLocation.setPage(tempInfo.getPageNo());
	            	// Only the destination's name is stored: "/out/0003.png" gives "0003.png".
	            	pageLocation.setFilename(new File(tempInfo.getDstPageFile()).getName());
	            	pageLocation.setHashcode(hashcode);
	            	// マップに追加する
	            	mRlxPageLocationMap.addPageLocation(pageLocation);
                }
        		
        	}
    	}catch(ClassCastException classCastException){
    		// 型変換失敗時のエラーログは出力するが、無処理にしておく
			LoggerHolder.getLogger().warning(new LogMessage("Failed in the analysis of the file.", "readFile", "IJobPageLocationAccessor"));
		} 
    }
    
}
