package jp.co.pelvalix.egleg.flc.lb;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egleg.evt.EventAdditionalInfo;
import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.EventRecorder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.dev.DeviceConnectionFile;
import jp.co.pelvalix.egleg.flc.dev.FileFormatException;
import jp.co.pelvalix.egleg.flc.dev.StaticDeviceInfo;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.flc.lb.lblog.RipServerGroupLoggerHolder;
import jp.co.pelvalix.egleg.ofa.ripservergroup.Printer;
import jp.co.pelvalix.egleg.ofa.ripservergroup.RipServerGroupParser;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.apache.commons.lang.StringUtils;

/**
 * Singleton built eagerly when the class loads; all lookups read maps that are filled once by the
 * constructor and never refreshed afterwards.
 */
public class IJRipServerMap {

	private static final String CLASS_NAME = "IJRipServerMap";
	
	/**
	 * Hash map key is printer nick name, value is string list (host), and number task amount
	 */
	private Map<String, HostTaskAmount> mMapHostTaskAmount = null;

	private static final String DEF_PDFRIP_IJ = "PdfRip_IJ";

	/**
	 * Leading and trailing spaces are part of the key, which keeps it apart from ordinary printer
	 * nick names; lookups must use this exact constant.
	 */
	private static final String DEF_UNMATCHED_PRINTER = " UnMatchedPrinter ";
	
	private static final EventErrorReceiver mErrorEventReceiver =
		new EventErrorReceiver();
	
	/**
	 * Created at class load, so the config files are read then; a read failure leaves partial maps
	 * rather than throwing.
	 */
	private static IJRipServerMap mInstance = new IJRipServerMap();

	private RipServerGroupParser mRipServerGroupParser = null;
	
	private Map<String, String> mPrinterGroupMap = null;
	
	/**
	 * Constructor <br>
	 * Loads the mapping data and writes it to the log
	 */
	private IJRipServerMap(){
		
		// loadData must run before writeLog, which dereferences mMapHostTaskAmount without a null
		// check.
		loadData();
		writeLog();
	}

	/**
	 * Logs one line per printer as "name","amount","host1,host2"; an amount of -1 is written as an
	 * empty quoted field.
	 */
	private void writeLog(){
		Set set = mMapHostTaskAmount.keySet();
		
		if (set != null && set.size() > 0){
			Iterator<String> lterator = set.iterator();
			
			while (lterator.hasNext()){
				String printer = lterator.next();
				StringBuffer strBuff = new StringBuffer();
				strBuff.append("\"" + printer + "\",");
				HostTaskAmount hostTaskAmount = mMapHostTaskAmount.get(printer);
				if (hostTaskAmount != null){
					int taskAmount = hostTaskAmount.getTaskAmout();
					// Add task Amount
					if (taskAmount != -1){
						strBuff.append("\"" + taskAmount + "\",");	
					} else {
						strBuff.append("\"" + "" + "\",");
					}
					
					// Add list node
					List<String> lstNode = hostTaskAmount.getListHost();
					
					int groupSize = 0;
					
					if (lstNode != null){
					
						groupSize = lstNode.size();
						if (groupSize > 0){
							strBuff.append("\"");
							for(int i=0; i < groupSize; i++){
								strBuff.append(lstNode.get(i));
								if (i != groupSize-1){
									strBuff.append(",");
								}
							}
							strBuff.append("\"");
						}
						else
							strBuff.append("\"" + "" + "\"");
					} else
						strBuff.append("\"" + "" + "\"");
				} else {

					strBuff.append("\"" + "" + "\",");
					strBuff.append("\"" + "" + "\"");
				}
				RipServerGroupLoggerHolder.getLogger().verbose(
						new LogMessage(strBuff.toString()));
			}
		} else {
			RipServerGroupLoggerHolder.getLogger().warning(
					new LogMessage("Can not find out any printer to build IJRipServerMap"));
		}
	}
	
