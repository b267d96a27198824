/*
 * Writes the version 4.00 Master.file layout, which adds clip area, data type and
 * color-classification lines to the base format. It uses CMYK values and a process-color list kept
 * alongside the inherited color entries. The four-argument setColor also records a CMYK array per
 * color name, and addProcessColor marks names as process colors. read() empties both extra
 * collections, and the inherited parser calls only the three-argument setColor. CMYK values and
 * process colors must therefore be supplied after reading and before flush().
 */
package jp.co.pelvalix.egleg.utility.tfa.exec;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.pelvalix.swc.util.FileUtil;

public class MasterFileVer4 extends MasterFile {

    /**
     * 疑似CMYK値マップ。
     */
    private Map mPseudCMYKMap = new HashMap();

    /**
     * プロセスカラー情報リスト。
     */
    private List mProcessColorList = new ArrayList();

    /**
     * メソッド:プロセス色をDocumentProcessColorsとして出力する。
     * @param inBufWriter 書き込みバッファ
     * @throws IOException 出力に失敗した場合
     */
    private void writeDocumentProcessColors(final BufferedWriter inBufWriter) throws IOException {
        boolean isFirst = true;
        for (Iterator it = mColorList.iterator(); it.hasNext();) {
            // A color counts here only if its name was passed to addProcessColor; null or empty
            // names are skipped.
            Object info = it.next();
            if (info instanceof MasterFileColorInfo) {
                MasterFileColorInfo colInfo = (MasterFileColorInfo) info;
                String aColor = colInfo.mColorName;
                if (!isProcessColor(aColor)) {
                    continue;
                }
                if (aColor == null || aColor.length() <= 0) {
                    continue;
                }
                // The keyword is written once, before the first match, so Cyan and Magenta give
                // %DocumentProcessColors,Cyan,Magenta; with no match nothing is written, not even
                // a line break.
                if (isFirst) {
                    inBufWriter.write("%DocumentProcessColors");
                    isFirst = false;
                }
                inBufWriter.write("," + aColor);
            }
        }
        if (!isFirst) {
            inBufWriter.newLine();
        }
    }

    /**
     * メソッド:プロセス色以外の色をDocumentCustomColorsとして出力する。
     * @param inBufWriter 書き込みバッファ
     * @throws IOException 出力に失敗した場合
     */
    private void writeDocumentCustomColors(final BufferedWriter inBufWriter) throws IOException {
        boolean isFirst = true;
        for (Iterator it = mColorList.iterator(); it.hasNext();) {
            Object info = it.next();
            if (info instanceof MasterFileColorInfo) {
                MasterFileColorInfo colInfo = (MasterFileColorInfo) info;
                String aColor = colInfo.mColorName;
                // Takes the complement of the process-color helper, so every non-empty name not
                // registered as a process color is listed; Spot1 gives
                // %DocumentCustomColors,Spot1.
                if (isProcessColor(aColor)) {
                    continue;
                }
                if (aColor == null || aColor.length() <= 0) {
                    continue;
                }
                if (isFirst) {
                    inBufWriter.write("%DocumentCustomColors");
                    isFirst = false;
                }
                inBufWriter.write("," + aColor);
            }
        }
        if (!isFirst) {
            inBufWriter.newLine();
        }
    }

    /**
     * メソッド:プロセス色以外の色のCMYK値をCMYKCustomColorとして出力する。
     * @param inBufWriter 書き込みバッファ
     * @throws IOException 出力に失敗した場合
     */
    private void writeCMYKCustomColors(final BufferedWriter inBufWriter) throws IOException {
        // Locale.US fixes the decimal point regardless of the default locale, and five decimals
        // are always written, so 0.1 becomes 0.10000.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
        DecimalFormat fmt = new DecimalFormat("0.00000", dfs);
        boolean isFirst = true;
        for (Iterator it = mColorList.iterator(); it.hasNext();) {
            Object info = it.next();
            if (info instanceof MasterFileColorInfo) {
                MasterFileColorInfo colInfo = (MasterFileColorInfo) info;
                String aColor = colInfo.mColorName;
                if (isProcessColor(aColor)) {
                    continue;
                }
                Object obj = mPseudCMYKMap.get(aColor);
                // Only custom colors with a CMYK array registered through the four-argument
                // setColor get a line; the others are left out.
                if (obj instanceof double[]) {
                    double[] cmyk = (double[]) obj;
                    // The first color line starts with %CMYKCustomColor and each later one with
                    // %+, as in %CMYKCustomColor,Spot1,0.00000,1.00000,0.50000,0.00000 followed by
                    // %+,Spot2 and its four values.
                    if (isFirst) {
                        inBufWriter.write("%CMYKCustomColor");
                        isFirst = false;
                    } else {
                        inBufWriter.write("%+");
                    }
                    inBufWriter.write("," + aColor);
                    for (int i = 0; i < cmyk.length; i++) {
                        String s = fmt.format(cmyk[i]);
                        inBufWriter.write("," + s);
                    }
                    inBufWriter.newLine();
                }
            }
        }
    }

