/*
 * Stores the address of a connected center server in a properties file under the system config
 * directory, and exchanges JMF messages with that server over HTTP through PlayClient.
 * notifyDeviceStatus reads the stored address, builds a SignalDeviceStatus that carries this
 * host's global IP, and sends it on a new thread. sendQueryStatus sends a QueryDeviceStatus and
 * waits, then reports whether the reply's device status is "OK". Both send to the URL from
 * buildEQCenterURL by way of sendJMF, which logs transport errors and returns null. The
 * constructor registers an HttpProtocolService with PlayClient before any message is sent from the
 * instance.
 */
package jp.co.pelvalix.egleg.flc.lb.lbservice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.query.QueryDeviceStatus;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseDeviceStatus;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalDeviceStatus;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.dav.HttpProtocolService;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.util.IPManager;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Device Status Messenger.
 * 
 */
public class RemoteDeviceMessenger {
    /** Class Name */
    public static final String CLASS_NAME = "RemoteDeviceMessenger";

    private static final String CONNECTEDSERVERFILE = "ConnectedServer.properties";

    /**
     * Property key that makeConnectedServerFile writes and getIPConnectedServer reads back.
     */
    private static final String KEY_CONNECTED_SERVER = "ConnectedServer";

    /**
     * HTTP_PROTOCOL, URL_SEPARATOR and IP_SEPARATOR are joined in buildEQCenterURL to form the
     * target URL.
     */
    private static final String HTTP_PROTOCOL = "http://";

    private static final String URL_SEPARATOR = "/";

    private static final String IP_SEPARATOR = ":";

    /**
     * Constructor
     */
    public RemoteDeviceMessenger() {
        // Runs on every construction, so each new messenger registers another HttpProtocolService
        // instance.
        PlayClient.addProtocolService(new HttpProtocolService());
    }

    /**
     * Delete file ConnectedServer.properties
     * 
     * @return if deleting file has succeeded, return TRUE else return FALSE.
     */
    public boolean deleteConnectedServerFile() {
        File lFileProperty = buildConnectedServerFile();

        // If the path is missing or is a directory, nothing is deleted and the method still
        // returns true.
        if (lFileProperty.isFile()) {
            boolean lDeleteResult = lFileProperty.delete();
            if (!lDeleteResult) {
                LoggerHolder.getLogger().warning(
                        new LogMessage("delete failed to :"
                                + CONNECTEDSERVERFILE,
                                "deleteConnectedServerFile",
                                "RemoteDeviceMessenger"));
                // False is returned only when a regular file existed and File.delete could not
                // remove it.
                return false;
            }
        }
        return true;
    }

    private static File buildConnectedServerFile() {
        // The path is the system directory plus the config path plus the file name. It is rebuilt
        // on each call rather than cached.
        File lDirApplication = new File(FlcConfigMap.getSystemDir(),
                SystemFolderStructure.getConfigPath());
        return new File(lDirApplication, CONNECTEDSERVERFILE);
    }

    /**
     * Save IP Address of EQ Center server to file
     * ConnectedServer.properties.
     * 
     * @param pIPAddress
     *            string IP address of EQ Center
     * @return TRUE if saving file has succeeded else return FALSE.
     */
    public boolean makeConnectedServerFile(String pIPAddress) {
        try {
            Properties p = new Properties();
            // A null address makes Properties.setProperty throw NullPointerException, which the
            // catch below turns into a false result.
            p.setProperty(KEY_CONNECTED_SERVER, pIPAddress);
            File lLisenceFile = buildConnectedServerFile();
            if (lLisenceFile.exists()) {
                // The delete result is ignored. If the delete fails, opening the FileOutputStream
                // below still truncates the old file before the new content is written.
                deleteConnectedServerFile();
            }
            FileOutputStream lFileOut = new FileOutputStream(lLisenceFile);
            try {
                // With a null comment, store writes only its date comment line and the single
                // key=value entry.
                p.store(lFileOut, null);
            } finally {
                // Closing in finally releases the file handle even when store throws. That
                // exception then reaches the catch below and the method returns false.
                lFileOut.close();
            }
        } catch (Exception e) {

            LoggerHolder.getLogger().warning(
                    new LogMessage("preserve failed to :"
                            + CONNECTEDSERVERFILE,
                            "makeConnectedServerFile",
                            "RemoteDeviceMessenger"));
            return false;
        }
        return true;
    }

