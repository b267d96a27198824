/*
 * Reads and writes a ClearErrorEvents command that holds any number of ScrEventDef parts, kept in
 * a list created on first add. parse sets family, ID and the prefixed type, then parses each
 * matching child into a new ScrEventDef and appends it. build appends a command to a JDFJMF and
 * writes each stored def into it in list order. makeResponse returns a response whose refID is
 * this command's ID.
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
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventDef;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrClearErrorEvents;

/**
 * Class for ClearErrorEvents.
 */
public class CommandScrClearErrorEvents extends Command {
	/**
	 * Type of this command
	 */
	private static final String TYPE_CLEARERROREVENTS = "ClearErrorEvents";

	/**
	 * List of ScrEventDef
	 */
	private List mScrEventDefs;

	/**
	 * Get mScrEventDef
	 * 
	 * @return mScrEventDef
	 */
	public ScrEventDef[] getScrEventDef() {
		// Returns null, not an empty array, until the first def is added; after that it returns a
		// new array in insertion order.
		return (null == mScrEventDefs) ? null : (ScrEventDef[]) mScrEventDefs
				.toArray(new ScrEventDef[0]);
	}

	/**
	 * Add mScrEventDef
	 * 
	 * @param def
	 *            ScrEventDef
	 */
	public void addScrEventDef(ScrEventDef def) {
		if (null == mScrEventDefs) {
			mScrEventDefs = new ArrayList();
		}
		mScrEventDefs.add(def);
	}

	/**
	 * Constructor.
	 */
	public CommandScrClearErrorEvents() {
	}

	@Override
	public boolean parse(JDFMessage msg) {
		JDFCommand cmd = new JDFCommand(msg);
		setFamily(JMFUtility.getFamilyCommand());
		setID(cmd.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":"+ TYPE_CLEARERROREVENTS);

		// Children are looked up by the prefixed tag name, that is the scr prefix, a colon and the
		// element name.
		vElement eventDefs = cmd.GetChildElementVector(
				JMFUtility.getScrNamespacePrefix()+":"+ScrEventDef.getElementName());

		int queues = (null == eventDefs) ? 0 : eventDefs.size();
		for (int i = 0; i < queues; i++) {
			ScrEventDef def = new ScrEventDef();
			// One def that fails to parse ends the whole parse with false, but defs added before
			// it stay in the list; the list is never cleared, so a second parse appends to what is
			// already held.
			if (!def.parse(new KElement(eventDefs.Item(i)))) {
				return false;
			}
			addScrEventDef(def);
		}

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
		cmd.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CLEARERROREVENTS);
		int len = (null == mScrEventDefs) ? 0 : mScrEventDefs.size();
		for (int i = 0; i < len; i++) {
			if (!((ScrEventDef) mScrEventDefs.get(i)).build(cmd)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean isValid() {
		// No def is required, so a command with zero defs still builds as a bare typed command.
		return true;
	}

	@Override
	public Response makeResponse() {
		ResponseScrClearErrorEvents res = new ResponseScrClearErrorEvents();
		res.setRefID(getID());
		return res;
	}
}
