/*
 * Writes config/MisConfig.properties under the working folder, loads it, changes one existing
 * setting and adds one the file lacked, then saves and reloads. It checks both changed values and
 * the untouched AutoGangingExe, which shows a save keeps settings it was not asked to change.
 */
package jp.co.pelvalix.egleg.util.fstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * Saving the settings of config/MisConfig.properties (in the working folder).
 */
public class MisConfigUtilTest {

    @Test
    public void saveKeepsEverySettingThatWasSet() throws Exception {
        File dir = new File("config");
        File file = new File(dir, "MisConfig.properties");
        // The folder must not exist yet, so the test never overwrites a real config/ and can
        // delete the folder afterwards.
        assertTrue(dir.mkdir());
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The comment line and CRLF line ends check that loading copes with them;
            // ImpositionType is absent here, so a saved Signature value must come from the setter.
            out.write("# settings\r\nDefaultGutterSize = 10\r\nAutoGangingExe = false\r\n".getBytes("UTF-8"));
            out.close();
            MisConfigUtil.loadApplicationConfig();
            MisConfigUtil.setDefaultGutterSize("12");
            MisConfigUtil.setImpositionType("Signature");
            MisConfigUtil.saveApplicationConfig();

            MisConfigUtil.loadApplicationConfig();
            assertEquals("12", MisConfigUtil.getDefaultGutterSize());
            assertEquals("Signature", MisConfigUtil.getImpositionType());
            assertEquals(Boolean.FALSE, MisConfigUtil.getAutoGangingExe());
        } finally {
            // Deletes the file first, because a folder is only removed once it is empty.
            file.delete();
            dir.delete();
        }
    }
}
