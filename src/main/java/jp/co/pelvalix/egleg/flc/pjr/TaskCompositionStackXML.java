/*
 * Keeps the TaskCompositionStack.xml file of one entry in memory as an RlxTaskCompositionStack,
 * and mirrors its elements in a map from TaskID to element so that each change keeps the two in
 * step. createNewFile starts a new stack, while storeFile and storeImportFile load an existing
 * file and rebuild the map; the stack field is null until one of these three has run.
 * setTaskComposition and removeTaskComposition convert between TaskComposition and the Rlx element
 * types, change the stack and the map, and then call updateFile. getTaskComposition converts the
 * other way for one ProcessID. Covered orders are stored as a space separated string in which the
 * all-orders mark stands for a null array.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.cfw.chef.SimpleResourceID;
import jp.co.pelvalix.egleg.cfw.chef.TaskComposition;
import jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition.RlxCoveredOrderFilter;
import jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition.RlxDocResList;
import jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition.RlxInputResList;
import jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition.RlxOutputResList;
import jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition.RlxPartID;
import jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition.RlxPartMap;
import jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition.RlxResource;
import jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition.RlxTaskComposition;
import jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition.RlxTaskCompositionStack;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * <p>
 * <b>Description</b><br>
 * TaskComposition.xml‚ÌóğˆÛ‘¶ƒNƒ‰ƒXB
 * è”‚Æ‚µ‚ÄAProjectHandler‚©‚çŒÄ‚Ño‚³‚ê‚éB
 * </p>
 */
public class TaskCompositionStackXML extends ProcJobXML
{
  /**
   * Source name passed to every LogMessage written by this class.
   */
  public static final String CLASS_NAME = "TaskCompositionStackXML";
  /**
   * Name of the file kept in the directory given to the constructor.
   */
  public static final String FILE_NAME = "TaskCompositionStack.xml"; 
  /**
   * Stored in place of the covered order list when the TaskComposition's order array is null,
   * meaning all orders; toOrders turns it back into null.
   */
  public static final String ORDER_ALL_MARK = "*";

  /** RlxTaskCompositionStackƒIƒuƒWƒFƒNƒg */
  private RlxTaskCompositionStack mRlxTaskCompositionStack;

  /** TaskIDè”‚É‚æ‚éTaskCompositionƒIƒuƒWƒFƒNƒgŒŸõƒ}ƒbƒv */
  private Map mTaskCompositionMap;

  /**
   * Only sets the file path and creates an empty map; the stack stays null until createNewFile,
   * storeFile or storeImportFile runs.
   */
  public TaskCompositionStackXML(File inDirPath)
  {
    mFilePath = new File(inDirPath, FILE_NAME);
    mTaskCompositionMap = new HashMap();
  }

  /**
   * Starts a new stack for the given EntryID with no tasks and writes it with updateFile; any
   * stack held before is replaced.
   */
  public void createNewFile(String inEntryID) throws PjrXMLException, PjrFileException, PjrInstanceException
  {
    String wErrorLog = "";

    try
    {
      LoggerHolder.getLogger().debug(new LogMessage("Creating " + FILE_NAME + ". EntryID : " + inEntryID,
      "createNewFile(String)", CLASS_NAME));

      // createFile runs before the field is reassigned, so if it throws, the earlier stack is left
      // in place.
      createFile();
      
      mRlxTaskCompositionStack = new RlxTaskCompositionStack();
      
      mRlxTaskCompositionStack.setEntryID(inEntryID);
      // No task exists yet, so the latest TaskID starts at "-1"; createRlxTaskComposition later
      // updates it through getLatestTaskID.
      mRlxTaskCompositionStack.setLatestTaskID("-1");
      
      this.updateFile();
      
      LoggerHolder.getLogger().notice(new LogMessage("Success Create " + FILE_NAME + ". EntryID : " + inEntryID,
      "createNewFile(String)", CLASS_NAME));
    }
    catch(NullPointerException e)
    {
      // A NullPointerException becomes a PjrInstanceException whose message names the first null
      // value found, checked in this order, followed by the EntryID; the other methods map it the
      // same way.
      if(mFilePath == null)
      {
        wErrorLog = "mFilePath is null.";
      }
      else if(inEntryID == null)
      {
        wErrorLog = "inEntryID is null.";
      }
      else
      {
        wErrorLog = "Catch NullPointerException : " + e.getMessage();
      }
      wErrorLog += " EntryID : " + inEntryID;
      
      LoggerHolder.getLogger().error(new LogMessage(wErrorLog, "createNewFile(String)",CLASS_NAME));
      
      e.printStackTrace();
      throw new PjrInstanceException(wErrorLog);
    }
  }

