/*
 * Contract for one process node in the recipe tree, backed by a JDFLib JDFNode that can be read or
 * replaced. Besides the ID, status and attribute methods inherited from RecipeElement, it carries
 * job metadata as string getter/setter pairs, child processes, owned resources and input/output
 * resource links. It also offers typed lookups for run lists, surfaces and processed documents.
 * RecipeRoot extends it, so the root of a tree is itself a process.
 */
package jp.co.pelvalix.egleg.cfw.scope;

import com.heidelberg.JDFLib.node.JDFNode;

import java.util.Map;

    /**
     *  Recipeクラス（RecipeProcess）を表す。
     *  JDF要素一つに対し、ひとつのRecipeProcessが作成される。<br>
     *  JDF要素の属性、および JDFResourceLink,JDFResourceLinkPool要素より取得できるRecipeModelの要素を集めたRecipeResourcesを子として持つ。<br>
     *  一つのJDF要素がMISDetails要素を持つ場合、childrenには、MISDetailsを持つJDF要素を表すRecipeProcess要素が加えられる。<br>
     *  RecipeRoot-RecipeProcess-RecipeResourceのRecipeOpenerを再帰的に持つ。<br>
     *  RecipeRootは<JDF>要素または、<JMF>要素から作成する。<br>
     *  
     */

public interface RecipeProcess extends RecipeElement {

	/**
	 * Each constant draws the next number from RecipeStatus's shared static counter when this
	 * interface is initialized. The seven are therefore distinct from one another and from
	 * RecipeResource's four, but their int values depend on which interface loads first, so
	 * compare instances with equals(RecipeStatus) or ==, not against fixed numbers.
	 */
	public static RecipeStatus STAT_WAITING    = new RecipeStatus();
	public static RecipeStatus STAT_READY      = new RecipeStatus();
	public static RecipeStatus STAT_INPROGRESS = new RecipeStatus();
	public static RecipeStatus STAT_COMPLETED  = new RecipeStatus();
	public static RecipeStatus STAT_ABORTED    = new RecipeStatus();
	public static RecipeStatus STAT_SETUP  	   = new RecipeStatus();						
	public static RecipeStatus STAT_STOPPED    = new RecipeStatus();

	/**
	 * Compile-time String constants are inlined into callers' code, so changing a value needs
	 * those callers recompiled.
	 */
	String SORTING_RULE_PAGE = "Page";
	String SORTING_RULE_SURFACE = "Surface";
	String SORTING_RULE_PAGE_SURFACE = "PageAndSurface";
	
	JDFNode getNode();
	String  getJobName();
	String  getJobGroup();
	String  getSubmissionMethod();
	String getScrJobName();
	String getSymbolicalFileName();
	void setJobID(String jobID);
	void setJobPartID(String jobPartID);
	void setNode(JDFNode node);
	void setJobName(String jobName);
	void setJobGroup(String jobGroup);
	void setSubmissionMethod(String newSubmissionMethod);
	void setScrJobName(String scrJobName);
	void setSymbolicalFileName(String path);
	String getJobID();
	String getJobPartID();
	String getType();
	String getSubType();
	String getTypeExtension();

	/**
	 * getProcessChildren returns child processes as an array; children are added by type,
	 * optionally with a sub ID, or appended as an existing RecipeProcess.
	 */
	RecipeProcess[]	getProcessChildren();

	RecipeProcess	addChildProcess(String type);
	RecipeProcess	addChildProcess(String type, String subID);
	void appendChildProcess(RecipeProcess importChildProcess);

	/**
	 * Resources are listed and appended directly, while input and output links are fetched
	 * separately and added by ref ID, sub-ref ID, an input flag and a process usage.
	 */
	RecipeResource[]  getResources();
	RecipeResource	appendResource(RecipeResource rawResource);
	RecipeResourceLink[] getInputResourceLink();
	RecipeResourceLink[] getOutputResourceLink();
	RecipeResourceLink	addResourceLink(String refID, String subRefID, boolean bInput, String ProcessUsage);
	String getScrJobEntryID();
	String getScrJobServer();
	void setScrJobEntryID(String jobEntryID);
	void setScrJobServer(String string);
	
	/**
	 * {SpanWeb注釈 RecipeRootModelに依存しているため変更が必要なメソッド}
	 */
	void addPartResourceLink(String targetType, Map partIDMap) throws ElementNotFoundException;	   

	/**
	 * 1番目のPartにKeyパラメータを追加
	 * 
	 * {SpanWeb注釈 RecipeRootModelに依存しているため変更が必要なメソッド}
	 * @param resRef	RefIDの値（例:CT000001）参照するリソースのID
	 * @param attrName	属性名
	 * @param attrValue	属性値
	 */
	void setSubResourceLink(String resRef, String attrName, String attrValue, boolean bCreatePart) throws ElementNotFoundException;    

	/**
	 * {SpanWeb注釈 RecipeRootModelに依存しているため変更が必要なメソッド}
	 * @param oldRefID	RefIDの値（例:CT000001）
	 * @param type      	タイプ ResourceRef、ProcessRef（プロセスに使うリソース）
	 * @param bInput	  	true -> input　false -> output
	 * @param newRefID		RefID
	 */
	void replaceResourceLinkTarget(String oldRefID, String type, boolean bInput, String newRefID) throws ElementNotFoundException;	    

	RecipeResource[]	getInputResource();
	/**
	 * まだproduceされていないリソースを含める
	 */
	RecipeResource[]	getOutputResource();

	RecipeRunList[] getInputRunList();
	RecipeRunList[] getInputMarksRunList();
	/**
	 * まだproduceされていないリソースを含める
	 */
	RecipeRunList[] getOutputRunList();
	/**
	 * オーダー毎のRunListを返す
	 */
	RecipeRunList[] getInputPagedRunList();

	RecipeProcessedDocument getInputProcessedDocument(); 
	RecipeSurface[] getInputSurface();
	
	/**
	 * This addResourceLink overload takes a type in place of the sub-ref ID and usage;
	 * addResourceAndLink takes a type plus pool and input flags and returns a RecipeResource.
	 */
	RecipeResourceLink	addResourceLink(String RefID,	String type, boolean bInput);
	RecipeResource addResourceAndLink(String type, boolean bPool, boolean bInput);
	boolean isApproval();
	RecipeResource replaceResource(RecipeResource newResource) throws WrongRecipeElementTypeException;
	
	/**
	 * Two settings, part sorting rule and force keep order, each have a getter, a setter and a
	 * has-check.
	 */
	String	getPartSortingRule();
	void	setPartSortingRule(String rule);
	boolean hasPartSortingRule();	
	boolean doForceKeepOrder();
	void	setForceKeepOrder(boolean keeporder);
	boolean hasForceKeepOrder();	
	
	/** スクリブナ用JobOrder ID を取得する */ 
	String getJobOrderID();
	/** スクリブナ用JobOrder ID を設定する */ 
	void setJobOrderID(String jobOrderID);

	RecipeRunList[] getInputDocumentPagedRunList();
	
	
	String getScrJobServerName();
	String getScrTargetSection();
	String getScrAuther();
	String getScrTicketName();
	void setScrJobServerName(String newValue);
	void setScrTargetSection(String newValue);
	void setScrAuther(String newValue);
	void setScrTicketName(String newValue);
	String getTemplateID();
	String getScrKeyword();
	String getScrJobOrderID();
}
