package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.HashMap;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromJDF;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnFinishedFrame;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnLayoutInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnMarkLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnObjectLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPageLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPaper;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPjobFinishedInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPjobPaperInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPjobPlateInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSigLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSpreadMargin;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSurfaceLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.importer.DmnLayoutInfoImporter;
import jp.co.pelvalix.egleg.ticket.impif.Layout;

/**
 * 付け合わせレイアウトをPLANETS-API::Layoutから読み込むためのクラス。
 */
public class JdfLayoutReader implements LayoutReaderFromJDF {

	/** 付け合わせレイアウト設定クラス */
	private DmnLayoutInfo mLayoutInfo = null;

	/** 構成情報配列 */
	private java.util.Iterator mSigLayoutIt = null;
	/** カレント構成情報ドメインオブジェクト */
	private DmnSigLayout mCurrentSigLayout = null;
	/** 表面オブジェクト配列 */
	private java.util.Iterator mFrontObjectIt = null;
	/** 裏面オブジェクト配列 */
	private java.util.Iterator mBackObjectIt = null;
	/** カレント表面オブジェクト */
	private DmnObjectLayout mCurrentFrontObject = null;
	/** カレント裏面オブジェクト */
	private DmnObjectLayout mCurrentBackObject = null;

	/**
	 * 指定された方向(isListX)に一致するSpreadMarginのリストを返す。
	 * @param inLayout 表面または裏面用のレイアウト
	 * @param inIsListX 抽出対象のisListX値
	 * @return 条件に適合するSpreadMarginを要素とするリスト
	 */
	private static List createSpreadMarginList(DmnSurfaceLayout inLayout, boolean inIsListX) {
		// Builds a new list on every call, so per-index lookups rescan all margins; keeps the
		// iterator's order and drops margins whose isListX differs from the requested direction.
		java.util.Iterator it = inLayout.getSpreadMargins();
		java.util.List ret = new java.util.ArrayList();
		while(it.hasNext()) {
			DmnSpreadMargin margin = (DmnSpreadMargin)it.next();
			if (margin.isIsListX() == inIsListX) {
				ret.add(margin);
			}
		}
		return ret;
	}

 	/**
	 * コンストラクタ（本リーダのみ）
	 * @param inLayout Layout構成モデル
	 */
	public JdfLayoutReader(Layout inLayout, int inType) throws Exception {
		// All layout data is converted once here; every getter below reads this converted model
		// and never touches inLayout again.
		mLayoutInfo = DmnLayoutInfoImporter.LayoutToDmnLayoutInfo(inLayout, inType);
	}

	/**
	 * Maps 0, 1 and 2 to output usage names; any other value gives null.
	 */
	private String processUsage(int usage) {

		String ret = null;

		switch(usage) {
		case 0:
			ret = "BasicOutput";
			break;
		case 1:
			ret = "PlateOutput";
			break;
		case 2:
			ret = "SeparationOutput";
			break;
		}
		return ret;
	}

	// [付け合わせレイアウトの取得]

	/**
	 * インデックスを初期化する。
	 */
	public void initializeIndex() {
		// Must run before hasNextSigature or nextSignature, which otherwise fail on a null
		// iterator; calling it again restarts from the first signature.
		mSigLayoutIt = mLayoutInfo.getSigLayouts();
	}

	/**
	 * 付け合わせ名を返す。
	 * @return 付け合わせ名
	 */
	public String getImpositionName() {
		return mLayoutInfo.getImpositionName();
	}

	/**
	 * 最大ページ番号を返す。 一番大きいページ番号を設定する。
	 * 表裏の区別や、面の区別なく、最大のページ番号を設定すること。
	 * @return 最大ページ番号
	 */
	public int getMaxPageNo() {
		return mLayoutInfo.getMaxPageNo();
	}

	/**
	 * 綴じ方向（開き方向）を返す。
	 * @return 綴じ方向
	 */
	public int getBindingDirection() {
		return mLayoutInfo.getBindingDirection();
	}

	/**
	 * 折開始ページ番号を返す。
	 * @return 折開始ページ番号
	 */
	public int getSignatureStartNo() {
		// Always 1; the layout model is not consulted.
		int ret = 1;
		return ret;
	}

	/**
	 * レイアウトの状態を返す。
	 * @return レイアウトの状態
	 */
	public int getLayoutStatus() {
		return mLayoutInfo.getStatus();
	}

