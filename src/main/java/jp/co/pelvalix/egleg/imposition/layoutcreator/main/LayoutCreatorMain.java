/*
 * Runs layout creation as a fixed sequence: execute calls initialize, loadTicket, assignPage,
 * writeLayout and convert in that order. Subclasses fill the protected reader and writer fields in
 * initialize or in their constructor. loadTicket loads contents info when a contents reader is
 * set. It then either builds imposition info and a new LayoutMgr from the imposition reader, or
 * loads an existing layout through the layout accessor and adds marks when a mark reader is set.
 * Page assignment and writing then use the LayoutMgr made there.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.main;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ContentsInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpositionInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForRead;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForWrite;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoWriter;
import jp.co.pelvalix.egleg.imposition.jdfio.ContentsParseException;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;
import jp.co.pelvalix.egleg.imposition.layoutcreator.layout.LayoutMgr;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.ContentsInfo;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.ImpositionCreator;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.ImpositionMgrBase;
import jp.co.pelvalix.egleg.imposition.layoutcreator.util.ErrorMgr;

/**
 * LayoutCreatorの抽象クラスです。
 * 入力からレイアウトを作成するクラスです。</br>
 */
public abstract class LayoutCreatorMain {

	/**LayoutMgr*/
	protected LayoutMgr mLayoutMgr = null;

	/**コンテンツ情報*/
	private ContentsInfo mContentsInfo = null;
	/**面付け情報作成インタフェース*/
	private ImpositionMgrBase mImpositionMgr = null;

	/* JDF INTERFACE */
	/**コンテンツ情報リーダー インタフェース*/
	protected ContentsInfoReader mContentsReader = null;
	/**面付け情報読み込みインタフェース*/
	protected ImpositionInfoReader mImpositionReader = null;
	/**既存レイアウト読み込みインタフェース*/
	protected LayoutAccessorForRead mLayoutAccessor = null;
	/**マーク情報書き込みインタフェース*/
	protected MarkInfoWriter mMarkWriter = null;
	/**レイアウト情報書き込みインタフェース*/
	protected LayoutAccessorForWrite mLayoutWriter = null;
	/**マーク情報読み込みインタフェース*/
	protected MarkInfoReader mMarkReader = null;

	/**
	 * レイアウト作成を行います。
	 */

	public void execute() throws LayoutCreatorException{
		// A LayoutCreatorException is logged, recorded in ErrorMgr with its code and rethrown
		// unchanged; any other exception becomes code 0 named by its class, with no ErrorMgr
		// entry.
		try {
			LoggerMgr.getInstance().notice("Initialize.","createLayout", "LayoutCreatorMain");
			this.initialize();
			LoggerMgr.getInstance().notice("LoadTicket.","createLayout", "LayoutCreatorMain");
			// Must follow initialize, since the branch it takes depends on which readers
			// initialize set.
			this.loadTicket();
			LoggerMgr.getInstance().notice("PageAssign.","createLayout", "LayoutCreatorMain");
			// assignPage and writeLayout rely on the mLayoutMgr created during loadTicket.
			this.assignPage();
			LoggerMgr.getInstance().notice("WriteLayout.","createLayout", "LayoutCreatorMain");
			this.writeLayout();
			LoggerMgr.getInstance().notice("Convert to JDF.","createLayout", "LayoutCreatorMain");
			this.convert();

			LoggerMgr.getInstance().notice("Convert End.","createLayout", "LayoutCreatorMain");
		}catch(LayoutCreatorException ex){
			ex.printStackTrace();
			LoggerMgr.getInstance().error(ex.getMessage(),"createLayout", "LayoutCreatorMain");
			ErrorMgr.getInstance().addErr(ex.getErrCode(),ex.getMessage());
			throw ex;
		}catch(Exception ex){
			ex.printStackTrace();
			throw new LayoutCreatorException(ex.getClass().getName(),0);
		}
	}

	/**
	 * 初期化を行います。
	 * @throws LayoutCreatorException
	 */
	protected void initialize() throws LayoutCreatorException{
	}

	/**
	 * 作成したレイアウトの変換を行います。
	 * @throws LayoutCreatorException
	 */
	protected void convert() throws LayoutCreatorException{
	}

