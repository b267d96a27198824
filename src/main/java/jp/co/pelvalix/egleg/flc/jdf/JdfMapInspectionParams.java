package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.resource.JDFResource;

import jp.co.pelvalix.egleg.cfw.scope.RecipeInspectionParams;

/**
 * Recipe structure mapped to the structure based on JDF.<br>
 * InspectionParams
 */
public class JdfMapInspectionParams extends JdfMapResource implements RecipeInspectionParams {

	/**
	 * Attribute name of operation.
	 */
	private static final String	ATT_OPERATION			= "Operation";
	/**
	 * Attribute name of process type.
	 */
	private static final String	ATT_PROCESSTYPE			= "ProcessType";
	/**
	 * Attribute name of root directory.
	 */
	private static final String	ATT_ROOTDIR				= "RootDir";
	/**
	 * Attribute name of root URL.
	 */
	private static final String	ATT_ROOTURL				= "RootURL";
	/**
	 * Attribute name of temporary storage directory.
	 */
	private static final String	ATT_RESULTTEMPDIRROOT	= "ResultTempDirRoot";
	/**
	 * Attribute name of sensitivity.
	 */
	private static final String	ATT_SENSITIVITY			= "Sensitivity";
	/**
	 * Attribute name of mode.
	 */
	private static final String	ATT_MODE				= "Mode";

	/**
	 * Constructor
	 * 
	 * @param res resource this object encapsulates
	 */
	public JdfMapInspectionParams(JDFResource res) {
		// Read-only view of InspectionParams; every getter returns the raw attribute string
		// through the base getAttribute.
		super(res);
	}

	/**
	 * Retrieve the process type from the attribute
	 * 
	 * @return Process type
	 */
	public String getProcessType() {
		// Each getter reads a single attribute by its name constant, so renaming a constant
		// changes which XML attribute is read.
		return getAttribute(ATT_PROCESSTYPE);
	}

	/**
	 * Retrieve the setting information of operation.
	 * 
	 * @return The Operation setting information
	 */
	public String getOperation() {
		return getAttribute(ATT_OPERATION);
	}

	/**
	 * Retrieve the setting information of root directory.
	 * 
	 * @return The RootDir setting information
	 */
	public String getRootDir() {
		return getAttribute(ATT_ROOTDIR);
	}

	/**
	 * Retrieve the setting information of root URL.
	 * 
	 * @return The RootURL setting information
	 */
	public String getRootUrl() {
		return getAttribute(ATT_ROOTURL);
	}

	/**
	 * Retrieve the setting information of temporary storage directory.
	 * 
	 * @return The ResultTempDirRoot setting information
	 */
	public String getResultTempDirRoot() {
		return getAttribute(ATT_RESULTTEMPDIRROOT);
	}

	/**
	 * Retrieve the setting information of mode.
	 * 
	 * @return The Mode setting information
	 */
	public String getMode() {
		return getAttribute(ATT_MODE);
	}
	
	/**
	 * Retrieve the setting information of sensitivity.
	 * 
	 * @return The Sensitivity setting information
	 */
	public String getSensitivity() {
		// Sensitivity is returned as a string without parsing, and callers convert and validate
		// the value themselves.
		return getAttribute(ATT_SENSITIVITY);
	}
}
