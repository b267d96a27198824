/*
 * Classifies an input-file-type string and a processor string by comparing each, ignoring case,
 * against fixed names. The combined checks require both the type and the processor to match, so a
 * PSPDF type with processor "a-rip" satisfies isPDF_ARip but not isPSPDF_KRip. A null type or
 * processor matches none of the checks. getSubmissionMethod in HFpropEditor builds one of these
 * from the run list's file type and the resolved processor, then picks a subtype label from the
 * first check that matches.
 */
package jp.co.pelvalix.egleg.flc.porter;

public class InputFileType {

	private String mInputFileType;


	private String mProcessor;


	private static final String PSPDF = "PSPDF";
	private static final String DOTTIFF = "DotTIFF";
	private static final String PJTF = "PJTF";

	private static final String IMP_JDF_SINGLE_PAGE_AC = "ImpJDF_SinglePageAcc";
	private static final String IMP_JDF_MULTI_PAGE_AC = "ImpJDF_MultiPageAcc";

	private static final String CONTAINER = "Container";


	public InputFileType(String pInputFileType, String pProcessor) {
		this.mInputFileType = pInputFileType;
		this.mProcessor = pProcessor;
	}


	public boolean isPSPDF() {
		boolean bPSPDF = false;
		if (PSPDF.equalsIgnoreCase(this.mInputFileType)) {
			bPSPDF = true;
		}
		return bPSPDF;
	}

	/**
	 * True for either ImpJDF variant, single-page or multi-page.
	 */
	public boolean isImpJDF() {
		boolean bImpJDF = false;
		if (this.isImpJDF_SinglePageAcc() || this.isImpJDF_MultiPageAcc()) {
			bImpJDF = true;
		}
		return bImpJDF;
	}

	public boolean isImpJDF_SinglePageAcc() {
		boolean bImpJDF_SinglePageAcc = false;
		if (IMP_JDF_SINGLE_PAGE_AC.equalsIgnoreCase(this.mInputFileType)) {
			bImpJDF_SinglePageAcc = true;
		}
		return bImpJDF_SinglePageAcc;
	}

	public boolean isImpJDF_MultiPageAcc() {
		boolean bImpJDF_MultiPageAcc = false;
		if (IMP_JDF_MULTI_PAGE_AC.equalsIgnoreCase(this.mInputFileType)) {
			bImpJDF_MultiPageAcc = true;
		}
		return bImpJDF_MultiPageAcc;
	}

	public boolean isPJTF() {
		boolean bPJTF = false;
		if (PJTF.equalsIgnoreCase(this.mInputFileType)) {
			bPJTF = true;
		}
		return bPJTF;
	}

	public boolean isDotTIFF() {
		boolean bDotTIFF = false;
		if (DOTTIFF.equalsIgnoreCase(this.mInputFileType)) {
			bDotTIFF = true;
		}
		return bDotTIFF;
	}

	public boolean isContainer() {
		boolean bContainer = false;
		if (CONTAINER.equalsIgnoreCase(this.mInputFileType)) {
			bContainer = true;
		}
		return bContainer;
	}

	/**
	 * Both parts must match: the type must be PSPDF and the processor "a-rip", in any letter case.
	 */
	public boolean isPDF_ARip() {
		boolean bPDF_ARip = false;
		if (this.isPSPDF() && "a-rip".equalsIgnoreCase(this.mProcessor)) {
			bPDF_ARip = true;
		}
		return bPDF_ARip;
	}

	public boolean isPSPDF_KRip() {
		boolean bPDF_KRip = false;
		if (this.isPSPDF() && "k-rip".equalsIgnoreCase(this.mProcessor)) {
			bPDF_KRip = true;
		}
		return bPDF_KRip;
	}

	public boolean isContainer_ARip() {
		boolean bContainer_ARip = false;
		if (this.isContainer() && "a-rip".equalsIgnoreCase(this.mProcessor)) {
			bContainer_ARip = true;
		}
		return bContainer_ARip;
	}

	public boolean isContainer_KRip() {
		boolean bContainer_KRip = false;
		if (this.isContainer() && "k-rip".equalsIgnoreCase(this.mProcessor)) {
			bContainer_KRip = true;
		}
		return bContainer_KRip;
	}


	/**
	 * Tests only the processor, whatever the file type.
	 */
	public boolean isProcessorARIP(){
		return "a-rip".equalsIgnoreCase(this.mProcessor);
	}

	public boolean isProcessorKRIP(){
		return "k-rip".equalsIgnoreCase(this.mProcessor);
	}

}
