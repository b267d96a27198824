/*
 * Builds up to four layouts (basic, plate, separation, PJob) from the readers that the read
 * accessor supplies, and stores them in a map keyed by type that iterates plate first, then basic,
 * separation and PJob. createLayout must run first, because the other operations walk that map and
 * get nothing from an empty one. executePageAssigner builds one reference page list from the pages
 * of all layouts, and takes its page count, binding direction and page size from the first layout
 * in map order. It then runs each assign condition, checks the result against the page list and
 * pushes the result into every layout. writeLayout writes each layout through its own writer and
 * then writes the mark table, which is either read in advance or merged from the layouts at write
 * time.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.layout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForRead;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForWrite;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutWriter;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoWriter;
import jp.co.pelvalix.egleg.imposition.jdfio.MarkParseException;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.ContentsInfo;
import jp.co.pelvalix.egleg.imposition.layoutcreator.util.ErrorMgr;
import jp.co.pelvalix.egleg.imposition.pageassigner.AssignCondition;
import jp.co.pelvalix.egleg.imposition.pageassigner.AssignRecord;
import jp.co.pelvalix.egleg.imposition.pageassigner.AssignTable;
import jp.co.pelvalix.egleg.imposition.pageassigner.PageAssignException;
import jp.co.pelvalix.egleg.imposition.pageassigner.PageAssigner;

/**
 * ページレイアウト情報を管理する<br>
 * レイアウト情報の読み書きを行う<br>
 *
 */
public class LayoutMgr {

	/**
	 * Stays null until readMarkAssignTable fills it or writeMark merges the layouts' tables. Once
	 * it is set, writeMark no longer merges from the layouts, so marks read in advance take the
	 * place of the layouts' own marks.
	 */
	private MarkAssignTable mMarkAssignTable = null;
	private LayoutAccessorForRead mAccessor;
	/**
	 * Created empty here; only the create* methods add entries, one per layout type whose reader
	 * exists.
	 */
	private LayoutMap mLayout = null;
	/**
	 * Starts at -1 and is changed only by the three-argument writeLayout; the two-argument
	 * overload passes whatever value was stored last.
	 */
	private int mTplType = -1;

	/**
	 * インスタンスを生成し、テンプレート読込みIF(LayoutAccessorForRead)を保持する<br>
	 */
	public LayoutMgr(LayoutAccessorForRead iAccessor) {
		mAccessor = iAccessor;
		// 新規レイアウトを生成
		mLayout = new LayoutMap();
	}

	/**
	 * 作成/算出したレイアウト情報とマークID情報をIF経由で書き込む<br>
	 * 各レイアウトに対応するIF(LayoutAccessor)が<br>
	 * 渡された場合のみ、そのレイアウトは書き込まれる<br>
	 */
	public void writeLayout(LayoutAccessorForWrite iAccessor, MarkInfoWriter iMarkInfoWriter, int iTplType) {
		// Stored in the field before writing so the private writeLayout can hand it to every
		// Layout.
		mTplType = iTplType;
		writeLayout(iAccessor);
		writeMark(iMarkInfoWriter);
	}

	/**
	 * 作成/算出したレイアウト情報とマークID情報をIF経由で書き込む<br>
	 * 各レイアウトに対応するIF(LayoutAccessor)が<br>
	 * 渡された場合のみ、そのレイアウトは書き込まれる<br>
	 */
	public void writeLayout(LayoutAccessorForWrite iAccessor, MarkInfoWriter iMarkInfoWriter) {
		writeLayout(iAccessor);
		writeMark(iMarkInfoWriter);
	}

	/**
	 * 作成/算出したレイアウト情報をIF経由で書き込む<br>
	 * 各レイアウトに対応するIF(LayoutAccessor)が<br>
	 * 渡された場合のみ、そのレイアウトは書き込まれる<br>
	 */
	private void writeLayout(LayoutAccessorForWrite iAccessor) {
		// Each layout type asks the accessor for its own writer. A missing writer or a null layout
		// is only logged, and the remaining layouts are still written.
		for (Iterator iterator = mLayout.iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Layout layout = (Layout) entry.getValue();
			int type = ((Integer) entry.getKey()).intValue();
			LayoutWriter writer = null;
			writer = iAccessor.getImpositionLayoutWriter(type);
			if (writer != null && layout != null) {
				layout.writeLayout(writer, mTplType);
			} else {
				// 出力先ファイルがないため、情報を出力しない(通知のみ)
				LoggerMgr.getInstance().notice(mLayout.typeToString(type) + " not write to out, because LayoutResouce is null",  //$NON-NLS-1$
									 "writeLayout", //$NON-NLS-1$
									 "LayoutMgr"); //$NON-NLS-1$
				continue;
			}
		}
	}
	
