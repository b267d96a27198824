/*
 * Maps a schema type and subtype pair to a constant that carries a display label. getEnum checks
 * the known pairs in a fixed order and returns the first match, falling back to DEFAULT.
 */
package jp.co.pelvalix.egleg.evt;

/** *
 * イベント発行部品側のタイプ(サブタイプ)にあたる定数を管理します。 このインターフェースはイベント発行部品との調整の上、追記が予想されます。
 * 
 */
public enum EventAdditionalInfo {
	INPUTPROCESS("Input Process"),
	AUTOTRAP("Auto Trap"),
	RECORDEROUTQUEUE("RecorderOut Queue"),
	RIPFORRECORDER("RipForRecorder"),
	DOTTIFFOUT("DotTiff Out"),
	MULTISPM("Multi SPM"),
	TIFFOUT("TIFF Out"),
	JPEGOUT("JPEG Out"),
	PPFOUT("PPF Out"),
	PROOFOUT("ProofPDF Out"),
	OUTLINEPDF("OutlinePDF Adv. Out"),
	PAGERIP("PageRip"),
	RIPFORPRINT("Rip For Print"),

	/** デフォルト */
	DEFAULT("Type(SubType)");

    private String value;
	/**
	 * 値を指定可能なコンストラクタ
	 * 
	 * @param obj
	 *            代表する値
	 */
	private EventAdditionalInfo(String obj) {
        this.value = obj;
	}

    public String getValue() {
        return value;
    }

	/**
	 * スキーマのタイプとサブタイプから適切なイベントの列挙定数を返します。
	 * 
	 * @param type
	 *            スキーマのタイプ
	 * @param subType
	 *            サブタイプ
	 * @return 列挙定数に変換されたタイプとサブタイプ
	 */
	public static EventAdditionalInfo getEnum(String type, String subType) {
        // Any null or unrecognised type, or an unrecognised subtype, ends in DEFAULT, whose value
        // is "Type(SubType)".
        EventAdditionalInfo ret = DEFAULT;

        // A null or empty subtype selects a type's base constant, and a named subtype selects a
        // variant; e.g. ("scr:PdfRendering", "scr:PPF") gives PPFOUT with value "PPF Out", while
        // ("scr:PdfRendering", "scr:Unknown") matches no branch and gives DEFAULT.
        if ("scr:PwInput".equals(type) && ((subType == null) || (subType.length() == 0))) {
            ret = INPUTPROCESS;
        } else if ("scr:PdfTrap".equals(type) && ((subType == null) || (subType.length() == 0))) {
            ret = AUTOTRAP;
        } else if ("scr:DotTiffRecording".equals(type) && ((subType == null) || (subType.length() == 0))) {
            ret = RECORDEROUTQUEUE;
        } else if ("scr:PdfScreening".equals(type) && "scr:RipForRec".equals(subType)) {
            ret = RIPFORRECORDER;
        } else if ("scr:PdfScreening".equals(type) && ((subType == null) || (subType.length() == 0))) {
            ret = DOTTIFFOUT;
        } else if ("scr:PdfRendering".equals(type) && ((subType == null) || (subType.length() == 0))) {
            ret = TIFFOUT;
        } else if ("scr:PdfRendering".equals(type) && "scr:PwJpeg".equals(subType)) {
            ret = JPEGOUT;
        } else if ("scr:PdfRendering".equals(type) && "scr:PPF".equals(subType)) {
            ret = PPFOUT;
        } else if ("scr:PdfRendering".equals(type) && "scr:ProofPDF".equals(subType)) {
            ret = PROOFOUT;
        } else if ("scr:PwPDFOutput".equals(type) && ((subType == null) || (subType.length() == 0))) {
            ret = OUTLINEPDF;
        } else if ("scr:PwPDFOutput".equals(type) && "scr:PwPageRIP".equals(subType)) {
            ret = PAGERIP;
        } else if ("scr:InkjetRendering".equals(type)) {
            ret = RIPFORPRINT;
        }

		return ret;
	}
}
