/*
 * Declares two static native methods backed by the JNIDSAPI_ex library, which the static block
 * loads when the class is first initialized.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.jni;

/**
 * オリジナルDSAPIでPlate名とかを出すようにした版のものを呼び出す
 *
 */
public class JNIDsapiEx {
	static {
		System.loadLibrary("JNIDSAPI_ex");
	}
	
	// ネイティブメソッド宣言
	public native static String convertPlateName(String filename);
	public native static int mergeExposureDotGain(String[] srcJDFFilenameList, String[] srcJDLFilenameList, String targetJDLFilename, boolean isUtf8);
}
