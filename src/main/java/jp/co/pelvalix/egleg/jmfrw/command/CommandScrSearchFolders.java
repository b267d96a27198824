package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrConditionParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrSearchFolders;

/**
 * The class that inherits the JMF Command class.<BR>
 * This class provides the functions to analyze and build the SearchFolders Command.<BR>
 * 
 */
public class CommandScrSearchFolders extends Command {
    // ************************************
    // * Variable
    // ************************************
    /**
     * The member variable to keep type name of this command(static)
     */
    private static final String TYPE_SEARCHFOLDERS = "SearchFolders"; //$NON-NLS-1$

    /**
     * Variable to keep condition parameter
     */
    private ScrConditionParams mScrConditionParams = null;

    // ************************************
    // * Getter/Setter
    // ************************************
    public ScrConditionParams getScrConditionParams() {
        return mScrConditionParams;
    }

    public void setScrConditionParams(ScrConditionParams scrConditionParams) {
        this.mScrConditionParams = scrConditionParams;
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
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SEARCHFOLDERS); //$NON-NLS-1$

        // Build Condition parameters to parse
        mScrConditionParams = new ScrConditionParams();
        // Here the lookup name carries the namespace prefix as well as the URI, unlike the other
        // commands, which pass the plain element name.
        KElement element = jdfCommand.GetElement(JMFUtility.
                                                 getScrNamespacePrefix() + ":" //$NON-NLS-1$
                                                 + ScrConditionParams.getElementName(),
                                                 ScrConditionParams.getNamespaceURI());

        // The parse result is returned directly without isValid; the field is already non-null
        // here.
        return mScrConditionParams.parse(element);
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
        jdfCommand.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SEARCHFOLDERS); //$NON-NLS-1$

        // Building the condition parameters is the last step, so a false result leaves the
        // appended command without them.
        return mScrConditionParams.build(jdfCommand);
    }

    /*
     * (non-Javadoc)
     * 
     * @see jp.co.pelvalix.egleg.jmfrw.command.Command#isValid()
     */
    @Override
    public boolean isValid() {
        if (null == mScrConditionParams) {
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
        ResponseScrSearchFolders response = new ResponseScrSearchFolders();
        // Set the refID
        response.setRefID(this.getID());

        return response;
    }
}
