/*
 * Defines the read-only view of an error description: its class name, codes, display level and
 * control value, button labels, and the info, message, other and solution texts. It also holds
 * shared constants for class names, the "%s" placeholder and the line-break forms.
 */
package jp.co.pelvalix.egleg.utility.evt.util;

public interface ErrorInfo {
	public final static String ERROR_CLASS_INFORMATION = "Information";
	public final static String ERROR_CLASS_REPORT = "Report";
	public final static String ERROR_CLASS_REQUEST = "Request";
	public final static String ERROR_CLASS_WARNING = "Warning";
	public final static String ERROR_CLASS_ERROR = "Error";
	public final static String ERROR_CLASS_QUERY = "Query";
	public final static String ERROR_CLASS_FATAL = "Fatal";

	public final static String PERCENT_STRING = "%s";
	/**
	 * This is the same "<BR>" marker that AdditionalAttribute uses for line breaks.
	 */
	public final static String LINE_TAG = "<BR>";
	public final static String LINE_STRING = "\n";

	public final static int UPPER_REPORT_CODE_VALUE = 800000;
	public final static int LOWER_REPORT_CODE_VALUE = 700000;

	public String getErrorClass();
	public boolean isRequest();
	public boolean isQuery();
	public boolean isError();
	public boolean isReport();
	public int getLocalErrorCode();
	public String getModuleName();
	public String[] getAdditionalMessages();
	public int getUniqueCode();

	public int getLevel();
	public int getControl();
	
	public int getButtonCount();
	public String getBottunString(int index) throws IndexOutOfBoundsException;
	
	public String getErrorFileType();
	
	public String getInfo();
	public String getMessage();
	public String getOther();
	public String getSolution();
	
}
