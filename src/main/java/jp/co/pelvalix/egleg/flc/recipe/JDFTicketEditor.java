/*
 * Edits a job's split tickets: resource and process tickets kept in a record folder, read through
 * mDivideTicketReader and written through mDivideTicketWriter. Some changes are mirrored into a
 * reproduction ticket file, which is reopened with mTicketOpener each time. The main path,
 * mergeTaskResult, opens a finished task's result ticket and merges each output resource into the
 * split tickets at the unit level named by the plug-in process definition. It then rebuilds the
 * processed-document tree, syncs the run list and color pool into the reproduction ticket, and
 * returns linked resources, document info and display info as a TicketParseResults. Other public
 * methods set process and resource status, remove resources, store replacement resources, append
 * documents, adjust paths after import, collect cleanup targets and set document colors.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import com.heidelberg.JDFLib.core.KElement;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.DataFormatException;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupParams;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupTarget;
import jp.co.pelvalix.egleg.cfw.chef.ReplaceDocumentInfo;
import jp.co.pelvalix.egleg.cfw.chef.Resource;
import jp.co.pelvalix.egleg.cfw.chef.SetDocColorsParams;
import jp.co.pelvalix.egleg.cfw.chef.SetDocColorsResults;
import jp.co.pelvalix.egleg.cfw.chef.TaskResultInfo;
import jp.co.pelvalix.egleg.cfw.chef.TaskTicketInfo;
import jp.co.pelvalix.egleg.cfw.chef.TicketEditor;
import jp.co.pelvalix.egleg.cfw.chef.TicketParseResults;
import jp.co.pelvalix.egleg.cfw.scope.RecipeColorPool;
import jp.co.pelvalix.egleg.cfw.scope.RecipeLCPLayout;
import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.cfw.scope.RecipePageRange;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcessedDocument;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.RecipeStatus;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;
import jp.co.pelvalix.egleg.flc.plug.LinkingResource;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcess;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessMap;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessNotReadyException;
import jp.co.pelvalix.egleg.flc.plug.UnitResource;
import jp.co.pelvalix.egleg.flc.plug.UnitResourceSet;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * JDFチケットに対する操作の委譲クラスです。<br>
 * 保持するJDFファイルは、オブジェクト生成時に渡されたファイルではなく、
 * 加工後の上書き用ファイルと再現実行用ファイルとなります。
 * 
 */
public class JDFTicketEditor implements TicketEditor {

	/** CLASS_NAME **/
	public static final String CLASS_NAME = "JDFTicketEditor";

	/** 作業レコードフォルダー */
	private File mRecordPath;
	/** 分割チケット保持フォルダー */
	private File mWorkTicketPath;
	/** 差し替えリソース保持フォルダー */
	private File mReplaceResourcePath;
	/** オープナー */
	private RecipeOpener mTicketOpener;

	/** 分割チケット業務クラス・ライター */
	private JDFDivideTicketWriter mDivideTicketWriter = null;
	/** 分割チケット業務クラス・リーダー */
	private JDFDivideTicketReader mDivideTicketReader = null;

	/** 再現実行用チケットファイル */
	private File mOriginalTicket;

	/**
	 * このクラスのオブジェクトを生成します。
	 * 
	 * @param aRecordPath レコードパス
	 * @param aOpenedTicket オープンされたチケット
	 * @param aCreator ツールクリエイター
	 * @param aOriginalTicket 再現実行用チケットファイル
	 */
	public JDFTicketEditor(File aRecordPath, RecipeOpener aOpenedTicket,
			JDFDivideTicketToolCreator aCreator, File aOriginalTicket) {
		// The record folder is the base for everything else: both subfolders below are derived
		// from it, and it is also passed to JDFReplaceTicketAccessor and to the path conversions.
		mRecordPath = aRecordPath;
		mWorkTicketPath = JDFTicketUtil.createWorkTicketPath(aRecordPath);
		// Each call to flushReplaceResource creates one new timestamped folder under this path,
		// and convertToCurrentWorkPath walks every entry in it.
		mReplaceResourcePath = JDFTicketUtil.createReplaceResourcePath(aRecordPath);
		mTicketOpener = aOpenedTicket;

		// The reader and writer are taken once here and shared by every method. No method opens
		// its own, so all reads and writes go through this pair.
		mDivideTicketReader = aCreator.getDivideTicketReader();
		mDivideTicketWriter = aCreator.getDivideTicketWriter();

		// The reproduction ticket file is never kept open. updateOriginalTicket,
		// tuneOriginalTicket, replaceResources and convertToCurrentWorkPath each open it again
		// from disk, and those that change it flush it back to the same file.
		mOriginalTicket = aOriginalTicket;
	}

	/**
	 * 指定されたタスクの結果(partialリソース)と接続した、分割チケットをマージするメソッドです。
	 * 
	 * @param aResultInfo タスク結果
	 * @return パース結果
	 */
	public TicketParseResults mergeTaskResult(TaskResultInfo aResultInfo) {

		LoggerHolder.getLogger().debug(
				new LogMessage("Result tikcet = "
						+ aResultInfo.getResultTicketFile(),
						"mergeTaskResult(File)",
						JDFTicketEditor.CLASS_NAME));

		RecipeProcess taskResultRoot;
		List linkedResourceList = new ArrayList();
		Map unitResourceMap = new Hashtable();

		// waitUnlock runs before getRecipeRoot, so the root is read only after that call returns.
		try {
			RecipeTikcet taskResultTicket = aResultInfo.getResultTicketFile();
			taskResultTicket.waitUnlock();

			taskResultRoot = taskResultTicket.getRecipeRoot();

			LoggerHolder.getLogger().debug(
					new LogMessage("taskResultRoot ID = "
							+ taskResultRoot.getID() + "; Type = "
							+ taskResultRoot.getType() + ";AllResource = "
							+ taskResultRoot.getResources(),
							"mergeTaskResult(File)",
							JDFTicketEditor.CLASS_NAME));
		} catch (Exception e) {
			// Any failure while opening the result ticket ends the merge at this point. No split
			// ticket is touched, and the caller gets four empty lists instead of an exception.
			LoggerHolder.getLogger().debug(
					new LogMessage("An result ticket was not opened."
							+ " Result tikcet = "
							+ aResultInfo.getResultTicketFile().toString(),
							"mergeTaskResult(File)",
							JDFTicketEditor.CLASS_NAME));
			LoggerHolder.getLogger().debug(
					new LogMessage("Exception " + e.getMessage(),
							"mergeTaskResult(File)", JDFTicketEditor.CLASS_NAME));
			return new TicketParseResults(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList());
		}

		// Output resources and output links are paired by refID in the steps below. Each link's
		// refID selects its resource from this array.
		RecipeResource[] processedResources = taskResultRoot.getOutputResource();

		RecipeResourceLink[] processedResourceLinks = taskResultRoot.getOutputResourceLink();
		// The unit resource set comes from the plug-in definition for this process type, built
		// from its input links. Its output unit resources give, for each output link, the
		// partition level at which that output is merged.
		UnitResourceSet outputUnitResourceSet = getUnitResourceSet(taskResultRoot);
		UnitResource[] inputUnitResources = outputUnitResourceSet.getOutoutUnitResource();

		ProcessJobPartsCreator pjPartsCreator = new ProcessJobPartsCreator();

		// 処理定義正順でのランリスト以外を処理するための処理
		RecipeResourceLink orderFixedOutputLink = JDFTicketUtil.getDocumentRunListLink(processedResourceLinks);
		if (orderFixedOutputLink != null) {
			// 処理定義正順でのランリストの場合ユニットリースの取得
			UnitResource outputUnitResource = JDFTicketUtil.getMatchUnitResource(
					orderFixedOutputLink.getTargetType(),
					orderFixedOutputLink.getProcessUsage(),
					inputUnitResources);
			RecipeResource relatedRunList = JDFTicketUtil.getMatchResourceTicket(
					processedResources,
					orderFixedOutputLink.getRefID());

			// Two cases. If any leaf run list is not in fixed covered order, each unit-level part
			// receives the task's filtered covered orders as order references. If all leaves are
			// fixed-order, leaves that share no order with the covered-order filter are removed
			// instead.
			if (!isOrderFixedRunLists(((RecipeRunList) relatedRunList).getLeafRunList())) {
				int[] orderRefs = aResultInfo.getFilteredCoveredOrders();
				RecipeResource[] outputDocPart = JDFTicketUtil.getMatchUnitResourceTickets(
						relatedRunList,
						outputUnitResource.getUnitType(),
						outputUnitResource.getUnitPartKeys());
				for (int i = 0; i < outputDocPart.length; i++) {
					try {
						// A part that is not a run list is skipped silently and keeps its old
						// order references.
						outputDocPart[i].toRunList().setOrdRefs(orderRefs);
					} catch (WrongRecipeElementTypeException e) {
						// 処理しない
					}
				}
			} else {
				filterRunListOrder((RecipeRunList) relatedRunList, aResultInfo.getCoveredOrderFilter());
			}
		}

		// Every output link goes through the same steps: find its unit resource by target type and
		// usage, find its resource by refID, merge that into the split ticket, then convert it.
		// The result is recorded both in the list and in the map keyed by unit resource.
		for (int i = 0; i < processedResourceLinks.length; i++) {
			// リソースをマージする
			// TODO JDF上(対象チケット上)に存在するかチェック
			UnitResource outputUnitResource = JDFTicketUtil.getMatchUnitResource(
					processedResourceLinks[i].getTargetType(),
					processedResourceLinks[i].getProcessUsage(),
					inputUnitResources);
			RecipeResource outputPartTicket = JDFTicketUtil.getMatchResourceTicket(
					processedResources,
					processedResourceLinks[i].getRefID());

			// The boolean result is ignored. A failed write is only logged inside
			// mergeUpdateResourceTicket, and the resource is still reported in the results.
			mergeUpdateResourceTicket(outputPartTicket, outputUnitResource);
			Resource linkingRootResource = pjPartsCreator.createResource(outputPartTicket);
			linkedResourceList.add(linkingRootResource);
			// The Hashtable replaces the value for an equal key. If two links resolve to equal
			// UnitResource keys, only the later Resource survives in the map, although both stay
			// in linkedResourceList.
			unitResourceMap.put(outputUnitResource, linkingRootResource);
		}

		// Document info is built from the result root's own output run lists, before the
		// processed-document tree below is changed.
		List inputDocumentList = createDocumentInformationList(taskResultRoot);
		// ドキュメントワークの場合、アウトプットリソースのRunList直下の
		// プロセスドキュメントをマージする
		RecipeResourceLink documentLink =
				getProcessedDocumentLinkfromJobTicket(taskResultRoot.getID());
		if (documentLink != null) {
			// outputリソースリンクより、ルートプロドキのIDを取得
			RecipeProcessedDocument outputProcDoc = null;

			try {
				RecipeResource res = mDivideTicketReader.openSimpleResourceTicket(
						documentLink.getRefID());
				// If the referenced split-ticket resource is not a processed document,
				// outputProcDoc stays null and nothing below is done.
				outputProcDoc = res.toProcessedDocument();
			} catch (WrongRecipeElementTypeException e) {
				// 処理しない
			}
			if (outputProcDoc != null) {
				RecipeResource linkingProcDoc = null;
				RecipeResourceLink outputLink = null;
				UnitResource outputUnitRes = null;
				// The document to link is chosen in one of two ways. With a document run-list
				// output, it is that output run list. Otherwise it is the input resource at the
				// processing unit, accepted only through a valid input link.
				if (orderFixedOutputLink != null) {
					outputLink = orderFixedOutputLink;
					linkingProcDoc = JDFTicketUtil.getMatchResourceTicket(
							processedResources,
							outputLink.getRefID());
					outputUnitRes = JDFTicketUtil.getMatchUnitResource(
							outputLink.getTargetType(),
							outputLink.getProcessUsage(),
							inputUnitResources);
				} else {
					// 処理定義順リンク以外の場合
					// outputUnit工程の要素(Subuに対応したUnit定義)
					outputUnitRes = outputUnitResourceSet.getProcessingUnitResource();

					// 対応する tecket上のinputResourceLink取得(分割リンク、指定のourputUnit工程の親要素)
					RecipeResourceLink[] inputResLinks = taskResultRoot.getInputResourceLink();
					RecipeResourceLink inputLink =
							JDFTicketUtil.getMatchResourceLink(inputResLinks, outputUnitRes);

					// 対応するunitソースでチケット上に存在するリンクか判定
					if (inputLink.isRunListLink()) {
						// リンクが本来保有すべき内容か否か判定
						if (!inputLink.equals(JDFTicketUtil.getDocumentRunListLink(inputResLinks))) {
							// リンク設定が処理定義不整合
							inputLink = null;
						}
					} else if (!inputLink.isProcessedDocumentLink()) {
						// リンク設定が処理定義不整合
						inputLink = null;
					}

					// linkingResourceを取得(分割チケットに存在するルートプロドキのIDを取得)
					if (inputLink != null) {
						RecipeResource inputSimpleResource = JDFTicketUtil.getMatchResourceTicket(
								taskResultRoot.getInputResource(),
								inputLink.getRefID());
						// The input's root tree is pruned down to the branches that lead to this
						// input, and that pruned root becomes the document to link.
						linkingProcDoc = removeOtherParent(inputSimpleResource);
					}
				}
				if (linkingProcDoc != null) {
					// プロドキのリソースツリーを削除
					RecipeResource[] appendResInLinkingDoc = outputProcDoc.getChildren();
					for (int i = 0; i < appendResInLinkingDoc.length; i++) {
						appendResInLinkingDoc[i].remove();
					}

					// チケット更新
					// jdfarea ticket
					createProcessedDocument(outputProcDoc,
							linkingProcDoc,
							outputUnitRes,
							taskResultRoot.getResources(),
							aResultInfo);

					// unusage定義のため、unltResourceSetからは参照できない
					UnitResource outUnitResourceforProcDoc = new UnitResource(
							new LinkingResource(
									documentLink.getTargetType(),
									false),
							outputProcDoc.getType(),
							outputUnitRes.getUnitPartKeys());

					// The rebuilt processed document is merged and written like any other output,
					// then added to both result collections.
					mergeUpdateResourceTicket(outputProcDoc, outUnitResourceforProcDoc);

					Resource outputProcDocRes = pjPartsCreator.createResource(outputProcDoc);
					linkedResourceList.add(outputProcDocRes);
					unitResourceMap.put(outUnitResourceforProcDoc, outputProcDocRes);
				}
			}
		}

		// 再現実行用チケットの更新 (ランリスト,カラープール)
		updateOriginalTicket(processedResourceLinks);

		// 表示情報作成
		DisplayInformationCreator dispCreator = new DisplayInformationCreator();
		// The display entries are derived from the result root, with the reader used to look up
		// split-ticket data.
		List displayList = dispCreator.createDisplayLayoutfromProcess(
				taskResultRoot,
				mDivideTicketReader
		);

		// 結果をセット
		TicketParseResults results = new TicketParseResults(new ArrayList(),
				linkedResourceList, inputDocumentList, displayList);
		// The confirm result comes from the first ApprovalSuccess output: "Completed" if all
		// succeeded, "Refused" otherwise, and null when there is none.
		results.setConfirmResult(getConfirmResult(taskResultRoot.getOutputResource()));
		// The map is flattened into unit-level Resource entries by getUnitResourceList.
		results.setOutputUnitResourceList(getUnitResourceList(unitResourceMap));

		return results;
	}