	/**
	 * 次の折を持つかどうかを示すフラグを返す。
	 * @return <code>true</code>:次の折を持つ、<br>
	 * <code>false</code>:次の折を持たない
	 */
	public boolean hasNextSigature() {
		// Only meaningful after initializeIndex.
		return mSigLayoutIt.hasNext();
	}

	/**
	 * 次の折へ進む。
	 * この操作は、次の折にstepする操作であり、同時に内包する面についても
	 * Iteratorの状態が初期化されるものとする。
	 */
	public void nextSignature() {
		// Nothing else is reset here, so the object iterators still hold the previous signature's
		// surfaces until initializeObjectLayoutIndex is called again for each side.
		mCurrentSigLayout = (DmnSigLayout)mSigLayoutIt.next();
	}

	/**
	 * 折セットの通し番号を返す。
	 * @return 通し番号（折セットのレイアウト設定でないときは0）
	 */
	public int getSignatureSetNo() {
		return mCurrentSigLayout.getSignatureSetNo();
	}

	/**
	 * 折番号（第x折目）を返す。
	 * @return 折番号
	 */
	public int getSignatureNo() {
		return mCurrentSigLayout.getSignatureNo();
	}

	/**
	 * ワークスタイルを返す。
	 * @return ワークスタイル
	 */
	public int getWorkStyle() {
		return mCurrentSigLayout.getWorkStyle();
	}

	/**
	 * カラー分解色IDペアを返す。
	 * <code>getWorkingStyle()</code>にて<code>SEPARATION</code>が返ってきたとき、
	 * 使用済みカラーのリスト中のIDが採用されるものとする。
	 * <code>getWorkingStyle()</code>にて<code>SEPARATION_ERASE</code>が返ってきたとき、
	 * 未使用カラーのリスト中のIDが採用されるものとする。
	 * @return カラー分解色IDペア<br>
	 * X:付け合せ面のカラー分解指定色ID。
	 * Y:カラーリソースを参照する場合の色ID。
	 */
	public IntXyPair getSeparationID() {
		return mCurrentSigLayout.getSeparatedID();
	}

	/**
	 * 裏面レイアウト有無フラグを返す。
	 * @return 裏面フラグ:<br>
	 * false=裏面なし<br>
	 * true=裏面あり
	 */
	public boolean hasBackSurface() {
		return mCurrentSigLayout.hasBack();
	}

	/**
	 * 出力サイズ:出力ユニット上における出力面積を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 出力サイズ(mm:ミリメートル正投影)<br>
	 * X:出力サイズ幅<br>
     * Y:出力サイズ長
     */
	public DoubleXyPair getOutputSize(boolean inSurface) {
		// A missing surface gives null here; callers must check before use.
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if (surfaceLayout != null) {
			return surfaceLayout.getOutputSize();
		}
		return null;
	}

	/**
	 * 出力基点:出力ユニット中での出力面積の基点座標を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 出力基点(mm:ミリメートル正投影)<br>
	 * X:出力基点幅位置<br>
     * Y:出力基点長位置
     */
	public DoubleXyPair getOutputBasePoint(boolean inSurface) {
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if (surfaceLayout != null) {
			return surfaceLayout.getOutputBasePoint();
		}
		return null;
	}

	/**
	 * 出力種別:出力ユニット情報(枚葉機、輪転機等)を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 出力種別(面が存在しない場合は-1)
     */
	public int getOutputType(boolean inSurface) {
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if (surfaceLayout != null) {
			return surfaceLayout.getOutputType();
		}
		// -1 marks a missing surface and is distinct from any type the surface reports.
		return -1;
	}

	/**
	 * 印刷用紙サイズ:面に使用する印刷用紙面積を返す。
	 * 印刷用紙情報に存在しない場合は<code>null</code>を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 印刷用紙サイズ(mm:ミリメートル正投影)<br>
	 * X:印刷用紙サイズ幅<br>
     * Y:印刷用紙サイズ長
     */
	public DoubleXyPair getPaperSize(boolean inSurface) {
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		// Paper is looked up only when the surface exists; either one missing gives null.
		DmnPaper paper = (surfaceLayout != null) ? surfaceLayout.getPaper() : null;
		if ((surfaceLayout != null) && (paper != null)) {
			return paper.getSize();
		}
		return null;
	}

	/**
	 * 印刷用紙基点:印刷用紙の基点座標を返す。
	 * 印刷用紙情報に存在しない場合は<code>null</code>を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 印刷用紙基点(mm:ミリメートル正投影)<br>
	 * X:印刷用紙基点幅位置<br>
     * Y:印刷用紙基点長位置
     */
	public DoubleXyPair getPaperBasePoint(boolean inSurface) {
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		DmnPaper paper = (surfaceLayout != null) ? surfaceLayout.getPaper() : null;
		if ((surfaceLayout != null) && (paper != null)) {
			return paper.getBasePoint();
		}
		return null;
	}