    /**
     * Notify device(Execution server) status to EQ Center server.
     */
    public void notifyDeviceStatus() {
        // An empty string comes back when the file is absent or cannot be read, and null when the
        // file lacks the key. Both cases end in the warning below.
        String lConnectedServer = getIPConnectedServer();
        if (lConnectedServer != null && !lConnectedServer.equals("")) {
            // These locals are final so the anonymous Thread below can capture them.
            final String lmessSignalStatus = buildSignalStatus(lConnectedServer);
            final String lmEQCenterURL = buildEQCenterURL(lConnectedServer);
            if (lmessSignalStatus == null || lmessSignalStatus.equals("")) {
                LoggerHolder.getLogger().warning(
                        new LogMessage(
                                " JMF Signal Status Message is invalid",
                                "notifyDeviceStatus",
                                "RemoteDeviceMessenger"));
            } else {
                LoggerHolder.getLogger().notice(
                        new LogMessage(" JMF Message: " + lmessSignalStatus,
                                "notifyDeviceStatus",
                                "RemoteDeviceMessenger"));

                // The send runs on its own thread, so this method returns before delivery. The
                // response from sendJMF is discarded and failures are only logged.
                Thread thread = new Thread() {
                    public void run() {
                        sendJMF(lmessSignalStatus, lmEQCenterURL);
                    }
                };
                thread.start();
            }
        } else {
            LoggerHolder.getLogger().warning(
                    new LogMessage("Not have IPAddress of any EQuios Center",
                            "notifyDeviceStatus",
                            "RemoteDeviceMessenger"));
        }
    }

    private String sendJMF(String inSentJMFString, String inServerURL) {
        String lJMFReq = null;
        try {
            // Returns the server's response text. On ProtocolException or ConnectException the
            // result stays null, and other runtime exceptions propagate to the caller.
            lJMFReq = PlayClient.send(inSentJMFString, inServerURL, true);
        } catch (ProtocolException e) {
            e.printStackTrace();
            LoggerHolder.getLogger().warning(
                    new LogMessage(e.getMessage(),
                            "sendJMF(String inSentJMFString, String inServerURL)",
                            "RemoteDeviceMessenger"));
        } catch (ConnectException e) {
            LoggerHolder
                    .getLogger()
                    .warning(
                            new LogMessage(
                                    e.getMessage(),
                                    "sendJMF(String inSentJMFString, String inServerURL)",
                                    "RemoteDeviceMessenger"));
            e.printStackTrace();
        }
        return lJMFReq;
    }
    
    private String buildEQCenterURL(String pIPAddress)
    {
        StringBuilder lBuider = new StringBuilder();
        lBuider.append(HTTP_PROTOCOL);
        lBuider.append(pIPAddress);
        lBuider.append(IP_SEPARATOR + FlcConfigMap.getEQPortNo());
        lBuider.append(URL_SEPARATOR + "loadbalancing");
        
        return lBuider.toString();
    }

    /**
     * Build Signal status of Execution server.
     * 
     * @return JMF Message includes information of Execution server's IP address.
     */
    private String buildSignalStatus(String inserverIP) {
        String lSentSignaJMF = "";
        SignalDeviceStatus lSignalExExeServer = new SignalDeviceStatus();

        // The certification ID carries this host's global IP. The sender ID and name below carry
        // the target server's address instead.
        String lIP = IPManager.getInstance().getGlobaIPAddress();
        lSignalExExeServer.setCertificationID(lIP);
        JMFRoot lJmfRoot = new JMFRoot();
        // For server "host" the sender ID becomes "loadBalancing[host]".
        lJmfRoot.setSenderID("loadBalancing[" + inserverIP + "]");
        lJmfRoot.setScrSenderName(inserverIP);
        lJmfRoot.addMessageList(lSignalExExeServer);
        lSentSignaJMF = lJmfRoot.exportJMFString();

        return lSentSignaJMF;
    }