  /**
   * Adds the composition, or replaces the stored one that has the same TaskID, then writes the
   * whole stack with updateFile.
   */
  public void setTaskComposition(TaskComposition inTaskComposition)
     throws PjrInstanceException, PjrXMLException, PjrFileException
  {
    String wErrorLog = "";

    LoggerHolder.getLogger().debug(new LogMessage(inTaskComposition.toString(),
    "setTaskComposition(TaskComposition)", CLASS_NAME));

    try
    {
      // The map alone decides whether the TaskID is already present, so it must hold the stack's
      // elements keyed by TaskID.
      if(mTaskCompositionMap.containsKey(inTaskComposition.getTaskID()) == false)
      {
        //TaskCompositionƒŠƒXƒg‚É‘¶İ‚µ‚È‚¢ê‡XML‚Éİ’è
        createRlxTaskComposition(inTaskComposition);
      }
      else
      {
        //TaskCompositionƒŠƒXƒg‚É‘¶İ‚·‚éê‡Ae—v‘f‚ğŠù‘¶‚ÌŠY“–—v‘f‚Ö–ß‚·
        RlxTaskComposition wOldRlxTaskComposition =
           (RlxTaskComposition)mTaskCompositionMap.get(inTaskComposition.getTaskID());
        // The new element is built and added before the old one is removed, so if building fails
        // with PjrInstanceException, the old element stays in both the stack and the map. The put
        // inside createRlxTaskComposition overwrites the map entry for this TaskID, which leaves
        // the old object only in the stack until the next line removes it.
        createRlxTaskComposition(inTaskComposition);
        mRlxTaskCompositionStack.removeTaskComposition(wOldRlxTaskComposition);
      }
      
      LoggerHolder.getLogger().notice(new LogMessage("Success "+inTaskComposition,
      "setTaskComposition(TaskComposition)", CLASS_NAME));
      
    }
    catch(NullPointerException e)
    {
      if(inTaskComposition == null)
      {
        wErrorLog = "inTaskComposition is null.";
      }
      else if(mTaskCompositionMap == null)
      {
        wErrorLog = "mTaskCompositionMap is null.";
      }
      else
      {
        wErrorLog = "Catch NullPointerException : " + e.getMessage();
      }
      
      LoggerHolder.getLogger().error(new LogMessage(wErrorLog,
      "setTaskComposition(TaskComposition)", CLASS_NAME));
      
      e.printStackTrace();
      throw new PjrInstanceException(wErrorLog);
    }

    // Reached only when the in-memory change succeeded; a PjrInstanceException thrown above skips
    // the write.
    this.updateFile();
  }

