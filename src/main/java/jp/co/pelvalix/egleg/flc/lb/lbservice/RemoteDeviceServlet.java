/*
 * Serves HTTP POST requests that carry a JMF document. It parses the document into messages and
 * passes each one to the handler method whose parameter type matches the message class, using the
 * invoker built in the constructor. A device status signal marks an already listed execution
 * server as started. A device status query is answered OK or NG by whether the given IP is
 * connected. A license query returns the requester's license file. Message results collect in one
 * response JMF root whose exported text is attached to the HTTP response, while a File result is
 * attached as it is.
 */
package jp.co.pelvalix.egleg.flc.lb.lbservice;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.lb.LicenseVolumeManager;
import jp.co.pelvalix.egleg.flc.lb.LoadBalanceParser;
import jp.co.pelvalix.egleg.flc.pjm.FcSetup;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.query.QueryDeviceStatus;
import jp.co.pelvalix.egleg.jmfrw.query.QueryLicense;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseDeviceStatus;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalDeviceStatus;
import jp.co.pelvalix.egleg.rapi.RapiAccessor;
import jp.co.pelvalix.egleg.rapi.RapiAccessorHolder;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.net.http.HttpRequest;
import jp.co.pelvalix.swc.net.http.HttpResponse;
import jp.co.pelvalix.swc.net.http.HttpServletFacade;
import jp.co.pelvalix.swc.net.http.RequestException;
import jp.co.pelvalix.swc.net.http.err.BadRequestException;
import jp.co.pelvalix.swc.net.http.err.InternalServerErrorException;
import jp.co.pelvalix.swc.net.http.servlet.PostServlet;
import jp.co.pelvalix.swc.util.ArgumentRelatedMethodInvoker;
import jp.co.pelvalix.swc.util.IPManager;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Servlet for remote device status.
 * 
 */
public class RemoteDeviceServlet extends PostServlet {
    /**
     * CLASS_NAME of Servlet.
     */
    public static final String CLASS_NAME = "RemoteDeviceServlet";
    
    /**
     * This host's address, fetched from IPManager on the first request unless setGetIPAddress has
     * already set it. It is used as the sender name and inside the sender ID "Flc[<ip>]" of each
     * response root.
     */
    private String mIPAddress;

    /**
     * Dispatch table from message class to handler method, filled once by setMethodInvoker during
     * construction.
     */
    private ArgumentRelatedMethodInvoker mMethodInvoker;

    /**
     * Type value a SignalDeviceStatus must carry before processSignalStatus acts on it.
     */
    private static final String ATTRIBUTE_SIGNAL_DEVICE_STATUS = "SignalDeviceStatus";
    
    private static final String ATTRIBUTE_QUERY_LICENSE = "QueryLicense";
    
    /**
     * Status strings that processQueryStatus writes into a ResponseDeviceStatus.
     */
    private static final String VALUE_STATUS_OK = "OK";
    
    private static final String VALUE_STATUS_NG = "NG";
        
    /**
     * Private, so instances come only from buildRemoteDeviceServlet, and the handlers are
     * registered before the servlet is exposed.
     */
    private RemoteDeviceServlet() {
        setMethodInvoker();
    }

    /**
     * Create instance of this class.
     * 
     * @param pContext
     *            String servlet context
     */
    public static void buildRemoteDeviceServlet(String pContext) {
        RemoteDeviceServlet lServlet = new RemoteDeviceServlet();

        // Registers the servlet under CLASS_NAME for POST on the given context, on the EQ port
        // read from FlcConfigMap.
        HttpServletFacade.addUserServlet(CLASS_NAME,
                "post", pContext, FlcConfigMap.getEQPortNo(), lServlet);
    }

