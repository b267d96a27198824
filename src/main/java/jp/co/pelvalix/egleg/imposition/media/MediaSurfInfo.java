package jp.co.pelvalix.egleg.imposition.media;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * MediaSigInfoより参照される、LayoutCreatorより、各種サイズ・タイプ情報を受け取るインタフェースです。<br>
 * <br>
 * @see jp.co.pelvalix.egleg.imposition.media.MediaSigInfo
 *
 */
interface MediaSurfInfo {

	/**
	 * 出力サイズを返します。
	 *
	 * @return		出力サイズ(X,Y)
	 */
	public DoubleXyPair getOutputSize();

	/**
	 * 仕上りサイズを返します。
	 *
	 *
	 * @return		仕上りサイズ(X,Y)
	 */
	public DoubleXyPair getFinishedSize();

	/**
	 * 用紙サイズを返します。
	 *
	 * @return		用紙サイズ(X,Y)
	 */
	public DoubleXyPair getPaperSize();

	/**
	 * 出力タイプを返します。
	 *
	 * @return		出力タイプ
	 */
	public Integer getOutputType();

	/**
	 * 仕上り枠サイズを返します。
	 *
	 *
	 * @param		isStandard             標準ならtrue
	 * @return		仕上り枠サイズ(X,Y)
	 */
	public DoubleXyPair getFinishedFrameSize(boolean isStandard);
}
