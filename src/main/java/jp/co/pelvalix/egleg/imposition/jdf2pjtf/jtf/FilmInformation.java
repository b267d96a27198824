/*
 * Holds the film section of a job ticket and writes it as PJTF text lines. The data are base
 * points and output sizes as double X/Y pairs, an original job type, an integer separate-line pair
 * and optional frame information. exportTo writes a header line, then each non-null pair as two
 * lines of key, axis letter, ": " and a quoted number, then the job type and separate line, and
 * finally delegates to FrameInformation.exportTo when a frame is set. Numbers go through two
 * DecimalFormat instances shared by all objects, and equals and hashCode work on field values.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

/**
 * ジョブチケットのフィルム情報
 */
public class FilmInformation {
    // ヘッダ
    private static final String PJTF_HEADER = "%%FilmInformation";
    // フッタ。空である。
    private static final String PJTF_FOOTER = "";
    // 浮動小数点フォーマット文字列。
    private static final String MM_VALUE_FORMAT_STRING = "'\"'#####0.00000'\"';'\"'-#####0.00000'\"'";
    // 整数フォーマット文字列。
    private static final String INT_VALUE_FORMAT_STING = "'\"'###0'\"';'\"'-###0'\"'";

    /**
     * Every output line joins key and value with this separator; the X and Y variants put the axis
     * letter after the key, so **FilmBasePoint becomes **FilmBasePointX: on the X line.
     */
    private static final String SEPARATOR = ": ";

    private static final String SEPARATOR_X = "X" + SEPARATOR;
    private static final String SEPARATOR_Y = "Y" + SEPARATOR;

    private static final String KEY_FILM_BASE_POINT = "**FilmBasePoint";
    private static final String KEY_PLATE_BASE_POINT = "**PlateBasePoint";
    private static final String KEY_FILM_OUTPUT_SIZE = "**FilmOutputSize";
    // 無用なメンバ
    private static final String KEY_PAPER_OUTPUT_SIZE = "**PaperOutputSize";

    private static final String KEY_PLATE_OUTPUT_SIZE = "**PlateOutputSize";
    private static final String KEY_FINISHED_OUTPUT_SIZE = "**FinishedOutputSize";
    private static final String KEY_ORIGINAL_JOB_TYPE = "**OriginalJobType";
    private static final String KEY_SEPARATE_LINE = "**SepalateLine";

    private static final int HASH_INIT = 17;
    private static final int HASH_MULTIPLIER = 37;

    /**
     * Writes a double with five decimals inside double quotes, e.g. 12.5 as "12.50000" and -3 as
     * "-3.00000"; Locale.US symbols make the decimal point a dot whatever the default locale.
     */
    private static NumberFormat mMmForm = new DecimalFormat(MM_VALUE_FORMAT_STRING, new DecimalFormatSymbols(Locale.US));
    /**
     * Writes an integer inside quotes with no decimals, e.g. 7 as "7" and -2 as "-2".
     */
    private static NumberFormat mIntForm =
            new DecimalFormat(INT_VALUE_FORMAT_STING, new DecimalFormatSymbols(Locale.US));
    // フィルム原点位置
    private DoubleXyPair mFilmBasePoint;
    // 原点から版原点位置
    private DoubleXyPair mPlateBasePoint;

    private DoubleXyPair mFilmOutputSize; // 最大フィルムサイズ = フィルム出力サイズ
    private DoubleXyPair mPlateOutputSize; // 最大輪転サイズ = 版出力サイズ
    private DoubleXyPair mFinishedOutputSize;
    private DoubleXyPair mPaperOutputSize;

    // オリジナルジョブタイプ。
    private int mOriginalJobType = 0;
    // 分版線
    private IntXyPair mSeparateLine = new IntXyPair(0, 0);
    // フレーム情報
    private FrameInformation mFrameInformation = null;


    /**
     * コンストラクタ
     */
    public FilmInformation() {
    }

