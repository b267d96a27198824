/*
 * Checked exception carrying a message for a failed update-session operation;
 * DefTicketAccessor.putDefTicket declares it.
 */
package jp.co.pelvalix.egleg.coreutil;

/**
 * 更新セッション発行の失敗を通知するExceptionクラス。<br>
 * 
 */
public class DefTicketException extends Exception {

    /**
     * Fixed message texts for the constructor, one per failure kind, so handlers can compare
     * getMessage() with these constants.
     */
    public static final String CONNECT_ERROR = "connect error";

    public static final String PROTOCOL_ERROR = "protocol error";

    public static final String CACHE_ERROR = "cache error";

    public static final String PUT_ERROR = "put failed";

    public static final String GET_ERROR = "get failed";

    public static final String LOCK_ERROR = "lock failed";

    public static final String ALREADY_LOCK_ERROR = "already locked";

    public static final String UNLOCK_ERROR = "unlock failed";

    public static final String UNEXPECTED_ERROR = "unexpected error";

    /**
     * コンストラクタ
     * 
     * @param mes メッセージ
     */
    public DefTicketException(String mes) {

        super(mes);
    }
}
