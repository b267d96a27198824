/*
 * Receives JMF documents over HTTP POST, turns each message into a call on the wrapped
 * JmfReceiver, and returns the resulting responses as one reply JMF. doAction parses the body,
 * stamps sender details on each message and passes it to a reflective dispatcher that
 * setMethodInvoker fills with one private handler per message class. Handlers turn
 * JmfExecuteException into a response carrying its code, and several queue handlers forward the
 * call through PlayJMF when the command names another server IP. In RIP-server mode the static
 * fields sConnectedWaiting and sCertificationID, shared by all instances, decide which messages
 * may be dispatched at all.
 */
package jp.co.pelvalix.egleg.flc.call;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.cfw.chef.GetStatusJMFResults;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupParams;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo;
import jp.co.pelvalix.egleg.cfw.chef.ReplaceDocumentInfo;
import jp.co.pelvalix.egleg.cfw.chef.SetDocColorsParams;
import jp.co.pelvalix.egleg.cfw.chef.TaskStatusInfo;
import jp.co.pelvalix.egleg.dfw.parts.DfwJobPhase;
import jp.co.pelvalix.egleg.dfw.parts.DfwRestTime;
import jp.co.pelvalix.egleg.evt.ErrorInfomation;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.bar.ServerRapiAccessor;
import jp.co.pelvalix.egleg.flc.dev.ExecuteServerListUpdateManager;
import jp.co.pelvalix.egleg.flc.dev.GetResourceFromCenter;
import jp.co.pelvalix.egleg.flc.dev.SimpleDeviceProxy;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.flc.lb.lbservice.RemoteDeviceMessenger;
import jp.co.pelvalix.egleg.flc.lb.lic.LoadBalanceLicenseFileAccessor;
import jp.co.pelvalix.egleg.flc.pjm.FcSetup;
import jp.co.pelvalix.egleg.flc.service.AllDiskInformation;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.command.CommandAbortQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandHoldQueue;
import jp.co.pelvalix.egleg.jmfrw.command.CommandHoldQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandRemoveQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandResource;
import jp.co.pelvalix.egleg.jmfrw.command.CommandResumeQueue;
import jp.co.pelvalix.egleg.jmfrw.command.CommandResumeQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrApproveProgress;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrCancelSearchFolders;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrCheckRegisteredFiles;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrChooseEventOption;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrCleanupQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrClearErrorEvents;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrConnectAsRemoteProcessor;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrDisconnectAsRemoteProcessor;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrExportQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrHoldQueueEntryPart;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrImportQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrLockQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrRedoTask;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrRemoveLinkItem;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrReplaceDocument;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrResumeQueueEntryPart;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrSearchFolders;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrSetDocumentColors;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrStopQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrSubmitRegisteredFiles;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrUnLockQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandSetQueueEntryPosition;
import jp.co.pelvalix.egleg.jmfrw.command.CommandSetQueueEntryPriority;
import jp.co.pelvalix.egleg.jmfrw.command.CommandSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.common.PwGenerator;
import jp.co.pelvalix.egleg.jmfrw.part.Color;
import jp.co.pelvalix.egleg.jmfrw.part.Comment;
import jp.co.pelvalix.egleg.jmfrw.part.DeviceInfo;
import jp.co.pelvalix.egleg.jmfrw.part.JobPhase;
import jp.co.pelvalix.egleg.jmfrw.part.Notification;
import jp.co.pelvalix.egleg.jmfrw.part.NotificationEquiosJobFilter;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.part.QueueFilter;
import jp.co.pelvalix.egleg.jmfrw.part.QueueSubmissionParams;
import jp.co.pelvalix.egleg.jmfrw.part.ResourceCmdParams;
import jp.co.pelvalix.egleg.jmfrw.part.ResourceInfo;
import jp.co.pelvalix.egleg.jmfrw.part.ScrAdditional;
import jp.co.pelvalix.egleg.jmfrw.part.ScrCheckRegisteredFilesEntry;
import jp.co.pelvalix.egleg.jmfrw.part.ScrCleanupQueueEntryParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrConditionParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrControl;
import jp.co.pelvalix.egleg.jmfrw.part.ScrControlList;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDetail;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDeviceOutputLog;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDeviceResource;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDiskInfo;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDiskResource;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEquiosJobPublisher;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventBody;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventDef;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventDetails;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventEntry;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventHandlingOption;
import jp.co.pelvalix.egleg.jmfrw.part.ScrExtensionControlParam;
import jp.co.pelvalix.egleg.jmfrw.part.ScrHfUploadParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrJobPublisher;
import jp.co.pelvalix.egleg.jmfrw.part.ScrLogFilter;
import jp.co.pelvalix.egleg.jmfrw.part.ScrMediaOutputLog;
import jp.co.pelvalix.egleg.jmfrw.part.ScrOption;
import jp.co.pelvalix.egleg.jmfrw.part.ScrPartIDMap;
import jp.co.pelvalix.egleg.jmfrw.part.ScrPartProperty;
import jp.co.pelvalix.egleg.jmfrw.part.ScrProgressParam;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueryOption;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryEventList;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryPart;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryPartDef;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryPublisher;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRecordingOutputLog;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRedoTaskCmdParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRemoteProcessorConnectionParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrReplaceDocumentCmdParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrReport;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRestTime;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRestTimeInfo;
import jp.co.pelvalix.egleg.jmfrw.part.ScrSearchResult;
import jp.co.pelvalix.egleg.jmfrw.part.ScrSetDocumentColorsParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrSubmitRegisteredFilesEntry;
import jp.co.pelvalix.egleg.jmfrw.part.ScrUser;
import jp.co.pelvalix.egleg.jmfrw.part.ScrUserList;
import jp.co.pelvalix.egleg.jmfrw.part.ScrUserPermissionParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrUserPermissionQuParams;
import jp.co.pelvalix.egleg.jmfrw.part.UnparsedElement;
import jp.co.pelvalix.egleg.jmfrw.query.QueryKnownDevices;
import jp.co.pelvalix.egleg.jmfrw.query.QueryQueueStatus;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrDeviceResourceStatus;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrDeviceResourceStatusEx;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrEventDetails;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrKnownUsers;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrQueueEntryEvents;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrTotalOutputLog;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrUserPermission;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseAbortQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseHoldQueue;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseHoldQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseKnownDevices;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseQueueStatus;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseRemoveQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseResource;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseResumeQueue;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseResumeQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrApproveProgress;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrCancelSearchFolders;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrCheckRegisteredFiles;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrChooseEventOption;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrCleanupQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrConnectAsRemoteProcessor;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrDeviceResourceStatus;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrDisconnectAsRemoteProcessor;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrEventDetails;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrExportQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrHoldQueueEntryPart;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrImportQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrKnownUsers;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrLockQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrQueueEntryEvents;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrRedoTask;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrRemoveLinkItem;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrReplaceDocument;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrResumeQueueEntryPart;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrSearchFolders;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrSetDocumentColors;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrStopQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrSubmitEvent;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrSubmitRegisteredFiles;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrTotalOutputLog;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrUnLockQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrUserPermission;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSetQueueEntryPosition;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSetQueueEntryPriority;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalMergeNotification;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalNotification;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalScrHfUploadCompleted;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalScrHfUploadFailed;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalScrHfUploadRequested;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalStatus;
import jp.co.pelvalix.egleg.logsearch.reclog.DeviceOutputLog;
import jp.co.pelvalix.egleg.logsearch.reclog.MediaOutputLog;
import jp.co.pelvalix.egleg.logsearch.reclog.RecordingOutputLog;
import jp.co.pelvalix.egleg.ofa.ptrdrivelist.PtrDriveListParser;
import jp.co.pelvalix.egleg.rapi.RapiAccessor;
import jp.co.pelvalix.egleg.rapi.RapiAccessorHolder;
import jp.co.pelvalix.egleg.stuff.dgs.DatagramServer;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;
import jp.co.pelvalix.egleg.utility.evt.util.ErrorInfo;
import jp.co.pelvalix.swc.net.http.HttpRequest;
import jp.co.pelvalix.swc.net.http.HttpResponse;
import jp.co.pelvalix.swc.net.http.HttpServletFacade;
import jp.co.pelvalix.swc.net.http.RequestException;
import jp.co.pelvalix.swc.net.http.err.BadRequestException;
import jp.co.pelvalix.swc.net.http.err.InternalServerErrorException;
import jp.co.pelvalix.swc.net.http.err.ProcJobPublishingException;
import jp.co.pelvalix.swc.net.http.servlet.PostServlet;
import jp.co.pelvalix.swc.net.http.urlsol.NoURLSolverException;
import jp.co.pelvalix.swc.net.http.urlsol.URLPathSolver;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.net.http.urlsol.URLTransferException;
import jp.co.pelvalix.swc.security.cam.CamException;
import jp.co.pelvalix.swc.security.cam.CommonAccountManager;
import jp.co.pelvalix.swc.security.cam.User;
import jp.co.pelvalix.swc.util.ArgumentRelatedMethodInvoker;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.IPManager;
import jp.co.pelvalix.swc.util.PathConverterHolder;
import jp.co.pelvalix.swc.util.UnitConverter;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Only setMessageReceiver creates instances, because the constructor is private. Each instance
 * serves one receiver ID and wraps one JmfReceiver, while the RIP-server fields below are static
 * and so apply to every instance in the process.
 */
public class JmfMessenger extends PostServlet{

	
	/**
	 * Target of nearly every handler. Handlers that hit a NullPointerException test this field
	 * first, so the log names the receiver before any other possible cause.
	 */
	private JmfReceiver	mJmfReceiver;
	
    /**
     * Created by the first connect that rebuilds the load-balance license; later successful
     * connects only update its version data.
     */
    DatagramServer mPacket;
    
    /**
     * Set once any receiver is registered with ripServer true and never cleared in this class.
     * While true, doAction sends every message of every instance through ripServerAction instead
     * of straight to the dispatcher.
     */
    private static Boolean sTheRIPServer = new Boolean(false);  
    
    /**
     * True while the server waits for a center to connect: ripServerAction and
     * disconnectAsRemoteProcessor set it, and processConnection clears it on a successful connect.
     * processConnection locks on whichever Boolean object this field holds on entry, and the
     * assignments in this class autobox to the shared Boolean.TRUE or Boolean.FALSE instances.
     */
    private static Boolean sConnectedWaiting = new Boolean(false);
    
    /**
     * Certification ID of the connected center, taken from the JMF root of an accepted connect
     * command. Null or empty means no center is registered, which ripServerAction handles as its
     * third case.
     */
    private static String sCertificationID = null;
    
    /**
     * Dispatcher with a single entry, connectAsRemoteProcessor, that processConnection uses
     * instead of mMethodInvoker.
     */
    private ArgumentRelatedMethodInvoker mConnectedWaitingInvoker;
    
    private static String LOAD_BALANCE_FILE_NAME = "LoadBalance.lic";
    
    /**
     * Maps each JMF message class name to the private handler that takes it; filled once by
     * setMethodInvoker from the constructor.
     */
    private ArgumentRelatedMethodInvoker mMethodInvoker;
    
