/*
 * Routes asynchronous messages from remote devices to the RemoteDevice registered under the
 * sending device ID. One shared instance keeps a map from device ID to RemoteDevice, and
 * addRemoteDevice fills it. notifyEvent picks a handler by message type: status, submit event,
 * resource or merge-part update. Each handler checks that the ID is registered and that the parts
 * it needs are present. It then converts the message into the device's own types and calls the
 * device. Only the submit-event path builds a Response, which carries a return code or the new
 * event entry ID.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.dfw.parts.DfwJobPhase;
import jp.co.pelvalix.egleg.dfw.parts.DfwRestTime;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.call.ProgressReceiver;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrSubmitEvent;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.part.Comment;
import jp.co.pelvalix.egleg.jmfrw.part.DeviceInfo;
import jp.co.pelvalix.egleg.jmfrw.part.JobPhase;
import jp.co.pelvalix.egleg.jmfrw.part.MPPOPart;
import jp.co.pelvalix.egleg.jmfrw.part.Notification;
import jp.co.pelvalix.egleg.jmfrw.part.NotificationFilter;
import jp.co.pelvalix.egleg.jmfrw.part.ResourceInfo;
import jp.co.pelvalix.egleg.jmfrw.part.ResourceQuParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventEntry;
import jp.co.pelvalix.egleg.jmfrw.part.ScrPartIDMap;
import jp.co.pelvalix.egleg.jmfrw.part.ScrPartProperty;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRestTime;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRestTimeInfo;
import jp.co.pelvalix.egleg.jmfrw.part.UnparsedElement;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrSubmitEvent;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalResource;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalStatus;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalUpdateMergePart;
import jp.co.pelvalix.egleg.utility.evt.util.SimpleErrorInfo;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * <p>
 * <b>Progress Object ProgressDealer object interface class</b>
 * </p>
 * <p>
 * to notify Event From ProgressDealer object
 * </p>
 * 
 */
public class ProgressDealer implements ProgressReceiver {
	/**
	 * Created lazily on the first getInstance call and shared after that.
	 */
	private static ProgressDealer mInstance;
	// デバイスMap
	private Map<String, RemoteDevice> mDeviceMap = new HashMap<String, RemoteDevice>();
	/** class name */
	public static final String CLASS_NAME = "ProgressDealer";

	/**
	 * get instance
	 * 
	 * @return ProgressDealer
	 */
	public static ProgressDealer getInstance() {
		// The first call creates the instance, and every later call returns that same object.
		if (mInstance == null)
			mInstance = new ProgressDealer();
		return mInstance;
	}

	/**
	 * The constructor is private, so instances are obtained only through getInstance.
	 */
	private ProgressDealer() {
	}
	
	/**
	 * add remote device
	 * @param device
	 */
	public void addRemoteDevice(RemoteDevice device){
		// Keyed by the device's own ID, so registering a second device with the same ID replaces
		// the first.
		mDeviceMap.put(device.getDeviceID(), device);
	}

	/**
	 * get device
	 * @param deviceID
	 * @return device
	 */
	public RemoteDevice getRemoteDevice(String deviceID) {
		// Returns null when no device is registered under the ID.
		return mDeviceMap.get(deviceID);
	}
	
