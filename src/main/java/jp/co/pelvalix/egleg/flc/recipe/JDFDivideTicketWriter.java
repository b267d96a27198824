/*
 * Splits a recipe process tree into one .jdf file per process and per resource under the work
 * ticket folder, and records in IDIndexTool which file holds which IDs. flush resets the index,
 * walks the tree depth-first from the root, and saves the index only if the root was written.
 * Process folders nest by ID, and resources go under a ResourcePool folder inside their owning
 * process, which is the layout JDFDivideTicketReader reads back. updateResource and removeResource
 * use the index to find and delete a resource's folder, and updateResource then rewrites it;
 * updateSimpleProcess rewrites one process file.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class JDFDivideTicketWriter {

  private static final String EXT_JDF = ".jdf";
  private File mWorkTicketPath = null;
  private File mRecordPath = null;
  private IDIndexTool mIDIndexTool = null;
  private RecipeOpener mTicketOpener = null;

  public JDFDivideTicketWriter( final File recordPath,
      final File workTicketPath,
      final RecipeOpener ticketOpener,
      final IDIndexTool iDIndexTool) {
    mRecordPath = recordPath;
    mWorkTicketPath = workTicketPath;
    mIDIndexTool = iDIndexTool;
    mTicketOpener = ticketOpener;
  }

  public void flush( final RecipeProcess parent )
      throws IOException {
    // The index is reset before the walk, so entries from a previous flush do not survive it.
    mIDIndexTool.initIDIndex();
    // An empty File has an empty name, which flushRecursive treats as "no parent", so the root
    // folder is just the root's ID.
    if( this.flushRecursive( new File( "" ), parent ) ){
      mIDIndexTool.flush();
    }
  }

  public void updateResource( final RecipeResource target )
  throws IOException{
    // Removes every index entry tied to the resource's ID and returns the path it was stored
    // under. A null or empty path means the ID was not found, and then only a warning is logged.
    File divideTicketPath = mIDIndexTool.deleteAllIncludedID( target.getID() );
    if( divideTicketPath != null && divideTicketPath.toString().length() > 0 ){
      FileUtil.deleteFolder( new File( mWorkTicketPath, divideTicketPath.toString() ) );
      // Going up two levels from a folder path such as R/ResourcePool/X gives R, so flushResource
      // writes the resource back to R/ResourcePool/X. The index is saved only if the resource has
      // a non-empty ID.
      if(  flushResource( divideTicketPath.getParentFile().getParentFile(), target ) ){
        mIDIndexTool.flush();
      }
    }
    else{
    	LoggerHolder.getLogger().warning( new LogMessage( "DivideTicketPath is not found. resourceID=" + target.getID()
                                          , "updateResource( RecipeResource)"
                                          , "JDFDivideTicketWriter") );
    }
  }

  public void removeResource( final String targetResourceID )
  throws IOException{
    File divideTicketPath = mIDIndexTool.deleteAllIncludedID( targetResourceID );
    if( divideTicketPath != null && divideTicketPath.toString().length() > 0 ){
      FileUtil.deleteFolder( new File( mWorkTicketPath, divideTicketPath.toString() ) );
      // The index is saved only when a folder was found and deleted.
      mIDIndexTool.flush();
    }
  }

  public void updateSimpleProcess( final RecipeProcess target )
      throws IOException{
    File divideTicketPath = mIDIndexTool.getDivideTicketPath( target.getID() );
    // The file name is the process ID, or the process type when the ID is empty or getID() leads
    // to a NullPointerException.
    String divideTicketName = "";
    try{
      if( target.getID().length() > 0 ){
        divideTicketName = target.getID();
      }
      else{
        divideTicketName = target.getType();
      }
    } catch ( NullPointerException e) {
      divideTicketName = target.getType();
    }
    // The folder comes straight from the index for this ID and is created if missing; the index
    // itself is not changed.
    divideTicketPath.mkdirs();
    File divideTicket = new File( divideTicketPath, divideTicketName + EXT_JDF );
    target.flushTo( divideTicket );
  }

  private boolean flushRecursive( final File parentPath, final RecipeProcess current )
      throws IOException {

    String divideTicketName = "";
    File divideTicketPath = null;
    try{
      // A process with a null or empty ID is not written and its subtree is skipped; returning
      // false also keeps the parent from calling remove() on it.
      if( current.getID().length() > 0 ){
        divideTicketName = current.getID();
      }
      else{
        return false;
      }
    } catch ( NullPointerException e) {
      return false;
    }
    // e.g. root ID R gives folder R, and its child C then gives R/C with ticket R/C/C.jdf.
    if( parentPath.getName().length() == 0 ){
      divideTicketPath = new File( divideTicketName );
    }
    else{
      divideTicketPath = new File( parentPath, divideTicketName );
    }
    // Folders are created under the work path, while the paths kept in the index stay relative to
    // it.
    new File( mWorkTicketPath, divideTicketPath.toString() ).mkdirs();
    RecipeProcess[] children = current.getProcessChildren();
    for( int i=0; i < children.length ; i++ ){
      // remove() is called on each child that was written to its own file; children that were not
      // written are left in place.
      if( flushRecursive( divideTicketPath, children[i] ) ){
        children[i].remove();
      }
    }

    RecipeResource[] resources = current.getResources();
    for( int i = 0 ; i < resources.length ; i++ ){
      // Resources are handled the same way: remove() is called on each one written under
      // ResourcePool.
      if( flushResource( divideTicketPath, resources[ i ] ) ){
        resources[ i ].remove();
      }
    }

    // A process file is indexed under its own ID only; nested processes get their own entries from
    // the recursion.
    String[] includedIDRecursive = new String[]{ current.getID() };
    File divideTicket = new File( divideTicketPath, divideTicketName + EXT_JDF );
    // The process is written only after its children and resources, so their remove() calls have
    // already happened.
    current.flushTo( new File( mWorkTicketPath, divideTicket.toString() ) );
    mIDIndexTool.append( divideTicket.getPath(), includedIDRecursive );

    return true;
  }

  private boolean flushResource( final File parentPath, final RecipeResource resource )
      throws IOException, FileNotFoundException {
    File divideTicketPath = null;
    String divideTicketName = "";
    try{
      if( resource.getID().length() > 0 ){
        divideTicketName = resource.getID();
      }
      else{
        return false;
      }
    } catch ( NullPointerException e) {
      return false;
    }
    // e.g. resource X under process folder R goes to R/ResourcePool/X/X.jdf; with no parent it
    // goes to ResourcePool/X/X.jdf.
    File resourcePool = new File( "ResourcePool" );
    if( parentPath.getName().length() == 0 ){
      divideTicketPath = new File( resourcePool , divideTicketName );
    }
    else{
      divideTicketPath = new File( parentPath, new File( resourcePool , divideTicketName ).toString() );
    }
    File workResourcePathInWork = new File( mWorkTicketPath, divideTicketPath.toString() );
    if( ! workResourcePathInWork.exists() ){
      workResourcePathInWork.mkdirs();
    }
    // The resource file is indexed under every ID in its subtree, since nested resources get no
    // file of their own here.
    String[] includedIDRecursive = pickupID( resource );
    File divideTicket = new File( divideTicketPath, divideTicketName + EXT_JDF );
    resource.flushTo( new File( mWorkTicketPath, divideTicket.toString() ) );
    mIDIndexTool.append( divideTicket.getPath(), includedIDRecursive );
    return true;
  }

  private String[] pickupID( final RecipeResource target ){
    List result = new ArrayList();
    pickupIDRecursive( target, result );
    return (String[])result.toArray( new String[0] );
  }

  /**
   * Walks depth-first, parent before children. Null or empty IDs are skipped and a repeated ID
   * keeps only its first position; e.g. X with children Y and X gives [X, Y]. A null ID is
   * ignored, but its children are still visited.
   */
  private void pickupIDRecursive( final RecipeResource target, final List result ){
    try{
      if( target.getID().length() > 0 ){
        if( ! result.contains( target.getID() ) ){
          result.add( target.getID() );
        }
      }
    } catch ( NullPointerException e) {}
    RecipeResource[] children = target.getChildren();
    for( int i = 0 ; i < children.length ; i++ ){
      pickupIDRecursive( children[ i ], result );
    }
  }
}
