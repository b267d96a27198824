package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.Accessory;
import jp.co.pelvalix.egleg.ticket.impif.GutterInformation;
import jp.co.pelvalix.egleg.ticket.impif.ImposedPageCell;
import jp.co.pelvalix.egleg.ticket.impif.LCPSurface;
import jp.co.pelvalix.egleg.ticket.impif.Nombre;
import jp.co.pelvalix.egleg.ticket.impif.NormalAccessory;
import jp.co.pelvalix.egleg.ticket.impif.SCRRegisterMark;

/**<jp>ＤＭＮ面クラス</jp> <en>DMNsurface object</en>
 *
 */
public class DmnSurface {

	/**<jp>表面セル情報<br>
	 * Key:位置(IntXyPair),Value:DmnPageCell</jp><br>
	 * <en>Surface cell information<br>
	 * Key:Location(IntXyPair),Value:DmnPageCell</en>
	 */
	private Map mPageCellMap = new HashMap();

	/* <jp>表面水平ギャップ情報<br>
	 * Key:グリッド線位置(Integer), Value:DmnGutterInformationオブジェクト
	 * </jp>
	 * <br>
	 * <en>Surface horizontal Gap information<br>
	 * Key:Grid line location(Integer),Value:DmnGutterInformation</en>
	 */
	private Map mHorizontalGutterInfo = new HashMap();

	/* <jp>表面垂直ギャップ情報<br>
	 * Key:グリッド線位置(Integer),Value:DmnGutterInformation
	 * </jp>
	 * <br>
	 * <en>Surface Virtical gap information<br>
	 * Key:Grid line location(Integer)，Value:DmnGutterInformation</en>
	 */
	private Map mVirticalGutterInfo = new HashMap();

	/*
	 * ＤＭＮアクセサリ情報(下位レイアウト)
	 */
	private List mBelowAccessories = new ArrayList();

	/*
	 * ＤＭＮアクセサリ情報(上位レイアウト)
	 */
	private List mAboveAccessories = new ArrayList();

	/*
	 * 表面の場合 true 裏面の場合 false
	 */
	private boolean mIsFront = true;


	/**<jp>コンストラクタ</jp>
	 * <en>Constructor.</en>
	 * @param inLCPSurface
	 *            <jp>表面ＪＤＦレイアウト</jp> <en>Surface JDF layout object.</en>
	 * @param inPartsDirectory
	 *            <jp>相対アイテムベースURL</jp> <en>Relative URL of the parent directory.</en>
	 * @throws LcpParseException
	 *             <jp>変換エラー</jp> <en>Parse error.</en>
	 */
	public DmnSurface(LCPSurface inLCPSurface, String inPartsDirectory)
		throws LcpParseException {

		// ---------------------
		// * Front side or Back side
		// ---------------------
		// * Getter
		String side = inLCPSurface.getSide();
		// * Check
		if(side == null) {
			// Side is mandatory and must be Front or Back, ignoring case and surrounding spaces.
			throw new LcpParseException("Side is null.");
		}
		side = side.trim();

		if (side.equalsIgnoreCase("Front")) {
			mIsFront = true;
		} else if (side.equalsIgnoreCase("Back")) {
			mIsFront = false;
		} else {
			throw new LcpParseException("Unknown side. str=" + side);
		}

		// Read LCPImposedPageCell parameters.
		ImposedPageCell[] pageCellArray = inLCPSurface.getImposedPageCell();
		if(pageCellArray != null) {
			for (int num = 0; num < pageCellArray.length; num++) {
				DmnPageCell domain = new DmnPageCell(pageCellArray[num]);
				IntXyPair pagePostion = domain.getPageLocation();
				// Cells are keyed by page location; two cells at the same location leave only the
				// last one.
				mPageCellMap.put(pagePostion, domain);
			}
		}

		// Read GutterInformation parameters.
		GutterInformation[] gutterInfoArray = inLCPSurface.getGutterInformation();
		if(gutterInfoArray != null) {
			for(int num = 0; num < gutterInfoArray.length; num++) {
				DmnGutterInformation dmn = new DmnGutterInformation(gutterInfoArray[num]);
				// Gutters are split by orientation and keyed by grid line location; duplicates on
				// the same line keep the last entry.
				Integer loc = new Integer(dmn.getLocation());
				if(dmn.isHorizontal()) {
					//This is Horizontal,
					mHorizontalGutterInfo.put(loc, dmn);
				} else {
					//This is Virtical.
					mVirticalGutterInfo.put(loc, dmn);
				}

			}
		}

		//Accessory Information.
		Accessory[] accArray = inLCPSurface.getAccessory();
		if(accArray != null) {
			for(int i = 0; i < accArray.length; i++) {
				DmnAccessory dmnAccessory = null;
				// Factoring.
				if(accArray[i] instanceof SCRRegisterMark) {
					// scr:RegisterMark
					dmnAccessory = new DmnRegisterMark(accArray[i],
							inPartsDirectory);
				} else if(accArray[i] instanceof Nombre) {
					// scr:Nombre
					dmnAccessory = new DmnNombre(accArray[i],
							inPartsDirectory);
				} else if(accArray[i] instanceof NormalAccessory) {
					// scr:NormalAccessory
					dmnAccessory = new DmnNormalAccessory(accArray[i],
							inPartsDirectory);
				} else {
					// Only register marks, nombres and normal accessories are supported; register
					// marks are tested first, so the check order matters if these types overlap.
					throw new LcpParseException("Unknown Accessory. "
												+ accArray[i]);
				}

				// Sorting.
				if(dmnAccessory.isUpper()) {
					// Accessories keep their input order within each layer, which callers see
					// through getAccessoryIter.
					mAboveAccessories.add(dmnAccessory);
				} else {
					mBelowAccessories.add(dmnAccessory);
				}
			}
		}
	}