	/**
	 * ProgressDealerオブジェクトから通知されるイベントを確認する。
	 */
	public Response notifyEvent(Message inMessage, String inDeviceID) throws Exception {
		// Stays null for status, resource, merge-part and unrecognised messages, so only
		// CommandScrSubmitEvent yields a non-null Response.
		Response ret = null;
		try {
			if (inMessage instanceof SignalStatus) {
				// 機器情報からの非同期通知を受信した場合の処理
				notifySignalStatusEvent(inMessage, inDeviceID);
			} else if (inMessage instanceof CommandScrSubmitEvent) {
				// エラー発生時のイベントを受信した場合
				ret = notifyCommandScrSubmitEvent(inMessage, inDeviceID);
			} else if (inMessage instanceof SignalResource) {
				// リソース部品の更新情報を受信した場合の処理
				notifySignalResourceEvent(inMessage, inDeviceID);
			} else if (inMessage instanceof SignalUpdateMergePart) {
				// 折の進捗の更新部品を受信した場合の処理
				notifyUpdateMergePart(inMessage, inDeviceID);
			} else{
				// An unrecognised message type is only logged at warning level, and the method
				// returns null without throwing.
				String msg = "inMessage is illegal : <DeviceID> = " + inDeviceID;
				LoggerHolder.getLogger().warning(new LogMessage(msg,"notifyEvent(Message, String)",CLASS_NAME));
			}
			return ret;
		} catch (Exception e) {
			LoggerHolder.getLogger().error(
					new LogMessage("notifyEvent is failed :" + e + " <DeviceID> = " + inDeviceID,
							"notifyEvent(Message, String)",
							CLASS_NAME));
			// The exception is logged together with the device ID and then rethrown, so the caller
			// still receives it.
			throw e;
		}
	}
	
	/**
	 * 機器情報からの非同期通知を受信した場合の処理
	 * 
	 * @param inMessage
	 * @param inDeviceID
	 */
	private synchronized void notifySignalStatusEvent(Message inMessage,
			String inDeviceID) {
		// This handler holds the instance lock, so status messages are processed one at a time. An
		// unregistered ID is logged and dropped without calling any device.
		if (!mDeviceMap.containsKey(inDeviceID)) {
			// targetKeyが機器マップに存在しない場合、処理を抜ける。
			String errMsg = "targetKey doesn't exist :DeviceID = " + inDeviceID;
			LoggerHolder.getLogger().error(
					new LogMessage(errMsg, "notifySignalStatusEvent",
							CLASS_NAME));
			return;
		} else {
			// 機器マップに存在する場合、機器情報から通知対象機器を取得する。
			DeviceInfo tDeviceInfo = ((SignalStatus) inMessage)
					.getDeviceInfo();
			if (tDeviceInfo == null) {
				LoggerHolder.getLogger().error(
						new LogMessage("Message(DeviceInfo) is illegal ",
								"notifySignalStatusEvent", CLASS_NAME));
				return;
			}
			JobPhase tJP = tDeviceInfo.getJobPhase();
			// The queue entry ID becomes the key of the DfwJobPhase. The task ID and title comment
			// are passed as null.
			String tQueueEntryID = tJP.getQueueEntryID();
			String tTaskID = null;
			String tTitleComment = null;
			String tStatus = tDeviceInfo.getDeviceStatus();
			DfwJobPhase dfwJP = new DfwJobPhase(tQueueEntryID, tTaskID,
					tTitleComment);
			dfwJP.setPercentCompleted(tJP.getPercentCompleted());

			dfwJP.getDfwJobPhaseStatus().setStatus(tJP.getStatus());

			dfwJP.setTaskTicketPath(tJP.getTaskTicketPath());

			// Rest time is copied only when the job phase carries one; otherwise the DfwJobPhase
			// has no rest time.
			if (tJP.getScrRestTime() != null) {
				ScrRestTime sr = tJP.getScrRestTime();
				DfwRestTime dr = new DfwRestTime(sr.getResourceID());
				dr.setStatus(sr.getTaskStatus());
				List<ScrRestTimeInfo> lst = sr.getRestTimeInfoList();
				// A null info list counts as zero entries, so the DfwRestTime then gets no
				// rest-time info.
				int cnt = (lst == null) ? 0 : lst.size();

				for (int i = 0; i < cnt; i++) {
					ScrRestTimeInfo sti = lst.get(i);
					ScrPartIDMap pim = sti.getPartIDMap();
					// A fresh map is built for each entry, so each rest time is paired only with
					// its own part keys.
					Map<String, String> partsMap = new HashMap<String, String>();

					if (pim != null) {
						List<ScrPartProperty> ppl = pim.getPartPropertyList();
						int partCnt = (ppl == null) ? 0 : ppl.size();

						// Maps part key to part ID. A repeated key keeps the last ID, so
						// properties (A,1) then (A,2) give {A=2}.
						for (int x = 0; x < partCnt; x++) {
							partsMap.put(ppl.get(x)
									.getPartKey(),
									ppl.get(x).getPartID());
						}
					}

					dr.setRestTimeInfo(partsMap, sti.getRestTime());
				}
				dfwJP.setRestTime(dr);
			}

			// プロセス処理
			RemoteDevice tDevice = mDeviceMap.get(inDeviceID);
			// A device status of "scr:ReadyToNext" goes to notifyExecutableMessage. Any other
			// status, including null, goes to notifyJobPhase, because the constant is on the left
			// of equals.
			if ("scr:ReadyToNext".equals(tStatus)) {
				tDevice.notifyExecutableMessage(inDeviceID, dfwJP);
			} else {
				tDevice.notifyJobPhase(inDeviceID, dfwJP);
			}
		}
	}
	
