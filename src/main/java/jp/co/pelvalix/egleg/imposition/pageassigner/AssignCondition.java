package jp.co.pelvalix.egleg.imposition.pageassigner;

import java.util.ArrayList;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * 振分け条件設定クラス
 *
 */
public class AssignCondition {

	// 振分けに必要な各情報
	private Integer mStartPageNo = null;
	/**
	 * The end page stays null when not given; setEndPageNo can set it later.
	 */
	private Integer mEndPageNo = null;
	/**
	 * -1 marks these settings as not given.
	 */
	private int mBasePoint = -1;
	private int mSpreadPermission = -1;
	private int mSpreadIncludingCover = -1;
	private int mSpreadBaseEdge = -1;
	private ArrayList mInputFileList;
	private double mSpreadThreshold;

	/**
	 * コンストラクター
	 *
	 * @param mStartPageNo 振分け開始ページ番号
	 * @param mEndPageNo 振分け終了ページ番号
	 * @param mBasePoint ページ中上下基準点
	 * @param mSpreadPermission 見開き面付け実施可否
	 * @param mSpreadIncludingCover 見開き面付けで表４を含むか否か
	 * @param mSpreadBaseEdge 見開き側で基準とする側
	 * @param mSpreadThreshold 見開き判定基準しきい値
	 */
	public AssignCondition(Integer mStartPageNo, Integer mEndPageNo, int mBasePoint,
			int mSpreadPermission, int mSpreadIncludingCover, int mSpreadBaseEdge, double mSpreadThreshold) {

		super();

		// 開始ページの指定あり
		if (mStartPageNo != null) {
			// A null start page falls back to page 1.
			this.mStartPageNo = mStartPageNo;
		} else {
			// 指定なし→1ページ目から
			this.mStartPageNo = new Integer(1);
		}

		// 終了ページの指定あり
		if (mEndPageNo != null) {
			this.mEndPageNo = mEndPageNo;
		}
		this.mBasePoint = mBasePoint;
		this.mSpreadPermission = mSpreadPermission;
		this.mSpreadIncludingCover = mSpreadIncludingCover;
		this.mSpreadBaseEdge = mSpreadBaseEdge;
		this.mSpreadThreshold = mSpreadThreshold;
		this.mInputFileList = new ArrayList();
	}

	/**
	 * 印刷ファイル情報の追加
	 *
	 * @param fileID ファイル識別コード
	 * @param fileName ファイル名
	 * @param fileSizeX ファイル幅
	 * @param fileSizeY ファイル高さ
	 */
 	public void addInputFile(int fileID, String fileName, double fileSizeX, double fileSizeY) {
		this.mInputFileList.add(new FileInfo(fileID, fileName, fileSizeX, fileSizeY));
	}

 	/**
 	 * @param fileID ファイル識別コード
 	 * @param fileName ファイル名
 	 * @param fileSizeX ファイル幅
 	 * @param fileSizeY ファイル高さ
 	 * @param basePoint ページ中上下基準点
 	 * @param offsetPair ファイルからのオフセット
 	 */
	public void addInputFile(int fileID, String fileName,
			double fileSizeX, double fileSizeY, int basePoint, DoubleXyPair offsetPair) {
		// A null offset pair places the file at offset 0, 0.
		double offsetX = 0;
		double offsetY = 0;
		if (offsetPair != null) {
			offsetX = offsetPair.getX();
			offsetY = offsetPair.getY();
		}
		this.mInputFileList.add(new FileInfo(fileID, fileName, fileSizeX, fileSizeY, basePoint, offsetX, offsetY));
	}

	/**
	 * 印刷ファイルの件数の取得
	 *
	 * @return ジョブファイルの件数
	 */
	public int getFileCount() {
		return this.mInputFileList.size();
	}

