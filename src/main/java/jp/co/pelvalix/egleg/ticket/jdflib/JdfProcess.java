/*
 * Wraps the resource pool of a JDF root or node and scans it once, at construction, into cached
 * wrapper lists. The lists cover run lists, color pools, colorant controls, devices, approval
 * successes, auto-spread params, layouts (with their signatures, sheets, surfaces and content
 * objects), LCP layouts and signatures, and layout creation params. Getters such as getLayout
 * return entries from these cached lists, while the getJdf... methods read the pool again on each
 * call and wrap the matching element anew. Every index parameter is 1-based, and if the pool is
 * null the scan is skipped and the lists stay null.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;

import java.util.ArrayList;
import java.util.List;

/**
 * JDFプロセスを意味するクラスです.
 */
public class JdfProcess {
	/**
	 * Only one of mRoot and mNode is set, by whichever constructor ran, and getResPool uses that
	 * to choose where the pool comes from.
	 */
	private JDFRoot				mRoot;
	private JDFNode				mNode;
	/**
	 * The pool is fetched once at construction, and every scan and every getJdf... lookup reads
	 * from this cached reference.
	 */
	private JDFResourcePool		mJdfResourcePool;
	/**
	 * The lists below are filled by init and hold wrapper objects, not raw elements; their getters
	 * take a 1-based index.
	 */
	private List mLayoutList;
	private List mSurfaceList;
	private List mColorPoolList;
	private List mRunListList;
	private List mApprovalSuccessList;
	private List mColorantControlList;
	private List mDeviceList;
	private List mLCPLayoutList;
	private List mLCPSignatureList;
	private List mAutoSpreadParamsList;
	private List mLayoutCreationParamsList;
	private List mSignatureList;
	private List mSheetList;
	private List mContentObjectList;