	/**
	 * エラー発生時のイベントを受信した場合の処理
	 * 
	 * @param inMessage
	 * @param inDeviceID
	 * @throws WrongNotifyEventException 
	 */
	private Response notifyCommandScrSubmitEvent(Message inMessage,
			String inDeviceID) throws WrongNotifyEventException {
		// The response is created first so that every early exit can set its return code and
		// return it.
		ResponseScrSubmitEvent ret = new ResponseScrSubmitEvent();
		if (!mDeviceMap.containsKey(inDeviceID)) {
			// targetKeyが機器マップに存在しない場合、処理を抜ける。
			String errMsg = "targetKey doesn't exist :DeviceID = " + inDeviceID;
			// Return code 6 marks an unregistered device. It is also used below for a missing
			// notification filter, notification or title comment.
			ret.setReturnCode(6);
			LoggerHolder.getLogger().error(
					new LogMessage(errMsg, "notifyCommandScrSubmitEvent",
							CLASS_NAME));
			return ret;
		} else {
			// 機器マップに存在する場合、エラー通知を呼び出す。
			NotificationFilter tNF = ((CommandScrSubmitEvent) inMessage)
					.getNotificationFilter();
			if (tNF == null) {
				ret.setReturnCode(6);
				LoggerHolder.getLogger().error(
						new LogMessage(
								"Message(NotificationFilter) is illegal ",
								"notifyCommandScrSubmitEvent", CLASS_NAME));
				return ret;
			}
			String tJobID = tNF.getJobID();

			Notification tNotification = ((CommandScrSubmitEvent) inMessage)
					.getNotification();
			if (tNotification == null) {
				ret.setReturnCode(6);
				LoggerHolder.getLogger().error(
						new LogMessage("Message(Notification) is illegal ",
								"notifyCommandScrSubmitEvent", CLASS_NAME));
				return ret;
			}

			String tType = tNotification.getType();

			SimpleErrorInfo errInfo = new SimpleErrorInfo();
			errInfo.setErrorClass(tNotification.getClassValue());
			// The notification's error ID becomes the unique code of the error info.
			errInfo.setUniqueCode(Integer.valueOf(tNotification.getError()
					.getErrorID()));
			Comment tTitleComment = tNotification.getTitleComment();
			if (tTitleComment == null) {
				ret.setReturnCode(6);
				LoggerHolder.getLogger().error(
						new LogMessage("Message(TitleComment) is illegal ",
								"notifyCommandScrSubmitEvent", CLASS_NAME));
				return ret;
			}
			// The title comment text is required and becomes the info text; the description
			// comment, checked below, is optional.
			errInfo.setInfo(tTitleComment.getText());
			Comment[] tAddComments = tNotification.getAdditionalComments();

			if (tAddComments != null) {
				String[] addTexts = new String[tAddComments.length];
				for (int i = 0; i < tAddComments.length; i++) {
					// The escaped break marker is turned into a newline, so "a&ltbr&gtb" becomes
					// "a", a newline, then "b".
					addTexts[i] = tAddComments[i].getText().replace(
							"&ltbr&gt", "\n");
				}
				errInfo.setAdditionalMessage(addTexts);
			}

			Comment tDesComment = tNotification.getDescriptionComment();
			if (tDesComment != null) {
				errInfo.setMessage(tDesComment.getText());
			}

			Comment tRepComment = tNotification.getReportComment();
			String tRepText = null;
			if (tRepComment != null) {
				// tRepText stays null when there is no report comment. It is set as the Other
				// field and also passed to createEventMessage.
				tRepText = tRepComment.getText().replace("&ltbr&gt", "\n");
				errInfo.setOther(tRepText);
			}

			Comment tButtonComments[] = tNotification.getButtonComments();
			if (tButtonComments != null) {
				for (int i = 0; i < tButtonComments.length; i++) {
					// Each button comment has the form number=label, so "1=OK" sets button 1 to
					// "OK". Only the first two pieces of the split are used.
					String tSplitText[] = tButtonComments[i].getText().split(
							"=");
					errInfo.setBottunString(Integer.parseInt(tSplitText[0]),
							tSplitText[1]);
				}
			}

			// The event is built from the collected error info, the notification type and the
			// report text.
			FlcEventMessage errEvent = FlcEventMessage.createEventMessage(
					errInfo, tType, tRepText);

			// プロセス処理
			RemoteDevice tDevice = mDeviceMap.get(inDeviceID);
			String tEventEntryID = null;
			try {
				// If the device rejects the event with WrongNotifyEventException, the response
				// gets return code 2 and the exception does not propagate.
				tEventEntryID = tDevice.notifyErrorInformation(tJobID, errEvent);
			} catch (WrongNotifyEventException e) {
				ret.setReturnCode(2);
				LoggerHolder.getLogger().error(
						new LogMessage("notifyErrorInformation is failed : " + e, "notifyCommandScrSubmitEvent", CLASS_NAME));
				return ret;
			}
			
            // On success, the response carries the event entry ID that the device returned.
            ScrEventEntry se = new ScrEventEntry();
            se.setID(tEventEntryID);
            ret.setScrEventEntry(se);
		}
		// Reached only after a successful notification.
		return ret;
	}
	
