/*
 * Builds reference-image-set output from a shelf folder into an output folder. The constructor
 * turns the shelf path (a local path or a URL) into a local folder and requires both folders to
 * exist. outputRefImageSet then always runs four subclass hooks in a fixed order (prepare,
 * PageLocationMap output, RefImageTable output, inspection data) and folds their results into one
 * NotFoundRefImageException. Subclasses share the surface list, the editor array and the accessor
 * array, all indexed by the same surface position. readRefImageTable must run before readFileList
 * so that each editor can receive its accessor's page numbers.
 */
package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.ins.egl.common.image.ref.RefImageTableEditor;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 
 * リモート版、IJob版両対応の統合クラス
 * ■ロジック概略 ■
 * 　1.生成先、基準画像セット棚のチェック
 * 　2.参照ファイルの読み込み
 * 　3.正解データの生成
 * 　4.inspectionDataフォルダを生成し、必要な画像セットを生成先に移す
 *
 */
public abstract class AbstractRefImageSet2 {
	/**
	 * 正解データファイル生成先
	 */
	protected String mCreatePath = null;
	/**
	 * 基準画像セット棚フォルダパス
	 */
	protected String mRefImagePath = null;
	/**
	 * SurfaceInfoを保持するリスト
	 */
	protected List mSurfacePageInfoList = null;
	
	/**
	 * RefImageTableEditor型の配列　RefImageTableの読み込みに失敗した場合はnull 
	 */
	protected RefImageTableEditor[] mRefImageTableEditor = null;
	/**
	 * AbstractPageLocationAccessor型の配列　SurfaceInfoのリストが無い場合はnull 
	 */
	protected AbstractPageLocationAccessor[] mPageLocationAccessor = null;
	
	/**
	 * 正解データ生成に失敗したページ番号のリスト（RefImageTableEditorに値を設定できなかったリスト）
	 * RefImageTableEditorのアクセサを用いて生成
	 */
	protected List mErrPageNoFromRefImage = null;
	
	/**
	 * 正解データ生成に失敗したページ番号のリスト(PageLocationMap作成に失敗したページ番号のリスト) 
	 * AbstractPageLocationAccessorのアクセサを用いて生成
	 */
	protected List mErrPageNoFromPageLocation = null;
	
	
	   /**
     * 開始ログを出力し、生成先と基準画像セット棚フォルダをチェックする。<br>
     * 問題が無ければ各プロパティにパラメータをセットする。<br>
     *
     * @param createPath (String)　生成先パス
     * @param refImagePath (String)　基準画像セット棚フォルダパス
     * @throws NotFoundRefImageException 生成先または基準画像セット棚フォルダが存在しない場合
     */
	public AbstractRefImageSet2(String createPath, String refImagePath) throws NotFoundRefImageException{
		// 正解データ生成開始
		LoggerHolder.getLogger().notice(new LogMessage("Collection beginning." , "AbstractRefImageSet2", "AbstractRefImageSet2"));
		
		// 基準画像セット棚フォルダ生成。基準画像フォルダがURLの場合も対応するため、基準画像フォルダをFileに変換
		File refImageFile = convertUrlToLocal(refImagePath);
		// If no File comes back, mRefImagePath stays null, and the folder check below then rejects
		// it.
		if(null != refImageFile){
			mRefImagePath = refImageFile.getPath();		
		}
		
		// 生成先、基準画像セット棚のチェック
		// 設定に問題があれば正解データの生成は行わず、例外吐いて終了
		if(!checkFolderPath(createPath) || !checkFolderPath(mRefImagePath)){
			// Both folders must exist as directories. The output path is checked as given, while
			// the shelf path is checked after URL conversion. NOT_CONDITION (1) marks a setup
			// error, as opposed to NOT_COLLECTION (0).
			String errMessage = "Output destination or the inventory location of a standard image set is not specified.";
			LoggerHolder.getLogger().warning(new LogMessage(errMessage, "AbstractRefImageSet2", "AbstractRefImageSet2"));
			throw new NotFoundRefImageException(NotFoundRefImageException.NOT_CONDITION, errMessage);
		}else{
			// mCreatePath is assigned only after both checks pass, so a constructed object always
			// has a valid output folder.
			mCreatePath = createPath;
		}
		
	}
	
