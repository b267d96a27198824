package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrReplaceDocumentCmdParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrReplaceDocumentStatus;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrReplaceDocument;

/**
 * The class that inherits the JMF Command class.<BR>
 * This class provides the functions to analyze and build the ReplaceDocument Command.<BR>
 * 
 */
public class CommandScrReplaceDocument extends Command {
    // ************************************
    // * Members
    // ************************************
    /**
     * The member variable to keep type name of this command(static)
     */
    private static final String TYPE_REPLACEDOCUMENT = "ReplaceDocument"; //$NON-NLS-1$

    /**
     * Variable to keep command parameters
     */
    private ScrReplaceDocumentCmdParams mScrReplaceDocumentCmdParams = null;

    // ************************************
    // * GetterSetter
    // ************************************
    /**
     * Method to get command parameters
     * 
     * @return command parameters
     * (ref. jp.co.pelvalix.egleg.jmfrw.part.ScrReplaceDocumentCmdParams)
     */
    public ScrReplaceDocumentCmdParams getScrReplaceDocumentCmdParams() {
        return mScrReplaceDocumentCmdParams;
    }

    /**
     * Method to set command parameters
     * 
     * @param params command parameters
     * (ref. jp.co.pelvalix.egleg.jmfrw.part.ScrReplaceDocumentCmdParams)
     */
    public void setScrReplaceDocumentCmdParams(ScrReplaceDocumentCmdParams params) {
        this.mScrReplaceDocumentCmdParams = params;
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
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_REPLACEDOCUMENT); //$NON-NLS-1$

        // parse does not call isValid; it succeeds exactly when the parameter parse does.
        mScrReplaceDocumentCmdParams = new ScrReplaceDocumentCmdParams();
        if (!mScrReplaceDocumentCmdParams.parse(jdfCommand
                .GetElement(ScrReplaceDocumentCmdParams.getElementName(),
                            ScrReplaceDocumentCmdParams.getNamespaceURI()))) {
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
        jdfCommand.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_REPLACEDOCUMENT); //$NON-NLS-1$

        // Set the command parameters
        return mScrReplaceDocumentCmdParams.build(jdfCommand);
    }

    /*
     * (non-Javadoc)
     * 
     * @see jp.co.pelvalix.egleg.jmfrw.command.Command#isValid()
     */
    @Override
    public boolean isValid() {
        if (null == mScrReplaceDocumentCmdParams) {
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
        ScrReplaceDocumentStatus status = new ScrReplaceDocumentStatus();
        // The parameters are read without a null check, so this requires a prior parse or setter
        // call.
        status.setQueueEntryID(mScrReplaceDocumentCmdParams.getQueueEntryID());
        status.setReplaceOrder(mScrReplaceDocumentCmdParams.getReplaceOrder());

        // Create the response object
        ResponseScrReplaceDocument response = new ResponseScrReplaceDocument();

        // Set the refID
        response.setRefID(this.getID());
        response.setScrReplaceDocumentStatus(status);

        return response;
    }
}
