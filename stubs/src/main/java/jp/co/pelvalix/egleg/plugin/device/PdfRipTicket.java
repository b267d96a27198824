/* Plain stand-in for the device maker's task ticket of the RIP PdfRip, written from this project's TfaDeviceTicket and its callers. */
package jp.co.pelvalix.egleg.plugin.device;

import java.io.IOException;
import java.util.Properties;

import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.parts.IllegalTicketFormException;
import jp.co.pelvalix.egleg.tfa.exec.TfaDeviceTicket;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.TicketProcessFoo;

/**
 * A task of PdfRip. It has no settings of its own; its output goes to the output RunList's folder
 * when the task names one, otherwise to the work folder's output folder.
 */
public class PdfRipTicket extends TfaDeviceTicket {

	public PdfRipTicket(RecipeTikcet inTicket) throws IOException {
		super(inTicket);
	}

	protected TicketProcess createTicketProcess() {
		return new TicketProcessFoo();
	}

	public Properties getTfaParamMap() {
		return new Properties();
	}

	public Properties getTfaSetupMap() {
		return new Properties();
	}

	public boolean hasOutputFile() {
		try {
			return getOutputRunList() != null;
		} catch (IllegalTicketFormException e) {
			return false;
		}
	}
}