    /**
     * Builds "<systemDir>/<licensePath>/<pArg>/<licenseFileName>" with File.separator; for ID "A1"
     * and a configured name "\"lic.xml\"" on a Unix-like host, the path ends in "/A1/lic.xml".
     */
    private String buildLicensePath(String pArg) {
        StringBuilder lBuider = new StringBuilder();
        lBuider.append(FlcConfigMap.getSystemDir());
        lBuider.append(File.separator);
        lBuider.append(SystemFolderStructure.getLicensePath());
        lBuider.append(File.separator);
        lBuider.append(pArg);
        lBuider.append(File.separator);
        // The configured file name may contain double quotes; every one is removed so none reaches
        // the path.
        lBuider.append(FcSetup.getInstance().getLicenseFileName().replaceAll("\"", ""));

        return lBuider.toString();
    }

    /**
     * @param pReq
     *            HttpRequest
     * @throws RequestException
     *             RequestException
     * @return string
     */
    protected String getJMF(HttpRequest pReq) throws RequestException {

        String lReq = null;
        String lEnc = "UTF-8";
        try {

            // The body is decoded as UTF-8 and logged at notice level before any parsing, so
            // malformed requests still appear in the log.
            lReq = pReq.getRequestBody().getBodyString(lEnc);
            // A missing body is rejected as a bad request instead of being passed to the JMF
            // parser.
            if (lReq == null) {
                LoggerHolder.getLogger().notice(
                        new LogMessage("\n---- request jmf message ---\n"
                                + "one ...", "doAction(HttpRequest, HttpResponse)"
                                , CLASS_NAME));
                throw new BadRequestException("JMF is null.");
            }
            LoggerHolder.getLogger().notice(
                    new LogMessage("\n---- request jmf message ---\n" + lReq,
                            "doAction(HttpRequest, HttpResponse)",
                            CLASS_NAME));

        } catch (UnsupportedEncodingException lEx) {
            // An encoding failure is also reported as a bad request, carrying the exception text.
            throw new BadRequestException(lEx.toString());
        }
        return lReq;
    }

    /**
     * @param pReq
     *            HttpRequest
     * @param pRes
     *            HttpResponse
     */
    public void doAction(HttpRequest pReq, HttpResponse pRes) throws RequestException {
        // A RequestException from getJMF or the loop is rethrown unchanged; any other exception,
        // including the parse failure below, is printed and wrapped in a BadRequestException with
        // its text.
        try {
            String lRequestJMF = getJMF(pReq);

            JMFRoot lJMFRootrRes = new JMFRoot();
            // Looked up once; later requests reuse the cached value, and setting null through
            // setGetIPAddress forces a new lookup.
            if (null == mIPAddress) {

                mIPAddress = IPManager.getInstance().getGlobaIPAddress();
            }
            lJMFRootrRes.setSenderID("Flc[" + mIPAddress + "]");
            lJMFRootrRes.setScrSenderName(mIPAddress);

            JMFRoot lJMFRootReq = new JMFRoot();
            // A failed parse is raised as a NullPointerException only so the outer catch turns it
            // into a BadRequestException.
            if (!lJMFRootReq.importJMFString(lRequestJMF)) {
                throw new NullPointerException("cannot parse JMF");
            }

            List lListMessage = lJMFRootReq.getMessageList();
            // A null message list counts as zero messages, so nothing is dispatched and no
            // document is attached.
            int lMsgSize = (null == lListMessage) ? 0 : lListMessage.size();

            Object lObjRet = null;
            for (int i = 0; i < lMsgSize; i++) {
                // Each message is stamped with the request root's sender name and the peer address
                // of this connection before dispatch, so handlers know who sent it.
                try {
                    ((Message) lListMessage.get(i)).setScrSenderName(lJMFRootReq
                            .getScrSenderName());
                    ((Message) lListMessage.get(i)).setScrSenderIP(getConnection()
                            .getInetAddress()
                            .getHostAddress());

                    // The invoker picks the handler by the message's class; a handler returns a
                    // Response, a File, or null.
                    lObjRet = mMethodInvoker
                            .invokeMethod(new Object[] { lListMessage.get(i) });
                } catch (Exception lE1) {
                    // A handler failure logs the whole received JMF at error level and stops the
                    // loop, so later messages in the same document are not processed.
                    LoggerHolder.getLogger().error(
                            new LogMessage("received jmf :\n" + lRequestJMF,
                                    "+doAction(HTTPRequest,HTTPResponse)",
                                    CLASS_NAME));
                    throw new InternalServerErrorException();
                }
                // A null result, as from every signal or from a refused query, adds nothing to the
                // response.
                if (null != lObjRet) {
                    if (lObjRet instanceof Message) {
                        // Results accumulate in one root, and the root is exported again after
                        // each addition, so the latest export holds every response added so far.
                        lJMFRootrRes.addMessageList((Message) lObjRet);
                        List lResponseList = lJMFRootrRes
                                .getMessageList();
                        if (null != lResponseList && 0 < lResponseList.size()) {
                            pRes.setAttachedDocument(lJMFRootrRes
                                    .exportJMFString(), false);
                        }
                    } else if (lObjRet instanceof File) {
                        // The license file from processLicense is attached as the response
                        // document itself, not wrapped in JMF.
                        pRes.setAttachedDocument((File) lObjRet, false);
                    }
                }

            }
        } catch (RequestException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new BadRequestException(e.toString());
        }

    }

