/*
 * Identifies a node in a tree of resources by a string ID plus a set of part-divide key/value
 * attributes, and links each node to its parent and its children. Children are attached through
 * addChildResourceID, which skips an equal child and sets the child's parent back to this node.
 * The attributes a node sets itself are kept apart from the extended view, which merges every
 * ancestor's attributes beneath its own. Equality compares the ID, the node's own attributes and,
 * where both nodes have parents, those parents in turn.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

class ResourceID {
	public static final String CLASS_NAME = "ResourceID";
	private String mResourceID;
	private ResourceID mParentResourceID;
	/**
	 * Raw list of child nodes, filled only by addChildResourceID; getChildResourceIDList hands out
	 * this live list, not a copy.
	 */
	private List mChildResourceIDList;
	/**
	 * Holds this node's own attributes only; inherited ones are computed on demand by
	 * getExtendPartDivideAttributes.
	 */
	private Properties mPartDivideAttributes = new Properties();
	
	protected ResourceID(){
		mChildResourceIDList = new ArrayList();
	}
	
	protected void setResourceID(String aResourceID){
		mResourceID = aResourceID;
	}
	
	protected String getID(){
		return mResourceID;
	}
	
	protected void setParentResourceID(ResourceID aParentResourceID){
		mParentResourceID = aParentResourceID;
	}
	
	protected ResourceID getParentResourceID(){
		// A root answers with itself, so callers never get null here.
		if(mParentResourceID == null) return this;
		
		return mParentResourceID;
	}
	
	protected ResourceID getTopResourceID(){
		ResourceID lResourceID = null;
		ResourceID lResourceIDParent = mParentResourceID;
		// Climbs until it reaches a node without a parent; for A under B under C, a call on A ends
		// at C, and a call on C returns C itself.
		while(lResourceIDParent != null){
			lResourceID = lResourceIDParent;
			lResourceIDParent = lResourceIDParent.mParentResourceID;
		}
		if(lResourceID == null) return this;
		
		return lResourceID;
	}
	
	/**
	 * A new child usually has no parent yet, so the duplicate test comes down to ID and own
	 * attributes; an equal entry is only logged, and the argument is neither added nor
	 * re-parented.
	 */
	protected void addChildResourceID(ResourceID aChildResourceID){
		ResourceID lResourceID;
		List lDuplicateCheck = getChildResourceIDList();
		for(Iterator i = lDuplicateCheck.iterator();i.hasNext();){
			lResourceID = (ResourceID)i.next();
			if(lResourceID.equals(aChildResourceID)){
				LoggerHolder.getLogger().debug(new LogMessage("already entry!! "
						,"addChildResourceID(ResourceID inChildResourceID)"
						,CLASS_NAME));
				return;
			}
		}
		mChildResourceIDList.add(aChildResourceID);
		// This back-link is what lets getTopResourceID and getExtendPartDivideAttributes reach the
		// ancestors.
		aChildResourceID.setParentResourceID(this);
	}
	
	protected List getChildResourceIDList(){
		return mChildResourceIDList;
	}
	
	protected void addPartDivideAttribute(String aPartDivideKey, String aPartDivideValue){
		// Properties cannot hold null keys, so a null key is rejected here with
		// IllegalArgumentException; a null value still goes on to Properties.put, which throws
		// NullPointerException.
		if(aPartDivideKey == null) throw new IllegalArgumentException(aPartDivideKey + " is null");
		getSelfPartDivideAttributes().put(aPartDivideKey, aPartDivideValue);
	}
	
	protected boolean containsSelfPartDivideKey(String aPartDivideKey){
		return getSelfPartDivideAttributes().containsKey(aPartDivideKey);
	}
	
	protected boolean containsExtendPartDivideKey(String aPartDivideKey){
		return getExtendPartDivideAttributes().containsKey(aPartDivideKey);
	}
	
	protected List getSelfPartDivideAttributeKeys(){
		List resultList = new ArrayList();
		// The key order follows the hash order of Properties, not the order of insertion.
		resultList.addAll(getSelfPartDivideAttributes().keySet());
		return resultList;
	}
	
	protected List getExtendPartDivideAttributeKeys(){
		List resultList = new ArrayList();
		resultList.addAll(getExtendPartDivideAttributes().keySet());
		return resultList;
	}
	
	protected String getSelfPartDivideAttributeValue(String aPartDivideKey)
		throws IllegalArgumentException {
		if(aPartDivideKey == null) throw new IllegalArgumentException(aPartDivideKey + " is null");
		return getSelfPartDivideAttributes().getProperty(aPartDivideKey);
	}
	
	protected String getExtendPartDivideAttributeValue(String aPartDivideKey)
		throws IllegalArgumentException {
		if(aPartDivideKey == null) throw new IllegalArgumentException(aPartDivideKey + " is null");
		return getExtendPartDivideAttributes().getProperty(aPartDivideKey);
	}

	protected Properties getSelfPartDivideAttributes() {
		return mPartDivideAttributes;
	}

	protected Properties getExtendPartDivideAttributes() {
		Properties lPartDivideAttributes = new Properties();

		// The parent's merged set is built first, so each level's own values overwrite its
		// ancestors': parent {sheet=1} with own {sheet=2, side=Front} gives {sheet=2, side=Front}.
		if(mParentResourceID != null){
			lPartDivideAttributes.putAll(mParentResourceID.getExtendPartDivideAttributes());
		}

		lPartDivideAttributes.putAll(getSelfPartDivideAttributes());

		return lPartDivideAttributes;
	}
	
	protected boolean equals(ResourceID aResourceID){
		try{
			// An argument with a null or empty ID is never equal; when only this node's ID is
			// null, the equals call throws, and the catch turns that into false.
			if((aResourceID.getID() == null) || (aResourceID.getID().length() == 0)) return false;
			if(!getID().equals(aResourceID.getID())) return false;
		}catch(NullPointerException e){
			if((getID() != null) || (aResourceID.getID() != null)) return false;
		}
		
		List lPartDivideAttributeKeys = aResourceID.getSelfPartDivideAttributeKeys();
		// Only the own key counts are compared. The loop below then
		// checks the other side's own keys against this node's own attributes.
		if(lPartDivideAttributeKeys.size() != getSelfPartDivideAttributeKeys().size()){
			return false;
		}
		
		String lPartDivideKey;
		for(Iterator i = lPartDivideAttributeKeys.iterator();i.hasNext();){
			lPartDivideKey = (String)i.next();
			if(containsSelfPartDivideKey(lPartDivideKey) == false) return false; 
			
			// The values of each own key are compared between the two nodes.
			if(!getSelfPartDivideAttributeValue(lPartDivideKey).equals(
				aResourceID.getSelfPartDivideAttributeValue(lPartDivideKey))){
				return false;
			}
		}
		// Nodes with equal own keys under different parents, e.g. the Front sides of two sheets,
		// differ by their parents; a node not yet added to a parent has only its own keys.
		if(mParentResourceID != null && aResourceID.mParentResourceID != null
				&& !mParentResourceID.equals(aResourceID.mParentResourceID)){
			return false;
		}
		return true;
	}
	
	/**
	 * Produces ID-[key=value,...] over the own attributes only, e.g. doc1-[side=Front,sheet=2]; a
	 * null ID leaves the text starting with -[.
	 */
	public String toString(){
		StringBuffer lSb = new StringBuffer();
		
		String lID;
		if(mResourceID != null){
			lID = mResourceID;
			lSb.append(lID);
		}
		
		lSb.append("-");
		lSb.append("[");
		
		List lSelfPartDivideAttributes = getSelfPartDivideAttributeKeys();
		Iterator i = lSelfPartDivideAttributes.iterator();
		String lKey;
		String lValue;
		if(i.hasNext()){
			lKey = (String)i.next();
			lValue = getSelfPartDivideAttributeValue(lKey);
			lSb.append(lKey).append("=").append(lValue);
		}
		
		while(i.hasNext()){
			lKey = (String)i.next();
			lValue = getSelfPartDivideAttributeValue(lKey);
			lSb.append(",").append(lKey).append("=").append(lValue);
		}
		
		lSb.append("]");
		
		return lSb.toString();
	}
	
	/**
	 * リソースIDとパーツ区切り属性を整形して出力.
	 */
	public String format(){
		// Passes only the node's own attributes, not the inherited ones.
		return Resource.formatIdentifier(mResourceID, mPartDivideAttributes);
	}
}
