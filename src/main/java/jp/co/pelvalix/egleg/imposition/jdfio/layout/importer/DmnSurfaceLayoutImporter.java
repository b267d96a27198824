/*
 * Converts one JDF Surface into a DmnSurfaceLayout in millimetres, together with the film and
 * plate transfer curve sets looked up for it in the Layout. importFrom first derives the
 * surface-level values (side, status, output type, output size and base point, finished size,
 * bleed widths) and builds the domain object from them. It then attaches children built by the
 * other importers: placed objects, PJOB plate and paper, spread margins and finished frames. Plate
 * media also get gripper direction and width, and optional plate, paper and finished info are
 * attached when present. The private helpers read Media dimensions and CTM translations and
 * convert points to millimetres.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.importer;

import java.util.Arrays;
import java.util.Iterator;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.LayoutParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPjobFinishedInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPjobPaperInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPjobPlateInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSurfaceLayout;
import jp.co.pelvalix.egleg.ticket.impif.FinishedInfo;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.Media;
import jp.co.pelvalix.egleg.ticket.impif.PaperInfo;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.egleg.ticket.impif.PlateInfo;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurveSet;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * 面の配置インポータ <br>
 * ドメインモデルクラス{@link DmnSurfaceLayout}に変換するクラス。
 */
public class DmnSurfaceLayoutImporter {

    /**
     * JDF 1面Layout と Surface からJobLayoutを構成するSurfaceLayoutを生成する。
     *
     * @param inLayout JDF Layout
     * @param inSurface JDF Surface
     * @return 面の配置情報
     * @throws LayoutParseException JDFのインポート整合性エラー
     */
    public static DmnSurfaceLayout importFrom(Layout inLayout, Surface inSurface)
            throws LayoutParseException {
        // Curve sets are looked up by the names "Film" and "Plate". Which of them must be non-null
        // depends on the media type, and outputBasePoint checks this.
        TransferCurveSet inFilmCurveSet = LayoutUtil.transferCurveSet(inLayout, inSurface, "Film");
        TransferCurveSet inPlateCurveSet = LayoutUtil.transferCurveSet(inLayout, inSurface, "Plate");
        Media inMedia = LayoutUtil.media(inSurface);
        // The side is compared case-sensitively, so any value other than exactly "Front" is stored
        // as a back surface.
        boolean frontsurface = inSurface.getSide().equals("Front") ? true : false;
        // outputType runs before outputSize and outputBasePoint, so an unsupported media type
        // fails here before the dimension or the CTMs are read.
        int output_type = outputType(inMedia);
        DoubleXyPair output_size = outputSize(inMedia);
        // Film media use only the film curve set. Plate media need both, because the plate
        // position is measured from the film base point.
        DoubleXyPair output_basepoint = outputBasePoint(inFilmCurveSet, inPlateCurveSet, inMedia);
        DoubleXyPair finished_size = finishedSize(inSurface);
        double[] finished_frame_bleed_width = DmnFinishedFrameImporter.bleedWidth(DoubleRect
                .valueOf(inSurface.getBleedBox()), DoubleRect.valueOf(inSurface
                .getSurfaceContentsBox()));
        int status = status(inSurface.getStatus());
        // Domain生成
        DmnSurfaceLayout ret = new DmnSurfaceLayout(frontsurface, status, output_size,
                output_basepoint, output_type, finished_size, finished_frame_bleed_width);

        // 配置オブジェクト変換
        for (Iterator<PlacedObject> it = Arrays.asList(inSurface.getPlacedObject()).listIterator(); it
                .hasNext();) {
            // Placed objects are passed to addObjectLayout one at a time, in the order of the JDF
            // array.
            ret.addObjectLayout(DmnObjectLayoutImporter.importFrom(it.next()));
        }
        // PJOB 用プレート変換
        ret.setPJobPlate(DmnPJobPlateImporter.importFrom(inSurface.getPlateFrame()));

        // PJOB 用用紙 変換
        ret.setPaperParam(DmnPaperImporter.importFrom(inSurface.getPaperFrame()));

        // スプレッドマージン生成
        for (int i = 0; i < inSurface.getGutterInformationNum(); ++i) {
            // Gutter entries are read from index 0 up to getGutterInformationNum. One entry with
            // an illegal type makes the whole surface import fail.
            ret.addSpreadMargin(DmnSpreadMarginImporter.importFrom(inSurface.getGutterInformation(i)));
        }

        // 仕上り枠変換
        for (int i = 0; i < inSurface.getFinishedFrameNum(); ++i) {
            // Finished frames are converted the same way, in index order.
            ret.addFinishedFrame(DmnFinishedFrameImporter.importFrom(inSurface.getFinishedFrame(i)));
        }

        // PLATEのみ、JDF::Mediaに咥えられる方向と幅を追加する

        if (inMedia.getMediaType().equalsIgnoreCase("Plate")) {
            // 元セット
            String grip_dir = inMedia.getGripperDirection();
            // Film media skip this block, so their gripper direction and width are never set by
            // this importer.
            ret.setOriginalPlateGripperDirection(gripperDirection(grip_dir));
            Double grip_with = inMedia.getGripperWidth();
            // A missing gripper width becomes 0.0 mm rather than an error.
            ret.setOriginalPlateGripperWidth(gripperWidth(grip_with));
            // 実効値も、とりあえずは同じ
            ret.setPlateGripperDirection(gripperDirection(grip_dir));
            ret.setPlateGripperWidth(gripperWidth(grip_with));
        }

        // PlateInfoを追加
        PlateInfo plateinfo = inSurface.getPlateInfo();
        // Plate, paper and finished info are each optional; a null value just means the setter is
        // not called.
        if (plateinfo != null) {
            ret.setPjobPlateInfo(DmnPjobPlateInfo.valueOf(plateinfo));
        }

        // PaperInfoを追加
        PaperInfo paperinfo = inSurface.getPaperInfo();

        if (paperinfo != null) {
            ret.setPjobPaperInfo(DmnPjobPaperInfo.valueOf(paperinfo));
        }

        // FinishedInfoを追加
        FinishedInfo finishinfo = inSurface.getFinishedInfo();

        if (finishinfo != null) {
            ret.setPjobFinishedInfo(DmnPjobFinishedInfo.valueOf(finishinfo));
        }

        return ret;
    }

