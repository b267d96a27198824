/*
 * Runs one delivery job against URLs through PlayClient. It deletes old output, then starts one
 * AccessParallel thread per output URL to copy resources into the base URL's /sig/ folder, then
 * deletes, copies and unlocks plates under /sig/plate. The constructor fixes the output lists, and
 * operateTpl or operateFolder must then be called to set the type and the input lists. Each step
 * calls the next one, so the first failure returns false and ends the chain. Transfer threads may
 * still be running when the operate call returns; waitAccessory joins them and then checks the
 * plate threads. Lock release goes through the static object installed by setObject, which must be
 * set before a run.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.UnLock;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;

/**
 * アクセスコントロール処理を行う中核のクラスです。
 * 
 * 初期処理時の共通で共用するアクセスするURLの取得は、AccessUrlにて行います。
 * そこでアクセスするURLはすべて最終的なものにしておき、以降はURLを編集しないようにします。
 * （例：フォルダ名の編集やhttp://などの付加など）
 * メソッド引数のnullチェックは行いません。
 *
 */
public class AccessControl {

	// メンバ変数
	/** 差し込まれるResourceDeliveryのList */
	private List mDeliveryList;
	/** 差し込まれるPlateInfoのList */
	private List mPlaInfoList;
	/** アクセス 基準となるURL */
	private String mOutputURL;
	/** アクセス先（kind１・２） */
	private List mOutputList;
	/** アクセス先（プレート格納） */
	private List mPlaOutputList;
	/** アクセス元（kind１・２） */
	private List mInputList;
	/** アクセス元（プレート） */
	private List mPlaInputList;
	/** テンプレートか否か */
	private int mType;

	/** ロックオブジェクト */
	private static Object sLockObject;

	/** アクセスインスタンス保持 */
	private AccessParallel[] mAccess;
	/** プレートアクセス共通 */
	private PlateAccessPara[] mPlaAccess;

	// 定数
	/** スラッシュ */
	private static final String SLA = "/";
	/** シグネチャ */
	private static final String SIG = "/sig/";

	/**
	 * アクセススレッドが使用するロックオブジェクト生成クラスの設定です。
	 * 
	 * @param cls ロックオブジェクトの実体を生成します。
	 */
	public static void setObject(Class cls) {
		// A failed instantiation is swallowed and sLockObject keeps its previous value, so lock release
		// later fails inside its own try blocks rather than here.
		try {
			sLockObject = cls.newInstance();
		}
		catch (Exception e) {
		}
	}

