package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRedoTaskCmdParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRedoTaskStatus;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrRedoTask;

/**
 * The class that inherits the JMF Command class.<BR>
 * This class provides the functions to analyze and build the RedoTask Command.<BR>
 * 
 */
public class CommandScrRedoTask extends Command {
    // ************************************
    // * Members
    // ************************************
    /**
     * The member variable to keep type name of this command(static)
     */
    private static final String TYPE_REDOTASK = "RedoTask"; //$NON-NLS-1$

    /**
     * Variable to keep command parameters
     */
    private ScrRedoTaskCmdParams mScrRedoTaskCmdParams = null;

    // ************************************
    // * GetterSetter
    // ************************************
    /**
     * Method to get command parameters
     * 
     * @return command parameters
     * (ref. jp.co.pelvalix.egleg.jmfrw.part.ScrRedoTaskCmdParams)
     */
    public ScrRedoTaskCmdParams getScrRedoTaskCmdParams() {
        return mScrRedoTaskCmdParams;
    }

    /**
     * Method to set command parameters
     * 
     * @param scrRedoTaskParams command parameters
     * (ref. jp.co.pelvalix.egleg.jmfrw.part.ScrRedoTaskCmdParams)
     */
    public void setScrRedoTaskCmdParams(ScrRedoTaskCmdParams scrRedoTaskParams) {
        this.mScrRedoTaskCmdParams = scrRedoTaskParams;
    }

    // ************************************
    // * Method
    // ************************************
    /*
     * (non-Javadoc)
     * 
     * @see
     * jp.co.pelvalix.egleg.jmfrw.command.Command#parse(com.heidelberg.JDFLib.jmf.JDFMessage)
     */
    @Override
    public boolean parse(JDFMessage message) {
        JDFCommand jdfCommand = new JDFCommand(message);

        // Set the family of command
        setFamily(JMFUtility.getFamilyCommand());
        // Set the command message ID
        setID(jdfCommand.GetID());
        // Set the type of the command message
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_REDOTASK); //$NON-NLS-1$

        // Unlike the other commands, parse never calls isValid, so success depends only on the
        // parameter parse.
        mScrRedoTaskCmdParams = new ScrRedoTaskCmdParams();
        if (!mScrRedoTaskCmdParams.parse(jdfCommand.GetElement(ScrRedoTaskCmdParams
                .getElementName(), ScrRedoTaskCmdParams.getNamespaceURI()))) {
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
        jdfCommand.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_REDOTASK); //$NON-NLS-1$

        // Set the command parameters
        return mScrRedoTaskCmdParams.build(jdfCommand);
    }

    /*
     * (non-Javadoc)
     * 
     * @see jp.co.pelvalix.egleg.jmfrw.command.Command#isValid()
     */
    @Override
    public boolean isValid() {
        if (null == mScrRedoTaskCmdParams) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jp.co.pelvalix.egleg.jmfrw.command.Command#makeResponse()
     */
    @Override
    public Response makeResponse() {
        // Create the response object
        ScrRedoTaskStatus status = new ScrRedoTaskStatus();
        // This dereferences the parameters without a check, so calling it before parse or a setter
        // throws NullPointerException.
        status.setQueueEntryID(mScrRedoTaskCmdParams.getQueueEntryID());
        // The task ID of the command is reported back as the original task ID in the status.
        status.setOriginalTaskID((mScrRedoTaskCmdParams.getTaskID()));
        status.setProcessType(mScrRedoTaskCmdParams.getProcessType());

        ResponseScrRedoTask response = new ResponseScrRedoTask();

        // Set the refID
        response.setRefID(this.getID());
        response.setScrRedoTaskStatus(status);

        return response;
    }
}
