/*
 * Reads a locationmap XML file with RlxDeviceList, keeps its update string, device pool and device
 * link pool, and answers queries for input and output groups. As in the job config reader, the URL
 * factory reads the resource through ResourceReader and calls newInstance on the result, while the
 * File factory loads into a fresh instance and throws IllegalArgumentException for null or a
 * non-file path. A missing file, an unreadable resource or a parse failure leaves the map empty,
 * so the getters return null and the group getters return empty arrays.
 */
package jp.co.pelvalix.egleg.cdr;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import jp.co.pelvalix.egleg.coreutil.LocationMapAccessor;
import jp.co.pelvalix.egleg.rlx.locationmap.RlxDeviceLinkPool;
import jp.co.pelvalix.egleg.rlx.locationmap.RlxDeviceList;
import jp.co.pelvalix.egleg.rlx.locationmap.RlxDevicePool;
import jp.co.pelvalix.egleg.rlx.locationmap.RlxGroup;
import jp.co.pelvalix.egleg.rlx.locationmap.RlxGroupList;
import jp.co.pelvalix.swc.net.rac.ResourceReader;

/**
 * locationmapのgetter。<br>
 * RitePlatformのlocationmap.xmlに対応する情報を提供する。<br>
 * 
 * 
 */

public class LocationMap implements LocationMapAccessor {

	/**
	 * Keyed by the fixed strings Update, DevicePool and DeviceLinkPool, which the getters cast
	 * back to their types; it stays empty until a load succeeds.
	 */
	private HashMap mMap;

	/**
	 * ResourceReader経由でRitePlatformのlocationmap.xmlを読み込み、<br>
	 * LocationMapインスタンスを作成する。<br>
	 * 
	 * @param inURL
	 *            解析対象のlocationmap.xmlのURL。
	 * @return inURLより構築したLocationMapインスタンス。
	 */
	public static LocationMap newInstance(URL inURL) {
		if (null == inURL) {
			throw new IllegalArgumentException("inURL is null");
		}
		ResourceReader resReader = new ResourceReader(inURL);
		try {
			resReader.readResource();
		} catch (IOException ioe) {
			ioe.printStackTrace();
			// ファイル未存在時
			return new LocationMap();
		}
		return newInstance(resReader.getResource());
	}

	/**
	 * RitePlatformのlocationmap.xmlを読み込み、LocationMapインスタンスを作成する。<br>
	 * 
	 * @param inFile
	 *            解析対象のlocationmap.xmlのFileインスタンス。
	 * @return inFileより構築したLocationMapインスタンス。
	 */
	public static LocationMap newInstance(File inFile) {
		if (null == inFile) {
			throw new IllegalArgumentException("inFile is null");
		}
		LocationMap locationMap = new LocationMap();
		locationMap.load(inFile);
		return locationMap;
	}

	private LocationMap() {
		// For instantiation from newInstance.
		mMap = new HashMap();
	}

	private void load(File inFile) {
		if (!inFile.exists()) {
			// ファイル未存在時は単に何もしない
			return;
		} else if (!inFile.isFile()) {
			throw new IllegalArgumentException("inFile is not File");
		}

		RlxDeviceList rlxDeviceList = null;

		try {
			rlxDeviceList = new RlxDeviceList(inFile);
		} catch (Exception e) {
			e.printStackTrace();
			// 解析失敗時は単に何もしない
			return;
		}
		mMap.put("Update", rlxDeviceList.getUpdate());
		mMap.put("DevicePool", rlxDeviceList.getDevicePool());
		mMap.put("DeviceLinkPool", rlxDeviceList.getDeviceLinkPool());
	}

	public String getUpdate() {
		return (String) mMap.get("Update");
	}

	public RlxDevicePool getDevicePool() {
		return (RlxDevicePool) mMap.get("DevicePool");
	}

	public RlxDeviceLinkPool getDeviceLinkPool() {
		return (RlxDeviceLinkPool) mMap.get("DeviceLinkPool");
	}

	public RlxGroup[] getInputGroups() {
		return _getGroups("Input");
	}

	public RlxGroup[] getOutputGroups() {
		return _getGroups("Output");
	}

	/**
	 * Returns the groups of the first group list whose usage equals inType exactly, such as Input;
	 * with no device link pool or no matching usage it returns an empty array.
	 */
	private RlxGroup[] _getGroups(String inType) {
		RlxDeviceLinkPool pool = getDeviceLinkPool();
		if (pool == null) {
			return new RlxGroup[0];
		}
		RlxGroupList[] groupLists = pool.getGroupList();
		for (int i = 0; i < groupLists.length; i++) {
			RlxGroupList groupList = groupLists[i];
			if (inType.equals(groupList.getUsage())) {
				return groupList.getGroup();
			}
		}
		return new RlxGroup[0];
	}
}