    /**
     * 与えられたパスが存在するフォルダを指定しているか否かを判定する
     * @param path フォルダパス
     * @return フォルダが存在する場合のみtrue
     */
    private boolean checkFolderPath(String path){
		// Returns true only for a non-empty path that names an existing directory.
		boolean checkResult = false;
		
		// A null or empty path fails without any filesystem access.
		if(null != path && !"".equals(path) ){
	    	File targetFile = new File(path);
	    	// An existing regular file also fails, because a directory is required.
	    	if(targetFile.exists() && targetFile.isDirectory()){
	    		checkResult = true;
	    	}
		}
		
		return checkResult;
    }
    
  
    
    /**
     * 正解データ生成、Table生成、inspectionData生成は一連の処理のため、外から呼び出すのはこのメソッドのみです。
     */
    public void outputRefImageSet() throws NotFoundRefImageException{
       	// A failing phase does not stop later phases. Every hook runs, and afterwards only one
       	// error is reported: the prepare message first, then the table page numbers, then the
       	// inspection message.
       	String errMessage = null;
       	// 各フェーズでの処理が問題なく終了しているか判断するフラグ
       	boolean phaseFlag1 = false;
       	boolean phaseFlag2 = false;
       	String phaseFlag3 = null;
     
    	// 正解データ生成（ファイルIO）
      	errMessage = prepareRefImageSet();
    	
    		
      	// PageLocationMap、RefImageTableの生成
    	phaseFlag1 = outputPageLocationMap();
    	// Runs after outputPageLocationMap because a subclass may append to the page-location
    	// error list that the earlier phase created.
    	phaseFlag2 = outputRefImageTable();

        // inspectionDataの生成
    	phaseFlag3 = createInspectionData();
    	
    	// 全処理が正常終了したか判断し、そうでないのならエラーをスローする
    	int errCode = 0;
    	// A prepare failure takes precedence, so any table or inspection failures are not reported
    	// in the message.
    	if(null != errMessage){
    		// 正解データの生成が正常終了しなかった（画像ファイルがなかったなど）
    		errCode = NotFoundRefImageException.NOT_COLLECTION;
    		
    	}else{
    		// Either table phase failing produces a page-number message instead of text from the
    		// hooks.
    		if(!phaseFlag1 || !phaseFlag2){
    			// テーブル作成に失敗した
    			errCode = NotFoundRefImageException.NOT_COLLECTION;
    			List errList = null;
    			
    			// A non-null page-location list is used even when it is empty. The RefImageTable
    			// list is used only when no page-location list was ever created.
    			if(null == mErrPageNoFromPageLocation){
    				// RefImageTable作成に失敗したページ番号リストをエラーメッセージに変換
    				errList = mErrPageNoFromRefImage;	
    			}else{
    				// PageLocationMap作成に失敗したページ番号リストをエラーメッセージに変換
    				errList = mErrPageNoFromPageLocation;
    			}
    			
    			// ページ番号をint型に変換
    			int[] pageNoList = new int[errList.size()];
    			for(int i = 0; i < errList.size() ; i++){
    				// Entries are parsed from their toString form. A non-numeric entry throws
    				// NumberFormatException out of this method.
    				pageNoList[i] = Integer.parseInt(errList.get(i).toString());
    			}
    			// エラーのページ番号リストを昇順に並び替え
    			Arrays.sort(pageNoList);
    			
    			// メッセージ初期化
    			StringBuffer message = new StringBuffer();
    			// Example: the entries "12", "3", "7" are sorted to 3, 7, 12 and produce "PageNo
    			// 3,7,12". Duplicate page numbers are kept.
    			message.append("PageNo ");

    			// 一ページずつメッセージを設定
    		    for(int i = 0; i < pageNoList.length ; i++){
    		    	message.append(pageNoList[i]);
	    			// The comma goes only between numbers, so no separator trails the last one.
	    			if( i < (pageNoList.length - 1)){
	    				message.append(",");
	    			}
    		    }
        		errMessage = message.toString();
    			
    		}else if(null != phaseFlag3){
    			// inspectionData生成時に画像ファイルが存在しなかった、など
    			errCode = NotFoundRefImageException.NOT_COLLECTION;
    			// The inspection message is reached only when prepare and both table phases have
    			// succeeded.
    			errMessage = phaseFlag3;
    		}
    		
    	}
    	
    	// 正解データ生成に失敗したらNotFoundRefImageExceptionをスローする
    	if(null != errMessage){
        	// Every failure from this method carries NOT_COLLECTION. NOT_CONDITION comes only from
        	// the constructor.
        	LoggerHolder.getLogger().warning(new LogMessage("Failed in the collection.", "outputRefImageSet", "AbstractRefImageSet2"));
    		throw new NotFoundRefImageException(errCode, errMessage);
    	}
    	
    	
    	LoggerHolder.getLogger().notice(new LogMessage("Collection end." , "outputRefImageSet", "AbstractRefImageSet"));
	
    }

	
    /**
     * 継承クラスでIJobまたはリモートサヴァレット用のAbstractPageLocationAccessorを生成する。
     * 生成するInstanceの変更だけについて継承クラスでオーバーライド
     * 
     * @param index
     * @return AbstractPageLocationAccessor 
     */
    abstract AbstractPageLocationAccessor createPageLocationAccessor(int index);
  
