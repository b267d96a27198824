package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.pool.JDFResourceLinkPool;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfProcess;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfResource;

/**
 * InputResource Class.<br>
 *
 */
public final class InputOutputResource {

    /**
     * constructor.
     */
    private InputOutputResource() {
        // not referenced
    }

    /**
     * setter.<br>
     *
     * @param jdfNode        JDFNode class
     * @param ticketProcess   TicketProcess class
     * @param jclass         JdfProcess class
     *
     * @return TicketProcess
     */
    public static final TicketProcess set(JDFNode jdfNode, TicketProcess ticketProcess, JdfProcess jclass) {
        // get ResourceLinkPool
        JDFResourceLinkPool rLinkPool = jdfNode.GetResourceLinkPool();
        // A node without a link pool contributes no linked resources, but the Sheet loop below
        // still runs.
        if (rLinkPool != null) {
            // loop - ResourceLinkPool
            for (int i = 0; i < rLinkPool.NumChildElements(); i++) {
                // RunListLink
                KElement rRLink = rLinkPool.GetElement("RunListLink", "", i);
                // Every link type is probed at the same index i, so one pass visits each link kind
                // in document order.
                if (rRLink != null) {
                    putRunList(rRLink, ticketProcess, jclass);
                }
                // LayoutLink
                KElement rLLink = rLinkPool.GetElement("LayoutLink", "", i);
                if (rLLink != null) {
                    putLayout(rLLink, ticketProcess, jclass);
                }
                // ColorPoolLink
                KElement rCPLink = rLinkPool.GetElement("ColorPoolLink", "", i);
                if (rCPLink != null) {
                    putColorPool(rCPLink, ticketProcess, jclass);
                }
                // SurfaceLink
                KElement rSLink = rLinkPool.GetElement("SurfaceLink", "", i);
                if (rSLink != null) {
                    putSurface(rSLink, ticketProcess, jclass);
                }
                // ColorantControlLink
                KElement rCCLink = rLinkPool.GetElement("ColorantControlLink", "", i);
                if (rCCLink != null) {
                    putColorantControl(rCCLink, ticketProcess, jclass);
                }
                // AutoSpreadParamsLink
                KElement rASPLink = rLinkPool.GetElement("scr:AutoSpreadParamsLink", "", i);
                if (rASPLink != null) {
                    putAutoSpreadParams(rASPLink, ticketProcess, jclass);
                }
                // MacroExpansionParamsLink
                KElement rMEPLink = rLinkPool.GetElement("scr:MacroExpansionParamsLink", "", i);
                if (rMEPLink != null) {
                    putMacroExpansionParams(rMEPLink, ticketProcess, jclass);
                }
            }
        }
        // for loop
        for (int j = 1; jclass.getJdfLCPSheet(j) != null; j++) {
            // LCPSheet
            JdfLCPSheet jdfLCPSheet = jclass.getJdfLCPSheet(j);
            // Sheets are always added as input resources, with their own ID copied into the sheet
            // ID.
            jdfLCPSheet.setResourceType("Sheet");
            jdfLCPSheet.setSheetID(jdfLCPSheet.getID());
            ticketProcess.addInputResource(jdfLCPSheet);
        }
        return ticketProcess;
    }