    private static final String DEF_BLANK = "";
    
	
	/**
	 * The dispatcher tables are built here, before setMessageReceiver hands the instance to the
	 * HTTP facade, so no request can arrive before they exist.
	 */
	private JmfMessenger( JmfReceiver jmfReceiver ){
		mJmfReceiver = jmfReceiver;
		
		setMethodInvoker();
	}

	
	/**
	 * Registers a plain receiver. Passing false leaves the static RIP-server fields as they are,
	 * so a process that already registered a RIP server stays in that mode.
	 */
	static public void setMessageReceiver(
		String receiverID, JmfReceiver jmfReceiver
	){
		setMessageReceiver( receiverID, jmfReceiver, false );
	}
	
	
	/**
	 * Sets the receiver ID, wraps the receiver in a new servlet and registers it with
	 * HttpServletFacade under the name JmfMessenger, method post and the receiver ID as path, on
	 * the configured EQ port. A null jmfReceiver fails on the first call, which the catch turns
	 * into a logged NullPointerException with a clear message. Other NullPointerExceptions are
	 * printed and rethrown unchanged.
	 */
	static public void setMessageReceiver(
		String receiverID, JmfReceiver jmfReceiver, boolean ripServer
	){
		try{
			jmfReceiver.setReceiverID( receiverID );
			
			JmfMessenger postServlet = new JmfMessenger(jmfReceiver);
			// Both fields are switched before registration, so the first request already sees
			// RIP-server mode and starts in the waiting state.
			if(ripServer){
                sTheRIPServer = true;
                sConnectedWaiting = true;
            }
			HttpServletFacade.addUserServlet(
					"JmfMessenger", "post", receiverID, 
					FlcConfigMap.getEQPortNo(), postServlet );
		}
		catch( NullPointerException e ){
			if( jmfReceiver == null ){
				String msg = "JmfReceiver is null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "+setMessageReceiver()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			e.printStackTrace();
			throw e;
		}
	}
	
	
	/**
	 * Reads the whole body as UTF-8 and logs it at notice level with passwords masked. An absent
	 * body raises BadRequestException("JMF is null."), and an unsupported encoding is reported as
	 * BadRequestException with the exception text.
	 */
	protected String getJMF( HttpRequest inRequest )
			throws RequestException{
		try{
			String requestString = 
				inRequest.getRequestBody().getBodyString( "UTF-8" );
			
			if( requestString == null ){
				LoggerHolder.getLogger().notice(
						new LogMessage( 
								"\n---- request jmf message ---\n"+
								"one ...",
								"doAction(HttpRequest, HttpResponse)",
								"PostServlet" ));	
				throw new BadRequestException( "JMF is null." );
			}
			LoggerHolder.getLogger().notice(
				new LogMessage( 
						"\n---- request jmf message ---\n"+
						maskPassword( requestString ),
						"doAction(HttpRequest, HttpResponse)",
						"PostServlet" ));			
			return requestString;
		} catch (UnsupportedEncodingException e) {
			throw new BadRequestException(e.toString());
		}	
	}
	
	
	/**
	 * Case-insensitive match on passwd or password, optional spaces around the equals sign, and a
	 * single- or double-quoted value; the value is replaced by "****" in double quotes. For
	 * example Password = 'x1' becomes Password = "****". Values that are not quoted in this
	 * attribute style are left as they are.
	 */
	private static String maskPassword( String jmf ){
		return jmf.replaceAll(
				"(?i)(passw(?:or)?d\\s*=\\s*)(\"[^\"]*\"|'[^']*')", "$1\"****\"" );
	}
	
	/**
	 * Global IP address, fetched on the first request and reused for every later reply sender ID.
	 */
	private String mIPAddress;
	
	/**
	 * Parses the request, dispatches each message in document order and collects every returned
	 * Message into sendJMFRoot. An exception from any single message aborts the whole request, so
	 * no partial reply is sent. The outer catch turns whatever escapes into a BadRequestException
	 * carrying the exception text.
	 */
	public void doAction(HttpRequest inRequest,HttpResponse inResponse)throws RequestException,ProcJobPublishingException{
		
	    try{
			String requestJMFString = getJMF( inRequest );
			
			JMFRoot sendJMFRoot	= new JMFRoot();
			
			// The lookup happens once per instance; a null result simply repeats it on the next
			// request.
			if( null==mIPAddress ){
				mIPAddress = IPManager.getInstance().getGlobaIPAddress();
			}
			// The reply names this host as Flc[<ip>], the same form notifyDeviceResourceStatus
			// uses for its device ID.
			sendJMFRoot.setSenderID("Flc[" + mIPAddress + "]");
			sendJMFRoot.setScrSenderName( mIPAddress );

			JMFRoot receivedJMFRoot 
				= new JMFRoot();
			
			// A parse failure is raised as NullPointerException and reaches the outer catch, which
			// reports it as a BadRequestException whose text contains "cannot parse JMF".
			if( !receivedJMFRoot.importJMFString( requestJMFString ) ){
				throw new NullPointerException( "cannot parse JMF" );
			}
			
			// The receiver learns the sender before any handler runs, so handlers that report back
			// can use it.
			mJmfReceiver.setSenderID( receivedJMFRoot.getSenderID() );		
			
			List messageList = receivedJMFRoot.getMessageList();
			// A root without a message list gives zero iterations and therefore no reply body.
			int size = ( null == messageList ) ? 0 : messageList.size();
			for(
				int i=0; i < size; i++
			){
				Object inCommand = null;
				
				// Each message carries the sender name from the JMF root and the remote address of
				// the HTTP connection, both set before dispatch so handlers see them.
				try{
					
					((Message)messageList.get( i )).setScrSenderName(
							receivedJMFRoot.getScrSenderName() );
					((Message)messageList.get( i )).setScrSenderIP( getConnection().getInetAddress().getHostAddress() );
					// In RIP-server mode ripServerAction decides whether the message may be
					// dispatched; otherwise the dispatcher picks the handler from the message's
					// runtime class.
					if(sTheRIPServer){
					    inCommand = ripServerAction(receivedJMFRoot, messageList.get( i ));						
					}else{
					    inCommand = mMethodInvoker.invokeMethod( new Object[]{ messageList.get( i ) } );						
					}
				}
				catch( Exception e ){
					
					// Logs the failure and, for a NullPointerException, which of the likely
					// references was null. Anything not unwrapped below becomes
					// InternalServerErrorException after the masked request has been logged.
					LoggerHolder.getLogger().error(
							new LogMessage(
									"Catch Exception : " + e.toString(),
									"+doAction(HTTPRequest,HTTPResponse)",
									"PostServlet" ) );
					
					e.printStackTrace();
					
					if( e instanceof NullPointerException ){
						if( messageList.get( i ) == null ){
							LoggerHolder.getLogger().error(
									new LogMessage(
											"messageList.get(i) is null. i is "+i,
											"+doAction(HTTPRequest,HTTPResponse)",
											"PostServlet" ) );
						}
						if( receivedJMFRoot == null ){
							LoggerHolder.getLogger().error(
									new LogMessage(
											"receivedJMFRoot is null.",
											"+doAction(HTTPRequest,HTTPResponse)",
											"PostServlet" ) );
						}
						if( mMethodInvoker == null ){
							LoggerHolder.getLogger().error(
									new LogMessage(
											"mMethodInvoker is null.",
											"+doAction(HTTPRequest,HTTPResponse)",
											"PostServlet" ) );
						}
					}
					
					// A ProcJobPublishingException thrown inside a handler arrives wrapped in
					// InvocationTargetException by the reflective call and is rethrown unwrapped;
					// the wrapper is the only place it is looked for.
					if( e instanceof InvocationTargetException ){
						InvocationTargetException e2 
							= (InvocationTargetException)e;
						if( e2.getTargetException() instanceof ProcJobPublishingException ){
							throw (ProcJobPublishingException)e2.getTargetException();
						}
					}
					
					LoggerHolder.getLogger().error(
							new LogMessage(
									"received jmf :\n" + maskPassword( requestJMFString ),
									"+doAction(HTTPRequest,HTTPResponse)",
									"PostServlet" ) );
										
					throw new InternalServerErrorException();
				}
	
				// Signal handlers return nothing and knownUsers can return null; the instanceof
				// test skips both, so only real Message results reach the reply.
				if( (null != inCommand) && (inCommand instanceof Message) ){
					sendJMFRoot.addMessageList( (Message)inCommand );
				}
			}
		
			List responsList = sendJMFRoot.getMessageList();
			int responsSize = (null== responsList) ? 0 : responsList.size();
			// When no handler produced a Message, no document is attached and the HTTP reply
			// carries no JMF body.
			if(responsSize > 0){
				String sendJMFString 
					= sendJMFRoot.exportJMFString();
				
			    inResponse.setAttachedDocument( sendJMFString, false );
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new BadRequestException( e.toString() );
		}
	}
	
	
	/**
	 * Three cases by the stored certification ID. If it is set and equals the incoming one, the
	 * message is dispatched normally. If it is set but differs, the stored center is queried and,
	 * when it still answers, the message is refused by throwing. If none is stored,
	 * processConnection handles the message while waiting; otherwise a connect command gets a
	 * response with return code 1 and any other message is refused by throwing.
	 */
	private Object ripServerAction(JMFRoot receivedJMFRoot ,Object pInCommand )throws Exception{
	    
	    Object inCommand = null;
	    
	    if((sCertificationID != null) && (!sCertificationID.equals("")) && (sCertificationID.equals(receivedJMFRoot.getScrCertificationID())))
	    {
	        inCommand = mMethodInvoker.invokeMethod( new Object[]{ pInCommand } );
	    }
	    else if((sCertificationID != null) && (!sCertificationID.equals("")) && (!sCertificationID.equals(receivedJMFRoot.getScrCertificationID())))
	    {
	        // another center is registered; take over only if it no longer answers
	        RemoteDeviceMessenger rdm = new RemoteDeviceMessenger();
	        // A true result means the registered center still answers, so the other center is
	        // logged as refused; the bare Exception makes doAction fail the whole request.
	        if(rdm.sendQueryStatus(sCertificationID))
	        {
	            LoggerHolder.getLogger().warning(new LogMessage(
                        "Execution server has already connected to " + sCertificationID,
                        "+submitQueueEntry", "PostServlet"));
	            LoggerHolder.getLogger().warning(new LogMessage(
                        "Execution server has refused " + receivedJMFRoot.getScrCertificationID(),
                        "+submitQueueEntry", "PostServlet"));
	            throw new Exception(); 		  
	        }
	        else
	        {
	            // The old center no longer answers: its connected-server file is removed and the
	            // server goes back to waiting, so processConnection treats this message as a
	            // possible new connect.
	            rdm.deleteConnectedServerFile(); 
                sConnectedWaiting = true;
                
                inCommand = processConnection(receivedJMFRoot, pInCommand);
	        }
	    }
	    else
	    {
	        if(sConnectedWaiting)
	        {
	            inCommand = processConnection(receivedJMFRoot, pInCommand); 
	        }
	        else
	        {
	            // Neither waiting nor holding an ID: a connect command is answered with return
	            // code 1 instead of being run, and anything else is refused.
	            if(pInCommand instanceof CommandScrConnectAsRemoteProcessor)
	            {
	                inCommand = (ResponseScrConnectAsRemoteProcessor)((CommandScrConnectAsRemoteProcessor)pInCommand).makeResponse();
	                ((Response)inCommand).setReturnCode(1);
	            }
	            else
	            {
	                throw new Exception();
	            }
	        }
	    }
	    
	    return inCommand;
	}
	
	
	/**
	 * Registers a new processing job from the submitted URL. The URL is mapped to a local file by
	 * the path converter; a null file makes the method answer with INVALID_RESOURCE_PARAMS_CODE,
	 * queue entry ID Unknown and status Submit Error. On success the entry ID from the receiver is
	 * returned with status Setup; a null ID leaves the response's default ID untouched.
	 */
	private ResponseSubmitQueueEntry submitQueueEntry( 
		CommandSubmitQueueEntry inCommand
	){
		String entryID = null;
		
		QueueSubmissionParams qSubParam = inCommand.getQueueSubmissionParams();
		String watchURL = qSubParam.getWatchURL();
		
		try {
			String docxUrl = qSubParam.getURL();
			File runListFil = PathConverterHolder.getPathConverter().UrlUncToLocalPath(docxUrl);
			
			if(runListFil == null){
				throw new JmfExecuteException(JmfExecuteException.INVALID_RESOURCE_PARAMS_CODE);
			}
			
			// 50 is used only when the submission params do not mark a priority as set.
			int priority = 50;
			if(qSubParam.isSetPriority()){
				priority = qSubParam.getPriority();
			}
			
			String dataCollectionMode = qSubParam.getDataCollectionMode();
			// Matching ignores case and anything else falls back to Direct: "copy" yields Copy,
			// while null or "Link" yields Direct.
			String mode = "Direct";
			if(dataCollectionMode != null){
				if("Auto".equalsIgnoreCase(dataCollectionMode)){
					mode = "Auto";					
				}else if("Copy".equalsIgnoreCase(dataCollectionMode)){
					mode = "Copy";					
				}else if("Move".equalsIgnoreCase(dataCollectionMode)){
					mode = "Move";					
				}
			}
			
			// The watch URL becomes the event callback URL, and the submitted URL is also the
			// upload URL of the registered job.
			ProcJobRegisterInfo procJobRegInfo = 
				ProcJobRegisterInfo.createProcJobRegisterInfo(runListFil, mode);
				procJobRegInfo.setSendEventURL(watchURL);
				procJobRegInfo.setProcessJDFUploadURL(docxUrl);
				procJobRegInfo.setPriority(priority);
			
			// Extension control texts are appended in the order they appear; an absent array adds
			// none.
			ScrExtensionControlParam[] scrExtensionControl = qSubParam.getScrExtensionControlParams();
			if(scrExtensionControl != null){
				int len = scrExtensionControl.length;
				for(int i = 0; i < len; i++){
					procJobRegInfo.addExtensionControlParam(scrExtensionControl[i].getText());
				}
			}
			
	        entryID
	        	= mJmfReceiver.submitQueueEntry( procJobRegInfo );
	        // The command ID is stored only after the receiver accepted the entry, so a failed
	        // submission leaves the previous command ID in place.
	        mJmfReceiver.setCommandID(inCommand.getID());
		} catch( NullPointerException e ){
			// A null receiver is reported with its own message; any other NullPointerException is
			// printed and rethrown as it is.
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+submitQueueEntry","PostServlet" ));
				throw new NullPointerException( msg );
			}
			e.printStackTrace();
			throw e;
		} catch( JmfExecuteException e ) {
			// The receiver's error code goes into the response with placeholder ID and status, so
			// the caller still gets an answer rather than a failed request.
			ResponseSubmitQueueEntry response
				= (ResponseSubmitQueueEntry)inCommand.makeResponse();
			
			response.setReturnCode( e.getCode() );
			
			response.getQueueEntry().setQueueEntryID( "Unknown" );
			response.getQueueEntry().setStatus( "Submit Error" );
			return response;
		}

		ResponseSubmitQueueEntry outResponse
			= (ResponseSubmitQueueEntry)inCommand.makeResponse();
	
		if( entryID != null ){
			outResponse.getQueueEntry().setQueueEntryID(entryID);
		}
		
		outResponse.getQueueEntry().setStatus( "Setup" );
		return outResponse;
	}
	
	/**
	 * Holds the whole queue, locally or on another execution server. A null, empty or own-address
	 * serverIP is served by the local receiver, whose returned status goes into the response; any
	 * other address is forwarded through PlayJMF using the WebDAV LC path, and that server's
	 * response is returned.
	 */
	private ResponseHoldQueue holdQueue(CommandHoldQueue inCommand) throws JmfExecuteException{
		
		String status = null;
		ResponseHoldQueue outResponse = null;
		try {    	
        	String serverIP = inCommand.getServerIP();
        	
        	// The own address is compared as a plain string, so the command must carry it in the
        	// same form IPManager reports for the call to be handled locally.
        	String myIP = IPManager.getInstance().getGlobaIPAddress();
        	if(serverIP == null || serverIP.equals("")){
        		status = mJmfReceiver.holdQueue(); 
        	    
                outResponse = (ResponseHoldQueue)inCommand.makeResponse();
                outResponse.getQueue().setStatus( status );
        	}else{
        		if(myIP != null && myIP.equals(serverIP)){
        		    status = mJmfReceiver.holdQueue(); 
            	    
            	    outResponse = (ResponseHoldQueue)inCommand.makeResponse();
                    outResponse.getQueue().setStatus( status );       		    
        		}else{
        		    // The forwarded response is used as received, apart from the device ID set
        		    // after the try block.
        		    String lcPath = WebDAVFolderStructure.getLcPath();
        			PlayJMF playJmf = new PlayJMF(serverIP, lcPath);
        			outResponse = (ResponseHoldQueue)playJmf.holdQueue(serverIP);	    		    
        		}
        	}
        	
		} catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+holdQueue()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			e.printStackTrace();
			throw e;
		} catch( JmfExecuteException e ) {
			// A receiver or forwarding error is still answered: the response carries the error
			// code and queue status Unknown.
			status = "Unknown";
			outResponse = (ResponseHoldQueue)inCommand.makeResponse();
			outResponse.setReturnCode(e.getCode());
			outResponse.getQueue().setStatus( status );
		}
		
		// Runs for local, forwarded and error responses alike, so the reported device ID is always
		// this receiver's ID, even when another server did the work.
		outResponse.getQueue().setDeviceID(mJmfReceiver.getReceiverID());
		
		return outResponse;
	}
	
	/**
	 * Resumes the whole queue with the same local-or-forward rule and error handling as holdQueue,
	 * reporting the status returned by the receiver or by the forwarded server.
	 */
	private ResponseResumeQueue resumeQueue(CommandResumeQueue inCommand) throws JmfExecuteException{
	    
	    String status = null;
        ResponseResumeQueue outResponse = null;
        try {     	
        	String serverIP = inCommand.getServerIP();
        	
        	String myIP = IPManager.getInstance().getGlobaIPAddress();
        	if(serverIP == null || serverIP.equals("")){
        		status = mJmfReceiver.resumeQueue(); 
        	    
        	    outResponse = (ResponseResumeQueue)inCommand.makeResponse();
                outResponse.getQueue().setStatus( status );
        	}else{
        		if(myIP != null && myIP.equals(serverIP)){
        		    status = mJmfReceiver.resumeQueue(); 
            	    
            	    outResponse = (ResponseResumeQueue)inCommand.makeResponse();
                    outResponse.getQueue().setStatus( status );        		    
        		}else{
        		    String lcPath = WebDAVFolderStructure.getLcPath();
        			PlayJMF playJmf = new PlayJMF(serverIP, lcPath);
        			outResponse = (ResponseResumeQueue)playJmf.resumeQueue(serverIP);    		    
        		}
        	}
            
        } catch( NullPointerException e ){
            if( mJmfReceiver == null ){
                String msg = "mJmfReceiver is null.";
                LoggerHolder.getLogger().error(
                        new LogMessage(
                                msg, "+resumeQueue()","PostServlet" ));
                throw new NullPointerException( msg );
            }
            e.printStackTrace();
            throw e;
        } catch( JmfExecuteException e ) {
            // As in holdQueue, the error code and status Unknown are reported instead of failing
            // the request.
            status = "Unknown";
            outResponse = (ResponseResumeQueue)inCommand.makeResponse();
            outResponse.setReturnCode(e.getCode());
            outResponse.getQueue().setStatus( status );
        }
        
        outResponse.getQueue().setDeviceID(mJmfReceiver.getReceiverID());
        
        return outResponse;
	}	
	
	
	/**
	 * Aborts one queue entry, locally or on the server named by serverIP, using the address rule
	 * of holdQueue. A local abort is answered with the entry ID and status Removed; a forwarded
	 * one returns the other server's queue contents.
	 */
	private ResponseAbortQueueEntry abortQueueEntry(CommandAbortQueueEntry inCommand) throws JmfExecuteException{
		ResponseAbortQueueEntry outResponse = null;
		try {
        	QueueEntryDef qDef = inCommand.getQueueEntryDef();
			String entryID = qDef.getQueueEntryID();
        	
        	String serverIP = inCommand.getServerIP();
        	
        	String myIP = IPManager.getInstance().getGlobaIPAddress();
        	// Null and empty serverIP both mean this server, as in holdQueue.
        	if(serverIP == null || serverIP.equals("")){				
				mJmfReceiver.abortQueueEntry(entryID);
				outResponse = (ResponseAbortQueueEntry)inCommand.makeResponse();
				QueueEntry qEntry = new QueueEntry();
		        qEntry.setQueueEntryID( entryID );
		        qEntry.setStatus( "Removed" );
		        outResponse.getQueue().addQueueEntry( qEntry );
        	}else{
        		if(myIP != null && myIP.equals(serverIP)){				
    				mJmfReceiver.abortQueueEntry(entryID);
    				outResponse = (ResponseAbortQueueEntry)inCommand.makeResponse();
    				QueueEntry qEntry = new QueueEntry();
    		        qEntry.setQueueEntryID( entryID );
    		        qEntry.setStatus( "Removed" );
    		        outResponse.getQueue().addQueueEntry( qEntry );
        		}else{
        			String lcPath = WebDAVFolderStructure.getLcPath();
        			PlayJMF playJmf = new PlayJMF(serverIP, lcPath);
        			outResponse = (ResponseAbortQueueEntry)playJmf.abortQueueEntry(entryID, serverIP);		    
        		}
        	}
        	
		} catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+abortQueueEntry()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			// The error response carries only the code and no queue entry; device ID and queue
			// status are still added below.
			outResponse = (ResponseAbortQueueEntry)inCommand.makeResponse();
	        outResponse.setReturnCode(e.getCode());
		}
		
		outResponse.getQueue().setDeviceID(mJmfReceiver.getReceiverID());
		// Every response here, including error ones, reports this receiver's device ID and queue
		// status Running, independent of the entry's own outcome.
		outResponse.getQueue().setStatus( "Running" );

