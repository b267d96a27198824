package jp.co.pelvalix.egleg.coreutil;

import java.io.File;

/**
 * 更新セッションの発行、解除を行うInterface。<br>
 * 
 */
public interface DefTicketAccessor {

    /**
     * 一時リソースフォルダにある指定カラータイプのファイルを取得する。<br>
     * 
     * @param colorTyp カラータイプ
     * @return リソースFILEオブジェクト
     */
    public File getTmpTicket(String colorTyp);

    /**
     * 更新内容をサーバへ登録し、更新権を解除する。<br>
     *
     * @param chTypNam カラータイピング名
     * @return テンポラリフォルダ
     * @exception DefTicketException 処理失敗の場合
     */
    public File putDefTicket(String chTypNam) throws DefTicketException;

    /**
     * 更新権を獲得し、定義色のファイルを取得する。<br>
     *
     * @param chaTypNam カラータイピング名
     * @return 定義色
     */
    public File getDefTicket(String chaTypNam);
}
