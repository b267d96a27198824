/*
 * Reads and writes an ExportQueueEntry command in the scr namespace that carries one
 * ScrExportQueueEntryParams part. parse sets family, ID and type from a JDFMessage and parses the
 * matching child into a fresh part. build appends a command to a JDFJMF and lets the part write
 * into it. Unlike a plain null check, isValid also demands a queue entry ID and an explicitly set
 * CanOverwrite, so both parse and build depend on those fields.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrExportQueueEntryParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrExportQueueEntry;

/**
 * ScrExportQueueEntry
 */
public class CommandScrExportQueueEntry extends Command {
	/**
	 * Type of this command
	 */
	private static final String TYPE_EXPORTQUEUEENTRY = "ExportQueueEntry";

	/**
	 * ScrExportQueueEntryParams
	 */
	private ScrExportQueueEntryParams mScrExportQueueEntryParams;

	/**
	 * Constructor
	 */
	public CommandScrExportQueueEntry() {
	}

	/**
	 * Get mScrExportQueueEntryParams
	 * 
	 * @return mScrExportQueueEntryParams
	 */
	public ScrExportQueueEntryParams getScrExportQueueEntryParams() {
		return mScrExportQueueEntryParams;
	}

	/**
	 * set mScrExportQueueEntryParams
	 * 
	 * @param params
	 */
	public void setScrExportQueueEntryParams(
			ScrExportQueueEntryParams params) {
		this.mScrExportQueueEntryParams = params;
	}

	@Override
	public boolean parse(JDFMessage msg) {
		JDFCommand cmd = new JDFCommand(msg);
		setFamily(JMFUtility.getFamilyCommand());
		setID(cmd.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":"+ TYPE_EXPORTQUEUEENTRY);

		// The field is replaced before parsing, so after a failed parse it holds an object that
		// may not pass isValid.
		mScrExportQueueEntryParams = new ScrExportQueueEntryParams();
		if (!mScrExportQueueEntryParams.parse(cmd.GetElement(
				ScrExportQueueEntryParams.getElementName(),
				ScrExportQueueEntryParams.getNamespaceURI())
				)) {
			return false;
		}

		return isValid();
	}

	@Override
	public boolean build(JDFJMF jdf) {
		if (!isValid()) {
			return false;
		}

		// Once appended, the command stays in jdf even if the part's build then returns false.
		JDFCommand cmd = jdf.AppendCommand();
		cmd.init();
		String id = getID();
		if (null != id) {
			cmd.SetID(id);
		}
		cmd.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_EXPORTQUEUEENTRY);
		if(!mScrExportQueueEntryParams.build(cmd)){
			return false;
		}

		return true;
	}

	@Override
	public boolean isValid() {
		// Three checks in order: params present, queue entry ID not null, CanOverwrite explicitly
		// set. Only whether CanOverwrite is set matters, not its value; params with an ID but no
		// CanOverwrite give false, so parse returns false and build refuses.
		if(null == mScrExportQueueEntryParams) return false;
		if(null == mScrExportQueueEntryParams.getQueueEntryID())return false;
		if(!mScrExportQueueEntryParams.isSetCanOverwrite())return false;
		return true;
	}

	@Override
	public Response makeResponse() {
		ResponseScrExportQueueEntry res = new ResponseScrExportQueueEntry();
		res.setRefID(getID());
		return res;
	}
}