    /**
     * GripperWidth mm変換
     *
     * @param ptPointWidth pt単位の幅
     * @return mm単位の幅
     */
    private static double gripperWidth(Double ptPointWidth) {
        if (ptPointWidth == null) {
            return 0.0;
        }
        return UnitChangeUtil.ptToMm(ptPointWidth.doubleValue());
    }

    /**
     * GripperDirection 変換
     *
     * @param inDirection JDF GripperDirection
     * @return 咥え方向 (Top:0, Bottom:1, Left:2, Right:3, 不明:-1, null:1)
     */
    private static int gripperDirection(String inDirection) {
        //nullチェック
        if (inDirection == null) {
            // A null direction is treated like Bottom (1), while an unrecognised string such as
            // "Center" gives -1, so absent and invalid values produce different codes.
            return 1;
        }
        if (inDirection.equalsIgnoreCase("Bottom")) {
            return 1;
        } else if (inDirection.equalsIgnoreCase("Left")) {
            return 2;
        } else if (inDirection.equalsIgnoreCase("Right")) {
            return 3;
        } else if (inDirection.equalsIgnoreCase("Top")) {
            return 0;
        } else {
            return -1;
        }
    }

    // 出力タイプ
    // Film : 3
    // Plate : 0
    // それ以外は例外
    private static int outputType(Media inMedia) throws LayoutParseException {
        // Film maps to 3 and Plate to 0; any other media type throws.
        if (inMedia.getMediaType().equalsIgnoreCase("Film")) {
            return 3;
        } else if (inMedia.getMediaType().equalsIgnoreCase("Plate")) {
            return 0;
        } else {
            throw new LayoutParseException("Illegal MediaType: \n" + inMedia.toString());
        }
    }

