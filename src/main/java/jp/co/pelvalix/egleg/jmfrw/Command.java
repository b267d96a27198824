/*
 * Converts between this object's state (message type, queue entry ID, an option map keyed by
 * attribute name, and a list of child elements) and a JMF Command element, in both directions.
 * setToJDFJMF appends a Command to a JDFJMF and lays out a child element chosen by message type,
 * after checking that the required values are present. setByJDFMessage reads a received message
 * back into the same fields, using the same type strings. For the generic types, setCommandElement
 * and expandCommandElement mirror each other: one writes the queue entry ID, every option as an
 * attribute and the stored child nodes; the other reads attributes into options and child elements
 * into the child node list.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQueueEntryDef;
import com.heidelberg.JDFLib.jmf.JDFQueueEntryPosParams;
import com.heidelberg.JDFLib.jmf.JDFQueueEntryPriParams;
import com.heidelberg.JDFLib.jmf.JDFQueueSubmissionParams;
import com.heidelberg.JDFLib.pool.JDFJMF;
import jp.co.pelvalix.egleg.jmfrw.part.ResourceCmdParams;
import jp.co.pelvalix.egleg.jmfrw.part.UnparsedElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * メッセージのCommandへの変換・変換を行う。<br>
 */
public class Command extends CommandAccessor {

	/**
	 * Raw list of KElement children, filled by appendChildNodes or expandCommandElement and
	 * emptied at the start of setByJDFMessage; on the write side only setCommandElement copies it
	 * out, so only RedoTask, ImportQueueEntry and ExportQueueEntry carry these nodes.
	 */
	private List childNode_ = new ArrayList();


	/**
	 * The message method is fixed to "Command", so every instance represents a Command message;
	 * the message type still has to be set before setToJDFJMF is called.
	 */
	public Command() {
		super();
		messageMethod_ = "Command";
	}

	/**
	 * 子ノードを追加する。</br>
	 * @param コマンドにセットするKElementの配列
	 */
	protected void appendChildNodes(KElement[] node) {
		// A null array is ignored; otherwise elements are added in array order after any already
		// held, so repeated calls accumulate rather than replace.
		if (node != null) {
			for (int i = 0; i < node.length; i++) {
				childNode_.add(node[i]);
			}
		}
	}

	/**
	 * The list holds raw Objects, so a typed KElement array is built for callers; it is a new
	 * array each call, and changing it does not change the stored list.
	 */
	protected KElement[] getChildNodes() {
		return (KElement[]) childNode_.toArray(new KElement[0]);
	}


