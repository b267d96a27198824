/*
 * Declares a read-mostly view with setURL as its only setter. The remaining methods return version
 * data, an LCP layout, a sheet, sheet and sheet-reference lists, bleed and film margins per side,
 * plate and paper sizes as double arrays, and status flags. The lists are raw, so their element
 * types are not fixed here. opeAccessFolder and waitAccessory have the same signatures as in
 * ImpTopPartner, although this interface does not extend it.
 */
package jp.co.pelvalix.egleg.imposition;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;

public interface FlexManager {
	public List getCopyList();
	public VersionInfo getVersionInfo();
	public boolean isVaidVersion();
	public boolean isAccessoryGathering();
	public int getAccessoryGathering();
	public String getURL();
	public void setURL(String url);
	public LCPLayout getLCPLayout();
	public JdfLCPSheet getSheet();
	public List getLCPSheetList();
	public List getLCPSheetRefList();
	public String getName();
	public boolean opeAccessFolder(String jobFolder);
	public boolean waitAccessory();
	public boolean isFailedReadJdf();
	public double getBleedTop();
	public double getBleedBottom();
	public double getBleedLeft();
	public double getBleedRight();
	public double getFilmTop();
	public double getFilmBottom();
	public double getFilmLeft();
	public double getFilmRight();
	public double[] getPlateSize();
	public double[] getPaperSize();
	public boolean getCompatible();
}
