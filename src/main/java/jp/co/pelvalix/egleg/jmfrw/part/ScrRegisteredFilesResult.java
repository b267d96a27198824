package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Reads and writes one RegisteredFilesResult element. HotFolder is required and CandidateFilesList
 * is optional.
 */
public class ScrRegisteredFilesResult extends PartElement {
    private static final String ELEMENT_NAME = "RegisteredFilesResult";
    private static final String ATTRIBUTE_HOTFOLDER = "HotFolder";
    private static final String ATTRIBUTE_CANDIDATEFILESLIST = "CandidateFilesList";

    private String mHotFolder;
    private String mCandidateFilesList;


    /**
     * Returns a constant value to get the name of an element.
     * @return Constant value of the element name.
     */
    public static String getElementName() {
        return ELEMENT_NAME;
    }

    /**
     * Returns a constant value to get the namespace of an element.
     * @return Constant value of the namespace URI.
     */
    public static String getNamespaceURI() {
        return JMFUtility.getScrNamespaceURI();
    }

    /**
     * @return hotFolder
     */
    public String getHotFolder() {
        return mHotFolder;
    }

    /**
     * @param hotFolder The hotFolder to set.
     */
    public void setHotFolder(String hotFolder) {
        mHotFolder = hotFolder;
    }

    /**
     * @return candidateFilesList
     */
    public String getCandidateFilesList() {
        return mCandidateFilesList;
    }

    /**
     * @param candidateFilesList The candidateFilesList to set.
     */
    public void setCandidateFilesList(String candidateFilesList) {
        mCandidateFilesList = candidateFilesList;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parse(KElement element) {
        mHotFolder = element.GetAttribute(ATTRIBUTE_HOTFOLDER);
        // CandidateFilesList is assigned only when present, so a missing attribute keeps any value
        // set earlier.
        if (element.HasAttribute(ATTRIBUTE_CANDIDATEFILESLIST)) {
            mCandidateFilesList = element.GetAttribute(ATTRIBUTE_CANDIDATEFILESLIST);
        }
        return isValid();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean build(KElement parentElement) {
        if (!isValid()) {
            return false;
        }
        // Element
        StringBuilder sb = new StringBuilder();
        sb.append(JMFUtility.getScrNamespacePrefix());
        sb.append(":");
        sb.append(ELEMENT_NAME);
        KElement element = parentElement.AppendElement(
                sb.toString(), JMFUtility.getScrNamespaceURI());

        // Attribute
        element.AppendAttribute(ATTRIBUTE_HOTFOLDER, mHotFolder);
        // Omitted when unset, matching the HasAttribute check in parse.
        if (null != mCandidateFilesList) {
            element.AppendAttribute(ATTRIBUTE_CANDIDATEFILESLIST, mCandidateFilesList);
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValid() {
        // Validity depends on HotFolder alone.
        return (null != mHotFolder);
    }
}