	/**
	 * マーク情報を書き込む
	 * 
	 * @param iMarkInfoWriter マーク情報書込みIF
	 */
	private void writeMark(MarkInfoWriter iMarkInfoWriter) {
		// The merged table can still be null when no layout holds marks; in that case nothing, not
		// even start and end registration, reaches the writer.
		if (mMarkAssignTable == null) {
			mMarkAssignTable = mLayout.getAllMarkAssignTable();
		}
		
		if(mMarkAssignTable != null){
			// マーク情報をマークIDでソートする
			mMarkAssignTable.sort();


			// マークID昇順に出力する
			iMarkInfoWriter.startMarkRegistration();
	
			// Rows are written only after the sort, so IDs go out in ascending order, all between
			// startMarkRegistration and endMarkRegistration.
			for (int i = 0; i < mMarkAssignTable.size(); i++){
				int type = mMarkAssignTable.getMarkType(i);
				iMarkInfoWriter.setMarkInfo(mMarkAssignTable.getMarkName(i),
						type,
						mMarkAssignTable.getMarkID(i));
			}
			iMarkInfoWriter.endMarkRegistration();
	
			LoggerMgr.getInstance().notice("RunList of accessories was set.",  //$NON-NLS-1$
					 "writeMark", //$NON-NLS-1$
					 "LayoutMgr"); //$NON-NLS-1$
		}
	}
	
	/**
	 * ページアサイナーを実行する<br>
	 * ページ割付条件ごとにページ割付を行い、結果をレイアウトに反映する<br>
	 */
	public void executePageAssigner(ContentsInfo iNupInfo) {
		int beginPageNo = 0;
		int endPageNo = 0;
		double beginPageSizeX = 0;
		double beginPageSizeY = 0;
		// 先頭のレイアウトを元にRefPageListを作成
		int maxPageNo = mLayout.getMaxPageNo();
		// These values come from the first non-null layout in map order (plate if present,
		// otherwise basic, and so on). With an empty map the page count, direction and sizes are
		// all 0.
		int bindingDirection = mLayout.getBindingDirection();
		double defaultPageSizeX = mLayout.getDefaultPageSizeX();
		double defaultPageSizeY = mLayout.getDefaultPageSizeY();
		// This one reference list, holding the pages of every layout in map order, is shared by
		// every assign condition in the loop below.
		PageList refPageList = new PageList(maxPageNo, bindingDirection, defaultPageSizeX, defaultPageSizeY);
		refPageList.addAllPage(mLayout.getAllPageList());
		AssignCondition assignCondition = null;

		LoggerMgr.getInstance().verbose("MaxPageNo:" + maxPageNo +  //$NON-NLS-1$
										",BindingDirection:" + bindingDirection,  //$NON-NLS-1$
										"executePageAssigner", //$NON-NLS-1$
										"LayoutMgr"); //$NON-NLS-1$

		// ページ割付条件ごとに処理する
		for (Iterator iterator = iNupInfo.iterator(); iterator.hasNext();) {
			// Conditions run in iterator order, and each gets a fresh PageAssigner over the same
			// reference list.
			assignCondition = (AssignCondition) iterator.next();

			// 入力情報を生成し、取得したページ割付を行う
			PageAssigner pageAssigner = new PageAssigner();
			pageAssigner.setAssignCondition(assignCondition);
			pageAssigner.setPageLayoutList(refPageList);

			LoggerMgr.getInstance().verbose("Start:" + assignCondition.getStartPageNo() +  //$NON-NLS-1$
											", End:" + assignCondition.getEndPageNo() +  //$NON-NLS-1$
											", BasePoint:" + assignCondition.getBasePoint() +  //$NON-NLS-1$
											", SpreadPermission:" + assignCondition.getSpreadPermission() +  //$NON-NLS-1$
											", SpreadIncludingCover:" + assignCondition.getSpreadIncludingCover() +  //$NON-NLS-1$
											", SpreadBaseEdge: " + assignCondition.getSpreadBaseEdge() +  //$NON-NLS-1$
											", SpreadThreshold:" + assignCondition.getSpreadThreshold(),  //$NON-NLS-1$
										 "executePageAssigner", //$NON-NLS-1$
										 "LayoutMgr"); //$NON-NLS-1$

			// ページ割付を実行する
			try {
				// checkAssignResult only records conflicts in ErrorMgr and returns normally, so
				// the result is still applied to the layouts afterwards.
				AssignTable assignTable = pageAssigner.executePageAssign();
				checkAssignResult(refPageList, assignTable, assignCondition.getStartPageNo(),
					assignCondition.getEndPageNo(),maxPageNo, assignCondition.getSpreadIncludingCover());
				LoggerMgr.getInstance().notice("End of PageAssign. AssignedPageNo:" + assignTable.getEndOfAssignedPageNo(),  //$NON-NLS-1$
						 "executePageAssigner", //$NON-NLS-1$
						 "LayoutMgr"); //$NON-NLS-1$
				// ページ情報をセット
				setAssignResult(assignTable, assignCondition.getStartPageNo(),
					assignCondition.getEndPageNo(),maxPageNo, assignCondition.getSpreadIncludingCover(),false);

			}
			catch (PageAssignException e) {
				// Only the message is carried into the unchecked exception, and the remaining
				// conditions are not processed.
				throw new RuntimeException(e.getMessage());
			}

		}
	}

