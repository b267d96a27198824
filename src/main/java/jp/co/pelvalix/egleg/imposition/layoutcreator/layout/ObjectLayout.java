package jp.co.pelvalix.egleg.imposition.layoutcreator.layout;

import java.util.HashMap;

/**
 * オブジェクトレイアウトクラス<br>
 * オブジェクトのレイアウト情報をもち、リスト要素とする
 *<br>
 */
public class ObjectLayout {
	// メンバ変数定義
	private int mContentsID = -1;
	/**
	 * Protected so subclasses can reassign it; -1 means no page number was given.
	 */
	protected int mPageNo = -1;
	private double mSizeX = 0;
	private double mSizeY = 0;
	private double mOffsetX = 0;
	private double mOffsetY = 0;
	private double mDegree = 0;
	private double mClipMinX = 0;
	private double mClipMinY = 0;
	private double mClipMaxX = 0;
	private double mClipMaxY = 0;
	private double mContentsOffsetX = 0;
	private double mContentsOffsetY = 0;
	private boolean mIsUseDotGain = false;
	private boolean mIsOverPrint = false;
	/**
	 * The maps are stored by reference, not copied, so changes the caller makes later are visible
	 * here and through the getters.
	 */
	private HashMap mOffsetControl = null;
	private HashMap mBottlingInfo = null;

	/**
	 * オブジェクトレイアウトの生成<br>
	 */
	protected ObjectLayout(double iSizeX, double iSizeY, double iOffsetX, double iOffsetY,
							double iClipMinX, double iClipMinY, double iClipMaxX, double iClipMaxY,
							double iDegree, boolean iIsUseDotGain, HashMap iOffsetControl, HashMap iBottlingInfo, int iPageNo,
							boolean iIsOverPrint) {
		// The constructor that omits the contents ID leaves it at -1 and the contents offset at 0.
		mSizeX = iSizeX;
		mSizeY = iSizeY;
		mOffsetX = iOffsetX;
		mOffsetY = iOffsetY;
		mClipMinX = iClipMinX;
		mClipMinY = iClipMinY;
		mClipMaxX = iClipMaxX;
		mClipMaxY = iClipMaxY;
		mDegree = iDegree;
		mIsUseDotGain = iIsUseDotGain;
		mOffsetControl = iOffsetControl;
		mBottlingInfo = iBottlingInfo;
		mPageNo = iPageNo;
		mIsOverPrint = iIsOverPrint;
	}

	protected ObjectLayout(int iContentsID, double iDefaultSizeX, double iDefaultSizeY, double iOffsetX, double iOffsetY,
							double iClipMinX, double iClipMinY, double iClipMaxX, double iClipMaxY,
							double iDegree, boolean iIsUseDotGain, HashMap iOffsetControl, HashMap iBottlingInfo, int iPageNo,
							double iContentsOffsetX, double iContentsOffsetY, boolean iIsOverPrint) {
		// The shorter constructor runs first, then the contents ID and offset are filled in; the
		// field defaults only apply to that shorter constructor.
		this(iDefaultSizeX, iDefaultSizeY, iOffsetX, iOffsetY, 
			 iClipMinX, iClipMinY, iClipMaxX, iClipMaxY, 
			 iDegree,iIsUseDotGain, iOffsetControl, iBottlingInfo, iPageNo, iIsOverPrint);
		mContentsID = iContentsID;
		mContentsOffsetX = iContentsOffsetX;
		mContentsOffsetY = iContentsOffsetY;
	}

	/**
	 * クリップ（最大X座標）を取得<br>
	 * @param なし
	 * @return クリップ（最大X座標）
	 */
	protected double getClipMaxX() {
		return mClipMaxX;
	}

	/**
	 * クリップ（最大Y座標）を取得<br>
	 * @param なし
	 * @return クリップ（最大Y座標）
	 */
	protected double getClipMaxY() {
		return mClipMaxY;
	}