	/**
	 * 製品サイズ:完成品のサイズ(cutbox)を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 製品サイズ(mm:ミリメートル正投影)<br>
	 * X:仕上がりサイズ幅<br>
     * Y:仕上がりサイズ長
     */
	public DoubleXyPair getFinishedSize(boolean inSurface) {
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if (surfaceLayout != null) {
			return surfaceLayout.getFinishedSize();
		}
		return null;
	}

	/**
	 * 塗り足しサイズ:面に設定された塗り足しの幅を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 塗り足しサイズ(mm:ミリメートル正投影)<br>
	 * [0]:左
	 * [1]:上
	 * [2]:右
	 * [3]:下
     */
	public double[] getBleedSize(boolean inSurface) {

		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if (surfaceLayout != null) {
			// The array is returned as held by the surface; order is left, top, right, bottom.
			return surfaceLayout.getBleed();
		}
		return null;
	}

	/**
	 * 製版情報:面自身の製版サイズを返す。
	 * 対象の面に製版情報が存在しない場合は<code>null</code>を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 製版サイズ(mm:ミリメートル正投影)<br>
	 * X:版サイズ幅<br>
     * Y:版サイズ長
     */
	public DoubleXyPair getPlateSize(boolean inSurface) {
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		// The plate info is fetched twice; both calls must give the same object for the null test
		// to cover the returned value.
		if ((surfaceLayout != null) && (surfaceLayout.getPJobPlate() != null)) {
			return surfaceLayout.getPJobPlate().getSize();
		}
		return null;
	}

	/**
	 * 製版情報:面自身の製版に対する製版面内の基点座標を返す。
	 * 対象の面に製版情報が存在しない場合は<code>null</code>を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 製版開始位置(mm:ミリメートル正投影)<br>
	 * X:版原点幅位置<br>
     * Y:版原点長位置
     */
	public DoubleXyPair getPlateBasePoint(boolean inSurface) {
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if ((surfaceLayout != null) && (surfaceLayout.getPJobPlate() != null)) {
			return surfaceLayout.getPJobPlate().getBasePoint();
		}
		return null;
	}

	/**
	 * 仕上げ枠サイズ:付け合わせレイアウトの枠の幅を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @param inFrameNo 枠ID
	 * @return 枠サイズ(mm:ミリメートル正投影位置)<br>
	 * X:枠の幅<br>
     * Y:枠の高さ
     */
	public DoubleXyPair getFinishedFrameSize(boolean inSurface, int inFrameNo) {
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		// The size checks accept 0 up to size minus 1; the list is fetched again for each test. A
		// negative inFrameNo passes these tests and fails in get.
		if (surfaceLayout.getFinishedFramesAsList() != null
				&& surfaceLayout.getFinishedFramesAsList().size()>0
				&& surfaceLayout.getFinishedFramesAsList().size() > inFrameNo) {
			return ((DmnFinishedFrame)surfaceLayout.getFinishedFramesAsList().get(inFrameNo)).getSize();
		}
		return null;
	}

	/**
	 * 仕上げ枠座標:表面付け合わせレイアウトの枠の位置座標を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @param inFrameNo 枠ID
	 * @return 枠位置座標(mm)<br>
	 * X,Yペアで相対位置(テンプレートの項目名を参照のこと)
	 */
	public DoubleXyPair getFinishedFrameOffset(boolean inSurface, int inFrameNo) {
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if (surfaceLayout.getFinishedFramesAsList() != null
				&& surfaceLayout.getFinishedFramesAsList().size()>0
				&& surfaceLayout.getFinishedFramesAsList().size() > inFrameNo) {
			return ((DmnFinishedFrame)surfaceLayout.getFinishedFramesAsList().get(inFrameNo)).getOffset();
		}
		return null;
	}

	/**
	 * 仕上げ枠塗り足しサイズ:面に設定された仕上げ枠塗り足しの幅を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @param inFrameNo 枠ID
	 * @return 塗り足しサイズ(mm:ミリメートル正投影)<br>
	 * [0]:左
	 * [1]:上
	 * [2]:右
	 * [3]:下
    */
	public double[] getFinishedFrameBleedSize(boolean inSurface, int inFrameNo) {
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if (surfaceLayout.getFinishedFramesAsList() != null
				&& surfaceLayout.getFinishedFramesAsList().size()>0
				&& surfaceLayout.getFinishedFramesAsList().size() > inFrameNo) {
			return ((DmnFinishedFrame)surfaceLayout.getFinishedFramesAsList().get(inFrameNo)).getBleed();
		}
		return null;
	}

