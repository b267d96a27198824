/*
 * Defines the operations a resource pool offers to its callers: listing and counting resources for
 * a ConnectInfo, checking availability, and finding a Resource by ResourceID or by ID and parts.
 * It also covers converting between Resource and SimpleResourceID and building a
 * ProductionResource for a ConnectInfo, with ResourcePool as the implementation shown here.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;
import java.util.Map;
import java.util.Properties;

public interface ResourcePoolConnecter{

	/**
	 * In ResourcePool, returns the resources under the connect info's top resource, or an empty
	 * list when that top is absent.
	 */
	public List getResourceList(ConnectInfo inConnectInfo);
	
	/**
	 * In ResourcePool, counts the available resources with priority ordering and the layout
	 * override both off.
	 */
	public int getAvailableResourceSize(ConnectInfo inConnectInfo
		, ProcessAccessor inProcessAccessor);
	
    /**
     * isAvailableResource
     * Resurce利用可能確認
     * @param inResourceID 作業対象リソース情報
     */
    public boolean isAvailableResource(ResourceID inResourceID);

    /**
	 * Document関係リソース一覧取得.
	 */
	public List getDocumentRelationalResourceList(ResourceID inResourceID
		, ConnectInfo inParentConnectInfo);
	
	/**
	 * Resource取得.
	 */
	public Resource getResource(ResourceID inResourceID);
    
    /**
     * Top Resource 利用可能確認
     */
    public boolean isAvailableTopResource(ConnectInfo inConnectInfo);
    
    /**
     * Resource 取得
     * 最上位階層に対して問い合わせを行う。
     */
    public Resource getResource(String aID, Properties aParts);
    
    /**
     * 利用可能リソースMap取得.
     */
    public Map getAvailableRelationalResources(ConnectInfo inConnectInfo,
            ProcessAccessor inProcessAccessor);
    
    /**
     * toSimpleResourceID
     * ResourceをSimpleResourceIDへ変換する。
     */
    public SimpleResourceID toSimpleResourceID(Resource inResource);
    
    /**
     * In ResourcePool, converts each Resource in the list and skips elements of other types.
     */
    public List toSimpleResourceIDList(List inResourceList);
    
    /**
     * toSimpleResourceID
     * SimpleResourceIDのリストを配列へ変換する。
     */
    public SimpleResourceID[] toSimpleResourceID(List inResourceList);
    
    /**
     * In ResourcePool, resolves each ID and drops those that resolve to nothing.
     */
    public List toResourceList(SimpleResourceID[] idList);
    
    /**
     * toResource
     * SimpleResourceIDに紐づくResourceオブジェクトを取得する。
     */
    public Resource toResource(SimpleResourceID inResourceID);
    
    /**
     * 生成リソース取得.
     * @param inConnectInfo 作業単位リソースコネクト情報
     * @param inProcessAccessor 処理要求アクセッサー
     */
	public ProductionResource getProductionResource(ConnectInfo inConnectInfo
        , ProcessAccessor inProcessAccessor);
	
}
