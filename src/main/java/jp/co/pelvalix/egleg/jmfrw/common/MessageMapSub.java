/*
 * Maps a message family and key to a Message subclass name and creates an instance of that class
 * by reflection. Field initializers build the five per-family maps through the make methods, and
 * then build the search map from them, keyed by the family strings from JMFUtility. getInstance
 * supplies one shared instance. getMappedMessage looks up the family, then the key, then loads and
 * instantiates the class, and returns null at any step that fails.
 */
package jp.co.pelvalix.egleg.jmfrw.common;

import java.util.HashMap;
import java.util.Map;

public class MessageMapSub extends MessageMap {

	/**
	 * Base package for the mapped classes; each family map adds its own subpackage, such as
	 * .query.
	 */
	private static final String PACKAGE_JMFRW_EQ = "jp.co.pelvalix.equios.form.jmfrw";

	// インスタンス
	private static MessageMapSub mMessageMap = null;

	// Query(検索対象)用 定義マップ
	private Map<String, String> mQueryMap = makeQueryMap();
	// Command(検索対象)用 定義マップ
	private Map<String, String> mCommandMap = makeCommandMap();
	// Response(検索対象)用 定義マップ
	private Map<String, String> mResponseMap = makeResponseMap();
	// Acknowledge(検索対象)用 定義マップ
	private Map<String, String> mAcknowledgeMap = makeAcknowledgeMap();
	// Signal(検索対象)用 定義マップ
	private Map<String, String> mSignalMap = makeSignalMap();
	// 検索対象マップ
	private Map<String, Map> mSearchTargetMap = makeSearchTargetMap();

	/**
	 * コンストラクタ
	 */
	MessageMapSub() {
	}

	/**
	 * インスタンス取得
	 * @return インスタンス
	 */
	public static synchronized MessageMapSub getInstance() {
		// Synchronized so that concurrent first calls create only one instance.
		if (null == mMessageMap)
			mMessageMap = new MessageMapSub();
		return mMessageMap;
	}

	/**
	 * マッピングされたMessageクラスのインスタンスを取得
	 * @param family Family
	 * @param key マップした文字列のキー
	 * @return Message
	 */
	@Override
	public Message getMappedMessage(String family, String key) {

		if (null == family || null == key)
			return null;

		// An unknown family returns null at this check. Signal and Acknowledge have empty maps, so
		// they return null at the key check below.
		Map m = mSearchTargetMap.get(family);
		if (null == m)
			return null;

		// Example: family Command with key RemoveQueueEntry gives the class name ending in
		// command.CommandRemoveQueueEntry.
		String className = (String) m.get(key);
		if (null == className)
			return null;

		Class c = null;
		try {
			// A class that cannot be found gives null instead of an exception.
			c = Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}

		Message me = null;
		try {
			// Each call makes a new instance through the no-argument constructor. If the class
			// cannot be instantiated or accessed, me stays null and null is returned.
			me = (Message) c.newInstance();
		} catch (InstantiationException e) {
			//
		} catch (IllegalAccessException e) {
			//
		}

		return me;
	}

//START 以下の定義マップはサブクラス毎に記載してください。
//キーとクラス文字列はサブクラス毎に異なります。

	@Override
	protected Map<String, String> makeQueryMap() {
		String packageName = PACKAGE_JMFRW_EQ.concat(".query");

		Map<String, String> map = new HashMap<String, String>();
		map.put("QueueStatus", packageName.concat(".QueryQueueStatus"));

		return map;
	}

	@Override
	protected Map<String, String> makeCommandMap() {
		String packageName = PACKAGE_JMFRW_EQ.concat(".command");

		Map<String, String> map = new HashMap<String, String>();
		map.put("RemoveQueueEntry", packageName.concat(".CommandRemoveQueueEntry"));
		StringBuilder jdfScrExecPrint = new StringBuilder();
		// Builds the key scr:ExecPrint from the shared prefix, so the same key appears in both the
		// Command and Response maps.
		jdfScrExecPrint.append(JMFUtility.getScrNamespacePrefix()).append(":").append("ExecPrint");
		map.put(jdfScrExecPrint.toString(), packageName.concat(".CommandScrExecPrint"));

		return map;
	}

	@Override
	protected Map<String, String> makeResponseMap() {
		String packageName = PACKAGE_JMFRW_EQ.concat(".response");

		Map<String, String> map = new HashMap<String, String>();
		map.put("QueueStatus", packageName.concat(".ResponseQueueStatus"));
		map.put("RemoveQueueEntry", packageName.concat(".ResponseRemoveQueueEntry"));
		StringBuilder jdfScrExecPrint = new StringBuilder();
		jdfScrExecPrint.append(JMFUtility.getScrNamespacePrefix()).append(":").append("ExecPrint");
		map.put(jdfScrExecPrint.toString(), packageName.concat(".ResponseScrExecPrint"));

		return map;
	}

	@Override
	protected Map<String, String> makeSignalMap() {
		String packageName = PACKAGE_JMFRW_EQ.concat(".signal");

		Map<String, String> map = new HashMap<String, String>();

		return map;
	}

	@Override
	protected Map<String, String> makeAcknowledgeMap() {
		String packageName = PACKAGE_JMFRW_EQ.concat(".acknowledge");

		Map<String, String> map = new HashMap<String, String>();

		return map;
	}

//END 以上の定義マップはサブクラス毎に記載してください。
//キーとクラス文字列はサブクラス毎に異なります。


	/**
	 * 検索対象マップ定義
	 * @return 検索対象マップ
	 */
	private Map<String, Map> makeSearchTargetMap() {
		// Reads the five map fields. This works because their initializers are declared before
		// mSearchTargetMap and run first. A null map is skipped, so its family is simply absent.
		Map<String, Map> map = new HashMap<String, Map>();
		if (null != mQueryMap)
			map.put(JMFUtility.getFamilyQuery(), mQueryMap);
		if (null != mCommandMap)
			map.put(JMFUtility.getFamilyCommand(), mCommandMap);
		if (null != mResponseMap)
			map.put(JMFUtility.getFamilyResponse(), mResponseMap);
		if (null != mAcknowledgeMap)
			map.put(JMFUtility.getFamilyAcknowledge(), mAcknowledgeMap);
		if (null != mSignalMap)
			map.put(JMFUtility.getFamilySignal(), mSignalMap);
		return map;
	}
}
