/*
 * Checked exception thrown when the executer cannot be set up, for example when the system path
 * cannot be obtained.
 */
package jp.co.pelvalix.egleg.tfa.exec;

/** 
 * Tfaの処理実行に対する例外クラスです。
 * 
 */
public class TfaIllegalStateException
    extends Exception
{
    /**
     * 詳細を含まないインスタンスを構築します。
     */
    public TfaIllegalStateException()
    {
        super();
    }

    /**
     *
     * 指定された詳細メッセージを含むインスタンスを構築します。
     *
     * @param inMessage 詳細メッセージ
     */
    public TfaIllegalStateException(String inMessage)
    {
        super(inMessage);
    }
}