	/**
	 * ロックオブジェクトの取得です。
	 * 
	 * @return UnLockインタフェースで実現されたロックオブジェクト
	 */
	public static UnLock getObject() {
		// Throws ClassCastException if the class given to setObject does not implement UnLock, and
		// returns null if no instantiation has ever succeeded.
		return (UnLock) sLockObject;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param delivery ResourceDeliveryクラスのListを格納したListオブジェクト。
	 * @param plateInfo PlateInfoクラスのListを格納したListオブジェクト。
	 * @param url アクセスの基準となるURL
	 */
	public AccessControl(List delivery, List plateInfo, String url) {
		mDeliveryList = delivery;
		mPlaInfoList = plateInfo;
		mOutputURL = url;
		// Repeated delivery destinations come back as null slots, and the transfer thread for such
		// a slot returns without copying.
		mOutputList = AccessUrl.buildOutputList(mDeliveryList, mOutputURL);
		mPlaOutputList = AccessUrl.buildPlaOutputList(mPlaInfoList, mOutputURL);
	}

	/**
	 * テンプレート用の処理を行います。
	 * 
	 * @return 処理が成功したか否か
	 */
	public boolean operateTpl() {
		// テンプレート用に設定
		mType = 1;
		// Type 1 makes kind-2 inputs point under the base URL and makes their threads skip
		// copying; the chain started here also runs all plate work.
		mInputList = AccessUrl.buildInputList(mDeliveryList, mType, mOutputURL);
		mPlaInputList = AccessUrl.buildPlaInputList(mPlaInfoList);
		return deleteSigUnderHF();
	}

	/**
	 * 面付け用の処理を行います。
	 * 
	 * @return 処理が成功したか否か
	 */
	public boolean operateFolder() {
		// 面付け用に設定
		mType = 2;
		// Type 2 is the only type that clears /sig/ first and rewrites delete paths onto the base
		// URL.
		mInputList = AccessUrl.buildInputList(mDeliveryList, mType, mOutputURL);
		mPlaInputList = AccessUrl.buildPlaInputList(mPlaInfoList);
		return deleteSigUnderHF();
	}

	/**
	 * HF直下のsigを削除する処理。
	 * 削除できなかった場合、エラー起因とし処理を終了します。
	 * 
	 * @return 処理が成功したか否か
	 */
	boolean deleteSigUnderHF() {
		// 面付けのみ
		if (mType == 2) {
			// ResourceDeliveryオブジェクトのlistのget0の全削除フラグを参照
			if (((ResourceDelivery) mDeliveryList.get(0)).isAllDeleteFlag()) {
				// Any exception, whether from a malformed URL or the fifth failed delete, lands in
				// the catch and stops the chain with false.
				try {
					// 既に/sigフォルダが存在している場合の処理
					if (PlayClient.head(new URL(mOutputURL + SIG))) {
						// Delete is tried at most five times: count reaches 5 on the fifth false
						// return, and the thrown exception ends the loop.
						int count = 0;
						do {
							count++;
							if (PlayClient.delete(new URL(mOutputURL + SIG))) {
								System.out.println("   <<<   deleteSigUnderHF OK   >>>   "
										+ mOutputURL + SIG);
								break;
							}
							if (count == 5) {
								throw new Exception();
							}
						} while (true);
					}
				}
				catch (Exception e) {
					System.err.println("   <<<   deleteSigUnderHF NG   >>>   " + mOutputURL + SIG);
					return false;
				}
			}
		}
		// Reached when no whole-folder delete was needed or when it succeeded.
		return delete();
	}

	/**
	 * ResourceDeliveryオブジェクトのListからdeleteList部分の情報を取得し
	 * それらを処理する実際の削除処理。
	 * 1件でも削除に失敗した場合、エラー起因とし処理を終了します。
	 * 
	 * @return 処理が成功したか否か
	 */
	boolean delete() {
		// ResourceDeliveryオブジェクトのlistのget0から削除リストを取得
		List deleteList = ((ResourceDelivery) mDeliveryList.get(0)).getDeleteURLList();
		int count = 0;
		String delePath = "";
		for (int i = 0; i < deleteList.size(); i++) {
			try {
				delePath = (String) deleteList.get(i);
				// 面付けの場合、削除パスを出力URL基準に付け替える
				if (mType == 2) {
					// Keeps the last segment plus the four characters before its slash, so
					// ".../job/sig/a.pdf" becomes mOutputURL + "/sig/a.pdf"; a last slash before
					// index 4 makes substring throw, which counts as a failed delete.
					delePath = mOutputURL
							+ delePath.substring(delePath.lastIndexOf(SLA) - 4);
				}
				// Reset for each entry so that every path gets its own five tries.
				count = 0;
				do {
					count++;
					if (PlayClient.delete(new URL(delePath))) {
						System.out.println("   <<<   delete OK   >>>   " + delePath);
						break;
					}
					if (count == 5) {
						throw new Exception();
					}
				} while (true);
			}
			catch (Exception e) {
				System.err.println("   <<<   delete NG   >>>   " + delePath);
				return false;
			}
		}
		// Copying starts only after every delete succeeded; an empty delete list goes straight
		// here.
		return copy();
	}

	/**
	 * ResourceDeliveryオブジェクトのInputURLとOutputURLをスレッドに受け渡し、転送をスタートします。
	 * 1つでもスレッドの開始に失敗した場合、エラー起因とし処理を終了します。
	 * このクラスを使うユーザー用に、タイミングを合わせるためスレッドインスタンスを保持します。
	 * 
	 * @return 処理が成功したか否か
	 */
	boolean copy() {
		int count = 0;

		List exceptFolder = new ArrayList();
		exceptFolder.add("lock");

		try {
			// 出力先がある場合のみsigフォルダを作成
			if (mOutputList.size() > 0) {
				// Only an exception fails this step; the return value of create is not checked.
				PlayClient.create(new URL(mOutputURL + SIG));
			}
		}
		catch (Exception e) {
			System.err.println("   <<<   create sig Folder NG   >>>   " + mOutputURL + SIG);
			return false;
		}
		// Sized to every output slot, so slots after a break stay null; waitAccessory stops at the
		// first null slot.
		mAccess = new AccessParallel[mOutputList.size()];
		String oUrl;
		String iUrl;
		for (int i = 0; i < mOutputList.size(); i++) {
			oUrl = (String) mOutputList.get(i);
			// Input and output are read by the same index, which is the delivery's position.
			iUrl = (String) mInputList.get(i);

			// A null input ends the loop, so later threads are skipped and plate processing
			// continues.
			if (iUrl == null) {
				break;
			}

			// typeSwitch 1 = Tpl
			mAccess[i] = new AccessParallel(iUrl, oUrl, ((ResourceDelivery) mDeliveryList.get(i))
					.getKind(), mType, ((ResourceDelivery) mDeliveryList.get(0)).getLockList());
			// Kind comes from each delivery but the lock list from the first delivery only; a null
			// output slot still gets a thread, and that thread returns without copying.
			try {
				mAccess[i].start();
			}
			catch (Exception e) {
				System.err.println("   <<<   main thread control NG   >>>   ");
				return false;
			}
		}
		// Plate work runs while the transfer threads may still be copying; they are joined only in
		// waitAccessory.
		return deleteAllPlate();
	}

	/**
	 * 転送作業が終了しているかを確認します。
	 * 以降の処理に進む際に立ち寄ります。
	 * アクセス有りのもの、なしのものを考慮し、その後isSuccess()で転送失敗がないか調べます。
	 * 失敗があればエラー起因とし処理を終了します。
	 * 
	 * @return 処理が成功したか否か
	 */
	public boolean waitAccessory() {
		System.out.println("   <<<   All Accessory Wait Start  OK  >>>");
		// まず転送の作業終了分
		for (int i = 0; i < mOutputList.size(); i++) {
			// Join on an empty slot throws NullPointerException; the catch treats that as the end
			// of the started threads only when that slot's input URL is null.
			try {
				// 全ての処理が終了するまで待つ
				mAccess[i].join();
			}
			catch (Exception e) {
				// アクセス処理なし
				if (null == (String) mInputList.get(i)) {
					break;
				}
				// 本来ここに入ることはない
				else {
					System.err.println("<<<   waitAccessory Join NG   >>>");
					return false;
				}
			}
		}
		// isSuccess is read after join, so each thread's final flag is visible here.
		for (int i = 0; i < mOutputList.size(); i++) {
			// コピーせず来た場合など
			if (null == mAccess[i]) {
				break;
			}
			// もし通過後、一つでもerror出てたらfalse
			if (!mAccess[i].isSuccess()) {
				System.err.println("<<<   waitAccessory Finish Check NG   >>>");
				return false;
			}
		}
		// Plate threads are checked only when every transfer thread succeeded.
		return waitPlateAccessory();
	}

	/**
	 * プレート用にcopy()から呼ばれます
	 * プレート削除 →　アクセス →　ロックファイル削除
	 * 
	 * @return 処理が成功したか否か
	 */
	boolean deleteAllPlate() {
		// プレートなしの場合抜ける
		if (mPlaInfoList.size() == 0) {
			// With no plates, nothing is deleted, copied or unlocked, and the step counts as
			// successful.
			return true;
		}
		// The flags and lists of the first PlateInfo govern the whole plate step.
		if (!((PlateInfo) mPlaInfoList.get(0)).isPlateDelAll()) {
			return deletePlate();
		}

		int count = 0;
		try {
			// The whole /sig/plate folder gets up to five delete attempts; on success the plate
			// locks are released and the method returns without calling copyPlate.
			do {
				count++;
				if (PlayClient.delete(new URL(mOutputURL + SIG + "plate"))) {
					System.out.println("   <<<   deleteAllPlate OK   >>>   " + mOutputURL + SIG
							+ "plate");
					return deletePlateLock();
				}
				if (count == 5) {
					throw new Exception();
				}
			} while (true);
		}
		catch (Exception e) {
			System.err.println("   <<<   deleteAllPlate NG   >>>   " + mOutputURL + SIG + "plate");
			return false;
		}
	}

	/**
	 * プレートの個別削除を行います。
	 * 
	 * @return 処理が成功したか否か
	 */
	boolean deletePlate() {
		List deletePlaList = ((PlateInfo) mPlaInfoList.get(0)).getPlateDelList();
		// Removes repeated names and turns each name into "/sig/plate/<name>", so the full URL is
		// the base URL plus that path.
		deletePlaList = AccessUrl.reMakeDeleteList(deletePlaList);
		int count = 0;
		String delePath;
		for (int i = 0; i < deletePlaList.size(); i++) {
			delePath = mOutputURL + ((String) deletePlaList.get(i));
			try {
				count = 0;
				do {
					count++;
					if (PlayClient.delete(new URL(delePath))) {
						System.out.println("   <<<   deletePlate OK  >>>  " + delePath);
						break;
					}
					if (count == 5) {
						throw new Exception();
					}
				} while (true);
			}
			catch (Exception e) {
				System.err.println("   <<<   deletePlate NG    >>>   " + delePath);
				return false;
			}
		}
		// Plate copies start only after every listed plate was deleted.
		return copyPlate();
	}

	/**
	 * プレートをコピーします。
	 * 
	 * @return 処理が成功したか否か
	 */
	boolean copyPlate() {
		int count = 0;

		List exceptFolder = new ArrayList();
		exceptFolder.add("lock");

		try {
			// /sig/plateフォルダを作成
			if (mPlaOutputList.size() > 0) {
				// As in copy, only an exception from create fails this step.
				PlayClient.create(new URL(mOutputURL + SIG + "plate"));
			}
		}
		catch (Exception e) {
			System.err.println("   <<<   create sig/plate Folder NG    >>>   " + mOutputURL + SIG
					+ "plate");
			return false;
		}
		// Slots after a null input stay null; the join loop below and waitPlateAccessory both stop
		// at the first null slot.
		mPlaAccess = new PlateAccessPara[mPlaOutputList.size()];
		String oUrl, iUrl;
		for (int i = 0; i < mPlaOutputList.size(); i++) {
			oUrl = (String) mPlaOutputList.get(i);
			iUrl = (String) mPlaInputList.get(i);
			if (iUrl == null) {
				break;
			}
			// Every plate thread gets the lock list of the first PlateInfo.
			mPlaAccess[i] = new PlateAccessPara(iUrl, oUrl, ((PlateInfo) mPlaInfoList.get(0))
					.getPlateLockList());
			try {
				mPlaAccess[i].start();
			}
			catch (Exception e) {
				System.err.println("   <<<   main thread plate control NG   >>>   ");
				return false;
			}
		}
		// The plate locks are released only after every started plate copy has ended.
		for (int i = 0; i < mPlaAccess.length && null != mPlaAccess[i]; i++) {
			try {
				mPlaAccess[i].join();
			}
			catch (InterruptedException e) {
				// An interrupted wait returns false without releasing any plate lock.
				return false;
			}
		}
		return deletePlateLock();
	}

	/**
	 * プレートのロックを解除します。
	 * 
	 * @return 処理が成功したか否か
	 */
	public boolean deletePlateLock() {
		// Locks are released in list order, and the first failure returns false with the later
		// locks still held; an unset lock object also fails here through NullPointerException.
		List plaLockList = ((PlateInfo) mPlaInfoList.get(0)).getPlateLockList();
		String lUrl;
		for (int i = 0; i < plaLockList.size(); i++) {
			lUrl = (String) plaLockList.get(i);
			try {
				getObject().refunlock(lUrl);
				System.out.println("   <<<   DeletePlateLock OK   >>>   " + lUrl);
			}
			catch (Exception e) {
				System.err.println("   <<<   DeletePlateLock NG   >>>   " + lUrl);
				return false;
			}
		}
		return true;
	}

	/**
	 * プレートアクセスが終了しているかを確認します。
	 * 以降の処理に進む際に立ち寄ります。
	 * アクセス有りのもの、なしのものを考慮し、その後isSuccess()で転送失敗がないか調べます。
	 * アクセス処理無しの場合にもここを通ります。
	 * 失敗があればエラー起因とし処理を終了します。
	 * 
	 * @return 処理が成功したか否か
	 */
	public boolean waitPlateAccessory() {
		// Threads already joined in copyPlate return from join at once; a null slot throws, and it
		// is treated as the end only when its input URL is null.
		for (int i = 0; i < mPlaOutputList.size(); i++) {
			// 全ての処理が終了するまで待つ
			try {
				mPlaAccess[i].join();
			}
			catch (Exception e) {
				// アクセス処理なし
				if (null == (String) mPlaInputList.get(i)) {
					break;
				}
				// 本来ここに入ることはない
				else {
					System.err.println("<<<   waitPlateAccessory Join NG   >>>");
					return false;
				}
			}
		}
		// プレート評価
		for (int i = 0; i < mPlaOutputList.size(); i++) {
			if (null == mPlaAccess[i]) {
				break;
			}
			if (!mPlaAccess[i].isSuccess()) {
				System.err.println("<<<   waitPlateAccessory Finish Check NG   >>>");
				return false;
			}
		}
		System.out.println("   <<<   All Accessory Wait Finish OK   >>>");
		return true;
	}
}