	/**
	 * 連接ライン数:面に設定された連接ラインの総数を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 連接ライン数
     */
	public int getSpreadMarginNum(boolean inSurface, boolean inIsListX) {

		// Counts only margins in the requested direction; X and Y margins of the same surface are
		// counted separately.
		return createSpreadMarginList(mCurrentSigLayout.getSurfaceLayout(inSurface), inIsListX).size();
	}

	/**
	 * 連接毎のマージン:連接レイアウトに対し連接毎に設定されたマージンの幅を返す。
	 * マージンの無い連接毎にも設定を行う。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @param inIndex 連接インデックス。面ごとの連接ISD・連接RDを区別する
	 * @return マージン(mm)
	 */
	public double getSpreadMargin(boolean inSurface, boolean inIsListX,  int inIndex)
	{
		// Matches on each margin's own index, not on list position, so indexes may be sparse or
		// out of order; with two margins sharing an index, the first in iterator order wins.
		java.util.List margin = createSpreadMarginList(mCurrentSigLayout.getSurfaceLayout(inSurface), inIsListX);

		java.util.Iterator it = margin.iterator();
		while(it.hasNext()) {
			DmnSpreadMargin spMargin = (DmnSpreadMargin)it.next();
			if (spMargin.getIndex() == inIndex) {
				return spMargin.getMargin();
			}
		}
		// Reached only when no margin in the filtered list carries inIndex, including when the
		// surface has no margins in that direction; the message lists the filtered margins to show
		// which indexes did exist.
		String message = "SpreadMargin that has inIndex= :" + (new Integer(inIndex)).toString() + "is not found.\n" + margin.toString();
		throw new IllegalArgumentException(message);
	}

	/**
	 * 連接毎のホワイトマージン:連接レイアウトに対し連接毎に設定されたホワイトマージンの幅を返す。
	 * マージンの無い連接毎にも設定を行う。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @param inIndex 連接インデックス。面ごとの連接ISD・連接RDを区別する
	 * @return マージン(mm)
	 */
	public double getWhiteMargin(boolean inSurface, boolean inIsListX, int inIndex)
	{
		// Same lookup as getSpreadMargin, returning the white margin instead; a missing index
		// throws IllegalArgumentException rather than returning 0.
		List margin = createSpreadMarginList(mCurrentSigLayout.getSurfaceLayout(inSurface), inIsListX);

		java.util.Iterator it = margin.iterator();
		while(it.hasNext()) {
			DmnSpreadMargin spMargin = (DmnSpreadMargin)it.next();
			if (spMargin.getIndex() == inIndex) {
				return spMargin.getWhiteMargin();
			}
		}
		String message = "SpreadMargin that has inIndex= :" + (new Integer(inIndex)).toString() + "is not found.\n" + margin.toString();
		throw new IllegalArgumentException(message);
	}


	/**
	 * オブジェクトレイアウト設定を読み込むためのインデックスを初期化する。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 */
	public void initializeObjectLayoutIndex(boolean inSurface) {
		// When the requested surface is absent the old iterator is left in place rather than
		// cleared, so hasNextObjectLayout may still report objects from an earlier signature.
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if (surfaceLayout != null) {
			if (inSurface) {
				// Front and back keep separate iterators and current objects, so both sides can be
				// walked in an interleaved way without disturbing each other.
				mFrontObjectIt = surfaceLayout.getObjectLayouts();
			} else {
				mBackObjectIt = surfaceLayout.getObjectLayouts();
			}
		}
	}

	/**
	 * 次のオブジェクトレイアウトを持つかどうかを示すフラグを返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return <code>true</code>:次のオブジェクトレイアウトを持つ、<br>
	 * <code>false</code>:次のオブジェクトレイアウトを持たない
	 */
	public boolean hasNextObjectLayout(boolean inSurface) {
		// A side that was never initialised reports no objects instead of failing.
		if (inSurface && mFrontObjectIt != null) {
			return mFrontObjectIt.hasNext();
		} else if (!(inSurface) && mBackObjectIt != null) {
			return mBackObjectIt.hasNext();
		}
		return false;
	}