	/**
	 * ページ割付実行結果を保持するRefPageをレイアウトに割付け結果リストに従って割り当てる。
	 */
	public void mergeAssignResult(AssignTable iAssignTable) {
		// Applies the whole table to every non-null layout, with no page range, unlike the private
		// overload used by executePageAssigner.
		for (Iterator iterator = mLayout.iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Layout layout = (Layout) entry.getValue();
			if (layout != null) {
				layout.setAssignResult(iAssignTable);
			}
		}
	}

	/**
	 * ページ割付実行結果を保持するRefPageをレイアウトに割付け結果リストに従って割り当てる。
	 */
	private void setAssignResult(AssignTable iAssignTable, Integer iStartPageNo,
											Integer iEndPageNo, int iMaxPageNo, int iSpreadIncludingCover, boolean iOverWrite) {
		// Hands the same table and page range to each non-null layout, in map order.
		for (Iterator iterator = mLayout.iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Layout layout = (Layout) entry.getValue();
			if (layout != null) {
				layout.setAssignResult(iAssignTable, iStartPageNo, iEndPageNo, iMaxPageNo, iSpreadIncludingCover, false);
			}
		}
	}

	/**
	 * ページレイアウト内の原稿情報と割り付け結果が一致するかチェック。
	 */
	private void checkAssignResult(PageList iPagelayout, AssignTable iAssignTable,
		Integer iStartPageNo, Integer iEndPageNo, int iMaxPageNo, int iSpreadIncludingCover) {
		// A null start defaults to page 1 and a null end to iMaxPageNo. Records are indexed by
		// page number; if two records share a page, the later one replaces the earlier.
		boolean isAssignResultOK = true;
		String beforeAssignedOrdPageNoStr = new String();
		String assignConflictPageNoStr = new String();
		int beginPageNo=1;
		int endPageNo=iMaxPageNo;
		if(iStartPageNo!=null){
			beginPageNo=iStartPageNo.intValue();
		}
		if(iEndPageNo!=null){
			endPageNo=iEndPageNo.intValue();
		}
		
		if (iAssignTable != null) {
			Iterator iterator = iAssignTable.iterator();
			HashMap assignRecordMap = new HashMap();
			AssignRecord assignRecord = null;
		
			// 割り付け情報を順番に取得し、PageNoで検索可能にする。
			while (iterator.hasNext()) {
				assignRecord = (AssignRecord) iterator.next();
				int pageNo = assignRecord.getPageNo();
				assignRecordMap.put(new Integer(pageNo), assignRecord);
			}
		
			// The loop runs up to the reference list's own maximum page and stops after the first
			// page that conflicts. Missing records on base pages keep accumulating until that
			// point.
			for (int i = beginPageNo; isAssignResultOK && i <= iPagelayout.getMaxPageNo(); i++) {
				// 割付範囲内のページのみチェックする
				if (beginPageNo <= i && (i <= endPageNo 
						|| (beginPageNo==1 && i==iMaxPageNo && iSpreadIncludingCover==1))){
					// A page is checked when it lies in the range, or when it is the last page of
					// a range starting at 1 with cover spread on. Example: start 1, end 8, max 16,
					// spreadIncludingCover 1 checks pages 1–8 and 16.
					assignRecord = (AssignRecord) assignRecordMap.get(new Integer(i));
					// Status 0 needs a record. Status 1 needs a record with status 1 and the same
					// file ID as the page's contents ID. Status 2 accepts no record, but a record
					// present must have status 2. Any other status is only logged.
					switch (iPagelayout.getPageStatus(i)) {
						case 0: // ベースページの場合
							if (assignRecord == null) {
								// The prefix is added only for the first entry, giving for example
								// "PageNo.: 3, 5" after pages 3 and 5.
								beforeAssignedOrdPageNoStr = beforeAssignedOrdPageNoStr.equals("") ? //$NON-NLS-1$
															beforeAssignedOrdPageNoStr + "PageNo.: " : //$NON-NLS-1$
															beforeAssignedOrdPageNoStr + ", ";  //$NON-NLS-1$
								beforeAssignedOrdPageNoStr += i;
							}
							break;
						
						case 1:
							if (assignRecord != null) {
								if (assignRecord.getStatus() != 1) {
									LoggerMgr.getInstance().warning("Not Overwrite. Because there is already " + //$NON-NLS-1$
										"different status on this page. Old Status: " + iPagelayout.getPageStatus(i) + //$NON-NLS-1$
										" New Status: " + assignRecord.getStatus() + //$NON-NLS-1$
										". layout no."//$NON-NLS-1$
										+ i, "checkAssignResult", "LayoutMgr");  //$NON-NLS-1$  //$NON-NLS-2$
									isAssignResultOK = false;
								} 
								else if (assignRecord.getFileID().intValue() != iPagelayout.getPageContentsID(i)) {
									LoggerMgr.getInstance().warning("Not Overwrite. Because " + //$NON-NLS-1$
											"there is already different Ord on this page. " +  //$NON-NLS-1$
											"oldOrd[" + iPagelayout.getPageContentsID(i) + "] "+ //$NON-NLS-1$  //$NON-NLS-2$
											"newOrd[" + assignRecord.getFileID().intValue() + "]. " +  //$NON-NLS-1$  //$NON-NLS-2$
											"layout no." + i + " assign ord:" + assignRecord.getFileID() +  //$NON-NLS-1$  //$NON-NLS-2$
											" assign position:" + assignRecord.getSpreadPosition(),//$NON-NLS-1$
											"checkAssignResult", //$NON-NLS-1$
											"LayoutMgr"); //$NON-NLS-1$
									isAssignResultOK = false;
								}
							}
							else {
								LoggerMgr.getInstance().warning("Not Overwrite. Because there is already " + //$NON-NLS-1$
									"different status on this page. Old Status: " + iPagelayout.getPageStatus(i) + //$NON-NLS-1$
									" New Status: null. " + //$NON-NLS-1$
									"layout no." + i,//$NON-NLS-1$
									"checkAssignResult", //$NON-NLS-1$
									"LayoutMgr"); //$NON-NLS-1$
								isAssignResultOK = false;
							}
							break;
						
						case 2:
							if (assignRecord != null) {
								if (assignRecord.getStatus() != 2) {
									LoggerMgr.getInstance().warning("Not Overwrite. Because there is already " +  //$NON-NLS-1$
										"different status on this page. Old Status: " + iPagelayout.getPageStatus(i) //$NON-NLS-1$
										+ " New Status: " + assignRecord.getStatus() + //$NON-NLS-1$
										". layout no." + i, "checkAssignResult",  //$NON-NLS-1$
										"LayoutMgr"); //$NON-NLS-1$
									isAssignResultOK = false;
								}
							}
							break;
							
						default:
							LoggerMgr.getInstance().verbose("dummy page. layout no." + i, "checkAssignResult", "LayoutMgr");  //$NON-NLS-1$  //$NON-NLS-2$
							break;
					}
				}
				
				// This is reached with the flag cleared only on the page that caused the conflict,
				// so this string holds exactly one page number.
				if (!isAssignResultOK) {
					assignConflictPageNoStr = assignConflictPageNoStr.equals("") ? //$NON-NLS-1$
												assignConflictPageNoStr + "PageNo.: " : //$NON-NLS-1$
												assignConflictPageNoStr + ", ";  //$NON-NLS-1$
					assignConflictPageNoStr += i;
				}
			}
		}

		// Error 201 lists base pages left without an assignment; error 200 lists the page where a
		// conflict was found.
		if (!beforeAssignedOrdPageNoStr.equals("")) //$NON-NLS-1$
			ErrorMgr.getInstance().addErr(201, beforeAssignedOrdPageNoStr);

		if (!assignConflictPageNoStr.equals("")) //$NON-NLS-1$
			ErrorMgr.getInstance().addErr(200, assignConflictPageNoStr);
	}

