package jp.co.pelvalix.egleg.ofa.reclist;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.recinfo.JdfRecorderInfo;
import jp.co.pelvalix.egleg.ofa.recinfo.RecorderInfo;

/**
 * recoder.info アクセッサ
 */
public interface RecInfoSelector {
	
	/**
	 * Returns the nicknames listed under the recorder class type.
	 */
	public String[] getRecorderList();

	/**
	 * Nickname に対応しているPDL プリンタ情報を返す。
	 * @param sNickname Nickname
	 * @return 指定したNickname に対応する PDL プリンタ情報
	 * @throws OfaException
	 */
	public RecorderInfo getRecorderInfo(String sNickname) throws OfaException;
	/**
	 * Nickname に対応しているPDL プリンタ情報を返す。
	 * @param sNickname Nickname
	 * @return 指定したNickname に対応する PDL プリンタ情報
	 * @throws OfaException
	 */
	public JdfRecorderInfo getJdfRecorderInfo(String sNickname) throws OfaException;
}
