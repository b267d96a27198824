/*
 * Holds one imposition layout's settings as strings, filled either from a parsed layout document
 * or piece by piece through setters, and writes them back out as a new layout element. Reading
 * runs read, then spreadValue, then spreadValue1 to 3 as a fixed chain in which each step hands
 * off to the next. Writing runs getLCPSheetForPageProgress, then buildLayout and buildLayout2 to 5
 * in chain, then getFinalShape. Between the two, update recounts sheets, surfaces and pages from a
 * list of sheet references, resolving each sheet through the SheetWorker. mJdfLayout is assigned
 * only in buildLayout, so getFinalShape works on the element created by the latest buildLayout
 * call.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.LayoutInfo;
import jp.co.pelvalix.egleg.ticket.impif.Creep;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPLayoutPart;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;

class LayoutInfoS implements LayoutInfo, Cloneable, ImpConstant {

    /** テンプレート名 */
    private String mName = "----------------";

    /**
     * Only tested for null in getTemplateURL; the URL itself is built from mName.
     */
    private String mImpName = null;


    /** シート数 */
    private String mTotalSheetNum = "0";

    /** 面付後の総ページ数 */
    private String mTotalPageNum = "0";

    /** 面付後の本ページ数 */

    private String mBookPageNum = "0";

    /**
     * Count of printed faces: front plus back surfaces in the map-based constructor, or surfaces
     * times signatures in reportTotalFaceSheet.
     */
    private String mTotalSurfaceNum = "0";

    /** パターンフォーマット */
    private String mPatternFormat = "Normal";

    /** 綴じの方向 */
    private String mBindingDirection = "left";

    /** ページ送り方式 */
    private String mPageDistribution = "Perfect";

    /** 表紙の有無 */
    private String mHasCover = "false";

    /**
     * Holds "true" or "false"; when "true", buildLayout3 writes the two creep values below as a
     * Creep child element.
     */
    private String mCreep = "false";

    private String mInitialCreep = "0";

    private String mTotalCreep = "0";

    /** デフォルト頁サイズ（幅） */
    private String mPageSizeW = null;

    /** デフォルト頁サイズ（高さ） */
    private String mPageSizeH = null;

    /**
     * This and mPageSizeHByAuto are kept apart from mPageSizeW/H and are not written out by
     * buildLayout4.
     */
    private String mPageSizeWByAuto = null;

    private String mPageSizeHByAuto = null;

    /** コメント */
    private String mComment = "";

    /** 面付ＩＤ */
    private String mRRefs = null;

    /** MinSigGroupIndex */
    private String mMinSigGroup = "0";

    /**
     * Resolves a SheetRefInfo to its sheet for update; the map-based constructor leaves it null.
     */
    private SheetWorker mSheetWorker;

    /**
     * Element tree built by buildLayout and completed by getFinalShape.
     */
    private JdfLCPLayout mJdfLayout;

    /**
     * コンストラクタ
     */
    LayoutInfoS(SheetWorker sWorker) {

        mSheetWorker = sWorker;
    }

    /**
     * Loads every value from the layout document, then overwrites the sheet, surface and total
     * page counts with those of the layout stored in sheetMap under the key "Arbitary", while
     * mBookPageNum keeps the document's value. A missing entry under that key gives a
     * NullPointerException.
     */
    LayoutInfoS(Map sheetMap, LCPLayout jdflayout) {

        read(jdflayout);

        Layout arbitraryLayout =
            (Layout)sheetMap.get("Arbitary");

        Sheet[] sheets = arbitraryLayout.getSignature()[0].getSheet();
        mTotalSheetNum = String.valueOf(sheets.length);

        int faceSheetNum = 0;
        // Each sheet adds one face per non-null side; e.g. three sheets, two printed on both sides
        // and one front only, give 5.
        for (int i = 0; i < sheets.length; i++) {
            if (sheets[i].getFrontSurface() != null) {
                faceSheetNum++;
            }
            if (sheets[i].getBackSurface() != null) {
                faceSheetNum++;
            }
        }

        mTotalSurfaceNum = String.valueOf(faceSheetNum);

        mTotalPageNum =
            String.valueOf(arbitraryLayout.getBookPageNum().intValue());
    }

    void read(LCPLayout jdflayout) {

        // The cast requires the JDF-backed implementation; any other LCPLayout throws
        // ClassCastException.
        spreadValue((JdfLCPLayout)jdflayout);
    }

    /**
     * 展開処理
     */
    void spreadValue(JdfLCPLayout jdflayout) {

        setRRefs(jdflayout.getRRefsToSingle());

        setMinSigGroup(String.valueOf(jdflayout.getMinSigGroupIndex()));

        spreadValue1(jdflayout);
    }

    void spreadValue1(JdfLCPLayout jdflayout) {

        setTemplateName(jdflayout.getTemplateName());

        setTotalSheetNum(String.valueOf(jdflayout.getTotalSheetNum()));

        // setPatternFormat forces the distribution scheme to Saddle for Free, but spreadValue2
        // later overwrites it with the document's scheme, so the document value wins.
        setPatternFormat(jdflayout.getPatternFormat());

        // Written straight to the fields because setTotalPageNum only touches the book page count,
        // and only for Free.
        mTotalPageNum = String.valueOf(jdflayout.getTotalPageNum());
        mBookPageNum = String.valueOf(jdflayout.getBookPageNum());

        spreadValue2(jdflayout);
    }

    void spreadValue2(JdfLCPLayout jdflayout) {

        setBindingDirection(jdflayout.getBindingDirection());

        setPageDistributionScheme(jdflayout.getPageDistributionScheme());

        Boolean bool = jdflayout.getHasCover();
        setHasCover(String.valueOf(bool.booleanValue()));

        // The presence of a Creep element alone switches creep on; its absence sets "false" but
        // leaves earlier creep values as they were.
        if (jdflayout.getCreep() != null) {
            setCreep("true");
            Creep creep = jdflayout.getCreep();
            setTotalCreep(String.valueOf(creep.getTotalCreep()));
            setInitialCreep(String.valueOf(creep.getInitialCreep()));
        } else {
            setCreep("false");
        }

        spreadValue3(jdflayout);
    }

    void spreadValue3(JdfLCPLayout jdflayout) {

        double[] pageSize = jdflayout.getDefaultPageSize();
        if (pageSize != null) {
            // Goes through setPageSizeW/H, so a non-numeric size is stored as "0.0"; with no
            // default size the previous values stay.
            setPageSizeW(String.valueOf(pageSize[0]));
            setPageSizeH(String.valueOf(pageSize[1]));
        }

        // A null comment keeps the current one, which starts as "".
        if (null != jdflayout.getComment()) {
            setComment(jdflayout.getComment());
        }
    }

    /**
     * Recounts sheets, surfaces and pages so that the getters and buildLayout reflect the edited
     * sheet list; it uses mSheetWorker, which must be set.
     */
    void update(List sheetRefList) {

    reportTotalFaceSheet(sheetRefList);

    reportTotalPage(sheetRefList);
    }

    /**
     * Each reference stands for getSigNum copies of its sheet; e.g. refs with (2 surfaces, 3
     * signatures) and (1 surface, 1 signature) give 7 surfaces and 4 sheets.
     */
    void reportTotalFaceSheet(List sheetRefList) {

    int total = 0;
    int totalSig = 0;


    SheetRefInfo ref = null;
    JdfLCPSheet sheet = null;

    for (int idx = 0; idx < sheetRefList.size(); idx++) {

        ref = (SheetRefInfo) sheetRefList.get(idx);
        sheet = mSheetWorker.seekingTheSheet(ref);

        total = total + (sheet.getSurfaceNum() * ref.getSigNum().intValue());
        totalSig = totalSig + ref.getSigNum().intValue();
        }

        mTotalSurfaceNum = String.valueOf(total);
        mTotalSheetNum = String.valueOf(totalSig);
    }

    /**
     * UIからの変更を受けたレイアウトの総ページ数を取得する。
     * @param sheetRefList
     *            レイアウトで使用されたシートがセットされたリスト
     */
    void reportTotalPage(List sheetRefList) {

        int pageMax = 0;
        int result = 0;

        SheetRefInfo ref = null;
        JdfLCPSheet sheet = null;

        // Normal format: consecutive fixed sheets sharing a merge number form one group worth the
        // group's highest page order plus one; each automatic sheet adds (max order + 1) times its
        // signature count, except Free1 ones, which add nothing.
        if (mPatternFormat != null
            && mPatternFormat.equalsIgnoreCase("Normal")) {

            int currentMergeNum = 0;
            int nextMergeNum = 0;

            for (int idx = 0; idx < sheetRefList.size(); idx++) {

                ref = (SheetRefInfo) sheetRefList.get(idx);
                sheet = mSheetWorker.seekingTheSheet(ref);
                currentMergeNum = ref.getMergeNum();

                /* 定形のとき */
                if (!ref.isAutomate()) {
                    // Example: fixed refs with merge numbers 1, 1, 2 and max orders 3, 5, 7: the
                    // first keeps pageMax 3, the second closes the group with 5 + 1 = 6, the last
                    // adds 7 + 1, giving 14.
                    if (idx != (sheetRefList.size() - 1)) {

                        // ref now points to the next entry only to read its merge number; the loop
                        // reloads the current entry on its next turn.
                        ref = (SheetRefInfo) sheetRefList.get(idx + 1);
                        nextMergeNum = ref.getMergeNum();

                        if (currentMergeNum == nextMergeNum) {
                            if (sheet.getMaxOrd() > pageMax) {
                                pageMax = sheet.getMaxOrd();
                                continue;
                            }
                        } else {
                            if (sheet.getMaxOrd() > pageMax) {
                                pageMax = sheet.getMaxOrd();
                            }
                            result = result + pageMax + 1;

                            // Reset so the next group's maximum starts from zero.
                            pageMax = 0;
                        }
                    } else {
                        if (sheet.getMaxOrd() > pageMax) {
                            pageMax = sheet.getMaxOrd();
                        }
                        result = result + pageMax + 1;

                        pageMax = 0;
                    }
                } else {

                    /* 自動組のとき */
                    if (!ref.getPatternFormat().equalsIgnoreCase("Free1")) {

                    // e.g. max order 15 with 2 signatures adds 32 pages.
                    int sigNum = ref.getSigNum();
                    result += (sheet.getMaxOrd() + 1) * sigNum;
                    }
                }
            }

            mTotalPageNum = String.valueOf(result);
            mBookPageNum = String.valueOf(result);

        } else if (mPatternFormat != null
            && mPatternFormat.equalsIgnoreCase("Free")) {

            // Free: all sheets share one page range, so the total is the highest order across all
            // sheets plus one; the book page count only grows, e.g. max order 7 gives 8 while a
            // book count of 16 stays 16.
            for (int idx = 0; idx < sheetRefList.size(); idx++) {

                ref = (SheetRefInfo) sheetRefList.get(idx);
                sheet = mSheetWorker.seekingTheSheet(ref);

                if (sheet.getMaxOrd() > pageMax) {
                    pageMax = sheet.getMaxOrd();
                }
            }

            pageMax += 1;

            mTotalPageNum = String.valueOf(pageMax);
            if (Integer.valueOf(mBookPageNum).intValue() < pageMax) {
                mBookPageNum = String.valueOf(pageMax);
            }

        } else {
            // Any other format, a null one included: each sheet adds (max order + 1) times its
            // signature count.
            for (int idx = 0; idx < sheetRefList.size(); idx++) {

                ref = (SheetRefInfo) sheetRefList.get(idx);
                sheet = mSheetWorker.seekingTheSheet(ref);

                int sigNum = ref.getSigNum();

                result += (sheet.getMaxOrd() + 1) * sigNum;
            }

            mTotalPageNum = String.valueOf(result);
            mBookPageNum = String.valueOf(result);
        }
    }

    /**
     * レイアウト定義ファイルを再構築する。
     *
     */
    LCPLayout getLCPSheetForPageProgress(LCPSheet[] sheets, JdfTable jdfTbl) {

        // With no sheets nothing is built and mJdfLayout keeps its earlier value.
        if (sheets == null) {
            return null;
        }

        buildLayout(sheets);

        return getFinalShape(jdfTbl);
    }

    void buildLayout(LCPSheet[] sheets) {

        // Each call starts a fresh document, so an element built by an earlier call is replaced.
        JDFDoc doc = new JDFDoc(0);

        /* LCPLayout要素の作成 */
        KElement layout = doc.CreateElement("scr:LCPLayout");
        mJdfLayout = new JdfLCPLayout(layout);

        // Re-read from the wrapper so the later steps work on the element it holds.
        layout = mJdfLayout.getJdfElement();
        layout.AppendAttribute("Class", "Parameter");
        layout.AppendAttribute("Status", "Available");
        layout.AppendAttribute("scr:TotalSheetNum", getTotalSheetNum());

        buildLayout2(layout, sheets);
    }

    /**
     * レイアウト定義ファイルを作成するサブメソッド。パターンに関する項目を設定する。
     */
    void buildLayout2(KElement layout, LCPSheet[] sheets) {
        // Page counts are written only when the total page text is not the word "null" and a
        // pattern is set; they use the raw fields, not getTotalPageNum, which gives the book count
        // for Free.
        if (!getTotalPageNum().equalsIgnoreCase("null")
        && getPatternFormat() != null) {
        layout.AppendAttribute("scr:BookPageNum", getBookPageNumForSelf());
        layout.AppendAttribute("scr:TotalPageNum", getTotalPageNumForSelf());
        }
        buildLayout3(layout, sheets);
    }

    /**
     * レイアウト定義ファイルを作成するサブメソッド。 ページ送り方式に関する項目を設定する。
     */
    void buildLayout3(KElement layout, LCPSheet[] sheets) {

        // All four pattern attributes are written only when a binding direction is set.
        if (getBindingDirection() != null) {
            layout.AppendAttribute("scr:BindingDirection",
                getBindingDirection());

            layout.AppendAttribute("scr:PatternFormat", getPatternFormat());

            layout.AppendAttribute("scr:PageDistributionScheme",
                getPageDistributionScheme());

            layout.AppendAttribute("scr:HasCover", getHasCover());

            if (!getPageDistributionScheme().equalsIgnoreCase("Perfect")) {
                // HasCover is appended first and then overwritten, so any scheme other than
                // Perfect writes "false".
                layout.SetAttribute("scr:HasCover", "false");
            }
        }


        if (getCreep().equalsIgnoreCase("true")) {
            KElement creep = layout.AppendElement("scr:Creep");

            //ページ送り方式がPerfectの時はクリープの値は０固定
            if (getPageDistributionScheme().equalsIgnoreCase("Perfect")) {
                creep.AppendAttribute("scr:TotalCreep", "0.0");
            } else {
                creep.AppendAttribute("scr:TotalCreep", getTotalCreep());
            }

            // The initial creep is written as stored whatever the scheme.
            creep.AppendAttribute("scr:InitialCreep", getInitialCreep());
        }
        buildLayout4(layout, sheets);
    }

    void buildLayout4(KElement layout, LCPSheet[] sheets) {

        // A width or height that was never set is written as zero.
        String pageSizeW = getPageSizeW();
        String pageSizeH = getPageSizeH();
        if (pageSizeW == null) {
            pageSizeW = "0.0";
        }
        if (pageSizeH == null) {
            pageSizeH = "0.0";
        }

        layout.AppendAttribute("scr:DefaultPageSize", pageSizeW + " " + pageSizeH);

        // A null comment is written as an empty attribute, so Comment is always present.
        if (getComment() != null) {
            layout.AppendAttribute("Comment", getComment());
        } else {
            layout.AppendAttribute("Comment", "");
        }

        // MinSigGroupIndex is left out only when it was set to null.
        if (getMinSigGroup() != null) {
            layout.AppendAttribute("scr:MinSigGroupIndex", getMinSigGroup());
        }

        buildLayout5(sheets);

    }

    /**
     * The sheet IDs, in array order, become the layout's resource references.
     */
    void buildLayout5(LCPSheet[] sheets) {
        List oidList = new ArrayList();
        for (int i = 0; i < sheets.length; i++) {
            oidList.add(sheets[i].getID());
        }
        String[] oids = (String[])oidList.toArray(new String[oidList.size()]);
        mJdfLayout.setRRefs(oids);
    }

    /**
     * Appends a copy of each part element from jdfTbl under the built layout element and returns a
     * new wrapper around it, so buildLayout must have run first.
     */
    JdfLCPLayout getFinalShape(JdfTable jdfTbl) {
        List partList = jdfTbl.getPartList();
        KElement layout = mJdfLayout.getJdfElement();
        for (int i = 0; i < partList.size(); i++) {
            JdfLCPLayoutPart part = (JdfLCPLayoutPart)partList.get(i);
            KElement copyEle = part.getJdfElement();
            layout.CopyElement(copyEle);
        }
        return new JdfLCPLayout(layout);
    }

    SheetWorker getSheetWorker() {

        return mSheetWorker;
    }

    /**
     * LayoutInfoSのコピーを作成して返す
     *
     * @param sWorker SheetWorker
     *
     * @return LayoutInfoS
     */
    Object clone(SheetWorker sWorker) {
        // シャローコピー
        try {
            // Shallow copy: the string fields and mJdfLayout are shared with the original, and
            // only the sheet worker is replaced by sWorker.
            LayoutInfoS copyObj = (LayoutInfoS) super.clone();

            // 以下の変数は独自に処理を行う
            copyObj.mSheetWorker = sWorker;

            // コピーしたオブジェクトを返す
            return copyObj;
        }catch (CloneNotSupportedException e) {
            // CloneNotSupportedExceptionが発生した場合はInternalErrorをthrowする
            throw new InternalError(e.getMessage());
        }
    }

    /**
     * Null until setImpName receives a non-null name; otherwise the path uses the template name,
     * e.g. "A4" gives "./parts/templates/imposition/A4/layout.jdf".
     */
    public String getTemplateURL() {

        if (mImpName != null) {
            return "./parts/templates/imposition/" + getTemplateName()
                + "/layout.jdf";
        } else {
            return null;
        }

    }

    /**
     * For Free the book page count is returned, since reportTotalPage and setTotalPageNum keep the
     * edited count there.
     */
    public String getTotalPageNum() {

        if (mPatternFormat != null
            && mPatternFormat.equalsIgnoreCase("Free")) {

            return mBookPageNum;

        } else {
            return mTotalPageNum;
        }
    }

    /**
     * Ignored for every pattern format except Free, where it updates the book page count.
     */
    public void setTotalPageNum(String totalPageNum) {
        if (mPatternFormat != null
            && mPatternFormat.equalsIgnoreCase("Free")) {
            mBookPageNum = totalPageNum;
        }
    }

    /**
     * Always the computed total, whatever the pattern format.
     */
    public String getTotalPageNumByAuto() {

        return mTotalPageNum;
    }

    String getTotalPageNumForSelf() {


        return mTotalPageNum;
    }

    String getBookPageNumForSelf() {

        return mBookPageNum;
    }

    public String getPageSizeW() {

        return mPageSizeW;
    }

    /**
     * The parse only validates; the original text is stored, e.g. "210.5" stays "210.5" while
     * "abc" becomes "0.0".
     */
    public void setPageSizeW(String pageSizeW) {

        try {
        Double.valueOf(pageSizeW).intValue();
        mPageSizeW = pageSizeW;
        } catch (NumberFormatException e) {
        mPageSizeW = "0.0";
        }
    }

    public String getPageSizeH() {

        return mPageSizeH;
    }

    public void setPageSizeH(String pageSizeH) {

        try {
        Double.valueOf(pageSizeH).intValue();
        mPageSizeH = pageSizeH;
        } catch (NumberFormatException e) {
        mPageSizeH = "0.0";
        }
    }

    public String getPageSizeWByAuto() {

        return mPageSizeWByAuto;
    }

    public String getPageSizeHByAuto() {

        return mPageSizeHByAuto;
    }

    void setPageSizeWByAuto(String pageSizeW) {

        mPageSizeWByAuto = pageSizeW;
    }

    void setPageSizeHByAuto(String pageSizeH) {

        mPageSizeHByAuto = pageSizeH;
    }

    public String getTemplateName() {
        return mName;
    }

    /**
     * A null name is ignored, so the default placeholder or the last name set stays.
     */
    public void setTemplateName(String tName) {
        if (tName == null) {
        return;
        }
        mName = tName;
    }

    public void setImpName(String impName) {
        mImpName = impName;
    }

    public String getRRefs() {
        return mRRefs;
    }

    public void setRRefs(String oid) {
        mRRefs = oid;
    }

    public String getMinSigGroup() {
        return mMinSigGroup;
    }

    public void setMinSigGroup(String minSigGroup) {
        mMinSigGroup = minSigGroup;
    }

    public String getTotalSheetNum() {
        return mTotalSheetNum;
    }

    public void setTotalSheetNum(String sheetNum) {
        mTotalSheetNum = sheetNum;
    }

    public String getTotalSurfaceNum() {

        return String.valueOf(mTotalSurfaceNum);
    }

    public void setTotalSurfaceNum(String totalSurfaceNum) {
        mTotalSurfaceNum = totalSurfaceNum;
    }

    public String getPatternFormat() {
        return mPatternFormat;
    }

    /**
     * Matching is case-insensitive; Free forces Saddle, but a later setPageDistributionScheme call
     * replaces it.
     */
    public void setPatternFormat(String pattern) {
        mPatternFormat = pattern;

        if (mPatternFormat != null
            && mPatternFormat.equalsIgnoreCase("free")) {
            mPageDistribution = "Saddle";
        }
    }

    public String getBindingDirection() {
        return mBindingDirection;
    }

    public void setBindingDirection(String bind) {
        mBindingDirection = bind;
    }

    public String getPageDistributionScheme() {
        return mPageDistribution;
    }

    public void setPageDistributionScheme(String pageDistribution) {
        mPageDistribution = pageDistribution;
    }

    public String getHasCover() {

        return String.valueOf(mHasCover);
    }

    public void setHasCover(String hasCover) {
        mHasCover = hasCover;
    }

    public String getCreep() {

        return String.valueOf(mCreep);
    }

    public void setCreep(String creep) {
        mCreep = creep;
    }

    public String getInitialCreep() {
        return mInitialCreep;
    }

    public void setInitialCreep(String initialCreep) {
        mInitialCreep = initialCreep;
    }

    public String getTotalCreep() {
        return mTotalCreep;
    }

    public void setTotalCreep(String totalCreep) {
        mTotalCreep = totalCreep;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    /**
     * Clears the computed counts; the book page count and all other settings are kept.
     */
    public void setInitNum() {

        mTotalPageNum = "0";
        mTotalSheetNum = "0";
        mTotalSurfaceNum = "0";
    }
}
