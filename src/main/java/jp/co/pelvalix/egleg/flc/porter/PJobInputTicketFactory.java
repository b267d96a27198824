/*
 * Builds the ticket file for a job dropped into a hot folder, from either a JDF or a JTF.
 * createTicket picks the route: a JDF is converted to an impJDF by IJobJdfToImpJDF, using a
 * ConvSetting built from the folder's input file type; a JTF is imported by WapiImportPJTF and
 * then converted by PJobConverter. Both results go to toTicket, which merges the impJDF with the
 * folder's template. For KRIP folders it first derives a template that links RIP-type processes to
 * a shared scr:RipInformation resource. addHFInfo then writes hot-folder information into the
 * ticket. mThrownFolder, mSavedFile and mPropertyFile come from TicketFactoryTemplate.
 */
package jp.co.pelvalix.egleg.flc.porter;

import com.heidelberg.JDFLib.node.JDFRoot;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.core.EccTicketMerge;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapRoot;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileType;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypePool;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypeUtil;
import jp.co.pelvalix.egleg.imposition.ConvEvent;
import jp.co.pelvalix.egleg.imposition.ConvSetting;
import jp.co.pelvalix.egleg.imposition.ImpJdfForIJOB;
import jp.co.pelvalix.egleg.imposition.cti.IJobJdfToImpJDF;
import jp.co.pelvalix.egleg.imposition.cti.pjob.PJobConverter;
import jp.co.pelvalix.egleg.stuff.wapi.WapiImportPJTF;
import jp.co.pelvalix.egleg.ticket.TicketProcessCategoryMap;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * in処理用のTicket生成クラス。<br>
 * JDF, JTFそれぞれから、Ticketを生成する。<br>
 * 
 */
public class PJobInputTicketFactory extends TicketFactoryTemplate {

	private static final String CLASS = "PJobInputTicketFactory";

	/**
	 * Charset used by createJDFFile when writing the impJDF XML.
	 */
	private static final String XML_ENCODING = "UTF-8";

	//Tiffファイルとtype, subTypeのペアを保持しているリスト。<br>
	//インタプリタ等でTiffが出来ている可能性のあるTypeのリスト
	private static final List sRipTypeSubTypeList = new ArrayList();

