package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.core.XMLDoc;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.w3c.dom.Node;

/**
 * Cache common nodes in the expander.
 */
public class JdfMapNodeCache {
	// Cache upper limit. If the number of caches reaches the value set here,
	// the oldest entries are removed one by one.
	
	private static int mResourceMax = 100;		// Cache upper limit related to the resource.
	/**
	 * Both caches are keyed by absolute file path and kept in insertion order, so eviction removes
	 * the oldest insertion first.
	 */
	private static int mProcessMax	= 100;		// Cache upper limit related to process.

	/**
	 * Eagerly created singleton, so every caller shares the same two caches.
	 */
	private static JdfMapNodeCache mInstance = new JdfMapNodeCache();
	
	private LinkedHashMap mProcessCache = new LinkedHashMap();
	private LinkedHashMap mResourceCache= new LinkedHashMap(); 

	/**
	 * The factory method to retrieve an instance.
	 * @return mInstance The factory method to retrieve an instance
	 */
	public static JdfMapNodeCache getInstance() {
		return mInstance;
	}
	

	/**
	 * Check whether the resource cache already exists.
	 * @param recipeFile Check of the recipe File
	 * @return resourcePool Return the resource pool
	 */	
	public JDFResourcePool getResourceCache( File recipeFile) {
		JDFResourcePool resourcePool = null;
		// Locks on the map itself; the returned pool is a deep clone, so callers can modify it
		// without touching the cached entry.
		synchronized (mResourceCache) {
			// Checks to see if the absolute path and key already exists.
			resourcePool = (JDFResourcePool) mResourceCache.get( recipeFile.getAbsolutePath());
			if( resourcePool != null ) {
				resourcePool = new JDFResourcePool( resourcePool.cloneNode( true ) );
			}
		}
		return resourcePool;
	}
	
	/**
	 * Add a resource cache.
	 * @param recipeFile resource File
	 * @param resourcePool resource pool
	 */
	public void addResourceCache( File recipeFile, JDFResourcePool resourcePool ) {
		synchronized (mResourceCache) {
			/*
             * Rinse the stocked cache if the number exceeds.
             */
			Iterator iterator = mResourceCache.entrySet().iterator();
			// Evicts the oldest entries until there is room, so after the put the size never
			// exceeds mResourceMax. The pool is stored as given, without a copy.
			while( mResourceCache.size() >= mResourceMax && iterator.hasNext() ) {
				iterator.next();
				iterator.remove();
			}
			// Putting an existing path replaces its entry but keeps its original insertion
			// position.
			mResourceCache.put( recipeFile.getAbsolutePath(), resourcePool );
		}		
	}

	/**
	 * Add Process cache
	 * @param recipeFile process File
	 * @param RootJDFNode Root node
	 */
	public void addProcessCache( File recipeFile, JDFNode RootJDFNode ) {

		synchronized( mProcessCache ) {
			/*
             * Rinse the stocked cache if the number exceeds.
			 */
			Iterator iterator =   mProcessCache.entrySet().iterator();
			while( mProcessCache.size() >= mProcessMax && iterator.hasNext() ) {
				iterator.next();
				iterator.remove();
			}
			/*
             * Add the cache.
			 * Put the JDFNode after deep-copy.
			 */
			JDFNode rootJDFNode;
			// The node is imported into a fresh document, so later edits to the caller's tree do
			// not reach the cache.
			XMLDoc doc = new XMLDoc();
			rootJDFNode = new JDFNode( doc.appendChild( doc.importNode(RootJDFNode, true ) ) );
			// Namespaces are declared on the copied root, because the detached copy would
			// otherwise lose the default and scr declarations.
			rootJDFNode.AddNameSpace( "", "http://www.CIP4.org/JDFSchema_1_1" );
			rootJDFNode.AddNameSpace( "scr", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" );
			mProcessCache.put( recipeFile.getAbsolutePath(), rootJDFNode );
		}
		
	}

	/**
	 * Get the process cache
	 * @param recipeFile process File
	 * @return rootJDFNode
	 */
	public JDFNode getProcessCache( File recipeFile ) {

		JDFNode rootJDFNode = null;

		synchronized ( mProcessCache ) {

			/*
             * Checks to see if the absolute path and key already exists.
             * Returns a copy so that the cached original is not handed out.
			 */
			rootJDFNode = ( JDFNode )mProcessCache.get( recipeFile.getAbsolutePath() );
			if( rootJDFNode != null ) {
				rootJDFNode = new JDFNode( rootJDFNode.cloneNode( true ) );
			}	
		}
		
		return rootJDFNode;
	}
	
}
