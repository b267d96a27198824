package jp.co.pelvalix.egleg.imposition.common;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.LCPTemplate;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

/**
 * Utilities for TicketProcess.
 */
public class TicketProcessUtil {
	/**
	 * Gets the LCPLayout.
	 *
	 * @param process TicketProcess
	 * @return the first input LCPLayout, or null if there is none
	 */
	public static LCPLayout getLCPLayout(TicketProcess process) {
		if (process == null) return null;

		// An empty list means the process has no LCPLayout input; only the first entry is used
		// when there are several.
		List layoutList = process.getResources("scr:LCPLayout", "Input");
		if (layoutList.size() < 1) return null;
		return (LCPLayout) layoutList.get(0);
	}

	/**
	 * Gets the mark RunList.
	 *
	 * @param process TicketProcess
	 * @return the first output JdfRunList, or null if there is none
	 */
	public static JdfRunList getMarkRunList(TicketProcess process) {
		if (process == null) return null;

		List runList = process.getResources("RunList", "Output");
		if (runList.size() < 1) return null;
		return (JdfRunList) runList.get(0);
	}

	/**
	 * Determines the template type.
	 *
	 * @param layout layout
	 * @return 2 for PAGE_OPT, 1 for RATICE, -1 otherwise
	 */
	public static int templateType(LCPLayout layout) {
		// LCPTemplate.templateType is evaluated up to twice; a null result would throw here rather
		// than return -1.
		if (LCPTemplate.templateType(layout).equals(LCPTemplate.EnumTemplateType.PAGE_OPT)) {
			return 2;
		} else if (LCPTemplate.templateType(layout).equals(LCPTemplate.EnumTemplateType.RATICE)) {
			return 1;
		}
		return -1;
	}

	/**
	 * Determines the template type.
	 *
	 * @param process TicketProcess
	 * @return 2 for PAGE_OPT, 1 for RATICE, -1 otherwise
	 * @throws LcpParseException if the LCPLayout is missing
	 */
	public static int templateType(TicketProcess process) throws LcpParseException {
		LCPLayout layout = getLCPLayout(process);

		if (layout == null) {
			// Unlike getLCPLayout, a missing layout is an error here, so callers never see -1 for
			// that case.
			throw new LcpParseException("LCPLayout is missing.");
		}

		return templateType(layout);
	}

	/**
	 * Whether mark information is to be read.
	 * 
	 * @param process TicketProcess
	 * @return true if any layout has the usage "Arbitary"
	*/
	public static boolean isReadMarkInfo(TicketProcess process) {
		// The false flag is passed through to LayoutUtil unchanged.
		Map layouts = LayoutUtil.layoutFromTicket(process, false);
		return isReadMarkInfo(layouts);
	}

	/**
	 * Whether mark information is to be read.
	 * 
	 * @param layouts layouts by key
	 * @return true if any layout has the usage "Arbitary"
	*/
	public static boolean isReadMarkInfo(Map layouts) {
		for (Iterator itLay = layouts.keySet().iterator(); itLay.hasNext();) {
			String layoutKey = (String)itLay.next();
			Layout markLayout = (Layout) layouts.get(layoutKey);
			String tplUsage = markLayout.getTplUsage();
			// The usage string is matched exactly as spelled, "Arbitary"; a layout with a null
			// usage is skipped.
			if (tplUsage != null && tplUsage.equals("Arbitary")) {
				return true;
			}
		}
		return false;
	}

}
