/*
 * Builds a job ticket for one managed file. It loads the .template in the file's work folder,
 * edits it and writes the result as .ticket in the same folder. createTicket picks one of three
 * builders by file type. Master files get a surface whose separations come from their child files,
 * DotTIFF files get a surface with themselves as the single separation, and other types leave the
 * run list untouched. Every builder then sets the symbolic file name and, through
 * addHFInfoToTicket, a comment, job group, job name, submission method and dates read from the
 * folder's .property file. Any exception inside a builder is logged at verbose level and becomes a
 * null result.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.cfw.scope.ElementNotFoundException;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapRoot;
import jp.co.pelvalix.egleg.rlx.hfprop.HFprop;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * IFMFileクラスのインスタンスからチケットを作成するクラス。
 * 作成メソッドはすべてTRYCATCHでエラーを握りつぶし、
 * エラーが発生した場合は null を返します。
 */
class IFMTicketCreator {
	
	private static final String CLASS = "IFMTicketCreator";
	
	/**
	 * addHFInfoToTicket writes this as the submission method, so master and other-type tickets
	 * carry it too, not only DotTIFF ones.
	 */
	private static final String DOTTIFF_SUBMISSION_METHOD = "HotFolder:DotTIFF";

	/**
	 * File whose work folder supplies the template, property and output files; set once by the
	 * constructor.
	 */
	private IFMFile mFile = null;
	
	
	/**
	 * コンストラクタ。
	 * @param inFile チケットを作成したい(InternalFileManager 管理下の)IFMFileオブジェクト。
	 * すべてのフォルダ、ファイルが揃っていることが前提。
	 */
	public IFMTicketCreator(IFMFile inFile) {
		mFile = inFile;
	}
	
	
	/**
	 * チケットファイルを作成する。
	 * ファイルの種類に応じて作成方法を切り替える。
	 * @return チケットファイルの参照。エラーの場合は null。
	 */
	public File createTicket() {
		File result = null;
		
		// getFileType runs before any try block, so an exception from it reaches the caller
		// instead of becoming null. Type 1 goes to the DotTIFF builder and 2 to the master
		// builder. Any other value, such as 0 or 3, goes to the builder without run list entries.
		switch ( mFile.getFileType() ) {
		case 1:
			result = createDotTiffTicket();
			break;
		case 2:
			result = createMasterTicket();
			break;
		default:
			result = createNoRunlistTicket();
		}
		
		return result;
	}
	
	
	/**
	 * マスタータイプの IFMFile のチケットファイル
	 * （.ticket ファイル）を作成する。
	 * @return チケットファイル
	 */
	private File createMasterTicket(){
		File outFile = null;
		
		try {
			String theFromFolderPath = mFile.getWorkFolderPath();
			File masterFile = new File(
				theFromFolderPath, // folder
				mFile.getFileName()); // masterFilePath
			
			// template をロード
			File theTemplateFile = new File(
				theFromFolderPath, // folder
				".template"); // template file name
			// .template is read here and .ticket is written at the end, both in the same work
			// folder; a missing or unparsable template drops into the catch and yields null.
			JdfMapRoot theTicket = new JdfMapRoot(theTemplateFile);
			
			// .template を編集
			
			// (1) 投入形式のプロパティを変更
			RecipeProcess[] theProcessChildren = theTicket.getProcessChildren();
			// Only the first process of type scr:DotTIFFInputSetting is marked completed; if none
			// exists, the loop ends with nothing changed.
			for ( int i = 0 ; i < theProcessChildren.length ; i++ ){
				if ( "scr:DotTIFFInputSetting".equals(
						theProcessChildren[i].getType() ) ){
					theProcessChildren[i].setStatus(
						RecipeProcess.STAT_COMPLETED);
					break;
				}
			}
			
			// (2) 入力 RunList に要素を追加
			RecipeRunList irl[] = theTicket.getOpeningRunList();
			// Without an opening run list there is nowhere to attach the surface; the exception
			// thrown here is caught below and the method returns null.
			if ( irl.length == 0 ){
				throw new ElementNotFoundException(
					"Input RunList is not found." );
			}

			// (2-1) RunList ファイルまでのパス
			RecipeRunList inputRunList = irl[0];
			
			// (2-2) Master
			RecipeRunList surface = inputRunList.addSurface("1", true);
			surface.setMasterFile( masterFile.toURL().toString() );
				
			// (2-3) Separation List
			IFMFile[] childFiles = mFile.getChildren();
			// Each child becomes one separation on surface 1, in child order. The resolution is
			// passed as one string made from the two doubles, so 600 and 600 give "600.0 600.0".
			for ( int i = 0 ; i < childFiles.length ; i++ ){
				IFMFile child = childFiles[i];
				
				File childFile = new File(
					child.getWorkFolderPath(), // folder
					child.getFileName()); // childFilePath
				
				URL uri = childFile.toURL();
				
				String theSepColorName = child.getColorName();
				String theSepColorNickName = child.getColorNickName();
				double theXRes = child.getResolutionX();
				double theYRes = child.getResolutionY();
				int thePixelX = child.getPixelX();
				int thePixelY = child.getPixelY();
				
				surface.addSeparation(
					uri.toString(),
					theSepColorName,
					theSepColorNickName, 
					theXRes + " " + theYRes, 
					thePixelX,
					thePixelY);
			}
			
			// (3) ジョブ名の変更
			//  自動処理が生み出したファイルの場合は、リンクファイルの
			//  設定に応じて変更する。
			//  そうでないファイルの場合は、マスターファイルの
			//  ファイル名そのもの。
			if ( mFile.isInternallyCreated() ){
				// Reads the hot folder setting from the same work folder to decide which name the
				// job gets.
				HotFolderSetting theSettings = new HotFolderSetting(
					new File(mFile.getWorkFolderPath()));
				// With linking off, the first child names the job; a master with no children then
				// throws ArrayIndexOutOfBoundsException, which the catch turns into null.
				if ( theSettings.getLinkStatus() ){
					// リンクの設定がはいっているので、Runlistの
					// ファイル名にもとづいて設定。
					theTicket.setSymbolicalFileName( mFile.getFileName() );
					
				} else {
					// リンクの設定がないので、最初の separation の
					// ファイル名にもとづいて設定。
					theTicket.setSymbolicalFileName( childFiles[0].getFileName() );
				}
			} else {
				// 自動処理自身が創出したファイルではない場合
				// マスタのファイル名そのもの。
				theTicket.setSymbolicalFileName( mFile.getFileName() );
			}
			
			// (4) 付加情報の設定
			addHFInfoToTicket(theTicket);
			
			// 投入形式（入力形式）のステータスを変える
			surface.setStatus( RecipeResource.STAT_AVAILABLE );
			
			// 入力先 RunListレベルのステータスを変える
			irl[0].setStatus( RecipeResource.STAT_AVAILABLE );
			
			// ファイルに保存
			File outFolder = new File(theFromFolderPath);
			outFile = new File(
				outFolder, // folder
				".ticket"); // ticket file name
			theTicket.flushTo(outFile);
		} catch (Exception e) {
			// Only the exception message is logged, at verbose level; the stack trace is not kept.
			LoggerHolder.getLogger().verbose(new LogMessage(
				e.getMessage(),
				"createMasterTicket()", CLASS));
			// outFile was already assigned before flushTo, so it is reset here; a failed write
			// therefore returns null rather than a File that was never written.
			outFile = null;
		}
		return outFile;
	}
	
	
	/**
	 * DotTIFF タイプの IFMFile のチケットファイル
	 * （.ticket ファイル）を作成する。
	 * @return チケットファイル
	 */
	private File createDotTiffTicket(){
		File outFile = null;
		
		try {
			String theFromFolderPath = mFile.getWorkFolderPath();
			File masterFile = new File(
				theFromFolderPath, // folder
				mFile.getFileName()); // masterFilePath
			
			// template をロード
			File theTemplateFile = new File(
				theFromFolderPath, // folder
				".template"); // template file name
			JdfMapRoot theTicket = new JdfMapRoot(theTemplateFile);
			
			// .template を編集
			
			// (2) 入力 RunList に要素を追加
			RecipeRunList irl[] = theTicket.getOpeningRunList();
			// Same check as in the master builder: an empty run list aborts with null.
			if ( irl.length <= 0 ){
				throw new ElementNotFoundException(
					"Input RunList is not found." );
			}

			// (2-1) RunList ファイルまでのパス
			RecipeRunList inputRunList = irl[0];
			
			// (2-2) Master -> Surface
			RecipeRunList surface = inputRunList.addSurface("1", true);

			// Unlike the master case, the file itself is the only separation and supplies its own
			// color and resolution data; no process status is changed.
			URL uri = masterFile.toURL();
				
			// (2-3) Separation List
			String theSepColorName = mFile.getColorName();
			String theSepColorNickName = mFile.getColorNickName();
			double theXRes = mFile.getResolutionX();
			double theYRes = mFile.getResolutionY();
			int thePixelX = mFile.getPixelX();
			int thePixelY = mFile.getPixelY();
			
			surface.addSeparation(
				uri.toString(),
				theSepColorName,
				theSepColorNickName, 
				theXRes + " " + theYRes, 
				thePixelX,
				thePixelY);
			
			// (3) ジョブ名の変更
			//  入力ファイル名に指定。
			theTicket.setSymbolicalFileName( mFile.getFileName() );
			
			// (4) 付加情報の設定
			addHFInfoToTicket(theTicket);
			
			// 投入形式（入力形式）のステータスを変える。
			surface.setStatus( RecipeResource.STAT_AVAILABLE );
			
			// 入力 RunList のステータスを変える。
			irl[0].setStatus( RecipeResource.STAT_AVAILABLE );
			
			// ファイルに保存
			File outFolder = new File(theFromFolderPath);
			outFile = new File(
				outFolder, // folder
				".ticket"); // ticket file name
			theTicket.flushTo(outFile);
		} catch (Exception e) {
			LoggerHolder.getLogger().verbose(new LogMessage(
				e.getMessage(),
				"createDotTiffTicket()", CLASS));
			outFile = null;
		}
		return outFile;
	}
	
	
	/**
	 * その他のタイプの IFMFile のチケットファイル
	 * （.ticket ファイル）を RunList の要素なしで作成する。
	 * @return チケットファイル
	 */
	private File createNoRunlistTicket(){
		File outFile = null;
		
		try {
			String theFromFolderPath = mFile.getWorkFolderPath();
			File masterFile = new File(
				theFromFolderPath, // folder
				mFile.getFileName()); // masterFilePath
			
			// template をロード
			File theTemplateFile = new File(
				theFromFolderPath, // folder
				".template"); // template file name
			// Only the job name and hot folder info are edited; run lists and process statuses
			// stay as the template has them.
			JdfMapRoot theTicket = new JdfMapRoot(theTemplateFile);
			
			// .template を編集
			
			// (3) ジョブ名の変更
			//  入力ファイル名に指定。
			theTicket.setSymbolicalFileName( mFile.getFileName() );
			
			// (4) 付加情報の設定
			addHFInfoToTicket(theTicket);
			
			// ファイルに保存
			File outFolder = new File(theFromFolderPath);
			outFile = new File(
				outFolder, // folder
				".ticket"); // ticket file name
			theTicket.flushTo(outFile);
		} catch (Exception e) {
			LoggerHolder.getLogger().verbose(new LogMessage(
				e.getMessage(),
				"createNoRunlistTicket()", CLASS));
			outFile = null;
		}
		return outFile;
	}
	
	
	
	
	/**
	 * jdfMapFile に付加情報を追加する。
	 * @param ticket チケット
	 */
	private void addHFInfoToTicket(JdfMapRoot ticket)
	throws IOException, SAXException, ParserConfigurationException {
		// Runs for every ticket type; failures reading or parsing .property propagate to the
		// calling builder, which returns null.
		String theFolderCategory = mFile.getFolderCategory();
		File theHFpropFile = new File(
			mFile.getWorkFolderPath(), // folder
			".property"); // property file name
		
		HFprop theHFProp = new HFprop(new FileInputStream(theHFpropFile)); 
		
		String theFolderName = mFile.getFolderName();
		String theComment = theHFProp.getComment();
		
		long theCreatedTime = theHFProp.getCreated();
		long theModifiedTime = theHFProp.getLastModified();
		
		// 付加情報の追加
		ticket.setComment(theComment);
		// The job group comes from the folder category and the job name from the folder name,
		// separate from the symbolic file name set by the builders.
		ticket.setJobGroup(theFolderCategory);
		ticket.setJobName(theFolderName);
		ticket.setSubmissionMethod(DOTTIFF_SUBMISSION_METHOD);
		// The creation and modification times are copied from the property file, not from the file
		// system.
		ticket.setCreatedDate(theCreatedTime);
		ticket.setLastModifiedDate(theModifiedTime);
	}
}
