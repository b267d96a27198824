/*
 * Static helpers that assign, look up and clean up plate folders for the sheets of a JDF
 * imposition table. A sheet's plate folder is read from its accessory file URLs of the form
 * ./../plate/NNN/..., where NNN is a three-character folder number. getMyFolderNumber,
 * getUsedFolderNumList and isUsedFolderByOther all parse that layout, and writeAccessoryUrl
 * produces it. execAddPlate ties them together: it picks a free or reusable folder number, loads
 * plate surfaces from a plate JDF through getPlateStyle, rewrites their URLs to that folder, fits
 * them to the sheet's surface count and stores them on the sheet. getPlateInfoList and
 * getDelPlateList turn the table's sheets into per-sheet plate info and lists of folders to
 * delete, and the remaining methods check and clone sheet references that share an ID.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.Accessory;
import jp.co.pelvalix.egleg.ticket.impif.FileSpec;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.impif.NormalAccessory;
import jp.co.pelvalix.egleg.ticket.impif.PlateDetails;
import jp.co.pelvalix.egleg.ticket.impif.PlateStyle;
import jp.co.pelvalix.egleg.ticket.impif.PlateSurface;
import jp.co.pelvalix.egleg.ticket.impif.SCRRegisterMark;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfPlateStyle;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfSCRRegisterMark;

import org.w3c.dom.Node;

/**
 * 本クラスは、刷版に関するユーティリティのクラスである。
 */
public class PlateWorks {

    /**
     * 刷版の追加・変更処理を行う。
     * 渡されたSheetInfoのリストをもとに、セットすべき刷版フォルダ番号を決定する。
     * 刷版のURLを、刷版フォルダ番号を使用して手直しし、セットする。
     * 削除対象の刷版フォルダ番号のListを返す。
     * @param newPlateFolderList 処理対象のSheetInfoのList
     * @param sheetInfo 刷版処理対象のSheetInfo
     * @param plateUrl 新規にセットされる刷版のURL
     * @param plateDeleteList 削除対象の刷版フォルダ番号のList
     * @return 刷版のフォルダ番号（String型）のList
     */
    public static List execAddPlate(List newPlateFolderList, SheetInfo sheetInfo, String plateUrl, List plateDeleteList) {

        sheetInfo.setCollationChecked(new Boolean(true));

        //重複していないフォルダ番号を新規追加されるフォルダ番号に決定しておく。
        String newPlateFolderNum = getUniqueFolderNum(newPlateFolderList);
        // A sheet without a plate style gets a new one with WorkStyle "Normal". It is read back
        // from sheetInfo after being set, so the editable flag and surfaces below go onto the
        // style the sheet returns.
        PlateStyle plateStyle = sheetInfo.getPlateStyle();
        if (plateStyle == null) {
            plateStyle = JdfPlateStyle.create();
            plateStyle.setWorkStyle("Normal");
            sheetInfo.setPlateStyle(plateStyle);
            plateStyle = sheetInfo.getPlateStyle();
        }

        // Reuse rule: if the sheet already points at folder N and fewer than two sheets in
        // newPlateFolderList use N, then N is queued in plateDeleteList and kept instead of the
        // fresh number. For example, a sheet alone on "002" keeps "002", and "002" goes on the
        // delete list. A folder shared with another sheet is left alone, and the number from
        // getUniqueFolderNum is used.
        String originalFolderNum = getMyFolderNumber(sheetInfo);
        if (originalFolderNum != null && !isUsedFolderByOther(newPlateFolderList, originalFolderNum)) {
            plateDeleteList.add(originalFolderNum);
            newPlateFolderNum = originalFolderNum;
        }

        // This dereferences getPlateStyle's result, so plateUrl must resolve to a JDF whose
        // resource pool holds an LCPSheet with a plate style. URLs are rewritten before trimming,
        // so a side that is dropped below has also been rewritten.
        PlateSurface[] plateSurfaceArray = getPlateSurface(plateUrl); //新しく適応する刷版
        writeAccessoryUrl(plateSurfaceArray, newPlateFolderNum);

        // A two-sided plate on a one-sided sheet keeps only the side that is not "Back". If
        // neither side is "Back", both sides stay.
        if (plateSurfaceArray.length == 2 && sheetInfo.getSurfaceNum() == 1) {
            PlateSurface[] plateSurfaceTmp = new PlateSurface[1];
            if (plateSurfaceArray[0].getSide().equalsIgnoreCase("Back")) {
                plateSurfaceTmp[0] = plateSurfaceArray[1];
                plateSurfaceArray = plateSurfaceTmp;
            } else if (plateSurfaceArray[1].getSide().equalsIgnoreCase("Back")) {
                plateSurfaceTmp[0] = plateSurfaceArray[0];
                plateSurfaceArray = plateSurfaceTmp;
            }
        }
        // 刷版固定属性をそのまま移す
        plateStyle.setEditable(getPlateStyle(plateUrl).getEditable());

        // Order matters here, because setName at the end walks the surfaces just stored and writes
        // the plate name into each PlateDetails.
        plateStyle.setPlateSurface(plateSurfaceArray);
        sheetInfo.setPlateFolder(newPlateFolderNum);
        setName(sheetInfo, plateUrl);

        // The same list object the caller passed is returned, possibly with the sheet's old folder
        // number appended.
        return plateDeleteList;
    }