    /**
     * コンストラクタ
     *
     * @param filmBasePoint   フィルム原点
     * @param plateBasePoint  版原点
     * @param filmOutputSize  最大フィルムサイズ
     * @param plateOutputSize 最大輪転サイズ
     * @param paperOutputSize 最大紙サイズ
     * @param finishedOutputSize 仕上がり出力サイズ
     */
    public FilmInformation(final DoubleXyPair filmBasePoint,
                           final DoubleXyPair plateBasePoint,
                           final DoubleXyPair filmOutputSize,
                           final DoubleXyPair plateOutputSize,
                           final DoubleXyPair paperOutputSize,
                           final DoubleXyPair finishedOutputSize) {
        // Passes a null frame, so exportTo writes no frame block for objects built this way.
        this(filmBasePoint, plateBasePoint,
             filmOutputSize,
             plateOutputSize,
             paperOutputSize,
             finishedOutputSize, null);
    }

    /**
     * コピーコンストラクタ
     *
     * @param rhs コピー元のインスタンス
     */
    public FilmInformation(final FilmInformation rhs) {
        // Reuses rhs's pair and frame references rather than building new ones; mOriginalJobType
        // and mSeparateLine keep their defaults, which nothing in this class changes.
        this(rhs.mFilmBasePoint, rhs.mPlateBasePoint, rhs.mFilmOutputSize, rhs.mPlateOutputSize, rhs.mPaperOutputSize,
             rhs.mFinishedOutputSize, rhs.mFrameInformation);
    }

    /**
     * コンストラクタ
     *
     * @param filmBasePoint   フィルム原点
     * @param plateBasePoint  版原点
     * @param filmOutputSize  最大フィルムサイズ
     * @param plateOutputSize 最大輪転サイズ
     * @param paperOutputSize 最大紙サイズ
     * @param finishedOutputSize 仕上がり出力サイズ
     * @param frameInformation フレーム情報
     */
    public FilmInformation(final DoubleXyPair filmBasePoint,
                           final DoubleXyPair plateBasePoint,
                           final DoubleXyPair filmOutputSize,
                           final DoubleXyPair plateOutputSize,
                           final DoubleXyPair paperOutputSize,
                           final DoubleXyPair finishedOutputSize,
                           final FrameInformation frameInformation) {
        // Any argument may be null for exporting, but hashCode needs every pair except the paper
        // size, and toString needs the film base point, film output size and finished size.
        mFilmBasePoint = filmBasePoint;
        mPlateBasePoint = plateBasePoint;
        mFilmOutputSize = filmOutputSize;
        mPlateOutputSize = plateOutputSize;
        mPaperOutputSize = paperOutputSize;
        mFinishedOutputSize = finishedOutputSize;
        mFrameInformation = frameInformation;
    }

    /**
     * 1つのmmのペアを出力する。
     *
     * @param writer    ストリームライター
     * @param pair      つづる mm のペア
     * @param complexKey 複合キー
     * @throws IOException 入出力例外
     */
    private void writeMmPair(final BufferedWriter writer, final DoubleXyPair pair, final String complexKey)
            throws IOException {
        // A null pair writes nothing, so its key is simply absent from the output.
        if (pair == null) {
            return;
        }
        // X
        writer.write(complexKey + SEPARATOR_X + mMmForm.format(pair.getX()));
        // Each axis gets its own line, X first: for (12.5, 3) this writes **FilmBasePointX:
        // "12.50000" and then **FilmBasePointY: "3.00000".
        writer.newLine();
        // Y
        writer.write(complexKey + SEPARATOR_Y + mMmForm.format(pair.getY()));
        writer.newLine();

    }

    /**
     * 1つの整数ペアを出力する。
     *
     * @param writer writer
     * @param pair      つづる整数のペア
     * @param complexKey 複合キー
     * @throws IOException 入出力例外
     */
    private void writeIntPair(final BufferedWriter writer, final IntXyPair pair, final String complexKey)
            throws IOException {
        // Same layout as writeMmPair with the integer format; the default separate line (0, 0)
        // writes **SepalateLineX: "0" and **SepalateLineY: "0".
        if (pair == null) {
            return;
        }
        // X
        writer.write(complexKey + SEPARATOR_X + mIntForm.format(pair.getX()));
        writer.newLine();
        // Y
        writer.write(complexKey + SEPARATOR_Y + mIntForm.format(pair.getY()));
        writer.newLine();
    }