	/**
	 * getResPool reads mRoot, so the field has to be assigned before it is called, and init then
	 * relies on mJdfResourcePool being set.
	 */
	public JdfProcess(JDFRoot root){
		mRoot = root;
		mJdfResourcePool = getResPool();
		init();
	}
	public JdfProcess(JDFNode node){
		mNode = node;
		mJdfResourcePool = getResPool();
		init();
	}
	/**
	 * Runs each scan once. Order matters only in that putLCPLayoutParty creates mLCPSignatureList
	 * before putLCPSignatureParty appends to it, and when the pool is null no list is built.
	 */
	private void init(){
		if(getResourcePool()==null)return;
		putRunListParty();
		putColorPoolColorParty();
		putColorantControlParty();
		putDeviceParty();
		putApprovalSuccessParty();
		putAutoSpreadParmasParty();
		putLayoutSignatureParty();
		putLCPLayoutParty();
		putLayoutCreationParamsParty();
	}
	/**
	 * JDFのRootノードを得ます.
	 */
	public JDFRoot getJDFRoot(){
		return mRoot;
	}
	/**
	 * JDFの情報からJdfLayoutクラスを生成し返します.
	 * @param index リソース上のLayoutエレメントのインデックスを指定します.
	 */
	public JdfLayout getJdfLayout(int index){
		// The pool is read again on each call, so this sees elements added after construction; it
		// returns a new wrapper on which createChildList has not been called, unlike getLayout.
		List list = getClildElementList(getResourcePool(), "Layout");
		// The index is 1-based and must be at least 1: with 3 Layout elements, index 3 maps to
		// get(2), and index 4 returns null.
		if(list.size()<index) return null; //まだ見つからない場合はnullを返します.
		KElement jdfElement = (KElement) list.get(index-1);
		return new JdfLayout(jdfElement);
	}
	/**
	 * JDFの情報からJdfLCPLayoutクラスを生成し返します.
	 * @param index リソース上のscr:LCPLayoutエレメントのインデックスを指定します.
	 */
	public JdfLCPLayout getJdfLCPLayout(int index){
		// Same lookup as getJdfLayout, but for scr:LCPLayout elements; the new wrapper has no
		// child list built.
		List list = getClildElementList(getResourcePool(), "scr:LCPLayout");
		if(list.size()<index) return null; //まだ見つからない場合はnullを返します.
		KElement jdfElement = (KElement) list.get(index-1);
		return new JdfLCPLayout(jdfElement);
	}
	/**
	 * JDFの情報からJdfLCPSheetクラスを生成し返します.
	 * @param index リソース上のscr:LCPSheetエレメントのインデックスを指定します.
	 */
	public JdfLCPSheet getJdfLCPSheet(int index){
		List list = getClildElementList(getResourcePool(), "scr:LCPSheet");
		if(list.size()<index) return null; //まだ見つからない場合はnullを返します.
		KElement jdfElement = (KElement) list.get(index-1);
		return new JdfLCPSheet(jdfElement);
	}
	/**
	 * JDFの情報からscr:LayoutCreationParamsを生成して返します.
	 */
	public JdfLayoutCreationParams getJdfLayoutCreationParams(int index){
		List list = getClildElementList(getResourcePool(), "scr:LayoutCreationParams");
		if(list.size()<index) return null; //まだ見つからない場合はnullを返します.
		KElement jdfElement = (KElement) list.get(index-1);
		return new JdfLayoutCreationParams(jdfElement);
	}
	/**
	 * JDFの情報からJdfSurfaceクラスを生成し返します.
	 * @param index リソース上のSurfaceエレメントのインデックスを指定します.
	 */
	public JdfSurface getJdfSurface(int index){
		List list = getClildElementList(getResourcePool(), "Surface");
		if(list.size()<index) return null; //まだ見つからない場合はnullを返します.
		KElement jdfElement = (KElement) list.get(index-1);
		return new JdfSurface(jdfElement);
	}
	/**
	 * JdfMacroExpansionParamsコンテナクラスを生成して返します.
	 */
	public JdfMacroExpansionParams getJdfMacroExpansionParams(int index){
		// Calls the pool directly rather than through getClildElementList, so an override of that
		// protected method does not affect this lookup.
		List list = getResourcePool().GetChildElementVector("scr:MacroExpansionParams");
		if(list.size()<index) return null; //まだ見つからない場合はnullを返します.
		KElement jdfElement = (KElement) list.get(index-1);
		return new JdfMacroExpansionParams(jdfElement);
	}
	/**
	 * インデックスから指定のJdfDeviceクラスを返します.
	 */
	public JdfDevice getDevice(int index){
		// Returns the cached instance built by putDeviceParty, so repeated calls give the same
		// object; index 1 is the first Device found in the pool.
		if(mDeviceList.size()<index) return null; //まだ見つからない場合はnullを返します.
		return (JdfDevice) mDeviceList.get(index-1);
	}
	/**
	 * インデックスから指定のJdfLayoutCreationParamsクラスを返します.
	 */
	public JdfLayoutCreationParams getScrLayoutCreationParams(int index){
		if(mLayoutCreationParamsList.size()<index) return null; //まだ見つからない場合はnullを返します.
		return (JdfLayoutCreationParams) mLayoutCreationParamsList.get(index-1);
	}
	/**
	 * インデックスから指定のJdfAutoSpreadParamsクラスを返します.
	 */
	public JdfAutoSpreadParams getScrAutoSpreadParams(int index){
		if(mAutoSpreadParamsList.size()<index) return null; //まだ見つからない場合はnullを返します.
		return (JdfAutoSpreadParams) mAutoSpreadParamsList.get(index-1);
	}
	/**
	 * インデックスから指定のJdfLCPLayoutクラスを返します.
	 */
	public JdfLCPLayout getScrLCPLayout(int index){
		// Unlike getJdfLCPLayout, the cached entry already had createChildList called during
		// construction.
		if(mLCPLayoutList.size()<index) return null; //まだ見つからない場合はnullを返します.
		return (JdfLCPLayout) mLCPLayoutList.get(index-1);
	}
	/**
	 * インデックスから指定のJdfLCPSignatureクラスを返します.
	 */
	public JdfLCPSignature getScrLCPSignature(int index){
		// mLCPSignatureList holds first the child signatures of every LCP layout, in layout order,
		// and then the scr:LCPSignature resources found directly in the pool. Index 1 is therefore
		// a nested one whenever the first LCP layout has children.
		if(mLCPSignatureList.size()<index) return null; //まだ見つからない場合はnullを返します.
		return (JdfLCPSignature) mLCPSignatureList.get(index-1);
	}
	/**
	 * リソース上より指定のインデックスにあるオブジェクトを返します.
	 */
	public JdfLayout getLayout(int index){
		// This is the cached layout with its child list already built; its signatures, sheets and
		// surfaces were also flattened into the other lists.
		if(mLayoutList.size()<index) return null; //まだ見つからない場合はnullを返します.
		return (JdfLayout) mLayoutList.get(index-1);
	}
	/**
	 * リソース上より指定のインデックスにあるオブジェクトを返します.
	 */
	public JdfSurface getSurface(int index){
		// mSurfaceList holds surfaces reached through layout, signature and sheet, not Surface
		// resources read from the pool directly, so the order follows the nesting: all surfaces of
		// the first sheet come before those of the second.
		if(mSurfaceList.size()<index) return null; //まだ見つからない場合はnullを返します.
		return (JdfSurface) mSurfaceList.get(index-1);
	}
	/**
	 * リソース上より指定のインデックスにあるオブジェクトを返します.
	 */
	public JdfColorPool getColorPool(int index){
		if(mColorPoolList.size()<index) return null; //まだ見つからない場合はnullを返します.
		return (JdfColorPool) mColorPoolList.get(index-1);
	}
	/**
	 * リソース上より指定のインデックスにあるオブジェクトを返します.
	 */
	public JdfRunList getRunList(int index){
		if(mRunListList.size()<index) return null; //まだ見つからない場合はnullを返します.
		return (JdfRunList) mRunListList.get(index-1);
	}
	/**
	 * リソース上より指定のインデックスにあるオブジェクトを返します.
	 */
	public JdfApprovalSuccess getApprovalSuccess(int index){
		if(mApprovalSuccessList.size()<index) return null; //まだ見つからない場合はnullを返します.
		return (JdfApprovalSuccess) mApprovalSuccessList.get(index-1);
	}
	/**
	 * リソース上より指定のインデックスにあるオブジェクトを返します.
	 */
	public JdfColorantControl getColorantControl(int index){
		if(mColorantControlList.size()<index) return null; //まだ見つからない場合はnullを返します.
		return (JdfColorantControl) mColorantControlList.get(index-1);
	}
	private JDFResourcePool getResourcePool(){
		return mJdfResourcePool;
	}
	/**
	 * Prefers the root when it is set; the node constructor leaves mRoot null, so the node's pool
	 * is used.
	 */
	private JDFResourcePool getResPool(){
		JDFResourcePool pool = null;
		if(mRoot==null){
			pool = mNode.GetResourcePool();
		}else{
			pool = mRoot.GetResourcePool();
		}
		return pool;
	}
	/**
	 * 指定したエレメント名の下層エレメントのリストを返します.
	 */
	protected List getClildElementList(JDFResourcePool jdfResourcePool, String tagName) {
		return jdfResourcePool.GetChildElementVector(tagName);
	}

