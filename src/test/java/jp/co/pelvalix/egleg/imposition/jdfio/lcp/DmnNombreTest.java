package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import jp.co.pelvalix.egleg.ticket.jdflib.JdfMarkObject;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfNormalAccessory;

/**
 * The nombre of a placed mark, as the layout import reads it for every mark of a surface.
 */
public class DmnNombreTest {

    @Test
    public void markWithoutNombreHasNone() throws Exception {
        JdfMarkObject plain = (JdfMarkObject) JdfMarkObject.create();
        JdfMarkObject accessory = (JdfMarkObject) JdfMarkObject.create();
        accessory.setAccessory(JdfNormalAccessory.create());

        // Neither a mark without an accessory nor one with a plain accessory has a nombre; both
        // give null rather than an exception.
        assertNull(DmnNombre.valueOf(plain));
        assertNull(DmnNombre.valueOf(accessory));
    }
}
