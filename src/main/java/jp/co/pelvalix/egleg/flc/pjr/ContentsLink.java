/*
 * Tracks page objects (each tying a resource ID and output file to an order number) and a task map
 * from request or task IDs to the page objects that task is working on, and keeps both in
 * ContentsLink.xml. getNewPageObjectList registers output documents as page objects, the
 * two-argument getPageObjectIDs records a task, and getCompletedPageObjects or the public
 * setPartialResource later rebind or split that task's objects to the documents it produced.
 * mergeTaskMap and removeTaskMap prune tasks. storeFile rebuilds both collections and the ID
 * counter from the file. Each mutating method ends with updateFile, which writes the text built by
 * getOutputString.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.cfw.chef.DocumentInformation;
import jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink.RlxContentsLink;
import jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink.RlxPageObject;
import jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink.RlxPageObjectList;
import jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink.RlxTask;
import jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink.RlxTaskIDList;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * コンテンツの連動情報を管理するクラスです。<br>
 *
 * @see ProcJobXML
 */
public class ContentsLink extends ProcJobXML {

  /**
   * File name resolved inside the job directory passed to the constructor; storeFile reads this
   * file back.
   */
  public static final String FILE_NAME = "ContentsLink.xml";

  /**
   * Source tag passed to every LogMessage so log lines can be traced to this class.
   */
  private final String CLASS_NAME = "ContentsLink";

  // XML出力
  private int mIdCounter = 0;
  /**
   * Page objects in the order they were registered or read from the file; getSettledPageObjects
   * and getUnSettledPageObjects edit it in place, so the same instances are shared with the lists
   * held in mTaskMap.
   */
  private List mPageObjectList =  new ArrayList();
  /**
   * Task or request ID (String) mapped to a List of PageObject instances taken from
   * mPageObjectList; written out by createRlxTaskIDList as space-separated page object IDs.
   */
  private Map mTaskMap = new HashMap();

  /**
   * 初期化を行うコンストラクタです。<br>
   *
   * @param inProcJobDir
   */
  public ContentsLink (File inProcJobDir) {
    // Runs the private no-argument constructor so the field initialisers apply before the file
    // path is set.
    this();

    // mFilePath, inherited from ProcJobXML, now points at ContentsLink.xml in the given directory
    // and is what storeFile reads.
    mFilePath = new File(inProcJobDir, FILE_NAME);
  }

  /**
   * インプットのリソースIDListに存在しないタスクをContentsLinkクラスのタスクマップから排除し、
   * 現在進行中のタスクの情報のみを管理するタスクマップにします。<br>
   * 
   * @param resClassIDList
   * @throws PjrXMLException
   * @throws PjrFileException
   */
  public void mergeTaskMap(List resClassIDList) throws PjrXMLException, PjrFileException  {

    String taskID = null;

    // Removal goes through the iterator because removing through the map while iterating its key
    // set would throw ConcurrentModificationException.
    Iterator taskKeys = mTaskMap.keySet().iterator();
    while(taskKeys.hasNext()) {
      taskID = (String) taskKeys.next();
      // Keeps only tasks whose ID is in resClassIDList; an empty list clears the whole map, and
      // the file is rewritten either way.
      if(!resClassIDList.contains(taskID)) {
        taskKeys.remove();
      }
    }

    updateFile();
  }

  /**
   * 新規にContentsLink.xmlを作成します。
   * 	<br>
   * @throws PjrXMLException
   * @throws PjrFileException 
   * @throws PjrInstanceException
   */
  public void createNewFile() throws PjrXMLException, PjrFileException, PjrInstanceException {
    LoggerHolder.getLogger().debug(new LogMessage("create New ContentsLink.xml",
                                                  "createNewFile()", CLASS_NAME));
    // createFile creates the file and updateFile then writes the current, usually empty, lists
    // into it.
    createFile();
    updateFile();
    LoggerHolder.getLogger().notice(new LogMessage("Success. Create ContentsLink.xml",
                                                   "createNewFile()", CLASS_NAME));
  }