	/**
	 * ランリストと対となるカラープールをオリジナルチケットに適用するメソッド
	 * @param aRunList ランリスト
	 * @param aColorPool カラープール
	 */
	private void updateOriginalTicket(RecipeRunList aRunList,
			RecipeColorPool aColorPool) {

		// The color pool is updated and written in the split tickets first. A non-null return
		// means that succeeded, and only then is the same pool copied into the reproduction
		// ticket.
		RecipeResource updateResource = updateColorPoolbyRunList(aRunList, aColorPool);

		if (updateResource != null) {
			try {
				// ファイル更新
				RecipeRoot _mOriginalTicket = mTicketOpener.openRecipe(mOriginalTicket);
				_mOriginalTicket.replaceResource(
						updateResource);
				_mOriginalTicket.flushTo(mOriginalTicket);
			} catch (Exception e) {
				LoggerHolder.getLogger().error(new LogMessage(
						"Failed to update a original ticket.",
						"updateOriginalTicket(RecipeRunList,RecipeColorPool)",
						JDFTicketEditor.CLASS_NAME));
				e.printStackTrace();
			}
		}

	}

	/**
	 * ランリストと対となるカラープールをオリジナルチケットに適用するメソッド
	 * @param aOutputResourceLinks aOutputResourceLinks
	 */
	private void updateOriginalTicket(RecipeResourceLink[] aOutputResourceLinks) {

		// Nothing happens unless the links include a document run-list output. With one, its run
		// list and the first color-pool output are read from the split tickets, and the
		// two-argument overload runs only when both are present.
		RecipeRunList runListforColorPool = null;
		RecipeResource colorPool = null;

		RecipeResourceLink documentOutputLink =
				JDFTicketUtil.getDocumentRunListLink(aOutputResourceLinks);

		if (documentOutputLink != null) {

			try {

				runListforColorPool =
						mDivideTicketReader.
						openResourceTicket(documentOutputLink.getRefID()).toRunList();

				for (int i = 0; i < aOutputResourceLinks.length; i++) {
					// カラープール判定
					if (aOutputResourceLinks[i].isColorPool()) {
						colorPool = mDivideTicketReader.
								openResourceTicket(aOutputResourceLinks[i].getRefID());
						// Only the first color-pool link is used; any later ones are ignored.
						break;
					}

				}
				if ((runListforColorPool != null) && (colorPool != null)) {
					updateOriginalTicket(runListforColorPool, colorPool.toColorPool());
				}

			} catch (WrongRecipeElementTypeException e) {
				LoggerHolder.getLogger().error(
						new LogMessage(
								"Exception " + e.getMessage(),
								"updateOriginalTicket(RecipeResourceLink[])",
								JDFTicketEditor.CLASS_NAME));
				e.printStackTrace();
			}
		}
	}

	/**
	 * ランリストと購成のカラープールの更新を行います。<br>
	 * 分割チケット上のカラープールに対して更新を掛けます。
	 * 
	 * @param aRunList ランリスト
	 * @param aColorPool カラープール
	 * @return 更新分割リソース
	 */
	private RecipeResource updateColorPoolbyRunList(RecipeRunList aRunList, RecipeColorPool aColorPool) {

		// Does nothing when either argument is null; aColorPool is then returned exactly as
		// passed.
		if ((aRunList != null) && (aColorPool != null)) {

			RecipeRunList drawingRunList = aRunList;

			// Each color's name is matched by equality against the run list's separation names.
			List separationNameList = Arrays.asList(drawingRunList.getSeparationNames());
			RecipeResource[] colorResources = aColorPool.getChildren();
			for (int i = 0; i < colorResources.length; i++) {
				boolean isImported = false;
				if (separationNameList.contains(colorResources[i].getName())) {
					isImported = true;
				}

				// Every color gets an explicit scr:IsImported value. For example, separations
				// [Cyan, Spot1] with pool colors Cyan, Magenta and Spot1 give true, false and
				// true.
				colorResources[i].setAttribute("scr:IsImported", isImported);
			}

			try {
				mDivideTicketWriter.updateResource(aColorPool);
			} catch (IOException e1) {
				// A failed write returns null, which tells updateOriginalTicket to leave the
				// reproduction ticket alone.
				aColorPool = null;
				LoggerHolder.getLogger().error(new LogMessage("Exception " + e1.getMessage(),
						"updateColorPoolbyRunList(RecipeRunList,RecipeColorPool)",
						JDFTicketEditor.CLASS_NAME));
				e1.printStackTrace();
			}

		}
		return aColorPool;
	}

	/**
	 * 結果の文書順より、RunListのOrdを制限する
	 * 
	 * @param aRunList ランリスト
	 * @param aOrd 結果の文書順
	 */
	private void filterRunListOrder(RecipeRunList aRunList, int[] aOrd) {
		// isCoveredOrderFixedがfalseの場合、結果ランリストにcoveredOrderを付与するため、削除を行う
		RecipeRunList[] leafRunLists = aRunList.getLeafRunList();

		// A null filter removes nothing.
		if (aOrd != null) {

			for (int i = 0; i < leafRunLists.length; i++) {
				int[] coveredOrders = leafRunLists[i].getCoveredOrders();
				// Leaves with no covered orders, or whose first covered order is -1, are always
				// kept.
				if (coveredOrders == null) {
					continue;
				}
				if (coveredOrders[0] == -1) {
					continue;
				}

				// A leaf is removed only when none of its covered orders appears in aOrd. For
				// example, with aOrd {2,5}, a leaf covering {1,2} stays and a leaf covering {3,4}
				// is removed.
				boolean isRemoveNode = true;

				for (int j = 0; j < coveredOrders.length; j++) {
					for (int k = 0; k < aOrd.length; k++) {
						if (coveredOrders[j] == aOrd[k]) {
							isRemoveNode = false;
							break;
						}
					}
					if (!isRemoveNode) {
						break;
					}
				}

				if (isRemoveNode) {
					leafRunLists[i].remove();
				}
			}
		}

	}

	/**
	 * リソースツリーから、自分以外の親を削除します。
	 * 
	 * @param aResource リソース
	 * @return 自分のみ有する、リソースツリーのリソース
	 */
	private RecipeResource removeOtherParent(RecipeResource aResource) {
		// Pruning starts at the root and keeps only branches that contain a node with aResource's
		// ID and partition map. The root itself is never removed and is what the caller links.
		RecipeResource rootResource = aResource.getRootResource();
		RecipeResource[] existResourceTree = new RecipeResource[1];
		existResourceTree[0] = aResource;

		removeNoExistResource(rootResource,
				existResourceTree);

		return rootResource;
	}

	/**
	 * ProcessedDocumentを作成するメソッド
	 * 
	 * @param aLinkedProcDoc ルートプロセスドキュメント
	 * @param aChildProcDoc 子の(処理対象の)ルートプロセスドキュメント
	 * @param aOutputUnitResource アウトプットユニットリソース
	 * @param allProcessResources リソースリスト
	 * @param aTaskResultInfo タスクリザルト情報
	 * 
	 */
	private void createProcessedDocument(
			RecipeProcessedDocument aLinkedProcDoc,
			RecipeResource aChildProcDoc,
			UnitResource aOutputUnitResource,
			RecipeResource[] allProcessResources,
			TaskResultInfo aTaskResultInfo) {
		// isAll true means every leaf of the child run list is attached. isAll false means only
		// the task's document-related leaves are attached.
		boolean isAll = true;

		RecipeResource[] leafRunList = null;
		boolean forceApproval = false;
		// アーカイブフラグオン(TaskResult)
		String taskSubStatus = aTaskResultInfo.getTaskSubStatus();
		// Only the exact sub-status "ForceApproval" turns the flag on. A null or any other value
		// leaves it false.
		if (taskSubStatus != null
				&& taskSubStatus.equals("ForceApproval")) {
			forceApproval = true;
		}

		// When the child is itself a processed document, its children are moved over directly.
		// Then every nested processed document of the same type is given the task's flag, so a
		// false value also clears an earlier true.
		if (aChildProcDoc.isProcessedDocument()) {
			RecipeResource[] childResList = aChildProcDoc.getChildren();

			for (int i = 0; i < childResList.length; i++) {
				aLinkedProcDoc.appendChildResource(childResList[i]);
			}

			// アーカイブフラグセット
			// マージ処理前に、保有に関係なくForceApprovalの値をセットする。
			RecipeResource[] deepProcDocs = aLinkedProcDoc.getDeepChildren(aLinkedProcDoc.getType());
			for (int j = 0; j < deepProcDocs.length; j++) {
				try {
					RecipeProcessedDocument docResource = deepProcDocs[j].toProcessedDocument();
					if (docResource.getForceApproval() != forceApproval) {
						docResource.setForceApproval(forceApproval);
					}

				} catch (WrongRecipeElementTypeException e) {
					// 処理なし
				}
			}
		} else {
			// When the child is not a fixed-order run list, the task's document-related resources
			// are looked up. They are used as the leaves, with isAll false, only if every one of
			// them is fixed-order; otherwise isAll stays true and no leaf list is passed.
			if (!aChildProcDoc.isRunList()
					|| !isOrderFixedRunLists(((RecipeRunList) aChildProcDoc).getLeafRunList())) {
				leafRunList = JDFTicketUtil.getMatchResourceTickets(
						allProcessResources,
						aTaskResultInfo.getDocumentRelationalResourceList());

				if (!isOrderFixedRunLists(leafRunList)) {
					leafRunList = null;
				} else {
					isAll = false;
				}
			}
			appendChildProcessedDocument(aLinkedProcDoc,
					aChildProcDoc,
					aOutputUnitResource.getUnitType(),
					aOutputUnitResource.getUnitPartKeys(),
					isAll,
					leafRunList,
					forceApproval);
		}

	}

