package jp.co.pelvalix.egleg.flc.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import jp.co.pelvalix.egleg.dfw.dif.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Device plug-ins loaded by DeviceCollector from a jar that the test builds.
 */
public class DeviceCollectorTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    private static final String BUILDER_SOURCE =
        "package plug;\n"
        + "import jp.co.pelvalix.egleg.dfw.dif.*;\n"
        + "public class RipBuilder implements DeviceBuilder {\n"
        + "    public String getDeviceName() { return \"Rip\"; }\n"
        + "    public Device buildDevice(final BuildParams p) {\n"
        + "        return new Device() {\n"
        + "            public GlobalQueueHandler getGlobalQueueHandler() { return null; }\n"
        + "            public QueueEntryHandler getQueueEntryHandler() { return null; }\n"
        + "            public DeviceEventHandler getDeviceEventHandler() { return null; }\n"
        + "            public void setDeviceObserver(DeviceObserver o) { }\n"
        + "            public DeviceInfoHandler getDeviceInfoHandler() { return null; }\n"
        + "            public String[] getProcessTypeList() {\n"
        + "                return new String[] {p.getDeviceConfigFolder().getAbsolutePath(), p.getDeviceID(),\n"
        + "                    String.valueOf(p.getMaxProcessCount())};\n"
        + "            }\n"
        + "        };\n"
        + "    }\n"
        + "}\n";

    @Test
    public void builderFromPluginJarBuildsTheListedDevice() throws Exception {
        File plugins = mTmp.newFolder("plugins");
        File ripFolder = new File(plugins, "Rip");
        buildJar(new File(ripFolder, "rip.jar"), "plug.RipBuilder", BUILDER_SOURCE);
        List infos = new ArrayList();
        infos.add(new StaticDeviceInfo("Rip", "RIP-1", 3, null, false));
        infos.add(new StaticDeviceInfo("Plotter", "PLT-1", 1, null, false));

        Map devices = new DeviceCollector().getDeviceMap(plugins.getPath(), infos, null);

        assertEquals(1, devices.size());
        Device rip = (Device) devices.get("Rip");
        assertArrayEquals(new String[] {ripFolder.getAbsolutePath(), "RIP-1", "3"}, rip.getProcessTypeList());
    }

    @Test
    public void missingPluginFolderGivesNoDevice() throws Exception {
        List infos = new ArrayList();
        infos.add(new StaticDeviceInfo("Rip", "RIP-1", 3, null, false));
        File missing = new File(mTmp.getRoot(), "none");

        assertTrue(new DeviceCollector().getDeviceMap(missing.getPath(), infos, null).isEmpty());
    }

    /** Compiles one class against the test's class path and puts its class files into a jar. */
    private void buildJar(File jar, String className, String source) throws IOException {
        File src = new File(mTmp.newFolder(), className.replace('.', '/') + ".java");
        src.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(src);
        out.write(source.getBytes("UTF-8"));
        out.close();
        File classes = mTmp.newFolder();
        int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null,
            "-d", classes.getPath(), "-cp", System.getProperty("java.class.path"), src.getPath());
        assertEquals(0, rc);
        jar.getParentFile().mkdirs();
        JarOutputStream jarOut = new JarOutputStream(new FileOutputStream(jar));
        addClasses(jarOut, classes, "");
        jarOut.close();
    }

    private void addClasses(JarOutputStream jarOut, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            String name = prefix + files[i].getName();
            if (files[i].isDirectory()) {
                addClasses(jarOut, files[i], name + "/");
            } else {
                jarOut.putNextEntry(new JarEntry(name));
                InputStream in = new FileInputStream(files[i]);
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0;) {
                    jarOut.write(buf, 0, n);
                }
                in.close();
                jarOut.closeEntry();
            }
        }
    }
}
