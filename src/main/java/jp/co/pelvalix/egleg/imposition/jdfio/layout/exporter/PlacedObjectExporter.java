package jp.co.pelvalix.egleg.imposition.jdfio.layout.exporter;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.ImpAffineTransform;
import jp.co.pelvalix.egleg.imposition.common.TrfArithmeticException;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnMarkLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnObjectLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPageLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.DmnNombre;
import jp.co.pelvalix.egleg.ticket.impif.ContentObject;
import jp.co.pelvalix.egleg.ticket.impif.MarkObject;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfContentObject;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfMarkObject;

/**
 * PlacedObjectのエクスポータクラス。
 */
public class PlacedObjectExporter {
	
	/** 度からラジアンへの変換式。 */
	private static final double DEGREE_TO_RADIAN = Math.PI / 180.0;

	/** 角度計算時のEPSILON。 */
	private static final double DEG_EPSILON = Double.MIN_VALUE;
	
	/** 待機状態文字列。 */
	public static final String STATUS_WAITING = "Waiting";
	/** 割付済み状態文字列。 */
	public static final String STATUS_ASSIGNED = "Assigned";
	/** ブランク状態文字列。 */
	public static final String STATUS_BLANK = "Blank";
	
	/**
	 * コンストラクタ。
	 */
	private PlacedObjectExporter() { }

	/**
	 * DmnObjectLayoutをJDFオブジェクト(PlacedObject)に変換する。
	 * <p>版ページオブジェクトと、マークオブジェクトは、<br>
	 * それぞれjdfContentObject、jdfMarkObjectに変換される。</p>
	 * @param inObjLayout インポジレイアウトオブジェクト
	 * @return PlacedObject インスタンス。PlacedObjectのサブクラスを返す。
	 * @throws IllegalArgumentException 未定義のオブジェクトタイプが入力された場合。
	 */
	public static PlacedObject convertToJDF(final DmnObjectLayout
			inObjLayout) throws IllegalArgumentException {

		// オブジェクトタイプ判別
		PlacedObject result = null;

		// Only page and mark layouts are supported; any other subtype, or null, throws.
		if (inObjLayout instanceof DmnPageLayout) {
			result =
				createContentObject((DmnPageLayout) inObjLayout);
		} else if (inObjLayout instanceof DmnMarkLayout) {
			result =
				createMarkObject((DmnMarkLayout) inObjLayout);
		} else {
			throw new IllegalArgumentException();
		}

		return result;

	}
	
	/**
	 * オブジェクトの CTM 行列を取得。
	 * <p>offset (objectOffset) は mm から pt に変換して使用する。
	 * 0, 90, 180, 270 度の回転は固定の行列を使用する。</p>
	 * @param inObjLayout DmnObjectLayoutインスタンス
	 * @return Object Matrix：アフィン変換行列
	 */
	static ImpAffineTransform ctm(
			final DmnObjectLayout inObjLayout) {
		//mmからptへ変換
		DoubleXyPair off = UnitChangeUtil.mmToPt(inObjLayout.getObjectOffset());
		//回転がある場合と無い場合の処理がある
		ImpAffineTransform aft = null;
		// The fixed matrices for right angles avoid sin/cos rounding, since Math.cos(90 degrees in
		// radians) is about 6e-17 and not 0.
		double deg = inObjLayout.getDegree();

		// DEG_EPSILON is Double.MIN_VALUE, so these checks match only an exact 0, 90, 180 or 270;
		// 89.9999 or -90 falls through to the sin/cos path below.
		if (Math.abs(deg - 0.0) < DEG_EPSILON) {
			aft = ImpAffineTransform.UNIT;
		}
		if (Math.abs(deg - 90.0) < DEG_EPSILON) {
			aft = ImpAffineTransform.valueOf(
					new double[]{0.0, 1.0, -1.0, 0.0, 0.0, 0.0});
		}
		if (Math.abs(deg - 180.0) < DEG_EPSILON) {
			aft = ImpAffineTransform.valueOf(
					new double[]{-1.0, 0.0, 0.0, -1.0, 0.0, 0.0});
		}
		if (Math.abs(deg - 270.0) < DEG_EPSILON) {
			aft = ImpAffineTransform.valueOf(
					new double[]{0.0, -1.0, 1.0, 0.0, 0.0, 0.0});
		}
		if (aft != null) {
			// The fixed matrices carry a zero offset, so the converted object offset is put in
			// here; the sin/cos path puts it straight into the last two entries instead.
			return aft.adjustOffset(DoubleXyPair.ZERO, off);
		}
		
		// Any other angle is built from sin and cos; for example 30 degrees gives {0.866, 0.5,
		// -0.5, 0.866, offX, offY}.
		final double sin = Math.sin(deg * DEGREE_TO_RADIAN);
		final double cos = Math.cos(deg * DEGREE_TO_RADIAN);
		//CTMはこの順番で行列を構成
		return ImpAffineTransform.valueOf(
				new double[]{cos, sin, -sin, cos, off.getX(), off.getY()});
	}
	
