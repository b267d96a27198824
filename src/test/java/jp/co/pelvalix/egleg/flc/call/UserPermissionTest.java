/*
 * Starts one centre for the whole class, in this JVM, with FlcSystemLauncher on a copy of conf/ in
 * the temporary folder, and posts user queries to its /flc path through FlcTestSettings.send.
 * copyConfFolder must run first: it stores a free port and the copy's folders in
 * config/flc.properties and clears egl.prop. The expected answers rest on
 * conf/config/users.properties: three users, the second is bob, whose password b2 gives one
 * control, JobControl. stopCentre shuts the centre down and clears egl.prop again for later test
 * classes.
 */
package jp.co.pelvalix.egleg.flc.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import jp.co.pelvalix.egleg.flc.FlcSystemLauncher;
import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.part.ScrControl;
import jp.co.pelvalix.egleg.jmfrw.part.ScrUser;
import jp.co.pelvalix.egleg.jmfrw.part.ScrUserList;
import jp.co.pelvalix.egleg.jmfrw.part.ScrUserPermissionParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrUserPermissionQuParams;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrKnownUsers;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrUserPermission;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrKnownUsers;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrUserPermission;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The users of conf/config/users.properties, asked of the centre started by FlcSystemLauncher on a
 * copy of conf/.
 */
public class UserPermissionTest {

    @ClassRule
    public static TemporaryFolder sTmp = new TemporaryFolder();

    private static FlcSystemLauncher sCentre;

    private static String sURL;

    @BeforeClass
    public static void startCentre() throws Exception {
        File system = FlcTestSettings.copyConfFolder(sTmp.getRoot());
        sCentre = new FlcSystemLauncher(system, FlcSystemLauncher.ROLE_CENTRE);
        sCentre.launchTheSystem();
        // The port is taken from FlcConfigMap after launch, so it is the one the centre was
        // started with.
        sURL = "http://127.0.0.1:" + FlcConfigMap.getEQPortNo() + "/flc";
    }

    @AfterClass
    public static void stopCentre() {
        sCentre.shutdown();
        // Clears egl.prop again, so later classes in the same JVM start as copyConfFolder left it.
        System.clearProperty("egl.prop");
    }

    /** @return the answer of the centre to the user and password */
    private static ScrUserPermissionParams permission(String inID, String inPassword) throws Exception {
        ScrUserPermissionQuParams params = new ScrUserPermissionQuParams();
        params.setID(inID);
        params.setPassword(inPassword);
        QueryScrUserPermission query = new QueryScrUserPermission();
        query.setScrUserPermissionQuParams(params);
        ResponseScrUserPermission response = (ResponseScrUserPermission) FlcTestSettings.send(query, sURL);
        // Every call expects the success code, so a refused user is reported inside the permission
        // params, not by the return code.
        assertEquals(JmfExecuteException.SUCCESS_CODE, response.getReturnCode());
        return response.getScrUserPermissionParams();
    }

    @Test
    public void knownUsersAreTheUsersOfTheSystemFolder() throws Exception {
        ScrUserList list = ((ResponseScrKnownUsers) FlcTestSettings.send(new QueryScrKnownUsers(), sURL))
            .getScrUserList();

        // User certification is on, and the users come back in a fixed order: bob is the second of
        // three.
        assertTrue(list.getUserCertification());
        ScrUser[] users = list.getScrUser();
        assertEquals(3, users.length);
        assertEquals("bob", users[1].getID());
    }

    @Test
    public void rightPasswordGivesTheControlsOfTheUsersGroup() throws Exception {
        ScrUserPermissionParams bob = permission("bob", "b2");

        // The right password certifies bob and gives exactly the controls of his group, here only
        // JobControl.
        assertTrue(bob.getIsCertified());
        ScrControl[] controls = bob.getScrControlList().getScrControl();
        assertEquals(1, controls.length);
        assertEquals("JobControl", controls[0].getName());
    }

    @Test
    public void wrongPasswordOrUnknownIDIsNamed() throws Exception {
        // Each failure names its cause: a wrong password gives "Password" and no control list, and
        // an empty ID gives "ID" even with bob's right password.
        ScrUserPermissionParams wrongPassword = permission("bob", "x");
        ScrUserPermissionParams emptyID = permission("", "b2");

        assertFalse(wrongPassword.getIsCertified());
        assertEquals("Password", wrongPassword.getIllegalAttribute());
        assertNull(wrongPassword.getScrControlList());
        assertFalse(emptyID.getIsCertified());
        assertEquals("ID", emptyID.getIllegalAttribute());
    }
}
