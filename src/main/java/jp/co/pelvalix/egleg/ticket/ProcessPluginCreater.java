/*
 * Singleton that finds plugin files under a folder, registers their folders with the shared plugin
 * loader and creates plugin instances for an interface name. The work is done once, in the
 * constructor. Settings come either from the DEF_ constants plus setPluginFolderPath, or from a
 * Properties object. Whichever getInstance runs first fixes the settings, and later Properties are
 * ignored. Load errors are printed, and the plugin array is left empty.
 */
package jp.co.pelvalix.egleg.ticket;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import jp.co.pelvalix.egleg.coreutil.DirSearch;
import jp.co.pelvalix.swc.plugin.loader.EpPluginLoader;
import jp.co.pelvalix.swc.plugin.loader.PluginLoaderHolder;

/**
 * プラグインフォルダに存在するプラグインファイルを読み込み、 プロセスの生成処理を請け負う.
 * <p>
 * ファイルの場所・接頭辞・接尾辞は初期値か、設定値から参照する.<br>
 * </p>
 */

public class ProcessPluginCreater {

	/** プラグイン化された処理を呼び出す外部の窓口(抽象)クラス. */
	public static String DEF_PLUGIN_INTERFACENAME = "TicketProcess";

	/** インプットプラグインの場所. */
	private static String sPluginFolderPath;
	
	/** プロセスプラグインの接頭辞（prefix）. */
	public static String DEF_PROCESSPLUGIN_PREFIX ="ecc";

	/** プロセスプラグインの接尾辞（suffix）. */
	public static String DEF_PROCESSPLUGIN_SUFFIX = ".jar";

	/** 自身（singleton）. */
	private static ProcessPluginCreater sProcessPluginCreater = null;

	/** 設定値（nullの場合は初期値を使用する）. */
	private Properties sDefaults = null;

	/** 読み込まれたプラグイン情報. */
	private static Object[] sPluginOBJList = null;
	
	/**
	 * プロセスプラグインの場所を設定する.
	 * @param inputPluginFolderPath インプットプラグインのある場所
	 */
	public static void setPluginFolderPath(String inputPluginFolderPath) {
		// This path is read only while the singleton is built, so it must be set before the first
		// getInstance() call without Properties.
		sPluginFolderPath = inputPluginFolderPath;
	}

	/**
	 * 設定されたプロセスプラグインの場所を取得する.
	 * @return プロセスプラグインのある場所
	 */
	public static String getPluginFolderPath() {
		// Throwing here means getInstance() without Properties fails at construction when no
		// folder was set.
		if (sPluginFolderPath == null) {
			throw new NullPointerException(ProcessPluginCreater.class.getName() + ": folder path is not set.");
		}
		return sPluginFolderPath;
	}
	
	/**
	 * コンストラクター.
	 * シングルトンの為　Private
	 */
	private ProcessPluginCreater() {
		_loadPlugin();
	}

	/**
	 * コンストラクター
	 * シングルトンの為　Private
	 * @param defaults　プラグインの設定値
	 */
	private ProcessPluginCreater(Properties defaults) {
		sDefaults = defaults;
		_loadPlugin();
	}

	/**
	 * シンゴルトン.
	 * 
	 * @return ProcessPluginCreaterのシングルトンインスタンス
	 */
	public static ProcessPluginCreater getInstance() {
		// The instance is created once under the class lock, and the null check is repeated inside
		// the lock so two threads cannot both construct it.
		if (sProcessPluginCreater == null) {
			synchronized (ProcessPluginCreater.class) {
				if (sProcessPluginCreater == null) {
					sProcessPluginCreater = new ProcessPluginCreater();
				}
			}
		}
		return sProcessPluginCreater;
	}
	
	/**
	 * シンゴルトン.
	 * 
	 * @param defaults ライン設定ファイルから指定セクション配下の設定値を参照する
	 * @return ProcessPluginCreaterのシングルトンインスタンス
	 */
	public static ProcessPluginCreater getInstance(Properties defaults) {
		// If an instance already exists, the given defaults are not applied.
		if (sProcessPluginCreater == null) {
			synchronized (ProcessPluginCreater.class) {
				if (sProcessPluginCreater == null) {
					sProcessPluginCreater = new ProcessPluginCreater(defaults);
				}
			}
		}
		return sProcessPluginCreater;
	}

