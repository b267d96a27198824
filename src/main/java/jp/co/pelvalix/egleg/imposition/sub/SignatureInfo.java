/*
 * Builds the per-sheet item records (ItemInfoS) that describe a layout's folding signatures. The
 * one-argument constructor binds a LayoutInfoS and its SheetWorker. call() then turns the given
 * layout parts into sheet references and checks that each has a matching sheet pattern. It then
 * computes a merge number per reference, updates the layout and fills one item per reference
 * through a fixed chain of helper methods. The map-based constructor builds items straight from
 * the "Arbitary" layout and never sets mLayout or mSheetWorker. The counter fields are shared
 * state reset inside call() and updateItem, so the helpers only give correct numbers in that
 * order.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.ItemInfo;
import jp.co.pelvalix.egleg.imposition.VersionInfo;
import jp.co.pelvalix.egleg.ticket.impif.ImposedPageCell;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.impif.LCPSurface;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.ProofStyle;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPLayoutPart;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheetRef;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSigGroup;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSignature;

/**
 * 折パターン群情報を管理するクラスです。
 */
public class SignatureInfo implements  Cloneable, ImpConstant {
    
    // レイアウト情報クラス
    private LayoutInfoS    mLayout;           
    
    // パターン管理Ｍｐｌクラス 
    private SheetWorker    mSheetWorker;
    
    // ﾚﾎﾞﾙ情報の詳細ＦＬＧ
    private boolean        mTemplateViewFg;
    
    // 以下はﾚﾎﾞﾙ情報クラスに与えるパラメータです
    private List           mItemInfoList;
    
    // 以下は折の通し番号算出のために使用されるフィールドです
    // 折番号カウンタ
    private int            mNoCount;           
    // 折番号配列
    private int[]          mMergeNo;

    // 表ﾚﾌ面折番号算出用カウンタ
    private int            mMerCount;
    // 参照折関係算出用カウンタ
    private int            mRefCount;        
    
    // 一番小さいページインデッククスを記憶する変数
    private int            mLeastPage;
    
    /**
     * 通常は、レイアウト情報を設定するだけで使う。
     * 
     * @param info レイアウト情報クラス
     */
    SignatureInfo(LayoutInfoS info) {
        // The sheet worker is taken from the same layout so that pattern lookups and layout
        // updates refer to one store; clone(LayoutInfoS) repeats this pairing.
        mLayout = info;
        mSheetWorker = mLayout.getSheetWorker();
    }
    
    /**
     * 謄写版JDF用
     * @param map デフォルトアレンジ
     * @param layout jdf
     */
    SignatureInfo(Map map, LCPLayout layout) {
        // The map key is spelled "Arbitary" and only the first signature's sheets are read, giving
        // one item per sheet.
        Layout arbitraryLayout = (Layout) map.get("Arbitary");
        Sheet[] sheet = arbitraryLayout.getSignature()[0].getSheet();
        mItemInfoList = new ArrayList();
        for (int i = 0; i < sheet.length; i++) {
            ItemInfoS item = new ItemInfoS();
            // Sheet and combined indexes are zero-based and stored one-based as text, so index 0
            // becomes "1".
            item.setNumber(String.valueOf(sheet[i].getSheetIndex().intValue() + 1));
            item.setGroupNum(0);
            item.setMergeNo(String.valueOf(sheet[i].getSheetCombinedIndex().intValue() + 1));
            item.setSigNum(new Integer(1));
            item.setSingleMerge(false);
            item.setAutomate(false);
            item.setPatternFormat(sheet[i].getWorkStyle());
            String templateName = arbitraryLayout.getName();
            // Keeps the text after the last "/". With no "/", lastIndexOf gives -1 and the whole
            // name is kept, so "a/b/c" gives "c" and "c" stays "c".
            item.setTemplateName(templateName.substring(templateName.lastIndexOf("/") + 1));

            // An item counts as a plate only when the Front side media part has media type
            // "Plate", compared ignoring case.
            if (sheet[i].getMedia().getChildPartByValue("Side", "Front").getMediaType().equalsIgnoreCase(
                    "Plate")) {
                item.setPlate("true");
                item.setPlateStyle("Normal");
            } else {
                item.setPlate("false");
                item.setPlateStyle(null);
            }

            item.setDevide("false");
            // Every item gets the same modify time, taken from the layout's template version.
            item.setModifyTime(getModifyTime(layout));

            item.setEdited(false);

            item.setSamePageSize(true);

            item.setBasicEditable(false);
            // 下位互換
            item.setPlateEditable("Editable");

            mItemInfoList.add(item);
        }
    }
    
