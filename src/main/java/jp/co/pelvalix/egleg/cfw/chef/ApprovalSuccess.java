/*
 * Resource of type ApprovalSuccess that records an approval result: an accept flag, an
 * order-number array, an org ID, and the resource IDs with part maps that the approval refers to.
 * update copies status, flag and order numbers from another instance. addRefResourceID and
 * isRefResourceID store and look up references. isAllProcAffected is true only for an approval
 * that is not accepted and has at least one order number. No connect templates are declared, and
 * the document-relational resource list is null.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApprovalSuccess extends Resource{
    
    //ClassName
    public static final String CLASS_NAME = "ApprovalSuccess";
    
    //リソースタイプとしての定数定義
    public static final String TYPE = "ApprovalSuccess";
    
    /*
     * コネクトテンプレート情報
     */
    public static final ConnectTemplate[] CONNECT_TEMPLATE = {};
    
    private boolean mAcceptance;

    private int[] mOrderNo;

    private String mOrgID; 
	
	/**
	 * Filled by addRefResourceID with SimpleResourceID entries and starts empty in the
	 * constructor; the same ID and parts can be added more than once.
	 */
	private List mRefResIDList; //参照しているSimpleResourceIDのリスト

    public ApprovalSuccess(){
        super(TYPE);
        mRefResIDList = new ArrayList();
    }
    
    public void setOrderNo(int[] inOrderNo){
        mOrderNo = inOrderNo;
    }
    
    protected int[] getOrderNo(){
        return mOrderNo;
    }
    
    public void setAccept(boolean isAccept){
        mAcceptance = isAccept;
    }
    
    protected boolean isAccept(){
        return mAcceptance;
    }
    
    protected void update(Resource inResource){
        try{
            // Status is applied before the cast, so a resource that is not an ApprovalSuccess
            // still updates the status; the ClassCastException is then printed, and the flag and
            // order numbers stay unchanged.
            updateResourceStatus(inResource.getResourceStatus());
            ApprovalSuccess approval = (ApprovalSuccess)inResource;
            
            setAccept(approval.mAcceptance);
            // The array reference is assigned, so both instances share the same array afterwards.
            setOrderNo(approval.mOrderNo);
        }catch(ClassCastException e){
            e.printStackTrace();
        }
    }
    
	// 抽象メソッドの実装
	protected List getDocumentRelationalResourceList(
                                                      ConnectInfo inParentConnectInfo,
                                                      ConnectInfo inConnectInfo,
                                                      List inSubordinateResourceList
                                                     ) {
		return null;
	}
    	
	public String getOrgID() {
		return mOrgID;
	}
	
	public void setOrgID(String inOrgID) {
		this.mOrgID = inOrgID;
	}
	
    /**
     *  承認申請者が参照しているリソースidを追加します。
     * @param resID リソースID
     * @param partMap リソースID対して一部の階層をアクセスするために必要なPartマップ
     */
    public void addRefResourceID(String resID,Map partMap){
		// Every partMap entry becomes a part, with key and value converted by toString before
		// being added.
		SimpleResourceID aResID = new SimpleResourceID(resID);
		Iterator ite = partMap.entrySet().iterator();
		while(ite.hasNext()){
			Map.Entry entry = (Map.Entry)ite.next();
			String attributekey = entry.getKey().toString();
			String value = entry.getValue().toString();
			aResID.addPart(attributekey,value);
		}
    	mRefResIDList.add(aResID);
    }
    
    
    /**
     *  指定したResourceIDを承認申請者が参照しているかを返します。
     * @param resID リソースID
     * @param partMap リソースID対して一部の階層をアクセスするために必要なPartマップ
     */
    public boolean isRefResourceID(String resID,Map partMap){
		Iterator ite = mRefResIDList.iterator();
		while(ite.hasNext()){
			SimpleResourceID aResID = (SimpleResourceID)ite.next();
			// A stored reference matches when its ID equals resID and its part equals partMap; the
			// first match ends the search, and an empty list gives false.
			if(aResID.getID().equals(resID) && aResID.getPart().equals(partMap)){
				return true;
			}
		}
		return false;
    }

    /**
     * @see jp.co.pelvalix.egleg.cfw.chef.Resource#isAllProcAffected()
     */
    public boolean isAllProcAffected() {
        int[] no = getOrderNo();
        // Example: accept false with order {3} gives true; accept true, a null order or an empty
        // order gives false.
        if(isAccept() || no == null || no.length <= 0){
        	return false;
        }
        return true;
    }
	
}
