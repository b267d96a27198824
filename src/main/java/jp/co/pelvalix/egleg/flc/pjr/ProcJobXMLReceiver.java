package jp.co.pelvalix.egleg.flc.pjr;

/**
 * 保存完了を受け取るクラスが実装する。<br>
 */
public interface ProcJobXMLReceiver {
	/**
	 * 保存完了を通知する。
	 * 
	 * <br>
	 * @param inProcJobID JobのID
	 */
	public void notifyUpdate(String inProcJobID) throws PjrXMLException, PjrFileException;
}
