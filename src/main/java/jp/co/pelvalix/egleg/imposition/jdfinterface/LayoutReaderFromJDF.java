package jp.co.pelvalix.egleg.imposition.jdfinterface;

import java.util.HashMap;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * Layout情報取得インターフェース(JDFTicket用)
 * [注]レイアウトエレメント以外の情報取得はサポートしない
 */
public interface LayoutReaderFromJDF extends LayoutReader {

	/**
	 * レイアウトステータスを取得する
	 * <ul>
	 *    <li>LayoutIndex.LAYOUT_STATUS_MAKEREADY</li>
	 *    <li>LayoutIndex.LAYOUT_STATUS_COMPLETE</li>
	 *    <li>LayoutIndex.LAYOUT_STATUS_PARTIAL</li>
	 *    <li>LayoutIndex.LAYOUT_STATUS_MOC</li>
	 * </ul>
	 *
	 * @return レイアウトステータスを返す
	 */
	public int getLayoutStatus();

	/**
	 * 面（表面／裏面）のPageStatusを取得する
	 * <ul>
	 *    <li>LayoutIndex.PAGE_STATUS_MAKEREADY</li>
	 *    <li>LayoutIndex.PAGE_STATUS_COMPLETE</li>
	 *    <li>LayoutIndex.PAGE_STATUS_PARTIAL</li>
	 *    <li>LayoutIndex.PAGE_STATUS_MOC</li>
	 * </ul>
	 *
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）のPageStatusを返す
	 */
	public int getPageStatus(boolean front);

	/**
	 * 面（表面／裏面）のコンテンツのオフセットを取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）のコンテンツのオフセットを返す
	 */
	public DoubleXyPair getContentsOffset(boolean front);

	/**
	 * 面（表裏）の見開きの左右ページ位置を取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表裏）の見開きの左右ページ位置を返す
	 */
	public int getPageSpreadPosition(boolean front);

	/**
	 * ObjectがContentsRunListの場合のGain処理情報を取得する
	 *
	 * 以下のキーで取得
	 * <ul>
	 *    <li>LayoutIndex.CONTROL_KEY_GRADATION</li>
	 *    <li>LayoutIndex.CONTROL_KEY_CONTONE</li>
	 *    <li>LayoutIndex.CONTROL_KEY_BLACKANDWHILTE</li>
	 * </ul>
	 *
	 * @param front 表面を指定した場合は true
	 * @return Gain処理情報を返す
	 */
	public HashMap getGainControl(boolean front);

	/**
	 * 面(表裏)のクリッピングしたPathを取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return クリッピングしたPathを返す
	 */
	public String getClipPath(boolean front);

	/**
	 * 面(表裏)のOverPrintを利用するかどうかを取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return OverPrintを利用する：true 利用しない：false
	 */
	public boolean isOverPrint(boolean front);

}
