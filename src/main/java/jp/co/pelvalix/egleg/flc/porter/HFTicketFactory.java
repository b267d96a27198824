/*
 * Builds and deletes the ticket for a content file that was thrown into a hot folder and then
 * saved elsewhere. The property and template are taken from the folder where the content was
 * thrown in, and the ticket is placed beside the saved copy. TicketFinisher does the actual
 * creation and deletion, and the plural methods wrap the single ones, each handling exactly one
 * ticket.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
* コンテントファイルに対するチケットを生成するクラス.
 */
public class HFTicketFactory implements TicketFactory {

  /** このクラスの名前 */
  private static final String CLASS = "HFTicketFactory";

  /** (HOT)プロパティファイル */
  private File mHotInformation = null;

  /** コンテントファイル */
  private File mContents = null;

  /** (HOT)テンプレートファイル */
  private File mTemplate = null;

  /** (HOT)チケットファイル */
  private File mTicket = null;

  /**
   * コンストラクタ
   * @param inThrownContents 投入されたコンテンツ
   * @param inSavedContents 保存されたコンテントファイル
   */
  public HFTicketFactory(File inThrownContents, File inSavedContents) {
      // Logs both paths at debug level before the files are derived.
      LoggerHolder.getLogger()
      .debug(new LogMessage(
              "inThrownContents = " + inThrownContents
              + "inSavedContents = " + inSavedContents,
              "HFTicketFactory(File inThrownContents, File inSavedContents)",
              CLASS));

      // プロパティファイルとテンプレートファイルは投入されたコンテンツと同じフォルダ
      mHotInformation = new File(inThrownContents.getParentFile(), ".property");

      mTemplate = new File(inThrownContents.getParentFile(), ".template");

      // チケットは保存されたコンテントと同じフォルダ
      mTicket = new File(inSavedContents.getParentFile(), ".ticket");
      // Only the saved copy is kept; the thrown-in file is used solely to locate the property and
      // template.
      mContents = inSavedContents;
  }

  /**
   * チケット作成
   *
   * @return 作成したチケットファイル
   */
  public File createTicket() throws Exception {
      LoggerHolder.getLogger()
      .debug(new LogMessage("", "createTicket()", CLASS));

      // Exceptions from TicketFinisher reach the caller unchanged.
      return TicketFinisher.createHFTicketFile(mHotInformation,
                                                mTemplate,
                                                mTicket,
                                                mContents);
  }

  /**
   * 副操作(チケット削除)
   */
  public void deleteTicket() {
      LoggerHolder.getLogger()
      .debug(new LogMessage("", "deleteTicket()", CLASS));

      // Deletion is delegated with the ticket and saved content paths, whereas HCTicketFactory
      // does nothing here.
      TicketFinisher.deleteHFTicketFile(mTicket, mContents);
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
      deleteTicket();
  }
}
