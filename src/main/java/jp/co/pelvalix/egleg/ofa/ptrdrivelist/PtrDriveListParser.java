/*
 * Keeps the printer-drive entries from PtrDriveList.xml in memory as an RlxPtrDriveList and offers
 * lookup, add, update and remove by nickname, passing PtrDrive copies to and from callers. A
 * shared instance comes from getInstance and is re-read with reloadInstance, both under mlock.
 * load must run before the edit methods, because they all work on mRlxPtrDriveList. Edits stay in
 * that list, and getOutputString renders it as text.
 */
package jp.co.pelvalix.egleg.ofa.ptrdrivelist;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.rlx.ptrdrivelist.RlxPtrDrive;
import jp.co.pelvalix.egleg.rlx.ptrdrivelist.RlxPtrDriveList;

/**
 * PtrDriveList.xml 解析. <p>
 *
 */
public class PtrDriveListParser extends PtrDriveListXMLBase {

	public static final String FILE_NAME = "PtrDriveList.xml";

	/**
	 * Null until load runs with a directory; load replaces it with an empty list when the file is
	 * missing or fails to parse.
	 */
	private RlxPtrDriveList mRlxPtrDriveList = null;

	private static Object mlock = new Object();
	private static PtrDriveListParser mInstance = null;
	
	/**
	 * インスタンスを返します.
	 * @param dir 配置先
	 * @return インスタンス
	 */
	public static PtrDriveListParser getInstance(String dir) {
		// The dir argument only matters on the first call; later calls return the same instance
		// whatever directory they pass.
		if( mInstance == null ){
			synchronized (mlock) {
				mInstance = new PtrDriveListParser(dir);
				mInstance.load();
			}
		}
		return mInstance;
	}

	/**
	 * インスタンスを再読み込みします.
	 */
	public static void reloadInstance() {
		// Does nothing before getInstance has created the instance; otherwise reloading replaces
		// the list and so discards in-memory edits.
		if( mInstance != null ){
			synchronized (mlock) {
				mInstance.load();
			}
		}
	}
	
	/**
	 * コンストラクタ.
	 * @param dir 配置先(絶対パス)
	 */
	public PtrDriveListParser(String dir) {
		super(dir);
	}

	/**
	 * 設定情報をファイルから読み込みます.
	 */
	public void load() {
		// Without a directory the current list is kept, which is still null on the first load.
		if (mDir == null) return;
		File xmlFile = new File(mDir, getFileName());
		if (xmlFile.exists()) {
			try {
				mRlxPtrDriveList = new RlxPtrDriveList(xmlFile);
			} catch (Exception e){
				// A parse failure is only printed; callers then see an empty list rather than an
				// error.
				e.printStackTrace();
				mRlxPtrDriveList = new RlxPtrDriveList();
			}
		} else {
			mRlxPtrDriveList = new RlxPtrDriveList();
		}
	}
	
	/**
	 * 設定情報追加
	 * @param ptrdrives 追加をするPtrDrive設定情報
	 */
	public void addPtrDrive(List<PtrDrive> ptrdrives) {
		// Each element goes through the single-entry add, so nicknames already present, or
		// repeated within this list, are skipped after their first occurrence; a null list adds
		// nothing.
		if (ptrdrives != null) {
			for (PtrDrive ptrDrive : ptrdrives) {
				addPtrDrive(ptrDrive);
			}
		}
	}
	
	/**
	 * ニックネームと一致するPtrDrive設定情報を取得します.
	 * 
	 * @param nickName ニックネーム
	 * @return PtrDrive設定情報
	 */
	public PtrDrive getPtrDrive(String nickName) {
		PtrDrive result = null;
		if (nickName != null) {
			RlxPtrDrive ptrdrive = getRlxPtrDrive(nickName);
			if (ptrdrive != null) {
				result = convertToPtrDrive(ptrdrive);
			}
		}
		return result;
	}

