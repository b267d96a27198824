/*
 * Reads and writes a CleanupQueueEntry command in the scr namespace that carries one
 * ScrCleanupQueueEntryParams part. parse takes family, ID and the prefixed type from an incoming
 * JDFMessage and hands the matching child element to the part. build reverses this by appending a
 * command to a JDFJMF and letting the part write itself into it. isValid gates build and ends
 * parse, and makeResponse answers with a response whose refID is this command's ID.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrCleanupQueueEntryParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrCleanupQueueEntry;

/**
 * ScrCleanupQueueEntry
 */
public class CommandScrCleanupQueueEntry extends Command {
	/**
	 * Type of this command
	 */
	private static final String TYPE_CLEANUPQUEUEENTRY = "CleanupQueueEntry";

	/**
	 * ScrCleanupQueueEntryParams
	 */
	private ScrCleanupQueueEntryParams mScrCleanupQueueEntryParams;

	/**
	 * Constructor
	 */
	public CommandScrCleanupQueueEntry() {
	}

	/**
	 * Get mScrCleanupQueueEntryParams
	 * 
	 * @return mScrCleanupQueueEntryParams
	 */
	public ScrCleanupQueueEntryParams getScrCleanupQueueEntryParams() {
		return mScrCleanupQueueEntryParams;
	}

	/**
	 * set mScrCleanupQueueEntryParams
	 * 
	 * @param params
	 */
	public void setScrCleanupQueueEntryParams(
			ScrCleanupQueueEntryParams params) {
		this.mScrCleanupQueueEntryParams = params;
	}

	@Override
	public boolean parse(JDFMessage msg) {
		JDFCommand cmd = new JDFCommand(msg);
		setFamily(JMFUtility.getFamilyCommand());
		setID(cmd.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":"+ TYPE_CLEANUPQUEUEENTRY);

		// The field is replaced before the part parses, so after a failed parse it still holds
		// this new object and isValid would report true.
		mScrCleanupQueueEntryParams = new ScrCleanupQueueEntryParams();
		if (!mScrCleanupQueueEntryParams.parse(cmd.GetElement(
				ScrCleanupQueueEntryParams.getElementName(),
				ScrCleanupQueueEntryParams.getNamespaceURI())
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

		// The command is appended before the part builds, so a false result from the part leaves a
		// partly filled command in jdf.
		JDFCommand cmd = jdf.AppendCommand();
		cmd.init();
		String id = getID();
		if (null != id) {
			cmd.SetID(id);
		}
		cmd.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CLEANUPQUEUEENTRY);
		if(!mScrCleanupQueueEntryParams.build(cmd)){
			return false;
		}

		return true;
	}

	@Override
	public boolean isValid() {
		return null != mScrCleanupQueueEntryParams;
	}

	@Override
	public Response makeResponse() {
		ResponseScrCleanupQueueEntry res = new ResponseScrCleanupQueueEntry();
		res.setRefID(getID());
		return res;
	}
}
