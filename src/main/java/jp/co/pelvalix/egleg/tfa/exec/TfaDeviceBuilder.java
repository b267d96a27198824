/*
 * Builds a device in a fixed order. It adjusts the build parameters, creates the config and
 * option, creates the environment from the config and attaches the option, creates a processor
 * over the environment, and finally wraps the processor in a DfwDevice with the supported process
 * types. Subclasses supply the config and environment. By default the option is null and the
 * processor is a QuickResponseProcessor. Any exception in this chain is printed and buildDevice
 * returns null.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.dfw.dif.BuildParams;
import jp.co.pelvalix.egleg.dfw.dif.Device;
import jp.co.pelvalix.egleg.dfw.parts.DfwDevice;
import jp.co.pelvalix.egleg.dfw.parts.DfwDeviceBuilder;

/**
 * アシストクラス向けの DfwDeviceBuilderです。
 *
 * DfwDeviceBuiderを継承しており,
 * TfaEnvironmentを組み合わせたバージョンになっています。
 *
 * 簡潔にDeviceを構築することが出来ます。
 *
 */
public abstract class TfaDeviceBuilder extends DfwDeviceBuilder {

	public Device buildDevice(BuildParams buildParams) {

		DfwDevice device = null;

		try {
			// Adjustment runs first so that every later factory method sees the adjusted
			// parameters.
			adjustBuildParams(buildParams);

			TfaDeviceConfig config = createConfig(buildParams);

			TfaDeviceOption option = createOption(buildParams);

			TfaEnvironment env = createEnvironment(buildParams, config);

			/*
			 * オプションクラスを設定する。
			 */
			env.setOptionFile(option);

			// The processor is created only after the option is attached, so it receives a fully
			// set-up environment.
			TfaProcessor processor = createProcessor(buildParams, env);

			device = createDevice(buildParams, processor);
			// Process types come from getProcessTypes and are set after construction, not passed
			// to the constructor.
			device.setProcessTypeList(getProcessTypes());

		} catch (Exception e) {
			e.printStackTrace();
			// エラーの際はnullを返す
		}

		return device;

	}

	/**
	 * デバイス構成を生成します。
	 *
	 * @param params デバイスビルド情報
	 * @return デバイス構成
	 */
	protected abstract TfaDeviceConfig createConfig(BuildParams params);

	/**
	 * デバイスの環境共通設定を生成します。
	 * <p>
	 * デフォルトではnullを返します。<br>
	 * 生成した設定は、デバイスの環境に自動的に設定されます。<br>
	 * </p>
	 *
	 * @param params デバイスビルド情報
	 * @return 共通設定属性
	 */
	protected TfaDeviceOption createOption(BuildParams params) {
		return null;
	}


	/**
	 * タスク実行環境を生成します。
	 *
	 * @param params デバイスビルド情報
	 * @param config デバイス構成
	 * @return タスク実行環境
	 */
	abstract protected TfaEnvironment createEnvironment(BuildParams params, TfaDeviceConfig config);


	/**
	 * プロセッサを生成します。
	 *
	 * @param params デバイスビルド情報
	 * @param environment タスク実行環境
	 * @return プロセッサ
	 */
	protected TfaProcessor createProcessor(
						BuildParams params, TfaEnvironment environment) {
		// The default count applies only when params is null. Otherwise the value from params
		// replaces it, whatever that value is.
		int maxProcessCount = getDefaultMaxProcessCount();
		if (params != null) {
			maxProcessCount = params.getMaxProcessCount();
		}

		QuickResponseProcessor processor = null;

		try {
			/*
			 * 高速ワークフロー対応のQuickResponseProcessorを生成する
			 */
			processor = new QuickResponseProcessor(environment, maxProcessCount);
		} catch (TfaIllegalStateException e) {
			// On TfaIllegalStateException the trace is printed and null is returned to the caller.
			e.printStackTrace();
			// エラーの際はnullを返す
		}

		return processor;
	}


	/**
	 * デバイスを生成します。
	 *
	 * @param params　デバイスビルド情報
	 * @param processor プロセッサ
	 * @return デバイス
	 */
	protected DfwDevice createDevice(BuildParams params, TfaProcessor processor) {
		String deviceID = null;
		// Defaults apply only when params is null. With params, the device ID, recipe opener and
		// queue capacity all come from it.
		int queueCapacity = getDefaultQueueCapacity();
		RecipeOpener recipeOpener = null;

		if (params != null) {
			deviceID = params.getDeviceID();
			recipeOpener = params.getRecipeOpener();
			queueCapacity = params.getQueueCapacity();
		}

		return new DfwDevice(deviceID, processor, queueCapacity, recipeOpener);
	}



}