	/**
	 * ニックネームと一致する１件のPtrDrive設定情報を更新します.
	 * 
	 * @param nickName ニックネーム
	 * @param newPtrDrive 新しいPtrDrive設定情報
	 * @return true　設定成功　false　設定失敗
	 */
	public boolean updatePtrDrive(String nickName, PtrDrive newPtrDrive) {
		boolean result = false;
		// The entry is changed in place and its nickname may be replaced without checking other
		// entries, so two entries may then share one and lookups find the first. A null or unknown
		// nickname leaves the list unchanged and returns false.
		RlxPtrDrive ptrDrive = getRlxPtrDrive(nickName);
		if (ptrDrive != null) {
			ptrDrive.setNickName(newPtrDrive.getNickName());
			ptrDrive.setRipIP(newPtrDrive.getRipIP());
			ptrDrive.setRjsIP(newPtrDrive.getRjsIP());
			ptrDrive.setLBRec(newPtrDrive.getLBRec());
			result = true;
		}
		return result; 
	}

	/**
	 * ニックネームと一致する１件のPtrDrive設定情報を削除します.
	 * 
	 * @param nickName ニックネーム
	 */
	public void removePtrDrive(String nickName) {
		if (nickName != null) {
			// Both calls match the first entry with this nickname, so one call removes only one of
			// several duplicates.
			if (isExistsPtrDrive(nickName)) {
				mRlxPtrDriveList.removePtrDrive(getRlxPtrDrive(nickName));
			}
		}
	}

	/**
	 * すべてのPtrDrive設定情報を削除します.
	 * 
	 * @return true 削除成功　false 削除失敗
	 */
	public boolean clearPtrDriveList() {
		boolean result = false;
		if (mRlxPtrDriveList != null) {
			// Returns false only when nothing has been loaded yet.
			mRlxPtrDriveList.clearPtrDrive();
			result = true;
		}
		return result;
	}

	/**
	 * すべてのPtrDriveリストを返す.
	 * @return PtrDriveリスト
	 */
	public List<PtrDrive> getPtrDriveList() {
		// Each element is a fresh PtrDrive, so changing it does not touch the stored list;
		// updatePtrDrive is needed for that. Before load an empty list is returned.
		List<PtrDrive> result = new ArrayList<PtrDrive>();
		if (mRlxPtrDriveList != null) {
			
			RlxPtrDrive[] ptrdrives = mRlxPtrDriveList.getPtrDrive();
			for (RlxPtrDrive ptrDrive : ptrdrives) {
				result.add(convertToPtrDrive(ptrDrive));
			}
		}
		return result;
	}

	/**
	 * ニックネームと一致するRlxPtrDrive設定情報を取得します.
	 * 同じニックネームが複数ある場合は最初の１件を返します.
	 * 
	 * @param nickName ニックネーム
	 * @return RlxPtrDrive設定情報
	 */
	private RlxPtrDrive getRlxPtrDrive(String nickName) {
		RlxPtrDrive result = null;
		if (mRlxPtrDriveList != null) {
			RlxPtrDrive[] ptrdrives = mRlxPtrDriveList.getPtrDrive();
			int count  = ptrdrives == null ? 0 : ptrdrives.length;
			for (int i = 0; i < count; i++) {
				RlxPtrDrive ptrdrive = ptrdrives[i];
				// Case-sensitive exact match; the first hit is returned and later duplicates are
				// never reached.
				if (ptrdrive.getNickName().equals(nickName)) {
					return ptrdrive;
				}
			}
		}
		return result;
	}