	/**
	 * JDFJMFにコマンドメッセージを格段する。</br>
	 * コマンドパラメータ・オプションメンバの値が不正・不足の場合、falseを返す</br>
	 * @param 格段先のJDFJMF
	 * @return true 設定に成功した場合</br>
	 * 		   false 設定に失敗した場合</br>
	 */
	public boolean setToJDFJMF(JDFJMF jmf) {
		// コマンド指定の確認
		if (null == messageType_) {
			// The type decides which branch runs below, so without it nothing is appended and
			// false is returned before the JMF is touched.
			System.err.println("[error]Command#setToJDFJMF : not set MessageType");
			return false;
		}

		// The Command is appended before the type-specific checks, so a false return from a later
		// check still leaves this Command, with its type set, inside jmf.
		JDFCommand command = jmf.AppendCommand();
		command.init();
		command.SetType(messageType_);

		// メッセージタイプ毎に処理
		if ("SetQueueEntryPosition".equals(messageType_)) {
			// SetQueueEntryPosition

			// Key Valueの確認
			if ( null == queueEntryID_) {
				System.err.println("[error]Command#setToJDFJMF : not set QueueEntryID");
				return false;
			}

			JDFQueueEntryPosParams qEntryPosition = command.AppendQueueEntryPosParams();
			qEntryPosition.init();
			qEntryPosition.AppendAttribute("QueueEntryID", queueEntryID_);

			// Only one position form is written, in priority order Prev, then Next, then Position;
			// if both PrevQueueEntryID and Position are set, only PrevQueueEntryID reaches the
			// message.
			if ( null != getQueueEntryOption("PrevQueueEntryID")) {
				qEntryPosition.AppendAttribute("PrevQueueEntryID", (String)getQueueEntryOption("PrevQueueEntryID"));
			}
			else if ( null != getQueueEntryOption("NextQueueEntryID")) {
				qEntryPosition.AppendAttribute("NextQueueEntryID", (String)getQueueEntryOption("NextQueueEntryID"));
			}
			else if ( null != getQueueEntryOption("Position")) {
				qEntryPosition.AppendAttribute("Position", (String)getQueueEntryOption("Position"));
			}
			else
			{
				// With none of the three position options present the request has no target
				// position and is rejected.
				System.err.println("[error]Command#setToJDFJMF : not specified setting position");
				return false;
			}
		}
		else if ("scr:ApproveProgress".equals(messageType_)) {
			// ApproveProgress

			// Key Valueの確認
			if ( null == queueEntryID_) {
				System.err.println("[error]Command#setToJDFJMF : not set QueueEntryID");
				return false;
			}
			if ( null == getQueueEntryOption("IsSucceed")) {
				System.err.println("[error]Command#setToJDFJMF : not set IsSucceed");
				return false;
			}

			// The parameter element is created in the project namespace with the scr prefix, and
			// the queue entry ID goes on it as an attribute rather than in a QueueEntryDef.
			KElement child = command.AppendElement("scr:ProgressParam", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			child.AppendAttribute("QueueEntryID", queueEntryID_);

			if ( null != getQueueEntryOption("ApprovalKey")) {
				child.AppendAttribute("ApprovalKey", (String)getQueueEntryOption("ApprovalKey"));
			}
			// When the caller gives no ApprovalUnit, "Task" is written, so the element always has
			// this attribute.
			if ( null != getQueueEntryOption("ApprovalUnit")) {
				child.AppendAttribute("ApprovalUnit", (String)getQueueEntryOption("ApprovalUnit"));
			} else {
				// ApprovalUnitの指定のない場合、暗黙の挙動に基づきTask略名を設定する。
				child.AppendAttribute("ApprovalUnit", "Task");
			}
			// IsSucceed was checked non-null above; the value is cast to String, so the option
			// must hold a String.
			child.AppendAttribute("IsSucceed", (String)getQueueEntryOption("IsSucceed"));
		}
		else if ("scr:ReplaceDocument".equals(messageType_)) {
			// ReplaceDocument

			// Key Valueの確認
			if ( null == queueEntryID_) {
				System.err.println("[error]Command#setToJDFJMF : not set QueueEntryID");
				return false;
			}
			// ReplaceOrder and DocumentURL are required for this type; PageArrangeManner,
			// TrimBasePoint, Page and QueueEntryPartID are written only when present.
			if ( null == getQueueEntryOption("ReplaceOrder")) {
				System.err.println("[error]Command#setToJDFJMF : not set ReplaceOrder");
				return false;
			}
			if ( null == getQueueEntryOption("DocumentURL")) {
				System.err.println("[error]Command#setToJDFJMF : not set DocumentURL");
				return false;
			}

			KElement child = command.AppendElement("scr:ReplaceDocumentCmdParams", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			child.AppendAttribute("QueueEntryID", queueEntryID_);

			child.AppendAttribute("ReplaceOrder", (String)getQueueEntryOption("ReplaceOrder"));

			if ( null != getQueueEntryOption("PageArrangeManner")) {
				child.AppendAttribute("PageArrangeManner", (String)getQueueEntryOption("PageArrangeManner"));
			}
			if ( null != getQueueEntryOption("TrimBasePoint")) {
				child.AppendAttribute("TrimBasePoint", (String)getQueueEntryOption("TrimBasePoint"));
			}
			child.AppendAttribute("SinglePage", (String)getQueueEntryOption("SinglePage"));
			if ( null != getQueueEntryOption("Page")) {
				child.AppendAttribute("Page", (String)getQueueEntryOption("Page"));
			}
			child.AppendAttribute("DocumentURL", (String)getQueueEntryOption("DocumentURL"));
			if ( null != getQueueEntryOption("QueueEntryPartID")) {
				child.AppendAttribute("QueueEntryPartID", (String)getQueueEntryOption("QueueEntryPartID"));
			}
		}
		else if ("scr:RedoTask".equals(messageType_)) {
			// RedoTask

			// Key Valueの確認
			if ( null == queueEntryID_) {
				System.err.println("[error]Command#setToJDFJMF : not set QueueEntryID");
				return false;
			}
			// Only presence is checked here; setCommandElement then writes every option, including
			// TaskID and ProcessType, as attributes of the RedoTask element.
			if ( null == getQueueEntryOption("TaskID")) {
				System.err.println("[error]Command#setToJDFJMF : not set TaskID");
				return false;
			}
			if ( null == getQueueEntryOption("ProcessType")) {
				System.err.println("[error]Command#setToJDFJMF : not set ProcessType");
				return false;
			}

			// The generic writer adds QueueEntryID, all options and any stored child nodes, so
			// each option value must be a String or the cast inside it fails.
			setCommandElement(command, "scr:RedoTaskCmdParams");
		}
		else if ("scr:ChooseEventOption".equals(messageType_)) {
			// ChooseEventOption

			// Key Valueの確認
			if ( null == getQueueEntryOption("ID")) {
				System.err.println("[error]Command#setToJDFJMF : not set scr:EventEntry ID");
				return false;
			}
			if ( null == getQueueEntryOption("Number")) {
				System.err.println("[error]Command#setToJDFJMF : not set scr:Option Number");
				return false;
			}
			if ( null == getQueueEntryOption("Name")) {
				System.err.println("[error]Command#setToJDFJMF : not set scr:Option Name");
				return false;
			}

			// Two sibling elements are written directly under the Command: one carrying the event
			// ID, one carrying the chosen option's Number and Name.
			KElement child = command.AppendElement("scr:EventEntry");
			child.AppendAttribute("ID", (String)getQueueEntryOption("ID"));

			child = command.AppendElement("scr:Option");
			child.AppendAttribute("Number", (String)getQueueEntryOption("Number"));
			child.AppendAttribute("Name", (String)getQueueEntryOption("Name"));

		}
		else if ("scr:ImportQueueEntry".equals(messageType_)) {
			// ImportQueueEntry

			// Key Valueの確認
			if ( null == getQueueEntryOption("URL")) {
				System.err.println("[error]Command#setToJDFJMF : not set URL");
				return false;
			}

			// ImportQueueEntry needs no queue entry ID; setCommandElement writes QueueEntryID only
			// if one is set.
			setCommandElement(command, "scr:ImportQueueEntryParams");
		}
		else if ("scr:ExportQueueEntry".equals(messageType_)) {
			// ExportQueueEntry

			// Key Valueの確認
			if ( null == queueEntryID_) {
				System.err.println("[error]Command#setToJDFJMF : not set QueueEntryID");
				return false;
			}
			if ( null == getQueueEntryOption("URL")) {
				System.err.println("[error]Command#setToJDFJMF : not set URL");
				return false;
			}
			if ( null == getQueueEntryOption("CanOverwrite")) {
				System.err.println("[error]Command#setToJDFJMF : not set CanOverwrite");
				return false;
			}

			setCommandElement(command, "scr:ExportQueueEntryParams");
		}
		else if ("SubmitQueueEntry".equals(messageType_)) {
			// SubmitQueueEntry

			// Key Valueの確認
			if ( null == getQueueEntryOption("URL")) {
				System.err.println("[error]Command#setToJDFJMF : not set URL");
				return false;
			}
			if ( null == getQueueEntryOption("WatchURL")) {
				System.err.println("[error]Command#setToJDFJMF : not set WatchURL");
				return false;
			}

			// DocumentURLはCIP4側で省略可であるが、こちらでは利用しない（常に省略）。
			JDFQueueSubmissionParams qParams =
				new JDFQueueSubmissionParams(command.AppendElement("QueueSubmissionParams"));
			qParams.init();

			qParams.AppendAttribute("URL", (String)getQueueEntryOption("URL"));
			qParams.AppendAttribute("WatchURL", (String)getQueueEntryOption("WatchURL"));
		}
		else if ("scr:HoldQueueEntryPart".equals(messageType_) || "scr:ResumeQueueEntryPart".equals(messageType_)) {
			// HoldQueueEntryPart or ResumeQueueEntryPart

			if ( null == getQueueEntryOption("QueueEntryPartDef")) {
				System.err.println("[error]Command#setToJDFJMF : not set QueueEntryPartDefList");
				return false;
			}

			// QueueEntryPartDefsListのセット
			KElement child = null;
			// The option must hold a QueueEntryPartDefList; each entry becomes one
			// scr:QueueEntryPartDef element with its own QueueEntryID and QueueEntryPartID, so
			// several parts of different entries can go in one command.
			Object[] qEntryPartDefs =
				((QueueEntryPartDefList)getQueueEntryOption("QueueEntryPartDef")).getQueueEntryPartDefList();
			for ( int i = 0, count = qEntryPartDefs.length; i < count; i++ ) {
				child = command.AppendElement("scr:QueueEntryPartDef", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
				child.AppendAttribute("QueueEntryID",
						((QueueEntryPartDef)qEntryPartDefs[i]).getQueueEntryID());
				child.AppendAttribute("QueueEntryPartID",
						((QueueEntryPartDef)qEntryPartDefs[i]).getQueueEntryPartID());
			}
		}
		else if ("scr:LockQueueEntry".equals(messageType_) || "scr:UnLockQueueEntry".equals(messageType_)) {
			// scr:LockQueueEntry

			// Key Valueの確認
			if ( null == queueEntryID_) {
				System.err.println("[error]Command#setToJDFJMF : not set QueueEntryID");
				return false;
			}
			if ( null == getQueueEntryOption("LockKey")) {
				System.err.println("[error]Command#setToJDFJMF : not set Lockname");
				return false;
			}

			// Lock and unlock share one layout: a QueueEntryDef with the entry ID, then a
			// scr:LockKey.
			KElement child = command.AppendElement("QueueEntryDef", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			child.AppendAttribute("QueueEntryID", queueEntryID_);

			/* LockKey
			 * KeyIDにqueueEntryID_と"." およびQueueEntryID以外の任意文字列を設定する。
			 */
			child = command.AppendElement("scr:LockKey", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			// KeyID joins the entry ID and the lock key with a dot, e.g. entry "Q1" and LockKey
			// "abc" give "Q1.abc"; setByJDFMessage stores this whole string under the option
			// "KeyID".
			child.AppendAttribute("KeyID", queueEntryID_ + "." + getQueueEntryOption("LockKey"));

		}
		else if ("Resurce".equals(messageType_)) {
			// Resource

			// Key Valueの確認
			if ( null == getQueueEntryOption("Resurce")) {
				System.err.println("[error]Command#setToJDFJMF : not set ResourceParamsList");
				return false;
			}

			// The option under "Resurce" must be an ArrayList of ResourceCmdParams; each entry
			// becomes one ResourceCmdParams element keyed by its JobID.
			ArrayList list = (ArrayList)getQueueEntryOption("Resurce");
			KElement child = null;
			ReplaceableResource resource = new ReplaceableResource();

			for ( int i = 0, count = list.size(); i < count; i++) {
				ResourceCmdParams resParams = (ResourceCmdParams)list.get(i);
				// An entry without a JobID is logged and skipped while the others are still
				// written, so this branch never returns false for it; a list of only such entries
				// yields a Command with no parameter elements.
				if ( null == resParams.getJobID()) {
					System.err.println("[error]Command#setToJDFJMF : not set Job ID");
					continue;
				}
				child = command.AppendElement("ResourceCmdParams", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
				child.AppendAttribute("JobID", resParams.getJobID());
				// ReplaceableResource turns the entry's resource list into KElements, and each is
				// copied under the parameter element; a null result is treated as zero resources.
				KElement resElements[] = resource.convertKElemnts(resParams.getResourceList());
				int resCount = (resElements == null)? 0 : resElements.length;
				for (int r = 0; r < resCount; r++) {
					child.CopyElement(resElements[r]);
				}
			}
		}
		else if ("scr:RemoveLinkItem".equals(messageType_)) {
			// RemoveLinkItem

			// Key Valueの確認
			if ( null == getQueueEntryOption("ItemID")) {
				System.err.println("[error]Command#setToJDFJMF : not set ItemID");
				return false;
			}

			KElement child = command.AppendElement("scr:RemoveLinkItemCmdParams", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			// Concatenating with "" turns any option object into its string form, so ItemID may be
			// a non-String such as an Integer, e.g. 42 becomes "42".
			child.AppendAttribute("ItemID", getQueueEntryOption("ItemID") + "");
		}
		else if ("SetQueueEntryPriority".equals(messageType_)) {
			// SetQueueEntryPriority

			// Key Valueの確認
			if ( null == queueEntryID_) {
				System.err.println("[error]Command#setToJDFJMF : not set QueueEntryID");
				return false;
			}
			if ( null == getQueueEntryOption("Priority")) {
				System.err.println("[error]Command#setToJDFJMF : not set Priority");
				return false;
			}

			JDFQueueEntryPriParams qEntryPriParams = command.AppendQueueEntryPriParams();
			qEntryPriParams.AppendAttribute("QueueEntryID", queueEntryID_);
			// Priority is stringified the same way, so an Integer priority of 80 is written as
			// "80".
			qEntryPriParams.AppendAttribute("Priority", getQueueEntryOption("Priority") + "");
		}
		else if ("scr:CheckRegisteredFiles".equals(messageType_)) {
			// CheckRegisteredFiles

			// Key Valueの確認
			if ( null == getQueueEntryOption("HotFolder")) {
				System.err.println("[error]Command#setToJDFJMF : not set HotFolder");
				return false;
			}
			if ( null == getQueueEntryOption("RegisteredFilesList")) {
				System.err.println("[error]Command#setToJDFJMF : not set RegisteredFilesList");
				return false;
			}

			KElement child = command.AppendElement("scr:CheckRegisteredFilesEntry", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			// Both lists are written through string concatenation, so each value appears as
			// whatever its toString gives, in a single attribute.
			child.AppendAttribute("HotFolder", getQueueEntryOption("HotFolder") + "");
			child.AppendAttribute("RegisteredFilesList", getQueueEntryOption("RegisteredFilesList") + "");
		}
		else if ("scr:SubmitRegisteredFiles".equals(messageType_)) {
			// SubmitRegisteredFiles

			// Key Valueの確認
			if ( null == getQueueEntryOption("HotFolder")) {
				System.err.println("[error]Command#setToJDFJMF : not set HotFolder");
				return false;
			}
			if ( null == getQueueEntryOption("CandidateFilesList")) {
				System.err.println("[error]Command#setToJDFJMF : not set CandidateFilesList");
				return false;
			}
			if ( null == getQueueEntryOption("Priority")) {
				System.err.println("[error]Command#setToJDFJMF : not set Priority");
				return false;
			}

			KElement child = command.AppendElement("scr:SubmitRegisteredFilesEntry", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			child.AppendAttribute("HotFolder", getQueueEntryOption("HotFolder") + "");
			child.AppendAttribute("CandidateFilesList", getQueueEntryOption("CandidateFilesList") + "");
			child.AppendAttribute("Priority", getQueueEntryOption("Priority") + "");
			// FileTransferMode is the only optional attribute here and is cast directly, so when
			// present it must be a String.
			String fileTransfer = (String)getQueueEntryOption("FileTransferMode");
			if ( null != fileTransfer) {
				child.AppendAttribute("FileTransferMode", fileTransfer);
			}
		}
		else if ("scr:StopQueueEntry".equals(messageType_)) {
			// StopQueueEntry

			// Key Valueの確認
			if ( null == queueEntryID_) {
				System.err.println("[error]Command#setToJDFJMF : not set QueueEntryID");
				return false;
			}

			// Stop writes a scr:QueueEntryDef in the project namespace rather than the standard
			// QueueEntryDef used by the fallback branch below.
			KElement child = command.AppendElement("scr:QueueEntryDef", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			child.AppendAttribute("QueueEntryID", queueEntryID_);
		}
		else if ("scr:CleanupQueueEntry".equals(messageType_)) {
			// CleanupQueueEntryパラメータ

			// Key Valueの確認
			if ( null == queueEntryID_) {
				System.err.println("[error]Command#setToJDFJMF : not set QueueEntryID");
				return false;
			}
			if ( null == getQueueEntryOption("DeleteInput")) {
				System.err.println("[error]Command#setToJDFJMF : not set DeleteInput");
				return false;
			}
			if ( null == getQueueEntryOption("DeleteTemporary")) {
				System.err.println("[error]Command#setToJDFJMF : not set DeleteTemporary");
				return false;
			}
			if ( null == getQueueEntryOption("DeleteDotTIFF")) {
				System.err.println("[error]Command#setToJDFJMF : not set DeleteDotTIFF");
				return false;
			}

			// All four Delete flags were checked above, so this element always has exactly these
			// four attributes plus the queue entry ID.
			KElement child = command.AppendElement("scr:CleanupQueueEntryParams", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			child.AppendAttribute("QueueEntryID", queueEntryID_);// 必須属性
			child.AppendAttribute("DeleteInput", (String)getQueueEntryOption("DeleteInput"));//必須属性
			child.AppendAttribute("DeleteTemporary", (String)getQueueEntryOption("DeleteTemporary"));//必須属性
			child.AppendAttribute("DeleteDotTIFF", (String)getQueueEntryOption("DeleteDotTIFF"));//必須属性
		}
		else if (null != queueEntryID_) {
			// その他のコマンドはQueueEntryDefのみ設定する
			JDFQueueEntryDef qEntryDef = command.AppendQueueEntryDef();
			qEntryDef.init();
			qEntryDef.AppendAttribute("QueueEntryID", queueEntryID_);
		}

		return true;
	}

	/**
	 * Shared writer for RedoTask, ImportQueueEntry and ExportQueueEntry; with a null command
	 * nothing is written.
	 */
	private void setCommandElement(JDFCommand command, String elementName) {
		if (command == null) {
			return;
		}
		KElement child = command.AppendElement(elementName, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			if ( null != queueEntryID_) {
				child.AppendAttribute("QueueEntryID", queueEntryID_);
			}

			// Every option key becomes an attribute, so any option set on this object, not only
			// the ones checked by the caller, appears in the message; each value must be a String.
			Set set = queueEntryOption_.keySet();
			Iterator iterator = set.iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				child.AppendAttribute(key, (String) getQueueEntryOption(key));
			}

			// Stored child nodes are copied rather than moved, so the same list can be written
			// again into another Command.
			for (int i = 0; i < childNode_.size(); i++) {
				child.CopyElement((KElement)childNode_.get(i));
			}
	}

	/**
	 * JDFJMFにのコマンドメッセージから値を抽出し、保持する。
	 * @param 抽出元JDFJMF
	 */
	public void setByJDFMessage(JDFMessage command) {
		// Child nodes from an earlier read are dropped first, so expandCommandElement's addAll
		// leaves only this message's children.
		childNode_.clear();
		messageID_ = command.GetID();
		messageType_ = command.GetType();

		if ("SetQueueEntryPosition".equals(messageType_)) {
			// SetQueueEntryPosition

			JDFQueueEntryPosParams params = command.GetQueueEntryPosParams(0);
			setQueueEntryID(params.GetAttribute("QueueEntryID"));

			// The same Prev, Next, Position priority as the writer is used, so only one position
			// option is restored.
			if (params.HasAttribute("PrevQueueEntryID")) {
				addQueueEntryOption("PrevQueueEntryID", params.GetAttribute("PrevQueueEntryID"));
			} else if (params.HasAttribute("NextQueueEntryID")) {
				addQueueEntryOption("NextQueueEntryID", params.GetAttribute("NextQueueEntryID"));
			} else if (params.HasAttribute("Position")) {
				addQueueEntryOption("Position", params.GetAttribute("Position"));
			}
		}
		else if ("scr:ApproveProgress".equals(messageType_)) {
			// ApproveProgress

			expandCommandElement(command, "ProgressParam");
		}
		else if ("scr:ReplaceDocument".equals(messageType_)) {
			// ReplaceDocument

			expandCommandElement(command, "ReplaceDocumentCmdParams");
		}
		else if ("scr:RedoTask".equals(messageType_)) {
			// RedoTask

			expandCommandElement(command, "RedoTaskCmdParams");

			// A RedoTask read without Priority gets "50", so writing it back with setToJDFJMF
			// always includes a Priority attribute.
			if (!queueEntryOption_.containsKey("Priority")) {
				addQueueEntryOption("Priority", "50");
			}
		}
		else if ("scr:ChooseEventOption".equals(messageType_)) {
			// ChooseEventOption

			KElement child = command.GetElement("EventEntry", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			if (child != null) {
				addQueueEntryOption("ID", child.getAttribute("ID"));
			}

			child = command.GetElement("Option", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			if (child != null) {
				addQueueEntryOption("Number", child.getAttribute("Number"));
				addQueueEntryOption("Name", child.getAttribute("Name"));
			}
		}
		else if ("scr:ImportQueueEntry".equals(messageType_)) {
			// ImportQueueEntry

			expandCommandElement(command, "ImportQueueEntryParams");
		}
		else if ("scr:ExportQueueEntry".equals(messageType_)) {
			// ExportQueueEntry

			expandCommandElement(command, "ExportQueueEntryParams");
		}
		else if ("SubmitQueueEntry".equals(messageType_)) {
			// SubmitQueueEntry

			KElement child = command.GetElement("QueueSubmissionParams");
			// QueueEntryID is read from QueueSubmissionParams even though the writer above never
			// puts it there.
			setQueueEntryID(child.GetAttribute("QueueEntryID"));
			addQueueEntryOption("URL", child.GetAttribute("URL"));
			addQueueEntryOption("WatchURL", child.GetAttribute("WatchURL"));
		}
		else if ("scr:HoldQueueEntryPart".equals(messageType_) || "scr:ResumeQueueEntryPart".equals(messageType_)) {
			// HoldQueueEntryPart or ResumeQueueEntryPart

			QueueEntryPartDefList qDefList = null;
			QueueEntryPartDef qDef = null;

			// One QueueEntryPartDef object is built per scr:QueueEntryPartDef child, in document
			// order, and the array is wrapped in a QueueEntryPartDefList, the form the writer
			// expects.
			Vector nodesVec = command.GetChildElementVector("scr:QueueEntryPartDef", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			if (nodesVec == null) {
				// A null vector returns without setting the option, so a later setToJDFJMF for
				// this type fails its QueueEntryPartDef check.
				return;
			}
			QueueEntryPartDef[] qEntryPartDefs = new QueueEntryPartDef[nodesVec.size()];
			for (int i = 0; i < qEntryPartDefs.length; i++) {
				KElement child = (KElement) nodesVec.elementAt(i);
				qDef = new QueueEntryPartDef();
				qDef.setQueueEntryID(child.GetAttribute("QueueEntryID"));
				qDef.setQueueEntryPartID(child.GetAttribute("QueueEntryPartID"));
				qEntryPartDefs[i] = qDef;
			}

			qDefList = new QueueEntryPartDefList();
			qDefList.addQueueEntryPartDefList(qEntryPartDefs);
			addQueueEntryOption("QueueEntryPartDef", qDefList);
		}
		else if ("scr:LockQueueEntry".equals(messageType_) || "scr:UnLockQueueEntry".equals(messageType_)) {
			// LockQueueEntry or UnLockQueueEntry

			KElement qEntry = command.GetChildByTagName("QueueEntryDef");
			KElement lockKey = command.GetElement("scr:LockKey", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			// Both elements are used without a null check, so this branch needs a QueueEntryDef
			// and a scr:LockKey present.
			queueEntryID_ = qEntry.GetAttribute("QueueEntryID");
			addQueueEntryOption("KeyID", lockKey.GetAttribute("KeyID"));
		}
		else if ("Resurce".equals(messageType_)) {
			// Resource

			KElement child = command.GetChildByTagName("ResourceCmdParams");
			queueEntryID_ = child.GetAttribute("JobID");
			List resList = new ArrayList();
			// The option holds one ResourceCmdParams with this JobID and the resources as XML text,
			// the form that setToJDFJMF writes.
			ResourceCmdParams resParams = new ResourceCmdParams();
			resParams.setJobID(queueEntryID_);
			Vector resVector = child.GetChildElementVector();
			int resCount = (resVector == null)? 0 : resVector.size();
			if (resVector != null) {
				KElement resElements[] = new KElement[resCount];
				for (int r = 0; r < resCount; r++) {
					resElements[r] = (KElement) resVector.get(r);
				}
				ReplaceableResource resource = new ReplaceableResource();
				// Each resource element is parsed into an XML string and wrapped in an
				// UnparsedElement; the loop expects parseKElemnts to return one String per
				// element, in the same order.
				Object[] resObjs = resource.parseKElemnts(resElements);
				for (int r = 0; r < resCount; r++) {
					UnparsedElement resXML = new UnparsedElement();
					resXML.setXMLString((String) resObjs[r]);
					resParams.addResource(resXML);
				}
			}
			resList.add(resParams);
			// A single-element list is stored under "Resurce", matching the ArrayList the writer
			// casts this option to.
			addQueueEntryOption("Resurce", resList);
		}
		else if ("scr:RemoveLinkItem".equals(messageType_)) {
			// RemoveLinkItem

			expandCommandElement(command, "RemoveLinkItemCmdParams");
		}
		else if ("SetQueueEntryPriority".equals(messageType_)) {
			// SetQueueEntryPriority

			JDFQueueEntryPriParams qEntryPriParams = command.GetQueueEntryPriParams(0);
			setQueueEntryID(qEntryPriParams.GetAttribute("QueueEntryID"));
			addQueueEntryOption("Priority", qEntryPriParams.GetAttribute("Priority"));
		}
		else if ("scr:CheckRegisteredFiles".equals(messageType_)) {
			// CheckRegisteredFiles

			expandCommandElement(command, "CheckRegisteredFilesEntry");
		}
		else if ("scr:SubmitRegisteredFiles".equals(messageType_)) {
			// SubmitRegisteredFiles

			expandCommandElement(command, "SubmitRegisteredFilesEntry");
		}
		else if ("scr:StopQueueEntry".equals(messageType_)) {
			// StopQueueEntry

			setQueueEntryID(command.GetElement("QueueEntryDef", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0").GetAttribute("QueueEntryID"));
		}
		else if ("scr:CleanupQueueEntry".equals(messageType_)) {
			// CleanupQueueEntryパラメータ

			KElement child = command.GetElement("CleanupQueueEntryParams", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			setQueueEntryID(child.GetAttribute("QueueEntryID"));
			addQueueEntryOption("DeleteInput", child.GetAttribute("DeleteInput"));
			addQueueEntryOption("DeleteTemporary", child.GetAttribute("DeleteTemporary"));
			addQueueEntryOption("DeleteDotTIFF", child.GetAttribute("DeleteDotTIFF"));
		}
		else if ("scr:SetDocumentColors".equals(messageType_)) {
			// SetDocumentColors

			KElement child = command.GetElement("scr:SetDocumentColorsParams", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
			// The entry ID is assigned directly and then passed through setQueueEntryID as well;
			// there is no matching branch in setToJDFJMF, so writing this type back produces only
			// a QueueEntryDef.
			queueEntryID_ = child.GetAttribute("QueueEntryID");
			setQueueEntryID(queueEntryID_);

			String runListID = child.GetAttribute("RunListID");
			String ord = child.GetAttribute("Ord");
			String url = child.GetAttribute("URL");
			vElement docColors = child.GetChildElementVector();
			// Each optional attribute is stored only when the lookup gives non-null, and the child
			// element vector is stored as-is under "DocumentColors".
			if (runListID != null) {
				addQueueEntryOption("RunListID", runListID);
			}
			if (ord != null) {
				addQueueEntryOption("Ord", ord);
			}
			if (url != null) {
				addQueueEntryOption("URL", url);
			}
			if (docColors != null) {
				addQueueEntryOption("DocumentColors", docColors);
			}
		}
		else if (command.HasQueueEntryDef()) {
			// QueueEntryDef

			queueEntryID_ = command.GetQueueEntryDef(0).GetAttribute("QueueEntryID");
		}
	}

	/**
	 * Reverse of setCommandElement: attributes become options and child elements become child
	 * nodes; the named element must exist, since it is used without a null check.
	 */
	private void expandCommandElement(JDFMessage command, String elementName) {
		KElement child = command.GetElement(elementName, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

		Vector attrVec = child.GetAttributeVector();
		for (int i = 0; i < attrVec.size(); i++) {
			String key = (String) attrVec.get(i);
			addQueueEntryOption(key, child.GetAttribute(key));
		}

		// QueueEntryID is copied into the options by the loop above, so it is removed here and
		// held in queueEntryID_ instead; otherwise setCommandElement would write the attribute
		// twice, once from the field and once from the options.
		deleteQueueEntryOption("QueueEntryID");
		queueEntryID_ = child.GetAttribute("QueueEntryID");

		Vector nodeVec = child.GetChildElementVector();
		// Children are appended to the list cleared at the start of setByJDFMessage, so a later
		// setToJDFJMF for RedoTask, ImportQueueEntry or ExportQueueEntry copies them back out.
		childNode_.addAll(nodeVec);
	}
}
