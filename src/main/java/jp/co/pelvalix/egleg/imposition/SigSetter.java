package jp.co.pelvalix.egleg.imposition;

import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;

/**
 * 折(シート)1つ分の設定を編集するIDML（JavaFw）のAdapterインターフェース。
 */
public interface SigSetter {

	/** @return a copy of the sheet being edited, or null when there is none */
	public LCPSheet getLCPSheet();

	/** @param sheet the sheet to edit from now on */
	public void setSheet(JdfLCPSheet sheet);

	/** @return 面設定 */
	public String getBackSetting();

	/** @return true when the sheet has a back surface */
	public boolean hasBackSurface();

	/** @return true when the plate is used on both sides */
	public boolean hasPlateBothSides();
}
