/*
 * Finds the reference image set whose page location entry carries a given hash code. It scans
 * folders whose names end in _inspectionRef for PageLocationMap*.xml files, pairs each with its
 * RefImageTable file, and reads the matching page from that table. The public searchRefImage runs
 * a first pass over the siblings of the base directory and, unless that pass found an exact match,
 * a second pass over the search object. The private searchRefImage drives the helpers in order:
 * folder list, map files, hash-matching locations, table file, then readRefImageTable. The mIsSame
 * field is the state the passes share: it turns true once a location's file name equals the base
 * directory's name, and that stops every loop early.
 */
package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.flc.rlx.pagelocation.RlxPageLocation;
import jp.co.pelvalix.ins.egl.common.image.ref.RefImageTableEditor;
import jp.co.pelvalix.ins.rlx.image.ref.Client;
import jp.co.pelvalix.ins.rlx.image.ref.Final;
import jp.co.pelvalix.ins.rlx.image.ref.Page;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 点検基準画像ファイルセットを検索するクラスです。
 * 
 */
public class RefImageSetSearcher {

    /** 完全一致するかを判定するフラグ */
    private boolean mIsSame = false;

    /**
     * 
     * 点検基準画像ファイルセットの捜索を行います。<br />
     * 
     * @param aHashCode ハッシュコード
     * @param aDirectory 捜索アルゴリズムの基準とするディレクトリー
     * @param aSearchObject 検索対象となるディレクトリー

     * @return 捜索結果
     * @throws FileNotFoundException 検索対象が存在しない場合
     */
    public RefImageSetSearchResult searchRefImage(
        String aHashCode, File aDirectory, File aSearchObject)
        throws FileNotFoundException {
        // Any null argument is rejected before either pass runs, so both passes can call
        // getParentFile and getName on aDirectory without further checks.
        if ((null == aHashCode) || (null == aDirectory) || (null == aSearchObject)) {
            LoggerHolder.getLogger().warning(
                new LogMessage("The argument is illegal.", "searchRefImage", RefImageSetSearcher.class.getSimpleName()));
            throw new IllegalArgumentException();
        }

        RefImageSetSearchResult ret = null;

        try {
            // First pass: the folders searched are the siblings of aDirectory, and the sibling
            // named after it is tried first (for base directory Form1, the folder
            // Form1_inspectionRef). Exact matches are judged against aDirectory's own name.
            ret = searchRefImage(aHashCode, aDirectory.getParentFile(), aDirectory.getName());
        }
        catch (IOException ex) {
            // 点検基準画像が見つからない場合は処理を継続する
            String msg = aDirectory.getParent() + " is not found.";
            // Only getSearchFolder's FileNotFoundException for a null, missing or non-directory
            // parent reaches here. Unreadable map or table files are skipped inside the pass, so
            // the second pass still runs.
            LoggerHolder.getLogger().warning(
                new LogMessage(msg, "searchRefImage", RefImageSetSearcher.class.getSimpleName()));
        }

        // Without an exact match, the second pass over aSearchObject replaces any partial hit from
        // the first pass only when it finds something; a missing folder propagates only when the
        // first pass found nothing either.
        if (!mIsSame) {
            try {
                // The second pass lists the _inspectionRef folders directly inside aSearchObject,
                // but it still ranks and matches by aDirectory's name, so both passes look for the
                // same exact match.
                RefImageSetSearchResult second = searchRefImage(aHashCode, aSearchObject, aDirectory.getName());
                if (null != second) {
                    ret = second;
                }
            }
            catch (FileNotFoundException ex) {
                if (null == ret) {
                    throw ex;
                }
            }
        }

        // Reached when neither pass produced a result, including when the first pass's folder was
        // missing and the second pass found folders but no hash match.
        if (null == ret) {
            LoggerHolder.getLogger().warning(
                new LogMessage("The RefImage folder is not found.", "searchRefImage",
                    RefImageSetSearcher.class.getSimpleName()));
            throw new FileNotFoundException();
        }

        return ret;
    }