	/**
	 * ObjectOffset を原点とした PageOffset を、CTM の逆変換で
	 * オブジェクト座標系に変換して返す (pt)。
	 * @param inLayout レイアウトオブジェクト
	 * @param inCTM inLayout の CTM
	 * @return ptへ変換された PageOffset
	 * @throws TrfArithmeticException 
	 */
	private static DoubleXyPair pageOffsetFromContentOrigin(
			final DmnObjectLayout inLayout, final ImpAffineTransform inCTM)
			throws TrfArithmeticException {
		// pageOffset, objectOffset は mm, pt に変換
		DoubleXyPair pg = UnitChangeUtil.mmToPt(inLayout.getPageOffset());
		// The object offset is subtracted so the page offset is measured from the content origin;
		// only the linear part of the inverse is applied because the offset has already been taken
		// out.
		DoubleXyPair oo = UnitChangeUtil.mmToPt(inLayout.getObjectOffset());
		
		// pg - oo を CTM の逆行列の線形部分 (offset を除いた変形) で変換する
		return inCTM.invert().getMatrix2D().transform(pg.minus(oo));
	}
	
	/**
	 * DmnObjectLayout から、 Clipping に使う clipbox データを取得する。
	 * 無回転、回転あり、有無ともに対応。
	 * @param inLayout inlayout
	 * @param inCTM inLayout の CTM
	 * @return 回転を加味された ClipBox
	 * @throws TrfArithmeticException 
	 */
	static DoubleRect clipBox(
			final DmnObjectLayout inLayout, final ImpAffineTransform inCTM)
			throws TrfArithmeticException {

		// drawing space 上の clip の domain を用意
		DoubleXyPair pg = pageOffsetFromContentOrigin(inLayout, inCTM);
		// Clip min and max are taken relative to the page offset, and the whole rectangle then
		// goes through the CTM, offset included.
		DoubleXyPair mi = UnitChangeUtil.mmToPt(inLayout.getClipMin());
		DoubleXyPair ma = UnitChangeUtil.mmToPt(inLayout.getClipMax());
		
		// ContentOrigin 基準の ClipBox を ctm で変換して返す
		return inCTM.transform(new DoubleRect(pg.plus(mi), pg.plus(ma)));
	}

	/**
	 * DmnObjectLayout.pageSize から、trimbox を得る。
	 * ClipBox と論拠、実装方式とも同じ。詳しい解説はClipBox を参照されたい。
	 * @param inLayout inlayout
	 * @param inCTM inLayout の CTM
	 * @return 回転を加味された TrimBox
	 * @throws TrfArithmeticException 
	 */
	static DoubleRect trimBox(
			final DmnObjectLayout inLayout, final ImpAffineTransform inCTM)
			throws TrfArithmeticException {
		// 終点は始点に size 値を足したもの。

		// pointへ変換
		final DoubleXyPair size = UnitChangeUtil.mmToPt(inLayout.getPageSize());
		// page offset を算出
		DoubleXyPair pg = pageOffsetFromContentOrigin(inLayout, inCTM);
		//原点を変形
		return inCTM.transform(new DoubleRect(pg, pg.plus(size)));
	}

