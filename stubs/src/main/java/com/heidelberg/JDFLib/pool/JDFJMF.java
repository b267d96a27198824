/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.pool;

import java.text.ParseException;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.util.MyDate;

/**
 * The JMF root element: a list of messages, with the sender and the time of sending.
 */
public class JDFJMF extends JDFPool {

	public JDFJMF(Node node) {
		super(node);
	}


	public JDFCommand AppendCommand() {
		return (JDFCommand) AppendElement("Command");
	}

	public JDFQuery AppendQuery() {
		return (JDFQuery) AppendElement("Query");
	}

	public JDFResponse AppendResponse() {
		return (JDFResponse) AppendElement("Response");
	}

	public JDFSignal AppendSignal() {
		return (JDFSignal) AppendElement("Signal");
	}

	/** The messages (Command, Query, Response, Signal, ...) in document order. */
	public vElement GetMessageVector() {
		vElement children = GetChildElementVector();
		vElement messages = new vElement();
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) instanceof JDFMessage) {
				messages.add(children.get(i));
			}
		}
		return messages;
	}

	public String GetSenderID() {
		return GetAttribute("SenderID");
	}

	public void SetSenderId(String senderID) {
		SetAttribute("SenderID", senderID);
	}

	public boolean HasDeviceID() {
		return HasAttribute("DeviceID");
	}

	public String GetDeviceID() {
		return GetAttribute("DeviceID");
	}

	public void SetDeviceID(String deviceID) {
		SetAttribute("DeviceID", deviceID);
	}

	/** The TimeStamp attribute, or null when it is missing or not a date-time. */
	public MyDate GetTimeStamp() {
		try {
			return new MyDate(GetAttribute("TimeStamp"));
		} catch (ParseException e) {
			return null;
		}
	}
}