    /**
     * フォルダ構成チェックや正解データ取得など初期処理を行う
     * アンケート版とIJob版で処理が異なるので、継承クラスで実装する
     * @throws NotFoundRefImageException
     * @return String 処理が問題なく終わった場合はnullを、問題があった場合はエラーを返す
     */
    abstract protected String prepareRefImageSet() throws NotFoundRefImageException;

    /**
     * PageLocationAccessor.outputPageLocationMap()をfor文で呼ぶ。
     * アンケート版とIJob版でAbstractPageLocationAccessorが違うので、継承クラスで実装する
     * @return　boolean
     */
    abstract protected boolean outputPageLocationMap();
    
    /**
     * RefImageTableEditor.outputRefImageTable()をfor文で呼ぶ。
     * アンケート版とIJob版で振る舞いが違うので、継承クラスで実装する
     * @return boolean
     */
    abstract protected boolean outputRefImageTable();

    /**
     * inspectionDataを生成する
     * アンケート版とIJob版で処理が異なるので、継承クラスで実装する
     * @return String 処理が問題なく終わった場合はnullを、問題があった場合はエラーを返す
     */
    abstract protected String createInspectionData();
        
    
    /**
     * PageLocationAccessorのList生成
     */
    protected void readFileList(){
    	
		// Without a surface list, mPageLocationAccessor stays null, and the later table phases
		// treat that as failure.
		if(mSurfacePageInfoList != null){
			// PageLocationAccessor型の配列生成
			mPageLocationAccessor = new AbstractPageLocationAccessor[mSurfacePageInfoList.size()];
			// The array has one slot per surface. A slot stays null when
			// createPageLocationAccessor returns null.
			for(int i = 0 ; i < mSurfacePageInfoList.size() ; i++){
			    // PageLocationAccessorを生成し、配列に格納する
				AbstractPageLocationAccessor pageLocationAccessor = createPageLocationAccessor(i);
				if(pageLocationAccessor != null){
					//アクセサを使用可能にし、プロパティへセットする
					pageLocationAccessor.readFile();
					mPageLocationAccessor[i] = pageLocationAccessor;
					
					// Needs readRefImageTable to have run already. Editor i and accessor i belong
					// to the same surface i.
					if(null != mRefImageTableEditor){
						// RefImageTable用アクセサにもPageNoListをセットする
						mRefImageTableEditor[i].setPageNoList(mPageLocationAccessor[i].getPageNoList());	
					}
				}
			}
		}    	
    }
    