	/**
	 * DmnPageLayout の creepMin, creepMax から、creepbox を得る。
	 * ClipBox と論拠、実装方式とも同じ。詳しい解説はClipBox を参照されたい。
	 * @param inLayout inlayout
	 * @param inCTM inLayout の CTM
	 * @return 回転を加味された CreepBox。creep 情報が無い場合は null
	 * @throws TrfArithmeticException 
	 */
	static DoubleRect creepBox(
			final DmnPageLayout inLayout, final ImpAffineTransform inCTM)
			throws TrfArithmeticException {
		// Creep is optional: a missing min or max gives null, and the caller then leaves CreepBox
		// unset.
		if(inLayout.getCreepMin() == null || inLayout.getCreepMax() == null) {
			return null;
		}
		// page offset を算出
		DoubleXyPair pg = pageOffsetFromContentOrigin(inLayout, inCTM);
		// creep の範囲を取得
		DoubleXyPair mi = UnitChangeUtil.mmToPt(inLayout.getCreepMin());
		DoubleXyPair ma = UnitChangeUtil.mmToPt(inLayout.getCreepMax());
		
		//変換後の矩形を返す
		return inCTM.transform(new DoubleRect(pg.plus(mi), pg.plus(ma)));
	}

	/**
	 * ページステータスから文字列へ変換
	 * @param inStatus DmnPageLayout.getStatus()の戻値(ステータスコード)
	 * @return ステータス文字列
	 * @throws IllegalArgumentException 未定義のステータスが指定された場合。
	 */
	static String statusString(final int inStatus)
			throws IllegalArgumentException {
		String ret;

		// Only codes 0, 1 and 2 are mapped; any other code throws, which aborts the whole surface
		// export.
		switch (inStatus) {
			case 0:
				ret = STATUS_WAITING;
				break;
			case 1:
				ret = STATUS_ASSIGNED;
				break;
			case 2:
				ret = STATUS_BLANK;
				break;
			default:
				throw new IllegalArgumentException(
						"Invalid Contents Status!");
		}

		return ret;
	}

	/**
	 * DmnPageLayoutをContentObjectに変換。
	 * @param inPageLayout PlacedObject
	 * @return ContentObject インスタンス
	 */
	static ContentObject createContentObject(final DmnPageLayout
			inPageLayout) {
		// DmnObjectLayout.getObjectOffset():->Mili ⇒Pointへ変換
		final ImpAffineTransform ctm = ctm(inPageLayout);
		DoubleRect clipbox;
		DoubleRect trimbox;
		try {
			// Both boxes share the CTM computed above; if the CTM cannot be inverted the object is
			// returned as null instead of being thrown.
			clipbox = clipBox(inPageLayout, ctm);
			trimbox = trimBox(inPageLayout, ctm);
		} catch (TrfArithmeticException e) {
			e.printStackTrace();
			return null;
		}
		//各種アトリビュート設定

		//アトリビュートを CTM と ClipBox に自動生成させ、あとはデータコピー
		ContentObject content = JdfContentObject.create(ctm.toArray(), clipbox.toArray());
		content.setOrd(inPageLayout.getFileID());

		content.setTrimBox(trimbox.toArray());

		content.setSpreadIndex(new Integer(inPageLayout.getSpreadNo()));
		
		content.setIsSpread(new Boolean(isSpread(inPageLayout)));
		// Page numbers start at 1 in the layout and the JDF page ord starts at 0, so page 1
		// becomes 0.
		content.setPageOrd(new Integer(inPageLayout.getPageNo() - 1));
		content.setAssignStatus(
				statusString(inPageLayout.getStatus()));
		content.setPageLocation(
				inPageLayout.getPosition().toArray());
		//ドットゲイン
		content.setDotGain(inPageLayout.getIsUseDotGain());
		//オーバープリント
		content.setIsOverPrint(inPageLayout.getIsOverPrint());
		
		//クリップファイルIDの設定
		String clipStr = inPageLayout.getClipPathStr();
		// The clip path string is tested as a URL and as an ord separately, so one string that
		// passes both checks sets both attributes.
		if (JdfStringUtil.isValidURL(clipStr)) {
			content.setClipPathURL(clipStr);
		}
		if (JdfStringUtil.isValidOrd(clipStr)) {
			content.setClipPathOrd(
				Integer.valueOf(clipStr));
		}
		
		//OffsetControlPool
		content.setOffsetControlPool(
				OffsetControlPoolExporter.convertToJDF(
						inPageLayout.getOffsetControl()));
		
		//ExposureControlPool
		content.setExposureControlPool(ExposureControlPoolExporter.create(
				inPageLayout.getGainControl()));
		
		content.setBottlingInfo(BottlingInfoExporter.convertToJDF(
						inPageLayout.getBottlingInfo()));
		
		DoubleRect creepBox = null;
		try {
			// This runs after every other attribute is set, yet an exception here still discards
			// the whole object and returns null.
			creepBox = creepBox(inPageLayout, ctm);
		} catch (TrfArithmeticException e) {
			e.printStackTrace();
			return null;
		}
		if (creepBox != null) {
			content.setCreepBox(creepBox.toArray());
		}
		
		return content;
	}
	