    /**
     * 
     * 検索対象フォルダーを取得します。
     * 
     * @param aDirectory 対象のパス
     * @param aName 名前
     * @return 検索対象フォルダー
     * @throws FileNotFoundException 指定したディレクトリーが存在しない場合
     */
    private List getSearchFolder(File aDirectory, String aName)
        throws FileNotFoundException {
        // The returned list holds only subdirectories whose name ends with _inspectionRef in any
        // letter case, and the one named exactly aName plus that suffix is put at index 0.
        // Example: with aName Form1 and children Other_inspectionRef and FORM1_INSPECTIONREF, the
        // list becomes [FORM1_INSPECTIONREF, Other_inspectionRef]. The rest keep listFiles order,
        // which java.io.File does not guarantee.
        List ret = new ArrayList();

        // A null or non-directory path throws FileNotFoundException instead of returning an empty
        // list. The public searchRefImage logs it in the first pass and, in the second pass,
        // rethrows it only when nothing was found.
        if ((null == aDirectory) || !aDirectory.isDirectory()) {
            LoggerHolder.getLogger().warning(
                new LogMessage(
                    "The folder for the retrieval is not found.", "getSearchFolder",
                    RefImageSetSearcher.class.getSimpleName()));
            throw new FileNotFoundException();
        }

        File[] file = aDirectory.listFiles();
        for (int i = 0; i < file.length; i++) {
            String fname = file[i].getName().toUpperCase();
            if (file[i].isDirectory()
                && fname.endsWith("_inspectionRef".toUpperCase())) {
                // 指定した名前の直下に存在する検索フォルダーを優先に検索させる
                if (fname.equalsIgnoreCase(aName + "_inspectionRef")) {
                    ret.add(0, file[i]);
                }
                else {
                    ret.add(file[i]);
                }
            }
        }

        return ret;
    }

    /**
     * 
     * RefImageTableファイルからページ情報を取得します。
     * 
     * @param aPageId 台帳のページ番号
     * @param aRefImageTable RefImageTableファイル
     * @return RefImageTableファイルに書かれたページ情報
     * @throws IOException ファイルが無い場合または無効な場合
     */
    private Page getPage(int aPageId, File aRefImageTable)
        throws IOException {
        // 戻り値
        Page ret = null;

        // データの有効性
        boolean isValid = true;

        // ページ情報の取得
        Page page = new RefImageTableEditor(aRefImageTable).getPage(aPageId);

        // Each referenced image directory, Client and Final, is resolved against the folder that
        // holds the RefImageTable file. Either part may be absent, and only the parts present are
        // checked.
        if (null != page) {
            Client client = page.getClient();
            // RefImageTableファイルに書かれたディレクトリーが存在するか
            if (null != client) {
                String dir = client.getRefImage().getDirectoryID();

                if (!new File(aRefImageTable.getParent(), dir).isDirectory()) {
                    // ディレクトリーが存在しない場合データは無効
                    isValid = false;
                }
            }
            Final fin = page.getFinal();
            if (null != fin) {
                String dir = fin.getRefImage().getDirectoryID();

                if (!new File(aRefImageTable.getParent(), dir).isDirectory()) {
                    // ディレクトリーが存在しない場合データは無効
                    isValid = false;
                }
            }

            // The page is kept even when a directory check failed; isValid decides below whether
            // it is returned or turned into an IOException.
            ret = page;
        }

        // This method therefore never returns null. Both a page missing from the table and a page
        // whose image directory is gone end in IOException. readRefImageTable does not catch it,
        // so one bad page drops the whole table in searchRefImage.
        if ((null == ret) || !isValid) {
            String msg = "The data of page No." + aPageId + " is not in the RefImageTable file.";
            LoggerHolder.getLogger().warning(
                new LogMessage(msg, "getPage", RefImageSetSearcher.class.getSimpleName()));
            throw new IOException();
        }

        return ret;
    }

