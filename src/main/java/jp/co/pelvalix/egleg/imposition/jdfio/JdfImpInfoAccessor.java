/*
 * Adapts an Imposition to the ImpInfoAccessor interface by wrapping each part it reads into an
 * interface-level object, and by exporting interface objects back into JDF form for the setters.
 * Every call goes to the one imposition given to the constructor, so all results reflect that
 * single document. Most getters return null both when the part is absent and when reading it
 * throws; failures are printed to standard error rather than rethrown, so callers must treat null
 * as either case. getTextVariableInfo casts the imposition to JdfImposition, so that method only
 * works with that implementation.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.JdfNombreInfo;
import jp.co.pelvalix.egleg.imposition.NombreInfo;
import jp.co.pelvalix.egleg.imposition.TextVariableInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IColorPoolInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IColorantControlInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IContentsRunListInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpInfoAccessor;
import jp.co.pelvalix.egleg.imposition.jdfinterface.Imposition;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForRead;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForWrite;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoWriter;
import jp.co.pelvalix.egleg.imposition.sub.CommentMacro;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.MacroExpansionParams;
import jp.co.pelvalix.egleg.ticket.impif.NombreMacro;
import jp.co.pelvalix.egleg.ticket.impif.TextVariable;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

public class JdfImpInfoAccessor implements ImpInfoAccessor {

    /**
     * Set once in the constructor and never replaced; every method delegates to it.
     */
    private Imposition mImposition;

    public JdfImpInfoAccessor(Imposition imp) {
        mImposition = imp;
    }
    
    /**
     * The current text variable is attached to the macro expansion params before wrapping, so the
     * returned CommentMacro sees both together; a non-JdfImposition here throws
     * ClassCastException.
     */
    public TextVariableInfo getTextVariableInfo () {
        TextVariable textVariable = mImposition.getTextVariable();
        MacroExpansionParams macroExpansionParams = ((JdfImposition)mImposition).getMacroExpansionParams();
        macroExpansionParams.setTextVariable(textVariable);
        return new CommentMacro(macroExpansionParams);
    }
    
    public void setTextVariableInfo (TextVariableInfo vInfo) {
        mImposition.setTextVariable(vInfo.exportToJDF());
    }
    
    /**
     * Any exception raised while converting the macro is swallowed and turned into a null result.
     */
    public NombreInfo getNombreMacroInfo () {
        NombreMacro nombre = mImposition.getNombreMacro();
        try {
            return JdfNombreInfo.valueOf(nombre);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * A null export leaves the imposition's existing macro untouched; any exception is only
     * logged, so the caller gets no signal that nothing was written.
     */
    public void setNombreMacroInfo (NombreInfo nInfo) {
        try {
            NombreMacro tmp = nInfo.exportToJDF();
            if (null == tmp) {
                return;
            }
            mImposition.setNombreMacro(nInfo.exportToJDF());
        } catch (Exception e) {
            System.err.println (this.getClass().getName() + " # setNombreMacroInfo() # UnExpected Error");
        }
    }
    
    /**
     * Turns the positional layout array into a usage-name map: slot i is keyed by LAYOUT_USAGE[i],
     * so slot 1 becomes "PlateOutput". Empty slots are left out of the map. Null is returned when
     * the imposition found no layouts at all.
     */
    public LayoutAccessorForRead getLayoutReader () {
        Layout[] layout = mImposition.getLayout();
        if (null == layout) { return null; }
        Map<String, Layout> tmp = new HashMap<String, Layout>();
        // Reads the first four slots, the same count as LAYOUT_USAGE holds.
        for (int i = 0; i < 4; i++) {
            if (null != layout[i]) {
                tmp.put(JdfImposition.LAYOUT_USAGE[i], layout[i]);
            }
        }
        return new JdfLayoutInfoReader(tmp);
    }
    
    /**
     * Builds the same usage-name map as getLayoutReader, bounded by the array's own length, but
     * hands it to a writer.
     */
    public LayoutAccessorForWrite getLayoutWriter () {
        Layout[] layout = mImposition.getLayout();
        if (null == layout) { return null; }
        Map<String, Layout> tmp = new HashMap<String, Layout>();
        for (int i = 0; i < layout.length; i++) {
            if (null != layout[i]) {
                tmp.put(JdfImposition.LAYOUT_USAGE[i], layout[i]);
            }
        }
        return new JdfLayoutInfoWriter(tmp);
    }
    
    /**
     * Null when the document has no marks run list or when the lookup throws.
     */
    public MarkInfoWriter getMarkList () {
        try {
            JdfRunList maskRunList = mImposition.getMarkRunList();
            if (null == maskRunList) { return null; }
            return new JdfMarkInfoWriter (maskRunList);
        } catch (Exception e) {
            System.err.println (this.getClass().getName() + " # getMarkList() # UnExpected Error");
            return null;
        }
    }
    
    /**
     * Read-side counterpart of getMarkList over the same marks run list, with the same null rules.
     */
    public MarkInfoReader getMarkListForReader () {
        try {
            JdfRunList maskRunList = mImposition.getMarkRunList();
            if (null == maskRunList) { return null; }
            return new JdfMarkInfoReader (maskRunList);
        } catch (Exception e) {
            System.err.println (this.getClass().getName() + " # getMarkListForReader() # UnExpected Error");
            return null;
        }
    }
    
    /**
     * Wraps the run list linked with "Document" usage; null when it is missing or the lookup
     * throws.
     */
    public IContentsRunListInfo getContentsList () {
        try {
            JdfRunList contPages = mImposition.getContentsRunList();
            if (null == contPages) { return null; }
            return new JdfContentsRunList(contPages);
        } catch (Exception e) {
            System.err.println (this.getClass().getName() + " # getContentsList() # UnExpected Error");
            return null;
        }
    }
    
    public IColorPoolInfo getColorPool () {
        try {
            // The pool is looked up twice, once for the null test and once for the wrapper.
            if (null == mImposition.getColorPool()) { return null; }
            return new JdfColorPoolForImp(mImposition.getColorPool());
        } catch (Exception e) {
            System.err.println (this.getClass().getName() + " # getColorPool() # UnExpected Error");
            return null;
        }
    }
    
    public void setDescriptiveName (String jobName) {
        mImposition.setDescriptiveName(jobName);
    }
    
    /**
     * Returns the imposition's own success flag.
     */
    public boolean exportToFile (String outPath) {
        return mImposition.exportToFile(outPath);
    }
    
    /**
     * Unlike the other getters this never returns null; the pool or colorant control stored inside
     * is null when the document lacks it or its link does not match.
     */
    public IColorantControlInfo getColorantControlInfo() {
        ColorantControlInfo cInfo = new ColorantControlInfo();
        cInfo.setEccColorPool(mImposition.getColorPool());
        cInfo.setEccColorantControl(mImposition.getColorantControl());
        return cInfo;
    }
    
}
