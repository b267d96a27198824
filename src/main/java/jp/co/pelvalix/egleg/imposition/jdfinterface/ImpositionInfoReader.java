package jp.co.pelvalix.egleg.imposition.jdfinterface;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * Imposition情報取得インターフェース
 */
public interface ImpositionInfoReader {

	/**
	 * 割り付け種別を取得する
	 * <ul>
	 *    <li>IMPOSITION_TYPE_FREEPAGE</li>
	 *    <li>IMPOSITION_TYPE_SIGNATUREGROUP</li>
	 * </ul>
	 *
	 * @return 割り付け種別を返す
	 */
	int getImpositionType();

	/**
	 * Imposition名を取得する
	 *
	 * @return Imposition名を返す
	 */
	String getImpositionName();

	/**
	 * Imposition印刷面を取得する
	 * <ul>
	 *    <li>LayoutAccessor.PATTERN_SINGLE</li>
	 *    <li>LayoutAccessor.PATTERN_SIDED</li>
	 *    <li>LayoutAccessor.PATTERN_SIDE_FLIP</li>
	 *    <li>LayoutAccessor.PATTERN_2UP</li>
	 *    <li>LayoutAccessor.PATTERN_3UP</li>
	 *    <li>LayoutAccessor.PATTERN_4UP</li>
	 *    <li>LayoutAccessor.PATTERN_5UP</li>
	 *    <li>LayoutAccessor.PATTERN_6UP</li>
	 * </ul>
	 *
	 * @return Imposition印刷面を返す
	 */
	int getImpositionPattern();

	/**
	 * Imposition最大ノンブルを取得する
	 *
	 * @return Imposition最大ノンブルを返す
	 */
	int getImpositionMaxPageNo();

	/**
	 * Imposition閉じ方向を取得する
	 *
	 * @return Imposition閉じ方向を返す
	 */
	int getImpositionBindingDirection();

	/**
	 * Imposition製本予定ページ数を取得する
	 *
	 * @return Imposition製本予定ページ数を返す
	 */
	int getImpositionBookPageNum();

	/**
	 * 折丁開始ページ番号を取得する
	 *
	 * @return 折丁開始ページ番号を返す
	 */
	int getSignatureStartNo();

	/**
	 * 折丁グループ情報インターフェース
	 *
	 * @return 折丁グループ情報インターフェースを返す
	 */
	SigGroupInfoReader getSigGroup();

	/**
	 * 白紙デフォルト定義サイズを取得する
	 *
	 * @return 白紙デフォルト定義サイズ
	 */
	DoubleXyPair getDefaultPageSize();

}
