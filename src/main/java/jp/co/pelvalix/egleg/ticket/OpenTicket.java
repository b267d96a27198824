/*
 * Turns a parsed JDF root into one or more TicketProcess plugins registered on the TicketRoot. The
 * root's type decides the path. An Imposition root first has its Layout, LayoutLink, input
 * RunListLink and matching RunList elements gathered into this object's fields, then loads one
 * plugin from the root. A Product root loads one plugin per child node, and any other type loads
 * one plugin for the root itself. Each plugin is given the ServerInfoAccessor before
 * loadParamsSuper runs, and it is added to the TicketRoot only when that call returns true.
 */
package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourceLinkPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.util.List;
import java.util.Vector;

import jp.co.pelvalix.egleg.coreutil.ServerInfoAccessor;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfProcess;

/**
 * OpenTicket Class.<br>
 *
 */
public class OpenTicket {
    /** childJDF.*/
    private JDFNode childJDF_;

    /** jdfResourcePool.*/
    private JDFResourcePool jdfResourcePool_;

    /** jdfResourceLinkPools.*/
    private JDFResourceLinkPool jdfResourceLinkPool_;

    /** jdfElement.*/
    private KElement jdfElement;

    /** jdfRunList.*/
    private KElement jdfRunList_;

    /** jdfRunListLink.*/
    private KElement jdfRunListLink_;

    /** jdfLayout.*/
    private KElement jdfLayout_;

    /** jdfLayout.*/
    private KElement jdfLayoutLink_;

    /** run list error flag.*/
    private boolean marksDocumentErrFG = false;

    /** layout vector.*/
    private Vector jdfLayouts_ = new Vector();

    /** layout link vector.*/
    private Vector jdfLayoutLinks_ = new Vector();

    /** runlist vector.*/
    private Vector jdfRunLists_ = new Vector();

    /** runlistlink vector.*/
    private Vector jdfRunListLinks_ = new Vector();

    /** process.*/
    private TicketProcess process_;

    /** scr subtype.*/
    private static final String SCR_SUBTYPE = "scr:SubType";

    /** type imposition.*/
    private static final String TYPE_IMPOSITION = "Imposition";

    /** type product.*/
    private static final String TYPE_PRODUCT = "Product";

    /**
     * constructor.
     */
    public OpenTicket() {
    }

    /**
     * turnExJdfLib.<br>
     *
     * @param jdfRoot     JDFRoot
     * @param root       Ticketroot
     * @param jdfProcess JdfProcess
     * @param access     ServerInfoAccesor
     */
    public void turnExJdfLib(JDFRoot jdfRoot, TicketRoot root, JdfProcess jdfProcess, ServerInfoAccessor access) {
        boolean check = false;
        String st = jdfRoot.GetType();
        List jdfnode = jdfRoot.GetvJDFNode();

        // Type matching ignores case, so "imposition" also takes this branch.
        if (st.equalsIgnoreCase(TYPE_IMPOSITION)) {
            jdfResourcePool_ = jdfRoot.GetResourcePool();
            jdfResourceLinkPool_ = jdfRoot.GetResourceLinkPool();
            // _depositPreps reads both pools through the fields, so they must be assigned before
            // it is called.
            _depositPreps();
            process_ = root.getExPlugin(st);
            // Setting the accessor before loadParamsSuper makes it available while the plugin
            // loads.
            process_.setServerInfoAccessor(access);
            check = process_.loadParamsSuper(jdfRoot, jdfProcess);
            if (check) {
                root.addTicketProcess(process_);
            }
        } else if (st.equalsIgnoreCase(TYPE_PRODUCT)) {
            int len = jdfnode.size();
            // The bound len - 1 leaves out the last node of the list, and a list of zero or one
            // node loads no plugin at all.
            for (int i = 0; i < len - 1; i++) {
                childJDF_ = (JDFNode) jdfnode.get(i);
                // The plugin key is the child's type joined directly to its scr:SubType value,
                // with no separator between them.
                process_ = root.getExPlugin(childJDF_.GetType() + childJDF_.GetAttribute(SCR_SUBTYPE));
                process_.setServerInfoAccessor(access);
                check = process_.loadParamsSuper(childJDF_, jdfProcess);
                if (check) {
                     root.addTicketProcess(process_);
                }
            }
        } else {
            process_ = root.getExPlugin(st);
            process_.setServerInfoAccessor(access);
            check = process_.loadParamsSuper(jdfRoot, jdfProcess);
            if (check) {
                root.addTicketProcess(process_);
            }
        }
    }

