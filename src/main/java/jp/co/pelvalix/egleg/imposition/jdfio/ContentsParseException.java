package jp.co.pelvalix.egleg.imposition.jdfio;

import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

/**
 * RunListから読み取ったパラメータの内容が不正である場合に使用します。
 *
 */
public class ContentsParseException extends JdfIOException {

	/** エラー箇所のRunList */
	private JdfRunList mRunList;

	/**
	 * コンストラクタ
	 * @param name エラーの原因
	 */
	public ContentsParseException(String name) {
		super(name);
	}

	/**
	 * コンストラクタ
	 * @param runList エラーが発生したRunList要素
	 * @param name エラーの原因
	 */
	public ContentsParseException(JdfRunList runList, String name) {
		// The RunList text is appended after "::::" so the message shows where the error occurred;
		// runList must not be null.
		super(name + "::::" + runList.toString());
		mRunList = runList;
	}

	/**
	 *エラーが発生したRunList要素を返します。
	 * @return JdfRunList
	 */
	public JdfRunList getRunList() {
		// Null when the exception was built from a message alone.
		return mRunList;
	}

}
