package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;

/** 
 * <p>
 * テンプレートパターンでいうデータ構築者の役割を担うTicketFactoryオブジェクトのインターフェース．
 * 入力コンテンツやその属性値をチケットファイルへ構築，削除する．
 * </p>
 * 
 */
public interface TicketFactory
{
  /**
   * 
   * 
   * <p>
   * １つチケットを生成する．
   * </p>
   * 
   * @return
   * @throws Exception
   */
  public File createTicket()throws Exception;
  
  /**
   * 
   * 
   * <p>
   *  １つチケットを削除する．
   * </p>
   */
  public void deleteTicket();
  
  /**
   * 
   * 
   * <p>
   * 複数チケットを生成する．
   * </p>
   * 
   * @return
   * @throws Exception
   */
  public File[] createTickets() throws Exception;
  
  /**
   * 
   * 
   * <p>
   *  複数チケットを削除する
   * </p>
   */
  public void deleteTickets();
}