    /**
     * 基準画像棚のRefImageTable読み込みを行う
     */
    protected void readRefImageTable(){
		// The shelf's single RefImageTable.xml is parsed once and then cloned, so each surface
		// gets its own editor.
		if(mSurfacePageInfoList != null){
			// 最初は全て基準画像棚のRefImageTableを読み込む
			String refImageTableFilePath = getXMLFilePath(mRefImagePath, "RefImageTable");
			
    		// The editor array is assigned only after parsing succeeds, so on either caught
    		// exception it keeps its previous value.
    		try{
    			// TableEditorの配列を必要数用意する。（SurfaceInfoとインデックスの対応はとれているものとする）
    			RefImageTableEditor originalEditor = new RefImageTableEditor(refImageTableFilePath);

    			// One cloned editor per surface, indexed to match mPageLocationAccessor.
    			mRefImageTableEditor = new RefImageTableEditor[mSurfacePageInfoList.size()];
    			for(int i =0 ;i <mSurfacePageInfoList.size() ; i++){
    				// 読み込んだ基準画像棚のRefImageTableを複製する
    	    		RefImageTableEditor editor = (RefImageTableEditor)originalEditor.clone();

    				// editorをRefImageTableEditorの配列に格納する
    				mRefImageTableEditor[i] = editor;
    			}
    			
    		}catch(FileNotFoundException fileNotFound){
    			//　ファイルが存在しない場合は警告ログを出すだけに留める
    			String errMessage = refImageTableFilePath + " is not found.";
    			// A missing table file is only logged. The later table phases then fail because
    			// the editor array is null.
    			LoggerHolder.getLogger().warning(new LogMessage(errMessage, "readRefImageTable", "AbstractRefImageSet2"));
    			
    		}catch(ParserConfigurationException parseConfig){
    			// 解析に失敗した場合はEditorの配列がnullのままとなるので、警告ログのみ出す
    			LoggerHolder.getLogger().warning(new LogMessage("Because the file was broken, it was not possible to analyze it." , "readRefImageTable", "AbstractRefImageSet2"));
    		}
			 
		}
    }
    
