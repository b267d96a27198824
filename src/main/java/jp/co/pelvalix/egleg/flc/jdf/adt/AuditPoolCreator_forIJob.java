/*
 * Varies AuditPoolCreator with a fixed vendor and application name, a version string that adds the
 * test version, and an agent version prefixed by the application name. Its own getInstance caches
 * an instance apart from the parent's, built through APC_Initializer_forIJob, whose constructor
 * still requires both info files to exist.
 */
package jp.co.pelvalix.egleg.flc.jdf.adt;

/**
 * iJob用のAuditPoolCreator。Vendor名が異なる。また、バージョン情報にtestVersionを記入
 *
 */
public class AuditPoolCreator_forIJob extends AuditPoolCreator {
	public static final String VAL_VENDOR_NAME = "Example Vendor Co.,Ltd. ";
	
	/**
	 * Hides the parent's sInstance, so the two getInstance methods never return each other's
	 * cached object.
	 */
	protected static AuditPoolCreator sInstance = null;
	
	public AuditPoolCreator_forIJob(String name, String ver, String vender) {
		super(name, ver, vender);
	}
	
	public static synchronized AuditPoolCreator getInstance() throws APCException {
		if (sInstance != null) return sInstance;
		sInstance = new APC_Initializer_forIJob().getAuditPoolCreator();
		return sInstance;
	}

	/**
	 * アプリケーション名 + " Version " + バージョンの形式で返します。
	 */
	@Override
	public String agentVersion() {
		// E.g. name "App" and version "1.0P1" give "App Version 1.0P1".
		return mName + " Version " + mVer;
	}
	
	public static class APC_Initializer_forIJob extends APC_Initializer {
		
		public APC_Initializer_forIJob() throws APCException {
			super();
		}
		
		/**
		 * ベンダー名です。
		 */
		@Override
		public String venderName() {
			return VAL_VENDOR_NAME;
		}
		
		/**
		 * ベースバージョン、製品略称、パッチバージョン、"T"、テストバージョンを連結した文字列を返します。
		 * @return バージョンを示す文字列のインスタンスです。
		 */
		@Override
		public String versionStr() {
			String prodShortName = mOemProp.getProperty(PRODUCT_SHORT_NAME);
			// ベースバージョンの取得
			StringBuffer baseVer = new StringBuffer();
			mVersion.getLatestBaseVersion(baseVer);
			String base = baseVer.toString();
			// パッチバージョンの取得
			StringBuffer patchVerBuf = new StringBuffer();
			mVersion.getLatestPatchVersion(patchVerBuf);
			String patch = patchVerBuf.toString();
			// テストバージョンの取得
			StringBuffer testBuf = new StringBuffer();
			mVersion.getLatestTestVersion(testBuf);
			String test = testBuf.toString();
			// E.g. base "3.0", short name "X", patch "P1" and test "2" give "3.0XP1T2".
			return base + prodShortName + patch + "T" + test;
		}
		
		/* (非 Javadoc)
		 * @see jp.co.pelvalix.egleg.flc.jdf.adt.AuditPoolCreator.APC_Initializer#getAuditPoolCreator()
		 */
		@Override
		public AuditPoolCreator getAuditPoolCreator() throws APCException {
			return new AuditPoolCreator_forIJob(applicationName(), versionStr(), venderName());
		}
		
		// iJob用のアプリケーション名
		@Override
		public String applicationName() {
			return "Trueflow";
		}
	}
}
