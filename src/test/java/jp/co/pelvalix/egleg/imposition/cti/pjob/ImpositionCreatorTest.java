/*
 * Writes page information for two pages on a film to a temporary file, runs ImpositionCreator.main
 * on it and an output path, and checks that the written XML contains each expected fragment. run
 * ties the three steps together, and pageInfo builds the input around the caller's
 * StringOfInformation lines. A missing input file must end in a RuntimeException and leave no
 * output file.
 */
package jp.co.pelvalix.egleg.imposition.cti.pjob;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command-line job {@code ImpositionCreator <page-info file> <out.xml>}: page information of two
 * pages on a film becomes imposition JDF.
 */
public class ImpositionCreatorTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** Runs the job on a page-info file with the given StringOfInformation lines; returns the XML. */
    private String run(String strings) throws Exception {
        File in = mTmp.newFile("job.pjtf");
        Files.write(in.toPath(), pageInfo(strings).getBytes("UTF-8"));
        File out = new File(mTmp.getRoot(), "out.xml");
        ImpositionCreator.main(new String[] {in.getPath(), out.getPath()});
        return new String(Files.readAllBytes(out.toPath()), "UTF-8");
    }

    /** @return page information of two pages on a film, with the given StringOfInformation lines */
    public static String pageInfo(String strings) {
        // The caller's text is joined directly before the FolderNo line, so it must end with a
        // newline or its last line merges into that one. An empty text leaves no JobName line at
        // all. The two layout rows place page1.pdf at 10, 20 and page2.pdf at 230, 20 on a 460 x
        // 340 film.
        return String.join("\n", "%%ColorTable", "**ColorObject \"Cyan\" Cyan 100 0 0 0", "",
            "%%PageLayoutInformation",
            "1,1,210.0,297.0,0.0,0.0,0,0.0,0.0,210.0,297.0,page1.pdf,10.0,20.0,0,VOID,VOID,VOID,0,VOID,0,VOID,0,0,1",
            "1,2,210.0,297.0,0.0,0.0,0,0.0,0.0,210.0,297.0,page2.pdf,230.0,20.0,0,VOID,VOID,VOID,0,VOID,0,VOID,1,0,2",
            "%%EndOfNonKeyValue", "", "%%FilmInformation", "**FilmBasePointX: 0.0", "**FilmBasePointY: 0.0",
            "**PlateBasePointX: 0.0", "**PlateBasePointY: 0.0", "**FilmOutputSizeX: \"460.0\"",
            "**FilmOutputSizeY: \"340.0\"", "**PlateOutputSizeX: 0.0", "**PlateOutputSizeY: 0.0", "",
            "%%StringOfInformation", strings + "**FolderNo: \"1\"", "**Face: \"0\"", "**PageNo: \"\"",
            "%%EndOfKeyValue", "");
    }

    @Test
    public void writesImpositionJdf() throws Exception {
        // At 72/25.4 points per millimetre, 10 mm gives 28.3464567, 20 mm gives 56.6929134, 460 mm
        // gives 1303.9370079 and 340 mm gives 963.7795276. These are the CTM and Media Dimension
        // values expected below.
        String xml = run("**JobName: \"Booklet\"\n");

        // 10 mm, 20 mm base point and a 460 x 340 mm film, in points
        for (String part : new String[] {"<JDF ", "Type=\"Imposition\"", "scr:JobName=\"Booklet\"",
                "scr:BookPageNum=\"2\"", "CTM=\"1 0 0 1 28.3464567 56.6929134\"",
                "<Media Dimension=\"1303.9370079 963.7795276\" MediaType=\"Film\"",
                "<FileSpec Status=\"Available\" URL=\"page1.pdf\"/>", "<FileSpec Status=\"Available\" URL=\"page2.pdf\"/>",
                "<SeparationSpec Class=\"Parameter\" Name=\"Cyan\""}) {
            // The fragment is the assertion message, so a failure names the piece that is missing.
            assertTrue(part, xml.contains(part));
        }
    }

    @Test
    public void withoutJobNameTheInputFileNamesTheJob() throws Exception {
        String xml = run("");

        // With no JobName line, the name of the input file, job.pjtf, is expected as the job name.
        assertTrue(xml, xml.contains("scr:JobName=\"job.pjtf\""));
    }

    @Test
    public void missingInputWritesNothing() throws Exception {
        File out = new File(mTmp.getRoot(), "out.xml");
        try {
            // none.pjtf is never created, so main gets a path that does not exist.
            ImpositionCreator.main(new String[] {new File(mTmp.getRoot(), "none.pjtf").getPath(), out.getPath()});
            fail("a missing page-info file cannot be converted");
        } catch (RuntimeException expected) {
            // If main returns normally, fail throws an AssertionError, which is not a
            // RuntimeException and so escapes this catch. This check therefore runs only after a
            // thrown RuntimeException.
            assertFalse(out.exists());
        }
    }
}
