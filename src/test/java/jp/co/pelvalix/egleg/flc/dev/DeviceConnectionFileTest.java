/*
 * Writes a DeviceConnection.xml into a temporary folder and reads it with
 * readDeviceConnectionFile, checking devices, process records and groups. The first test then
 * changes the records in the lists it read, writes them with updateDeviceConnectionFile, and reads
 * the file again into a new object to see what was kept. The second test names a device in a group
 * that the device list lacks and checks that the file is still read and the missing ID recorded.
 * The helper device finds a device by ID.
 */
package jp.co.pelvalix.egleg.flc.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DeviceConnection.xml read into the device information, the execution records updated and
 * written back, and read again.
 */
public class DeviceConnectionFileTest {

    /**
     * The URL holds &, quotes and angle brackets, stored as entities in the XML; matching it after
     * the first read and after the rewrite shows they are decoded on reading and escaped again on
     * writing.
     */
    private static final String URL = "http://localhost:8080/jmf?a=1&b=\"2\"<3>";

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    private static StaticDeviceInfo device(DeviceConnectionFile file, String id) {
        for (StaticDeviceInfo info : file.getDeviceInfoList()) {
            if (info.getDeviceID().equals(id)) {
                return info;
            }
        }
        // Throwing instead of returning null makes a missing device fail with its ID in the
        // message.
        throw new AssertionError("no device " + id);
    }

    @Test
    public void readUpdateAndReadBack() throws Exception {
        File xml = mTmp.newFile("DeviceConnection.xml");
        // rip1 has one ProcessRecord (Max 900, Min 100, Average 500, Amount 4), a comment among
        // its children and canJmfSupport true. in1 has no records and no canJmfSupport attribute,
        // which is expected to read as false.
        Files.write(xml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<DeviceConnection>\n"
            + "  <DeviceList>\n"
            + "    <LinkedDevice Name=\"PdfRip\" ID=\"rip1\" Host=\"localhost\" TaskUpperLimit=\"2\" canJmfSupport=\"true\"\n"
            + "        URL=\"http://localhost:8080/jmf?a=1&amp;b=&quot;2&quot;&lt;3&gt;\">\n"
            + "      <ProcessRecord Type=\"Imposition\"><Performance Max=\"900\" Min=\"100\" Average=\"500\" Amount=\"4\"/></ProcessRecord>\n"
            + "      <!-- a comment between children is skipped -->\n"
            + "    </LinkedDevice>\n"
            + "    <LinkedDevice Name=\"PwInput\" ID=\"in1\" Host=\"localhost\" TaskUpperLimit=\"1\"/>\n"
            + "  </DeviceList>\n"
            + "  <DeviceConstraints>\n"
            + "    <TaskUpperLimit Name=\"total\" LimitCount=\"10\" Devices=\"rip1 in1\"/>\n"
            + "    <ExclusiveDevices Name=\"ex\" KeyDevice=\"rip1\" TargetDevice=\"in1\" Mode=\"key\"/>\n"
            + "  </DeviceConstraints>\n"
            + "</DeviceConnection>\n").getBytes("UTF-8"));

        DeviceConnectionFile file = new DeviceConnectionFile();
        file.readDeviceConnectionFile(xml.getPath());
        // TaskUpperLimit="2" becomes a maximum task count of 2, and the comment adds no process
        // record, so rip1 has one.
        assertEquals(2, file.getDeviceInfoList().size());
        StaticDeviceInfo rip = device(file, "rip1");
        assertEquals("PdfRip", rip.getDeviceName());
        assertEquals(URL, rip.getURL());
        assertEquals(2, rip.getMaxTaskCount());
        assertTrue(rip.canJmfSupport());
        assertEquals(1, rip.getProcessInfoList().size());
        assertEquals(900, rip.getProcessInfoList().get(0).getExecutionTime().getMaxExecutionTime());
        StaticDeviceInfo input = device(file, "in1");
        assertFalse(input.canJmfSupport());
        assertEquals(0, input.getProcessInfoList().size());
        // Groups follow document order: TaskUpperLimit becomes a DeviceGroup whose Devices "rip1
        // in1" are split at the space, with a maximum of 10, and ExclusiveDevices becomes an
        // ExclusiveDeviceGroup.
        List groups = file.getDeviceGroupList();
        assertEquals(2, groups.size());
        assertEquals(Arrays.asList("rip1", "in1"), ((DeviceGroup) groups.get(0)).getDeviceIDList());
        assertEquals(10, ((DeviceGroup) groups.get(0)).getMaxTaskCount());
        assertTrue(groups.get(1) instanceof ExclusiveDeviceGroup);

