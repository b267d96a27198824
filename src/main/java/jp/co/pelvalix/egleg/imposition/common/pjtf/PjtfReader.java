/*
 * Reads a PJTF text file once, in the constructor, and splits it into named sections whose parsed
 * contents are then offered through getters. Each line is trimmed and stripped of a leading %% or
 * ** before it is compared with the section names in mTagMap; a match opens a section.
 * getValueString then collects the section body, either up to an end line or, when the mapped end
 * tag is empty, up to the next section line. The body goes to a builder chosen by section name:
 * color objects, page layout records, key/value entries, or comma-split rows for numbered
 * sections. A section absent from the file leaves its getter returning null.
 */
package jp.co.pelvalix.egleg.imposition.common.pjtf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.DsPjtf;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.DsPjtfCreator;
import jp.co.pelvalix.swc.util.FileUtil;

/**
 * PJTFファイルの各セクションの情報を読み取り、各セクションの
 * データエンティティとして取り出すことができる。
 *
 */
public class PjtfReader {
    /**
     * Section names as they appear after removePrefix; the last three are prefixes followed by a
     * section-specific suffix.
     */
    private static final String COLOR_TABLE = "ColorTable";
    private static final String PAGE_LAYOUT_INFOMATION = "PageLayoutInformation";
    private static final String FILM_INFORMATION = "FilmInformation";
    private static final String STRING_OF_INFORMATION = "StringOfInformation";
    private static final String FOLODER_INFORMATION = "FolderInformation";
    private static final String KENTOU_KAGEN_INFO = "KentouKagenInfo";
    private static final String CHOUSHI_KAGEN_INFO = "ChoushiKagenInfo";
    private static final String BOTTLING_INFO = "Bottlinginfo";
    
    /**
     * 各セクションのセクション名（キー）と、
     * 終端文字列(Value）を持つマップ
     */    
    private static Map mTagMap = new HashMap();
    
    static {
        // 前後が決まっているキーワード
        mTagMap.put(COLOR_TABLE, "");
        // PageLayoutInformation is the only fixed section with an explicit end line. An empty
        // value means the body runs until the next section line or the end of the file.
        mTagMap.put(PAGE_LAYOUT_INFOMATION, "EndOfNonKeyValue");
        mTagMap.put(FILM_INFORMATION, "");
        mTagMap.put(STRING_OF_INFORMATION, "");
        mTagMap.put(FOLODER_INFORMATION, "");
        // 「KentouKagenInfo%s」→「KentouKagenInfo%sEnd」
        mTagMap.put(KENTOU_KAGEN_INFO + "%s", KENTOU_KAGEN_INFO + "%sEnd");
        // 「ChoushiKagenInfo%s」→「ChoushiKagenInfo%sEnd」
        mTagMap.put(CHOUSHI_KAGEN_INFO + "%s", CHOUSHI_KAGEN_INFO + "%sEnd");
        // 「Bottlinginfo%s」→「Bottlinginfo%sEnd」
        mTagMap.put(BOTTLING_INFO + "%s", BOTTLING_INFO + "%sEnd");
    }
    
    /** ColorTableデータリスト */
    private List mColorObjectList = null;
    /** PageLayoutInfoセクションのデータリスト */
    private List mPageLayoutInfoList = null;
    
    /**
     * Lists of PjtfEntry for the three key/value sections; each stays null until its section is
     * read.
     */
    private List mFilmInformation = null;
    private List mStringOfInformation = null;
    private List mFolderInformation = null;
    
    /**
     * One element per numbered section, in file order, each a List of String[] rows; null when no
     * section of that kind occurs.
     */
    private List mKentouKagenInfo = null;
    private List mChoushiKagenInfo = null;
    private List mBottlinginfo = null;
    
    /**
     * 引数付きコンストラクタ
     * @param pjtfFile 読み込むPJTFファイル
     * @throws IOException 入出力に関してエラーが発生した場合に通知される。
     */
    public PjtfReader(File pjtfFile) throws IOException {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(pjtfFile));
            String line = null;
           
            // Collected across the whole file because several numbered sections of one kind may
            // occur, for example KentouKagenInfo1 and KentouKagenInfo2.
            List kentouList = new ArrayList();
            List choushiList = new ArrayList();
            List bottlingList = new ArrayList();
            String tag = null;
            
