/*
 * Parses a JMF with one KnownDevices response and reads its first message into
 * ResponseKnownDevices. It checks that the device list is kept as XML text. It then checks that a
 * JMFRoot carrying the response exports it once, with its refID and device list.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import static org.junit.Assert.assertTrue;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;

import jp.co.pelvalix.egleg.jmfrw.JMFRoot;

import org.junit.Test;

/**
 * A received KnownDevices response, read and written out again.
 */
public class ResponseKnownDevicesTest {

    @Test
    public void receivedDeviceListIsReadAndWrittenAgain() {
        JDFDoc doc = new JDFDoc(1);
        assertTrue(doc.StringParse("<JMF xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" SenderID=\"S\">"
            + "<Response ID=\"R1\" refID=\"K1\" ReturnCode=\"0\" Type=\"KnownDevices\">"
            + "<DeviceList><DeviceInfo DeviceID=\"D1\"/></DeviceList></Response></JMF>", false));
        ResponseKnownDevices response = new ResponseKnownDevices();
        // GetMessageVector holds the single Response, so element 0 is the message under test.
        assertTrue(response.parse(new JDFMessage((JDFElement) doc.GetJMFRoot().GetMessageVector().elementAt(0))));

        String list = response.getDeviceList();
        // The list is kept as one XML string, and [^>]* allows namespace or other attributes on
        // DeviceList.
        assertTrue(list, list != null && list.matches("<DeviceList[^>]*><DeviceInfo DeviceID=\"D1\"/></DeviceList>"));
        JMFRoot root = new JMFRoot();
        root.setSenderID("S");
        root.setScrCertificationID("c");
        root.addMessageList(response);
        String text = root.exportJMFString();
        // The second indexOf starts just past the first Response, so a result below 0 means the
        // export holds only one Response element.
        assertTrue(text, text.matches(".*Type=\"KnownDevices\" refID=\"K1\"><DeviceList[^>]*><DeviceInfo.*")
            && text.indexOf("<Response", text.indexOf("<Response") + 1) < 0);
    }
}
