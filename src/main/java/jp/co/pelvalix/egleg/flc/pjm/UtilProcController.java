package jp.co.pelvalix.egleg.flc.pjm;

import java.util.List;

import jp.co.pelvalix.egleg.cfw.chef.JobControlException;

/**
 * ProcJobController Utilityインターフェース
 */
public interface UtilProcController {

	/**
	 * 既に削除を拒否されたCleanableProcJobをリカバリーする処理<br/>
	 * Processing to recover the already removed rejection CleanableProcJob
	 * @param procJobIDList procJobIDList
	 * @throws JobControlException JobControlException
	 */
	public void	notifyApproval(List	procJobIDList) throws JobControlException;

	/**
	 * 選択したJobOrderの内、CleanableProcJobを削除拒否状態にする<br/>
	 * Choose, the CleanableProcJob the delete rejected state
	 * @param procJobIDList procJobIDList
	 * @throws JobControlException JobControlException
	 */
	public void	notifyRefuse(List	procJobIDList) throws JobControlException;

	/**
	 * 既に削除を拒否されたCleanableProcJobをリカバリーする処理<br/>
	 * Processing to recover the already removed rejection CleanableProcJob
	 * @param jobOrderID 注文ID<br/> Order ID
	 * @param notfyHuid HUID
	 * @throws JobControlException JobControlException
	 */
	public void	notifyApproval(String	jobOrderID, String notfyHuid) throws JobControlException;

	/**
	 * 選択したJobOrderの内、CleanableProcJobを削除拒否状態にする<br/>
	 * Choose, the CleanableProcJob the delete rejected state
	 * @param jobOrderID 注文ID<br/> Order ID
	 * @param notfyHuid HUID
	 * @throws JobControlException JobControlException
	 */
	public void	notifyRefuse(String	jobOrderID, String notfyHuid) throws JobControlException;

	/**
	 * 既に削除を拒否されたCleanableProcJobをリカバリーする処理<br/>
	 * Processing to recover the already removed rejection CleanableProcJob
	 * @param jobOrderID 注文ID<br/> Order ID
	 * @throws JobControlException JobControlException
	 */
	public void	notifyApproval(String	jobOrderID) throws JobControlException;

	/**
	 * 選択したJobOrderの内、CleanableProcJobを削除拒否状態にする<br/>
	 * Choose, the CleanableProcJob the delete rejected state
	 * @param jobOrderID 注文ID<br/> Order ID
	 * @throws JobControlException JobControlException
	 */
	public void	notifyRefuse(String	jobOrderID) throws JobControlException;

}