    // アウトプット mediatype の座標位置
    // film : filmBasePoint
    //    Film - CTMのx、y座標
    // plate : plateBasePoint
    // plate - filmとplateの座標位置
    public static DoubleXyPair outputBasePoint(TransferCurveSet inFilmCurveSet,
            TransferCurveSet inPlateCurveSet, Media inMedia) throws LayoutParseException {
        DoubleXyPair ret = null;
        // The two media types need different curve sets: Film needs only the film set, Plate needs
        // both. A missing set throws IllegalArgumentException rather than LayoutParseException.
        if (inMedia.getMediaType().equals("Film")) {
            if (inFilmCurveSet == null)
                throw new IllegalArgumentException("inFilmCurveSet is null!");
            ret = filmBasePoint(inFilmCurveSet);
        } else if (inMedia.getMediaType().equals("Plate")) {
            if (inPlateCurveSet == null || inFilmCurveSet == null)
                throw new IllegalArgumentException("CurveSet is null!");
            ret = plateBasePoint(inPlateCurveSet, inFilmCurveSet);
        } else {
            throw new LayoutParseException("Invalid MediaType:" + inMedia.getMediaType());
        }
        return ret;
    }

    /**
     * Media-@Dimensionをmmに変換して設定する
     *
     * @param inMedia Media
     * @return Output Size
     * @throws LayoutParseException Mediaがnull
     */
    public static DoubleXyPair outputSize(Media inMedia) throws LayoutParseException {
        if (inMedia == null) {
            throw new LayoutParseException("no Media!(inMedia is null.)");
        }
        // Dimension is read as an x/y pair in points, and both values are converted to
        // millimetres.
        DoubleXyPair ret = DoubleXyPair.valueOf(inMedia.getDimension());
        return UnitChangeUtil.ptToMm(ret);
    }

    /**
     * 仕上りサイズ
     *
     * @param inSurface Surface
     * @return SurfaceContentsBoxの幅と高さ(mm)
     * @throws LayoutParseException 要素欠損
     */
    private static DoubleXyPair finishedSize(Surface inSurface) throws LayoutParseException {
        // A missing box and a box without exactly four values are both errors, because width and
        // height are taken from index pairs of the box.
        double[] box = inSurface.getSurfaceContentsBox();
        if (box == null)
            throw new LayoutParseException("NotFound ContentBox.");
        if (box.length != 4)
            throw new LayoutParseException("ContentBox length is not 4.");

        // The box is used as [x1, y1, x2, y2]: for example, [0, 0, 595, 842] gives a width of 595
        // pt and a height of 842 pt before conversion.
        double width = UnitConverter.ptToMm(box[2] - box[0]);
        double height = UnitConverter.ptToMm(box[3] - box[1]);

        return new DoubleXyPair(width, height);
    }

    /**
     * 出力サイズFilm
     *
     * @param inMedia Media
     * @return Filmの出力サイズ
     * @throws LayoutParseException 要素欠損
     */
    private static DoubleXyPair filmSize(Media inMedia) throws LayoutParseException {
        // Unlike plateSize, this variant throws on a missing or malformed dimension instead of
        // returning null.
        if (inMedia == null)
            throw new LayoutParseException("NotFound Film Media.");
        double[] media_CTM_d = inMedia.getDimension();
        if (media_CTM_d == null)
            throw new LayoutParseException("NotFound Dimension.");
        if (media_CTM_d.length != 2)
            throw new LayoutParseException(
                    "FilmSize Dimension length is not 2.length" + media_CTM_d.length);

        double x = UnitConverter.ptToMm(media_CTM_d[0]);
        double y = UnitConverter.ptToMm(media_CTM_d[1]);
        return new DoubleXyPair(x, y);
    }

    /**
     * Output-BasePoint Film
     *
     * @param inFilmCurveSet FilmCurveSet
     * @return Filmの座標位置
     */
    private static DoubleXyPair filmBasePoint(TransferCurveSet inFilmCurveSet) {
        // Returns null rather than throwing when either the curve set or its CTM is absent.
        if (inFilmCurveSet == null)
            return null;
        if (inFilmCurveSet.getCTM() == null)
            return null;
        double[] film_CTM_d = inFilmCurveSet.getCTM();
        // Elements 4 and 5 of the six-value CTM are its x and y translation in points, and they
        // become the base point after conversion to millimetres.
        double basepoint_x = UnitConverter.ptToMm(film_CTM_d[4]);
        double basepoint_y = UnitConverter.ptToMm(film_CTM_d[5]);
        return new DoubleXyPair(basepoint_x, basepoint_y);
    }