	/**
	 * Get the AssignedServer of PdfRip_IJ from load balance that matches the SRef
	 * 
	 * @param inSRef
	 *            SRef as string
	 * @return matching AssignedServer object, or null
	 */
	private AssignedServer getAssignedServer(String inSRef) {

		// Null or empty SRef never matches any assigned server.
		if (inSRef == null || "".equals(inSRef)){
			return null;
		}
		
		// the current list of AssignServer
		List<AssignedServer> listAssignedServer = LoadBalanceParser
				.getInstance().getListAssignedServer(DEF_PDFRIP_IJ);

		int nSize = 0;

		String strSRef = null;

		if (listAssignedServer != null && ((nSize = listAssignedServer.size()) > 0)) {

			for (int nIdx = 0; nIdx < nSize; nIdx++) {

				AssignedServer assignedServer = listAssignedServer.get(nIdx);

				strSRef = assignedServer.getSRef();

				if (strSRef != null && strSRef.equals(inSRef)) {
					return assignedServer;
				}
			}
		}

		return null;
	}

	/**
	 * Get hosts and their priority numbers from load balance <br>
	 * <br>
	 * Create mapping table between server IDs and their host and priority to sort hosts in
	 * list construction
	 * 
	 * @return map of server ID to HostInfo
	 */
	private Map<String, HostInfo> getMapServerEntry() {

		// the current list of ServerEntries
		List<SpareServerEntry> listSpareServerEntry = LoadBalanceParser
				.getInstance().getServerList();

		int nSize = 0;

		String strHost = null;

		int nPriority;

		Map<String, HostInfo> mapHost = new HashMap<String, HostInfo>();

		if (listSpareServerEntry != null
				&& ((nSize = listSpareServerEntry.size()) > 0)) {
			
			// Bound is re-read from the list on each pass, so nSize only serves as the emptiness
			// test.
			for (int nIdx = 0; nIdx < listSpareServerEntry.size(); nIdx++) {

				SpareServerEntry spareServerEntry = listSpareServerEntry
						.get(nIdx);

				strHost = spareServerEntry.getHost();

				nPriority = spareServerEntry.getPriority();

				String strID = spareServerEntry.getID();

				// Entries lacking a host or ID are dropped, so a member referring to them is later
				// treated as having no host entry.
				if (strHost != null && strID != null) {

					HostInfo hostInfo = new HostInfo();
					
					hostInfo.setHost(strHost);
					
					hostInfo.setPriority(nPriority);
					
					// A duplicate ID overwrites the earlier entry; the last one in the list wins.
					mapHost.put(strID, hostInfo);
				}
			}
		}

		return mapHost;
	}

	private GroupEntry getGroupEntry(String inID) {

		if (inID == null || "".equals(inID)) {

			return null;
		}

		// the current list of GroupEntry
		List<GroupEntry> listGroupEntry = LoadBalanceParser.getInstance()
				.getListGroupEntry();

		int nSize = 0;

		String strID = null;

		if (listGroupEntry != null && (nSize = listGroupEntry.size()) > 0) {
			for (int nIdx = 0; nIdx < nSize; nIdx++) {
				GroupEntry groupEntry = listGroupEntry.get(nIdx);
				strID = groupEntry.getID();

				// Returns the first group with a matching ID; later duplicates are ignored.
				if (strID != null && inID != null && inID.equals(strID)) {
					return groupEntry;
				}
			}
		} else {
			LoggerHolder.getLogger().warning(
					new LogMessage(
							"Can not load GroupEntry in file LoadBalance.xml",
							"getGroupEntry(String inID)", CLASS_NAME));
		}
		return null;
	}