  /**
   * Copies the fields of the TaskComposition into a new RlxTaskComposition and registers it in
   * both the stack and the map; nothing is registered if any step before that throws.
   */
  private void createRlxTaskComposition(TaskComposition inTaskComposition)
     throws PjrInstanceException
  {
    String wErrorLog = "";

    String wTaskID = inTaskComposition.getTaskID();

    try
    {
      RlxTaskComposition wRlxTaskComposition = new RlxTaskComposition();
      
      wRlxTaskComposition.setProcID(inTaskComposition.getProcessID());
      wRlxTaskComposition.setTaskID(wTaskID);
      wRlxTaskComposition.setStatus(inTaskComposition.getTaskStatus());
      wRlxTaskComposition.setTaskType(inTaskComposition.getTaskType());

      String wProcUsage = inTaskComposition.getProcUsage();      
      // ProcUsage is left unset when it is null or empty, whereas OriginalTaskID, ReplaceResPath
      // and Comment below are set for any non-null value, an empty string included.
      if(wProcUsage != null && !wProcUsage.equals("") == true)
      {
        wRlxTaskComposition.setProcUsage(wProcUsage);
      }
      
      String wOriginalTaskID = inTaskComposition.getOriginalTaskID();
      if(wOriginalTaskID != null)
      {
        wRlxTaskComposition.setOriginalTaskID(wOriginalTaskID);
      }
      
      String wReplaceResPath = inTaskComposition.getReplaceResourcePath();
      if(wReplaceResPath != null)
      {
        wRlxTaskComposition.setReplaceResPath(wReplaceResPath);
      }
      
      String wTaskComment = inTaskComposition.getComment();
      if(wTaskComment != null)
      {
        wRlxTaskComposition.setComment(wTaskComment);
      }
      
      String wStatusExtension = inTaskComposition.getTaskStatusExtension();
      // StatusExtension follows the ProcUsage rule: an empty value is not stored.
      if(wStatusExtension != null && !wStatusExtension.equals("") == true)
      {
        wRlxTaskComposition.setStatusExtension(wStatusExtension);
      }

      // The nested objects are always created: a null order array becomes the all-orders mark, and
      // a null resource list becomes an empty list element.
      wRlxTaskComposition.setCoveredOrderFilter(
         createRlxCoveredOrderFilter(inTaskComposition.getCoveredOrderFilter()));
         
      wRlxTaskComposition.setResource(
         createRlxResource(inTaskComposition.getTaskResource()));
         
      wRlxTaskComposition.setDocResList(
         createRlxDocResList(inTaskComposition.getDocumentResourceList()));
         
      wRlxTaskComposition.setInputResList(
         createRlxInputResList(inTaskComposition.getInputResourceList()));
         
      wRlxTaskComposition.setOutputResList(
         createRlxOutputResList(inTaskComposition.getOutputResourceList()));

      // The latest TaskID is advanced and the element is added to the stack and the map only
      // after all of its fields are set.
      mRlxTaskCompositionStack.setLatestTaskID(
         getLatestTaskID(mRlxTaskCompositionStack.getLatestTaskID(), wTaskID));
      mRlxTaskCompositionStack.addTaskComposition(wRlxTaskComposition);
      // Keyed by the TaskID read before the element was built; putting an existing key replaces
      // its entry, which setTaskComposition relies on.
      mTaskCompositionMap.put(wTaskID, wRlxTaskComposition);
    }
    catch(NullPointerException e)
    {
      if(wTaskID == null)
      {
        wErrorLog = "TaskID is null. from inTaskComposition.getTaskID().";
      }
      else if(inTaskComposition.getProcessID() == null)
      {
        wErrorLog = "ProcessID is null. from inTaskComposition.getProcessID()";
      }
      else if(inTaskComposition.getTaskStatus() == null)
      {
        wErrorLog = "TaskStatus is null. from inTaskComposition.getTaskStatus()";
      }
      else if(inTaskComposition.getTaskType() == null)
      {
        wErrorLog = "TaskType is null. from inTaskComposition.getTaskStatus()";
      }
      else
      {
        wErrorLog = "Catch NullPointerException : " + e.getMessage();
      }
      
      LoggerHolder.getLogger().error(new LogMessage(wErrorLog,
      "createRlxTaskComposition(TaskComposition)", CLASS_NAME));
      
      e.printStackTrace();
      throw new PjrInstanceException(wErrorLog);
    }
  }

  /**
   * Wraps the string form of the order array; toString below decides how null and empty arrays
   * differ.
   */
  private RlxCoveredOrderFilter createRlxCoveredOrderFilter(int[] inOrders)
  {
     RlxCoveredOrderFilter wRlxCoveredOrderFilter = new RlxCoveredOrderFilter();
     wRlxCoveredOrderFilter.setOrders(toString(inOrders));
     
     return wRlxCoveredOrderFilter;
  }

  /**
   * Joins the orders with spaces; null means all orders.
   */
  private String toString(int[] inOrders)
  {
    // For {3, 1, 7} the loop builds "3 1 7 " and the trailing space is cut, giving "3 1 7"; an
    // empty array skips the cut and gives "", and null gives the all-orders mark.
    StringBuffer wBuffer = new StringBuffer();
    
    if (inOrders != null)
    {
      for (int i = 0; i < inOrders.length; i++)
      {
        wBuffer.append(inOrders[i]).append(" ");
      }
      
      // Guards the cut: with no elements the buffer is empty, and length() - 1 would be -1.
      if (inOrders.length != 0)
      {
        wBuffer = new StringBuffer(wBuffer.substring(0, wBuffer.length() - 1));
      }
    }
    else
    {
      wBuffer.append(ORDER_ALL_MARK);
    }

    return wBuffer.toString();
  }

