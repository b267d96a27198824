package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.jdflib.JdfResource;

/**
 * JdfRunListLink Class.<br>
 *
 */
class JdfRunListLink extends JdfResource {
    /**
     * constructor.
     */
    public JdfRunListLink(KElement element) {
        // Wraps an existing element; attribute access goes through the JdfResource helpers.
        super(element);
    }

    /**
     * create.<br>
     *
     * @return JdfRunListLink
     */
    public static JdfRunListLink create() {
        // Each call creates a separate document holding one detached RunListLink element.
        KElement element = new JDFDoc(0).CreateElement("RunListLink");
        return new JdfRunListLink(element);
    }

    /**
     * getter.<br>
     *
     * @return RunListLink rRef
     */
    public String getRRef() {
        return getAttr("rRef");
    }

    /**
     * setter.<br>
     *
     * @param rRef RunListLink rRef
     */
    public void setRRef(String rRef) {
        setAttr("rRef", rRef);
    }

    /**
     * getter.<br>
     *
     * @return RunListLink Usage
     */
    public String getUsage() {
        return getAttr("Usage");
    }

    /**
     * setter.<br>
     *
     * @param usage RunListLink Usage
     */
    public void setUsage(String usage) {
        setAttr("Usage", usage);
    }
}