	/**
	 *  <p>Load data for mapping between printer and list of hostname and sum taskAmount which supporting
	 *  this printer.</p>
	 *  Data are loaded depending on groups defined in RipServerGroup file and servers defined in
	 *  LoadBalance.xml. 
	 */
	private void loadData() {

		// Guard makes loading happen only once per instance.
		if (mMapHostTaskAmount == null) {

			mMapHostTaskAmount = new HashMap<String, HostTaskAmount>();

			// Analysis data for unmatchedprinter
			
			buildUpDataFromDeviceConnection();

			List<Printer> lstPrinters = getPrinterInRipServerGroup();

			if (lstPrinters != null && lstPrinters.size() > 0) {

				Map<String, HostInfo> mapServerEntry = getMapServerEntry();

				GroupEntry groupEntry = null;

				List<Member> listMember = null;

				List hostList = null;
				
				int totalPrinterTaskAmount = 0;
				
				// Kept across all printers, so one faulty printer raises the single event
				// registered after the loop.
				boolean hasErrorSrv = false;

				AssignedServer assignedServer = null;
				
				// number of group members assigned in LoadBalance.xml
				int nCountMemberUsed = 0;
				
				// whether any assigned member has a non-zero task value
				boolean hasActiveSrv = false;
				
				for (Printer printer : lstPrinters) {

					String groupID = printer.getGroupID();
					
					String nickName = printer.getNickName();
					
					if (nickName == null || groupID == null){
						continue;
					} else {
						// Recorded before the group lookup, so a printer whose group is missing
						// from LoadBalance.xml still resolves to its group ID but gets no task
						// entry.
						addPrinterGroupMap(nickName , groupID);
					}
					
					groupEntry = getGroupEntry(groupID);

					if (groupEntry != null) {

						listMember = groupEntry.getListMember();

						String strHost;

						/* hosts of the group which accept tasks, sorted by priority */

						hostList = new ArrayList();

						totalPrinterTaskAmount = 0;

						nCountMemberUsed = 0;
						
						hasActiveSrv = false;

						for (Member member : listMember) {

							strHost = member.getSRef();

							if (strHost != null) {

								assignedServer = getAssignedServer(strHost);

								HostInfo hostInfo = mapServerEntry
										.get(strHost);

								if (assignedServer != null){
									
									nCountMemberUsed++;
									
									int value = assignedServer.getValue();
									
									// assigned server has no host entry in LoadBalance.xml
									if (hostInfo == null){
										
										hasErrorSrv = true;
										
										continue;
									}

									// A value of 0 means the server takes no tasks: it counts as
									// used but adds neither host nor amount.
									if (value != 0){
										
										hasActiveSrv = true;
									
										// -1 means unlimited and is counted as the upper limit,
										// e.g. values 2 and -1 give 2 + MAX_TASK_UPPER_LIMIT.
										if (value == -1)
											value = StaticDeviceInfo.MAX_TASK_UPPER_LIMIT;

										totalPrinterTaskAmount += value;

										// Hosts compare equal only when both host and priority
										// match, so the same host with two priorities appears
										// twice.
										if (!hostList.contains(hostInfo)) {

											if (hostList.size() == 0) {
												
												hostList.add(hostInfo);
											} else {
												// Inserts before the first host with a larger
												// priority number and after any equal ones, keeping
												// ascending order stable; e.g. priorities 1,3 plus 2
												// give 1,2,3.
												for (int i = 0; i < hostList
														.size(); i++) {

													int nPriority = ((HostInfo) hostList
															.get(i))
															.getPriority();

													if (hostInfo.getPriority() >= nPriority) {

														if (i == hostList.size() - 1) {
															hostList.add(hostInfo);

															break;
														}
													} else {
														if (i == 0) {
															hostList.add(0,
																	hostInfo);

															break;
														} else {
															hostList.add(
																	i,
																	hostInfo);

															break;
														}
													}
												}
											}
										}
									}
								}
							}
						}
						
						/* if no member of the group is assigned, register an event
						 * for the default printer 
						 */
						if (nCountMemberUsed == 0)
							hasErrorSrv = true;

						if (hasActiveSrv) {
							HostTaskAmount rescue = new HostTaskAmount();

							List<String> lstNode = new ArrayList<String>();

							Iterator<HostInfo> iterator = hostList
									.iterator();

							while(iterator != null && iterator.hasNext()) {

								HostInfo hostInfo = iterator.next();
								
								lstNode.add(hostInfo.getHost());
							}
							
							rescue.setListHost(lstNode);
							
							// Set task number for valid printer
							rescue.setTaskAmount(totalPrinterTaskAmount);
							
							mMapHostTaskAmount.put(nickName, rescue);

						} else {
							HostTaskAmount rescue = new HostTaskAmount();
							rescue.setListHost(new ArrayList<String>());
							rescue.setTaskAmount(-1);
							mMapHostTaskAmount.put(nickName, rescue);
						}
					}

				}

				// Register event for error server
				if (hasErrorSrv)
				{
					// Registered once after all printers are processed, however many groups were
					// faulty.
					registerSystemEvent(new String[] { EventAdditionalInfo.RIPFORPRINT.getValue() }, 
							"74", "EG_FlowCenterEvent.txt");
				}
				
			} else {
				LoggerHolder.getLogger().warning(new LogMessage(
						"Can not load printers in file RipServerGroup.xml",
						"loadData()", CLASS_NAME));
			}

		}

	}
	