  /**
   * Parses a space separated order string; the all-orders mark gives null.
   */
  private int[] toOrders(String inOrderString)
  {
    // Reverses toString: "" gives an empty array, the all-orders mark gives null, and "3 1 7"
    // gives {3, 1, 7}. A non-numeric token makes Integer.parseInt throw NumberFormatException, and
    // a null string throws NullPointerException at the first equals.
    int[] wOrders = null;
    List wOrderList = null;

    if (inOrderString.equals("") == true)
    {
      wOrders = new int[0];
    }
    else if (inOrderString.equals(ORDER_ALL_MARK) == false)
    {
      wOrderList = new ArrayList();

      // A StringTokenizer with default delimiters splits on spaces, tabs and line breaks, so
      // repeated spaces produce no empty tokens.
      StringTokenizer st = new StringTokenizer(inOrderString);

      while (st.hasMoreTokens() == true)
      {
        wOrderList.add(st.nextToken());
      }

      wOrders = new int[wOrderList.size()];

      for (int i = 0; i < wOrderList.size(); i++)
      {
        wOrders[i] = Integer.parseInt((String)wOrderList.get(i));
      }
    }

    return wOrders;
  }

  /**
   * Copies the resource ID and, when present, each Properties entry as a key/value RlxPartID; a
   * null Properties leaves the part map unset, while an empty one gives an empty part map.
   */
  private RlxResource createRlxResource(SimpleResourceID inTaskResource)
     throws PjrInstanceException
  {
    String wErrorLog = "";

    RlxResource wRlxResource = new RlxResource();
    Properties wPartInfo = null;

    try
    {
      wRlxResource.setID(inTaskResource.getID());

      wPartInfo = inTaskResource.getPart();
      
      if(wPartInfo != null)
      {
        RlxPartMap wRlxPartMap = new RlxPartMap();
        wRlxResource.setPartMap(wRlxPartMap);
  
        // Properties is a Hashtable, so the parts come out in hash order, not in the order they
        // were put.
        Iterator it = wPartInfo.keySet().iterator();
        String wKey;
  
        while (it.hasNext())
        {
          RlxPartID wPart = new RlxPartID();
          wRlxPartMap.addPartID(wPart);
  
          wKey = (String)it.next();
          wPart.setKey(wKey);
          // get returns Object and is cast, so a non-String value in the Properties throws
          // ClassCastException, which this method does not catch.
          wPart.setValue((String)wPartInfo.get(wKey));
        }
      }
    }
    catch(NullPointerException e)
    {
      if(inTaskResource == null)
      {
        wErrorLog = "inTaskResource is null.";
      }
      else if(wPartInfo.keySet() == null)
      {
        wErrorLog = "MapKeys is null. from inPartInfo.keySet()";
      }
      else if(wPartInfo.keySet().iterator() == null)
      {
        wErrorLog = "KeySet to Iterator is null. from inPartInfo.keySet().iterator()";
      }
      else
      {
        wErrorLog = "Catch NullPointerException : " + e.getMessage();
      }
      
      LoggerHolder.getLogger().error(new LogMessage(wErrorLog,
      "createRlxResource(SimpleResourceID)", CLASS_NAME));
      
      e.printStackTrace();
      throw new PjrInstanceException(wErrorLog);
    }

    return wRlxResource;
  }

  /**
   * A null list yields an empty RlxDocResList rather than null; each element must be a
   * SimpleResourceID, or the cast throws ClassCastException.
   */
  private RlxDocResList createRlxDocResList(List inDocResList)
     throws PjrInstanceException
  {
    RlxDocResList wDocResList = new RlxDocResList();

    if(inDocResList != null)
    {
      for (int i = 0; i < inDocResList.size(); i++)
      {
        wDocResList.addResource(createRlxResource((SimpleResourceID)inDocResList.get(i)));
      }
    }
    
    return wDocResList;
  }

  /**
   * Same rule as createRlxDocResList: a null list gives an empty element, and resources keep the
   * list's order.
   */
  private RlxInputResList createRlxInputResList(List inInputResList)
     throws PjrInstanceException
  {
    RlxInputResList wInputResList = new RlxInputResList();

    if(inInputResList != null)
    {
      for (int i = 0; i < inInputResList.size(); i++)
      {
        wInputResList.addResource(createRlxResource((SimpleResourceID)inInputResList.get(i)));
      }
    }

    return wInputResList;
  }

  /**
   * Same rule as the other two list builders, for the output resources.
   */
  private RlxOutputResList createRlxOutputResList(List inOutputResList)
     throws PjrInstanceException
  {
    RlxOutputResList wOutputResList = new RlxOutputResList();

    if(inOutputResList != null)
    {
      for (int i = 0; i < inOutputResList.size(); i++)
      {
        wOutputResList.addResource(createRlxResource((SimpleResourceID)inOutputResList.get(i)));
      }
    }
    
    return wOutputResList;
  }