	/**
	 * プラグインファイルを探し、その中にあるプロセスを読み込む.
	 */
	private void _loadPlugin() {

		String pluginName	= null;
		String pluginPath = null;

		// フォルダ管理クラス
		DirSearch dirSearch = null;
		Vector pluginPathList = null; //ファイルを読み込む際に使用される

		// SEARCHFILE_PREFIX and SEARCHFILE_SUFFIX are static fields of DirSearch, so these
		// assignments also affect every other DirSearch search that runs afterwards.
		if (sDefaults == null) {
			//初期値を使用する.
			pluginName = DEF_PLUGIN_INTERFACENAME;
			pluginPath = getPluginFolderPath();
			DirSearch.SEARCHFILE_PREFIX = DEF_PROCESSPLUGIN_PREFIX;
			DirSearch.SEARCHFILE_SUFFIX = DEF_PROCESSPLUGIN_SUFFIX;
		} else {
      //設定ファイルから読み込む.
			pluginName 	= this.sDefaults.getProperty("PLUGIN_INTERFACENAME");	//プラグインの窓口インターフェイス.
			// getProperty returns null for a missing key. A missing INPUTPLUGIN_PATH makes new
			// File(null) throw a NullPointerException before the try block below.
			pluginPath 	= this.sDefaults.getProperty("INPUTPLUGIN_PATH");		//プロセスが含まれたファイルの場所.
			DirSearch.SEARCHFILE_PREFIX	= sDefaults.getProperty("PROCESSPLUGIN_PREFIX");	//ファイルの接頭辞.
			DirSearch.SEARCHFILE_SUFFIX	= sDefaults.getProperty("PROCESSPLUGIN_SUFFIX");	//ファイルの接尾辞.
		}

		//ファイルの検索を行う.
		dirSearch = new DirSearch(new File(pluginPath));
		// The list is cleared, the root path is added and the subfolders are searched; only then
		// does getDirList hold the folders to load.
		dirSearch.clearDirList();
		dirSearch.addPath();
		dirSearch.searchSubDirs();

		//検索で見つかったプラグインのある場所のリスト.
		pluginPathList = dirSearch.getDirList();
		pluginPathList = _resumeSamePath(pluginPathList);

		// プラグイン・インスタンスの生成
		sPluginOBJList = new Object[0];
		try {
			//プラグインローダーを利用する.
			EpPluginLoader loader = PluginLoaderHolder.getPluginLoader();

			//プロセスの保持されたファイルの場所を設定.
			int size = pluginPathList.size();
			for(int i = 0; i < size; i++) {
				loader.addPluginPath((String) pluginPathList.elementAt(i));
			}

			//プロセスの保持されたファイルからプロセスを読み出す.
			sPluginOBJList = loader.createPluginInstance(pluginName);
		} catch (Exception pe) {
			System.out.println("ProcessPluginCreater : faild to load plugin !!");
			pe.printStackTrace();
		}
	}

	/**
	 * 配下に同じファイルが何度も含まれる事への対策.
	 * 
	 * @param pluginPathList 配下に同じファイルが含まれるリスト。
	 * @return 同じ内容が消去された場所リスト
	 */
	private Vector _resumeSamePath(Vector pluginPathList) {
		// The Hashtable keys remove duplicate paths but lose the order. For example, [a, b, a]
		// becomes a and b in an unspecified order.
		Hashtable temp	= new Hashtable();
		String value = "";

		int size = pluginPathList.size();
		for(int i = 0; i < size; i++) {
			temp.put((String) pluginPathList.elementAt(i), value);
		}

		// The same Vector passed in is cleared and refilled, so the caller's list is changed as
		// well as returned.
		pluginPathList.clear();

		Enumeration ekey = temp.keys();
		while(ekey.hasMoreElements()) {
			pluginPathList.add((String) ekey.nextElement());
		}

		return pluginPathList;
	}

	/**
	 * プラグインを取得.
	 * 
	 * @return プロセスプラグイン
	 */
	protected Object[] getProcessPluginList() {
		// This array can be empty if loading failed or nothing was found.
		return sPluginOBJList;
	}

}