	/**
	 * クリップ（最小X座標）を取得<br>
	 * @param なし
	 * @return クリップ（最小X座標）
	 */
	protected double getClipMinX() {
		return mClipMinX;
	}

	/**
	 * クリップ（最小Y座標）を取得<br>
	 * @param なし
	 * @return クリップ（最小Y座標）
	 */
	protected double getClipMinY() {
		return mClipMinY;
	}

	/**
	 * 管理ID（業務オーダ番号）を取得<br>
	 * @param なし
	 * @return 管理ID
	 */
	protected int getContentsID() {
		return mContentsID;
	}

	/**
	 * コンテンツオフセット(X座標)を取得<br>
	 * @param なし
	 * @return コンテンツオフセット(X座標)
	 */
	protected double getContentsOffsetX() {
		return mContentsOffsetX;
	}

	/**
	 * コンテンツオフセット(Y座標)を取得<br>
	 * @param なし
	 * @return コンテンツオフセット(Y座標)
	 */
	protected double getContentsOffsetY() {
		return mContentsOffsetY;
	}

	/**
	 * 回転角度を取得<br>
	 * @param なし
	 * @return 回転角度
	 */
	protected double getDegree() {
		return mDegree;
	}

	/**
	 * オブジェクトオフセット(X座標)を取得<br>
	 * @param なし
	 * @return オブジェクトオフセット(X座標)
	 */
	protected double getOffsetX() {
		return mOffsetX;
	}

	/**
	 * オブジェクトオフセット(Y座標)を取得<br>
	 * @param なし
	 * @return オブジェクトオフセット(Y座標)
	 */
	protected double getOffsetY() {
		return mOffsetY;
	}

	/**
	 * ファイルサイズ(X座標)を取得<br>
	 * @param なし
	 * @return ファイルサイズ(X座標)
	 */
	protected double getSizeX() {
		return mSizeX;
	}

	/**
	 * ファイルサイズ(Ｙ座標)を取得<br>
	 * @param なし
	 * @return ファイルサイズ(Ｙ座標)
	 */
	protected double getSizeY() {
		return mSizeY;
	}

	/**
	 * 管理ID（業務オーダ番号）を設定<br>
	 * @param iContentsID セットする値
	 * @return なし
	 */
	protected void setContentsID(int iContentsID) {
		// The contents ID stays changeable after construction, unlike size, offset and clip, which
		// are fixed.
		mContentsID = iContentsID;
	}

	/**
	 * コンテンツオフセットを設定<br>
	 * @param iContentsOffsetX オフセット（X座標）
	 * @param iContentsOffsetY オフセット（Y座標）
	 * @return なし
	 */
	protected void setContentsOffset(double iContentsOffsetX, double iContentsOffsetY) {
		mContentsOffsetX = iContentsOffsetX;
		mContentsOffsetY = iContentsOffsetY;
	}

	/**
	 * DotGain使用有無を取得<br>
	 * @param なし
	 * @return DotGain使用有無
	 */
	public boolean isUseDotGain() {
		return mIsUseDotGain;
	}

	/**
	 * オフセット制御用HashMapの取得<br>
	 * @param なし
	 * @return オフセット制御用HashMap
	 */
	public HashMap getOffsetControl() {
		// Returns the live map, so changes made by callers affect this object and every other
		// holder of the same map.
		return mOffsetControl;
	}

	/**
	 * 綴じ線情報用HashMapの取得<br>
	 * @param なし
	 * @return 綴じ線情報用HashMap
	 */
	public HashMap getBottlingInfo() {
		return mBottlingInfo;
	}

	/**
	 * ページ番号（オーダーの場合はファイル内のページ番号(1～)）の取得<br>
	 * @param なし
	 * @return ページ番号
	 */
	public int getPageNo() {
		return mPageNo;
	}

	/**
	 * オーバープリントON/OFFの取得<br>
	 * @param なし
	 * @return オーバープリントON/OFF
	 */
	public boolean isOverPrint() {
		return mIsOverPrint;
	}

}
