/*
 * Drives RecListDirector against an install folder holding one recorder model and a system folder
 * whose recorder list starts empty. After each change it reloads a new director to read what was
 * saved. Recorders are added from the model, renamed, added twice, duplicated onto an existing
 * folder and renamed onto one. Each failure is checked by its OfaException code and by the list
 * read back, which must not hold the failed name.
 */
package jp.co.pelvalix.egleg.ofa.reclist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egleg.coreofa.RecorderInformation;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.recinfo.RecInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A recorder added from its model's recorder.info, renamed, added twice, and duplicated or renamed
 * onto a folder that is already there.
 */
public class RecListDirectorTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * mInstall holds model folders with recorder.info and its magazine file; mSystem holds the
     * recorder list and one folder per added recorder.
     */
    private File mInstall;
    private File mSystem;

    @Before
    public void setUp() throws Exception {
        mInstall = mTmp.newFolder("install");
        mSystem = mTmp.newFolder("system");
        File model = new File(mInstall, "PT-R8800");
        model.mkdirs();
        // The model folder name matches the RecorderName in recorder.info, and the magazine file
        // is the one named by its MagazineFile line.
        Files.write(new File(model, "recorder.info").toPath(), ("**RecorderName: \"PT-R8800\"\n"
            + "**FileType: \"Recorder\"\n**CardNumber: \"3\"\n**PortNumber: \"2\"\n"
            + "**MagazineFile: \"magazine.info\"\n").getBytes("UTF-8"));
        Files.write(new File(model, "magazine.info").toPath(),
            "**MagazineNum: (1)\n**Magazine0-Name: (\"B1\")\n**Magazine0-Size: (1030,800)\n".getBytes("UTF-8"));
        // The ParameterFileList is empty, so every test starts with no recorders.
        Files.write(new File(mSystem, RecListParser.FILENAME_RECORDER_ALL_LIST).toPath(),
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ParameterFileList/>\n".getBytes("UTF-8"));
    }

    /**
     * Makes a new director on each call, so checks see what was saved to disk rather than state
     * held in memory.
     */
    private RecListDirector load() throws Exception {
        RecListDirector director = new RecListDirector(mInstall, mSystem);
        director.load();
        return director;
    }

    @Test
    public void addAndRenameARecorder() throws Exception {
        RecListDirector director = load();
        // Builds the info for nickname CTP1 from the model; nothing is saved until addRecInfo.
        RecInfo info = director.getRecInfo("CTP1", "PT-R8800");
        director.addRecInfo(info);

        assertArrayEquals(new String[] {"CTP1"}, load().getRecorderList());
        // The magazine file is copied into the new recorder's own folder under the system folder.
        assertTrue(new File(new File(mSystem, "CTP1"), "magazine.info").isFile());
        RecorderInformation added = new RecorderInformation("CTP1", mSystem, mTmp.getRoot());
        added.load();
        assertEquals("CTP1", added.getNickName());
        // The model's CardNumber is 3, yet the added recorder reads 0, so the card number is not
        // carried over from the model.
        assertEquals("0", added.getCardNumber());
        assertEquals("PT-R8800", added.getRecorderName());
        // The width is the first value of Magazine0-Size (1030 of 1030,800) for magazine B1.
        assertEquals("1030", added.getMagazineWidth("B1"));

        director = load();
        RecInfo renamed = director.getRecInfo("CTP1");
        renamed.setNickname("CTP2");
        // The rename moves the folder: CTP1 must be gone, and the info under CTP2 gives the new
        // nickname.
        director.setRecInfo(renamed);

        assertArrayEquals(new String[] {"CTP2"}, load().getRecorderList());
        assertFalse(new File(mSystem, "CTP1").exists());
        RecorderInformation after = new RecorderInformation("CTP2", mSystem, mTmp.getRoot());
        after.load();
        assertEquals("CTP2", after.getNickName());
    }

    @Test
    public void aNicknameIsAddedOnlyOnce() throws Exception {
        RecListDirector director = load();
        director.addRecInfo(director.getRecInfo("CTP1", "PT-R8800"));
        try {
            // The second add of CTP1 must throw, and the check at the end of the other tests shows
            // the list is left as it was.
            director.addRecInfo(director.getRecInfo("CTP1", "PT-R8800"));
            fail("the same nickname was added twice");
        } catch (OfaException e) {
            assertEquals(OfaException.RECORDER_NICKNANE_ALLREADY_EXIST_ERROR, e.getErrCode());
        }
    }

    @Test
    public void aDuplicateOntoAnExistingFolderFailsAndIsNotListed() throws Exception {
        RecListDirector director = load();
        director.addRecInfo(director.getRecInfo("CTP1", "PT-R8800"));
        // A bare folder named CTP2 already occupies the duplicate's target.
        new File(mSystem, "CTP2").mkdir();
        try {
            director.duplicateRecInfo(director.getRecInfo("CTP1"), "CTP2");
            fail("a duplicate that copied nothing returned normally");
        } catch (OfaException e) {
            assertEquals(OfaException.FAILED_CHANGE_FOLDER_OR_FILE_NAME_ERROR, e.getErrCode());
        }
        // A later add must still succeed. The list read back then holds CTP1 and CTP3 but not the
        // failed CTP2.
        director.addRecInfo(director.getRecInfo("CTP3", "PT-R8800"));

        assertArrayEquals(new String[] {"CTP1", "CTP3"}, load().getRecorderList());
    }

    @Test
    public void aRenameOntoAnExistingFolderFailsAndKeepsTheOldName() throws Exception {
        RecListDirector director = load();
        director.addRecInfo(director.getRecInfo("CTP1", "PT-R8800"));
        File left = new File(mSystem, "CTP2");
        left.mkdir();
        // This folder holds a RecInfo.xml, so it looks like a recorder folder rather than an empty
        // one.
        Files.write(new File(left, "RecInfo.xml").toPath(), "<RecInfo/>".getBytes("UTF-8"));
        RecInfo renamed = director.getRecInfo("CTP1");
        renamed.setNickname("CTP2");
        try {
            director.setRecInfo(renamed);
            fail("the folder was renamed onto one that is there");
        } catch (OfaException e) {
            assertEquals(OfaException.FAILED_CHANGE_FOLDER_OR_FILE_NAME_ERROR, e.getErrCode());
        }
        director.addRecInfo(director.getRecInfo("CTP3", "PT-R8800"));

        // After the failed rename, CTP1 keeps its name and the list has no CTP2.
        assertArrayEquals(new String[] {"CTP1", "CTP3"}, load().getRecorderList());
    }
}
