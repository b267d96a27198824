package jp.co.pelvalix.egleg.imposition.media;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * LayoutCreatorより、各種サイズ・タイプ情報を受け取るインタフェースです。<br>
 * LayoutCreatorからの情報が必要なクラスでは、
 *  コンストラクタで取得するようにしてください。<br>
 *
 */
interface MediaSigInfo {

	/**
	 * 出力サイズを返します。
	 *
	 * @param		surface                "front" or "back"
	 * @return		出力サイズ(X,Y)
	 */
	public DoubleXyPair getOutputSize(String surface);

	/**
	 * 仕上りサイズを返します。
	 *
	 *
	 * @param		surface                "front" or "back"
	 * @return		仕上りサイズ(X,Y)
	 */
	public DoubleXyPair getFinishedSize(String surface);

	/**
	 * 用紙サイズを返します。
	 *
	 * @param		surface                "front" or "back"
	 * @return		用紙サイズ(X,Y)
	 */
	public DoubleXyPair getPaperSize(String surface);

	/**
	 * 出力タイプを返します。
	 *
	 * @param		surface                "front" or "back"
	 * @return		出力タイプ
	 */
	public Integer getOutputType(String surface);

	/**
	 * 仕上り枠サイズを返します。
	 *
	 *
	 * @param		surface                "front" or "back"
	 * @param		isStandard             標準ならtrue
	 * @return		仕上り枠サイズ(X,Y)
	 */
	public DoubleXyPair getFinishedFrameSize(String surface, boolean isStandard);
}
