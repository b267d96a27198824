package jp.co.pelvalix.egleg.flc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.util.fstr.FolderStructureReader;

/**
 * The server settings of the tests: FlcConfigMap read from a flc.properties (-Degl.prop) whose
 * system and work folders lie in a folder of the test.
 */
public class FlcTestSettings {

    private FlcTestSettings() {
    }

    /**
     * Writes flc.properties into the folder and lets FlcConfigMap read it. FlcConfigMap.initialize
     * reads the settings and then stops at config\sysinfo\clientversion.properties, which it looks
     * for in the working folder; the settings used by the tests are read by then.
     *
     * @param inRoot folder of flc.properties and of the folders "system" and "work"
     * @param inPort EQ_PORT_NO
     */
    public static void initialize(File inRoot, int inPort) throws Exception {
        try {
            FolderStructureReader.initialize();
        } catch (IOException e) {
            // no config/FolderStructure.properties in the working folder: the table starts empty
        }
        if (FolderStructureReader.getFolderProp().getProperty("sys.proc") == null) {
            FolderStructureReader.getFolderProp().setProperty("sys.proc", "proc");
        }
        File system = new File(inRoot, "system");
        File work = new File(inRoot, "work");
        system.mkdirs();
        work.mkdirs();
        File prop = new File(inRoot, "flc.properties");
        FileOutputStream out = new FileOutputStream(prop);
        out.write(("TRUEFLOW_ROOT_DIR=" + system.getPath() + "\nTRUEFLOW_WORK_DIR=" + work.getPath()
            + "\nMAX_LOG_FILE_SIZE=100000\nMAX_LOG_FILE_NUMBER=2\nEQ_PORT_NO=" + inPort + "\n").getBytes("UTF-8"));
        out.close();
        String old = System.getProperty("egl.prop");
        System.setProperty("egl.prop", prop.getPath());
        try {
            FlcConfigMap.initialize();
        } catch (FileNotFoundException e) {
            // clientversion.properties
        } finally {
            if (old == null) {
                System.clearProperty("egl.prop");
            } else {
                System.setProperty("egl.prop", old);
            }
        }
    }

    /**
     * @return a port of the loopback address that is free now
     */
    public static int freePort() throws IOException {
        ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = free.getLocalPort();
        free.close();
        return port;
    }
}
