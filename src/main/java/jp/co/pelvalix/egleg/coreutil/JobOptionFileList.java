/*
 * Declares access to job option file names and their paths as arrays.
 */
package jp.co.pelvalix.egleg.coreutil;

public interface JobOptionFileList {
    public String[] getJobOptionFileNameList();

    public String[] getJobOptionPathList();
}
