/*
 * Keeps an in-memory list of SheetInfo wrappers, one per scr:LCPSheet element in a JDF resource
 * pool, and answers lookups, duplicate checks and new-ID requests against that list. The JDFRoot
 * and JDFNode constructors fill the list through initialize, while the no-argument constructor
 * leaves it empty. Matching by ID uses case-insensitive string comparison throughout. clone
 * rebuilds every entry from a deep copy of its DOM element so the copy and the original do not
 * share sheet elements, and getSheetList exposes the live list itself rather than a copy.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.w3c.dom.Node;

public class SheetWorker implements Cloneable, ImpConstant {

    /**
     * Sheetリスト.
     */
    private List mSheetList = null;

    /**
     * 一意ID化カウンタ.
     */
    private int mUniqueCounter = 1;

    /**
     * コンストラクタ.
     */
    SheetWorker() {

        mSheetList = new ArrayList();
    }

    /**
     * コンストラクタ.
     *
     * @param  jdfRoot jdfRoot
     */
    SheetWorker(JDFRoot jdfRoot) {

        // The list must exist before initialize runs, because initialize adds to it and returns
        // early, leaving it empty, when the pool has no sheets.
        mSheetList = new ArrayList();

        initialize(jdfRoot.GetResourcePool());
    }

    /**
     * コンストラクタ.
     *
     * @param  jdfNode jdfNode
     */
    SheetWorker(JDFNode jdfNode) {

        mSheetList = new ArrayList();

        initialize(jdfNode.GetResourcePool());
    }

    /**
     * 初期化処理.
     *
     * @param resourcePool resourcePool
     */
    private void initialize(JDFResourcePool resourcePool) {

        // LCPSheet
        List list = resourcePool.GetChildElementVector("scr:LCPSheet");
        if (list.size() == 0) {
            LoggerHolder.getLogger().debug(
                new LogMessage(
                    "JDF hasn't sheet...",
                    "initialize(JDFResourcePool)",
                    "SheetWorker"));

            return;
        }

        // One SheetInfo is created for each element, in the order the pool returns them, so list
        // order follows document order.
        for (int i = 0; i < list.size(); i++) {
            SheetInfo sheetInfo =
                new SheetInfo((KElement) list.get(i));

            mSheetList.add(sheetInfo);
        }
    }

    /**
     * Sheet情報の検索.
     *
     * @param refInfo SheetRefInfo
     *
     * @return SheetInfo
     */
    public SheetInfo seekingTheSheet(SheetRefInfo refInfo) {

        // Returns null both when the list is empty and when no ID matches, so callers cannot tell
        // the two cases apart except by the debug log.
        if (mSheetList.size() == 0) {
            LoggerHolder.getLogger().debug(
                new LogMessage(
                    "Sheet is nothing...",
                    "seekingTheSheet(SheetRefInfo)",
                    "SheetWorker"));

            return null;
        }

        String rRef = refInfo.getRRef();
        for (int i = 0; i < mSheetList.size(); i++) {
            SheetInfo sheetInfo = (SheetInfo) mSheetList.get(i);
            // IDs compare case-insensitively, so an rRef of "sheet-1" finds a sheet with ID
            // "SHEET-1"; the first match in list order wins.
            if (sheetInfo.getID().equalsIgnoreCase(rRef)) {
                return sheetInfo;
            }
        }

        LoggerHolder.getLogger().debug(
            new LogMessage(
                "Sheet is missing...",
                "seekingTheSheet(SheetRefInfo)",
                "SheetWorker"));

        return null;
    }

    /**
     * 指定したIDのSheetをリストから削除する.
     *
     * @param id id
     */
    void deleteTheSheet(String id) {

        // Only the first sheet whose ID matches, ignoring case, is removed; an unknown ID leaves
        // the list unchanged.
        for (int i = 0; i < mSheetList.size(); i++) {

            SheetInfo sheetInfo = (SheetInfo) mSheetList.get(i);

            if (sheetInfo.getID().equalsIgnoreCase(id)) {
                mSheetList.remove(i);

                break;
            }
        }
    }

    /**
     * 指定したSheetと同じ情報が存在するか否か.
     *
     * @param sheetInfo SheetInfo
     * @return 存在すればtrue
     */
    boolean isExsist(SheetInfo sheetInfo) {

        // Delegates to checkSheet, so sheets flagged by isChange never count as existing.
        SheetInfo check = checkSheet(sheetInfo);
        if (check != null) {
            return true;
        }

        return false;
    }

    /**
     * 同じSheetのIDを返す.
     *
     * @param sheetInfo SheetInfo
     * @return 同じSheetのID
     */
    String getSameID(SheetInfo sheetInfo) {

        SheetInfo check = checkSheet(sheetInfo);
        if (check != null) {
            return check.getID();
        }

        return null;
    }

    /**
     * リスト内で重複しないSheetのIDを取得する.
     *
     * @return ユニークなID
     */
    String getUniqueID() {

        // Candidate IDs take the form "SHEET-n". On a clash the method recurses with the next
        // counter value, and the outer loop goes on checking the returned ID against the remaining
        // entries. For example, with a list of SHEET-1 and SHEET-2, SHEET-1 clashes, the recursive
        // call tries SHEET-2 and then SHEET-3, and SHEET-3 is returned.
        String newID = "SHEET-" + String.valueOf(mUniqueCounter);
        mUniqueCounter++;

        String nextCheckID = newID;
        for (int i = 0; i < mSheetList.size(); i++) {

            if (nextCheckID.equalsIgnoreCase(
                ((JdfLCPSheet) mSheetList.get(i)).getID())) {

                nextCheckID = getUniqueID();
            }
        }

        // Resetting the counter after every call means each call starts again from SHEET-1, so two
        // calls made without adding a sheet in between return the same ID.
        mUniqueCounter = 1;

        return nextCheckID;
    }

    /**
     * シート情報の重複チェック　SheetRefNode.
     *
     * @param sheet チェックしたいSheet情報
     * @return 同じ情報を持つ既存のSheet情報、なければnull
     *
     */
    private SheetInfo checkSheet(SheetInfo sheet) {

        String existingKey = null; //1:既にあるSheet情報
        String checkedKey = null; //2:チェックしたいSheet情報

        // The comparison key depends on which side has a template URL. If both have one, the key
        // is template ID plus URL. If only the existing sheet has one, its URL is turned into a
        // folder name via ImpUtil and compared with the candidate's deep signature name. Otherwise
        // both sides use template ID plus deep signature name.
        for (int i = 0; i < mSheetList.size(); i++) {
            SheetInfo sheetInfo = (SheetInfo) mSheetList.get(i);

            if ((sheetInfo.getTemplateURL() != null)
                && (sheet.getTemplateURL() != null)) {
                existingKey = sheetInfo.getTemplateID()
                    + sheetInfo.getTemplateURL();

                checkedKey = sheet.getTemplateID()
                    + sheet.getTemplateURL();
            } else if (sheetInfo.getTemplateURL() != null) {
                String imp1TemplateUrl = sheetInfo.getTemplateURL();
                String imp1DeepSignatureName = ImpUtil.getSigImpRelativeAsFolderName(imp1TemplateUrl);
                existingKey = sheetInfo.getTemplateID()
                            + imp1DeepSignatureName;
                checkedKey = sheet.getTemplateID()
                            + sheet.getDeepSignatureName();
            } else {
                existingKey = sheetInfo.getTemplateID()
                            + sheetInfo.getDeepSignatureName();
                checkedKey = sheet.getTemplateID()
                            + sheet.getDeepSignatureName();
            }

            // A matching entry whose isChange is true is skipped, so a changed sheet never counts
            // as a duplicate.
            if (existingKey.equalsIgnoreCase(checkedKey) && !sheetInfo.isChange()) {
                return sheetInfo;
            }
        }

        return null;
    }

    /**
     * シートの重複チェック.
     * 
     * @param sheet チェックしたいSheet
     * @return false 重複してない true 重複している
     */
    boolean checkLockSheet(SheetInfo sheet) {
        String existingKey = null; //1:既にあるSheet情報
        String checkedKey = null; //2:チェックしたいSheet情報

        // Uses the same three-way key choice as checkSheet but without the template ID and without
        // the isChange filter, so the check is looser and covers changed sheets as well.
        for (int i = 0; i < mSheetList.size(); i++) {
            SheetInfo sheetInfo = (SheetInfo) mSheetList.get(i);

            if ((sheetInfo.getTemplateURL() != null)
                && (sheet.getTemplateURL() != null)) {
                existingKey = sheetInfo.getTemplateURL();
                checkedKey = sheet.getTemplateURL();
            } else if (sheetInfo.getTemplateURL() != null) {
                existingKey = ImpUtil.getSigImpRelativeAsFolderName(sheetInfo.getTemplateURL());
                checkedKey = sheet.getDeepSignatureName();
            } else {
                existingKey = sheetInfo.getDeepSignatureName();
                checkedKey = sheet.getDeepSignatureName();
            }

            if (existingKey.equalsIgnoreCase(checkedKey)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sheet情報を取得する.
     *
     * @param  jdfRoot jdfRoot
     *
     * @return SheetInfo
     */
    SheetInfo getSheetInfo(JDFRoot jdfRoot) {

        JDFResourcePool jdfResourcePool = jdfRoot.GetResourcePool();

        // The result is built only from the pool's LCPSheet element that GetElement returns;
        // mSheetList is neither read nor changed here.
        if (!jdfResourcePool.HasChildElement("scr:LCPSheet")) {
            return null;
        }

        KElement jdfElement =
            jdfResourcePool.GetElement("scr:LCPSheet");

        return new SheetInfo(jdfElement);
    }

    /**
     * {@inheritDoc}
     */
    public Object clone() {

        try {

            // super.clone copies mUniqueCounter, but the list reference it copies is replaced at
            // once so the two workers never share a list.
            SheetWorker workerClone = (SheetWorker) super.clone();

            workerClone.mSheetList = new ArrayList();

            for (int i = 0; i < mSheetList.size(); i++) {
                SheetInfo sheetInfo = (SheetInfo) mSheetList.get(i);

                String tURL = sheetInfo.getURL();
                String tDeepSigName = sheetInfo.getDeepSignatureName();
                boolean tChengFg = sheetInfo.isChange();

                // A deep DOM copy keeps later edits to the clone's elements from reaching the
                // original document.
                Node node =
                    sheetInfo.getJdfElement().cloneNode(true);

                KElement element = new KElement(node);
                SheetInfo sheet = new SheetInfo(element);
                sheet.setChangeFg(tChengFg);
                // Fields that are not carried by the element are copied separately: URL and deep
                // signature name only when a URL is set, and plate URL and folder only when a
                // plate URL is set. The change flag is always copied.
                if (null != tURL) {
                    sheet.setURL(tURL);
                    sheet.setDeepSignatureName(tDeepSigName);
                }
                if (null != sheetInfo.getPlateUrl()) {
                    sheet.setPlateUrl(sheetInfo.getPlateUrl());
                    sheet.setPlateFolder(sheetInfo.getPlateFolder());
                }

                workerClone.mSheetList.add(sheet);
            }

            return workerClone;

        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }

    /**
     * ResourcePool内の全Sheetリストを取得する.
     *
     * @return sheetList
     */
    List getSheetList() {

        // Returns the internal list, so callers that add or remove entries change this worker's
        // state directly.
        return this.mSheetList;
    }
}