	/**
	 * appendChildResource で削除されるprocess工程のRunListをアッセンブリに付け替えます。
	 * 
	 * @param aLinkedProcDoc　リンク(付け替え)先のProcessedDocument
	 * @param aLinkedPartDoc リンク元のProcessedDocument
	 * @param aUnitType UnitType
	 * @param aUnitParts UnitPartKey
	 * @param isAll すべてを付け替え対象にするか否か
	 * @param aLeafRunList 出力リソースのリストラン定義
	 * @param forceApproval aapprove成功制御 forceApproval属性 true(forceApproval:可) false(forceApproval:不可)
	 */
	private void appendChildProcessedDocument(
			RecipeProcessedDocument aLinkedProcDoc,
			RecipeResource aLinkedPartDoc,
			String aUnitType,
			String[] aUnitParts,
			boolean isAll,
			RecipeResource[] aLeafRunList,
			boolean forceApproval
	) {
		// Resource節点のアクセス方法
		// 処理定義のユニット位置と同位の節点の場合、アッセンブリへの付け替え

		// Unitのキーを配列にする
		String[] linkingPartKeys = (String[]) aLinkedPartDoc.
				getPartIDMap().keySet().toArray(new String[0]);
		java.util.Arrays.sort(linkingPartKeys);

		// A type or part-key mismatch means this node sits above the unit level. Each child of the
		// same type gets a matching partition under the linked document, and the recursion
		// continues inside it.
		if (!aLinkedPartDoc.getType().equals(aUnitType)
				|| !java.util.Arrays.equals(aUnitParts, linkingPartKeys)) {
			// プロドキが未ターゲットユニット
			// =プリントゾーンと同位では無い場合
			// 2段子側になっているので、子をプロドキにして、毎回パース
			RecipeResource[] childLinkedRes = aLinkedPartDoc.getChildren();
			for (int i = 0; i < childLinkedRes.length; i++) {
				RecipeProcessedDocument childProcDoc = null;
				try {
					// turn子もプロドキ
					if (aLinkedPartDoc.getType().equals(childLinkedRes[i].getType())) {
						RecipeResource res = aLinkedProcDoc.addPartition(
								childLinkedRes[i].getPartIDMap());
						childProcDoc = res.toProcessedDocument();
						// 再帰処理
						appendChildProcessedDocument(
								childProcDoc,
								childLinkedRes[i],
								aUnitType,
								aUnitParts,
								isAll,
								aLeafRunList,
								forceApproval);
						// A partition that received nothing in the recursion is removed, so
						// branches without attached runs do not stay in the tree.
						if (childProcDoc.getChildren().length <= 0) {
							childProcDoc.remove();
						}
					} else {
						// 処理しない
						LoggerHolder.getLogger().verbose(new LogMessage(
								"It has not present corresponded.",
								"appendChildProcessedDocument",
								JDFTicketEditor.CLASS_NAME));
					}
				} catch (WrongRecipeElementTypeException e) {
					// A child that cannot be converted to a processed document is logged and
					// skipped; its siblings are still processed.
					LoggerHolder.getLogger().warning(new LogMessage(
							"Exception " + e.getMessage(),
							"appendChildProcessedDocument",
							JDFTicketEditor.CLASS_NAME));

				}
			}

		} else {
			// プロドキがターゲットユニットと同位(一致)
			// 付け替えを行う
			try {
				RecipeRunList[] appendRun = null;
				RecipeProcessedDocument targetOrderProcDoc = null;
				// At the unit level, the runs to attach are either every leaf of this part or the
				// leaves supplied by the caller. The caller passes isAll false only together with
				// a non-null leaf list.
				if (isAll) {
					appendRun = aLinkedPartDoc.toRunList().getLeafRunList();
				} else {
					appendRun = new RecipeRunList[aLeafRunList.length];
					for (int i = 0; i < aLeafRunList.length; i++) {
						appendRun[i] = aLeafRunList[i].toRunList();
					}
				}
				// targetorderを保持したプロドキを取得
				targetOrderProcDoc = getTargetOrderProcessedDocument(appendRun,
						aLinkedProcDoc.getRootResource().toProcessedDocument());
				if (targetOrderProcDoc == null) {
					// targetorderを保持したプロドキが存在しないときのみ、
					// 一時的にオリジナルドキュメントも含めてprintZoneに付け替える
					targetOrderProcDoc = aLinkedProcDoc;
				}
				for (int i = 0; i < appendRun.length; i++) {
					// Each run is referenced together with its own covered orders, not the union.
					targetOrderProcDoc.addRunListReference(
							appendRun[i],
							appendRun[i].getCoveredOrders());

				}
				// The target records the source part's ID and becomes Available.
				targetOrderProcDoc.setOrgID(aLinkedPartDoc.getID());
				targetOrderProcDoc.setStatus(RecipeResource.STAT_AVAILABLE);
				// The flag is only ever set to true here. A false value never clears an earlier
				// true.
				if (forceApproval) {
					// releaseOrder有
					targetOrderProcDoc.setForceApproval(forceApproval);
				}
			} catch (WrongRecipeElementTypeException e) {

				LoggerHolder.getLogger().debug(new LogMessage(
						"Exception " + e.getMessage(),
						"appendChildProcessedDocument",
						JDFTicketEditor.CLASS_NAME));
			}
		}

	}

	/**
	 * アサインされたRunlistの分だけのtargetorderを保持するProcDocを抽出するメソッド。
	 * 処理定義正順RunListのPrintZone配下の最上位のプリントゾーンを1つのみ抽出する。
	 * 
	 * @param aRunListTicketInfo RunListリソース
	 * @param aProcessedDocument 親のProcessedDocument
	 * @return 処理対称のProcDoc(ターゲットtargetorderと等しい工程数のProcDoc)
	 */
	private RecipeProcessedDocument getTargetOrderProcessedDocument(RecipeRunList[] aRunListTicketInfo,
			RecipeProcessedDocument aProcessedDocument) {

		// Orders from every run are collected without duplicates and then sorted. For example,
		// runs covering {3,1} and {1,2} give the list [3,1,2], sorted to [1,2,3].
		List tmpOrderList = new ArrayList();
		for (int i = 0; i < aRunListTicketInfo.length; i++) {
			int[] tmporder = aRunListTicketInfo[i].getCoveredOrders();
			for (int j = 0; j < tmporder.length; j++) {
				Integer tmpOrder = new Integer(tmporder[j]);
				if (!tmpOrderList.contains(tmpOrder)) {
					tmpOrderList.add(tmpOrder);
				}
			}
		}

		// ターゲットorder配列 (当該RunListに対応するCoveredOrders)
		int[] targetOrders = new int[tmpOrderList.size()];
		for (int i = 0; i < tmpOrderList.size(); i++) {
			targetOrders[i] = ((Integer) tmpOrderList.get(i)).intValue();
		}
		java.util.Arrays.sort(targetOrders);

		RecipeProcessedDocument returnDoc = null;
		returnDoc = getTargetOrderProcessedDocument_Rec(aProcessedDocument, targetOrders);

		return returnDoc;
	}

	/**
	 * targetordersを保持しているProcessedDocumentを再帰的に検索します。
	 * 
	 * @param aProcessedDocument プロセスドキュメント
	 * @param aUnderTargetOrders ターゲットオーダー
	 * @return targetordersを保持しているProcessedDocument
	 */
	private RecipeProcessedDocument getTargetOrderProcessedDocument_Rec(
			RecipeProcessedDocument aProcessedDocument,
			int[] aUnderTargetOrders
	) {

		// A null or empty target, or one whose smallest value is negative (the array is sorted),
		// never matches anything.
		if (aUnderTargetOrders == null
				|| aUnderTargetOrders.length == 0
				|| aUnderTargetOrders[0] < 0) {
			// 当該プロセスドキュメントで処理カバーorderがnull(出力がマージできない or ターゲットOrderが取得できない)
			return null;
		}

		// 自身のProcessedDocumentのCoveredOrdersを取得
		int[] currentOrders = aProcessedDocument.getCoveredOrders();
		java.util.Arrays.sort(currentOrders);

		// Only an exact match of the sorted order sets counts; a document covering a superset does
		// not. Otherwise the children are searched depth-first, and the first match found is
		// returned.
		if (Arrays.equals(currentOrders, aUnderTargetOrders)) {
			// 自身のカバーOrderが移動元プロセスドキュメントと一致した場合、移動元のルートプロセスドキュメントを返す
			return aProcessedDocument;
		} else {
			// 1段おろす(ただし、処理カバーOrderがマージされた階層を想定(プロセスドキュメント同士がサイブリングな状態))
			RecipeResource[] underProcessedDocuments = aProcessedDocument.getChildren();

			for (int i = 0; i < underProcessedDocuments.length; i++) {
				try {
					RecipeProcessedDocument tmpDoc =
							getTargetOrderProcessedDocument_Rec(
									underProcessedDocuments[i].toProcessedDocument(),
									aUnderTargetOrders);

					if ((tmpDoc != null) && tmpDoc.isProcessedDocument()) {
						return tmpDoc;
					}

				} catch (WrongRecipeElementTypeException e) {
					// Children that are not processed documents are skipped, and the search goes
					// on with the next sibling.
					continue;
				}
			}
		}

		return null;
	}

	/**
	 * 取得したリソースチケットと分割チケットをマージして、更新します。
	 * 
	 * @param aNewResource マージ元のリソース
	 * @param aUnitResource　ユニットリソース
	 * @return 更新完了時、true
	 */
	private boolean mergeUpdateResourceTicket(RecipeResource aNewResource,
			UnitResource aUnitResource) {

		// The merged tree is written back to the split tickets. The method returns false only when
		// that write throws IOException, which is logged at debug level.
		RecipeResource targetResource = mergeResultResourceTicket(aNewResource, aUnitResource);

		boolean isSuccess = true;
		try {
			mDivideTicketWriter.updateResource(targetResource);

			LoggerHolder.getLogger().debug(new LogMessage("UpdateResource ID = "
					+ targetResource.getID() + "; Type = "
					+ targetResource.getType(),
					"mergeTaskResult(File)",
					JDFTicketEditor.CLASS_NAME));
		} catch (IOException ex) {
			// 分割チケットとimport定義の整合が取れていない。
			isSuccess = false;
			LoggerHolder.getLogger().debug(new LogMessage("A Renewal of resources "
					+ "was not completed."
					+ " Resource ID = " + targetResource.getID(),
					"mergeTaskResult(File)",
					JDFTicketEditor.CLASS_NAME));
			LoggerHolder.getLogger().debug(new LogMessage("Exception " + ex.getMessage(),
					"mergeTaskResult(File)", JDFTicketEditor.CLASS_NAME));
		}
		return isSuccess;
	}

	/**
	 * リソースチケットと分割チケットをマージして、チケットの更新準備をします。
	 * 
	 * @param aNewResourceParts マージ元のリソース
	 * @param aUnitResource　ユニットリソース
	 * @return 更新用分割リソース
	 */
	private RecipeResource mergeResultResourceTicket(
			RecipeResource aNewResourceParts,
			UnitResource aUnitResource
	) {

		// アサインフラグオン(チケットとして保持しない情報)
		if (aNewResourceParts.isRunList()) {
			try {
				RecipeRunList _newResourceParts = aNewResourceParts.toRunList();
				_newResourceParts.solveRelativeURLs();
				_newResourceParts.setDirectory("");
			} catch (WrongRecipeElementTypeException e) {
				// 処理しない
			}
		}

		RecipeResource targetResource = null;
		// When the unit is the resource type itself and has no part keys, the unit is the whole
		// resource, so the new resource replaces the stored one outright.
		if (aUnitResource.getType().equals(aUnitResource.getUnitType())
				&& aUnitResource.getUnitPartKeys().length == 0) {
			// 全てのリソースをマージ
			targetResource = aNewResourceParts;
		} else {
			// 分割チケットからRunListを除くリソース部分をすべて取得
			targetResource = mDivideTicketReader.openResourceTicket(aNewResourceParts.getID());
			String[] unitPartKeyStr = aUnitResource.getUnitPartKeys();
			// The part keys are sorted so JDFTicketUtil.isMatchUnit sees them in a stable order.
			java.util.Arrays.sort(unitPartKeyStr);
			// new -> targetResourceへ変換
			mergeUnitResourceTicket(
					targetResource,
					aNewResourceParts,
					aUnitResource.getUnitType(),
					unitPartKeyStr);
		}
		return targetResource;
	}