	/**
	 * 次のオブジェクトレイアウトへ進む。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 */
	public void nextObjectLayout(boolean inSurface) {
		if (inSurface) {
			// Call only after hasNextObjectLayout returned true for the same side; there is no
			// null or end check here.
			mCurrentFrontObject = (DmnObjectLayout)mFrontObjectIt.next();

		} else {
			mCurrentBackObject = (DmnObjectLayout)mBackObjectIt.next();
		}
	}

	/**
	 * オブジェクトサイズ:製品物の再現サイズを返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return オブジェクトサイズ(mm:ミリメートル正投影)<br>
	 * X:サイズ幅<br>
     * Y:サイズ長
     */
	public DoubleXyPair getObjectSize(boolean inSurface) {
		if (inSurface) {
			return mCurrentFrontObject.getPageSize();
		} else {
			return mCurrentBackObject.getPageSize();
		}
	}

	/**
	 * ミン・クリップボックス座標:切抜位置座標(Min)を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return ミン・クリップボックス座標(mm)<br>
	 * X,Yペアで相対位置(テンプレートの項目名を参照のこと)
	 */
	public DoubleXyPair getObjectClipMin(boolean inSurface) {
		if (inSurface) {
			return mCurrentFrontObject.getClipMin();
		} else {
			return mCurrentBackObject.getClipMin();
		}
	}

	/**
	 * マックス・クリップボックス座標:切抜位置座標(Max)を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return マックス・クリップボックス座標(mm)<br>
	 * X,Yペアで相対位置(テンプレートの項目名を参照のこと)
	 */
	public DoubleXyPair getObjectClipMax(boolean inSurface) {
		if (inSurface) {
			return mCurrentFrontObject.getClipMax();
		} else {
			return mCurrentBackObject.getClipMax();
		}
	}

	/**
	 * 位置座標:印刷用紙上での製品物印刷位置座標を返す。
	 * 通常は左上コーナーの位置を示す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 位置座標(mm)<br>
	 * X,Yペアで相対位置(テンプレートの項目名を参照のこと)
	 */
	public DoubleXyPair getObjectOffset(boolean inSurface) {
		if (inSurface) {
			return mCurrentFrontObject.getPageOffset();
		} else {
			return mCurrentBackObject.getPageOffset();
		}
	}

	/**
	 * 印刷角度:印刷用紙に対する製品物の印刷回転角度量を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 印刷角度(度:degree)
	 */
	public double getObjectDegree(boolean inSurface) {
		if (inSurface) {
			return mCurrentFrontObject.getDegree();
		} else {
			return mCurrentBackObject.getDegree();
		}
	}

	/**
	 * ファイルID:描画対象物の内部IDを返す。(内部処理時)
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return ファイルID
	 */
	public Integer getContentsID(boolean inSurface) {
		// Returns null when the current object is neither a page nor a mark; the type test decides
		// which cast is taken, so the casts below cannot fail.
		Integer retVal = null;
		if (inSurface) {
			// 0:ページ、1:マーク
			if (getObjectType(inSurface) == 0) {
				// For pages the ID is the file ID, for marks the mark ID; the two ID spaces are
				// told apart only by getObjectType.
				retVal = ((DmnPageLayout)mCurrentFrontObject).getFileID();
			} else if (getObjectType(inSurface) == 1) {
				retVal = ((DmnMarkLayout)mCurrentFrontObject).getMarkID();
			}
		} else {
			if (getObjectType(inSurface) == 0) {
				retVal = ((DmnPageLayout)mCurrentBackObject).getFileID();
			} else if (getObjectType(inSurface) == 1) {
				retVal = ((DmnMarkLayout)mCurrentBackObject).getMarkID();
			}
		}
		return retVal;
	}

	/**
	 * ドットゲイン使用フラグを返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return ドットゲインを適用する場合:<code>true</code>
	 */
	public boolean isUseDotGain(boolean inSurface) {
		if (inSurface) {
			return mCurrentFrontObject.getIsUseDotGain();
		} else {
			return mCurrentBackObject.getIsUseDotGain();
		}
	}

	/**
	 * オフセット制御情報を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return オフセット情報<br>
	 * 1オフセット1フェースに対応<br>
	 * Entry.Key=オフセット識別子<br>
	 * Entry.Value=オフセット値
	 */
	public HashMap getOffsetControl(boolean inSurface) {
		// The result is a new map holding the entries of the object's map, so callers can change
		// it without touching the layout model; a null source map makes putAll throw.
		HashMap offsetControls = new HashMap();
		java.util.Map control;
		if (inSurface) {
			control = mCurrentFrontObject.getOffsetControl();
		} else {
			control = mCurrentBackObject.getOffsetControl();
		}
		offsetControls.putAll(control);
		return offsetControls;
	}