  /**
   * Scans the whole stack in order and returns new TaskComposition objects for the elements whose
   * ProcID equals inProcID; the list is empty, never null, when nothing matches.
   */
  public List getTaskComposition(String inProcID) throws PjrInstanceException
  {
    String wErrorLog = "";

    LoggerHolder.getLogger().debug(new LogMessage("ProcessID : " + inProcID,
    "getTaskComposition(String)", CLASS_NAME));

    List wTaskCompositionList = new ArrayList();

    try
    {
      for(int i = 0; i < mRlxTaskCompositionStack.sizeTaskComposition(); i++)
      {
        // equals is called on the stored ProcID, so a null inProcID matches nothing, while an
        // element with a null ProcID throws NullPointerException.
        if(mRlxTaskCompositionStack.getTaskComposition(i).getProcID().equals(inProcID))
        {
          wTaskCompositionList.add(
             createTaskComposition(mRlxTaskCompositionStack.getTaskComposition(i)));
        }
      }
    }
    catch(NullPointerException e)
    {
      if(mRlxTaskCompositionStack == null)
      {
        wErrorLog = "mRlxTaskComposition is null.";
      }
      else if(inProcID == null)
      {
        wErrorLog = "inProcID is null.";
      }
      else
      {
        wErrorLog = "Catch NullPointerException : " + e.getMessage();
      }
      
      LoggerHolder.getLogger().error(new LogMessage(wErrorLog,
      "getTaskComposition(String)", CLASS_NAME));
      
      e.printStackTrace();
      throw new PjrInstanceException(wErrorLog);
    }

    return wTaskCompositionList;
  }

  /**
   * Builds a TaskComposition from the fields it reads back from the element; the covered order
   * filter and the task resource must be present, while each of the three resource lists is copied
   * only when its element exists.
   */
  private TaskComposition createTaskComposition(RlxTaskComposition inRlxTaskComposition)
  {
    RlxDocResList wRlxDocResList;
    RlxInputResList wRlxInputResList;
    RlxOutputResList wRlxOutputResList;

    TaskComposition wTaskComposition = new TaskComposition();

    wTaskComposition.setProcessID(inRlxTaskComposition.getProcID());
    wTaskComposition.setProcUsage(inRlxTaskComposition.getProcUsage());
    wTaskComposition.setTaskID(inRlxTaskComposition.getTaskID());
    wTaskComposition.setTaskType(inRlxTaskComposition.getTaskType());
    wTaskComposition.setTaskStatus(inRlxTaskComposition.getStatus());
    wTaskComposition.setOriginalTaskID(inRlxTaskComposition.getOriginalTaskID());
    wTaskComposition.setReplaceResourcePath(inRlxTaskComposition.getReplaceResPath());
    wTaskComposition.setComment(inRlxTaskComposition.getComment());
    
    // The stored order string goes back through toOrders, so "*" restores a null array and ""
    // restores an empty one.
    wTaskComposition.setCoveredOrderFilter(
       toOrders(inRlxTaskComposition.getCoveredOrderFilter().getOrders()));
       
    wTaskComposition.setTaskResource(
       createSimpleResorceID(inRlxTaskComposition.getResource()));

    wRlxDocResList = inRlxTaskComposition.getDocResList();
    
    // When a list element is absent, the matching setter is not called at all.
    if(wRlxDocResList != null)
    {
      wTaskComposition.setDocumentResourceList(
         createSimpleResourceIDList(wRlxDocResList.getResource()));
    }

    wRlxInputResList = inRlxTaskComposition.getInputResList();
    if(wRlxInputResList != null)
    {
      wTaskComposition.setInputResourceList(
        createSimpleResourceIDList(wRlxInputResList.getResource()));
    }

    wRlxOutputResList = inRlxTaskComposition.getOutputResList();
    if(wRlxOutputResList != null)
    {
      wTaskComposition.setOutputResourceList(
         createSimpleResourceIDList(wRlxOutputResList.getResource()));
    }

    return wTaskComposition;
  }

  /**
   * A null array gives an empty list; otherwise the resources keep their stored order.
   */
  private List createSimpleResourceIDList(RlxResource[] inRlxResource)
  {
    List wSimpleResourceList = new ArrayList();

    if (inRlxResource != null)
    {
      for (int i = 0; i < inRlxResource.length; i++)
      {
        wSimpleResourceList.add(createSimpleResorceID(inRlxResource[i]));
      }
    }
    
    return wSimpleResourceList;
  }

