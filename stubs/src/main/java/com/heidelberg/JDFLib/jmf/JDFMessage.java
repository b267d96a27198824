/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.jmf;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.resource.process.JDFNotificationFilter;

/**
 * A JMF message (Command, Query, Response, Signal, ...): its family is its element name; the children it carries are reached by name.
 */
public class JDFMessage extends JDFElement {

	public JDFMessage(Node node) {
		super(node);
	}


	/** The message families, named as the message elements. */
	public static class EnumFamily extends com.GJP.util.Enum {
		public EnumFamily(String name) {
			super(name);
		}
	}

	public static final EnumFamily Family_Command = new EnumFamily("Command");
	public static final EnumFamily Family_Response = new EnumFamily("Response");

	/** Gives the message a new ID where it has none. */
	public boolean init() {
		if (!HasAttribute("ID")) {
			SetID(newID("m"));
		}
		return true;
	}

	public EnumFamily GetFamily() {
		return new EnumFamily(localOf(GetNodeName()));
	}

	public String GetType() {
		return GetAttribute("Type");
	}

	public void SetType(String type) {
		SetAttribute("Type", type);
	}

	public String GetrefID() {
		return GetAttribute("refID");
	}

	public void SetrefID(String refID) {
		SetAttribute("refID", refID);
	}

	/** The ReturnCode, 0 when not set. */
	public int GetReturnCode() {
		return GetIntAttribute("ReturnCode");
	}

	public void SetReturnCode(int returnCode) {
		SetAttribute("ReturnCode", returnCode);
	}

	public KElement GetQueue(int index) {
		return GetElement("Queue", null, index);
	}

	public JDFQueueEntry GetQueueEntry(int index) {
		return (JDFQueueEntry) GetElement("QueueEntry", null, index);
	}

	public JDFQueueEntry AppendQueueEntry() {
		return (JDFQueueEntry) AppendElement("QueueEntry");
	}

	public boolean HasQueueEntryDef() {
		return HasChildElement("QueueEntryDef");
	}

	public JDFQueueEntryDef GetQueueEntryDef(int index) {
		return (JDFQueueEntryDef) GetElement("QueueEntryDef", null, index);
	}

	public JDFQueueEntryDef AppendQueueEntryDef() {
		return (JDFQueueEntryDef) AppendElement("QueueEntryDef");
	}

	public JDFQueueEntryPosParams GetQueueEntryPosParams(int index) {
		return (JDFQueueEntryPosParams) GetElement("QueueEntryPosParams", null, index);
	}

	public JDFQueueEntryPosParams AppendQueueEntryPosParams() {
		return (JDFQueueEntryPosParams) AppendElement("QueueEntryPosParams");
	}

	public JDFQueueEntryPriParams GetQueueEntryPriParams(int index) {
		return (JDFQueueEntryPriParams) GetElement("QueueEntryPriParams", null, index);
	}

	public JDFQueueEntryPriParams AppendQueueEntryPriParams() {
		return (JDFQueueEntryPriParams) AppendElement("QueueEntryPriParams");
	}

	public JDFNotificationFilter GetNotificationFilter(int index) {
		return (JDFNotificationFilter) GetElement("NotificationFilter", null, index);
	}

	public JDFNotificationFilter AppendNotificationFilter() {
		return (JDFNotificationFilter) AppendElement("NotificationFilter");
	}
}
