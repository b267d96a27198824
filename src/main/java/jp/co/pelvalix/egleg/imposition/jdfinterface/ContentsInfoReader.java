package jp.co.pelvalix.egleg.imposition.jdfinterface;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfio.ContentsParseException;

/**
 * コンテンツ情報取得インターフェース
 */
public interface ContentsInfoReader {

	/**
	 * インデックスを初期化
	 */
	void initializeIndex();

	/**
	 * 次の割りつけ条件が存在するかを取得する
	 * @return true: 割りつけ条件がある
	 */
	boolean hasNextAssignCondition();

	/**
	 * 次の割りつけ条件へインデックスを移動
	 */
	void nextAssignCondition();

	/**
	 * 割りつけ開始ページ取得
	 *
	 * nullの場合は指定なし
	 *
	 * @return 割りつけ開始ページを返す
	 */
	Integer getAssignStartNo();

	/**
	 * 割りつけ終了ページ取得
	 *
	 * nullの場合は指定なし
	 *
	 * @return 割りつけ終了ページを返す
	 */
	Integer getAssignEndNo();

	/**
	 * 割りつけ基準点取得
	 * <ul>
	 *    <li>LayoutIndex.BASE_TYPE_PAPER</li>
	 *    <li>LayoutIndex.BASE_TYPE_PLATE</li>
	 * </ul>
	 *
	 * @return 割りつけ基準点を返す
	 */
	int getBasePoint();

	/**
	 * 連番付与許可取得
	 * <ul>
	 *    <li>リーフ単位</li>
	 *    <li>見開き単位</li>
	 *    <li>連歯リーフ単位</li>
	 *    <li>無し</li>
	 * </ul>
	 *
	 * @return 連番付与許可を返す
	 */
	int getSpreadPermission();

	/**
	 * 見開き判断する際に背表紙を含めるかを取得
	 *
	 * 複数ファイルまたがる場合、ブロック間に背表紙挿入が設定されている場合は背表紙を含むように設定
	 *
	 * @return 背表紙を含めるかの設定を返す
	 */
	int getSpreadIncludingCover();

	/**
	 * 見開きの判定基準点を取得
	 *
	 * 見開きの判定基準が途中でかわることがあるので、
	 * すべてのファイルを考慮して設定する
	 * 改ページファイルなど
	 *
	 * @return 見開きの判定基準点を返す
	 */
	int getSpreadBaseEdge();

	/**
	 * 見開きの判定閾値取得
	 *
	 * @return 見開きの判定閾値を返す
	 */
	double getSpreadThreshold();

	/**
	 * 次のコンテンツが存在するかを取得する
	 * @return true: コンテンツがある
	 */
	boolean hasNextContents();

	/**
	 * 次のコンテンツへインデックスを移動
	 */
	void nextContents();

	/**
	 * コンテンツエレメント単位のファイル名取得
	 *
	 * @return ファイル名を返す
	 * @throws ContentsParseException JDFTicket不良等でファイル名が取得できない場合にスローされる
	 */
	String getFileName() throws ContentsParseException;

	/**
	 * コンテンツエレメント単位のファイルサイズを取得
	 *
	 * @return ファイルサイズを返す
	 * @throws ContentsParseException JDFTicket不良等でファイルサイズが取得できない場合にスローされる
	 */
	DoubleXyPair getFileSize() throws ContentsParseException;

	/**
	 * コンテンツエレメント単位のコンテンツID取得
	 *
	 * @return コンテンツIDを返す
	 * @throws ContentsParseException JDFTicket不良等でコンテンツIDが取得できない場合にスローされる
	 */
	int getContentsID() throws ContentsParseException;

	/**
	 * コンテンツエレメント単位の基準点を取得
	 * <ul>
	 *    <li>LayoutIndex.BASE_TYPE_FINISHED</li>
	 *    <li>LayoutIndex.BASE_TYPE_PAPER</li>
	 *    <li>LayoutIndex.BASE_TYPE_PLATE</li>
	 * </ul>
	 *
	 * @return コンテンツエレメント単位の基準点を返す
	 * @throws ContentsParseException JDFTicket不良等で基準点が取得できない場合にスローされる
	 */
	int getFileAssignBasePoint() throws ContentsParseException;

	/**
	 * 割りつけオフセット取得
	 *
	 * @return 割りつけオフセットを返す
	 * @throws ContentsParseException JDFTicket不良等で割りつけオフセットが取得できない場合にスローされる
	 */
	DoubleXyPair getFileAssignOffset() throws ContentsParseException;

}