    /**
     * テーブル内の各SheetInfoから刷版情報(PlateInfo)のListを作成する。
     * @param jdfTable
     * @return List
     */
    public static List getPlateInfoList(JdfTable jdfTable) {
        List plateTableList = new ArrayList();

        List sheetInfoList = jdfTable.getSheetList();
        List plateId = jdfTable.getPlateLockList();

        // 刷版を使用しないテーブルに対応するための処理.
        if (sheetInfoList.size() == 0 && plateId.size() != 0) {
            // A table with lock entries but no sheets yields a single PlateInfo that carries only
            // the lock list. When both lists are empty, the loop below never runs and an empty
            // list is returned.
            PlateInfo plateInfo = new PlateInfo();
            plateInfo.setPlateLockList(plateId);
            plateTableList.add(plateInfo);
            return plateTableList;
        }

        // One PlateInfo is made per sheet, in sheet order, so index i of the result matches index
        // i of getSheetList(). Every entry shares the same delete-list and lock-list objects from
        // jdfTable.
        for (int i = 0; i < sheetInfoList.size(); i++) {
            PlateInfo plateInfo = new PlateInfo();
            SheetInfo sheetInfo = (SheetInfo) sheetInfoList.get(i);

            // This whole-table scan is repeated for each sheet and gives the same answer each
            // time. If no sheet has an accessory URL carrying a folder number, every entry is
            // marked to delete all plates.
            if (getUsedFolderNumList(sheetInfoList).size() == 0) {
                plateInfo.setPlateDelAll(true);
            }
            plateInfo.setPlateDelList(jdfTable.getPlateDeleteList());
            plateInfo.setPlateLockList(plateId);

            String sheetInfoPlateUrl = sheetInfo.getPlateUrl();
            // setPlateUrl stores false in this flag when the plate JDF does have accessories. So
            // URL and folder are passed on for those sheets and for sheets whose flag was never
            // set, while other sheets get an entry without URL or folder.
            if (sheetInfoPlateUrl != null && !sheetInfo.hasAccessory()) {
                plateInfo.setPlateUrl(sheetInfoPlateUrl);
                plateInfo.setPlateFolder(sheetInfo.getPlateFolder());
                plateTableList.add(plateInfo);
            }
            else {
                plateTableList.add(plateInfo);
            }
        }
        return plateTableList;
    }

    /**
     * SheetInfoの刷版フォルダ番号が他のシートで使用されていなければ、削除対象のListに加える。
     * @param newPlateFolderList 削除対象の刷版フォルダ番号のList
     * @param sheetInfoList SheetInfoのList
     * @param sheetInfo 対象のSheetInfo
     * @return 削除対象の刷版フォルダ番号のList
     */
    public static List getDelPlateList(List newPlateFolderList, List sheetInfoList, SheetInfo sheetInfo) {

        // This uses the same sharing test as execAddPlate: the sheet's folder is appended only
        // when fewer than two sheets in sheetInfoList use it. The passed list is modified and
        // returned.
        String originalFolderNum = getMyFolderNumber(sheetInfo);
        if (originalFolderNum != null && !isUsedFolderByOther(sheetInfoList, originalFolderNum)) {
            newPlateFolderList.add(originalFolderNum);
        }
        return newPlateFolderList;
    }

