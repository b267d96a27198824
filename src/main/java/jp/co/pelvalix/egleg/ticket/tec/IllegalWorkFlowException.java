package jp.co.pelvalix.egleg.ticket.tec;

/**
 * チケットフロー組み立て時にモデルに問題を発見した場合にスローされる例外。
 * <br>
 *
 */
public class IllegalWorkFlowException extends Exception
{
    /**
     * エラー情報
     */
    private WorkFlowErrorInfo[] mErrorInfos = null;

    /**
     * エラー情報が詰まっていた場合にそれを返す。<br>
     *
     * @return このクラスが持っているエラー情報
     */
    public WorkFlowErrorInfo[] getWorkFlowErrorInfo()
    {
        // Returns the array that was passed in, not a copy. It can be null if the caller passed
        // null.
        return this.mErrorInfos;
    }

    /**
     * Constructs an <code>IllegalWorkFlowException</code> with no
     * detail message.
     */
    public IllegalWorkFlowException( WorkFlowErrorInfo[] errorInfos )
    {
        super();
        this.mErrorInfos = errorInfos;
    }

    /**
     * Constructs an <code>IllegalWorkFlowException</code> with
     * the specified detail message.
     *
     * @param   s   the detail message.
     */
    public IllegalWorkFlowException( String s, WorkFlowErrorInfo[] errorInfos )
    {
        super( s );
        this.mErrorInfos = errorInfos;
    }

    /**
     * Constructs an <code>IllegalWorkFlowException</code> with the
     * specified detail message and optional exception reason.
     *
     * @param   s   the detail message.
     * @param   reason  the reason for the exception.
     */
    public IllegalWorkFlowException( String s, Throwable reason, WorkFlowErrorInfo[] errorInfos )
    {
        super( s, reason );
        this.mErrorInfos = errorInfos;
    }

    /**
     * Constructs an <code>IllegalWorkFlowException</code> with the
     * specified optional exception reason.
     *
     * @param   reason  the reason for the exception.
     */
    public IllegalWorkFlowException( Throwable reason, WorkFlowErrorInfo[] errorInfos )
    {
        super( reason );
        this.mErrorInfos = errorInfos;
    }
}
