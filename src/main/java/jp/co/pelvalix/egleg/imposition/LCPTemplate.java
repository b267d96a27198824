package jp.co.pelvalix.egleg.imposition;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.node.JDFRoot;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.common.TicketProcessUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.imposition.sub.ImpUtil;
import jp.co.pelvalix.egleg.ticket.InputOutputResource;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.TicketProcessFoo;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfProcess;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

/**
 * 面付けテンプレート(TPL)の読み込み.
 * <p>
 * A template is a JDF file whose resource pool holds its scr:LCPLayout and scr:LCPSheets and, for a
 * page option template, the finished Layouts (linked as outputs by their ProcessUsage) and the
 * output RunList of its marks.
 */
public class LCPTemplate {

	/**
	 * テンプレートの種類: RATICE, an imposition template whose LCPLayout lays out signatures of sheets;
	 * PAGE_OPT, a page option template whose LCPLayout has no signatures because the template
	 * carries its layouts ready made; NONE without an LCPLayout.
	 */
	public enum EnumTemplateType {
		NONE, RATICE, PAGE_OPT
	}

	private JdfProcess mProcess;
	private TicketProcess mTicketProcess;

	/**
	 * テンプレートを読み込む.
	 * @param path テンプレートファイルのパス
	 * @throws FileNotFoundException when there is no such file
	 * @throws LcpParseException when the file is not a JDF document
	 */
	public void importFrom(String path) throws FileNotFoundException, LcpParseException {
		// A null path or a directory is reported as FileNotFoundException, the same as a missing
		// file.
		if (path == null || !new File(path).isFile()) {
			throw new FileNotFoundException("LCPTemplate not found: " + path);
		}
		JDFDoc doc = ImpUtil.getRootForMemory(path);
		// A document without a JDF root is treated as unparsable, the same as a null document.
		JDFRoot root = (doc == null) ? null : doc.GetJDFRoot();
		if (root == null) {
			throw new LcpParseException("CouldNotParse LCPTemplate. " + path);
		}
		// Both fields are replaced only after the checks above pass, so a failed import leaves the
		// previously read template in place.
		mProcess = new JdfProcess(root);
		// the resources are gathered into a placeholder process, as for a node of no known type
		mTicketProcess = InputOutputResource.set(root, new TicketProcessFoo(), mProcess);
	}

	/** @return the template's LCPLayout, or null */
	public LCPLayout getLCPLayout() {
		// importFrom must have succeeded first. Until then mProcess is null. The index starts at
		// 1.
		return mProcess.getJdfLCPLayout(1);
	}

	/** @return the template's LCPSheets (JdfLCPSheet), in document order */
	public List getLCPSheetList() {
		List sheets = new ArrayList();
		// Indices start at 1, and the first index that gives no sheet ends the list.
		for (int i = 1; true; i++) {
			JdfLCPSheet sheet = mProcess.getJdfLCPSheet(i);
			if (sheet == null) {
				return sheets;
			}
			sheets.add(sheet);
		}
	}

	/** @return the output Layouts of the template by ProcessUsage (BasicOutput, PlateOutput, ...) */
	public Map getLayoutAsResourceUsageMap() {
		return LayoutUtil.layoutFromTicket(mTicketProcess, false);
	}

	/** @return the output RunList of the template's marks, or null */
	public JdfRunList getMarkRunList() {
		return TicketProcessUtil.getMarkRunList(mTicketProcess);
	}

	/** @return the kind of the template read */
	public EnumTemplateType templateType() {
		return templateType(getLCPLayout());
	}

	/**
	 * @param layout an LCPLayout, or null
	 * @return PAGE_OPT for a layout without signatures, RATICE for one with signatures, NONE for null
	 */
	public static EnumTemplateType templateType(LCPLayout layout) {
		if (layout == null) {
			return EnumTemplateType.NONE;
		}
		// A layout with zero parts is a page option template. Any other count is RATICE.
		return (layout.getLCPLayoutPartNum() == 0) ? EnumTemplateType.PAGE_OPT : EnumTemplateType.RATICE;
	}
}