	/**
	 * スピンドル制御情報を返す。
	 * （ジャンプ版・絞り版のみ）
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return スピンドル制御情報
     */
	public HashMap getBottlingInfo(boolean inSurface) {
		// Copied into a new map for the same reason as getOffsetControl.
		HashMap bottlingInfo = new HashMap();
		java.util.Map info;
		if (inSurface) {
			info = mCurrentFrontObject.getBottlingInfo();
		} else {
			info = mCurrentBackObject.getBottlingInfo();
		}

		bottlingInfo.putAll(info);
		return bottlingInfo;
	}

	/**
	 * オブジェクトの種別を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return オブジェクト種別(0:ページ、1:マーク、-1:その他)
	 */
	public int getObjectType(boolean inSurface) {
		// Order matters only for objects that are both kinds; a page layout is reported as 0
		// before the mark test is reached. A null current object gives -1.
		DmnObjectLayout tempObject = null;
		if (inSurface) {
			tempObject = mCurrentFrontObject;
		} else {
			tempObject = mCurrentBackObject;
		}
		if (tempObject instanceof DmnPageLayout) {
			return 0;
		} else if (tempObject instanceof DmnMarkLayout) {
			return 1;
		}
		return -1;
	}

	/**
	 * ページ番号:この面で印刷するページのページ番号を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return ページ番号
	 */
	public int getPageNo(boolean inSurface) {
		if (inSurface) {
			return mCurrentFrontObject.getPageNo();
		} else {
			return mCurrentBackObject.getPageNo();
		}
	}

	/**
	 * ページ面付け位置:レイアウト中のオブジェクトの出現位置を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return ページ面付け位置
	 */
	public IntXyPair getPagePosition(boolean inSurface) {
		if (inSurface) {
			// Valid only when getObjectType returns 0 for this side; a mark object here throws
			// ClassCastException. The same holds for every getter that casts to DmnPageLayout.
			return ((DmnPageLayout)mCurrentFrontObject).getPosition();
		} else {
			return ((DmnPageLayout)mCurrentBackObject).getPosition();
		}
	}

	/**
	 * ページステータス:ページの状態(配置ページ種別)を示す。
	 * 値は各ページの種別を定義する。
	 * 例えば、付け合わせの理由でページが挿入されている場合に使用される。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return ページステータス種別
	 */
	public int getPageStatus(boolean inSurface) 
	{
		if (inSurface) {
			return ((DmnPageLayout)mCurrentFrontObject).getStatus();
		} else {
			return ((DmnPageLayout)mCurrentBackObject).getStatus();
		}
	}

	/**
	 * オブジェクトオフセット:対象オブジェクトのオフセット値(移動量)を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return オブジェクトオフセット(mm)<br>
	 * X,Yペアで相対位置(テンプレートの項目名を参照のこと)
	 */
	public DoubleXyPair getContentsOffset(boolean inSurface) {
		if (inSurface) {
			return mCurrentFrontObject.getObjectOffset();
		} else {
			return mCurrentBackObject.getObjectOffset();
		}
	}

	/**
	 * ページ連接位置：連接レイアウトに対する表裏面レイアウトの表示位置を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return ページ面付け位置<br>
	 */
	public int getPageSpreadPosition(boolean inSurface)
	{
		if (inSurface) {
			return ((DmnPageLayout)mCurrentFrontObject).getSpreadNo();
		} else {
			return ((DmnPageLayout)mCurrentBackObject).getSpreadNo();
		}
	}

	/**
	 * 各色ゲイン制御情報を返す。
	 * @param inSurface 要求面<br>
	 * true:表面指定 / false:裏面指定
	 * @return 各色ゲイン制御情報<br>
	 * Entry.Key=色識別子<br>
	 * Entry.Value=ゲイン値
	 */
	public HashMap getGainControl(boolean inSurface) {
		// Page objects only; the gain map is copied so the caller owns the returned map.
		HashMap gainControl = new HashMap();
		java.util.Map gain;
		if (inSurface) {
			gain = ((DmnPageLayout)mCurrentFrontObject).getGainControl();
		} else {
			gain = ((DmnPageLayout)mCurrentBackObject).getGainControl();
		}
		gainControl.putAll(gain);
		return gainControl;
	}