  /**
   * インプットのTaskIDに紐づくTaskマップ内のリソースID情報を基に、削除対象となっているPageObjectオブジェクトリスト
   * を分離後、削除対象以外のオブジェクトもしくは新規に作成されたオブジェクトを現在進行中のリソース一覧に登録し、そのリストを返却します。
   * 
   * @param taskID
   * @param inDocumentList
   * @return 出力文書を関連付けたPageObjectのリスト
   * @throws PjrXMLException
   * @throws PjrURLException
   * @throws PjrFileException 
   * @throws PjrPageObjectException
   * @throws PjrInstanceException
   */
  public List getCompletedPageObjects(String taskID, List inDocumentList) 
                                            throws PjrXMLException, PjrFileException, PjrPageObjectException, PjrURLException, PjrInstanceException  {

    List rPageObjects = null;
    List returnPageObjectList = new ArrayList();

    // Taking the entry out of the map means a task is completed only once: a second call with the
    // same ID finds nothing, logs a warning and returns an empty list.
    rPageObjects = (List) mTaskMap.remove(taskID);

    if(rPageObjects == null) {
      String messageStr = null;
      // The warning text tells apart an empty task map from a map that lacks this particular ID.
      if(mTaskMap.size() == 0) {
        messageStr = "mTaskMap sise is 0.";
      } else {
        messageStr = "mTaskMap dose not have following taskID : " + taskID;
      }
      LoggerHolder.getLogger().warning(new LogMessage(messageStr,
                                                 "getCompletedPageObjects()", CLASS_NAME));
    } else {
    // The private overload does the matching and writes the file, so the removal above is saved
    // together with the updated page objects.
    returnPageObjectList.addAll( setPartialResource( rPageObjects, inDocumentList ) );
    LoggerHolder.getLogger().notice(new LogMessage("Success. setting Completed PageObjectList. TaskID : " + taskID + "\n" + returnPageObjectList,
                                                   "getCompletedPageObjects(String, List)", CLASS_NAME));
    }

    return returnPageObjectList;
  }
	/**
	 * インプットのタスクIDをtaskMapから取得後、指定ページオブジェクトに対して出力文書を関連付けます。<br>
	 *
	 * @param taskID
	 * @param outdocs
	 * @throws PjrXMLException
	 * @throws PjrFileException 
	 * @throws PjrPageObjectException
	 * @throws PjrURLException
	 * @throws PjrInstanceException
	 */
  public void setPartialResource(String taskID, List outdocs)
                                            throws PjrXMLException, PjrFileException, PjrPageObjectException, PjrURLException, PjrInstanceException  {

    List curPageObjects = null;

    // Unlike getCompletedPageObjects, this reads the entry without removing it, so the task stays
    // in the map and can be updated again.
    curPageObjects = (List) mTaskMap.get(taskID);
    if(curPageObjects == null) {
      String messageStr = null;
      if(mTaskMap.size() == 0) {
        messageStr = "mTaskMap sise is 0.";
      } else {
        messageStr = "mTaskMap dose not have following taskID : " + taskID;
      }
      LoggerHolder.getLogger().warning(new LogMessage(messageStr,
                                                 "getCompletedPageObjects()", CLASS_NAME));
    } else {
      // The returned list is discarded here; the change lives in the shared PageObject instances
      // and in mPageObjectList.
      setPartialResource( curPageObjects, outdocs );
      LoggerHolder.getLogger().notice(new LogMessage("Success. TaskID : " + taskID,
                                                   "setPartialResource(String, List)", CLASS_NAME));
    }
  }
	/**
	 * ページオブジェクトリストに出力文書を関連付け、ファイルを更新します。
	 * 
	 * @param pageObjects Input の Page Object リスト
	 * @param inDocumentList 出力文書情報（DocumentInformation）リスト。
	 * @return オブジェクトリスト
	 */
  private List setPartialResource( List pageObjects, List inDocumentList )
                              throws PjrXMLException, PjrFileException, PjrPageObjectException, PjrURLException, PjrInstanceException  {

	List returnPageObjectList = new ArrayList();
	try {
	  // A task with more than one object, or a single object that already has an order, is updated
	  // in place; otherwise its objects are replaced by new ones built from the documents (see
	  // isSettledContents).
	  if( isSettledContents( pageObjects ) ) {
	    // わり当て済みのCXC文書の差替
	    returnPageObjectList = getSettledPageObjects( pageObjects, inDocumentList );
	  } else {
	    // わり当てできていない CXC 文書の最適結果
	    returnPageObjectList = getUnSettledPageObjects( pageObjects, inDocumentList );
	  }
	  // Persists whichever path ran; it is skipped if either path throws, so the file keeps its
	  // previous contents.
	  updateFile();
	} catch (NullPointerException e) {
      String messageStr = null;
      if(inDocumentList == null) {
        messageStr = "inDocumentList is Null.";
      } else if (mTaskMap == null ) {
         messageStr = "mTaskMap is Null.";
      } else {
        messageStr = "Catch NullPointerException : " + e.getMessage();
      }
      LoggerHolder.getLogger().error(new LogMessage(messageStr, "setPartialResource(List,List)", CLASS_NAME));
      throw new PjrInstanceException(messageStr);
    }
    return returnPageObjectList;
  }

