/*
 * A rotation set to 90 and then cleared with null must read back as null.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The rotation of a page nombre.
 */
public class JdfNombreTest {

    @Test
    public void clearedRotationReadsBackAsNone() {
        JdfNombre nombre = (JdfNombre) JdfNombre.create();
        nombre.setRotateDeg(new Double(90));
        nombre.setRotateDeg(null);

        assertNull(nombre.getRotateDeg());
    }
}