	/**
	 * ページデフォルトサイズ:対象オブジェクトのデフォルトサイズを返す。
	 * フォールバック用の情報なので指定が無い場合はNULLを返す。
	 * @return ページデフォルトサイズ(mm)<br>
	 * X,Yペアで相対位置(テンプレートの項目名を参照のこと)
	 */
	public DoubleXyPair getDefaultPageSize()
	{
		// Layout-wide value, independent of the current signature; null when no default size was
		// given.
		return mLayoutInfo.getDefaultPageSize();
	}
	/**
	 * 折ID:カレント折のシート番号を返す。
	 * @return シート番号
	 */
	public int getSignatureID() {
		// Returns the sheet number of the current signature, so nextSignature must have been
		// called first.
		return mCurrentSigLayout.getSheetNo();
	}

	/**
	 * ページ枚付けNumberUp:付け合わせに対する枚付けの個数を返す。
	 * @return 枚付け個数<br>
	 * X:折内タテ方向枚数<br>
     * Y:折内ヨコ方向枚数
     */
	public IntXyPair getSignatureNumberUp()
	{
		// X counts along the vertical direction within the signature and Y along the horizontal
		// one, as the return note above states.
		return mCurrentSigLayout.getNumberUp();
	}

	/**
	 * 表面レイアウト有無フラグを返す。
	 * @return 表面フラグ:<br>
	 * false=表面なし<br>
	 * true=表面あり
	 */
	public boolean hasFrontSurface()
	{
		return mCurrentSigLayout.hasFront();
	}

	/**
	 * クリップパス:静的なクリップボックスに対する動的なクリップ領域の指定を行う。
	 * - (CP)(Xmin0 Ymin0 Xmax0 Ymax0)(CL)(Xmin1 Ymin1[Xmax1 Ymax1])(CL)(…)(CE)…
	 * - CP( ClipPath):クリップ領域指定開始
	 * - CE( ClipPathEnd):クリップ領域指定終了
	 * - CL( ClipLine):クリップボックスに対する作成対象のエッジライン
	 * - クリップボックスの左上を原点とし相対座標の矩形指定
	 * - 例(A5サイズの枠フレームの対角線上に2pt、断ち切りに24pt加えて塗り領域を作る)
	 * ->Sample<-
	 * (CP)(CENTER)
	 * (CL)(0.00 0.00 595.28 420.94)
	 * (CL)(594.00 420.94 25.0 80.0)
	 * (CL)(50.00 180.94 35.0 0.0)
	 * (CL)(150.00 200.94 0.0 35.0)
	 * (CL)(200.00 420.94 35.00 0.0)
	 * (CL)(350.00 40.94 0.0 100.0)
	 * (CL)(420.00 340.94 150.0 0.0)
	 * (CE) 
     * @return クリップパス<br>
     * Sample (CP)(CENTER)(CL)(0.00 0.00 595.28 420.94)(CL)(594.00 420.94 25.0 80.0) (CE)
     */
	public String getClipPath(boolean inSurface)
	{
		if (inSurface) {
			// Page objects only; the string is passed through as held by the page layout, without
			// parsing.
			return ((DmnPageLayout)mCurrentFrontObject).getClipPathStr();
		} else {
			return ((DmnPageLayout)mCurrentBackObject).getClipPathStr();
		}
	}

	public double getOriginalPlateGripperWidth(boolean inSurface)
	{
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if (surfaceLayout != null) {
			return surfaceLayout.getOriginalPlateGripperWidth();
		}
		// 0.0 stands for a missing surface; a real width of zero cannot be told apart from it.
		return 0.0d;
	}

	public int getOriginalPlateGripperDirection(boolean inSurface) 
	{
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if (surfaceLayout != null) {
			return surfaceLayout.getOriginalPlateGripperDirection();
		}
		// -1 stands for a missing surface, separate from any direction value the surface returns.
		return -1;
	}

	public double getPlateGripperWidth(boolean inSurface)
	{
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if (surfaceLayout != null) {
			return surfaceLayout.getPlateGripperWidth();
		}
		// As with the original gripper width, 0.0 also means the surface is missing.
		return 0.0d;
	}

	public int getPlateGripperDirection(boolean inSurface)
	{
		DmnSurfaceLayout surfaceLayout = mCurrentSigLayout.getSurfaceLayout(inSurface);
		if (surfaceLayout != null) {
			return surfaceLayout.getPlateGripperDirection();
		}
		// -1 means the surface is missing.
		return -1;
	}

	public boolean isOverPrint(boolean inSurface)
	{
		if (inSurface) {
			return mCurrentFrontObject.getIsOverPrint();
		} else {
			return mCurrentBackObject.getIsOverPrint();
		}
	}
	
