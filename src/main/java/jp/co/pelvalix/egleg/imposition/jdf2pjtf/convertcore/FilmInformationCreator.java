/*
 * Builds a FilmInformation for one imposed surface from the frame information made by the shared
 * FrameInformationCreator, an output base point, a plate base point, the finished size, the media
 * size and the film size, all in millimetres. The sheet transfer curve's CTM translation gives the
 * film origin in points, adding the frame CTM translation gives the plate origin, and the media
 * type chooses which one is output. When the surface has a plate frame, its PlateBox replaces the
 * plate base point and the film size. The helpers keep no state; create calls them in sequence and
 * passes the results on.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FilmInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FrameInformation;
import jp.co.pelvalix.egleg.ticket.impif.Media;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurveSet;

/** <PRE>
 * AplusMarkInformationはContentsとFrameとFilmInformationで構成される。
 * </PRE>
 */
public class FilmInformationCreator {

	/**
	 * One shared instance serves every create call of every FilmInformationCreator.
	 */
	protected static FrameInformationCreator sFrameCreator = new FrameInformationCreator();
	
	/**
	 * Converts the media dimension from points to millimetres; null when there is no media.
	 */
	private static DoubleXyPair createPaperSize(Media media) {
		
		if (media == null) {
			return null;
		} else {
			return UnitChangeUtil.ptToMm(DoubleXyPair.valueOf(media.getDimension()));
		}
	}

	/**
	 * 面付け後のSurfaceとフィルム透過のImpIFを渡してFilmInformationを取得する。
	 * 
	 * @param surface
	 * @param sheetPair
	 * @param scPair
	 * @param scFilmPair
	 * @param media
	 * @exception Jdf2DsPjtfConvertException 座標変換エラー。
	 * @return
	 */
	public FilmInformation create(
		Surface surface,
		//シートのTransferCurveSet
		TransferCurveSet sheetPair,
		TransferCurveSet scPair,
		TransferCurveSet scFilmPair,
        Media media)
		throws Jdf2DsPjtfConvertException {

		FrameInformation fInfo =
			sFrameCreator.create(surface, sheetPair, scPair, scFilmPair, media);

		// The output base point depends on the media type; plateBasePoint falls back to it when
		// the surface has no plate frame.
		DoubleXyPair filmBaseScr = filmBasePoint(sheetPair, scPair, media);
		DoubleXyPair plateBase = plateBasePoint(filmBaseScr, surface);

		DoubleXyPair finishedSize = finishedSize(surface);

		// Without media the finished size is used as the media size.
		DoubleXyPair mediaSize = mediaSize(media, finishedSize);

		// Without a plate frame the film size is the media size.
		DoubleXyPair filmSize = plateSize(mediaSize, surface);

		return
			new FilmInformation(
				filmBaseScr,
				plateBase,
				mediaSize ,
				filmSize,
				null,//BorderMargin
				finishedSize,
				fInfo);
	}

	private static DoubleXyPair filmBasePoint(
		TransferCurveSet sheet,
		TransferCurveSet frame,
		Media media)
		throws Jdf2DsPjtfConvertException {
			
		DoubleXyPair filmBase = createFilmBasePoint_inPoint(sheet);
		DoubleXyPair plateBase = createPlateBasePoint_inPoint(frame, filmBase);
		return outputBasePoint_mm(media, filmBase, plateBase);
	}
	

	/**
	 * The PlateBox size is converted from points to millimetres.
	 */
	private static DoubleXyPair plateSize(DoubleXyPair defaultValue, Surface surface) {
		if (surface.getPlateFrame() == null) {
			return defaultValue;
		}
		DoubleRect rect = DoubleRect.valueOf(surface.getPlateFrame().getPlateBox());
		return UnitChangeUtil.ptToMm(rect.size());
	}

	
	private static DoubleXyPair plateBasePoint(DoubleXyPair defaultValue, Surface surface) {
		if (surface.getPlateFrame() == null) {
			return defaultValue;
		}
		DoubleRect rect = DoubleRect.valueOf(surface.getPlateFrame().getPlateBox());
		// The plate base is the negated lower corner of the PlateBox; a box with lower corner
		// (-20,-30) pt gives (20,30) pt before conversion to millimetres.
		return UnitChangeUtil.ptToMm(DoubleXyPair.ZERO.minus(rect.getMin()));
	}

	

