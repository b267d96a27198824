package jp.co.pelvalix.egleg.imposition.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import jp.co.pelvalix.egleg.ticket.impif.MacroExpansionParams;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfMacroExpansionParams;

/**
 * The comment macro (text variable) of an imposition ticket, read back as it was written.
 */
public class CommentMacroTest {

    @Test
    public void textVariableWithoutSignatureNumberIsReadBack() {
        // simple texts and a spine mark but no signature number, as the imposition job writes them
        CommentMacro written = new CommentMacro();
        // Ten slots with only the first and last set; the null gaps must not shift the last entry.
        written.setSimpleAcsStrings(new String[] {"Spring", null, null, null, null, null, null, null, null, "Vol. 2"});
        written.setSpineMarkString("Catalogue");
        MacroExpansionParams params = JdfMacroExpansionParams.create();
        params.setTextVariable(written.exportToJDF());

        // Reads from the params that exportToJDF filled, so this is a full round trip.
        CommentMacro read = new CommentMacro(params);

        // A signature number that was never set reads back as null.
        assertNull(read.getSignatureNo());
        assertEquals("Catalogue", read.getSpineMarkString());
        assertEquals("Spring", read.getSimpleAcsString()[0]);
        assertEquals("Vol. 2", read.getSimpleAcsString()[9]);
    }
}