    /**
     * depositPreps.<br>
     *
     */
    private void _depositPreps() {
        // Layouts are read from index 0 upward, and the scan stops at the first index for which
        // GetResource returns null.
        for (int i = 0; i < jdfResourcePool_.NumChildElements(); i++) {
            if (jdfResourcePool_.GetResource("Layout", i) != null) {
                jdfLayout_ = jdfResourcePool_.GetResource("Layout", i);
                // These vectors live on the instance and are not cleared here, so a second call
                // appends to the earlier results.
                jdfLayouts_.addElement(jdfLayout_);
            } else  {
                break;
            }
        }
        // Unlike the Layout scan, this loop does not stop early; it tries every index up to the
        // link pool's child count.
        for (int i = 0; i < jdfResourceLinkPool_.NumChildElements(); i++) {
            if (jdfResourceLinkPool_.GetElement("LayoutLink", "", i) != null) {
                jdfLayoutLink_ = jdfResourceLinkPool_.GetElement("LayoutLink", "", i);
                jdfLayoutLinks_.addElement(jdfLayoutLink_);
            }
        }
        boolean checkmarks = false;
        boolean checkdoc = false;
        // Only links whose Usage is Input, in any case, are kept, and their ProcessUsage is
        // checked for Marks or Document.
        for (int i = 0; i < jdfResourceLinkPool_.NumChildElements(); i++) {
            if (jdfResourceLinkPool_.GetElement("RunListLink", "", i) != null) {
                if (jdfResourceLinkPool_.GetElement("RunListLink", "", i).GetAttribute("Usage").equalsIgnoreCase("Input")) {
                    jdfRunListLink_ = jdfResourceLinkPool_.GetElement("RunListLink", "", i);

                    if (jdfRunListLink_.GetAttribute("ProcessUsage").equalsIgnoreCase("Marks")) {
                        checkmarks = true;
                    } else  if (jdfRunListLink_.GetAttribute("ProcessUsage").equalsIgnoreCase("Document")) {
                        checkdoc = true;
                    }
                    jdfRunListLinks_.addElement(jdfRunListLink_);
                }
            }
        }
        // The flag becomes true unless both a Marks link and a Document link were seen. For
        // example, Marks alone gives true, while Marks plus Document leaves it false. Nothing here
        // sets it back to false.
        if (!(checkmarks && checkdoc)) {
            marksDocumentErrFG = true;
        }
        // A RunList is kept when its ID matches, ignoring case, the rRef of any collected input
        // link; like the Layout scan, this loop ends at the first null RunList.
        for (int i = 0; i < jdfResourcePool_.NumChildElements(); i++) {
            if (jdfResourcePool_.GetResource("RunList", i) != null) {
                jdfRunList_ = jdfResourcePool_.GetResource("RunList", i);

                for (int j = 0; j < jdfRunListLinks_.size(); j++) {
                    jdfElement = (KElement) jdfRunListLinks_.elementAt(j);
                    if (jdfRunList_.GetAttribute("ID").equalsIgnoreCase(jdfElement.GetAttribute("rRef"))) {
                        jdfRunLists_.addElement(jdfRunList_);
                        // Breaking after the first match adds each RunList at most once, even when
                        // several links point to it.
                        break;
                    }
                }
            } else {
                break;
            }
        }
    }
}
