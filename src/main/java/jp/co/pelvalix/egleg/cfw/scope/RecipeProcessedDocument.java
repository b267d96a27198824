/*
 * Processed-document resource that maps run lists to covered order numbers and carries an org ID
 * and a force-approval flag; RecipeApprovalSuccess extends it with success results.
 */
package jp.co.pelvalix.egleg.cfw.scope;

import java.util.Map;

/**
  素材決済のドキュメント本体の要素
  素材決済後のドキュメントをいうResourceの要素。
ある特定のオーダーに対して決済されているRecipeRunListのReferenceを持っている。
  */
public interface RecipeProcessedDocument extends RecipeResource {
    int[] getCoveredOrders();  
    Map getRunListReference();
    void setOrgID(String orgID);
    String getOrgID();
    void addRunListReference(RecipeResource runlist, int[] orders);
    void setForceApproval(boolean approval);
    boolean getForceApproval(); 
}