    /**
     * @param pIPAddress
     *            IP address
     */
    public void setGetIPAddress(String pIPAddress) {
        // Replaces the address used in response sender fields; a null value brings back the lazy
        // lookup.
        mIPAddress = pIPAddress;
    }

    /**
     * @return IP address
     */
    public String getIPAddress() {
        return mIPAddress;
    }

    /**
     * Set new method invoker
     */
    private void setMethodInvoker() {
        // Handlers are bound by the fully qualified class name of their single parameter, so a new
        // message type needs both a handler method and a registration here.
        String lRoot = "jp.co.pelvalix.egleg.jmfrw";
        String lPSignal = lRoot + ".signal";
        String lPQuery = lRoot + ".query";

        mMethodInvoker = new ArgumentRelatedMethodInvoker();
        mMethodInvoker.addMethod(this, "processSignalStatus", new String[] { lPSignal
                + ".SignalDeviceStatus" });
        mMethodInvoker.addMethod(this, "processQueryStatus", new String[] { lPQuery
                + ".QueryDeviceStatus" });
        mMethodInvoker.addMethod(this, "processLicense", new String[] { lPQuery
                + ".QueryLicense" });
    }

    /**
     * Signal status of remote Execution Servers.
     * 
     * @param pSignalDevice
     *            SignalDeviceStatus from Execution Server
     * @return Response null always.
     */
    private Response processSignalStatus(SignalDeviceStatus pSignalDevice) {
        LoggerHolder
                .getLogger()
                .verbose(
                        new LogMessage(
                                "start",
                                "processSignalStatus",
                                CLASS_NAME));
        Response lResponse = null;
        LicenseVolumeManager lManager = LicenseVolumeManager.getInstance();

        String lIDServer = pSignalDevice.getCertificationID();
        String lType = pSignalDevice.getType();
        // Acts only when the type is exactly "SignalDeviceStatus" and the certification ID is
        // non-empty; anything else falls through to the null return.
        if (pSignalDevice != null && lType != null && !lType.equals("") && lType.equals(ATTRIBUTE_SIGNAL_DEVICE_STATUS)
                && lIDServer != null && !lIDServer.equals("")) {

            // Only servers already in the execution server list are marked started; unknown IDs
            // are logged at verbose level and ignored.
            if (lManager.isExistedInLstOfExecutionServer(lIDServer)) {
                lManager.serverStart(lIDServer);
            } else {
                LoggerHolder
                        .getLogger()
                        .verbose(
                                new LogMessage(
                                        lIDServer + " does not exit in list device of ",
                                        "processSignalStatus",
                                        CLASS_NAME));
            }
        }
        LoggerHolder
                .getLogger()
                .verbose(
                        new LogMessage(
                                "end",
                                "processSignalStatus",
                                CLASS_NAME));
        // Always null, so a signal never adds content to the HTTP response.
        return lResponse;
    }