	/**
	 * リソース部品の更新情報を受信した場合の処理
	 * 
	 * @param inMessage
	 * @param inDeviceID
	 */
	private void notifySignalResourceEvent(Message inMessage,
			String inDeviceID) {
		// Resource updates for an unregistered ID are logged and dropped.
		if (!mDeviceMap.containsKey(inDeviceID)) {
			// targetKeyが機器マップに存在しない場合、処理を抜ける。
			String errMsg = "targetKey doesn't exist :DeviceID = " + inDeviceID;
			LoggerHolder.getLogger().error(
					new LogMessage(errMsg, "notifySignalResourceEvent",
							CLASS_NAME));
			return;
		} else {
			// 機器マップに存在する場合、リソース取得のノティフィケーションを呼び出す。
			ResourceInfo tRI = ((SignalResource) inMessage)
					.getResourceInfo();
			if (tRI == null) {
				LoggerHolder.getLogger().error(
						new LogMessage("Message(ResourceInfo) is illegal ",
								"notifySignalResourceEvent", CLASS_NAME));
				return;
			}
			UnparsedElement[] tUEs = tRI.getResources();
			if (tUEs == null) {
				LoggerHolder.getLogger().error(
						new LogMessage("Message(Resources) is illegal ",
								"notifySignalResourceEvent", CLASS_NAME));
				return;
			}
			// Only the XML of the first resource element is forwarded; any further elements are
			// ignored.
			String tSXml = tUEs[0].getXMLString();
			ResourceQuParams tRQP = ((SignalResource) inMessage)
					.getResourceQuParams();
			if (tRQP == null) {
				LoggerHolder.getLogger().error(
						new LogMessage("Message(ResourceQuParams) is illegal ",
								"notifySignalResourceEvent", CLASS_NAME));
				return;
			}
			String tQueueEntryId = tRQP.getQueueEntryID();
			String tRN = tRQP.getResourceName();
			String tSpIDKyes = tRQP.getScrPartIDKeys();
			if (tSpIDKyes == null) {
				LoggerHolder.getLogger().error(
						new LogMessage("Message(ScrPartIDKeys) is illegal ",
								"notifySignalResourceEvent", CLASS_NAME));
				return;
			}
			// ScrPartIDKeys is a space-separated list, so "p1 p2" becomes the part IDs [p1, p2].
			String[] tSpIDStrings = tSpIDKyes.split(" ");
			List<String> tSpIDs = new ArrayList<String>();
			for (int i = 0; i < tSpIDStrings.length; i++) {
				tSpIDs.add(tSpIDStrings[i]);
			}
			// Forwards the queue entry ID, resource XML, resource name and part ID list to the
			// registered device.
			mDeviceMap.get(inDeviceID).notifyPartialResource(tQueueEntryId, tSXml, tRN, tSpIDs);
		}
	}
	
