/*
 * Writes a fanout.xml whose root is in the scr namespace under the prefix s while its children are
 * unprefixed. It loads the file through FanoutParser, converts it to the DS_ model and checks
 * several values. It then edits the comment, the left offset and an edge's values, converts back
 * and flushes. The raw file text is checked for the kept root prefix and the scr declaration. A
 * second parser then loads the file and must see both the edited and the untouched values.
 */
package jp.co.pelvalix.egleg.ofa.fanout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * fanout.xml (namespace-qualified root, plain children) loaded, edited through the OFA model,
 * saved and loaded again.
 */
public class FanoutParserTest {

    private static final String SCR = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void loadEditSaveAndLoadAgain() throws Exception {
        File dir = mTmp.getRoot();
        File file = new File(dir, FanoutParser.FILE_NAME);
        // "&amp;" in Name must read back as one ampersand. The Values list has an empty item
        // between two commas.
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<s:FanoutParams xmlns:s=\"" + SCR + "\">\n"
            + "  <FileInfo Name=\"fan &amp; out\" Comment=\"first\"/>\n"
            + "  <Offset Gripper=\"1.5\" Left=\"2.0\" Right=\"2.5\" TrailingGripperEdge=\"3.0\"/>\n"
            + "  <AdjustmentStyle FixedHorizontalCenter=\"true\" FixedVerticalCenter=\"false\" Interpolation=\"Linear\"/>\n"
            + "  <SettingOption LREqual=\"true\" SetBackSide=\"false\"/>\n"
            + "  <Parameter Side=\"Front\">\n"
            + "    <Plate Number=\"1\" PlateName=\"Cyan\" Memo=\"m\">\n"
            + "      <Edge Position=\"Top\" NumAdjustmentPoint=\"5\" Values=\"0.0,0.1,,0.3,0.4\"/>\n"
            + "    </Plate>\n"
            + "  </Parameter>\n"
            + "</s:FanoutParams>\n").getBytes("UTF-8"));

        // The parser is given the folder, and the test writes the file there under
        // FanoutParser.FILE_NAME.
        FanoutParser parser = new FanoutParser(dir.getPath());
        parser.load();
        DS_ScrFanoutParams params = parser.convertToDSFanoutParams();
        assertEquals("fan & out", params.getDS_FileInfo().getName());
        assertEquals(Double.valueOf(2.0), params.getDS_Offset().getLeft());
        assertTrue(params.getDS_AdjustmentStyle().isFixedHorizontalCenter());
        assertEquals(1, params.sizeOfDS_Parameter());
        DS_Plate plate = params.getDS_Parameter(0).getDS_PlateList().get(0);
        assertEquals("Cyan", plate.getPlateName());
        // The empty item in "0.0,0.1,,0.3,0.4" becomes null at index 2, so the array keeps five
        // entries.
        assertArrayEquals(new Double[] {0.0, 0.1, null, 0.3, 0.4}, plate.getDS_EdgeList().get(0).getValues());

        // Angle brackets and quotes in the comment must be escaped on write and restored on read.
        params.getDS_FileInfo().setComment("<second> \"edit\"");
        params.getDS_Offset().setLeft(4.25);
        // Two values replace the five, and the reload below expects exactly these two.
        plate.getDS_EdgeList().get(0).setValues(new Double[] {1.0, 0.5});
        // convert puts the edited model back into the parser and flush writes fanout.xml. The
        // raw-text checks and the second load read the file, so they depend on both steps in this
        // order.
        parser.convert(params);
        parser.flush();

        // The document prefix is kept, and the scr and xsi prefixes are declared on the root.
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(text, text.contains("<s:FanoutParams"));
        assertTrue(text, text.contains("xmlns:scr=\"" + SCR + "\""));
        assertTrue(text, text.contains("</s:FanoutParams>"));

        FanoutParser again = new FanoutParser(dir.getPath());
        again.load();
        DS_ScrFanoutParams back = again.convertToDSFanoutParams();
        assertEquals("<second> \"edit\"", back.getDS_FileInfo().getComment());
        assertEquals("fan & out", back.getDS_FileInfo().getName());
        assertEquals(Double.valueOf(4.25), back.getDS_Offset().getLeft());
        // Gripper 1.5 was not edited, so it must survive the round trip unchanged.
        assertEquals(Double.valueOf(1.5), back.getDS_Offset().getGripper());
        assertEquals("Front", back.getDS_Parameter(0).getSide());
        assertArrayEquals(new Double[] {1.0, 0.5}, back.getDS_Parameter(0).getDS_PlateList().get(0).getDS_EdgeList().get(0).getValues());
    }
}
