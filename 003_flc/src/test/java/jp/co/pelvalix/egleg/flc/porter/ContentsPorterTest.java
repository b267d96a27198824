package jp.co.pelvalix.egleg.flc.porter;

import static jp.co.pelvalix.egleg.flc.FlcTestSettings.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.bar.ServerRapiAccessor;
import jp.co.pelvalix.egleg.rapi.RapiAccessorHolder;
import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.util.fstr.FolderStructureReader;
import jp.co.pelvalix.swc.net.http.HttpServletFacade;
import jp.co.pelvalix.swc.net.http.urlsol.URLPathSolver;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.plaf.wapi.ni.WiFC_Utilitiesj;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Files put over WebDAV (loopback) into a hot folder, heard by the ContentsPorter that is
 * registered for the hot folder root.
 */
public class ContentsPorterTest {

    @ClassRule
    public static TemporaryFolder sTmp = new TemporaryFolder();

    /** The EQ_PORT_NO of the test server. */
    private static String sPort;

    /** The hot folder root, in the WebDAV root. */
    private static File sHotFolderRoot;

    /** The origin info of each event registered. */
    private final List<EventOriginInfo> mEvents = new ArrayList<EventOriginInfo>();

    /**
     * As at the start of the server: the WebDAV root is published on the port, the licence is
     * read (a licence file is registered, but this machine has no dongle: every key is refused),
     * and the porter is set up with the folders of the settings and registered for the hot folder
     * root, which lies in the WebDAV root. The porter reads FC_Setup.txt from the setup folder of
     * the system folder (none there: the default mode).
     */
    @BeforeClass
    public static void startServer() throws Exception {
        FlcTestSettings.initialize(sTmp.getRoot(), FlcTestSettings.freePort());
        sPort = FlcConfigMap.getEQPortNo();
        if (FolderStructureReader.getFolderProp().getProperty("sys.setup") == null) {
            FolderStructureReader.getFolderProp().setProperty("sys.setup", "setup");
        }
        TfaSystemInformation.setEqRootPath(new File(FlcConfigMap.getSystemDir()));
        File davRoot = new File(FlcConfigMap.getDAVroot());
        URLSolverHolder.setURLPathSolver(new URLPathSolver(new URL("http://127.0.0.1:" + sPort), davRoot));
        File licence = write(new File(FlcConfigMap.getSystemDir(), "license"), "server.lic", "");
        System.setProperty(WiFC_Utilitiesj.LICENSE_PATH_PROPERTY, licence.getPath());
        RapiAccessorHolder.set(ServerRapiAccessor.createServerRapiAccessor());
        sHotFolderRoot = new File(davRoot, "hotfolder");
        sHotFolderRoot.mkdirs();
        PorterSetuper setuper = new PorterSetuper();
        setuper.setTemporaryRoot(new File(FlcConfigMap.getTemporaryPath()));
        setuper.setContentsRoot(new File(FlcConfigMap.getContentsRoot()));
        setuper.setHFRoot(sHotFolderRoot);
        ContentsPorter porter = new ContentsPorter(setuper);
        porter.startPorter(true);
        HttpServletFacade.setWebDAVRoot(sPort, davRoot);
        HttpServletFacade.addWebDAVEventDispatcher(sPort, sHotFolderRoot, porter);
        HttpServletFacade.startServer("127.0.0.1", sPort);
    }

    @AfterClass
    public static void stopServer() {
        HttpServletFacade.stopServer(sPort);
        RapiAccessorHolder.set(null);
        System.clearProperty(WiFC_Utilitiesj.LICENSE_PATH_PROPERTY);
        URLSolverHolder.setURLPathSolver(null);
    }

    @Before
    public void recordEvents() {
        EventRecorderHolder.setEventRecoder((EventRecorder) Proxy.newProxyInstance(
            EventRecorder.class.getClassLoader(), new Class[] {EventRecorder.class}, new InvocationHandler() {
                public Object invoke(Object inProxy, Method inMethod, Object[] inArgs) {
                    if (inMethod.getName().equals("registerEvent")) {
                        mEvents.add((EventOriginInfo) inArgs[2]);
                    }
                    return null;
                }
            }));
    }

    @After
    public void dropRecorder() {
        EventRecorderHolder.setEventRecoder(null);
    }

    /** A folder property (.property) of a PS/PDF hot folder. */
    private static String property(boolean active, String colorLabel) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<HFprop><Displayname>hf</Displayname><Iconname>"
            + colorLabel + "</Iconname><HotFolder Activation=\"" + active + "\" Processor=\"k-rip\">"
            + "<PageOrder><RunList CoverSpreading=\"false\" FileType=\"PSPDF\"/></PageOrder></HotFolder>"
            + "<Comment>test</Comment><Created>0</Created><LastModified>0</LastModified></HFprop>\n";
    }

    /** @return the status of the answer */
    private static int put(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + sPort + "/" + path)
            .openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        int status = connection.getResponseCode();
        connection.disconnect();
        return status;
    }

    private static String[] propsFiles(File hotFolder) {
        return hotFolder.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.startsWith(".props");
            }
        });
    }

    @Test
    public void putPropertyIsReadAgainAndRenamesThePropsFile() throws Exception {
        File hotFolder = new File(sHotFolderRoot, "hf1");
        write(hotFolder, ".property", property(false, "Red"));
        write(hotFolder, ".props.hf.f.r.psp.re.ki", "");
        assertFalse(FolderPropertyPool.get(hotFolder).isActive());

        assertEquals(204, put("hotfolder/hf1/.property", property(true, "Blue")));

        assertTrue(FolderPropertyPool.get(hotFolder).isActive());
        assertArrayEquals(new String[] {".props.hf.t.r.psp.bl.ki"}, propsFiles(hotFolder));
        assertTrue(mEvents.isEmpty());
    }

    @Test
    public void contentWithoutLicenceIsRefusedWithALicenceEvent() throws Exception {
        File hotFolder = new File(sHotFolderRoot, "hf2");
        write(hotFolder, ".property", property(true, "Blue"));

        assertEquals(474, put("hotfolder/hf2/page.pdf", "%PDF-1.4\n%%EOF\n"));

        assertFalse(new File(hotFolder, "page.pdf").exists());
        assertEquals(1, mEvents.size());
        assertEquals("Control", mEvents.get(0).getErrorType());
    }
}