  /**
   * Parts are added in the order the part map holds them; a resource without a part map gets none.
   */
  private SimpleResourceID createSimpleResorceID(RlxResource inRlxResource)
  {
    SimpleResourceID wSimpleResourceID = new SimpleResourceID(inRlxResource.getID());
    RlxPartMap wRlxPartMap = inRlxResource.getPartMap();

    if(wRlxPartMap != null)
    {
      for (int i = 0; i < wRlxPartMap.sizePartID(); i++)
      {
        RlxPartID wRlxPartID = wRlxPartMap.getPartID(i);
        wSimpleResourceID.addPart(wRlxPartID.getKey(), wRlxPartID.getValue());
      }
    }

    return wSimpleResourceID;
  }

  /**
   * Removes every stored element whose TaskID is in the list and writes the file once at the end;
   * IDs that are not found only log a warning, so the call still succeeds.
   */
  public void removeTaskComposition(List inTaskIDList)
     throws PjrInstanceException, PjrXMLException, PjrFileException
  {
    String wErrorLog = "";

    try
    {
      LoggerHolder.getLogger().debug(new LogMessage("TaskID List : " + inTaskIDList,
      "removeTaskComposition(List)", CLASS_NAME));
      
      for(int i = 0; i < inTaskIDList.size(); i++)
      {
        boolean wExistFlag = false;
        String wTaskID = (String)inTaskIDList.get(i);
        // Every map entry is checked for every requested ID, so the work grows with list size
        // times map size; the match is made on the element's own TaskID, not on the key.
        Iterator wIt = mTaskCompositionMap.keySet().iterator();
        if(wIt != null)
        {
          while(wIt.hasNext())
          {
            Object wKey = wIt.next();
            RlxTaskComposition wRlxTaskComposition = (RlxTaskComposition)mTaskCompositionMap.get(wKey);
            // A stored element with a null TaskID makes equals throw, and the whole call becomes
            // PjrInstanceException before anything is written.
            if(wRlxTaskComposition.getTaskID().equals(wTaskID) == true)
            {
              mRlxTaskCompositionStack.removeTaskComposition(wRlxTaskComposition);
              // Removing through the iterator lets the map shrink during the loop without a
              // ConcurrentModificationException.
              wIt.remove();
              wExistFlag = true;
            }
          }
          
          if(wExistFlag == false)
          {
            LoggerHolder.getLogger().warning(new LogMessage(
               "TaskComposition tag Object not exists. TaskID :" + wTaskID,
               "+removeTaskComposition(List)",CLASS_NAME));
          }
        }
      }
      
      // Runs even when nothing matched, so an empty list or a list of only unknown IDs still
      // rewrites the file.
      this.updateFile();
      
      LoggerHolder.getLogger().notice(new LogMessage("Success",
      "removeTaskComposition(List)", CLASS_NAME));
    }
    catch(NullPointerException e)
    {
      if(inTaskIDList == null)
      {
        wErrorLog = "inTaskIDList is null.";
      }
      else
      {
        wErrorLog = "Catch NullPointerException : " + e.getMessage();
      }
      
      LoggerHolder.getLogger().error(new LogMessage(wErrorLog,
      "removeTaskComposition(List)", CLASS_NAME));
      
      e.printStackTrace();
      throw new PjrInstanceException(wErrorLog);
    }
  }
  
  /**
   * Serializes the current stack with makeTextDocument, so it needs a stack that has been created
   * or loaded.
   */
  @Override
  protected String getOutputString()
  {
    return mRlxTaskCompositionStack.makeTextDocument();
  }
  
  /**
   * Returns the latest TaskID as stored in the stack, "-1" right after createNewFile.
   */
  public String getLatestTaskID()
  {
    return mRlxTaskCompositionStack.getLatestTaskID();
  }

