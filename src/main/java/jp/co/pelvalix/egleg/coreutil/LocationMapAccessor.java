/*
 * Declares read access to location map data: an update setting that may be null, an RlxDevicePool
 * and an RlxDeviceLinkPool.
 */
package jp.co.pelvalix.egleg.coreutil;

import jp.co.pelvalix.egleg.rlx.locationmap.RlxDeviceLinkPool;
import jp.co.pelvalix.egleg.rlx.locationmap.RlxDevicePool;

public interface LocationMapAccessor {
	/**
	 * アップデートの設定を返します。
	 * 
	 * @return 文字列。存在しない場合はnullが返ることがあります。
	 */
	public String getUpdate();

	/**
	 * RlxDevicePoolを返します。
	 * 
	 * @return RlxDevicePool
	 */
	public RlxDevicePool getDevicePool();

	/**
	 * RlxDeviceLinkPoolを返します。
	 * 
	 * @return RlxDeviceLinkPool
	 */
	public RlxDeviceLinkPool getDeviceLinkPool();

}
