/*
 * Keeps the lines of a text file in memory so they can be rewritten and saved back to the same
 * file. open reads every line into the list, replace swaps whole lines by exact lookup in a map,
 * and flush writes the list over the file last opened. I/O failures are only printed, so a missing
 * file leaves the list unchanged and raises no error.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * output.infoをメモリ上に保持し、読み書きするクラス。
 */
public class OutputInfoTxt {

    /** メモリ上のテキスト */
    private List mList = new ArrayList();
    /** マップされたファイル */
    private File mFile = null;

    /**
     * コンストラクタ。<br>
     * ファイルをメモリ上に保持する。
     * @param inputFile 読み込みotuput.infoファイル 
     */
    public OutputInfoTxt(File inputFile) {
        open(inputFile);
    }

    /**
     * ファイルを開く。
     * @param inputFile 読み込みotuput.infoファイル
     */
    public void open(File inputFile) {
        // Lines are appended to whatever the list already holds, so a second call adds this file's
        // lines after the earlier ones, while later flushes go to this file.
        this.mFile = inputFile;

        Reader reader = null;
        BufferedReader breader = null;
        try {
            reader = new FileReader(mFile);
            breader = new BufferedReader(reader);
            String work;
            do {
                // readLine drops the line terminator, so each stored entry is the bare text of one
                // line.
                work = breader.readLine();
                if (work != null) {
                    mList.add(work);
                }
            } while (work != null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (breader != null) {
                try {
                    breader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * リストを置換する。
     * @param replaceMap 置換MAP(キーが置換前の値、値が置換後の値)
     */
    public void replace(Map replaceMap) {
        List newLineList = new ArrayList();
        Iterator it = mList.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof String) {
                String line = obj.toString();
                // The whole line is the lookup key: an entry mapping A=1 to A=2 changes only a
                // line that is exactly A=1, and lines without an entry are copied unchanged.
                Object obj2 = replaceMap.get(line);
                if (obj2 != null) {
                    line = obj2.toString();
                }
                newLineList.add(line);
            }
        }
        // The new list replaces the old one instead of the old list being edited while it is
        // iterated.
        mList = newLineList;
    }

    /**
     * テキストをフラッシュ(ファイルに保存)する。<br>
     */
    public void flush() {
        BufferedWriter bwriter = null;
        try {
            // FileWriter truncates the file, so afterwards the file holds exactly the in-memory
            // lines, each ended by the platform line separator that newLine writes.
            bwriter = new BufferedWriter(new FileWriter(mFile));
            Iterator it = mList.iterator();
            while (it.hasNext()) {
                Object work = it.next();
                if (work != null) {
                    bwriter.write(work.toString());
                    bwriter.newLine();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bwriter != null) {
                try {
                    bwriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
