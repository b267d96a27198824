/*
 * Parses and rebuilds a ColorantControl element made of four attributes plus at most one
 * ColorPoolRef and one ColorantOrder child. A parser calls setAttribute for each attribute and
 * setChildNode for each child element. Each recognised child is built as its own entity and filled
 * from its DOM node. makeTextDocument writes the attributes, nests each present child's own text
 * and closes the element. clear resets the whole subtree so the object can be reused.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

public class ColorantControl extends XMLEntity {
	public static final String NODE_COLORANTCONTROL = "ColorantControl";
	
	public static final String ATT_CLASS  = "Class";
	public static final String ATT_ID     = "ID";
	public static final String ATT_STATUS = "Status";
	public static final String ATT_RREF   = "rRef";
	
	public static final String NODE_COLORPOOLREF  = "ColorPoolRef";
	public static final String NODE_COLORANTORDER = "ColorantOrder";
	
	private String         mClass           = null;
	private String         mID              = null;
	private String         mStatus          = null;
	private String         mRRef            = null;
	
	/**
	 * Each child slot holds a single entity, so a second child element of the same name replaces
	 * the first one.
	 */
	private ColorPoolRef   mColorPoolRef    = null;
	private ColorantOrder  mColorantOrder   = null;
	
	
	public ColorantControl(){
		super(NODE_COLORANTCONTROL, "");
	}
		
	
	public void clear() {
		mClass         = null;
		mID            = null;
		mStatus        = null;
		mRRef          = null;
		
		// Each child is cleared before its reference is dropped, so a child object still
		// referenced elsewhere is emptied as well.
		if (mColorPoolRef != null) {
			mColorPoolRef.clear();
			mColorPoolRef = null;
		}
		
		if (mColorantOrder != null) {
			mColorantOrder.clear();
			mColorantOrder = null;
		}
	}
	
	
	public String getAttClass() {
		return mClass;
	}
	
	public String getAttID() {
		return mID;
	}
	
	public String getAttStatus() {
		return mStatus;
	}
	
	public String getAttrRef() {
		return mRRef;
	}
	
	public ColorPoolRef getNodeColorPoolRef() {
		return mColorPoolRef;
	}
	
	public ColorantOrder getNodeColorantOrder() {
		return mColorantOrder;
	}
	
	
	public void setAttClass(String str) {
		mClass = str;
	}
	
	public void setAttID(String str) {
		mID = str;
	}
	
	public void setAttStatus(String str) {
		mStatus = str;
	}
	
	public void setAttrRef(String str) {
		mRRef = str;
	}
	
	public void setNodeColorPoolRef(ColorPoolRef nodeColorPoolRef) {
		mColorPoolRef = nodeColorPoolRef;
	}
	
	public void setNodeColorantOrder(ColorantOrder nodeColorantOrder) {
		mColorantOrder = nodeColorantOrder;
	}
	
	
	/**
	 * Matching is by exact name, and unknown attributes are silently ignored.
	 */
	public void setAttribute(String attributeName, String attributeValue) {
		if (attributeName.equals(ATT_CLASS)) {
			setAttClass(attributeValue);
		} else if (attributeName.equals(ATT_ID)) {
			setAttID(attributeValue);
		} else if (attributeName.equals(ATT_STATUS)) {
			setAttStatus(attributeValue);
		} else if (attributeName.equals(ATT_RREF)) {
			setAttrRef(attributeValue);
		}
		
		return;
	}

	/**
	 * Returns true when the element was consumed as a ColorPoolRef or ColorantOrder, and false for
	 * any other element name.
	 */
	public boolean setChildNode(Element node) throws ToImpJDFException {
		String nodeName = node.getNodeName();
		
		if (nodeName.equals(NODE_COLORPOOLREF)) {
			ColorPoolRef nodeColorPoolRef = new ColorPoolRef();
			// init fills the new child from the DOM node before it is attached, so a
			// ToImpJDFException from it leaves the previous child in place.
			nodeColorPoolRef.init(node);
			setNodeColorPoolRef(nodeColorPoolRef);
			return true;
		} else if (nodeName.equals(NODE_COLORANTORDER)) {
			ColorantOrder nodeColorantOrder = new ColorantOrder();
			nodeColorantOrder.init(node);
			setNodeColorantOrder(nodeColorantOrder);
			return true;
		}
		
		return false;
	}

	/**
	 * Attributes are written in the order Class, ID, Status, rRef. Children follow in the fixed
	 * order ColorPoolRef then ColorantOrder, whatever order they had in the input. A missing child
	 * is skipped.
	 */
	public String makeTextDocument()throws ToImpJDFException {
		StringBuffer doc = new StringBuffer();
		
		doc.append("<" + NODE_COLORANTCONTROL);
		
		if (mClass != null) {
			doc.append(" " + ATT_CLASS + "=" + "\"" + mClass + "\"");
		}
		if (mID != null) {
			doc.append(" " + ATT_ID + "=" + "\"" + mID + "\"");
		}
		if (mStatus != null) {
			doc.append(" " + ATT_STATUS + "=" + "\"" + mStatus + "\"");
		}
		if (mRRef != null) {
			doc.append(" " + ATT_RREF + "=" + "\"" + mRRef + "\"");
		}
		
		doc.append(">" + "\n");
		
		if (mColorPoolRef != null) {
			doc.append(mColorPoolRef.makeTextDocument());
		}
		
		if (mColorantOrder != null) {
			doc.append(mColorantOrder.makeTextDocument());
		}
		
		doc.append("</" + NODE_COLORANTCONTROL + ">" + "\n");
		
		return doc.toString();
	}
}