    /**
     * 
     * PageLocationファイルから必要な情報を取得します。
     * 
     * @param aHashCode ページ毎のハッシュコード
     * @param aPageLocation PageLocationMapファイル
     * @return 照合結果
     * @throws IOException ファイルが無い場合または無効な場合
     */
    private RlxPageLocation[] getPageLocation(String aHashCode, File aPageLocation)
        throws IOException {
        List ret = new ArrayList();

        try {
            PageLocationAccessor acc = new PageLocationAccessor(aPageLocation);
            // Every page number listed in the map file is read, and only entries whose hash code
            // equals aHashCode under case-sensitive String.equals are kept. An empty array means
            // the file holds no entry for this hash.
            int[] page = acc.getPageNoList();
            for (int i = 0; i < page.length; i++) {
                RlxPageLocation loc = acc.getPageLocation(page[i]);
                if (aHashCode.equals(loc.getHashcode())) {
                    ret.add(loc);
                }
            }
        }
        catch (IOException ex) {
            // The failure is logged here and rethrown; searchRefImage's loop catches it and moves
            // on to the next map file.
            LoggerHolder.getLogger().warning(
                new LogMessage(
                    "It failed in reading the PageLocation file.",
                    "getPageLocation", RefImageSetSearcher.class.getSimpleName()));
            throw ex;
        }

        return (RlxPageLocation[]) ret.toArray(new RlxPageLocation[] {});
    }

    /**
     * 
     * PageLocationMapを取得します。
     * 
     * @param aDirectory 対象のパス
     * @return PageLocationMap
     */
    private List getPageLocationMapFile(File aDirectory) {
        List ret = new ArrayList();

        // A null or missing directory yields an empty list, so a folder without map files is
        // simply skipped.
        if ((null == aDirectory) || !aDirectory.isDirectory()) {
            return ret;
        }

        File[] file = aDirectory.listFiles();
        for (int i = 0; i < file.length; i++) {
            String fname = file[i].getName().toUpperCase();
            // Candidates are regular files whose name starts with PageLocationMap and whose text
            // from the last dot is .xml, both compared in upper case. For example,
            // PageLocationMap_A01.XML and pagelocationmap.xml qualify and PageLocationMap.bak does
            // not.
            if (fname.startsWith("PageLocationMap".toUpperCase())
                && file[i].isFile()) {
                String ext = fname.substring(fname.lastIndexOf("."));
                if (ext.equals(".XML")) {
                    ret.add(file[i]);
                }
            }
        }

        return ret;
    }

    /**
     * 
     * RefImageTableファイルを取得します。
     * 
     * @param aDirectory PageLocationのあるパス
     * @param aID ユニークID
     * @return RefImageTable
     */
    private File getRefImageTableFile(File aDirectory, String aID) {
        File ret = null;

        if ((null == aDirectory) || !aDirectory.isDirectory()) {
            return ret;
        }

        File[] file = aDirectory.listFiles();
        for (int i = 0; i < file.length; i++) {
            String fname = file[i].getName().toUpperCase();
            // With an id, the id is the part of the upper-cased name between the first underscore
            // and the last dot, so RefImageTable_A01.xml yields A01 and matches aID a01. Without
            // an id, only a file named RefImageTable.xml in any case matches. The first match in
            // listFiles order is returned, and null means none was found.
            if (fname.startsWith("RefImageTable".toUpperCase())
                && file[i].isFile()) {
                if (null != aID) {
                    String id = fname.substring(
                        fname.indexOf("_") + 1, fname.lastIndexOf("."));
                    if (aID.equalsIgnoreCase(id)) {
                        return file[i];
                    }
                }
                else if (fname.equalsIgnoreCase(
                    "RefImageTable".toUpperCase()
                        + ".XML")) {
                    return file[i];
                }
            }
        }

        return ret;
    }