	/**<jp>表面情報の表面または裏面を識別する<br>
	 * true：表面<br>
	 * false：裏面</jp>
	 * <en>Identifies to the front face or back face of the surface information<br>
	 * true : surface<br>
	 * false : back</en>
	 * @return <jp>true：表面<br>
	 * false：裏面</jp>
	 * <en>true:Front<br>
	 * false:Back</en>
	 */
	public boolean isFront() {
		return mIsFront;
	}

	/**<jp>指定位置のページセルを取得する。<br></jp>
	 * <en>Get the page cell of the specified position<br></en>
	 * @param inDiv
	 *           <jp>縦位置</jp>  <en>vertical position</en>
	 * @param inTrans
	 *           <jp>横位置</jp>  <en>horizontal position</en>
	 * @return <jp>DMNページセル</jp><en>DMNPage Cell</en>
	 */
	public DmnPageCell getPageCell(int inDiv, int inTrans) {
		// Relies on IntXyPair value equality, since a fresh pair is built per lookup.
		return (DmnPageCell)mPageCellMap.get(new IntXyPair(inDiv, inTrans));
	}

	/**<jp>ギャップオブジェクトを取得する。  </jp>
	 * <em>Gets the gap object</em> <en>Gap objects</en>
	 * @param inHorizontal
	 *            <jp>true：水平，false：垂直</jp> <en>true: Horizontal, false: vertical.</en>
	 * @param inNo
	 *            <jp>識別番号N番目のギャップを指定</jp><en>Specify the Nth gap</en>
	 * @return <jp>ギャップオブジェクト</jp><en>Gap objects</en>
	 */
	public DmnGutterInformation getGutterInfo(boolean inHorizontal, int inNo) {
		if(inHorizontal) {
			return (DmnGutterInformation)mHorizontalGutterInfo.get(new Integer(inNo));
		} else {
			return (DmnGutterInformation)mVirticalGutterInfo.get(new Integer(inNo));
		}
	}

	/**<jp>アクセサリを取得する。  </jp>
	 * <em>Gets the Accessory.</em> <en>Accessory.</en>
	 *
	 * @param inIsUpper
	 *            <jp>true：上位レイアウト，false：下位レイアウト</jp>
	 * <en>true:upper false:Below</en>
	 *
	 * @return <jp>アクセサリのイテレータ</jp><en>Accessory iterator</en>
	 */
	public Iterator getAccessoryIter(boolean inIsUpper) {

		if(inIsUpper) {
			return mAboveAccessories.iterator();
		} else {
			return mBelowAccessories.iterator();
		}
	}

	/**
	 * <jp>自インスタンスのコピーをすべて生成して返す。</jp>
	 * <en>Returns after creating an instance of the copy everything</en>
	 *
	 * @return <jp>自インスタンスのコピー</jp>
	 * <en>Instance of a copy</en>
	 *
	 */
	public DmnSurface copy() {
		return new DmnSurface(this);
	}

	/**
	 * <jp>コピーコンストラクタ</jp>
	 * <en>Duplicated constructor</en>
	 *
	 * @param inFrom
	 * 			  <jp>コピー元のインスタンス</jp>
	 *            <en> From the instance</en>
	 */
	public DmnSurface(DmnSurface inFrom) {
		for (Iterator it = inFrom.mPageCellMap.entrySet().iterator();it.hasNext();) {
			Map.Entry entry = (Map.Entry)it.next();
			DmnPageCell cell = ((DmnPageCell)entry.getValue()).copy();
			this.mPageCellMap.put(cell.getPageLocation(), cell);
		}

		for (Iterator it = inFrom.mHorizontalGutterInfo.entrySet().iterator();it.hasNext();) {
			Map.Entry entry = (Map.Entry)it.next();
			DmnGutterInformation gutter = ((DmnGutterInformation)entry.getValue()).copy();
			Integer loc = new Integer(gutter.getLocation());
			this.mHorizontalGutterInfo.put(loc, gutter);
		}
		for (Iterator it = inFrom.mVirticalGutterInfo.entrySet().iterator();it.hasNext();) {
			Map.Entry entry = (Map.Entry)it.next();
			DmnGutterInformation gutter = ((DmnGutterInformation)entry.getValue()).copy();
			Integer loc = new Integer(gutter.getLocation());
			this.mVirticalGutterInfo.put(loc, gutter);
		}

		for(Iterator it = inFrom.mBelowAccessories.iterator(); it.hasNext();) {
			DmnAccessory below = (DmnAccessory)it.next();
			// A failed accessory copy is printed and skipped, so the copy may hold fewer
			// accessories than the source without any exception reaching the caller.
			try {
				this.mBelowAccessories.add(below.copy());
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		for(Iterator it = inFrom.mAboveAccessories.iterator(); it.hasNext();) {
			DmnAccessory above = (DmnAccessory)it.next();
			try {
				this.mAboveAccessories.add(above.copy());
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		this.mIsFront = inFrom.mIsFront;
	}
}