    /**
     * Get IP address of current EQuios Center server from file
     * ConnectedServer.properties.
     * 
     * @return IP address if getting has succeeded else return blank.
     */
    public String getIPConnectedServer() {
        // Stays "" when the file does not exist. The lookup below yields null if the file lacks
        // the key.
        String lIPAddress = "";
        File lFileProperty = buildConnectedServerFile();
        Properties p = new Properties();
        FileInputStream lFileIn = null;

        if (lFileProperty.exists()) {
            try {
                // The stream can still fail to open after the exists check, for example if the
                // file was removed in between or is unreadable; that case is logged and the
                // default result is kept.
                lFileIn = new FileInputStream(lFileProperty);
                p.load(lFileIn);
                lIPAddress = (String) p.get(KEY_CONNECTED_SERVER);
            } catch (FileNotFoundException e) {
                LoggerHolder.getLogger().warning(
                        new LogMessage(" Failed to get IP address. "
                                + e.getMessage(), "getIPConnectedServer"
                                , CLASS_NAME));
                e.printStackTrace();
            } catch (IOException e1) {
                LoggerHolder.getLogger().warning(
                        new LogMessage(" Failed to get IP address. "
                                + e1.getMessage(), "getIPConnectedServer"
                                , CLASS_NAME));
                e1.printStackTrace();
            } finally {
                // The null check covers the case where opening the stream failed, so there is
                // nothing to close.
                if (lFileIn != null) {
                    try {
                        lFileIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        LoggerHolder.getLogger().warning(
                                new LogMessage(
                                        "Can not close file "
                                                + CONNECTEDSERVERFILE + " "
                                                + e.getMessage(),
                                        "getIPConnectedServer", CLASS_NAME));
                    }
                }
            }
        }
        return lIPAddress;
    }

    /**
     * Send Execution Server's IP address and get status of EQuios Center server
     * 
     * @param pIPAddressEJEServer
     *            String
     * @return TRUE if get status from EQ Center OK else return FALSE.
     */
    public boolean sendQueryStatus(String pIPAddressEJEServer) {
        boolean lBResult = false;
        // The query names this host by its global IP as device IP, sender ID and sender name.
        String lMyIPaddress = IPManager.getInstance().getGlobaIPAddress();
        QueryDeviceStatus lQueryDeviceMess = new QueryDeviceStatus();
        lQueryDeviceMess.setDeviceIP(lMyIPaddress);
        JMFRoot lJMFRootSend = new JMFRoot();
        lJMFRootSend.addMessageList(lQueryDeviceMess);
        lJMFRootSend.setSenderID(lMyIPaddress);
        lJMFRootSend.setScrSenderName(lMyIPaddress);
        String lJMFString = lJMFRootSend.exportJMFString();
        // The target comes from the parameter, not from the stored ConnectedServer file.
        String lEQCenterURL = buildEQCenterURL(pIPAddressEJEServer);
        // Starts as "" so an invalid query skips the send and falls through to a false result.
        String lJMFResponse = "";
        if (lJMFString == null || lJMFString.equals("")) {
            LoggerHolder.getLogger().warning(
                    new LogMessage(" JMF Query Status Message is invalid",
                            "sendQueryStatus",
                            "RemoteDeviceMessenger"));
        } else {
            lJMFResponse = sendJMF(lJMFString, lEQCenterURL);
        }
        // Both "" (no send) and null (send failed in sendJMF) leave the result false.
        if (lJMFResponse != null && !lJMFResponse.equals("")) {
            JMFRoot lJmfRes = new JMFRoot();
            // A response that cannot be parsed as JMF leaves the result false.
            boolean lImportResult = lJmfRes.importJMFString(lJMFResponse);
            if (lImportResult) {
                lBResult = getStatusConnectionEQCenter(lJmfRes);
            }

        }
        return lBResult;
    }

    /**
     * Get status from JMF Response.
     * 
     * @param pJmfRoot
     *            JMFRoot including ResponseDeviceStatus.
     * @return TRUE if the device status is "OK" else return FALSE.
     */

    @SuppressWarnings("unchecked")
    private boolean getStatusConnectionEQCenter(JMFRoot pJmfRoot) {

        boolean lResult = false;
        if (pJmfRoot != null) {
            // Only the first message of the response is inspected, and it is cast straight to
            // ResponseDeviceStatus.
            ResponseDeviceStatus lResponseDevicestatus = (ResponseDeviceStatus) pJmfRoot
                    .getMessageList().get(0);
            String lStatusOK = lResponseDevicestatus.getDeviceStatus();
            if (lStatusOK != null && !lStatusOK.equals("")) {
                // The match is exact and case-sensitive, so "ok" or " OK" give false, and so does
                // a null or empty status.
                lResult = (lStatusOK.equals("OK")) ? true : false;
            }

        }
        return lResult;
    }

}
