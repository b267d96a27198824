package jp.co.pelvalix.egleg.ofa.ripservergroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RipServerGroup.xmlの情報を保持しておくクラス。
 * 送信可能なRIPサーバ設定情報の集合
 * <br>
 */
public class PrinterList {
	/** RIPサーバグループ情報のリスト */
	List<Printer> mPrinterList;

	/**
	 * コンストラクタ
	 */
	public PrinterList () {
		mPrinterList = new ArrayList<Printer>();

	}
	
	/**
	 * RIPサーバグループのリストを取得する
	 * @return RIPサーバグループのリスト
	 */
	public List<Printer> getPrinterList () {
		// Returns the live list, not a copy, so changes made through it change this object.
		return mPrinterList;
	}
	
	/**
	 * RIPサーバグループのリストを設定する
	 * @param ripServerGroupList RIPサーバグループのリスト
	 */
	public void setPrinterList (List<Printer> ripServerGroupList) {
		// Stores the given list as is; with a null argument every later call throws
		// NullPointerException.
		mPrinterList = ripServerGroupList;
	}
	
	/**
	 * RIPサーバグループを追加する
	 * @param ripServerGroup RIPサーバグループ
	 */
	public void addPrinter (Printer ripServerGroup) {
		mPrinterList.add(ripServerGroup);
	}
	
	/**
	 * RIPサーバグループを削除する
	 * @param index 削除したいRIPサーバグループのインデックス
	 * @return 正しく削除されたらtrue/インデックスが範囲外だったらfalse
	 */
	public boolean removePrinter (int index) {
		boolean rcDeleted = false;
		//indexが範囲外だったらfalseを返す。
		if(index >= 0 && index < mPrinterList.size()){
			mPrinterList.remove(index);
			rcDeleted = true;
		}
		return rcDeleted;
	}

	/**
	 * RIPサーバグループを削除する
	 * @param ripServerGroup 削除したいRIPサーバグループ
	 * @return 正しく削除されたらtrue/リストに含まれていなければfalse
	 */
	public boolean removePrinter (Printer ripServerGroup) {
		// Matching uses equals, which Printer does not override, so only the same instance is
		// removed.
		return mPrinterList.remove(ripServerGroup);
	}
	/**
	 * RIPサーバグループ数を返す
	 * @return RIPサーバグループ数
	 */
	public int getSizePriter(){
		return mPrinterList.size();
	}
	
	/**
	 * RIPサーバグループを取得する
	 * @param index 取得したいRIPサーバグループのインデックス
	 * @return RIPサーバグループ
	 */
	public Printer getPrinter (int index) {
		// An out-of-range index throws IndexOutOfBoundsException here, unlike removePrinter(int),
		// which returns false.
		return mPrinterList.get(index);
	}
}
