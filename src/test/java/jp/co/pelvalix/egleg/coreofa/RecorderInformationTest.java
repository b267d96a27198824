/*
 * Tests that RecorderInformation reads a recorder folder kept under a temporary root. Each test
 * writes its files with write and then builds the object through load, which passes the recorder
 * name, the recorder root and the temporary root, and calls load before any query. The tests cover
 * plain settings, magazine and media sizes per recording pattern, device link profiles read from
 * the temporary root, and the cases refused with OptionalFileException.
 */
package jp.co.pelvalix.egleg.coreofa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.coreutil.RecorderInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A recorder folder (recorder.info and its magazine file) read through RecorderInformation.
 */
public class RecorderInformationTest {

    /**
     * JUnit gives each test a fresh folder here and deletes it afterwards, so no files are shared
     * between tests.
     */
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    private File mRecorderRoot;

    @Before
    public void setUp() throws Exception {
        // Recorder folders go under "recorder". The temporary root above it is also passed to
        // RecorderInformation, and it holds DlcolorList.xml in the device link test.
        mRecorderRoot = mTmp.newFolder("recorder");
    }

    /**
     * Creates the recorder's folder if needed, then writes the text as UTF-8 and replaces any file
     * of the same name.
     */
    private void write(String recorder, String name, String text) throws Exception {
        File dir = new File(mRecorderRoot, recorder);
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), text.getBytes("UTF-8"));
    }

    private RecorderInformation load(String recorder) throws Exception {
        RecorderInformation info = new RecorderInformation(recorder, mRecorderRoot, mTmp.getRoot());
        info.load();
        return info;
    }

    @Test
    public void settingsAndMagazinesOfARecorder() throws Exception {
        // The last line is not a setting, and every assertion below still passes with it in the
        // file.
        write("CTP1", "recorder.info", "**RecorderName: \"PT-R8800\"\n"
            + "**DeviceIdString: \" 8800 \"\n"
            + "**RecordModeList: \"0, 1,2\"\n"
            + "**UnEditableFTBL: \"1\"\n"
            + "**ModifiedIccFlag: \"0\"\n"
            + "**IsPloofer: \"1\"\n"
            + "**DisplayType1-5: \"B\"\n"
            + "**MagazineFile: \"magazine.info\"\n"
            + "not a setting line\n");
        write("CTP1", "magazine.info", "**MagazineNum: (2)\n"
            + "**Magazine0-Name: (\"B1\")\n"
            + "**Magazine0-Type: (\"Plate\")\n"
            + "**Magazine0-Size: (1030,800)\n"
            + "**Magazine1-Name: (\"A2\")\n"
            + "**Magazine1-Size: (510,400)\n");

        RecorderInformation info = load("CTP1");
        assertEquals("PT-R8800", info.getRecorderName());
        // The quoted value keeps its leading and trailing spaces, yet the mode list "0, 1,2" below
        // gives three entries with no spaces.
        assertEquals(" 8800 ", info.getDeviceIDString());
        assertArrayEquals(new String[] {"0", "1", "2"}, info.getRecordModeList());
        assertTrue(info.isUnEditableFTBL());
        assertFalse(info.isModifiedIccFlag());
        assertTrue(info.isPloofer());
        // With no Comment or tiling line in the file, the comment is null but the tiling list is
        // an empty array.
        assertNull(info.getComment());
        assertEquals(0, info.getTilingList().length);
        // The key DisplayType1-5 is answered by getDisplayType(1, 5).
        assertEquals("B", info.getDisplayType(1, 5));
        assertEquals(new File(new File(mRecorderRoot, "CTP1"), "magazine.info"), info.getMagazineFilePath());

        assertArrayEquals(new String[] {"B1", "A2"}, info.getMagazineNameList());
        assertEquals("1030", info.getMagazineWidth("B1"));
        assertEquals("800", info.getMagazineHeight("B1"));
        // The width 1030 mm divided by 25.4 is 40.55118..., shown to four decimals as 40.5512.
        assertEquals("40.5512", info.getMagazineInchWidth("B1"));
        // magazine.info gives one size, which holds for every recording pattern
        assertEquals("510", info.getMagazineWidth("A2", RecorderInfo.RECORD_MODE_FOURTH, RecorderInfo.MAGAZINE_UNIT_MM));
        assertEquals("Plate", info.getMediaType("B1"));
        // A2 has no Type line, so its media type comes back as "-".
        assertEquals("-", info.getMediaType("A2"));
    }

    @Test
    public void mediaInfoGivesASizePerRecordingPattern() throws Exception {
        write("CTP2", "recorder.info", "**MagazineFile: \"Media.info\"\n");
        write("CTP2", "Media.info", "**MediaNum: (1)\n"
            + "**Media0-Name: (\"Film\")\n"
            + "**Media0-Type: (\"Film\")\n"
            + "**Media0-1Size: (254,381)\n"
            + "**Media0-2Size: (127,381)\n");

        RecorderInformation info = load("CTP2");
        assertArrayEquals(new String[] {"Film"}, info.getMagazineNameList());
        assertEquals("254", info.getMagazineWidth("Film", RecorderInfo.RECORD_MODE_SINGLE, RecorderInfo.MAGAZINE_UNIT_MM));
        // Here HALF reads the Media0-2Size line. Its 127 mm divided by 25.4 is exactly 5, so the
        // text is "5" with no decimals.
        assertEquals("5", info.getMagazineWidth("Film", RecorderInfo.RECORD_MODE_HALF, RecorderInfo.MAGAZINE_UNIT_INCH));
        // No size line is given for FOURTH, so the answer is null and no exception is thrown.
        assertNull(info.getMagazineWidth("Film", RecorderInfo.RECORD_MODE_FOURTH, RecorderInfo.MAGAZINE_UNIT_MM));
    }

    @Test
    public void deviceLinkProfilesAreLoadedOnceAndAnsweredAgain() throws Exception {
        write("CTP4", "recorder.info", "**RecorderType: \"PTR\"\n");
        Files.write(new File(mTmp.getRoot(), "DlcolorList.xml").toPath(), ("<ParameterFileList FileType=\"DeviceLinkProfile\">"
            + "<Classifier ClassType=\"OutputDevice\" ClassName=\"PTR\"><Classifier ClassType=\"ColorSpace\" ClassName=\"CMYK\">"
            + "<ParameterFile Name=\"Coated\" Path=\"coated.icc\"/></Classifier></Classifier></ParameterFileList>").getBytes("UTF-8"));

        RecorderInformation info = load("CTP4");
        assertArrayEquals(new String[] {"Coated"}, info.getDeviceLinkProfile().getCMYKList());
        // A second call must give the same list as the first.
        assertArrayEquals(new String[] {"Coated"}, info.getDeviceLinkProfile().getCMYKList());
    }

    @Test
    public void missingFilesAndUnknownEntriesAreRefused() throws Exception {
        try {
            // A folder without recorder.info makes load itself throw.
            load("none");
            fail("a recorder without recorder.info was loaded");
        } catch (OptionalFileException expected) {
        }

        write("CTP3", "recorder.info", "**MagazineFile: \"magazine.info\"\n");
        RecorderInformation info = load("CTP3");
        // load succeeded without the magazine file, so the failure only comes when the magazine
        // list is asked for.
        try {
            info.getMagazineNameList();
            fail("a missing magazine file was read");
        } catch (OptionalFileException expected) {
        }
        try {
            // A display type that is not in the file throws rather than returning null.
            info.getDisplayType(2, 1);
            fail("a display type the file does not give was answered");
        } catch (OptionalFileException expected) {
        }
    }
}
