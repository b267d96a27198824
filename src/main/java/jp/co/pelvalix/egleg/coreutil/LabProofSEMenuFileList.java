/*
 * Declares access to the LabProofSEMenuInfo entries and to a separate error-folder entry.
 */
package jp.co.pelvalix.egleg.coreutil;

import jp.co.pelvalix.egleg.ofa.labproofsemenu.LabProofSEMenuInfo;

public interface LabProofSEMenuFileList {
    public LabProofSEMenuInfo[] getLabProofSEMenuInfoList();

    public LabProofSEMenuInfo getLabProofSEErrorfolder();
}