    /**
     * DirectoryID配下のファイルを生成先にコピーする
     * 	 * pagelocationmapから検索した基準画像セットフォルダで指定するページ
     *         * （例→/0/0000/0000/0000/0.png,1,png, 2.pngなど）
     *      を生成先のDirectoryIDフォルダにコピーします。 
     *      （コピー済み、コピーNGのpage例→/0/0000/0000/0000/0.png,2.pngなど）
     * @return boolean 全てのコピーを完了できた場合のみtrue
     */
    protected boolean copyDirectoryID(){
    	// Starts true, and any failure sets it false for good. Processing continues with the
    	// remaining IDs and files.
    	boolean endStatus = true;
    	
        // 各pagelocationMap管理の基準画像セットフォルダから指定されている画像ファイル（全ページ）を
    	// コピーする
    	if(null != mRefImageTableEditor){
    		// Each DirectoryID from each editor is handled. An ID that appears in several editors
    		// is processed again each time.
    		for(int i=0; i < mRefImageTableEditor.length; i++){
    			// RefImageTableのDirectoryIDを一つずつ取り出す
    			String[] directoryID = mRefImageTableEditor[i].getDirectoryIDList();

    			// DirectoryID一つ一つのフォルダを生成先フォルダへコピーする
	    		for(int j=0; j < directoryID.length;j++){

	    			try{
	    				//コピー元、コピー先フォルダを生成
			    		File directoryFile = new File(mRefImagePath, directoryID[j]);
			    		// The same relative DirectoryID is resolved under both the shelf and the
			    		// output folder, so the folder layout is mirrored.
			    		File copyDirectoryFile = new File(mCreatePath, directoryID[j]);
			    		
			    		// If mkdir fails, endStatus becomes false and the copy for this ID is
			    		// skipped. Later IDs never reset endStatus to true.
			    		boolean dirReady = true;
			    		if(!copyDirectoryFile.exists()){
			    			dirReady = copyDirectoryFile.mkdir();
			    			if(!dirReady){
			    				endStatus = false;
			    			}
			    		}
			    		
			    		// コピー先フォルダが問題なく生成できたらコピーを開始
			    		if(dirReady){
				    		// コピー元フォルダ配下のファイル一覧を取得し、一つずつコピー
			    		
				    		File [] originalFileList = directoryFile.listFiles();
				    		
				    		// listFiles returns null when the source is missing or is not a
				    		// directory.
				    		if(null != originalFileList){
					    		for(int k = 0; k <originalFileList.length; k++){
	
					    				// Only regular files are copied. Subfolders are neither
					    				// copied nor descended into.
					    				if(originalFileList[k].isFile()){
						    				
						    				// A single failed file leaves the other files in the
						    				// folder still copied.
						    				if(!FileUtil.copyFile(originalFileList[k], copyDirectoryFile)){
						    					// コピーに失敗したときは警告ログを表示し、処理は継続する
						    					endStatus = false;
						    					String message = "Failed in the copy of " + originalFileList[k].getPath() + ".";
						    					LoggerHolder.getLogger().warning(new LogMessage(message, "copyDirectoryID", "AbstractRefImageSet"));
						    				}
					    				}
	    	
					    			}
				    		}else{
				    			// ディレクトリ配下のファイル一覧取得に失敗したらエラーログ出力、エラーフラグを立てる
				    			endStatus = false;
				    			String message =  directoryFile.getPath() + " is not found.";
			    				LoggerHolder.getLogger().warning(new LogMessage(message, "copyDirectoryID" , "AbstractRefImageSet"));
				    		}
			    		}
			    		
	    			}catch(IllegalArgumentException illegalArg){
	    				// The failure is scoped to this one DirectoryID, and the loop moves on to
	    				// the next ID.
	    				endStatus = false;
	    				LoggerHolder.getLogger().warning(new LogMessage("Failed in the copy of DirectoryID folder.", "copyDirectoryID", "AbstractRefImageSet"));
	    			}
	    				
	    		}
    		}
    	}else{
    		// With no editor array there is nothing to copy, and the result is false.
    		endStatus = false;
    		LoggerHolder.getLogger().warning(new LogMessage("DirectoryID folder was not able to be copied.", "copyDirectoryID", "AbstractRefImageSet"));

    	}
		
		return endStatus;
    	
    }
	
	
    /**
     * 各ファイルに対応したファイルパスを生成して返す
     * @param filepath ファイルがあるフォルダパス
     * @param filename ファイル名（拡張子抜き）
     * 
     * @return　String
     */
	protected String getXMLFilePath(String filepath, String filename){

    	// 接頭語（現在は空文字で未使用）
    	String prefix = "";
    	
    	// 出力するXMLファイル名
    	StringBuffer xmlFileName = new StringBuffer();
    	// Example: ("/out", "RefImageTable") gives "/out/RefImageTable.xml", joined with the
    	// platform separator.
    	xmlFileName.append(filename);
    	xmlFileName.append(".xml");
    	
		return (new File(filepath, xmlFileName.toString()).getPath());
	}
	
    
	
	/**
     * URLにプロトコルがある場合はそれを取り除く
     * @param url
     * @return File
     */
    private File convertUrlToLocal(final String url){
        // Parses the string as a URL only to decide which conversion to use.
        String urlPath = null;
        
        if(url != null && url.trim().length() > 0){
            try{
                // A plain path such as "/data/shelf" has no protocol, so this throws, urlPath
                // stays null and a plain File is used.
                URL refImageUrl = new URL(url);
                urlPath = refImageUrl.getPath();
            }catch(MalformedURLException e){
                // 無視
            }
        }
        
        if(urlPath != null && urlPath.length() > 0){
            // The original string, not urlPath, is handed to the converter.
            return (URLConverter.URLtoLocalFile(url));
        }else{
            return (new File(url));
        }
    }
}