    /**
     * フィルム情報をストリームに出力する。
     *
     * @param writer ストリームライター
     * @throws IOException 入出力例外
     */
    public void exportTo(final BufferedWriter writer) throws IOException {
        // The line order is fixed: header, film base point, plate base point, film output size,
        // plate output size, finished output size, job type, separate line, then the frame block.
        writer.write(PJTF_HEADER);
        writer.newLine();
        writeMmPair(writer, mFilmBasePoint, KEY_FILM_BASE_POINT);
        writeMmPair(writer, mPlateBasePoint, KEY_PLATE_BASE_POINT);
        writeMmPair(writer, mFilmOutputSize, KEY_FILM_OUTPUT_SIZE);

        writeMmPair(writer, mPlateOutputSize, KEY_PLATE_OUTPUT_SIZE);
        writeMmPair(writer, mFinishedOutputSize, KEY_FINISHED_OUTPUT_SIZE);

        // The job type goes on a single line with no axis letter, e.g. **OriginalJobType: "0".
        writer.write(KEY_ORIGINAL_JOB_TYPE + SEPARATOR);
        writer.write(mIntForm.format(mOriginalJobType));
        writer.newLine();

        writeIntPair(writer, mSeparateLine, KEY_SEPARATE_LINE);
        //フレーム情報出力
        if (mFrameInformation != null) {
            mFrameInformation.exportTo(writer);
        }
        // The footer is empty, so this writes nothing and adds no newline; flush pushes the
        // buffered text on, but the writer stays open for the caller.
        writer.write(PJTF_FOOTER);
        writer.flush();
    }

    /**
     * フィルム原点を取得する。
     *
     * @return フィルム原点
     */
    public DoubleXyPair getFilmBasePoint() {
        return mFilmBasePoint;
    }

    /**
     * 版原点を取得する。
     *
     * @return 版原点
     */
    public DoubleXyPair getPlateBasePoint() {
        return mPlateBasePoint;
    }

    /**
     * フィルム出力サイズ（最大フィルムサイズ）を取得する。
     *
     * @return フィルム出力サイズ
     */
    public DoubleXyPair getFilmOutputSize() {
        return mFilmOutputSize;
    }

    /**
     * 版出力サイズ（最大輪転サイズ）を取得する。
     *
     * @return 版出力サイズ
     */
    public DoubleXyPair getPlateOutputSize() {
        return mPlateOutputSize;
    }

    /**
     * 仕上がり出力サイズ
     *
     * @return 仕上がり出力サイズ
     */
    public DoubleXyPair getFinishedOutputSize() {
        return mFinishedOutputSize;
    }

    /**
     * 紙出力サイズ（最大紙サイズ）を取得する。
     *
     * @return 紙出力サイズ
     */
    public DoubleXyPair getPaperOutputSize() {
        return mPaperOutputSize;
    }

