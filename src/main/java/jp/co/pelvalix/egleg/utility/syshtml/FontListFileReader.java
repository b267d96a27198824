/*
 * Reads a font list file line by line into a list, one entry per line including blank lines, and
 * records whether reading finished without an IOException. FontListHTMLCreator calls read once and
 * then asks for the list, its size and that flag.
 */
package jp.co.pelvalix.egleg.utility.syshtml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FontListFileReader {

    private File mFontListFile = null;
    private List mFontList = new ArrayList();
    private boolean mIsRead = false;

    public FontListFileReader(File aFontListFile) {
        super();
        this.mFontListFile = aFontListFile;
    }

    /**
     * FileReader uses the platform default charset. mFontList is never cleared, so a second read
     * appends the lines again. On an IOException, the lines read so far stay in the list but
     * isRead reports false.
     */
    public void read() {
        FileReader fr = null;
        BufferedReader br = null;
        String line = null;
        try {
            fr = new FileReader(mFontListFile);
            br = new BufferedReader(fr);
            while (null != (line = br.readLine())) {
                mFontList.add(line);
            }
            mIsRead = true;
        } catch (IOException e) {
            mIsRead = false;
        } finally {
            if (null != br) {
                try {
                    br.close();
                } catch (IOException ioe) {
                }
            }
        }
    }

    /**
     * @return mFontList を戻す。
     */
    public List getFontList() {
        return this.mFontList;
    }

    public int getFontListSize() {
        return mFontList.size();
    }


    /**
     * @return mIsRead を戻す。
     */
    public boolean isRead() {
        return this.mIsRead;
    }

}