  /**
   * 出力文書リストの情報を基にPageObjectを生成・リストに登録し新規オブジェクトのリストを返却します。<br>
   *
   * @param  inDocumentList   出力文書一覧
   * @param  multiOrder   true ( マルチオーダー )
   * @return              オブジェクトリスト
   */
  public List getNewPageObjectList(List inDocumentList, boolean multiOrder)
                                                          throws PjrXMLException, PjrFileException, PjrInstanceException  {

	DocumentInformation rDocumentInformation = null;
    List newPageObjectList = new ArrayList();
    try { 
      // Each DocumentInformation becomes one or more PageObjects appended to both mPageObjectList
      // and the returned list, with IDs taken from mIdCounter in sequence.
      for(int inCount = 0; inCount < inDocumentList.size(); inCount++) {

        // 出力文書情報の取得
       rDocumentInformation = (DocumentInformation) inDocumentList.get(inCount);

	   // In multi-order mode, one object is made per entry in the document's order array; for
	   // example, with mIdCounter at 7 and orders {2, 5}, objects 7 and 8 are made with orders 2
	   // and 5 and the counter ends at 9.
	   if (multiOrder) {
	    for(int orderCount = 0; orderCount < rDocumentInformation.getOrder().length; orderCount++) {

          // Only the file name of the URL, with the protocol removed, is kept, not the full path.
          PageObject rPageObject = new PageObject(mIdCounter,
                                                  rDocumentInformation.getResID(),
                                                  new File(removeProtocol(rDocumentInformation.getURL())).getName());
          rPageObject.setOrder(rDocumentInformation.getOrder()[orderCount]);
          mPageObjectList.add(rPageObject);
          newPageObjectList.add(rPageObject);

          // PageObjectID をインクリメント
          mIdCounter++;
	    }
	   } else {

        PageObject rPageObject = new PageObject(mIdCounter,
                                                rDocumentInformation.getResID(),
                                                new File(removeProtocol(rDocumentInformation.getURL())).getName());
        // Order -1 marks an object that is not yet settled to a position; isSettledContents checks
        // for it.
        rPageObject.setOrder( -1 );
        mPageObjectList.add(rPageObject);
        newPageObjectList.add(rPageObject);

        // PageObjectID をインクリメント
        mIdCounter++;
	   }
      }

      // Writes once after every document has been added; an exception in the loop leaves the
      // objects already added in memory but the file unwritten.
      updateFile();

    } catch (NullPointerException e) {
      String messageStr = null;
      if( inDocumentList == null ) {
        messageStr = "inDocumentList is null.";
      } else if ( rDocumentInformation == null ) {
        messageStr = "rDocumentInformation is null.";
      } else if ( rDocumentInformation.getOrder() == null ) {
        messageStr = "rDocInfo is null.";
      } else {
        messageStr = "Catch NullPointerException : " + e.getMessage();
      }
      LoggerHolder.getLogger().error(new LogMessage(messageStr, "getNewPageObjectList(List)", CLASS_NAME));
      throw new PjrInstanceException(messageStr);
    }

    LoggerHolder.getLogger().debug(new LogMessage("New PageObjectList : " + newPageObjectList,
                                                   "+getNewPageObjectList(List)", CLASS_NAME));

    return newPageObjectList;
  }


  /**
   * オーダー情報を基に入力ページオブジェクトを取得します。<br>
   *
   * @param inOrder  入力コンテンツで指定されたオーダー情報
   * @return         引数で指定可能なオーダーであれば、該当のPageObject情報を格納、そうでない場合はnull
   */
  public PageObject getPageObject(int inOrder) {

    PageObject rPageObject = null;

    LoggerHolder.getLogger().debug(new LogMessage("Order : " + inOrder,
                                                  "getPageObject(int)", CLASS_NAME));

    // A linear scan that returns the first object with the requested order, or null if none has
    // it.
    for(int i = 0; i < mPageObjectList.size(); i++) {
      if( ((PageObject)mPageObjectList.get(i)).getOrder() == inOrder) {
        rPageObject = (PageObject)mPageObjectList.get(i);
        break;
      }
    }
    return rPageObject;
  }


