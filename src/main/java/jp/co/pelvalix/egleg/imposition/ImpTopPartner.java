/*
 * Declares folder access by job folder name and an accessory wait, each reporting a boolean.
 * FlexManager declares the same two signatures.
 */
package jp.co.pelvalix.egleg.imposition;

public interface ImpTopPartner {
	boolean opeAccessFolder(String jobFolder);
	boolean waitAccessory();
}
