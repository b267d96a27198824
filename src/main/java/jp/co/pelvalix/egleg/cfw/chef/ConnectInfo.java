/*
 * Describes a tree of connections, each naming a resource ID and type, a set of part-divide
 * attribute keys, a process usage and a task flag. addConnectInfo attaches children and skips a
 * child equal to one already present. needResourceID searches the whole tree depth first. toXML
 * and toString render the same tree recursively, as Node elements and as indented text. isDocument
 * treats a RunList connection with null, empty or Document usage as a document.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.swc.net.http.util.Node;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * ConnectInfo<br>
 */
public final class ConnectInfo {
    public static final String CLASS_NAME = "ConnectInfo";

    
    // リソースIDはStringでもつ
    private String mConnectResourceID;
    
    private String mConnectResourceType;
    
    /**
     * addPartDivideAttributeKey never appends a key that is already present and keeps insertion
     * order, which shows in toString and toXML but not in equals.
     */
    private List mPartDivideAttributeKeyList;
    
    /**
     * Direct children only; each child holds its own list, so needResourceID, toXML and toString
     * walk the structure recursively.
     */
    private List mChildConnectInfoList;

    private String mProcessUsage;

    /**
     * タスク生成する為のコネクトか<br>
     */
    private boolean mEnabledTask;
    
    /**
     * Constructor
     */
    public ConnectInfo( String inConnectResourceID, String inConnectResourceType ){
        LoggerHolder.getLogger().debug( new LogMessage( "inConnectResourceID = " + inConnectResourceID + " inConnectResourceType = " + inConnectResourceType,
                                     "ConnectInfo(String inConnectResourceID, String inConnectResourceType)", "ConnectInfo"));
        
        mChildConnectInfoList = new ArrayList();
        mPartDivideAttributeKeyList = new ArrayList();
        this.mConnectResourceID = inConnectResourceID;
        this.mConnectResourceType = inConnectResourceType;
    }
        
    /**
     * タスク実行コネクトとして使用する<br>
     */
    public void setEnabledTask( boolean inEnabledTask ) {
        this.mEnabledTask = inEnabledTask;
    }
    
    boolean isEnabledTask() {
        return mEnabledTask;
    }
    
    /**
     * 対象となるリソースIDを変更します。<br>
     * @param inConnectResourceID 対象となるリソースID
     */
    public void changeConnectResourceID( String inConnectResourceID ) {
        this.mConnectResourceID = inConnectResourceID;
    }
    
    /**
     * 対象となるリソースタイプを変更します。<br>
     * @param inConnectResourceType 対象となるリソースタイプ
     */
    public void changeConnectResourceType(String inConnectResourceType){
        this.mConnectResourceType = inConnectResourceType;
    }

    public String getConnectResourceID() {
        return mConnectResourceID;
    }

    public String getConnectResourceType() {
        return mConnectResourceType;
    }

    public List getPartDivideAttributeKeyList() {
        return mPartDivideAttributeKeyList;
    }

    /**
     * Returns true only when the key was new and appended; a key already present, matched with
     * String equals through List.contains, leaves the list unchanged and returns false.
     */
    public boolean addPartDivideAttributeKey( String inPartDivideAttributeKey ){
        // PartDivideAttributeKeyList に対してのほしょう
        if ( ! hasPartDivideAttributeKey( inPartDivideAttributeKey ) ) {
            mPartDivideAttributeKeyList.add( inPartDivideAttributeKey );
            LoggerHolder.getLogger().debug( new LogMessage( "inPartDivideAttributeKey = " + inPartDivideAttributeKey + " was added.",
                                     "addPartDivideAttributeKey(String inPartDivideAttributeKey)", "ConnectInfo"));
            return true;
        } else {
            LoggerHolder.getLogger().debug( new LogMessage( "inPartDivideAttributeKey = " + inPartDivideAttributeKey + " was not added.",
                                     "addPartDivideAttributeKey(String inPartDivideAttributeKey)", "ConnectInfo"));
        }
        return false;
    }

    public boolean hasPartDivideAttributeKey( String inPartDivideAttributeKey ){
        return mPartDivideAttributeKeyList.contains( inPartDivideAttributeKey );
    }

    /**
     * Null is rejected with IllegalArgumentException. Both outcomes return this, so calls can be
     * chained, but the return value does not show whether the child was added.
     */
    public ConnectInfo addConnectInfo( ConnectInfo inChildConnectInfo ){
        // precondition
        if ( inChildConnectInfo == null ) throw new IllegalArgumentException( "inChildConnctInfo is null");
        
        List ite = getChildConnectInfoList();
        for ( Iterator i = ite.iterator(); i.hasNext(); ) {
            ConnectInfo cInfo = ( ConnectInfo )( i.next() );
            // Resolves to the equals(ConnectInfo) overload below, so duplicates are judged by ID,
            // type and key set only; usage, task flag and children are ignored.
            if ( cInfo.equals( inChildConnectInfo ) ) {
                // 既に存在するので追加はしない親の
                // ConnectInfo を返しておく
                LoggerHolder.getLogger().debug( new LogMessage( "inChildConnectInfo already exists.",
                                              "addConnectInfo(ConnectInfo inChildConnectInfo)", "ConnectInfo"));
                return this;
            }
        }
        mChildConnectInfoList.add( inChildConnectInfo );
        
        LoggerHolder.getLogger().debug( new LogMessage( "inChildConnectInfo was added.",
                                                        "addConnectInfo(ConnectInfo inChildConnectInfo)", "ConnectInfo"));
        
        return this;
    }
    