	/**
	 * 折の進捗の更新部品を受信した場合の処理
	 * 
	 * @param inMessage
	 * @param inDeviceID
	 */
	private void notifyUpdateMergePart(Message inMessage,
			String inDeviceID) {
		if (!mDeviceMap.containsKey(inDeviceID)) {
			// targetKeyが機器マップに存在しない場合、処理を抜ける。
			String errMsg = "targetKey doesn't exist :DeviceID = " + inDeviceID;
			LoggerHolder.getLogger().error(
					new LogMessage(errMsg, "notifyUpdateMergePart", CLASS_NAME));
			return;
		} else {
			// 機器マップに存在する場合、ノティフィケーションを呼び出す。
			if ((((SignalUpdateMergePart) inMessage).getDevice() == null)) {
				LoggerHolder.getLogger().error(
						new LogMessage("Message(Device) is illegal ",
								"notifyUpdateMergePart", CLASS_NAME));
				return;
			}
			
			String tStatusExtention = ((SignalUpdateMergePart) inMessage).getStatusExtention();
			MPPOPart tPpoPart = ((SignalUpdateMergePart) inMessage).getPPOPart();
			
			RemoteDevice tDevice = mDeviceMap.get(inDeviceID);
			String tUpdateType = ((SignalUpdateMergePart) inMessage).getUpdateType();
			// Converts the message's MPPOPart into the stuff.mppo MPPOPart that RemoteDevice
			// takes.
			jp.co.pelvalix.egleg.stuff.mppo.MPPOPart tPPoPart = convertMPPoPart(tPpoPart);
			// Forwards the device ID, entry ID, converted part, status extension and update type.
			tDevice.notifyUpdateMergePart(inDeviceID, ((SignalUpdateMergePart) inMessage).getEntryId(), 
					tPPoPart, tStatusExtention, tUpdateType);
		}
	}
	
	/**
	 * 折パーツの変換
	 * @param mpp
	 * @return
	 */
	private jp.co.pelvalix.egleg.stuff.mppo.MPPOPart convertMPPoPart(MPPOPart mpp){
		// Always returns a new object. With null input, the object keeps its default field values
		// instead of null being passed on.
		jp.co.pelvalix.egleg.stuff.mppo.MPPOPart mppart = new jp.co.pelvalix.egleg.stuff.mppo.MPPOPart();
		if (mpp != null){
			mppart.setPartFile(mpp.getPartFile());
			mppart.setMarkerFolder(mpp.getMarkerFolder());
			mppart.setOutputOrgFiles(mpp.getOutputOrgFiles());
			mppart.setFoldNumber(mpp.getFoldNumber());
			mppart.setIsFornt(mpp.isFront());
			mppart.setPageNumber(mpp.getPageNumber());
			mppart.setInfoFileTxtTpl(mpp.getInfoFileTxtTpl());
			mppart.setProgressRange(mpp.getProgressRange());
			mppart.setMergerFileName(mpp.getMergedFileName());
			mppart.setOutputFolderForMergedFile(mpp.getMergedFileOutputFolder());
			mppart.setIsCancel(mpp.isCancel());
			mppart.setIsFirst(mpp.isFirst());
		}
		return mppart;
	}
}
