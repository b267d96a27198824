/*
 * Builds and parses the Response element of a JMF message. An instance is filled either from a
 * received Command or Query through makeResponse or through the setters, and setToJDFJMF then
 * writes it into a JDFJMF. In the other direction, setByJDFMessage fills the same fields from a
 * received JDFMessage. Both directions branch on messageType_, a string such as
 * "scr:ReplaceDocument", and each type reads or writes its own child element. Values that have no
 * dedicated field travel through the inherited queueEntryOption_ table under keys such as
 * "ApprovalKey" or "DiskInfoList", so callers must use the same key names.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQueueEntry;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * JDFのJMFメッセージのResponse要素に対応したInterfaceクラス
 */
public class CommandResponse extends jp.co.pelvalix.egleg.jmfrw.CommandAccessor{
	//scr拡張要素の名前空間
	private static final String NS_SCR = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";

	//Response要素用固有のメンバ(QueueEntry要素に対しのOption情報は基本クラスで)
	private String refID_;								//refID属性
	private String queueDeviceID_;						//Queue要素DeviceID属性:JDFJMFは除く
	private String queueEntryStatus_; 					//QueueEntry要素Status属性:JDFJMFは除く
	private int returnCode_;							//Response要素ReturnCode属性 0の場合は出力しない
	private String queueStatus_;						//Queue要素Status属性:JDFJMFは除く

	//コンストラクタ
	public CommandResponse(){
		super();
		// Marks this accessor as a Response through the inherited message method.
		setMessageMethod("Response");
		// Zero is the value setToJDFJMF leaves out of the output, so a caller only needs to set a
		// code for a non-default result.
		returnCode_ = 0;
	}

	// 以下GetMethodおよびSetMethod群
	/**
	* Response要素のrefID属性値の取得(GetMethod)
	* @return	refID属性値
	*/
	public String getRefID(){
		return refID_;
	}

	/**
	* Response要素のrefID属性値の設定(SetMethod)
	* @param	refID	refID属性値
	*/
	public void setRefID(String refID){
		refID_ = refID;
	}

	/**
	* Queue要素のDeviceID属性値の取得(GetMethod)
	* <br>
	* JDFJMF除く
	* @return	DeviceID属性値
	*/
	public String getQueueDeviceID(){
		return queueDeviceID_;
	}
	/**
	* Queue要素のDeviceID属性値の設定(SetMethod)
	* <br>
	* JDFJMF除く
	* @param	deviceID	DeviceID属性値
	*/
	public void setQueueDeviceID(String deviceID){
		queueDeviceID_ = deviceID;
	}
	/**
	* Queue要素のStatus属性値の取得(GetMethod)
	* <br>
	* JDFJMF除く
	* @return	Status属性値
	*/
	public String getQueueStatus(){
		return queueStatus_;
	}
	/**
	* Queue要素のStatus属性値の設定(SetMethod)
	* <br>
	* JDFJMF除く
	* @param	status	Status属性値
	*/
	public void setQueueStatus(String status){
		queueStatus_ = status;
	}
	/**
	* QueueEntry要素のStatus属性値の取得(GetMethod)
	* <br>
	* JDFJMF除く
	* @return	Status属性値
	*/
	public String getQueueEntryStatus(){
		return queueEntryStatus_;
	}
	/**
	* QueueEntry要素のStatus属性値の設定(SetMethod)
	* <br>
	* JDFJMF除く
	* @param	status	Status属性値
	*/
	public void setQueueEntryStatus(String status){
		queueEntryStatus_ = status;
	}
	/**
	* Response要素のReturnCode属性値の取得(GetMethod)
	* @return	ReturnCode属性値
	*/
	public int getReturnCode(){
		return returnCode_;
	}
	/**
	* Response要素のReturnCode属性値の設定(SetMethod)
	* <br>
	* 初期値は0なので、0の場合は設定不要
	* @param	returnCode	ReturnCode属性値
	*/
	public void setReturnCode(int returnCode){
		returnCode_ = returnCode;
	}

