/*
 * Tests RuleEngine splitting file names into macro values by a naming rule and running a script
 * that checks those values. Each engine gets a macro file marking %JOB required and %PAGE
 * optional, pdf as the accepted extension and, where given, a script; failures come as
 * RuleEngineException whose message data holds an error code or the script's message.
 */
package jp.co.pelvalix.egleg.ruleEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RuleEngineTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    private File write(String name, String text) throws Exception {
        File f = new File(mTmp.getRoot(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return f;
    }

    private RuleEngine engine(String rule, File script) throws Exception {
        // Lines starting with # are comments; each other line is a macro name and whether the rule
        // must contain it.
        File macro = write("Macro.txt", "# job name, required\n%JOB,true\n%PAGE,false\n");
        return new RuleEngine(macro, rule, script, new HashMap<String, String>(), new String[] {"pdf"});
    }

    @Test
    public void parseSplitsFileNamesByRule() throws Exception {
        RuleEngine engine = engine("%JOB_%PAGE", null);
        // The upper-case PDF extension is accepted against pdf in the list.
        Map<String, String> values = engine.parse("catalog_012.PDF");
        assertEquals("catalog", values.get("%JOB"));
        assertEquals("012", values.get("%PAGE"));
        try {
            // Without the underscore the name does not fit %JOB_%PAGE.
            engine.parse("catalog012.pdf");
            fail();
        } catch (RuleEngineException e) {
            assertEquals(RuleEngineException.RULE_MATCHING_ERROR, e.getMessagedata().get(RuleEngineException.KEY_ERROR_CODE));
        }
        try {
            engine.parse("catalog_012.tif");
            fail();
        } catch (RuleEngineException e) {
            assertEquals(RuleEngineException.FILE_EXTENTION_ERROR, e.getMessagedata().get(RuleEngineException.KEY_ERROR_CODE));
        }
    }

    @Test
    public void missingRequiredMacroIsAnError() throws Exception {
        try {
            // The rule lacks %JOB, which the macro file marks required, so parse fails although
            // the name fits the rule.
            engine("page_%PAGE", null).parse("page_1.pdf");
            fail();
        } catch (RuleEngineException e) {
            assertEquals(RuleEngineException.UNEXPECTED_ERRPR, e.getMessagedata().get(RuleEngineException.KEY_ERROR_CODE));
            assertEquals("Not found essential macro in file name rule.", e.getMessagedata().get(RuleEngineException.KEY_MESSAGE));
        }
    }

    @Test
    public void scriptValidatesParsedValues() throws Exception {
        // The script sees the parsed values as MACRO_PROPERTY and yields its last expression, the
        // map r; a MESSAGE entry marks failure.
        File script = write("check.js",
            "var r = new java.util.HashMap();\n"
            + "if (!/^[0-9]+$/.test(String(MACRO_PROPERTY.get('%PAGE')))) r.put('MESSAGE', 'page ' + MACRO_PROPERTY.get('%PAGE'));\n"
            + "r;\n");
        RuleEngine engine = engine("%JOB_%PAGE", script);
        // A full path works: only the file name is parsed, and on success the parsed values are
        // returned.
        assertEquals("catalog", engine.execScript(new File(mTmp.getRoot(), "catalog_12.pdf").getPath()).get("%JOB"));
        try {
            engine.execScript("catalog_xx.pdf");
            fail();
        } catch (RuleEngineException e) {
            // The script's MESSAGE, "page" plus the non-numeric value xx, comes back in the
            // exception's message data.
            assertEquals("page xx", e.getMessagedata().get("MESSAGE"));
        }
    }
}
