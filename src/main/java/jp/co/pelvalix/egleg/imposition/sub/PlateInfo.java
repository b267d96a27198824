package jp.co.pelvalix.egleg.imposition.sub;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the plate folder, the storage URL and the lists of plates to delete or keep locked.
 */
class PlateInfo {

	/** コピー用フォルダ */
	private String mPlateFolder;

	/** 刷版格納URL */
	private String mPlateUrl;

	/** 刷版全削除フラグ */
	private boolean mPlateDelAllFg = false;

	/** 不要な刷版の削除対象リスト */
	private List mPlateDelList = new ArrayList();

	/** 削除なしの刷版ロックリスト */
	private List mPlateLockList = new ArrayList();

	/**
	 * コピー用フォルダ名を取得する。
	 *
	 * @return mPlateFolder コピー用フォルダ名
	 */
	public String getPlateFolder() {
		return mPlateFolder;
	}

	/**
	 * コピー用フォルダ名を設定する。
	 *
	 * @param file コピー用フォルダ名
	 */
	public void setPlateFolder(String file) {
		mPlateFolder = file;
	}

	/**
	 * 刷版格納URLを取得する。
	 *
	 * @return mPlateUrl 刷版格納URL
	 */
	public String getPlateUrl() {
		return mPlateUrl;
	}

	/**
	 * 刷版格納URLを設定する。
	 *
	 * @param plateUrl 刷版格納URL
	 */
	public void setPlateUrl(String plateUrl) {
		mPlateUrl = plateUrl;
	}

	/**
	 * すべての刷版を削除するか否かのフラグを取得する。
	 *
	 * @return
	 *            true→全削除、false→選択削除
	 */
	public boolean isPlateDelAll() {
		return mPlateDelAllFg;
	}

	/**
	 * すべての刷版を削除するか否かのフラグを設定する。
	 *
	 * @param delflag
	 *            true→全削除、false→選択削除
	 */
	void setPlateDelAll(boolean delflag) {

		mPlateDelAllFg = delflag;
	}

	/**
	 * 削除対象となる刷版のリストを取得する。
	 *
	 * @return mPlateDelList
	 *            削除対象刷版のリスト
	 */
	public List getPlateDelList() {
		return mPlateDelList;
	}

	/**
	 * 削除対象となる刷版のリストを設定する。
	 *
	 * @param delList
	 *            削除対象刷版のリスト
	 */
	void setPlateDelList(List delList) {
		// The list passed in is stored as it is, so later changes by the caller also show here.
		mPlateDelList = delList;
	}

	/**
	 * 削除なしの刷版のロックリストを取得する。
	 *
	 * @return mPlateLockList
	 *            削除なしの刷版のロックリスト
	 */
	public List getPlateLockList() {
		return mPlateLockList;
	}

	/**
	 * 刷版のロックリストを設定する。
	 *
	 * @param lockList
	 *            刷版のロックリスト
	 */
	void setPlateLockList(List lockList) {
		// The list passed in is stored as it is, so later changes by the caller also show here.
		mPlateLockList = lockList;
	}
}
