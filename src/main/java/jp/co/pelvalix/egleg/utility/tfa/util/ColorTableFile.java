/*
 * Loads spot color pairs from a .ctbl parameter file and keeps them as a numbered list. Pairs from
 * other tables or from text data can be merged in, and flush writes the list back as key:value
 * lines. Loading and merging number the entries 1, 2, 3 and so on in list order, and mSpotCount
 * holds the highest number, which flush writes as the count. Two entries count as the same color
 * when their spot-in strings are equal, and merges skip such duplicates.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import jp.co.pelvalix.swc.util.ColorNameUtil;
import jp.co.pelvalix.swc.util.FileUtil;

/**
 * colortableファイル(.ctbl)を操作するクラス。
 *
 */
public class ColorTableFile {
    public static final String CTBL_FILE_EXTENSION = ".ctbl";
    
    private static final String KEY_SPOT_COUNT = "**SpotCount";
    private static final String KEY_SPOT_IN = "**SpotIn";
    private static final String KEY_SPOT_OUT = "**SpotOut";
    
    /**
     * Stays equal to the number of entries, because each new entry takes mSpotCount + 1 and then
     * raises it.
     */
    private int mSpotCount = 0;
    private List mSpotColorList = new ArrayList();
    
    /**
     * すべての色からコロンを削除する。
     *
     */
    public void removeCollonAllColor() {
        for (Iterator it = mSpotColorList.iterator(); it.hasNext();) {
            SpotColor spotColor = (SpotColor) it.next();
            spotColor.mSpotIn = ColorNameUtil.convertColorNameFromKOUSUI(spotColor.mSpotIn);
            spotColor.mSpotOut = ColorNameUtil.convertColorNameFromKOUSUI(spotColor.mSpotOut);
        }
    }
    