	/**
	 * テンプレートからレイアウト情報を生成する
	 * @param none
	 * @return none
	 */
	public void createLayout() throws Exception {
		// 基本レイアウトを生成
		createBasicLayout();

		// 原紙レイアウトを生成
		createPlateLayout();

		// 分版出力
		createSeparationLayout();
		
		// PJob出力レイアウトを生成
		createPjobLayout();

	}

	/**
	 * 基本レイアウトを生成する
	 * @param none
	 * @return none
	 */
	private void createBasicLayout() throws Exception{
		// Each create* method asks the accessor for the reader of its own type. With no reader,
		// that type is simply absent from the map. An exception from Layout.createLayout
		// propagates and leaves the later layout types uncreated.
		LayoutReader reader = mAccessor.getLayoutReader(LayoutMgr.LayoutMap.BASIC);
		Layout layout = null;

		if (reader != null) {
			// 導出したレイアウトリーダーを元にレイアウトオブジェクトを作成
			layout = new Layout(reader);
			layout.createLayout();
			mLayout.put(LayoutMgr.LayoutMap.BASIC, layout);
		} else {
			// 作成元ファイルがないため、レイアウトを生成しない
			LoggerMgr.getInstance().notice("BasicLayout not create, because LayoutResouce is null.",  //$NON-NLS-1$
					"createBasicLayout",  //$NON-NLS-1$
					"LayoutMgr");  //$NON-NLS-1$
		}
	}

