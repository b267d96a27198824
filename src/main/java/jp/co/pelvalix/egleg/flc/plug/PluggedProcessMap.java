package jp.co.pelvalix.egleg.flc.plug;

import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.swc.plugin.loader.EpPluginLoader;
import jp.co.pelvalix.swc.plugin.loader.EpPluginPathNotFoundException;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * プラグイン情報を保持するクラスです。<br><br>
 * Singletonを実現しています。<br>
 * 
 * <ul><li>Plugin情報について</li>
 *   <li>プラグインの種類ごとの情報を保持します。</li>
 *   <li>Key=プラグインのタイプ、Value=プラグインのインスタンス。</li>
 * </ul>
 * 
 * 
 */
public class PluggedProcessMap{
	
	/**スタティックインスタンス*/
	private static PluggedProcessMap sInstance = null;

	/** クラス名 */
	private static final String CLASS_NAME = "PluggedProcessMap";
	
	/** Plugin用のインターフェース */
	private static final String PLUGIN_INTERFACE = 
			"jp.co.pelvalix.egleg.flc.plug.PluggedProcess";
		
	/**
	 * プラグインの情報を保持します。
	 * 
	 */
	private Map mProcessMap = new HashMap();
	
	
	/**
	 * コンストラクタ
	 */
	protected PluggedProcessMap(String pluginPath, String capabilities)
	throws EpPluginPathNotFoundException{
		
		// プラグインの情報の読み込み
		loadPlugin(pluginPath);
		
		// プラグインの設定をします
		setCapabilities(capabilities);
		
	}
	
	/**
	 * インスタンス取得
	 * @return インスタンス
	 */
	public static PluggedProcessMap instance()
	throws PluggedProcessNotReadyException{
		// Throws until initialize has succeeded at least once. The message is empty.
		if (sInstance == null) {
			throw new PluggedProcessNotReadyException("");
		}
		return sInstance;
	}
	
	/**
	 * 初期化メソッドです。<br>
	 * プラグイン情報の読み込みを行います。<br>
	 * 本メソッドを呼び出すことにより、
	 * instance()でインスタンスを取得できるようになります。<br>
	 * @param pluginPath プラグインパス
	 * @param capabilities 能力
	 * @exception EpPluginPathNotFoundException ファイルが読み込めなかった場合
	 */
	public static void initialize(String pluginPath,
																String capabilities)
	throws EpPluginPathNotFoundException{
		// This is not synchronized. Each call replaces the instance, and any earlier map is
		// dropped.
		sInstance = new PluggedProcessMap(pluginPath, capabilities);
	}

	
	
	
	/**
	 * プラグインを指定されたパスからロードします。<br>
	 * @param pluginPath プラグインのパス
	 * @exception EpPluginPathNotFoundException ファイルが読み込めなかった場合
	 */
	protected void loadPlugin(String pluginPath)
	throws EpPluginPathNotFoundException {
		
		EpPluginLoader load = new EpPluginLoader();
		try {
			// A path that yields zero plugins leaves the map empty without any error.
			int count = load.addPluginPath(pluginPath);
			if (count > 0) {
				Object[] pluginObj =
								load.createPluginInstance(PLUGIN_INTERFACE);
				
				for (int i = 0; i < pluginObj.length; i++) {
					// Plugins are keyed by getType, so a later plugin with the same type replaces
					// an earlier one. A plugin that fails to cast or to give its type is logged
					// and skipped; the other plugins are still loaded.
					try {
						mProcessMap.put(((PluggedProcess)pluginObj[i]).getType(),
														pluginObj[i]);
						LoggerHolder.getLogger().notice(new LogMessage(
								"Success load Plugin.(" +
								((PluggedProcess)pluginObj[i]).getType()
								+ ")",
								"loadPlugin", CLASS_NAME));
					} catch (RuntimeException e) {
						LoggerHolder.getLogger().error(new LogMessage(
								"Failed load Plugin.(" + pluginObj[i].getClass().getName()
								+ ") " + e, "loadPlugin", CLASS_NAME));
					}
				}
			}
		} catch (EpPluginPathNotFoundException e) {
			throw e;
		} catch (IllegalArgumentException e) {
			// ロードに失敗した場合は無視する
		} catch (Exception e) {
			// ロードに失敗した場合は無視する
		}
		
	}
	
	/**
	 * プラグインの設定をします。<br>
	 * @param capableListName 指定する能力リスト名
	 */
	protected void setCapabilities(String capableListName){
		// 何もしない
	}

	/**
	 * 指定されたModuleName(=Key)の設定を返します。<br>
	 * --> 無い場合はnullを返します。
	 */
	public PluggedProcess get(String key){
		return (PluggedProcess)mProcessMap.get(key);
	}

	/**
	 * 指定されたModuleName(=Key)にModuleを設定します。<br>
	 */
	public void put(String key, PluggedProcessImpl plugProcess){
		// Only PluggedProcessImpl values are accepted here. Entries loaded from plugins can be any
		// PluggedProcess.
		mProcessMap.put(key, plugProcess);
	}
}
