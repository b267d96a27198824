package jp.co.pelvalix.egleg.ofa.pdfprintmenu;

/**
 * PrintMenu.envを処理するクラスの基底interface
 */
public interface PDFPrintMenu {

	/**
	 * すべての印刷メニュー情報を持つPDFPrintMenuInfoを取得します。
	 * @return PDF印刷メニュー情報の配列
	 */
	public PDFPrintMenuInfo[] getPDFPrintMenuInfoList();

}