  /**
   * 与えられたリソースIDの情報により関連付けされたPageObjectのリストを取得します。<br>
   *
   * @param resClassID  リソースID
   * @return            指定されたリソースIDと関連付けされたPageObjectのリスト
   * @throws PjrInstanceException
   */
  public List getPageObjects(String resClassID)
                             throws PjrInstanceException {

    Map orderMap = new HashMap();
    PageObject rPageObject = null;

    for(int i = 0; i < mPageObjectList.size(); i++) {
      rPageObject = (PageObject)mPageObjectList.get(i);

      // Objects are keyed by their order number, so when two matching objects share an order only
      // the later one in list order is kept.
      if( rPageObject.isIncludeContentsResID(resClassID)) {
        // ソートをかけるためMapを使用
        orderMap.put(new Integer(rPageObject.getOrder()), rPageObject);
      }
    }
    // Returns the matches sorted by ascending order; an object with order -1 comes first.
    return sortPageObject(orderMap);
  }
	/**
	 * 指定されたリソースクラスIDの出力文書が紐付けられているPageObjectIDを取得します。
	 * @param resClassID
	 * @return ページオブジェクトIDのリスト
	 * @throws PjrInstanceException
	 */
  public List getPageObjectIDs(String resClassID)
                               throws PjrInstanceException {

    List pageObjectList = new ArrayList();
    List rPageObjectList = null;
    PageObject rObj = null;

    // Uses the order-sorted, order-deduplicated list from getPageObjects, so the IDs come back in
    // order sequence.
    rPageObjectList = getPageObjects(resClassID);
    for(int i = 0; i < rPageObjectList.size(); i++) {
      rObj = (PageObject) rPageObjectList.get(i);
      pageObjectList.add(new Integer(rObj.getID()));
    }

    return pageObjectList;
  }
	/**
	 * 指定されたリソースクラスIDの出力文書が紐付けられているPageObjectIDを取得し、関連付けたリクエストIDをキーとしてタスクマップに格納します。
	 * 
	 * @param requestId リクエストID
	 * @param resClassIDs リソースクラスID
	 * @return 関連ページオブジェクトID
	 * @throws PjrInstanceException
	 * @throws PjrFileException
	 * @throws PjrXMLException
	 */
  public List getPageObjectIDs(String requestId, List resClassIDs) 
                                  throws PjrInstanceException, PjrXMLException, PjrFileException {

    List pageObjectIdList = new ArrayList();    // コンテンツリンクの対象となるページオブジェクトIDの一覧
    List rTaskList = new ArrayList();           // コンテンツリンク対象のページオブジェクトの一覧

    String resClassID = null;
    PageObject rPageObject = null;
    Integer pageObjectID = null;

    // Each resource ID is checked against every page object; IDs are added only once, but the task
    // list gets an object again each time it matches another resource ID.
    for(int inCount = 0; inCount < resClassIDs.size(); inCount++) {
      resClassID = (String)resClassIDs.get(inCount);

      for(int curCount = 0; curCount < mPageObjectList.size(); curCount++) {
        rPageObject = (PageObject)mPageObjectList.get(curCount);

        if( rPageObject.isIncludeContentsResID(resClassID)) {

          pageObjectID = new Integer(rPageObject.getID());
          if(!pageObjectIdList.contains(pageObjectID)) {
            pageObjectIdList.add(pageObjectID);
          }
          rTaskList.add(rPageObject);
        }
      }
    }
    // Replaces any earlier entry for the same request ID and saves the file before returning.
    mTaskMap.put(requestId, rTaskList);
    updateFile();
    return pageObjectIdList;
  }

  /**
   * リクエストIDの情報を基にタスクマップから該当のリクエストIDのタスク情報を削除します。<br>
   *
   * @param requestId リクエストID
   * @throws PjrXMLException
   * @throws PjrFileException
   */
  public void removeTaskMap(String requestId) throws PjrXMLException, PjrFileException {
    // Removing an unknown ID changes nothing, but the file is still rewritten.
    mTaskMap.remove(requestId);
    updateFile();
  }

  /**
   * PageObjectリストをPageObjectのオーダー順に並び替えます。<br>
   *
   * @param inPageObjectMap  PageObjectのHashMap。キーはPageObjectのオーダー
   * @return オーダーでソートしたPageObjectのリスト
   */
  private List sortPageObject( Map inPageObjectMap ) {

    // Collects the Integer order keys into an array, sorts them ascending and reads the objects
    // back in that order; an empty map gives an empty list.
    Integer[] orderList = new Integer[inPageObjectMap.size()];
    int curCount = 0;
    List pageObjectList = new ArrayList();

    for(Iterator keyItr = inPageObjectMap.keySet().iterator(); keyItr.hasNext();) {
      orderList[curCount] = (Integer) keyItr.next();
      curCount++;
    }
    Arrays.sort(orderList);
    for(int i = 0; i < orderList.length; i++) {
      pageObjectList.add(inPageObjectMap.get(orderList[i]));
    }

    return pageObjectList;
  }