            while ((line = br.readLine()) != null) {   
                // 終端タグ文字列の取得
                String endTag = getEndTag(line);
                // Lines that do not open a known section are skipped, including stray text between
                // sections. getEndTag matches fixed names case-sensitively, while the dispatch
                // below ignores case.
                if (endTag == null) {
                    continue;
                }
                // セクションのタグ
                tag = line;
                // インデント文字列を除去．
                tag = removePrefix(tag);

                // Consumes the section body. Afterwards the reader sits just past the end line,
                // or, for sections with an empty end tag, just before the next section line so
                // this loop reads that line again.
                List valueString = getValueString(br, endTag);
                
                // If a fixed section occurs twice, the later list replaces the earlier one.
                if (tag.equalsIgnoreCase(COLOR_TABLE)) {
                    mColorObjectList = createColorTable(valueString);
                } else if (tag.equalsIgnoreCase(PAGE_LAYOUT_INFOMATION)) {
                    mPageLayoutInfoList = createPageLayoutInfo(valueString);
                } else if (tag.equalsIgnoreCase(FILM_INFORMATION)) {                 
                    mFilmInformation = createPjtfEntry(valueString);
                } else if (tag.equalsIgnoreCase(STRING_OF_INFORMATION)) {
                    mStringOfInformation = createPjtfEntry(valueString);
                } else if (tag.equalsIgnoreCase(FOLODER_INFORMATION)) {
                    mFolderInformation = createPjtfEntry(valueString);
                } else if (tag.equalsIgnoreCase(KENTOU_KAGEN_INFO + getTagOptionalStr(tag))) {
                    kentouList.add(createCSVList(valueString));
                } else if (tag.equalsIgnoreCase(CHOUSHI_KAGEN_INFO + getTagOptionalStr(tag))) {
                    choushiList.add(createCSVList(valueString));
                } else if (tag.equalsIgnoreCase(BOTTLING_INFO + getTagOptionalStr(tag))) {
                    bottlingList.add(createCSVList(valueString));
                }
            }
            // Left null rather than empty when no section of that kind was seen.
            if (kentouList.size() > 0) {
                mKentouKagenInfo = kentouList;
            }
            if (choushiList.size() > 0) {
                mChoushiKagenInfo = choushiList;
            }
            if (bottlingList.size() > 0) {
                mBottlinginfo = bottlingList;
            }
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // クローズ時のエラーはリスローしない
                }
            }
        }
    }
    
    /**
     * セクション名のうち、%sに当たる部分の文字列を得る．
     * 
     * @param tagLine [i]取り出元
     * @return String %sに当たる文字列、該当しない場合は空文字列
     */
    private String getTagOptionalStr(String tagLine) {
        
        String optionalStr = new String("");
        
        // Strips the prefix again so a raw line can also be passed; an exact fixed name yields the
        // empty suffix.
        String key = removePrefix(tagLine);
        if (key == null) {
            return optionalStr;
        }
        // マップのKeyそのまま
        if (mTagMap.containsKey(key)) {
            return optionalStr;
        }
        Set keySet = mTagMap.keySet();
        // Only the three keys containing %s are tried. Their prefixes differ and none starts with
        // another, so the unordered HashMap iteration cannot pick the wrong one. For example,
        // Bottlinginfo2 gives 2.
        for (Iterator it = keySet.iterator(); it.hasNext(); ) {
            String element = (String)it.next();
            // %sを含むKeyのみ
            if (element.indexOf("%s") == -1) {
                continue;
            }            
            String preString = element.substring(0, element.indexOf("%s"));
            if (tagLine.startsWith(preString)) {
                return tagLine.substring(preString.length()); 
            }
        }
        return optionalStr;
    }
    
    /**
     * PjtfEntryの生成
     * 
     * @param valueString [i]対象となるPjtfEntryの値文字列
     * @return List 作成されたPjtfEntryのリストを返す
     */
    private List createPjtfEntry(List valueString) {
        List retList = new ArrayList();
        Iterator it = valueString.iterator();
        while(it.hasNext()) {
            String rec = (String)it.next();
            try {
                // Lines without a colon are dropped. The split is at the first colon, so a value
                // may itself contain colons: Time: 10:30 gives key Time and value 10:30.
                if(rec.indexOf(":") != -1) {
                    String key = rec.substring(0, rec.indexOf(":")).trim();
                    String value = rec.substring(rec.indexOf(":") + 1).trim();
                    retList.add(new PjtfEntry(key, value));
                }
            } catch(Exception e) {
                continue;
            }
        }
        return retList;
    }    
    
    /**
     * <p>カンマ区切りの各行を文字列配列にしたリストの作成</p>
     * 「KentouKagenInfo,ChoushiKagenInfo,Bottlinginfo」セクションに対してのデータ保持オブジェクト
     *
     */
    private List createCSVList(List valueString) {
        List retList = new ArrayList();
        Iterator it = valueString.iterator();
        while(it.hasNext()) {
            List tempList = new ArrayList();
            // StringTokenizer drops empty fields, so a,,b becomes the two-element row {a, b}.
            // Positions count only non-empty fields, and a line of commas alone gives an empty
            // array.
            StringTokenizer str = new StringTokenizer((String)it.next(),",");
            while(str.hasMoreTokens()) {            
                tempList.add(str.nextToken());
            }
            retList.add((String[])tempList.toArray(new String[0]));
        }
        return retList;
    }
    
    
    /**
     * ColorTableを解析してColorObjectのリストを返す
     * 
     * @param valueString ColorTableセクションの値文字列
     * @return ColorObjectのリスト
     */
    private List createColorTable(List valueString) {
        List pjtfColorlist = new ArrayList();
        Iterator fPjtf = valueString.iterator();
        while(fPjtf.hasNext()) {
            String rec = (String)fPjtf.next();
            if (rec.length() > 0) {
                // A malformed color line throws IllegalArgumentException, which is not caught here
                // and propagates out of the PjtfReader constructor.
                pjtfColorlist.add(new PjtfColorObject(rec));                
            }
        }
        return pjtfColorlist;
    }
    
    /**
     * PageLayoutInformatonを解析してPageLayoutInformationのリスト
     * 
     * @param valueString PageLayoutInformationセクションの値文字列
     * @return PageLayoutInformationのリスト
     */
    private List createPageLayoutInfo(List valueString) {
        List pageLayoutlist = new ArrayList();
        Iterator fPjtf = valueString.iterator();
        
        while (fPjtf.hasNext()) {
            // Every body line becomes one record. A line with fewer than the required comma fields
            // throws IllegalArgumentException out of the constructor.
            pageLayoutlist.add(new PjtfPageLayoutInformation((String)fPjtf.next()));
        }
        return pageLayoutlist;
    }
    
    /**
     * 引数の文字列から終端タグ文字列を取得する．
     * 終端タグが存在しない場合は<code>null</code>を返す．
     * このメソッドは{@link #mTagMap}を元に終端タグの
     * 文字列を探す．
     * 
     * @param tagString [i]終端タグを取得する元となる文字列
     * @return String tagStringに対応した終端タグ．
     */
    private String getEndTag(String tagString) {
        
        // 先頭の%%、**を削除
        String key = removePrefix(tagString);
        if (key == null) {
            return null;
        }
        // マップのKeyそのまま
        if (mTagMap.containsKey(key)) {
            // Returns the mapped end tag, which may be empty. An empty result still marks a
            // section start; only null means the line opens none.
            return (String)mTagMap.get(key);
        }
        // 後ろに文字列がついたKey
        Set keySet = mTagMap.entrySet();
        for (Iterator it = keySet.iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry)it.next();
            String value = (String)entry.getKey();
            // %sを含むKeyのみ
            if (value.indexOf("%s") == -1) {
                continue;
            }            
            // Numbered sections match by prefix, so Bottlinginfo7 returns the literal
            // Bottlinginfo%sEnd, whose %s is never filled in. isEnd handles that form.
            if (key.startsWith(value.substring(0, value.indexOf("%s")))) {
                return (String)entry.getValue(); 
            }
        }
        return null;
    }
    
    /**
     * 終端タグとかぶってないか判断する
     * @param tag 終端タグ
     * @param str 判断対象文字列
     * @return true行終端とみなす場合
     */
    private boolean isEnd(String tag, String str) {
        // フォーマット文字列を変換して判断
        String key = removePrefix(str);
        // Null means end of file, which closes the section.
        if (key == null) {
            return true;
        }
        // 終端タグと一致したら終端
        if (key.equalsIgnoreCase(tag)) {
            return true;
        }
        // 空行なら終端
        if (key.length() == 0) {
            return true;
        }
        // 終端タグが動的な場合特別な処理
        if (tag.indexOf("%s") != -1) {
            // For numbered sections, any line starting with the section prefix ends the body, for
            // example KentouKagenInfo1End. That line is consumed here, not re-read by the main
            // loop.
            String generatedTagBase = tag.substring(0, tag.indexOf("%s"));
            
            //  フォーマット文字列の同一化を確認
            if (key.startsWith(generatedTagBase)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Decides where a section with an empty end tag stops: at end of file, or at any line naming a
     * section. Fixed names are compared case-sensitively and numbered ones by prefix.
     */
    private boolean isEndTag(String tag) {
        // 各セクションのタグと比較
        String key = removePrefix(tag);
        if (key == null) {
            return true;
        }
        if (key.equals(COLOR_TABLE)) {
            return true;
        }
        if (key.equals(PAGE_LAYOUT_INFOMATION)) {
            return true;
        }
        if (key.equals(FILM_INFORMATION)) {
            return true;
        }
        if (key.equals(STRING_OF_INFORMATION)) {
            return true;
        }
        if (key.equals(FOLODER_INFORMATION)) {
            return true;
        }
        if (key.startsWith(KENTOU_KAGEN_INFO)) {
            return true;
        }
        if (key.startsWith(CHOUSHI_KAGEN_INFO)) {
            return true;
        }
        if (key.startsWith(BOTTLING_INFO)) {
            return true;
        }
        return false;
    }
    
    /**
     * Trims, then removes at most one leading %% or **, so "  %%ColorTable" becomes ColorTable.
     * Trimming happens only before the prefix is removed, so "%% ColorTable" keeps its leading
     * space and matches no key.
     */
    private String removePrefix(String key) {
        if (key == null) {
            return null;
        }
        key = key.trim();
        if (key.startsWith("%%")) {
            return key.substring("%%".length());
        } else if (key.startsWith("**")) {
            return key.substring("**".length());
        } else {
            return key;
        }
    }
    
    /**
     * 値をすべて取得する
     * @param br 読み取り対象
     * @param endTag 読み取り終了タグ
     * @return 値のリスト、タグは含まれない．
     */
    private List getValueString(BufferedReader br, String endTag) throws IOException {
        List str = new ArrayList();
        // 終端文字列を調べる．
        if (endTag.length() > 0) {
            String line = null;
            while (true) {
                line = br.readLine();
                // 前後の空白と先頭の%%、**を消す．
                line = removePrefix(line);
                if (isEnd(endTag, line)) {
                    break;
                }
                str.add(line);
            }    
        } else {
            // 次のタグまで読取
            while (true) {
                String line = null;
                // Marks before each read so a line that opens the next section can be pushed back
                // for the main loop. The mark allows 1024 characters of read-ahead, so reset needs
                // that line to fit within it.
                br.mark(1024);
                line = br.readLine();
                line = removePrefix(line);
                // 次のタグか読み取りEOF場合
                if (isEndTag(line)) {
                    // マークに戻す
                    br.reset();
                    // 読み込み終了
                    break;
                }
                // 取り込み
                if (line.length() > 0) {
                    // Blank lines are skipped here rather than ending the section.
                    str.add(line);
                }
            }          
        }
        return str;
    }
    
    /**
     * ColorTableセクションのデータリストを取得する
     * @return ColorTableセクションのデータリスト
     * @see jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfColorObject
     */
    public List getColorObjectList() {
        // Each getter returns the list built in the constructor itself, not a copy, or null if
        // that section was missing.
        return mColorObjectList;
    }
     
    /**
     * PageLayoutInfoセクションのデータリストを取得する
     * @return PageLayoutInfoセクションのデータリスト
     * @see jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfPageLayoutInformation
     */
    public List getPageLayoutInfoList() {
        return mPageLayoutInfoList;
    }

    /**
     * FilmInformationセクションのデータリストを取得する
     * @return FilmInformationセクションのデータリスト
     * @see jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfEntry
     */
    public List getFilmInformation() {
        return mFilmInformation;       
    }
    
    /**
     * StringOfInformationセクションのデータリストを取得する
     * @return StringOfInformationセクションのデータリスト
     * @see jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfEntry
     */
    public List getStringOfInformation() {
        return mStringOfInformation;      
    }
    
    /**
     * FolderInformationセクションのデータリストを取得する
     * @return FolderInformationセクションのデータリスト
     * @see jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfEntry
     */
    public List getFolderInformation() {
        return mFolderInformation;        
    }
    
    /**
     * KentouKagenInfoセクションのデータリストを取得する
     * @return KentouKagenInfoセクションのデータリスト
     */
    public List getKentouKagenInfo() {
        // Each element is one numbered section's List of String[] rows, in file order.
        return mKentouKagenInfo;
    }
    
    /**
     * ChoushiKagenInfoセクションのデータリストを取得する
     * @return ChoushiKagenInfoセクションのデータリスト
     */
    public List getChoushiKagenInfo() {
        return mChoushiKagenInfo;
    }
    
    /**
     * Bottlinginfoセクションのデータリストを取得する
     * @return Bottlinginfoセクションのデータリスト
     */
    public List getBottlinginfo() {
        return mBottlinginfo;
    }    

    
    /**
     * Reads a fixed relative path through DsPjtfCreator rather than through this reader. It calls
     * two getters and discards their results, then exports to a second fixed path; an IOException
     * is only printed.
     */
    public static void main(String[] args) {
        File jtfFile = new File("RmdInput2.pjtf");
        // 出力データファイル
        File queueJsFile = new File("OutputRmdInput.pjtf");
        try {
            DsPjtf dsPjtf = DsPjtfCreator.createDsPjtf(jtfFile);
            dsPjtf.getMFilmInformation();
            dsPjtf.getMPageLayoutInformation().getPageObject(0);
            
            // ファイルに書き出し。
            FileUtil.createFile(queueJsFile);
            dsPjtf.export(queueJsFile);

        } catch (IOException e) {
            e.printStackTrace();
        }      
    }   
}
