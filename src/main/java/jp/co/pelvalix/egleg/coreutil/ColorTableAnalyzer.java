/*
 * Reads, extends and rewrites a plain-text color table in SJIS, where each line is a color name
 * followed by four space-separated CMYK values on a 0–65535 scale. getServerFile fetches a file
 * from a server URL, preferring the local cache; when the fetch fails and the file is named
 * EA_ColorTable.txt, it uploads a local copy first. readColorFile parses a table into a flat list
 * of five entries per color. publishEagleColorTable appends one color and deleteColor writes a
 * list back; both save to a work folder derived from the resource URL, then upload with
 * FileMgr.putResource. Failures are printed, not thrown.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.swc.net.rac.FileMgr;
import jp.co.pelvalix.swc.net.rac.cache.PathCreater;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;

/**
 * COLORTABLE関連の共通操作クラス。<br>
 */
public class ColorTableAnalyzer {

    /** エンコード */
    private static final String DEF_ENC = "SJIS";

    /**
     * 指定されたURLからファイルを取得し、
     * 指定したパス名で保存する。<br>
     * 
     * 取得できず、ファイル名が"EA_ColorTable.txt"の場合は、
     * 指定のファイルをサーバへ登録してから再取得する。<br>
     * 
     * @param fileUrl 取得するファイルのURL
     * @param resourceUrl 保存先のパス
     * @param uriStr サーバへ登録するファイルのパス
     */
    public static void getServerFile(String fileUrl, String resourceUrl,
            String uriStr) {

        // 取得先
        URL url = null;

        // リソースフォルダへコピーする
        boolean errorFlg = true;
        // Any failure, including a malformed URL, ends in the catch and is only logged; nothing
        // reports it to the caller.
        try {
            url = new URL(fileUrl);

            // errorFlg takes the result of the first PlayClient.get; false means the download did
            // not succeed.
            errorFlg = PlayClient.get(url, resourceUrl);
            if (!errorFlg
                    && EglUtil.getFileName(fileUrl).equalsIgnoreCase(
                            "EA_ColorTable.txt")) {
                // uriStr names a local file that is uploaded to the same URL before the download
                // is tried again.
                File uriObj = new File(uriStr);

                PlayClient.put(url, uriObj);
                PlayClient.get(url, resourceUrl);
            }

            if (!errorFlg) {
                // An empty Exception sends a failed first download to the same not-found log as
                // the other errors.
                throw new Exception();
            }

        } catch (Exception e) {
            // Exceptionの場合は、処理を途中でやめる
            System.out.println("ColorTableAnalyzer # getServerFile # "
                    + fileUrl + " can't be found");
            e.printStackTrace();
        }
    }

    /**
     * 指定されたURLのファイルを取得する。<br>
     * キャッシュに存在する場合は、キャッシュのファイルを返す。<br>
     * 
     * @param fileUrl 取得するファイルのURL
     * @param resourceUrl 取得できない場合にサーバへ登録するファイルのパス
     * @return ファイル
     */
    public static File getServerFile(String fileUrl, String resourceUrl) {

        // refresh false lets a cached copy win over the server.
        return getServerFile(fileUrl, resourceUrl, false);
    }

