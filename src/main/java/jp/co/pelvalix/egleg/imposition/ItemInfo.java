/*
 * Declares a read-only row of item data: numbering and grouping, template and plate names, page
 * size as a double array, a creep flag with initial and total values, edit and compatibility
 * flags, and an accessory gathering code. No setters are declared.
 */
package jp.co.pelvalix.egleg.imposition;

public interface ItemInfo {
	public int getGroupNum();
	public String getNumber();
	public String getMergeNo();
	public String getTemplateName();
	public String getDevide();
	public String getPlate();
	public String getPlateStyle();
	public String getArrange();
	public double[] getPageSize();
	public String getPageSheme();
	public boolean getCreep();
	public double getInitail();
	public double getTotal();
	public String getModifyTime();
	public boolean isEdited();
	public Integer getSigNum();
	public boolean isSingleMerge();
	public boolean isBasicEditable();
	public String getPlateEditable();
	public boolean getNotCompatible();
	public boolean isSamePageSize();
	public boolean isAutomate();
	public String getPatternFormat();
	public int getAccessoryGathering();
}