    public List getChildConnectInfoList() {
        return this.mChildConnectInfoList;
    }
    
    public void setProcessUsage(String inUsage){
    	mProcessUsage = inUsage;
    }
    public String getProcessUsage(){
    	return mProcessUsage;
    }

    /**
     * 対象となるResourceIDを必要としているか
     * @param inTargetResourceID 対象ResourceID
     * @return boolean 必要としているならtrue
     */
    public boolean needResourceID(String inTargetResourceID) {

        // This node is checked first, then each child subtree in order, returning on the first
        // hit; a non-matching leaf returns false.
        if ((getConnectResourceID()).equals(inTargetResourceID)) {
            return true;
        }

        Iterator ite = getChildConnectInfoList().iterator();
        while (ite.hasNext()) {
            ConnectInfo tmpElem = (ConnectInfo)ite.next();
            if (tmpElem.needResourceID(inTargetResourceID)) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * equals method
     * @param inConnectInfo 比較対象のコネクト情報
     */
    public boolean equals( ConnectInfo inConnectInfo ){
        // used in addConnectInfo
        
        if ( this.getConnectResourceID().equals(
             inConnectInfo.getConnectResourceID() ) == false ) {
            return false;
        }
        
        if ( this.getConnectResourceType().equals(
             inConnectInfo.getConnectResourceType() ) == false ) {
            return false;
        }
        
        // Key lists are compared as sets: equal size and every key of the other list present here,
        // so order is ignored, e.g. [a, b] equals [b, a]. This overloads rather than overrides
        // Object.equals, so collections that call equals(Object) do not use it.
        List l1 = this.getPartDivideAttributeKeyList();
        List l2 = inConnectInfo.getPartDivideAttributeKeyList();
        
        int l1Size = l1.size();
        int l2Size = l2.size();
        
        if ( l1Size != l2Size ) {
            return false;
        }

        for ( Iterator ite = l2.iterator(); ite.hasNext(); ) {
            String key = ( String )( ite.next() );
            if ( this.hasPartDivideAttributeKey( key ) == false ) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Builds a "ConnectInfo" node with ID, usage, type, key list and task flag as attributes, then
     * appends each child's node recursively; children are iterated over an array copy of the list.
     */
    public synchronized Node toXML() {

        Node returnNode = new Node( "ConnectInfo" );

        returnNode.addAttribute(  "ResourceID" , getConnectResourceID());
        returnNode.addAttribute(  "ProcessUsage" , getProcessUsage());
        returnNode.addAttribute(  "ResourceType" , getConnectResourceType());
        // Written with List.toString, e.g. "[a, b]".
        returnNode.addAttribute(  "PartKeyMap" , getPartDivideAttributeKeyList().toString() );
        returnNode.addAttribute(  "TaskKey" , Boolean.toString( this.isEnabledTask() ) );
        

        ConnectInfo[] childConnectInfoObj = ( ConnectInfo[] )( getChildConnectInfoList().toArray( new ConnectInfo[ 0 ] ) );
        for ( int i = 0; i < childConnectInfoObj.length; i ++ ) {
            returnNode.addNode( childConnectInfoObj[ i ].toXML() );
        }

        return returnNode;
    }

    public String toString() {
        // Top-level rendering uses "┣━" as the branch prefix.
        return this.toString( "┣━" );
    }
    
    protected String display() {
        StringBuffer sBuf = new StringBuffer();
        
        sBuf.append("[");
            sBuf.append("resourceid=").append(mConnectResourceID);
        sBuf.append(" ");
            sBuf.append("resourcetype=").append(getConnectResourceType());
        sBuf.append(" ");
            sBuf.append("processusage=").append(getProcessUsage());
        sBuf.append(" ");
            sBuf.append("partdivideattributekeys(").append(mPartDivideAttributeKeyList).append(")");
        sBuf.append(" ");
            sBuf.append("document=" + isDocument());
        sBuf.append("]");
    		
    	return sBuf.toString();
    }
	
	public String toString(String inPrefix){
		
		StringBuffer rBuf = new StringBuffer();
		rBuf.append(display());
		List childList = getChildConnectInfoList();
		// Each child starts a new line with two tabs plus the prefix and receives a prefix two
		// tabs longer. A child line therefore begins with two tabs and the prefix, and a
		// grandchild line with four tabs and the prefix.
		for( Iterator ite = childList.iterator() ; ite.hasNext() ; ){
			ConnectInfo tmp = (ConnectInfo)ite.next();
			rBuf.append("\n\t\t").append(inPrefix)
						.append(tmp.toString("\t\t" + inPrefix));
		}
		return rBuf.toString();
    }
    
    public boolean isDocument(){
    	// Example: type RunList with usage null, "" or "Document" is a document; RunList with any
    	// other usage, or any other type, is not.
    	if(mConnectResourceType != null && mConnectResourceType.equals("RunList")){
    		if (mProcessUsage == null || mProcessUsage.length() == 0 || mProcessUsage.equals("Document")){
    			return true;
    		}
    	}
    	return false;
    }
    		
}
