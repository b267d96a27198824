/*
 * Layout resource whose surfaces come as an array, which may throw
 * WrongRecipeElementTypeException, or singly by intent.
 */
package jp.co.pelvalix.egleg.cfw.scope;

 /**
  * ドキュメントの見開き	
  * ドキュメントの見開き状態(Imposition)の表現
  */
public interface RecipeLayout extends RecipeResource{
	RecipeLayout getLayout(String intent);
	RecipeSurface[]  getSurface() throws WrongRecipeElementTypeException;
	RecipeSurface getSurface(String intent);
}