	/**
	 * ファイル幅の取得
	 *
	 * @param index 印刷ファイルのインデックス
	 * @return 指定インデックスの印刷ファイルの幅(mm)
	 */
	public double getFileSizeX(int index) {
		// The index follows the order of the addInputFile calls; an index out of range throws
		// IndexOutOfBoundsException.
		return ((FileInfo) this.mInputFileList.get(index)).getFileSizeX();
	}

	/**
	 * ファイル高さの取得
	 *
	 * @param index 印刷ファイルのインデックス
	 * @return 指定インデックスの印刷ファイルの高さ(mm)
	 */
	public double getFileSizeY(int index) {
		return ((FileInfo) this.mInputFileList.get(index)).getFileSizeY();
	}

	/**
	 * ファイルIDの取得
	 *
	 * @param index 印刷ファイルのインデックス
	 * @return 指定インデックスのファイルID
	 */
	public int getFileID(int index) {
		return ((FileInfo) this.mInputFileList.get(index)).getFileID();
	}

	/**
	 * 終了ページ番号を設定する。
	 *
	 * @param mEndPageNo
	 */
	protected void setEndPageNo(Integer mEndPageNo) {
		this.mEndPageNo = mEndPageNo;
	}

	/**
	 * 開始ページ番号を取得する。
	 *
	 * @return 開始ページ番号
	 */
	public Integer getStartPageNo() {
		return mStartPageNo;
	}

	/**
	 * 終了ページ番号を取得する。
	 *
	 * @return 終了ページ番号
	 */
	public Integer getEndPageNo(){
		return this.mEndPageNo;
	}

	/**
	 * ページ中上下基準点を取得する。
	 *
	 * @return ページ中上下基準点
	 */
	public int getBasePoint() {
		return mBasePoint;
	}

	/**
	 * 見開き判定用しきい値を取得する。
	 */
	public double getSpreadThreshold() {
		return mSpreadThreshold;
	}

	/**
	 * 見開き面付けで基準とするページの辺を取得する。
	 */
	public int getSpreadBaseEdge() {
		return mSpreadBaseEdge;
	}
	
	/**
	 * 見開き面付けで表４を含むか否かを取得する。
	 * 見開き面付けを行わない場合は0を返す。
	 */
	public int getSpreadIncludingCover() {	
		// Whether the cover is included only counts when spread imposition is permitted (value 1);
		// otherwise 0 is returned.
		if (mSpreadPermission == 1) {
			return mSpreadIncludingCover;
		} else {
			return 0;
		}	
	}
	
	/**
	 * 見開き面付けを行うか否かを取得する。
	 */
	public int getSpreadPermission() {
		return mSpreadPermission;
	}

	/**
	 * 対象ジョブファイル別のページ中上下基準点を取得します。
	 * 固有指定が無い場合は、デフォルトの値を返却します。
	 *
	 * @param index 対象ファイルのindex
	 * @return ページ中上下基準点
	 */
	public int getBasePoint(int index) {
		int retVal = ((FileInfo) this.mInputFileList.get(index)).getBasePoint();

		// A negative per-file base point means none was given (FileInfo defaults to -1), so the
		// condition-wide value is used.
		if (retVal < 0) {	// 無指定時は、デフォルトの値を返す
			return this.mBasePoint;
		} else {
			return retVal;
		}
	}

	/**
	 * ページ中上下基準点からの対象ジョブファイル オフセットX値を取得する。
	 *
	 * @param index 対象ファイルのindex
	 * @return X方向オフセット値
	 */
	public double getOffsetX(int index) {
		return ((FileInfo) this.mInputFileList.get(index)).getOffsetX();
	}

	/**
	 * ページ中上下基準点からの対象ジョブファイル オフセットY値を取得する。
	 *
	 * @param index 対象ファイルのindex
	 * @return Y方向オフセット値
	 */
	public double getOffsetY(int index) {
		return ((FileInfo) this.mInputFileList.get(index)).getOffsetY();
	}
}
