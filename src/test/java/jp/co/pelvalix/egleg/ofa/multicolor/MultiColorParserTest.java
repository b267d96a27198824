/*
 * Writes a set list holding one set into a temporary folder under the file name MultiColorParser
 * expects. It then loads the list and looks up that set's ICC profile name and path by set name.
 */
package jp.co.pelvalix.egleg.ofa.multicolor;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A MultiColorSetList.xml read through MultiColorParser.
 */
public class MultiColorParserTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void theProfileOfASetIsFoundByTheSetName() throws Exception {
        // The list holds one MultiColorInfoFile with an empty ProcessInfo. The set name Hexa is
        // the lookup key, and the .mcs file name plays no part in the checks.
        Files.write(new File(mTmp.getRoot(), MultiColorParser.MULTI_COLOR_SET_LIST_FILE_NAME).toPath(), ("<MultiColorSetListFile>"
            + "<MultiColorInfoFile><HeaderInfo><MultiColorSetName>Hexa</MultiColorSetName><MultiColorSetFileName>hexa.mcs</MultiColorSetFileName>"
            + "<ICCProfileInfo><ICCProfilePath>icc/hexa.icc</ICCProfilePath><ICCProfileName>Hexa Coated</ICCProfileName></ICCProfileInfo>"
            + "<ProcessInfo/><UndefSpClrSimulateMode>0</UndefSpClrSimulateMode></HeaderInfo></MultiColorInfoFile>"
            + "</MultiColorSetListFile>").getBytes("UTF-8"));

        MultiColorParser parser = new MultiColorParser(mTmp.getRoot());
        parser.load();
        assertEquals("Hexa Coated", parser.getICCProfileName("Hexa"));
        // The path comes back exactly as written, relative, not resolved against the folder.
        assertEquals("icc/hexa.icc", parser.getICCProfilePath("Hexa"));
    }
}
