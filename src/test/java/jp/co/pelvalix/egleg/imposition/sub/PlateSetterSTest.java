package jp.co.pelvalix.egleg.imposition.sub;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import jp.co.pelvalix.egleg.ticket.impif.PlateStyle;
import jp.co.pelvalix.egleg.ticket.impif.PlateSurface;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfPlateStyle;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfPlateSurface;

/**
 * The work styles offered for a plate sheet start from its default surface.
 */
public class PlateSetterSTest {

    private static PlateSetterS plateSetter(String workStyle) {
        JdfLCPSheet sheet = (JdfLCPSheet) JdfLCPSheet.create();
        sheet.setCollationChecked(Boolean.TRUE);
        PlateStyle style = JdfPlateStyle.create();
        if (workStyle != null) {
            style.setWorkStyle(workStyle);
        }
        PlateSurface front = JdfPlateSurface.create();
        front.setSide("Front");
        front.setSeparationID(new int[] {0, 1});
        style.addPlateSurface(front);
        sheet.setPlateStyle(style);
        return new PlateSetterS(sheet);
    }

    @Test
    public void workStylesOfMultiWebAndUnsetSheets() {
        // a multi-web sheet starts from its surface 01, which has a front
        assertArrayEquals(new Integer[] {1, 0}, ImpUtil.getWorkStyleList(plateSetter("MultiWeb"), null));
        // a sheet without a work style has no surface 00
        assertArrayEquals(new Integer[] {0}, ImpUtil.getWorkStyleList(plateSetter(null), null));
    }
}