  /**
   * @throws PjrXMLException 
   * @throws PjrInstanceException 
   * @throws PjrFileException 
   */
  public void storeFile() throws PjrFileException, PjrInstanceException, PjrXMLException
  {
    // Loads the file at mFilePath into a new stack and fills the map from it; the checked
    // exceptions become PjrFileException for I/O errors and PjrXMLException for SAX and parser
    // configuration errors.
    String wErrorLog = "";

    try
    {
      mRlxTaskCompositionStack = new RlxTaskCompositionStack(mFilePath);
      
      // Must follow the load so the map is filled from the stack just read.
      storeTaskCompositionMap();
      
      LoggerHolder.getLogger().notice(new LogMessage(
         "Success :  Store " + FILE_NAME +" to Memory.","storeFile()", CLASS_NAME));
    }
    catch(NullPointerException e)
    {
      if(mFilePath == null)
      {
        wErrorLog = "mFilePath is null.";
      }
      else
      {
        wErrorLog = "Catch NullPointerException : " + e.getMessage();
      }
      
      LoggerHolder.getLogger().error(new LogMessage(wErrorLog, "storeFile()",CLASS_NAME));
      
      e.printStackTrace();
      throw new PjrInstanceException(wErrorLog);
    }
    catch(IOException e)
    {
      // Only the message text is carried into the new exception, and no stack trace is printed
      // here, unlike the NullPointerException branch.
      wErrorLog = "Catch IOException : " + e.getMessage();
      
      LoggerHolder.getLogger().error(new LogMessage(wErrorLog, "storeFile()",CLASS_NAME));
      
      throw new PjrFileException(wErrorLog);
    }
    catch(SAXException e)
    {
      wErrorLog = "Catch SAXException : " + e.getMessage();
      
      LoggerHolder.getLogger().error(new LogMessage(wErrorLog, "storeFile()",CLASS_NAME));
      
      throw new PjrXMLException(wErrorLog);
    }
    catch(ParserConfigurationException e)
    {
      wErrorLog = "Catch ParserConfigurationException : " + e.getMessage();
      
      LoggerHolder.getLogger().error(new LogMessage(wErrorLog, "storeFile()",CLASS_NAME));
      
      throw new PjrXMLException(wErrorLog);
    }
  }

  /**
   * @throws PjrInstanceException 
   * @throws PjrXMLException 
   */
  private void storeTaskCompositionMap() throws PjrXMLException, PjrInstanceException
  {
    // Registers each stack element under its TaskID; if two elements share a TaskID, the later one
    // wins in the map while both stay in the stack.
    String wErrorLog = "";

    try
    {
      for(int i = 0; i < mRlxTaskCompositionStack.sizeTaskComposition(); i++)
      {
        RlxTaskComposition wRlxTaskComposition = mRlxTaskCompositionStack.getTaskComposition(i);
        mTaskCompositionMap.put(wRlxTaskComposition.getTaskID(), wRlxTaskComposition);
      }
    }
    catch(NullPointerException e)
    {
      if(mRlxTaskCompositionStack == null)
      {
        wErrorLog = "mRlxTaskCompositionStack is null.";
      }
      else if(mTaskCompositionMap == null)
      {
        wErrorLog = "mTaskCompositionMap is null.";
      }
      else
      {
        wErrorLog = "Catch NullPointerException : " + e.getMessage();
      }
      
      LoggerHolder.getLogger().error(new LogMessage(wErrorLog, "storeFile()",CLASS_NAME));
      
      e.printStackTrace();
      throw new PjrInstanceException(wErrorLog);
    }
  }