    public ColorTableFile(File colorTableFile) throws IOException {
        Properties prop = ParamFile.loadFile(getCtblFile(colorTableFile));
        try {
            String countStr = (String) prop.remove(KEY_SPOT_COUNT);
            // The count value and each spot-in value lose their first and last characters before
            // use. A missing count or spot entry, or a count that is not a number, throws inside
            // the try and comes out as an IOException that names the file.
            int count = Integer.parseInt(countStr.substring(1, countStr.length() - 1));
            int added = 1;
            for (int i = 1 ; i <= count ; i++) {
                String idx = String.valueOf(i);
                String spotIn = prop.getProperty(KEY_SPOT_IN + idx);
                String spotOut = prop.getProperty(KEY_SPOT_OUT + idx);
                
                String spotInContent = spotIn.substring(1, spotIn.length() - 1);
                
                // Only the stripped text is tested; the stored spotIn keeps its outer characters,
                // and flush writes them back.
                if (ColorNameUtil.isProcessColor(spotInContent) ||
                    ColorNameUtil.isAll(spotInContent)) {
                    //プロセス色・All(Registration)は無視する。
                    continue;
                }
                
                SpotColor spotColor = new SpotColor(String.valueOf(added), spotIn, spotOut);
                mSpotColorList.add(spotColor);
                // Skipped process and All entries take no number, so the remaining entries are
                // numbered without gaps: if entry 1 is skipped and entries 2 and 3 are kept, they
                // become 1 and 2, and mSpotCount ends at 2.
                mSpotCount = added++; // Spot色のカウント番号をふる。
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new IOException("Can't read ColorTableFile. " + ex.getMessage() + ". File=" + colorTableFile);
        }
    }
    
    private File getCtblFile(File f) {
        return FileUtil.convertExtension(f, CTBL_FILE_EXTENSION);
    }

    public int getSpotCount() {
        return mSpotCount;
    }

    public String getSpotIn(int number) {
        String ret= null;
        SpotColor spotColor = getSpotColorByNumber(number);
        if (spotColor != null) {
            ret = spotColor.mSpotIn;
        }
        return ret;
    }
    
    public String getSpotOut(int number) {
        String ret= null;
        SpotColor spotColor = getSpotColorByNumber(number);
        if (spotColor != null) {
            ret = spotColor.mSpotOut;
        }
        return ret;
    }
    
    private SpotColor getSpotColorByNumber(int number) {
        SpotColor ret = null;
        for (Iterator it = mSpotColorList.iterator() ; it.hasNext() ;) {
            SpotColor obj = (SpotColor) it.next();
            // Numbers are stored as text and parsed on every comparison; an unknown number yields
            // null, which getSpotIn and getSpotOut pass on.
            if (Integer.parseInt(obj.mNumber) == number) {
                ret = obj;
                break;
            }
        }
        return ret;
        
    }
    
    public void mergeCtblFile(File mergefile) throws IOException {
        mergeCtblFile( new ColorTableFile(mergefile));
    }

    /**
     * The other table's SpotColor objects are added directly, not copied, so renumbering them here
     * also changes their numbers in that table. When a spot-in already exists, the existing entry
     * and its spot-out are kept.
     */
    public void mergeCtblFile(ColorTableFile mergeCtblFile) {
        for (Iterator it = mergeCtblFile.mSpotColorList.iterator() ; it.hasNext() ;) {
            SpotColor spotColor = (SpotColor) it.next();
            if (mSpotColorList.contains(spotColor)) {
                // なにもしない
            } else {
                // 番号を振り直して追加する
                mSpotCount++;
                spotColor.mNumber = String.valueOf(mSpotCount);
                mSpotColorList.add(spotColor);
            }
        }
    }
    
    public void mergeTextDataCtblFile(List textDataCtblList) {
        if(textDataCtblList == null){
            return;
        }
        
        int counter = 0;
        for (Iterator it = textDataCtblList.iterator() ; it.hasNext() ; ) {
            String[] arr = (String[]) it.next();
            // Only two-element arrays, spot-in then spot-out, are taken; arrays of any other
            // length are skipped without error.
            if (arr.length == 2) {
                String spotIn = arr[0];
                String spotOut = arr[1];
                SpotColor spotColor = new SpotColor(String.valueOf(mSpotCount + 1), spotIn, spotOut);
                if (mSpotColorList.contains(spotColor)) {
                    // なにもしない
                } else {
                    mSpotCount++;
                    spotColor.mNumber = String.valueOf(mSpotCount);
                    mSpotColorList.add(spotColor);
                }
                counter++;
            }
        }
        
    }

    private class SpotColor {
        private String mNumber = null;
        private String mSpotIn = null;
        private String mSpotOut = null;
        
        SpotColor(String number, String spotIn, String spotOut) {
            mNumber = number;
            mSpotIn = spotIn;
            mSpotOut = spotOut;
        }
        
        /**
         * Only the spot-in string decides equality, and both merge methods rely on it for their
         * duplicate checks.
         */
        public boolean equals(Object arg) {
            if (this == arg) {
                return true;
            }
            if (!(arg instanceof SpotColor)) {
                return false;
            }
            SpotColor obj = (SpotColor) arg;
            return mSpotIn.equals(obj.mSpotIn);
        }
    }
    
    public void flush(File targetFile) throws IOException {
        BufferedWriter writer = null;
        try {
            FileUtil.createFile(targetFile);
            writer = new BufferedWriter(new FileWriter(targetFile));
            
            // The count line comes first, then one **SpotIn and **SpotOut pair per entry in list
            // order, with one space before each spot-in value.
            writer.write(format(KEY_SPOT_COUNT, String.valueOf(mSpotCount)));
            writer.newLine();
            for (Iterator it = mSpotColorList.iterator() ; it.hasNext() ;) {
                SpotColor spotColor = (SpotColor) it.next();
                writer.write(format(KEY_SPOT_IN + spotColor.mNumber, " " + spotColor.mSpotIn));
                writer.newLine();
                writer.write(format(KEY_SPOT_OUT + spotColor.mNumber, spotColor.mSpotOut));
                writer.newLine();
            }
            
            writer.close();
        } finally {
            // This second close covers a write that threw before the close in the try; a failure
            // on this close is ignored.
            if (writer != null) {
                try{
                writer.close();
                }
                catch (IOException ioe) {
                }
                writer = null;
            }
        }
    }
    
    /**
     * キーと値を「key:value」の形式に整形する。
     * @param key
     * @param value
     * @return 整形した文字列
     */
    private String format(String key, String value) {
        StringBuffer buf = new StringBuffer();
        buf.append(key);
        buf.append(":");
        buf.append(value);
        return buf.toString();
    }
    
}
