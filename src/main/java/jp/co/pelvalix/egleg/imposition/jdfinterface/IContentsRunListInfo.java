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
	 * @param startNo 開始番号
	 * @param endNo 終了番号
	 * @param backgroundRGB 背景色
	 * @return 処理結果 true:成功
	 */
	public boolean addLogicalPage(Integer pageNo, Integer startNo, Integer endNo, Integer backgroundRGB);

	/**
	 * 重ね順情報を追加
	 *
	 * @param pageNo ページ番号
	 * @param signatureNo 折丁番号
	 * @param layerOrder レイヤーの重ね順
	 * @return 追加の成否。成功:true
	 */
	public boolean addLogicalPage(Integer pageNo, Integer signatureNo, int[] layerOrder);

	/**
	 * 物理ページ情報を追加
	 *
	 * @param pageNo ページ番号
	 * @param contentsID コンテンツID
	 * @param width 用紙幅
	 * @param height 用紙高さ
	 * @param mediaName ページについているMediaName
	 * @param colorants ColorantNameの配列
	 * @param fileName 対応付けしたいファイル名
	 * @param documentName postscriptDocumentElementのDocumentName
	 * @param layerName postscriptDocumentElementのLayerName
	 * @param trimWidth 製品クリップの幅
	 * @param trimHeight 製品クリップの高さ
	 * @param boxes アサインエレメントのbox一覧
	 * @param layers アサインエレメントのLayerエレメント一覧
	 * @return 処理結果 true:成功
	 */
	public boolean addPageInfo(Integer pageNo, Integer contentsID, Double width,
			Double height, String mediaName, String[] colorants,
			String fileName,
			String documentName, String layerName,
			Double trimWidth, Double trimHeight,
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
