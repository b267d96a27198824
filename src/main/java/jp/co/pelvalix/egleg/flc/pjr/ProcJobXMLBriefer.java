/*
 * Saves the document through the inherited updateFile and then tells the receiver given at
 * construction which ProcJobID was saved; an exception from saving skips the notification.
 */
package jp.co.pelvalix.egleg.flc.pjr;

/**
 * 各XMLクラスの保存とレスポンダへの通知処理を処理する。<br>
 */
public abstract class ProcJobXMLBriefer extends ProcJobXML {

	private ProcJobXMLReceiver mProcJobXMLReceiver;
	
	protected ProcJobXMLBriefer(ProcJobXMLReceiver inProcJobXMLReceiver) {
		mProcJobXMLReceiver = inProcJobXMLReceiver;
	}
	/**
	 * 保存先のファイルを更新する。<br>
	 * <br>
	 * @param inProcJobID reference to JDFJMFParamKey.getProcJobID
	 */
	protected void updateFile(String inProcJobID) throws PjrXMLException, PjrFileException {
		updateFile();
		mProcJobXMLReceiver.notifyUpdate(inProcJobID);
	}
}
