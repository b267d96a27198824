/*
 * Broadcasts completion of job recovery to listeners held in a static list. setIsRecoveryAddressee
 * creates the list on first use and appends to it. notifyRecoveryProcJob calls each listener in
 * registration order.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobリカバリー処理の完了通知のフラグ
 */
public class NotifyRecoveryProcJob {
	
	/**通知先のリスト**/
	public static List<INotifyRecoveryProcJobAdr> sAddresseeList;
	
	/**
	 * <p>
	 * 自身を通知先のリストに登録します。
	 * </p>
	 * @param insNotifyRecoveryProcJobAdr　通知先
	 */
	public static void setIsRecoveryAddressee(INotifyRecoveryProcJobAdr insNotifyRecoveryProcJobAdr){
		if (sAddresseeList == null){
			sAddresseeList = new ArrayList<INotifyRecoveryProcJobAdr>();
		}
		sAddresseeList.add(insNotifyRecoveryProcJobAdr);
	}
	
	/**
	 * <p>
	 * 通知先に対して完了を通知します。
	 * </p>
	 */
	public static void notifyRecoveryProcJob(){
		// If nothing has registered yet, the list is null, so the count is zero and the loop does
		// nothing.
		int listCount = (sAddresseeList == null) ? 0 : sAddresseeList.size();
		for (int i = 0; i < listCount; i++){
			sAddresseeList.get(i).notifyRecoveryProcJob();
		}
	}
}
