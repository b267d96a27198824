/*
 * Holds one connection template: a top resource type, a resource type to check, a process usage
 * defaulting to the empty string, and an ordered list of part attribute keys. The setters are
 * package-private, so only code in this package fills a template. getPartKeyArray builds a new
 * String array of the keys on each call.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.List;

/**
 * ConnectTemplate<br>
 */
public class ConnectTemplate {
	private String mTopResourceType;
    private String mCheckResourceType;
	private List mPartAttributeKeyList = new ArrayList();
	private String mUsage = "";
	
	public String getTopResourceType() {
		return this.mTopResourceType;
	}
    
    public String getCheckResourceType() {
        return this.mCheckResourceType;
    }	
    
	
	public String[] getPartKeyArray(){
		Object[] tmpArr = mPartAttributeKeyList.toArray();
		String[] rArr = new String[ tmpArr.length ];
		for( int i = 0 ; i < tmpArr.length ; i ++ ){
			rArr[ i ] = ( String )( tmpArr[ i ] );
		}
		return rArr;
	}
	
	public String getProcessUsage(){
		return mUsage;
	}
	
	void setTopResourceType( String inTopResourceType ) {
		this.mTopResourceType = inTopResourceType;
	}
    
    void setCheckResourceType( String inCheckResourceType ) {
        this.mCheckResourceType = inCheckResourceType;
    }
	
	void addPartKey( String inPartKey ) {
		this.mPartAttributeKeyList.add( inPartKey );
	}
	
	void setProcessUsage( String inUsage ){
		this.mUsage = inUsage;
	}
}