	/**
	* 受信したCommandからResponseを自動設定(makeResponseCommand)
	* @param	command	それに対するResponseを返すCommand
	*/
	public void makeResponse(Command command){
		// The request's message ID becomes this Response's refID and the type is copied unchanged.
		// The pair ties the Response back to its request, and the type chosen here drives every
		// later branch in setToJDFJMF.
		refID_ = command.getMessageID(); //レスポンス系は同じ
		messageType_ = command.getMessageType();	// scr:***は同じ
		// QueueEntryID is copied only when the command carries one; otherwise the field keeps
		// whatever was set before.
		if(null != command.getQueueEntryID()){
			queueEntryID_ = command.getQueueEntryID();
			//process:ApproveProgress用
			if("scr:ApproveProgress".equals(messageType_)){
				if(null != command.getQueueEntryOption("ApprovalKey")){
					addQueueEntryOption("ApprovalKey", command.getQueueEntryOption("ApprovalKey"));
				}else{
					// An empty string is stored rather than leaving the key absent, because
					// Hashtable rejects null values and setToJDFJMF refuses an ApproveProgress
					// Response without an ApprovalKey option. For example, a command without
					// ApprovalKey yields ApprovalKey="" in the Progress element.
					addQueueEntryOption("ApprovalKey", "");	//空文字列で対応
				}
			}
		}
		//rip:ReplaceDocument
		if("scr:ReplaceDocument".equals(messageType_)){
			// ReplaceOrder is carried over whether or not the command had a QueueEntryID, since
			// the check above only surrounds the ApproveProgress case.
			addQueueEntryOption("ReplaceOrder", command.getQueueEntryOption("ReplaceOrder"));
		}
	}

	/**
	* 受信したQueryからResponseを自動設定(makeResponseQuery)
	* @param	query	それに対するResponseを返すQuery
	*/
	public void makeResponse(Query query){
		// Pairs the Response with the query the same way as the Command overload, but no
		// QueueEntryID is taken from a query.
		refID_ = query.getMessageID(); //レスポンス系は同じ
		messageType_ = query.getMessageType();	// scr:***は同じ
		//device:DeviceResourceStatus用
		if("scr:DeviceResourceStatus".equals(messageType_)){
			// Copies the query's QueueResources option into this Response's own option table,
			// where getQueueEntryOption can read it.
			addQueueEntryOption("QueryResources", query.getQueueEntryOption("QueryResources"));
		}
	}

