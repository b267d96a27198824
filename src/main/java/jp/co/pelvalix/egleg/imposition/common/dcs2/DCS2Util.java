package jp.co.pelvalix.egleg.imposition.common.dcs2;

/**
 * Utilities for DCS2.0 files.
 * 
 */
public class DCS2Util {

	/**
	 * These codes are the values returned by the native DCS2_FileCheck.
	 */
	public static final long NOT_DCS2_FILE = 0;
	public static final long DCS2_COMPOSITE_FILE = 1;
	public static final long DCS2_SEPARATION_FILE = 2;

	/**
	 * Static-only class, so no instances are created.
	 */
	private DCS2Util() {

	}

	/**
	 * Checks a DCS2.0 file.
	 * 
	 * @param pszFileName
	 *            DCS2.0 file name
	 * @return file kind (NOT_DCS2_FILE, DCS2_COMPOSITE_FILE or DCS2_SEPARATION_FILE)
	 */
	public static long fileCheck(String pszFileName) {
		return ReadDCS2.DCS2_FileCheck(pszFileName);
	}

	/**
	 * Gets the number of plates in a DCS2.0 file.
	 * 
	 * @param pszFileName
	 *            DCS2.0 file name
	 * @return number of plates
	 */
	public static long getPlateNum(String pszFileName) {
		return ReadDCS2.DCS2_GetPlateNum(pszFileName);
	}

	/**
	 * Gets the file name of a plate.
	 * 
	 * @param pszFileName
	 *            DCS2.0 file name
	 * @param iPlateNo
	 *            plate number
	 * @return file name of the plate, or null on failure
	 */
	public static String getPlateFileName(String pszFileName, long iPlateNo) {
		StringUtil result = new StringUtil();
		// The native call writes the plate name into result.a; a return of -1 means failure.
		if (ReadDCS2.DCS2_GetPlateName(pszFileName, iPlateNo, result) == -1) {
			return null;
		}
		return result.a;
	}

	/**
	 * Test main().
	 * 
	 * @param args
	 *            args[0]:DCS2.0 file
	 */
	public static void main(String[] args) {
		long result = DCS2Util.fileCheck(args[0]);
		System.err.println(result);
		result = DCS2Util.getPlateNum(args[0]);
		System.err.println(result);
		// Plates are numbered from 0 to getPlateNum - 1.
		for (int i = 0; i < result; i++) {
			String name = DCS2Util.getPlateFileName(args[0], i);
			if (name != null) {
				System.err.println(name);
			}
		}
	}
}
