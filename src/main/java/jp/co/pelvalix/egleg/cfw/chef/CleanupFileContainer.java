/*
 * Carries two cleanup lists, files to delete and directories to delete, stored and returned as
 * given without copying or null checks.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

/**
 * クリーンアップ時のファイル・ディレクトリのリスト<br>
 */
public class CleanupFileContainer {

  private List mDelFileList;
  private List mDelDirList;

  public List getDelDirList() {
    return mDelDirList;
  }
  public void setDelDirList( List inDelDirList ) {
    this.mDelDirList = inDelDirList;
  }

  public List getDelFileList() {
    return mDelFileList;
  }
  public void setDelFileList( List inDelFileList ) {
    this.mDelFileList = inDelFileList;
  }

}