    /**
     * 
     * 点検基準画像フォルダーの捜索を行います。<br />
     * 
     * @param aHashCode ハッシュコード
     * @param aDirectory 捜索するディレクトリー
     * @param aDirectoryName 現在位置のフォルダー名
     * @return 捜索結果
     * @throws FileNotFoundException 検索対象が存在しない場合
     */
    private RefImageSetSearchResult searchRefImage(String aHashCode, File aDirectory,
        String aDirectoryName) throws FileNotFoundException {
        // 返値
        RefImageSetSearchResult ret = null;

        // ディレクトリ一覧の取得
        List dir = getSearchFolder(aDirectory, aDirectoryName);

        // Folders are visited in getSearchFolder's order and every map file in each is tried. A
        // partial hit from an earlier file is kept unless a later file gives an exact match.
        for (int i = 0; i < dir.size(); i++) {
            File aDir = (File) dir.get(i);

            // PageLocationファイルの取得
            List loc = getPageLocationMapFile(aDir);

            for (int j = 0; j < loc.size(); j++) {
                try {
                    // PageLocationファイル
                    File locFile = (File) loc.get(j);

                    RlxPageLocation[] rloc = getPageLocation(aHashCode, locFile);
                    if (0 < rloc.length) {
                        // RefImageTable のuniqueID
                        String id = null;

                        // ファイル名の取得
                        String locFName = locFile.getName();
                        
                        // The table id comes from the map file name after its first underscore.
                        // PageLocationMap_A01.xml gives A01 and pairs with RefImageTable_A01.xml,
                        // while PageLocationMap.xml leaves id null and pairs with
                        // RefImageTable.xml. An underscore at index 0 is ignored because of the 0
                        // < index test.
                        int index = locFName.indexOf("_");
                        if (0 < index) {
                            id = locFName.substring(index + 1, locFName.lastIndexOf("."));
                        }

                        // RefImageTableの取得
                        File refTable = getRefImageTableFile(aDir, id);

                        RefImageSetSearchResult sResult = null;

                        // 点検基準画像データの照合
                        if (null != refTable) {
                            sResult = readRefImageTable(aDirectoryName, aDir, rloc, refTable);

                            // An exact match replaces whatever partial result was held; otherwise
                            // only the first non-null partial result is kept and later partial
                            // hits never overwrite it.
                            if (mIsSame) {
                                ret = sResult;
                            }
                            else if ((null == ret) && (null != sResult)) {
                                ret = sResult;
                            }
                        }
                    }
                }
                catch (IOException ex) {
                    // A map file that cannot be read, or whose table has an invalid page for one
                    // of its hits, is skipped, and the search continues with the next map file.
                    continue;
                }
                // Both loops stop once mIsSame is set. Only readRefImageTable assigns mIsSame, and
                // only to true, so the flag stays set for later passes and calls on this instance.
                if (mIsSame) {
                    break;
                }
            }
            if (mIsSame) {
                break;
            }
        }

        return ret;
    }

    /**
     * 
     * RefImageTableファイルの読み込みを行います。
     * 
     * @param aBaseName 検索アルゴリズムの基準となるフォルダーの名前
     * @param aRefFolder 点検基準画像フォルダー
     * @param aPageLocations ページ照合情報配列
     * @param aRefImageTable RefImageTableファイル
     * @return 捜索結果
     * @throws IOException ファイルが無い場合または無効な場合
     */
    private RefImageSetSearchResult readRefImageTable(String aBaseName, File aRefFolder,
        RlxPageLocation[] aPageLocations, File aRefImageTable)
        throws IOException {
        // 返値
        RefImageSetSearchResult ret = null;

        // Each hash-matching location is checked against the table in order and the result is
        // rebuilt for every valid page, so without an exact match the last location's page is
        // returned.
        for (int i = 0; i < aPageLocations.length; i++) {
            Page page = getPage(aPageLocations[i].getPage(), aRefImageTable);

            if (null != page) {
                // An exact match means the location's file name equals the base folder name
                // ignoring case, for example file name form1 with base folder Form1. It sets the
                // shared mIsSame flag that callers use to stop searching and to prefer this
                // result.
                if (aPageLocations[i].getFilename().toUpperCase().equalsIgnoreCase(aBaseName.toUpperCase())) {
                    mIsSame = true;
                }

                ret = new RefImageSetSearchResult();
                ret.setPageLocation(aPageLocations[i]);
                ret.setPage(page);
                ret.setRefFolder(aRefFolder);
            }

            if (mIsSame) {
                break;
            }
        }

        return ret;
    }
}