  /**
   * ContentsLinkファイルを読み込み、自クラスに格納します。
   * @return タスクマップのキーとなるリクエストIDリスト
   * @throws PjrFileException
   * @throws PjrXMLException
   */
  public List storeFile() throws PjrFileException, PjrXMLException {

    List requestIDList = new ArrayList();
    try {
      // Parses the XML file; IOException, SAXException and ParserConfigurationException are caught
      // below and rethrown as PjrFileException or PjrXMLException.
      RlxContentsLink rlxContentsLink = new RlxContentsLink(mFilePath);

      // クラス変数へ格納
      mIdCounter = rlxContentsLink.getIDCounter();
      // Page objects must be loaded first because the task entries below are resolved against
      // mPageObjectList.
      storePageObjectList(rlxContentsLink.getPageObjectList().getPageObject());

      RlxTaskIDList rlxTaskIDList = rlxContentsLink.getTaskIDList();
      RlxTask rlxTask = null;
      String taskCounter = null;
      for(int inCount = 0; inCount < rlxTaskIDList.sizeTask(); inCount++) {
        rlxTask = rlxTaskIDList.getTask(inCount);
        taskCounter = rlxTask.getID();
        // Every task ID is returned, even when none of its page IDs match a loaded object and it
        // is left out of the map.
        requestIDList.add(taskCounter);
        List curPageObjectList = storeInProgressPageObjectList(rlxTask.getPageIDList());
        if(curPageObjectList.size() > 0) {
          mTaskMap.put(taskCounter, curPageObjectList);
        }
      }

      LoggerHolder.getLogger().notice(new LogMessage("Success. store ContentsLink.xml to Memory.",
                                                     "storeFile()", CLASS_NAME));
    } catch (IOException e) {
      String failCause = e.getClass()+":"+e.getMessage();
      LoggerHolder.getLogger().debug(new LogMessage("Failed at store Contents.xml"+failCause,
                                                    "storeFile()", CLASS_NAME));
      throw new PjrFileException(failCause+" from "+CLASS_NAME);
    } catch (SAXException e) {
      String failCause = e.getClass()+":"+e.getMessage();
      LoggerHolder.getLogger().debug(new LogMessage("Failed at store Contents.xml"+failCause,
                                                    "storeFile()", CLASS_NAME));
      throw new PjrXMLException(failCause+" from "+CLASS_NAME);
    } catch (ParserConfigurationException e) {
      String failCause = e.getClass()+":"+e.getMessage();
      LoggerHolder.getLogger().debug(new LogMessage("Failed at store Contents.xml"+failCause,
                                                    "storeFile()", CLASS_NAME));
      throw new PjrXMLException(failCause+" from "+CLASS_NAME);
    }
    return requestIDList;
  }



  /********************************************/
  /*                private Method            */
  /********************************************/
  /**
   * 画像生成の処理中のコンテンツのページオブジェクトの情報を基に一時的なコンテンツリンクリストを生成します。<br>
   *
   * @param pageObjectIDs
   * @return
   */
  private List storeInProgressPageObjectList(String pageObjectIDs) {

    List pageObjectList = new ArrayList();
    PageObject rPageObject = null;
    // Turns the stored space-separated IDs into Integers so they can be compared with the IDs of
    // the loaded objects.
    List pageObjectIDList = toList(pageObjectIDs);

    for(int inCount = 0; inCount < mPageObjectList.size(); inCount++) {
      rPageObject = (PageObject)mPageObjectList.get(inCount);
      // IDs without a matching page object are ignored, and the result follows mPageObjectList
      // order rather than the order in the string.
      if( pageObjectIDList.contains(new Integer(rPageObject.getID())) ){
        pageObjectList.add(rPageObject);
      }
    }
    return pageObjectList;
  }

  /**
   * string型のID一覧をListへ変換します。<br>
   *
   * @param listStr
   * @return
   */
  private List toList(String listStr) {

    StringTokenizer st = null;
    List strList = new ArrayList();

    // A null string gives an empty list; each whitespace-separated token is parsed as an Integer,
    // so a non-numeric token throws NumberFormatException.
    if( listStr != null ) {
      st = new StringTokenizer(listStr);
      while( st.hasMoreTokens() ){
        strList.add(new Integer(st.nextToken()));
      }
    }
    return strList;
  }

