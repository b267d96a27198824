/*
 * Reads and rewrites a Master.file, a comma-separated text file whose %pixsize, %resolution and
 * %file lines give pixel size, resolution and one entry per color plate. read() parses those lines
 * into string fields and a list of MasterFileColorInfo entries, and it derives the output size.
 * The accessors and changeColorFile let callers inspect or edit the entries in memory. flush()
 * rewrites the whole file from that state, so edits reach disk only after it is called. Values are
 * kept as the strings read and become numbers only when sizes are computed.
 */
package jp.co.pelvalix.egleg.utility.tfa.exec;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 色分解指示ファイル(Master.file)を扱うユーティリティクラス。
 *
 */
public class MasterFile {
    /** クラス名 */
    private static final String CNAME = "MasterFile";

    /**
     * マスタファイル中のカラー情報を表す内部クラス。
     *
     */
    protected class MasterFileColorInfo {
        /** ファイル名 */
        private String mFileName = null;
        /** 色の文字列 */
        protected String mColorName = null;
        /** 版名 */
        private String mPlateName   = null;

        /**
         * コンストラクタ。<br>
         * @param inPlateName  版名
         * @param inFileName   ファイル名
         * @param inColorName  色の文字列
         */
        public MasterFileColorInfo(final String inPlateName, final String inFileName, final String inColorName) {
            // The argument order here is plate, file, color, which differs from setColor, whose
            // order is file, color, plate.
            mPlateName = inPlateName;
            mFileName = inFileName;
            mColorName = inColorName;
        }
        /**
         * インスタンスを文字列化する。<br>
         * @return インスタンス状態を表す文字列
         */
        public String toString() {
            // Produces the same %file,plate,file,color layout that read() parses: plate K, file
            // k.tif and color Black give %file,K,k.tif,Black, so a flushed file reads back to the
            // same values.
            StringBuffer sb = new StringBuffer("%file,");
            sb.append(mPlateName);
            sb.append(",");
            sb.append(mFileName);
            sb.append(",");
            sb.append(mColorName);
            return sb.toString();
        }

