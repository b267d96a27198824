/*
 * Builds a layout from a TicketProcess job ticket. initialize creates contents and layout readers
 * on the ticket, reads the status of the first layout resource found, and checks the template
 * version. It builds an imposition reader only when that status is 0 and the template type is not
 * 2; otherwise loadTicket reuses the existing layout. A mark reader is added when the ticket calls
 * for it, and JDF layout and mark writers are created on the same ticket. Each failure is logged
 * and rethrown as a LayoutCreatorException whose code depends on the cause.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.main;

import jp.co.pelvalix.egleg.imposition.ImpJDFVerMan;
import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.common.TicketProcessUtil;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromJDF;
import jp.co.pelvalix.egleg.imposition.jdfio.InvalidLCPLayoutException;
import jp.co.pelvalix.egleg.imposition.jdfio.InvalidLCPSheetException;
import jp.co.pelvalix.egleg.imposition.jdfio.JdfContentsInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.JdfImpositionInfoReaderFactory;
import jp.co.pelvalix.egleg.imposition.jdfio.JdfLayoutInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.JdfLayoutInfoWriter;
import jp.co.pelvalix.egleg.imposition.jdfio.JdfMarkInfoWriter;
import jp.co.pelvalix.egleg.imposition.jdfio.LayoutParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.MarkInfoReaderWithURIResolve;
import jp.co.pelvalix.egleg.imposition.jdfio.MarkParseException;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;

/**
 * TicketProcessからレイアウトを作成するクラスです。
 */
public class LayoutCreatorFromTicketProcess extends LayoutCreatorMain {


	/**
	 * Source ticket for every reader and writer built in initialize; assigned only by the
	 * constructor.
	 */
	private TicketProcess mProcess = null;

	/**
	 * コンストラクタです。
	 * @param ticketProcess 入力となるTicketProcess
	 */
	public LayoutCreatorFromTicketProcess(TicketProcess ticketProcess) {
		mProcess = ticketProcess;
	}

	protected void initialize() throws LayoutCreatorException {
		try {
			mContentsReader = new JdfContentsInfoReader(mProcess);
			mLayoutAccessor = new JdfLayoutInfoReader(mProcess);

			// Defaults to 0, the value that lets the imposition branch below run.
			int layoutStatus = 0;
			if(mLayoutAccessor != null) {
				layoutStatus = checkLayoutStatus();
			}
			LoggerMgr.getInstance().debug("LayoutStatus:"+layoutStatus, "initialize", "LayoutCreatorFromTicketProcess");
			// The version check runs after the layout status is read, so a missing layout resource
			// fails first.
			checkLCPLayoutVersion(mProcess);

			//---------------------------------------------
			//読み込んだテンプレートのタイプによって読み込み方を変える。
			//---------------------------------------------
			int templateType = TicketProcessUtil.templateType(mProcess);
			// Example: status 0 with template type 1 builds the imposition reader; status 1, or
			// type 2, leaves it null so loadTicket loads the existing layout instead.
			if(layoutStatus == 0 && templateType != 2) {

				mImpositionReader = new JdfImpositionInfoReaderFactory(mProcess).parseJdfTicket();
			}

			// Otherwise mMarkReader stays null and loadTicket skips the mark table.
			if(TicketProcessUtil.isReadMarkInfo(mProcess)) {
				mMarkReader = MarkInfoReaderWithURIResolve.getInstanceOf(mProcess);
			}
			// Writers are built last, so they exist only when every read step above succeeded.
			mLayoutWriter = new JdfLayoutInfoWriter(mProcess);
			mMarkWriter = new JdfMarkInfoWriter(mProcess);
		} catch(InvalidLCPLayoutException e) {
			e.printStackTrace();
			LoggerMgr.getInstance().error(e.getMessage() + "("+e.getClass().getName()+")","initialize", "LayoutCreatorFromTicketProcess");
			// Codes by cause: 14 invalid LCP layout, 15 invalid LCP sheet, 10 LCP parse, 11 layout
			// parse, 12 mark parse, 0 anything else.
			throw new LayoutCreatorException("InvalidLCPLayoutException"
					, 14);
		} catch(InvalidLCPSheetException e1) {
			e1.printStackTrace();
			LoggerMgr.getInstance().error(e1.getMessage() + "("+e1.getClass().getName()+")","initialize", "LayoutCreatorFromTicketProcess");
			throw new LayoutCreatorException("InvalidLCPSheetException"
					, 15);
		} catch(LcpParseException e2) {
			e2.printStackTrace();
			LoggerMgr.getInstance().error(e2.getMessage() + "("+e2.getClass().getName()+")","initialize", "LayoutCreatorFromTicketProcess");
			throw new LayoutCreatorException("LcpParseException"
					, 10);
		} catch(LayoutParseException e3) {
			e3.printStackTrace();
			LoggerMgr.getInstance().error(e3.getMessage() + "("+e3.getClass().getName()+")","initialize", "LayoutCreatorFromTicketProcess");
			throw new LayoutCreatorException("LayoutParseException"
					, 11);
		} catch(MarkParseException e4) {
			e4.printStackTrace();
			LoggerMgr.getInstance().error(e4.getMessage() + "("+e4.getClass().getName()+")","initialize", "LayoutCreatorFromTicketProcess");
			throw new LayoutCreatorException("MarkParseException"
					, 12);
		} catch(Exception ex) {
			ex.printStackTrace();
			LoggerMgr.getInstance().error(ex.getMessage() + "("+ex.getClass().getName()+")","initialize", "LayoutCreatorFromTicketProcess");
			// Anything not matched above is reported under its class name with code 0.
			throw new LayoutCreatorException(ex.getClass().getName()
					, 0);
		}
	}

