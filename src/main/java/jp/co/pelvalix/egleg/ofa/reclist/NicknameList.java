/*
 * Holds pairs of class type and nickname in insertion order and answers lookups in both
 * directions. Nickname lookup, removal and the contains test all go through getNicknameEntry,
 * which matches the nickname exactly and stops at the first hit. getNicknameList instead matches
 * the class type ignoring case and returns the nicknames sorted.
 */
package jp.co.pelvalix.egleg.ofa.reclist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * クラスタイプとニックネームの対応リスト
 *
 */
public class NicknameList {

	private List mNicknameList = new ArrayList();

	/**
	 * コンストラクタ
	 */
	public NicknameList() {}

	/**
	 * ニックネームを追加
	 *
	 * @param sClassType クラスタイプ
	 * @param sNickname ニックネーム
	 */
	public void addNickname(String sClassType, String sNickname) {
		// A pair with a null part is dropped silently. No duplicate check is made here, so callers
		// such as RecListCreator.appendNickname test isContains first.
		if (sClassType == null) return;
		if (sNickname == null) return;
		NicknameEntry nickname = new NicknameEntry(sClassType, sNickname);
		mNicknameList.add(nickname);
	}

	/**
	 * 全てのニックネームを削除する
	 */
	public void clear() {
		mNicknameList.clear();
	}

	/**
	 * 引数に対応するクラスタイプを取得
	 *
	 * @param sNickname ニックネーム
	 * @return クラスタイプ
	 */
	public String getClassType(String sNickname) {

		NicknameEntry nicknameEntry = this.getNicknameEntry(sNickname);
		// Returns null when the nickname is null or not listed.
		return nicknameEntry == null ? null : nicknameEntry.mClassType;
	}

	/**
	 * クラスタイプのニックネームのリストを取得する。
	 *
	 * @param sClassType クラスタイプ名
	 * @return クラスタイプのニックネームのリスト
	 */
	public String[] getNicknameList(String sClassType) {

		List nodeList = new ArrayList();
		for (Iterator entryIterator = mNicknameList.iterator(); entryIterator.hasNext(); ) {

			NicknameEntry test = (NicknameEntry)entryIterator.next();
			// Case is ignored, so "recordernickname" matches an entry stored as
			// "RecorderNickname". A null class type matches nothing and gives an empty array.
			if (test.mClassType.equalsIgnoreCase(sClassType)) {
				nodeList.add(test.mNickname);
			}
		}
		String[] nodeArray = (String[]) nodeList.toArray(new String[0]);
		Arrays.sort(nodeArray);
		return nodeArray;
	}

	/**
	 * 引数に対応するニックネームが存在するかチェック
	 *
	 * @param sNickname ニックネーム
	 * @return 存在すればtrue、しなければfalse
	 */
	public boolean isContains(String sNickname) {
		return this.getNicknameEntry(sNickname) == null ? false : true;
	}

	/**
	 * 引数に対応するニックネームを削除
	 *
	 * @param sNickname ニックネーム
	 */
	public void removeNickname(String sNickname) {

		NicknameEntry nicknameEntry = this.getNicknameEntry(sNickname);
		// ArrayList.remove relies on NicknameEntry.equals, which compares nicknames, so the first
		// entry with this nickname is removed.
		if (nicknameEntry != null) mNicknameList.remove(nicknameEntry);
	}

	public String toString() {
		return mNicknameList.toString();
	}

	private NicknameEntry getNicknameEntry(String sNickname) {
		if (sNickname == null) return null;
		NicknameEntry nicknameEntry = null;
		for (Iterator entryIterator = mNicknameList.iterator(); entryIterator.hasNext(); ) {

			NicknameEntry test = (NicknameEntry)entryIterator.next();
			// This is an exact, case-sensitive comparison, unlike the class type match in
			// getNicknameList.
			if (test.mNickname.equals(sNickname)) {
				nicknameEntry = test;
				break;
			}
		}
		return nicknameEntry;
	}

	/**
	 * NicknameEntry
	 *   ニックネームクラス
	 */
	class NicknameEntry {
		private String mClassType = null;
		private String mNickname = null;

		public NicknameEntry(String sClassType, String sNickname) {
			mClassType = sClassType;
			mNickname = sNickname;
		}

		/**
		 * An entry equals another entry with the same nickname, or a String equal to its nickname.
		 * The class type is not compared.
		 */
		public boolean equals(Object object) {
			if (object == this) return true;
			if (object instanceof String) {
				if (mNickname.equals((String)object)) return true;
			}
			if (object instanceof NicknameEntry) {
				NicknameEntry nicknameEntry = (NicknameEntry)object;
				if (mNickname.equals(nicknameEntry.mNickname)) return true;
			}
			return false;
		}

		public String toString() {

			StringBuffer buffer = new StringBuffer();
			// Gives the nickname, a space, then the class type, for example "abc
			// RecorderNickname".
			buffer.append(mNickname).append(" ");
			buffer.append(mClassType);

			return (buffer.toString());
		}
	}
}
