/*
 * Sends JMF connect and disconnect commands to a remote processor over HTTP and reduces each reply
 * to 0 for success or -1 for failure. For a connect, makeScrConnectAsRemoteProcessor builds the
 * request, submitJMF posts it, getResponseJMF parses the reply, and the reply's return code
 * decides the result. Disconnection follows the same path with its own builder. The connect
 * builder reads this machine's private address, the license file name from FcSetup and a license
 * ID from LoadBalanceParser, so those must be ready before checkConnect runs. The shared instance
 * holds no state between calls.
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.io.File;

import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.flc.pjm.FcSetup;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrConnectAsRemoteProcessor;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrDisconnectAsRemoteProcessor;
import jp.co.pelvalix.egleg.jmfrw.common.PwGenerator;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRemoteProcessorConnectionParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrConnectAsRemoteProcessor;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrDisconnectAsRemoteProcessor;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;
import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.util.IPManager;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 *   ![概　　要]
 *   <p>
 *   ![仕　　様]
 *     1) sendConnectionJMF(String address)<br>
 *        ・address のIPに対し、コネクションを貼るJMFを送信する。<br>
 *        ・処理結果を成功、失敗、のいずれかの値で返す。<br>
 *   ![制限事項]
 */

public class ConnectionChecker {
	
	public static final String CLASS_NAME = "ConnectionChecker";
	private static final String HTTP_PROTOCOL = "http://";
	private static final char URL_SEPARATOR = '/';
	private static final char IP_SEPARATOR = ':';
	/**
	 * Created by the first getInstance call and reused by every later call.
	 */
	private static ConnectionChecker mChecker;

	private ConnectionChecker() {

	}

	/**
	 * インスタンス取得
	 * 
	 * @return インスタンス
	 */
	public static ConnectionChecker getInstance() {
		if (mChecker == null) {
			mChecker = new ConnectionChecker();
		}
		return mChecker;
	}

	/**
	 * 接続が確立されることをチェックする。
	 * 
	 * @param ip
	 * @return boolean
	 */
	public boolean checkConnect(String ip) {
		// Returns true only when the connection attempt reports 0, with the IP used both as the
		// target and in the request.
		if (0 == sendConnectionJMF(ip,null,false))
			return true;
		else
			return false;
	}
	/**
	 * ホスト名宛てに接続が確立されることをチェックする。
	 * 
	 * @param ip
	 * @param hostName
	 * @return boolean
	 */
	public boolean checkConnect(String ip, String hostName) {
		// Targets hostName instead of the IP, in both the URL and the YourIP parameter; the
		// license lookup in the builder still goes by ip.
		if (0 == sendConnectionJMF(ip, hostName, true))
			return true;
		else
			return false;
	}
		
	/**
	 * 接続確立用JMFを送信する。
	 * 
	 * @param ip
	 * @return int
	 */
	private int sendConnectionJMF(String ip,String hostName, boolean ret) {
		final String methodName = "sendConnectionJMF(String)";
		String tmpStr;
		// ret picks the target, hostName when true and ip otherwise, and the same value is used in
		// the URL and in every log line.
		if (ret)
			tmpStr = hostName;
		else
			tmpStr = ip;

		try {
			String resultJMF = submitJMF(makeScrConnectAsRemoteProcessor(ip,hostName,ret), HTTP_PROTOCOL + tmpStr + IP_SEPARATOR + FlcConfigMap.getEQPortNo() + URL_SEPARATOR + WebDAVFolderStructure.getLcPath());
			Response jmf = getResponseJMF(resultJMF);
			// A null reply, from a failed send or a failed parse, makes this call throw, so it
			// lands in the catch and returns -1.
			int retVal = ((ResponseScrConnectAsRemoteProcessor) jmf).getReturnCode();
			// Codes 6 and 3 register an event naming the target before the nonzero check below
			// reports failure.
			if (retVal == 6 || retVal == 3) {
				registerEventMessage(tmpStr);
			}
			if (retVal != 0) {
				// Every nonzero code becomes an exception, so all failures share the same warning
				// log and -1 result.
				throw new Exception();
			}
		} catch (Exception e) {
			LoggerHolder.getLogger().warning(
					new LogMessage("Connection is failed / Host:" + tmpStr,
							methodName, CLASS_NAME));
			return -1;
		}
		LoggerHolder.getLogger()
				.notice(new LogMessage("Connection is success / Host:" + tmpStr,
						methodName, CLASS_NAME));
		return 0;
	}

