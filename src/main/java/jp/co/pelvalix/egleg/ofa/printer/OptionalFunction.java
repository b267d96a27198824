package jp.co.pelvalix.egleg.ofa.printer;

/**
 * An optional function of a printer (printerprops OptionalFunction): its name and whether it is
 * installed. The availability starts at PrinterInfo.AVAILABILITY_INSTALLED, the value a function
 * has when the file gives none, so it is never null.
 */
public class OptionalFunction {
	private String mName;
	private String mAvailability = PrinterInfo.AVAILABILITY_INSTALLED;

	/**
	 * The name must be non-null, because Printer calls equals on it when it compares and searches
	 * functions.
	 */
	public OptionalFunction(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public String getAvailability() {
		return mAvailability;
	}

	public void setAvailability(String availability) {
		mAvailability = availability;
	}
}
