/*
 * Holds one JMF document: sender ID, the scr-namespace sender name, the timestamp, the device ID,
 * the scr certification ID, and a list of Message objects. importJMFString parses a JMF string
 * into these fields. It asks the MessageMap for a Message per JDF message and lets that Message
 * parse itself. exportJMFString does the reverse: it builds a fresh JMF root from the fields, then
 * has each Message build itself into it, then serializes through makeXMLString. Export needs a
 * sender ID and at least one message, whether they came from an import or from the setters.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.core.NewJDFObject;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFJMF;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.common.MessageMap;
import jp.co.pelvalix.swc.util.IPManager;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

public class JMFRoot {
	/**
	 * Local attribute names read in the namespace from JMFUtility.getScrNamespaceURI(). On export
	 * they are written with the getScrNamespacePrefix() prefix and a colon.
	 */
	static final String ATTRIBUTE_SCR_SENDERNAME = "SenderName";
	static final String ATTRIBUTE_SCR_CERTIFICATIONID = "CertificationID";

	String mSenderID;
	String mScrSenderName;
	long mTimeStamp;
	String mDeviceID;
	String mScrCertificationID;

	/**
	 * Turns each parsed JDF message into a Message; the no-argument constructor supplies the
	 * MessageMap singleton.
	 */
	MessageMap mMessageMap;

	/**
	 * Created lazily on the first add, so getMessageList returns null until a message is added or
	 * imported.
	 */
	List mMessageList;

	public JMFRoot() {
		this(MessageMap.getInstance());
	}

	public JMFRoot(MessageMap messageMap) {
		mMessageMap = messageMap;
	}


	public String getSenderID() {
		return mSenderID;
	}

	public void setSenderID(String senderID) {
		mSenderID = senderID;
	}

	public String getScrSenderName() {
		return mScrSenderName;
	}

	public void setScrSenderName(String scrSenderName) {
		mScrSenderName = scrSenderName;
	}

	public long getTimeStamp() {
		return mTimeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		mTimeStamp = timeStamp;
	}

	public String getDeviceID() {
		return mDeviceID;
	}

	public void setDeviceID(String deviceID) {
		this.mDeviceID = deviceID;
	}

	public String getScrCertificationID() {
		return mScrCertificationID;
	}

	public void setScrCertificationID(String scrCertificationID) {
		mScrCertificationID = scrCertificationID;
	}


	public List getMessageList() {
		return mMessageList;
	}

	public boolean addMessageList(Message message) {
		if (null == mMessageList) {
			mMessageList = new ArrayList();
		}
		return mMessageList.add(message);
	}


	/**
	 * Returns false for null or empty text, a parse failure, a JMF with no messages, an unmapped
	 * message or a failed Message.parse. The header fields are stored before the messages are
	 * checked, and messages are appended one at a time. So a false result can leave the header and
	 * the messages parsed so far in place. The list is never cleared, so a second import adds to
	 * the first.
	 */
	public boolean importJMFString(String jmfString) {
		if ((null == jmfString) || "".equals(jmfString)) {
			return false;
		}
		JDFDoc jdfDoc = new JDFDoc(1);
		if (! jdfDoc.StringParse(jmfString, false)) {
			return false;
		}
		JDFJMF jdfJMF = jdfDoc.GetJMFRoot();
		mSenderID = jdfJMF.GetSenderID();
		mScrSenderName = jdfJMF.GetAttribute(ATTRIBUTE_SCR_SENDERNAME, JMFUtility.getScrNamespaceURI());
		mTimeStamp = jdfJMF.GetTimeStamp().getTime();
		// The device ID is overwritten only when the attribute exists; otherwise any earlier value
		// stays.
		if (jdfJMF.HasDeviceID()) {
			mDeviceID = jdfJMF.GetDeviceID();
		}
		mScrCertificationID = jdfJMF.GetAttribute(ATTRIBUTE_SCR_CERTIFICATIONID, JMFUtility.getScrNamespaceURI());
		vElement jdfMessages = jdfJMF.GetMessageVector();
		// A null message vector is treated as zero messages, which makes the import return false.
		int jdfMessagesSize = (null == jdfMessages) ? 0 : jdfMessages.size();
		if (0 == jdfMessagesSize) {
			return false;
		}
		for (int i = 0; i < jdfMessagesSize; i++) {
			JDFMessage jdfMessage = new JDFMessage((JDFElement)jdfMessages.elementAt(i));
			Message message = mMessageMap.getMappedMessage(jdfMessage);
			if (null == message) {
				return false;
			}
			if (! message.parse(jdfMessage)) {
				return false;
			}
			if (null == mMessageList) {
				mMessageList = new ArrayList();
			}
			mMessageList.add(message);
		}
		return true;
	}


	/**
	 * Returns null when no sender ID is set, when the message list is empty, or when any
	 * Message.build fails; otherwise it returns the serialized, post-processed XML.
	 */
	public String exportJMFString() {
		if (null == getSenderID()) {
			return null;
		}
		JDFDoc jdfResultDoc = new JDFDoc(1);
		JDFJMF jdfResponseJMF = NewJDFObject.createJDFJMF(jdfResultDoc.GetRoot());
		// The Version is fixed at 1.2. The scr namespace is declared on the root so the prefixed
		// attributes below resolve.
		jdfResponseJMF.SetAttribute("Version", "1.2");
		jdfResponseJMF.AddNameSpace(JMFUtility.getScrNamespacePrefix(), JMFUtility.getScrNamespaceURI());
		jdfResponseJMF.SetSenderId(getSenderID());
		if (null != mScrSenderName) {
			jdfResponseJMF.SetAttribute(JMFUtility.getScrNamespacePrefix() + ":" + ATTRIBUTE_SCR_SENDERNAME,
					mScrSenderName,
					JMFUtility.getScrNamespaceURI());
		}
		if (null != mDeviceID) {
			jdfResponseJMF.SetDeviceID(mDeviceID);
		}
		// A missing certification ID is taken from IPManager's global IP address and kept in the
		// field, so later exports reuse it. The next check covers that lookup also returning null.
		if (null == mScrCertificationID) {
			mScrCertificationID = IPManager.getInstance().getGlobaIPAddress();
		}
		if (null != mScrCertificationID) {
			jdfResponseJMF.SetAttribute(JMFUtility.getScrNamespacePrefix() + ":" + ATTRIBUTE_SCR_CERTIFICATIONID,
					mScrCertificationID,
					JMFUtility.getScrNamespaceURI());
		}
		// The header is already built here, but an empty list still gives null, not a header-only
		// document.
		int messageListSize = (null == mMessageList) ? 0 : mMessageList.size();
		if (0 == messageListSize) {
			return null;
		}
		for (int i = 0; i < messageListSize; i++) {
			Message message = (Message)mMessageList.get(i);
			if (! message.build(jdfResponseJMF)) {
				return null;
			}
		}
		// All newlines are stripped first, then the escaped "&amp;#xD;" sequences become newlines
		// and "&amp;#x20;" become spaces. The order matters: reversing it would strip the restored
		// newlines.
		return makeXMLString(jdfResultDoc)
			.replaceAll("\n", "")
			.replaceAll("&amp;#xD;", "\n")
			.replaceAll("&amp;#x20;", " ");
	}


	/**
	 * Unindented UTF-8 output is what exportJMFString post-processes.
	 */
	private String makeXMLString(JDFDoc doc){
		return this.makeXMLString(doc, false, 0, "UTF-8");
	}

	/**
	 * JDFDocオブジェクトをXMLの文字列に変換して返す。
	 * @param doc XMLの文字列に変換するJDFDocオブジェクト
	 * @param indenting インデントを入れるか否か
	 * @param indent インデント量
	 * @param encoding 出力xmlのencoding
	 */
	private String makeXMLString(JDFDoc doc, boolean indenting, int indent, String encoding){
		StringWriter writer = null;
		OutputFormat of = null;
		XMLSerializer serializer = null;
		String xmlString = "";
		
		writer = new StringWriter();
		of = new OutputFormat(new JDFRoot(doc.GetRoot()).getOwnerDocument());
		of.setIndenting(indenting);
		// The indent amount is applied only when indenting is on.
		if (indenting) {
			of.setIndent(indent);
		}
		of.setEncoding(encoding);
		serializer = new XMLSerializer(writer, of);
		// An IOException gives an empty string. exportJMFString then returns that empty string,
		// not null.
		try {
			serializer.serialize(doc.getDocumentElement());
			xmlString = writer.toString();
		} catch (IOException e) {
			xmlString = "";
		}
		return xmlString;
	}
}
