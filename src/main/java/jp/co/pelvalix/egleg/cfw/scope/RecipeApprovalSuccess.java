package jp.co.pelvalix.egleg.cfw.scope;

/**
 素材決済プロセスの結果
 */
public interface RecipeApprovalSuccess extends RecipeProcessedDocument {

    /**
     * 素材決済プロセスが"Success"を１つ含むかどうか判定する
     */
    boolean isSuccess();
    /**
     * 素材決済プロセスの"Success"がすべて"true"か判定する
     */
    boolean isAllSuccess();
    /**
     * 素材決済プロセスの"Success"を追加する
     */
    void addApprovalResult(RecipeResource recipeResourceLink, String approvalID, boolean approvalSuccess);
}