    /**
     * 指定されたURLのファイルを取得する。<br>
     * 取得できず、ファイル名が"EA_ColorTable.txt"の場合は、
     * 指定のファイルをサーバへ登録してから再取得する。<br>
     * 
     * @param fileUrl 取得するファイルのURL
     * @param resourceUrl 取得できない場合にサーバへ登録するファイルのパス
     * @param refresh キャッシュにあってもサーバから取得し直すかどうか
     * @return ファイル
     */
    public static File getServerFile(String fileUrl, String resourceUrl,
            boolean refresh) {
        File retFile = null;                        /* ファイルオブジェクト */
        URL url = null;                             /* URL */

        // キャッシュからの取得不問の場合
        // キャッシュに存在する場合は、そのファイルオブジェクトを返却
        String filePath = PathCreater.makeCachePath(fileUrl);
        File cacheFile = new File(filePath);
        // A cached file is returned without any network access unless refresh is true; with
        // refresh true the server is always asked again.
        if (cacheFile.exists() && refresh == false)
            return cacheFile;

        // 取得先
        boolean errorFlg = true;
        try {
            url = new URL(fileUrl);
            // The result is judged with exists(), so a File that is not on disk counts as a failed
            // fetch.
            retFile = FileMgr.getResource(url);

            if (!retFile.exists()
                    && EglUtil.getFileName(fileUrl).equalsIgnoreCase(
                            "EA_ColorTable.txt")) {
                File uriObj = new File(resourceUrl);

                // Here errorFlg is true when the upload succeeded; only then is the file fetched
                // again, and a still-missing file turns it false.
                errorFlg = PlayClient.put(url, uriObj);
                if (errorFlg) {
                    retFile = FileMgr.getResource(url);
                    if (!retFile.exists()) {
                        errorFlg = false;
                    }
                }
                if (!errorFlg) {
                    throw new Exception();
                }
            }

        } catch (Exception e) {
            // Exceptionの場合は、処理を途中でやめる
            System.out.println("ColorTableAnalyzer # getServerFile # "
                    + fileUrl + " can't be found");
        }

        // retFile is null if an exception happened before getResource returned. It may be a File
        // that does not exist when the fetch failed for any file other than EA_ColorTable.txt.
        return retFile;
    }

    /**
     * テーブルの読み出し
     * 
     * @param colorTableData テーブルファイルのパス
     * 
     * @return テーブルデータ
     */
    public static List readColorFile(String colorTableData) {

        // A fresh empty list makes _analyzeFile keep the raw 0–65535 strings instead of converting
        // them.
        return _analyzeFile(colorTableData, new ArrayList());
    }

    /**
     * テーブルの読み出し
     * 
     * @param colorTableData テーブルファイルのパス
     * @param tGList tableData
     * 
     * @return tableData
     */
    public static List readColorFile(String colorTableData, List tGList) {
        // Values are converted to 0–1 fractions only when tGList already holds entries; new
        // entries are appended after the existing ones, and the same list is returned, or null on
        // any read error.
        return _analyzeFile(colorTableData, tGList);
    }

    /**
     * テーブルの読み込み
     * 
     * @param colorTableData テーブルファイルのパス
     * @param tGList tableData
     * 
     * @return ArrayList
     */
    private static List _analyzeFile(String colorTableData, List tGList) {
        int i = 0, j = 0;           /* カウンタ */
        BufferedReader reader = null;
        StringBuffer colorName = null;
        StringBuffer[] colorCMYK = null;
        StringBuffer readStr = null;
        String strTgen = null;
        boolean convert = true;
        try {
            // 空のリストの場合は値を変換せずにそのまま格納する
            if (tGList.size() == 0)
                convert = false;
            else
                convert = true;
            // Lines are decoded as SJIS, the same encoding the write methods use.
            reader =
                    new BufferedReader(new InputStreamReader(new FileInputStream(
                            new File(colorTableData)), DEF_ENC));        

            while ((strTgen = reader.readLine()) != null) {
                colorName = new StringBuffer();
                readStr = new StringBuffer();
                colorCMYK = new StringBuffer[4];
                colorCMYK[0] = new StringBuffer();
                colorCMYK[1] = new StringBuffer();
                colorCMYK[2] = new StringBuffer();
                colorCMYK[3] = new StringBuffer();

                j = 0;
                readStr.append(strTgen);
                // reverse works in place, so readStr and reversedStr are the same reversed buffer;
                // walking it from index 0 scans the line from its end.
                StringBuffer reversedStr = readStr.reverse();

                // 行末から空白区切りで4つの値を取り出し、残りを色名とする
                for (i = 0; i < strTgen.length(); i++) {
                    String fromText = String.valueOf(reversedStr.charAt(i));

                    // Each of the first four spaces closes one value field, whose buffer was
                    // filled backwards, so reversing it restores the digits; colorCMYK[0] is the
                    // last field on the line and colorCMYK[3] the fourth from last.
                    if (fromText.equals(" ") && j < 4) {
                        colorCMYK[j].reverse();
                        j++;
                    } else if (j > 3) {
                        colorName.append(fromText);

                        // The name is reversed back once the scan reaches the line's first
                        // character. Example: "Red 0 65535 65535 0" gives name "Red" and fields
                        // [0]="0", [1]="65535", [2]="65535", [3]="0".
                        if (i == (strTgen.length() - 1)) {
                            colorName.reverse();
                        }
                    } else {
                        colorCMYK[j].append(fromText);
                    }
                }
                
                // Lines with fewer than four spaces, an empty name, a doubled space among the
                // values or a trailing space leave some buffer empty and are skipped silently.
                if (colorCMYK[0].length() <= 0 || colorCMYK[1].length() <= 0 || colorCMYK[2].length() <= 0
                    || colorCMYK[3].length() <= 0 || colorName.length() <= 0) {
                    continue;
                }

                // Each color takes five consecutive entries: the name as a StringBuffer, then the
                // four values in their order on the line.
                tGList.add(colorName);
                if (convert) {
                    // Converted values are fractions of 65535 rounded to four decimals, e.g. 65535
                    // becomes 1.0 and 32768 becomes 0.5.
                    tGList.add(_calculateCMYK(colorCMYK[3].toString()));
                    tGList.add(_calculateCMYK(colorCMYK[2].toString()));
                    tGList.add(_calculateCMYK(colorCMYK[1].toString()));
                    tGList.add(_calculateCMYK(colorCMYK[0].toString()));
                }
                else {
                    tGList.add(colorCMYK[3].toString());
                    tGList.add(colorCMYK[2].toString());
                    tGList.add(colorCMYK[1].toString());
                    tGList.add(colorCMYK[0].toString());
                }    
            }
            reader.close();
        } catch (Exception e) {
            try {
                if (reader != null)
                    reader.close();
            } catch (Exception e2) {
            }
            // On any error the caller gets null, although entries added before the failure stay in
            // the list it passed in.
            tGList = null;
        }

        return tGList;
    }