	static {

		// RIP系行程のに対応
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_TIFF);
		// isRipProcess reads each entry as a String[] pair of process type and subtype. A pair
		// whose subtype is null matches a process with a null or empty subtype.
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_DOTTIFFOUT);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_PPF);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_RIPFORRECORDER);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_LABPROOFSE_TIFF);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_LABPROOFSE_DOTTIFF);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_DOTDCS2);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_DOTDCS2);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_OUTLINEEPS);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_OUTLINEPDF);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_OUTLINEPS);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_JPEG);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_MONOTIFF);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_RIPedPDF);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_RIPedPS);
		sRipTypeSubTypeList.add(TicketProcessCategoryMap.TYPES_TIFFIT);

	}

	/**
	 * コンストラクタ
	 * @param inMountedFolder 管理対象データ格納フォルダ
	 * @param inPropertyFile プロパティファイル
	 */
	protected PJobInputTicketFactory(File inMountedFolder,
			File inPropertyFile) {
		super(inMountedFolder, inPropertyFile);
	}

	/**
	 * Ticketとして利用するJDFファイルを生成する。<br>
	 * 
	 * @param inContent 生成元ファイル（JDF or JTF）
	 * @return 生成したJDFファイル
	 * @throws IJobConvertException 
	 * @throws UnsuitableContentsFileException 
	 */
	protected File createTicket(File inContent) throws Exception {

		String in = "args[" + inContent + "]";
		LogMessage log = new LogMessage(in, "createTicket(File inContent)", CLASS);
		LoggerHolder.getLogger().notice(log);

		// A null input raises NullPointerException and a missing file raises
		// IllegalArgumentException, before either conversion route is tried.
		if (inContent == null) {
			throw new NullPointerException("in file is null.");
		}

		if (!inContent.exists()) {
			throw new IllegalArgumentException(inContent.getAbsolutePath() + " is not exist.");
		}

		File impInfo = null;

		// Anything FileTypeUtil does not report as JDF takes the JTF route below, where toImpInfo
		// rejects any file that is not a JTF.
		if (FileTypeUtil.toFileType(inContent).isJDF()) {
			log = new LogMessage("inContent is JDF",
					"createTicket(File inContent)",
					CLASS);
			LoggerHolder.getLogger().notice(log);
			//hotfolderにセットされているjdfファイルの場合
			//ジョブサービスを使って、jdfを変換してImpJDFを取得する
			InputFileType inputType = new FolderProperty(mThrownFolder).getInputFileType();
			//プロパティからサポート機能の判断を行う
			ConvSetting setting = new ConvSettingTemplate(inputType);
			// The three capability flags are only logged here. The same setting object drives the
			// conversion call below.
			log = new LogMessage("ConvSetting#canAcceptKRIP = " + setting.canAcceptKRIP(),
					"createTicket(File inContent)",
					CLASS);
			LoggerHolder.getLogger().notice(log);
			log = new LogMessage("ConvSetting#canAcceptMixed = " + setting.canAcceptMixed(),
					"createTicket(File inContent)",
					CLASS);
			LoggerHolder.getLogger().notice(log);
			log = new LogMessage("ConvSetting#canAcceptARIP = " + setting.canAcceptARIP(),
					"createTicket(File inContent)",
					CLASS);
			LoggerHolder.getLogger().notice(log);

			// The result carries a success flag, an event list, the impJDF file and the linked
			// contents files, which are all read below.
			ImpJdfForIJOB ijobResult = new IJobJdfToImpJDF().createImpJDF(inContent, setting, LoggerHolder.getLogger());

			//変換結果の検査
			if (null == ijobResult) {
				throw new NullPointerException("result is null");
			}
			// The folder display name and the JDF file name label every viewer event and contents
			// warning registered for this job.
			String folderName = new HFpropEditor(mThrownFolder).getDisplayname();
			String inJdfFileName = inContent.getName();

			// The event list may be null, so its count is logged only when it is present.
			ConvEvent[] list = ijobResult.getEventList();
			if (null != list) {
				int size = list.length;
				log = new LogMessage("returned " + size + " events", "createTicket(File inContent)", CLASS);
				LoggerHolder.getLogger().notice(log);
			}
			// On failure the events are attached to ImpJDFConvertException instead of being
			// registered as viewer events, so a failed conversion registers none of them here.
			if (!ijobResult.isSucceed()) {
				//変換結果がエラーのときは例外を投げる
				log = new LogMessage("failed to create impJDF", "createTicket(File inContent)", CLASS);
				LoggerHolder.getLogger().error(log);
				ImpJDFConvertException ex = new ImpJDFConvertException();
				ex.setConvEventList(list);
				throw ex;
			}
			//変換結果から、ビューアで閲覧可能なイベントファイルを生成
			final int listLen = list == null ? 0 : list.length;
			ConvEvent convEvent;
			for (int i = 0; i < listLen; i++) {
				convEvent = list[i];
				CpEventUtil.registerImpJDFConvertEvent(convEvent.getCode(), folderName, inJdfFileName, convEvent.getMessage());
			}

			//ARIPinの場合はコンテンツファイルをチェック
			//不正なコンテンツファイルがあった場合は変換失敗にする
			if (inputType.isProcessorARIP()) {
				// This check runs only for ARIP-processor folders. It may throw
				// UnsuitableContentsFileException, which stops the job before the impJDF is taken.
				checkContentsFiles(ijobResult, folderName, inJdfFileName);
			}
			impInfo = ijobResult.getImpJDF();
		} else {
			//hotfolderにセットされているjtfファイルの場合
			//jtf→jdf変換をする
			log = new LogMessage("inContent is not JDF",
					"createTicket(File inContent)",
					CLASS);
			LoggerHolder.getLogger().notice(log);

			// The JTF is read from the folder that holds mSavedFile. When the input sits in
			// another folder, it is copied there and the copy is used. File.compareTo compares
			// path names, so 0 means the two parents have the same path.
			File mountTicketFile = inContent;
			File inContentParent = inContent.getParentFile();
			File savedFileParent = mSavedFile.getParentFile();
			if (inContentParent.compareTo(savedFileParent) != 0) {
				FileUtil.copyFile(inContent, savedFileParent);
				mountTicketFile = new File(savedFileParent, inContent.getName());
			}
			// Import first, then convert; toImpJDF refuses any import flagged isInTrp.
			ImpInfo pjobjInfo = toImpInfo(mountTicketFile);
			impInfo = toImpJDF(pjobjInfo);
		}
		log = new LogMessage("finished to make impJDF", "createTicket(File inContent)", CLASS);
		LoggerHolder.getLogger().notice(log);
		// Both routes meet here. The impJDF is merged into a ticket, and addHFInfo adds hot-folder
		// data taken from mPropertyFile and the original input file.
		File tiket = toTicket(impInfo);
		return addHFInfo(tiket, inContent);
	}

	// /////////////////////////////////////////////////////////////
	// private methods
	// /////////////////////////////////////////////////////////////
	
	/**
	 * インタプリタ仲介のトークンかどうか.<br>
	 * @return 常に true を返す
	 */
	private boolean isInInterpreter() {
		// Fixed at true, so importPJTF is always called in interpreter mode and toImpJDF rejects
		// every import whose isInTrp flag is set.
		return true;
	}

	// ///////////////////////////////////////////////
	// 引数をJDF,ImpInfoの形に変換する。
	// ///////////////////////////////////////////////
	private ImpInfo toImpInfo(File inFile) {
		if (inFile == null) {
			throw new NullPointerException("in file is null.");
		}
		// Only files classed as JTF are accepted. A null type or any other type falls through to
		// IllegalArgumentException.
		FileType type = FileTypeUtil.toFileType(inFile);
		if ((type != null) && type.isJTF()) {
			File impInfo = WapiImportPJTF.importPJTF(inFile, isInInterpreter());
			if (impInfo == null) {
				throw new IllegalArgumentException("This PJTF(" + inFile.getAbsolutePath() + ") can not import.");
			}
			// The isInTrp flag read from the imported file travels with it in ImpInfo so that
			// toImpJDF can test it.
			boolean isInTrp = WapiImportPJTF.isInTrp(impInfo);
			return new ImpInfo(impInfo, isInTrp);
		}
		throw new IllegalArgumentException("in file is not JTF.");
	}

	/**
	 * 渡されるの Impinfoをjdfファイルに変換する。
	 * 
	 * @param inImpInfo
	 * @return
	 */
	private File toImpJDF(ImpInfo inImpInfo) throws Exception {
		if (inImpInfo == null) {
			throw new NullPointerException("ImpInfo is null.");
		}
		File impInfo = inImpInfo.getFile();
		if (impInfo == null) {
			throw new NullPointerException("in file is null.");
		}
		// Since isInInterpreter returns true, this refuses every import flagged isInTrp.
		if (isInInterpreter() && inImpInfo.isInTrp()) {
			throw new IllegalArgumentException("ImpInfo incompatible ticket template.");
		}

		File mpJdf = null;
		PJobConverter converter = new PJobConverter();
		JDFRoot root = converter.createImpJDF(impInfo.getAbsolutePath(), LoggerHolder.getLogger());
		// The output name is the imported name plus ".jdf" in the same folder; for example job.imp
		// becomes job.imp.jdf.
		String fileName = impInfo.getName() + ".jdf";
		mpJdf = new File(impInfo.getParentFile(), fileName);
		createJDFFile(root, mpJdf);
		return mpJdf;
	}

	private void createJDFFile(JDFRoot inRoot, File inFile) throws IOException {
		if (inRoot == null) {
			throw new NullPointerException("in file is null.");
		}
		if (inFile == null) {
			throw new NullPointerException("in file is null.");
		}
		BufferedWriter writer = null;
		try {
			// Parent folders are created first so that FileOutputStream can open a path in a new
			// folder.
			inFile.getParentFile().mkdirs();
			FileOutputStream oStream = new FileOutputStream(inFile);
			OutputStreamWriter oWriter = new OutputStreamWriter(oStream,
					XML_ENCODING);
			writer = new BufferedWriter(oWriter);
			// The whole JDF tree is written in one call as XML_ENCODING text.
			writer.write(inRoot.toXML());
			writer.flush();
			writer.close();
			// The writer is set to null after a successful close, so the finally block closes it
			// only when writing failed.
			writer = null;
		} catch (FileNotFoundException e) {
			throw e;
		} catch (UnsupportedEncodingException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	// ///////////////////////////////////////////////
	// 設定ファイルとJdfからのTicketの生成
	// ///////////////////////////////////////////////
	/**
	 * jdfファイルからTicketファイルを作成する。チケットテンプレートのコピーやRIP系行程の判定を行う。<br>
	 * 
	 * @param inFile
	 * @return チケットファイル
	 * @throws IllegalArgumentException 
	 * @throws NullPointerException 
	 */
	private File toTicket(File inFile) throws Exception {

		if (inFile == null) {
			throw new NullPointerException("in file is null.");
		}
		// The ticket sits beside the impJDF with ".ticket" appended; for example job.imp.jdf gives
		// job.imp.jdf.ticket.
		String fileName = inFile.getName() + ".ticket";
		File ticket = new File(inFile.getParentFile(), fileName);
		String iFile = inFile.getAbsolutePath();
		// The template is the template-file-type name resolved inside mThrownFolder.
		String templateName = FileTypePool.getTemplateFileType().getFileName();
		File template = new File(mThrownFolder, templateName);
		String templatePath = template.getAbsolutePath();
		String iTicket = ticket.getAbsolutePath();
		
		// The properties are read from the template's parent folder, which is mThrownFolder. Only
		// a KRIP folder that is not ARIP gets a derived template; every other folder merges
		// against its template unchanged.
		InputFileType type = new FolderProperty(template.getParentFile()).getInputFileType();
		//ARIPのトークンは処理から外す
		if(!type.isProcessorARIP() && type.isProcessorKRIP()) {
			//Rip系の処理が含まれている場合、それ用にテンプレートファイルを変える
			templatePath = addRipInformationResource(template, ticket.getParentFile());
		}
			
		// EccTicketMerge combines the impJDF and the template into the ticket path. A false result
		// becomes IllegalArgumentException.
		boolean result = new EccTicketMerge().executeMerge(iFile, templatePath, iTicket);
		if (!result) {
			throw new IllegalArgumentException("This impJDF(" + inFile.getAbsolutePath() + ") can not merge to ticket template.");
		}
		return ticket;
	}

	/**
	 * 一部のRip系工程が含まれる場合JDFのRIPInformationリソースを使用するようにするための
	 * JDFファイルテンプレートを生成する。<br>
	 * 
	 * @param inPrimitiveTemplate フォルダにセットされているテンプレートファイル
	 * @param inTemplateFOlder 生成先フォルダ
	 * @return　RipInforationリソースを配置したテンプレートファイルのパス
	 */
	private String addRipInformationResource(File inPrimitiveTemplate, File inTemplateFOlder) throws Exception {
		JdfMapRoot root = null;
		root = new JdfMapRoot(inPrimitiveTemplate);

		// If any root resource is already of type scr:RipInformation, the folder template is
		// returned as it is and no new file is written.
		RecipeResource[] roots = root.getAllRootResource();
		final int rootsNum = roots == null ? 0 : roots.length;
		// 元となるテンプレートファイルにRIPInfromationリソースが含まれている場合
		// それをそのまま返す
		for (int i = 0; i < rootsNum; i++) {

			if (roots[i].getType() != null && roots[i].getType().equals("scr:RipInformation")) {
				return inPrimitiveTemplate.getAbsolutePath();
			}
		}

		// Only the first RIP-type process creates the resource together with its link. Each later
		// RIP process links to that same resource by its ID, so all of them share one resource.
		RecipeProcess[] children = root.getProcessChildren();
		// rip系のノードが見つかった時に一度だけ実行する
		boolean doRoot = true;
		// This stays null until the first RIP process creates the resource; doRoot ensures no link
		// is added before that.
		String rootResourceId = null;
		final int childrenNum = children == null ? 0 : children.length;
		for (int i = 0; i < childrenNum; i++) {
			if (isRipProcess(children[i].getType(), children[i].getSubType())) {
				if (doRoot) {
					final String type = "scr:RipInformation";
					rootResourceId = children[i].addResourceAndLink(type, true, true).getID();
					doRoot = false;
				} else {
					children[i].addResourceLink("scr:RipInformation", rootResourceId, true);
				}
			}
		}

		// The file is written as ".template" in the ticket's folder even when no RIP process
		// matched, and then it carries no RipInformation resource. Its path replaces the template
		// path in the merge.
		final String fileName = ".template";
		File outTemplate = new File(inTemplateFOlder, fileName);
		root.flushTo(outTemplate);
		return outTemplate.getAbsolutePath();
	}

	/**
	 * type, subTypeを判定してRIP系の工程を含むかどうかを判定する。<br>
	 * 
	 * @param inType
	 * @param inSubType
	 * @return　RIP系の工程を含む場合は true。含まないときは false
	 */
	private boolean isRipProcess(String inType, String inSubType) {
		// A linear scan over every pair: a pair matches when its type equals inType exactly and
		// equalsSubType accepts the subtype. For example, a process with subtype "" matches a pair
		// whose subtype is null.
		final int size = sRipTypeSubTypeList == null ? 0 : sRipTypeSubTypeList.size();
		for (int i = 0; i < size; i++) {
			String[] typePair = (String[]) sRipTypeSubTypeList.get(i);
			if (!inType.equals(typePair[0])) {
				continue;
			}
			if (equalsSubType(typePair[1], inSubType)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * リストに登録されているsubtypeの文字列とRIP系の工程のsubtypeが一致するかを判定。。<br>
	 * <br>
	 * リストに登録されているsubtypeに nullが登録さている場合は、RIP系工程のsubtypeがnullかそれ以外の場合は、
	 * リストとRIP系工程のsubtypeの文字列がイコールの場合に　trueを返す。
	 * 
	 * @param inListSubType
	 * @param inRipSubType
	 * @return　リストのsubtypeとRIP系工程の一致する場合に、trueを返す
	 */
	private boolean equalsSubType(String inListSubType, String inRipSubType) {

		// A null list subtype stands for "no subtype" and matches only null or "". A non-null list
		// subtype needs exact equality, so a process with a null subtype never matches it.
		if (inListSubType == null) {
			if (inRipSubType == null || inRipSubType.equals("")) {
				return true;
			}
		} else if (inListSubType.equals(inRipSubType)) {
			return true;
		}
		return false;
	}

	// ///////////////////////////////////////////////
	// HF関連
	// ///////////////////////////////////////////////
	private File addHFInfo(File inTiket) {
		if (inTiket == null) {
			throw new NullPointerException("in file is null.");
		}
		TicketRetoucher retoucher = TicketFinisher.createTicketRetoucher(inTiket);
		TicketFinisher.addHFInfoToTicket(mPropertyFile, retoucher);
		return retoucher.flushTo(inTiket);
	}

	/**
	 * A retoucher wraps the ticket, hot-folder data from mPropertyFile and the mounted job file is
	 * added, and the result is flushed back to the ticket's path.
	 */
	private File addHFInfo(File inTiket, File inMountedJobFile) {
		if (inTiket == null) {
			throw new NullPointerException("in file is null.");
		}
		TicketRetoucher retoucher = TicketFinisher.createTicketRetoucher(inTiket);
		TicketFinisher.addHFInfoToTicket(mPropertyFile, retoucher, inMountedJobFile);
		return retoucher.flushTo(inTiket);
	}
	
	/**
	 * JDFにリンクされているコンテンツファイルの検証を行う。<br>
	 * 検証結果に応じて以下の処理を行う
	 * <li>不正なファイルがある場合は例外を送出</li>
	 * <li>警告レベルのファイルがある場合は警告Eventを登録</li>
	 * 
	 * @param inResult ジョブサービスでJDF→impJDF変換した結果
	 * @param inFolderName ジョブを投入したホットフォルダ名
	 * @param inJDFFileName ジョブのコンテンツファイル名
	 * @throws IJobConvertException 不正なJDFにつき変換失敗の例外
	 * @see ContentsSuitablenessChecker
	 */
	private void checkContentsFiles(ImpJdfForIJOB inResult, String inFolderName, String inJDFFileName) throws IJobConvertException {
		
		LoggerHolder.getLogger().notice(new LogMessage("started to check JDF-linked contents for ARIPin", "checkContentsFiles(ImpJdfForIJOB inResult, String inFolderName, String inJDFFileName)", CLASS));
		List errorFileList = new ArrayList(0);
		List warnFileList = new ArrayList(0);
		// The contents list comes from the impJDF conversion result, with one entry per linked
		// file.
		File[] files = inResult.getContents();
		ContentsSuitablenessChecker checker = new ContentsSuitablenessChecker();
		// Each file is classified: 0 puts its name in the error list, 1 puts it in the warning
		// list, and any other result passes.
		for (int i = 0, len = files.length; i < len; i++) {
			try {
				int r = checker.isSuitableForArip(files[i]);
				// 0: 不正なファイル, 1: アクセス不可のファイル
				if (r == 0) {
					errorFileList.add(files[i].getName());
				} else if (r == 1) {
					warnFileList.add(files[i].getName());
				}
			} catch (NullPointerException e) {
			}
		}
		
		// ビューアで閲覧可能な警告Eventの登録
		if (0 < warnFileList.size()) {
			// Warnings are registered before errors are thrown, so a job that has both kinds still
			// records its warnings for the viewer.
			CpEventUtil.registerUnsuitableContentsFileWarning(inJDFFileName, (String[]) warnFileList.toArray(new String[0]));
			LoggerHolder.getLogger().error(new LogMessage("found unsuitable contents", "checkContentsFiles(ImpJdfForIJOB inResult, String inFolderName, String inJDFFileName)", CLASS));
		}
		// 例外送出
		if (0 < errorFileList.size()) {
			// The names of all rejected files travel with the exception, so the caller can report
			// each of them.
			String[] fileList = (String[]) errorFileList.toArray(new String[0]);
			LoggerHolder.getLogger().error(new LogMessage("found unsuitable contents", "checkContentsFiles(ImpJdfForIJOB inResult, String inFolderName, String inJDFFileName)", CLASS));
			UnsuitableContentsFileException ex = new UnsuitableContentsFileException();
			ex.setContentsFileList(fileList);
			throw ex;
		}
	}
	
	// ///////////////////////////////////////////////
	// private class
	// ///////////////////////////////////////////////
	private class ImpInfo {
		/**
		 * Pairs the file produced by WapiImportPJTF with the isInTrp flag read from it.
		 */
		private boolean mIsInTrp;
		private File mImpInfoFile;

		public ImpInfo(File inImpInfoFile, boolean inIsInTrp) {
			mImpInfoFile = inImpInfoFile;
			mIsInTrp = inIsInTrp;
		}

		public File getFile() {
			return mImpInfoFile;
		}

		public boolean isInTrp() {
			return mIsInTrp;
		}
	}
}