  /**
   * @param inNewEntryID
   * @throws PjrXMLException 
   * @throws PjrInstanceException 
   * @throws PjrFileException 
   */
  public void storeImportFile(String inNewEntryID)
  throws PjrFileException, PjrInstanceException, PjrXMLException
  {
    // Loads a file taken from another entry and moves it into inNewEntryID: TaskIDs are converted,
    // the map is built, the EntryID is replaced and the result is written with updateFile.
    String wErrorLog = "";

    try
    {
      mRlxTaskCompositionStack = new RlxTaskCompositionStack(mFilePath);

      // Conversion runs before the map is built so that the map keys are the new TaskIDs, and it
      // reads the old EntryID, which is still in the stack at this point.
      convertNewTaskIDAll(inNewEntryID);
      storeTaskCompositionMap();
      
      // The latest TaskID is also converted from the old EntryID, which is why setEntryID comes
      // only after this call.
      mRlxTaskCompositionStack.setLatestTaskID(
         convertNewTaskID(mRlxTaskCompositionStack.getLatestTaskID(),
         mRlxTaskCompositionStack.getEntryID(), inNewEntryID));
         
      // From here on the stack carries the new EntryID, and updateFile runs on the converted
      // stack.
      mRlxTaskCompositionStack.setEntryID(inNewEntryID);
      
      this.updateFile();      
      
      LoggerHolder.getLogger().notice(new LogMessage(
         "Success. Store Imported " + FILE_NAME +" to Memory. EntryID : "+inNewEntryID,
         "storeImportFile(String)", CLASS_NAME));
    }
    catch(NullPointerException e)
    {
      if(mFilePath == null)
      {
        wErrorLog = "mFilePath is null.";
      }
      else
      {
        wErrorLog = "Catch NullPointerException : " + e.getMessage();
      }
      
      LoggerHolder.getLogger().error(
         new LogMessage(wErrorLog, "storeImportFile(String)", CLASS_NAME));
         
      e.printStackTrace();
      throw new PjrInstanceException(wErrorLog);
    }
    catch(IOException e)
    {
      wErrorLog = "Catch IOException : " + e.getMessage();

      LoggerHolder.getLogger().error(
         new LogMessage(wErrorLog, "storeImportFile(String)", CLASS_NAME));
      
      throw new PjrFileException(wErrorLog);
    }
    catch(SAXException e)
    {
      wErrorLog = "Catch SAXException : " + e.getMessage();

      LoggerHolder.getLogger().error(
         new LogMessage(wErrorLog, "storeImportFile(String)", CLASS_NAME));
         
      throw new PjrXMLException(wErrorLog);
    }
    catch(ParserConfigurationException e)
    {
      wErrorLog = "Catch ParserConfigurationException : " + e.getMessage();

      LoggerHolder.getLogger().error(
         new LogMessage(wErrorLog, "storeImportFile(String)", CLASS_NAME));

      throw new PjrXMLException(wErrorLog);
    }
  }

  /**
   * ‚±‚ÌTaskCompositionStackXML‚ª“à•Û‚·‚é“STaskID‚©‚çAnewEntryID“à‚Å‚Ì“STaskID‚Ö•ÏŠ·‚·‚éB
   * @param newEntryID
   * @throws PjrInstanceException
   */
  private void convertNewTaskIDAll(String newEntryID) throws PjrInstanceException
  {
    // Rewrites the TaskID and, where set, the OriginalTaskID of each element with
    // convertNewTaskID, treating the stack's current EntryID as the old one.
    String errorLog = "";
    
    try
    {
      // Read once before the loop, so every element is converted from the same EntryID.
      String wEntryID = mRlxTaskCompositionStack.getEntryID();
      
      for(int i = 0; i < mRlxTaskCompositionStack.sizeTaskComposition(); i++)
      {
        RlxTaskComposition rlxTaskComposition = mRlxTaskCompositionStack.getTaskComposition(i);
        
        try
        {
          // If this conversion throws PjrXMLException, the element keeps its TaskID and its
          // OriginalTaskID is not tried; if only the OriginalTaskID conversion fails, the TaskID
          // is already new and the warning shows the new one.
          rlxTaskComposition.setTaskID(convertNewTaskID(rlxTaskComposition.getTaskID(), wEntryID, newEntryID));
          
          String wOriginalTaskID = rlxTaskComposition.getOriginalTaskID();
          if(wOriginalTaskID != null)
          {
            rlxTaskComposition.setOriginalTaskID(convertNewTaskID(wOriginalTaskID, wEntryID, newEntryID));
          }
        }
        catch(PjrXMLException e)
        {
          // Only warn and go on with the next task composition
          LoggerHolder.getLogger().warning(new LogMessage(
             "Cannot Convert TaskID. OldTaskID : " + rlxTaskComposition.getTaskID(),
             "+convertNewTaskIDAll(String)", CLASS_NAME));
        }
      }
      
      LoggerHolder.getLogger().notice(new LogMessage("Success. convert TaskID All. ProcJobID : "+newEntryID, "convertNewTaskIDAll(String)",CLASS_NAME));
    }
    catch(NullPointerException e)
    {
      // A NullPointerException stops the whole conversion with PjrInstanceException, unlike a
      // PjrXMLException for a single element, and the elements before it stay converted.
      if(mRlxTaskCompositionStack == null)
      {
        errorLog = "mRlxTaskCompositionStack is null.";
      }
      else
      {
        errorLog = "Catch NullPointerException : " + e.getMessage();
      }
      
      LoggerHolder.getLogger().error(new LogMessage(errorLog, "convertNewTaskIDAll(String)",CLASS_NAME));
      e.printStackTrace();
      throw new PjrInstanceException(errorLog);
    }
  }
}
