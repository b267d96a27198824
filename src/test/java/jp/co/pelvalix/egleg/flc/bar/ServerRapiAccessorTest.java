/*
 * Checks the licence answers of ServerRapiAccessor on a machine without a dongle, once with no
 * licence file and once with a file written into the temporary folder. setUp installs a URL path
 * solver over that folder before each test, and tearDown removes it and clears the licence path
 * property, so each test builds its accessor from a clean start.
 */
package jp.co.pelvalix.egleg.flc.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import jp.co.pelvalix.egleg.rapi.RapiAccessor;
import jp.co.pelvalix.swc.net.http.urlsol.URLPathSolver;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.plaf.wapi.ni.WiFC_Utilitiesj;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server's licence check on this machine, which has no dongle: it always refuses.
 */
public class ServerRapiAccessorTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        URLSolverHolder.setURLPathSolver(new URLPathSolver(new URL("http://localhost:8080"), mTmp.newFolder("public"), mTmp.getRoot()));
    }

    @After
    public void tearDown() {
        URLSolverHolder.setURLPathSolver(null);
        // The second test sets this property, so clearing it lets noLicenceFileIsRefused run with
        // no licence path whatever order JUnit picks.
        System.clearProperty(WiFC_Utilitiesj.LICENSE_PATH_PROPERTY);
    }

    @Test
    public void noLicenceFileIsRefused() {
        // With no licence path set, the error type is LICENCE_FILE_NOT_FOUND_ERROR and no right,
        // such as OUT-CMYKTIFF, is granted.
        ServerRapiAccessor rapi = ServerRapiAccessor.createServerRapiAccessor();

        assertTrue(rapi.isLicenceError());
        assertEquals(RapiAccessor.LICENCE_FILE_NOT_FOUND_ERROR, rapi.getLicenceErrorType());
        assertFalse(rapi.hasRapiFile());
        assertFalse(rapi.hasRapi("OUT-CMYKTIFF"));
    }

    @Test
    public void licenceFileWithKeyOnIsRefusedWithoutDongle() throws Exception {
        File licence = new File(mTmp.getRoot(), "server.lic");
        FileOutputStream out = new FileOutputStream(licence);
        // The file holds one key line in MS932. It is found (hasRapiFile), but the check still
        // ends in DONGLE_DISAGREE_ERROR, so the key IMPOSITION stays refused.
        out.write("**IMPOSITION: \"ON\"\n".getBytes("MS932"));
        out.close();
        System.setProperty(WiFC_Utilitiesj.LICENSE_PATH_PROPERTY, licence.getPath());

        ServerRapiAccessor rapi = ServerRapiAccessor.createServerRapiAccessor();

        assertTrue(rapi.hasRapiFile());
        assertTrue(rapi.isLicenceError());
        assertEquals(RapiAccessor.DONGLE_DISAGREE_ERROR, rapi.getLicenceErrorType());
        assertFalse(rapi.isMaster());
        assertFalse(rapi.hasRapi("IMPOSITION"));
    }
}
