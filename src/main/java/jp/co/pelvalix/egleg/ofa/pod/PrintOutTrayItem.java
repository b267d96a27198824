/*
 * Holds one output bin entry with bin, rotation, type and noop string fields, each read and
 * written through the inherited get and set under its key constant.
 */
package jp.co.pelvalix.egleg.ofa.pod;

/**
 * This is a bean representing each bin item constructing
 * rpe:print:outtray parameter.
 */
public class PrintOutTrayItem extends PodItem {
	// fields
	private static final String FIELD_BIN = "bin";
	private static final String FIELD_ROTATION = "rotation";
	private static final String FIELD_TYPE = "type";
	private static final String FIELD_NOOP = "noop";

	public String getBin() { return get(FIELD_BIN); }
	public void setBin(String bin) { set(FIELD_BIN, bin); };

	public String getRotation() { return get(FIELD_ROTATION); }
	public void setRotation(String rotation) { set(FIELD_ROTATION, rotation); }

	public String getType() { return get(FIELD_TYPE); }
	public void setType(String type) { set(FIELD_TYPE, type); }

	/**
	 * The accessors are cased NoOp, but they use the lowercase noop key.
	 */
	public String getNoOp(){ return get(FIELD_NOOP); }
	public void setNoOp(String noop) { set(FIELD_NOOP, noop); }
}
