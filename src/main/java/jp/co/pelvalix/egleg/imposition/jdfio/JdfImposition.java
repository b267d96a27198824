/*
 * Wraps a parsed JDF root and reads or writes imposition resources held in its resource pool and
 * resource link pool. A resource is located by pairing a link's rRef with a resource ID, compared
 * ignoring case, and choosing links by their ProcessUsage or element name. Missing or unmatched
 * pieces are reported on standard output or standard error and produce null instead of an
 * exception. The text variable and nombre macro are children of the scr:MacroExpansionParams
 * element and are replaced by removing the old child and copying the new one in. exportToFile
 * serialises the whole root as UTF-8 XML.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourceLinkPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.jdfinterface.Imposition;
import jp.co.pelvalix.egleg.imposition.sub.ImpUtil;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.MacroExpansionParams;
import jp.co.pelvalix.egleg.ticket.impif.NombreMacro;
import jp.co.pelvalix.egleg.ticket.impif.TextVariable;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorPool;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorantControl;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfMacroExpansionParams;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfNombreMacro;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfTextVariable;

/**
 * アクセサを実装する
 */
public class JdfImposition implements Imposition {

    /**
     * These three are assigned only in initialize and shared by all getters and setters.
     */
    private JDFRoot mRoot;
    private JDFResourcePool mPool;
    private JDFResourceLinkPool mLink;
    /**
     * Index order fixes which slot of getLayout's result each usage fills, and JdfImpInfoAccessor
     * maps slots back to names through this same array.
     */
    static String[] LAYOUT_USAGE = {"BasicOutput", "PlateOutput", "DividedOutput", "PJobOutput"};
    
    /**
     * Text starting with "<?xml" is parsed as XML; anything else goes to ImpUtil.getRootForMemory.
     * Input shorter than five characters makes substring throw StringIndexOutOfBoundsException.
     */
    public JdfImposition (String rootString) {
        String tmp = rootString.substring(0, 5);
        if (tmp.equals("<?xml")) {
            JDFDoc d = new JDFDoc (0);
            d.StringParse(rootString, true);
            this.initialize(d.GetJDFRoot());
        } else {
            this.initialize(ImpUtil.getRootForMemory(rootString).GetJDFRoot());
        }
    }
    
    public JdfImposition (JDFRoot root) {
        this.initialize(root);
    }
    
    /**
     * Caches both pools once so that later lookups do not go back through the root.
     */
    private void initialize (JDFRoot jdf) {
        mRoot = jdf;
        mPool = jdf.GetResourcePool();
        mLink = jdf.GetResourceLinkPool();
    }

    public TextVariable getTextVariable () {
        // Null when MacroExpansionParams has no TextVariable child.
        KElement el = mPool.GetElement("scr:MacroExpansionParams").GetElement("scr:TextVariable");
        if (null == el) { return null; }
        return new JdfTextVariable(el);
    }

    public MacroExpansionParams getMacroExpansionParams () {
        // Builds a new wrapper on every call around the same element.
        return new JdfMacroExpansionParams(mPool.GetElement("scr:MacroExpansionParams"));
    }
    
    public void setTextVariable (TextVariable vari) {
        // A null variable is ignored and leaves the document unchanged.
        if (null == vari) { return; }
        KElement p = mPool.GetElement("scr:MacroExpansionParams");
        KElement c = ((JdfTextVariable)vari).getJdfElement();
        // The old child is removed first so that only the copied-in variable remains under the
        // parent.
        p.RemoveChild("scr:TextVariable");
        p.CopyElement(c);
        return;
    }

    public NombreMacro getNombreMacro () {
        KElement el = mPool.GetElement("scr:MacroExpansionParams").GetElement("scr:NombreMacro");
        if (null == el) { return null; }
        return new JdfNombreMacro(el);
    }

    /**
     * Unlike setTextVariable there is no null check, and the argument must be a JdfNombreMacro or
     * the cast throws.
     */
    public void setNombreMacro (NombreMacro nombre) {
        KElement p = mPool.GetElement("scr:MacroExpansionParams");
        KElement c = ((JdfNombreMacro)nombre).getJdfElement();
        p.RemoveChild("scr:NombreMacro");
        p.CopyElement(c);
        return;
    }