    /**
     * Formats the modified date as year, month, day, hour, minute, second and millisecond with no
     * separators, in the default time zone. Each field is padded by prepending zeros and keeping
     * its last two (or three) characters. For example, month index 2 becomes "03" and 45 ms
     * becomes "045".
     */
    String getModifyTime(LCPLayout layout) {
        VersionInfo in = VersionWorker.makeVersionInfo(layout.getTplVersion()); 
        Calendar calendar = new GregorianCalendar();
        // getModifiedDate returns a Long that is unboxed here, so a version with no modified date
        // (including a null TplVersion) throws NullPointerException.
        calendar.setTime(new Date(in.getModifiedDate().longValue())); 
               
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String mon = "0" + String.valueOf(calendar.get(Calendar.MONTH) + 1);
        year += mon.substring(mon.length() - 2, mon.length());
        String date = "0" + String.valueOf(calendar.get(Calendar.DATE));
        year += date.substring(date.length() - 2, date.length());
        String hour = "0" + String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String time = hour.substring(hour.length() - 2, hour.length());
        String minu = "0" + String.valueOf(calendar.get(Calendar.MINUTE));
        time += minu.substring(minu.length() - 2, minu.length());
        String second = "0" + String.valueOf(calendar.get(Calendar.SECOND));
        time += second.substring(second.length() - 2, second.length());
        String milis = "00" + String.valueOf(calendar.get(Calendar.MILLISECOND));
        time += milis.substring(milis.length() - 3, milis.length());           
        return year + time;    
    }
    
    /**
     * 処理を行い、成功するとｔｒｕｅを返します。
     * 
     * @param signatures JdfLCPSignatureIFクラスリスト
     * @return 成功したらtrue
     */
    boolean call(List signatures) {
        // The parts are converted to a list of SheetRefInfo, one entry per sheet reference, and
        // every later step indexes this list.
        List sheetRef = JdfConverter.changePartToRef(signatures);

        // Returns before any counter, layout or item state changes if some reference has no
        // matching sheet pattern.
        if (!makeSigPattern(sheetRef)) {
            return false;
        }

        // One slot per reference. calcuSigNo writes one slot per LCPSheetRef it visits, so that
        // count must not exceed this size.
        mMergeNo = new int[sheetRef.size()];
        mMerCount = 0;
        mRefCount = 0;
        // Starting at MAX_VALUE makes the first page index seen in Free mode always count as the
        // smallest.
        mLeastPage = Integer.MAX_VALUE;

        // Merge numbers must be filled before updateItem, because numberNews reads mMergeNo by
        // reference index.
        analySigNo(signatures);
        mLayout.update(sheetRef);
        updateItem(sheetRef);  
        return true;
    }
    
    /**
     * 折SheetIndexInfo構成
     * @param sheetRef 折シート群
     * @return 成功したらtrue
     */
    boolean makeSigPattern(List sheetRef) {    	

        // Copies each matched pattern's format into its reference. It stops at the first unmatched
        // reference, leaving earlier ones already updated; an empty list returns true.
        for (int i = 0; i <  sheetRef.size(); i++) {
            SheetRefInfo refInfo = (SheetRefInfo) sheetRef.get(i);        

            SheetInfo sn = mSheetWorker.seekingTheSheet(refInfo);
            if (null == sn) {
                return false;
            }
            
            refInfo.setPatternFormat(sn.getPatternFormat());
            
        }
        
        return true;
    }
    
    /**
     * 折シートレコード群情報を作成する、そしてそれ群をベクターに入れる。
     * 
     * @param sheetRef 折シート群情報
     */
    void updateItem(List sheetRef) {
        // The item list is rebuilt from scratch on every call, and sequence numbers restart at 1.
        mItemInfoList = new ArrayList();
        mNoCount = 1;
        
        for (int i = 0; i <  sheetRef.size(); i++){

            SheetRefInfo refInfo = (SheetRefInfo) sheetRef.get(i);

            // This lookup repeats the one in makeSigPattern, which has already succeeded for every
            // reference when called through call().
            SheetInfo sn = mSheetWorker.seekingTheSheet(refInfo);
            
            ItemInfoS item = new ItemInfoS();
            // numberNews advances mNoCount, and pageNews uses the index i to treat the first
            // reference specially.
            numberNews(refInfo, item, i);
            naPlaNumNews(sn, item);
            devideNews(sn, item);
            pageNews(i, sn, item);
            groupNews(refInfo, item);
            templateNews(sn, item);
            upperCompatibleNews(sn, item);
            accessoryGathering(sn, item);
            mItemInfoList.add(item);
        }
    }
    