	private void addPrinterGroupMap(String inPrinter, String inGroup){
		if (mPrinterGroupMap == null)
			mPrinterGroupMap = new HashMap<String, String>();
		
		mPrinterGroupMap.put(inPrinter, inGroup);
	}

	/**
	 *  <p>Builds the entry for printers not matched in RipServerGroup from the
	 *  DeviceConnection file.</p>
	 *  
	 *  <p>The hosts of PdfRip_IJ devices whose max task count is different from 0 are
	 *  sorted from smallest to largest priority, and their max task counts are summed.
	 *  The result is stored under <code>DEF_UNMATCHED_PRINTER</code>.</p>
	 */
	private void buildUpDataFromDeviceConnection() {

		// Load file DeviceConnection.xml to BO, FlowControl process
		DeviceConnectionFile deviceConnectionFile = new DeviceConnectionFile();

		try {

			deviceConnectionFile.readDeviceConnectionFile(FlcConfigMap
					.getDeviceConnectionPath());

			// get device list
			List<StaticDeviceInfo> listDecice = deviceConnectionFile
					.getDeviceInfoList();

			// The sublist spans the whole list; a null device list throws NullPointerException,
			// which neither catch block handles.
			List<StaticDeviceInfo> objs = listDecice.subList(0, listDecice
					.size());

			StaticDeviceInfo[] staticDeviceInfo = objs
					.toArray(new StaticDeviceInfo[0]);

			if (staticDeviceInfo != null && staticDeviceInfo.length > 0) {

				String strHost = null;

				String strDeviceName = null;

				List<HostInfo> itemList = new ArrayList<HostInfo>();

				int totalTaskAmount = 0;
				
				for (int i = 0; i < staticDeviceInfo.length; i++) {

					strHost = staticDeviceInfo[i].getHostName();

					strDeviceName = staticDeviceInfo[i].getDeviceName();
					
					int priority = staticDeviceInfo[i].getPriority();

					if (strDeviceName != null
							&& strDeviceName.equals(DEF_PDFRIP_IJ)) {

						int nMaxTaskCount = staticDeviceInfo[i].getMaxTaskCount();

						// Devices with a max task count of 0 add neither hosts nor tasks.
						if (nMaxTaskCount != 0) {

							/*
							 * a max task count of -1 is counted as
							 * StaticDeviceInfo.MAX_TASK_UPPER_LIMIT
							 */

							if (staticDeviceInfo[i].getMaxTaskCount() == -1)
								totalTaskAmount += StaticDeviceInfo.MAX_TASK_UPPER_LIMIT;
							else
								totalTaskAmount += nMaxTaskCount;

							HostInfo item = new HostInfo();

							item.setHost(strHost);

							item.setPriority(priority);

							if (!itemList.contains(item)) {
								if (itemList.size() == 0) {
									itemList.add(item);
								} else {
									// Same ordered insert as in loadData: ascending priority,
									// equal priorities keep file order.
									for (int i1 = 0; i1 < itemList.size(); i1++) {

										int nPriority = itemList.get(i1)
												.getPriority();
										if (item.getPriority() >= nPriority) {

											if (i1 == itemList.size() - 1) {
												itemList.add(item);

												break;
											}
										} else {
											if (i1 == 0) {
												itemList.add(0, item);

												break;
											} else {
												itemList.add(i1, item);

												break;
											}
										}
									}
								}
							}

						}
					}
				}
				
				HostTaskAmount rescue = new HostTaskAmount();
				
				List<String> lstNode = new ArrayList<String>();
				
				Iterator<HostInfo> iterator = itemList.iterator();

				while(iterator != null && iterator.hasNext()) {
					
					HostInfo hostInfo = iterator.next();
					
					lstNode.add(hostInfo.getHost());
				}
				
				rescue.setListHost(lstNode);
				
				rescue.setTaskAmount(totalTaskAmount);

				if (mMapHostTaskAmount == null)
					mMapHostTaskAmount = new HashMap<String, HostTaskAmount>();

				// Stored only when the file lists at least one device; with none, the unmatched
				// key stays absent.
				mMapHostTaskAmount.put(DEF_UNMATCHED_PRINTER, rescue);
			}
		} catch (IOException ioe) {

			ioe.printStackTrace();

			LoggerHolder.getLogger().warning(
					new LogMessage("Failed to load file DeviceConnection.xml: +"
							+ ioe.getMessage(),
							"buildUpDataFromDeviceConnection()", CLASS_NAME));
		} catch (FileFormatException ffe) {
			LoggerHolder.getLogger().warning(
					new LogMessage("Failed to load file DeviceConnection.xml: +"
							+ ffe.getMessage(),
							"buildUpDataFromDeviceConnection()", CLASS_NAME));
		}

	}

