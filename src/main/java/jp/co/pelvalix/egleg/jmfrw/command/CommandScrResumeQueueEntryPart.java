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
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrResumeQueueEntryPart;

/**
 * The class that inherits the JMF Command class.<BR>
 * This class provides the functions to analyze and build the ResumeQueueEntryPart Command.<BR>
 * 
 */
public class CommandScrResumeQueueEntryPart extends Command {
    // ************************************
    // * Members
    // ************************************
    /**
     * The member variable to keep type name of this command(static)
     */
    private static final String TYPE_RESUMEQUEUEENTRYPART = "ResumeQueueEntryPart"; //$NON-NLS-1$

    /**
     * Variable to keep command parameters
     */
    private List mScrQueueEntryPartDefList = null;

    // ************************************
    // * GetterSetter
    // ************************************
    /**
     * Method to get command parameters
     * 
     * @return command parameters (ref. jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryPartDef)
     */
    public ScrQueueEntryPartDef[] getQueueEntryPartDefs() {
        // Returns null, not an empty array, when no definition was ever added.
        return null == mScrQueueEntryPartDefList
                ? null
                : (ScrQueueEntryPartDef[])
                    mScrQueueEntryPartDefList.toArray(new ScrQueueEntryPartDef[0]);
    }

    /**
     * Method to add command parameters
     * 
     * @param scrQueueEntryPartDef command parameters
     * (ref. jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryPartDef)
     */
    public void addQueueEntryPartDef(ScrQueueEntryPartDef scrQueueEntryPartDef) {
        // The list is created lazily, so it stays null until the first add; isValid treats that
        // the same as an empty list.
        if (null == mScrQueueEntryPartDefList) {
            mScrQueueEntryPartDefList = new ArrayList();
        }

        // Null and duplicate entries are accepted as given.
        mScrQueueEntryPartDefList.add(scrQueueEntryPartDef);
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
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_RESUMEQUEUEENTRYPART); //$NON-NLS-1$

        // Get the command parameters of vector (ScrQueueEntryPartDef)
        vElement elements = jdfCommand.GetChildElementVector(ScrQueueEntryPartDef.
                getElementName(), ScrQueueEntryPartDef.getNamespaceURI());
        // A missing vector counts as zero elements, so the loop is skipped.
        for (int i = 0, max = (null == elements ? 0 : elements.size()); i < max; i++) {
            ScrQueueEntryPartDef param = new ScrQueueEntryPartDef();

            // An element that fails to parse is dropped and the rest are kept, so the command
            // succeeds if at least one definition parses.
            if (param.parse(new KElement(elements.Item(i)))) {
                addQueueEntryPartDef(param);
            }
            // No treatment in case of failure
        }

        // Entries from an earlier parse are not cleared, so parsing twice on one instance
        // accumulates definitions.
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
        jdfCommand.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_RESUMEQUEUEENTRYPART); //$NON-NLS-1$

        // Set the command parameters of vector (ScrQueueEntryPartDef)
        for (int i = 0, max = (null == mScrQueueEntryPartDefList
                                      ? 0 : mScrQueueEntryPartDefList.size()); i < max; i++) {

            // Definitions are written in list order; the first failure stops the loop and leaves
            // the earlier ones already in the command.
            if (!((ScrQueueEntryPartDef) mScrQueueEntryPartDefList.get(i)).build(jdfCommand)) {
                return false;
            }
        }

        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jp.co.pelvalix.egleg.jmfrw.command.Command#isValid()
     */
    @Override
    public boolean isValid() {
        if (null == mScrQueueEntryPartDefList) {
            return false;
        }
        // An empty list is invalid, so a command where every element failed to parse is rejected.
        if (0 >= mScrQueueEntryPartDefList.size()) {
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
        ResponseScrResumeQueueEntryPart response = new ResponseScrResumeQueueEntryPart();

        // Set the refID
        response.setRefID(this.getID());

        return response;
    }
}
