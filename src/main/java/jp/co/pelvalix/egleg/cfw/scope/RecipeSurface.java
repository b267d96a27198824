/*
 * Surface resource giving content and mark order arrays plus sheet and side.
 */
package jp.co.pelvalix.egleg.cfw.scope;

public interface RecipeSurface extends RecipeResource {
	 int[] getContentOrders();
	 int[] getMarkOrders();
	 int getSheetNo();
	 int getSideNo();
	 String getSheetName();
	 String getSide();
}