    /**
     * Maps each LayoutLink's rRef to its ProcessUsage, then puts each Layout whose ID appears
     * there into the slot whose LAYOUT_USAGE name matches ignoring case. For example, a link with
     * rRef "L1" and ProcessUsage "plateoutput" puts the layout with ID "L1" into slot 1. Layouts
     * with no link are skipped, and a later layout with the same usage overwrites an earlier one.
     */
    public Layout[] getLayout() {
        List layout = mPool.GetChildElementVector("Layout");
        List layoutLink = mLink.GetChildElementVector("LayoutLink");
        Map<String, String> layoutLinkInfo = new HashMap<String, String>();
        for (int i = 0; i < layoutLink.size(); i++) {
            KElement el = (KElement) layoutLink.get(i);
            // If two links share an rRef, the later link's usage wins.
            layoutLinkInfo.put(el.GetAttribute("rRef"), el.GetAttribute("ProcessUsage"));
        }
        
        // Four slots, one per usage; a slot stays null when no layout matched it.
        Layout[] retLayouts = new JdfLayout[LAYOUT_USAGE.length];
        for (int i = 0; i < layout.size(); i++) {
            JdfLayout targetLayout = new JdfLayout((KElement) layout.get(i));
            String usage = layoutLinkInfo.get(targetLayout.getID());
            if (null == usage) { continue; }
            if (usage.equalsIgnoreCase(LAYOUT_USAGE[0])) {
                retLayouts[0] = targetLayout; continue;
            } else if (usage.equalsIgnoreCase(LAYOUT_USAGE[1])) {
                retLayouts[1] = targetLayout; continue;
            } else if (usage.equalsIgnoreCase(LAYOUT_USAGE[2])) {
                retLayouts[2] = targetLayout; continue;
            } else if (usage.equalsIgnoreCase(LAYOUT_USAGE[3])) {
                retLayouts[3] = targetLayout; continue;
            } else {
                // An unknown usage is only logged and the layout is dropped.
                System.err.println (this.getClass().getName() + " # getLayout() # except B_P_D_J Error");
            }
        }
        // Null when the pool holds no Layout at all, even if links exist.
        if (layout.size() == 0) {
            System.out.println (this.getClass().getName() + " # getLayout() # All layout nothing...");
            return null;
        }
        // Empty slots are only reported; the array is still returned with nulls in them.
        for (int i = 0; i < LAYOUT_USAGE.length; i++) {
            if (retLayouts[i] == null) {
                // 下記、情報表示以外に理由はない。（リンクがいなかっただけだが一応エラーは表示）
                System.out.println (this.getClass().getName() + " # getLayout() # " + LAYOUT_USAGE[i] + " nothing...");
            }
        }
        
        return retLayouts;
    }
    
    /**
     * The first RunListLink whose ProcessUsage is "Marks" (any case) supplies the rRef, and later
     * Marks links are ignored. The first RunList whose ID matches it ignoring case is returned,
     * else null.
     */
    public JdfRunList getMarkRunList() {
        List runList = mPool.GetChildElementVector("RunList");
        List runListLink = mLink.GetChildElementVector("RunListLink");
        String rRef = null;
        for (int i = 0; i < runListLink.size(); i++) {
            KElement usage = (KElement)runListLink.get(i);
            if (usage.GetAttribute("ProcessUsage").equalsIgnoreCase("Marks")) {
                rRef = usage.GetAttribute("rRef");
                break;
            }
        }
        if (null == rRef) {
            System.out.println (this.getClass().getName() + " # getMarkRunList() # mark runlist nothing...");
            return null;
        }
        for (int i = 0; i < runList.size(); i++) {
            JdfRunList markRunList = new JdfRunList((KElement)runList.get(i));
            if (markRunList.getID().equalsIgnoreCase(rRef)) { return markRunList; }
        }
        System.err.println (this.getClass().getName() + " # getMarkRunList() # not match id and rref");
        return null;
    }
    
