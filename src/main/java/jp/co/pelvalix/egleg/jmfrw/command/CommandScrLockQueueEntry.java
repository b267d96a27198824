package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.part.ScrLockKey;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrLockQueueEntry;

/**
 * The class that inherits the JMF Command class.<BR>
 * This class provides the functions to analyze and build the LockQueueEntry Command.<BR>
 * 
 */
public class CommandScrLockQueueEntry extends Command {
	// ************************************
	// * Members
	// ************************************
	/**
	 * The member variable to keep type name of this command(static)
	 */
	private static final String TYPE_LOCKQUEUEENTRY = "LockQueueEntry"; //$NON-NLS-1$

	/**
	 * Variable to keep command parameters
	 */
	private QueueEntryDef mQueueEntryDef = null;

	/**
	 * Variable to keep command parameters
	 */
	private ScrLockKey mScrLockKey = null;

	// ************************************
	// * GetterSetter
	// ************************************
	/**
	 * Method to get command parameters
	 * 
	 * @return command parameters (ref. jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef)
	 */
	public QueueEntryDef getQueueEntryDef() {
		return mQueueEntryDef;
	}

	/**
	 * Method to set command parameters
	 * 
	 * @param queueEntryDef command parameters (ref. jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef)
	 */
	public void setQueueEntryDef(QueueEntryDef queueEntryDef) {
		this.mQueueEntryDef = queueEntryDef;
	}

	/**
	 * Method to get command parameters
	 * 
	 * @return command parameters (ref. jp.co.pelvalix.egleg.jmfrw.part.ScrLockKey)
	 */
	public ScrLockKey getScrLockKey() {
		return mScrLockKey;
	}

	/**
	 * Method to set command parameters
	 * 
	 * @param scrLockKey command parameters (ref. jp.co.pelvalix.egleg.jmfrw.part.ScrLockKey)
	 */
	public void setScrLockKey(ScrLockKey scrLockKey) {
		this.mScrLockKey = scrLockKey;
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
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_LOCKQUEUEENTRY); //$NON-NLS-1$

		mQueueEntryDef = new QueueEntryDef();
		// The entry definition is looked up by element name only, unlike the lock key, which is
		// also qualified by namespace URI.
		if (!mQueueEntryDef.parse(jdfCommand.GetElement(QueueEntryDef.getElementName()))) {
			return false;
		}

		// This is reached only after the entry definition parsed, so a failure there leaves the
		// lock key from an earlier parse in place.
		mScrLockKey = new ScrLockKey();
		// No isValid check follows; both fields are non-null here whenever this point is reached.
		return mScrLockKey.parse(jdfCommand.GetElement(ScrLockKey.getElementName(), ScrLockKey.getNamespaceURI()));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.command.Command#build(com.heidelberg.JDFLib.pool.JDFJMF)
	 */
	@Override
	public boolean build(JDFJMF jdfjmf) {
		if (!isValid()) {
			return false;
		}

		JDFCommand jdfCommand = jdfjmf.AppendCommand();
		// Initialize the JDFMessage
		jdfCommand.init();

		// Set the command message ID
		String id = getID();
		if (null != id) {
			jdfCommand.SetID(id);
		}

		// Set the type of the command message
		jdfCommand.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_LOCKQUEUEENTRY); //$NON-NLS-1$

		// The entry definition is written before the lock key, which fixes the child order in the
		// output; a failure here leaves the command appended without a lock key.
		if (!mQueueEntryDef.build(jdfCommand)) {
			return false;
		}

		return mScrLockKey.build(jdfCommand);
	}

	@Override
	public boolean isValid() {
		if (null == mQueueEntryDef) {
			return false;
		}
		if (null == mScrLockKey) {
			return false;
		}
		return true;
	}

	@Override
	public Response makeResponse() {
		// The response gets a new, empty queue, not one built from the parsed entry definition.
		Queue queue = new Queue();
		// Create the response object
		ResponseScrLockQueueEntry response = new ResponseScrLockQueueEntry();

		// Set the refID
		response.setRefID(this.getID());
		// Set the queue
		response.setQueue(queue);

		return response;
	}
}