    /*
     *  (非 Javadoc)
     * @see jp.co.pelvalix.egleg.utility.tfa.exec.MasterFile#flush(java.io.File)
     */
    @Override
    public void flush(final File inFile) throws IOException {
        BufferedWriter bufWtr = null;
        try {
            // The sizes are computed before the file is opened, so a failure leaves it as it was.
            String x = calculateBoundinBox(mPixelX, mResoX);
            String y = calculateBoundinBox(mPixelY, mResoY);
            // As in the base class, a false result from FileUtil.createFile aborts before the file
            // is truncated.
            boolean isExists = FileUtil.createFile(inFile);
            if (!isExists) {
                throw new IOException("NotFound MasterFile. MasterFile=" + inFile);
            }
            FileWriter fw = new FileWriter(inFile);
            bufWtr = new BufferedWriter(fw);

            // ファイルバージョン
            bufWtr.write("%DOTTIFF MASTER");
            bufWtr.newLine();
            bufWtr.write("%version,4.00");
            bufWtr.newLine();
            bufWtr.write("%creator,DS-TF");
            bufWtr.newLine();
            bufWtr.write("%boundingbox," + x + "," + y);
            bufWtr.newLine();
            bufWtr.write("%resolution," + mResoX + "," + mResoY);
            bufWtr.newLine();
            // The clip area runs from the origin to the computed size, so it matches the
            // %boundingbox values.
            bufWtr.write("%cliparea,0,0," + x + "," + y);
            bufWtr.newLine();
            bufWtr.write("%datatype,0");
            bufWtr.newLine();
            // The three color sections come before %number, and each helper writes its line only
            // when it has at least one color.
            writeDocumentProcessColors(bufWtr);
            writeDocumentCustomColors(bufWtr);
            writeCMYKCustomColors(bufWtr);

            bufWtr.write("%number," + mColorList.size());
            bufWtr.newLine();

            // 色々
            for (Iterator it = mColorList.iterator(); it.hasNext();) {
                MasterFileColorInfo info = (MasterFileColorInfo) it.next();
                bufWtr.write(info.toString());
                bufWtr.newLine();
            }

            // %pixsizeは一応後ろに置く
            bufWtr.write("%pixsize," + mPixelX + "," + mPixelY);
            bufWtr.newLine();

            // 正常
            bufWtr.close();
            bufWtr = null;
        } finally {
            if (bufWtr != null) {
                try {
                    bufWtr.close();
                    bufWtr = null;
                } catch (IOException e) {
                    bufWtr = null;
                    System.gc();
                }
            }
        }

    }

    /*
     *  (非 Javadoc)
     * @see jp.co.pelvalix.egleg.utility.tfa.exec.MasterFile#read(java.io.File)
     */
    @Override
    public void read(final File inFile) throws IOException {
        // Both extra collections are cleared before parsing because the inherited parser never
        // refills them, so anything registered before read() is lost.
        mPseudCMYKMap.clear();
        mProcessColorList.clear();
        super.read(inFile);
    }

    /**
     * メソッド:色とそのCMYK値を設定する。
     * @param inFileName ファイル名
     * @param inColorName 色の文字列
     * @param inPlateName 版名
     * @param inCMYK CMYK値（要素数4の場合のみ登録）
     */
    public void setColor(final String inFileName, final String inColorName, final String inPlateName, final double[] inCMYK) {
        super.setColor(inFileName, inColorName, inPlateName);
        // Only a non-empty name with exactly four values is mapped. The array itself is stored, so
        // later changes by the caller show up when flushed, and a second color with the same name
        // replaces the earlier values.
        if (inColorName != null && inColorName.length() > 0 && inCMYK != null && inCMYK.length == 4) {
            mPseudCMYKMap.put(inColorName, inCMYK);
        }
    }

    /**
     * メソッド:プロセスカラーを追加する。
     * カラーネームベースで判定します。
     * @param inColorName 加えるカラーネーム
     */
    public void addProcessColor(final String inColorName) {
        mProcessColorList.add(inColorName);
    }

    /**
     * メソッド:ベースカラーがプロセスカラーかどうかを返す。
     *
     * @param inColorName ベースカラー名
     * @return プロセスカラーかどうかを表すフラグ
     */
    public boolean isProcessColor(final String inColorName) {
        // Matching uses String equality, so case and spacing must match the registered names
        // exactly.
        return mProcessColorList.contains(inColorName);
    }
}