	/**
	 * 原紙レイアウトを生成する
	 * @param none
	 * @return none
	 */
	private void createPlateLayout() throws Exception{
		// Same pattern as the basic layout, keyed as PLATE, which the map iterates before BASIC
		// even though it is created second.
		LayoutReader reader = mAccessor.getLayoutReader(LayoutMgr.LayoutMap.PLATE);
		Layout layout = null;

		if (reader != null) {
			// 導出したレイアウトリーダーを元にレイアウトオブジェクトを作成
			layout = new Layout(reader);
			layout.createLayout();
			mLayout.put(LayoutMgr.LayoutMap.PLATE, layout);
		} else {
			// 作成元ファイルがないため、レイアウトを生成しない
			LoggerMgr.getInstance().notice("PlateLayout not create, because LayoutResouce is null.",  //$NON-NLS-1$
					"createPlateLayout",  //$NON-NLS-1$
					"LayoutMgr");  //$NON-NLS-1$
		}
	}

	/**
	 * 分版出力レイアウトを生成する
	 * @param none
	 * @return none
	 */
	private void createSeparationLayout() throws Exception{

		// Same pattern, keyed as SEPARATION.
		LayoutReader reader = mAccessor.getLayoutReader(LayoutMgr.LayoutMap.SEPARATION);
		Layout layout = null;

		if (reader != null) {
			// 導出したレイアウトリーダーを元にレイアウトオブジェクトを作成
			layout = new Layout(reader);
			layout.createLayout();
			mLayout.put(LayoutMgr.LayoutMap.SEPARATION, layout);
		} else {
			// 作成元ファイルがないため、レイアウトを生成しない
			LoggerMgr.getInstance().notice("SeparationLayout not create, because LayoutResouce is null.",  //$NON-NLS-1$
					"createSeparationLayout",  //$NON-NLS-1$
					"LayoutMgr");  //$NON-NLS-1$
		}
	}