    /**
     * 通し番号などの解析を行います
     * 
     * @param signatures JdfLCPSignatureIFクラスの配列
     */
    void analySigNo(List signatures) {    
        
        // Groups are expanded into their signatures in order; other part types are skipped and
        // contribute no merge numbers.
        for (int i = 0; i < signatures.size(); i++) {
            JdfLCPLayoutPart layoutPart = (JdfLCPLayoutPart) signatures.get(i); 

            if (layoutPart instanceof JdfLCPSigGroup) {
                JdfLCPSignature[] signature =
                    (JdfLCPSignature[]) ((JdfLCPSigGroup) layoutPart).getLCPSignature();

                for (int j = 0; j < signature.length; j++) {
                    calcuSigNo(signature[j]);
                }
            } else if (layoutPart instanceof JdfLCPSignature) {
                calcuSigNo((JdfLCPSignature) layoutPart);
            }
        }
    }

    /**
     * 折番号など算出を行います
     * 
     * @param signature 的折シート構成情報クラス
     */
    void calcuSigNo(JdfLCPSignature signature) {
        
        // 計算
        mMerCount++;
        // A missing amount counts as one copy of the signature.
        int amount = 1;
        if (signature.getAmount() != null) {
            amount = signature.getAmount().intValue();
        }
        
        JdfLCPSheetRef[] sheet =
            (JdfLCPSheetRef[]) signature.getLCPSheetRef();

        // Every sheet reference of one signature gets the same merge number, stored in visiting
        // order.
        for (int j = 0; j < sheet.length; j++) {
            @SuppressWarnings("unused")
            int num = 1;
            if (sheet[j].getAmount() != null) {
                num = sheet[j].getAmount().intValue();
            }

            // 表ﾚﾌ面の折番号カウンタ
            mMergeNo[mRefCount] = mMerCount;
            mRefCount++;
        }
        // Skips the numbers taken by the extra copies. For example, a first signature with amount
        // 3 and two refs gives both refs 1 and leaves the counter at 3; the next signature then
        // gets 4.
        mMerCount += amount - 1;
    }
    
    /**
     * 折単位情報のＦＬ（Number）を設定します。
     * 
     * @param refInfo 折参照情報クラス
     * @param sigInfo レコードインフォ
     * @param index 折参照番号
     */
    void numberNews(SheetRefInfo refInfo, ItemInfoS sigInfo, int index) {

        // A reference with SigNum n reserves n sequence numbers. For example, SigNum 3 at count 1
        // gets "1" and the next item starts at 4; SigNum 1 or less advances by one.
        if (refInfo.getSigNum().intValue() > 1) {
            sigInfo.setNumber(String.valueOf(mNoCount));
            mNoCount += refInfo.getSigNum().intValue();
        } else {
            sigInfo.setNumber(String.valueOf(mNoCount));
            mNoCount++;
        }

        // The reference order must match the order analySigNo visited sheet refs, since the merge
        // number is looked up by position.
        sigInfo.setMergeNo(String.valueOf(mMergeNo[index]));
        sigInfo.setGroupNum(refInfo.getGroupNum());
        sigInfo.setSingleMerge(refInfo.isSingleMerge());
        sigInfo.setSigNum(refInfo.getSigNum());
        sigInfo.setAutomate(refInfo.isAutomate());
        sigInfo.setPatternFormat(refInfo.getPatternFormat());

    }
    
    /**
     * 折単位情報のＦＬ（NameとPlat）を設定します。
     * 
     * @param sn 折基本情報クラス
     * @param sigInfo レコードインフォ
     */
    void naPlaNumNews(SheetInfo sn, ItemInfoS sigInfo) {
        
        // Uses the relative folder name from the template URL when there is one, otherwise the
        // sheet's deep signature name.
        if (sn.getTemplateURL() != null) {
            sigInfo.setTemplateName(ImpUtil.getSigImpRelativeAsFolderName(sn.getTemplateURL()));
        } else {
            sigInfo.setTemplateName(sn.getDeepSignatureName());
        }
        
        if (sn.getPlateStyle() != null) {
            sigInfo.setPlate("true");
            String plateStyle = sn.getPlateStyle().getWorkStyle();
            
            // A MultiWeb plate style is reported as Normal.
            if (plateStyle.equalsIgnoreCase("MultiWeb")) {
                plateStyle = "Normal";
            }
            
            sigInfo.setPlateStyle(plateStyle);
        } else {
            sigInfo.setPlate("false");
            sigInfo.setPlateStyle(null);
        }

        int[] iNumber = sn.getNumberUp();

        // The two number-up values are joined with "X", so {2, 4} gives "2X4".
        sigInfo.setArrange(iNumber[0] + "X" + iNumber[1]);

    }
    