  /**
   * 出力用の文字列を取得します。<br>
   *
   * @return String
   */
  protected String getOutputString() {
    // updateFile uses this text to write ContentsLink.xml; it serialises the current in-memory
    // state.
    return getOutputString2();
  }
  protected String getOutputString2() {

    // Create DOM Document
    Document document = makeNewDocument();

    // ContentsLink 要素オブジェクトの作成
    RlxContentsLink rlxContentsLink = createRlxContentsLink();
    // makeNewDocument returns null if the DOM parser cannot be configured, and that null is passed
    // on to makeTextDocument.
    return rlxContentsLink.makeTextDocument(document);
  }
  /**
   * 引数なしのコンストラクタは使用不可です。<br>
   *
   */
  private ContentsLink(){}

  /**
   * 現在の内容を基にRlxContentsLinkを生成します。<br>
   *
   */
  private RlxContentsLink createRlxContentsLink(){

    // コンテンツリンクオブジェクトの生成
    RlxContentsLink rlxContentsLink = new RlxContentsLink();

    // ページオブジェクトリストの生成
    RlxPageObjectList rlxPageObjectList = new RlxPageObjectList();

    // The page object list is attached first and then filled in mPageObjectList order; the task
    // list and the ID counter come from the current fields.
    rlxContentsLink.setPageObjectList(rlxPageObjectList);
    rlxContentsLink.setTaskIDList(createRlxTaskIDList());
    // Saving the counter lets storeFile restore it, so IDs stay unique across reloads.
    rlxContentsLink.setIDCounter(mIdCounter);

    for(int inCount = 0; inCount < mPageObjectList.size(); inCount++){
      rlxPageObjectList.addPageObject(((PageObject)mPageObjectList.get(inCount)).createRlxPageObject());
    }
    return rlxContentsLink;
  }

  /**
   * RlxContentsLinkのRlxTaskIDListを生成します。<br>
   * タスクマップの内容を基に生成します。<br>
   *
   * @return
   */
  private RlxTaskIDList createRlxTaskIDList() {

    RlxTaskIDList rlxTaskIDList = new RlxTaskIDList();
    RlxTask rlxTask = null;
    String taskCounter = null;

    // HashMap iteration order is not defined, so the order of tasks in the written file can vary
    // between runs.
    for(Iterator taskIDs = mTaskMap.keySet().iterator(); taskIDs.hasNext();) {
      rlxTask = new RlxTask();
      rlxTaskIDList.addTask(rlxTask);
      taskCounter = (String) taskIDs.next();
      rlxTask.setID(taskCounter);
      // Each task's page objects are stored only as their IDs; storeInProgressPageObjectList
      // resolves them back to objects on load.
      setPageIDList(rlxTask, (List)mTaskMap.get(taskCounter));
    }
    return rlxTaskIDList;
  }

  /**
   * ページオブジェクトリストを基にページオブジェクトIDのリストをRlxTaskに設定します。<br>
   *
   * @param rlxTask
   * @param curPageObjectList
   */
  private void setPageIDList(RlxTask rlxTask, List curPageObjectList) {

    int[] pageObjectIDs = new int[curPageObjectList.size()];
    for(int inCount = 0; inCount < curPageObjectList.size(); inCount++){
      pageObjectIDs[inCount] = ((PageObject)curPageObjectList.get(inCount)).getID();
    }
    // For example, page objects with IDs 3, 7 and 12 are written as "3 7 12".
    rlxTask.setPageIDList(toString(pageObjectIDs));
  }


  /**
   * int型配列を連結し、Stringに変換します。<br>
   *
   * @param strs
   * @return
   */
  private String toString(int[] strs) {
    String str = "";
    StringBuffer buffer = new StringBuffer();

    // Each value is appended with a trailing space and the final space is cut off; a null or empty
    // array gives an empty string.
    if(strs != null && strs.length > 0) {
      for(int inCount = 0; inCount < strs.length; inCount++) {
        buffer.append(strs[inCount]).append(" ");
      }
      str = buffer.substring(0, buffer.length() - 1);
    }
    return str;
  }

