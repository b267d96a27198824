/*
 * Loads device-builder plugins from a directory and uses them to build Device objects described by
 * StaticDeviceInfo entries. getDeviceMap scans the plugin path, instantiates each plugin for the
 * DeviceBuilder interface, indexes the builders by the device name they report, and builds one
 * local device per distinct name. The plugin map and builder map are kept in fields so that
 * createDevice can later build a single device, which means getDeviceMap must have loaded plugins
 * first. Each builder is given the folder holding its plugin file as its configuration folder,
 * along with the recipe and the device's task limits.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.dfw.dif.BuildParams;
import jp.co.pelvalix.egleg.dfw.dif.Device;
import jp.co.pelvalix.egleg.dfw.dif.DeviceBuilder;
import jp.co.pelvalix.swc.plugin.loader.EpPluginLoader;
import jp.co.pelvalix.swc.plugin.loader.EpPluginPathNotFoundException;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class DeviceCollector {
	private static final String CNAME = "DeviceCollector";
	/**
	 * Fully qualified interface name passed to the plugin loader to choose which plugin classes to
	 * instantiate.
	 */
	private static final String DEVICE_IF_NAME = "jp.co.pelvalix.egleg.dfw.dif.DeviceBuilder";
	
	/**
	 * Maps each plugin instance to the path of the file it came from; the path's parent folder
	 * becomes the device config folder.
	 */
	private Map mPluginMap = new HashMap();
	/**
	 * Device name to DeviceBuilder, rebuilt from mPluginMap on each load that finds plugins.
	 */
	private Map mDeviceBuilderMap = new HashMap();
	
	public Map getDeviceMap(String pluginPath, List staticDeviceInfoList, RecipeOpener recipe) {
		LoggerHolder.getLogger().debug(new LogMessage("[PluginPath:" + pluginPath + "]", "createDeviceMap", CNAME));
		Map returnMap = new HashMap();
		EpPluginLoader pluginLoader = new EpPluginLoader();
		try {
			// Only a positive count replaces the stored maps; when it is zero the maps from any
			// earlier call are kept and an empty map is returned.
			int count = pluginLoader.addPluginPath(pluginPath);
			if(count > 0) {
				mPluginMap = pluginLoader.createPluginInstanceWithPath(DEVICE_IF_NAME);
				mDeviceBuilderMap = createDeviceBuilderMap(mPluginMap);
				// Results are copied in only after the whole build finishes, so an exception
				// caught below leaves the returned map empty.
				returnMap.putAll(createDeviceMap(staticDeviceInfoList, mPluginMap, mDeviceBuilderMap, recipe));
			} else {
				LoggerHolder.getLogger().warning(new LogMessage("Not found Device Plugin.(Path:" + pluginPath + ")", "createDeviceMap", CNAME));
			}
		} catch (IllegalArgumentException e) {
			LoggerHolder.getLogger().warning(new LogMessage("Plugin Path is null.", "getDeviceMap", CNAME));
		} catch (EpPluginPathNotFoundException e) {	
			LoggerHolder.getLogger().warning(new LogMessage("Plugin Path is Not Found." + pluginPath, "getDeviceMap", CNAME));
		}
		
		if (returnMap.size() > 0) {
			LoggerHolder.getLogger().debug(new LogMessage(returnMap.size() + " Devices are found." ,"getDeviceMap", CNAME));
		}
		
		return returnMap;
	}
	
	public Device createDevice(String pluginPath, StaticDeviceInfo staticDeviceInfo, RecipeOpener recipe) {
		// Relies on mDeviceBuilderMap from an earlier getDeviceMap; if no builder is registered
		// under the name, the lookup returns null and the call below throws NullPointerException.
		DeviceBuilder deviceBuilder = (DeviceBuilder)mDeviceBuilderMap.get(staticDeviceInfo.getDeviceName());
		return deviceBuilder.buildDevice(toBuildParams(
				new File((String)mPluginMap.get(deviceBuilder)).getParentFile(),
				recipe,
				staticDeviceInfo));
	}
	
	private Map createDeviceBuilderMap(Map pluginMap) {
		LoggerHolder.getLogger().debug(new LogMessage("", "createDeviceBuilderMap", CNAME));
		Map builders = new HashMap();
		// Keys that are not DeviceBuilder instances are logged and skipped; if two builders report
		// the same device name, the one iterated later replaces the earlier, and HashMap order
		// decides which that is.
		Iterator it = pluginMap.keySet().iterator();
		while (it.hasNext()) {
			try{
				DeviceBuilder deviceBuilder = (DeviceBuilder)it.next();
				builders.put(deviceBuilder.getDeviceName(), deviceBuilder);
			} catch (ClassCastException e) {
				LoggerHolder.getLogger().warning(new LogMessage("Failed cast DeviceBuilder.", "createDeviceBuilderMap", CNAME));
			}
		}
		return builders;
	}

	private Map createDeviceMap(List staticDeviceInfoList, Map pluginPathMap, Map deviceBuilderMap, RecipeOpener recipe) {
		LoggerHolder.getLogger().debug(new LogMessage("", "createDeviceMap", CNAME));
		Map deviceMap = new HashMap();
		// A null list yields an empty map rather than an error.
		if (staticDeviceInfoList == null) {
			return deviceMap;
		}
		Iterator staticDeviceInfo = staticDeviceInfoList.listIterator();
		while (staticDeviceInfo.hasNext()) {
			try {
				StaticDeviceInfo info = (StaticDeviceInfo) staticDeviceInfo.next();
				
				Device device = null;
				
				// リモート端末はここでは生成しない
				// Keyed by device name rather than ID; of two entries that share a name only the
				// first is built, as DeviceManager pairs the name with the first entry and refuses
				// the later one.
				if(!info.isRemote() && !deviceMap.containsKey(info.getDeviceName())) {
					DeviceBuilder deviceBuilder = (DeviceBuilder)deviceBuilderMap.get(info.getDeviceName());
					if (deviceBuilder != null) {
						// getParentFile gives the folder holding the plugin; for a bare file name
						// such as "dev.jar" it is null and the device is skipped with a warning.
						File homeFolder = new File((String)pluginPathMap.get(deviceBuilder)).getParentFile();
						if(homeFolder != null) {
							try {
								device = deviceBuilder.buildDevice(toBuildParams(homeFolder, recipe, info));
								if (device != null) {
									LoggerHolder.getLogger().notice(new LogMessage("Success build Device.(ID:" + info.getDeviceID() + ")", "createDeviceMap", CNAME));
									deviceMap.put(info.getDeviceName(), device);
								} else {
									LoggerHolder.getLogger().warning(new LogMessage("Failed build Device.(ID:" + info.getDeviceID() + ")", "createDeviceMap", CNAME));
								}
							} catch (Exception e) {
								e.printStackTrace();
							} catch (Error e) {
								e.printStackTrace();
							}
						} else {
							LoggerHolder.getLogger().warning(new LogMessage("Not found DeviceConfigFolder.(ID:" + info.getDeviceID() + ")", "createDeviceMap", CNAME));
						}
					} else {
						LoggerHolder.getLogger().warning(new LogMessage("Not found DeviceBuilder.(ID:" + info.getDeviceID() + ")", "createDeviceMap", CNAME));
					}
				}
			} catch (ClassCastException e) {
				LoggerHolder.getLogger().warning(new LogMessage("Failed cast DeviceBuilder", "createDeviceMap", CNAME));
			}
		}
		return deviceMap;
	}
	
	private BuildParams toBuildParams(File configFolder, RecipeOpener recipe, StaticDeviceInfo deviceInfo) {
		BuildParams buildParams = new BuildParams();
		buildParams.setDeviceConfigFolder(configFolder);
		buildParams.setRecipeOpener(recipe);
		if(deviceInfo != null) {
			buildParams.setDeviceID(deviceInfo.getDeviceID());
			// The same limit sets both the process count and the queue capacity, so a max task
			// count of 4 gives 4 for each; with null deviceInfo neither is set here, nor is the
			// device ID.
			int maxProcessCount = deviceInfo.getMaxTaskCount();
			buildParams.setMaxProcessCount(maxProcessCount);
			buildParams.setQueueCapacity(maxProcessCount);
		}
		return buildParams;
	}
}
