package jp.co.pelvalix.egleg.cfw.scope;

 /**
   p プルーフ用の要素
  */
/**
 * The LCPLayout resource is an extension to the Layout Resource to be used only
 * in the context of the LayoutPreparationParams resource
 * 
 */
public interface RecipeLCPLayout extends RecipeResource {
    /**
     * Mark file links may be rewritten with changeMarkFileLink, which takes the new href and the
     * parent path.
     */
    String[] getLinkedMarkFiles();
    String changeMarkFileLink(String href, String parentPath);
    /**
     * Returns a string, like the RunList setDirectory.
     */
    String setDirectory(String url);
    String getDirectory();
}