    /**
     * テーブルデータに色を追加したものを作りなおし、サーバへ登録する。
     * 
     * @param coltabPaf テーブルファイルのパス
     * @param resourceUrl リソースフォルダURL
     * @param tempArray 追加する色名とCMYK値
     */
    public static void publishEagleColorTable(String coltabPaf,
            String resourceUrl, String[] tempArray) {

        int i, len = 0;
        char chr[] = new char[1024];
        StringBuffer convertStrBuf = new StringBuffer();
        OutputStreamWriter writer = null;

        // The output goes to a work folder derived from resourceUrl and created if missing; only
        // the file name of coltabPaf is reused.
        String publishUri = EglUtil.addSeparator(WorkPathCreater
                .makeWorkPath(resourceUrl));

        File checFile;
        new File(publishUri).mkdirs();

        File file;

        String publishFlie = publishUri + EglUtil.getFileName(coltabPaf);
        try {
            file = new File(coltabPaf);
            checFile = new File(publishFlie);
            // The source table must exist; the work copy is created empty if absent and is then
            // overwritten in full.
            if (!file.exists()) {
                throw new Exception(coltabPaf);
            }
            if (!checFile.exists()) {
                if (!checFile.createNewFile()) {
                    throw new Exception(publishFlie);
                }
            }
            // The existing table is read and written in SJIS, so non-ASCII names are kept as they
            // are.
            BufferedReader tmpReader =
                    new BufferedReader(new InputStreamReader(
                            new FileInputStream(file), DEF_ENC));

            // The whole existing table is copied into memory before the new line is appended.
            while ((len = tmpReader.read(chr, 0, 1024)) != -1) {
                convertStrBuf.append(chr, 0, len);
            }

            // tempArray needs five entries: the name, then four fractions that _calculateEAToTF
            // scales to 0–65535, e.g. 0.5 becomes 32767. The last value ends the line with a
            // newline.
            convertStrBuf.append(tempArray[0] + " ");
            for (i = 1; i < 4; i++) {
                convertStrBuf.append(_calculateEAToTF(tempArray[i]) + " ");
            }
            convertStrBuf.append(_calculateEAToTF(tempArray[4]) + "\n");
            
            writer =
                new OutputStreamWriter(new FileOutputStream(new File(publishFlie)), DEF_ENC);

            writer.write(new String(convertStrBuf.toString().getBytes(DEF_ENC), DEF_ENC));
            writer.flush();
            writer.close();

            // The rewritten file is uploaded to resourceUrl; a false result is reported through
            // the generic catch.
            if (!FileMgr.putResource(new URL(resourceUrl), checFile, true)) {
                throw new Exception("FileMgr.putResource");
            }
        } catch (UnsupportedEncodingException e1) {
            // UnsupportedEncodingException is caught before IOException because it is a subclass
            // of it; any other failure falls to the last handler.
            System.err.println("ColorTableAnalyzer # publishEagleColorTable # "
                    + e1.getMessage() + " Exception");
            e1.printStackTrace();
        } catch (IOException e) {
            System.err.println("ColorTableAnalyzer # publishEagleColorTable # "
                    + e.getMessage() + " Exception");
            e.printStackTrace();
        } catch (Exception e2) {
            System.out.println("ColorTableAnalyzer # publishEagleColorTable # "
                    + e2.getMessage() + " can't be found");
            e2.printStackTrace();
        } finally {
            // Closing again in finally covers failures between opening the writer and the explicit
            // close.
            try {
                if (writer != null)
                    writer.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * テーブルデータからカラー情報を削除したものを
     * 新しく作りなおす。
     * 
     * @param colorTableData テーブルファイルのパス
     * @param op リソースフォルダURL
     * @param tGList テーブルデータ
     */
    public static void deleteColor(String colorTableData, String op, List tGList) {

        int i = 0;
        OutputStreamWriter writer = null;

        String publishUri = EglUtil.addSeparator(WorkPathCreater
                .makeWorkPath(op));
        File checFile;
        new File(publishUri).mkdirs();

        // colorTableData supplies only the output file name; the table text comes entirely from
        // tGList.
        String publishFlie = publishUri + EglUtil.getFileName(colorTableData);
        try {
            checFile = new File(publishFlie);

            if (!checFile.exists()) {
                if (!checFile.createNewFile()) {
                    throw new Exception(publishFlie);
                }
            }

            StringBuffer convertStrBuf = new StringBuffer();

            // tGList is read five entries per color, in the layout readColorFile produces: a
            // StringBuffer name, then four String values. The inner increments advance i, and the
            // loop's own increment moves past the fifth entry.
            for (i = 0; i < tGList.size(); i++) {

                // A list whose size is not a multiple of five throws in this loop; the exception
                // is logged before anything is written or uploaded.
                convertStrBuf.append((StringBuffer)tGList.get(i) + " ");

                i++;

                for (int j = 1; j < 4; j++) {
                    convertStrBuf.append((String)tGList.get(i) + " ");
                    i++;
                }
                convertStrBuf.append((String)tGList.get(i) + "\n");
            }
            writer =
                new OutputStreamWriter(new FileOutputStream(new File(publishFlie)), DEF_ENC);

            writer.write(new String(convertStrBuf.toString().getBytes(DEF_ENC), DEF_ENC));
            writer.flush();
            writer.close();

            // As in publishEagleColorTable, the work copy is uploaded to the URL in op.
            if (!FileMgr.putResource(new URL(op), checFile, true)) {
                throw new Exception("FileMgr.putResource");
            }
        } catch (Exception e2) {
            System.out.println("ColorTableAnalyzer # deleteColor # "
                    + e2.getMessage());
            e2.printStackTrace();
        } finally {
            try {
                if (writer != null)
                    writer.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 65535を100%とした値を
     * 1を100%とした値に変換する
     * 
     * @param cmyk 計算前のデータ
     * @return 計算後のデータ
     */
    private static String _calculateCMYK(String cmyk) {
        
        // intValue drops any fraction of the input before scaling; adding 0.5 and truncating
        // rounds to four decimals, so 0 gives 0.0 and 65535 gives 1.0.
        return String.valueOf((int)(Double.valueOf(cmyk).intValue() * 10000.0 / 65535.0 + 0.5) / 10000.0);
    }

    /**
     * 1を100%とした値を
     * 65535を100%とした値に変換する
     * 
     * @param value 計算前のデータ
     * @return 計算後のデータ
     */
    private static String _calculateEAToTF(String value) {

        // The cast truncates rather than rounds: 1.0 gives 65535 and 0.5 gives 32767.
        return String.valueOf((int)((Double.valueOf(value).doubleValue()) * 65535));
    }
}
