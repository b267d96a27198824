/*
 * Builds a tree in which each node holds resources in insertion order plus, for each resource, an
 * array of child nodes it links to. A node without ConnectInfo counts as a document, and the
 * document lookups descend depth-first through child nodes until they find a document node with
 * resources. getResourceAll collects resources in pre-order but returns nothing from a node whose
 * ConnectInfo is null.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ProductionResource.java
 *
 * リソースと、各リソースに接続されている ProductionResource を保持するツリー構造
 */

public class ProductionResource {

	/** 接続情報*/
	private ConnectInfo mConnectInfo;

	/** リソースリスト*/
	private List mResource;

	/** リソースに対する参照リソース*/
	private Map mLinkResourceMap;

	/**
	 * コンストラクタ
	 * @param 　rootInfo 　接続情報
	 */
	public ProductionResource(ConnectInfo rootInfo){
		mConnectInfo = rootInfo;
	}

	/**
	 * 　documentか判定
	 * @return 接続情報が無い場合、または接続情報がドキュメントの場合true
	 */
	public boolean isDocument(){
		if(null!=this.mConnectInfo){
			return this.mConnectInfo.isDocument();
		}else{
			return true;
		}
	}

	/**
	 * リソースと、その接続先を追加する.
	 *
	 * @param res リソース
	 * @param ary リソースの接続先
	 */
	public void putResource(Resource res,  ProductionResource[] ary) {

		if (null!=res) {
			// Both collections are created lazily on the first non-null resource; a null resource
			// is ignored entirely.
			if (null == mResource) {
				mResource = new ArrayList();
			}

			if (null == mLinkResourceMap) {
				mLinkResourceMap = new HashMap();
			}
			mResource.add(res);
			// Putting the same resource again appends it to the list but replaces its link array
			// in the map, so getResourceSize, which counts map keys, can be smaller than the list.
			this.mLinkResourceMap.put(res,   ary);
		}
	}

	/**
	 * 接続先のProductionResourceを取得.
	 *
	 * @param res リソースの参照インスタンス
	 */
	public ProductionResource[] getProductionResource(Resource res) {

		if (null != mLinkResourceMap) {
			// A resource that was never put yields null here, while a node with no resources at
			// all yields an empty array.
			return (ProductionResource[])this.mLinkResourceMap.get(res);
		}
		return new ProductionResource[0];
	}

	/**
	 * 所持するリソースの数を取得.
	 *
	 * @return リソースの数
	 */
	public int getResourceSize() {

		if(null != this.mLinkResourceMap){
			return this.mLinkResourceMap.size();
		}

		return 0;
	}

	/**
	 * 接続情報を返す
	 *
	 * @return ConnectInfo
	 */
	public ConnectInfo getConnectInfo() {
		return this.mConnectInfo;
	}

	/**
	 * 所持するリソースを配列で返す.
	 *
	 * @return resource リソースのインスタンス配列
	 */
	public Resource[] getResource() {

		if(null!=this.mResource){
			return (Resource[])this.mResource.toArray(new Resource[0]);
		}else{
			return new Resource[0] ;
		}
	}

	/**
	 * 所持するリソースを前方から返す.
	 *
	 * @return resource リソースのリスト
	 */
	public List getResourceList() {

		if(null!=this.mResource){
			// Returns the internal list itself, so changes made by the caller change this node.
			return this.mResource;
		}else{
			return new ArrayList(0);
		}
	}

	/**
	 * 所持するドキュメントリソースを返す.
	 * ドキュメントでない場合は接続先を再帰的に探索し、最初に見つかった空でないリストを返す
	 *
	 * @return リソースのリスト
	 */
	public List getDocumentResourceList() {
		List retList;

		if(this.isDocument()){
			return this.getResourceList();
		}else{
			Resource[] resArray = this.getResource();
			ProductionResource[] productArray;
			for(int i=0; i<resArray.length; i++){
				productArray = this.getProductionResource(resArray[i]);
				for(int j=0; j<productArray.length; j++){
					// Depth-first: the first child, in resource then link order, whose search
					// returns a non-empty list decides the result.
					retList = productArray[j].getDocumentResourceList();
					if(retList.size() >0 ){
						return retList;
					}
				}
			}
		}
		return new ArrayList(0);
	}

	/**
	 * 引数のリソースに対応するドキュメントリソースを返す.
	 *
	 * @return リソースのリスト
	 */
	public List getDocumentResourceList(Resource res) {
		List retList;

		// The map is null until the first putResource, so this must only be called on a node that
		// has had a resource put.
		if(this.mLinkResourceMap.containsKey(res)){
			if(this.isDocument()){
				return Arrays.asList(res);
			}else{
				ProductionResource[] productArray = this.getProductionResource(res);
				for(int j=0; j<productArray.length; j++){
					retList = productArray[j].getDocumentResourceList();
					if(retList.size() >0 ){
						return retList;
					}
				}
			}

		}
		return new ArrayList(0);
	}

	/**
	 * 　接続をたどるツリー構造から全Resourceを抽出する
	 *
	 * @return 全Resourceのリスト
	 */

	public List getResourceAll() {

		ArrayList resourceList = new ArrayList();

		// A node without ConnectInfo returns an empty list and its children are not visited. For
		// example, a root with ConnectInfo holding A, linked to a child with ConnectInfo holding
		// B, gives A then B.
		if(this.getConnectInfo()!=null){
			Resource[] resStrings = this.getResource();

			for(int i=0; i<resStrings.length; i++){
				resourceList.add(resStrings[i]);

				ProductionResource[] pResource = this.getProductionResource(resStrings[i]);
				for(int k=0; k<pResource.length; k++){
					resourceList.addAll(pResource[k].getResourceAll());
				}
			}

		}

		return resourceList;
	}

	/**
	 * 　引数のリソースと、その接続をたどるツリー構造から全Resourceを抽出する
	 *
	 * @return 全Resourceのリスト
	 */

	public List getResourceAll(Resource aRes) {

		ArrayList resourceList = new ArrayList();

		if(this.getConnectInfo()!=null){
			resourceList.add(aRes);

			ProductionResource[] pResource = this.getProductionResource(aRes);
			for(int k=0; k<pResource.length; k++){
				resourceList.addAll(pResource[k].getResourceAll());
			}

		}

		return resourceList;
	}

}
