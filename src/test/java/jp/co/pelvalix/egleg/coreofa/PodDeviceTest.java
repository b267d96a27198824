/*
 * Writes a POD device list and a device definition into a per-test temporary folder, loads them
 * with PodDeviceListImpl and PodDeviceInfoImpl, and checks the values their getters return. Each
 * class is built on a File and must have load called before any getter. Two tests give a broken
 * list and a definition file that does not exist, and expect load to return normally with empty or
 * null results.
 */
package jp.co.pelvalix.egleg.coreofa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egleg.coreutil.IntegerRange;
import jp.co.pelvalix.egleg.coreutil.PodUiItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The POD device list and a POD device definition read through their core OFA classes.
 */
public class PodDeviceTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 under the temporary root, replacing any file of that name; the
     * folder is new for each test.
     */
    private File write(String name, String text) throws Exception {
        File file = new File(mTmp.getRoot(), name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void deviceListGivesNicknamesAndDefinitionPaths() throws Exception {
        // Each ParameterFile gives a nickname (Name) and a definition path (Path); the path comes
        // back exactly as written, still relative, and an unknown nickname gives null.
        File list = write("devicelist.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<ParameterFileList FileType=\"PodDevice\">\n"
            + "  <ParameterFile Name=\"Office 1\" Path=\"defs/office1.properties\"/>\n"
            + "  <ParameterFile Name=\"Press 2\" Path=\"defs/press2.properties\"/>\n"
            + "</ParameterFileList>\n");

        PodDeviceListImpl devices = new PodDeviceListImpl(list);
        devices.load();
        assertArrayEquals(new String[] {"Office 1", "Press 2"}, devices.getPodDeviceNicknames());
        assertEquals("defs/press2.properties", devices.getPath("Press 2"));
        assertNull(devices.getPath("Office 3"));
    }

    @Test
    public void anUnreadableDeviceListHasNoDevices() throws Exception {
        // The document is cut off before its end tag, so it cannot be parsed; load still returns
        // and the list is empty, not null.
        PodDeviceListImpl devices = new PodDeviceListImpl(write("devicelist.xml", "<ParameterFileList>"));
        devices.load();
        assertEquals(0, devices.getPodDeviceNicknames().length);
    }

    @Test
    public void deviceDefinitionGivesSettingsAndItems() throws Exception {
        // Items are numbered keys (item.1, item.2, …) whose comma-separated values line up with
        // the names in item.attrs, e.g. DUPLEX is the id and print.bothside.on the name. Of
        // print.copies only the first and last values are checked, as the range's min and max.
        File def = write("office1.properties", "# POD device definition\n"
            + "device.vendor=Vendor\n"
            + "print.show=true\n"
            + "print.mediasize.show=false\n"
            + "spread.show=true\n"
            + "print.copies=1,9,100\n"
            + "print.bothside.item.attrs=id,name\n"
            + "print.bothside.item.1=SIMPLEX,print.bothside.off\n"
            + "print.bothside.item.2=DUPLEX,print.bothside.on\n"
            + "print.mediasize.item.attrs=id,name,width,height,papernickname\n"
            + "print.mediasize.item.1=A4,A4,210,297,A4\n");

        PodDeviceInfoImpl info = new PodDeviceInfoImpl(def);
        info.load();
        assertTrue(info.isVisiblePrint());
        assertFalse(info.isVisiblePrintMediaSize());
        assertTrue(info.isVisibleSpread());
        IntegerRange copies = info.getPrintCopiesRange();
        assertEquals(Integer.valueOf(1), copies.getMin());
        assertEquals(Integer.valueOf(100), copies.getMax());
        assertEquals("Vendor", info.getVendor());

        // Item numbers start at 1, so item.2 (DUPLEX) is at index 1.
        PodUiItem[] bothSides = info.getPrintBothSideItems();
        assertEquals(2, bothSides.length);
        assertEquals("DUPLEX", bothSides[1].getId());
        assertEquals("print.bothside.on", bothSides[1].getResourceKey());
        // The media size is shown in inches: 210 / 25.4 = 8.2677 and 297 / 25.4 = 11.6929 at four
        // decimals.
        assertEquals("A4 (8.2677x11.6929 inch)", info.getPrintMediaSizeItems(1)[0].getResource());
    }

    @Test
    public void aMissingDefinitionShowsNothing() throws Exception {
        // Without a file every visibility flag is false, the copies range exists but has a null
        // min, and the out tray items are null rather than an empty array.
        PodDeviceInfoImpl info = new PodDeviceInfoImpl(new File(mTmp.getRoot(), "missing.properties"));
        info.load();
        assertFalse(info.isVisiblePrint());
        assertNull(info.getPrintCopiesRange().getMin());
        assertNull(info.getPrintOutTrayItems());
    }
}
