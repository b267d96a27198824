package jp.co.pelvalix.egleg.imposition.pageassigner;

/**
 * AssignRecordの実装クラスです。
 *
 */
public class PageAssignRecord implements AssignRecord{

	private int mPageNo = -1;		// ページNo
	private Integer mFileID = null;		// ファイル識別コード
	private int mStatus  = 0;		// 取得情報の状態
	private Double mFileOffsetX = null;	// ファイルのX方向オフセット値(mm)
	private Double mFileOffsetY = null;	// ファイルのY方向オフセット値(mm)
	/**
	 * 0 means not part of a spread, which the five-argument constructor sets.
	 */
	private int mSpreadPosition = 0;	// 見開きでの位置 0:なし(デフォルト値)
	
	/**
	 * コンストラクター
	 *
	 * @param pageNo ページNo
	 * @param status 取得情報の状態
	 * @param fileID ファイル識別コード
	 * @param fileOffsetX ファイルのX方向オフセット値
	 * @param fileOffsetY ファイルのY方向オフセット値
	 * @param spreadPosition 見開き面付けでの取得情報の面付け位置 
	 */
	public PageAssignRecord(int pageNo, int status, Integer fileID, Double fileOffsetX, Double fileOffsetY, int spreadPosition) {
		super();
		this.mPageNo = pageNo;
		this.mStatus  = status;
		this.mFileID = fileID;
		this.mFileOffsetX = fileOffsetX;
		this.mFileOffsetY = fileOffsetY;
		this.mSpreadPosition = spreadPosition;
	}
	
	/**
	 * コンストラクター
	 *
	 * @param pageNo ページNo
	 * @param status 取得情報の状態
	 * @param fileID ファイル識別コード
	 * @param fileOffsetX ファイルのX方向オフセット値
	 * @param fileOffsetY ファイルのY方向オフセット値
	 */
	public PageAssignRecord(int pageNo, int status, Integer fileID, Double fileOffsetX, Double fileOffsetY) {
		this(pageNo, status, fileID, fileOffsetX, fileOffsetY, 0);
	}
	
	/**
	 * 印刷ファイル識別コードを返却します。
	 * 識別コードの値は任意ですが、ジョブファイルの識別に使用します。
	 *
	 * @return 印刷ファイル識別コード
	 */
	public Integer getFileID() {
		return this.mFileID;
	}

	/**
	 * ページ中のX方向オフセット値を返却します。
	 *
	 * @return X方向のオフセット値(mm)
	 */
	public Double getFileOffsetX() {
		return this.mFileOffsetX;
	}

	/**
	 * ページ中のY方向オフセット値を返却します。
	 *
	 * @return Y方向のオフセット値(mm)
	 */
	public Double getFileOffsetY() {
		return this.mFileOffsetY;
	}

	/**
	 * ページ＿ファイル配置情報の状態を返却します。
	 *
	 * @return ページ＿ファイル配置情報の状態
	 */
	public int getStatus() {
		return this.mStatus;
	}
	
	/**
	 * 見開きでの位置を返却します。見開きでない場合は0を返します。
	 *
	 * @return 見開きでの面付け位置情報
	 */
	public int getSpreadPosition() {
		return this.mSpreadPosition;
	}
	
	/**
	 * ページ番号を返却します。
	 *
	 * @return ページ番号
	 */
	public int getPageNo() {
		return this.mPageNo;
	}
}
