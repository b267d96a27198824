/*
 * Setting a plate medium twice must keep only the second, with the pool holding exactly one child.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The media of a media pool.
 */
public class JdfMediaPoolTest {

    /**
     * Builds a medium of type Plate whose ID tells the two calls apart.
     */
    private static JdfMedia plate(String id) {
        JdfMedia media = (JdfMedia) JdfMedia.create();
        media.setMediaType("Plate");
        media.setID(id);
        return media;
    }

    @Test
    public void settingThePlateAgainReplacesIt() {
        JdfMediaPool pool = JdfMediaPool.createMediaPool();
        pool.setPlateMedia(plate("P1"));
        pool.setPlateMedia(plate("P2"));

        assertEquals("P2", pool.getPlateMedia().getID());
        // One child shows the first plate was replaced, not joined by the second.
        assertEquals(1, pool.numChildElems());
    }
}