    /**
     * Same two-step lookup as getMarkRunList, but selecting the link with "Document" usage.
     */
    public JdfRunList getContentsRunList() {
        List runList = mPool.GetChildElementVector("RunList");
        List runListLink = mLink.GetChildElementVector("RunListLink");
        String rRef = null;
        for (int i = 0; i < runListLink.size(); i++) {
            KElement usage = (KElement)runListLink.get(i);
            if (usage.GetAttribute("ProcessUsage").equalsIgnoreCase("Document")) {
                rRef = usage.GetAttribute("rRef");
                break;
            }
        }
        if (null == rRef) {
            System.out.println (this.getClass().getName() + " # getContentsList() # document runlist nothing...");
            return null;
        }
        for (int i = 0; i < runList.size(); i++) {
            JdfRunList cont = new JdfRunList((KElement)runList.get(i));
            if (cont.getID().equalsIgnoreCase(rRef)) { return cont; }
        }
        System.err.println (this.getClass().getName() + " # getContentsList() # not match id and rref");
        return null;
    }

    /**
     * Only the first ColorPoolLink and the first ColorPool are compared; null if either is missing
     * or their rRef and ID differ ignoring case.
     */
    public JdfColorPool getColorPool () {
        if (null == mLink.GetElement("ColorPoolLink")) {
            System.out.println (this.getClass().getName() + " # getColorPool() # colorpoollink nothing...");
            return null;
        }
        if (null == mPool.GetElement("ColorPool")) {
            System.out.println (this.getClass().getName() + " # getColorPool() # colorpool nothing...");
            return null;
        }
        String rRef = mLink.GetElement("ColorPoolLink").GetAttribute("rRef");
        String id = mPool.GetElement("ColorPool").GetAttribute("ID");
        if (!rRef.equalsIgnoreCase(id)) {
            System.err.println (this.getClass().getName() + " # getColorPool() # not match color id and rref");
            return null;
        }
        return new JdfColorPool (mPool.GetElement("ColorPool"));
    }

    /**
     * Same first-link, first-resource check as getColorPool, applied to ColorantControl.
     */
    public JdfColorantControl getColorantControl () {
        if (null == mLink.GetElement("ColorantControlLink")) {
            System.out.println (this.getClass().getName() + " # getColorantControl() # colorantcontrollink nothing...");
            return null;
        }
        if (null == mPool.GetElement("ColorantControl")) {
            System.out.println (this.getClass().getName() + " # getColorantControl() # colorantcontrol nothing...");
            return null;
        }
        String rRef = mLink.GetElement("ColorantControlLink").GetAttribute("rRef");
        String id = mPool.GetElement("ColorantControl").GetAttribute("ID");
        if (!rRef.equalsIgnoreCase(id)) {
            System.err.println (this.getClass().getName() + " # getColorantControl() # not match colorantcontrol id and rref");
            return null;
        }
        return new JdfColorantControl (mPool.GetElement("ColorantControl"));
    }

    public void setDescriptiveName (String name) {
        // Stored as the scr:JobName attribute on the root.
        mRoot.SetAttribute("scr:JobName", name);
    }
    
    public JDFRoot export() {
        // Returns the held root itself, so changes made through it also change this object's
        // document.
        return this.mRoot;
    }
    
    /**
     * Writes the root's XML as UTF-8 to the path, replacing any existing content; true only after
     * the writer closes without error.
     */
    public boolean exportToFile (String path) {
        File f = new File (path);
        BufferedWriter writer = null;
        try {
            FileOutputStream fos = new FileOutputStream (f);
            OutputStreamWriter osw = new OutputStreamWriter (fos, "UTF-8");
            writer = new BufferedWriter (osw);
            writer.write (mRoot.toXML());
            writer.close();
            return true;
        } catch (Exception e) {
            // Any failure during writing yields false, whether or not closing the writer also
            // fails.
            try {
                writer.close(); return false;
            } catch (Exception ex) {
                return false;
            }
        }
    }
}
