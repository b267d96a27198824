/*
 * Creates twenty date-time folders in a row under one root and checks that each one is new and
 * empty.
 */
package jp.co.pelvalix.egleg.flc.porter.util;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each upload gets a date-time folder of its own.
 */
public class TempFolderTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void callsInARowGetNewFoldersOfTheirOwn() throws Exception {
        TempFolder temp = new TempFolder(mTmp.getRoot());
        for (int i = 0; i < 20; i++) {
            File folder = temp.createDateTimeFolder();
            assertEquals(0, folder.list().length);
            // Leaves a file in each folder, so a folder handed out twice would show up as
            // non-empty on a later pass.
            new File(folder, "upload").createNewFile();
        }
        assertEquals(20, mTmp.getRoot().list().length);
    }
}