    /**
     * 選択範囲内に、指定IDのシートを参照するものが2つ以上あるか調べる。
     */
    public static boolean hasSameSigInside(int[] selected, List sheetRefList, String currentSig, SheetWorker sheetWorker) {
        // Counts selected references whose resolved sheet ID equals currentSig, ignoring case, and
        // returns true as soon as the count reaches two. For example, selected {0,2,5} with
        // matches at 0 and 5 returns true at 5. Each selected value must be a valid index into
        // sheetRefList.
        int hitCounter = 0;
        for (int i = 0; i < selected.length; i++) {
            if (sheetWorker.seekingTheSheet((SheetRefInfo) sheetRefList.get(selected[i])).getID().equalsIgnoreCase(currentSig)) {
                hitCounter++;
            }
            if (hitCounter > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 選択範囲外に、指定IDのシートを参照するものがあるか調べる。
     */
    public static boolean hasSameSigOutside(int[] selected, List sheetRefList, String currentSig, SheetWorker sheetWorker) {
        // Every index of sheetRefList is visited and those in selected are skipped. isInsideSelect
        // is a linear scan, so cost grows with list size times selection size.
        for (int j = 0; j < sheetRefList.size(); j++) {
            if (!isInsideSelect(selected, j)) {
                if (sheetWorker.seekingTheSheet((SheetRefInfo) sheetRefList.get(j)).getID().equalsIgnoreCase(currentSig)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 指定のインデックスが選択範囲に含まれるか調べる。
     */
    public static boolean isInsideSelect(int[] selected, int j) {
        // Duplicate entries in selected make no difference, and an empty array yields false.
        for (int k = 0; k < selected.length; k++) {
            if (selected[k] == j) {
                return true;
            }
        }
        return false;
    }

    /**
     * SheetInfoを新しいIDで複製し、SheetRefInfoの参照先を新しいIDに付け替える。
     */
    public static SheetInfo cloneSheetInfo(SheetInfo sheetInfo, SheetRefInfo sheetRefInfo, SheetWorker sheetWorker) {

        // The URL and deep signature name live in SheetInfo fields, not in the JDF element, so
        // they are read here and copied onto the clone. Plate URL, plate folder and accessory flag
        // are not copied and start at their defaults.
        String url = sheetInfo.getURL();
        String signatureName = sheetInfo.getDeepSignatureName();
        // The reference is pointed at the new ID before the clone is built. The original SheetInfo
        // keeps its old ID.
        String newId = sheetWorker.getUniqueID();
        sheetRefInfo.setRRef(newId);

        // The element's node is deep-copied, so edits to the clone's plate style leave the
        // original sheet's element untouched.
        Node copy = sheetInfo.getJdfElement().cloneNode(true);
        KElement element = new KElement(copy);
        SheetInfo newSheetInfo = new SheetInfo(element);
        newSheetInfo.setChangeFg(true);
        newSheetInfo.setID(newId);

        // URL and signature name are copied only when the source had a URL.
        if (url != null) {
            newSheetInfo.setURL(url);
            newSheetInfo.setDeepSignatureName(signatureName);
        }

        return newSheetInfo;
    }

    /**
     * SheetInfoのListで使用されていない最小の刷版フォルダ番号を、3桁の文字列で返す。
     * 
     * @param plateFolderList SheetInfoのList
     * @return 刷版フォルダ番号
     */
    public static String getUniqueFolderNum(List plateFolderList) {
        String result = null;

        // Collects the folder numbers already used by the listed sheets as Integers, e.g. [1, 2,
        // 4].
        List usedFolderNumList = getUsedFolderNumList(plateFolderList);
        // 重複していない新規刷版フォルダ番号を取得する。
        for (int i = 1; true; i++) {
            // Tries 1, 2, 3, ... and stops at the first value absent from the used list, which
            // must exist because that list is finite. With [1, 2, 4] it stops at 3.
            boolean cross = false;
            for (int j = 0; j < usedFolderNumList.size(); j++) {
                if (i == ((Integer) usedFolderNumList.get(j)).intValue()) {
                    cross = true;
                    break;
                }
            }
            if (!cross) {
                // Pads with zeros by prefixing "00" and keeping the last three characters: 3 gives
                // "003" and then "003", while 12 gives "0012" and then "012".
                String addNum = String.valueOf(i);
                addNum = ("00" + addNum);
                result = addNum.substring(addNum.length() - 3, addNum.length());
                break;
            }
        }
        return result;
    }

    /**
     * 指定URLのJDFからLCPSheetの刷版スタイルを取得する。
     */
    public static PlateStyle getPlateStyle(String url) {

        // Returns null when the JDF cannot be loaded, has no resource pool or holds no LCPSheet
        // plate style. getPlateSurface(String) uses the result without a null check.
        JDFDoc jdfDoc = ImpUtil.getRootForMemory(url);
        if (jdfDoc == null) {
            return null;
        }

        JDFResourcePool jdfResourcePool = jdfDoc.GetJDFRoot().GetResourcePool();
        if (jdfResourcePool == null) {
            return null;
        }

        // Only the scr:LCPSheet element returned by GetElement is consulted.
        LCPSheet lcpSheet = new JdfLCPSheet(jdfResourcePool.GetElement("scr:LCPSheet"));
        if (lcpSheet.getPlateStyle() == null) {
            return null;
        }

        return lcpSheet.getPlateStyle();
    }

    /**
     * Requires a plate style at url, because unlike the SheetInfo overload it does not check for
     * null.
     */
    public static PlateSurface[] getPlateSurface(String url) {
        return getPlateStyle(url).getPlateSurface();
    }

    /**
     * Returns null when the sheet has no plate style, and the folder scans below skip such sheets.
     */
    public static PlateSurface[] getPlateSurface(SheetInfo sheetInfo) {
        if (sheetInfo.getPlateStyle() == null) {
            return null;
        }
        return sheetInfo.getPlateStyle().getPlateSurface();
    }

    /**
     * 刷版URLをセットし、刷版にアクセサリがあるかを返す。
     */
    public static boolean setPlateUrl(SheetInfo sheetInfo, String plateUrl, String jdfUrl) {

        // Stores plateUrl cut at its last "/" (e.g. "a/b/plate.jdf" becomes "a/b"), so plateUrl
        // must contain a "/". The flag is set to the opposite of what hasAccessory(jdfUrl) finds,
        // while the return value matches it.
        if (hasAccessory(jdfUrl)) {
            sheetInfo.setPlateUrl(plateUrl.substring(0, plateUrl.lastIndexOf("/")));
            sheetInfo.setAccessory(false);
            return true;
        }
        sheetInfo.setPlateUrl(plateUrl.substring(0, plateUrl.lastIndexOf("/")));
        sheetInfo.setAccessory(true);
        return false;
    }

    /**
     * ＪＤＦ内の刷版アイテムのセクションで、NormalAccessoryまたは、SCRRegisterMarkで指示された刷版フォルダ番号を
     * 使用しているシートが、SheetInfoのList内に複数あるか調べる。
     * 
     * @param newPlateFolderList SheetInfoのList
     * @param folderNum 刷版フォルダ番号
     * @return boolean
     */
    public static boolean isUsedFolderByOther(List newPlateFolderList, String folderNum) {

        // Counts sheets, not accessories: the first matching accessory stops the scan of that
        // sheet, so each sheet adds at most one. The result is true only for a count of two or
        // more, so a sheet that is in the list and alone on the folder yields false.
        boolean is = false;
        int counter = 0;

        for (int i = 0; i < newPlateFolderList.size(); i++) {
            PlateSurface[] platests = getPlateSurface((SheetInfo) newPlateFolderList.get(i));

            if (platests == null) {
                continue;
            }
            boolean mBreak = false;

            for (int l = 0; l < platests.length; l++) {
                Accessory[] accessories = platests[l].getPlateDetails().getAccessory();

                for (int m = 0; m < accessories.length; m++) {

                    if (accessories[m] instanceof NormalAccessory) {
                        FileSpec fs = ((NormalAccessory) accessories[m]).getFileSpec();
                        String urlString = fs.getURL();
                        // For these substrings, every NormalAccessory URL must be at least 11
                        // characters, and a prefixed one at least 14. Characters 11 to 13 hold the
                        // folder number, so "./../plate/003/x.pdf" gives "003".
                        if (urlString.substring(0, 11).equals("./../plate/")) {
                            if (folderNum.equalsIgnoreCase(urlString.substring(11, 14))) {
                                counter++;
                                mBreak = true;
                                break;
                            }
                        }
                    }
                    if (accessories[m] instanceof SCRRegisterMark) {
                        JdfSCRRegisterMark qrs = (JdfSCRRegisterMark) accessories[m];

                        // Only the original file spec of a register mark is tested here, and its
                        // replica URL is ignored.
                        String urlString = qrs.getOriginalFileSpec().getURL();
                        if (urlString.substring(0, 11).equals("./../plate/")) {
                            if (folderNum.equalsIgnoreCase(urlString.substring(11, 14))) {
                                counter++;
                                mBreak = true;
                                break;
                            }
                        }
                    }
                }
                // This flag carries the inner break out to the surface loop.
                if (mBreak)
                    break;
            }
        }

        if (counter > 1) {
            is = true;
        }

        return is;
    }

    /**
     * ＪＤＦ内の刷版アイテムのセクションで、NormalAccessoryまたは、SCRRegisterMarkで指示された刷版フォルダ番号を調べる。
     * 
     * @param sheetInfo
     * @return 刷版フォルダ番号、見つからない場合はnull
     */
    public static String getMyFolderNumber(SheetInfo sheetInfo) {

        PlateSurface[] plateSurfaces = getPlateSurface(sheetInfo);
        if (plateSurfaces == null) {
            return null;
        }

        String result = null;

        // Returns the folder of the first matching accessory, taking surfaces in order. A sheet
        // whose surfaces point at different folders therefore reports only the first.
        surfaceLoop: for (int i = 0; i < plateSurfaces.length; i++) {

            Accessory[] accessories = plateSurfaces[i].getPlateDetails().getAccessory();

            for (int j = 0; j < accessories.length; j++) {

                if (accessories[j] instanceof NormalAccessory) {
                    FileSpec fs = ((NormalAccessory) accessories[j]).getFileSpec();
                    String urlString = fs.getURL();
                    // The three characters are cut before the prefix test, so every
                    // NormalAccessory URL must be at least 14 characters long. Only the first
                    // character is tested as a digit.
                    String folderNum = urlString.substring(11, 14);
                    if (urlString.substring(0, 11).equals("./../plate/") && Character.isDigit(folderNum.toCharArray()[0])) {
                        result = folderNum;
                        break surfaceLoop;
                    }
                }

                if (accessories[j] instanceof SCRRegisterMark) {
                    JdfSCRRegisterMark qrs = (JdfSCRRegisterMark) accessories[j];
                    String urlString = qrs.getOriginalFileSpec().getURL();
                    String folderNum = urlString.substring(11, 14);
                    if (urlString.substring(0, 11).equals("./../plate/") && Character.isDigit(folderNum.toCharArray()[0])) {
                        result = folderNum;
                        break surfaceLoop;
                    }
                }
            }
        }
        return result;
    }

    /**
     * SheetInfoのListで使用されている刷版フォルダ番号(Integer)のListを返す。
     */
    public static List getUsedFolderNumList(List newPlateFolderList) {
        // Holds one Integer per sheet that has a matching accessory. Sheets sharing a folder add
        // duplicates, which getUniqueFolderNum tolerates.
        List bearNum = new ArrayList();

        for (int i = 0; i < newPlateFolderList.size(); i++) {
            PlateSurface[] platests = getPlateSurface((SheetInfo) newPlateFolderList.get(i));
            if (platests == null) {
                continue;
            }
            boolean mBreak = false;

            for (int l = 0; l < platests.length; l++) {
                Accessory[] accessories = platests[l].getPlateDetails().getAccessory();

                for (int m = 0; m < accessories.length; m++) {

                    if (accessories[m] instanceof NormalAccessory) {
                        FileSpec fs = ((NormalAccessory) accessories[m]).getFileSpec();
                        String urlString = fs.getURL();
                        String folderNum = urlString.substring(11, 14);
                        if (urlString.substring(0, 11).equals("./../plate/") && Character.isDigit(folderNum.toCharArray()[0])) {
                            // new Integer parses all three characters ("007" becomes 7), so the
                            // second and third must also be digits or a NumberFormatException is
                            // thrown.
                            bearNum.add(new Integer(folderNum));
                            mBreak = true;
                            break;
                        }
                    }

                    if (accessories[m] instanceof SCRRegisterMark) {
                        JdfSCRRegisterMark qrs = (JdfSCRRegisterMark) accessories[m];
                        String urlString = qrs.getOriginalFileSpec().getURL();
                        String folderNum = urlString.substring(11, 14);
                        if (urlString.substring(0, 11).equals("./../plate/") && Character.isDigit(folderNum.toCharArray()[0])) {
                            bearNum.add(new Integer(folderNum));
                            mBreak = true;
                            break;
                        }
                    }
                }
                if (mBreak) {
                    break;
                }
            }
        }
        return bearNum;
    }

    /**
     * アクセサリのURLを、刷版フォルダ番号を含む刷版キャビネットのパスに書き換える。
     */
    public static void writeAccessoryUrl(PlateSurface[] plateSurfaceArray, String newPlateFolderNum) {

        // Drops the first character of each URL and prefixes the plate path with the folder
        // number. For example, "./mark.pdf" with "003" becomes "./../plate/003/mark.pdf", the
        // layout the folder scans above read back.
        for (int i = 0; i < plateSurfaceArray.length; i++) {

            Accessory[] accessoryArray = plateSurfaceArray[i].getPlateDetails().getAccessory();

            for (int j = 0; j < accessoryArray.length; j++) {

                if (accessoryArray[j] instanceof NormalAccessory) {

                    FileSpec fileSpec = ((NormalAccessory) accessoryArray[j]).getFileSpec();
                    String nurl = fileSpec.getURL();
                    fileSpec.setURL("./../plate/" + newPlateFolderNum + nurl.substring(1));
                }

                if (accessoryArray[j] instanceof SCRRegisterMark) {
                    JdfSCRRegisterMark rm = (JdfSCRRegisterMark) accessoryArray[j];

                    FileSpec fileSpecO = rm.getOriginalFileSpec();
                    String nurl = fileSpecO.getURL();
                    fileSpecO.setURL("./../plate/" + newPlateFolderNum + nurl.substring(1));

                    // Both the original and the replica specs of a register mark are rewritten,
                    // though only the original is read by the folder scans.
                    FileSpec fileSpecR = rm.getReplicaFileSpec();
                    nurl = fileSpecR.getURL();
                    fileSpecR.setURL("./../plate/" + newPlateFolderNum + nurl.substring(1));
                }
            }
        }
    }

    /**
     * 指定URLのＪＤＦ内の刷版アイテムに、NormalAccessoryまたは、SCRRegisterMarkが存在するか調べる。
     * 
     * @param jdfUrl
     * @return boolean
     */
    public static boolean hasAccessory(String jdfUrl) {

        // This goes through getPlateSurface(String), so jdfUrl must resolve to a plate style.
        return hasAccessory(getPlateSurface(jdfUrl));
    }

    /**
     * ＪＤＦ内の刷版アイテムのセクションで、NormalAccessoryまたは、SCRRegisterMarkが存在するか調べる。
     * 
     * @param plateSurfaces
     * @return boolean
     */
    public static boolean hasAccessory(PlateSurface[] plateSurfaces) {

        // A null array counts as having no accessory. Otherwise the first NormalAccessory or
        // SCRRegisterMark found ends the search.
        boolean is = false;

        if (plateSurfaces == null) {
            is = false;
        }
        else {

        surfaceLoop: for (int i = 0; i < plateSurfaces.length; i++) {

                Accessory[] accessories = plateSurfaces[i].getPlateDetails().getAccessory();

                for (int j = 0; j < accessories.length; j++) {

                    if (accessories[j] instanceof NormalAccessory) {
                        is = true;
                        break surfaceLoop;
                    }

                    if (accessories[j] instanceof SCRRegisterMark) {
                        is = true;
                        break surfaceLoop;
                    }
                }

            }
        }
        return is;
    }

    /**
     * JDFのURLの親フォルダ名を、刷版詳細の名前としてセットする。
     */
    public static void setName(SheetInfo sheetInfo, String jdfUrl) {

        // Takes the name of the folder two levels above the file. For "a/P1/sub/x.jdf", index2 is
        // the "/" before "sub" and index1 the one before "P1", giving "P1". The URL is parsed
        // before the plate style check, so it needs at least two "/" even for sheets without a
        // style.
        int index2 = jdfUrl.substring(0, jdfUrl.lastIndexOf("/")).lastIndexOf("/");
        int index1 = jdfUrl.substring(0, index2).lastIndexOf("/");
        String name = jdfUrl.substring(index1 + 1, index2);

        PlateStyle plateStyle = sheetInfo.getPlateStyle();
        if (plateStyle == null) {
            return;
        }

        PlateSurface[] plateSurfaces = plateStyle.getPlateSurface();
        for (int i = 0; i < plateSurfaces.length; i++) {

            PlateDetails plateDetails = plateSurfaces[i].getPlateDetails();

            // Surfaces without details are skipped.
            if (plateDetails != null) {
                plateDetails.setName(name);
            }
        }
    }
}