    /**
     * putRunList.<br>
     *
     * @param link           RunListLink element
     * @param ticketProcess   TicketProcess
     * @param jclass         JdfProcess
     */
    private static void putRunList(KElement link, TicketProcess ticketProcess, JdfProcess jclass) {
        // null check
        if (link == null) {
            return;
        }
        // usage - Input or Output
        String usage = getUsage(link);
        // Links whose Usage is missing or is neither Input nor Output are skipped entirely.
        if (!isInputOrOutputUsage(usage)) {
            return;
        }
        // for loop - RunList
        for (int i = 1; true; i++) {
            // get RunList
            JdfResource _jdfRunList = getResource(jclass, "RunList", i);
            if (_jdfRunList == null) {
                break;
            }
            // link check
            if (_jdfRunList.getID().equalsIgnoreCase(link.GetAttribute("rRef"))) {
                // set type - RunList
                _jdfRunList.setType("RunList");
                // set ProcessUsage
                _jdfRunList.setProcessUsage(link.GetAttribute("ProcessUsage"));
                // get Part
                KElement part = link.GetElement("Part");
                if (part != null) {
                    // Part Attribute
                    List _vStrPart = part.GetAttributeVector();
                    // Every attribute of the Part element is copied as a part key and value pair
                    // on the run list.
                    for (int j = 0; j < _vStrPart.size(); j++) {
                        _jdfRunList.setPartLink((String)_vStrPart.get(j), part.GetAttribute((String)_vStrPart.get(j)));
                    }
                }
                // put RunList
                putResource(usage, ticketProcess, _jdfRunList);
                // Only the first resource whose ID matches is added; any later duplicates are
                // ignored.
                break;
            }
        }
    }

    /**
     * putLayout.<br>
     *
     * @param link           LayoutLink element
     * @param ticketProcess   TicketProcess
     * @param jclass         JdfProcess
     */
    private static void putLayout(KElement link, TicketProcess ticketProcess, JdfProcess jclass) {
        putResource(link, ticketProcess, jclass, "Layout", "rRef", true, false, true);
    }

    /**
     * putColorPool.<br>
     *
     * @param link           ColorPoolLink element
     * @param ticketProcess   TicketProcess
     * @param jclass         JdfProcess
     */
    private static void putColorPool(KElement link, TicketProcess ticketProcess, JdfProcess jclass) {
        putResource(link, ticketProcess, jclass, "ColorPool", "rRef", true, false, false);
    }

    /**
     * putSurface.<br>
     *
     * @param link           SurfaceLink element
     * @param ticketProcess   TicketProcess
     * @param jclass         JdfProcess
     */
    private static void putSurface(KElement link, TicketProcess ticketProcess, JdfProcess jclass) {
        // Surface resources are matched on rSubRef rather than rRef.
        putResource(link, ticketProcess, jclass, "Surface", "rSubRef", true, false, false);
    }

    /**
     * putColorantControl.<br>
     *
     * @param link           ColorantControlLink element
     * @param ticketProcess   TicketProcess
     * @param jclass         JdfProcess
     */
    private static void putColorantControl(KElement link, TicketProcess ticketProcess, JdfProcess jclass) {
        putResource(link, ticketProcess, jclass, "ColorantControl", "rRef", true, false, false);
    }

    /**
     * putAutoSpreadParams.<br>
     *
     * @param link           AutoSpreadParamsLink element
     * @param ticketProcess   TicketProcess
     * @param jclass         JdfProcess
     */
    private static void putAutoSpreadParams(KElement link, TicketProcess ticketProcess, JdfProcess jclass) {
        // This is the only link type whose resource type is not set.
        putResource(link, ticketProcess, jclass, "scr:AutoSpreadParams", "rRef", false, false, false);
    }

    /**
     * putMacroExpansionParams.<br>
     *
     * @param link           MacroExpansionParamsLink element
     * @param ticketProcess   TicketProcess
     * @param jclass         JdfProcess
     */
    private static void putMacroExpansionParams(KElement link, TicketProcess ticketProcess, JdfProcess jclass) {
        putResource(link, ticketProcess, jclass, "scr:MacroExpansionParams", "rRef", true, false, false);
    }