        /**
         * 二つのインスタンスが等しいかどうかを判断する。<br>
         * ファイル名のみで比較する。
         * @param obj 比較対象のオブジェクト
         * @return 等しいかどうか
         */
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MasterFileColorInfo)) {
                return false;
            }
            MasterFileColorInfo masterfile = (MasterFileColorInfo) obj;

            // Only the file name is compared, so two entries with the same file but a different
            // plate or color are equal.
            if (masterfile.mFileName.equals(mFileName)) {
                return true;
            }
            return false;
        }
    }

    /**
     * カラー情報リスト。
     */
    protected List mColorList = new ArrayList();

    /** MasterFile自身 */
    protected File mMasterFile = null;
    /** 横ピクセル数 */
    protected String mPixelX = null;
    /** 縦ピクセル数 */
    protected String mPixelY = null;
    /** 横解像度 */
    protected String mResoX = null;
    /** 縦解像度 */
    protected String mResoY = null;
    /** 出力サイズ */
    protected String mOutputSize = null;

    /**
     * コンストラクタ。<br>
     */
    public MasterFile() {
    }

    /**
     * コンストラクタ。<br>
     * @param inFile 読み込むMaster.fileの文字列。
     * @exception IOException フォーマットエラー
     */
    public MasterFile(final File inFile) throws IOException {
        // Reading happens during construction, so a malformed file makes the constructor throw.
        LoggerHolder.getLogger().debug(new LogMessage("[MasterFile=" + inFile + "]", "RmdMasterFile", CNAME));
        read(inFile);
    }

    /**
     * メソッド:Master.fileを読み込む。<br>
     * @param inFile マスタファイルを読み込む。
     * @throws IOException 読み込み失敗
     */
    public void read(final File inFile) throws IOException {
        LoggerHolder.getLogger().debug(new LogMessage("[MasterFile=" + inFile + "]", "read", CNAME));
        mMasterFile = inFile;

        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(inFile));
            String line = null;
            // Lines are matched by prefix only; every other line is ignored, including the
            // %boundingbox and %number lines that flush() writes.
            while ( (line = br.readLine()) != null ) {
                if (line.startsWith("%pixsize")) {
                    StringTokenizer tokenize = new StringTokenizer(line, ",");
                    // The first token is the keyword itself and is discarded; a line with too few
                    // fields throws NoSuchElementException, which is reported below as a format
                    // error.
                    tokenize.nextToken();
                    mPixelX = tokenize.nextToken();
                    mPixelY = tokenize.nextToken();
                } else if (line.startsWith("%resolution")) {
                    StringTokenizer tokenize = new StringTokenizer(line, ",");
                    tokenize.nextToken();
                    mResoX = tokenize.nextToken();
                    mResoY = tokenize.nextToken();
                } else if (line.startsWith("%file")) {
                    StringTokenizer tokenize = new StringTokenizer(line, ",");
                    // For %file lines the fields are plate, file name and color in that order; any
                    // fields after the color are ignored.
                    tokenize.nextToken();
                    String plate = tokenize.nextToken();
                    String fileName = tokenize.nextToken();
                    String colorName = tokenize.nextToken();

                    setColor(fileName, colorName, plate);
                }
            }

            // Sizes are computed only after every line is read, so %pixsize and %resolution may
            // appear anywhere in the file. If either is absent, the null value makes parsing throw
            // NullPointerException, which becomes a format error.
            String x = calculateBoundinBox(mPixelX, mResoX);
            String y = calculateBoundinBox(mPixelY, mResoY);

            StringBuffer sb = new StringBuffer(x);
            sb.append(" ");
            sb.append(y);
            // Stored as width and height separated by a space: 600 by 1200 pixels at resolution
            // 300 gives 50.8 101.6.
            mOutputSize = sb.toString();
        } catch (NoSuchElementException e) {
            LoggerHolder.getLogger().error(new LogMessage("Format Error.(" + e.getMessage() + ")", "RmdMasterFile", CNAME));
            // Both parse failures are logged and rethrown as IOException, so callers treat a bad
            // file like a read error; the IOException for a zero resolution passes through without
            // this logging.
            throw new IOException("Format Error.(" + e.getMessage() + ")");
        } catch (NullPointerException e) {
            LoggerHolder.getLogger().error(new LogMessage("Format Error.(" + e.getMessage() + ")", "RmdMasterFile", CNAME));
            throw new IOException("Format Error.(" + e.getMessage() + ")");
        } finally {
            // The reader is closed in every case, and a failure to close is ignored so it cannot
            // replace the result or the original exception.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
                br = null;
            }
        }
    }

    /**
     * メソッド:ファイル名を変更する。<br>
     * 変更を適用するにはflush()を実行すること。<br>
     * @param oldFile 置換対象のデバイスノーマルファイル名
     * @param newFile 新しく変更するデバイスノーマルファイル名
     * @see #flush
     */
    public void changeColorFile(final String oldFile, final String newFile) {
        // Renaming a file to itself does nothing.
        if (oldFile.equals(newFile)) {
            return;
        }

        for (Iterator it = mColorList.iterator(); it.hasNext();) {
            MasterFileColorInfo info = (MasterFileColorInfo) it.next();
            // Only the first entry with the old name is renamed, even if later entries share it.
            if (info.mFileName.equals(oldFile)) {
                info.mFileName = newFile;
                break;
            }
        }
    }

    /**
     * メソッド:出力サイズを取得する。<br>
     *
     * @return 出力サイズ
     */
    public String getOutputSize() {
        return mOutputSize;
    }

    /**
     * メソッド:横ピクセル数を取得する。<br>
     *
     * @return 横ピクセル数
     */
    public String getPixelX() {
        return mPixelX;
    }

    /**
     * メソッド:横ピクセル数を設定する。
     * @param pixelX 横ピクセル数
     */
    public void setPixelX(final String pixelX) {
        this.mPixelX = pixelX;
    }

    /**
     * メソッド:縦ピクセル数を取得する。<br>
     *
     * @return 縦ピクセル数
     */
    public String getPixelY() {
        return mPixelY;
    }

    /**
     * メソッド:縦ピクセル数を設定する
     * @param pixelY 縦ピクセル数
     */
    public void setPixelY(final String pixelY) {
        this.mPixelY = pixelY;
    }

    /**
     * メソッド:横解像度を取得する。<br>
     *
     * @return 横解像度
     */
    public String getResoX() {
        return mResoX;
    }

    /**
     * メソッド:横解像度を設定する。
     * @param resoX 横解像度
     */
    public void setResoX(final String resoX) {
        this.mResoX = resoX;
    }

    /**
     * メソッド:縦解像度を取得する。<br>
     *
     * @return 縦解像度
     */
    public String getResoY() {
        return mResoY;
    }

    /**
     * メソッド:縦解像度を設定する。
     * @param resoY 縦解像度
     */
    public void setResoY(final String resoY) {
        this.mResoY = resoY;
    }

    /**
     * メソッド:解像度を取得する。<br>
     *
     * @return 解像度
     */
    public String getReso() {
        // Returns the two resolutions joined by a space, for example 300 300.
        StringBuffer sb = new StringBuffer();
        sb.append(mResoX);
        sb.append(" ");
        sb.append(mResoY);
        return sb.toString();
    }

    /**
     * メソッド:ファイル名を取得する。<br>
     * @return ファイル名のリスト
     */
    public String[] getFileNames() {
        // Names come out in list order: first the %file lines in file order, then any later
        // setColor calls.
        List fileNames = new ArrayList();
        for (Iterator it = mColorList.iterator(); it.hasNext();) {
            MasterFileColorInfo info = (MasterFileColorInfo) it.next();
            fileNames.add(info.mFileName);
        }
        return (String[]) fileNames.toArray(new String[0]);
    }

    /**
     * メソッド:カラー名を取得する。<br>
     * @return 色名のリスト
     */
    public String[] getColorNames() {
        List names = new ArrayList();
        for (Iterator it = mColorList.iterator(); it.hasNext();) {
            MasterFileColorInfo info = (MasterFileColorInfo) it.next();
            names.add(info.mColorName);
        }
        return (String[]) names.toArray(new String[0]);
    }

    /**
     * メソッド:色を設定する。<br>
     *
     * @param inFileName ファイル名
     * @param inColorName 色の文字列
     * @param inPlateName 版名
     */
    public void setColor(final String inFileName, final String inColorName, final String inPlateName) {
        // Entries are appended without a duplicate check, so the same file name may appear twice;
        // the name lookups below then return the last match.
        MasterFileColorInfo colorinfo = new MasterFileColorInfo(inPlateName, inFileName, inColorName);
        mColorList.add(colorinfo);
    }

    /**
     * メソッド:ファイル名から色名を取得する。<br>
     * @param inFile ファイル名
     * @return 色情報
     */
    public String getColorName(final String inFile) {
        String res = null;
        for (Iterator it = mColorList.iterator(); it.hasNext();) {
            MasterFileColorInfo info = (MasterFileColorInfo) it.next();
            // The loop does not stop at a match, so with duplicate file names the last entry wins;
            // null is returned when none match.
            if (info.mFileName.equals(inFile)) {
                res = info.mColorName;
            }
        }
        return res;
    }

    /**
     * メソッド:ファイル名から元の色の版名を取得する。<br>
     *
     * @param inFile ファイル名
     * @return 版名
     */
    public String getColorNickName(final String inFile) {
        String platename = null;
        for (Iterator it = mColorList.iterator(); it.hasNext();) {
            MasterFileColorInfo info = (MasterFileColorInfo) it.next();
            // Same last-match rule as getColorName, returning the plate name instead.
            if (info.mFileName.equals(inFile)) {
                platename = info.mPlateName;
            }
        }
        return platename;
    }

    /**
     * メソッド:変更をMaster.fileに適用する。(元のファイル)<br>
     * @throws IOException 書き込み失敗
     */
    public void flush() throws IOException {
        // mMasterFile is only set by read(), so this writes back to the file last read.
        flush(mMasterFile);
    }

    /**
     * メソッド:マスタファイルに変更を適用する。<br>
     *
     * @param file 適用先ファイル
     * @throws IOException 書き込み失敗
     */
    public void flush(final File file) throws IOException {
        LoggerHolder.getLogger().debug(new LogMessage("[MasterFile=" + file + "]", "flush", CNAME));
        BufferedWriter bufWtr = null;
        try {
            // The sizes are computed before the file is opened, so a failure leaves it as it was.
            String x = calculateBoundinBox(mPixelX, mResoX);
            String y = calculateBoundinBox(mPixelY, mResoY);
            // FileUtil.createFile must report the file as present; a false result becomes an
            // IOException before anything is written.
            boolean isExists = FileUtil.createFile(file);
            if (!isExists) {
                throw new IOException("NotFound MasterFile. MasterFile=" + file);
            }
            // FileWriter truncates the file, so any old line that read() skipped is lost unless it
            // is written again below.
            bufWtr = new BufferedWriter(new FileWriter(file));

            // ファイルバージョン
            bufWtr.write("%DOTTIFF MASTER");
            bufWtr.newLine();
            bufWtr.write("%version,2.0");
            bufWtr.newLine();
            bufWtr.write("%creator,RJS");
            bufWtr.newLine();
            bufWtr.write("%boundingbox," + x + "," + y);
            bufWtr.newLine();
            bufWtr.write("%resolution," + mResoX + "," + mResoY);
            bufWtr.newLine();

            // The count is the list size, so it matches the number of %file lines written next.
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
                    // A failure while closing on this path is swallowed, so the caller sees the
                    // exception that ended the try block.
                    bufWtr.close();
                    bufWtr = null;
                } catch (IOException e) {
                    bufWtr = null;
                    System.gc();
                }
            }
        }
    }

    /**
     * メソッド:外形の算出。<br>
     * Master.Fileには現れない外形を算出する。<br>
     * @param	inInnerBox 内径
     * @param	inReso 解像度
     * @return	外形
     * @throws	IOException 計算失敗
     */
    protected String calculateBoundinBox(final String inInnerBox, final String inReso) throws IOException {
        // A null string throws NullPointerException here, and a non-numeric string throws
        // NumberFormatException.
        double box = Double.parseDouble(inInnerBox);
        double res = Double.parseDouble(inReso);
        // A zero resolution throws an IOException with no message instead of dividing.
        if (res == 0) {
            throw new IOException();
        }
        // Pixels are divided by resolution and multiplied by 25.4: 600 at 300 gives 2.0 * 25.4 =
        // 50.8, returned as the text 50.8.
        return String.valueOf(box / res * 25.4);
    }

    /**
     * メソッド:マスタファイルを取得する。<br>
     *
     * @return マスタファイル
     */
    public File getFile() {
        return mMasterFile;
    }
}