	public DoubleXyPair getObjectCreepMin(boolean inSurface) {
		if (inSurface) {
			return ((DmnPageLayout)mCurrentFrontObject).getCreepMin();
		} else {
			return ((DmnPageLayout)mCurrentBackObject).getCreepMin();
		}
	}

	public DoubleXyPair getObjectCreepMax(boolean inSurface)
	{
		if (inSurface) {
			return ((DmnPageLayout)mCurrentFrontObject).getCreepMax();
		} else {
			return ((DmnPageLayout)mCurrentBackObject).getCreepMax();
		}
	}

	private DmnPjobPlateInfo curPlateInfo(boolean inSurface) {
		// Unlike the getters above, these helpers do not check for a missing surface, so asking
		// for an absent side throws NullPointerException.
		return mCurrentSigLayout.getSurfaceLayout(inSurface).getPjobPlateInfo();
	}
	
	private DmnPjobPaperInfo curPaperInfo(boolean inSurface) {
		return mCurrentSigLayout.getSurfaceLayout(inSurface).getPjobPaperInfo();
	}
	

	
	private DmnPjobFinishedInfo curFinishedInfo(boolean inSurface) {
		return mCurrentSigLayout.getSurfaceLayout(inSurface).getPjobFinishedInfo();
	}
	
	/**
	 * 版グリッパ方向
	 * @param inSurface
	 * @return
	 */
	
	public int getPjobPlateGripperDirection(boolean inSurface) {
		// Reads the plate info of the current signature, which must have been set by
		// nextSignature.
		return curPlateInfo(inSurface).getGripperDir();
	}
	
	/**
	 * 版グリッパ幅
	 * @param inSurface
	 * @return
	 */
	public double getPjobPlateGripperWidth(boolean inSurface) {
		return curPlateInfo(inSurface).getGripperWidth();
	}
	
	/**
	 * 版中心オフセット
	 * @param inSurface
	 * @return
	 */
	public DoubleXyPair getPjobPlateCenterOffset(boolean inSurface) {
		return curPlateInfo(inSurface).getCenterOffset();
	}
	
	/**
	 * 仕上げ位置ターゲット情報
	 * @param inSurface
	 * @return
	 */
	public int getPjobFinishedLocationTarget(boolean inSurface) {
		// Reads the finished-location info of the requested side; that side must exist.
		return curFinishedInfo(inSurface).getTargetType();
	};
	
	/**
	 * 仕上げ位置オフセット
	 * @param inSurface
	 * @return
	 */
	public DoubleXyPair getPjobFinishedOffset(boolean inSurface) {
		return curFinishedInfo(inSurface).getOffset();
	};
	
	/**
	 * 仕上げ位置基点位置
	 * @param inSurface
	 * @return
	 */
	public int getPjobFinishedPosition(boolean inSurface) {
		return curFinishedInfo(inSurface).getPos();
	};
	
	/**
	 * 印刷用紙射影方向
	 * @param inSurface
	 * @return
	 */
	public int getPjobPaperGripperDirection(boolean inSurface){
		// Reads the paper info of the requested side; that side must exist.
		return curPaperInfo(inSurface).getGripperDir();
	};

	/**
	 * 印刷紙グリッパ幅
	 * @param inSurface
	 * @return
	 */
	public double getPjobPaperGripperWidth(boolean inSurface) {
		return curPaperInfo(inSurface).getGripperWidth();
	}

	/**
	 * 印刷用紙位置オフセット
	 * @param inSurface
	 * @return
	 */
	public DoubleXyPair getPjobPaperOffset(boolean inSurface) {
		return curPaperInfo(inSurface).getOffset();
	}

	/**
	 * 印刷用紙位置基点位置
	 * @param inSurface
	 * @return
	 */
	public int getPjobPaperPosition(boolean inSurface) {
		
		return curPaperInfo(inSurface).getPos();
	}
	
	public SigMarkInfoReader getMarkOrgInfo(boolean inSurface) {
		// Unlike the page-only getters, this checks the type first, so a page or a missing object
		// yields null instead of a ClassCastException.
		DmnObjectLayout curObj = inSurface ? mCurrentFrontObject : mCurrentBackObject;
		if (curObj instanceof DmnMarkLayout) {
			DmnMarkLayout curMarkLayout = (DmnMarkLayout)curObj;
			return curMarkLayout.getSigMarkInfo();
		} else {
			return null;
		}
	}
	
}
