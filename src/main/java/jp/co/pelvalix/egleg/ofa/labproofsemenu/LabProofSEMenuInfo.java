package jp.co.pelvalix.egleg.ofa.labproofsemenu;

import jp.co.pelvalix.egleg.ofa.pdfprintmenu.PDFPrintMenuInfo;

/**
 * One destination of the LabProof SE menu (ProofMenu.env). An entry is a hot folder path or an FTP
 * URL, the same as an entry of the PDF print menu, so it is read the same way.
 */
public class LabProofSEMenuInfo extends PDFPrintMenuInfo {

	/**
	 * @param pUrl the entry as the menu file gives it, without quotes
	 */
	LabProofSEMenuInfo(String pUrl) {
		// The entry text is read by PDFPrintMenuInfo alone; this class adds no fields or parsing.
		super(pUrl);
	}
}
