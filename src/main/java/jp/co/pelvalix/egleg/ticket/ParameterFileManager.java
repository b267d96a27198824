package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

/**
 * ParameterFileManager Class.<br>
 *
 */
public final class ParameterFileManager {
    /** classfier. */
    private Classifier[] cla;
    /** paramerter. */
    private Parameter[] para;

    /**
     * check parameter list.
     *
     * @param path parameterlist path
     *
     * @return check
     */
    public final boolean loadParameterList(String path) {
        // make JDFDOC
        JDFDoc jdfDoc = new JDFDoc(0);
        // A parse failure returns false and leaves earlier arrays untouched.
        if (!jdfDoc.Parse(path, true)) {
            return false;
        }
        KElement rootElement = jdfDoc.GetRoot();
        // ParameterFileList base
        new ParameterFileList(rootElement);

        // classfer analyze
        _analyzeList(rootElement);

        // parameter analyze
        _analyzeRecorderList(rootElement);
        return true;
    }

    /**
     * classfer analyze.
     *
     * @param rootElement rootelement
     */
    private final void _analyzeList(KElement rootElement) {
        // Arrays are sized by the total child count, so any unfilled slots stay null.
        cla =  new Classifier[rootElement.NumChildElements()];
        for (int i = 0; i < rootElement.NumChildElements(); i++) {
            if (null != rootElement.GetElement("Classifier", "", i)) {
                KElement element = rootElement.GetElement("Classifier", "", i);
                // A Classifier with no nested Classifier is spread two levels deep; otherwise it
                // is spread three levels deep.
                if (!element.HasChildElement("Classifier")) {
                    _check2Floor(i, element);
                } else {
                    _check3Floor(i, element);
                }
            } else {
                // Scanning stops at the first index that has no Classifier.
                break;
            }
        }
    }

    /**
     * parameter analyze.
     *
     * @param rootElement rootelement
     */
    private final void _analyzeRecorderList(KElement rootElement) {
        para = new Parameter[rootElement.NumChildElements()];
        for (int i = 0; i < rootElement.NumChildElements(); i++) {
            if (null != rootElement.GetElement("Parameter", "", i)) {
                // Parameters fill slots from index 0 until the first missing one.
                para[i] = new Parameter(rootElement.GetElement("Parameter", "", i));
            } else {
                break;
            }
        }
    }

    /**
     * classfier 2Floor.
     *
     * @param i     index
     * @param element element
     */
    private final void _check2Floor(int i, KElement element) {
        cla[i] = new Classifier(element);
        // Spread the Element --------------
        cla[i].spread2(element);
    }

    /**
     * classfier 3Floor.
     *
     * @param i     index
     * @param element element
     */
    private void _check3Floor(int i, KElement element) {
        cla[i] = new Classifier(element);
        // Spread the Element --------------
        cla[i].spread3(element);
    }

    /**
     * get classifier.
     *
     * @return array
     */
    public Classifier[] getClassifier() {
        // Returns the internal array itself, which may contain null entries.
        return cla;
    }

    /**
     * get parameter.
     *
     * @return array
     */
    public Parameter[] getParameter() {
        return para;
    }
}
