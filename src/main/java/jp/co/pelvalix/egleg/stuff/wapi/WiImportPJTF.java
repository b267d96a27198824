package jp.co.pelvalix.egleg.stuff.wapi;

/**
 * @see jp.co.pelvalix.egleg.stuff.wapi.WapiImportPJTF
 */
public class WiImportPJTF{
	static {
		// Loaded once when the class initialises; a missing library makes the first use fail with
		// UnsatisfiedLinkError.
		System.loadLibrary("WiImportPJTF");
	}

	/**
	 * インポートプロジェクトファイルからインポート情報を生成する
	 * @param inPath プロジェクトファイルのパス
	 * @param inOutPath 生成されるインポート情報ファイルのパス
	 * @param inOutFileName 生成されるインポート情報ファイル名
	 * @param mode リザーブ
	 */
	public static native int importPJTF(String inPath, String inOutPath, String inOutFileName, int mode);

	/**
	 * インポートプロジェクトファイルがTRPかを判定してインポート情報を生成する
	 * @param inPath プロジェクトファイルのパス
	 * @param inOutPath 生成されるインポート情報ファイルのパス
	 * @param inOutFileName 生成されるインポート情報ファイル名
	 * @param mode リザーブ
	 */
	public static native boolean isTrp(String inPath, String inOutPath, String inOutFileName, int mode);
}
