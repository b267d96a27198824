/*
 * Loads PrinterSpec.xml from the directory passed to the base class into an RlxPrinterModelList,
 * then answers queries about it: distinct model names, distinct ink names for one model, a
 * model-to-inks map, and PrinterModel/Ink copies of the data. load() must run first, because every
 * query except getPrinterModelList() reads mRlxPrinterModelList without a null check. A missing
 * file gives an empty list and no error. A file that fails to parse also leaves an empty list, but
 * throws OfaException(2).
 */
package jp.co.pelvalix.egleg.ofa.printer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.printer.printerspec.Ink;
import jp.co.pelvalix.egleg.ofa.printer.printerspec.PrinterModel;
import jp.co.pelvalix.egleg.rlx.printerspec.RlxInk;
import jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel;
import jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModelList;

public class PrinterSpecParser extends PrinterXMLBase {
    /** ファイル名 */
    public static final String FILE_NAME = "PrinterSpec.xml";

    /** プリンタモデル一覧 */
    private RlxPrinterModelList mRlxPrinterModelList;

    /**
     * コンストラクタ。
     *
     * @param dir ファイル格納先
     */
    public PrinterSpecParser(String dir) {
        super(dir);
    }

    /**
     * 読み込みを行うメソッド。
     *
     * @throws OfaException 例外
     */
    public void load() throws OfaException {
        // With no directory nothing is read, and the list keeps its previous value, which may be
        // null.
        if (mDir == null) return;
        File file = new File(mDir, getFileName());
        if (file.exists()) {
            try {
                mRlxPrinterModelList = new RlxPrinterModelList(file);
            } catch (Exception e) {
                e.printStackTrace();
                mRlxPrinterModelList = new RlxPrinterModelList();
                throw new OfaException(2);
            }
        } else {
            mRlxPrinterModelList = new RlxPrinterModelList();
        }
    }

    /**
     * ファイル名を戻すメソッド。
     * サブクラスで、実装を要求。
     *
     * @return ファイル名
     */
    @Override
    protected String getFileName() {
        return FILE_NAME;
    }

    /**
     * ファイル出力文字列を渡すメソッド。
     * サブクラスで実装を要求。
     *
     * @return ファイル出力文字列
     */
    @Override
    protected String getOutputString() {
        return mRlxPrinterModelList.makeTextDocument();
    }

    /**
     * プリンタモデル名一覧を返す。
     * @return プリンタモデル名一覧
     */
    public String[] getPrinterModelNameList() {
        // Keeps the first occurrence of each name in file order: models named A, B, A give {A, B}.
        // No models give an empty array.
        List list = new ArrayList();
        RlxPrinterModel prtModelArray[] = mRlxPrinterModelList.getPrinterModel();
        for (int i=0; i<prtModelArray.length; i++) {
            if (!list.contains(prtModelArray[i].getName())) {
                list.add(prtModelArray[i].getName());
            }
        }
        return (String[])list.toArray(new String[0]);
    }

    /**
     * RlxPrinterModelListをPrinterModelListに変換。
     * @return List
     */
    public PrinterModel[] getPrinterModelList() {
        // Returns null only before a successful load(). Each call builds new PrinterModel and Ink
        // objects, so editing them leaves the parsed list unchanged.
        if (mRlxPrinterModelList != null) {
            return convertToPrinterModelList().toArray(new PrinterModel[0]);
        }
        return null;
    }

    /**
     * 指定されたモデル名の情報を返す。
     * @param name モデル名
     * @return PrinterModel情報
     */
    public PrinterModel getPrinterModel(String name) {
        if (name == null) {
            return null;
        }
        // Converts every model on each call, then returns the first exact, case-sensitive name
        // match, or null if none matches.
        ArrayList printerModelList = convertToPrinterModelList();
        for (int i=0; i<printerModelList.size(); i++) {
            if (name.equals(((PrinterModel)printerModelList.get(i)).getName())) {
                return (PrinterModel)printerModelList.get(i);
            }
        }
        return null;
    }

    /**
     * 指定されたモデル名のインク一覧情報を返す。
     * @param printerName プリンタ名称
     * @return インク名一覧
     */
    public String[] getInkNameList(String printerName) {
        if (printerName == null) {
            return null;
        }
        RlxPrinterModel rlxPrinterModel = null;
        // Takes the first model whose name matches exactly. An unknown name leaves rlxPrinterModel
        // null and yields an empty array, while a null name returns null.
        RlxPrinterModel printerModelArray[] = mRlxPrinterModelList.getPrinterModel();
        for (int i=0; i<printerModelArray.length; i++) {
            if (printerName.equals(printerModelArray[i].getName())) {
                rlxPrinterModel = printerModelArray[i];
                break;
            }
        }
        List list = new ArrayList();
        if (rlxPrinterModel != null) {
            RlxInk inkArray[] = rlxPrinterModel.getInkList().getInk();
            for (int i=0; i<inkArray.length; i++) {
                if (!list.contains(inkArray[i].getName())) {
                    list.add(inkArray[i].getName());
                }
            }
        }
        return (String[])list.toArray(new String[0]);
    }

    /**
     * プリンタの全インク情報を返す。
     * @return モデル名とインク名一覧のマップ
     */
    public HashMap<String, ArrayList<String>> getInkNameMap() {
        HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
        RlxPrinterModel printerModelArray[] = mRlxPrinterModelList.getPrinterModel();
        // Model names are the keys, so when two models share a name the later one's inks replace
        // the earlier ones. This differs from getInkNameList, which uses the first match.
        for (RlxPrinterModel rlxPrinterModel : printerModelArray) {
            ArrayList<String> list = new ArrayList<String>();
            RlxInk inkArray[] = rlxPrinterModel.getInkList().getInk();
            for (int i=0; i<inkArray.length; i++) {
                if (!list.contains(inkArray[i].getName())) {
                    list.add(inkArray[i].getName());
                }
            }
            map.put(rlxPrinterModel.getName(), list);
        }
        return map;
    }

    /**
     * RlxPrinterModelを汎用的な構造に変換するメソッド。
     * @return List
     */
    private ArrayList<PrinterModel> convertToPrinterModelList() {
        ArrayList<PrinterModel> list = new ArrayList<PrinterModel>();
        // Copies names only, one PrinterModel per model and one Ink per ink, in file order; unlike
        // the name-list methods, duplicates are kept.
        for (int i=0; i<mRlxPrinterModelList.getPrinterModel().length; i++) {
            PrinterModel printerModel = new PrinterModel();
            RlxPrinterModel rlxPrinterModel = mRlxPrinterModelList.getPrinterModel(i);
            printerModel.setName(rlxPrinterModel.getName());
            for (int j=0; j<rlxPrinterModel.getInkList().getInk().length; j++) {
                RlxInk rlxInk = rlxPrinterModel.getInkList().getInk(j);
                Ink ink = new Ink();
                ink.setName(rlxInk.getName());
                printerModel.addInk(ink);
            }
            list.add(printerModel);
        }
        return list;
    }
}