	/**
	 * マップの情報からリソースリストを取得します。
	 * 
	 * @param aUnitResourceMap マップ(UnitResource, Resource)
	 * @return ResourceList
	 */
	private List getUnitResourceList(Map aUnitResourceMap) {
		// Each entry is expanded into the unit-level Resources for its unit type and part keys,
		// and the expansions are concatenated. Hashtable iteration order is unspecified, so the
		// list order does not follow insertion order.
		List unitResources = new ArrayList();
		Iterator it = aUnitResourceMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			UnitResource key = (UnitResource) entry.getKey();
			Resource value = (Resource) entry.getValue();
			String[] partKeys = key.getUnitPartKeys();
			List partKeyList = Arrays.asList(partKeys);
			unitResources.addAll(value.getResourceList(key.getUnitType(), partKeyList));
		}
		return unitResources;
	}

	/**
	 * タスクの確認結果を取得します。<br>
	 * Approval成功のリソースの「AllSuccess」によって、確認結果文字列を決めています。<br>
	 * Approval成功が存在しない場合、nullが返ります。<br>
	 * 「Approval成功」が存在しても、「ValidationライブラリのtaskResultType」とは、異なっていることが考えられます。<br>
	 * (その場合は、status更新場所で、独自に対応する予定)
	 * 
	 * @param aResources リソース群
	 * @return 確認結果文字列
	 */
	private String getConfirmResult(RecipeResource[] aResources) {
		// The first ApprovalSuccess output decides the result. If it cannot be converted, the
		// error is logged and the search continues with the next resource.
		for (int i = 0; i < aResources.length; i++) {

			if (aResources[i].isApprovalSuccess()) {
				try {
					return (aResources[i].toApprovalSuccess().isAllSuccess()) ?
							"Completed" : "Refused";
				} catch (WrongRecipeElementTypeException ex) {
					LoggerHolder.getLogger().debug(new LogMessage(
							"WrongRecipeElementTypeException ["
									+ aResources[i].toXMLString() + "]",
									"getConfirmResult(RecipeResource[] inResources)",
									JDFTicketEditor.CLASS_NAME));
				}
			}
		}
		return null;
	}

	/**
	 * 処理権がプロセスに回っているときのみ、アウトプットリソースリンクからルートプロセスドキュメントを取得します。
	 * temprateProcDocは認識しない。as is搬入、判定、メンテでは、アウトプットドキュメントは、必ずテンプレートプロセスドキュメント1つのみ
	 * 
	 * @param aProcessID プロセスID
	 * @return ルートプロセスドキュメント
	 */
	private RecipeResourceLink getProcessedDocumentLinkfromJobTicket(String aProcessID) {
		// The process is read from the split tickets by ID, and its first processed-document
		// output link is returned, or null if it has none.
		RecipeProcess taskResultRoot = mDivideTicketReader.openSimpleProcessTicket(aProcessID);

		RecipeResourceLink procDocOutputLink = null;
		RecipeResourceLink[] outputLinks = taskResultRoot.getOutputResourceLink();

		for (int i = 0; i < outputLinks.length; i++) {
			if (outputLinks[i].isProcessedDocumentLink()) {
				procDocOutputLink = outputLinks[i];
				break;
			}
		}
		return procDocOutputLink;
	}

	/**
	 * ドキュメントワークの場合のランリストを取得します。
	 * 
	 * @param aProcessTicketInfo 出力リソース群
	 * @param aOutputResourceLinks 出力リソースリンク
	 * @param aOutPutUnitPartKeys ターゲットリソースのUnitPartKey
	 * @return ランリスト
	 */
	private RecipeResource[] getDocRunListforProcessedDocument(
			RecipeResource[] aProcessTicketInfo,
			RecipeResourceLink[] aOutputResourceLinks,
			List aOutPutUnitPartKeys) {

		// There are three outcomes. An empty array means there is no document run list. The leaves
		// are returned when all are fixed-order. Otherwise the resources matched by the part keys
		// are returned if all of those are fixed-order, and null if not.
		RecipeResource[] docRunListResource = null;

		RecipeResourceLink orderFixedOutputLink =
				JDFTicketUtil.getDocumentRunListLink(aOutputResourceLinks);
		if (orderFixedOutputLink == null) {
			return new RecipeResource[0];
		}

		// 処理定義正順でのランリストの場合ユニットリースの取得
		RecipeResource relatedRunList = JDFTicketUtil.getMatchResourceTicket(
				aProcessTicketInfo,
				orderFixedOutputLink.getRefID());

		if (relatedRunList == null) {
			return new RecipeResource[0];
		}

		docRunListResource = ((RecipeRunList) relatedRunList).getLeafRunList();

		// ドキュメントワーク以外は、処理定義正順で当RunListが取得できるかどうかを確認する。
		if (!isOrderFixedRunLists(docRunListResource)) {
			// すべてのRunlistが処理定義正順の場合だけ、ドキュメントワークとして扱う
			docRunListResource =
					JDFTicketUtil.getMatchResourceTickets(aProcessTicketInfo, aOutPutUnitPartKeys);
			if (!isOrderFixedRunLists(docRunListResource)) {
				docRunListResource = null;
			}
		}

		return docRunListResource;
	}

	/**
	 * 指定したリソース(ランリスト)すべてが処理定義正順で抽出されたかどうか判定する<br>
	 * 処理定義が存在しないティケートではfalseを返す。
	 * 
	 * @param aResources リソース群
	 * @return すべてが処理定義正順のランリストの場合true
	 */
	private boolean isOrderFixedRunLists(RecipeResource[] aResources) {

		// Returns true only if every element is a run list with a fixed covered order. Any element
		// of another type gives false, and an empty array gives true.
		for (int i = 0; i < aResources.length; i++) {
			try {
				if (!aResources[i].toRunList().isCoveredOrderFixed()) {
					return false;
				}
			} catch (WrongRecipeElementTypeException e) {
				return false;
			}
		}

		return true;
	}

	/**
	 * リソースツリーの更新を行います。
	 * 
	 * @param aDocument 分割チケットのリソースツリー
	 * @param aNewDocument 更新用リソースツリー
	 * @param aUnitType ユニットタイプ
	 * @param aUnitPartKeys ユニットパートキー
	 */
	private void mergeUnitResourceTicket(RecipeResource aDocument,
			RecipeResource aNewDocument, String aUnitType, String[] aUnitPartKeys) {

		// ユニットの位置と一致したリソース(節点)の下方には、
		// リソースが存在しないことを前提とする。(タスク結果のpartialリソースは、
		// ターゲットユニットが最下位であることが確定されているため)

		// Resource節点のアクセス方法
		// 処理定義のユニット位置と同位の節点の場合、アッセンブリへの付け替え
		// ※1処理定義のユニットが複数の場合別実装必要

		RecipeResource[] nDocumentResource = aNewDocument.getChildren();

		// 新アッセンブリと一致した分割チケットのResource節点を削除
		for (int i = 0; i < nDocumentResource.length; i++) {
			// Unit-level parts are appended without looking further down, because result parts are
			// assumed to end at the unit level.
			if (JDFTicketUtil.isMatchUnit(nDocumentResource[i], aUnitType, aUnitPartKeys)) {
				appendChildResource(aDocument, nDocumentResource[i]);
				continue;
			}

			RecipeResource updateResource = JDFTicketUtil.getMatchResourceTicket(
					aDocument,
					nDocumentResource[i].getID(),
					nDocumentResource[i].getPartIDMap());
			// No part with the same ID and partition map exists in the target, so the whole new
			// branch is added at this level.
			if (updateResource == null) {
				appendChildResource(aDocument, nDocumentResource[i]);
				continue;
			}
			// 再帰
			// 一致するResource節点まで潜っていく
			mergeUnitResourceTicket(updateResource, nDocumentResource[i], aUnitType, aUnitPartKeys);
		}
	}

	/**
	 * 指定したリソースチケットを指定した親のリソースの子に加えます。
	 * appendChildResourceの実装を参考に、ランリストのステータス処理を追加。
	 * 
	 * @param aMergeResource　親リソース
	 * @param aAppendResource　子リソース
	 * 
	 */
	private void appendChildResource(RecipeResource aMergeResource, RecipeResource aAppendResource) {

		// The target is normalized against the new part before any lookup or append.
		aMergeResource.normalizePartition(aAppendResource);

		// Colors are deduplicated by name across the whole target tree. A color whose name already
		// exists at any depth is not added, and the existing one is kept.
		if (aAppendResource.isColor()) {
			if (!existChildResourceforName(aMergeResource, aAppendResource.getName())) {
				aMergeResource.appendChildResource(aAppendResource);
			}

		} else {
			// For all other resources, an existing part with the same ID and partition map is
			// removed first, so the append replaces it instead of duplicating it.
			deleteMatchResourceTicket(
					aMergeResource,
					aAppendResource.getID(), aAppendResource.getPartIDMap());
			aMergeResource.appendChildResource(aAppendResource);

			if (aMergeResource.isRunList()) {
				try {
					// A run list becomes Available once its child count reaches the assumed page
					// count. For example, with an assumed count of 3, the third child makes it
					// Available. A negative count disables this.
					final int nPage = aMergeResource.toRunList().getAssumedNPage();
					if (nPage >= 0) {
						if (nPage == aMergeResource.getChildren().length) {
							aMergeResource.setStatus(RecipeResource.STAT_AVAILABLE);
						}
					}
				} catch (WrongRecipeElementTypeException e) {
					// 当処理では何もしない
				}
			}
		}
	}

	/**
	 * 指定したリソースツリーについて、同名の要素が存在するかを再帰的に調査します。
	 * 存在する場合、戻り値がtrueとなります。
	 * 
	 * @param aLinkingPartsRoot 調査対象のリソース
	 * @param aName 対象名
	 * @return 存在する場合、true
	 */
	private boolean existChildResourceforName(RecipeResource aLinkingPartsRoot,
			String aName) {

		// The search is depth-first through the children only; the starting node's own name is
		// never checked. The first match anywhere stops it with true.
		RecipeResource[] partitionResources = aLinkingPartsRoot.getChildren();
		boolean canAppend = false;
		for (int i = 0; i < partitionResources.length; i++) {

			if (partitionResources[i].getName().equals(aName)) {
				canAppend = true;
			} else {
				canAppend = existChildResourceforName(partitionResources[i], aName);
			}

			if (canAppend) {
				break;
			}
		}

		return canAppend;
	}

	/**
	 * 指定された条件に一致するリソースを削除します。
	 * 
	 * @param aParentResource 親のリソース
	 * @param aResourceID リソースID
	 * @param aPartIDMap Map (PartKey, PartValue)
	 */
	private void deleteMatchResourceTicket(RecipeResource aParentResource,
			String aResourceID, Map aPartIDMap) {

		// Only the single match returned by the lookup is removed. When there is no match, nothing
		// changes.
		RecipeResource targetResource = JDFTicketUtil.getMatchResourceTicket(
				aParentResource,
				aResourceID,
				aPartIDMap);

		if (targetResource != null) {
			targetResource.remove();
		}

	}


	// TODO ユニットリソール要素取得に関して、今回、入力リソースが1ユニットのみ前提のメソッドで実装しているため
	// 一部暫定実装となっている。ただし、本メソッド以外は対応済み

	/**
	 * 当該装置に対応したユニットリソースを取得するメソッド<br>
	 * 
	 * @param aProcessTicketInfo RecipeProcess
	 * @return tuneToolに対応したuunitResoureceset
	 */
	private UnitResourceSet getUnitResourceSet(RecipeProcess aProcessTicketInfo) {
		UnitResourceSet resourceSet = null;

		PluggedProcessMap processMap;
		try {
			// If the plug-in map is not ready, the method returns null instead of throwing.
			processMap = PluggedProcessMap.instance();
		} catch (PluggedProcessNotReadyException e) {
			return null;
		}

		List resource = new ArrayList();
		RecipeResourceLink[] linkRes = aProcessTicketInfo.getInputResourceLink();
		// One LinkingResource is built per input link, from its target type and usage, with the
		// flag set to true.
		for (int i = 0; i < linkRes.length; i++) {
			resource.add(new LinkingResource(
					linkRes[i].getTargetType(),
					true, linkRes[i].getProcessUsage()));
		}

		// The process definition for this type may offer several unit resource sets; only the
		// first one is used.
		resourceSet = (processMap.get(aProcessTicketInfo.getType()).
				getUnitResourceSet((LinkingResource[]) resource.toArray(new LinkingResource[0])))[0];
		return resourceSet;
	}

	/**
	 * 出力ドキュメントの情報を生成します。
	 * 
	 * @param aTaskResultRoot RecipeProcess
	 * @return 情報オブジェクト
	 */
	private List createDocumentInformationList(RecipeProcess aTaskResultRoot) {

		RecipeRunList[] availbleRunList = aTaskResultRoot.getOutputRunList();

		List inputDocumentList = new ArrayList();

		// Document info from each output run list is concatenated in run-list order. Run lists
		// that yield nothing add no entries.
		for (int i = 0; i < availbleRunList.length; i++) {

			List inputDocs = JDFTicketUtil.createDocumentInformationList(
					aTaskResultRoot.getOutputResourceLink(),
					availbleRunList[i]);
			if (!inputDocs.isEmpty()) {
				inputDocumentList.addAll(inputDocs);
			}
		}
		return inputDocumentList;

	}

	// プロセスステータス関連 (set process)

	/**
	 * 指定したプロセスを中断指定でファイルを更新します。
	 * 
	 * @param aProcessID プロセスID
	 * 
	 */
	public void setAborted(String aProcessID) {
		// Each of the six status setters passes one fixed process status to updateProcessStatus.
		// Only the process ticket changes; its resources are left as they are.
		updateProcessStatus(aProcessID, RecipeProcess.STAT_ABORTED);
	}

	/**
	 * 指定したプロセスを実行済み指定でファイルを更新します。
	 * 
	 * @param aProcessID プロセスID
	 * 
	 */
	public void setCompleted(String aProcessID) {
		updateProcessStatus(aProcessID, RecipeProcess.STAT_COMPLETED);
	}

	/**
	 * 指定したプロセスを実行中指定でファイルを更新します。
	 * 
	 * @param aProcessID プロセスID
	 * 
	 */
	public void setInProgress(String aProcessID) {
		updateProcessStatus(aProcessID, RecipeProcess.STAT_INPROGRESS);
	}

	/**
	 * 指定したプロセスを実行可指定でファイルを更新します。
	 * 
	 * @param aProcessID プロセスID
	 * 
	 */
	public void setReady(String aProcessID) {
		updateProcessStatus(aProcessID, RecipeProcess.STAT_READY);
	}

	/**
	 * 指定したプロセスを準備中指定でファイルを更新します。
	 * 
	 * @param aProcessID プロセスID
	 * 
	 */
	public void setSetup(String aProcessID) {
		updateProcessStatus(aProcessID, RecipeProcess.STAT_SETUP);
	}

	/**
	 * 指定したプロセスを停止指定でファイルを更新します。
	 * 
	 * @param aProcessID プロセスID
	 * 
	 */
	public void setStopped(String aProcessID) {
		updateProcessStatus(aProcessID, RecipeProcess.STAT_STOPPED);
	}

	/**
	 * 指定されたプロセスのステータスを更新するメソッドです。
	 * 
	 * @param aProcessID プロセスID
	 * @param aStatus ステータス
	 */
	private void updateProcessStatus(String aProcessID, RecipeStatus aStatus) {
		RecipeProcess process = mDivideTicketReader.openSimpleProcessTicket(aProcessID);
		// A missing process is ignored silently.
		if (process == null) {
			return;
		}
		process.setStatus(aStatus);

		try {
			mDivideTicketWriter.updateSimpleProcess(process);
		} catch (IOException e) {
			// Write failures are swallowed as well, so callers cannot tell whether the status was
			// stored.
			return;
		}
	}

	// リソースステータス関連 (set resource)

	// TODO 処理定義順リソースの場合のみ作成
	// 処理定義順リソース以外の場合は、ドキュメントIDで取得を行うように改修必要。
	/**
	 * 指定したリソースを可指定でファイルを更新します。<br>
	 * 別スレッドからの場合、都度プロセスとリソースを展開します。
	 * 
	 * @param aResourceID リソースID
	 * @param aPartIDMap Map(PartKey, PartValue)
	 * @param aIsAssign アサインフラグ
	 */
	public void setResourceAvailable(String aResourceID, Map aPartIDMap, boolean aIsAssign) {
		// With aIsAssign true, only the matched node changes. With false, the status also cascades
		// through the tree, as described in updateResourceTicketStatus.
		updateResourceStatus(aResourceID, aPartIDMap, RecipeResource.STAT_AVAILABLE, aIsAssign);
	}

	/**
	 * 指定したリソースを不可指定でファイルを更新します。<br>
	 * 別スレッドからの場合、都度プロセスとリソースを展開します。
	 * 
	 * @param aResourceID リソースID
	 * @param aPartIDMap Map(PartKey, PartValue)
	 * @param aIsAssign アサインフラグ
	 */
	public void setResourceUnAvailable(String aResourceID, Map aPartIDMap, boolean aIsAssign) {
		updateResourceStatus(aResourceID, aPartIDMap, RecipeResource.STAT_UNAVAILABLE, aIsAssign);
	}

	/**
	 * 指定されたリソースのステータスを更新するメソッドです。
	 * 
	 * @param aResID リソースID
	 * @param aPartIDMap Map(PartKey, PartValue)
	 * @param aStatus ステータス
	 * @param aIsAssign アサインフラグ
	 */
	private void updateResourceStatus(String aResID, Map aPartIDMap,
			RecipeStatus aStatus, boolean aIsAssign) {
		// The resource ticket is opened by aResID, and the node with that same ID and the given
		// partition map is found inside it. The whole resource is written back only when that node
		// exists.
		RecipeResource currentProcess = mDivideTicketReader.openResourceTicket(aResID);

		RecipeResource updateStatusResource = JDFTicketUtil.getMatchResourceTicket(
				currentProcess, aResID, aPartIDMap);

		boolean success = updateResourceTicketStatus(updateStatusResource, aStatus, aIsAssign);
		if (success) {
			try {
				mDivideTicketWriter.updateResource(currentProcess);
			} catch (IOException e) {
				return;
			}
		}
	}

	/**
	 * リソースツリー上のリソース状態を更新します。<br>
	 * 呼び出し未、他タスクの出力リソースのステータス更新は保証しません。
	 * 
	 * @param aResource 対象のリソースツリー
	 * @param aStatus ステータス
	 * @param aIsAssigned アサインフラグ
	 * @return リソースが存在した場合、true
	 */
	private boolean updateResourceTicketStatus(RecipeResource aResource, RecipeStatus aStatus,
			boolean aIsAssigned) {

		// A null node returns false and changes nothing.
		boolean success = false;
		if (aResource != null) {
			aResource.setStatus(aStatus);

			if (!aIsAssigned) {
				// Available spreads down to every descendant; any other status spreads up to every
				// ancestor. For example, a leaf made Unavailable also makes its parent and the
				// root Unavailable.
				if (aStatus.equals(RecipeResource.STAT_AVAILABLE)) {
					// 上位要素 => 下位要素
					setAllChildResourceStatus(aResource, aStatus);
				} else {
					// 下位要素 => 上位要素
					setAllParentResourceStatus(aResource, aStatus);
				}
			}
			success = true;
		}

		return success;
	}

	/**
	 * リソースツリーの子要素のステータスを更新します。
	 * 
	 * @param aParent リソース
	 * @param aStatus ステータス
	 */
	private void setAllChildResourceStatus(RecipeResource aParent, RecipeStatus aStatus) {
		// Depth-first: each child is set before its own children.
		RecipeResource[] childResources = aParent.getChildren();
		for (int i = 0; i < childResources.length; i++) {
			childResources[i].setStatus(aStatus);
			setAllChildResourceStatus(childResources[i], aStatus);
		}
	}

	/**
	 * リソースツリーの親要素のステータスを更新します。
	 * 
	 * @param aChild リソース
	 * @param aStatus ステータス
	 */
	private void setAllParentResourceStatus(RecipeResource aChild, RecipeStatus aStatus) {
		if (aChild != null) {
			// The walk stops at the first node that has no parent.
			RecipeResource parentResource = aChild.getParentResource();
			if (parentResource != null) {
				parentResource.setStatus(aStatus);
				setAllParentResourceStatus(parentResource, aStatus);
			}
		}
	}

	// リソース削除
	/**
	 * 分割チケットのリソースを削除するメソッドです。
	 * 
	 * @param aTopResourceID 旧KeyID
	 * @param aSubResourceID 新KeyID 未設定の場合""(空文字)
	 * @param aPartIDMap Map(PartKey, PartValue)
	 */
	public void removeResource(String aTopResourceID, String aSubResourceID, Map aPartIDMap) {
		// An empty or null sub ID means the top resource itself is the target.
		String resourceID = aSubResourceID;
		if (resourceID == null ||
				resourceID.length() <= 0) {
			resourceID = aTopResourceID;
		}

		RecipeResource currentProcess = mDivideTicketReader.openResourceTicket(aTopResourceID);
		RecipeResource targetResource = JDFTicketUtil.getMatchResourceTicket(
				currentProcess, resourceID, aPartIDMap);

		if (targetResource != null) {
			RecipeResource parentResource = targetResource.getParentResource();
			// Before the removal, an Available run-list parent records its current child count as
			// its assumed page count. For example, with 4 children the count is set to 4, the
			// removal leaves 3, and appending a fourth child later makes the parent Available
			// again.
			if (parentResource != null &&
					parentResource.isRunList() &&
					parentResource.getStatus().equals(RecipeResource.STAT_AVAILABLE)) {

				try {
					parentResource.toRunList().setAssumedNPage(
							parentResource.getChildren().length);
				} catch (WrongRecipeElementTypeException e) {
					// 何もしない
				}
			}
			// The parent and every ancestor become Unavailable. With no parent this call does
			// nothing.
			updateResourceTicketStatus(parentResource, RecipeResource.STAT_UNAVAILABLE, false);
			targetResource.remove();

			try {
				// Removing the top resource itself deletes its whole ticket; removing a part
				// rewrites the top resource. Write failures are swallowed.
				if (currentProcess == targetResource) {
					mDivideTicketWriter.removeResource(resourceID);
				} else {
					mDivideTicketWriter.updateResource(currentProcess);
				}
			} catch (IOException e) {
				return;
			}
		}
	}

	/**
	 * 指定したリソースのすべての子を削除します。
	 * 
	 * @param aTopResourceID リソースID
	 * @param aSubResourceID サブリソースID 未設定の場合、aTopResourceIDを使用
	 * @param aPartIDMap Map(PartKey, PartValue)
	 */
	public void removeAllChildResource(String aTopResourceID, String aSubResourceID, Map aPartIDMap) {
		String resourceID = aSubResourceID;
		if (resourceID == null ||
				resourceID.length() <= 0) {
			resourceID = aTopResourceID;
		}

		//		TODO RecipeResourceのreadTicketも、タイムアウトによる、波猛無し停止の可能性あり
		RecipeResource currentProcess = mDivideTicketReader.openResourceTicket(aTopResourceID);

		RecipeResource targetResource = JDFTicketUtil.getMatchResourceTicket(
				currentProcess, resourceID, aPartIDMap);

		// When no target matches, there is nothing to delete, but the top resource is still
		// written back below.
		RecipeResource[] deleteTargetResources = (targetResource != null)
				? targetResource.getChildren() : new RecipeResource[0];

		// The target records its own child count before the deletion, for the same reason as in
		// removeResource.
		if (targetResource != null &&
				targetResource.isRunList() &&
				targetResource.getStatus().equals(RecipeResource.STAT_AVAILABLE)) {

			try {
				targetResource.toRunList().setAssumedNPage(
						deleteTargetResources.length);
			} catch (WrongRecipeElementTypeException e) {
				// 何もしない
			}
		}

		// The target and its ancestors become Unavailable. A null target makes this call do
		// nothing.
		updateResourceTicketStatus(targetResource, RecipeResource.STAT_UNAVAILABLE, false);

		for (int i = 0; i < deleteTargetResources.length; i++) {
			deleteTargetResources[i].remove();
		}

		try {
			mDivideTicketWriter.updateResource(currentProcess);
		} catch (IOException e) {
			return;
		}
	}

	/**
	 * 指定したリソースチケットを自動差し替えとして回転用パースフォルダに保存します。
	 * @param aTaskTicketInfo タスク情報
	 * @param aResourceTickets リソースチケット配列
	 */
	public void flushReplaceResource(TaskTicketInfo aTaskTicketInfo,
			String[] aResourceTickets) {

		// 1. 回転用パースフォルダを作成
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		// The folder name is a fourteen-digit local timestamp, an underscore and the task ID,
		// placed under the replacement-resource folder.
		sdf.setTimeZone(sdf.getTimeZone());
		final String dirName = sdf.format(new Date()) + "_" + aTaskTicketInfo.getTaskID();
		final File replaceTicketDir = new File(mReplaceResourcePath, dirName);
		replaceTicketDir.mkdirs();

		// 2. 差し替えチケットから自由差し替えリソースを抽出
		final List resourceIDs = new ArrayList();
		int ticketCount = 0;
		// A null ticket array counts as no new tickets; the history below is still copied.
		if (aResourceTickets != null) {
			ticketCount = aResourceTickets.length;
		}
		final List updatedResources = new ArrayList();
		for (int i = 0; i < ticketCount; i++) {
			try {
				RecipeResource replaceResource = mTicketOpener.parseRecipeResource(aResourceTickets[i]);
				String aResourceID = replaceResource.getID();
				// When the same ID appears more than once among the new tickets, the first one
				// wins. Tickets that cannot be parsed are logged and left out.
				if (!resourceIDs.contains(aResourceID)) {
					updatedResources.add(replaceResource);
					resourceIDs.add(aResourceID);
				}
			} catch (WrongRecipeElementTypeException e) {
				// 正しくパースできなかったチケットは自動差し替え対象からはずす。
				LoggerHolder.getLogger().warning(new LogMessage(
						"The format of a resource is inaccurate."
								+ " index = " + Integer.toString(i),
						"flushReplaceResource(TaskTicketInfo, String[])", JDFTicketEditor.CLASS_NAME));
			}
		}

		// 3. 履歴となる回転リソースを読み込み
		if (JDFTicketUtil.isValidString(aTaskTicketInfo.getReplaceResourcePath())) {
			final File replaceRollingFolder = new File(mReplaceResourcePath, aTaskTicketInfo.getReplaceResourcePath());
			Map rollingReplaces;
			try {
				rollingReplaces = JDFReplaceTicketAccessor.loadReplaceResources(mRecordPath,
						replaceRollingFolder, mTicketOpener);
				Iterator iterator = rollingReplaces.entrySet().iterator();
				while (iterator.hasNext()) {
					final Map.Entry entry = (Map.Entry) iterator.next();
					if (!resourceIDs.contains(entry.getKey())) {
						// 4. 履歴、自動で、新規のものを差し替えリソースリストに加える
						updatedResources.add(entry.getValue());
						resourceIDs.add(entry.getKey());
					}
				}
			} catch (IOException e) {
				// 読み込みチケットが存在しないとして無視
				LoggerHolder.getLogger().debug(new LogMessage(
						"Replace resource access error.",
						"flushReplaceResource(TaskTicketInfo, String[])", JDFTicketEditor.CLASS_NAME));
			}
		}
		// 5. チケットフラッシュ
		try {
			// Everything collected is written into the new folder.
			JDFReplaceTicketAccessor.flushReplaceResources(mRecordPath, replaceTicketDir, updatedResources);
		} catch (IOException e) {
			// チケットの書き込みに失敗
			LoggerHolder.getLogger().notice(new LogMessage(
					"Failed to flush the replace resources.",
					"flushReplaceResource(TaskTicketInfo, String[])", JDFTicketEditor.CLASS_NAME));
		}
		// The task is switched to the new folder even when the write failed, and later calls read
		// their history from it.
		aTaskTicketInfo.setReplaceResourcePath(dirName);
	}

	/**
	 * 指定したランリストチケットを自動差し替えとして回転用パースフォルダに保存します。
	 * @param aTaskTicketInfo タスク情報
	 * @param aReplaceInfo ドキュメント情報
	 */
	public void flushReplaceDocument(TaskTicketInfo aTaskTicketInfo,
			ReplaceDocumentInfo aReplaceInfo) {

		// 1. ティケットからターゲットリソースを取得
		final String topResourceID = aTaskTicketInfo.getTopResourceID();
		// The latest replacement copy of the top resource is used if one exists; otherwise the
		// split-ticket version.
		RecipeResource replaceResource = getTargetResourceTicket(aTaskTicketInfo, topResourceID);

		// ターゲットKeyの取得(キーが空の場合、キー値=IDというルールのため、ルートリソースID)
		String resourceID = aTaskTicketInfo.getSubResourceID();
		if (resourceID == null ||
				resourceID.length() <= 0) {
			resourceID = topResourceID;
		}

		// The part to edit is found by ID and the task's partition attributes.
		RecipeResource targetResource = JDFTicketUtil.getMatchResourceTicket(
				replaceResource, resourceID, aTaskTicketInfo.getPartDivideAttributes());

		if (replaceResource.isRunList()) {
			try {
				RecipeRunList targetRunList = targetResource.toRunList();
				if (targetRunList.isLeaf()) {
					// The existing page ranges are read before removePages, because replace unit 2
					// uses the first old range as its template.
					RecipePageRange[] ranges = targetRunList.getPageRanges();
					// 2. ランリストに状態をセットして更新
					targetRunList.setURL(aReplaceInfo.getDocumentURL());
					targetRunList.setLogicalPage(aReplaceInfo.getStartTargetOrder());
					targetRunList.setPageArrangeManner(aReplaceInfo.getPageArrangeManner());
					targetRunList.setTrimBasePoint(aReplaceInfo.getOffsetX(), aReplaceInfo.getOffsetY());

					// 3. 置き換えタイプで処理分岐
					targetRunList.removePages();
					// Unit 1 puts in a single page. NPage becomes 2 only when the start order is 0
					// and the run is already a wrap page; otherwise NPage is 1 and wrapping is
					// cleared.
					if (aReplaceInfo.getReplaceUnit() == 1) {
						// 単一置き換えの場合、PageRange節点の削除。
						targetRunList.addPage(aReplaceInfo.getDocumentPage());
						if (aReplaceInfo.getStartTargetOrder() == 0 && targetRunList.isWrapPage()) {
							targetRunList.setNPage(2);
						} else {
							targetRunList.setNPage(1);
							targetRunList.setIsWrapPage(false);
						}
					} else if (aReplaceInfo.getReplaceUnit() == 2) {
						// ドキュメント内のページ指定。
						if (ranges[0].isEndless()) {
							targetRunList.addPages(aReplaceInfo.getDocumentPage(), -1);
						} else if (ranges[0].getPageCount() == 1) {
							targetRunList.addPage(aReplaceInfo.getDocumentPage());
						} else {
							targetRunList.addPages(aReplaceInfo.getDocumentPage(),
									aReplaceInfo.getDocumentPage() + ranges[0].getPageCount() - 1);
						}
					}
				}
			} catch (WrongRecipeElementTypeException e) {
				// 何もしない
			}
		}

		int lenght = 0;
		String[] subReplaceResource = aReplaceInfo.getChangeResources();
		if (subReplaceResource != null) {
			lenght = subReplaceResource.length;
		}

		// 4. リソース特定のために関連リソースチケットを飛躍的に含んで、自動リソース差し替えを実行
		String[] tmpDocuments = new String[lenght + 1];
		for (int i = 0; i < lenght; i++) {
			tmpDocuments[i] = subReplaceResource[i];
		}
		tmpDocuments[lenght] = replaceResource.toXMLString();
		flushReplaceResource(aTaskTicketInfo, tmpDocuments);
	}

	/**
	 * 指定したタスク情報とリソースIDから差し替えリソースがあれば取得ない場合、オリジナルのリソースを取得します。<br>
	 * テンポラリ保存とオリジナル保存の場所に注意(RecipeTicketEditorと)<br>
	 * 本ファイルは、可能な限り、RecipeTicketEditorと分割チケットの構造が異なる場合のみ、getMergeResourceTicketに存在する
	 * 
	 * @param aTaskTicketInfo タスク情報
	 * @param aResourceID リソースID
	 * @return マージ結果とすべきリソースツリー
	 */
	private RecipeResource getTargetResourceTicket(TaskTicketInfo aTaskTicketInfo, String aResourceID) {
		RecipeResource replaceResource = null;
		// The task's latest replacement folder is checked first. A read error counts as no
		// replacement.
		if (JDFTicketUtil.isValidString(aTaskTicketInfo.getReplaceResourcePath())) {
			final File replaceRollingFolder = new File(
					mReplaceResourcePath, aTaskTicketInfo.getReplaceResourcePath());
			try {
				final Map rollingReplaces =
						JDFReplaceTicketAccessor.loadReplaceResources(
								mRecordPath,
								replaceRollingFolder,
								mTicketOpener
						);
				if (rollingReplaces.containsKey(aResourceID)) {
					replaceResource = (RecipeResource) rollingReplaces.get(aResourceID);
				}
			} catch (IOException e) {
				// 読み込みチケットが存在しないとして無視
			}
		}

		// Without a replacement copy, the current split-ticket resource is used.
		if (replaceResource == null) {
			replaceResource = mDivideTicketReader.openResourceTicket(aResourceID);
		}

		return replaceResource;
	}

	/**
	 * rootprocess上に、ドキュメントアペンド要素を作成します。<br>
	 * 引数に設定には、後に呼ばれるappendChildResourceメソッドにて設定値をもとに、runlitspanを行う。<br>
	 * また、作成後、rootprocessツリー上でリソースが存在していないリソースをすべて削除します。
	 * 変換なし加工指定のリソースの自動削除等
	 * 
	 * @param aLogicalPage ロジカルページ
	 * @param aNPage ページ数
	 * @param aRunPage ランページ 分割で指定されたfileに対応させる。
	 * @param aThroughPageRange 加工なし出力対応ページ
	 * @param aStartWrapped 見開き開始onoroff
	 * 			左:false         右:true
	 * @param aEndWrapped 見開き終了onoroff
	 * 			左:false         右:true
	 * @return パース結果
	 */
	public TicketParseResults appendDocument(
			int aLogicalPage,
			int aNPage,
			String aRunPage,
			int aThroughPageRange,
			boolean aEndWrapped,
			boolean aStartWrapped) {

		// The target is the first opening run list of the split ticket. A blank ID ends the call
		// with null.
		String docRunListID = getInitialDocumentTopResID();

		if (!JDFTicketUtil.isValidString(docRunListID)) {

			return null;
		}
		RecipeResource docRunListResource = null;
		RecipeRunList rootResource = null;
		try {
			docRunListResource = mDivideTicketReader.openResourceTicket(docRunListID);
			rootResource = docRunListResource.toRunList();

		} catch (WrongRecipeElementTypeException e) {

			LoggerHolder.getLogger().debug(new LogMessage(
					"WrongRecipeElementTypeException [" + docRunListResource.toXMLString() + "]",
					"appendDocument",
					JDFTicketEditor.CLASS_NAME));
			return null;
		}

		// 現在のオーダー取得
		int[] initRunListOrder = getCoveredOrders(rootResource);

		int dstOrderZone1 = aLogicalPage;

		// The new document covers logicalPage through logicalPage + NPage - 1, one less when both
		// wrap flags are set. For example, page 4 with NPage 3 covers 4 to 6, or 4 to 5 when both
		// are wrapped.
		int dstOrderZone2 = aLogicalPage + aNPage - 1;
		if (aEndWrapped && aStartWrapped) {
			dstOrderZone2--;
		}

		int[] clippingNumber = JDFTicketUtil.getClippingNumber(
				initRunListOrder,
				dstOrderZone1,
				dstOrderZone2);
		// Any overlap with existing orders means this file is already in the ticket, so nothing is
		// added and null is returned.
		if (clippingNumber.length > 0) {
			// 新しいファイルの処理カバーをinit状態のチケットが、すでに上書いている場合、
			// このファイル読み込みは、すでにループ済みと判定する
			LoggerHolder.getLogger().debug(new LogMessage(
					"Can't overwrite order.",
					"appendDocument",
					JDFTicketEditor.CLASS_NAME));
			LoggerHolder.getLogger().debug(new LogMessage(
					"  LogicalPage=" + String.valueOf(aLogicalPage) + "  NPage=" + String.valueOf(aNPage),
					"appendDocument",
					JDFTicketEditor.CLASS_NAME));
			return null;
		}

		// The new run starts Available, and its pages are reset to run open-ended from
		// aThroughPageRange.
		RecipeRunList childResource = rootResource.addRun(aRunPage);
		childResource.setStatus(RecipeResource.STAT_AVAILABLE);
		childResource.setLogicalPage(aLogicalPage);

		childResource.setNPage(aNPage);
		// ページ範囲のリセット
		childResource.removePages();
		// 変換無し出力抽出
		// 最初に指定される変換無し出力で問題ない。
		childResource.addPages(aThroughPageRange, -1);

		// 見開きONOFF設定(見開きの場合のみ)
		if (aEndWrapped) {
			// 開始ページ
			childResource.setIsWrapPage(aStartWrapped);
		}

		try {
			// A failed write returns null before any pruning or result building.
			mDivideTicketWriter.updateResource(rootResource);

		} catch (IOException e1) {
			// initial runlist resourceの更新に失敗
			LoggerHolder.getLogger().debug(new LogMessage(
					"IOException",
					"appendDocument",
					JDFTicketEditor.CLASS_NAME));
			return null;
		}

		// アペンドしたRunListを含まないリソースを削除
		RecipeResource[] currentResource = {childResource};
		// Pruning runs after the write, on the in-memory tree that the returned document info and
		// Resource are built from; this call writes nothing further.
		removeNoExistResource(
				rootResource,
				currentResource);

		List outputDocList = JDFTicketUtil.createDocInfofromRunList(rootResource);

		// 表示用情報の取得
		// 分割チケット更新が終了したので、あとはパースして、表示用に情報を渡すのみ

		ProcessJobPartsCreator pjPartsCreator = new ProcessJobPartsCreator();
		Resource pjResource = pjPartsCreator.createResource(rootResource);
		List pjResourceList = new ArrayList();
		pjResourceList.add(pjResource);

		TicketParseResults results = new TicketParseResults(
				new ArrayList(), pjResourceList,
				outputDocList, new ArrayList());
		// The output unit resources are the child entries of the single Resource built for the run
		// list.
		results.setOutputUnitResourceList(pjResource.getChildResourceList());
		return results;
	}

	/**
	 * 指定した自分と同じ同一性を持つリソースが残存しているかを調べ、残存しない場合に自分も削除します。<br>
	 * 実際は、childResによって、ResourceIDListが作成されているため、リストに含まれているかどうかで判定している。
	 * 指定したResorceTicket(親要素)からの木構造に対し、条件に一致するかを全探索し、<br>
	 * 一致しない要素が存在した場合、削除します。<br>
	 * 親要素では調査していないので、つまり、Assembly等の頂点は削除されません。<br>
	 * 
	 * @param aCurrentDocument molecules等の調査対象
	 * @param aChildResIDList 当ロットのRunList
	 * @return 存在した場合、true
	 */
	private boolean removeNoExistResource(RecipeResource aCurrentDocument, RecipeResource[] aChildResIDList) {

		// Returns true when the subtree holds a node matching a list entry by ID and partition
		// map. Subtrees without a match are removed, a matching node is kept whole, and the
		// starting node is never removed.
		boolean isExistRes = false;
		RecipeResource[] currentResource = aCurrentDocument.getChildren();

		// A node with no children reports no match.
		if (currentResource == null) {
			return isExistRes;
		}

		for (int i = 0; i < currentResource.length; i++) {
			// 自身のリソースIdがリストに含まれていなかそこ下階層を削除する
			RecipeResource res = JDFTicketUtil.getMatchResourceTicket(
					aChildResIDList,
					currentResource[i].getID(), currentResource[i].getPartIDMap());

			if (res == null) {

				if (removeNoExistResource(currentResource[i], aChildResIDList)) {
					isExistRes = true;
				} else {
					currentResource[i].remove();
				}
			} else {
				// 存在していた場合、上位リソースは削除対象外
				isExistRes = true;
			}
		}
		return isExistRes;
	}

	/**
	 * RunListが持つオーダーを取得します。
	 * 
	 * @param aRunList RunListリソース
	 * @return 処理オーダー配列
	 */
	private int[] getCoveredOrders(RecipeRunList aRunList) {
		// Orders are flattened across leaves in leaf order, with duplicates kept.
		List coverOrderlist = new ArrayList();

		RecipeRunList[] runLists = aRunList.getLeafRunList();
		for (int i = 0; i < runLists.length; i++) {
			int[] tmp = runLists[i].getCoveredOrders();
			for (int j = 0; j < tmp.length; j++) {
				coverOrderlist.add(new Integer(tmp[j]));
			}
		}
		return JDFTicketUtil.convertToIntArray(coverOrderlist);
	}

	/**
	 * チケット上のドキュメントワークRunList要素のRefIDを取得するメソッド
	 * @return 識別IDリスト
	 */
	public String getInitialDocumentTopResID() {
		// Only the first opening run list is considered.
		RecipeResource[] initialResourceWork = mDivideTicketReader.openTicket().getOpeningRunList();
		return initialResourceWork[0].getID();
	}

	// partialMerge
	/**
	 * 指定したタスク情報と接続した、分割チケットとの再マージを行います。処理中のタスクのチケットを指定します。<br>
	 * 
	 * @param aResultInfo タスクチケット情報
	 * @param aInprogressTask リソースチケット
	 * @param aOutputUnitType 出力ユニットタイプ
	 * @param aOutputUnitPartKeys 出力ユニットパートキー
	 * @return パース結果
	 */
	public TicketParseResults mergeInprogressResource(
			TaskResultInfo aResultInfo,
			String aInprogressTask,
			String aOutputUnitType,
			List aOutputUnitPartKeys) {

		List linkedResourceList = new ArrayList();
		Map unitResourceMap = new Hashtable();

		RecipeResource partialResource;
		try {
			// The in-progress resource arrives as ticket text. If parsing fails, the method
			// returns empty lists and changes no ticket.
			partialResource = mTicketOpener.parseRecipeResource(aInprogressTask);

			LoggerHolder.getLogger().debug(new LogMessage(
					"partialResource ID = "
							+ partialResource.getID() + "; Type = "
							+ partialResource.getType() + ";AllResource = "
							+ partialResource.toString(),
							"mergeResource(TaskTicketInfo,String,String,List)",
							JDFTicketEditor.CLASS_NAME));
		} catch (Exception e) {
			LoggerHolder.getLogger().debug(new LogMessage(
					"An resource ticket was not parsed. "
							+ "Resource tikcet = " + aInprogressTask,
							"mergeResource(TaskTicketInfo,String,String,Map)",
							JDFTicketEditor.CLASS_NAME));
			LoggerHolder.getLogger().debug(new LogMessage(
					"Exception " + e.getMessage(),
					"mergeResource(TaskTicketInfo,String,String,Map)",
					JDFTicketEditor.CLASS_NAME));
			return new TicketParseResults(
					new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList());
		}

		// The caller's output unit type is used both as the resource type and as the unit type.
		// The stored resource is therefore replaced outright only when the part-key list is empty.
		UnitResource inputUnitResource = new UnitResource(
				new LinkingResource(aOutputUnitType, false),
				aOutputUnitType,
				(String[]) (aOutputUnitPartKeys.toArray(new String[0])));

		ProcessJobPartsCreator pjPartsCreator = new ProcessJobPartsCreator();
		// The process is read from the split tickets by the result's process ID to get its output
		// links.
		RecipeProcess taskResultRoot = mDivideTicketReader.openSimpleProcessTicket(
				aResultInfo.getProcessID());
		RecipeResourceLink[] documentResourceLinks = taskResultRoot.getOutputResourceLink();

		// 処理定義正順でのランリスト以外を処理するための処理
		if (partialResource.isRunList()) {
			RecipeResourceLink orderFixedOutputLink =
					JDFTicketUtil.getDocumentRunListLink(documentResourceLinks);
			// 処理定義正順でのランリストの場合ユニットリースの取得
			if (orderFixedOutputLink != null
					&& orderFixedOutputLink.getRefID().equals(partialResource.getID())) {
				if (!isOrderFixedRunLists(((RecipeRunList) partialResource).getLeafRunList())) {
					int[] orderRefs = aResultInfo.getFilteredCoveredOrders();
					RecipeResource[] outputDocPart = JDFTicketUtil.getMatchUnitResourceTickets(
							partialResource,
							inputUnitResource.getUnitType(),
							inputUnitResource.getUnitPartKeys());
					for (int i = 0; i < outputDocPart.length; i++) {
						try {
							outputDocPart[i].toRunList().setOrdRefs(orderRefs);
						} catch (WrongRecipeElementTypeException e) {
							// 処理しない
						}
					}
				} else {
					filterRunListOrder((RecipeRunList) partialResource, aResultInfo.getCoveredOrderFilter());
				}
			}

		}
		mergeUpdateResourceTicket(partialResource, inputUnitResource);
		List inputDocumentList = new ArrayList();

		// Document info is produced only for run lists; other types return an empty list.
		if (partialResource.isRunList()) {
			try {
				inputDocumentList = JDFTicketUtil.createDocumentInformationList(
						documentResourceLinks, partialResource.toRunList());
			} catch (WrongRecipeElementTypeException e) {
				LoggerHolder.getLogger().debug(new LogMessage(
						"WrongRecipeElementTypeException "
								+ e.getMessage(),
								"mergeResource(TaskTicketInfo,String,String,Map)",
								JDFTicketEditor.CLASS_NAME));
			}
		}

		// The result holds exactly one linked Resource and its unit-level expansion.
		Resource linkingRootResource =
				pjPartsCreator.createResource(partialResource);
		linkedResourceList.add(linkingRootResource);
		unitResourceMap.put(inputUnitResource, linkingRootResource);

		// 結果をセット
		TicketParseResults results = new TicketParseResults(
				new ArrayList(), linkedResourceList, inputDocumentList, new ArrayList());
		results.setOutputUnitResourceList(getUnitResourceList(unitResourceMap));

		return results;
	}

	/**
	 * 指定されたリソースのステータスにより、パースの可否を決定します。<br>
	 * パース可の場合、trueを返します。<br>
	 * 親が不可である場合、自身が可の場合でもパース不可と判定します。<br>
	 * 
	 * @param aResID リソースID
	 * @param aPartIDMap Map(PartKey, PartValue)
	 * @return		 <br>パース可=true
	 * 				 <br>パース不可=false
	 */
	public boolean isAvailable(String aResID, Map aPartIDMap) {

		// Only the matched node's own status is compared with Available; no ancestor is checked in
		// this method.
		RecipeResource currentProcess = mDivideTicketReader.openResourceTicket(aResID);

		RecipeResource updateStatusResource = JDFTicketUtil.getMatchResourceTicket(
				currentProcess, aResID, aPartIDMap);

		// 判定処理(リソースツリーが全解析されていてもパフォーマンス問題は発生しないと提測)
		return updateStatusResource.getStatus().equals(RecipeResource.STAT_AVAILABLE);
	}

	/**
	 * Workフォルダの再現実行用チケットファイルに対して、各リソースファイルのパスを修正します。
	 * 
	 * @param aRelativeDirName 相対ディレクトリ名
	 */
	public void tuneOriginalTicket(String aRelativeDirName) {

		try {
			// ファイル更新(各リソースのディレクトリパスを相対位置に)
			RecipeRoot _mOriginalTicket = mTicketOpener.openRecipe(mOriginalTicket);
			RecipeResource[] rootLcpLayout = _mOriginalTicket.getAllRootResource();

			for (int i = 0; i < rootLcpLayout.length; i++) {
				try {
					RecipeLCPLayout lcpLayout = rootLcpLayout[i].toLCPLayout();
					lcpLayout.setDirectory(aRelativeDirName + lcpLayout.getID() + "/");
				} catch (WrongRecipeElementTypeException e) {
					// 処理無し
				}
			}
			// The ticket is written back only after every layout has been updated. An IOException
			// is logged at verbose level and printed.
			_mOriginalTicket.flushTo(mOriginalTicket);
		} catch (IOException e) {
			LoggerHolder.getLogger().verbose(new LogMessage(
					"Failed to tune a original ticket.",
					"tuneOriginalTicket(String)",
					JDFTicketEditor.CLASS_NAME));
			e.printStackTrace();
		}

	}

	/**
	 * 指定されたフラグを元に、分割チケットのimportedフラグを更新します。
	 * 
	 * @param aFlag フラグ
	 */
	public void setProcJobImportedFlag(boolean aFlag) {
		// The flag is stored on the split ticket's root and written through the process writer.
		RecipeRoot root = mDivideTicketReader.openSimpleRootTicket();
		root.setAttribute("scr:Imported", aFlag);
		try {
			mDivideTicketWriter.updateSimpleProcess(root);
		} catch (IOException e) {
			LoggerHolder.getLogger().verbose(new LogMessage(
					"Failed to updateSimpleProcess.",
					"setProcJobImportedFlag( )",
					JDFTicketEditor.CLASS_NAME));
			e.printStackTrace();
		}

	}

	/**
	 * 指定されたリソースチケットに対して、再現実行チケット内を更新するメソッド
	 * 
	 * @param aResources リソースチケット配列
	 * 
	 * @return 健全なチケットとして存在していたリソースタイプリスト
	 */
	public String[] replaceResources(String[] aResources) {

		RecipeRoot _mOriginalTicket = null;

		List types = new ArrayList();
		try {
			// If the reproduction ticket cannot be opened, no resource is processed and an empty
			// array is returned.
			_mOriginalTicket = mTicketOpener.openRecipe(mOriginalTicket);

			for (int i = 0; i < aResources.length; i++) {
				try {
					// Each resource is written to the split tickets before it is replaced in the
					// reproduction ticket. A failure between those steps leaves the split ticket
					// updated but the type unreported.
					RecipeResource tmp = mTicketOpener.parseRecipeResource(aResources[i]);
					mDivideTicketWriter.updateResource(tmp);
					_mOriginalTicket.replaceResource(tmp);
					// The returned types follow input order and may repeat.
					types.add(tmp.getType());
				} catch (WrongRecipeElementTypeException e1) {
					// 異常チケットの場合
					LoggerHolder.getLogger().warning(new LogMessage(
							"WrongRecipeElementTypeException.",
							"replaceResources(String[])", JDFTicketEditor.CLASS_NAME));

				} catch (Exception e2) {
					// その他エラー
					LoggerHolder.getLogger().warning(new LogMessage(
							"Failed to replace resource.",
							"replaceResources(String[])", JDFTicketEditor.CLASS_NAME));
				}

			}

			// The reproduction ticket is flushed once, after every resource has been handled.
			_mOriginalTicket.flushTo(mOriginalTicket);
		} catch (Exception e) {
			// その他のエラー
			LoggerHolder.getLogger().verbose(new LogMessage(
					"Failed to replace resources.",
					"replaceResources(String[])", JDFTicketEditor.CLASS_NAME));
			e.printStackTrace();
		}
		return (String[]) types.toArray(new String[0]);
	}

	/**
	 * 指定されたジョブ対して、現在の環境に対して合わせるための更新を行います。<br>
	 * 既存サーバとの差異対応可のために、存在
	 * 
	 * @param aRecordFolder レコードフォルダ
	 */
	public void adjustImportedProcJob(String aRecordFolder) {

		// Unlike adjustProcJob, paths are converted and the version is stamped on every call,
		// whatever version the record folder holds.
		convertToCurrentWorkPath(aRecordFolder);
//		 TODO 現時点のserver立ち上げルールでは、jdfteiketfileの回転フォルダ外へ内部で移動すると、
//		 起動時のシーケンスが乱れるバグが存在。本機能だけでなく、他でもこの現象がある。
//		 直ちに対応しなけばならないというより、新規発生バグという判別ができないので
//		 本機能の修正に伴うもの扱いとして、そのまま実装するのみとする。

		setCurrentTicketVersion();

	}

	/**
	 * RecordForderをサーバーのフルパスに更新します。<br>
	 * 
	 * @param aWorkFolder ワークフォルダ名
	 */
	private void convertToCurrentWorkPath(String aWorkFolder) {

		// コンパートメント側の対象を取得
		List runListIDs = new ArrayList();
		// Run-list and scr:RipInformation root IDs are taken from the reproduction ticket. If it
		// cannot be opened, both lists stay empty, but replacement folders are still converted.
		List ripInfoIDs = new ArrayList();

		try {
			RecipeResource[] rootResources =
					mTicketOpener.openRecipe(mOriginalTicket).getAllRootResource();
			for (int i = 0; i < rootResources.length; i++) {
				if (rootResources[i].isRunList()) {
					runListIDs.add(rootResources[i].getID());
				}
				if (rootResources[i].getType() != null
						&& rootResources[i].getType().equals("scr:RipInformation")) {
					ripInfoIDs.add(rootResources[i].getID());
				}
			}

		} catch (IOException e) {
			// 処理しない
			LoggerHolder.getLogger().verbose(new LogMessage(
					"Failed to open a original ticket.",
					"adjustImportedProcJob()", JDFTicketEditor.CLASS_NAME));
			e.printStackTrace();
		}

		Iterator itRunListIDs = runListIDs.iterator();
		while (itRunListIDs.hasNext()) {
			String id = (String) itRunListIDs.next();
			RecipeResource resource = mDivideTicketReader.openResourceTicket(id);
			try {
				RecipeRunList runList = resource.toRunList();
				boolean isChanged = false;

				// solveRelativeURLsは、分割チケットではリソースツリーが解析されていないため使用不可
				// ランリストに対して相対→絶対への変換
				// チケットの相対ファイルパス
				// getAttribute - setAttributeでチケット上のリソースノードも更新される。
				if (JDFTicketUtil.convertToFullURLPath(runList, mRecordPath.getPath())) {
					isChanged = true;
				}
				if (JDFTicketUtil.convertToSubordinatePath(runList, aWorkFolder)) {
					isChanged = true;
				}
				if (isChanged) {
					try {
						mDivideTicketWriter.updateResource(runList);
					} catch (IOException e4) {
						// 処理しない
						LoggerHolder.getLogger().verbose(new LogMessage(
								"Failed to update a divide ticket.",
								"adjustImportedProcJob()", JDFTicketEditor.CLASS_NAME));
						e4.printStackTrace();
					}
				}
			} catch (WrongRecipeElementTypeException e) {
				// 処理しない
			}
		}
		// RipInformation更新
		int items = ripInfoIDs == null ? 0 : ripInfoIDs.size();
		for (int idx = 0; idx < items; idx++) {
			String ripInfoID = (String) ripInfoIDs.get(idx);
			RecipeResource resource = mDivideTicketReader.openResourceTicket(ripInfoID);
			try {
				// RipInformation resources get the same subordinate-path conversion and are
				// written only when changed.
				boolean isChanged = JDFTicketUtil.convertToRipInfoSubordinatePath(
						resource, aWorkFolder);
				if (isChanged) {
					mDivideTicketWriter.updateResource(resource);
				}
			} catch (IOException ex) {
				LoggerHolder.getLogger().warning(new LogMessage(
						"Failed to update a divide ticket.",
						"convScrRipInfomationIDListSize(" + items + "," + aWorkFolder + ")",
						JDFTicketEditor.CLASS_NAME));
			}
		}

		// 差し替えリソース更新
		File[] replaceFolder = mReplaceResourcePath.listFiles();

		// Every entry of the replacement-resource folder is loaded as a replacement set. Only its
		// run lists are converted and collected, and they are flushed back to that folder when any
		// changed.
		for (int i = 0; i < replaceFolder.length; i++) {
			List updateList = null;
			try {
				//差し替えチケットのひとつです
				Map replaces = JDFReplaceTicketAccessor.loadReplaceResources(
						mRecordPath, replaceFolder[i], mTicketOpener);
				Iterator iterator = replaces.entrySet().iterator();
				// isupdate flg
				boolean isChanged = false;
				updateList = new ArrayList();
				while (iterator.hasNext()) {
					//更新リソースのパスを修正
					Map.Entry entry = (Map.Entry) iterator.next();
					if (((RecipeResource) entry.getValue()).isRunList()) {
						updateList.add(entry.getValue());
						RecipeRunList runList = ((RecipeResource) entry.getValue()).toRunList();
						if (JDFTicketUtil.convertToFullURLPath(runList, mRecordPath.getPath())) {
							isChanged = true;
						}
						if (JDFTicketUtil.convertToSubordinatePath(runList, aWorkFolder)) {
							isChanged = true;
						}
					}
				}

				if (isChanged) {
					try {
						JDFReplaceTicketAccessor.flushReplaceResources(
								mRecordPath, replaceFolder[i], updateList);
					} catch (IOException e3) {
						// 処理しない
						LoggerHolder.getLogger().verbose(new LogMessage(
								"Failed to update a replace resource.",
								"adjustImportedProcJob()", JDFTicketEditor.CLASS_NAME));

						e3.printStackTrace();
					}
				}
			} catch (IOException e1) {
				// 処理しない
				LoggerHolder.getLogger().verbose(new LogMessage(
						"Failed to open a replace resource.",
						"adjustImportedProcJob()", JDFTicketEditor.CLASS_NAME));
				e1.printStackTrace();
			} catch (WrongRecipeElementTypeException e2) {
				// A set holding a resource of the wrong type is abandoned after printing the
				// trace; the other folders continue.
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Recordフォルダより、チケットの修正をします。
	 * 
	 * @param aRelativeDirName 相対ディレクトリ名
	 */
	public void adjustProcJob(String aRelativeDirName) {

		// TODO 現時点のserver立ち上げルールでは、jdfteiketfileの回転フォルダ外へ内部で移動すると、
		// 起動時のシーケンスが乱れるバグが存在。本機能だけでなく、他でもこの現象がある。
		// 直ちに対応しなけばならないというより、新規発生バグという判別ができないので
		// 本機能の修正に伴うもの扱いとして、そのまま実装するのみとする。

		String oldVersions = JDFTicketUtil.getTicketVersion(mRecordPath);
		// A missing version reads as empty and counts as 0.
		double dOldVersions = 0;
		if (!oldVersions.equals("")) {
			dOldVersions = new Double(oldVersions).doubleValue();
		}

		// Only tickets older than 3.03 are converted and stamped. For example, "3.02" is converted
		// and "3.03" is left alone. A non-numeric version throws NumberFormatException.
		if (dOldVersions < 3.03) {
			convertToCurrentWorkPath(aRelativeDirName);
			setCurrentTicketVersion();
		}
	}

	/**
	 * Recordフォルダより、チケットのバージョンを現在のものに更新します。
	 */
	private void setCurrentTicketVersion() {
		JDFTicketUtil.setCurrentTicketVersion(mRecordPath);
	}

	/**
	 * プロセスジョブクリーンアップを実行します。
	 * 
	 * @param aCleanUpParams クリーンアップパラメータ
	 * @return 対象IDリストをセットしたクリーンアップ対象
	 */
	public ProcJobCleanupTarget getProcJobCleanupTarget(ProcJobCleanupParams aCleanUpParams) {
		LoggerHolder.getLogger().notice(new LogMessage("ClenupTargetParams: "
				+ aCleanUpParams.toString(),
				"getProcJobCleanupTarget",
				JDFTicketEditor.CLASS_NAME));

		// The processes come from the split ticket's root.
		RecipeRoot rootProcess = mDivideTicketReader.openTicket();
		RecipeProcess[] processes = rootProcess.getProcessChildren();

		// TreeSets remove duplicate resource IDs and sort them.
		TreeSet interpretingTargets = new TreeSet();
		TreeSet temporaryResources = new TreeSet();
		TreeSet dotTiffTargets = new TreeSet();

		try {
			// 処理定義
			PluggedProcessMap map = PluggedProcessMap.instance();

			for (int i = 0; i < processes.length; i++) {
				PluggedProcess process = map.get(processes[i].getType());

				// TODO ユーティリティがLCPによるクリーンアップから除外されるため、
				// 副作用としてJDF参照ファイルの削除対象外になるとの思われる。
				if (process.isUtilityProcess()) {
					continue;
				}

				String categoryName = process.getCategoryName();
				// Each process falls into at most one set. Interpreting processes count only when
				// inputs are to be deleted, the two named dot-TIFF types only when dot-TIFF
				// deletion is on, and every other type only when temporary deletion is on.
				if (categoryName.equals("Interpreting") &&
						aCleanUpParams.isDeleteInput()) {
					interpretingTargets.addAll(
							getDocumentRefID(processes[i].getInputResourceLink()));
				} else if (aCleanUpParams.isDeleteDotTIFF() &&
						(processes[i].getType().equals("scr:DotTiffRecording") ||
								processes[i].getType().equals("scr:TP344"))) {
					dotTiffTargets.addAll(
							getDocumentRefID(processes[i].getInputResourceLink()));
				} else if (aCleanUpParams.isDeleteTemporary() &&
						!categoryName.equals("Interpreting") &&
						!processes[i].getType().equals("scr:DotTiffRecording") &&
						!processes[i].getType().equals("scr:TP344")) {
					temporaryResources.addAll(
							getDocumentRefID(processes[i].getInputResourceLink()));
				}
			}
		} catch (PluggedProcessNotReadyException e) {
			// If the plug-in map is not ready, the exception is printed and three empty target
			// lists are returned.
			e.printStackTrace();
		}
		ProcJobCleanupTarget cleanupTargets =
				new ProcJobCleanupTarget(
						(String[]) interpretingTargets.toArray(new String[0]),
						(String[]) temporaryResources.toArray(new String[0]),
						(String[]) dotTiffTargets.toArray(new String[0]));

		LoggerHolder.getLogger().notice(new LogMessage("ClenupTargets: "
				+ cleanupTargets.toString(),
				"getProcJobCleanupTarget",
				JDFTicketEditor.CLASS_NAME));
		return cleanupTargets;
	}

	/**
	 * 指定されたインキ(ランリスト)の版色指定を更新します。<br> 
	 * インキ(ランリスト)の入力情報がスポットカラー指定の場合、<br>
	 * 入力情報のカラーの色空間変換を行い、その色をカラーに設定してカラープールに登録します。<br>
	 * 　ＣＭＹＫで指定された場合、色の設定を行います。<br>
	 * #ページオーダーを指定する時、0始まりで設定するとプロドキ上のオーダーと同じになります。
	 * 　　(ジャンケルスを使った場合、1分設定が多いかも。)
	 * @param aSetDocColorsParams ドキュメントカラーパラメーター(runListID、order、RGB)
	 * 
	 * @return 処理に成功した場合、0を返す
	 */
	public SetDocColorsResults setDocumentColors(SetDocColorsParams aSetDocColorsParams) {
		LoggerHolder.getLogger().debug(new LogMessage(
				"SetDocColorsParams: " + aSetDocColorsParams.toString(),
				"setDocumentColors",
				JDFTicketEditor.CLASS_NAME));

		// The color pool is always the split-ticket resource with this fixed ID.
		String colorPoolID = "COLORPOOL-0";
		int errori = 0;

		String runListID = aSetDocColorsParams.getRunListID();
		RecipeResource runListRes = mDivideTicketReader.openResourceTicket(runListID);
		RecipeResource colorPoolRes = mDivideTicketReader.openResourceTicket(colorPoolID);

		// An unknown run list returns code 4 without writing anything.
		if (runListRes == null) {
			LoggerHolder.getLogger().warning(new LogMessage(
					"setDocumentColors failed... openResourceTicket("
							+ runListID + ") is null",
							"setDocumentColors",
							JDFTicketEditor.CLASS_NAME));
			return createSetDocColorsResults(4);
		}

		// The separations are written first, then the pool, then the reproduction ticket. A
		// failure at a later step leaves the earlier writes in place. Codes: 1 wrong type, 2 no
		// matching order or bad child, 3 write failure, -1 anything else, 0 success.
		try {
			List rgbes = aSetDocColorsParams.getColorList();
			setSeparationSpecToRunList(aSetDocColorsParams, runListRes);
			RecipeColorPool colorPool = colorPoolRes.toColorPool();
			setColorToColorPool(colorPool, rgbes);
			updateOriginalTicket(runListRes.toRunList(), colorPoolRes.toColorPool());
		} catch (WrongRecipeElementTypeException e) {
			errori = 1;
			LoggerHolder.getLogger().warning(new LogMessage(
					"setDocumentColors failed... " + e,
					"setDocumentColors",
					JDFTicketEditor.CLASS_NAME));

		} catch (DataFormatException e) {
			errori = 2;
			LoggerHolder.getLogger().warning(new LogMessage(
					"setDocumentColors failed... " + e,
					"setDocumentColors",
					JDFTicketEditor.CLASS_NAME));
		} catch (IOException e) {
			errori = 3;
			LoggerHolder.getLogger().warning(new LogMessage(
					"setDocumentColors failed... " + e,
					"setDocumentColors",
					JDFTicketEditor.CLASS_NAME));
		} catch (NullPointerException e) {
			errori = -1;
			LoggerHolder.getLogger().warning(new LogMessage(
					"setDocumentColors failed... " + e,
					"setDocumentColors",
					JDFTicketEditor.CLASS_NAME));
		} catch (Exception e) {
			errori = -1;
			LoggerHolder.getLogger().warning(new LogMessage(
					"setDocumentColors failed... " + e,
					"setDocumentColors",
					JDFTicketEditor.CLASS_NAME));
		}

		LoggerHolder.getLogger().debug(new LogMessage(
				"SetDocColorsParams end",
				"setDocumentColors",
				JDFTicketEditor.CLASS_NAME));

		return createSetDocColorsResults(errori);

	}

	/**
	 * 指定された情報に対して、色分解設定を更新します。
	 * 
	 * @param aSetDocColorsParams ドキュメントカラーパラメータ
	 * @param aInRunListResource ランリストリソース
	 * @throws WrongRecipeElementTypeException 処理対象ではない場合、発生
	 * @throws DataFormatException 整合性が取れていない場合、発生
	 * @throws IOException 分割チケットアクセスエラー時
	 */
	private void setSeparationSpecToRunList(
			SetDocColorsParams aSetDocColorsParams,
			RecipeResource aInRunListResource)
					throws WrongRecipeElementTypeException,
					DataFormatException,
					IOException {

		// Walks the child run lists of the given run list. Any child that is not a run list aborts
		// the whole call with DataFormatException.
		RecipeResource[] inRunList = aInRunListResource.getChildren();
		RecipeRunList runList = null;

		boolean isMatch = false;

		String order = aSetDocColorsParams.getOrder();
		List rgbes = aSetDocColorsParams.getColorList();

		for (int i = 0; i < inRunList.length; i++) {

			if (!inRunList[i].isRunList()) {
				LoggerHolder.getLogger().warning(
						new LogMessage(
								"setSeparationSpecToRunList inRunList is not RunList",
								"setSeparationSpecToRunList",
								JDFTicketEditor.CLASS_NAME));

				throw new DataFormatException();
			}

			runList = inRunList[i].toRunList();
			String logicalPage = String.valueOf(runList.getLogicalPage());

			RecipeResource[] inpartition = inRunList[i].getChildren();

			for (int j = 0; j < inpartition.length; j++) {
				// A partition's order is the run list's logical page plus its RunPage, compared as
				// text. For example, logical page 10 with RunPage 3 gives "13".
				String matchOrder = getOrder(
						logicalPage,
						inpartition[j].getAttribute("RunPage"));

				if ((matchOrder != null) && matchOrder.equals(order)) {
					if (rgbes != null) {
						// Every matching partition in this child has its separation specs replaced
						// with one spec per requested color, each Available. A null color list
						// marks the match without changing any spec.
						runList = (RecipeRunList) inpartition[j];
						runList.removeSeparationSpecChildren();

						for (int k = 0; k < rgbes.size(); k++) {
							String name =
									((KElement) rgbes.get(k)).getAttribute("Name");
							String cmyk =
									((KElement) rgbes.get(k)).getAttribute("CMYK");
							runList.addSeparationSpec(
									name,
									cmyk,
									"Available");
						}
					}
					isMatch = true;
				}
			}

			// The whole run list is written once, after the first child that has a match, and the
			// search stops there.
			if (isMatch) {
				// チケット更新
				mDivideTicketWriter.updateResource(aInRunListResource);
				break;
			}
		}

		// targetorderが存在しない可能性をキャッチ
		if (!isMatch) {

			LoggerHolder.getLogger().warning(new LogMessage(
					"order does't much",
					"setSeparationSpecToRunList",
					JDFTicketEditor.CLASS_NAME));
			throw new DataFormatException();
		}
	}

	/**
	 * 指定された情報に対してカラープールを更新します。
	 * 
	 * @param aColorPool カラーピールリソース
	 * @param aRgbes Kエレメント(Name,CMYK属性)
	 * 
	 * @throws WrongRecipeElementTypeException 処理対象ではない場合、発生
	 * @throws DataFormatException 整合性が取れていない場合、発生
	 * @throws IOException 分割チケットアクセスエラー時
	 */
	private void setColorToColorPool(RecipeColorPool aColorPool, List aRgbes)
			throws WrongRecipeElementTypeException,
			DataFormatException,
			IOException {

		// Every color is appended with the flag "true", with no name check here. The pool is
		// written only when its child array is not null.
		if (aColorPool.getChildren() != null) {
			for (int i = 0; i < aRgbes.size(); i++) {
				aColorPool.appendColor(
						((KElement) aRgbes.get(i)).getAttribute("Name"),
						((KElement) aRgbes.get(i)).getAttribute("CMYK"),
						"true");
			}
			mDivideTicketWriter.updateResource(aColorPool);
		}
	}

	/**
	 * SetDocColorsParamsの処理結果を作成して返します。
	 * 
	 * @param aInErrors エラーコード
	 * @return 処理結果
	 */
	private SetDocColorsResults createSetDocColorsResults(int aInErrors) {
		SetDocColorsResults results = new SetDocColorsResults();
		results.setResults(aInErrors);
		return results;
	}

	/**
	 * 指定された値からオーダーを計算していします。
	 * 
	 * @param aLogicalPage First Page
	 * @param aRunPage ページ
	 * @return オーダー
	 */
	private String getOrder(String aLogicalPage, String aRunPage) {

		// A non-numeric page gives null after printing the trace, and a null order never matches.
		String order = null;
		try {
			order = String.valueOf(
					Integer.parseInt(aLogicalPage) + Integer.parseInt(aRunPage));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return order;
	}

	/**
	 * ドキュメント入力リソースに対して、リソースIDを取得して、リストにして返します。
	 * 
	 * @param aInputLinks ｲﾝﾌﾟｯﾄﾘｿｰｽﾘﾝｸ
	 * @return ﾄﾞｷｭﾒﾝﾄﾘｿｰｽのIDリスト
	 */
	private List getDocumentRefID(RecipeResourceLink[] aInputLinks) {
		List docIDs = new ArrayList();

		if (aInputLinks != null) {
			for (int i = 0; i < aInputLinks.length; i++) {
				// Only run-list input links whose usage is not "Marks" contribute IDs.
				if (!aInputLinks[i].getProcessUsage().equals("Marks")) {
					if (aInputLinks[i].isRunListLink()) {
						docIDs.add(aInputLinks[i].getRefID());
					}
				}
			}
		}

		return docIDs;

	}
}
