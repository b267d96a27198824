package jp.co.pelvalix.egleg.rlx.procjobrecord;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressWarnings("all")
/**
 * Class Definition for PartProgressComponent
 */
public class RlxPartProgress implements Serializable,Cloneable {
  
  /**
   * STATUS_READY field
   */
  public static final String STATUS_READY = "Ready";
  
  /**
   * STATUS_INQUEUE field
   */
  public static final String STATUS_INQUEUE = "InQueue";
  
  /**
   * STATUS_INPROGRESS field
   */
  public static final String STATUS_INPROGRESS = "InProgress";
  
  /**
   * STATUS_HELD field
   */
  public static final String STATUS_HELD = "Held";
  
  /**
   * STATUS_ASKING field
   */
  public static final String STATUS_ASKING = "Asking";
  
  /**
   * STATUS_COMPLETED field
   */
  public static final String STATUS_COMPLETED = "Completed";
  
  /**
   * STATUS_ABORTED field
   */
  public static final String STATUS_ABORTED = "Aborted";
  
  /**
   * STATUS_CANCELED field
   */
  public static final String STATUS_CANCELED = "Canceled";
  
  
  /**
   * ID field
   * (Optional) null value will not appear on XML.
   */
  private String ID_;
  
  /**
   * ForwardID field
   * (Optional) null value will not appear on XML.
   */
  private String forwardID_;
  
  /**
   * ProcessID field
   * (Optional) null value will not appear on XML.
   */
  private String processID_;
  
  /**
   * ProcessType field
   * (Optional) null value will not appear on XML.
   */
  private String processType_;
  
  /**
   * ProcessSubType field
   * (Optional) null value will not appear on XML.
   */
  private String processSubType_;
  
  /**
   * ProcessTypeExtension field
   * (Optional) null value will not appear on XML.
   */
  private String processTypeExtension_;
  
  /**
   * PercentCompleted field
   * (Optional) null value will not appear on XML.
   */
  private Integer percentCompleted_;
  
  /**
   * Status field
   * (Optional) null value will not appear on XML.
   */
  private String status_;
  
  /**
   * StatusExtension field
   * (Optional) null value will not appear on XML.
   */
  private String statusExtension_;
  
  /**
   * StartTime field
   * (Optional) null value will not appear on XML.
   */
  private Long startTime_;
  
  /**
   * EndTime field
   * (Optional) null value will not appear on XML.
   */
  private Long endTime_;
  
  /**
   * PageOrder field
   * (Optional) null value will not appear on XML.
   */
  private String pageOrder_;
  
  /**
   * LayoutFileName field
   * (Optional) null value will not appear on XML.
   */
  private String layoutFileName_;
  
  /**
   * TicketPath field
   * (Optional) null value will not appear on XML.
   */
  private String ticketPath_;
  
  /**
   * Invalid field
   * (Optional) null value will not appear on XML.
   */
  private Boolean invalid_;
  
  /**
   * Priority field
   * (Optional) null value will not appear on XML.
   */
  private Integer priority_;
  
  /**
   * ProcessingHost field
   * (Optional) null value will not appear on XML.
   */
  private String processingHost_;
  
  /**
   * ProcessingComment field
   * (Optional) null value will not appear on XML.
   */
  private String processingComment_;
  
  
  /**
   * Event field
   */
  private List event_ = new ArrayList();
  
  
  
  /**
   * RlxPartProgress defalt constructor
   */
  public RlxPartProgress() {
    super();
    // A new instance has ID, ProcessType and Status set to empty strings rather than null, so
    // those three attributes are written as empty values by makeElement and makeTextElement; every
    // other optional field starts as null and is left out.
    ID_="";
    processType_="";
    status_="";
  }
  /**
   * copy constructor
   * @param element_param_ <code>RlxPartProgress</code> class instance
   */
  public RlxPartProgress(RlxPartProgress element_param_) {
    super();
    setup(element_param_);
  }
  
