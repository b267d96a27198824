package jp.co.pelvalix.egleg.dfw.parts;

/**
 * Processorの状態変更インタフェース
 *
 */
public interface ProcessorStatusChanger {
    /**
     * 処理を開始した場合は、その状態を通知する。
     */
    public void changeAtStartProcess()
        throws ProcessCountOutOfBoundsException;
    /**
     * 処理を終了した場合は、その状態を通知する。
     */
    public void changeAtExitProcess()
        throws ProcessCountOutOfBoundsException;
}