	/**
	 * Load the printers defined in RipServerGroup
	 * 
	 * @return List<Printer>
	 */
	private List<Printer> getPrinterInRipServerGroup() {

		if (mRipServerGroupParser == null) {

			String strPath = FlcConfigMap.getSystemDir() + File.separator
					+ SystemFolderStructure.getConfigPath();

			mRipServerGroupParser = new RipServerGroupParser(strPath);

			try {
				mRipServerGroupParser.load();
			} catch (Exception e) {

				LoggerHolder.getLogger().warning(
						new LogMessage("Can't load file RipServerGroup.xml ",
								"getPrinterInRipServerGroup()", CLASS_NAME));
			}
		}

		// Re-uses the parser after a failed load, so the printer list reflects whatever load left
		// behind.
		return mRipServerGroupParser.getPrinterList();
	}
	
	/**
	 * Get the group ID of a printer from <code>mPrinterGroupMap</code>. If the printer
	 * name can not be found, return <code>DEF_UNMATCHED_PRINTER</code>
	 * 
	 * @param inPrinterNickName
	 *        printer nick name
	 * @return group ID of the printer, or <code>DEF_UNMATCHED_PRINTER</code>
	 */
	public String getGroupIDByPrinterName(String inPrinterNickName){
		String groupID = null;
		
		if (mPrinterGroupMap != null)
			groupID = mPrinterGroupMap.get(inPrinterNickName);
		
		// Unknown printers map to the unmatched key, which also keys the fallback entry in
		// mMapHostTaskAmount.
		if (groupID == null)
			return DEF_UNMATCHED_PRINTER;
		else
			return groupID;
			
	}
	
	/**
	 * Get unique instance of IJRipServerMap
	 * @return IJRipServerMap coulde be instanced
	 */
	public static IJRipServerMap getInstance(){
		return mInstance;
	}

	/**
	 * <p>Return number of tasking for specified PrinterID</p>
	 * 
	 * @param inPrinterID
	 * @return number of task amount
	 */
	public int getTaskAmountOfPrinter(String inPrinterID) {
		
		int nValue = 0;
		
		// Blank input or no map gives 0, while an entry with no active server gives -1; callers
		// must tell these apart.
		if (!StringUtils.isEmpty(inPrinterID) && !StringUtils.isBlank(inPrinterID) && mMapHostTaskAmount != null){
			
			HostTaskAmount hostTaskAmount = mMapHostTaskAmount.get(inPrinterID);
			
			// Falls back to the unmatched entry; if that is missing too, the value stays 0.
			if (hostTaskAmount == null)
				hostTaskAmount = mMapHostTaskAmount.get(DEF_UNMATCHED_PRINTER);
			
			if (hostTaskAmount != null)
				nValue = hostTaskAmount.getTaskAmout();
		}
		
		return nValue;
			
	}

