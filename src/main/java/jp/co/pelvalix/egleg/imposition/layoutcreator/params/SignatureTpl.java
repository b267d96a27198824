/*
 * Builds one imposition signature template from a SignatureInfoReader and turns it into output
 * Signature objects. read fills the wrapped Signature (binding direction, page grid, separation
 * line, front and optional back Surface) and then a PlateMgr that is given this template. The
 * assignPageNo overloads renumber every page cell and also store a creep page number, which
 * movePositionByCreep later reads through getCreepOffset, so numbering must come before creep
 * movement. The create methods then copy mSig into a plain signature, into pieces cut along the
 * separation line, or into one signature shaped by the PlateMgr work style.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SignatureInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;

/**
 * 折丁テンプレートクラス
 */
public class SignatureTpl implements Cloneable {

	/** 折丁のパターン */
	private int mPattern = 0;
	/** 折丁の最大ページ番号 */
	private int mMaxPageNo = 1;
	/** 折丁 */
	private Signature mSig = null;
	/** 面付けが反転タイプか */
	private boolean mIsSidedFlipX = false;
	/** 割り付け線のX座標 */
	private int mSeparationLineX = 0;
	/** 割り付け線のY座標 */
	private int mSeparationLineY = 0;
	
	/** 版管理クラス */
	private PlateMgr mPlateMgr = null;
	
