/*
 * Copies the FriendlyName, DeviceID and DeviceFamily attributes of a JDF node's Device resource to
 * and from the parameters of a TicketProcess. spreadJDF reads the Device into the process, and
 * makeJDF writes the process parameters back onto it. Both find the Device through getDevice,
 * which looks first in the node's own resource pool and otherwise follows the node's DeviceLink to
 * a Device in the root's resource pool. Parameter keys come from PieceDeviceKey.
 */
package jp.co.pelvalix.egleg.ticket.piece;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.resource.JDFDevice;

import java.util.Iterator;

import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfProcess;

/**
 * JDFのDeviceに対する変換を行う工程.
 */
public class PieceDevice implements PieceDeviceKey {

    /**
     * Device要素を表す文字列です.
     */
    public static final String ResouceName = "Device";

    /** FriendlyNameに該当するattributeの名前. */
    private static final String ATTRIBUTE_FRIENDLY_NAME = "FriendlyName";

    /** DeviceIDに該当するattributeの名前. */
    private static final String ATTRIBUTE_DEVICE_ID = "DeviceID";

    /** DeviceFamilyに該当するattributeの名前. */
    private static final String ATTRIBUTE_DEVICE_FAMILY = "DeviceFamily";

    /**
     * コンストラクタです.
     */
    public PieceDevice() {
        super();
    }

    /**
     * JDFのDeviceの値をTicketProcessのパラメータへ展開します.
     */
    public void spreadJDF(JDFNode node, TicketProcess process,
            JdfProcess jdfProcess) {
        if (node == null) {
            return;
        }
        if (process == null) {
            return;
        }
        // A node without its own resource pool stops here, even though a Device could still be
        // reached through the root.
        if (node.GetResourcePool() == null) {
            return;
        }
        if (jdfProcess == null) {
            return;
        }
        // The root is taken from jdfProcess so that getDevice can resolve a DeviceLink against the
        // whole document; with no Device found, the process is left untouched.
        JDFDevice device = getDevice(jdfProcess.getJDFRoot(), node);
        if (device != null) {
            // Each of the three getters' results is stored as it comes back, with no null check,
            // so a later getParam returns whatever the Device held.
            process.putParam(FRIENDLYNAME, device.GetFriendlyName());
            process.putParam(DEVICEID, device.GetDeviceID());
            process.putParam(DEVICE_FAMILY, device.GetDeviceFamily());
        }
    }

    /**
     * @param jdf
     *            JDF全体のJDFRoot
     * @param node
     *            JDFNode
     * @return JDFDeviceを返します．
     */
    public static JDFDevice getDevice(JDFRoot jdf, JDFNode node) {
        // NodeがNULLです
        if (node == null) {
            return null;
        }

        // リソースプールが NULLです
        if (node.GetResourcePool() == null) {
            // A node without its own resource pool gives null, even if the root holds a matching
            // Device.
            return null;
        }

        // A Device placed directly in the node's pool wins, and the DeviceLink is then ignored.
        KElement devices = node.GetResourcePool().GetElement(ResouceName);
        // The link fallback needs the root for the search and a link pool on the node to read the
        // reference from.
        if (devices == null && jdf != null
                && node.GetResourceLinkPool() != null) {
            KElement deviceLinks = node.GetResourceLinkPool().GetElement(
                    "DeviceLink");
            if (deviceLinks != null) {
                // rRef names the ID of the Device the link points to; if the link has no rRef, the
                // loop below finds no match.
                String rRef = deviceLinks.getAttribute("rRef");

                Iterator it = jdf.GetResourcePool().GetChildElementVector(
                        ResouceName).iterator();
                while (it.hasNext()) {
                    KElement device = (KElement) it.next();
                    String entryID = device.getAttribute("ID");
                    // The first Device whose ID equals rRef is taken: a link with rRef="D1" picks
                    // the Device whose ID is "D1", and later Devices are not checked.
                    if (entryID != null && entryID.equals(rRef)) {
                        devices = device;
                        break;
                    }
                }
            }
        }

        if (devices != null) {
            return new JDFDevice(devices);
        }
        return null;
    }

    /**
     * TicketProcessのパラメータをJDFのDeviceへ反映します.
     */
    public KElement makeJDF(JDFRoot jdf, JDFNode node, TicketProcess process) {
        // Without a process there are no values to write, so null is returned before any lookup.
        if (process == null) {
            return null;
        }
        if (node == null) {
            return null;
        }
        // No Device is created here; when none can be found, nothing is written and null is
        // returned.
        JDFDevice device = getDevice(jdf, node);
        if (device != null) {
            // Each attribute is written only when its parameter is present, so a missing parameter
            // keeps the Device's existing value.
            setAttribute(device, ATTRIBUTE_FRIENDLY_NAME, process
                    .getParam(FRIENDLYNAME));
            setAttribute(device, ATTRIBUTE_DEVICE_ID, process
                    .getParam(DEVICEID));
            setAttribute(device, ATTRIBUTE_DEVICE_FAMILY, process
                    .getParam(DEVICE_FAMILY));
        }
        return device;
    }

    /**
     * attributeを更新します.
     * 
     * @param keyResource
     *            対象のJDF文書（KElement）です.
     * @param attributeName
     *            変更するattributeの名前です.
     * @param attributeValue
     *            変更するattributeの値です.
     */
    private void setAttribute(KElement keyResource, String attributeName,
            String attributeValue) {
        // A null value is skipped rather than written, while an empty string is still set.
        if (attributeValue != null) {
            keyResource.SetAttribute(attributeName, attributeValue);
        }
    }
}