        // The records are changed in the lists returned by the getters, and that same device list
        // is written back. ExecutionTime takes max, min, average and amount in this order, so
        // (1200, 100, 550, 5) is read back as max 1200, average 550, amount 5.
        rip.getProcessInfoList().set(0, new ProcessExecRecord("Imposition", new ExecutionTime(1200, 100, 550, 5)));
        input.getProcessInfoList().add(new ProcessExecRecord("Trapping", new ExecutionTime(30, 7, 12, 1)));
        file.updateDeviceConnectionFile(file.getDeviceInfoList());

        DeviceConnectionFile back = new DeviceConnectionFile();
        back.readDeviceConnectionFile(xml.getPath());
        rip = device(back, "rip1");
        // The URL, canJmfSupport and both groups survive the rewrite unchanged.
        assertEquals(URL, rip.getURL());
        assertTrue(rip.canJmfSupport());
        ExecutionTime imposition = rip.getProcessInfoList().get(0).getExecutionTime();
        assertEquals(1200, imposition.getMaxExecutionTime());
        assertEquals(550, imposition.getAverageExecutionTime());
        assertEquals(5, imposition.getAmount());
        input = device(back, "in1");
        // The record added to in1, (30, 7, 12, 1), comes back as Trapping with a minimum of 7.
        assertEquals(1, input.getProcessInfoList().size());
        assertEquals("Trapping", input.getProcessInfoList().get(0).getProcessType());
        assertEquals(7, input.getProcessInfoList().get(0).getExecutionTime().getMinExecutionTime());
        assertEquals(2, back.getDeviceGroupList().size());
        assertEquals(Arrays.asList("rip1", "in1"), ((DeviceGroup) back.getDeviceGroupList().get(0)).getDeviceIDList());
        // After the update no file named with the suffix ".work" is left beside the XML.
        assertFalse(new File(xml.getPath() + ".work").exists());
    }

    @Test
    public void groupWithAnUnknownDeviceIsRecordedAndTheFileStillRead() throws Exception {
        File xml = mTmp.newFile("DeviceConnection.xml");
        Files.write(xml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<DeviceConnection>\n"
            + "  <DeviceList>\n"
            + "    <LinkedDevice Name=\"PdfRip\" ID=\"rip1\" Host=\"localhost\" TaskUpperLimit=\"2\"/>\n"
            + "  </DeviceList>\n"
            + "  <DeviceConstraints>\n"
            + "    <TaskUpperLimit Name=\"total\" LimitCount=\"10\" Devices=\"rip1 gone\"/>\n"
            + "  </DeviceConstraints>\n"
            + "</DeviceConnection>\n").getBytes("UTF-8"));

        DeviceConnectionFile file = new DeviceConnectionFile();
        file.readDeviceConnectionFile(xml.getPath());
        // Devices="rip1 gone": the group is still made, "gone" is listed in a
        // NotFoundDeviceInGroup, and reading does not fail.
        assertEquals(1, file.getDeviceInfoList().size());
        assertEquals(1, file.getDeviceGroupList().size());
        assertEquals(1, file.getNotFoundDeviceInGroupList().size());
        assertEquals(Arrays.asList("gone"),
            ((NotFoundDeviceInGroup) file.getNotFoundDeviceInGroupList().get(0)).getNotFoundDeviceIDList());
        // The control map is keyed by Host, and "localhost" gives the names of its devices, here
        // only PdfRip.
        assertEquals(Arrays.asList("PdfRip"), file.getTotalDeviceControlMap().get("localhost"));
    }
}
