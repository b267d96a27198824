package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.KElement;

/**
 * ParameterFileList Class.<br>
 *
 */
class ParameterFileList {
    /** parameterfilelist elements. */
    KElement element;

    /**
     * set element.
     *
     * @param element element
     */
    ParameterFileList(KElement element) {
        // The element is shared rather than copied, and subclasses read their attributes from it.
        this.element = element;
    }

    /**
     * getElement.<br>
     *
     * @return element
     */
    public KElement getElement() {
        return element;
    }

    /**
     * getFileType.<br>
     *
     * @return file type
     */
    String getFileType() {
        // File type is read on demand from the wrapped element.
        return element.GetAttribute("FileType");
    }
}
