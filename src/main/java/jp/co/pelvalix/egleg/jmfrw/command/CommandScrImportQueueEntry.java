package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrImportQueueEntryParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrImportQueueEntry;

/**
 * The class that inherits the JMF Command class.<BR>
 * This class provides the functions to analyze and build the ImportQueueEntry Command.<BR>
 * 
 */
public class CommandScrImportQueueEntry extends Command {
	// ************************************
	// * Members
	// ************************************
	/**
	 * The member variable to keep type name of this command(static)
	 */
	private static final String TYPE_IMPORTQUEUEENTRY = "ImportQueueEntry"; //$NON-NLS-1$

	/**
	 * Variable to keep command parameters
	 */
	private ScrImportQueueEntryParams mScrImportQueueEntryParams = null;

	// ************************************
	// * GetterSetter
	// ************************************
	/**
	 * Method to get command parameters
	 * 
	 * @return command parameters (ref. jp.co.pelvalix.egleg.jmfrw.part.ScrImportQueueEntryParams)
	 */
	public ScrImportQueueEntryParams getScrImportQueueEntryParams() {
		return mScrImportQueueEntryParams;
	}

	/**
	 * Method to set command parameters
	 * 
	 * @param scrImportQueueEntryParams command parameters (ref. jp.co.pelvalix.egleg.jmfrw.part.ScrImportQueueEntryParams)
	 */
	public void setScrImportQueueEntryParams(ScrImportQueueEntryParams scrImportQueueEntryParams) {
		this.mScrImportQueueEntryParams = scrImportQueueEntryParams;
	}

	// ************************************
	// * Method
	// ************************************
	/*
	 * (non-Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.command.Command#parse(com.heidelberg.JDFLib.jmf.JDFMessage)
	 */
	@Override
	public boolean parse(JDFMessage message) {
		JDFCommand jdfCommand = new JDFCommand(message);

		// Set the family of command
		setFamily(JMFUtility.getFamilyCommand());
		// Set the command message ID
		setID(jdfCommand.GetID());
		// Set the type of the command message
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_IMPORTQUEUEENTRY); //$NON-NLS-1$

		// The parameter object is replaced before parsing, so a failed parse still leaves a
		// non-null holder and isValid alone cannot tell a failed parse from a good one.
		mScrImportQueueEntryParams = new ScrImportQueueEntryParams();
		if (!mScrImportQueueEntryParams.parse(jdfCommand.GetElement(ScrImportQueueEntryParams.getElementName(), ScrImportQueueEntryParams.getNamespaceURI()))) {
			return false;
		}
		// Once the parameter object has been created this check always passes; it only matters if
		// the creation step above is removed or reordered.
		if (!isValid()) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.command.Command#build(com.heidelberg.JDFLib.pool.JDFJMF)
	 */
	@Override
	public boolean build(JDFJMF jdfjmf) {
		// Without parameters nothing is appended to the JMF, so a false return leaves the message
		// untouched.
		if (!isValid()) {
			return false;
		}

		// The command element is appended before the parameters are built, so a false return from
		// the parameter build leaves a partly filled command in the JMF.
		JDFCommand jdfCommand = jdfjmf.AppendCommand();
		// Initialize the JDFMessage
		jdfCommand.init();

		// Set the command message ID
		String id = getID();
		// A missing ID is left unset instead of being written as an empty attribute.
		if (null != id) {
			jdfCommand.SetID(id);
		}

		// Set the type of the command message
		jdfCommand.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_IMPORTQUEUEENTRY); //$NON-NLS-1$

		// Set the command parameters
		return mScrImportQueueEntryParams.build(jdfCommand);
	}

	@Override
	public boolean isValid() {
		if (null == mScrImportQueueEntryParams) {
			return false;
		}
		return true;
	}

	/**
	 * The response carries only the reference ID and no parameters.
	 */
	@Override
	public Response makeResponse() {
		// Create the response object
		ResponseScrImportQueueEntry response = new ResponseScrImportQueueEntry();

		// Set the refID
		response.setRefID(this.getID());

		return response;
	}
}
