package jp.co.pelvalix.egleg.capi.procjob;

/**
 * 定数を定義する。<br>
 * 
 */

public class CleanupConstants {

	/** <code>EGC_CLEANUPPROCESS_LOG_ASSIST_HEAD</code> */
	public static final String TAG_BR = "<BR>";

	/** <code>EGC_CLEANUPPROCESS_LOG_ASSIST_HEAD_DELETEINPUT</code> */
	public static final String EVENT_HEAD_DELETEINPUT = "[DeleteInput]";

	/**
	 * <code>EGC_CLEANUPPROCESS_LOG_ASSIST_HEAD_DELETETEMPORARY</code>
	 */
	public static final String EVENT_HEAD_DELETETEMPORARY = "[DeleteTemporary]";

	/** <code>EGC_CLEANUPPROCESS_LOG_ASSIST_HEAD_DELETEDOTTIFF</code> */
	public static final String EVENT_HEAD_DELETEDOTTIFF = "[DeleteDotTIFF]";

	/** <code>EGC_CLEANUPPROCESS_FILTER_TEMPORARY_FILE_SUFFIX</code> */
	public static final String FILTER_TEMPORARY_FILE_SUFFIX = ".png";

}
