/* Plain stand-in for the device maker's device plug-in of the RIP PdfRip, written from this project's TfaDeviceBuilder and its callers. */
package jp.co.pelvalix.egleg.plugin.device;

import jp.co.pelvalix.egleg.dfw.dif.BuildParams;
import jp.co.pelvalix.egleg.tfa.exec.TfaDeviceBuilder;
import jp.co.pelvalix.egleg.tfa.exec.TfaDeviceConfig;
import jp.co.pelvalix.egleg.tfa.exec.TfaEnvironment;
import jp.co.pelvalix.egleg.tfa.exec.TfaIllegalStateException;

/**
 * Builds the device PdfRip (conf/config/DeviceConnection.xml): a queue and a processor of the
 * project's dfw/tfa classes that run each task by the device-controller program
 * <code>&lt;system&gt;/proc/bin/PdfRip</code> (the bin folder of the TF system path).
 */
public class PdfRipDeviceBuilder extends TfaDeviceBuilder {

	/** The device, its process type and the program TfaExecuter starts. */
	static final String NAME = "PdfRip";

	public String getDeviceName() {
		return NAME;
	}

	protected String[] getProcessTypes() {
		return new String[] {NAME};
	}

	protected TfaDeviceConfig createConfig(BuildParams inParams) {
		return new Config();
	}

	protected TfaEnvironment createEnvironment(BuildParams inParams, TfaDeviceConfig inConfig) {
		try {
			return new PdfRipEnvironment(inConfig);
		} catch (TfaIllegalStateException e) {
			// buildDevice reports the failure and builds no device
			throw new IllegalStateException(e.getMessage());
		}
	}

	/** The device's name and program, and the receiver number the processor registered. */
	static class Config implements TfaDeviceConfig {

		private String mSubTaskID;

		public String getDeviceName() {
			return NAME;
		}

		public String getAppName() {
			return NAME;
		}

		public String getSubTaskID() {
			return mSubTaskID;
		}

		public void setSubTaskID(String inSubTaskID) {
			mSubTaskID = inSubTaskID;
		}
	}
}
