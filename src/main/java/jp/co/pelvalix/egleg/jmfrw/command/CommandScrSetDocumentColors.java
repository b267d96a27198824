package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrSetDocumentColorsParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrSetDocumentColors;

/**
 * The class that inherits the JMF Command class.<BR>
 * This class provides the functions to analyze and build the SetDocumentColors Command.<BR>
 * 
 */
public class CommandScrSetDocumentColors extends Command {
    // ************************************
    // * Members
    // ************************************
    /**
     * The member variable to keep type name of this command(static)
     */
    private static final String TYPE_SETDOCUMENTCOLORS = "SetDocumentColors"; //$NON-NLS-1$

    /**
     * Variable to keep command parameters
     */
    private ScrSetDocumentColorsParams mScrSetDocumentColorsParams = null;

    // ************************************
    // * GetterSetter
    // ************************************
    /**
     * Method to get command parameters
     * 
     * @return command parameters (ref. jp.co.pelvalix.egleg.jmfrw.part.ScrSetDocumentColorsParams)
     */
    public ScrSetDocumentColorsParams getScrSetDocumentColorsParamy() {
        // The getter and setter names differ in spelling from the field name; callers must use
        // them exactly as they stand.
        return mScrSetDocumentColorsParams;
    }

    /**
     * Method to set command parameters
     * 
     * @param scrSetDocumentColorsParams command parameters (ref. jp.co.pelvalix.egleg.jmfrw.part.ScrSetDocumentColorsParams)
     */
    public void setScrSetDocumentColorsParam(ScrSetDocumentColorsParams scrSetDocumentColorsParams) {
        this.mScrSetDocumentColorsParams = scrSetDocumentColorsParams;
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
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SETDOCUMENTCOLORS); //$NON-NLS-1$

        mScrSetDocumentColorsParams = new ScrSetDocumentColorsParams();
        // A failed parse leaves the new, unfilled parameter object in the field, so a later build
        // would still try to write it.
        if (!mScrSetDocumentColorsParams.parse(jdfCommand
                .GetElement(ScrSetDocumentColorsParams.getElementName(),
                            ScrSetDocumentColorsParams.getNamespaceURI()))) {
            return false;
        }
        // Always true here, because the field was assigned before the parse.
        return isValid();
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
        jdfCommand.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SETDOCUMENTCOLORS); //$NON-NLS-1$

        // Set the command parameters
        return mScrSetDocumentColorsParams.build(jdfCommand);
    }

    /*
     * (non-Javadoc)
     * 
     * @see jp.co.pelvalix.egleg.jmfrw.command.Command#isValid()
     */
    @Override
    public boolean isValid() {
        if (null == mScrSetDocumentColorsParams) {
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
        ResponseScrSetDocumentColors response = new ResponseScrSetDocumentColors();

        // Set the refID
        response.setRefID(this.getID());

        return response;
    }
}
