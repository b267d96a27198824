package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;

/**
 *
 * JDFTaskTicketからIDRefPartまでを排除したリソースを保持するクラス<br>
 * 入れ替えが必要なリソースを管理する利用する<br>
 *
 */
public class JDFReplaceTicketAccessor {

	/**
	 * クラス名を保持
	 */
	public static final String CLASS_NAME = "JDFReplaceTicketAccessor";
	
	/**
	 * Flush replace resources to the destination directory.
	 * 
	 * @param recordTicketPath ticket root path
	 * @param destDir destination directory path
	 * @param resources resource tickets that are referred by the process tickets.
	 * @throws IOException When copy is failed.
	 */
	static public void flushReplaceResources(File recordTicketPath, File destDir, List resources) throws IOException{
		
		// Only destDir and each resource's own ID decide where it is written; recordTicketPath is
		// never read. If two resources share an ID, the later one overwrites the earlier file.
		java.util.Iterator itr = resources.iterator();
		while(itr.hasNext()){
			RecipeResource res = (RecipeResource)itr.next();
			res.flushTo(new File(destDir, res.getID() + ".jdf"));
		}
	}
	

	/**
	 * Get The correspondence table of the replace RecipeResource and File.
	 * @param recordTicketPath ticket root path
	 * @param replaceResPath directory of the replace resource tickets
	 * @param opener ticket opener
	 * @return map of resource ID to RecipeResource
	 * @throws IOException When opening a resource ticket failed.
	 */
	static public Map loadReplaceResources(File recordTicketPath, File replaceResPath, RecipeOpener opener) throws IOException{
		
		File[] files = getReplaceResFileList(replaceResPath);
		Map map = new HashMap();
		for(int index = 0; index < files.length; ++index){
			try {
				// A file whose root is not a resource is logged and skipped, so the map can hold
				// fewer entries than there are files. If two files share an ID, the later one
				// wins, and the order follows File.list, which is not fixed.
				RecipeResource res = opener.openRecipeResource(files[index]);
				map.put(res.getID(), res);
			} 
			catch (WrongRecipeElementTypeException e) {
				e.printStackTrace();
			}
			
		}
		return map;
	}
	
	/**
	 * Get the list of JDF files to replace.
	 * @param replaceResPath directory of the replace resource tickets
	 * @return JDF files in the directory
	 */
	private static File[] getReplaceResFileList(File replaceResPath){
		List tmpList = new ArrayList();
		FileFilter filter = JDFTicketUtil.createJdfFileFilter();
		// list() returns null when the directory is missing or cannot be read. That case yields an
		// empty array, so callers get an empty map rather than an error.
		String[] fileNames = replaceResPath.list();
		if(fileNames != null){
			for(int index = 0; index < fileNames.length; ++index){
				File file = new File(replaceResPath, fileNames[index]);
				if(filter.accept(file)){
					tmpList.add(file);
				}
			}
		}
		return (File[])tmpList.toArray(new File[0]);
	}
	
}
