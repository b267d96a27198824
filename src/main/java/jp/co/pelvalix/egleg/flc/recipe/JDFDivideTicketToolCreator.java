package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;

/**
 * Wires a writer and a reader to the same work ticket folder and to one shared IDIndexTool, so IDs
 * recorded by the writer can be resolved by the reader. JDFTicketUtil derives that folder from the
 * record path. Construct the creator once and fetch both tools from the getters.
 */
public class JDFDivideTicketToolCreator {

  private JDFDivideTicketWriter mDivideTicketWriter;
  private JDFDivideTicketReader mDivideTicketReader;

  public JDFDivideTicketToolCreator( final File recordPath,
      final RecipeOpener ticketOpener ){
    File workTicketPath = JDFTicketUtil.createWorkTicketPath( recordPath );
    IDIndexTool idIndexTool = new IDIndexTool( workTicketPath );
    mDivideTicketWriter = new JDFDivideTicketWriter( recordPath, workTicketPath
        , ticketOpener, idIndexTool );
    mDivideTicketReader = new JDFDivideTicketReader( recordPath, workTicketPath
        , ticketOpener, idIndexTool );
  }

  public JDFDivideTicketReader getDivideTicketReader(){
    return mDivideTicketReader;
  }

  public JDFDivideTicketWriter getDivideTicketWriter(){
    return mDivideTicketWriter;
  }

}
