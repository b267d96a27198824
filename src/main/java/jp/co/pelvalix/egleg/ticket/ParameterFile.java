package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.KElement;

/**
 * ParameterFile Class.<br>
 *
 */
public final class ParameterFile extends ParameterFileList {
    /** name. */
    String mName = getName();
    /** path. */
    String mPath = getPath();

    /**
     *  add name,path.
     *
     * @param element element
     */
    ParameterFile(KElement element) {
        super(element);
    }
    /**
     *  getName.<br>
     *
     * @return parameter file name
     */
    public String getName() {
        // Reads the attribute fresh each time, while mName keeps the value captured at
        // construction.
        return element.GetAttribute("Name");
    }
    /**
     *  getPath.<br>
     *
     * @return parameter file path
     */
    public String getPath() {
        return element.GetAttribute("Path");
    }
}