	/**
	* Response要素が該当メッセージ内に含まれる場合のresponse要素のみを設定する(SetToJDFJMF)
	* @param	jdfJMF	Response要素を追加するJDFJMF
	* @return	エラー発生(自分が持っているデータを満たせない)場合、false
	*/
	@Override
	public boolean setToJDFJMF(JDFJMF jdfJMF){
		// Type and refID are checked before AppendResponse, so on these two failures jdfJMF is
		// left unchanged. Later type-specific failures return false after the Response element has
		// already been appended to jdfJMF.
		if(null == messageType_){
			System.err.println("[error]CommandResponse#setToJDFJMF : not set MessageType");
			return false;
		}
		if(null == refID_){
			System.err.println("[error]CommandResponse#setToJDFJMF : not set RefID");
			return false;
		}
		//response要素の追加
		JDFResponse response = jdfJMF.AppendResponse();
		response.init();
		response.SetType(messageType_);
		response.SetrefID(refID_);
		// ReturnCode is omitted for the default 0. For example, setReturnCode(5) writes
		// ReturnCode="5", while an untouched instance writes none.
		if(0 != returnCode_){
			response.SetReturnCode(returnCode_);
		}

		//サポートするメッセージタイプ毎に処理
		//process:ApproveProgress用
		if("scr:ApproveProgress".equals(messageType_)){
			// ApproveProgress needs QueueEntryID plus the ApprovalKey and ProgressStatus options.
			// makeResponse supplies the first two, but the caller must set ProgressStatus before
			// this call.
			if(null == queueEntryID_){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set QueueEntryID");
				return false;
			}
			if(null == getQueueEntryOption("ApprovalKey")){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set ApprovalKey");
				return false;
			}
			if(null == getQueueEntryOption("ProgressStatus")){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set ProgressStatus");
				return false;
			}
			//Progress要素
			KElement progressElem = response.AppendElement("scr:Progress", NS_SCR);
			// The entry ID is written twice, as QueueEntryID and as ProcessJobID. Every branch
			// below that writes queueEntryID_ mirrors it the same way.
			progressElem.AppendAttribute("QueueEntryID", queueEntryID_);
			progressElem.AppendAttribute("ProcessJobID", queueEntryID_);
			if(getQueueEntryOption("ApprovalKey") == null){
				progressElem.AppendAttribute("ApprovalKey", "");
			}else{
				// Option values are cast to String here, so a non-String value stored under
				// ApprovalKey raises ClassCastException.
				progressElem.AppendAttribute("ApprovalKey", (String)getQueueEntryOption("ApprovalKey"));
			}
			progressElem.AppendAttribute("Status", (String)getQueueEntryOption("ProgressStatus"));
		}
		//rip:ReplaceDocument用
		else if("scr:ReplaceDocument".equals(messageType_)){
			// ReplaceDocument echoes the queue entry and the ReplaceOrder option, which
			// makeResponse copies from the request.
			if(null == queueEntryID_){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set QueueEntryID");
				return false;
			}
			if(null == getQueueEntryOption("ReplaceOrder")){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set ReplaceOrder");
				return false;
			}
			//ReplaceDocumentStatus要素
			KElement replaceDocElem = response.AppendElement("scr:ReplaceDocumentStatus", NS_SCR);
			replaceDocElem.AppendAttribute("QueueEntryID", queueEntryID_);
			replaceDocElem.AppendAttribute("ProcessJobID", queueEntryID_);
			replaceDocElem.AppendAttribute("ReplaceOrder", (String)getQueueEntryOption("ReplaceOrder"));
		}
		//rip:RedoTask用
		else if("scr:RedoTask".equals(messageType_)){
			// RedoTask needs QueueEntryID, three options and queueEntryStatus_; its Status
			// attribute comes from the field, not from an option.
			if(null == queueEntryID_){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set QueueEntryID");
				return false;
			}
			if(null == getQueueEntryOption("OriginalTaskID")){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set OriginalTaskID");
				return false;
			}
			if(null == getQueueEntryOption("TaskID")){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set TaskID");
				return false;
			}
			if(null == getQueueEntryOption("ProcessType")){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set ProcessType");
				return false;
			}
			if(null == queueEntryStatus_){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set Status");
				return false;
			}
			//RedoTaskStatus要素
			KElement reDoTasElem = response.AppendElement("scr:RedoTaskStatus", NS_SCR);
			reDoTasElem.AppendAttribute("QueueEntryID", queueEntryID_);
			reDoTasElem.AppendAttribute("ProcessJobID", queueEntryID_);
			reDoTasElem.AppendAttribute("OriginalTaskID", (String)getQueueEntryOption("OriginalTaskID"));
			reDoTasElem.AppendAttribute("TaskID", (String)getQueueEntryOption("TaskID"));
			reDoTasElem.AppendAttribute("ProcessType", (String)getQueueEntryOption("ProcessType"));
			reDoTasElem.AppendAttribute("Status", queueEntryStatus_);
		}
		//rip:ChooseEventOption用
		else if("scr:ChooseEventOption".equals(messageType_)){
			//子要素なしで返信
		}
		//rip:ImportQueueEntry
		else if("scr:ImportQueueEntry".equals(messageType_)){
			// All four Queue and QueueEntry values are checked before any child is added.
			// QueueEntry is then nested inside Queue, and both are written without the scr
			// namespace.
			if(null == queueDeviceID_){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set QueueDeviceID");
				return false;
			}
			if(null == queueStatus_){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set QueueStatus");
				return false;
			}
			if(null == queueEntryID_){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set QueueEntryID");
				return false;
			}
			if(null == queueEntryStatus_){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set QueueEntryStatus");
				return false;
			}
			//Queue要素
			KElement queueElem = response.AppendElement("Queue");
			queueElem.AppendAttribute("DeviceID", queueDeviceID_);
			queueElem.AppendAttribute("Status", queueStatus_);
			//QueueEntry要素
			KElement queueEntryElem = queueElem.AppendElement("QueueEntry");
			queueEntryElem.AppendAttribute("QueueEntryID", queueEntryID_);
			queueEntryElem.AppendAttribute("ProcessJobID", queueEntryID_);
			queueEntryElem.AppendAttribute("Status", queueEntryStatus_);
		}

		//rip:ExportQueueEntry
		else if("scr:ExportQueueEntry".equals(messageType_)){
			//子要素なしで返信
		}

		//rip:SubmitQueueEntry
		else if("SubmitQueueEntry".equals(messageType_)){
			// This type is matched without the scr: prefix, so a message type of
			// "scr:SubmitQueueEntry" reaches the generic branch at the end instead.
			if(null == queueEntryID_){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set QueueEntryID");
				return false;
			}
			if(null == queueEntryStatus_){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set QueueEntryStatus");
				return false;
			}
			//QueueEntry要素
			JDFQueueEntry jdfQueueEntry = response.AppendQueueEntry();
			// Uses the library's QueueEntry element directly under the Response, not inside a
			// Queue element as the ImportQueueEntry and generic branches do.
			jdfQueueEntry.AppendAttribute("QueueEntryID", queueEntryID_);
			jdfQueueEntry.AppendAttribute("ProcessJobID", queueEntryID_);
			jdfQueueEntry.AppendAttribute("Status", queueEntryStatus_);
		}
		//rip:HoldQueueEntryPart / rip:ResumeQueueEntryPart
		else if("scr:HoldQueueEntryPart".equals(messageType_) || "scr:ResumeQueueEntryPart".equals(messageType_)){
			// The QueueEntryPart option must hold a QueueEntryPartList; any other type fails the
			// cast below.
			if(null == getQueueEntryOption("QueueEntryPart")){
				System.err.println("[error]Command#setToJDFJMF : not set QueueEntryPartDefList");
				return false;
			}
			//QueueEntryPart要素
			QueueEntryPartList list = (QueueEntryPartList)getQueueEntryOption("QueueEntryPart");
			// Each part becomes one scr:QueueEntryPart sibling in array order, so three parts give
			// three siblings. An empty array adds no children and still returns true.
			QueueEntryPart[] part = list.getQueueEntryPartList();
			KElement queueEntryPartElem = null;
			for( int i = 0, length = part.length; i < length; i++ ){
				queueEntryPartElem = response.AppendElement("scr:QueueEntryPart", NS_SCR);
				queueEntryPartElem.AppendAttribute("QueueEntryID", part[i].getQueueEntryID());
				queueEntryPartElem.AppendAttribute("QueueEntryPartID", part[i].getQueueEntryPartID());
				queueEntryPartElem.AppendAttribute("Status", part[i].getStatus());
			}
		}
		//device:Resurce
		else if("Resurce".equals(messageType_)){
			// The Resurce option is read as a List of Strings, with one ResourceInfo child per
			// name. For example, ["A","B"] gives two ResourceInfo elements with ResourceName A and
			// B.
			if(null == getQueueEntryOption("Resurce")){
				System.err.println("[error]Command#setToJDFJMF : not set ResourceInfoList");
				return false;
			}
			KElement resourceInfoElem = null;
			List list = (List)getQueueEntryOption("Resurce");
			if(list != null){
				String value = null;
				for( int i = 0, size = list.size(); i < size; i++ ){
					value = (String)list.get(i);
					resourceInfoElem = response.AppendElement("ResourceInfo");
					resourceInfoElem.AppendAttribute("ResourceName", value);
				}
			}
		}
		//file:RemoveLinkItem
		else if("scr:RemoveLinkItem".equals(messageType_)){
		}
		//file:CheckRegisteredFiles
		else if("scr:CheckRegisteredFiles".equals(messageType_)){
			// HotFolder is mandatory, while CandidateFilesList is optional and is written only
			// when set.
			if(null == getQueueEntryOption("HotFolder")){
				System.err.println("[error]Command#setToJDFJMF : not set HotFolder");
				return false;
			}
			KElement registeredFilesResultElem = response.AppendElement("scr:RegisteredFilesResult", NS_SCR);
			registeredFilesResultElem.AppendAttribute("HotFolder", (String)getQueueEntryOption("HotFolder"));
			String candidateFilesList = (String)getQueueEntryOption("CandidateFilesList");
			if(null != candidateFilesList){
				registeredFilesResultElem.AppendAttribute("CandidateFilesList", candidateFilesList);
			}
		}
		//file:SubmitRegisteredFiles
		else if("scr:SubmitRegisteredFiles".equals(messageType_)){
		}
		//device:DeviceResourceStatus
		else if("scr:DeviceResourceStatus".equals(messageType_)){
			// DeviceID is mandatory, while a missing DeviceName only prints a message and
			// processing continues.
			if(null == getQueueEntryOption("DeviceID")){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set DeviceID");
				return false;
			}
			if(null == getQueueEntryOption("DeviceName")){
				System.out.println("[error]CommandResponse#setToJDFJMF : not set DeviceName");
			}
			//DeviceResource要素
			KElement deviceResourceElem = response.AppendElement("scr:DeviceResource", NS_SCR);
			deviceResourceElem.AppendAttribute("DeviceID", (String)getQueueEntryOption("DeviceID"));
			deviceResourceElem.AppendAttribute("DeviceName", (String)getQueueEntryOption("DeviceName"));
			// A DiskResource wrapper is added only when a DiskInfoList option exists, and that
			// list must contain DiskInfo objects. Each entry contributes Type, DriveName and three
			// sizes as decimal strings; for example, a total of 500 gives Total="500".
			if(getQueueEntryOption("DiskInfoList") != null){
				KElement diskResourceElem = deviceResourceElem.AppendElement("scr:DiskResource", NS_SCR);
				List diskInfoList = (List)getQueueEntryOption("DiskInfoList");
				for(DiskInfo diskInfo: (List<DiskInfo>)diskInfoList){
					KElement diskInfoElem = diskResourceElem.AppendElement("scr:DiskInfo", NS_SCR);
					diskInfoElem.AppendAttribute("Type", diskInfo.getDiskType());
					diskInfoElem.AppendAttribute("DriveName", diskInfo.getDriveName());
					diskInfoElem.AppendAttribute("Total", diskInfo.getStrTotal());
					diskInfoElem.AppendAttribute("Free", diskInfo.getStrFree());
					diskInfoElem.AppendAttribute("Used", diskInfo.getStrUsed());
				}
			}

		}
		//rip:CleanupQueueEntry
		else if("scr:CleanupQueueEntry".equals(messageType_)){
		}
		//rip:SetDocumentColors
		else if("scr:SetDocumentColors".equals(messageType_)){
			// SetDocumentColors writes ReturnCode even when it is 0, unlike the rule applied just
			// after AppendResponse.
			response.SetReturnCode(returnCode_);
		}

		else{
			//その他のメッセージ共通
			if(null == queueDeviceID_){
				// Types not matched above need QueueDeviceID and QueueStatus for a Queue element.
				// A QueueEntry child is added only when queueEntryID_ is set, and then its status
				// is mandatory too.
				System.err.println("[error]CommandResponse#setToJDFJMF : not set QueueDeviceID");
				return false;
			}
			if(null == queueStatus_){
				System.err.println("[error]CommandResponse#setToJDFJMF : not set QueueStatus");
				return false;
			}
			//Queue要素
			KElement queueElem = response.AppendElement("Queue");
			queueElem.AppendAttribute("DeviceID", queueDeviceID_);
			queueElem.AppendAttribute("Status", queueStatus_);
			//QueueEntryIDが設定されている場合
			if(null != queueEntryID_){
				if(null == queueEntryStatus_){
					System.err.println("[error]CommandResponse#setToJDFJMF : not set QueueEntryStatus");
					return false;
				}
				//QueueEntry要素
				KElement queueEntryElem = queueElem.AppendElement("QueueEntry");
				queueEntryElem.AppendAttribute("QueueEntryID", queueEntryID_);
				queueEntryElem.AppendAttribute("ProcessJobID", queueEntryID_);
				queueEntryElem.AppendAttribute("Status", queueEntryStatus_);
				// Priority is optional and is written only when present; setByJDFMessage stores it
				// back under the same key.
				String priority = (String)getQueueEntryOption("Priority");
				if(null != priority){
					queueEntryElem.AppendAttribute("Priority", priority);
				}
			}
		}
		// Returning true means the Response element and every child its type requires were
		// appended.
		return true;
	}

