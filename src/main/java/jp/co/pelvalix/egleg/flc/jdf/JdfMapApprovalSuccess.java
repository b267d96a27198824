/*
 * Wraps a JDF ApprovalSuccess resource, reads its scr:Success flag and records approval results
 * into a partitioned resource tree. isAllSuccess wraps each leaf of the resource in a new instance
 * and requires every one of their flags to be true. addApprovalResult rebuilds, under this
 * resource, the partition path of a given resource, reusing partitions whose PartIDMap already
 * matches. It then copies that resource's children and stamps OrgID, the success flag and the
 * available status on the target.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.core.vResource;
import com.heidelberg.JDFLib.resource.JDFResource;

import java.util.Map;

import jp.co.pelvalix.egleg.cfw.scope.RecipeApprovalSuccess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;

/**
 * ApprovalSuccessを表すクラス。
 */
public class JdfMapApprovalSuccess extends JdfMapProcessedDocument implements RecipeApprovalSuccess {

	/**
	 * コンストラクタ。
	 */
	public JdfMapApprovalSuccess(JDFResource aResource) {
		super(aResource);
	}

	public boolean isSuccess(){
		String succcess = getAttribute("scr:Success");
		// A missing or empty flag counts as not approved.
		if (succcess == null || succcess.length() <= 0) {
			//指定されていない場合は承認OKとしない
			return false;
		}
		// Boolean parsing accepts only "true" in any letter case, so "TRUE" gives true while "yes"
		// or "1" give false.
		return  new Boolean(succcess).booleanValue();
	}

	public boolean isAllSuccess() {
		RecipeApprovalSuccess approvals[] = getLeafApprovalSuccess();
		for (int ii = 0; ii < approvals.length; ++ii) {
			if (!approvals[ii].isSuccess()) {
				return false;
			}
		}
		// If the leaf list is empty the loop never runs and the result is true.
		return true;
	}

	/**
	 * リーフのApproval取得
	 * @return リーフのApproval
	 */
	private RecipeApprovalSuccess[] getLeafApprovalSuccess(){
		vResource approval = getResource().GetLeaves(false);
		
		RecipeApprovalSuccess[] ret = new RecipeApprovalSuccess[approval.size()];
		for (int ii = 0; ii < approval.size(); ++ii) {
			 ret[ii] = new JdfMapApprovalSuccess(approval.Resource(ii));
		}
		return ret;
	}

	/**
	 * ApprovalSuccess情報を設定する。
	 * 対象のクラスにRecipeResourceを渡して、本メソッドよりApprovalSuccess情報を更新する。
	 * @param recipeResource 対象のRecipeResource
	 * @param orgID 設定するOrgID
	 * @param success 設定するSuccess(承認結果)
	 */
	public void addApprovalResult(
			RecipeResource recipeResource,
			String orgID,
			boolean success){
		RecipeResource approvalSuccess = addParentPart(recipeResource);
		
		//子のResourceをコピー
		RecipeResource[] child = recipeResource.getChildren();
		for (int ii = 0; ii < child.length; ++ii) {
			approvalSuccess.appendChildResource(child[ii]);
		}
		try {
			// If the conversion throws, the trace is printed and OrgID, Success and Status are not
			// set, while the children copied above remain.
			RecipeApprovalSuccess temp = approvalSuccess.toApprovalSuccess();
			temp.setOrgID(orgID);
			temp.setAttribute("scr:Success", Boolean.toString(success));
			temp.setStatus(RecipeResource.STAT_AVAILABLE);
		} catch (WrongRecipeElementTypeException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Partition狙いのResourceに対して存在しない親のPartition(レイヤーなど)を追加し、
	 * 追加したそのPartition..を返す
	 * @param resource 対象のResource
	 * @return 対応するPartition
	 */
	private RecipeResource addParentPart(RecipeResource resource){
		// Recursion climbs until a resource has no parent or a parent of another type; that level
		// maps to this. Example: for root, then Layer=A, then Layer=A/Side=Front, the call for
		// Layer=A finds or adds that partition under this, and the call for Side=Front then finds
		// or adds its own under it.
		RecipeResource ret = this;
		RecipeResource parent = null;
		parent = resource.getParentResource();
		
		// 親が存在し、親も自分もParition
		if (parent != null && resource.getType().equals(parent.getType())) {
			RecipeResource newParent = addParentPart(parent);
			
			//PartIDMapから同一のPartが存在するか
			RecipeResource temp = getPartResource(newParent.getChildren(), resource.getPartIDMap());

			if (temp != null) {
				ret = temp;
			} else {
				ret = newParent.addPartition(resource.getPartIDMap());
			}
		}
		return ret;
	}
	
	/**
	 * list内からPartIDMapが一致するResourceを返す
	 * @param list 検索対象のResource
	 * @param pm 比較するPartIDMap
	 * @return 一致したResource、なければnull
	 */
	private RecipeResource getPartResource(RecipeResource list[], Map pm) {
		for (int ii = 0; ii < list.length; ++ii) {
			if (list[ii].getPartIDMap().equals(pm)) {
				return list[ii];
			}
		}
		return null;
	}

}
