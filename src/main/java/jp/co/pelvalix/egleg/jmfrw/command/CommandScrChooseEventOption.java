package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventEntry;
import jp.co.pelvalix.egleg.jmfrw.part.ScrOption;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrChooseEventOption;

/**
 * Class for ChooseEventOption
 * 
 */
public class CommandScrChooseEventOption extends Command {
	/**
	 * Type of this command
	 */
	private static final String TYPE_CHOOSEEVENTOPTION = "ChooseEventOption";

	/**
	 * ScrEventEntry
	 */
	private ScrEventEntry mScrEventEntry;

	/**
	 * ScrOption
	 */
	private ScrOption mScrOption;

	/**
	 * Constructor
	 */
	public CommandScrChooseEventOption() {
	}

	/**
	 * Get mScrEventEntry
	 * 
	 * @return mScrEventEntry
	 */
	public ScrEventEntry getScrEventEntry() {
		return mScrEventEntry;
	}

	/**
	 * set mScrEventEntry
	 * 
	 * @param eventEntry
	 */
	public void setScrEventEntry(ScrEventEntry eventEntry) {
		mScrEventEntry = eventEntry;
	}

	/**
	 * Get mScrOption
	 * 
	 * @return mScrOption
	 */
	public ScrOption getScrOption() {
		return mScrOption;
	}

	/**
	 * set mScrOption
	 * 
	 * @param option
	 */
	public void setScrOption(ScrOption option) {
		mScrOption = option;
	}

	/**
	 * Parse XML Element ChooseEventOption included in JDFMessage
	 * @param msg JDFMessage
	 * @return Result of Parse
	 */
	@Override
	public boolean parse(JDFMessage msg) {
		JDFCommand cmd = new JDFCommand(msg);
		setFamily(JMFUtility.getFamilyCommand());
		setID(cmd.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":"+ TYPE_CHOOSEEVENTOPTION);

		// The event entry is parsed first; if it fails, the option is never parsed and stays as it
		// was before this call.
		mScrEventEntry = new ScrEventEntry();
		if (!mScrEventEntry.parse(cmd.GetElement(
				ScrEventEntry.getElementName(),
				ScrEventEntry.getNamespaceURI())
				)) {
			return false;
		}

		// A new option replaces any earlier one, so calling parse again on the same object
		// discards previously set values.
		mScrOption = new ScrOption();
		if (!mScrOption.parse(cmd.GetElement(
				ScrOption.getElementName(),
				ScrOption.getNamespaceURI())
				)) {
			return false;
		}

		return isValid();
	}

	/**
	 * Build XML Element ChooseEventOption to JDFMessage
	 * @param jdf JDFJMF
	 * @return true if build succeeded
	 */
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
		cmd.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CHOOSEEVENTOPTION);
		// Build order sets the child order: the event entry is written before the option.
		if(!mScrEventEntry.build(cmd)){
			return false;
		}
		// If the option fails here, the command already holds the event entry, because nothing is
		// removed on failure.
		if(!mScrOption.build(cmd)){
			return false;
		}

		return true;
	}

	/**
	 * @return true if this command is valid
	 */
	@Override
	public boolean isValid() {
		// Both parts are required, so build refuses a command where either setter left null.
		return null != mScrEventEntry && null != mScrOption;
	}

	/**
	 * Make ResponseChooseEventOption to this Session
	 * @return ResponseChooseEventOption
	 */
	@Override
	public Response makeResponse() {
		ResponseScrChooseEventOption res = new ResponseScrChooseEventOption();
		res.setRefID(getID());
		return res;
	}

}
