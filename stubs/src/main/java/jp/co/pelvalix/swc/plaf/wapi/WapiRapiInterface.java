/* Plain stand-in for the Windows host library (swc.plaf.wapi), written from this project's calls. */
package jp.co.pelvalix.swc.plaf.wapi;

/**
 * Licence (RAPI) state as the host reads it from the licence file and the dongle or soft dongle
 * that the licence must match.
 */
public interface WapiRapiInterface {

	/** @return whether the licence is a master licence */
	public boolean isMaster();

	/** @return whether the licence file matches the dongle or soft dongle of this machine */
	public boolean isConsistent();

	/** @return whether the licence is a demo licence */
	public boolean isDemo();

	/** @return days left of a demo licence, -1 when it has run out */
	public int getRestDate();

	/** @return whether the licence file's version matches this program's */
	public boolean isLicenceVerConsitent();

	/** @return the expiry date of the soft dongle, or null when there is none */
	public String getExpireDateSoftDongle();

	/** @return whether the emergency mode is granted */
	public boolean isEmergency();

	/** @return days left of the emergency mode */
	public int getEmergencyRestDate();
}
