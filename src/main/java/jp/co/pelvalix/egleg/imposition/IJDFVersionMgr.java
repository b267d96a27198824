/*
 * Builds one fixed version string from constant parts and returns it and its parts through
 * instance getters.
 */
package jp.co.pelvalix.egleg.imposition;

public class IJDFVersionMgr {
	public static final String LEVEL = "L2";
	public static final String SCHEME_VER = "1.0";
	public static final String VER_SURFIX = "ScrImpJob_";
	/**
	 * Concatenated once at class load as VER_SURFIX, LEVEL, an underscore, then SCHEME_VER, giving
	 * ScrImpJob_L2_1.0.
	 */
	public static final String IMP_JOB_VERSION =  VER_SURFIX+LEVEL+"_"+SCHEME_VER;
	
	public String getIJDFVersion() {
		return IMP_JOB_VERSION;
	}
	
	/**
	 * Only checks for null, so any non-null string counts as valid, including a version different
	 * from IMP_JOB_VERSION.
	 */
	public boolean isValid(String value) {
		return (value == null) ? false : true;
	}
	
	public String getLevel() {
		return LEVEL;
	}
	
	public String getVersion() {
		return SCHEME_VER;
	}
}