	/**
	 * LCPLayoutからバージョンを抜き出し、それが正しいバージョンか否か判断します。
	 * @param ticket TicketProcess
	 * @throws LcpParseException 無効なバージョンの場合
	 */
	private void checkLCPLayoutVersion(TicketProcess ticket) throws LcpParseException {
		LCPLayout lcpLayout = TicketProcessUtil.getLCPLayout(ticket);
		if(!ImpJDFVerMan.getInstance().isValid(lcpLayout.getTplVersion())) {
			throw new LcpParseException();
		}
	}

	/**
	 * レイアウトリソースを種類順に探し、最初に見つかったレイアウトの状態を取得します。
	 * @return レイアウトの状態
	 */
	private int checkLayoutStatus() throws Exception {
		// Probes layout reader types 0 to 3 in order and returns the status of the first reader
		// found; the switch maps each count to the same type number.
		int type = 0;
		LayoutReaderFromJDF layoutReader = null;

		//4種類のどれかがあれば終了。なければ例外。
		for(int count = 0; layoutReader == null && count < 4; count++) {
			switch(count) {
				case 0: {
					type = 0;
					break;
				}
				case 1: {
					type = 1;
					break;
				}
				case 2:{
					type = 2;
					break;
				}
				case 3:{
					type = 3;
					break;
				}
			}
			// A non-null reader ends the loop, so type keeps the number it was found under for the
			// debug log.
			layoutReader = (LayoutReaderFromJDF)mLayoutAccessor.getLayoutReader(type);
		}
		if(layoutReader == null) {
			LoggerMgr.getInstance().error("Layout resource is null.","checkLayoutStatus", "LayoutCreatorFromTicketProcess");
			// Reached only when all four types return null, which aborts initialize.
			throw new LayoutCreatorException("Layout resource is not found.");
		}
		int status = layoutReader.getLayoutStatus();
		LoggerMgr.getInstance().debug("LayoutStatus is "+status+". type:"+type, "checkLayoutStatus", "LayoutCreatorFromTicketProcess");
        return status;
	}

	/**
	 * Converts the layout and then the marks, using the writers made in initialize.
	 */
	protected void convert() {
        mLayoutWriter.convert();
        mMarkWriter.convert();
	}
}
