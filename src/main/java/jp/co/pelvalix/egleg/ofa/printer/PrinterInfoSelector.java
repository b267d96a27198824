/*
 * Name-based printer lookup: list the names, fetch one printer, or fetch all; PrinterListParser
 * implements it.
 */
package jp.co.pelvalix.egleg.ofa.printer;

import java.util.List;

public interface PrinterInfoSelector {

    public abstract String[] getPrinterNameList();
    public abstract PrinterInfo getPrinter(String printerName);

    /**
     * プリンタ情報クラスのリストを取得する
     *
     * @return PrinterInfoクラスリスト
     */
    public abstract List<PrinterInfo> getPrinterInfoList();

}
