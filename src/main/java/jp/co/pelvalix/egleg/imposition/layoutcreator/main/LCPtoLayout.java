/*
 * Builds a layout from an LCP template file read from a path, then runs the step sequence of
 * LayoutCreatorMain. initialize loads the template and rejects an unsupported template version. It
 * then picks how to read the template by its type: type 2 reads an existing layout plus raw-URI
 * marks, and any other type parses the LCP layout and sheets into an imposition reader. No
 * contents reader is set, so contents loading is skipped, and the constructor's layout and mark
 * writers receive the result.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.main;

import java.io.FileNotFoundException;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.ImpJDFVerMan;
import jp.co.pelvalix.egleg.imposition.LCPTemplate;
import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.common.TicketProcessUtil;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForWrite;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoWriter;
import jp.co.pelvalix.egleg.imposition.jdfio.JdfLCPLayoutReaderFactory;
import jp.co.pelvalix.egleg.imposition.jdfio.JdfLayoutInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.MarkInfoReaderWithRawURI;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;

/**
 * LCPをレイアウトへ変換するクラスです。
 */
public class LCPtoLayout extends LayoutCreatorMain {

	private String mTplPath = null;
	/**
	 * Stays -1 until initialize reads the template type; writeLayout passes this value on to
	 * LayoutMgr.
	 */
	private int mTemplateType = -1;

	/**
	 * コストラクタです。
	 * @param p_strTplPath テンプレートパス
	 * @param layoutAccessor 作成したレイアウトを格納する為のクラス
	 * @param markWriter 作成したマークを格納する為のクラス
	 */
	public LCPtoLayout(String p_strTplPath, LayoutAccessorForWrite layoutAccessor, MarkInfoWriter markWriter){
		this.mTplPath = p_strTplPath;
		mLayoutWriter = layoutAccessor;
		mMarkWriter = markWriter;
	}

	protected void initialize() throws LayoutCreatorException {
		try {
			LCPTemplate lcpTpl = new LCPTemplate();
			lcpTpl.importFrom(mTplPath);
			// Layout resources for the type-2 reader; read before the version check but used only
			// in that branch.
			Map layoutMap = lcpTpl.getLayoutAsResourceUsageMap();

			checkLCPLayoutVersion(lcpTpl.getLCPLayout());

			//---------------------------------------------
			//読み込んだテンプレートのタイプによって読み込み方を変える。
			//---------------------------------------------
			mTemplateType = TicketProcessUtil.templateType(lcpTpl.getLCPLayout());
			if(mTemplateType == 2){
                //---------------------------------------------
                //LCPLayoutから面付け情報は作成せず、レイアウトとマーク情報を読み込む。
                //---------------------------------------------
                mLayoutAccessor = new JdfLayoutInfoReader(layoutMap);
                // Null here steers loadTicket to loadLayout and the mark table instead of building
                // imposition info.
                mImpositionReader = null;
				mMarkReader = new MarkInfoReaderWithRawURI(lcpTpl.getMarkRunList());
			}else{
	            // A non-null reader makes loadTicket build imposition info and a new layout from
	            // it; mLayoutAccessor and mMarkReader stay unset in this branch.
	            mImpositionReader = new JdfLCPLayoutReaderFactory(lcpTpl.getLCPLayout(),
	                    				lcpTpl.getLCPSheetList()).parseJdfTicket();
			}
		} catch(LcpParseException ex) {
			ex.printStackTrace();
			LoggerMgr.getInstance().error(ex.getMessage() + "("+ex.getClass().getName()+")","initialize", "LCPtoLayout");
			// Parse failures and a missing file both surface with the same message and error code
			// 10.
			throw new LayoutCreatorException("LcpParseException",10);
		} catch(FileNotFoundException ex1) {
			ex1.printStackTrace();
			LoggerMgr.getInstance().error(ex1.getMessage() + "("+ex1.getClass().getName()+")","initialize", "LCPtoLayout");
			throw new LayoutCreatorException("LcpParseException",10);
		}
	}

	/**
	 * LCPLayoutからバージョンを抜き出し、それが正しいバージョンか否か判断します。
	 * @param lcpLayout LCPLayout
	 * @throws LcpParseException 無効なバージョンの場合
	 */
	private void checkLCPLayoutVersion(LCPLayout lcpLayout) throws LcpParseException {
		if(!ImpJDFVerMan.getInstance().isValid(lcpLayout.getTplVersion())) {
			throw new LcpParseException();
		}
	}

	protected void convert() {
        mLayoutWriter.convert();
        mMarkWriter.convert();
	}

	/**
	 * Overrides the base assigner to do nothing, so no pages are assigned.
	 */
	public void assignPage() {
		//ページアサインの必要性がない
	}

	protected void writeLayout() {
		// Uses the LayoutMgr overload that also takes the template type, unlike the base
		// writeLayout.
		mLayoutMgr.writeLayout(mLayoutWriter, mMarkWriter,mTemplateType);
	}
}
