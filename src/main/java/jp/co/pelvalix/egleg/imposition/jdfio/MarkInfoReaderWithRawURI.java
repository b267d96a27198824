/*
 * Mark reader whose getName returns each mark's file-spec URL as text after parsing it as a URI,
 * with no conversion to a local path, and returns null when the URL is missing or cannot be
 * parsed.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.net.URI;

import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

public class MarkInfoReaderWithRawURI extends JdfMarkInfoReader {

	public MarkInfoReaderWithRawURI(JdfRunList runList) {
		super(runList);
	}
	
	@Override
	public String getName() {
		try {
			// Get fileSpec
			String url = currentRunList().getLayoutElement().getFileSpec().getURL();
			
			return new URI(url).toString();
		} catch (Exception e) {
			return null;
		}
	}
	
}