	/**
	 * Builds five flat lists in one depth-first walk: each Layout is wrapped and its child list
	 * built, then its signatures, their sheets, those sheets' surfaces and each surface's content
	 * objects are appended in nesting order.
	 */
	private void putLayoutSignatureParty() {
		mLayoutList = new ArrayList();
		mSignatureList = new ArrayList();
		mSheetList = new ArrayList();
		mSurfaceList = new ArrayList();
		mContentObjectList = new ArrayList();
		// The loop bound is the pool's total child count, which only caps the search; the real
		// stop is the first null that GetResource returns for this name.
		for(int i=0;i<getResourcePool().NumChildElements();i++){
			JDFResource r = getResourcePool().GetResource("Layout", i);
			if(r==null)break;
			JdfLayout layout = new JdfLayout(r);
			layout.createChildList();
			mLayoutList.add(layout);
			List sigList = layout.getSignatureList();
			addAll(mSignatureList, sigList);
			for(int s=0;s<sigList.size();s++){
				JdfSignature sig = (JdfSignature) sigList.get(s);
				List shList = sig.getSheetList();
				addAll(mSheetList, shList);
				for(int sh=0;sh<shList.size();sh++){
					JdfSheet sheet = (JdfSheet) shList.get(sh);
					List suList = sheet.getSurfaceList();
					addAll(mSurfaceList, suList);
					for(int u=0;u<suList.size();u++){
						JdfSurface su = (JdfSurface) suList.get(u);
						List loList = su.getContentObjectList();
						addAll(mContentObjectList, loList);
					}
				}
			}
		}
	}
	private void putColorPoolColorParty() {
		mColorPoolList = new ArrayList();
		// Same scan pattern as the other put methods: i counts up from 0, each hit is wrapped, and
		// the first null ends the list.
		for(int i=0;i<getResourcePool().NumChildElements();i++){
			JDFResource r = getResourcePool().GetResource("ColorPool", i);
			if(r==null)break;
			JdfColorPool colorPool = new JdfColorPool(r);
			mColorPoolList.add(colorPool);
		}
	}
	private void putRunListParty() {
		mRunListList = new ArrayList();
		for(int i=0;i<getResourcePool().NumChildElements();i++){
			JDFResource r = getResourcePool().GetResource("RunList", i);
			if(r==null)break;
			JdfRunList runList = new JdfRunList(r);
			mRunListList.add(runList);
		}
	}
	private void putApprovalSuccessParty() {
		mApprovalSuccessList = new ArrayList();
		for(int i=0;i<getResourcePool().NumChildElements();i++){
			JDFResource r = getResourcePool().GetResource("ApprovalSuccess", i);
			if(r==null)break;
			JdfApprovalSuccess approvalSuccess = new JdfApprovalSuccess(r);
			mApprovalSuccessList.add(approvalSuccess);
		}
	}
	private void putColorantControlParty() {
		mColorantControlList = new ArrayList();
		for(int i=0;i<getResourcePool().NumChildElements();i++){
			JDFResource r = getResourcePool().GetResource("ColorantControl", i);
			if(r==null)break;
			JdfColorantControl colorantControl = new JdfColorantControl(r);
			mColorantControlList.add(colorantControl);
		}
	}
	private void putLCPLayoutParty() {
		mLCPLayoutList = new ArrayList();
		mLCPSignatureList = new ArrayList();
		for(int i=0;i<getResourcePool().NumChildElements();i++){
			JDFResource r = getResourcePool().GetResource("scr:LCPLayout", i);
			if(r==null)break;
			JdfLCPLayout layout = new JdfLCPLayout(r);
			layout.createChildList();
			// Nested signatures are appended layout by layout, and putLCPSignatureParty later adds
			// the pool-level ones after all of them.
			addAll(mLCPSignatureList, layout.getChildList());
			mLCPLayoutList.add(layout);
		}
		putLCPSignatureParty();
	}
	/**
	 * Relies on putLCPLayoutParty having created mLCPSignatureList, and appends to it without
	 * resetting it.
	 */
	private void putLCPSignatureParty(){
		for(int i=0;i<getResourcePool().NumChildElements();i++){
			JDFResource r = getResourcePool().GetResource("scr:LCPSignature", i);
			if(r==null)break;
			JdfLCPSignature obj = new JdfLCPSignature(r);
			mLCPSignatureList.add(obj);
		}
	}
	private void putAutoSpreadParmasParty() {
		mAutoSpreadParamsList = new ArrayList();
		for(int i=0;i<getResourcePool().NumChildElements();i++){
			JDFResource r = getResourcePool().GetResource("scr:AutoSpreadParams", i);
			if(r==null)break;
			JdfAutoSpreadParams obj = new JdfAutoSpreadParams(r);
			mAutoSpreadParamsList.add(obj);
		}
	}
	private void putLayoutCreationParamsParty() {
		mLayoutCreationParamsList = new ArrayList();
		for(int i=0;i<getResourcePool().NumChildElements();i++){
			JDFResource r = getResourcePool().GetResource("scr:LayoutCreationParams", i);
			if(r==null)break;
			JdfLayoutCreationParams obj = new JdfLayoutCreationParams(r);
			mLayoutCreationParamsList.add(obj);
		}
	}
	private void putDeviceParty() {
		mDeviceList = new ArrayList();
		for(int i=0;i<getResourcePool().NumChildElements();i++){
			JDFResource r = getResourcePool().GetResource("Device", i);
			if(r==null)break;
			JdfDevice obj = new JdfDevice(r);
			mDeviceList.add(obj);
		}
	}
	/**
	 * Copies src into list when src is non-null, and a null src adds nothing; every caller passes
	 * a list already created at the top of its put method.
	 */
	private void addAll(List list, List src) {
		if(list==null)	list = new ArrayList();
		if(src==null)return;
		list.addAll(src);
	}

}
