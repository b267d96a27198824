/*
 * Serves process job state over HTTP GET. Without a procJobID query parameter it returns an HTML
 * index linking every active and finished job back to the same URI. With one, it returns an XML
 * document holding the job's XML or, when processID is also given, only that process's XML. The
 * manager passed to the constructor supplies the job lists and lookups.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.Properties;

import jp.co.pelvalix.swc.net.http.HttpRequest;
import jp.co.pelvalix.swc.net.http.HttpResponse;
import jp.co.pelvalix.swc.net.http.RequestException;
import jp.co.pelvalix.swc.net.http.servlet.GetServlet;
import jp.co.pelvalix.swc.net.http.util.Node;

public class ProcJobSignature extends GetServlet {

	public static final String CLASS_NAME = "ProcJobSignature";

	private static final String DECLARATION_STATEMENT = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>";

	ProcJobManager mProcJobManager;

	public ProcJobSignature( ProcJobManager procJobManager ) {
		super();
		mProcJobManager = procJobManager;
	}

	/**
	 * The XML declaration is written first, so every XML answer starts with it, whatever the
	 * lookup finds.
	 */
	public void doAction( HttpRequest request, HttpResponse response) throws RequestException  {
		Properties paramProperty = request.getQuery();
		StringBuffer responseXML = new StringBuffer(ProcJobSignature.DECLARATION_STATEMENT).append("\n");
			ProcJob procJob;
			String procJobID = paramProperty.getProperty("procJobID");
			// An empty value counts as absent and also yields the index page.
			if( procJobID == null || procJobID.length() == 0 ) {
				response.setAttachedDocument( mainHtml(request), true );
				return;
			}
			// The do-while(false) block lets a missing job or process break out early; the
			// response is then the XML declaration alone, not an error.
			do {
				procJob = mProcJobManager.getProcJob(procJobID); 
				if( procJob == null ) {
					break;
				}
				String processID = paramProperty.getProperty("processID");
				if( processID == null || processID.length() == 0 ) {
					responseXML.append(procJob.toXML().toString());
				} else {
					Process process = procJob.getProcess(processID);
					if( process == null ) {
						break;
					}
					responseXML.append(process.toXML().toString());
				}
			} while ( false );
			response.setAttachedDocument( responseXML.toString(), true );
	}

	protected String mainHtml(HttpRequest request) {
		StringBuffer mainHTML = new StringBuffer("");
		mainHTML.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
		Node html = new Node("html");
		html.addParameter("<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html;CHARSET=EUC-JP\">");
		Node head = new Node("head");
		Node body = new Node("body");
		Node table;
		html.addNode(head);
		html.addNode(body);
		Node line;
		Node cell;
		Node link;

// The number shown under Priority is the job's position in the active list, starting at 0, not a
// stored priority value.
String[]	activeProcJobIDList = (String[]) mProcJobManager.getActiveProcJobIDList().toArray(new String[0]);
		if( activeProcJobIDList.length > 0 ) {
			body.addNode( table = new Node("table") );
			table.addAttribute("border",   "1");
			table.addNode(line = new Node("th").addParameter("Priority"));
			table.addNode(line = new Node("th").addParameter("ProcessJobID"));
			for( int i=0 ; i<activeProcJobIDList.length ; i++ ) {
				table.addNode(line = new Node("tr"));
				line.addNode(cell = new Node("td").addParameter(String.valueOf(i)));
				line.addNode(cell = new Node("td").addNode(link = new Node("a")));
				link.addAttribute("href",request.getURI()+"?procJobID="+activeProcJobIDList[i]);
				link.addParameter(activeProcJobIDList[i]);
			}
		}

// Finished jobs go in a second table without a header, built only when there is at least one.
String[]	finishedProcJobIDList = mProcJobManager.getFinishedProcJobIDList();
		if( finishedProcJobIDList.length > 0 ) {
			body.addNode( table = new Node("table") );
			table.addAttribute("border",   "1");
			for( int i=0 ; i<finishedProcJobIDList.length ; i++ ) {
				table.addNode(line = new Node("tr"));
				line.addNode(cell = new Node("td").addNode(link = new Node("a")));
				link.addAttribute("href",request.getURI()+"?procJobID="+finishedProcJobIDList[i]);
				link.addParameter(finishedProcJobIDList[i]);
			}
		}
		// The doctype is written as text before the serialized html tree.
		return mainHTML.append(html.toString()).toString();
	}

	/**
	 * Empty, so every request passes validation.
	 */
	protected void validate(HttpRequest arg0, HttpResponse arg1) throws RequestException{
	}
}