  /**
   * DOM constructor
   * @param element_param_ <code>RStack</code> element object
   */
  public RlxPartProgress(RStack element_param_) {
    super();
    setup(element_param_);
  }
  /**
   * DOM constructor
   * @param element_param_ <code>Document</code> element object
   */
  public RlxPartProgress(Document element_param_) {
    super();
    setup(element_param_);
  }
  /**
   * DOM constructor
   * @param element_param_ <code>Element</code> element object
   */
  public RlxPartProgress(Element element_param_) {
    super();
    setup(element_param_);
  }
  
  
  /**
   * autoconstructed Constructor
   * @param file_ <code>File</code> is a saved Xml in the file system.
   * @exception IOException is thrown if an input or output exception occurred
   * @exception SAXException is thrown if a SAX parsing error occurs
   * @exception ParserConfigurationException is thrown if a parser configuration error occurs
   */
  public RlxPartProgress(File file_) throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(file_);
  }
  /**
   * Constructor
   * @param string_ <code>String</code> source of the Xml.
   * @exception IOException is thrown if an input or output exception occurred
   * @exception SAXException is thrown if a SAX parsing error occurs
   * @exception ParserConfigurationException is thrown if a parser configuration error occurs
   */
  public RlxPartProgress(String string_) throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(string_);
  }
  /**
   * autoconstructed Constructor
   * @param url_ <code>URL</code> is a saved Xml in the file system.
   * @exception IOException is thrown if an input or output exception occurred
   * @exception SAXException is thrown if a SAX parsing error occurs
   * @exception ParserConfigurationException is thrown if a parser configuration error occurs
   */
  public RlxPartProgress(URL url_) throws IOException, SAXException, ParserConfigurationException{
    super();
    setup(url_);
  }
  /**
   * autoconstructed Constructor
   * @param in_ <code>InputStream</code> is a saved Xml in the file system.
   * @exception IOException is thrown if an input or output exception occurred
   * @exception SAXException is thrown if a SAX parsing error occurs
   * @exception ParserConfigurationException is thrown if a parser configuration error occurs
   */
  public RlxPartProgress(InputStream in_) throws IOException, SAXException, ParserConfigurationException{
    super();
    setup(in_);
  }
  /**
   * autoconstructed Constructor
   * @param source_ <code>InputSource</code> is a saved Xml in the file system.
   * @exception IOException is thrown if an input or output exception occurred
   * @exception SAXException is thrown if a SAX parsing error occurs
   * @exception ParserConfigurationException is thrown if a parser configuration error occurs
   */
  public RlxPartProgress(InputSource source_) throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(source_);
  }
  /**
   * Constructor
   * @param reader_ <code>Reader</code> is a saved Xml in the file system.
   * @exception IOException is thrown if an input or output exception occurred
   * @exception SAXException is thrown if a SAX parsing error occurs
   * @exception ParserConfigurationException is thrown if a parser configuration error occurs
   */
  public RlxPartProgress(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
    super();
    setup(reader_);
  }
  
  
  /**
   * copy constructor
   * @param element_param_ <code>RlxPartProgress</code> class instance
   */
  public void setup(RlxPartProgress element_param_) {
    // ID
    setID(element_param_.getID());
    // ForwardID
    setForwardID(element_param_.getForwardID());
    // ProcessID
    setProcessID(element_param_.getProcessID());
    // ProcessType
    setProcessType(element_param_.getProcessType());
    // ProcessSubType
    setProcessSubType(element_param_.getProcessSubType());
    // ProcessTypeExtension
    setProcessTypeExtension(element_param_.getProcessTypeExtension());
    // PercentCompleted
    setPercentCompleted(element_param_.getPercentCompletedAsInteger());
    // Status
    setStatus(element_param_.getStatus());
    // StatusExtension
    setStatusExtension(element_param_.getStatusExtension());
    // StartTime
    setStartTime(element_param_.getStartTimeAsLong());
    // EndTime
    setEndTime(element_param_.getEndTimeAsLong());
    // PageOrder
    setPageOrder(element_param_.getPageOrder());
    // LayoutFileName
    setLayoutFileName(element_param_.getLayoutFileName());
    // TicketPath
    setTicketPath(element_param_.getTicketPath());
    // Invalid
    setInvalid(element_param_.getInvalidAsBoolean());
    // Priority
    setPriority(element_param_.getPriorityAsInteger());
    // ProcessingHost
    setProcessingHost(element_param_.getProcessingHost());
    // ProcessingComment
    setProcessingComment(element_param_.getProcessingComment());
    //
    // Event
    //
    event_.clear();
    // The count is read once from the source's list, so events added to the source during the copy
    // are not copied; each event is cloned so the copy shares no RlxEvent with the source.
    int event_size_ = element_param_.event_.size();
    for(int index_ = 0; index_ < event_size_; index_ ++) {
      RlxEvent child_ = element_param_.getEvent(index_);
      addEvent((RlxEvent) child_.clone());
    }
  }
  
  /**
   * DOM constructor
   * @param node_param_ <code>Document</code> element object
   */
  public void setup(Document node_param_) {
    // Only the document's root element is read.
    setup(node_param_.getDocumentElement());
  }
  /**
   * DOM constructor
   * @param element_param_ <code>Element</code> element object
   */
  public void setup(Element element_param_) {
    // Every field is overwritten from the element, so attributes missing from the XML become null
    // even where the default constructor set empty strings.
    init(element_param_);
  }
  /**
   * DOM constructor
   * @param stack_param_ <code>RStack</code> element stack
   */
  public void setup(RStack stack_param_) {
    // Pops the head element and reads it without checking isMatch; callers are expected to check
    // first.
    init(stack_param_.popElement());
  }
  
  /**
   * DOM constructor
   * @param arg_element_ <code>Element</code> element object
   */
  private void init(Element arg_element_) {
    // The stack is built from the element's children, and every matching Event child is consumed
    // from it in document order by the loop below.
    RStack stack_ = new RStack(arg_element_);
    // ID
    ID_ = URelaxer.getAttributePropertyAsString(arg_element_, "ID");
    // ForwardID
    forwardID_ = URelaxer.getAttributePropertyAsString(arg_element_, "ForwardID");
    // ProcessID
    processID_ = URelaxer.getAttributePropertyAsString(arg_element_, "ProcessID");
    // ProcessType
    processType_ = URelaxer.getAttributePropertyAsString(arg_element_, "ProcessType");
    // ProcessSubType
    processSubType_ = URelaxer.getAttributePropertyAsString(arg_element_, "ProcessSubType");
    // ProcessTypeExtension
    processTypeExtension_ = URelaxer.getAttributePropertyAsString(arg_element_, "ProcessTypeExtension");
    // PercentCompleted
    percentCompleted_ = URelaxer.getAttributePropertyAsIntObject(arg_element_, "PercentCompleted");
    // Status
    status_ = URelaxer.getAttributePropertyAsString(arg_element_, "Status");
    // StatusExtension
    statusExtension_ = URelaxer.getAttributePropertyAsString(arg_element_, "StatusExtension");
    // StartTime
    startTime_ = URelaxer.getAttributePropertyAsLongObject(arg_element_, "StartTime");
    // EndTime
    endTime_ = URelaxer.getAttributePropertyAsLongObject(arg_element_, "EndTime");
    // PageOrder
    pageOrder_ = URelaxer.getAttributePropertyAsString(arg_element_, "PageOrder");
    // LayoutFileName
    layoutFileName_ = URelaxer.getAttributePropertyAsString(arg_element_, "LayoutFileName");
    // TicketPath
    ticketPath_ = URelaxer.getAttributePropertyAsString(arg_element_, "TicketPath");
    // Invalid
    invalid_ = URelaxer.getAttributePropertyAsBooleanObject(arg_element_, "Invalid");
    // Priority
    priority_ = URelaxer.getAttributePropertyAsIntObject(arg_element_, "Priority");
    // ProcessingHost
    processingHost_ = URelaxer.getAttributePropertyAsString(arg_element_, "ProcessingHost");
    // ProcessingComment
    processingComment_ = URelaxer.getAttributePropertyAsString(arg_element_, "ProcessingComment");
    
    //
    // Event
    //
    event_.clear();
    // Events are read only while the next child matches RlxEvent; the first non-matching child
    // stops the loop and any later Event children are not read.
    for(;;) {
      if(!RlxEvent.isMatch(stack_)) {
        break;
      }
      addEvent(new RlxEvent(stack_));
    }
  }
  
  /**
   * Interface Cloneable method
   */
  public Object clone() {
    // Cloning goes through the copy constructor, so the clone also gets its own cloned events.
    return new RlxPartProgress(this);
  }
  
  /**
   * Appends this object as a PartProgress element to the given node
   * @param base_node_ <code>Node</code> element object
   */
  public void makeElement(Node base_node_) {
    Document document_;
    // A Document has no owner document, so it is used directly; any other node supplies its owner
    // document for createElement.
    if(base_node_ instanceof Document) {
      document_ = (Document) base_node_;
    }else{
      document_ = base_node_.getOwnerDocument();
    }
    // Element
    Element element_ = document_.createElement("PartProgress");
    // ID
    if(ID_ != null) {
      URelaxer.setAttributePropertyByString(element_, "ID", ID_);
    }
    // ForwardID
    if(forwardID_ != null) {
      URelaxer.setAttributePropertyByString(element_, "ForwardID", forwardID_);
    }
    // ProcessID
    if(processID_ != null) {
      URelaxer.setAttributePropertyByString(element_, "ProcessID", processID_);
    }
    // ProcessType
    if(processType_ != null) {
      URelaxer.setAttributePropertyByString(element_, "ProcessType", processType_);
    }
    // ProcessSubType
    if(processSubType_ != null) {
      URelaxer.setAttributePropertyByString(element_, "ProcessSubType", processSubType_);
    }
    // ProcessTypeExtension
    if(processTypeExtension_ != null) {
      URelaxer.setAttributePropertyByString(element_, "ProcessTypeExtension", processTypeExtension_);
    }
    // PercentCompleted
    if(percentCompleted_ != null) {
      URelaxer.setAttributePropertyByInt(element_, "PercentCompleted", percentCompleted_);
    }
    // Status
    if(status_ != null) {
      URelaxer.setAttributePropertyByString(element_, "Status", status_);
    }
    // StatusExtension
    if(statusExtension_ != null) {
      URelaxer.setAttributePropertyByString(element_, "StatusExtension", statusExtension_);
    }
    // StartTime
    if(startTime_ != null) {
      URelaxer.setAttributePropertyByLong(element_, "StartTime", startTime_);
    }
    // EndTime
    if(endTime_ != null) {
      URelaxer.setAttributePropertyByLong(element_, "EndTime", endTime_);
    }
    // PageOrder
    if(pageOrder_ != null) {
      URelaxer.setAttributePropertyByString(element_, "PageOrder", pageOrder_);
    }
    // LayoutFileName
    if(layoutFileName_ != null) {
      URelaxer.setAttributePropertyByString(element_, "LayoutFileName", layoutFileName_);
    }
    // TicketPath
    if(ticketPath_ != null) {
      URelaxer.setAttributePropertyByString(element_, "TicketPath", ticketPath_);
    }
    // Invalid
    if(invalid_ != null) {
      URelaxer.setAttributePropertyByBoolean(element_, "Invalid", invalid_);
    }
    // Priority
    if(priority_ != null) {
      URelaxer.setAttributePropertyByInt(element_, "Priority", priority_);
    }
    // ProcessingHost
    if(processingHost_ != null) {
      URelaxer.setAttributePropertyByString(element_, "ProcessingHost", processingHost_);
    }
    // ProcessingComment
    if(processingComment_ != null) {
      URelaxer.setAttributePropertyByString(element_, "ProcessingComment", processingComment_);
    }
    // Event
    int event_size_ = event_.size();
    // Events are written in list order, which is the order they are read back by init.
    for(int index_ = 0; index_ < event_size_; index_ ++) {
      RlxEvent child_ = (RlxEvent) event_.get(index_);
      child_.makeElement(element_); // ノードの追加
    }
    // The element is attached only after all attributes and Event children are added, so
    // base_node_ gains a complete element in one step.
    base_node_.appendChild(element_);
  }
  
  /**
   * Constructor
   * @param file_ <code>File</code> is a saved Xml in the file system.
   * @exception IOException is thrown if an input or output exception occurred
   * @exception SAXException is thrown if a SAX parsing error occurs
   * @exception ParserConfigurationException is thrown if a parser configuration error occurs
   */
  public void setup(File file_) throws IOException, SAXException, ParserConfigurationException {
    // The file is turned into a URL and parsed through setup(URL).
    setup(file_.toURL());
  }
  /**
   * Constructor
   * @param string_ <code>String</code> source of the Xml.
   * @exception IOException is thrown if an input or output exception occurred
   * @exception SAXException is thrown if a SAX parsing error occurs
   * @exception ParserConfigurationException is thrown if a parser configuration error occurs
   */
  public void setup(String string_) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(string_, 0));
  }
  /**
   * Constructor
   * @param url_ <code>URL</code> is a saved Xml in the file system.
   * @exception IOException is thrown if an input or output exception occurred
   * @exception SAXException is thrown if a SAX parsing error occurs
   * @exception ParserConfigurationException is thrown if a parser configuration error occurs
   */
  public void setup(URL url_) throws IOException, SAXException, ParserConfigurationException{
    setup(UJAXP.getDocument(url_, 0));
  }
  /**
   * Constructor
   * @param in_ <code>InputStream</code> is a saved Xml in the file system.
   * @exception IOException is thrown if an input or output exception occurred
   * @exception SAXException is thrown if a SAX parsing error occurs
   * @exception ParserConfigurationException is thrown if a parser configuration error occurs
   */
  public void setup(InputStream in_) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(in_, 0));
  }
  /**
   * Constructor
   * @param source_ <code>InputSource</code> is a saved Xml in the file system.
   * @exception IOException is thrown if an input or output exception occurred
   * @exception SAXException is thrown if a SAX parsing error occurs
   * @exception ParserConfigurationException is thrown if a parser configuration error occurs
   */
  public void setup(InputSource source_) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(source_, 0));
  }
  /**
   * Constructor
   * @param reader_ <code>Reader</code> is a saved Xml in the file system.
   * @exception IOException is thrown if an input or output exception occurred
   * @exception SAXException is thrown if a SAX parsing error occurs
   * @exception ParserConfigurationException is thrown if a parser configuration error occurs
   */
  public void setup(Reader reader_) throws IOException, SAXException, ParserConfigurationException {
    setup(UJAXP.getDocument(reader_, 0));
  }
  
  /**
   * Builds a new DOM document holding this object
   * @exception <code>ParserConfigurationException</code> is thrown when a serious parser configuration error occurs.
   * @return <code>Document</code> is a XML document type that accord to a DOM tree.
   */
  public Document makeDocument() throws ParserConfigurationException {
    Document document_ = UJAXP.makeDocument();
    makeElement(document_);
    return document_;
  }
  
  /**
   * Id property methods
   */
  public final String getID() {
    return ID_;
  }
  /**
   * Id property methods
   */
  public final void setID(String param_) {
    ID_ = param_;
  }
  /**
   * ForwardId property methods
   */
  public final String getForwardID() {
    return forwardID_;
  }
  /**
   * ForwardId property methods
   */
  public final void setForwardID(String param_) {
    forwardID_ = param_;
  }
  /**
   * ProcessId property methods
   */
  public final String getProcessID() {
    return processID_;
  }
  /**
   * ProcessId property methods
   */
  public final void setProcessID(String param_) {
    processID_ = param_;
  }
  /**
   * ProcessType property methods
   */
  public final String getProcessType() {
    return processType_;
  }
  /**
   * ProcessType property methods
   */
  public final void setProcessType(String param_) {
    processType_ = param_;
  }
  /**
   * ProcessSubType property methods
   */
  public final String getProcessSubType() {
    return processSubType_;
  }
  /**
   * ProcessSubType property methods
   */
  public final void setProcessSubType(String param_) {
    processSubType_ = param_;
  }
  /**
   * ProcessTypeExtension property methods
   */
  public final String getProcessTypeExtension() {
    return processTypeExtension_;
  }
  /**
   * ProcessTypeExtension property methods
   */
  public final void setProcessTypeExtension(String param_) {
    processTypeExtension_ = param_;
  }
  /**
   * PercentCompleted property methods
   * return -1 if field has no value
   */
  public int getPercentCompleted() {
    // -1 stands for an absent value, so a stored -1 and a missing attribute cannot be told apart
    // here; use checkPercentCompleted or getPercentCompletedAsInteger to distinguish them.
    if(percentCompleted_ == null) {
      return -1;
    }
    return percentCompleted_.intValue();
  }
  /**
   * Primitive Value of PercentCompleted property methods
   * @param primitive_empty_value_ <code>int</code> null value for primitive
   */
  public int getPercentCompleted(int primitive_empty_value_) {
    if(percentCompleted_ == null) {
      return primitive_empty_value_;
    }
    return percentCompleted_.intValue();
  }
  /**
   * PercentCompleted property methods
   * return null if field has no value
   */
  public Integer getPercentCompletedAsInteger() {
    return percentCompleted_;
  }
  /**
   * PercentCompleted property check methods
   */
  public boolean checkPercentCompleted() {
    return (percentCompleted_ != null);
  }
  /**
   * PercentCompleted property methods
   */
  public void setPercentCompleted(int percentCompleted_) {
    this.percentCompleted_ = new Integer(percentCompleted_);
  }
  /**
   * PercentCompleted property methods
   */
  public void setPercentCompleted(Integer percentCompleted_) {
    this.percentCompleted_ = percentCompleted_;
  }

  /**
   * Status property methods
   */
  public final String getStatus() {
    return status_;
  }
  /**
   * Status property methods
   */
  public final void setStatus(String param_) {
    status_ = param_;
  }
  /**
   * StatusExtension property methods
   */
  public final String getStatusExtension() {
    return statusExtension_;
  }
  /**
   * StatusExtension property methods
   */
  public final void setStatusExtension(String param_) {
    statusExtension_ = param_;
  }
  /**
   * StartTime property methods
   * return -1 if field has no value
   */
  public long getStartTime() {
    // -1 stands for an absent start time; checkStartTime tells a stored -1 from a missing one.
    if(startTime_ == null) {
      return -1;
    }
    return startTime_.longValue();
  }
  /**
   * Primitive Value of StartTime property methods
   * @param primitive_empty_value_ <code>long</code> null value for primitive
   */
  public long getStartTime(long primitive_empty_value_) {
    if(startTime_ == null) {
      return primitive_empty_value_;
    }
    return startTime_.longValue();
  }
  /**
   * StartTime property methods
   * return null if field has no value
   */
  public Long getStartTimeAsLong() {
    return startTime_;
  }
  /**
   * StartTime property check methods
   */
  public boolean checkStartTime() {
    return (startTime_ != null);
  }
  /**
   * StartTime property methods
   */
  public void setStartTime(long startTime_) {
    this.startTime_ = new Long(startTime_);
  }
  /**
   * StartTime property methods
   */
  public void setStartTime(Long startTime_) {
    this.startTime_ = startTime_;
  }
 
  /**
   * EndTime property methods
   * return -1 if field has no value
   */
  public long getEndTime() {
    // -1 stands for an absent end time; checkEndTime tells a stored -1 from a missing one.
    if(endTime_ == null) {
      return -1;
    }
    return endTime_.longValue();
  }
  /**
   * Primitive Value of EndTime property methods
   * @param primitive_empty_value_ <code>long</code> null value for primitive
   */
  public long getEndTime(long primitive_empty_value_) {
    if(endTime_ == null) {
      return primitive_empty_value_;
    }
    return endTime_.longValue();
  }
  /**
   * EndTime property methods
   * return null if field has no value
   */
  public Long getEndTimeAsLong() {
    return endTime_;
  }
  /**
   * EndTime property check methods
   */
  public boolean checkEndTime() {
    return (endTime_ != null);
  }
  /**
   * EndTime property methods
   */
  public void setEndTime(long endTime_) {
    this.endTime_ = new Long(endTime_);
  }
  /**
   * EndTime property methods
   */
  public void setEndTime(Long endTime_) {
    this.endTime_ = endTime_;
  }
  /**
   * PageOrder property methods
   */
  public final String getPageOrder() {
    return pageOrder_;
  }
  /**
   * PageOrder property methods
   */
  public final void setPageOrder(String param_) {
    pageOrder_ = param_;
  }
  /**
   * LayoutFileName property methods
   */
  public final String getLayoutFileName() {
    return layoutFileName_;
  }
  /**
   * LayoutFileName property methods
   */
  public final void setLayoutFileName(String param_) {
    layoutFileName_ = param_;
  }
  /**
   * TicketPath property methods
   */
  public final String getTicketPath() {
    return ticketPath_;
  }
  /**
   * TicketPath property methods
   */
  public final void setTicketPath(String param_) {
    ticketPath_ = param_;
  }
  /**
   * Invalid property methods
   * return false if field has no value
   */
  public boolean getInvalid() {
    // An absent Invalid reads as false, the same as an explicit false; checkInvalid distinguishes
    // them.
    if(invalid_ == null) {
      return false;
    }
    return invalid_.booleanValue();
  }
  /**
   * Primitive Value of Invalid property methods
   * @param primitive_empty_value_ <code>boolean</code> null value for primitive
   */
  public boolean getInvalid(boolean primitive_empty_value_) {
    if(invalid_ == null) {
      return primitive_empty_value_;
    }
    return invalid_.booleanValue();
  }
  /**
   * Invalid property methods
   * return null if field has no value
   */
  public Boolean getInvalidAsBoolean() {
    return invalid_;
  }
  /**
   * Invalid property check methods
   */
  public boolean checkInvalid() {
    return (invalid_ != null);
  }
  /**
   * Invalid property methods
   */
  public void setInvalid(boolean invalid_) {
    this.invalid_ = new Boolean(invalid_);
  }
  /**
   * Invalid property methods
   */
  public void setInvalid(Boolean invalid_) {
    this.invalid_ = invalid_;
  }
  /**
   * Priority property methods
   * return -1 if field has no value
   */
  public int getPriority() {
    // -1 stands for an absent priority; checkPriority tells a stored -1 from a missing one.
    if(priority_ == null) {
      return -1;
    }
    return priority_.intValue();
  }
  /**
   * Primitive Value of Priority property methods
   * @param primitive_empty_value_ <code>int</code> null value for primitive
   */
  public int getPriority(int primitive_empty_value_) {
    if(priority_ == null) {
      return primitive_empty_value_;
    }
    return priority_.intValue();
  }
  /**
   * Priority property methods
   * return null if field has no value
   */
  public Integer getPriorityAsInteger() {
    return priority_;
  }
  /**
   * Priority property check methods
   */
  public boolean checkPriority() {
    return (priority_ != null);
  }
  /**
   * Priority property methods
   */
  public void setPriority(int priority_) {
    this.priority_ = new Integer(priority_);
  }
  /**
   * Priority property methods
   */
  public void setPriority(Integer priority_) {
    this.priority_ = priority_;
  }
  /**
   * ProcessingHost property methods
   */
  public final String getProcessingHost() {
    return processingHost_;
  }
  /**
   * ProcessingHost property methods
   */
  public final void setProcessingHost(String param_) {
    processingHost_ = param_;
  }
  /**
   * ProcessingComment property methods
   */
  public final String getProcessingComment() {
    return processingComment_;
  }
  /**
   * ProcessingComment property methods
   */
  public final void setProcessingComment(String param_) {
    processingComment_ = param_;
  }
  
  
  /**
   * Event property methods
   */
  public final RlxEvent[] getEvent() {
    // The returned array is a new array each time, but its entries are the stored RlxEvent
    // objects, not copies.
    RlxEvent[] array_ = new RlxEvent[event_.size()];
    return (RlxEvent[]) event_.toArray(array_);
  }
  /**
   * Event property methods
   */
  public final void setEvent(RlxEvent[] param_) {
    event_.clear();
    // The list is cleared before the array is read, so a null array leaves the object with no
    // events when the NullPointerException is thrown.
    for(int index_ = 0; index_ < param_.length; index_++) {
      addEvent(param_[index_]);
    }
  }
  /**
   * Event property methods
   */
  public final void setEvent(RlxEvent param_) {
    // Replaces all events with just this one; a null argument is stored as a null entry.
    event_.clear();
    addEvent(param_);
  }
  /**
   * Event property methods
   */
  public final void addEvent(RlxEvent param_) {
    // No null or duplicate check is made; a null entry would fail later in makeElement and
    // makeTextElement.
    event_.add(param_);
  }
  /**
   * Event property methods
   */
  public final void addEvent(RlxEvent[] param_) {
    for(int index_ = 0; index_ < param_.length; index_++) {
      addEvent(param_[index_]);
    }
  }
  /**
   * Event property methods
   */
  public final int sizeEvent() {
    return event_.size();
  }
  /**
   * Event property methods
   */
  public final RlxEvent getEvent(int param_index_) {
    return (RlxEvent) event_.get(param_index_);
  }
  /**
   * Event property methods
   */
  public final void setEvent(int param_index_, RlxEvent param_) {
    // Index must be within 0 to sizeEvent() - 1, otherwise IndexOutOfBoundsException is thrown.
    event_.set(param_index_, param_);
  }
  /**
   * Event property methods
   */
  public final void addEvent(int param_index_, RlxEvent param_) {
    // Index may equal sizeEvent() to append at the end.
    event_.add(param_index_, param_);
  }
  /**
   * Event property methods
   */
  public final void removeEvent(int param_index_) {
    event_.remove(param_index_);
  }
  /**
   * Event property methods
   */
  public final void removeEvent(RlxEvent param_) {
    // Removes only the first entry equal to the argument by equals.
    event_.remove(param_);
  }
  /**
   * Event property methods
   */
  public final void clearEvent() {
    event_.clear();
  }
  
  
  /**
   * Builds the XML text of this object
   * @return <code>String</code> is a XML as Text Document type.
   */
  public String makeTextDocument() {
    StringBuffer text_document_ = new StringBuffer();
    makeTextElement(text_document_);
    return new String(text_document_);
  }
  /**
   * string append method
   * make text like Xml Element 
   * @param buffer_ <code>StringBuffer</code>.
   */
  public void makeTextElement(StringBuffer buffer_) {
    buffer_.append("<PartProgress");
    // ID
    if(ID_ != null){
      buffer_.append(" ID=\"");
      // String values pass through escapeAttrQuot so a double quote inside a value cannot end the
      // attribute early.
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
      buffer_.append("\"");
    }
      // ForwardID
    if(forwardID_ != null){
      buffer_.append(" ForwardID=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getForwardID())));
      buffer_.append("\"");
    }
      // ProcessID
    if(processID_ != null){
      buffer_.append(" ProcessID=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessID())));
      buffer_.append("\"");
    }
      // ProcessType
    if(processType_ != null){
      buffer_.append(" ProcessType=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessType())));
      buffer_.append("\"");
    }
      // ProcessSubType
    if(processSubType_ != null){
      buffer_.append(" ProcessSubType=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessSubType())));
      buffer_.append("\"");
    }
      // ProcessTypeExtension
    if(processTypeExtension_ != null){
      buffer_.append(" ProcessTypeExtension=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessTypeExtension())));
      buffer_.append("\"");
    }
      // PercentCompleted
    if(percentCompleted_ != null){
      buffer_.append(" PercentCompleted=\"");
      // Numeric and boolean values are written without escapeAttrQuot, since their decimal or
      // true/false text holds no quote.
      buffer_.append(URelaxer.getString(getPercentCompleted()));
      buffer_.append("\"");
    }
      // Status
    if(status_ != null){
      buffer_.append(" Status=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      buffer_.append("\"");
    }
      // StatusExtension
    if(statusExtension_ != null){
      buffer_.append(" StatusExtension=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatusExtension())));
      buffer_.append("\"");
    }
      // StartTime
    if(startTime_ != null){
      buffer_.append(" StartTime=\"");
      buffer_.append(URelaxer.getString(getStartTime()));
      buffer_.append("\"");
    }
      // EndTime
    if(endTime_ != null){
      buffer_.append(" EndTime=\"");
      buffer_.append(URelaxer.getString(getEndTime()));
      buffer_.append("\"");
    }
      // PageOrder
    if(pageOrder_ != null){
      buffer_.append(" PageOrder=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPageOrder())));
      buffer_.append("\"");
    }
      // LayoutFileName
    if(layoutFileName_ != null){
      buffer_.append(" LayoutFileName=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLayoutFileName())));
      buffer_.append("\"");
    }
      // TicketPath
    if(ticketPath_ != null){
      buffer_.append(" TicketPath=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTicketPath())));
      buffer_.append("\"");
    }
      // Invalid
    if(invalid_ != null){
      buffer_.append(" Invalid=\"");
      buffer_.append(URelaxer.getString(getInvalid()));
      buffer_.append("\"");
    }
      // Priority
    if(priority_ != null){
      buffer_.append(" Priority=\"");
      buffer_.append(URelaxer.getString(getPriority()));
      buffer_.append("\"");
    }
      // ProcessingHost
    if(processingHost_ != null){
      buffer_.append(" ProcessingHost=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessingHost())));
      buffer_.append("\"");
    }
      // ProcessingComment
    if(processingComment_ != null){
      buffer_.append(" ProcessingComment=\"");
      buffer_.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessingComment())));
      buffer_.append("\"");
    }
    // Even with no events an explicit start and end tag pair is written, never a self-closing tag.
    buffer_.append(">");
    
      // Event
    int event_size_ = event_.size();
    for(int index_ = 0; index_ < event_size_; index_ ++) {
      RlxEvent child_ = (RlxEvent) event_.get(index_);
      child_.makeTextElement(buffer_); // ノードの追加
    }
    
      buffer_.append("</PartProgress>");
  }
  
  /**
   * string append method
   * make text like Xml Element 
   * @param writer_ <code>Writer</code>.
   * @exception IOException
   */
  public void makeTextElement(Writer writer_) throws IOException {
    writer_.write("<PartProgress");
    // ID
    if(ID_ != null){
      writer_.write(" ID=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
      writer_.write("\"");
    }
      // ForwardID
    if(forwardID_ != null){
      writer_.write(" ForwardID=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getForwardID())));
      writer_.write("\"");
    }
      // ProcessID
    if(processID_ != null){
      writer_.write(" ProcessID=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessID())));
      writer_.write("\"");
    }
      // ProcessType
    if(processType_ != null){
      writer_.write(" ProcessType=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessType())));
      writer_.write("\"");
    }
      // ProcessSubType
    if(processSubType_ != null){
      writer_.write(" ProcessSubType=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessSubType())));
      writer_.write("\"");
    }
      // ProcessTypeExtension
    if(processTypeExtension_ != null){
      writer_.write(" ProcessTypeExtension=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessTypeExtension())));
      writer_.write("\"");
    }
      // PercentCompleted
    if(percentCompleted_ != null){
      writer_.write(" PercentCompleted=\"");
      writer_.write(URelaxer.getString(getPercentCompleted()));
      writer_.write("\"");
    }
      // Status
    if(status_ != null){
      writer_.write(" Status=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      writer_.write("\"");
    }
      // StatusExtension
    if(statusExtension_ != null){
      writer_.write(" StatusExtension=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatusExtension())));
      writer_.write("\"");
    }
      // StartTime
    if(startTime_ != null){
      writer_.write(" StartTime=\"");
      writer_.write(URelaxer.getString(getStartTime()));
      writer_.write("\"");
    }
      // EndTime
    if(endTime_ != null){
      writer_.write(" EndTime=\"");
      writer_.write(URelaxer.getString(getEndTime()));
      writer_.write("\"");
    }
      // PageOrder
    if(pageOrder_ != null){
      writer_.write(" PageOrder=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPageOrder())));
      writer_.write("\"");
    }
      // LayoutFileName
    if(layoutFileName_ != null){
      writer_.write(" LayoutFileName=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLayoutFileName())));
      writer_.write("\"");
    }
      // TicketPath
    if(ticketPath_ != null){
      writer_.write(" TicketPath=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTicketPath())));
      writer_.write("\"");
    }
      // Invalid
    if(invalid_ != null){
      writer_.write(" Invalid=\"");
      writer_.write(URelaxer.getString(getInvalid()));
      writer_.write("\"");
    }
      // Priority
    if(priority_ != null){
      writer_.write(" Priority=\"");
      writer_.write(URelaxer.getString(getPriority()));
      writer_.write("\"");
    }
      // ProcessingHost
    if(processingHost_ != null){
      writer_.write(" ProcessingHost=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessingHost())));
      writer_.write("\"");
    }
      // ProcessingComment
    if(processingComment_ != null){
      writer_.write(" ProcessingComment=\"");
      writer_.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessingComment())));
      writer_.write("\"");
    }
    writer_.write(">");
    
      // Event
    int event_size_ = event_.size();
    for(int index_ = 0; index_ < event_size_; index_ ++) {
      RlxEvent child_ = (RlxEvent) event_.get(index_);
      child_.makeTextElement(writer_); // ノードの追加
    }
    
      writer_.write("</PartProgress>");
  }
  
  /**
   * print method
   * make text like Xml Element 
   * @param print_writer_ <code>PrintWriter</code>.
   */
  public void makeTextElement(PrintWriter print_writer_) {
    print_writer_.print("<PartProgress");
    // ID
    if(ID_ != null){
      print_writer_.print(" ID=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
      print_writer_.print("\"");
    }
      // ForwardID
    if(forwardID_ != null){
      print_writer_.print(" ForwardID=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getForwardID())));
      print_writer_.print("\"");
    }
      // ProcessID
    if(processID_ != null){
      print_writer_.print(" ProcessID=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessID())));
      print_writer_.print("\"");
    }
      // ProcessType
    if(processType_ != null){
      print_writer_.print(" ProcessType=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessType())));
      print_writer_.print("\"");
    }
      // ProcessSubType
    if(processSubType_ != null){
      print_writer_.print(" ProcessSubType=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessSubType())));
      print_writer_.print("\"");
    }
      // ProcessTypeExtension
    if(processTypeExtension_ != null){
      print_writer_.print(" ProcessTypeExtension=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessTypeExtension())));
      print_writer_.print("\"");
    }
      // PercentCompleted
    if(percentCompleted_ != null){
      print_writer_.print(" PercentCompleted=\"");
      print_writer_.print(URelaxer.getString(getPercentCompleted()));
      print_writer_.print("\"");
    }
      // Status
    if(status_ != null){
      print_writer_.print(" Status=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
      print_writer_.print("\"");
    }
      // StatusExtension
    if(statusExtension_ != null){
      print_writer_.print(" StatusExtension=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatusExtension())));
      print_writer_.print("\"");
    }
      // StartTime
    if(startTime_ != null){
      print_writer_.print(" StartTime=\"");
      print_writer_.print(URelaxer.getString(getStartTime()));
      print_writer_.print("\"");
    }
      // EndTime
    if(endTime_ != null){
      print_writer_.print(" EndTime=\"");
      print_writer_.print(URelaxer.getString(getEndTime()));
      print_writer_.print("\"");
    }
      // PageOrder
    if(pageOrder_ != null){
      print_writer_.print(" PageOrder=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPageOrder())));
      print_writer_.print("\"");
    }
      // LayoutFileName
    if(layoutFileName_ != null){
      print_writer_.print(" LayoutFileName=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLayoutFileName())));
      print_writer_.print("\"");
    }
      // TicketPath
    if(ticketPath_ != null){
      print_writer_.print(" TicketPath=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTicketPath())));
      print_writer_.print("\"");
    }
      // Invalid
    if(invalid_ != null){
      print_writer_.print(" Invalid=\"");
      print_writer_.print(URelaxer.getString(getInvalid()));
      print_writer_.print("\"");
    }
      // Priority
    if(priority_ != null){
      print_writer_.print(" Priority=\"");
      print_writer_.print(URelaxer.getString(getPriority()));
      print_writer_.print("\"");
    }
      // ProcessingHost
    if(processingHost_ != null){
      print_writer_.print(" ProcessingHost=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessingHost())));
      print_writer_.print("\"");
    }
      // ProcessingComment
    if(processingComment_ != null){
      print_writer_.print(" ProcessingComment=\"");
      print_writer_.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessingComment())));
      print_writer_.print("\"");
    }
    print_writer_.print(">");
    
      // Event
    int event_size_ = event_.size();
    for(int index_ = 0; index_ < event_size_; index_ ++) {
      RlxEvent child_ = (RlxEvent) event_.get(index_);
      child_.makeTextElement(print_writer_); // ノードの追加
    }
    
      print_writer_.print("</PartProgress>");
  }
  
  /**
   * string append method 
   * make text like Xml Attribute 
   * @param buffer <code>StringBuffer</code>.
   */
  public void makeTextAttribute(StringBuffer buffer) { }
  /**
   * writer append method 
   * make text like Xml Attribute 
   * @param writer <code>Writer</code>.
   * @exception IOException
   */
  public void makeTextAttribute(Writer writer) throws IOException { }
  /**
   * print method
   * make text like Xml Attribute 
   * @param print_writer <code>PrintWriter</code>.
   */
  public void makeTextAttribute(PrintWriter print_writer) { }
  
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getIDAsString(){
    return URelaxer.getString(getID());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getForwardIDAsString(){
    return URelaxer.getString(getForwardID());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getProcessIDAsString(){
    return URelaxer.getString(getProcessID());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getProcessTypeAsString(){
    return URelaxer.getString(getProcessType());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getProcessSubTypeAsString(){
    return URelaxer.getString(getProcessSubType());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getProcessTypeExtensionAsString(){
    return URelaxer.getString(getProcessTypeExtension());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getPercentCompletedAsString(){
    // For an absent value this gives the text of -1, not an empty string, because it goes through
    // the primitive getter.
    return URelaxer.getString(getPercentCompleted());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getStatusAsString(){
    return URelaxer.getString(getStatus());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getStatusExtensionAsString(){
    return URelaxer.getString(getStatusExtension());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getStartTimeAsString(){
    // For an absent value this gives the text of -1.
    return URelaxer.getString(getStartTime());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getEndTimeAsString(){
    // For an absent value this gives the text of -1.
    return URelaxer.getString(getEndTime());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getPageOrderAsString(){
    return URelaxer.getString(getPageOrder());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getLayoutFileNameAsString(){
    return URelaxer.getString(getLayoutFileName());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getTicketPathAsString(){
    return URelaxer.getString(getTicketPath());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getInvalidAsString(){
    // For an absent value this gives the text of false.
    return URelaxer.getString(getInvalid());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getPriorityAsString(){
    // For an absent value this gives the text of -1.
    return URelaxer.getString(getPriority());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getProcessingHostAsString(){
    return URelaxer.getString(getProcessingHost());
  }
  /**
   * String getter method
   * @return <code>String</code> 
   */
  public String getProcessingCommentAsString(){
    return URelaxer.getString(getProcessingComment());
  }
  
  /**
   * String setter method
   */
  public void setIDByString(String id_str) {
    setID(id_str);
  }
  /**
   * String setter method
   */
  public void setForwardIDByString(String forwardid_str) {
    setForwardID(forwardid_str);
  }
  /**
   * String setter method
   */
  public void setProcessIDByString(String processid_str) {
    setProcessID(processid_str);
  }
  /**
   * String setter method
   */
  public void setProcessTypeByString(String processtype_str) {
    setProcessType(processtype_str);
  }
  /**
   * String setter method
   */
  public void setProcessSubTypeByString(String processsubtype_str) {
    setProcessSubType(processsubtype_str);
  }
  /**
   * String setter method
   */
  public void setProcessTypeExtensionByString(String processtypeextension_str) {
    setProcessTypeExtension(processtypeextension_str);
  }
  /**
   * String setter method
   */
  public void setPercentCompletedByString(String percentcompleted_str) {
    // Integer.parseInt throws NumberFormatException on null or non-numeric text and leaves the
    // field unchanged; the field cannot be cleared through this method.
    setPercentCompleted(Integer.parseInt(percentcompleted_str));
  }
  /**
   * String setter method
   */
  public void setStatusByString(String status_str) {
    setStatus(status_str);
  }
  /**
   * String setter method
   */
  public void setStatusExtensionByString(String statusextension_str) {
    setStatusExtension(statusextension_str);
  }
  /**
   * String setter method
   */
  public void setStartTimeByString(String starttime_str) {
    // Long.parseLong throws NumberFormatException on null or non-numeric text, for example "12.5",
    // leaving the field unchanged.
    setStartTime(Long.parseLong(starttime_str));
  }
  /**
   * String setter method
   */
  public void setEndTimeByString(String endtime_str) {
    // Long.parseLong throws NumberFormatException on null or non-numeric text, leaving the field
    // unchanged.
    setEndTime(Long.parseLong(endtime_str));
  }
  /**
   * String setter method
   */
  public void setPageOrderByString(String pageorder_str) {
    setPageOrder(pageorder_str);
  }
  /**
   * String setter method
   */
  public void setLayoutFileNameByString(String layoutfilename_str) {
    setLayoutFileName(layoutfilename_str);
  }
  /**
   * String setter method
   */
  public void setTicketPathByString(String ticketpath_str) {
    setTicketPath(ticketpath_str);
  }
  /**
   * String setter method
   */
  public void setInvalidByString(String invalid_str) {
    // Boolean's string constructor yields true only for "true" in any letter case; null, "yes" or
    // "1" all give false instead of failing.
    setInvalid(new Boolean(invalid_str).booleanValue());
  }
  /**
   * String setter method
   */
  public void setPriorityByString(String priority_str) {
    // Integer.parseInt throws NumberFormatException on null or non-numeric text, leaving the field
    // unchanged.
    setPriority(Integer.parseInt(priority_str));
  }
  /**
   * String setter method
   */
  public void setProcessingHostByString(String processinghost_str) {
    setProcessingHost(processinghost_str);
  }
  /**
   * String setter method
   */
  public void setProcessingCommentByString(String processingcomment_str) {
    setProcessingComment(processingcomment_str);
  }
  
  /**
   * Object method 
   */
  public String toString() {
    try {
      // Any failure while building the text falls back to Object.toString, so toString itself
      // never throws from serialization.
      return makeTextDocument();
    }catch(Exception e_) {
      return super.toString();
    }
  }
  
  /**
   * return true when XML accords to PartProgress
   * @param element_param_ <code>Element</code> element object
   */
  public static boolean isMatch(Element element_param_) {
    // A PartProgress matches only if, after consuming any leading Event children, no child
    // elements remain; an element with any other child element is rejected.
    if(!URelaxer.isTargetElement(element_param_,"PartProgress")) {
      return false;
    }
    RStack stack_ = new RStack(element_param_);
    // Event
    for(;;) {
      // Each call that returns true pops one Event from the stack, so the loop ends on the first
      // child that is not an Event or when the stack is empty.
      if(false == RlxEvent.isMatchHungry(stack_)) {
        break;
      }
    }
    if(!stack_.isEmptyElement()) {
      return false;
    }
    return true;
  }
  
  /**
   * return true when head Element of stack accords to PartProgress
   * Don't remove element en top of stack
   * @param stack_param_ <code>RStack</code> element stack
   */
  public static boolean isMatch(RStack stack_param_) {
    // An empty stack yields false rather than an exception.
    Element next_element_ = stack_param_.peekElement();
    if(next_element_ == null) {
      return false;
    }
    return isMatch(next_element_);
  }
  
  /**
   * return true when head Element of stack accords to PartProgress
   * remove element en top of stack
   * @param stack_param_ <code>RStack</code> element stack
   */
  public static boolean isMatchHungry(RStack stack_param_) {
    // Unlike isMatch(RStack), this pops the head element on a match, so callers can walk a
    // parent's children one PartProgress at a time.
    Element next_element_ = stack_param_.peekElement();
    if(next_element_ == null) {
      return false;
    }
    if(isMatch(next_element_)) {
      stack_param_.popElement();
      return true;
    }
    return false;
  }
  
}