	/**
	 * Builds the connect JMF string. It holds both addresses, a password derived from the pair by
	 * PwGenerator, and UNC paths on this machine for setup, license and drive list, with this
	 * machine's address as sender.
	 */
	private static String makeScrConnectAsRemoteProcessor(String ip, String hostName, boolean ret) {
		ScrRemoteProcessorConnectionParams params = new ScrRemoteProcessorConnectionParams();
		// FC側IP
		String centerIp = IPManager.getInstance().getPrivateIPAddress();
		String yourIp = ip;

		if (ret)
			yourIp = hostName;

		// FC側IP
		params.setCenterIP(centerIp);
		// EQ側IP
		params.setYourIP(yourIp);
		// パスワード
		params.setPasswd(jp.co.pelvalix.egleg.jmfrw.common.PwGenerator.generate(
				centerIp, yourIp));
		// セットアップUNCを設定
		params.setSetupUNC("\\\\"
				+ IPManager.getInstance().getPrivateIPAddress()
				+ "\\procpref\\setup");
		// ライセンスUNC設定
		String licenseFlie = FcSetup.getInstance().getLicenseFileName().replaceAll("\"", "");
		// The license ID is looked up by ip even when hostName is the target; a null ID leaves the
		// license UNC unset.
		String SRef = LoadBalanceParser.getInstance().getLicenseIDByAddress(ip);

		if (SRef != null) {
			// Forward slashes become backslashes so the folder fits a UNC path; on Windows the
			// result looks like \\centerIp\licenseFolder\SRef.
			String licensePath = SystemFolderStructure.getLicensePath().replace("/", "\\");
			String licensePathUNC = "\\\\" + IPManager.getInstance().getPrivateIPAddress()
					+ File.separatorChar + licensePath + File.separatorChar + SRef;

			// The UNC folder is sent only if the license file exists inside it; otherwise the
			// literal Failed is sent as the license UNC.
			if (new File(licensePathUNC + "\\" + licenseFlie).exists()) {
				if (new File(licensePathUNC + "\\" + licenseFlie).exists())
					params.setLicenseUNC(licensePathUNC);
			} else {
				params.setLicenseUNC("Failed");
			}
		}

		// ドライブリストファイルのUNCを設定
		params.setPtrDriveListUNC("\\\\"
				+ IPManager.getInstance().getPrivateIPAddress()
				+ "\\procpref\\recorder\\PtrDriveList.xml");

		CommandScrConnectAsRemoteProcessor command = new CommandScrConnectAsRemoteProcessor();
		command.setScrRemoteProcessorConnectionParams(params);

		// The command is the root's only message, which matches getResponseJMF reading the first
		// message of the reply.
		JMFRoot jmfRoot = new JMFRoot();
		jmfRoot.addMessageList(command);
		jmfRoot.setSenderID(centerIp);

		return jmfRoot.exportJMFString();
	}

