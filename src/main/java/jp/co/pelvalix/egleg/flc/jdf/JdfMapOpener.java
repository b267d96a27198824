package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.XMLDoc;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;

/**
 * Class for opening resources, JDF files storing printing recipes.
 */
public class JdfMapOpener implements RecipeOpener {

	/**
	 * Null constructor.
	 */
	public JdfMapOpener() {
		return;
	}
	
	/**
	 * Generate Recipe Expander from the specified JDF file.
	 * 
	 * @param src target object file 
	 * @return Expander printing recipes
	 * @throws IOException When reading failed
	 * @see RecipeOpener#openRecipe(File)
	 */
	public RecipeRoot openRecipe(File src)
			throws IOException {
		
		return (new JdfMapRoot( src ));
	}

	/**
	 * Retrieve Recipe Expander from the partial printing recipes file
	 * 
	 * @param src Used for the object file
	 * @return Expander printing recipes
	 * @throws IOException When reading failed
	 * @throws WrongRecipeElementTypeException When the Recipe elements type does not meet
	 * @see RecipeOpener#openPartialRecipe(File)
	 */
	public RecipeProcess openPartialRecipe(File src)
			throws IOException, WrongRecipeElementTypeException {

		// Finds whether the RootJDFNode already exists in the process cache.
		JDFNode rootJDFNode = JdfMapNodeCache.getInstance().getProcessCache( src );		
		// A cache hit returns a clone and skips parsing; parsed results are not added to the cache
		// here.
		if( rootJDFNode != null ) {
			return new JdfMapProcess(rootJDFNode);
		}
		
		XMLDoc doc = parse(src);
		rootJDFNode = new JDFNode(doc.GetRoot());
		// The scr namespace attribute is removed from the parsed root.
		rootJDFNode.RemoveAttribute("xmlns:scr");
		
		return new JdfMapProcess(rootJDFNode);
	}
	
	/**
	 * Retrieve the resource expander from the file system
	 * 
	 * @param src a file that stores resources
	 * @return expander resources
	 * @throws IOException When reading failed
	 * @see RecipeOpener#openRecipeResource(File)
	 */
	public RecipeResource openRecipeResource(File src)
			throws IOException, WrongRecipeElementTypeException {
		
		// Checks to see if the absolute path and key already exists.
		JDFResourcePool resPool = JdfMapNodeCache.getInstance().getResourceCache( src );
		if( resPool != null ) {
			// A cached pool is expected to hold the resource as its first child.
			JDFResource res = resPool.GetPoolChild( 0 );
			return JdfMapResource.createRecipeResource( res );
		}
		
		XMLDoc doc = parse(src);
		JDFResource res = new JDFResource(doc.GetRoot());
		res.RemoveAttribute("xmlns:scr");

		// Copy the resource into a new resource pool.
		XMLDoc poolDoc = new XMLDoc();
		// The parsed resource is copied into its own ResourcePool, so the returned resource has a
		// pool parent like cached ones do.
		JDFResourcePool newResPool = new JDFResourcePool( poolDoc.CreateElement( "ResourcePool" ) );
		newResPool.CopyNode( res );
		return JdfMapResource.createRecipeResource( newResPool.GetPoolChild(0) );

	}

	/**
	 * Parses a JDF file; the input stream is closed once parsing finishes.
	 */
	private static XMLDoc parse(File src) throws IOException {
		XMLDoc doc = new XMLDoc();
		FileInputStream in = new FileInputStream(src);
		try {
			if(!doc.StreamParse(in, true)) {
				throw new IOException("JDF parsing failed at CIP4 JDFLib.");
			}
		} finally {
			in.close();
		}
		return doc;
	}

	/**
	 * Generate Recipe Expander from the specified XML string
	 * 
	 * @param src String XML
	 * @return Recipe Expander, or null if parsing failed
	 * @throws WrongRecipeElementTypeException When the Recipe elements type does not meet
	 */
	@Override
	public RecipeResource parseRecipeResource(String src) throws WrongRecipeElementTypeException {
		
		XMLDoc doc = new XMLDoc();
		// A parse failure returns null instead of throwing, unlike the file-based methods.
		if(doc.StringParse(src, true)) {
			// DO NOTHING
		} else {
			return null;
		}
		JDFResource res = new JDFResource(doc.GetRoot());
		res.RemoveAttribute("xmlns:scr");

		// Copy the resource into a new resource pool.
		XMLDoc poolDoc = new XMLDoc();
		JDFResourcePool newResPool = new JDFResourcePool( poolDoc.CreateElement( "ResourcePool" ) );
		newResPool.CopyNode( res );
		return JdfMapResource.createRecipeResource( newResPool.GetPoolChild(0) );

	}
	
}
