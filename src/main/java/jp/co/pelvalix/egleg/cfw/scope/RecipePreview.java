/*
 * Preview resource with a settable URL; addPreview returns a RecipePreview.
 */
package jp.co.pelvalix.egleg.cfw.scope;

public interface RecipePreview extends RecipeResource{
	void setURL(String url);
	RecipePreview addPreview(String url, boolean b);
}