		return outResponse;
	}
	
	
	/**
	 * Holds one queue entry using the local-or-forward rule of holdQueue; a local hold reports the
	 * entry with status Held, and every response ends with this receiver's device ID and queue
	 * status Running.
	 */
	private ResponseHoldQueueEntry holdQueueEntry(CommandHoldQueueEntry inCommand) throws JmfExecuteException{
		
		ResponseHoldQueueEntry outResponse = null;
		try {
        	QueueEntryDef qDef = inCommand.getQueueEntryDef();
			String entryID = qDef.getQueueEntryID();
        	
        	String serverIP = inCommand.getServerIP();
        	
        	String myIP = IPManager.getInstance().getGlobaIPAddress();
        	if(serverIP == null || serverIP.equals("")){				
				mJmfReceiver.holdQueueEntry(entryID);
				QueueEntry qEntry = new QueueEntry();
		        qEntry.setQueueEntryID( entryID );
		        qEntry.setStatus( "Held" );
		        outResponse = (ResponseHoldQueueEntry)inCommand.makeResponse();
		        outResponse.getQueue().addQueueEntry( qEntry );
        	}else{
        		if(myIP != null && myIP.equals(serverIP)){				
    				mJmfReceiver.holdQueueEntry(entryID);
    				QueueEntry qEntry = new QueueEntry();
    		        qEntry.setQueueEntryID( entryID );
    		        qEntry.setStatus( "Held" );
    		        outResponse = (ResponseHoldQueueEntry)inCommand.makeResponse();
    		        outResponse.getQueue().addQueueEntry( qEntry );       		    
        		}else{
        			String lcPath = WebDAVFolderStructure.getLcPath();
        			PlayJMF playJmf = new PlayJMF(serverIP, lcPath);
        			outResponse = (ResponseHoldQueueEntry)playJmf.holdQueueEntry(entryID, serverIP);
        		}
        	}
        	
		} catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+holdQueueEntry()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			outResponse = (ResponseHoldQueueEntry)inCommand.makeResponse();
	        outResponse.setReturnCode(e.getCode());
		}
		
		outResponse.getQueue().setDeviceID(mJmfReceiver.getReceiverID());
		outResponse.getQueue().setStatus( "Running" );
		
		return outResponse;
	}
	
	
	
	/**
	 * Stops one queue entry on the local receiver only, since this command has no server routing;
	 * success reports the entry with status Canceled.
	 */
	private ResponseScrStopQueueEntry cancelQueueEntry(CommandScrStopQueueEntry inCommand) throws JmfExecuteException{
		ResponseScrStopQueueEntry outResponse = null;
		try {
        	QueueEntryDef qDef = inCommand.getQueueEntryDef();
        	String entryID = qDef.getQueueEntryID();
			        	
			mJmfReceiver.cancelQueueEntry(entryID);
            
            QueueEntry qEntry = new QueueEntry();
            qEntry.setQueueEntryID( entryID );
            qEntry.setStatus( "Canceled" );
            outResponse = (ResponseScrStopQueueEntry)inCommand.makeResponse();
            outResponse.getQueue().addQueueEntry( qEntry );
			
		} catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "cancelQueueEntry()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			outResponse = (ResponseScrStopQueueEntry)inCommand.makeResponse();
	        outResponse.setReturnCode(e.getCode());
		}
		
		outResponse.getQueue().setDeviceID(mJmfReceiver.getReceiverID());
		outResponse.getQueue().setStatus( "Running" );
		
		return outResponse;
	}
	
	
	/**
	 * Removes one queue entry on the local receiver and reports it with status Removed; a receiver
	 * error gives a response with its code and no entry.
	 */
	private ResponseRemoveQueueEntry removeQueueEntry(CommandRemoveQueueEntry inCommand) throws JmfExecuteException{
		
		ResponseRemoveQueueEntry outResponse = null;
		try {
			QueueEntryDef qDef = inCommand.getQueueEntryDef();
        	String entryID = qDef.getQueueEntryID();
			
			mJmfReceiver.removeQueueEntry(entryID);		    
			
			QueueEntry qEntry = new QueueEntry();
			qEntry.setQueueEntryID( entryID );
			qEntry.setStatus( "Removed" );
			outResponse = (ResponseRemoveQueueEntry)inCommand.makeResponse();
			outResponse.getQueue().addQueueEntry( qEntry );
		    		

		} catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+removeQueueEntry()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			outResponse = (ResponseRemoveQueueEntry)inCommand.makeResponse();
	        outResponse.setReturnCode(e.getCode());
		}
		
		outResponse.getQueue().setDeviceID(mJmfReceiver.getReceiverID());
		outResponse.getQueue().setStatus( "Running" );
		
		return outResponse;
	}
	/**
	 * Resumes one held entry using the local-or-forward rule of holdQueue; a local resume reports
	 * the entry with status Waiting.
	 */
	private ResponseResumeQueueEntry resumeQueueEntry(CommandResumeQueueEntry inCommand) throws JmfExecuteException{
		
		ResponseResumeQueueEntry outResponse = null;
		try {
        	QueueEntryDef qDef = inCommand.getQueueEntryDef();
			String entryID = qDef.getQueueEntryID();
        	
        	String serverIP = inCommand.getServerIP();
        	
        	String myIP = IPManager.getInstance().getGlobaIPAddress();
        	if(serverIP == null || serverIP.equals("")){				
				mJmfReceiver.resumeQueueEntry(entryID);
			
				QueueEntry qEntry = new QueueEntry();	
		        qEntry.setQueueEntryID( entryID );
		        qEntry.setStatus( "Waiting" );
		        
		        outResponse = (ResponseResumeQueueEntry)inCommand.makeResponse();
				outResponse.getQueue().addQueueEntry( qEntry );
        	}else{
        		if(myIP != null && myIP.equals(serverIP)){				
    				mJmfReceiver.resumeQueueEntry(entryID);
				
    				QueueEntry qEntry = new QueueEntry();	
    		        qEntry.setQueueEntryID( entryID );
    		        qEntry.setStatus( "Waiting" );
    		        
    		        outResponse = (ResponseResumeQueueEntry)inCommand.makeResponse();
    				outResponse.getQueue().addQueueEntry( qEntry );      		    
        		}else{
        			String lcPath = WebDAVFolderStructure.getLcPath();
        			PlayJMF playJmf = new PlayJMF(serverIP, lcPath);
        			outResponse = (ResponseResumeQueueEntry)playJmf.resumeQueueEntry(entryID, serverIP);		    
        		}
        	}
			
		} catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+resumeQueueEntry()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			outResponse = (ResponseResumeQueueEntry)inCommand.makeResponse();
	        outResponse.setReturnCode(e.getCode());
		}
		
		outResponse.getQueue().setDeviceID(mJmfReceiver.getReceiverID());
		outResponse.getQueue().setStatus( "Running" );
		
		return outResponse;
	}
	
	
	/**
	 * Moves an entry within the queue, either next to a neighbour entry or to an absolute
	 * position, locally or on the server named by serverIP.
	 */
	private ResponseSetQueueEntryPosition setQueueEntryPosition(CommandSetQueueEntryPosition inCommand) throws JmfExecuteException{
		ResponseSetQueueEntryPosition outResponse = null;
		try {
            String entryId = inCommand.getQueueEntryPosParams().getQueueEntryID();
			String nextEntryId = inCommand.getQueueEntryPosParams().getNextQueueEntryID();
        	String prevEntryId = inCommand.getQueueEntryPosParams().getPrevQueueEntryID();
        	
        	// The absolute position is sent only when neither neighbour ID is given: next "Q2"
        	// with prev null passes position null, so placement is relative to Q2.
        	Integer position = null;
        	if(null == nextEntryId && null == prevEntryId){
        		position = new Integer(inCommand.getQueueEntryPosParams().getPosition());
        	}
        	
        	String serverIP = inCommand.getServerIP();
        	
        	String myIP = IPManager.getInstance().getGlobaIPAddress();
        	
        	// The reported entry is built before routing, so it is also appended to the forwarded
        	// response on top of whatever the other server returned.
        	QueueEntry qEntry = new QueueEntry();
        	qEntry.setQueueEntryID( entryId );
        	qEntry.setStatus( "Waiting" );
        	// Same address rule as holdQueue: null, empty or the own address is handled locally.
        	if(serverIP == null || serverIP.equals("")){	
        		mJmfReceiver.setQueueEntryPosition( entryId, nextEntryId, prevEntryId, position );
			  
				outResponse = (ResponseSetQueueEntryPosition)inCommand.makeResponse();
				outResponse.getQueue().addQueueEntry( qEntry );
            		
        	}else{
        		if(myIP != null && myIP.equals(serverIP)){				
    				mJmfReceiver.setQueueEntryPosition( entryId, nextEntryId, prevEntryId, position );
    			  
    				outResponse = (ResponseSetQueueEntryPosition)inCommand.makeResponse();
    				outResponse.getQueue().addQueueEntry( qEntry );     		    
        		}else{
        			String lcPath = WebDAVFolderStructure.getLcPath();
        			PlayJMF playJmf = new PlayJMF(serverIP, lcPath);
        			// The forwarded call carries the same entry, neighbour IDs and position, with
        			// the target server address last.
        			outResponse = (ResponseSetQueueEntryPosition)playJmf.setQueueEntryPosition( entryId, nextEntryId, prevEntryId, position, serverIP );

					outResponse.getQueue().addQueueEntry( qEntry );
        		}
        	}
          } catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+setQueueEntryPosition()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			// Reached only when the receiver exists; a null response here means the failure came
			// before or inside makeResponse, and the log says so.
			if( outResponse == null ){
				String msg = "createCommandResponse() return null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+setQueueEntryPosition()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			outResponse = (ResponseSetQueueEntryPosition)inCommand.makeResponse();
	        outResponse.setReturnCode(e.getCode());
		}
		outResponse.getQueue().setDeviceID(mJmfReceiver.getReceiverID());
		outResponse.getQueue().setStatus( "Running" );
		
		return outResponse;
	}
	
	
	/**
	 * Changes the priority of one entry on the local receiver. The integer from the command is
	 * passed as a string, and the priority the receiver returns, not the requested one, is
	 * reported with status Waiting.
	 */
	private ResponseSetQueueEntryPriority setQueueEntryPriority(CommandSetQueueEntryPriority inCommand) throws JmfExecuteException{
		ResponseSetQueueEntryPriority outResponse = null;
		try {
            String entryId = inCommand.getQueueEntryPriParams().getQueueEntryID();
			String priority = String.valueOf(inCommand.getQueueEntryPriParams().getPriority());

			int retPriority = mJmfReceiver.setQueueEntryPriority(entryId, priority);
		
			QueueEntry qEntry = new QueueEntry();
			qEntry.setQueueEntryID(entryId);
			qEntry.setStatus( "Waiting" );
			qEntry.setPriority(retPriority);
			outResponse = (ResponseSetQueueEntryPriority)inCommand.makeResponse();
			outResponse.getQueue().addQueueEntry( qEntry );
        } catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+setQueueEntryPriority()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			if( outResponse == null ){
				String msg = "createCommandResponse() return null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+setQueueEntryPriority()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			outResponse = (ResponseSetQueueEntryPriority)inCommand.makeResponse();
	        outResponse.setReturnCode(e.getCode());
		}
		outResponse.getQueue().setDeviceID(mJmfReceiver.getReceiverID());
		outResponse.getQueue().setStatus( "Running" );
		
		return outResponse;
	}
	
	
	
	/**
	 * Imports a processing job from the URL in the command; success gives an empty response, and a
	 * receiver error a response with its code.
	 */
	private ResponseScrImportQueueEntry importProcJob(CommandScrImportQueueEntry inCommand) throws JmfExecuteException {
		ResponseScrImportQueueEntry outResponse = null;
		try {
			String url = inCommand.getScrImportQueueEntryParams().getURL();
		
			mJmfReceiver.importProcJob(url);
			outResponse = (ResponseScrImportQueueEntry)inCommand.makeResponse();

		} catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
				new LogMessage(msg, "+importQueueEntry()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			outResponse = (ResponseScrImportQueueEntry)inCommand.makeResponse();
			outResponse.setReturnCode(e.getCode());
		}
		return outResponse;
	}
	
	
	/**
	 * Exports one queue entry to the given URL; canOverwrite is passed on so the receiver decides
	 * whether an existing target may be replaced.
	 */
	private ResponseScrExportQueueEntry exportProcJob(CommandScrExportQueueEntry inCommand) throws JmfExecuteException {
		ResponseScrExportQueueEntry outResponse = null;
		try {
	        boolean canOverwrite = inCommand.getScrExportQueueEntryParams().getCanOverwrite();
			mJmfReceiver.exportProcJob(inCommand.getScrExportQueueEntryParams().getQueueEntryID(), inCommand.getScrExportQueueEntryParams().getURL(), canOverwrite);
			outResponse = (ResponseScrExportQueueEntry)inCommand.makeResponse();

		} catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
					new LogMessage(msg, "+exportQueueEntry()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			outResponse = (ResponseScrExportQueueEntry)inCommand.makeResponse();
			outResponse.setReturnCode(e.getCode());
		}
		return outResponse;
	}
	
	
	/**
	 * Passes an approval result to the receiver at the granularity named by the approval unit. The
	 * reply status is Completed on success; a receiver error sets the status to Unknown without a
	 * return code.
	 */
	private ResponseScrApproveProgress notifyApproval( CommandScrApproveProgress inCommand ) throws JmfExecuteException{
        
		ResponseScrApproveProgress outResponse = null;
		try{
			ScrProgressParam param = inCommand.getScrProgressParam();
			String queueEntryID = param.getQueueEntryID();		
			String approvalUnit = param.getApprovalUnit();
			String approvalKey = param.getApprovalKey();
			boolean isSucceed = param.getIsSucceed();

			// The constant is on the left, so a null approval unit does not throw and falls
			// through to the key-list branch.
			if(ScrProgressParam.getApprovalUnitProcessJob().equals( approvalUnit)){
				mJmfReceiver.notifyApproval( queueEntryID , isSucceed);
			}else if(ScrProgressParam.getApprovalUnitProcess().equals( approvalUnit)){
				mJmfReceiver.notifyApproval( queueEntryID, approvalKey, isSucceed);
			}else{
				// Keys are split on spaces with duplicates dropped, e.g. "k1 k2 k1" gives [k1,
				// k2]; a null key gives an empty list.
				List approvalKeyList = divideString (approvalKey, " ");
				mJmfReceiver.notifyApproval(approvalKeyList, isSucceed);
			}

			outResponse = (ResponseScrApproveProgress)inCommand.makeResponse();
			outResponse.getScrProgress().setStatus("Completed");                

		} catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+notifyApproval()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			if( inCommand == null ){
				String msg = "inCommandScrNotifyApproval is null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+notifyApproval()","PostServlet" ));
				throw new NullPointerException( msg );
			}

			if( outResponse == null ){
				String msg 
					= "inCommandScrNotifyApproval.makeResponse() return null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "+notifyApproval()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			outResponse = (ResponseScrApproveProgress)inCommand.makeResponse();
			outResponse.getScrProgress().setStatus("Unknown");
		}


		return outResponse;

	}
	
	
	/**
	 * Reruns one task of a queue entry with the given priority and resources and reports the task
	 * ID the receiver creates, with status Ready. A receiver error yields Unknown for both task ID
	 * and status, plus the error code.
	 */
	private ResponseScrRedoTask redoTask( CommandScrRedoTask inCommand ) throws JmfExecuteException
	{
		String queueEntryID = null;
		String taskID = null;
		String redoTaskID = null;
		String processType = null;
		String priority = null;
		UnparsedElement[] resources = null;
		String[] resourcesString = null;
		ResponseScrRedoTask outResponse = null;
		
		try
		{
			ScrRedoTaskCmdParams params = inCommand.getScrRedoTaskCmdParams();
			queueEntryID = params.getQueueEntryID();
			taskID       = params.getTaskID();
			processType  = params.getProcessType();
			priority     = String.valueOf( params.getPriority() );
			
			resources = params.getResources();
			// Each resource element is sent as its XML text; no resources gives an empty array,
			// not null.
			int rnum = (null == resources) ? 0 : resources.length;
			resourcesString = new String[ rnum ];
			if( rnum !=0 )
			{
			    for( int i = 0;i < rnum;i++ )
			    {
					resourcesString[i] = resources[i].getXMLString();
				}
	        }
			
			
			redoTaskID 
				= mJmfReceiver.redoTask(
						queueEntryID, taskID, priority, resourcesString );
			
			
			outResponse = (ResponseScrRedoTask)inCommand.makeResponse();
			
			outResponse.getScrRedoTaskStatus().setTaskID( redoTaskID );
			
			outResponse.getScrRedoTaskStatus().setStatus( "Ready" );
			
			
		}
		catch( NullPointerException e )
		{
			// The checks run in order and the first null found names the log message. Because the
			// locals start null, a failure before one was assigned is reported under the first
			// unassigned one.
			if( mJmfReceiver == null )
			{
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
						new LogMessage( msg, "+redoTask()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			if( inCommand == null )
			{
				String msg = "inCommandScrRedoTask is null.";
				LoggerHolder.getLogger().error(
						new LogMessage( msg, "+redoTask()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			if( taskID == null )
			{
				String msg = "taskID is null.";
				LoggerHolder.getLogger().error(
						new LogMessage( msg, "+redoTask()", "PostServlet" ));
				throw new NullPointerException( msg );
			}			
			if( redoTaskID == null )
			{
				String msg = "redoTaskID is null.";
				LoggerHolder.getLogger().error(
						new LogMessage( msg, "+redoTask()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			if( processType == null )
			{
				String msg = "processType is null.";
				LoggerHolder.getLogger().error(
						new LogMessage( msg, "+redoTask()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			if( outResponse == null ){
				String msg = "createCommandResponse() return null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "+redoTask()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			e.printStackTrace();
			throw e;
		} 
		catch( JmfExecuteException e )
		{
			outResponse = (ResponseScrRedoTask)inCommand.makeResponse();
			
			outResponse.setReturnCode( e.getCode() );
			
			outResponse.getScrRedoTaskStatus().setTaskID( "Unknown" );
			outResponse.getScrRedoTaskStatus().setStatus( "Unknown" );
		}
		
		return outResponse;
	}
	
	/**
	 * Replaces part of a queue entry's document with pages from another file. The document URL is
	 * mapped to a local file, the command's values are packed into a ReplaceDocumentInfo, and the
	 * receiver does the replacement.
	 */
	private ResponseScrReplaceDocument replaceDocument( CommandScrReplaceDocument inCommand ) throws JmfExecuteException{
        
		ResponseScrReplaceDocument outResponse = null;
		String documentURL = null;
		String pageArrangeManner = "LeftTop";
		UnparsedElement[] resources = null;
		String[] resourcesString = null;
		
		try{
			
			ScrReplaceDocumentCmdParams scrReplaceDocumentCmdParams 
				= inCommand.getScrReplaceDocumentCmdParams();	
			int replaceOrder = scrReplaceDocumentCmdParams.getReplaceOrder();
			int page = scrReplaceDocumentCmdParams.getPage();
			// singlePage becomes 1 for a single-page document and 2 otherwise; the initial 1 is
			// always overwritten.
			int singlePage = 1;
			
			documentURL = scrReplaceDocumentCmdParams.getDocumentURL();
		
			// NoURLSolverException, MalformedURLException and URLTransferException from this line
			// are handled by the dedicated clauses below.
			File documentFile
				 = URLSolverHolder.getURLPathSolver().toLocalFile(new URL(documentURL));
			pageArrangeManner = scrReplaceDocumentCmdParams.getPageArrangeManner();		
			double xOffSet = 0.0;
			double yOffSet = 0.0;
			
			resources = scrReplaceDocumentCmdParams.getResources();
			int rnum = (null == resources) ? 0 : resources.length;
			
			resourcesString = new String[ rnum ];
			for( int i=0; i<rnum; i++ ){
				resourcesString[i] = resources[i].getXMLString();
			}
			
			boolean isSinglePage = scrReplaceDocumentCmdParams.getSinglePage();
			if(isSinglePage){
				singlePage = 1;
			}else{
				singlePage = 2;
			}
			

			// The trim base point holds up to two space-separated numbers for the x and y offsets;
			// an absent token keeps 0.0. For example "12.5 -3" gives x 12.5 and y -3.0, and "7"
			// gives x 7.0 and y 0.0. A non-numeric token raises NumberFormatException, which none
			// of the catch clauses here handle.
			String trimBasePoint = scrReplaceDocumentCmdParams.getTrimBasePoint();
			if(trimBasePoint != null){
				StringTokenizer st = new StringTokenizer(trimBasePoint, " ");
				
				if(st.hasMoreElements()){
					xOffSet = (new Double(st.nextToken())).doubleValue();
				}
				if(st.hasMoreElements()){
					yOffSet = (new Double(st.nextToken())).doubleValue();
				}
			}
			
			String queueEntryPartID = scrReplaceDocumentCmdParams.getQueueEntryPartID();
			ReplaceDocumentInfo replaceDocumentInfo = new ReplaceDocumentInfo(replaceOrder, singlePage, documentFile, page, pageArrangeManner, xOffSet, yOffSet, resourcesString, queueEntryPartID);
			
			
			
        	mJmfReceiver.replaceDocument( scrReplaceDocumentCmdParams.getQueueEntryID(), replaceDocumentInfo );
            
		    outResponse = (ResponseScrReplaceDocument)inCommand.makeResponse();

        } catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
					new LogMessage(msg, "+replaceDocument()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			if( inCommand == null ){
				String msg = "inCommandScrReplaceDocument is null.";
				LoggerHolder.getLogger().error(
					new LogMessage(msg, "+replaceDocument()","PostServlet" ));
				throw new NullPointerException( msg );
			}

			if( outResponse == null ){
				String msg = "createCommandResponse() return null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "+replaceDocument()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			e.printStackTrace();
			throw e;
		} catch( NoURLSolverException e ){
			// These clauses throw JmfExecuteException with code 8 or 6. Being thrown from a catch
			// clause, it is not caught by the JmfExecuteException clause of the same try, so it
			// leaves the method instead of becoming a response code.
			LoggerHolder.getLogger().error(
				new LogMessage(
					"Get error from URLSolverHolder.getURLPathSolver() with message of " + e.getMessage(),
					"-replaceDocument(" + inCommand + ")",
					"PostServlet" ) );
			throw new JmfExecuteException( 8 );
		} catch( MalformedURLException e ){
			LoggerHolder.getLogger().error(
				new LogMessage(
					"Get error from URL(" + documentURL + ") with message of " + e.getMessage(),
					"-replaceDocument(" + inCommand + ")",
					"PostServlet" ) );
			throw new JmfExecuteException( 6 );
		} catch( URLTransferException e ){
			LoggerHolder.getLogger().error(
				new LogMessage(
					"Get error from URLPathSolver.toLocalFile(" + documentURL + ") with message of " + e.getMessage(),
					"-replaceDocument(" + inCommand + ")",
					"PostServlet" ) );
			throw new JmfExecuteException( 6 );
        } catch (JmfExecuteException e) {
			// Only a JmfExecuteException from the receiver itself becomes a response with its
			// code.
			outResponse = (ResponseScrReplaceDocument)inCommand.makeResponse();
	        outResponse.setReturnCode(e.getCode());
		}


		return outResponse;

	}
	
	/**
	 * Records the option chosen for an event: the event entry ID and option number go to the
	 * receiver, and success returns an empty response.
	 */
	private ResponseScrChooseEventOption chooseEventOption( CommandScrChooseEventOption inCommand ) throws JmfExecuteException{
        
		ResponseScrChooseEventOption outResponse = null;
		String errorID = null;
		String optionNumber = "-1";
		
		try{    	
		    
			errorID = inCommand.getScrEventEntry().getID();
			optionNumber = inCommand.getScrOption().getNumber();
        	mJmfReceiver.chooseEventOption( errorID, optionNumber );
            
		    outResponse = (ResponseScrChooseEventOption)inCommand.makeResponse();

        } catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
					new LogMessage(msg, "chooseEventOption()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			if( inCommand == null ){
				String msg = "inCommandScrChooseEventOption is null.";
				LoggerHolder.getLogger().error(
					new LogMessage(msg, "chooseEventOption()","PostServlet" ));
				throw new NullPointerException( msg );
			}

			if( outResponse == null ){
				String msg = "createCommandResponse() return null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "chooseEventOption()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			e.printStackTrace();
			throw e;
        } catch (JmfExecuteException e) {
			outResponse = (ResponseScrChooseEventOption)inCommand.makeResponse();
	        outResponse.setReturnCode(e.getCode());
		}


		return outResponse;

	}
	
	/**
	 * Holds selected parts of one or more queue entries. The part definitions are grouped by entry
	 * ID, each group goes to the receiver, and every returned TaskStatusInfo becomes one
	 * ScrQueueEntryPart with its task ID and status. On a receiver error every requested
	 * definition, including ones dropped by the grouping, is echoed with status Unknown.
	 */
	private ResponseScrHoldQueueEntryPart holdQueueEntryPart( CommandScrHoldQueueEntryPart inCommand ) throws JmfExecuteException
	{
	    ResponseScrHoldQueueEntryPart outResponse = null;

		ScrQueueEntryPartDef[] legList 
			= inCommand.getQueueEntryPartDefs();
		int legnum = (null == legList) ? 0 : legList.length;
		
		try
		{
			// An absent list, or one with no complete definition, raises NullPointerException
			// inside the try; with outResponse still null, the handler below replaces it with the
			// createCommandResponse() message.
			if( null == legList )
			{
				throw new NullPointerException( "not exist QueueEntryPartDefList" );
			}
			
			HashMap focusMap = makeQueueEntryPartDefMap( legList );
			
			if( null == focusMap )
			{
				throw new NullPointerException( "not exist QueueEntryPartDef" );
			}
			
			outResponse = (ResponseScrHoldQueueEntryPart)inCommand.makeResponse();
			
			List inTaskIDList = null;
			String inEntryID = null;
			// Iteration follows HashMap order, so entries appear in the response in no particular
			// order; within one entry the receiver's order is kept.
			String[] keyset = (String[])focusMap.keySet().toArray( new String[0] );
			for( int i=0;i< keyset.length ;i++ )
			{
				inEntryID = keyset[i];
				inTaskIDList = (List)focusMap.get( inEntryID );
				
				List retList 
					= mJmfReceiver.holdQueueEntryPart( inEntryID, inTaskIDList );
				
				// Every status the receiver returns is reported, so the reply may hold more or
				// fewer parts than were requested for the entry.
				for( int rix=0;rix < retList.size() ;rix++ )
				{
					TaskStatusInfo focusStatus = (TaskStatusInfo)retList.get( rix );
				
					ScrQueueEntryPart part = new ScrQueueEntryPart();
					part.setQueueEntryID( inEntryID );
					part.setQueueEntryPartID( focusStatus.getTaskID() );
					part.setStatus( focusStatus.getTaskStatus() );
					outResponse.addScrQueueEntryPart( part );
				}
			}
		}
		catch( NullPointerException e )
		{
			if( mJmfReceiver == null )
			{
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "holdQueueEntryPart()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			if( inCommand == null )
			{
				String msg = "inCommandScrHoldQueueEntryPart is null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "holdQueueEntryPart()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			if( outResponse == null )
			{
				String msg = "createCommandResponse() return null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "holdQueueEntryPart()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			e.printStackTrace();
			throw e;
		}catch( JmfExecuteException e ){
			outResponse = (ResponseScrHoldQueueEntryPart)inCommand.makeResponse();
			
			outResponse.setReturnCode( e.getCode() );
			
			// legnum was taken before the try, so the echo also works when the grouping failed.
			for( int ix=0;ix < legnum ;ix++ )
			{
				ScrQueueEntryPart part = new ScrQueueEntryPart();
				
				part.setQueueEntryID( legList[ix].getQueueEntryID() );
				part.setQueueEntryPartID( legList[ix].getQueueEntryPartID() );
				part.setStatus( "Unknown" );
				
				outResponse.addScrQueueEntryPart( part );
			}
		}
		
		return outResponse;
	}

	
	
	/**
	 * Resumes selected parts of queue entries, grouping and reporting them as holdQueueEntryPart
	 * does, and echoing every requested definition with status Unknown on a receiver error.
	 */
	private ResponseScrResumeQueueEntryPart resumeQueueEntryPart( 
		CommandScrResumeQueueEntryPart inCommand
	) throws JmfExecuteException{
	    ResponseScrResumeQueueEntryPart outResponse = null;

    	ScrQueueEntryPartDef[] legList 
    		= inCommand.getQueueEntryPartDefs();
    	int legnum = (null == legList) ? 0 : legList.length;
		
       	try{
			if( null == legList )
			{
				throw new NullPointerException( "not exist QueueEntryPartDefList" );
			}
			
			HashMap focusMap = makeQueueEntryPartDefMap( legList );
			
			if( null == focusMap )
			{
				throw new NullPointerException( "not exist QueueEntryPartDef" );
			}
			
			outResponse = (ResponseScrResumeQueueEntryPart)inCommand.makeResponse();
			
			List inTaskIDList = null;
			String inEntryID = null;
			String[] keyset = (String[])focusMap.keySet().toArray( new String[0] );
			for( int i=0;i< keyset.length ;i++ )
			{
				inEntryID = keyset[i];
				inTaskIDList = (List)focusMap.get( inEntryID );
				
				List retList 
					= mJmfReceiver.resumeQueueEntryPart( inEntryID, inTaskIDList );
				
				for( int rix=0;rix < inTaskIDList.size() ;rix++ )
				{
					TaskStatusInfo focusStatus = (TaskStatusInfo)retList.get( rix );
				
					ScrQueueEntryPart part = new ScrQueueEntryPart();
					part.setQueueEntryID( inEntryID );
					part.setQueueEntryPartID( focusStatus.getTaskID() );
					part.setStatus( focusStatus.getTaskStatus() );
					outResponse.addScrQueueEntryPart( part );
				}
			}			
			
        } catch( NullPointerException e ) {
			if( mJmfReceiver == null ) {
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "resumeQueueEntryPart()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			if( inCommand == null ) {
				String msg = "inCommandScrResumeQueueEntryPart is null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "resumeQueueEntryPart()", "PostServlet" ));
				throw new NullPointerException( msg );
			}

			if( outResponse == null ) {
				String msg = "createCommandResponse() return null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "resumeQueueEntryPart()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			e.printStackTrace();
			throw e;
		}catch( JmfExecuteException e ){
			outResponse 
				= (ResponseScrResumeQueueEntryPart)inCommand.makeResponse();
			
			outResponse.setReturnCode( e.getCode() );
			
			for( int ix=0;ix < legnum ;ix++ )
			{
				ScrQueueEntryPart part = new ScrQueueEntryPart();
				
				part.setQueueEntryID( legList[ix].getQueueEntryID() );
				part.setQueueEntryPartID( legList[ix].getQueueEntryPartID() );
				part.setStatus( "Unknown" );
				
				outResponse.addScrQueueEntryPart( part );
			}			
		}
		
		return outResponse;
	}
	
	/**
	 * Groups part IDs by queue entry ID, skipping definitions where either ID is null; order
	 * within a group follows the input and duplicates are kept. For (E1,T1), (E2,T5), (E1,T2),
	 * (E3,null) the result is {E1:[T1,T2], E2:[T5]}.
	 */
	private HashMap makeQueueEntryPartDefMap( ScrQueueEntryPartDef[] inQEPDList )
	{
		int qepdnum = (null == inQEPDList) ? 0 : inQEPDList.length;
		HashMap entryMap = new HashMap();
		
		for( int qepdix=0;qepdix< qepdnum ;qepdix++ )
		{
			String inQueueEntryID = inQEPDList[qepdix].getQueueEntryID();
			String inQueueEntryPartID = inQEPDList[qepdix].getQueueEntryPartID();
			if( (null == inQueueEntryID) || 
					(null == inQueueEntryPartID) )
			{
				continue;
			}
			
			ArrayList inTaskList = null;
			if( entryMap.containsKey( inQueueEntryID ) )
			{
				inTaskList = (ArrayList)entryMap.get( inQueueEntryID );
			}
			else
			{
				inTaskList = new ArrayList();
				entryMap.put( inQueueEntryID, inTaskList );
			}
			
			inTaskList.add( inQueueEntryPartID );
		}
		
		// An empty map becomes null, which the callers test to raise their "not exist
		// QueueEntryPartDef" error.
		if( 0 == entryMap.size() )
		{
			entryMap = null;
		}
		
		return entryMap;
	}
	
	/**
	 * Locks one queue entry with the key from the command and reports the entry with whatever
	 * status the receiver returns; every response ends with this receiver's device ID and queue
	 * status Running.
	 */
	private ResponseScrLockQueueEntry lockQueueEntry(CommandScrLockQueueEntry inCommand) throws JmfExecuteException{
		ResponseScrLockQueueEntry outResponse = null;
		try {
			QueueEntryDef queueEntryDef = inCommand.getQueueEntryDef();
			String entryID = queueEntryDef.getQueueEntryID();
			String key = inCommand.getScrLockKey().getKeyID();
			String status =  mJmfReceiver.lockQueueEntry(entryID, key);
        
			QueueEntry qEntry = new QueueEntry();
			qEntry.setQueueEntryID( entryID );
			qEntry.setStatus( status );
			outResponse = (ResponseScrLockQueueEntry)inCommand.makeResponse();
			outResponse.getQueue().addQueueEntry( qEntry );
        } catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
						new LogMessage(
								msg, "lockQueueEntry()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			if( inCommand == null ){
				String msg = "inCommandScrLockQueueEntry is null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "lockQueueEntry()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			if( outResponse == null ){
				String msg = "createCommandResponse() return null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "lockQueueEntry()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			outResponse = (ResponseScrLockQueueEntry)inCommand.makeResponse();
	        outResponse.setReturnCode(e.getCode());
		}
		outResponse.getQueue().setDeviceID(mJmfReceiver.getReceiverID());
		outResponse.getQueue().setStatus("Running");
		return outResponse;
	}
	
	/**
	 * Unlocks one queue entry with the key from the command and reports the receiver's returned
	 * status, mirroring lockQueueEntry.
	 */
	private ResponseScrUnLockQueueEntry unlockQueueEntry(CommandScrUnLockQueueEntry inCommand) throws JmfExecuteException{
		ResponseScrUnLockQueueEntry outResponse = null;
		try {
        	QueueEntryDef queueEntryDef = inCommand.getQueueEntryDef();
        	String entryID = queueEntryDef.getQueueEntryID();
        	String key = inCommand.getScrLockKey().getKeyID();
			
			String status =  mJmfReceiver.unlockQueueEntry(entryID, key);
		    
			QueueEntry qEntry = new QueueEntry();
			qEntry.setQueueEntryID( entryID );
			qEntry.setStatus( status );
			outResponse = (ResponseScrUnLockQueueEntry)inCommand.makeResponse();
			outResponse.getQueue().addQueueEntry( qEntry );
            

        } catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "unlockQueueEntry()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			if( inCommand == null ){
				String msg = "inCommandScrUnlockQueueEntry is null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "unlockQueueEntry()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			if( outResponse == null ){
				String msg = "createCommandResponse() return null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "unlockQueueEntry()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			outResponse = (ResponseScrUnLockQueueEntry)inCommand.makeResponse();
	        outResponse.setReturnCode(e.getCode());
		}
		outResponse.getQueue().setDeviceID(mJmfReceiver.getReceiverID());
		outResponse.getQueue().setStatus( "Running" );
		return outResponse;
	}
	
	/**
	 * Applies resource updates to a job: each resource element is sent as XML text, and each name
	 * the receiver returns becomes one ResourceInfo in the response. An absent job ID or resource
	 * array raises NullPointerException, which the handler below logs under the first null
	 * reference it finds.
	 */
	private ResponseResource updateResource(CommandResource inCommand) throws JmfExecuteException{
		String entryID = null;
		UnparsedElement[] resourceObjs = null;
		ResponseResource response = null;
		
		try{
			ResourceCmdParams param = inCommand.getResourceCmdParams();
			entryID = param.getJobID();
			if(null == entryID){
				throw new NullPointerException("entryID is null" );
			}
			
			resourceObjs = param.getResources();
			if(null == resourceObjs){
				throw new NullPointerException( "resourceList is null" );
			}
			int cnt = resourceObjs.length;
			
			String[] resources = new String[cnt];
			for(int i=0; i<cnt; i++){
				resources[i] = resourceObjs[i].getXMLString();
			}
			
			String[] resInfos = mJmfReceiver.updateResource(entryID, resources);
			
			response = (ResponseResource)inCommand.makeResponse();
			// A null result from the receiver adds no ResourceInfo, leaving an otherwise empty
			// success response.
			cnt = (null == resInfos) ? 0 : resInfos.length;
			for(int i=0; i<cnt; i++){
				ResourceInfo resourceInfo = new ResourceInfo();
				resourceInfo.setResourceName(resInfos[i]);
				response.addResourceInfo(resourceInfo);
			}
					
		} catch( NullPointerException e ) {
			// Precedence is receiver, command, entry ID, then resources; if none of them is null
			// the original exception is printed and rethrown unchanged.
			String msg;
			if( mJmfReceiver == null ) {
				msg = "mJmfReceiver is null.";
			} else if( inCommand == null ) {
				msg = "inCommandResource is null.";
			} else if( entryID == null ) {
				msg = "entryID is null.";
			} else if( resourceObjs == null ) {
				msg = "resourceObjs is null.";
			} else	{
				e.printStackTrace();
				throw e;
			}
			
			LoggerHolder.getLogger().error(
					new LogMessage( msg, "+updateResource()", "PostServlet" ));
			throw new NullPointerException( msg );
		} catch( JmfExecuteException e ){
			response 
				= (ResponseResource)inCommand.makeResponse();
			response.setReturnCode( e.getCode() );
		}
			
		return response;
	}
	
	/**
	 * Tells the receiver that an upload into a hot folder was requested; the path is the hot
	 * folder joined with the file name. Like the other signal handlers it returns nothing, so
	 * doAction adds no reply for it.
	 */
	private void uploadRequest(SignalScrHfUploadRequested inSignal) throws JmfExecuteException{
		
		ScrHfUploadParams param = inSignal.getScrHfUploadParams();

		File hotFolder = new File(
				param.getHotFolder(),
				param.getFileName());


		mJmfReceiver.uploadRequest(hotFolder);
	}
	
	/**
	 * Reports a finished upload with the hot-folder path and the pool-folder path, which share the
	 * same file name, plus the retry phase. A ProcJobPublishingException from the receiver reaches
	 * doAction wrapped by the reflective call and is rethrown there unwrapped.
	 */
	private void uploadCompleted(SignalScrHfUploadCompleted inSignal) throws JmfExecuteException, ProcJobPublishingException{
		
		ScrHfUploadParams param = inSignal.getScrHfUploadParams();
		
		File hotFolder = new File(
				param.getHotFolder(),
				param.getFileName());
		
		File poolFolder = new File(
				param.getPoolFolder(),
				param.getFileName());
		
		String retryPhase = param.getRetryPhase();
		
		mJmfReceiver.uploadCompleted(hotFolder, poolFolder, retryPhase);	
	}

	/**
	 * Reports a failed upload with the hot-folder and pool-folder paths built from the same file
	 * name.
	 */
	private void uploadFailed(SignalScrHfUploadFailed inSignal) throws JmfExecuteException{
		ScrHfUploadParams param = inSignal.getScrHfUploadParams();

		File hotFolder = new File(
				param.getHotFolder(),
				param.getFileName());

		File poolFolder = new File(
				param.getPoolFolder(),
				param.getFileName());

		mJmfReceiver.uploadFailed(hotFolder, poolFolder);			
	}
	
	/**
	 * Turns a notification signal into one of three receiver calls, chosen by which filter the
	 * signal carries; the texts and error code are gathered first.
	 */
	private void notifyEvent(SignalNotification inSignal) throws JmfExecuteException{
		
		Notification notification = inSignal.getNotification();
		
		String eventClass = notification.getClassValue();
		
		String title = notification.getTitleComment().getText();
		
		// Additional comments keep their order; an absent array is treated as empty, so the
		// receiver always gets an array.
		Comment[] comments = notification.getAdditionalComments();
		if(null == comments){
			comments = new Comment[0];
		}
		int commentSize = comments.length;
		String[] addComments = new String[commentSize];
		for(int i=0; i<commentSize; i++){
			addComments[i] = comments[i].getText();
		}
		
		// Button texts are collected the same way, but only the job-filter branch sends them on.
		Comment[] bottunComments = notification.getButtonComments();
		if(null == bottunComments){
			bottunComments = new Comment[0];
		}
		int bottunSize = bottunComments.length;
		String[] bottunCommentsList = new String[bottunSize];
		for(int i=0; i<bottunSize; i++){
			bottunCommentsList[i] = bottunComments[i].getText();
		}
		
		String errorCodeStr = notification.getError().getErrorID();
		int errorCode = 0;
		
		// An absent or non-numeric error ID leaves the code at 0: "305" gives 305, "E12" gives 0.
		if( null != errorCodeStr ){
			try{
				errorCode = Integer.parseInt(errorCodeStr);
			} catch (NumberFormatException e){
			}
		}
		
		// Description and detail default to an empty string rather than null when the notification
		// omits them.
		String descriptionComment = new String();
		Comment tmpDescriptionComment = notification.getDescriptionComment();
		if(tmpDescriptionComment != null){
			descriptionComment = tmpDescriptionComment.getText();
		}
		
		String detailComment = new String();
		Comment tmpDetailComment = notification.getDetailComment();
		if(tmpDetailComment != null){
			detailComment = tmpDetailComment.getText();
		}
		
		NotificationEquiosJobFilter filter = inSignal.getNotificationEquiosJobFilter();
		
		// A NotificationFilter takes precedence: the task event gets job and job-part IDs but no
		// button, description or detail texts. Only without it is the job filter used, carrying
		// all texts and job fields; with neither filter a plain event is sent.
		if(inSignal.getNotificationFilter() != null){
			String jobID = inSignal.getNotificationFilter().getJobID();
			String jobPartID = inSignal.getNotificationFilter().getJobPartID();
			
			mJmfReceiver.notifyTaskEvent(eventClass, title, addComments, errorCode, jobID, jobPartID);
		}else if(filter != null){
			String jobID = filter.getJobID();
			String eqJobName = filter.getJobName();
			String jobRoot = filter.getJobRoot();
			String operator = filter.getOperator();
			String target = filter.getTarget();
			String notifyURL = filter.getNotifyURL();
			
			mJmfReceiver.notifyEquiosJobEvent(eventClass, title, addComments, bottunCommentsList, descriptionComment, detailComment, errorCode, jobID,eqJobName,jobRoot,operator,target,notifyURL);	
		}else{
			mJmfReceiver.notifyEvent(eventClass, title, addComments, descriptionComment, detailComment, errorCode);
		}
	}
	
	/**
	 * Asks the receiver which files in a hot folder are candidates against a registered-files
	 * list. Both paths arrive relative, are made absolute with getRootURLString and mapped to
	 * local files; the receiver's result file is mapped back to a public URL path. A response is
	 * always returned, carrying the candidate list on success or an error code.
	 */
	private ResponseScrCheckRegisteredFiles checkRegisteredFiles( CommandScrCheckRegisteredFiles inCommand ) throws JmfExecuteException{
        
		ResponseScrCheckRegisteredFiles outResponse = null;
	
		int errorCode = 0;
		File hotFolder = null;
		File registeredFilesList = null;
		File checkedList = null;
		
		ScrCheckRegisteredFilesEntry scrCheckRegisteredFilesEntry 
			= inCommand.getScrCheckRegisteredFilesEntry();
		String hotFolderURL = scrCheckRegisteredFilesEntry.getHotFolder();
		String watchListURL = scrCheckRegisteredFilesEntry.getRegisteredFilesList();
		String candidateFileListURL = null;
		
		try{
			URLPathSolver solver = URLSolverHolder.getURLPathSolver();
	
			hotFolder 
				= solver.toLocalFile( new URL( getRootURLString()+hotFolderURL ) );
			
			registeredFilesList 
				= solver.toLocalFile( new URL( getRootURLString()+watchListURL ) );
			
			checkedList = mJmfReceiver.checkRegisteredFiles( hotFolder, registeredFilesList );
			
			// A null result leaves the candidate list URL null, which is still sent in the success
			// response.
			if( null != checkedList ){
				candidateFileListURL 
					= solver.toPublicURL( checkedList ).getPath();
			}
	
        }catch( NullPointerException e ){
			String msg;
			if( null == mJmfReceiver ){
				msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
					new LogMessage(
						msg,
						"checkRegisteredFiles()",
						"PostServlet" ) );
				throw new NullPointerException( msg );
			}else{
				if( null != inCommand ){
					e.printStackTrace();
					throw e;
				}else{
					msg = "inCommandScrCheckRegisteredFiles is null.";
					LoggerHolder.getLogger().error(
						new LogMessage(
							msg,
							"checkRegisteredFiles()",
							"PostServlet" ) );
					throw new NullPointerException( msg );
				}
			}
		}catch( NoURLSolverException e ){
			// An absent URL solver is reported as code 2 and the method still answers.
			errorCode = 2;
			LoggerHolder.getLogger().error(
				new LogMessage(
					"URLSolver is not found.",
					"checkRegisteredFiles()",
					"PostServlet" ) );
		}catch( MalformedURLException e ){
			// The message names the URL being built when the exception occurred: hot folder first,
			// then registered list.
			StringBuffer msgBuf = new StringBuffer( "invalid URL : " );
			if( null == hotFolder ){
				msgBuf.append( getRootURLString() );
				msgBuf.append( hotFolderURL );
			}else if( null == registeredFilesList ){
				msgBuf.append( getRootURLString() );
				msgBuf.append( watchListURL );
			}
			// A malformed URL is reported as code 6.
			errorCode = 6;
			LoggerHolder.getLogger().error(
				new LogMessage(
					msgBuf.toString(),
					"checkRegisteredFiles()",
					"PostServlet" ) );
		}catch( URLTransferException e ){
			// The failing step is inferred from which files are still null: hot folder, then
			// registered list, otherwise the reverse mapping of the result file.
			StringBuffer msgBuf = new StringBuffer( "failed to transfer " );
			if( null == hotFolder ){
				msgBuf.append( "URL to File : " );
				msgBuf.append( getRootURLString() );
				msgBuf.append( hotFolderURL );
			}else if( null == registeredFilesList ){
				msgBuf.append( "URL to File : " );
				msgBuf.append( getRootURLString() );
				msgBuf.append( watchListURL );
			}else{
				msgBuf.append( "File to URL : " );
				msgBuf.append( checkedList.getPath() );
			}
			errorCode = 2;
			LoggerHolder.getLogger().error(
					new LogMessage(
						msgBuf.toString(),
						"checkRegisteredFiles()",
						"PostServlet" ) );
		}catch( JmfExecuteException e ){
			errorCode = e.getCode();
		}
		// Built after the try, so every path that did not throw, including the caught URL errors,
		// produces a response.
		outResponse = (ResponseScrCheckRegisteredFiles)inCommand.makeResponse();
		if( 0 == errorCode ){
			outResponse.getScrRegisteredFilesResult().setCandidateFilesList( candidateFileListURL );
		}else{
			outResponse.setReturnCode( errorCode );
		}
		
	
		return outResponse;
		
	}
	
	
	/**
	 * Submits the candidate files of a hot folder with the given priority and transfer mode,
	 * mapping the two relative paths as checkRegisteredFiles does. Unlike that method, URL and
	 * solver failures are rethrown as JmfExecuteException with code 2 or 6 from the catch clauses,
	 * so they leave this method; only a receiver error becomes a response code.
	 */
	private ResponseScrSubmitRegisteredFiles submitRegisteredFiles( CommandScrSubmitRegisteredFiles inCommand ) throws JmfExecuteException{
	    
		ResponseScrSubmitRegisteredFiles outResponse = null;
	
		int errorCode = 0;
		File hotFolder = null;
		File checkedList = null;
		
		ScrSubmitRegisteredFilesEntry scrSubmitRegisteredFilesEntry 
			= inCommand.getScrSubmitRegisteredFilesEntry();
		String hotFolderURL = scrSubmitRegisteredFilesEntry.getHotFolder();
		String queueFolderURL = scrSubmitRegisteredFilesEntry.getCandidateFilesList();
		int queuePriority = scrSubmitRegisteredFilesEntry.getPriority();	
		String transMode 
			= scrSubmitRegisteredFilesEntry.getFileTransferMode();
		
		try{
			URLPathSolver solver     
				= URLSolverHolder.getURLPathSolver();
			
			hotFolder 
				= solver.toLocalFile( new URL( getRootURLString()+hotFolderURL ) );
	
			checkedList 
				= solver.toLocalFile( new URL( getRootURLString()+queueFolderURL ) );
					
			// Priority and transfer mode are passed as received from the command.
			mJmfReceiver.submitRegisteredFiles( 
					hotFolder, checkedList, queuePriority, transMode );				
			
			outResponse = (ResponseScrSubmitRegisteredFiles)inCommand.makeResponse();
	    
        }catch( NullPointerException e ){
			String msg;
			if( mJmfReceiver == null ){
				LoggerHolder.getLogger().error(
					new LogMessage(
						msg = "mJmfReceiver is null.",
						"submitRegisteredFiles()",
						"PostServlet" ) );
				throw new NullPointerException( msg );
			}else{
				if( inCommand != null ){
					e.printStackTrace();
					throw e;
				}else{
					LoggerHolder.getLogger().error(
						new LogMessage(
							msg = "inCommandScrSubmitRegisteredFiles is null.",
							"submitRegisteredFiles()",
							"PostServlet" ) );
					throw new NullPointerException( msg );
				}
			}
		}catch( NoURLSolverException e ){
			errorCode = 2;
			LoggerHolder.getLogger().error(
				new LogMessage(
					"URLSolver is not found.",
					"checkRegisteredFiles()",
					"PostServlet" ) );
			// Thrown from a catch clause, so the JmfExecuteException clause below does not catch
			// it and the error leaves the method.
			throw new JmfExecuteException(errorCode);
		}catch( MalformedURLException e ){
			StringBuffer msgBuf = new StringBuffer( "invalid URL : " );
			if( null == hotFolder ){
				msgBuf.append( getRootURLString() );
				msgBuf.append( hotFolderURL );
			}else if( null == checkedList ){
				msgBuf.append( getRootURLString() );
				msgBuf.append( queueFolderURL );
			}
			errorCode = 6;
			LoggerHolder.getLogger().error(
				new LogMessage(
					msgBuf.toString(),
					"checkRegisteredFiles()",
					"PostServlet" ) );
			throw new JmfExecuteException(errorCode);
		}catch( URLTransferException e ){
			StringBuffer msgBuf = new StringBuffer( "failed to transfer URL to File : " );
			if( null == hotFolder ){
				msgBuf.append( getRootURLString() );
				msgBuf.append( hotFolderURL );
			}else if( null == checkedList ){
				msgBuf.append( getRootURLString() );
				msgBuf.append( queueFolderURL );
			}
			errorCode = 2;
			LoggerHolder.getLogger().error(
					new LogMessage(
						msgBuf.toString(),
						"checkRegisteredFiles()",
						"PostServlet" ) );
			throw new JmfExecuteException(errorCode);
		}catch( JmfExecuteException e ){
			outResponse = (ResponseScrSubmitRegisteredFiles)inCommand.makeResponse();
			outResponse.setReturnCode( e.getCode() );
		}
		
		return outResponse;	
	}
	
	/**
	 * Removes a link item by the ID in the command; success returns an empty response.
	 */
	private ResponseScrRemoveLinkItem removeLinkItem( CommandScrRemoveLinkItem inCommand ) throws JmfExecuteException{
	    
		ResponseScrRemoveLinkItem outResponse = null;
		String itemID = null;
		
		try{
			itemID 
				= inCommand.getScrRemoveLinkItemCmdParam().getItemID();			
			mJmfReceiver.removeLinkItem( itemID );
	
			outResponse 
				= (ResponseScrRemoveLinkItem)inCommand.makeResponse();
			
	        } catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
					new LogMessage(
						msg, "removeLinkItem()","PostServlet" ));
				throw new NullPointerException( msg );
			}
			if( inCommand == null ){
				String msg = "inCommandScrRemoveLinkItem is null.";
				LoggerHolder.getLogger().error(
					new LogMessage(
						msg, "removeLinkItem()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			e.printStackTrace();
			throw e;
		} catch (JmfExecuteException e) {
			outResponse = (ResponseScrRemoveLinkItem)inCommand.makeResponse();
	        outResponse.setReturnCode(e.getCode());
		}		
		return outResponse;
	}
	
	
	/**
	 * Cleans up a queue entry with three delete flags taken from the command.
	 */
	private ResponseScrCleanupQueueEntry cleanupQueueEntry( CommandScrCleanupQueueEntry inCommand ) throws JmfExecuteException{
		ResponseScrCleanupQueueEntry outResponse = null;
	
		String entryID = null;
		String deleteInpuStr = null;
		String deleteTemporaryStr = null;
		String deleteDotTIFFStr = null;
	
		try{
			
			ScrCleanupQueueEntryParams scrCleanupQueueEntryParams 
				= inCommand.getScrCleanupQueueEntryParams();			
			entryID = scrCleanupQueueEntryParams.getQueueEntryID();
			// Each boolean reaches the params as the string "true" or "false".
			deleteInpuStr = new Boolean (scrCleanupQueueEntryParams.getDeleteInput()).toString();
			deleteTemporaryStr = new Boolean (scrCleanupQueueEntryParams.getDeleteTemporary()).toString();
			deleteDotTIFFStr = new Boolean (scrCleanupQueueEntryParams.getDeleteDotTIFF()).toString();
	
			ProcJobCleanupParams params
				= createProcJobCleanupParams();
	
			params.setDeleteInput(deleteInpuStr);
			params.setDeleteTemporary(deleteTemporaryStr);
			params.setDeleteDotTIFF(deleteDotTIFFStr);
				
			mJmfReceiver.cleanupQueueEntry( entryID, params );
	
			outResponse 
				= (ResponseScrCleanupQueueEntry)inCommand.makeResponse();
			
		}catch( NullPointerException e ){
			// Precedence is receiver, command, then a response that was never built; otherwise the
			// exception is printed and rethrown as it is.
			String msg;
			if( mJmfReceiver == null ){
				msg = "mJmfReceiver is null.";
			}else if(inCommand == null){
			  msg = "inCommandScrCleanupQueueEntry is null.";
			}else if(outResponse == null){
			  msg = "createCommandResponse() return null.";
			}else{
				e.printStackTrace();
				throw e;
			}
	
			LoggerHolder.getLogger().error(
				new LogMessage( msg, "cleanupQueueEntry()", "PostServlet" ));
			
			throw new NullPointerException( msg );
			
		}catch( JmfExecuteException e ){
			outResponse = (ResponseScrCleanupQueueEntry)inCommand.makeResponse();
			
			outResponse.setReturnCode( e.getCode() );
	
		}
	
		return outResponse;
	
	}
	
	
	
	/**
	 * Single place where cleanup parameters are created, so defaults of a new ProcJobCleanupParams
	 * apply before the three flags are overwritten.
	 */
	private ProcJobCleanupParams createProcJobCleanupParams(){
		
		ProcJobCleanupParams params = new ProcJobCleanupParams();
		
		return params;
	} 
	
	/**
	 * Removes the listed error events from the receiver's index.
	 */
	private Response clearErrorEvents( CommandScrClearErrorEvents  inCommand ) throws JmfExecuteException{
		
		Response response = null;
		
		try
		{
			ScrEventDef[] eventDefs = inCommand.getScrEventDef();
			// No event definitions means null is passed on, not an empty array.
			int size = (eventDefs == null) ? 0 : eventDefs.length;
			String[] eventIDs = null;
			if(size != 0)
			{
				eventIDs = new String[size];
				for(int idx=0;idx < size ;idx++)
				{
					String eventID = eventDefs[idx].getEventID();
					eventIDs[idx] = eventID;
				}
			}
			
			// A receiver error is ignored, so the reply is a plain success response whatever the
			// receiver did.
			try{
				mJmfReceiver.removeErrorEventFromIndex(eventIDs);
			} catch ( JmfExecuteException e ){
			}		
			response = inCommand.makeResponse();
			
		} catch( NullPointerException e ){
			String msg;
			if( mJmfReceiver == null ){
				msg = "mJmfReceiver is null.";
			} else if( inCommand == null ){
				  msg = "inCommand is null.";
			} else if( response == null ){
			  msg = "createCommandResponse() return null.";
			} else {
				e.printStackTrace();
				throw e;
			}
			LoggerHolder.getLogger().error(
				new LogMessage( msg, "clearErrorEvents()", "PostServlet" ));
			throw new NullPointerException( msg );
		}
		return response;
	}
	
	
	/**
	 * Sets the document colors of a queue entry: the command params are converted by
	 * createSetDocColorsParams and passed to the receiver, and success gives an empty response.
	 */
	private ResponseScrSetDocumentColors setDocumentColors(
		CommandScrSetDocumentColors pCommand
	) throws JmfExecuteException{
		
		ResponseScrSetDocumentColors wResponse = null;
		
		try{    	
		    
			ScrSetDocumentColorsParams wParam
				= pCommand.getScrSetDocumentColorsParamy();
			wParam.getQueueEntryID();
			
			mJmfReceiver.setDocumentColors( createSetDocColorsParams(wParam) );
            
		    wResponse = (ResponseScrSetDocumentColors)pCommand.makeResponse();

        	} catch( NullPointerException e ){
			
			String wLogMsg;
			
			if( mJmfReceiver == null ){
				wLogMsg = "mJmfReceiver is null.";
			}
			else if( pCommand == null ){
				wLogMsg = "inCommandScrSetDocumentColors is null.";
			}
			else if( wResponse == null ){
				wLogMsg = "createCommandResponse() return null.";
			}else {
				e.printStackTrace();
				throw e;
			}
			
			LoggerHolder.getLogger().error(
					new LogMessage( wLogMsg, "setDocumentColors()", "PostServlet" ));
			
			throw new NullPointerException( wLogMsg );
		} catch (JmfExecuteException e) {
			wResponse = (ResponseScrSetDocumentColors)pCommand.makeResponse();
	        wResponse.setReturnCode(e.getCode());
		}


		return wResponse;
	}
	
	/**
	 * Copies the job ID, run list ID and order, then converts each color with getJDFColor in input
	 * order; an absent color array gives an empty list.
	 */
	private SetDocColorsParams createSetDocColorsParams(
		ScrSetDocumentColorsParams		pParam
	){
		SetDocColorsParams params
			= new SetDocColorsParams();
		params.setProcJobID( pParam.getQueueEntryID() );
		params.setRunListID( pParam.getRunListID() );
		params.setOrder( pParam.getOrd() );
		
		java.util.List colorList
			= new java.util.ArrayList();
		Color[] paramColor 
			= pParam.getColors();
		int paramColor_num = ( null == paramColor ) ? 0 : paramColor.length;
		for(
			int i=0; i < paramColor_num; i++
		){
			colorList.add( paramColor[i].getJDFColor() );
		}
		params.setColorList( colorList );
		
		return params;
	}
	
	
	
	/**
	 * Answers a resource status query with this host's device ID Flc[<ip>], its host name and,
	 * when asked for, its disk information. An UnknownHostException from the local host lookup
	 * gives return code 2 with device ID and name Unknown.
	 */
	private Response notifyDeviceResourceStatus( QueryScrDeviceResourceStatus inCommand ) throws JmfExecuteException{
		
		ResponseScrDeviceResourceStatus outResponse = null;
		
		try{
			InetAddress inetAddr 
				= InetAddress.getLocalHost();
			String deviceID = "Flc[" + IPManager.getInstance().getGlobaIPAddress() + "]";
			String deviceName = inetAddr.getHostName();
			List wDiskInfoList;

			String queryResources 
				= inCommand.getScrDeviceResourceFilter().getQueryResources();
			// The query is a space-separated list of element names; tokens repeated exactly are
			// dropped by divideString.
			List queryEntries
				= divideString( queryResources, " " );
		
			String strForm
				= JMFUtility.getScrNamespacePrefix().concat( ":" );
			List ddList;
		
			ddList = new ArrayList();
		
			Iterator it = queryEntries.iterator();
			while(
				it.hasNext()
			){
				String focusEntry = (String)it.next();
				String diskResource 
					= strForm.concat( ScrDiskResource.getElementName() );
				// Only a token equal, ignoring case, to the namespace prefix, a colon and the disk
				// resource element name adds disks: every local disk, then the system and work
				// disks. Other tokens add nothing, leaving an empty disk resource in the reply.
				if(
					focusEntry.equalsIgnoreCase( diskResource )
				){
					AllDiskInformation wAllDiskInfo
						= AllDiskInformation.getInstance();
					ScrDiskInfo[] wDiskInfo
						= wAllDiskInfo.getAllLocalDiskInfo();

					for(
						int i=0;
						i < wDiskInfo.length;
						i++
					){
						ddList.add( wDiskInfo[i] );
					}
				
					ddList.add( wAllDiskInfo.getSystemDiskInfo() );
					ddList.add( wAllDiskInfo.getWorkDiskInfo() );
				}
			}
			wDiskInfoList = ddList;
			
			outResponse 
				= (ResponseScrDeviceResourceStatus)inCommand.makeResponse();
			ScrDeviceResource scrDeviceResource 
				= outResponse.getScrDeviceResource();
			scrDeviceResource.setDeviceID(deviceID);
			scrDeviceResource.setDeviceName(deviceName);
			ScrDiskResource wificRls = new ScrDiskResource();
			for (
				int i=0;
				i< wDiskInfoList.size();
				i++
			){
				wificRls.addScrDiskInfo( (ScrDiskInfo)wDiskInfoList.get(i) );
			}
			scrDeviceResource.setScrDiskResource( wificRls );
					
		}catch( NullPointerException e ){
			// Same order of null checks as the other handlers, except that when a response already
			// exists the original exception is rethrown.
			String msg;
			if( mJmfReceiver == null ){
				LoggerHolder.getLogger().error(
					new LogMessage(
						msg = "mJmfReceiver is null.",
						"+notifyDeviceResource()",
						"PostServlet" ) );
				throw new NullPointerException( msg );
			}
			if( inCommand == null ){
				LoggerHolder.getLogger().error(
					new LogMessage(
						msg = "inQueryScrDeviceResourceStatus is null.",
						"+notifyDeviceResource()",
						"PostServlet" ) );
				throw new NullPointerException( msg );
			}
			if( outResponse != null ){
				e.printStackTrace();
				throw e;
			}else{
				LoggerHolder.getLogger().error(
					new LogMessage(
						msg = "createCommandResponse() return null.",
						"+notifyDeviceResource()",
						"PostServlet" ) );
				throw new NullPointerException( msg );
			}
		
		}catch( UnknownHostException e ){
			// The device fields are set to Unknown so the reply still has a complete resource
			// element.
			int errorCode = 2;
			String errMsg = e.getMessage();
			LoggerHolder.getLogger().error(
				new LogMessage(
					errMsg,
					"+notifyDeviceResource()",
					"PostServlet" ) );
	
			outResponse 
				= (ResponseScrDeviceResourceStatus)inCommand.makeResponse();
			outResponse.setReturnCode( errorCode );
			
			ScrDeviceResource scrDeviceResource 
				= outResponse.getScrDeviceResource();			
			scrDeviceResource.setDeviceID("Unknown");
			scrDeviceResource.setDeviceName("Unknown");
		}
		
		return outResponse;
	
	}
	
	
	/**
	 * Reports queue status. With usage LoadBalancing only the receiver's load-balancing status is
	 * returned; otherwise the receiver returns a management status plus a map from entry ID to
	 * status, and each pair becomes one QueueEntry. After the try every response gets this
	 * receiver's device ID and the management status.
	 */
	private Response queueStatus( QueryQueueStatus inCommand ) throws JmfExecuteException{
		
		ResponseQueueStatus outResponse = null;
		String wMngStatus = null;
		try{
			
			ScrQueryOption scrQueryOption = inCommand.getScrQueryOption();
			String usage = (null == scrQueryOption) ? null : scrQueryOption.getUsage();
			
			// The constant is on the left, so an absent query option, giving usage null, takes the
			// normal status path.
			if( "LoadBalancing".equals( usage ) ){
				wMngStatus = mJmfReceiver.getLoadBalancingStatus();
				outResponse = (ResponseQueueStatus)inCommand.makeResponse();
			}
			else{
				// An absent filter or one with no entry definitions sends null to the receiver
				// rather than an empty array.
				String[] arrQueueEntryIDList = getQueueEntryIDsFromQueueFilter( inCommand.getQueueFilter() );
				GetStatusJMFResults result 
					= mJmfReceiver.getProcJobStatusJMF( arrQueueEntryIDList );
				wMngStatus = result.getProcMngStatus();
				outResponse 
					= (ResponseQueueStatus)inCommand.makeResponse();
				
				Queue outQueue = outResponse.getQueue();				
				Map jobStatusMap = result.getStatusJMFMap();
				if(jobStatusMap != null){
					// Entries are added in the map's own iteration order, not the order of the
					// filter.
					Set keySet = jobStatusMap.keySet();
					for(
						Iterator it = keySet.iterator();
						it.hasNext();
					) {
						String focusQueueEntryID = (String)it.next();
						String focusStatus = (String)jobStatusMap.get( focusQueueEntryID );
						QueueEntry focusQueueEntry = new QueueEntry();
						focusQueueEntry.setQueueEntryID( focusQueueEntryID );
						focusQueueEntry.setStatus( focusStatus );
						outQueue.addQueueEntry( focusQueueEntry );
					}
				}
			}
			
		}catch( NullPointerException e ){
			String msg;
			if( inCommand == null ){
				msg = "inQueryQueueStatus is null.";
			}else if( mJmfReceiver == null ){
				msg = "mJmfReceiver is null.";
			}else if( outResponse == null ){
				msg = "inQueryQueueStatus.makeResponse() return null.";
			}else{
				e.printStackTrace();
				throw e;
			}
			LoggerHolder.getLogger().error(
				new LogMessage( msg, "+queueStatus()", "PostServlet" ));
				throw new NullPointerException( msg );
		} catch( JmfExecuteException e ) {
			// Unknown becomes the queue status written after the try block.
			wMngStatus = "Unknown";
			outResponse = (ResponseQueueStatus)inCommand.makeResponse();
			outResponse.setReturnCode( e.getCode() );
		}
		// Runs for the load-balancing, normal and error paths alike.
		outResponse.getQueue().setDeviceID(mJmfReceiver.getReceiverID());
		outResponse.getQueue().setStatus( wMngStatus );
		
		return outResponse;
	}
	
	
	/**
	 * Returns null for a null filter or zero definitions; otherwise one ID per definition, with
	 * the count taken from getQueueEntryDefsLength, so a definition without an ID gives a null
	 * element.
	 */
	private String[] getQueueEntryIDsFromQueueFilter( QueueFilter pFilter ){
		if( null == pFilter ) {
			return null;
		}
		
		QueueEntryDef[] arrQueueEntryDef = pFilter.getQueueEntryDefs();
		int len = pFilter.getQueueEntryDefsLength();
		if( 0 == len ) {
			return null;
		}
		
		String[] arrQueueEntryID = new String[ len ];
		for(
			int i=0; 
			i<len; 
			i++
		){
			arrQueueEntryID[i] = arrQueueEntryDef[i].getQueueEntryID();
		}
		
		return arrQueueEntryID;
	}
	
	
	/**
	 * Returns details for the listed events. Each ErrorInfomation returned by the receiver is
	 * converted with createScrEventDatails, and null ones are skipped.
	 */
	private Response getEventDetails( QueryScrEventDetails inCommand ) throws JmfExecuteException{
		ResponseScrEventDetails outResponse = null;
		
		try{
			
			String responseMode = null;
			ScrQueryOption scrQueryOption = inCommand.getScrQueryOption();
			String usage = (null == scrQueryOption) ? null : scrQueryOption.getUsage();
			// The response mode is read only for usage EventDetails and stays null for any other
			// usage, including none.
			if( "EventDetails".equals( usage ) ){
				responseMode = scrQueryOption.getResponseMode();
			}

			List idList = new ArrayList();
			ScrEventDef[] fileDefs = inCommand.getScrEventDef();
			int idNums = (null == fileDefs) ? 0 : fileDefs.length;
			boolean isLogFilePathInclude = false;

			// The first definition alone decides the format for all: if it has a log file, every
			// definition adds a two-element array {eventID, logFile}, nulls included; otherwise
			// only non-null event IDs are added as strings. The flag is passed on so the receiver
			// knows which format it got.
			if(idNums != 0){
			    isLogFilePathInclude = (fileDefs[0].getEventLogFile() != null); 
			}

			for(
				int i=0;
				i<idNums;
				i++
			){
				if (isLogFilePathInclude){
					String logPathArray[] = new String[2];
					logPathArray[0] = fileDefs[i].getEventID();
					logPathArray[1] = fileDefs[i].getEventLogFile();
					idList.add(logPathArray);
				}else{

					String idStr = fileDefs[i].getEventID();
					if( idStr != null ){
						idList.add( idStr );
					}
				}
			}

	
			List inEventList 
				= mJmfReceiver.getEventDatails( idList, responseMode, isLogFilePathInclude);
			
			outResponse 
				= (ResponseScrEventDetails)inCommand.makeResponse();
			
			int listNum 
				= (null == inEventList) ? 0 : inEventList.size();
			for(
				int i=0;
				i < listNum;
				i++
			){
				ErrorInfomation focusEventInfo 
					= (ErrorInfomation)inEventList.get( i );
				ScrEventDetails outEventDetails 
					= createScrEventDatails( focusEventInfo );
				// A null conversion result adds nothing to the response.
				if(null !=outEventDetails ){
					outResponse.addScrEventDatails( outEventDetails );
				}
				
			}
			
					
		} catch( NullPointerException e ) {
			
			String msg;
			if( inCommand == null ){
				msg = "inQueryQueueStatus is null.";
			}else if( mJmfReceiver == null ){
				msg = "mJmfReceiver is null.";
			}else if( outResponse == null ){
				msg = "inScrEventDatails.makeResponse() return null.";
			}else{
				e.printStackTrace();
				throw e;
			}
			LoggerHolder.getLogger().error(
				new LogMessage( msg, "+eventDatails()", "PostServlet" ));
			throw new NullPointerException( msg );
			
		}catch( JmfExecuteException e){
			outResponse 
				= (ResponseScrEventDetails)inCommand.makeResponse();
			outResponse.setReturnCode( e.getCode() );
        }


		return outResponse;
			
	}
	
	
	/**
	 * Returns the events of each listed queue entry. Non-null entry IDs are collected, the
	 * receiver maps each to a list of ErrorInfomation, and one ScrQueueEntryEventList is added per
	 * collected ID in request order.
	 */
	private Response getQueueEntryEvents( QueryScrQueueEntryEvents inCommand ) throws JmfExecuteException{
	    
		ResponseScrQueueEntryEvents outResponse = null;
		
		List idList = new ArrayList();
		
		try{
			QueueEntryDef[] queueEntryDefs 
			    = inCommand.getQueueEntryDef();
		
			int idNums 
				= (null == queueEntryDefs) ? 0 : queueEntryDefs.length;
			
			for(
				int i=0;
				i<idNums;
				i++
			){
				String idStr = queueEntryDefs[i].getQueueEntryID();
					if( idStr != null ){
						idList.add( idStr );
					}
			}
			
			Map inEventMap 
				= mJmfReceiver.getQueueEntryEventDetails( idList );
			outResponse 
				= (ResponseScrQueueEntryEvents)inCommand.makeResponse();
			
			int listNum 
				= (null == idList) ? 0 : idList.size();
			
			for(
				int i=0;
				i < listNum;
				i++
			){
				
			    ScrQueueEntryEventList outScrQueueEntryEventList 
			    	= new ScrQueueEntryEventList();

			    outScrQueueEntryEventList.setQueueEntryID( (String)idList.get( i ) );

				// An ID without a list in the map still contributes an event list, just an empty
				// one.
				List inEventList 
					= (List)inEventMap.get( idList.get( i ) ); 
					int errorNum 
						= (null == inEventList) ? 0 : inEventList.size();
					
				for(
					int j=0;
					j < errorNum;
					j++
				){			
					ErrorInfomation focusEventInfo 
						= (ErrorInfomation)inEventList.get( j );
					
					ScrEventDetails outEventDetails 
						= createScrEventDatails( focusEventInfo );
					
					if(null !=outEventDetails ){
						 outScrQueueEntryEventList.addScrEventDatails( outEventDetails );
					}
				}
				outResponse.addScrQueueEntryEventList( outScrQueueEntryEventList );
			}
			
			System.out.println( "maketext = " + outResponse.toString() );
		} catch( NullPointerException e ) {
			
			String msg;
			if( inCommand == null ){
				msg = "inQueryScrQueueEntryEvents is null.";
			}else if( mJmfReceiver == null ){
				msg = "mJmfReceiver is null.";
			}else if( outResponse == null ){
				msg = "inQueryScrQueueEntryEvents.makeResponse() return null.";
			}else{
				e.printStackTrace();
				throw e;
			}
			LoggerHolder.getLogger().error(
				new LogMessage( msg, "+eventDatails()", "PostServlet" ));
			throw new NullPointerException( msg );
			
		}catch( JmfExecuteException e){
			outResponse 
				= (ResponseScrQueueEntryEvents)inCommand.makeResponse();
			outResponse.setReturnCode( e.getCode() );
        }

		
		return outResponse;
		
		
	}
	
	/**
	 * Lists known devices: the receiver returns the device list already as a string, which is set
	 * on the response unchanged, and a receiver error gives a response with its code.
	 */
	private Response getDeviceList( QueryKnownDevices inCommand ) throws JmfExecuteException{
		ResponseKnownDevices outResponse = null;
		
		try{
			
			// The DeviceFilter is optional in the query; without it no details are asked for.
			String details = (inCommand.getDeviceFilter() == null)
				? null : inCommand.getDeviceFilter().getDeviceDetails();
			
			String res = mJmfReceiver.getDeviceList( details );
		
			outResponse = (ResponseKnownDevices)inCommand.makeResponse();
			outResponse.setDeviceList(res);
		
        } catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "+getDeviceList()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			e.printStackTrace();
			throw e;
        } catch ( JmfExecuteException e ) {
	        outResponse = (ResponseKnownDevices)inCommand.makeResponse();
	        outResponse.setReturnCode( e.getCode() );
        }

		return outResponse;
	}

	
	/**
	 * Copies an ErrorInfomation into a ScrEventDetails, adding each optional sub-element only when
	 * at least one of its source fields is set. Returns null for null input, which the callers
	 * skip.
	 */
	private ScrEventDetails createScrEventDatails( ErrorInfomation inEventInfo ){
		
		if( inEventInfo == null ){
			return null;
		}
				
		ScrEventDetails ret = new ScrEventDetails();
		ret.setEventID( inEventInfo.getEventId() );
		ret.setHost( inEventInfo.getHost() );
		ret.setDateTime( inEventInfo.getDateTime() );
		ret.setClassValue( inEventInfo.getClassValue() );
		ret.setCode( inEventInfo.getCode() );
		ret.setTitle( inEventInfo.getTitle() );
		ret.setDescription( inEventInfo.getDescription() );
		
		// The report is wrapped in a ScrReport only when present.
		if( inEventInfo.getReport() != null ){
		    ScrReport outReport = new ScrReport();
		    outReport.setReport( inEventInfo.getReport() );
		    ret.setReport( outReport );
		}
		
		ret.setEventSource( inEventInfo.getEventSource() );
		ret.setQueueEntryID( inEventInfo.getQueueEntryID() );
		ret.setTaskID( inEventInfo.getTaskID() );
		ret.setProcessType( inEventInfo.getProcessType() );
		ret.setProcessSubType( inEventInfo.getProcessSubType() );
		ret.setEventStatus( inEventInfo.getEventStatus() );
		
        ScrEventBody scrEventBody 
        	= new ScrEventBody();
		ScrDetail scrDetail 
			= new ScrDetail();
		scrDetail.setDetail(inEventInfo.getDetail() );
		
		// Each additional message becomes its own ScrAdditional, in input order, beside the single
		// detail element.
		String[] ExtensionDetail 
			= inEventInfo.getAdditionals();
		if( null != ExtensionDetail ){
			for(
				int j=0;
				j < ExtensionDetail.length;
				j++
			){
				ScrAdditional OutAdditional 
					= new ScrAdditional();
				OutAdditional.setMessage( ExtensionDetail[ j ] );
				scrEventBody.addScrAdditional( OutAdditional );
			}
		}
		scrEventBody.setScrDetail(scrDetail);
		ret.setScrEventBody( scrEventBody );
		
		
		String processsJobName = inEventInfo.getProcesssJobName();
		String processsJobCategory = inEventInfo.getProcesssJobCategory();
		String processsJobSubmission = inEventInfo.getProcesssJobSubmission();
		
		// The publisher is added when any of name, category or submission is set; the others are
		// set as null.
		if( processsJobName != null ||
		    processsJobCategory != null ||
		    processsJobSubmission != null ){
		    
		    ScrQueueEntryPublisher outQueueEntryPublisher = new ScrQueueEntryPublisher();
		    outQueueEntryPublisher.setName( processsJobName );
		    outQueueEntryPublisher.setCategory( processsJobCategory );
		    outQueueEntryPublisher.setSubmission( processsJobSubmission );
		    
		    ret.setScrQueueEntryPublisher( outQueueEntryPublisher );
		}
		
		String jobName = inEventInfo.getJobName();
		String jobUser = inEventInfo.getJobUser();
		String jobTarget = inEventInfo.getJobTarget();
		
		// Same rule for the job publisher: any of name, user or target being set adds it.
		if(jobName != null ||
				jobUser != null ||
			jobTarget != null ){
			ScrJobPublisher outJobPublisher = new ScrJobPublisher();
			outJobPublisher.setName(jobName);
			outJobPublisher.setUser(jobUser);
			outJobPublisher.setTarget(jobTarget);
		    
		    ret.setScrJobPublisher( outJobPublisher );
		}
		
        String chosen = inEventInfo.getChosen();
        String chosenDate = inEventInfo.getChosenDate();
        
        // Event-handling options appear only once an option was chosen or a chosen date exists.
        // The chosen value must parse as int and the date as long, or NumberFormatException is
        // raised.
        if( chosen != null || chosenDate != null ){
            
            ScrEventHandlingOption outEvent = new ScrEventHandlingOption();
            
            if( chosen != null ){
                int tmpCh = Integer.valueOf( chosen );
                outEvent.setChosen( tmpCh );
            }
            if( chosenDate != null ){
                long tmpCh = Long.valueOf( chosenDate ).longValue();
                outEvent.setChosenDate( tmpCh );
            }
            
            // Options are numbered from 1 up to the button count, e.g. three buttons give options
            // "1", "2" and "3" named from getBottunString(1) to getBottunString(3).
            ErrorInfo errorInfo = inEventInfo.getInfo();
            int size = errorInfo.getButtonCount();
            for( int i=1; i<=size; i++ ){
            	ScrOption option = new ScrOption(); 
            	option.setNumber( String.valueOf( i ) );
            	option.setName( errorInfo.getBottunString( i ) );
                outEvent.addScrOptions( option );
            }
            
            ret.setScrEventHandlingOption( outEvent );
        }
		
		String jobID = inEventInfo.getJobID();
		String jobRoot = inEventInfo.getJobRoot();
		
		// This publisher reuses the job name, user and target read above, so it repeats them
		// beside the ID and root.
		if(jobID != null ||
		    jobRoot != null ){
			ScrEquiosJobPublisher outJobPublisher = new ScrEquiosJobPublisher();
			outJobPublisher.setID(jobID);
			outJobPublisher.setName(jobName);
			outJobPublisher.setRoot(jobRoot);
			outJobPublisher.setUser(jobUser);
			outJobPublisher.setTarget(jobTarget);
		    
		    ret.setScrEquiosJobPublisher( outJobPublisher );
		}

		return ret;
		
	}
	
	/**
	 * Collects the recorded output log for a time range. The original from and to strings are
	 * echoed on every reply; a receiver error gives its code, amount 0 and the stopped-collecting
	 * flag set.
	 */
	private Response totalOutputLog( QueryScrTotalOutputLog inCommand ) throws JmfExecuteException{
		
		ResponseScrTotalOutputLog response = null;
		
		ScrLogFilter scrLogFilter 
			= inCommand.getScrLogFilter();
		// A missing end date is set to now on the command's own filter before the values below are
		// read.
		if( null == scrLogFilter.getToByDate() ) {
			scrLogFilter.setToByDate(new Date());
		}
		
		String from = scrLogFilter.getFrom();
		String to = scrLogFilter.getTo();

		Integer jobLimit = null;
		Date fromByDate = scrLogFilter.getFromByDate();
		Date toByDate = scrLogFilter.getToByDate();
		
		try{
			// The job limit is passed only when the filter marks it as set; otherwise null is
			// passed.
			if( scrLogFilter.isSetProcessJobLimit() ) {
				jobLimit = new Integer( scrLogFilter.getProcessJobLimit() );
			}
			
			// The dispose root and work directory come from configuration, not from the query.
			String disposeRoot = FlcConfigMap.getDisposeRoot();
			String workDir = FlcConfigMap.getWorkDir();
			
			RecordingOutputLog result 
				= mJmfReceiver.getRecordingOutputLog( disposeRoot, workDir, fromByDate, toByDate, jobLimit );
			response 
				= (ResponseScrTotalOutputLog)inCommand.makeResponse();
			
			ScrRecordingOutputLog rol = createRecordingOutputLog(result);
			rol.setFrom(from);
			rol.setTo(to);
			
			response.setScrRecordingOutputLog(rol);
		}catch( JmfExecuteException e ) {
			response 
				= (ResponseScrTotalOutputLog)inCommand.makeResponse();
			response.setReturnCode( e.getCode() );
			
			// The error path fills in the log element already present in the new response instead
			// of building one.
			ScrRecordingOutputLog rol = response.getScrRecordingOutputLog();
			rol.setFrom(from);
			rol.setTo(to);
			
			rol.setAmount( 0 );
			rol.setIsStoppedCollecting( true );
		}
		
		return response;
	}
	
	
	/**
	 * Converts the receiver's log into the JMF form, device by device and medium by medium.
	 */
	private ScrRecordingOutputLog createRecordingOutputLog( RecordingOutputLog result ){
		
		ScrRecordingOutputLog ret = new ScrRecordingOutputLog();
		
		ret.setAmount( result.getAmount() );
		
		boolean isStoppedCollecting = result.isStoppedCollecting();
		// The stopped-collecting flag is set only when true, leaving the element's default
		// otherwise.
		if(isStoppedCollecting){
			ret.setIsStoppedCollecting( isStoppedCollecting );
		}
		
		DeviceOutputLog[] deviceLogArray = result.getDeviceOutputLogs();
		
		int deviceLogArrayNums = ( null == deviceLogArray ) ? 0 : deviceLogArray.length;
		for(int i = 0; i<deviceLogArrayNums; i++){
				
			ScrDeviceOutputLog deviceOuputLog = new ScrDeviceOutputLog();
			
			DeviceOutputLog deviceLog 
				= deviceLogArray[ i ];
			
			deviceOuputLog.setDeviceID( deviceLog.getDeviceID() );
			deviceOuputLog.setAmount( deviceLog.getAmount() );
			deviceOuputLog.setRate( deviceLog.getRate() );
			
			MediaOutputLog[] mediaLogArray = deviceLog.getMediaOutputLogs();
			
			int mediaLogArrayNums = ( null == mediaLogArray ) ? 0 : mediaLogArray.length;
			for(int j = 0; j<mediaLogArrayNums; j++){
					
				ScrMediaOutputLog meidaOuputLog = new ScrMediaOutputLog();
					
				MediaOutputLog mediaLog = mediaLogArray[ j ];
					
				double[] dLogDimensionMm= mediaLog.getDimensionAsDoubleArray();
				
				
				// A medium without a dimension array is left out entirely; otherwise width and
				// length are converted from millimetres with UnitConverter.mmToPt, and the
				// original millimetre string is kept as well.
				if(null != dLogDimensionMm){
					
					double dwithPt 
						= UnitConverter.mmToPt( dLogDimensionMm[0] );
					double dlongPt 
						= UnitConverter.mmToPt( dLogDimensionMm[1] );
					
					meidaOuputLog.setNickName( mediaLog.getNickName() );
					meidaOuputLog.setDimension( dwithPt, dlongPt );
					meidaOuputLog.setMmDimensionAsString( mediaLog.getDimension() );
					meidaOuputLog.setAmount( mediaLog.getAmount() );
					meidaOuputLog.setRate( mediaLog.getRate() );
					
					deviceOuputLog.addScrMediaOutputLog( meidaOuputLog );
				}
						
			}
			
			ret.addScrDeviceOutputLog( deviceOuputLog );
		}
		
		
		return ret;
	}
	
	/**
	 * Splits a string into distinct tokens in first-seen order; every character of inDelim is a
	 * delimiter, and runs of delimiters produce no empty tokens. "a b  a c" with " " gives [a, b,
	 * c]; null gives an empty list. Public and static, so other classes share it.
	 */
	public static List divideString(String inStr,String inDelim){
	    List ret = new ArrayList();
	    if(inStr != null)
	    {
	      StringTokenizer str_stock = new StringTokenizer(inStr,inDelim);
	      
	      
	      while (str_stock.hasMoreTokens())
	        {
	          String buf = str_stock.nextToken();
	          
	          if(!ret.contains(buf))
	            {ret.add(buf);}
	        }
	    }
	    
	    return ret;
	}
	
	/**
	 * Lists the IDs of all users known to the account manager, plus whether user certification is
	 * on. A CamException gives a response with return code 2; any other exception is printed and
	 * null is returned, which doAction skips, so that query gets no reply element.
	 */
	private Response knownUsers( QueryScrKnownUsers inQuery ) throws CamException
	{
		ResponseScrKnownUsers out = null;
	    
	    try
	    {
	        // The account manager is opened on the configured system directory, the same one
	        // userPermission uses.
	        CommonAccountManager cmmAccManager = CommonAccountManager.getServerInstance(new File(FlcConfigMap.getSystemDir()));
	        LoggerHolder.getLogger().verbose(new LogMessage("Get cmmAccManager", "knownUsers", "PostServlet"));
	        
	        List userList = cmmAccManager.getUserList().getUserList();
	        LoggerHolder.getLogger().verbose(new LogMessage("Get userList", "knownUsers", "PostServlet"));
	        boolean bUserCertification = cmmAccManager.getUseCertification();
	        LoggerHolder.getLogger().verbose(new LogMessage("Get bUserCertification", "knownUsers", "PostServlet"));
	        
	        ScrUserList scrUserList = new ScrUserList();
	        LoggerHolder.getLogger().verbose(new LogMessage("Create scrUserList", "knownUsers", "PostServlet"));
	        scrUserList.setUserCertification(bUserCertification);
	        
	        // Only the ID of each user is sent.
	        for(int i = 0; i < userList.size(); i++)
	        {
	            User user = (User)userList.get(i);
	            ScrUser scrUser = new ScrUser();
	            scrUser.setID(user.getID());
	            
	            scrUserList.addScrUser(scrUser);
	        }
	        LoggerHolder.getLogger().verbose(new LogMessage("Complete loop for scrUserList.addScrUser", "knownUsers", "PostServlet"));
	        
	        out = (ResponseScrKnownUsers)inQuery.makeResponse();
	        LoggerHolder.getLogger().verbose(new LogMessage("Make response ResponseScrKnownUsers", "knownUsers", "PostServlet"));

	        out.setScrUserList(scrUserList);
            LoggerHolder.getLogger().verbose(new LogMessage("setScrUserList in response", "knownUsers", "PostServlet"));
	    }
	    catch( CamException e )
	    {
	        e.printStackTrace();
	        
	        out = (ResponseScrKnownUsers)inQuery.makeResponse();
	        out.setReturnCode(2);
	    }
	    catch( Exception e )
	    {
	        e.printStackTrace();
	    }
	    
	    return out;
	}
	
	
	/**
	 * Checks an ID and password against the account manager and, when the lookup succeeds, returns
	 * the control names of the user's group with isCertified true. The response is made first so
	 * the CamException branch can use it.
	 */
	private Response userPermission( QueryScrUserPermission inQuery ) throws Exception
	{
	    ResponseScrUserPermission out = null;
	    ScrUserPermissionParams loginParams = new ScrUserPermissionParams();
        try
        {
            out = (ResponseScrUserPermission)inQuery.makeResponse();
            ScrUserPermissionQuParams params = 
                inQuery.getScrUserPermissionQuParams();
            
            String strID = params.getID();
            String strPass = params.getPassword();
            CommonAccountManager cmmAccManager = CommonAccountManager.getServerInstance(new File(FlcConfigMap.getSystemDir()));
            // A CamException from this lookup chain is handled below, where its error code picks
            // the attribute reported as illegal.
            List ctrlNameList = cmmAccManager.getUser(strID, strPass)
                    .getGroup().getControlList().getControlNameList();
            
            ScrControlList ctrlList = new ScrControlList();
            for(int i = 0; i < ctrlNameList.size(); i++)
                {
                ScrControl ctrl = new ScrControl();
                ctrl.setName((String)ctrlNameList.get(i));
                ctrlList.addScrControl(ctrl);
                }

            loginParams.setIsCertified(true);
            loginParams.setScrControlList(ctrlList);
        }
        catch( CamException e )
        {
            loginParams.setIsCertified(false);
            int nErrCode = e.getErrCode();
            String AttributeNameIllegal = "";
            // Error code 1 reports ID as the illegal attribute and 2 reports Password; any other
            // code reports Internal error and also sets return code 2.
            if(nErrCode == 1)
            {
                AttributeNameIllegal = "ID";
            }else if(nErrCode == 2)
            {
                AttributeNameIllegal = "Password";
            }else
            {
                AttributeNameIllegal = "Internal error";
                out.setReturnCode(2);
            }
            loginParams.setIllegalAttribute(AttributeNameIllegal);
        }
 
        // The params are attached whether or not the check succeeded.
        out.setScrUserPermissionParams(loginParams);
      
	    return out;
	}
	
	
	private String getRootURLString()
	{
		String port = FlcConfigMap.getEQPortNo();
		
		StringBuffer baseUrlStr = new StringBuffer();
		
		baseUrlStr.append("http://");
		baseUrlStr.append(FlcConfigMap.getHostName());
		baseUrlStr.append(":");
		baseUrlStr.append( port );
		baseUrlStr.append("/");
		
		return baseUrlStr.toString();
	}
	
	/**
	 * Starts a folder search with the command's conditions; the receiver returns a URL for the
	 * search result, which cancelSearchFolders later takes to identify the search.
	 */
	private Response searchFolders( CommandScrSearchFolders pInCommand ) throws JmfExecuteException
	{
        ResponseScrSearchFolders outResponse = null;
        
		try
		{
			ScrConditionParams conditionParams = pInCommand.getScrConditionParams();
        	
			String url = mJmfReceiver.searchFolders( conditionParams );
			outResponse = (ResponseScrSearchFolders)pInCommand.makeResponse();
			
			ScrSearchResult searchResult = new ScrSearchResult();
			searchResult.setUrl( url );
			
			outResponse.setScrSearchResult( searchResult );
			
        } catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "searchFolders()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			e.printStackTrace();
			throw e;
        } catch ( JmfExecuteException e ) {
	        outResponse = (ResponseScrSearchFolders)pInCommand.makeResponse();
	        outResponse.setReturnCode( e.getCode() );
        }
		
		return outResponse;
	}
	
	/**
	 * Cancels the search identified by the result URL that searchFolders returned.
	 */
	private Response cancelSearchFolders( CommandScrCancelSearchFolders pInCommand ) throws JmfExecuteException
	{
        ResponseScrCancelSearchFolders outResponse = null;
        
		try
		{
			
			String url = pInCommand.getScrSearchResult().getUrl();
			
			mJmfReceiver.cancelSearchFolders( url );
			
			outResponse = (ResponseScrCancelSearchFolders)pInCommand.makeResponse();
			
        } catch( NullPointerException e ){
			if( mJmfReceiver == null ){
				String msg = "mJmfReceiver is null.";
				LoggerHolder.getLogger().error(
					new LogMessage( msg, "cancelSearchFolders()", "PostServlet" ));
				throw new NullPointerException( msg );
			}
			
			e.printStackTrace();
			throw e;
        } catch ( JmfExecuteException e ) {
	        outResponse = (ResponseScrCancelSearchFolders)pInCommand.makeResponse();
	        outResponse.setReturnCode( e.getCode() );
        }
		
		return outResponse;
	}
	
	/**
	 * Connects this execution server to a center. Steps set a return code when they fail: password
	 * check 1, setup folder fetch 2, drive-list fetch 5, license fetch 3, license comparison 6,
	 * load-balance license creation 4. When all pass, the RAPI info and datagram server are
	 * rebuilt and the license is validated; a valid license gives 0.
	 */
	private Response connectAsRemoteProcessor(CommandScrConnectAsRemoteProcessor inCommand)
	{
		LoggerHolder.getLogger().verbose(new LogMessage(
                "start", "connectAsRemoteProcessor", "PostServlet"));
	    // Built first so every branch only adjusts its return code.
	    ResponseScrConnectAsRemoteProcessor outResponse = 
	        (ResponseScrConnectAsRemoteProcessor)inCommand.makeResponse();
	    
	    ScrRemoteProcessorConnectionParams scrremotePara =
	        inCommand.getScrRemoteProcessorConnectionParams();
	    
	    // Checked against the center IP and this server's IP from the command; a mismatch skips
	    // every other step.
	    if(PwGenerator.matches(scrremotePara.getCenterIP(), scrremotePara.getYourIP(), scrremotePara.getPasswd()))
        {
            GetResourceFromCenter getResource = new GetResourceFromCenter();
            
            if(getResource.getSetupFolder(inCommand))
            {
                // A drive list that cannot be fetched only sets code 5; the remaining steps still
                // run and a later code can replace it.
                if(!getResource.getPtrDriveListFile(inCommand))
                {
                    outResponse.setReturnCode(5);            
                    LoggerHolder.getLogger().warning(new LogMessage(
                            "Can not get PtrDriveList.xml on EQCenter", "connectAsRemoteProcessor", "PostServlet"));
                }
                // Reloaded whether or not the new drive list arrived.
                PtrDriveListParser.reloadInstance();

                FcSetup fcSetup = FcSetup.getInstance();
                String strLicenseFileName = fcSetup.getLicenseFileName();
                // Quotes are stripped and the key file takes the text before the first dot plus
                // .key, e.g. "eq.lic" gives eq.key. A name without a dot makes substring throw
                // StringIndexOutOfBoundsException.
                strLicenseFileName = strLicenseFileName.replace("\"", "");
                String strKeyFileName = 
                        strLicenseFileName.substring(0, strLicenseFileName.indexOf("."));
                strKeyFileName += ".key";
                
                // The license and key files are fetched into the temporary folder under the
                // license path, compared below with the installed license.
                boolean isLicenseFilesGot = getResource.getLicenseFiles(inCommand);
                
                // The installed license lives under the system directory's license path; fetched
                // copies go into its temp subfolder.
                String strLicenseDir = FlcConfigMap.getSystemDir() + "/" + 
                                       SystemFolderStructure.getLicensePath();
                
                String strTempDir = FlcConfigMap.getSystemDir() + "/" + 
                                    SystemFolderStructure.getLicensePath() + "/temp";
                
                File file = new File(strLicenseDir + "/" + strLicenseFileName);  
                File fileTmp = new File(strTempDir + "/" + strLicenseFileName);
                File fileKey = new File(strTempDir + "/" + strKeyFileName);
                
                if(isLicenseFilesGot)
                {             
                    // When compareFile returns true for the installed and fetched license, the
                    // load-balance license is rebuilt for this server's configured IP.
                    if(FileUtil.compareFile(file, fileTmp))
                    {
                        boolean isSucceeded = false;

                        // The old load-balance file is deleted first, so a failed creation leaves
                        // none behind.
                        LoadBalanceLicenseFileAccessor.deleteLoadBalanceLicenseFile();
                        if(LoadBalanceLicenseFileAccessor.makeLoadBalanceLicenseFile
                                (FlcConfigMap.getIPAdress())){
                            isSucceeded = true;
                            
                            // On success the RAPI info file is recreated from a new
                            // ServerRapiAccessor, which is also installed in RapiAccessorHolder so
                            // checkingValidLicenseFile reads the new one.
                            ServerRapiAccessor.deleteRapiInfoFile();
                            final ServerRapiAccessor sra = 
                                ServerRapiAccessor.createServerRapiAccessor();
                            RapiAccessorHolder.set(sra);
                            sra.createRapiInfoFile();
                            // The first successful connect starts the datagram server on the EQ
                            // port; later ones only update its version data.
                            if(mPacket == null){
                                mPacket = new DatagramServer(null, FlcConfigMap.getVersion(), FlcConfigMap.getProtocolVersion(), FlcConfigMap.getEQPortNo());
                                mPacket.exec();
                            }else{
                                mPacket.updatePackageData( FlcConfigMap.getVersion(), FlcConfigMap.getProtocolVersion());
                            }                      
                        }
                        
                        // Validation runs only after the load-balance license and RAPI info were
                        // rebuilt, since it reads the accessor just installed.
                        if(isSucceeded)
                        {
                            boolean isValid;
                            try {
                                
                                isValid = checkingValidLicenseFile();
                                
                            } catch (WrongNotifyEventException e) {
                                e.printStackTrace();
                                LoggerHolder.getLogger().warning(new LogMessage(
                                        e.getMessage(), "connectAsRemoteProcessor", "PostServlet"));
                                isValid = false;
                            }
                            if(isValid)
                            {
                                outResponse.setReturnCode(0);   
                            }
                            else
                            {
                                LoggerHolder.getLogger().warning(new LogMessage(
                                        "License file is invalid. Shutdown Execution server",
                                        "connectAsRemoteProcessor", "PostServlet"));
                                // An invalid license ends the whole process before any reply is
                                // sent.
                                System.exit(-1);
                            }
                        }
                        else
                        {
                            // Code 4 when the load-balance license could not be created;
                            // validation is skipped.
                            outResponse.setReturnCode(4);
                            LoggerHolder.getLogger().warning(new LogMessage(
                                    "Can not create LoadBalance.lic on Execution Server",
                                    "connectAsRemoteProcessor", "PostServlet"));
                        }  
                    }
                    else
                    {
                        // When compareFile returns false, code 6 is set and the fetched license,
                        // plus its key file when present, is copied into the license directory.
                        outResponse.setReturnCode(6);
                        
                        FileUtil.copyFile(fileTmp, new File(strLicenseDir));
                        if(fileKey.exists())
                        {
                            FileUtil.copyFile(fileKey, new File(strLicenseDir));    
                        }
                        
                        LoggerHolder.getLogger().warning(new LogMessage(
                                "License files are different", "connectAsRemoteProcessor", "PostServlet"));
                    }
                }
                else
                {
                    // Code 3 when the license files could not be fetched from the center.
                    outResponse.setReturnCode(3);
                    LoggerHolder.getLogger().warning(new LogMessage(
                            "Can not get equios license file on EQCenter", "connectAsRemoteProcessor", "PostServlet"));
                }

                // The temporary folder is removed on every path that got past the setup-folder
                // step.
                FileUtil.deleteFolder(strTempDir);
            }
            else
            {
                // Code 2 when the setup folder could not be fetched; no later step runs.
                outResponse.setReturnCode(2);
                LoggerHolder.getLogger().warning(new LogMessage(
                        "Can not get setup folder on EQCenter", "connectAsRemoteProcessor", "PostServlet"));
            } 
        }
        else
        {
            outResponse.setReturnCode(1);
            LoggerHolder.getLogger().warning(new LogMessage(
                    "Passwd not match or preserve failed", "connectAsRemoteProcessor", "PostServlet"));
        }
    
		LoggerHolder.getLogger().verbose(new LogMessage(
                "end", "connectAsRemoteProcessor", "PostServlet"));

	    return outResponse;
	}



	/**
	 * Disconnects the center. On a password match the server returns to waiting and forgets the
	 * certification ID; a mismatch only sets return code 1 and leaves the state as it was.
	 */
	private Response disconnectAsRemoteProcessor(CommandScrDisconnectAsRemoteProcessor inCommand)
    {
	    LoggerHolder.getLogger().verbose(new LogMessage(
                "start", "disconnectAsRemoteProcessor", "PostServlet"));
        ResponseScrDisconnectAsRemoteProcessor outResponse = 
            (ResponseScrDisconnectAsRemoteProcessor)inCommand.makeResponse();
        
        ScrRemoteProcessorConnectionParams scrremotePara =
            inCommand.getScrRemoteProcessorConnectionParams();
        
        if(PwGenerator.matches(scrremotePara.getCenterIP(), scrremotePara.getYourIP(),
                               scrremotePara.getPasswd()))
        {
            // With waiting set and no ID stored, ripServerAction sends every later message to
            // processConnection, so the next one must be a successful connect.
            sConnectedWaiting = true;
            sCertificationID = null;
        }
        else                            
        {
            // Code 1 for a password mismatch, matching connectAsRemoteProcessor.
            outResponse.setReturnCode(1);
            LoggerHolder.getLogger().warning(new LogMessage(
                   "Passwd not match or preserve failed", "disconnectAsRemoteProcessor", "PostServlet"));
        }
        
        LoggerHolder.getLogger().verbose(new LogMessage(
                "end", "disconnectAsRemoteProcessor", "PostServlet"));
        
        return outResponse;
    }
	/**
	 * Registers each handler by method name with the fully qualified class name of its single
	 * argument; the dispatcher then picks the handler from the runtime class of each message. A
	 * message class without an entry has no handler, so a new handler must be added here to be
	 * reachable.
	 */
	private void setMethodInvoker(){
		
		// Class names are built from one prefix, so each name below must match its class exactly,
		// e.g. jp.co.pelvalix.egleg.jmfrw.command.CommandHoldQueue.
		String prefix = "jp.co.pelvalix.egleg.jmfrw";
		String commandPackage = prefix.concat( ".command" );
		String signalPackage = prefix.concat( ".signal" );
		String queryPackage = prefix.concat( ".query" );

		mMethodInvoker = new ArgumentRelatedMethodInvoker();
		
		mMethodInvoker.addMethod( this, "submitQueueEntry",
			new String[]{ commandPackage.concat( ".CommandSubmitQueueEntry" ) }
		);
		mMethodInvoker.addMethod( this, "holdQueue",
			new String[]{ commandPackage.concat( ".CommandHoldQueue" ) }
		);
		mMethodInvoker.addMethod( this, "resumeQueue",
			new String[]{ commandPackage.concat( ".CommandResumeQueue" ) }
		);
		mMethodInvoker.addMethod( this, "abortQueueEntry",
			new String[]{ commandPackage.concat( ".CommandAbortQueueEntry" ) }
		);
		mMethodInvoker.addMethod( this, "holdQueueEntry",
			new String[]{ commandPackage.concat( ".CommandHoldQueueEntry" ) }
		);
		mMethodInvoker.addMethod( this, "cancelQueueEntry",
			new String[]{ commandPackage.concat( ".CommandScrStopQueueEntry" ) }
		);
		mMethodInvoker.addMethod( this, "removeQueueEntry",
			new String[]{ commandPackage.concat( ".CommandRemoveQueueEntry" ) }
		);
		mMethodInvoker.addMethod( this, "resumeQueueEntry",
			new String[]{ commandPackage.concat( ".CommandResumeQueueEntry" ) }
		);
		mMethodInvoker.addMethod( this, "setQueueEntryPosition",
			new String[]{ commandPackage.concat( ".CommandSetQueueEntryPosition" ) }
		);
		mMethodInvoker.addMethod( this, "setQueueEntryPriority",
		new String[]{ commandPackage.concat( ".CommandSetQueueEntryPriority" ) }
		);
		mMethodInvoker.addMethod( this, "importProcJob",
			new String[]{ commandPackage.concat( ".CommandScrImportQueueEntry" ) }
		);
		mMethodInvoker.addMethod( this, "exportProcJob",
			new String[]{ commandPackage.concat( ".CommandScrExportQueueEntry" ) }
		);
		mMethodInvoker.addMethod( this, "notifyApproval",
			new String[]{ commandPackage.concat( ".CommandScrApproveProgress" ) }
		);
		mMethodInvoker.addMethod( this, "redoTask",
			new String[]{ commandPackage.concat( ".CommandScrRedoTask" ) }
		);
		mMethodInvoker.addMethod( this, "replaceDocument",
			new String[]{ commandPackage.concat( ".CommandScrReplaceDocument" ) }
		);
		mMethodInvoker.addMethod( this, "chooseEventOption",
			new String[]{ commandPackage.concat( ".CommandScrChooseEventOption" ) }
		);
		mMethodInvoker.addMethod( this, "holdQueueEntryPart",
			new String[]{ commandPackage.concat( ".CommandScrHoldQueueEntryPart" ) }
		);
		mMethodInvoker.addMethod( this, "resumeQueueEntryPart",
			new String[]{ commandPackage.concat( ".CommandScrResumeQueueEntryPart" ) }
		);
		mMethodInvoker.addMethod( this, "lockQueueEntry",
			new String[]{ commandPackage.concat( ".CommandScrLockQueueEntry" ) }
		);
		mMethodInvoker.addMethod( this, "unlockQueueEntry",
			new String[]{ commandPackage.concat( ".CommandScrUnLockQueueEntry" ) }
		);
		mMethodInvoker.addMethod( this, "updateResource",
			new String[]{ commandPackage.concat( ".CommandResource" ) }
		);
		
		mMethodInvoker.addMethod( this, "uploadRequest",
			new String[]{ signalPackage.concat( ".SignalScrHfUploadRequested" ) }
		);
		mMethodInvoker.addMethod( this, "uploadCompleted",
			new String[]{ signalPackage.concat( ".SignalScrHfUploadCompleted" ) }
		);
		mMethodInvoker.addMethod( this, "uploadFailed",
			new String[]{ signalPackage.concat( ".SignalScrHfUploadFailed" ) }
		);
		mMethodInvoker.addMethod( this, "notifyEvent",
			new String[]{ signalPackage.concat( ".SignalNotification" ) }
		);
	
		mMethodInvoker.addMethod( this, "checkRegisteredFiles",
			new String[]{ commandPackage.concat( ".CommandScrCheckRegisteredFiles" ) }
		);
		mMethodInvoker.addMethod( this, "submitRegisteredFiles",
			new String[]{ commandPackage.concat( ".CommandScrSubmitRegisteredFiles" ) }
		);
		mMethodInvoker.addMethod( this, "removeLinkItem",
			new String[]{ commandPackage.concat( ".CommandScrRemoveLinkItem" ) }
		);
		mMethodInvoker.addMethod( this, "cleanupQueueEntry",
				new String[]{ commandPackage.concat( ".CommandScrCleanupQueueEntry" ) }
		);
		mMethodInvoker.addMethod( this, "setDocumentColors",
				new String[]{ commandPackage.concat( ".CommandScrSetDocumentColors" ) }
		);
		
		
		mMethodInvoker.addMethod( this, "notifyDeviceResourceStatus",
			new String[]{ queryPackage.concat( ".QueryScrDeviceResourceStatus" ) }
		);
		mMethodInvoker.addMethod( this, "queueStatus",
			new String[]{ queryPackage.concat( ".QueryQueueStatus" ) }
		);
		mMethodInvoker.addMethod( this, "getQueueEntryEvents",
			new String[]{ queryPackage.concat( ".QueryScrQueueEntryEvents" ) }
		);
		mMethodInvoker.addMethod( this, "getEventDetails",
				new String[]{ queryPackage.concat( ".QueryScrEventDetails" ) }
		);
		mMethodInvoker.addMethod( this, "getDeviceList",
			new String[]{ queryPackage.concat( ".QueryKnownDevices" ) }
		);
		mMethodInvoker.addMethod( this, "totalOutputLog",
				new String[]{ queryPackage.concat( ".QueryScrTotalOutputLog" ) }
		);
		mMethodInvoker.addMethod( this, "knownUsers",
				new String[]{ queryPackage.concat( ".QueryScrKnownUsers" ) }
		);
		mMethodInvoker.addMethod( this, "userPermission", 
                new String[]{ queryPackage.concat( ".QueryScrUserPermission" ) }
        );
        mMethodInvoker.addMethod( this, "clearErrorEvents", 
                new String[]{ commandPackage.concat( ".CommandScrClearErrorEvents" ) }
        );
        mMethodInvoker.addMethod( this, "searchFolders", 
                new String[]{ commandPackage.concat( ".CommandScrSearchFolders" ) }
        );
        mMethodInvoker.addMethod( this, "cancelSearchFolders", 
                new String[]{ commandPackage.concat( ".CommandScrCancelSearchFolders" ) }
        );
        
        mMethodInvoker.addMethod( this, "connectAsRemoteProcessor", 
                new String[]{ commandPackage.concat( ".CommandScrConnectAsRemoteProcessor" ) }
        );
        mMethodInvoker.addMethod( this, "disconnectAsRemoteProcessor", 
                new String[]{ commandPackage.concat( ".CommandScrDisconnectAsRemoteProcessor" ) }
        );
        
        // Second table with only the connect handler, used by processConnection while the server
        // waits for a center.
        mConnectedWaitingInvoker = new ArgumentRelatedMethodInvoker();
        mConnectedWaitingInvoker.addMethod( this, "connectAsRemoteProcessor", 
                new String[]{ commandPackage.concat( ".CommandScrConnectAsRemoteProcessor" ) }
        );
        
                
        mMethodInvoker.addMethod(this, "notifyDeviceResourceStatusEx",
                new String[]{queryPackage.concat(".QueryScrDeviceResourceStatusEx")});
        
        mMethodInvoker.addMethod(this, "notifyMergeComplete", 
                new String[]{signalPackage.concat(".SignalMergeNotification")});
        
        
        mMethodInvoker.addMethod(this, "notifySignalStatus",
                new String[]{signalPackage.concat(".SignalStatus")});       
        
	}
    
    /**
     * Handles a message while the server may be waiting for a center. While waiting, the message
     * goes to mConnectedWaitingInvoker; a connect that returns 0 and carries a non-empty
     * certification ID leaves the waiting state, stores that ID and records the center IP in the
     * connected-server file. If waiting already ended when the lock was taken, the message goes
     * back through ripServerAction.
     */
    public Object processConnection(JMFRoot root,Object pInCommand)
    throws Exception
    {
        Object obj = null;
        synchronized(sConnectedWaiting)
        {
            
            // Tested again inside the lock, since another request may have completed a connect
            // meanwhile.
            if(sConnectedWaiting)
            {
                // only the connect command is accepted while waiting for a center
                obj = mConnectedWaitingInvoker.invokeMethod(new Object[]{pInCommand});
                
                // Only a successful connect changes the state; a failed one leaves the server
                // waiting and keeps the handler's code.
                if(0 == ((Response)obj).getReturnCode())
                {
                    // The certification ID comes from the JMF root, not from the command; an empty
                    // or null one turns the reply into code 1 and the server keeps waiting.
                    String certificationID = root.getScrCertificationID();
                    if(certificationID != null && (!certificationID.equals("")))
                    {
                        // The state is switched before the connected-server file is written, so if
                        // writing fails or the center IP is empty the code becomes 1 while the new
                        // ID stays stored.
                        sConnectedWaiting = false;
                        sCertificationID = certificationID;
                        
                        if(pInCommand != null && pInCommand instanceof CommandScrConnectAsRemoteProcessor)
                        {
                            String strCenterIP = 
                                ((CommandScrConnectAsRemoteProcessor)pInCommand)
                                .getScrRemoteProcessorConnectionParams()
                                .getCenterIP();
                            
                            boolean bSuccess = false;
                            // An empty center IP leaves bSuccess false, so the response code
                            // becomes 1.
                            if(strCenterIP != null && (!strCenterIP.equals("")))
                            {
                                RemoteDeviceMessenger rdm = new RemoteDeviceMessenger();
                                bSuccess = rdm.makeConnectedServerFile(strCenterIP);
                            }
                            
                            if(!bSuccess)
                            {
                                ((Response)obj).setReturnCode(1);
                            }
                        }
                    }
                    else
                    {
                        ((Response)obj).setReturnCode(1);
                    }
                }
            }
            else
            {
                // Another request connected first; ripServerAction dispatches this message if its
                // ID matches the stored one, otherwise it queries that center.
                obj = ripServerAction(root, pInCommand);
            }
        } 
        
        return obj;
    }
        
    /**
     * Returns false when no RapiAccessor is installed, or when it reports a licence error type
     * that getEventCode maps, in which case a System event with that code is registered. A licence
     * error of an unmapped type keeps true. A demo with 10 or fewer remaining days registers event
     * 38 but still returns true.
     */
    public static boolean checkingValidLicenseFile()
        throws WrongNotifyEventException
    {
        boolean isValid = true;
        
        RapiAccessor rapiAccessor = RapiAccessorHolder.get();

        // Without an accessor nothing can be checked, so the result is false and a fatal entry is
        // logged.
        if(rapiAccessor == null)
        {
            
            isValid = false;
            
            LoggerHolder.getLogger().fatal(new LogMessage(
                    "RapiAccessor is null.",
                    "launchTheSystem()", "PostServlet" ));
            
        }
        else if(rapiAccessor.isLicenceError())
        {
            int errorNum = rapiAccessor.getLicenceErrorType();
            String codeStr = getEventCode(errorNum);
            if(codeStr != null)
            {
                // Licence error events carry no message arguments.
                String[] errorMsg = new String[0];
                FlcEventMessage event = FlcEventMessage.createEventMessage(
                        null, null,
                        "EG_FlowCenterEvent.txt",
                        codeStr,"System",errorMsg);
                EventOriginInfo info = new EventOriginInfo();
                info.setErrorType("System");
                EventRecorderHolder.getEventRecoder().registerEvent( event,null,info );
                
                isValid = false;
            }
        }
        else if(rapiAccessor.isDemo() && (rapiAccessor.getRestDate() <= 10))
        {
            // The remaining day count is the only message argument, e.g. 7 days gives {"7"}.
            String[] tmpString = {String.valueOf(rapiAccessor.getRestDate())};
            FlcEventMessage event = FlcEventMessage.createEventMessage(
                    null, null,
                    "EG_FlowCenterEvent.txt",
                    "38", "System", tmpString);
            EventOriginInfo info = new EventOriginInfo();
            info.setErrorType("System");
            EventRecorderHolder.getEventRecoder().registerEvent( event,null,info );
        }
        return isValid;
    }
    
    /**
     * Maps licence error types 1 to 4 onto event codes "34" to "37" in order; any other type gives
     * null, which checkingValidLicenseFile treats as no event.
     */
    private static String getEventCode(int errorNum)
    {
        String code = null;
        switch(errorNum)
        {
          case 1:
              code = "34";
          break;
          case 2:
              code = "35";
          break;
          case 3:
              code = "36";
          break;
          case 4:
              code = "37";
          break;          
          default:
          break;
        }       
        return code;
    }
    
    
    /**
     * Starts an execution-server list update on a new thread and does not wait for it, then
     * answers like notifyDeviceResourceStatus except that all disk information is always included.
     * An UnknownHostException gives return code 2 with device ID and name Unknown.
     */
    private Response notifyDeviceResourceStatusEx(QueryScrDeviceResourceStatusEx inCommand) throws JmfExecuteException
    {
        // The thread is not joined, so the update may still be running after the reply is sent.
        new Thread(new Runnable(){
            public void run()
            {
                ExecuteServerListUpdateManager esl = ExecuteServerListUpdateManager.getInstance();
                esl.executeUpdate(false, true);
            }
        }).start();
        
        ResponseScrDeviceResourceStatus outResponse = null;
        
        try{
            InetAddress inetAddr 
            	= InetAddress.getLocalHost();
            String deviceID = "Flc[" + IPManager.getInstance().getGlobaIPAddress() + "]";
            String deviceName = inetAddr.getHostName();
            List wDiskInfoList;
    
    
            // No query filter applies here: every local disk, then the system and work disks, are
            // always added.
            wDiskInfoList = new ArrayList();
            
    		AllDiskInformation wAllDiskInfo = AllDiskInformation.getInstance();
    
    		ScrDiskInfo[] wDiskInfo = wAllDiskInfo.getAllLocalDiskInfo();
    		for(int i = 0; i < wDiskInfo.length; i++){
    			wDiskInfoList.add(wDiskInfo[i]);
    		}
    
    		wDiskInfoList.add(wAllDiskInfo.getSystemDiskInfo());
    
    		wDiskInfoList.add(wAllDiskInfo.getWorkDiskInfo());
            
            outResponse 
            	= (ResponseScrDeviceResourceStatus)inCommand.makeResponse();
            ScrDeviceResource scrDeviceResource 
            	= outResponse.getScrDeviceResource();
            scrDeviceResource.setDeviceID(deviceID);
            scrDeviceResource.setDeviceName(deviceName);
            ScrDiskResource wificRls = new ScrDiskResource();
            for (
            	int i=0;
            	i< wDiskInfoList.size();
            	i++
            ){
            	wificRls.addScrDiskInfo( (ScrDiskInfo)wDiskInfoList.get(i) );
            }
            scrDeviceResource.setScrDiskResource( wificRls );
         }catch( NullPointerException e ){
             String msg;
             if( mJmfReceiver == null ){
             	LoggerHolder.getLogger().error(
             		new LogMessage(
             			msg = "mJmfReceiver is null.",
             			"+notifyDeviceResource()",
             			"PostServlet" ) );
             	throw new NullPointerException( msg );
             }
             if( inCommand == null ){
             	LoggerHolder.getLogger().error(
             		new LogMessage(
             			msg = "inQueryScrDeviceResourceStatus is null.",
             			"+notifyDeviceResource()",
             			"PostServlet" ) );
             	throw new NullPointerException( msg );
             }
             if( outResponse != null ){
             	e.printStackTrace();
             	throw e;
             }else{
             	LoggerHolder.getLogger().error(
             		new LogMessage(
             			msg = "createCommandResponse() return null.",
             			"+notifyDeviceResource()",
             			"PostServlet" ) );
             	throw new NullPointerException( msg );
             }
         
         }catch( UnknownHostException e ){
             int errorCode = 2;
             String errMsg = e.getMessage();
             LoggerHolder.getLogger().error(
             	new LogMessage(
             		errMsg,
             		"+notifyDeviceResource()",
             		"PostServlet" ) );
     
             outResponse 
             	= (ResponseScrDeviceResourceStatus)inCommand.makeResponse();
             outResponse.setReturnCode( errorCode );
             
             ScrDeviceResource scrDeviceResource 
             	= outResponse.getScrDeviceResource();			
             scrDeviceResource.setDeviceID("Unknown");
             scrDeviceResource.setDeviceName("Unknown");
         }
         
         
         return outResponse;          
    }
    
    /**
     * Forwards a merge-complete signal and answers with a submit-event response referring to the
     * entry ID.
     */
    private Response notifyMergeComplete(SignalMergeNotification inSignal)
    {
    	ResponseScrSubmitEvent response 
            = new ResponseScrSubmitEvent();
    	response.setRefID(inSignal.getEntryID());
    	
    	try{
    		// Only a SimpleDeviceProxy receiver gets the notification, with task ID, entry ID,
    		// status, first flag, merged file path and split number; with any other receiver the
    		// response keeps its default code and has no event entry.
    		if(mJmfReceiver instanceof SimpleDeviceProxy){
    			((SimpleDeviceProxy)mJmfReceiver).notifyMergeComplete(
    					inSignal.getTaskID(),
    					inSignal.getEntryID(),
    					inSignal.getStatus(),
    					inSignal.isFirst(),
    					inSignal.getOutputMergedFilePath(),
    					inSignal.getSplitNo()
    			);
    			
	    		ScrEventEntry entry = new ScrEventEntry();
	    		entry.setID(inSignal.getEntryID());
	    		response.setScrEventEntry(entry);
	    		
	    		response.setReturnCode(0);
    		}
    	}catch(Exception e){
            // Any failure, including one inside the receiver, is reported only as -1.
            response.setReturnCode(-1);
        }
        return response;
    }
        
    /**
     * Converts the device status of a signal into a DfwJobPhase, copying percent completed,
     * status, task ticket path and any rest-time information. Only when the device status is
     * scr:EstimatedRestTime and the receiver is a SimpleDeviceProxy is the rest time forwarded;
     * otherwise the signal is just acknowledged with code 0.
     */
    private Response notifySignalStatus(SignalStatus inSignal)
    {
        ResponseScrSubmitEvent response 
        = new ResponseScrSubmitEvent();
        response.setRefID(inSignal.getRefID());
        
        if(inSignal != null)
        {
                DeviceInfo deviceInfo = inSignal.getDeviceInfo();
                // Without DeviceInfo there is no job phase to convert, so the signal is answered
                // with -1 at once.
                if(deviceInfo == null)
                {
                    LoggerHolder.getLogger().error(new LogMessage(
                            "Message(DeviceInfo) is illegal "
                            , "notifySignalStatus", "PostServlet"));
                    response.setReturnCode(-1);
                    return response;
                }

                JobPhase framworkJobPhase = deviceInfo.getJobPhase();
                String jobID  = framworkJobPhase.getQueueEntryID();
				String jobUser = null;

                String deviceStatus = deviceInfo.getDeviceStatus();
                
                
                // The signal carries no user, so the phase is created with a null user.
                DfwJobPhase phase= new DfwJobPhase(jobID,jobUser,null);
                phase.setPercentCompleted(framworkJobPhase.getPercentCompleted());
                phase.getDfwJobPhaseStatus().setStatus(framworkJobPhase.getStatus());
                phase.setTaskTicketPath(framworkJobPhase.getTaskTicketPath());
                        
                // Rest time is optional; without it the phase keeps no rest time and a forwarded
                // estimate would carry whatever getRestTime returns.
                if(framworkJobPhase.getScrRestTime() != null)
                {
                    ScrRestTime restTime = framworkJobPhase.getScrRestTime();
                    
                    DfwRestTime resttime = new DfwRestTime(restTime.getResourceID());
                    resttime.setStatus((restTime.getTaskStatus()));
                    List RestTimes = restTime.getRestTimeInfoList();
                    int RestTimesize = (RestTimes == null) ? 0 : RestTimes.size();
                    // Each rest-time entry becomes a map from part key to part ID plus its time; a
                    // repeated key within one entry keeps the last ID.
                    for(int j = 0; j < RestTimesize; j ++)
                    {
                        ScrRestTimeInfo RestTimeInformation = 
                            (ScrRestTimeInfo)RestTimes.get(j);
                        ScrPartIDMap PartIDMap = RestTimeInformation.getPartIDMap(); 
                        Map PartIDMapping = new HashMap();
                        
                        if(PartIDMap != null)
                        {
                            List Patpropertys = 
                                PartIDMap.getPartPropertyList();
                            int  PatpropertysSize = 
                                (Patpropertys == null) ? 0 : Patpropertys.size(); 
                            for(int k = 0; k < PatpropertysSize; k ++)
                            {
                                PartIDMapping.put(
                                        ((ScrPartProperty)Patpropertys.get(k)).getPartKey(),
                                        ((ScrPartProperty)Patpropertys.get(k)).getPartID());
                            }
                        }
                        resttime.setRestTimeInfo(PartIDMapping ,RestTimeInformation.getRestTime());       
                    }
                    phase.setRestTime(resttime);
                }
                
                // The constant is on the left, so a null device status simply skips forwarding.
                if(("scr:EstimatedRestTime".equals( deviceStatus ))&&
                        (mJmfReceiver instanceof SimpleDeviceProxy )){
                    ((SimpleDeviceProxy)mJmfReceiver).notifyEstimatedRestTime( 
                            inSignal.getDeviceInfo().getJobPhase().getQueueEntryID()  , phase.getRestTime());
                }
                response.setReturnCode(0);
        }
        else
        {
            LoggerHolder.getLogger().error(new LogMessage("inSignalStatus is null ",
                    "notifySignalStatus", "PostServlet"));
            response.setReturnCode(-1);
        }
       
        return response;
    }
}