    /**
     * 折単位情報のＦＬ（Devide）を設定します。
     * 
     * @param sn 折基本情報クラス
     * @param sigInfo レコードインフォ
     */
    void devideNews(SheetInfo sn, ItemInfoS sigInfo) {
        // Devide becomes "true" only when a nonzero separation line differs from the number-up
        // other than by matching on both axes, or on one axis with zero on the other. With
        // number-up {2, 4}: {2,4}, {0,4}, {2,0} and {0,0} give "false", while {1,2} gives "true".
        // Without a proof style or separation line, Devide is left as it was.
        if (sn.getProofStyle() != null) {
            ProofStyle ps = sn.getProofStyle();
            
            int[] number = sn.getNumberUp();
            int[] devide = null;
            
            if (ps.getSeparationLine() != null) {
                devide = ps.getSeparationLine();
                if ((devide[0] != 0) || (devide[1] != 0)) {
                    if (!(((devide[0] == number[0]) && (devide[1] == number[1]))
                        || ((devide[1] == number[1]) && (devide[0] == 0))
                        || ((devide[0] == number[0]) && (devide[1] == 0)))) {
                        sigInfo.setDevide("true");                        

                    } else {
                        sigInfo.setDevide("false");
                    }
                } else {
                   sigInfo.setDevide("false");
                }
            }
        }        
    }
    
    /**
     * 折単位情報のＦＬ（SameSize）を設定します。
     * 入力サイズの設定などもここで行います。
     * 
     * @param i 番号
     * @param sn  折ﾊﾟﾀｰﾝ情報クラス
     * @param sigInfo レコードインフォ
     */
    void pageNews(int i, SheetInfo sn, ItemInfoS sigInfo) {

        double[] pageSize;
        
        // The sheet's default page size is the reference that every cell's trim size is compared
        // against.
        pageSize = sn.getDefaultPageSize(); 

        LCPSurface surface = sn.getFrontLCPSurface();
        LCPSurface back = sn.getBackLCPSurface();    // 裏面

        sigInfo.setPageSize(pageSize);

        // Starts as true so that setSamePageSize only has to clear it when a cell differs.
        sigInfo.setSamePageSize(true);
        setSamePageSize(surface, back, pageSize, sigInfo);

        // In non-Free layouts, the layout page size comes from the first reference only.
        if ((i == 0) && !mLayout.getPatternFormat().equalsIgnoreCase("Free")) {
            setSize(pageSize);
        }

        // In Free layouts, the auto page size follows the sheet holding the smallest page index
        // across all references, since mLeastPage persists for the whole call(). For example,
        // cells 4 and 2 on the first sheet and cell 0 on the next leave the second sheet's size.
        if (mLayout.getPatternFormat().equalsIgnoreCase("Free")) {

            if (surface != null) {

                ImposedPageCell[] cell = surface.getImposedPageCell();

                for (int j = 0; j < cell.length; j++) {
                    int pagenum = cell[j].getPageIndex();

                    if (pagenum < mLeastPage) {
                        setSizeForFree(pageSize);
                        mLeastPage = pagenum;
                    }
                }
            }

            if (back != null) {

                ImposedPageCell[] cell = back.getImposedPageCell();

                for (int j = 0; j < cell.length; j++) {
                    int pagenum = cell[j].getPageIndex();

                    if (pagenum < mLeastPage) {
                        setSizeForFree(pageSize);
                        mLeastPage = pagenum;
                    }
                }
            }
        }
    }
    
    /**
     * レイアウト情報のサイズを設定します。
     * 
     * @param pageSize ページサイズ
     */
    private void setSize(double[] pageSize) {
        // String.valueOf of a double gives text such as "210.0", which is what the layout
        // receives.
        String width = String.valueOf(pageSize[0]);
        String height = String.valueOf(pageSize[1]);

        if (mLayout.getPageSizeW() != width) {
            mLayout.setPageSizeW(width);
        }

        if (mLayout.getPageSizeH() != height) {
            mLayout.setPageSizeH(height);
        }
    }
    