	/**
	 * スプレッドの状態を返す
	 */
	static boolean isSpread(final DmnPageLayout ipl) {
		// Spread number 0 means the page is not part of a spread.
		return ipl.getSpreadNo() != 0 ? true : false;
	}
	
	/**
	 * DmnMarkLayoutをMarkObjectに変換。
	 * @param inMarkLayout DmnMarkLayout
	 * @return MarkObject インスタンス
	 */
	static MarkObject createMarkObject(final DmnMarkLayout
			inMarkLayout) {
		//markobj生成
		final ImpAffineTransform ctm = ctm(inMarkLayout);
		DoubleRect clip;
		DoubleRect trim;
		try {
			clip = clipBox(inMarkLayout, ctm);
			trim = trimBox(inMarkLayout, ctm);
		} catch (TrfArithmeticException e) {
			e.printStackTrace();
			return null;
		}
		MarkObject markObj = 
			JdfMarkObject.create(ctm.toArray(), clip.toArray());
		//各種アトリビュート設定
		markObj.setOrd(inMarkLayout.getMarkID());		
		markObj.setTrimBox(trim.toArray());
		//ドットゲイン
		markObj.setDotGain(inMarkLayout.getIsUseDotGain());
		//オーバープリント
		markObj.setIsOverPrint(inMarkLayout.getIsOverPrint());
		//所属ページ
		if (inMarkLayout.getPageNo() == DmnObjectLayout.PAGE_NO_DEFAULT) {
			// A mark without its own page number is written with no page ord rather than with
			// PAGE_NO_DEFAULT minus 1.
			markObj.setPageOrd(null);
		} else {
			markObj.setPageOrd(new Integer(
				inMarkLayout.getPageNo() - 1));
		}

		if (inMarkLayout.getSigMarkInfo() != null) {
			// The cast assumes every signature mark info is a DmnNombre; any other type throws
			// ClassCastException.
			DmnNombre markInf =
				(DmnNombre) inMarkLayout.getSigMarkInfo();
			markObj.setAccessory(markInf.toLayoutJDF());
		}
		//OffsetControlPool
		markObj.setOffsetControlPool(
				OffsetControlPoolExporter.convertToJDF(
						inMarkLayout.getOffsetControl()));
		//ExposureControlPool
		markObj.setExposureControlPool(ExposureControlPoolExporter.create(
				inMarkLayout.getGainControl()));
		//BottlingInfo
		markObj.setBottlingInfo(BottlingInfoExporter.convertToJDF(
						inMarkLayout.getBottlingInfo()));
		return markObj;
	}

}
