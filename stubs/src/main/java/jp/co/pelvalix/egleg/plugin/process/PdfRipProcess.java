/* Plain stand-in for the device maker's process plug-in of the type PdfRip, written from this project's PluggedProcessTemplate and its callers. */
package jp.co.pelvalix.egleg.plugin.process;

import jp.co.pelvalix.egleg.flc.plug.LinkingResource;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessTemplate;
import jp.co.pelvalix.egleg.flc.plug.UnitResource;

/**
 * The process of the device PdfRip (conf/config/DeviceConnection.xml): one unit, and so one task,
 * for each input RunList, without outputs.
 */
public class PdfRipProcess extends PluggedProcessTemplate {

	public String getType() {
		return "PdfRip";
	}

	public String getCategoryName() {
		return CATEGORY_ANONYMOUS;
	}

	protected UnitResource[] createProcessingUnits(LinkingResource[] inResources) {
		UnitResource[] units = new UnitResource[inResources.length];
		for (int i = 0; i < inResources.length; i++) {
			units[i] = new UnitResource(inResources[i], inResources[i].getType());
		}
		return units;
	}

	protected UnitResource[] createOutUnit(UnitResource inUnit) {
		return new UnitResource[0];
	}

	protected LinkingResource[] createInputs(UnitResource inUnit) {
		return new LinkingResource[] {inUnit};
	}
}