    /**
     * Process Query Device Status from EQ Server's client and return
     * ResponseStatus including status of EQuios Center. If status has been true
     * then status is OK else status is NG.
     * 
     * @param pQueryDeviceStatus
     *            QueryDeviceStatus from Execution Server
     * @return Response ResponseStatus
     */
    private Response processQueryStatus(QueryDeviceStatus pQueryDeviceStatus) {
        LoggerHolder.getLogger().verbose(
                new LogMessage("start", "processQueryStatus",
                        CLASS_NAME));
        Response lResponse = null;
        // A null query, or a null or blank device IP, leaves the response null, and doAction adds
        // nothing for it.
        if (pQueryDeviceStatus != null) {
            LicenseVolumeManager lManager = LicenseVolumeManager.getInstance();
            String lIPAddress = pQueryDeviceStatus.getDeviceIP();
            if (lIPAddress != null && !lIPAddress.equals("")) {

                // For example, when checkConnected returns true for the given IP, the response
                // carries "OK", and when it returns false it carries "NG".
                boolean lCheckResult = lManager.checkConnected(lIPAddress);
                // The response from makeResponse is cast to ResponseDeviceStatus to set its
                // status.
                lResponse = pQueryDeviceStatus.makeResponse();
                if (lCheckResult) {
                    ((ResponseDeviceStatus) lResponse)
                            .setDeviceStatus(VALUE_STATUS_OK);
                } else {
                    ((ResponseDeviceStatus) lResponse)
                            .setDeviceStatus(VALUE_STATUS_NG);
                }
            } else {
                LoggerHolder.getLogger().verbose(
                        new LogMessage("Execution server's IP is blank or null",
                                "processQueryStatus",
                                CLASS_NAME));
            }
        }
        LoggerHolder.getLogger().verbose(
                new LogMessage("end", "processQueryStatus",
                        CLASS_NAME));
        return lResponse;
    }

    /**
     * Process QueryLicense from an Execution Server and return its license file, the file of its
     * license ID (LoadBalance.xml) in the license folder. The query is refused (nothing is
     * returned) when the center's own license is in error, when the server is not an Execution
     * Server of the load balancing or has no license ID, or when its license file is missing.
     * 
     * @param pQueryLicense
     *            QueryLicense from Execution Server
     * @return File the license file, or null when refused
     */
    private Object processLicense(QueryLicense pQueryLicense) {
        LoggerHolder.getLogger().verbose(
                new LogMessage("start", "processLicense", CLASS_NAME));
        File lLicenseFile = null;
        // The device IP serves as the server ID for both the license ID lookup and the execution
        // server list check.
        String lIDServer = pQueryLicense.getDeviceIP();
        RapiAccessor lRapiAccessor = RapiAccessorHolder.get();
        String lLicenseID = LoadBalanceParser.getInstance().getLicenseIDByAddress(lIDServer);
        // The checks run in a fixed order: the center's own license first, then membership and
        // license ID, then the file's existence. Only the first failure is logged.
        if (lRapiAccessor == null || lRapiAccessor.isLicenceError()) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("License of the center is invalid. Refused " + lIDServer,
                            "processLicense", CLASS_NAME));
        } else if (!LicenseVolumeManager.getInstance().isExistedInLstOfExecutionServer(lIDServer)
                || lLicenseID == null) {
            LoggerHolder.getLogger().warning(
                    new LogMessage(lIDServer + " has no license of load balancing",
                            "processLicense", CLASS_NAME));
        } else {
            // The license ID names the subfolder that holds this server's license file.
            lLicenseFile = new File(buildLicensePath(lLicenseID));
            if (!lLicenseFile.isFile()) {
                LoggerHolder.getLogger().warning(
                        new LogMessage("License file of " + lIDServer + " is not found: " + lLicenseFile,
                                "processLicense", CLASS_NAME));
                // A path that is missing or not a regular file is dropped, so the query yields no
                // attachment.
                lLicenseFile = null;
            }
        }
        LoggerHolder.getLogger().verbose(
                new LogMessage("end", "processLicense", CLASS_NAME));
        // Returns the File, which doAction attaches directly, or null when refused.
        return lLicenseFile;
    }

}
