package jp.co.pelvalix.egleg.flc.dev;

import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.swc.util.IPManager;

/**
 * LBの値のチェックを行うユーティリティ<br>
 *
 */
public class LBUtil {

	/**
	 * @param subType1 サブタイプ
	 * @param subType2 サブタイプ
	 * @return true = 等値、 false = 非等値
	 */
	public static boolean isMatchSubType(String subType1, String subType2){

		// Null and whitespace-only values count as equal to each other. Non-blank values are
		// compared exactly, without trimming.
		return((isBlankOrEmpty(subType1) && isBlankOrEmpty(subType2)) ||	// 共にempty or null
				(!isBlankOrEmpty(subType1) && subType1.equals(subType2)));	// 等値判定
	}


	/**
	 * 文字列がnullまたは空文字列かどうかチェックします。<br>
	 * @param value
	 * @return true = null,空文字列
	 */
	private static boolean isBlankOrEmpty(String value){

		if (value == null || value.trim().equals("")) {
			return true;
		}

		return false;
	}

	/**
	 * ホストが自ホストのプライベートIPアドレスと一致するかをチェックします。<br>
	 * @param host ホスト名
	 * @return 等値：true/非等値：false
	 */
	public static boolean isLocalHost(String host) {

		// Compares only against the private IP string, so a host name or "localhost" does not
		// match.
		return (IPManager.getInstance().getPrivateIPAddress().equals(host));
	}


	/**
	 * 処理タイプ・処理サブタイプに対してTask類似判定を行います。<br>
	 * @param task
	 * @param processType 処理タイプ
	 * @param processSubType 処理サブタイプ（null・空の場合は判定しない）
	 * @return true = 処理対象 / false = 処理対象外
	 */
	public static boolean isMathProcTypeTask(Task task, String processType, String processSubType) {

		boolean isMathProcType = false;

		// Throws NullPointerException if the task's process type is null.
		if (task.getProcessType().equals(processType)) {

			// A null or empty subtype matches any subtype. Unlike isMatchSubType, a
			// whitespace-only subtype is still compared.
			if (processSubType != null && processSubType.length() > 0) {

				// コマンドのサブタイプが指定されている場合にタスクのサブタイプ値と判定
				if (task.getProcessSubType().equals(processSubType)) {

					isMathProcType = true;
				}

			} else {

				isMathProcType = true;
			}
		}

		return isMathProcType;
	}

}
