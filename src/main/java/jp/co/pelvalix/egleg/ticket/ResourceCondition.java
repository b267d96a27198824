/*
 * Describes one resource that a ticket process consumes or produces: its type, a list of usages,
 * whether it is optional, its MIME types, part keys and reference flags. canConnect matches two
 * conditions when their types are equal and their usage lists and MIME lists overlap, with "any"
 * acting as a wildcard in both lists. The usage list starts as a single "" entry that stands for
 * an unspecified usage. setProcessUsage and addProcessUsage rely on that placeholder.
 * isDocumentRunList treats a RunList whose usages include "" or "Document" as the document RunList
 * that ProcessConnection looks for.
 */
package jp.co.pelvalix.egleg.ticket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 入出力におけるジョブチケットのリソース情報を表すクラス.
 * 
 */
public class ResourceCondition {

	 // リソース属性の要素の内,S/W制御に必要と思われる情報.
	private String mResourceType;//リソースタイプ(Layout,RunList,ExposedMedia..etc)
	/**
	 * The list always starts with one "" entry, so set(0, ...) in setProcessUsage has an element
	 * to replace.
	 */
	private List mProcessUsage;//アプリ連携で利用するjdf/@Typeがこれ.
	private boolean mOptional;
	private List mMimeTypeList;
	private List mPartDivideList;
	
	private boolean mReference;//ジョブチケットにないが、(Media等をしめすelement等)
														//例 Layout > ContenetList > RunInfo
														//はLayouttのReferenceをもつ。
	private String mMySelfResource;//Mediaの出力先
	/**
	 * This class only stores the flag; none of its matching methods read it.
	 */
	private boolean mEqualIORefID;//入出力リソースのrRefIDが等しい
													//使用例　無条件化のTrannsormationなど※できれば使用しない。

	public ResourceCondition() {
		mResourceType = null;
		mProcessUsage = new ArrayList();
		mProcessUsage.add("");
		mOptional = false;
		mMimeTypeList = new ArrayList();
		mPartDivideList = new ArrayList();
		mReference = false;
		mMySelfResource = "";
		mEqualIORefID = false;
	}
	
	/**
	 * リソースタイプを設定します.
	 * @param resourceType リソースタイプ
	 */
	public void setResourceType(String resourceType) {
		this.mResourceType = resourceType;
	}

	/**
	 * 利用するリソースタイプを取得します.
	 * @return リソースタイプを返します.
	 */
	public String getResourceType() {
		return mResourceType;
	}

	/**
	 * プロセスで利用されるリソースの用途を取得します.
	 * @return リソースの用途を返します.
	 */
	public List getProcessUsage() {
		return mProcessUsage;
	}

	/**
	 * プロセスで利用されるリソースの用途を設定します.
	 * @param processUsage リソースの用途を指定します.
	 */
	public void setProcessUsage(String processUsage) {
		// Only the first usage is replaced, and any usages added after it remain.
		this.mProcessUsage.set(0, processUsage);
	}

	/**
	 * プロセスで利用されるリソースの用途を追加します.
	 * @param processUsage リソースの用途を指定します.
	 */
	public void addProcessUsage(String processUsage) {
		// A lone "" placeholder is replaced instead of kept. For example, [""] with "Document"
		// added becomes ["Document"], and adding "Proof" then gives ["Document", "Proof"].
		if(this.mProcessUsage.size() == 1 && ((String)this.mProcessUsage.get(0)).equals("")){
			this.mProcessUsage.set(0, processUsage);
		}else{
			this.mProcessUsage.add(processUsage);
		}
	}
	
	/**
	 * リソースが任意のものかを返します.<br>
	 * 例えばLayoutがオプショナルとされている場合、trueが返ってきます.<br>
	 * trueの場合は入力としてはない場合があるので有り無しを調べる必要がある.
	 * @return trueの場合は利用されるか利用されないかわからないので有り無しを調べる必要があります。
	 */
	public boolean getOptional() {
		return mOptional;
	}
	
	/**
	 * リソースが任意のものかを設定します.<br>
	 * @param optional trueの場合はリソースが任意です.
	 */
	public void setOptional(boolean optional) {
		this.mOptional = optional;
	}

	/**
	 * リソースのMIMEの種類を返します.
	 * @return リソースのMIMEの種類を返します.
	 */
	public List getMimeTypeList() {
		return mMimeTypeList;
	}
	
	/**
	 * リソースのMIMEの種類を設定します.
	 * @param mimeTypeList リソースのMIME種類の指定です.
	 */
	public void setMimeTypeList(List mimeTypeList) {
		// The list is stored as given, so a later addMimeType also changes the caller's list.
		this.mMimeTypeList = mimeTypeList;
	}
	
