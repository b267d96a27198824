/*
 * Maps an EquiosJobPublisher element to five string fields: ID, Name, Root, User and Target. parse
 * fills them from attributes, and build writes them back as attributes on a newly appended
 * prefixed element. Both directions go through isValid, which requires all five fields to be
 * non-null, so an object is written only when every value has been set or read.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ScrEquiosJobPublisher extends PartElement {

	private static final String ELEMENT_NAME = "EquiosJobPublisher";
	
	private static final String ATTRIBUTE_ID = "ID";
	private static final String ATTRIBUTE_NAME = "Name";
	private static final String ATTRIBUTE_ROOT = "Root";
	private static final String ATTRIBUTE_USER = "User";
	private static final String ATTRIBUTE_TARGET = "Target";
	
	private String mID;
	private String mName;
	private String mRoot;
	private String mUser;
	private String mTarget;
	
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	public String getID() {
		return mID;
	}

	public String getName() {
		return mName;
	}

	public String getRoot() {
		return mRoot;
	}

	public String getUser() {
		return mUser;
	}

	public String getTarget() {
		return mTarget;
	}

	public void setID(String id) {
		mID = id;
	}
	
	public void setName(String name) {
		mName = name;
	}

	public void setRoot(String root) {
		mRoot = root;
	}

	public void setUser(String user) {
		mUser = user;
	}

	public void setTarget(String target) {
		mTarget = target;
	}
	
	public boolean parse(KElement root) {
		mID = root.GetAttribute(ATTRIBUTE_ID);
		mName = root.GetAttribute(ATTRIBUTE_NAME);
		mRoot = root.GetAttribute(ATTRIBUTE_ROOT);
		mUser = root.GetAttribute(ATTRIBUTE_USER);
		mTarget = root.GetAttribute(ATTRIBUTE_TARGET);
		
		// All five fields are assigned whatever GetAttribute yields, and success then rests on
		// isValid, so what happens for an absent attribute follows from GetAttribute's result for
		// it.
		return isValid();
	}
	
	public boolean build(KElement parent) {
		// Checked before appending, so an incomplete object adds nothing to parent.
		if(!isValid()) { return false; }
		
		KElement element = parent.AppendElement(JMFUtility.getScrNamespacePrefix() 
				+ ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		element.AppendAttribute(ATTRIBUTE_ID, mID);
		element.AppendAttribute(ATTRIBUTE_NAME, mName);
		element.AppendAttribute(ATTRIBUTE_ROOT, mRoot);
		element.AppendAttribute(ATTRIBUTE_USER, mUser);
		element.AppendAttribute(ATTRIBUTE_TARGET, mTarget);
		return true;
	}
	
	public boolean isValid() {
		return null != mID
				&& null != mName
				&& null != mRoot
				&& null != mUser
				&& null != mTarget;
	}
}
