/*
 * Reads and writes a HoldQueueEntryPart command holding a list of ScrQueueEntryPartDef parts,
 * created on first add. parse sets family, ID and the prefixed type, then parses each matching
 * child and keeps only those that parse. build appends a command to a JDFJMF and writes each kept
 * def into it in list order. isValid requires at least one def, so it gates both the end of parse
 * and the start of build. makeResponse returns a response carrying this command's ID as refID.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryPartDef;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrHoldQueueEntryPart;

/**
 * ScrHoldQueueEntryPart
 */
public class CommandScrHoldQueueEntryPart extends Command {
	/**
	 * Type of this command
	 */
	private static final String TYPE_HOLDQUEUEENTRYPART = "HoldQueueEntryPart";

	/**
	 * List of ScrQueueEntryPartDef
	 */
	private List mScrQueueEntryPartDefList;

	/**
	 * Get QueueEntryPartDef
	 * 
	 * @return QueueEntryPartDef[]
	 */
	public ScrQueueEntryPartDef[] getQueueEntryPartDefs() {
		// Returns null until a def is added, otherwise a new array in insertion order.
		return (null == mScrQueueEntryPartDefList) ? null
				: (ScrQueueEntryPartDef[]) mScrQueueEntryPartDefList
						.toArray(new ScrQueueEntryPartDef[0]);
	}

	/**
	 * Add QueueEntryPartDef
	 * 
	 * @param def
	 *            ScrQueueEntryPartDef
	 */
	public void addQueueEntryPartDef(ScrQueueEntryPartDef def) {
		if (null == mScrQueueEntryPartDefList) {
			mScrQueueEntryPartDefList = new ArrayList();
		}
		mScrQueueEntryPartDefList.add(def);
	}

	/**
	 * Constructor
	 */
	public CommandScrHoldQueueEntryPart() {
	}

	@Override
	public boolean parse(JDFMessage msg) {
		JDFCommand cmd = new JDFCommand(msg);
		setFamily(JMFUtility.getFamilyCommand());
		setID(cmd.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":"+ TYPE_HOLDQUEUEENTRYPART);

		// Children are matched by element name plus namespace URI, not by a prefixed tag name.
		vElement holdQueueEntryPartDefs = cmd.GetChildElementVector(
				ScrQueueEntryPartDef.getElementName(), 
				ScrQueueEntryPartDef.getNamespaceURI()
				);

		int queues = (null == holdQueueEntryPartDefs) ? 0 : holdQueueEntryPartDefs.size();
		for (int i = 0; i < queues; i++) {
			ScrQueueEntryPartDef def = new ScrQueueEntryPartDef();
			// A def that fails to parse is skipped rather than ending parse. With three children
			// of which one fails, two are kept and the command is valid; if all fail, the list
			// stays empty or null and parse returns false.
			if (def.parse(new KElement(holdQueueEntryPartDefs.Item(i)))) {
				addQueueEntryPartDef(def);
			}
		}

		// The list is never cleared, so parsing again appends to defs already held.
		return isValid();
	}

	@Override
	public boolean build(JDFJMF jdf) {
		if (!isValid()) {
			return false;
		}

		JDFCommand cmd = jdf.AppendCommand();
		cmd.init();
		String id = getID();
		if (null != id) {
			cmd.SetID(id);
		}
		cmd.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_HOLDQUEUEENTRYPART);
		int len = (null == mScrQueueEntryPartDefList) ? 0 : mScrQueueEntryPartDefList.size();
		for (int i = 0; i < len; i++) {
			// A def that fails to build stops the loop, leaving the appended command partly filled
			// in jdf.
			if (!((ScrQueueEntryPartDef) mScrQueueEntryPartDefList.get(i)).build(cmd)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean isValid() {
		// An empty but created list counts as invalid, the same as a null list.
		return (null != mScrQueueEntryPartDefList)
				&& (0 < mScrQueueEntryPartDefList.size());
	}

	@Override
	public Response makeResponse() {
		ResponseScrHoldQueueEntryPart res = new ResponseScrHoldQueueEntryPart();
		res.setRefID(getID());
		return res;
	}
}