	/**
	 * リソースのMIMEの種類を追加します.
	 * @param mimeType リソースのMIME種類の指定です.
	 */
	public void addMimeType(String mimeType){
		this.mMimeTypeList.add(mimeType);
	}
	
	/**
	 * Part分割におけるPartIDのKeyを返します.<br>
	 * @return PartIDのKeyのリスト
	 */
	public List getPartDivideList() {
		return mPartDivideList;
	}
	
	/**
	 * Part分割におけるPartIDのKeyを設定します.<br>
	 * @param partDivideList refterm,qualifer,part,polyの設定値
	 */
	public void setPartDivideList(List partDivideList) {
		this.mPartDivideList = partDivideList;
	}
	
	/**
	 * リソース内のpartIDを追加します.<br>
	 * @param partID refterm,qualifer,part,polyの設定値
	 */
	public void addPartDivideKey(String partID){
		this.mPartDivideList.add(partID);
	}
	
	/**
	 * 子リソースに参照をもつことを示すためのもの.
	 * ex layout
	 * @param isReference trueの場合は下位リソースにInputResourceAが参照をもつことを意味する.
	 */
	public void setReference(boolean isReference) {
		this.mReference = isReference;
	}
	
	/**
	 * 子リソースに参照をもつかを判定します.
	 * @return 子リソースに参照をもつかを判定します.
	 */
	public boolean getReference() {
		return this.mReference;
	}
	
	/**
	 * 自分自身のリソースを参照する場合のもの.
	 * @param isMySelfResource 自分自身を参照する場合の指定.
	 */
	public void setMySelfResource(String isMySelfResource) {
		this.mMySelfResource = isMySelfResource;
	}
	
	/**
	 * 自分自身のリソースを参照するか.（MediaのOutputの場合は可必須となる）
	 * @return 自分自身を参照する場合の指定. 参照しない場合は空文字.
	 */
	public String getMySelfResource() {
		return this.mMySelfResource;
	}
	
	/**
	 * 入力と出力ノードにrRefIDをもつかを設定.
	 * @param isIORefID trueの場合は入力と出力ノードのrRefIDが等しい.
	 */
	public void setEqualIORefID(boolean isIORefID) {
		this.mEqualIORefID = isIORefID;
	}
	
	/**
	 * 入力と出力ノードにrRefIDをもつかを判定.
	 * @return 入力と出力ノードにrRefIDをもつ場合はtrue.
	 */
	public boolean getEqualIORefID() {
		return this.mEqualIORefID;
	}
	
	/**
	 * リソースの分割に必要なKeyが満たされているかを判定します.
	 * ex)Layout　refterm,qualifer,part,polyの組み合わせが同一か.
	 * @param condition 比較を行うリソース条件
	 * @return trueの場合は一致する。
	 */
	private boolean equalsPartDivideList(ResourceCondition condition){
		List targetPart = getPartDivideList();
		List sourcePart = condition.getPartDivideList();
		
		// Every equal pair is counted, and the result is true when the count equals this object's
		// key count. For example, target [a, b] and source [a, b, c] give 2 == 2, which is true.
		// Target [a] and source [a, a] give 2 != 1, which is false.
		int existCount = 0;
		for(int i=0; i< sourcePart.size(); i++){
			for(int j=0; j< targetPart.size(); j++){
				String target = (String)targetPart.get(j);
				String source = (String)sourcePart.get(i);
				if(target.equals(source)) {
					existCount++;
				}
			}
		}
		
		return (targetPart.size()==existCount);
	}
	
	/**
	 * リソースのContentTypeが一致するかを判定します.<br>
	 * anyの場合はとりあえずtrueを返すがこの設定をしないように義務付ける必要がある.<br>
	 * 
	 * TODO:anyのときfalseとするか要検討.
	 * @param condition 比較を行うリソース条件
	 * @return trueの場合は一致する。
	 */
	private boolean equalsMimeType(ResourceCondition condition) {
		List targetType = getMimeTypeList();
		List sourceType = condition.getMimeTypeList();
		
		// Any equal pair, or "any" on either side, counts as a match. Null entries are skipped,
		// and an empty list on either side gives false.
		for(int i=0; i< sourceType.size(); i++){
			for(int j=0; j< targetType.size(); j++){
				String target = (String)targetType.get(j);
				String source = (String)sourceType.get(i);
				if(target != null && source != null) {
					if(target.equals(source)||source.equals("any")||target.equals("any")) {
						return true;//入力条件が一つでもヒットすればtrue.
					}
				}
			}
		}
		return false;
	}

