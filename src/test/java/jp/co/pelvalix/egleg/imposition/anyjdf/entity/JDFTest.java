/*
 * Loads a JDF file whose Created audit carries escaped ampersands, quotes and angle brackets, from
 * a folder whose name holds a raw ampersand, then parses the text that makeImpJDFDocument returns
 * with the platform DOM parser. The assertions pass only if that text escapes each of those
 * characters again: a raw ampersand or angle bracket would make the parse fail, and a wrong escape
 * would change the attribute values read back.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/**
 * The imposition JDF text of a loaded JDF, which AnotherJDFToImpShifter parses again.
 */
public class JDFTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void jobNameAndAuditValuesWithMarkupCharactersReadBack() throws Exception {
        // The folder name "R&D" is what the job name is expected to become, so an unescaped
        // ampersand from the file system must be escaped in the output.
        File jdfFile = new File(mTmp.newFolder("R&D"), "job.jdf");
        Files.write(jdfFile.toPath(), ("<JDF ID='n1' Type='Imposition' Version='1.3'"
            + " xmlns='http://www.CIP4.org/JDFSchema_1_1'><AuditPool><Created AgentName='A&amp;B'"
            + " Author='&quot;C&quot; &lt;D&gt;' TemplateID='T&amp;1'/></AuditPool></JDF>").getBytes("UTF-8"));
        JDF jdf = new JDF();
        jdf.load(jdfFile.getPath());

        // Parsing the produced text, not comparing it, means any valid escaping passes.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(jdf.makeImpJDFDocument().getBytes("UTF-8"))).getDocumentElement();

        // the job is named after the JDF's folder
        assertEquals("R&D", root.getAttribute("scr:JobName"));
        Element created = (Element) root.getElementsByTagName("Created").item(0);
        assertEquals("A&B", created.getAttribute("AgentName"));
        assertEquals("\"C\" <D>", created.getAttribute("Author"));
        assertEquals("T&1", created.getAttribute("TemplateID"));
    }
}