	private static DoubleXyPair outputBasePoint_mm(
		Media media,
		DoubleXyPair filmBase,
		DoubleXyPair plateBase)
		throws Jdf2DsPjtfConvertException {

		// 通常はbasePoint=inPointとは限らない
		if (media == null) {
			// With no media the base point is the origin.
			return DoubleXyPair.ZERO;
		}

		// "Film" outputs the film base and "Plate" the plate base; any other media type throws,
		// and the media type must be non-null for this comparison.
		if (media.getMediaType().equals("Film")) {
			return UnitChangeUtil.ptToMm(filmBase); //TODO:カラムによってverticalの反転が必要

		} else if (media.getMediaType().equals("Plate")) {
			return UnitChangeUtil.ptToMm(plateBase);
		} else {
			throw new Jdf2DsPjtfConvertException("Illegal Media Setting.");
		}
	}

	/**
	 * 
	 * シートのTransferCurveSetから、フィルム透過の原点をあらわすDoubleXyPair
	 * を取得する。
	 * 
	 * @return DoubleXyPair filmBasePoint
	 * 
	 */
	static DoubleXyPair createFilmBasePoint_inPoint(TransferCurveSet sheet) {

		// Without a sheet transfer curve the film origin is (0,0).
		if (null == sheet) {
			return DoubleXyPair.ZERO;
		}

		// Elements 4 and 5 of the six-element CTM are the translation; {1,0,0,1,15,25} gives
		// (15,25) pt.
		double[] scFilm2jdfFrameTC = sheet.getCTM();
		return
			new DoubleXyPair(scFilm2jdfFrameTC[4], scFilm2jdfFrameTC[5]);
	}

	/**
	 * SurfaceContentsBoxから仕上がりサイズを出力する。
	 * mmに変換する。
	 * 
	 * @param surface Surfaceインスタンス
	 * @return 仕上がりサイズ mm
	 */
	static DoubleXyPair finishedSize(Surface surface) {

		// The contents box is read as four numbers and its size converted to millimetres.
		double[] contents = surface.getSurfaceContentsBox();
		DoubleRect bleed = new DoubleRect(contents[0], contents[1], contents[2], contents[3]);

		return UnitChangeUtil.ptToMm(bleed.size());
	}

	static DoubleXyPair createPlateBasePoint_inPoint(
		TransferCurveSet frame,
		DoubleXyPair filmBasePoint) {
		
		// Plate base is film base plus the frame CTM translation: film (15,25) with frame
		// translation (5,5) gives (20,30); a missing frame keeps the film base.
		if (filmBasePoint == null) {
			return DoubleXyPair.ZERO;
		}
		if (frame == null) {
			return filmBasePoint;
		}

		double[] scFilm2jdfFrameTC = frame.getCTM();
		return filmBasePoint.plus(new DoubleXyPair( scFilm2jdfFrameTC[4], scFilm2jdfFrameTC[5]));
	}

	static DoubleXyPair mediaSize(Media media, DoubleXyPair autoFilm) throws NullPointerException {
		// Without media the finished size is returned; if it is also null a NullPointerException
		// is thrown.
		if (media == null) {
			if (autoFilm == null) {
				throw new NullPointerException("Both Args are null!!");
			} else {
				return autoFilm;
			}
		} else {
			// The first two dimension entries are width and height in points, converted to
			// millimetres.
			double[] dim = media.getDimension();
			return UnitChangeUtil.ptToMm(new DoubleXyPair(dim[0], dim[1]));
		}
	}
}