	/**
	 * コンストラクタ
	 */
	public SignatureTpl() {
		// Only an empty Signature exists here; mPlateMgr stays null until read loads it, so copy,
		// createPlateSignatures and createPjobSignature need read to have run first.
		mSig = new Signature();
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param pattern パターン
	 * @param maxPageNo 最大ページ番号
	 * @param isSidedFlipX 反転フラグ(x軸を反転するならtrue）
	 * @param separationLineX 割り付け線のX座標
	 * @param separationLineY 割り付け線のY座標
	 * @param sig 折丁
	 * @param pm 版情報
	 */
	SignatureTpl(int pattern, int maxPageNo, boolean isSidedFlipX, int separationLineX, int separationLineY,
					Signature sig, PlateMgr pm) {
		// Takes sig and pm as given, without copying them; copy is the caller that passes in
		// freshly made ones.
		mPattern = pattern;
		mMaxPageNo = maxPageNo;
		mIsSidedFlipX = isSidedFlipX;
		mSeparationLineX = separationLineX;
		mSeparationLineY = separationLineY;
		mSig = sig;
		mPlateMgr = pm;
	}

	/**
	 * コピーを作成します。
	 * <p>
	 * @param bX インポジションのXサイズ
	 * @param bY インポジションのYサイズ
	 * @return コピー
	 */
	protected SignatureTpl copy(double bX, double bY) {
		SignatureTpl stp = null;
		Signature sig = null;
		
		// The Signature comes from mSig.copy with the imposition sizes and the plate manager is
		// cloned, so the new template holds its own objects for these two fields while the scalar
		// settings are copied by value.
		sig = mSig.copy(bX, bY);
		PlateMgr pm = (PlateMgr)mPlateMgr.clone();
		stp = new SignatureTpl(mPattern, mMaxPageNo, mIsSidedFlipX, mSeparationLineX, mSeparationLineY, sig, pm);
		
		return stp;
	}
	/**
	 * JDF情報種者から情報を読み込む。
	 * <p>
	 * @param reader JDF情報種者
	 * @throws LayoutCreatorException LayoutCreator例外
	 */
	public void read(SignatureInfoReader reader) throws LayoutCreatorException {

		// 製本方向
		int bindDirection = reader.getBindingDirection();
		// Binding direction goes straight into mSig, where getCreepOffset and
		// adjustAllPageClipByCreep later read it back.
		mSig.setBindingDirection(bindDirection);
		// パターン
		mPattern = reader.getPattern();
		// 最大ページ番号
		mMaxPageNo = reader.getMaxPageNo();

		// ページ数を作成
		int numX = reader.getPageCountX();
		int numY = reader.getPageCountY();
		// The counts are stored on mSig before the range check below, because getPageCountX and
		// getPageCountY read them from mSig.
		mSig.setPageCountX(numX);
		mSig.setPageCountY(numY);

		// 基本情報を取得
		double[] margins = reader.getMarginSize();
		double[] bleedSize = reader.getBleedSize();

		// 割り付け線の座標
		IntXyPair sepaPos = reader.getSeparationLine();
		// A missing separation line is logged and rejected with error code 0 before any surface is
		// built.
		if (sepaPos == null) {
			LoggerMgr.getInstance().error("SeparationPosition is null", "read", "SignatureTpl");
			throw new LayoutCreatorException("SeparationLine is null.", 0);
		}
		mSeparationLineX = sepaPos.getX();
		mSeparationLineY = sepaPos.getY();
		// 割り付け線の座標がページ数と一緒なら代わりに0を入れる
		if (mSeparationLineX == numX) {
			// A line equal to the page count lies on the outer edge, so it is treated as no line;
			// with 4 columns and a line at 4, mSeparationLineX becomes 0.
			mSeparationLineX = 0;
		}
		if (mSeparationLineY == numY) {
			mSeparationLineY = 0;
		}

		// 割り付け線の座標が範囲外ならエラー
		if (mSeparationLineX < 0 || mSeparationLineX > getPageCountX() ||
				mSeparationLineY < 0 || mSeparationLineY > getPageCountY()) {
			// After that rewrite the accepted range is effectively 0 to count minus 1; a negative
			// value or one above the count is rejected with code 105.
			LoggerMgr.getInstance().error("SeparationPosition is illegal. value: "
					+ mSeparationLineX + "," + mSeparationLineY, "read", "SignatureTpl");
			throw new LayoutCreatorException("SeparationPosition is illegal. value: "
					+ mSeparationLineX + "," + mSeparationLineY, 105);
		}

		// mIsSidedFlipX is read only when a back surface exists; otherwise it keeps its earlier
		// value, which is false for a new template.
		int numSurfaces = 1;
		if (reader.hasBackSurface()) {
			numSurfaces = 2;
			// 片刷り反転
			mIsSidedFlipX = reader.isSidedFlipX();
		}

		// 基準面についてそれぞれに情報を読み込む
		for (int i = 0; i < numSurfaces; i++) {
			// Index 0 builds the front and index 1 the back; both use the same grid, bleed and
			// margins and then read their own page data from the reader.
			Surface surface = null;
			boolean isFrontSurface = true;
			if (i == 0) {
				surface = new Surface(numX, numY, bleedSize, margins, true);
			} else {
				isFrontSurface = false;
				surface = new Surface(numX, numY, bleedSize, margins, false);
			}
			// 読み込み
			surface.readFromImpositionInfoReader(reader);
			// 付加
			mSig.setSurface(surface, isFrontSurface);
		}

		// 版情報を取得
		loadPlateInfomation(reader);
	}
	/**
	 * 版情報の取得
	 * <p>
	 * @param reader		JDF情報種者
	 */
	private void loadPlateInfomation(SignatureInfoReader reader) {
		// The plate manager is built last and handed this template, so the surfaces and page
		// counts set above are already in place when it reads.
		mPlateMgr = new PlateMgr();
		mPlateMgr.read(reader, this);
	}
	/**
	 * 全ページのクリップ補正を行う。
	 * <p>
	 * @param creep		クリープ値
	 */
	public void adjustAllPageClipByCreep(double creep) {

		// The same creep value and binding direction are applied to the front and, if present, to
		// the back surface.
		int bindingDirection = 0;
		Surface frontSurface = null;

		// 基準面のクリップ補正
		frontSurface = getFrontSurface();
		bindingDirection = getBindingDirection();
		frontSurface.adjustAllPageClipByCreep(creep, bindingDirection);

		// 裏面がある場合、クリップ補正する
		if (hasBackSurface()) {
			frontSurface = getBackSurface();
			bindingDirection = getBindingDirection();
			frontSurface.adjustAllPageClipByCreep(creep, bindingDirection);
		}

	}
	/**
	 * ページ番号を面付けモードに順じて割り当てる。
	 * <p>
	 * 開始はstartNoから。ただ、オフセットoffsetを持たせる。
	 * <p>
	 * startNoとoffsetがテンプレ上のＮｏにあたるが、実際に
	 * 使うときのＮｏは(TemplateNo + offset)となるので用注意。
	 * <p>
	 * @param startNo 開始番号
	 * @param offset オフセット
	 * @param totalNum トータルページ数
	 * @param mode 面付けモード
	 * @return 次の開始番号
	 */
	protected int assignPageNo(int startNo, int offset, int totalNum, int mode) {
		
		// Each cell's template number is mapped by assignNo with mMaxPageNo as the split size; the
		// stored page number gets offset added, while the creep page number keeps the value
		// without offset for movePositionByCreep.
		int numSurfaces = 1;
		int retNo = startNo;
		Surface surface = null;

		if (hasBackSurface()) {
			numSurfaces = 2;
		}

		for (int i = 0; i < numSurfaces; i++) {
			if (i == 0) {
				surface = getFrontSurface();
			} else {
				surface = getBackSurface();
			}

			for (int x = 0; x < getPageCountX(); x++) {
				for (int y = 0; y < getPageCountY(); y++) {
					int oldNo = assignNo(surface.getPageNo(x, y), startNo, totalNum, mode, mMaxPageNo);

					surface.setPageNo(x, y, oldNo + offset);
					surface.setCreepPageNo(x, y, oldNo);
				}
			}
		}
		retNo = 0;
		// Mode 0 advances the start by a whole signature and other modes by half; with startNo 0
		// and mMaxPageNo 16, mode 0 returns 16 and mode 1 returns 8.
		if (mode == 0) {
			retNo = startNo + mMaxPageNo;
		} else {
			retNo = startNo + mMaxPageNo / 2;
		}
		return retNo;
	}

	/**
	 * ページ番号を束割割り当てる。
	 * <p>
	 * 開始はstartNoから。ただ、オフセットoffsetを持たせる。
	 * <p>
	 * startNoとoffsetがテンプレ上のＮｏにあたるが、実際に
	 * 使うときのＮｏは(TemplateNo + offset)となるので用注意。
	 * <p>
	 * @param startNo 開始番号
	 * @param offset オフセット
	 * @param totalNum トータルページ数
	 * @param mode 面付けモード
	 * @param bundleCnt 何束か
	 * @param touhonKumi 冊子数
	 * @param maxPageNo 何ページ分の冊子か
	 */
	protected void assignPageNo(int startNo, int offset, int totalNum, int mode, int bundleCnt, int touhonKumi, int maxPageNo) {
		// Unlike the first overload this returns nothing and uses the caller's maxPageNo; each
		// template number is first turned into a distance across the bundles before assignNo maps
		// it.
		int numSurfaces = 1;
		int retNo = startNo;
		Surface surface = null;

		if (hasBackSurface()) {
			numSurfaces = 2;
		}

		for (int i = 0; i < numSurfaces; i++) {
			if (i == 0) {
				surface = getFrontSurface();
			} else {
				surface = getBackSurface();
			}

			for (int x = 0; x < getPageCountX(); x++) {
				for (int y = 0; y < getPageCountY(); y++) {
					int pageNo = surface.getPageNo(x, y);
					int distance = 0;

					// ページの裏表を考える
					int pageNum2 = (pageNo-1) / 2;
					// pageNum2 indexes page pairs (1 and 2 give 0, 3 and 4 give 1). With
					// touhonKumi 2 and bundleCnt 1, page 1 gives 2*(0+0)+1 = 1, page 3 (odd pair)
					// gives 2*1*1+2*1+3 = 7, and page 5 gives 2*(4-2)+5 = 9.
					if (pageNum2 % 2 == 0) {
						distance = 2 * (pageNum2 * touhonKumi + (bundleCnt - pageNum2 - 1)) + pageNo;
					} else {
						distance = 2 * pageNum2 * (touhonKumi - 1) + 2 *(touhonKumi - bundleCnt) + pageNo;
					}

					int oldNo = assignNo(distance, startNo, totalNum, mode, maxPageNo);

					surface.setPageNo(x, y, oldNo + offset);
					surface.setCreepPageNo(x, y, oldNo);
				}
			}
		}
	}
	/**
	 * ページ番号を束割割り当てる。
	 * <p>
	 * 開始はstartNoから。ただ、オフセットoffsetを持たせる。
	 * <p>
	 * startNoとoffsetがテンプレ上のＮｏにあたるが、実際に
	 * 使うときのＮｏは(TemplateNo + offset)となるので用注意。
	 * <p>
	 * @param startNo 開始番号
	 * @param offset オフセット
	 * @param totalNum トータルページ数
	 * @param mode 面付けモード
	 * @param maxPageNo 何ページ分の冊子か
	 */
	protected void assignPageNo(int startNo, int offset, int totalNum, int mode, int maxPageNo) {
		// Same renumbering as the first overload, but the split size comes from maxPageNo and no
		// next start number is returned.
		int numSurfaces = 1;
		Surface surface = null;

		if (hasBackSurface()) {
			numSurfaces = 2;
		}

		for (int i = 0; i < numSurfaces; i++) {
			if (i == 0) {
				surface = getFrontSurface();
			} else {
				surface = getBackSurface();
			}

			for (int x = 0; x < getPageCountX(); x++) {
				for (int y = 0; y < getPageCountY(); y++) {
					int oldNo = assignNo(surface.getPageNo(x, y), startNo, totalNum, mode, maxPageNo);

					surface.setPageNo(x, y, oldNo + offset);
					surface.setCreepPageNo(x, y, oldNo);
				}
			}
		}
	}

	/**
	 * ページ番号を面付けモードに順じて割り当てます。
	 * <p>
	 * @param pageNo ページ番号
	 * @param startNo 開始番号
	 * @param totalNum トータルページ数
	 * @param mode 面付けモード
	 * @param numPaper 束の数
	 * @return 割り当て後のページ番号
	 */
	private int assignNo(int pageNo, int startNo, int totalNum, int mode, int numPaper) {
		// Mode 0 simply shifts by startNo; any mode other than 0 or 1 yields 0 for every page.
		int newNo = 0;
		// pageNoはページ番号のオフセット。startNoを開始ページとして
		// トータルページ数がtotalNum、面付けモードがmode
		switch (mode) {
		case 0:
			// 交差
			newNo = startNo + pageNo;
			break;
		// In mode 1 the first half stays at the front and the rest is placed at the end of the
		// book: with numPaper 8, startNo 0 and totalNum 32, page 4 stays 4, page 5 becomes 32-8+5
		// = 29 and page 8 becomes 32.
		case 1:
			// 差
			if (pageNo <= numPaper / 2) {
				newNo += pageNo + startNo;
			} else {
				newNo += totalNum - (numPaper + startNo) + pageNo;
			}
			break;
		default:
		}
		return newNo;
	}

	/**
	 * 全ページをクリープ値によって移動させる。(指定値を増加させていくため)
	 * <p>
	 * baseDistanceは最後のクリープ値。ここから、最小値まで指定値を小さくしていく。<br>
	 * creepStepは1ページ毎にcreepStepづつ追加していく。
	 * <p>
	 * 基準はクリープなし。(ページＮｏ指定値だけのケース）
	 * <p>
	 * クリープ値は、基本的に指定値だけを増やすが、小口方向が右の場合にはマイナス補正する。
	 * <p>
	 * マイナス補正する場合には、クリープ値のオフセットになっているoffsetから
	 * ページ番号に照らし合わせて減らす。このとき評価されるページＮｏは面付けタイプによっては
	 * クリープ後のもの=creep＿no_になっているので注意。
	 * <p>
	 * @param baseDistance 基準になる移動量クリープ値（折丁の半分より上のときの基準値になる）
	 * @param creepStep クリープ値1頁あたりの増分値
	 * @param totalPageCount トータルのページ数（総ページ）
	 */
	protected void movePositionByCreep(double baseDistance, double creepStep, int totalPageCount) {

		// The back surface is detected here by a null check rather than hasBackSurface, and every
		// cell is moved by the offset computed from its creep page number, not the offset-added
		// page number.
		int numSurfaces = 1;
		Surface surface = null;
		
		if (getBackSurface() != null) {
			numSurfaces = 2;
		}
		
		for (int i =0; i < numSurfaces; i++) {
			if (i == 0) {
				surface = getFrontSurface();
			} else {
				surface = getBackSurface();
			}
			
			for (int x = 0; x < getPageCountX(); x++) {
				for (int y = 0; y < getPageCountY(); y++) {
					// The page number passed in is the one stored by assignPageNo, so this depends
					// on numbering having run first.
					DoubleXyPair offset = getCreepOffset(surface.getCreepPageNo(x, y), baseDistance, creepStep, totalPageCount);
					surface.movePage(x, y, offset.getX(), offset.getY());
				}
			}
		}
	}
	/**
	 * クリープのオフセットを求める。
	 * <p>
	 * @param pageNo ページ番号
	 * @param baseDistance 基準になる移動量クリープ値（折丁の半分より上のときの基準値になる）
	 * @param creepStep クリープ値1頁あたりの増分値
	 * @param totalPageCount トータルのページ数（総ページ）
	 * @return クリープのオフセット
	 */
	protected DoubleXyPair getCreepOffset(int pageNo, double baseDistance, double creepStep, int totalPageCount) {
		// The result is the shift for one page: a distance that grows with the page pair inside
		// the first half and steps down toward baseDistance in the second half, mirrored against
		// baseDistance on one side, then placed on the X or Y axis by binding direction.
		DoubleXyPair ret = null;
		double x = 0, y = 0;
		double distance = 0;
		double totalPageCount2 = 0;
		boolean minusFlag = false;
		
		// 折丁の２分の１ページ（折面）を対象の総ページ数とする
		totalPageCount2 = (totalPageCount - 1) / 4;
		// totalPageCount2 is an integer division: 16 pages give 15/4 = 3. Pages up to
		// totalPageCount/2 (8 of 16) take the first branch.
		if (pageNo <= totalPageCount / 2) {
			double retDistance = 0;
			// 基本的に増やしていくが、評価するページＮｏは事前にクリープのオフセットが分かるようになっているので両面でもおなじ値
			if (totalPageCount2 > 0) {
				// The pair index is divided by the double step count; page 7 of 16 gives 3/3.0
				// times creepStep, page 1 gives 0, and with fewer than 5 pages the distance stays
				// 0.
				retDistance = ((((pageNo - 1) / 2) / totalPageCount2) * creepStep);
			}
			// 小口方向が右の場合、マイナス補正をする。
			switch (getBindingDirection()) {
			// In the first half, directions 0 and 3 mark odd pages and directions 1 and 2 mark
			// even pages for the mirrored value.
			case 0:
			case 3:
				if (pageNo %2 != 0) {
					minusFlag = true;
				}
				break;
			case 1:
			case 2:
				if (pageNo %2 == 0) {
					minusFlag = true;
				}
				break;
			default:
			}
			distance = retDistance;
		} else {
			double retDistance = 0;
			// 折（baseDistance）を基準に指定値を減らしていく
			if (totalPageCount2 > 0) {
				// For page 16 of 16 this gives (7-7)/3*creepStep+baseDistance = baseDistance, and
				// page 9 gives (4-7)/3*creepStep+baseDistance = baseDistance-creepStep; with fewer
				// than 5 pages it is baseDistance.
				retDistance = (double)(((pageNo-1) / 2) - ((totalPageCount-1) / 2)) / totalPageCount2 * creepStep + baseDistance;
			} else {
				retDistance = baseDistance;
			}
			// 小口方向が右の場合、マイナス補正をする。
			switch (getBindingDirection()) {
			case 0:
			case 3:
				if (pageNo %2 == 0) {
					minusFlag = true;
				}
				break;
			case 1:
			case 2:
				if (pageNo %2 != 0) {
					minusFlag = true;
				}
				break;
			default:
			}
			distance = retDistance;
		}
		
		// A marked page moves by the remainder after subtracting from baseDistance; in the second
		// half the odd/even choice per direction is the reverse of the first half.
		if (minusFlag) {
			// baseDistanceとの差し引きで求める
			distance = baseDistance - distance;
		}
		
		// Directions 0 and 1 shift along X and 2 and 3 along Y; any other direction gives a zero
		// offset.
		switch (getBindingDirection()) {
		case 0:
		case 1:
			x = distance;
			y = 0;
			break;
		case 2:
		case 3:
			x = 0;
			y = distance;
			break;
		default:
		}
		ret = new DoubleXyPair(x, y);
		
		return ret;
	}
	/**
	 * 最大ページ番号を取得する。
	 * <p>
	 * @return 最大ページ番号
	 */
	protected int getMaxPageNo() {
		return mMaxPageNo;
	}
	/**
	 * パターンを取得する。
	 * <p>
	 * @return パターン
	 */
	public int getPattern() {
		return mPattern;
	}
	/**
	 * X方向のページ数を取得する。
	 * <p>
	 * @return X方向のページ数
	 */
	protected int getPageCountX() {
		// The page grid is kept on mSig, so these accessors reflect whatever read or the
		// constructor stored there.
		return mSig.getPageCountX();
	}
	/**
	 * Y方向のページ数を取得する。
	 * <p>
	 * @return Y方向のページ数
	 */
	protected int getPageCountY() {
		return mSig.getPageCountY();
	}
	/**
	 * 裏面を取得する。
	 * <p>
	 * @return 裏面
	 */
	protected Surface getBackSurface() {
		// Both surface getters read mSig's surface slots by the front flag; the back slot is the
		// one read fills at index 1.
		return mSig.getSurface(false);
	}
	/**
	 * 裏面があるかを返す。
	 * <p>
	 * @return true:ある/false:ない
	 */
	protected boolean hasBackSurface() {
		return mSig.hasBackSurface();
	}
	/**
	 * 表面を取得する。
	 * <p>
	 * @return 表面
	 */
	protected Surface getFrontSurface() {
		return mSig.getSurface(true);
	}
	/**
	 * 製本方向を取得する。
	 * <p>
	 * @return 小口方向
	 */
	protected int getBindingDirection() {
		return mSig.getBindingDirection();
	}
	/**
	 * 折丁Noをセットする。
	 * <p>
	 * @param no 折丁No
	 */
	protected void setSignatureNo(int no) {
		mSig.setSignatureNo(no);
	}
	/**
	 * 折丁IDをセットする。
	 * <p>
	 * @param id 折丁ID
	 */
	protected void setSignatureID(int id) {
		mSig.setSignatureID(id);
	}
	/**
	 * 基本面付けを作成する。（断裁線、化粧断ち、印刷情報なし）
	 * <p>
	 * @return 作成された折丁
	 */
	public Signature createBasicSignature() {
		Signature sig = null;
		
		// The copy gets fresh empty AreaInfo on each side, so none of the PlateMgr area data or
		// mark lists appear on it.
		sig = mSig.copy();
		if (sig != null) {
			// 面付け版情報をセット
			sig.setAreaInfo(true, new AreaInfo());
		}
		if (sig.hasBackSurface()) {
			// 面付け版情報をセットBack
			sig.setAreaInfo(false, new AreaInfo());
		}
		
		return sig;
	}
	/**
	 * 割り付け、さらに印刷情報を付加する。
	 * <p>
	 * @return 折丁リスト
	 */
	public List createSeparationSignatures() {
		// The uncut signature records the separation line coordinates as its separation ID, while
		// each cut piece later records its piece index instead.
		List sigs = null;
		
		// 基本の面付けを作成
		Signature sig = createBasicSignature();
		// 割り付け座標を記録
		sig.setSeparationID(new IntXyPair(mSeparationLineX, mSeparationLineY));

		sigs = new ArrayList();

		LoggerMgr.getInstance().debug("SigID:" + sig.getSignatureID() + ", Sepaline:("
				+ mSeparationLineX + "," + mSeparationLineY + ")", "createSeparationSignatures", "SignatureTpl");
		// With no line on either axis the result is a single-element list holding the basic
		// signature.
		if (mSeparationLineX == 0 && mSeparationLineY == 0) {
			// 割り付け線がない場合

			// 面付け版情報をセット
			sig.setAreaInfo(true, new AreaInfo());
			if (sig.hasBackSurface()) {
				// 面付け版情報をセットBack
				sig.setAreaInfo(false, new AreaInfo());
			}
			sigs.add(sig);

		} else {
			// 割付線がある場合は、おのおのの割付情報を作成する

			int nX = 1;
			int nY = 1;

			// Only a line strictly inside the grid adds a piece, so the list holds 1, 2 or 4
			// signatures; a 4x2 grid with a line at x=2 gives two pieces, columns 0 to 1 and 2 to
			// 3.
			if (mSeparationLineX > 0 && mSeparationLineX < sig.getPageCountX()) {
				nX++;
			}
			if (mSeparationLineY > 0 && mSeparationLineY < sig.getPageCountY()) {
				nY++;
			}

			// すべての組み合わせについて作成する
			for (int x = 0; x < nX; x++) {
				for (int y = 0; y < nY; y++) {
					LoggerMgr.getInstance().debug("count:("
							+ x + "," + y + ")", "createSeparationSignatures", "SignatureTpl");
					Signature s = createSeparationSignature(sig, x, y);

					if (s != null) {
						// 面付け版情報をセット
						s.setAreaInfo(true, new AreaInfo());
						if (s.hasBackSurface()) {
							// 面付け版情報をセットBack
							s.setAreaInfo(false, new AreaInfo());
						}
						sigs.add(s);
					}
				}
			}
		}

		return sigs;
	}

	/**
	 * 割り付けを作成する。
	 * <p>
	 * @param sig 基準になる面付け
	 * @param nX X軸インデックス
	 * @param nY Y軸インデックス
	 * @return 作成された面付け
	 */
	private Signature createSeparationSignature(Signature sig, int nX, int nY) {
		Signature newSig = null;

		// Each piece is a new Signature with work style 3 that takes binding direction, ID, number
		// and set number from the source, with (nX, nY) as its separation ID.
		newSig = new Signature();
		newSig.setBindingDirection(sig.getBindingDirection());
		// 割り付け情報として作成
		newSig.setWorkStyle(3);

		// IDを設定
		newSig.setSignatureID(sig.getSignatureID());
		// Noを設定
		newSig.setSignatureNo(sig.getSignatureNo());
		// SetNoを設定
		newSig.setSignatureSetNo(sig.getSignatureSetNo());
		// 割付座標ID
		newSig.setSeparationID(new IntXyPair(nX, nY));

		// おもて面の断裁情報を付加する
		Surface frontSurface = null;
		// クリップ登録
		IntXyPair min = minPosition(nX, nY, true);
		// Bounds are inclusive cell indexes, so the piece size is max minus min plus 1; 4 columns
		// with a line at 2 and nX 1 give min 2, max 3 and 2 columns.
		IntXyPair max = maxPosition(nX, nY, true);
		
		// 割り付け後のページ数
		newSig.setPageCountX(max.getX() - min.getX() + 1);
		newSig.setPageCountY(max.getY() - min.getY() + 1);
		
		frontSurface = sig.getFrontSurface().makeSeparationSuraface(newSig.getPageCountX(), newSig.getPageCountY(), min, max);
		newSig.setSurface(frontSurface, true);


		// The back takes its bounds from a mirrored piece index and mirrored line but reuses the
		// front piece's page counts.
		if (sig.hasBackSurface()) {
			// Backがある場合（クリップ登録は裏も）
			IntXyPair backPos = backSeparationPosition(nX, nY);
			IntXyPair backMin = minPosition(backPos.getX(), backPos.getY(), false);
			IntXyPair backMax = maxPosition(backPos.getX(), backPos.getY(), false);
			Surface backSurface = sig.getBackSurface().makeSeparationSuraface(newSig.getPageCountX(), newSig.getPageCountY(), backMin, backMax);
			newSig.setSurface(backSurface, false);
		}
		return newSig;
	}
	/**
	 * 割り付け後の最小位置を求める。
	 * <p>
	 * @param separationX X方向の分割インデックス(０：頭、１：線含む後半)
	 * @param separationY Y方向の分割インデックス
	 * @param isFront 表面であるか
	 * @return 最小位置
	 */
	private IntXyPair minPosition(int separationX, int separationY, boolean isFront) {
		IntXyPair retPos = null;
		// On the back the line is mirrored: with mIsSidedFlipX the Y line becomes count minus
		// line, otherwise the X line does; 4 columns with a line at 1 give 3.
		int sepaX = mSeparationLineX;
		int sepaY = mSeparationLineY;
		
		if (!isFront) {
			// 裏の場合
			if (mIsSidedFlipX) {
				// 鏡の場合
				sepaY = mSig.getPageCountY() - mSeparationLineY;
			} else {
				sepaX = mSig.getPageCountX() - mSeparationLineX;
			}
		}

		// Piece 0 starts at index 0 and piece 1 starts at the (possibly mirrored) line.
		int minX = 0;
		int minY = 0;
		if (separationX == 0) {
			minX = 0;
		} else {
			minX = sepaX;
		}
		if (separationY == 0) {
			minY = 0;
		} else {
			minY = sepaY;
		}
		
		retPos =  new IntXyPair(minX, minY);

		return retPos;
	}
	/**
	 * 割り付け後の最大位置を求める。
	 * <p>
	 * @param separationX X方向の分割インデックス(０：頭、１：線含む後半)
	 * @param separationY Y方向の分割インデックス
	 * @param isFront 表面であるか
	 * @return 最大位置
	 */
	private IntXyPair maxPosition(int separationX, int separationY, boolean isFront) {
		IntXyPair retPos = null;
		// The same mirroring as minPosition is applied so both bounds of a back piece agree.
		int sepaX = mSeparationLineX;
		int sepaY = mSeparationLineY;

		if (!isFront) {
			// 裏の場合
			if (mIsSidedFlipX) {
				// 鏡の場合
				sepaY = mSig.getPageCountY() - mSeparationLineY;
			} else {
				sepaX = mSig.getPageCountX() - mSeparationLineX;
			}
		}

		int maxX = 0;
		int maxY = 0;
		// Piece 0 ends just before the line, or at the last index when the line is 0; piece 1
		// always ends at the last index. With 4 columns and a line at 3, piece 0 ends at 2 and
		// piece 1 at 3.
		if (separationX == 0) {
			// 線含まない
			if (sepaX == 0) {
				maxX = mSig.getPageCountX() - 1;
			} else {
				maxX = sepaX - 1;
			}
		} else {
			maxX = mSig.getPageCountX() - 1;
		}
		
		if (separationY == 0) {
			if (sepaY == 0) {
				maxY = mSig.getPageCountY() - 1;
			} else {
				maxY = sepaY - 1;
			}
		} else {
			maxY = mSig.getPageCountY() - 1;
		}
		
		retPos =  new IntXyPair(maxX, maxY);

		return retPos;
	}
	/**
	 * 裏側の分割位置インデックスを取得する。
	 * <p>
	 * 鏡の場合、裏の分離インデックスは y座標のみがひっくり返る
	 * <p>
	 * @param separationX X方向の分割インデックス(０：頭、１：線含む後半)
	 * @param separationY Y方向の分割インデックス
	 * @return 分割位置インデックス
	 */
	private IntXyPair backSeparationPosition(int separationX, int separationY) {
		// XOR with 1 swaps pieces 0 and 1 on the mirrored axis (Y when flipped, X otherwise); an
		// axis with no line maps to 0. Unflipped with 4 columns and a line at 1, front piece 0
		// (column 0) pairs with back piece 1, which with the back line at 3 covers column 3.
		int backPosX = separationX;
		int backPosY = separationY;
		
		// 線がないときは、0, あるときには、鏡かつｙ座標のみ（x軸を中心に反転）
		if (mSeparationLineY == 0) {
			backPosY = 0;
		} else {
			if (mIsSidedFlipX) {
				backPosY ^= 1;
			}
		}
		if (mSeparationLineX == 0) {
			backPosX = 0;
		} else {
			if (!mIsSidedFlipX) {
				backPosX ^= 1;
			}
		}

		return new IntXyPair(backPosX, backPosY);
	}
	/**
	 * 折丁リストに版情報を付加し返す。
	 * <p>
	 * @return 折丁リスト
	 */
	public List createPlateSignatures() {
		// 作業スタイルで吸い分ける
		int workStyle = mPlateMgr.getWorkStyle();
		List sigs = null;

		// Work style 2 gives the repeated-sheet layout, 1 gives work-and-turn and every other
		// value the normal layout; each builder returns a list holding one signature.
		if (workStyle == 2) {
			sigs = createRepeatedSheetStyle();
		} else if (workStyle == 1) {
			sigs = createWorkAndTurnStyle();
		} else {
			sigs = createNormalStyle();
		}

		return sigs;
	}
	/**
	 * 基本の版面を返す。
	 * <p>
	 * @return 折丁リスト
	 */
	private List createNormalStyle() {
		// Plate area info and mark lists are always looked up at piece index (0, 0); a missing
		// area info falls back to an empty AreaInfo.
		Signature sig = null;

		// 折丁リストを作成
		sig = mSig.copy();
		// 作業スタイルを設定
		sig.setWorkStyle(0);
		// 面付け版情報をセット
		AreaInfo afd = mPlateMgr.getAreaInfo(true, new IntXyPair(0, 0));
		// The fallback keeps the area info on the signature non-null when the plate manager has
		// none for this side.
		if (afd == null) {
			afd = new AreaInfo();
		}
		sig.setAreaInfo(true, afd);
		// LowerMark
		sig.setLowerMarkListOfPlate(true, (mPlateMgr.getLowerMarkList(true, new IntXyPair(0, 0))));
		// UpperMark
		sig.setUpperMarkListOfPlate(true, (mPlateMgr.getUpperMarkList(true, new IntXyPair(0, 0))));

		if (hasBackSurface()) {
			// バック面を持つ

			// 面付け版情報をセット（バック面）
			afd = mPlateMgr.getAreaInfo(false, new IntXyPair(0, 0));
			if (afd == null) {
				afd = new AreaInfo();
			}
			sig.setAreaInfo(false, afd);
			// LowerMark
			sig.setLowerMarkListOfPlate(false, (mPlateMgr.getLowerMarkList(false, new IntXyPair(0, 0))));
			// UpperMark
			sig.setUpperMarkListOfPlate(false, (mPlateMgr.getUpperMarkList(false, new IntXyPair(0, 0))));
		}
		List retList = new ArrayList();
		retList.add(sig);
		
		return retList;
	}
	/**
	 * 枚数繰り返し面付けを作成する。
	 * <p>
	 * @return 折丁リスト
	 */
	private List createRepeatedSheetStyle() {
		Signature sig = null;
		RepeatedSurface repSurface = null;

		// The shift-back value is set both on the signature and on each RepeatedSurface, and a
		// back RepeatedSurface is added only when the copy has a back surface.
		sig = mSig.copy();
		// 作業スタイルを設定
		sig.setWorkStyle(2);
		// 版のシートバックをセット
		sig.setShiftBack(mPlateMgr.getShiftBack());
		
		// 繰り返し面付け情報
		boolean isFront = true;
		// Each RepeatedSurface is made for one side and carries the same work style 2 as the
		// signature.
		repSurface = new RepeatedSurface(isFront);
		repSurface.setWorkStyle(2);
		// 版のシートバックをセット
		repSurface.setShiftBack(mPlateMgr.getShiftBack());
		sig.setRepeatedSurface(repSurface, isFront);
		
		if (sig.hasBackSurface()) {
			// 繰り返し面付けRepeat
			isFront = false;
			repSurface = new RepeatedSurface(isFront);
			repSurface.setWorkStyle(2);
			// 版のシートバックをセット
			repSurface.setShiftBack(mPlateMgr.getShiftBack());
			sig.setRepeatedSurface(repSurface, isFront);
		}
		// 以下の情報は共通（表面版）
		AreaInfo afd = mPlateMgr.getAreaInfo(true, new IntXyPair(0, 0));
		if (afd == null) {
			afd = new AreaInfo();
		}
		sig.setAreaInfo(true, afd);
		sig.setLowerMarkListOfPlate(true, (mPlateMgr.getLowerMarkList(true, new IntXyPair(0, 0))));
		sig.setUpperMarkListOfPlate(true, (mPlateMgr.getUpperMarkList(true, new IntXyPair(0, 0))));
		
		if (hasBackSurface()) {
			// 面付け版情報をセット（バック面）
			afd = mPlateMgr.getAreaInfo(false, new IntXyPair(0, 0));
			if (afd == null) {
				afd = new AreaInfo();
			}
			sig.setAreaInfo(false, afd);
			// LowerMark
			sig.setLowerMarkListOfPlate(false, (mPlateMgr.getLowerMarkList(false, new IntXyPair(0, 0))));
			// UpperMark
			sig.setUpperMarkListOfPlate(false, (mPlateMgr.getUpperMarkList(false, new IntXyPair(0, 0))));
		}
		List retList = new ArrayList();
		retList.add(sig);
		
		return retList;
	}
	/**
	 * 両面で作業回しの版を作成する。
	 * <p>
	 * @return 折丁リスト
	 */
	private List createWorkAndTurnStyle() {
		Signature sig = null;
		RepeatedSurface repSurface = null;

		// Only a front RepeatedSurface is created for work-and-turn, marking it with style 1 and
		// the plate shift-back.
		sig = mSig.copy();
		// 作業スタイルを設定
		sig.setWorkStyle(1);
		// 版のシートバックをセット
		sig.setShiftBack(mPlateMgr.getShiftBack());
		
		// 繰り返し面付け情報
		boolean isFront = true;
		repSurface = new RepeatedSurface(isFront);
		repSurface.setWorkStyle(1);
		// 版のシートバックをセット
		repSurface.setShiftBack(mPlateMgr.getShiftBack());
		sig.setRepeatedSurface(repSurface, isFront);
		
		// A flipped back side is passed on as the rotate flag for work-and-turn.
		if (mIsSidedFlipX) {
			// 裏面が反転タイプの場合は、フラグを立てておく
			sig.setRotateWorkAndTurn(true);
		}
		
		// 以下の情報は共通（表面版）
		AreaInfo afd = mPlateMgr.getAreaInfo(true, new IntXyPair(0, 0));
		if (afd == null) {
			afd = new AreaInfo();
		}
		sig.setAreaInfo(true, afd);
		sig.setLowerMarkListOfPlate(true, (mPlateMgr.getLowerMarkList(true, new IntXyPair(0, 0))));
		sig.setUpperMarkListOfPlate(true, (mPlateMgr.getUpperMarkList(true, new IntXyPair(0, 0))));
		
		// 面付け版情報をセット（バック面）
		afd = mPlateMgr.getAreaInfo(false, new IntXyPair(0, 0));
		// Back area info is set whether or not a back surface exists, while mark lists are
		// attached only to the front.
		if (afd == null) {
			afd = new AreaInfo();
		}
		sig.setAreaInfo(false, afd);

		List retList = new ArrayList();
		retList.add(sig);
				
		return retList;
	}
	/**
	 * AutomationData用の折丁を返す
	 * <p>
	 * @return 折丁
	 */
	public Signature createPjobSignature() {
		Signature sig = null;
		// 作業スタイルで吸い分ける
		int workStyle = mPlateMgr.getWorkStyle();
		
		// Unlike createPlateSignatures, only style 0 maps to the normal layout here; any unknown
		// style falls through to createBasicSignature, which carries empty area info and no plate
		// marks.
		if (workStyle == 0) {
			sig = (Signature)createNormalStyle().get(0);
		} else if (workStyle == 2) {
			sig = (Signature)createRepeatedSheetStyle().get(0);
		} else if (workStyle == 1) {
			sig = (Signature)createWorkAndTurnStyle().get(0);
		} else {
			sig = createBasicSignature();
		}
		return sig;
	}
	
}