	/**
	 * PJob出力レイアウトを生成する<br>
	 *
	 * @param none
	 * @return none
	 */
	private void createPjobLayout() throws Exception{
		// Same pattern, keyed as PJOB, the last in both creation order and map order.
		LayoutReader reader = mAccessor.getLayoutReader(LayoutMgr.LayoutMap.PJOB);
		Layout layout = null;
		if (reader != null) {
			// 導出したレイアウトリーダーを元にレイアウトオブジェクトを作成
			layout = new Layout(reader);
			layout.createLayout();
			mLayout.put(LayoutMgr.LayoutMap.PJOB, layout);
		} else {
			// 作成元ファイルがないため、レイアウトを生成しない
			LoggerMgr.getInstance().notice("PjobLayout not create, because LayoutResouce is null.",  //$NON-NLS-1$
					"createPjobLayout",  //$NON-NLS-1$
					"LayoutMgr");  //$NON-NLS-1$
		}
	}

	/**
	 * マーク情報を読み込み、マークIDテーブルに登録する
	 */
	public void readMarkAssignTable(MarkInfoReader iMarkInfoReader) throws MarkParseException{

		// A null reader is ignored. Repeated calls add to the same table, and a mark ID that is
		// already registered is skipped, so the first name and type for that ID are kept.
		if (iMarkInfoReader != null) {
			if (mMarkAssignTable == null) {
				mMarkAssignTable = new MarkAssignTable();
			}
			while (iMarkInfoReader.hasNextMark()) {
				iMarkInfoReader.nextMark();
				mMarkAssignTable.registerMark(iMarkInfoReader.getMarkID(),
						iMarkInfoReader.getType(),
						iMarkInfoReader.getName());

			}
		}
	}
	
	/**
	 * レイアウト情報をマップで持つ<br>
	 * 各レイアウトタイプをキーに、オブジェクトをバリューとする<br>
	 *<br>
	 */
	class LayoutMap {
		// インスタンス
		private Map mLayout = null;
		// 定義/定数
		protected static final int BASIC = 0; // 基本レイアウト種別
		/**
		 * These codes serve both as map keys and as the selectors passed to the accessors; the
		 * iteration order comes from LayoutComarator, not from these values.
		 */
		protected static final int PLATE = 1; // 用紙処理レイアウト種別
		protected static final int SEPARATION = 2; // 分版出力レイアウト種別
		protected static final int PJOB = 3; // PJob出力レイアウト種別
		/**
		 * インスタンス及び各マップの生成を行う<br>
		 */
		LayoutMap() {
			// ソート順TreeMapを生成
			mLayout = new TreeMap(new LayoutComarator());
		}

		/**
		 * A second put for the same type replaces the earlier layout.
		 */
		void put(int iType, Layout iLayout) {
			// 引数をもとにレイアウトを登録
			mLayout.put(new Integer(iType), iLayout);
		}

		/**
		 * Entries come out in comparator order: plate, basic, separation, PJob.
		 */
		Iterator iterator() {
			// レイアウトマップの順番にレイアウトを引き出すイテレータ
			return mLayout.entrySet().iterator();
		}

		/**
		 * テンプレートのページサイズ（x方向）を取得する。
		 */
		double getDefaultPageSizeX() {
			// Returns the value of the first non-null layout in map order, or 0.0 when there is
			// none.
			double defaultPageSizeX = 0.0;
			for (Iterator iterator = this.iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				Layout layout = (Layout) entry.getValue();
				if (layout != null) {
					defaultPageSizeX = layout.getDefaultPageSizeX();
					break;
				}
			}
			return defaultPageSizeX;
		}

		/**
		 * テンプレートのページサイズ（y方向）を取得する。
		 */
		double getDefaultPageSizeY() {
			// Same lookup as getDefaultPageSizeX, for the Y direction.
			double defaultPageSizeY = 0.0;
			for (Iterator iterator = this.iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				Layout layout = (Layout) entry.getValue();
				if (layout != null) {
					defaultPageSizeY = layout.getDefaultPageSizeY();
					break;
				}
			}
			return defaultPageSizeY;
		}
		
