/*
 * Builds a JDF AuditPool element holding one Created entry stamped with the current time plus an
 * agent name and version. The agent values come from a shared instance that getInstance makes once
 * through APC_Initializer, from OEMInfo.txt and TFVersionInfo.xml on disk; the constructor can
 * also be called directly with fixed values. Each create call builds a new element in its own
 * fresh document.
 */
package jp.co.pelvalix.egleg.flc.jdf.adt;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.util.MyDate;

import java.io.File;
import java.util.Properties;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.rapi.RapiFileAccessor;
import jp.co.pelvalix.egleg.xml.VersionInfoReader;
import jp.co.pelvalix.swc.plaf.wapi.ni.WiFC_Utilitiesj;

/**
 * AuditPoolエレメントを作る便利クラスです。
 */
public class AuditPoolCreator {

	protected static AuditPoolCreator sInstance = null;

	protected String mName = null;
	protected String mVer = null;
	// ベンダー名は末尾に空白が既に入っている前提なので、注意。
	protected String mVenderName = null;


	public static final String ELE_AUDITPOOL = "AuditPool";

	public static final String ELE_CREATED = "Created";
	public static final String ATT_TIME_STAMP = "TimeStamp";
	public static final String ATT_AGENT_NAME = "AgentName";
	public static final String ATT_AGENT_VERSION = "AgentVersion";
	public static final String ATT_ID = "ID";

	public static final String PRODUCT_VENDOR = "ProductVendor";
	public static final String PRODUCT_SHORT_NAME = "ProductShortName";
	public static final String PRODUCT_NAME = "ProductName";
	public static final String PATH_OEM_INFO = "install/define/fc/OEMInfo.txt";
	public static final String PATH_TFVERSION = "/config/sysinfo/TFVersionInfo.xml";


	/**
	 * TFのAuditPoolCreatorを取得します。
	 * @return AuditPoolCreatorのインスタンス。
	 * @throws AuditPoolCreator.APCException OEMInfo.txtやTFVersionInfo.xmlが見つからないなど
	 */
	public static synchronized AuditPoolCreator getInstance() throws APCException {
		// A failed initialization throws before sInstance is set, so a later call tries again; the
		// lock keeps two threads from both building one.
		if (sInstance != null) return sInstance;
		sInstance = new APC_Initializer().getAuditPoolCreator();
		return sInstance;
	}

	/**
	 * インスタンス化します。
	 * @param name アプリケーションの名称
	 * @param ver アプリケーションのバージョン
	 * @param vender ベンダーの名称です
	 */
	public AuditPoolCreator(String name, String ver, String vender) {
		mName = name;
		mVer = ver;
		mVenderName = vender;
	}

	/**
	 * アプリケーションのバージョンを返します。
	 *
	 * @return agentVersion=""属性の値
	 */
	public String agentVersion() {
		return mVer;
	}

	/**
	 * 企業名称+アプリケーション名です。
	 * @return agentName=""属性の値
	 */
	public String agentName() {
		// Joined with no separator, so the vendor name carries its own trailing space, e.g. "V "
		// and "App" give "V App".
		return mVenderName + mName;
	}

	/**
	 * プログラムを走らせた時点の時刻を返します。
	 * @return ISO時刻形式の値
	 */
	public String timeStamp() {
		// Read at each call, so AuditPools built at different times carry different stamps.
		return new MyDate().DateTimeISO();
	}

	/**
	 * ID属性なしでAuditPoolを作成して返します。
	 * @return AuditPoolエレメント
	 */
	public KElement create() {
		return create(null);
	}

	/**
	 * 作成したAuditPoolをID属性つきで返します。
	 * @param id Createdエレメントのid属性の値。nullまたは空文字ではID属性は挿入されません。
	 * @return AuditPoolエレメント
	 */
	public KElement create(String id) {
		JDFDoc doc = new JDFDoc(0);
		KElement root = doc.CreateElement(ELE_AUDITPOOL);

		KElement created = root.AppendElement(ELE_CREATED);
		created.AppendAttribute(ATT_TIME_STAMP, timeStamp());
		created.AppendAttribute(ATT_AGENT_NAME, agentName());
		created.AppendAttribute(ATT_AGENT_VERSION, agentVersion());
		// Null and "" both mean no ID attribute, so create() and create("") give the same element.
		if (!(id == null || "".equals(id))) {
			created.AppendAttribute(ATT_ID, id);
		}

		return root;
	}

	public static class APC_Initializer {
		// OEMInfo, TFVersionInfoの内容
		protected Properties mOemProp = null;
		protected VersionInfoReader mVersion = null;

		public APC_Initializer() throws APCException {
			File oemInfoTxtFile = null;
			// OEMInfo.txtの取得
			File localSystem = new File(WiFC_Utilitiesj.GetLocalPath_SYSTEM());
			File appBaseDir = localSystem.getParentFile();
			oemInfoTxtFile = new File(appBaseDir, PATH_OEM_INFO);
			if (!oemInfoTxtFile.exists()) {
				throw new APCException("Not found OEMInfo.txt");
			}
			RapiFileAccessor oemInfo = new RapiFileAccessor(oemInfoTxtFile);
			mOemProp = oemInfo.getProperties();

			String systemDir = FlcConfigMap.getSystemDir();

			// TFVersionInfoの取得
			File tfVerInfoFile = new File(systemDir, PATH_TFVERSION);
			if (!tfVerInfoFile.exists()) {
				throw new APCException("Not found TFVersionInfo.xml");
			}
			mVersion = new VersionInfoReader(tfVerInfoFile.getAbsolutePath());
		}

		public String applicationName() {
			return mOemProp.getProperty(PRODUCT_NAME);
		}

		public String venderName() {
			// Supplies the trailing space that agentName relies on when joining vendor and
			// application name.
			return mOemProp.getProperty(PRODUCT_VENDOR) + " ";
		}

		/**
		 * ベースバージョン、製品略称、パッチバージョンを連結した文字列を返します。
		 * @return バージョンを示す文字列のインスタンスです。
		 */
		public String versionStr() {
			// Concatenated with no separators as base, short name, patch, e.g. "3.0", "X" and "P1"
			// give "3.0XP1"; the test version is left out.
			String prodShortName = mOemProp.getProperty(PRODUCT_SHORT_NAME);
			// ベースバージョンの取得
			StringBuffer baseVer = new StringBuffer();
			mVersion.getLatestBaseVersion(baseVer);
			String base = baseVer.toString();
			// パッチバージョンの取得
			StringBuffer patchVerBuf = new StringBuffer();
			mVersion.getLatestPatchVersion(patchVerBuf);
			String patch = patchVerBuf.toString();
			// テストバージョンは省略
			return base + prodShortName + patch;
		}

		/**
		 * デフォルトのインスタンスを返します。エージェント名はvenderName()+applicationName()、エージェントバージョンはversionStr()に依存します。
		 * @return AuditPoolCreatorのインスタンス
		 * @throws APCException 生成に失敗した場合
		 */
		public AuditPoolCreator getAuditPoolCreator() throws APCException {
			// Arguments follow the constructor's name, version, vendor order.
			return new AuditPoolCreator(applicationName(), versionStr(), venderName());
		}
	}

	public static class APCException extends Exception {
		public APCException(String msg) {
			super(msg);
		}
	}
}