	/**
	* JDFMessageオブジェクトよりそのインスタンスを生成して復元する
	* @param	jdfMessage	復元元のJDFMessageオブジェクト
	*/
	@Override
	public void setByJDFMessage(JDFMessage jdfMessage){
		// Fills this instance from a received Response, using the same type branches as
		// setToJDFJMF.
		messageID_ = jdfMessage.GetID();
		messageType_ = jdfMessage.GetType();
		refID_ = jdfMessage.GetAttribute("refID");
		if(jdfMessage.HasAttribute("ReturnCode")){
			try{
				// A ReturnCode that fails to parse is ignored, so returnCode_ keeps its prior
				// value, which is 0 on a fresh instance.
				returnCode_ = Integer.parseInt(jdfMessage.GetAttribute("ReturnCode"));
			}catch(NumberFormatException nfe){}
		}else{
			returnCode_ = 0;
		}
		// Any nonzero code stops parsing here, so an error Response yields only ID, type, refID
		// and code, with no queue or option data.
		if(0 != returnCode_){
			return;		//エラーの時は飛ばす
		}

		//サポートするメッセージタイプ毎に処理
		//process:ApproveProgress用
		if("scr:ApproveProgress".equals(messageType_)){
			//Progress要素をローカル変数的に取得
			KElement progressElem = jdfMessage.GetElement("Progress", NS_SCR);
			// Child elements are looked up by local name in the scr namespace, the same namespace
			// setToJDFJMF writes them in.
			queueEntryID_ = progressElem.GetAttribute("QueueEntryID");
			addQueueEntryOption("ApprovalKey", progressElem.GetAttribute("ApprovalKey"));
			addQueueEntryOption("ProgressStatus", progressElem.GetAttribute("Status"));
		}
		//rip:ReplaceDocument用
		else if("scr:ReplaceDocument".equals(messageType_)){
			//ReplaceDocumentStatus要素をローカル変数的に取得
			KElement replaceDocumentStatusElem = jdfMessage.GetElement("ReplaceDocumentStatus", NS_SCR);
			queueEntryID_ = replaceDocumentStatusElem.GetAttribute("QueueEntryID");
			addQueueEntryOption("ReplaceOrder", replaceDocumentStatusElem.GetAttribute("ReplaceOrder"));
		}
		//rip:RedoTask用
		else if("scr:RedoTask".equals(messageType_)){
			//RedoTaskStatus要素をローカル変数的に取得
			KElement reDoTaskStatusElem = jdfMessage.GetElement("RedoTaskStatus", NS_SCR);
			// Each RedoTask attribute is copied into the option table under the attribute's own
			// name, and only the entry ID goes into a field.
			queueEntryID_ = reDoTaskStatusElem.GetAttribute("QueueEntryID");
			addQueueEntryOption("OriginalTaskID", reDoTaskStatusElem.GetAttribute("OriginalTaskID"));
			addQueueEntryOption("TaskID", reDoTaskStatusElem.GetAttribute("TaskID"));
			addQueueEntryOption("ProcessType", reDoTaskStatusElem.GetAttribute("ProcessType"));
			addQueueEntryOption("Status", reDoTaskStatusElem.GetAttribute("Status"));
		}
		//rip:ChooseEventOption用
		else if("scr:ChooseEventOption".equals(messageType_)){
			//何もしない
		}

		//rip:ImportQueueEntry
		else if("scr:ImportQueueEntry".equals(messageType_)){
			//Queue要素をローカル変数的に取得
			KElement queueElem = jdfMessage.GetElement("Queue");
			// ImportQueueEntry reads the Queue element and its QueueEntry child into the dedicated
			// fields.
			queueDeviceID_ = queueElem.GetAttribute("DeviceID");
			queueStatus_ = queueElem.GetAttribute("Status");
			//QueueEntry要素をローカル変数的に取得
			KElement queueEntryElem = queueElem.GetElement("QueueEntry");
			queueEntryID_ = queueEntryElem.GetAttribute("QueueEntryID");
			queueEntryStatus_ = queueEntryElem.GetAttribute("Status");
		}
		//rip:ExportQueueEntry
		else if("scr:ExportQueueEntry".equals(messageType_)){
			//何もしない
		}
		//rip:SubmitQueueEntry
		else if("SubmitQueueEntry".equals(messageType_)){
			//QueueEntry要素をローカル変数的に取得
			JDFQueueEntry queueEntry = jdfMessage.GetQueueEntry(0);
			// Only the first QueueEntry, at index 0, is read.
			queueEntryID_ = queueEntry.GetAttribute("QueueEntryID");
			queueEntryStatus_ = queueEntry.GetAttribute("Status");
		}
		//rip:HoldQueueEntryPart / rip:ResumeQueueEntryPart
		else if("scr:HoldQueueEntryPart".equals(messageType_) || "scr:ResumeQueueEntryPart".equals(messageType_)){
			//QueueEntryPart要素をローカル変数的に取得
			Vector vector = jdfMessage.GetChildElementVector("scr:QueueEntryPart", NS_SCR);
			// A null vector ends parsing without storing the option. An empty vector still stores
			// a list holding an empty array.
			if(vector == null){
				return;
			}
			int size = vector.size();
			QueueEntryPart[] part = new QueueEntryPart[size];
			KElement elem = null;
			for( int i = 0; i < size; i++ ){
				elem = (KElement)vector.get(i);
				part[i] = new QueueEntryPart();
				part[i].setQueueEntryID(elem.GetAttribute("QueueEntryID"));
				part[i].setQueueEntryPartID(elem.GetAttribute("QueueEntryPartID"));
				part[i].setStatus(elem.GetAttribute("Status"));
			}
			QueueEntryPartList list = new QueueEntryPartList();
			// Wrapping the array in a QueueEntryPartList gives the option the shape that
			// setToJDFJMF casts to under the QueueEntryPart key.
			list.addQueueEntryPartList(part);
			addQueueEntryOption("QueueEntryPart", list);
		}
		//device:Resurce
		else if("Resurce".equals(messageType_)){
			//ResourceInfo子要素をローカル変数的に取得
			Vector vector = jdfMessage.GetChildElementVector("ResourceInfo");
			if(vector == null){
				return;
			}
			int size = vector.size();
			ResourceInfo resourceInfo = null;
			// Each ResourceInfo child becomes a ResourceInfo object in this list, which is stored
			// under the ResourceInfo key.
			List list = new ArrayList();
			KElement elem = null;
			for( int i = 0; i < size; i++ ){
				elem = (KElement)vector.get(i);
				resourceInfo = new ResourceInfo();
				resourceInfo.setResourceName(elem.GetAttribute("ResourceName"));
				list.add(resourceInfo);
			}
			addQueueEntryOption("ResourceInfo", list);
		}

		//file:CheckRegisteredFiles
		else if("scr:CheckRegisteredFiles".equals(messageType_)){
			//RegisteredFilesResult要素をローカル変数的に取得
			KElement registeredFilesResultElem = jdfMessage.GetElement("RegisteredFilesResult", NS_SCR);
			// CandidateFilesList is stored only when the attribute exists, matching the optional
			// write in setToJDFJMF.
			addQueueEntryOption("HotFolder", registeredFilesResultElem.GetAttribute("HotFolder"));
			if(registeredFilesResultElem.HasAttribute("CandidateFilesList")){
				addQueueEntryOption("CandidateFilesList", registeredFilesResultElem.GetAttribute("CandidateFilesList"));
			}
		}
		//file:SubmitRegisteredFiles
		else if("scr:SubmitRegisteredFiles".equals(messageType_)){
			//中身はない
		}
		//device:DeviceResourceStatus
		else if("scr:DeviceResourceStatus".equals(messageType_)){
			//DeviceResource要素をローカル変数的に取得
			KElement deviceResourceElem = jdfMessage.GetElement("DeviceResource", NS_SCR);
			addQueueEntryOption("DeviceID", deviceResourceElem.GetAttribute("DeviceID"));
			addQueueEntryOption("DeviceName", deviceResourceElem.GetAttribute("DeviceName"));
			// DiskResource is optional. Without it, or when its child vector is null, no
			// DiskInfoList option is stored.
			KElement diskResourceElem = deviceResourceElem.GetElement("DiskResource", NS_SCR);
			if(diskResourceElem != null){
				Vector children = diskResourceElem.GetChildElementVector("scr:DiskInfo", NS_SCR);
				if(children != null){
					int size = children.size();
					DiskInfo diskInfo = null;
					KElement diskInfoElem = null;
					List list = new ArrayList();
					for( int i = 0; i < size; i++ ){
						diskInfoElem = (KElement)children.get(i);
						diskInfo = new DiskInfo();
						diskInfo.setDiskType(diskInfoElem.GetAttribute("Type"));
						diskInfo.setDriveName(diskInfoElem.GetAttribute("DriveName"));
						// Parsing stops at the first size that fails, leaving the remaining sizes
						// at 0, and the DiskInfo is still added. For example, Total="10" and
						// Free="x" give total 10, free 0 and used 0.
						try{
							diskInfo.setTotal(Long.parseLong(diskInfoElem.GetAttribute("Total")));
							diskInfo.setFree(Long.parseLong(diskInfoElem.GetAttribute("Free")));
							diskInfo.setUsed(Long.parseLong(diskInfoElem.GetAttribute("Used")));
						}catch(NumberFormatException nfe){}
						list.add(diskInfo);
					}
					addQueueEntryOption("DiskInfoList", list);
				}
			}
		}
		//rip:CleanupQueueEntry
		else if("scr:CleanupQueueEntry".equals(messageType_)){
			//何もなし
		}
		//rip:SetDocumentColors
		else if("scr:SetDocumentColors".equals(messageType_)){
			//何もなし
		}

		else{
			//Queue要素をローカル変数的に取得
			KElement queueElem = jdfMessage.GetElement("Queue");
			// Generic fallback that mirrors the writer: Queue attributes are always read, and
			// QueueEntry fields only when a QueueEntry child exists.
			queueDeviceID_ = queueElem.GetAttribute("DeviceID");
			queueStatus_ = queueElem.GetAttribute("Status");
			//QueueEntry要素をローカル変数的に取得
			if(queueElem.HasChildElement("QueueEntry")){
				KElement queueEntryElem = queueElem.GetElement("QueueEntry");
				queueEntryID_ = queueEntryElem.GetAttribute("QueueEntryID");
				queueEntryStatus_ = queueEntryElem.GetAttribute("Status");
				// Priority is stored only when the attribute is present, which keeps the option
				// table free of missing values.
				if(queueEntryElem.HasAttribute("Priority")){
					addQueueEntryOption("Priority", queueEntryElem.GetAttribute("Priority"));
				}
			}
		}
	}

}
