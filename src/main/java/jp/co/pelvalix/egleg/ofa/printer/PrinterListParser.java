/*
 * Keeps the printer list read from printerlist.xml in a given directory, one entry per printer
 * with name, model, type, ID, folder, plug type and print style. Lookups scan the entries for an
 * exact name match. Full printer details are not cached here: getPrinter reads them from the
 * printer's own folder through PrinterPropParser on every call. load must run first, because most
 * methods use mRlxPrinterList without a null check. addPrinter, removePrinter, RenamePrinter and
 * updatePrinter change only the in-memory list; flush(String) calls the inherited flush() and then
 * writes the printer's props file.
 */
package jp.co.pelvalix.egleg.ofa.printer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.printerlist.RlxPrinterEntry;
import jp.co.pelvalix.egleg.rlx.printerlist.RlxPrinterList;

public class PrinterListParser extends PrinterXMLBase
implements PrinterInfoSelector {
    public static final String FILE_NAME = "printerlist.xml";

    /**
     * Null until load runs with a directory; every branch of load then sets it.
     */
    private RlxPrinterList mRlxPrinterList;

    /**
     * 実コンストラクタ
     *
     * @param aDirPath
     */
    public PrinterListParser(String aDirPath) {
        super(aDirPath);
    }

    public void load() throws OfaException{
        // Without a directory, load leaves the list as it was, which is null if it has never been
        // loaded.
        if (mDir == null) {
            return;
        }
        File xml = new File(mDir, getFileName());
        if (xml.exists()) {
            try {
                mRlxPrinterList =
                    new RlxPrinterList(xml);
            } catch (Exception e) {
                // A parse failure still installs an empty list before code 2 is thrown, so a
                // caller that catches the exception keeps a usable empty list.
                e.printStackTrace();
                mRlxPrinterList = new RlxPrinterList();
                throw new OfaException(2);
            }
        } else {
            // A missing file is not an error; it gives an empty list.
            mRlxPrinterList = new RlxPrinterList();
        }
    }

    /**
     * プリンタ追加処理
     * 現在保持しているrlxprinter情報に、与えられたPrinter
     * に設定されている情報を追加する
     *
     * @param source 追加対象となるPrinterインスタンス
     * @return 追加したらtrue、既に存在するかnullならfalse
     */
    public boolean addPrinter(Printer source) {
        if (source == null) {
            return false;
        }
        // Names must be unique by exact match, so adding an existing name is refused.
        if (isExistsPrinter(source.getPrinterName())) { // 既に存在している
            return false;
        }
        RlxPrinterEntry report = printerToRlxPrinterEntry(source);
        mRlxPrinterList.addPrinterEntry(report);
        return true;
    }

    /**
     * プリンタ削除処理
     *
     * 指定プリンタ名のＲＬＸプリンターを削除する
     *
     * @param aIP 削除対象となるプリンタ名
     */
    public void removePrinter(String aIP) {
        if (aIP == null) {
            return;
        }
        // Unknown names are ignored without error.
        if (!isExistsPrinter(aIP)) {
            return;
        }
        RlxPrinterEntry report = getPrinterEntry(aIP);
        mRlxPrinterList.removePrinterEntry(report);
    }

    /**
     * プリンタ取得処理
     *
     * 指定プリンタ名の保持しているprinter.propsの情報をクラスにつめて返す
     *
     * @param aIP
     *            取得対象となるPrinterの名前
     * @return PrinterClass
     */
    public Printer getPrinter(String aIP) {
        if (aIP == null) {
            return null;
        }
        RlxPrinterEntry print = getPrinterEntry(aIP);
        if (print == null) {
            return null;
        }
        // The entry's folder is resolved under this parser's directory, and each call builds and
        // loads a new PrinterPropParser there.
        String foldername = print.getFolder();
        File file = new File(mDir, foldername);
        PrinterPropParser printprop = new PrinterPropParser(file.getAbsolutePath());
        return printprop.load();
    }

    /**
     * プリンタ情報リスト取得処理
     * @return プリンタ情報リスト
     */
    public List<PrinterInfo> getPrinterInfoList() {
        List<PrinterInfo> ret = new ArrayList<PrinterInfo>();
        String[] l = getPrinterNameList();
        if ( l == null ) {
            return ret;
        }
        for (String key : l) {
            // Each element costs one props-file read through getPrinter.
            ret.add(getPrinter(key));
        }
        return ret;
    }

    public String getFolder(String name) {
        // The name must exist in the list; otherwise getPrinterEntry returns null and getFolder
        // throws NullPointerException.
        RlxPrinterEntry rlx = getPrinterEntry(name);
        return rlx.getFolder();
    }

    /**
     * PlugType取得処理
     * printerlist.xml内のプリンタモデルに対応する、PlugTypeを返す。
     *
     * @param model プリンタモデル
     * @return PlugType
     */
    public String getPlugType(String model) {
        // Matches on model, not name, so when several printers share a model the first entry's
        // plug type is returned.
        RlxPrinterEntry[] entry = mRlxPrinterList.getPrinterEntry();
        for (int ix = 0; ix < entry.length; ix ++) {
            if (entry[ix].getPrinterModel().equals(model)) {
                return entry[ix].getPlugType();
            }
        }
        return null;
    }

    public RlxPrinterEntry getPrinterEntry(String aIP) {
        RlxPrinterEntry printerEntry = null;
        // Unlike most methods here, this returns null instead of failing when load has not run.
        if (null == mRlxPrinterList) {
            return printerEntry;
        }
        RlxPrinterEntry[] e = mRlxPrinterList.getPrinterEntry();
        int len = e == null ? 0 : e.length;
        for (int ix = 0; ix < len; ix ++) {
            RlxPrinterEntry pe = e[ix];
            if (pe.getPrinterName().equals(aIP)) {
                printerEntry = pe;
                break;
            }
        }
        return printerEntry;
    }

    /**
     * プリンタ存在判定処理
     *
     * @param aIP 対象となるプリンタ名
     * @return 存在ならtrue、なければfalse
     */
    private boolean isExistsPrinter(String aIP) {
        boolean r = false;
        RlxPrinterEntry[] e = mRlxPrinterList.getPrinterEntry();
        int len = e == null ? 0 : e.length;
        for (int ix = 0; ix < len; ix ++) {
            if (e[ix].getPrinterName().equals(aIP)) {
                r = true;
                break;
            }
        }
        return r;
    }

    private boolean isFolderUsed(String folder) {
        RlxPrinterEntry[] e = mRlxPrinterList.getPrinterEntry();
        int len = e == null ? 0 : e.length;
        for (int ix = 0; ix < len; ix ++) {
            // Folder names are compared exactly, and a null folder never counts as used.
            if (folder != null && folder.equals(e[ix].getFolder())) {
                return true;
            }
        }
        return false;
    }

    /**
     * プリンタ情報フラッシュ処理
     *
     * @param aIP 対象となるプリンタ名
     * @return 成功ならtrue、エラーならfalse
     */
    public synchronized boolean flush(String aIP) {
        // Synchronized on this object, which is also the monitor LocalPrinterUtility uses around
        // load and lookups.
        boolean r = false;
        try {
            Printer info = getPrinter(aIP);
            if (null == info) {
                return r;
            }
            // printerlist.xml is written before the props file, and any exception on the way makes
            // the result false.
            flush();
            RlxPrinterEntry ent = getPrinterEntry(aIP);
            // ent cannot be null here, because getPrinter above returned null for any name without
            // an entry.
            File file = new File(mDir, ent.getFolder());
            PrinterPropParser pps = new PrinterPropParser(file.getAbsolutePath());
            r = (pps.flush(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * 出力先プリンタ名指定に使用する名前リストを取得する
     *
     * @return すべてのプリンタ
     */
    public String[] getPrinterNameList() {
        // Names come out in entry order.
        List list = new ArrayList();
        RlxPrinterEntry[] entry = mRlxPrinterList.getPrinterEntry();
        for (int ix = 0; ix < entry.length; ix ++) {
            list.add(entry[ix].getPrinterName());
        }

        return (String [])list.toArray(new String[0]);
    }

    /**
     * 出力先プリンタ名指定に使用する名前リストを取得する
     *
     * @return 指定したPlugTypeを持つプリンタ名リスト
     */
    public String[] getPrinterNameList(String plugtype) {
        List list = new ArrayList();
        RlxPrinterEntry[] entry = mRlxPrinterList.getPrinterEntry();
        for (int ix = 0; ix < entry.length; ix ++) {
            // Entries with no plug type are skipped, and the match is exact.
            if (entry[ix].getPlugType() != null &&
                    entry[ix].getPlugType().equals(plugtype)) {
                list.add(entry[ix].getPrinterName());
            }
        }

        return (String [])list.toArray(new String[0]);
    }

    /**
     * 出力先プリンタ名指定に使用する、指定されたPrefixで始まる
     * PlugTypeを持ったプリンタ名リストを取得する
     *
     * @return Prefixで始まるPlugTypeを持ったプリンタ名リスト
     */
    public String[] getPrinterNameListStartsWith(String prefix) {
        List list = new ArrayList();
        RlxPrinterEntry[] entry = mRlxPrinterList.getPrinterEntry();
        for (int ix = 0; ix < entry.length; ix ++) {
            // A prefix match on plug type, e.g. prefix "J" selects "JD" entries but not "SV".
            if (entry[ix].getPlugType() != null && entry[ix].getPlugType().startsWith(prefix)) {
                list.add(entry[ix].getPrinterName());
            }
        }

        return (String [])list.toArray(new String[0]);
    }

    /**
     * プリントモデル名指定に使用するリストを取得する
     *
     * @return プリントモデル名指定に使用するリスト
     */
    public String[] getPrinterModelList() {
        List list = new ArrayList();
        RlxPrinterEntry[] entry = mRlxPrinterList.getPrinterEntry();
        for (int ix = 0; ix < entry.length; ix ++) {
            // Duplicates are removed and first-seen order is kept.
            if (!list.contains(entry[ix].getPrinterModel())) {
                list.add(entry[ix].getPrinterModel());
            }
        }

        return (String [])list.toArray(new String[0]);
    }


    /**
     * PrinterクラスをRlxPrinterEntryクラスに変換する処理
     *
     * @param in Printerクラス
     * @return RlxPrinterEntry
     */
    private RlxPrinterEntry printerToRlxPrinterEntry(Printer in) {
        if (in == null) {
            return null;
        }
        RlxPrinterEntry ret = new RlxPrinterEntry();
        ret.setPrinterName(in.getPrinterName());
        ret.setPrinterModel(in.getPrinterModel());
        ret.setPrinterType(in.getPrinterType());
        ret.setID(in.getID());
        // The folder is named after the printer name at the time it is added, with a numbered
        // suffix when another entry already uses that folder.
        String folder = in.getPrinterName();
        // The suffix count starts at 1, e.g. with folders "P" and "P_1" taken, a new printer "P"
        // gets "P_2"; folders of renamed printers still count as taken.
        for (int n = 1; isFolderUsed(folder); n ++) {
            folder = in.getPrinterName() + "_" + n;
        }
        ret.setFolder(folder);
        // A null plug type or print style leaves that field of the new entry unset.
        String tmp = in.getPlugType();
        if (tmp != null) {
            ret.setPlugType(tmp);
        }
        tmp = in.getPrintStyle();
        if (tmp != null) {
            ret.setPrintStyle(tmp);
        }
        return ret;
    }

    /**
     * PrinterName変更処理
     *
     * 指定したPrinterNameのエントリのPrinterNameを、変更する。
     *
     * @param oldPrinterName 現在のPrintername
     * @param newPrinterName 変更するPrintername
     * @return PrinterName変更に成功したらtrue、成功しなかったらfalse
     */
    public boolean RenamePrinter(String oldPrinterName, String newPrinterName) {
        boolean r = false;
        RlxPrinterEntry tgt = null;
        try {
            RlxPrinterEntry[] entry = mRlxPrinterList.getPrinterEntry();
            boolean flg = false;
            int size = entry == null ? 0 : entry.length;
            for (int ix = 0; ix < size; ix ++) {
                tgt = entry[ix];
                if (tgt.getPrinterName().equals(oldPrinterName)) {
                    flg = true;
                    break;
                }
            }
            // Renaming to the same name succeeds, but renaming to a name another entry already has
            // is refused.
            if (flg && !oldPrinterName.equals(newPrinterName) && isExistsPrinter(newPrinterName)) {
                flg = false;
            }
            if (flg) {
                // Only the name changes; the folder keeps the name given when the printer was
                // added, and an exception such as a null old name makes the result false.
                tgt.setPrinterName(newPrinterName);
                r = true;
            }
        } catch (Exception e) {
        }
        return r;
    }

    /**
     * プリンタ情報更新処理
     *
     * @param aIP 対象プリンタ名
     * @param source PrinterType、PlugType、PrintStyleの更新元となるPrinterクラス
     * @return 成功ならtrue、失敗ならfalse
     */
    public boolean updatePrinter(String aIP, Printer source) {
        boolean r = false;
        RlxPrinterEntry tgt = null;
        try {
            RlxPrinterEntry[] entry = mRlxPrinterList.getPrinterEntry();
            boolean flg = false;
            int size = entry == null ? 0 : entry.length;
            for (int ix = 0; ix < size; ix ++) {
                tgt = entry[ix];
                if (tgt.getPrinterName().equals(aIP)) {
                    flg = true;
                    break;
                }
            }
            if (flg) {
                // Null values from source are copied as they are, unlike printerToRlxPrinterEntry,
                // which skips them; name, model, ID and folder stay unchanged.
                tgt.setPrinterType(source.getPrinterType());
                tgt.setPlugType(source.getPlugType());
                tgt.setPrintStyle(source.getPrintStyle());
                r = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * ディレクトリPath取得処理
     *
     * @return ディレクトリPath
     */
    public String getDirPath() {
        // The directory passed at construction, in the base class's mDir field.
        return mDir;
    }

    /**
     * ファイル名取得処理
     *
     * @return ファイル名
     */
    @Override
    protected String getFileName() {
        return FILE_NAME;
    }

    /**
     * 出力文字列取得処理
     *
     * @return 出力文字列
     */
    @Override
    protected String getOutputString() {
        // The text comes from the whole in-memory list.
        return mRlxPrinterList.makeTextDocument();
    }

    /**
     * 指定プリンタのフォルダ配下のPrinterPropファイルを
     * Printerクラスの情報で更新する。
     * @param aIP 対象となるプリンタ名
     * @param aPrinter 更新元となるPrinterクラス
     * @return 成功ならtrue、エラーならfalse
     */
    public synchronized boolean updatePrinterEntry(String aIP,
            Printer aPrinter) {
        boolean r = false;
        try {
            // This writes only the printer's props file through PrinterPropParser.update, after
            // loading it; printerlist.xml is not touched.
            Printer cur = getPrinter(aIP);
            if (null == cur) {
                return r;
            }
            RlxPrinterEntry tgt = getPrinterEntry(aIP);
            File file = new File(mDir, tgt.getFolder());
            PrinterPropParser pps = new PrinterPropParser(file.getAbsolutePath());
            pps.load();
            r = (pps.update(aPrinter));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Printの名前をもとにprintstyle取得
     *
     * @param aPrinterName プリンタ名
     * @return printstyle
     */
    public String getPrintStyle(String aPrinterName) {
        // An unknown name gives "", but a matched entry without a print style can give null.
        String printStyle = "";
        RlxPrinterEntry[] entry = mRlxPrinterList.getPrinterEntry();
        int entrylen = entry.length;
        for (int i = 0; i < entrylen; i ++) {
            if (entry[i].getPrinterName().equals(aPrinterName)) {
                printStyle = entry[i].getPrintStyle();
                break;
            }
        }
        return printStyle;
    }
}
