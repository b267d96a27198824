package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.KElement;

/**
 * Parameter Class.<br>
 *
 */
public final class Parameter extends ParameterFileList {
    /**
     * add .
     *
     * @param element element
     */
    Parameter(KElement element) {
        super(element);
    }

    /**
     * getKeyName.<br>
     *
     * @return keyname
     */
    public String getKeyName() {
        // Both values are read directly from the element on every call.
        return element.GetAttribute("KeyName");
    }

    /**
     * getValue.<br>
     *
     * @return value
     */
    public String getValue() {
        return element.GetAttribute("Value");
    }
}