    /**
     * 出力サイズPlate
     *
     * @param inMedia
     * @return Plateの出力サイズ
     */
    private static DoubleXyPair plateSize(Media inMedia) {
        // Returns null for a missing media, a missing dimension, or a dimension whose length is
        // not 2.
        if (inMedia == null)
            return null;
        double[] size_d = inMedia.getDimension();
        if (size_d == null)
            return null;
        if (size_d.length != 2)
            return null;
        double size_x = UnitConverter.ptToMm(size_d[0]);
        double size_y = UnitConverter.ptToMm(size_d[1]);
        return new DoubleXyPair(size_x, size_y);
    }

    /**
     * Output-BasePoint Plate
     *
     * @param inPlateCurveSet
     * @param inFilmCurveSet
     * @return Plateの座標位置
     */
    private static DoubleXyPair plateBasePoint(TransferCurveSet inPlateCurveSet,
            TransferCurveSet inFilmCurveSet) {
        if (inPlateCurveSet == null)
            return null;
        // A null film base point, caused by a missing film set or film CTM, makes the plate base
        // point null too.
        if (filmBasePoint(inFilmCurveSet) == null)
            return null;
        DoubleXyPair basepoint = filmBasePoint(inFilmCurveSet);
        double[] plateCTM = inPlateCurveSet.getCTM();
        // The plate translation is added to the film base point: a film point of (10, 20) mm plus
        // a plate translation of (5, 5) mm gives (15, 25) mm.
        double basepoint_x = UnitConverter.ptToMm(plateCTM[4]) + basepoint.getX();
        double basepoint_y = UnitConverter.ptToMm(plateCTM[5]) + basepoint.getY();
        return new DoubleXyPair(basepoint_x, basepoint_y);
    }

    /**
     * 用紙サイズ
     *
     * @param inMedia Media
     * @return 用紙サイズ(mm)
     */
    private static DoubleXyPair paperSize(Media inMedia) {
        // Applies the same checks and conversion as plateSize.
        if (inMedia == null)
            return null;
        double[] size_d = inMedia.getDimension();
        if (size_d == null)
            return null;
        if (size_d.length != 2)
            return null;
        double size_x = UnitConverter.ptToMm(size_d[0]);
        double size_y = UnitConverter.ptToMm(size_d[1]);
        return new DoubleXyPair(size_x, size_y);
    }

    /**
     * 用紙の座標位置
     *
     * @param inFilmCurveSet FilmCurveSet
     * @param inPlateCurveSet PlateCurveSet
     * @param inPaperCurveSet PaperCurveSet
     * @return FilmとPaperのCTM移動量の和(mm)
     */
    private static DoubleXyPair paperBasePoint(TransferCurveSet inFilmCurveSet,
            TransferCurveSet inPlateCurveSet, TransferCurveSet inPaperCurveSet) {
        if (inFilmCurveSet == null)
            return null;

        if (inPaperCurveSet == null)
            return null;

        double[] film_ctm_d = inFilmCurveSet.getCTM();

        double[] paper_ctm_d = inPaperCurveSet.getCTM();

        // The translations are summed in points and converted once; for example, a film value of
        // 100 pt plus a paper value of 50 pt converts 150 pt.
        double basepoint_x = UnitConverter.ptToMm(film_ctm_d[4] + paper_ctm_d[4]);
        double basepoint_y = UnitConverter.ptToMm(film_ctm_d[5] + paper_ctm_d[5]);

        return new DoubleXyPair(basepoint_x, basepoint_y);
    }

    /**
     * 変換ステータス JDF Status > int
     *
     * @param inStatus Status
     * @return 変換ステータス
     * @throws LayoutParseException 変換パースエラー
     */
    private static int status(String inStatus) throws LayoutParseException {
        // A missing status is an error rather than a default value.
        if (inStatus == null) {
            throw new LayoutParseException("NotFound surface status.");
        }
        // Surrounding whitespace and case are both ignored, so " available " gives 1. Unavailable
        // maps to 0 and Incomplete to 3.
        if (inStatus.trim().equalsIgnoreCase("Available")) {
            return 1;
        } else if (inStatus.trim().equalsIgnoreCase("Unavailable")) {
            return 0;
        } else if (inStatus.trim().equalsIgnoreCase("Incomplete")) {
            return 3;
        } else {
            throw new LayoutParseException("UnKnown Surface Status.status=" + inStatus);
        }
    }
}
