/*
 * Builds a QueryScrUserPermission with its params, adds it to a JMFRoot and exports the root to
 * text. It then imports that text into a new root and checks that the user ID and password come
 * back.
 */
package jp.co.pelvalix.egleg.jmfrw.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.part.ScrUserPermissionQuParams;

import org.junit.Test;

/**
 * The query as jmfrw writes it (its params with the scr prefix) is read back by their bare name.
 */
public class QueryScrUserPermissionTest {

    @Test
    public void builtQueryIsReadBack() {
        ScrUserPermissionQuParams params = new ScrUserPermissionQuParams();
        params.setID("bob");
        params.setPassword("b2");
        QueryScrUserPermission query = new QueryScrUserPermission();
        query.setID("U1");
        query.setScrUserPermissionQuParams(params);
        JMFRoot root = new JMFRoot();
        root.setSenderID("Client");
        root.addMessageList(query);
        // The export must write the params in a form that the import below can find.
        String jmf = root.exportJMFString();

        JMFRoot read = new JMFRoot();
        // The exported text is the failure message, so a refused import shows what was written.
        assertTrue(jmf, read.importJMFString(jmf));

        // Only one message was added, so index 0 is the query.
        ScrUserPermissionQuParams readParams =
            ((QueryScrUserPermission) read.getMessageList().get(0)).getScrUserPermissionQuParams();
        assertEquals("bob", readParams.getID());
        assertEquals("b2", readParams.getPassword());
    }
}
