/*
 * Checks that a template copy puts a plate folder of twenty files into out/sig/plate/p1 before the
 * plate's lock is released. AccessControl is given the Lock class, whose refunlock counts the
 * entries in the copy folder at that moment. It records the count in static fields shared with the
 * test. The test expects operateTpl and waitAccessory to succeed and the count to be 20.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jp.co.pelvalix.egleg.imposition.UnLock;

/**
 * The template copy of an imposition: plates are copied under sig/plate, then their locks are released.
 */
public class AccessControlTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * These fields are static so that a Lock made from its class, not by the test, can reach them.
     * sCopiedAtUnlock stays -1 if refunlock is never called.
     */
    static File sCopy;
    static int sCopiedAtUnlock = -1;

    public static class Lock implements UnLock {
        public void refunlock(String url) {
            // A missing folder makes list() return null and counts as 0. So an unlock before the
            // copy starts shows as 0, and a partial copy as fewer than 20.
            sCopiedAtUnlock = sCopy.list() == null ? 0 : sCopy.list().length;
        }
    }

    @Test
    public void plateLockIsReleasedAfterThePlateIsCopied() throws Exception {
        File plate = mTmp.newFolder("plate");
        // Twenty files of 10000 zero bytes each, so a copy not finished at unlock time shows up as
        // a count below 20.
        for (int i = 0; i < 20; i++) {
            Files.write(new File(plate, "sep" + i + ".tif").toPath(), new byte[10000]);
        }
        File out = mTmp.newFolder("out");
        sCopy = new File(out, "sig/plate/p1");
        ResourceDelivery delivery = new ResourceDelivery();
        delivery.setKind(2);
        delivery.setCopyURL("tpl/s1");
        delivery.setStructure("s1");
        PlateInfo info = new PlateInfo();
        info.setPlateUrl(plate.toURI().toString());
        info.setPlateFolder("p1");
        info.setPlateLockList(new ArrayList(Collections.singletonList(plate.toURI().toString())));
        AccessControl.setObject(Lock.class);

        AccessControl control = new AccessControl(new ArrayList(Collections.singletonList(delivery)),
            new ArrayList(Collections.singletonList(info)), "file:" + out.getPath());

        assertTrue(control.operateTpl());
        assertEquals(20, sCopiedAtUnlock);
        assertTrue(control.waitAccessory());
    }
}