	/**
	 * LCPのロード、コンテンツ情報のロード、レイアウトのロード、マーク情報ロードを行います。
	 * @throws LayoutCreatorException
	 */
	protected void loadTicket() throws LayoutCreatorException {
		try{
			LoggerMgr.getInstance().notice("Load ContentsInfo.","loadTicket", "LayoutCreatorMain");
			loadContentsInfo();

			// A set imposition reader takes precedence over the layout accessor; the two paths
			// never both run.
			if(mImpositionReader != null){
				LoggerMgr.getInstance().notice("Load LCPLayout.","loadTicket", "LayoutCreatorMain");
				createImpositionInfo();
				LoggerMgr.getInstance().notice("Create layout from LCP.","loadTicket", "LayoutCreatorMain");
				convertToLayout();
			}
			else{
				LoggerMgr.getInstance().notice("Load Layout.","loadTicket", "LayoutCreatorMain");
				loadLayout();
				if(mMarkReader != null){
					LoggerMgr.getInstance().notice("Load MarkInfo.","loadTicket", "LayoutCreatorMain");
					// Marks are read only on the existing-layout path; the imposition path builds
					// no mark table here.
					mLayoutMgr.readMarkAssignTable(mMarkReader);
				}
			}
		}catch(ContentsParseException ex){
			ex.printStackTrace();
			// Contents failures become code 10 with the parse message appended; a
			// LayoutCreatorException passes through so its code survives.
			throw new LayoutCreatorException("ContentsInfo read error. "+ex.getMessage(), 10);
		}catch(LayoutCreatorException ex1){
			throw ex1;
		}catch(Exception ex){
			ex.printStackTrace();
			throw new LayoutCreatorException(ex.getClass().getName(),0);
		}
	}
	/**
	 * 面付け情報の登録を行います。
	 * 面付け情報リーダーから読み込んだ情報を、コンテンツ情報と束ねます。
	 * @throws LayoutCreatorException
	 */

	protected void createImpositionInfo() throws LayoutCreatorException{
		if(mImpositionReader != null){
			// getLayoutTypeList reads mLayoutWriter, so the writer must be set before loadTicket
			// reaches this point.
			mImpositionMgr = new ImpositionCreator().createImpositionMgr(mImpositionReader, getLayoutTypeList());
			mImpositionMgr.readFromImpositionInfoReader();//面付け情報を読み込む
			// mContentsInfo is whatever loadContentsInfo produced, which is null when no contents
			// reader was set.
			mImpositionMgr.updateAll(mContentsInfo);//そこまで作ったコンテンツ情報とimpositionInfo層を
											//ここで束ねる。
		}
	}


	/**
	 * コンテンツ情報をロードします。
	 */
	private void loadContentsInfo() throws ContentsParseException, LayoutCreatorException{
		// With no contents reader mContentsInfo stays null, and assignPage later skips page
		// assignment.
		if(mContentsReader != null){
			mContentsInfo = new ContentsInfo(mContentsReader);
			mContentsInfo.readFromContentsInfoReader();
		}
	}
	/**
	 * レイアウトをロードします。
	 */
	private void loadLayout() throws
		Exception{
		mLayoutMgr = new LayoutMgr(mLayoutAccessor);
		mLayoutMgr.createLayout();
	}

	/**
	 * Leaves mLayoutMgr unchanged when no imposition manager was built.
	 */
	protected void convertToLayout() throws Exception{
		if(mImpositionMgr != null){
			mLayoutMgr = new LayoutMgr(mImpositionMgr);
			mLayoutMgr.createLayout();
		}
	}


	/**
	 * ページの割り付けを行います。<br>
	 * コンテンツ情報が読み込まれている場合のみアサイナーを実行します。
	 */
	protected void assignPage() {
		//コンテンツ情報がある時のみ動作
		if(mContentsInfo != null) {
			mLayoutMgr.executePageAssigner(mContentsInfo);
		}
	}

	/**
	 * デフォルト　レイアウト、マークをwriteLayout
	 */
	protected void writeLayout() {
		mLayoutMgr.writeLayout(mLayoutWriter, mMarkWriter);
	}

	/**
	 * 書き込み先が存在するレイアウトの種類を取得します。
	 * レイアウト、マーク情報の書き込みに用います。
	 * @return レイアウトのタイプのリスト
	 */
	private List getLayoutTypeList() {
		List list = null;

		//書き込み先が存在するかどうかで分類
		list = new ArrayList();

		// Probes writer types in the order 0, 2, 1, 3 and keeps those that have a writer; for
		// example, writers for 0 and 1 only give [0, 1], and writers for 1 and 2 give [2, 1].
		if (mLayoutWriter.getImpositionLayoutWriter(0) != null){
			list.add(new Integer(0));
		}
		if (mLayoutWriter.getImpositionLayoutWriter(2) != null){
			list.add(new Integer(2));
		}
		if (mLayoutWriter.getImpositionLayoutWriter(1) != null){
			list.add(new Integer(1));
		}
		if (mLayoutWriter.getImpositionLayoutWriter(3) != null){
			list.add(new Integer(3));
		}

		return(list);
	}
}