    /**
     * レイアウト情報のサイズを設定します。
     * 
     * @param pageSize ページサイズ
     */
    private void setSizeForFree(double[] pageSize) {
        String width = String.valueOf(pageSize[0]);
        String height = String.valueOf(pageSize[1]);

        if (mLayout.getPageSizeWByAuto() != width) {
            mLayout.setPageSizeWByAuto(width);
        }

        if (mLayout.getPageSizeHByAuto() != height) {
            mLayout.setPageSizeHByAuto(height);
        }

        // When the detail flag is set through setTemplateView, the main layout size follows the
        // auto size too.
        if (mTemplateViewFg) {
            setSize(pageSize);
        }
    }
    
    /**
     * 折単位情報のＦＬ（SameSize）を設定します。
     * 
     * @param surface 表面窓枠制御情報クラス
     * @param back LCPSurface
     * @param pageSize ページサイズ
     * @param sigInfo レコードインフォ
     */
    private void setSamePageSize(LCPSurface surface, LCPSurface back, double[] pageSize,
            ItemInfoS sigInfo) {

        // Trim sizes are compared with exact double equality. The break ends only that surface's
        // loop, and the back side can still only clear the flag.
        if (surface != null) {

            ImposedPageCell[] cell = surface.getImposedPageCell();

            for (int j = 0; j < cell.length; j++) {
                double[] size = cell[j].getTrimSize();
                double[] iSize = { size[0], size[1] };

                if ((pageSize[0] != iSize[0]) || (pageSize[1] != iSize[1])) {
                    sigInfo.setSamePageSize(false);
                    break;
                }
            }
        }

        if (back != null) {

            ImposedPageCell[] cell = back.getImposedPageCell();

            for (int j = 0; j < cell.length; j++) {
                double[] size = cell[j].getTrimSize();
                double[] iSize = { size[0], size[1] };

                if ((pageSize[0] != iSize[0]) || (pageSize[1] != iSize[1])) {
                    sigInfo.setSamePageSize(false);
                    break;
                }
            }
        }
    }
    
    /**
     * 折単位情報のＦＬ（GroupPS）を設定します。
     * 
     * @param refInfo 折参照情報クラス
     * @param sigInfo レコードインフォ
     * @exception NumberFormatException 数値に変換できない場合
     */
    void groupNews(SheetRefInfo refInfo, ItemInfoS sigInfo) throws NumberFormatException {
        
        String pageSheme;

        pageSheme = refInfo.getPageScheme();

        sigInfo.setPageSheme(pageSheme);

        sigInfo.setCreep(refInfo.getCreep());

        // Initial and total are parsed only when present, non-empty and not the text "null";
        // otherwise they are left unset. Other non-numeric text throws NumberFormatException,
        // which propagates out of updateItem.
        if ((refInfo.getInitial() != null) && !refInfo.getInitial().equals("")
                && !refInfo.getInitial().equalsIgnoreCase("null")) {
            sigInfo.setInitail((Double.valueOf(refInfo.getInitial())).doubleValue());
        }

        if ((refInfo.getTotal() != null) && !refInfo.getTotal().equals("")
                && !refInfo.getTotal().equalsIgnoreCase("null")) {
            sigInfo.setTotal((Double.valueOf(refInfo.getTotal())).doubleValue());
        }
    }
    
    /**
     * 折単位情報のＦＬ（Modify）を設定します。
     * 
     * @param sn 折基本情報クラス
     * @param sigInfo レコードインフォ
     * @exception NumberFormatException 数値に変換できない場合
     */
    void templateNews(SheetInfo sn, ItemInfoS sigInfo) throws NumberFormatException {
        
        if (sn.getTemplateID() != null) {
            // The template ID is split at its first "-": the part before is the modify time and
            // the part after is an integer version, so "T-3" gives time "T" and version 3. An ID
            // without "-" ends in an exception.
            String modify = sn.getTemplateID();
            int versionNo = Integer.valueOf(modify.substring(modify.indexOf("-") + 1)).intValue();
            sigInfo.setModifyTime(modify.substring(0, modify.indexOf("-")));

            // An item counts as edited when its version is not 1 or the sheet is marked changed.
            if (versionNo != 1 || sn.isChange()) {
                sigInfo.setEdited(true);
            } else {
                sigInfo.setEdited(false);
            }
        }
    }
    
