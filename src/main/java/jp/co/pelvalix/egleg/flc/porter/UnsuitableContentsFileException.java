/*
 * An exception that carries the paths of unsuitable contents files; the list stays null until
 * setContentsFileList is called.
 */
package jp.co.pelvalix.egleg.flc.porter;

public class UnsuitableContentsFileException extends IJobConvertException {
    
    // 不適合ContentsFilePath
    private String[] mContentsFileList = null;
    
    public String[] getContentsFileList() {
        return mContentsFileList;
    }
    
    public void setContentsFileList(String[] contentsFileList) {
        this.mContentsFileList = contentsFileList;
    }
}
