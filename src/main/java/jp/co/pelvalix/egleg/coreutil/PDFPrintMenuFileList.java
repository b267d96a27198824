package jp.co.pelvalix.egleg.coreutil;

import jp.co.pelvalix.egleg.ofa.pdfprintmenu.PDFPrintMenuInfo;

/**
 * ＰＤＦプリントメニュー一覧を保持するクラス。<br>
 * PDFプリントメニューファイルを読み込んで作成し、
 * <br>PDFプリントメニュー一覧を保持する。
 *
 */
public interface PDFPrintMenuFileList {
	
	/**
	 * PDFプリントメニュー一覧を取得
	 * @return PDFプリントメニュー一覧
	 */
	public PDFPrintMenuInfo[] getPDFPrintMenuInfoList();
}