  /**
   * わり当て済みページオブジェクトを返却します。<br>
   *
   * @param inInputPageObjectList
   * @param inDocumentList
   * @return
   * @throws PjrURLException
   * @throws PjrInstanceException
   */
  private List getSettledPageObjects(List inInputPageObjectList, List inDocumentList)
                                                  throws PjrURLException, PjrInstanceException {

    List rReturnPageObjectList = new ArrayList();
    PageObject rPageObject = null;
    DocumentInformation rDocInfo = null;

    try {
      int matchCount = 0;
      // For each page object, looks for a document whose order array contains the object's order
      // and, on a match, points the object at that document's resource ID and output file.
      for( int outerCount = 0; outerCount < inInputPageObjectList.size(); outerCount++ ) {

        rPageObject = (PageObject) inInputPageObjectList.get(outerCount);
        int rOrder = rPageObject.getOrder( );
        boolean orderMatchFlag = false;

        // わり当て済みのマルチオーダーコンテンツの差替
        for( int midleCount = 0; midleCount < inDocumentList.size(); midleCount++ ) {
          rDocInfo = (DocumentInformation) inDocumentList.get(midleCount);
          for( int innerCount = 0; innerCount < rDocInfo.getOrder().length; innerCount++ ) {
            if( rOrder == rDocInfo.getOrder()[ innerCount ] ) {
              rPageObject.setContentsResID(rDocInfo.getResID());
              rPageObject.setLatestOutputFile(new File(removeProtocol(rDocInfo.getURL())));

              rReturnPageObjectList.add(rPageObject);
              matchCount++;
              orderMatchFlag = true;
              // This break leaves only the order loop, so later documents are still checked
              // against the same page object.
              break;
            }
          }
        }
        // The object's order was found in no document.
        if(!orderMatchFlag) {
          LoggerHolder.getLogger().debug(new LogMessage("Order dose not match between InputPageObjectList and DocumentList from taskCompleted.",
                                                        "getSettledPageObjects()", CLASS_NAME));
          for(int midleCount = 0; midleCount < inDocumentList.size(); midleCount++) {
            // 特殊ケース（差替画像からわり当て済み文書が複数に分割した場合）
            int[] outputOrder = rDocInfo.getOrder();
            // When the order array last read is empty or just {-1}, the object is rebound to each
            // document in turn, ending on the last one, and added to the result once per document.
            if(outputOrder.length == 0 || (outputOrder.length == 1 && outputOrder[0] == -1)) {            // マルチページ PJO で出力されていない場合
              DocumentInformation tempDocInfo = (DocumentInformation)inDocumentList.get(midleCount);
              rPageObject.setContentsResID(tempDocInfo.getResID());
              rPageObject.setLatestOutputFile(new File(removeProtocol(tempDocInfo.getURL())));
              rReturnPageObjectList.add(rPageObject);
            }
          }
        }
      }
      // A count mismatch between inputs, outputs and matches is only logged as a warning; the
      // matched objects are still returned.
      if(matchCount != inInputPageObjectList.size() || matchCount != inDocumentList.size()) {
        LoggerHolder.getLogger().warning(new LogMessage("Count of contetnts dose not match, inputNum are " +
                                                         inInputPageObjectList.size() + ", outputNum are " +
                                                         inDocumentList.size() + ", macthedNum are " + matchCount + ".",
                                                         "getSettledPageObjects()", CLASS_NAME));
      }
    } catch (NullPointerException e) {
      String messageStr = null;
      if(inInputPageObjectList == null) {
        messageStr = "inInputPageObjectList is null.";
      } else if ( inDocumentList == null ) {
        messageStr = "inDocumentList is null.";
      } else if ( rPageObject == null ) {
        messageStr = "rPageObject is null.";
      } else if ( rDocInfo == null ) {
        messageStr = "rDocInfo is null.";
      } else {
        messageStr = "Catch NullPointerException : " + e.getMessage();
      }
      LoggerHolder.getLogger().error(new LogMessage(messageStr, "getSettledPageObjects()", CLASS_NAME));
      throw new PjrInstanceException(messageStr);
    }
    return rReturnPageObjectList;
  }
	/**
	 * わり当てできていない CXC 文書の最適結果を出力します。
	 */
  private List getUnSettledPageObjects(List inInputPageObjectList, List inDocumentList)
                                          throws PjrPageObjectException, PjrURLException, PjrInstanceException {

    List rReturnPageObjectList = new ArrayList();
    PageObject rPageObject = null;
    DocumentInformation rDocInfo = null;

    try {
      // Each input object is removed from mPageObjectList and replaced, at its old position, by
      // one new object per order entry across all documents.
      for( int outerCount = 0; outerCount < inInputPageObjectList.size(); outerCount++ ) {
        rPageObject = (PageObject) inInputPageObjectList.get(outerCount);

        // 削除処理
        int removeIndex = mPageObjectList.indexOf(rPageObject);

        // Failing to find the object in mPageObjectList is an error, since the replacements could
        // not be placed where it was.
        if( !mPageObjectList.remove(rPageObject) ) {
          String messageStr = "Failed at remove PageObject param PageObjectID:" + ((PageObject)inInputPageObjectList.get(outerCount)).getID();
          LoggerHolder.getLogger().error(new LogMessage(messageStr,"getUnSettledPageObjects()", CLASS_NAME));
          throw new PjrPageObjectException(messageStr);
        }

        // 出力PageObjectのリストを取得
        boolean originalFlag = true;
        PageObject tempPageObject = null;
        for(int midleCount = 0; midleCount < inDocumentList.size(); midleCount++) {

          rDocInfo = (DocumentInformation)inDocumentList.get(midleCount);
          int[] rOrder = rDocInfo.getOrder();

          for(int innerCount = 0; innerCount < rOrder.length; innerCount++) {
            // The first replacement reuses the original ID, so references to that ID stay valid;
            // each further one takes a new ID from mIdCounter.
            if(originalFlag == true) {
              // 元 PageObjectList に格納されている PageObject からいくつの PageObject に分裂しても最低 1 つは PageObjectList に戻す
              tempPageObject = new PageObject(rPageObject.getID(),rDocInfo.getResID(),
                                          new File(removeProtocol(rDocInfo.getURL())), rPageObject, rOrder[innerCount]);
              originalFlag = false;
            } else {
              tempPageObject = new PageObject(mIdCounter++,
                                          rDocInfo.getResID(),
                                          new File(removeProtocol(rDocInfo.getURL())), rPageObject, rOrder[innerCount]);
            }

            // Inserting at removeIndex and then advancing it keeps the replacements together and
            // in order where the original was; for example, object 4 at index 2 with orders {0, 1,
            // 2} and mIdCounter at 9 becomes objects 4, 9 and 10 at indices 2 to 4.
            mPageObjectList.add(removeIndex, tempPageObject);
            removeIndex++;
            // If the documents carry no order entries at all, the original object is removed and
            // nothing replaces it.
            rReturnPageObjectList.add(tempPageObject);
          }
        }
      }
    } catch (NullPointerException e) {
      String messageStr = null;
      if( inInputPageObjectList == null ) {
        messageStr = "inInputPageObjectList is null.";
      } else if ( inDocumentList == null ) {
        messageStr = "inDocumentList is null.";
      } else if ( rPageObject == null ) {
        messageStr = "removePageObject is null.";
      } else if ( rDocInfo == null ) {
        messageStr = "rDocInfo is null.";
      } else {
        messageStr = "Catch NullPointerException : " + e.getMessage();
      }
      LoggerHolder.getLogger().error(new LogMessage(messageStr, "getUnSettledPageObjects()", CLASS_NAME));
      throw new PjrInstanceException(messageStr);
    }
    return rReturnPageObjectList;
  }