    /**
     * オリジナルジョブタイプを取得する。
     *
     * @return オリジナルジョブタイプ
     */
    public int getOriginalJobType() {
        return mOriginalJobType;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        // Compares every value field except mSeparateLine, using each pair's own equals.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FilmInformation)) {
            return false;
        }
        final FilmInformation rhs = (FilmInformation)obj;
        // A null pair or frame is equal only to null.
        return Objects.equals(rhs.getFilmBasePoint(), mFilmBasePoint)
               && Objects.equals(rhs.getPlateBasePoint(), mPlateBasePoint)
               && Objects.equals(rhs.getFilmOutputSize(), mFilmOutputSize)
               && Objects.equals(rhs.getPlateOutputSize(), mPlateOutputSize)
               && Objects.equals(rhs.getFinishedOutputSize(), mFinishedOutputSize)
               && (rhs.getPaperOutputSize() == mPaperOutputSize
                   || (rhs.getPaperOutputSize() != null && rhs.getPaperOutputSize().equals(mPaperOutputSize)))
               && rhs.getOriginalJobType() == mOriginalJobType
               && (rhs.mFrameInformation == mFrameInformation
                   || (rhs.mFrameInformation != null && rhs.mFrameInformation.equals(mFrameInformation)));

    }


    /* (非 Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Starting at 17, each step computes 37 times the running value plus the next field's
        // hash, so after the first field the value is 629 plus the film base point's hash; int
        // overflow just wraps.
        int result = HASH_INIT;
        result = HASH_MULTIPLIER * result + mFilmBasePoint.hashCode();
        result = HASH_MULTIPLIER * result + mPlateBasePoint.hashCode();
        result = HASH_MULTIPLIER * result + mFilmOutputSize.hashCode();
        result = HASH_MULTIPLIER * result + mPlateOutputSize.hashCode();
        result = HASH_MULTIPLIER * result + mFinishedOutputSize.hashCode();
        // Only the paper size and frame are allowed to be null here; the other pairs and
        // mSeparateLine are dereferenced directly.
        result = HASH_MULTIPLIER * result + (mPaperOutputSize == null ? 0 : mPaperOutputSize.hashCode());
        result = HASH_MULTIPLIER * result + mOriginalJobType;
        // mSeparateLine adds to the hash although equals does not compare it; the two stay
        // consistent while it keeps its (0, 0) default.
        result = HASH_MULTIPLIER * result + mSeparateLine.hashCode();
        result = HASH_MULTIPLIER * result + (mFrameInformation == null ? 0 : mFrameInformation.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lines end with a newline in a fixed order; the first three pairs are dereferenced and
        // must be set, while later fields that are null append as the text null.
        final StringBuffer result = new StringBuffer();
        result.append("FilmBasePoint: ").append(mFilmBasePoint.toString()).append("\n");
        result.append("FilmOutputSize: ").append(mFilmOutputSize.toString()).append("\n");

        result.append("FinishedSize: ").append(mFinishedOutputSize.toString()).append("\n");
        result.append("OriginalJobType: ").append(mOriginalJobType).append("\n");
        result.append("PaperOutputSize: ").append(mPaperOutputSize).append("\n");
        result.append("PlateBasePoint: ").append(mPlateBasePoint).append("\n");
        result.append("PlateOutputSize: ").append(mPlateOutputSize).append("\n");
        //フレーム情報出力
        if (mFrameInformation != null) {
            result.append(mFrameInformation.toString());
        }
        return result.toString();
    }

    /**
     * フィルム出力サイズを設定する。
     *
     * @param filmOutputSize フィルム出力サイズ
     */
    public void setFilmOutputSize(final DoubleXyPair filmOutputSize) {
        mFilmOutputSize = filmOutputSize;
    }


    /**
     * 版出力サイズを設定する。
     *
     * @param plateOutputSize 版出力サイズ
     */
    public void setPlateOutputSize(final DoubleXyPair plateOutputSize) {
        mPlateOutputSize = plateOutputSize;
    }

    /**
     * フィルム出力サイズを設定する。
     *
     * @param x x
     * @param y y
     */
    public void setFilmOutputSize(final double x, final double y) {
        mFilmOutputSize = new DoubleXyPair(x, y);
    }

    /**
     * 版出力サイズを設定する。
     *
     * @param x x
     * @param y y
     */
    public void setPlateOutputSize(final double x, final double y) {
        mPlateOutputSize = new DoubleXyPair(x, y);
    }

    /**
     * フレーム情報を取得
     *
     * @return フレーム情報
     */
    public FrameInformation getFrameInformation() {
        return mFrameInformation;
    }

    /**
     * フィルム原点を設定
     * @param filmBasePoint フィルム原点
     */
    public void setFilmBasePoint(final DoubleXyPair filmBasePoint) {
        mFilmBasePoint = filmBasePoint;
    }

    /**
     * 版原点を設定
     * @param plateBasePoint 版原点
     */
    public void setPlateBasePoint(final DoubleXyPair plateBasePoint) {
        mPlateBasePoint = plateBasePoint;
    }
}
