package jp.co.pelvalix.egleg.imposition.jdfinterface;

import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayer;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfPageBox;

/**
 * RunList情報取得
 */
public interface IContentsRunListInfo {

	/**
	 * 論理ページ情報を追加
	 *
	 * @param pageNo ページ番号
	 * @return 追加の成否。成功:true
	 */
	public boolean addLogicalPage(Integer pageNo);

	/**
	 * 論理ページ情報を追加
	 *
	 * @param pageNo ページNo
	 * @param sameLayer 同一レイヤ枚数
	 * @param startNo 開始番号
	 * @param endNo 終了番号
	 * @return 処理結果 true:成功
	 */
	public boolean addLogicalPage(Integer pageNo, Integer sameLayer, Integer startNo, Integer endNo);

	/**
	 * 重ね順情報を追加
	 *
	 * @param pageNo ページ番号
	 * @param sameLayer 同一レイヤ枚数
	 * @param pages ページ番号の配列
	 * @return 追加の成否。成功:true
	 */
	public boolean addLogicalPage(Integer pageNo, Integer sameLayer, int[] pages);

	/**
	 * 物理ページ情報を追加
	 *
	 * @param pageNo ページ番号
	 * @param runPage ランページ番号
	 * @param width 用紙幅
	 * @param height 用紙高さ
	 * @param fileName 対応付けしたいファイル名
	 * @param colorants ColorantNameの配列
	 * @param createdTime タイムスタンプ
	 * @param origin 入稿フラグ
	 * @param rotate 回転角度指定
	 * @param widthOffset 配置オフセット(横幅)
	 * @param heightOffset 配置オフセット(縦幅)
	 * @param boxes アサインエレメントのbox一覧
	 * @param layers アサインエレメントのLayerエレメント一覧
	 * @return 処理結果 true:成功
	 */
	public boolean addPageInfo(Integer pageNo, Integer runPage, Double width,
			Double height, String fileName, String[] colorants,
			String createdTime,
			String origin, String rotate,
			Double widthOffset, Double heightOffset,
			JdfPageBox[] boxes, JdfLayer[] layers);

	/**
	 * 物理ページ情報を追加
	 *
	 * @param pageNo ページ番号
	 * @param fileName 対応付けしたいファイル名
	 * @return 処理結果 true:成功
	 */
	public boolean addPageInfo(Integer pageNo, String fileName);

}
