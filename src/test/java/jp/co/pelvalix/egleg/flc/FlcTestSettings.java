package jp.co.pelvalix.egleg.flc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.util.fstr.FolderStructureReader;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.plaf.wapi.ni.WiFC_Utilitiesj;

/**
 * The shared steps of the flc tests: the server settings (a flc.properties whose system and work
 * folders lie in a folder of the test, either alone or in a copy of conf/), files written into a
 * folder of the test, and JMF posted to a server over loopback.
 */
public class FlcTestSettings {

    /** A ticket of one process job: a document ripped (the process of the plug-in PdfRip of conf/). */
    public static final String TICKET = "<JDF ID=\"P1\" JobID=\"J1\" Type=\"ProcessGroup\" Status=\"Waiting\""
        + " Version=\"1.1\" xmlns=\"http://www.CIP4.org/JDFSchema_1_1\""
        + " xmlns:scr=\"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0\"><ResourcePool><RunList ID=\"RL1\""
        + " Class=\"Parameter\" Status=\"Available\"><LayoutElement><FileSpec URL=\"file:///doc/a.pdf\"/>"
        + "</LayoutElement></RunList></ResourcePool><JDF ID=\"P2\" Type=\"PdfRip\" Status=\"Waiting\">"
        + "<ResourceLinkPool><RunListLink rRef=\"RL1\" Usage=\"Input\"/></ResourceLinkPool></JDF></JDF>";

    /**
     * Only static helpers; never instantiated.
     */
    private FlcTestSettings() {
    }