	/**
	 * リソースの用途(processUsage)が一致するかを判定します.<br>
	 * anyの場合はとりあえずtrueを返すがこの設定をしないように義務付ける必要がある.<br>
	 * 
	 * TODO:anyのときfalseとするか要検討.
	 * @param condition 比較を行うリソース条件
	 * @return trueの場合は一致する。
	 */
	private boolean equalsProcessUsage(ResourceCondition condition) {
		List targetList = getProcessUsage();
		List sourceList = condition.getProcessUsage();
		// The special cases of empty lists and lone "" entries are handled first, because the loop
		// below cannot match an empty list.
		if (checkProcessUsageList(targetList, sourceList)) return true;

		for (int i = 0; i < sourceList.size(); i++) {
			for (int j = 0; j < targetList.size(); j++) {
				String target = (String) targetList.get(j);
				String source = (String) sourceList.get(i);
				if (target != null && source != null) {
					// For example, ["Document"] matches ["any"], and [""] matches [""] through
					// plain string equality.
					if (target.equals(source) || source.equals("any")
							|| target.equals("any")) {
						return true;// 入力条件が一つでもヒットすればtrue.
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 用途リストが空・""のみの場合を考慮して一致を判定するメソッド
	 * 
	 * @param targetList
	 * @param sourceList
	 * @return
	 */
	private boolean checkProcessUsageList(List targetList, List sourceList){
		if(targetList == null && sourceList == null){
			return false;
		}
		// Two empty lists match. A lone "" on one side also matches an empty list on the other,
		// because both mean that no usage was given.
		if(targetList.size() == 0 && sourceList.size() == 0){
			return true;
		}
		
		if(sourceList != null && sourceList.size() ==1 && ((String)sourceList.get(0)).equals("")){
			if(targetList != null && targetList.size() == 0){
				return true;
			}
		}
		
		if(targetList != null && targetList.size() ==1 && ((String)targetList.get(0)).equals("")){
			if(sourceList != null && sourceList.size() == 0){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * リソース条件の連結判定用メソッド.<br>
	 * （出力が入力先に合致するかを見るメソッド）
	 * 
	 * 判定基準はリソースタイプ・リソースの用途（RunListがInputリソースとして含まれる場合など特殊な場合）・MimeTypeの一致. 
	 * 
	 * @param outputInfo 連結判定を行うリソース条件
	 */
	public boolean canConnect(ResourceCondition outputInfo) {

		if (outputInfo == null) {
			return false;
		}
		
		String resourceType = this.getResourceType();

		// The argument's type is compared with this object's type, so a null type on this side
		// never matches. Part keys and the reference flags play no role in this test.
		if(outputInfo.getResourceType().equals(resourceType)) {
			//リソースの用途とMIME種類が等しいかを見る
			if(equalsProcessUsage(outputInfo)
				&& equalsMimeType(outputInfo)) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * この自身のリソースになるドキュメント識別子を持つようなRunListか.<br>
	 * 後方確認の汎用化のためのもの
	 * 
	 * @return trueの場合は用途<br>
	 */
	public boolean isDocumentRunList() {
		if(this.mResourceType == null) return false;
		//root(""属性)とDocumentに対応するものはOK
		if(this.mResourceType.equals("RunList")){
			// A RunList with no usage list counts as the document RunList.
			if(mProcessUsage == null) return true;
			
			for (Iterator iterator = mProcessUsage.iterator(); iterator
					.hasNext(); ) {
				String proc = (String) iterator.next();
				// Any one usage is enough. For example, ["Proof", "Document"] is a document
				// RunList, and ["Proof"] is not.
				if(proc.equals("") || proc.equals("Document")){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 保持している情報を表示する.<br>
	 * デバッグ用.
	 */
	@Override
	public String toString(){
		// If building the text fails, the default Object text is returned instead of throwing.
		try {
			StringBuffer sb_ = new StringBuffer();

			//リソースタイプ・用途・MIMEの出力
			sb_.append("ResourceType").append(" = ").append(mResourceType).append(System.getProperty("line.separator"));
			sb_.append("ProcessUsage").append(" = ").append(mProcessUsage).append(System.getProperty("line.separator"));
			sb_.append("Optional").append(" = ").append(mOptional).append(System.getProperty("line.separator"));
			sb_.append("MimeType").append(" = ").append(mMimeTypeList).append(System.getProperty("line.separator"));
			sb_.append("PartID").append(" = ").append(mPartDivideList).append(System.getProperty("line.separator"));
			sb_.append("ResourceType").append(" = ").append(mReference).append(System.getProperty("line.separator"));
			sb_.append("ResourceType").append(" = ").append(mMySelfResource).append(System.getProperty("line.separator"));
	
			return sb_.toString();
		}catch(Exception e) {
			return super.toString();
		}
	}
}