	/**
	 * ニックネームと一致するRlxPtrDrive設定情報が存在するかのチェックを行う.
	 * 
	 * @param nickName ニックネーム値
	 * @return true 存在する　false 存在しない 
	 */
	private boolean isExistsPtrDrive(String nickName) {
		boolean result = false;
		RlxPtrDrive rlxPtrDrive = null;
		RlxPtrDrive[] ptrdrives = mRlxPtrDriveList.getPtrDrive();
		int count  = ptrdrives == null ? 0 : ptrdrives.length;
		for (int i = 0; i < count; i++) {
			if (ptrdrives[i].getNickName().equals(nickName)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * PtrDrive設定情報を追加する.
	 * <BR>既に同じニックネームが存在する場合は、登録しません.
	 * 
	 * @param ptrDrive PtrDrive設定情報
	 * @return true　設定成功　false 設定失敗
	 */
	public boolean addPtrDrive(PtrDrive ptrDrive) {
		boolean result = false;
		// 既にニックネームと一致する設定情報がなければ設定
		if (ptrDrive != null && ptrDrive.getNickName() != null) {
			// A null nickname is not stored. Calling this before load() throws NullPointerException
			// because the list is still null.
			if (!isExistsPtrDrive(ptrDrive.getNickName())) {
				// Stores a converted copy, so later changes to the caller's ptrDrive do not reach
				// the list.
				RlxPtrDrive newPtrDrive = convertToRlxPtrDrive(ptrDrive);
				mRlxPtrDriveList.addPtrDrive(newPtrDrive);
				result = true;
			}
		}
		return result; 
	}

	/**
	 * PtrDriveをRlxPtrDriveに変換する.
	 * @param ptrDrive PtrDrive
	 * @return RlxPtrDrive
	 */
	private RlxPtrDrive convertToRlxPtrDrive(PtrDrive ptrDrive) {
		// A null input yields an entry with every field unset.
		RlxPtrDrive rlxPtrDrive = new RlxPtrDrive();
		if (ptrDrive != null) {
			rlxPtrDrive.setNickName(ptrDrive.getNickName());
			rlxPtrDrive.setRipIP(ptrDrive.getRipIP());
			rlxPtrDrive.setRjsIP(ptrDrive.getRjsIP());
			rlxPtrDrive.setLBRec(ptrDrive.getLBRec());
		}
		return rlxPtrDrive;
	}

	/**
	 * RlxPtrDriveをPtrDriveに変換する.
	 * @param ptrDrive RlxPtrDrive
	 * @return PtrDrive
	 */
	private PtrDrive convertToPtrDrive(RlxPtrDrive ptrDrive) {
		PtrDrive rlxPtrDrive = new PtrDrive();
		if (ptrDrive != null) {
			rlxPtrDrive.setNickName(ptrDrive.getNickName());
			rlxPtrDrive.setRipIP(ptrDrive.getRipIP());
			rlxPtrDrive.setRjsIP(ptrDrive.getRjsIP());
			rlxPtrDrive.setLBRec(ptrDrive.getLBRec());
		}
		return rlxPtrDrive;
	}

	/**
	 * 目的場所RJS IPアドレスを取得する.
	 * @param nickName ニックネーム
	 * @return 該当ない時はnull
	 */
	public String getRjsIP(String nickName) {
		String result = null;
		List<PtrDrive> ptrdrives = getPtrDriveList();
		if(ptrdrives != null && ptrdrives.size() >0 ) {
			int count = ptrdrives.size();
			// The loop keeps going past a matching entry whose RJS address is null, so a later
			// entry with the same nickname can supply one; a null nickName matches nothing and
			// gives null.
			for (int i = 0; i < count && result == null; i++) {
				PtrDrive ptrdrive = ptrdrives.get(i);
				if(ptrdrive != null && ptrdrive.getNickName().equals(nickName)){
					result = ptrdrive.getRjsIP();
				}
			}
		}
		return result;
	}

	@Override
	protected String getFileName() {
		return FILE_NAME;
	}

	@Override
	protected String getOutputString() {
		// Renders the current in-memory list, including edits made since the last load.
		return mRlxPtrDriveList.makeTextDocument();
	}

}
