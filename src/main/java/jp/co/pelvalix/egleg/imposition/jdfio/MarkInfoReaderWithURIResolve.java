/*
 * Mark reader that resolves each mark's file-spec URL against the LCP layout directory, so
 * relative URLs become paths under that directory. getInstanceOf takes both the mark RunList and
 * the LCPLayout from a ticket process and then builds the reader.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.net.URI;
import java.net.URISyntaxException;

import jp.co.pelvalix.egleg.imposition.common.TicketProcessUtil;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoReader;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

public class MarkInfoReaderWithURIResolve extends JdfMarkInfoReader {

	private URI mDir;
	
	public static MarkInfoReader getInstanceOf(TicketProcess process)
		throws URISyntaxException, MarkParseException, LcpParseException {
	
		// LCPLayout取得
		LCPLayout lcpLayout = TicketProcessUtil.getLCPLayout(process);
		// RunList取得(Markタイプのみ)
		JdfRunList markRunList = TicketProcessUtil.getMarkRunList(process);
		// The RunList is checked before the LCPLayout, so when both are missing a
		// MarkParseException is thrown.
		if (markRunList == null) {
			throw new MarkParseException("RunList not found.");
		}
		if (lcpLayout == null) {
			throw new LcpParseException("LCPLayout not found.");
		}
		
		// 読み込み
		MarkInfoReader reader = new MarkInfoReaderWithURIResolve(lcpLayout.getDirectory(),markRunList);
		return reader;
	}
	
	public MarkInfoReaderWithURIResolve(String dir, JdfRunList runList) 
		throws URISyntaxException {
		super(runList);
		// A null directory is kept as null, and getName then fails at resolve and returns null for
		// every mark.
		mDir = (dir == null) ? null : new URI(dir);
	}
	
	@Override
	public String getName() {
		try {
			// Get fileSpec
			String url = currentRunList().getLayoutElement().getFileSpec().getURL();
			
			URI uri = new URI(url);
			// An absolute URL comes back unchanged and a relative one is joined to the directory;
			// for example, directory file:/jobs/a/ with marks/reg.pdf gives
			// file:/jobs/a/marks/reg.pdf.
			return mDir.resolve(uri).toString();
		} catch (Exception e) {
			return null;
		}
	}
	
}