    /**
     * putResource.<br>
     *
     * @param link           JDF resoource link
     * @param ticketProcess   TicketProcess
     * @param jclass         JdfProcess
     *
     * @param resType        Resource Type
     * @param linkAttr       Link Attribute Name
     * @param setType        set type ?
     * @param isSetPartIDKey PartIDKeys flag (unused)
     * @param setProcessUsage set ProcessUsage ?
     */
    private static void putResource(KElement link, TicketProcess ticketProcess, JdfProcess jclass, String resType, String linkAttr,
                                    boolean setType, boolean isSetPartIDKey, boolean setProcessUsage) {
        // null check
        if (link == null) {
            return;
        }
        // usage - Input or Output
        String usage = getUsage(link);
        if (!isInputOrOutputUsage(usage)) {
            return;
        }
        // for loop - Resource
        for (int i = 1; true; i++) {
            // get Resource
            JdfResource _jdfRes = getResource(jclass, resType, i);
            if (_jdfRes == null) {
                break;
            }
            // link check
            if (_jdfRes.getID().equals(link.GetAttribute(linkAttr))) {
                // set Type = <resType>
                if (setType) {
                    // An ApprovalSuccess resource takes its type from the process's input resource
                    // type rather than its own name.
                    if (resType.equals("ApprovalSuccess")) {
                        _jdfRes.setType(ticketProcess.getInputResourceType());
                    } else {
                        _jdfRes.setType(resType);
                    }
                }
                // set ProcessUsage
                if (setProcessUsage) {
                    _jdfRes.setProcessUsage(link.GetAttribute("ProcessUsage"));
                }
                // put Resource(LCPSheet etc...)
                putResource(usage, ticketProcess, _jdfRes);
                break;
            }
        }
    }

    /**
     * getResource.<br>
     *
     * @param jclass          jdf process
     * @param resType         resource type
     * @param index           index
     *
     * @return resource
     */
    private static JdfResource getResource(JdfProcess jclass, String resType, int index) {
        JdfResource _jdfRes = null;
        // An unknown resType returns null, which ends the caller's loop with nothing added.
        if (resType.equals("RunList")) {
            _jdfRes = jclass.getRunList(index);
        } else if (resType.equals("Layout")) {
            _jdfRes = jclass.getJdfLayout(index);
        } else if (resType.equals("ColorPool")) {
            _jdfRes = jclass.getColorPool(index);
        } else if (resType.equals("Surface")) {
            _jdfRes = jclass.getSurface(index);
        } else if (resType.equals("ColorantControl")) {
            _jdfRes = jclass.getColorantControl(index);
        } else if (resType.equals("ApprovalSuccess")) {
            _jdfRes = jclass.getApprovalSuccess(index);
        } else if (resType.equals("scr:MacroExpansionParams")) {
            _jdfRes = jclass.getJdfMacroExpansionParams(index);
        } else if (resType.equals("scr:AutoSpreadParams")) {
            _jdfRes = jclass.getScrAutoSpreadParams(index);
        }
        return _jdfRes;
    }

    /**
     * putResource.<br>
     *
     * @param usage "Input","Output"
     * @param ticketProcess TicketProcess
     * @param jdfRes        JdfResource
     */
    private static void putResource(String usage, TicketProcess ticketProcess, JdfResource jdfRes) {
        // Any usage other than Input or Output is silently dropped.
        if (usage.equalsIgnoreCase("Input")) {
            ticketProcess.addInputResource(jdfRes);
        } else if (usage.equalsIgnoreCase("Output")) {
            ticketProcess.addOutputResource(jdfRes);
        }
    }

    /**
     * getUsage.<br>
     *
     * @param link resource link
     *
     * @return Usage Attribute value("Input","Output",others)
     */
    private static String getUsage(KElement link) {
        return link.GetAttribute("Usage");
    }

    /**
     * isInputOrOutputUsage.<br>
     *
     * @param usage usage
     *
     * @return Is the attribute value "Input" or "Output"?
     */
    private static boolean isInputOrOutputUsage(String usage) {
        // A null usage counts as neither Input nor Output.
        if (usage == null) {
            return false;
        }
        if (!usage.equalsIgnoreCase("Input") && !usage.equalsIgnoreCase("Output")) {
            return false;
        }
        return true;
    }

}
