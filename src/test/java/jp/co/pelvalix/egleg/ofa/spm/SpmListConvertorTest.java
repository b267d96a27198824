/*
 * Creates empty SGD files under two first-level folders, A and B, which both hold a folder 1200.
 * It runs SpmListConvertor on the root and reads the written list back with SpmListParser. The
 * 1200 entries of both folders must come back merged into one.
 */
package jp.co.pelvalix.egleg.ofa.spm;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SpmList.xml written from a recorder folder's SGD files and read back.
 */
public class SpmListConvertorTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * Makes the parent folders first. The files stay empty, so only their paths matter.
     */
    private void sgd(String path) throws Exception {
        File file = new File(mTmp.getRoot(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    @Test
    public void sameNamedFoldersOfTwoFirstLevelFoldersAreMerged() throws Exception {
        sgd("A/1200/SQ/060.SGD");
        sgd("B/1200/SQ/070.SGD");
        sgd("B/1200/RD/080.SGD");

        new SpmListConvertor(mTmp.getRoot()).convert();
        SpmListParser parser = new SpmListParser(mTmp.getRoot());
        parser.load();
        // The shapes of A and B together give RD and SQ once each, and the SQ folders of both give
        // 060 and 070, with the extension dropped.
        assertArrayEquals(new String[] {"RD", "SQ"}, parser.getShapeArray("1200"));
        assertArrayEquals(new String[] {"060", "070"}, parser.getSgdArray("1200", "SQ"));
    }
}