		/**
		 * 綴じ方向を取得する
		 * @see Layout#getBindingDirection()
		 */
		int getBindingDirection() {
			// Returns 0 when the map holds no non-null layout.
			int bindingDirection = 0;
			// 先頭のレイアウトから取得
			for (Iterator iterator = this.iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				Layout layout = (Layout) entry.getValue();
				if (layout != null) {
					bindingDirection = layout.getBindingDirection();
					break;
				}
			}
			return bindingDirection;
		}

		/**
		 * 先頭のレイアウトのMAXページNOを取得する
		 * @see Layout#getMaxPageNo()
		 */
		int getMaxPageNo() {
			// Returns 0 when the map holds no non-null layout.
			int maxPageNo = 0;
			// 先頭のレイアウトから取得
			for (Iterator iterator = this.iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				Layout layout = (Layout) entry.getValue();
				if (layout != null) {
					maxPageNo = layout.getMaxPageNo();
					break;
				}
			}
			return maxPageNo;
		}

		/**
		 * 全レイアウト中MarkIDテーブルを取得する
		 * @see Layout#getMarkAssignTable()
		 * @see MarkAssignTable
		 */
		MarkAssignTable getAllMarkAssignTable() {
			// Tables are merged in map order, so when an ID appears in several layouts the record
			// from the earlier layout wins. The result is null, not empty, when no layout has
			// marks.
			MarkAssignTable markAssignTable = null;
			for (Iterator iterator = iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				Layout layout = (Layout) entry.getValue();
				MarkAssignTable newTable;
				if (layout != null) {
					newTable = layout.getMarkAssignTable();
					if (newTable != null && newTable.size() > 0) {
						if (markAssignTable == null) {
							markAssignTable = new MarkAssignTable();
						}
						markAssignTable.registerMark(newTable);
					}
				}
			}
			return markAssignTable;
		}

		/**
		 * 全レイアウト中PageListを取得する
		 * @see Layout#getAllPageList()
		 */
		List getAllPageList() {
			// Concatenates each layout's pages in map order and keeps duplicates. It returns null,
			// not an empty list, when no layout has pages.
			List newListLayout = null;

			for (Iterator iterator = iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				Layout layout = (Layout) entry.getValue();
				List newList;
				if (layout != null) {

					newList = layout.getAllPageList();
					if (newList != null && newList.size() > 0) {
						if (newListLayout == null) {
							newListLayout = new ArrayList();
						}
						newListLayout.addAll(newList);
					}
				}
			}
			return newListLayout;
		}
		/**
		 * type値を文字列に変換
		 */
		String typeToString(int iType) {
			// Any code not among the four constants is returned as its decimal text, for example 7
			// becomes "7".
			String typeString = null;
			switch (iType) {
				case BASIC: // 0
					typeString = "BasicLayout"; //$NON-NLS-1$
					break;
				case PLATE: // 1
					typeString = "PlateLayout"; //$NON-NLS-1$
					break;
				case SEPARATION:
					typeString = "SeparationLayout"; //$NON-NLS-1$
					break;
				case PJOB:
					typeString = "PjobOut"; //$NON-NLS-1$
					break;
				default:
					typeString = String.valueOf(iType);
			}
			return typeString;
		}
	}
	/*
	 * sort定義クラス
	 */
	static class LayoutComarator implements Comparator {

		/**
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(Object first, Object second) {

			// Compares rank values, so compare(BASIC, PLATE) gives 1 - 0 = 1 and PLATE sorts
			// first. Keys other than the four types rank by their own value.
			return order((Integer) first) - order((Integer) second);

		}

		private int order(Integer type) {

			int result = 0;

			switch (type.intValue()) {
				case LayoutMgr.LayoutMap.BASIC : // 基本レイアウト
					result = 1;
					break;
				case LayoutMgr.LayoutMap.PLATE : // 用紙処理レイアウト
					result = 0;
					break;
				case LayoutMgr.LayoutMap.SEPARATION : // 分版出力レイアウト
					result = 2;
					break;
				case LayoutMgr.LayoutMap.PJOB : // PJob出力レイアウト
					result = 3;
					break;
				default:
					result = type.intValue();
					break;

			}

			return result;
		}
	}

}
