/*
 * Reads and writes the RemoveLinkItem command in the shared Scr namespace. parse takes the ID and
 * one parameter element from a JDFMessage into mScrRemoveLinkItemCmdParam, and build appends a new
 * command to a JDFJMF, then hands the parameter object the job of writing its own children.
 * isValid gates both directions by requiring that parameter object, and makeResponse ties a
 * response to this command through its ID.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRemoveLinkItemCmdParam;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrRemoveLinkItem;

public class CommandScrRemoveLinkItem extends Command {
	// ************************************
	// * Members
	// ************************************
	private static final String TYPE_REMOVELINKITEM = "RemoveLinkItem"; //$NON-NLS-1$
	/**
	 * Stays null until parse or the setter fills it; build refuses to run while it is null.
	 */
	private ScrRemoveLinkItemCmdParam mScrRemoveLinkItemCmdParam = null;

	// ************************************
	// * GetterSetter
	// ************************************
	public ScrRemoveLinkItemCmdParam getScrRemoveLinkItemCmdParam() {
		return mScrRemoveLinkItemCmdParam;
	}
	public void setScrRemoveLinkItemCmdParam(ScrRemoveLinkItemCmdParam scrRemoveLinkItemCmdParam) {
		this.mScrRemoveLinkItemCmdParam = scrRemoveLinkItemCmdParam;
	}


	// ************************************
	// * Method
	// ************************************
	@Override
	public boolean parse(JDFMessage message) {
		JDFCommand jdfCommand = new JDFCommand(message);

		// Set the family of command
		setFamily(JMFUtility.getFamilyCommand());
		// Set the command message ID
		setID(jdfCommand.GetID());
		// Set the type of the command message
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_REMOVELINKITEM); //$NON-NLS-1$

		// The field is replaced before parsing, so a failed parse still leaves a new, partly
		// filled object here.
		mScrRemoveLinkItemCmdParam = new ScrRemoveLinkItemCmdParam();
		if (!mScrRemoveLinkItemCmdParam.parse(
				jdfCommand.GetElement(ScrRemoveLinkItemCmdParam.getElementName(),
									  ScrRemoveLinkItemCmdParam.getNamespaceURI())
				)) {
			return false;
		}
		if (!isValid()) {
			return false;	
		}
		return true;
	}

	@Override
	public boolean build(JDFJMF jdfjmf) {
		// Returning here means nothing is appended, so the JDFJMF is left unchanged.
		if (!isValid()) {
			return false;
		}

		JDFCommand jdfCommand = jdfjmf.AppendCommand();
		// Initialize the JDFMessage
		jdfCommand.init();

		// Set the command message ID
		String id = getID();
		// With no ID, the command keeps whatever ID init() left on it.
		if (null != id) {
			jdfCommand.SetID(id);
		}

		// Set the type of the command message
		jdfCommand.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_REMOVELINKITEM); //$NON-NLS-1$

		// Set the command parameters
		return mScrRemoveLinkItemCmdParam.build(jdfCommand);	
	}

	@Override
	public boolean isValid() {	
		if (null == mScrRemoveLinkItemCmdParam) {
			return false;
		}
		return true;
	}

	/**
	 * The refID is null if no ID was ever parsed or set.
	 */
	@Override
	public Response makeResponse() {
		// Create the response object
		ResponseScrRemoveLinkItem response = new ResponseScrRemoveLinkItem();

		// Set the refID
		response.setRefID(this.getID());

		return response;
	}
}
