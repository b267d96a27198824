/*
 * Implements the IJob variant of the reference-image-set phases. The constructor stores the
 * surface list, reads the shelf table and builds one page-location accessor per surface, so the
 * prepare phase does nothing. The table phases write PageLocationMap_<name>.xml and
 * RefImageTable_<name>.xml per surface into the output folder and record failing page numbers. The
 * inspection phase copies nothing. It only lists existing DirectoryID folders, which
 * getInspectionDataList returns.
 */
package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 
 * 標準テストデータ生成の基準画像セット作成クラス（IJob版）
 * 
 * ■使用方法　
 *    　生成先フォルダ、基準画像セット棚、SurfaceInfoのリストを渡して生成し、
 *       outputRefImageSet()を呼べばPageLocationMap、RefImageTableの出力と
 *      DirectoryIDフォルダのリストアップを行います。
 * 
 */
public class IJobRefImageSet extends AbstractRefImageSet2{
	/**
	 * inspectionData展開対象のDirectoryIDフォルダパスのリスト
	 */
	List mCopyDirectoryList = null;
	
	/**
	 * コンストラクタの拡張版
	 * @param String createPath 生成先フォルダパス
	 * @param String refImagePath 基準画像セット棚ルートフォルダパス
	 * @param List surfacePageInfoList IJobSurfaceInfoのリスト
	 */
	public IJobRefImageSet(String createPath, String refImagePath, List surfacePageInfoList) throws NotFoundRefImageException{
		// A failed folder check throws here, before any list or table is read.
		super(createPath, refImagePath);
		
		// プロパティセット
		if(surfacePageInfoList != null){
			// A null list leaves the field null, so both read steps below skip their work.
			mSurfacePageInfoList = surfacePageInfoList;
		}
		
		// DirectoryIDフォルダパス格納用のリスト作成
		mCopyDirectoryList = new ArrayList();
		
		// 各プロパティの読み込み
		readRefImageTable();
		// Must follow readRefImageTable, because it hands each accessor's page numbers to the
		// matching editor.
		readFileList();
	}
	
    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.flc.refimageset.AbstractRefImageSet2#createPageLocationAccessor(int)
     * ＜概略＞
     * 　　SurfaceInfoのリストから指定のインデックスのIJobSurfaceInfoを取り出し、IJobPageLocationAccessorを生成します。
     * 
     * 引数：(int)(SurfaceInfoのインデックス)
     * 戻り値：(AbstractPageLocationAccessor)
     */
    AbstractPageLocationAccessor createPageLocationAccessor(int index) {
    	AbstractPageLocationAccessor pageLocationAccessor = null;
    	// インデックスが範囲内であればアクセサを生成する
    	if(null != mSurfacePageInfoList && (index >= 0 && index < mSurfacePageInfoList.size())){
			try{
				// A non-IJobSurfaceInfo element prints a stack trace and yields null.
				IJobSurfaceInfo surfaceinfo = (IJobSurfaceInfo)mSurfacePageInfoList.get(index);
				pageLocationAccessor = new IJobPageLocationAccessor(surfaceinfo.getIJobPageInfoList());
				
					
			}catch(ClassCastException classcast){
				// スタックトレースを出力してnullを返す
				classcast.printStackTrace();
			}    		
    	}
    	
    	return pageLocationAccessor;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.flc.refimageset.AbstractRefImageSet2#prepareRefImageSet()
     * 
     * コンストラクタで読み込み済みのため、処理は行いません
     */
	protected String prepareRefImageSet() throws NotFoundRefImageException{
		// コンストラクタで生成済みなのでnullでOK
		return null;
	}

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.flc.refimageset.AbstractRefImageSet2#outputPageLocationMap()
     */
    protected boolean outputPageLocationMap(){
		// Starts false, so a null accessor array reports failure.
		boolean endStatus = false;
		
		// AbsPageLocationに配列が正しく生成できていること
		if(null != mPageLocationAccessor){
			endStatus = true;
			mErrPageNoFromPageLocation = new ArrayList();
			
			// AccessorをSurfaceInfoの数だけ処理する
			for(int i = 0; i < mPageLocationAccessor.length; i++){
				// プロパティに出力ファイルパスを設定する
				String outputPageLocationFilePath = getPageLocationMapXMLFilePath(i);
				// One failed surface does not stop the others from being written.
				if(!mPageLocationAccessor[i].outputPageLocationMap(outputPageLocationFilePath)){
					// 一つでも失敗したらfalse・・リストにエラーのページ番号を加える
					endStatus = false;
					// All pages of the failed surface are recorded as strings, e.g. [4, 5] becomes
					// "4", "5".
					int[] errNoList = mPageLocationAccessor[i].getPageNoList();
					for(int j = 0; j < errNoList.length; j++){
						mErrPageNoFromPageLocation.add(String.valueOf(errNoList[j]));
					}
					String errMessage = "Failed in the output " + outputPageLocationFilePath + ".";
					LoggerHolder.getLogger().warning(new LogMessage(errMessage, "outputPageLocationMap", "IJobRefImageSet"));
				}
			}
			
		}else{
			// アクセサが生成されていないので、エラーページのリストは空にしてエラーログを出しておく
			mErrPageNoFromPageLocation = new ArrayList();
			
			// The list is created empty here, so outputRefImageSet picks this empty list when it
			// builds its page message.
			LoggerHolder.getLogger().warning(new LogMessage("Failed in the output of the file.", "outputPageLocationMap", "IJobRefImageSet"));
		}	
		
		return endStatus;
	}
	
    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.flc.refimageset.AbstractRefImageSet2#outputRefImageTable()
     */
    protected boolean outputRefImageTable(){
		boolean endStatus = false;
		
		// RefImageTableEditorの配列が正しく生成でき、且つPageLocationMap用のアクセサも生成済みであること
		if(null != mRefImageTableEditor && null != mPageLocationAccessor){
			endStatus = true;
			mErrPageNoFromRefImage = new ArrayList();

			// 必要なパラメータセットの作成（カラ文字を設定する）
			String[] paramList = {"", ""};
			
			// Editorの数だけ処理する
			for(int i = 0 ; i < mRefImageTableEditor.length; i++){
				// 実行 出力パスをアクセサに設定する
				String refImageTableFilePath = getRefImageTableXMLFilePath(i);
				
				if(!mRefImageTableEditor[i].outputRefImageTable(refImageTableFilePath, paramList, null)){
					// 一つでも失敗したらfalse・・リストにエラーのページ番号を加える
					endStatus = false;
					// The editor's page numbers come from the accessor via setPageNoList in
					// readFileList.
					int[] errNoList = mRefImageTableEditor[i].getPageNoList();

					for(int j = 0; j < errNoList.length; j++){
						mErrPageNoFromRefImage.add(String.valueOf(errNoList[j]));
					}
					String errMessage = "Failed in the output " + refImageTableFilePath + ".";
					LoggerHolder.getLogger().warning(new LogMessage(errMessage, "outputRefImageTable", "IJobRefImageSet"));
				}
				
			}

		}else{
			// Created empty, so outputRefImageSet never finds this list null.
			mErrPageNoFromRefImage = new ArrayList();

			// RefImageTableを出力できない場合、PageLocationMap側のページ番号をエラーページとして記録しておく。
			if(null != mPageLocationAccessor){
				for(int i = 0; i < mPageLocationAccessor.length; i++){
					int[] errNoList = mPageLocationAccessor[i].getPageNoList();
					for(int j = 0; j < errNoList.length; j++){
						// Appends to the list that outputPageLocationMap created. This relies on
						// the phase order in outputRefImageSet.
						mErrPageNoFromPageLocation.add(String.valueOf(errNoList[j]));
					}
				}	
			}
			LoggerHolder.getLogger().warning(new LogMessage("Failed in the output of the file.", "outputRefImageTable" , "IJobRefImageSet"));
		}
		
		return endStatus;
	}
    

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.flc.refimageset.AbstractRefImageSet2#createInspectionData()
     * 
     * directoryID配下の基準画像セットフォルダのパスをリストアップします
     * コピーは行わず、プロパティのリストに加えるだけです
     */
    protected String createInspectionData(){
		String errMessage = null;
		// A listing failure becomes a message, which outputRefImageSet reports only if the earlier
		// phases succeeded.
		if(!listupDirectoryID()){
			// 失敗時の処理
			errMessage = "Failed in the listup of the DirectoryID folder.";
		}
    	
    	return errMessage;
    }

    /**
     * 基準画像セット棚のDirectoryIDフォルダのパスをリストに加えます。
     * ＜概略＞
     * ・PageLocationMapから検索した基準画像セットフォルダで指定するページ
     *         （例→/0/0000/0000/0000/0.png,1,png, 2.pngなど）
     *      が存在するDirectoryIDフォルダを基準画像セット棚フォルダからリストに加えます。 
     *      （存在するpage例→/0/0000/0000/0000/0.png,2.pngなど）
     * @return boolean 全てのフォルダが存在した場合のみtrue
     */
    private boolean listupDirectoryID(){
    	// Starts true. Any missing folder sets it false while listing continues.
    	boolean endStatus = true;
    	
        // 各pagelocationMap管理の基準画像セットフォルダを
    	// リストアップする
    	if(null != mRefImageTableEditor){
    		for(int i=0; i < mRefImageTableEditor.length; i++){
    			// RefImageTableのDirectoryIDを一つずつ取り出す
    			String[] directoryID = mRefImageTableEditor[i].getDirectoryIDList();

    			// DirectoryID一つ一つのフォルダパスを生成し、プロパティのリストへ加える
	    		for(int j=0; j < directoryID.length;j++){

	    			try{
	    				//コピー元フォルダを取り出す
			    		File directoryFile = new File(mRefImagePath, directoryID[j]);
			    		
			    		// コピー元フォルダが存在すれば追加、でなければエラー
			    		if(directoryFile.exists()){
			    			// exists() also accepts a regular file. Duplicate IDs are added again.
			    			mCopyDirectoryList.add(directoryFile.getPath());
			    			
			    		}else{
			    			// フォルダが存在しなければエラーログ出力、エラーフラグを立てる
			    			endStatus = false;
			    			String message =  directoryFile.getPath() + " is not found.";
		    				LoggerHolder.getLogger().warning(new LogMessage(message, "listupDirectoryID" , "IJobRefImageSet"));
			    		}
			    		
	    			}catch(IllegalArgumentException illegalArg){
	    				endStatus = false;
	    				LoggerHolder.getLogger().warning(new LogMessage("Failed in the copy of DirectoryID folder.", "listupDirectoryID", "IJobRefImageSet"));
	    			}
	    				
	    		}
    		}
    	}else{
    		// With no editors, nothing is listed and the result is false.
    		endStatus = false;
    		LoggerHolder.getLogger().warning(new LogMessage("DirectoryID folder was not able to be copied.", "copyDirectoryID", "IJobRefImageSet"));

    	}
		
		return endStatus;
    	
    }

    /**
     * インスペクションデータ展開対象の基準画像セットフォルダパスリストを返します。
     * 
     * 引数：(なし)
     * 戻り値：(List) (基準画像セットフォルダパスの一覧)
     */
    public List getInspectionDataList(){
    	
    	// Returns the field itself, so additions made after this call are visible to the caller.
    	return mCopyDirectoryList;
    }

    /**
     * Example: insInfoName "front" gives <output>/PageLocationMap_front.xml. An out-of-range index
     * gives null.
     */
    private String getPageLocationMapXMLFilePath( int index){
		String xmlFilePath = null;
		if(null != mSurfacePageInfoList && index >= 0 && index < mSurfacePageInfoList.size()){
			try{
				IJobSurfaceInfo surfaceinfo = (IJobSurfaceInfo)mSurfacePageInfoList.get(index);
				
		    	StringBuffer xmlFileName = new StringBuffer();
		    	xmlFileName.append("PageLocationMap");
		    	xmlFileName.append("_");
		    	xmlFileName.append(surfaceinfo.getInsInfoName());
		    	
		    	xmlFilePath = getXMLFilePath(mCreatePath, xmlFileName.toString()); 		
			}catch(ClassCastException e){
				e.printStackTrace();
			}
		}
		
		return xmlFilePath;
	}
	

	
    /**
     * Same naming as the map path, but with the prefix "RefImageTable", e.g.
     * <output>/RefImageTable_front.xml.
     */
    private String getRefImageTableXMLFilePath(int index){
		String xmlFilePath = null;
		if(null != mSurfacePageInfoList && index >= 0 && index < mSurfacePageInfoList.size()){
			try{
				IJobSurfaceInfo surfaceinfo = (IJobSurfaceInfo)mSurfacePageInfoList.get(index);
				
				StringBuffer xmlFileName = new StringBuffer();
				xmlFileName.append("RefImageTable");
				xmlFileName.append("_");
				xmlFileName.append(surfaceinfo.getInsInfoName());
				
				xmlFilePath = getXMLFilePath(mCreatePath, xmlFileName.toString());
			}catch(ClassCastException e){
				e.printStackTrace();
			}
		}
		
		return xmlFilePath;
	}
}
