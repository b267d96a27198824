package jp.co.pelvalix.egleg.core;

import jp.co.pelvalix.egleg.coreutil.ServerInfoAccessor;
import jp.co.pelvalix.egleg.ticket.ForceConnectInfo;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.TicketRoot;

/**
 * TicketRoot を保持し、TicketProcess の操作を委譲します.
 *
 * @see	TicketProcess
 */
public class Ticket {

	/** TicketRootクラス */
	protected TicketRoot mTicketRoot = null;

	/**
	 * 初期化します.
	 *
	 */
	public Ticket (ServerInfoAccessor info){
		// The root gets its own fresh default table and the given server info.
		mTicketRoot = new TicketRoot(new EccDefaults().getDefaultProperties(),info);
	}
	/**
	 * TicketRootをセットします.
	 *
	 * @param root    TicketRoot クラス
	 *
	 */
	public void setTicketRoot (TicketRoot root){
		// Replaces the root every delegate below uses; passing null makes those calls throw.
		mTicketRoot = root;
	}
	/**
	 * TicketRootをゲットします.
	 *
	 * @return        TicketRoot クラス
	 *
	 */
	public TicketRoot getTicketRoot (){
		return mTicketRoot;
	}
	/**
	 * TicketRoot処理をします.
	 *
	 * @param file_name    ルートチケットファイル名
	 * @return        成功ならTRUE、失敗ならFALSE
	 *
	 */
	public boolean load (String file_name){
		// Loads with the server info given at construction; the overload below passes its own.
		return mTicketRoot.load (file_name);
	}
	/**
	 * TicketRoot処理をします.
	 *
	 * @param file_name    ルートチケットファイル名
	 * @param info		サーバ情報
	 * @return        成功ならTRUE、失敗ならFALSE
	 *
	 */
	public boolean load (String file_name,ServerInfoAccessor info){
		return mTicketRoot.load (file_name,info);
	}
	/**
	 * TicketProcessを指定したクラス名で取得する
	 */
	public TicketProcess getPlugin(String strInterface){

		return mTicketRoot.getPlugin(strInterface);

	}

	/**
	 * TicketProcess の配列をクリアします.
	 *
	 *
	 */
	public void clearTicketProcess (){
		mTicketRoot.clearTicketProcess();
	}
	/**
	 * 指定した TicketProcess を 配列に追加します.
	 *
	 * @param proc    追加する TicketProcess
	 * @return        成功ならTRUE、失敗ならFALSE
	 *
	 */
	public boolean addTicketProcess (TicketProcess proc){
		return mTicketRoot.addTicketProcess (proc);
	}
	/**
	 * 指定した番号のTicketProcessを取得します.
	 *
	 * @param num    取得する TicketProcess の配列番号
	 * @return        TicketProcess 、存在しなれければnull
	 *
	 */
	public TicketProcess getTicketProcess (int num){
		return mTicketRoot.getTicketProcess(num);
	}
	/**
	 * TicketProcessの数を取得します.
	 *
	 * @return        TicketProcess の数
	 *
	 */
	public int getNumberOfTicketProcess (){
		return mTicketRoot.getNumberOfTicketProcess();
	}
	/**
	 * 引数で指定した情報の中から接続可能な TicketProcessを取得します.
	 *
	 * @param info    接続情報を持ったクラス
	 * @return        接続情報を元にして選んだ TicketProcess 、存在しなれければnull
	 *
	 */
	public TicketProcess getTicketProcess (ForceConnectInfo info){


		// Several processes may match; only the first is returned, and both null and an empty
		// array give null.
		TicketProcess[] process = mTicketRoot.getTicketProcess(info);

		if(process != null && process.length > 0){
			// 1つだけ取り出す
			return process[0];
		}

		return null;

	}
}
