/*
 * Rebuilds a recipe tree from a work folder in which each ticket sits in its own directory as a
 * file named after that folder plus .jdf. openTicket takes the first visible subfolder of the work
 * path as the root, opens its ticket through RecipeOpener, and then walks the subfolders
 * depth-first. A folder called ResourcePool holds resource tickets that are attached to the
 * enclosing process; every other subfolder is a child process. Resource folders may contain
 * subfolders of their own, which are read as child resources. The ID-based entry points ask
 * IDIndexTool for a ticket's folder and then follow the same rules, while the Simple variants open
 * one ticket without descending.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class JDFDivideTicketReader {
  public static final String CLASS_NAME = "JDFDivideTicketReader";
  private static final String EXT_JDF = ".jdf";
  /**
   * Folder that holds the divided tickets; the root ticket folder is its first visible
   * subdirectory.
   */
  private File mWorkTicketPath = null;
  private File mRecordPath = null;
  /**
   * Maps a ticket ID to the folder that holds that ticket.
   */
  private IDIndexTool mIDIndexTool = null;
  private RecipeOpener mTicketOpener;

  public JDFDivideTicketReader(File recordPath,
      File workTicketPath,
      RecipeOpener ticketOpener,
      IDIndexTool iDIndexTool) {
    mRecordPath = recordPath;
    mWorkTicketPath = workTicketPath;
    mIDIndexTool = iDIndexTool;
    mTicketOpener = ticketOpener;
  }
  public RecipeRoot openTicket(){
    // Expects at least one visible subdirectory, and uses only the first one listed. The ticket
    // file is named after that folder, e.g. folder R gives R/R.jdf.
    File[] rootFolder = mWorkTicketPath.listFiles( createDirectoryFileFilter() );
    RecipeRoot result;
    try {
      result = mTicketOpener.openRecipe( new File( rootFolder[0], rootFolder[0].getName() + EXT_JDF ) );
    } catch ( IOException e ) {
    	LoggerHolder.getLogger().debug( new LogMessage( "RootFolder = " + rootFolder[0],"openTicket()",CLASS_NAME) );
    	LoggerHolder.getLogger().debug( new LogMessage( "Exception " + e.getMessage(),"openTicket()",CLASS_NAME) );
      // A failed open is logged and returns null, and no children are read.
      return null;
    }
    // Child processes and resources are attached only after the root itself has opened.
    openAllProcessChildren( result , rootFolder[ 0 ] );

    return result;
  }

  private void openAllProcessChildren( RecipeProcess parent , File folder ) {
    File[] files = folder.listFiles( createDirectoryFileFilter() );
    for( int i = 0 ; i < files.length ; i++ ){
      // The name ResourcePool must match exactly; it is the same folder name JDFDivideTicketWriter
      // uses for resources. Subfolders of ResourcePool become resources of parent, not processes.
      if( files[ i ].getName().equals( "ResourcePool" ) ){
        RecipeResource[] resList = openResourceTickets( files[ i ] );
        for( int j = 0 ; j < resList.length ; j++ ){
          parent.appendResource( resList[ j ] );
        }
        continue;
      }
      // Children that fail to open are skipped, so one bad ticket does not stop its siblings from
      // loading.
      RecipeRoot child = openProcessTicket( files[ i ] );
      if( child != null ){
        parent.appendChildProcess( child );
      }
    }
  }

  public RecipeRoot openProcessTicket( final String id ){
    // The index supplies the folder; the ticket inside it is then read with all of its
    // descendants.
    File ticketFolderPath = mIDIndexTool.getDivideTicketPath( id );
    return openProcessTicket( ticketFolderPath );
  }

  private RecipeRoot openProcessTicket( final File ticketFolderPath ){
    RecipeRoot ticket = null;
    try{
      // When opening fails, null is returned and no children are read.
      ticket = mTicketOpener.openRecipe( new File( ticketFolderPath, ticketFolderPath.getName() + EXT_JDF ) );
    }
    catch( IOException e ){
      e.printStackTrace();
      return null;
    }

    openAllProcessChildren( ticket, ticketFolderPath );
    return ticket;
  }

  private RecipeResource[] openResourceTickets( final File resourcesFolder ) {
    List result = new ArrayList();
    // Each visible subdirectory that opens as a resource is kept, in listing order, and failures
    // are dropped, so the array may be shorter than the folder count or empty.
    File[] files =  resourcesFolder.listFiles( createDirectoryFileFilter() );
    for( int i = 0 ; i < files.length ; i++ ){
      RecipeResource res = openResourceTicket( files[ i ] );
      if( res != null ){
        result.add( res );
      }
    }
    return (RecipeResource[])result.toArray(new RecipeResource[0]);
  }

  private FileFilter createDirectoryFileFilter() {
    return new FileFilter() {
      public boolean accept( final File pathname ) {
        // Ticket files and hidden folders are filtered out, leaving only folders that can hold
        // tickets.
        if( pathname.isDirectory() && ! pathname.isHidden() ) {
          return true;
        }
        else{
          return false;
        }
      }
    };
  }

  public RecipeResource openResourceTicket( final String id ){
    File ticketFolderPath = mIDIndexTool.getDivideTicketPath( id );
    return openResourceTicket( ticketFolderPath );
  }

  private RecipeResource openResourceTicket( final File resourceTicketFolderPath ){
    return openResourceTicketSub( resourceTicketFolderPath );
  }

  private RecipeResource openResourceTicketSub( final File resourceTicketFolderPath ){
    // If the ticket in this folder cannot be opened as a resource, its subfolders are not visited
    // either.
    RecipeResource ticket = openSimpleResourceTicket( resourceTicketFolderPath );
    if( ticket == null ){
      return null;
    }
    File[] subFolders = resourceTicketFolderPath.listFiles( createDirectoryFileFilter() );
    // Each visible subfolder is read recursively as a nested child resource.
    for( int i = 0 ; i < subFolders.length; i++ ){
      RecipeResource child = openResourceTicketSub( subFolders[ i ] );
      if( child != null ){
        ticket.appendChildResource( child );
      }
    }
    return ticket;

  }

  public RecipeResource openSimpleResourceTicket( final String id ){
    File ticketFolderPath = mIDIndexTool.getDivideTicketPath( id );
    return openSimpleResourceTicket( ticketFolderPath );
  }

  private RecipeResource openSimpleResourceTicket( final File ticketFolderPath ) {
    RecipeResource result;
    try {
      // Returns null both on an I/O failure and for a file that RecipeOpener rejects with
      // WrongRecipeElementTypeException, so callers cannot tell the two cases apart.
      result = mTicketOpener.openRecipeResource( new File( ticketFolderPath, ticketFolderPath.getName() + EXT_JDF ) );
    } catch ( IOException e ) {
      return null;
    } catch ( WrongRecipeElementTypeException e ) {
      return null;
    }
    return result;
  }

  public RecipeProcess openSimpleProcessTicket( final String id ){
    File ticketFolderPath = mIDIndexTool.getDivideTicketPath( id );
    return openSimpleProcessTicket( ticketFolderPath );
  }

  private RecipeProcess openSimpleProcessTicket( final File ticketFolderPath ) {
    RecipeProcess result;
    try {
      // Opens only the process in this folder and does not look at subfolders; returns null on an
      // I/O failure or a wrong element type.
      result = mTicketOpener.openPartialRecipe( new File( ticketFolderPath, ticketFolderPath.getName() + EXT_JDF ) );
    } catch ( IOException e ) {
      return null;
    } catch ( WrongRecipeElementTypeException e ) {
      return null;
    }
    return result;
  }

  public RecipeRoot openSimpleRootTicket(){
    // Selects the root in the same way as openTicket, but returns it without attaching any
    // children or resources.
    File[] rootFolder = mWorkTicketPath.listFiles( createDirectoryFileFilter() );
    RecipeRoot result;
    try {
      result = mTicketOpener.openRecipe( new File( rootFolder[0], rootFolder[0].getName() + EXT_JDF ) );
    } catch ( IOException e ) {
    	LoggerHolder.getLogger().debug( new LogMessage( "RootFolder = " + rootFolder[0],"openTicket()",CLASS_NAME) );
    	LoggerHolder.getLogger().debug( new LogMessage( "Exception " + e.getMessage(),"openTicket()",CLASS_NAME) );
      return null;
    }

    return result;
  }

}
