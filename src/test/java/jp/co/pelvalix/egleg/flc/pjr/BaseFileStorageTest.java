package jp.co.pelvalix.egleg.flc.pjr;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;

import jp.co.pelvalix.swc.net.http.urlsol.URLPathSolver;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Addresses of contents, as tickets give them, turned into the local files of the repository.
 */
public class BaseFileStorageTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** A document given by its http address in the WebDAV root names its file in the root, as a file address does. */
    @Test
    public void httpAndFileAddressesNameTheLocalFile() throws Exception {
        File root = mTmp.newFolder("davroot");
        // The solver maps the server's root URL onto davroot; the holder is static, so the mapping
        // stays set for later tests in the same JVM.
        URLSolverHolder.setURLPathSolver(new URLPathSolver(new URL("http://127.0.0.1:18080/"), root, mTmp.getRoot()));
        File document = new File(new File(root, "tickets"), "a.pdf");

        assertEquals(document, new BaseFileStorage().urlToLocalPath("http://127.0.0.1:18080/tickets/a.pdf"));
        // A file URI of the same file resolves to the same File.
        assertEquals(document, new BaseFileStorage().urlToLocalPath(document.toURI().toString()));
    }
}
