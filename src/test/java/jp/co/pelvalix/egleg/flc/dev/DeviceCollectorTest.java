/*
 * Checks that DeviceCollector.getDeviceMap builds a device, keyed by its name, only for a
 * StaticDeviceInfo entry whose name has a plug-in folder with a jar under the plugins folder. Each
 * test compiles BUILDER_SOURCE into plugins/Rip/rip.jar with FlcTestSettings.buildJar, passes a
 * list of entries and inspects the Device it gets back. The compiled device returns its
 * BuildParams through getProcessTypeList, which is how the tests see the folder, ID and process
 * count handed to the builder.
 */
package jp.co.pelvalix.egleg.flc.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.dfw.dif.Device;
import jp.co.pelvalix.egleg.flc.FlcTestSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Device plug-ins loaded by DeviceCollector from a jar that the test builds.
 */
public class DeviceCollectorTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * A DeviceBuilder named Rip whose handlers are all null; getProcessTypeList echoes the config
     * folder path, device ID and max process count, e.g. {".../plugins/Rip", "RIP-1", "3"}.
     */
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
        // The folder name Rip matches both the builder's device name and the first entry; Plotter
        // has no folder.
        FlcTestSettings.buildJar(new File(ripFolder, "rip.jar"), mTmp.newFolder(), "plug.RipBuilder", BUILDER_SOURCE);
        List infos = new ArrayList();
        infos.add(new StaticDeviceInfo("Rip", "RIP-1", 3, null, false));
        infos.add(new StaticDeviceInfo("Plotter", "PLT-1", 1, null, false));

        Map devices = new DeviceCollector().getDeviceMap(plugins.getPath(), infos, null);

        // Only Rip is built; the Plotter entry, without a plug-in, is dropped and leaves one entry
        // in the map.
        assertEquals(1, devices.size());
        Device rip = (Device) devices.get("Rip");
        // The builder receives the plug-in's own folder as config folder, together with the
        // entry's ID and count.
        assertArrayEquals(new String[] {ripFolder.getAbsolutePath(), "RIP-1", "3"}, rip.getProcessTypeList());
    }

    @Test
    public void firstOfTwoEntriesWithOneNameKeepsItsDevice() throws Exception {
        File plugins = mTmp.newFolder("plugins");
        FlcTestSettings.buildJar(new File(plugins, "Rip/rip.jar"), mTmp.newFolder(), "plug.RipBuilder", BUILDER_SOURCE);
        List infos = new ArrayList();
        infos.add(new StaticDeviceInfo("Rip", "RIP-1", 3, null, false));
        // A second entry with the same name but another ID and count.
        infos.add(new StaticDeviceInfo("Rip", "RIP-2", 1, null, false));

        Device rip = (Device) new DeviceCollector().getDeviceMap(plugins.getPath(), infos, null).get("Rip");

        // The device keeps RIP-1, so the first entry wins over the duplicate.
        assertEquals("RIP-1", rip.getProcessTypeList()[1]);
    }

    @Test
    public void missingPluginFolderGivesNoDevice() throws Exception {
        List infos = new ArrayList();
        infos.add(new StaticDeviceInfo("Rip", "RIP-1", 3, null, false));
        // This folder is never created; the collector is expected to return an empty map, not
        // throw.
        File missing = new File(mTmp.getRoot(), "none");

        assertTrue(new DeviceCollector().getDeviceMap(missing.getPath(), infos, null).isEmpty());
    }
}