	public List<String> getListHostOfPrinter(String inPrinterID) {
		// Unlike getTaskAmountOfPrinter, no fallback to the unmatched entry: unknown printers give
		// null.
		if (!StringUtils.isEmpty(inPrinterID) && mMapHostTaskAmount != null){
			
			HostTaskAmount hostTaskAmount = mMapHostTaskAmount.get(inPrinterID);
			
			if (hostTaskAmount != null)
				return hostTaskAmount.getListHost();			
		}
		return null;
	}
	
	public boolean isPrinterExistInMap(String inPrinterID){
		if (!StringUtils.isEmpty(inPrinterID)  && mMapHostTaskAmount != null)
			return mMapHostTaskAmount.containsKey(inPrinterID);
		
		return false;
	}
	
	/**
	 * Register a control event
	 * @param inText
	 * @param inErrorType
	 * @param inEventFile
	 * @return result of the event registration, or null on failure
	 */
	private String registerSystemEvent(String[] inText, String inErrorType , String inEventFile) {
		
		FlcEventMessage message = null;
		String eventID = null;
		message = FlcEventMessage.createEventMessage(null, null,
				inEventFile, inErrorType, "Control", inText);
	
		EventOriginInfo orgInfo = new EventOriginInfo();
		orgInfo.setErrorType("Control");

		EventRecorder eventRecord = EventRecorderHolder.getEventRecoder();
		
		try {
			eventID = eventRecord.registerEvent(message,
					mErrorEventReceiver, orgInfo);
			
		} catch (WrongNotifyEventException e) {
			// Registration failure is only printed; the method then returns null.
			e.printStackTrace();
		}
		
		return eventID;
	}
	
	/**
	 * Event option receiver used when registering events.
	 */
	private static class EventErrorReceiver implements EventOptionReciver {

		/**
		 * {@inheritDoc}
		 */
		public boolean indicateEventMessage(EventReactionMessage inMessage)
				throws WrongNotifyEventException {
			return true;
		}

		/**
		 * {@inheritDoc}
		 */
		public boolean isWaitForDouble() throws WrongNotifyEventException {
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		public boolean isManualMode() throws WrongNotifyEventException {
			return true;
		}
	
	}
	
	
	/**
	 * Inner class to hold list of host names and total task amount for each printers
	 */
	private class HostTaskAmount {
		
		/**
		 * -1 until set, which writeLog prints as an empty amount.
		 */
		private int mTaskAmount = -1;

		private List<String> mLstHost;

		/**
		 * Set the list of hosts
		 */
		private void setListHost(List<String> inListHost) {
			mLstHost = inListHost;
		}

		private List<String> getListHost() {
			return mLstHost;
		}

		private int getTaskAmout() {
			return mTaskAmount;
		}

		private void setTaskAmount(int inTaskAmount) {
			mTaskAmount = inTaskAmount;
		}

	}
	
	/**
	 *  Inner class
	 * 
	 * <p>Used to sort hosts into list</p>
	 */
	private class HostInfo {
		
		String mHost;
		
		int mPriority;

		public void setHost(String mHost) {
			this.mHost = mHost;
		}
		
		public void setPriority(int mPriority) {
			this.mPriority = mPriority;
		}
		
		public int getPriority() {
			return mPriority;
		}
		
		public String getHost() {
			return mHost;
		}
		
		/**
		 * equals is overridden without hashCode, so this type is only fit for list lookups such as
		 * contains, not hash keys.
		 */
		public boolean equals(Object obj){
			
			boolean isEqual = false;
			
			if (obj instanceof HostInfo){
				
				HostInfo comp = (HostInfo)obj;
				
				String host = comp.getHost();
				
				int priority = comp.getPriority();
				
				if (host != null && getHost() != null  && host.equals(getHost())){
					
					if (priority == getPriority())
						isEqual = true;
				} 
				
			}
			
			return isEqual;
		}
		
	}
	
	
}
