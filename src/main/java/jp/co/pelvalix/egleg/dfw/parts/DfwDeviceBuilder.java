/*
 * Supplies default limits for device builders and normalizes build parameters. A negative maximum
 * process count or queue capacity becomes Integer.MAX_VALUE, zero becomes the overridable default
 * (1 here), and positive values are kept.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import jp.co.pelvalix.egleg.dfw.dif.BuildParams;
import jp.co.pelvalix.egleg.dfw.dif.DeviceBuilder;

/**
 * デバイスビルダの標準実装クラス<br>
 */
public abstract class DfwDeviceBuilder implements DeviceBuilder{

	/**
	 * 最大処理数のデフォルト値を取得する<br>
	 * <br>
	 * @return 最大処理数のデフォルト値
	 */
	protected int getDefaultMaxProcessCount(){
		return 1;
	}
	
	/**
	 * キューキャパシティのデフォルト値を取得する<br>
	 * <br>
	 * @return キューキャパシティのデフォルト値
	 */
	protected int getDefaultQueueCapacity(){
		return 1;
	}
	
	/**
	 * 処理対象ジョブ種類を取得する<br>
	 * <br>
	 * @return 処理対象ジョブ種類
	 */
	protected abstract String[] getProcessTypes();
	
	/**
	 * ビルドパラメータを確認・補正する<br>
	 * <br>
	 * @param buildParams ビルドサービス構成情報
	 */
	protected void adjustBuildParams(BuildParams buildParams){
		// A null argument is left alone.
		if(buildParams != null){
			//最大処理数
			int maxProcessCount = buildParams.getMaxProcessCount();
			// Example: -1 becomes Integer.MAX_VALUE, 0 becomes getDefaultMaxProcessCount() (1
			// unless overridden), and 4 stays 4.
			if(maxProcessCount < 0){
				buildParams.setMaxProcessCount(Integer.MAX_VALUE);
			}
			else if(maxProcessCount == 0){
				buildParams.setMaxProcessCount(getDefaultMaxProcessCount());
			}
			//キャパシティ
			int queueCapacity = buildParams.getQueueCapacity();
			if(queueCapacity < 0){
				buildParams.setQueueCapacity(Integer.MAX_VALUE);
			}
			else if(queueCapacity == 0){
				buildParams.setQueueCapacity(getDefaultQueueCapacity());
			}
		}
	}
}