    /**
     * Writes flc.properties into the folder and lets FlcConfigMap read it. FlcConfigMap.initialize
     * reads the settings and then stops at config/sysinfo/clientversion.properties, which the
     * folder "system" lacks; the settings used by the tests are read by then.
     *
     * @param inRoot folder of flc.properties and of the folders "system" and "work"
     * @param inPort EQ_PORT_NO
     */
    public static void initialize(File inRoot, int inPort) throws Exception {
        // The table may start empty, so sys.proc is set below when it is missing.
        try {
            FolderStructureReader.initialize();
        } catch (IOException e) {
            // no config/FolderStructure.properties in the working folder: the table starts empty
        }
        // An existing sys.proc value is kept; "proc" is only a default.
        if (FolderStructureReader.getFolderProp().getProperty("sys.proc") == null) {
            FolderStructureReader.getFolderProp().setProperty("sys.proc", "proc");
        }
        Properties settings = new Properties();
        settings.setProperty("MAX_LOG_FILE_SIZE", "100000");
        settings.setProperty("MAX_LOG_FILE_NUMBER", "2");
        File prop = new File(inRoot, "flc.properties");
        pointAtTestFolders(settings, prop, inRoot, inPort);
        // egl.prop is restored to its former value, or cleared, so it points at this folder only
        // while FlcConfigMap.initialize runs.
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
     * Copies conf/ (without the folders log and davroot that a run makes there, but for the
     * licence folder davroot/license) into the folder "system" of inRoot and points its
     * config/flc.properties at that folder, at the folder "work" of inRoot and at a free port; the
     * other settings stay those of conf/. egl.prop is cleared, so FlcSystemLauncher reads this
     * flc.properties, and the licence file is the copy's, as in the README's start.
     *
     * @return the system folder for FlcSystemLauncher
     */
    public static File copyConfFolder(File inRoot) throws IOException {
        File system = new File(inRoot, "system");
        // copy skips every folder named log or davroot, at any depth.
        copy(new File("conf"), system);
        // The licence folder is copied on its own because copy skips davroot.
        copy(new File("conf/davroot/license"), new File(system, "davroot/license"));
        // The licence path is set for this JVM; a JVM started separately has to be given it again.
        System.setProperty(WiFC_Utilitiesj.LICENSE_PATH_PROPERTY,
            new File(system, "davroot/license/flc.lic").getAbsolutePath());
        File prop = new File(system, "config/flc.properties");
        Properties settings = new Properties();
        InputStream in = new FileInputStream(prop);
        settings.load(in);
        in.close();
        // Other settings of conf/ stay as loaded; only the folders and the port are replaced.
        pointAtTestFolders(settings, prop, inRoot, freePort());
        // Cleared so FlcSystemLauncher reads the flc.properties of the system folder instead of
        // one left over from an earlier test.
        System.clearProperty("egl.prop");
        return system;
    }

    /** Sets the folders "system" and "work" of inRoot and the port, and stores the settings. */
    private static void pointAtTestFolders(Properties inSettings, File inProp, File inRoot, int inPort)
        throws IOException {
        File system = new File(inRoot, "system");
        File work = new File(inRoot, "work");
        // The folders are made before the settings name them, so the server finds them on start.
        system.mkdirs();
        work.mkdirs();
        inSettings.setProperty("TRUEFLOW_ROOT_DIR", system.getAbsolutePath());
        inSettings.setProperty("TRUEFLOW_WORK_DIR", work.getAbsolutePath());
        inSettings.setProperty("EQ_PORT_NO", String.valueOf(inPort));
        OutputStream out = new FileOutputStream(inProp);
        inSettings.store(out, null);
        out.close();
    }

    private static void copy(File inFrom, File inTo) throws IOException {
        inTo.mkdirs();
        // inFrom must be an existing folder, since listFiles gives null otherwise.
        File[] files = inFrom.listFiles();
        for (int i = 0; i < files.length; i++) {
            File to = new File(inTo, files[i].getName());
            if (!files[i].isDirectory()) {
                // Files.copy without options fails when the target exists, so inTo must be a fresh
                // folder.
                Files.copy(files[i].toPath(), to.toPath());
            } else if (!files[i].getName().equals("log") && !files[i].getName().equals("davroot")) {
                copy(files[i], to);
            }
        }
    }

    /**
     * @return a port of the loopback address that is free now
     */
    public static int freePort() throws IOException {
        // Port 0 lets the system pick one; the socket is closed again so the server can bind that
        // port itself.
        ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = free.getLocalPort();
        free.close();
        return port;
    }

    /**
     * Writes the text (UTF-8) into a file of the folder, which is made first.
     *
     * @return the file
     */
    public static File write(File inFolder, String inName, String inText) throws IOException {
        inFolder.mkdirs();
        // Files.write with no options creates the file or truncates an existing one.
        return Files.write(new File(inFolder, inName).toPath(), inText.getBytes("UTF-8")).toFile();
    }

    /**
     * Compiles one class (in the folder inWork) against the test's class path and puts the class
     * files of its package into a jar.
     */
    public static void buildJar(File inJar, File inWork, String inClassName, String inSource) throws IOException {
        // For "a.b.C", dot is 3, the source is "C.java" and the prefix "a/b/"; a class with no
        // package gives dot -1 and an empty prefix.
        int dot = inClassName.lastIndexOf('.');
        File source = write(new File(inWork, "src"), inClassName.substring(dot + 1) + ".java", inSource);
        File classes = new File(inWork, "classes");
        classes.mkdirs();
        // The compiler returns 0 on success; null streams mean System.in, System.out and
        // System.err.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), "-cp",
            System.getProperty("java.class.path"), source.getPath()));
        inJar.getParentFile().mkdirs();
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(inJar));
        String prefix = inClassName.substring(0, dot + 1).replace('.', '/');
        // Every file in the package folder goes into the jar, inner classes such as C$1.class
        // included.
        File[] files = new File(classes, prefix).listFiles();
        for (int i = 0; i < files.length; i++) {
            jar.putNextEntry(new JarEntry(prefix + files[i].getName()));
            jar.write(Files.readAllBytes(files[i].toPath()));
            jar.closeEntry();
        }
        jar.close();
    }

    /**
     * Posts the message, in a JMF of the sender "Client", to the URL.
     *
     * @return the answer as it came
     */
    public static String post(Message inMessage, String inURL) throws Exception {
        JMFRoot request = new JMFRoot();
        request.setSenderID("Client");
        request.addMessageList(inMessage);
        return PlayClient.send(request.exportJMFString(), inURL);
    }

    /**
     * Posts the message and reads the answer.
     *
     * @return the first message of the answer, or null when the answer is empty
     */
    public static Message send(Message inMessage, String inURL) throws Exception {
        String answer = post(inMessage, inURL);
        // An empty answer gives null rather than a parse failure.
        if (answer == null || answer.length() == 0) {
            return null;
        }
        JMFRoot reply = new JMFRoot();
        // importJMFString gives false when the answer does not parse, and the failure message is
        // then the answer itself.
        assertTrue(answer, reply.importJMFString(answer));
        // Only the first message of the answer is returned.
        return (Message) reply.getMessageList().get(0);
    }
}
