/*
 * Reads JMF strings the same way JMFRoot does, but resolves each JDF message through MessageMapSub
 * instead of MessageMap. Export and all header fields are inherited unchanged.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import java.util.ArrayList;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.common.MessageMapSub;

public class JMFRootSub extends JMFRoot {

	/**
	 * This field hides the base mMessageMap. The implicit super() call still sets the base field
	 * from MessageMap.getInstance(), while importJMFString here reads only this one.
	 */
	MessageMapSub mMessageMap;

	public JMFRootSub() {
		this(MessageMapSub.getInstance());
	}

	public JMFRootSub(MessageMapSub messageMap) {
		mMessageMap = messageMap;
	}


	/**
	 * Same steps and failure cases as the base import; only the getMappedMessage lookup goes
	 * through the MessageMapSub field.
	 */
	@Override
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
		if (jdfJMF.HasDeviceID()) {
			mDeviceID = jdfJMF.GetDeviceID();
		}
		mScrCertificationID = jdfJMF.GetAttribute(ATTRIBUTE_SCR_CERTIFICATIONID, JMFUtility.getScrNamespaceURI());
		vElement jdfMessages = jdfJMF.GetMessageVector();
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

}