    /**
     * 折単位情報のＦＬ（Editing）を設定します。
     * 
     * @param sn 折基本情報クラス
     * @param sigInfo レコードインフォ
     */
    void upperCompatibleNews(SheetInfo sn, ItemInfoS sigInfo) {


        // A missing basic editable value counts as editable.
        if(sn.getEditable() == null) {
            sigInfo.setBasicEditable(true);
        } else {
            sigInfo.setBasicEditable(sn.getEditable());
        }
        
        // 版面
        if (null == sn.getPlateStyle()) {
            // Plate editing is "NotEditable" only when the plate style explicitly says false; a
            // missing style or value gives "Editable".
            sigInfo.setPlateEditable("Editable");
            } else if (sn.getPlateStyle().getEditable() == null) 
            {
                sigInfo.setPlateEditable("Editable");
            }
            else if (sn.getPlateStyle().getEditable())
            {
                sigInfo.setPlateEditable("Editable");
            } 
            else 
            {
                sigInfo.setPlateEditable("NotEditable");
            }
                
             // 流用
            if (null == sn.getPlateStyle()) {
                // The compatible flag takes the plate style's NotCompatible value as it is, and
                // false when either is absent.
                sigInfo.setCompatible(false);
            } else if (sn.getPlateStyle().getNotCompatible() == null) 
            {
                sigInfo.setCompatible(false);
            }
            else 
            {
                sigInfo.setCompatible(sn.getPlateStyle().getNotCompatible().booleanValue());
            }                
        
    }
    
    /**
     * 付属物収集タイプと収集ＦＬを設定します。
     * 
     * @param sn 折基本情報クラス
     * @param sigInfo レコードインフォ
     */
    void accessoryGathering(SheetInfo sn, ItemInfoS sigInfo) {
        
        // The gathering code is chosen ignoring case: null or None gives 1, Unordered gives 2,
        // Ordered gives 3, and any other text gives 0.
        String type2 = sn.getAccessoryGathering();

        if ((type2 != null) && !type2.equalsIgnoreCase("None")) {
            if (type2.equalsIgnoreCase("Unordered")) {
                sigInfo.setAccessoryGathering(2);
            } else if (type2.equalsIgnoreCase("Ordered")) {
                sigInfo.setAccessoryGathering(3);
            } else {
                sigInfo.setAccessoryGathering(0);
            }
        } else {
            sigInfo.setAccessoryGathering(1);
        }
    }
    
    /**
     * 詳細ＦＬを設定します。
     * 
     * @param fg 詳細ＦＬ
     */
    void setTemplateView(boolean fg) {
        // Must be set before call() to affect how setSizeForFree updates the main layout size.
        mTemplateViewFg = fg;
    }
    
    /**
     * ベクターを出力します。
     * 
     * @return ベクター
     */
    public List getItemInfoList() {
        // Returns the internal list itself; it is null when the one-argument constructor is used
        // and call() has not yet succeeded.
        return mItemInfoList;
    }
    
    /**
     * ベクターを出力します。
     * 
     * @param index ベクター序号
     * @return ベクター
     */
    public ItemInfo getItemInfo(int index) {
        // Elements are ItemInfoS instances and are returned through the ItemInfo type.
        return (ItemInfo) mItemInfoList.get(index);
    }
    
    /**
     * コピーします。
     * 
     * @param layout レイアウト情報
     * @return コピー
     */
    public Object clone(LayoutInfoS layout) {
        // Object.clone makes a shallow copy, so the item list and merge number array are shared
        // with the original; only the layout and sheet worker are rebound.
        try {
            SignatureInfo aSigInfo = (SignatureInfo) super.clone();
            aSigInfo.mLayout = layout;
            aSigInfo.mSheetWorker = layout.getSheetWorker();

            return aSigInfo;

        } catch (CloneNotSupportedException e) {

            // Since this class implements Cloneable, Object.clone does not throw here; the catch
            // only converts the checked exception.
            throw new InternalError(e.getMessage());

        }
    }
    
    /**
     * 折基本情報クラスを出力します。
     * 
     * @return 折基本情報クラス
     */
    SheetWorker getSheetWorker() {
        return mSheetWorker;
    }
    
    /**
     * レイアウト情報クラスを出力します。
     * 
     * @return レイアウト情報クラス
     */
    LayoutInfoS getLayoutInfo() {
        return mLayout;
    }
        
}
