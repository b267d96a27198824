/* Plain stand-in for the Windows host library (swc.plaf.wapi), written from this project's calls. */
package jp.co.pelvalix.swc.plaf.wapi;

import java.io.File;

/**
 * Licence reading for the product type 30. Like {@link WapiRapi} it answers as a machine without
 * a licence.
 */
public class RCWapiRapi extends WapiRapi {

	public RCWapiRapi(File licenceFile) {
		super(licenceFile);
	}
}