  /**
   * ページオブジェクトリストを基にコンテンツがわり当て済みかそうでないかを判定します。<br>
   *
   * @param inPageObjectList
   * @return
   */
  private boolean isSettledContents(List inPageObjectList) {

    boolean settledFlag = false;
    int listSize = inPageObjectList.size();

    // More than one object counts as settled; a single object counts as settled unless its order
    // is -1; an empty list counts as unsettled.
    if(listSize > 1) {
      settledFlag = true;
    } else if(listSize == 1) {
      if( ((PageObject) inPageObjectList.get(0)).getOrder() != -1) {
        settledFlag = true;
      }
    }
    return settledFlag;
  }

  /**
   * RlxPageObjectを自クラス内のPageObjectリストに格納します。<br>
   *
   * @param pageObjects
   */
  private void storePageObjectList(RlxPageObject[] pageObjects) {

    // Clearing first means reloading replaces the list instead of appending to it.
    mPageObjectList.clear();

    for(int inCount = 0; inCount < pageObjects.length; inCount++) {
      mPageObjectList.add(new PageObject(pageObjects[inCount]));
    }
  }

  /**
   * Documentオブジェクトを取得します。
   * <br>
   * <br>新規にXML文書を作成する場合に使用します。
   * <br>
   * @return Documentオブジェクト
   */
  public Document makeNewDocument() {

    Document newDoc = null;

    try {

      // Create the document builder
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // A new, empty DOM document; any exception is logged and null is returned in its place.
      DocumentBuilder db = dbf.newDocumentBuilder();
      newDoc = db.newDocument();

    }catch(Exception e) {
      LoggerHolder.getLogger().error(new LogMessage(
                                     "makeNewDocument() caught a Exception. " + e));
      newDoc = null;
    }

    return newDoc;
  }

}