	/**
	 * Returns null when the send fails with a protocol or connect error, after printing the stack
	 * trace; callers treat null as failure.
	 */
	private String submitJMF(String jmf, String lcAddr) {
		String responseJmf = null;
		try {
			responseJmf = PlayClient.send(jmf, lcAddr, true);
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (ConnectException e) {
			e.printStackTrace();
		}
		return responseJmf;
	}

	/**
	 * Returns null for a null or empty reply or when the import fails; otherwise returns the first
	 * message of the parsed JMF, cast to Response.
	 */
	private Response getResponseJMF(String jmfResponse) {
		Response result = null;

		if ((null == jmfResponse) || "".equals(jmfResponse)) {
			return result;
		}
		JMFRoot response = new JMFRoot();
		if (response.importJMFString(jmfResponse)) {
			result = (Response) response.getMessageList().get(0);
		}
		return result;
	}

	/**
	 * 接続確立用EventMessage生成を行う
	 * 
	 * @param ipAddr
	 */
	public void registerEventMessage(String ipAddr) {
		// The address becomes the single replacement value in a fixed event message taken from
		// EG_FlowCenterEvent.txt, which is recorded with error type Control.
		String[] replace = new String[1];
		replace[0] = ipAddr;
		FlcEventMessage eventMessage = FlcEventMessage
				.createEventMessage(null, null,
						"EG_FlowCenterEvent.txt",
						"71",
						"Control", replace);

		EventOriginInfo originInfo = new EventOriginInfo();
		originInfo.setErrorType("Control");
		EventRecorder eventRecoder = EventRecorderHolder.getEventRecoder();

		// A registration failure is only printed, so it never changes the connection result.
		try {
			eventRecoder.registerEvent(eventMessage, null, originInfo);
		} catch (WrongNotifyEventException e) {
			e.printStackTrace();
		}
	}
	
	/***************<disconnection>*********************/

	public int sendDisconnectionJMF(String ip) {
		// Returns 0 on a zero return code and -1 on any failure, including a missing or
		// unparseable reply; the request always goes to the IP.
		final String methodName = "sendDisconnectionJMF(String)";
		LoggerHolder.getLogger().verbose(
				new LogMessage("sendDisconnectionJMF / Send to \"" + ip + "\"",
						methodName, CLASS_NAME));
		try {
			String resultJMF = submitJMF(makeScrDisconnectAsRemoteProcessor(ip),
					HTTP_PROTOCOL + ip + IP_SEPARATOR + FlcConfigMap.getEQPortNo() + URL_SEPARATOR + WebDAVFolderStructure.getLcPath());
			Response jmf = getResponseJMF(resultJMF);
			int retVal = ((ResponseScrDisconnectAsRemoteProcessor) jmf).getReturnCode();
			if (retVal != 0) {
				throw new Exception();
			}
		} catch (Exception e) {
			LoggerHolder.getLogger().warning(
					new LogMessage("Disconnection is failed / Host:" + ip,
							methodName, CLASS_NAME));
			return -1;
		}
		LoggerHolder.getLogger()
				.notice(new LogMessage("Disconnection is success / Host:" + ip,
						methodName, CLASS_NAME));
		return 0;
	}

	/**
	 * Differs from the connect builder only in the command type and in a fixed license UNC under
	 * proc\data\license instead of a per-server lookup.
	 */
	private String makeScrDisconnectAsRemoteProcessor(String ip) {
		ScrRemoteProcessorConnectionParams params = new ScrRemoteProcessorConnectionParams();
		// FC側IP
		String centerIp = IPManager.getInstance().getPrivateIPAddress();
		// EQ側IP
		String yourIp = ip;
		// FC側IP
		params.setCenterIP(centerIp);
		// EQ側IP
		params.setYourIP(yourIp);
		// パスワード
		params.setPasswd(jp.co.pelvalix.egleg.jmfrw.common.PwGenerator.generate(
				centerIp, yourIp));
		// セットアップUNCを設定
		params.setSetupUNC("\\\\"
				+ IPManager.getInstance().getPrivateIPAddress()
				+ "\\procpref\\setup");
		// ライセンスUNC設定
		params.setLicenseUNC("\\\\"
				+ IPManager.getInstance().getPrivateIPAddress()
				+ "\\proc\\data\\license");
		// ドライブリストファイルのUNCを設定
		params.setPtrDriveListUNC("\\\\"
				+ IPManager.getInstance().getPrivateIPAddress()
				+ "\\procpref\\recorder\\PtrDriveList.xml");

		CommandScrDisconnectAsRemoteProcessor command = new CommandScrDisconnectAsRemoteProcessor();
		command.setScrRemoteProcessorConnectionParams(params);

		JMFRoot jmfRoot = new JMFRoot();
		jmfRoot.addMessageList(command);
		jmfRoot.setSenderID(centerIp);

		return jmfRoot.exportJMFString();
	}	
}
