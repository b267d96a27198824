/* Plain stand-in for the Windows host library (swc.plaf.wapi), written from this project's calls. */
package jp.co.pelvalix.swc.plaf.wapi;

import java.io.File;

/**
 * Licence reading of the host. This machine has no dongle and no soft dongle, and so no licence
 * file can match one: every licence reads as not consistent, not master, not demo, of another
 * version, with no soft dongle and no emergency mode. It answers as a machine without a licence,
 * whatever the licence file holds, so every licence check of the program refuses.
 */
public class WapiRapi implements WapiRapiInterface {

	/**
	 * @param licenceFile the licence file; its contents are not read, because without a
	 *        dongle no licence can be consistent
	 */
	public WapiRapi(File licenceFile) {
	}

	public boolean isMaster() {
		return false;
	}

	public boolean isConsistent() {
		return false;
	}

	public boolean isDemo() {
		return false;
	}

	public int getRestDate() {
		return 0;
	}

	public boolean isLicenceVerConsitent() {
		return false;
	}

	public String getExpireDateSoftDongle() {
		return null;
	}

	public boolean isEmergency() {
		return false;
	}

	public int getEmergencyRestDate() {
		return 0;
	}
}
