/*
 * Builds one ticket for a content file by handing TicketFinisher the .property and .template from
 * the parent of the given folder, plus a .ticket path beside the content. Deleting tickets does
 * nothing here.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;

public class HCTicketFactory implements TicketFactory {

  /** (HOT)プロパティファイル */
  private File mProperty = null;
    
  /** (HOT)テンプレートファイル */
  private File mTemplate;
    
  /** (HOT)チケットファイル */
    private File mTicket = null;

  /** コンテントファイル */
  private File mContents = null;

  /**
   * コンストラクタ
   * @param folder プロパティファイルとテンプレートファイルの親フォルダを決めるファイル
   * @param contents コンテントファイル
   */
  public HCTicketFactory(File folder, File contents) {
      // The property and template come from folder's parent, not folder itself: folder /hot/a
      // gives /hot/.property.
      File parent = folder.getParentFile();

      mProperty = new File(parent, ".property");
      mTemplate = new File(parent, ".template");

      mTicket = new File(contents.getParentFile(), ".ticket");
      mContents = contents;
  }

  /**
   * 副操作
   */
  public void deleteTicket() {
      // 何もしない
  }

  /**
   * チケット作成
   */
  public File createTicket() {
      return TicketFinisher.createHCTicketFile(mProperty, mTemplate, mTicket, mContents);
  }

/**
 * Always a one-element array holding the ticket from createTicket.
 */
public File[] createTickets() throws Exception {
    File[] result = new File[1];

    result[0] = createTicket();

    return result;
}

  public void deleteTickets() {
      // そのまま deleteTicketに流す
      deleteTicket();
  }
}
