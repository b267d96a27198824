/*
 * Writes a fixed process-group job ticket to a temporary file, reads it with JDFinReader and
 * checks the colorant order of the Imposition ticket built from it with the flag set to true. The
 * ticket's ColorantControl is partitioned by signature, sheet and side, and holds two
 * SeparationSpecs: one under an escaped name and one named registration. The test expects exactly
 * one entry back, named Cyan.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A job JDF turned into an Imposition JDF.
 */
public class JDFinReaderTest {

    /**
     * Each test gets its own folder, which JUnit deletes after the run, so job.jdf never clashes
     * between tests.
     */
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * The job has two parts. Its resource pool holds colour, colorant, layout, two run lists and
     * macro parameters, and a nested Imposition node links each of them as input. The document and
     * marks run lists are told apart only by their ProcessUsage.
     */
    private static final String JOB =
        "<JDF xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" xmlns:scr=\"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0\""
        + " ID=\"n1\" Type=\"ProcessGroup\" Version=\"1.1\">"
        + "<ResourcePool>"
        + "<ColorPool ID=\"CP\" Class=\"Parameter\" Status=\"Available\">"
        + "<Color Name=\"\u30b7\u30a2\u30f3\"/><Color Name=\"registration\"/></ColorPool>"
        + "<ColorantControl ID=\"CC\" Class=\"Parameter\" Status=\"Available\" PartIDKeys=\"SignatureName SheetName Side\">"
        + "<ColorPoolRef rRef=\"CP\"/>"
        + "<ColorantControl SignatureName=\"Sig1\"><ColorantControl SheetName=\"Sheet1\"><ColorantControl Side=\"Front\">"
        + "<ColorantParams><SeparationSpec Name=\"\u30b7\u30a2\u30f3\"/><SeparationSpec Name=\"registration\"/></ColorantParams>"
        + "</ColorantControl></ColorantControl></ColorantControl></ColorantControl>"
        + "<Layout ID=\"L\" Class=\"Parameter\" Status=\"Available\">"
        + "<scr:scrTransferCurvePool ID=\"TC\" Class=\"Parameter\" Status=\"Available\"/><Signature/></Layout>"
        + "<RunList ID=\"RD\" Class=\"Parameter\" Status=\"Available\">"
        + "<RunList><LayoutElement><FileSpec URL=\"file:///in/a.pdf\"/></LayoutElement></RunList></RunList>"
        + "<RunList ID=\"RM\" Class=\"Parameter\" Status=\"Available\"/>"
        + "<scr:MacroExpansionParams ID=\"MP\" Class=\"Parameter\" Status=\"Available\"/>"
        + "</ResourcePool>"
        + "<JDF ID=\"n2\" Type=\"Imposition\"><ResourceLinkPool>"
        + "<ColorPoolLink rRef=\"CP\" Usage=\"Input\"/><ColorantControlLink rRef=\"CC\" Usage=\"Input\"/>"
        + "<LayoutLink rRef=\"L\" Usage=\"Input\"/>"
        + "<RunListLink rRef=\"RD\" Usage=\"Input\" ProcessUsage=\"Document\"/>"
        + "<RunListLink rRef=\"RM\" Usage=\"Input\" ProcessUsage=\"Marks\"/>"
        + "<scr:MacroExpansionParamsLink rRef=\"MP\" Usage=\"Input\"/>"
        + "</ResourceLinkPool></JDF></JDF>";

    /** With permission, the colorant order holds the renamed separations and no registration colour. */
    @Test
    public void colorantOrderSeparationsAreRenamedAndRegistrationIsDropped() throws Exception {
        File in = mTmp.newFile("job.jdf");
        // The file is written as UTF-8, so the escaped separation name in JOB reaches the reader
        // as the same characters.
        Files.write(in.toPath(), JOB.getBytes("UTF-8"));
        JDFinReader reader = new JDFinReader();
        reader.read(in);

        // If any getter in this chain returns null, the next call throws and the test fails with
        // that exception rather than an assertion.
        SeparationSpec[] specs = reader.toImpositionJDF(true).getResourcePool().getColorantControl()
            .getColorantOrder().getSeparationSpec();

        // Two separations go in and one comes out. So registration is removed, and the escaped
        // name is replaced by Cyan rather than kept beside it.
        assertEquals(1, specs.length);
        assertEquals("Cyan", specs[0].getName());
    }
}
