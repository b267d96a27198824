/*
 * Auto-spread settings exposed as String getters plus an argument-free setAutoSpreadParams; it
 * does not extend RecipeResource.
 */
package jp.co.pelvalix.egleg.cfw.scope;

/**
 自動面付パラメータ 
 */
public interface RecipeAutoSpreadParams {
	void setAutoSpreadParams();
    String getScrAutoSpreadFlag();
	String getScrPageAdaptationScheme();
	String getScrPageArrangeManner();
	String getScrSpreadHeadAndTail();
	String getScrSpreadThreshold();
}
