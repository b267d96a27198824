/*
 * Holds a Caution element: four required integer counters, three optional attributes (one integer,
 * two long) and an ordered list of RlxEvent children, and converts it between XML and objects.
 * Input from files, URLs, system ids, streams and readers is parsed by UJAXP into a Document whose
 * root element init reads; makeElement and the makeTextElement overloads write it back out.
 * Optional values live in wrapper fields where null means absent, and every writer emits them only
 * when set, so absence survives a round trip. The static isMatch checks let a parent test an
 * element before building from it.
 */
package jp.co.pelvalix.egleg.rlx.procjobsummary;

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

public class RlxCaution implements Serializable, Cloneable {

    /**
     * Required counters, written on every output; a new instance starts with 0 in each.
     */
    private int  missingDocs_;
    private int  occuredEvents_;
    private int  waitingApproval_;
    private int  refusedPages_;
    /**
     * Optional attributes: null means absent, and then both makeElement and the text writers leave
     * the attribute out.
     */
    private Integer  heldTasks_;
    private Long  firstEventTime_;
    private Long  lastEventTime_;
    /**
     * RlxEvent children in document order; every read casts entries to RlxEvent, so nothing else
     * may be stored here.
     */
    private List event_ = new ArrayList();
    public RlxCaution() {
    }
    public RlxCaution(RlxCaution newTarget) {
        setup(newTarget);
    }
    public RlxCaution(RStack stack) {
        setup(stack);
    }
    public RlxCaution(Document doc) {
        setup(doc.getDocumentElement());
    }
    public RlxCaution(Element newElement) {
        setup(newElement);
    }
    public RlxCaution(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }
    public RlxCaution(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }
    public RlxCaution(java.net.URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }
    public RlxCaution(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }
    public RlxCaution(InputSource inSource) throws IOException, SAXException, ParserConfigurationException {
        setup(inSource);
    }
    public RlxCaution(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }
    /**
     * Counters are copied by value and the optional wrappers by reference, which is enough since
     * Integer and Long are immutable. The events are then replaced by clones of the source's
     * events, so later changes to the source list do not reach this one.
     */
    public void setup(RlxCaution newTarget) {
        setMissingDocs(newTarget.getMissingDocs());
        setOccuredEvents(newTarget.getOccuredEvents());
        setWaitingApproval(newTarget.getWaitingApproval());
        setRefusedPages(newTarget.getRefusedPages());
        // Optional attributes are copied as objects so an absent value stays absent
        setHeldTasks(newTarget.getHeldTasksAsInteger());
        setFirstEventTime(newTarget.getFirstEventTimeAsLong());
        setLastEventTime(newTarget.getLastEventTimeAsLong());
        
        event_.clear();
        int size = newTarget.event_.size();
        for (int i = 0; i < size; i++) {
            addEvent((RlxEvent)newTarget.getEvent(i).clone());
        }
    }
    public void setup(Document doc) {
        setup(doc.getDocumentElement());
    }
    public void setup(Element newElement) {
        init(newElement);
    }
    /**
     * Takes the element from stack.popElement(), moving the caller's stack past it; init does not
     * check that it is a Caution, so callers test with isMatch first.
     */
    public void setup(RStack stack) {
        init(stack.popElement());
    }
    /**
     * Attributes are read before children. Required counters go through the int reader, whose
     * result for a missing attribute is whatever URelaxer gives; optional ones go through the
     * object readers and are stored as returned, a null marking the attribute absent. The event
     * list is cleared so a reused instance starts empty, then filled while children match; the
     * loop advances only because each new RlxEvent(stack) consumes its element.
     */
    private void init(Element element) {
        RStack stack = new RStack(element);
        missingDocs_ = URelaxer.getAttributePropertyAsInt(element, "MissingDocs");
        occuredEvents_ = URelaxer.getAttributePropertyAsInt(element, "OccuredEvents");
        waitingApproval_ = URelaxer.getAttributePropertyAsInt(element, "WaitingApproval");
        refusedPages_ = URelaxer.getAttributePropertyAsInt(element, "RefusedPages");
        heldTasks_ = URelaxer.getAttributePropertyAsIntObject(element, "HeldTasks");
        firstEventTime_ = URelaxer.getAttributePropertyAsLongObject(element, "FirstEventTime");
        lastEventTime_ = URelaxer.getAttributePropertyAsLongObject(element, "LastEventTime");
        
        event_.clear();
        while (RlxEvent.isMatch(stack)) {
            addEvent(new RlxEvent(stack));
        }
    }
    public Object clone() {
        return new RlxCaution(this);
    }
    /**
     * With a Document as node the element becomes its root, and a Document that already has one
     * rejects it with a DOMException; otherwise the node's owner document creates it. The four
     * counters are always set; the three optional attributes only when non-null. Events are added
     * in list order before the element is attached.
     */
    public void makeElement(Node node) {
        Document doc;
        if (node instanceof Document) {
            doc = (Document)node;
        } else {
            doc = node.getOwnerDocument();
        }

        Element element = doc.createElement("Caution");
        
        URelaxer.setAttributePropertyByInt(element, "MissingDocs", missingDocs_);
        URelaxer.setAttributePropertyByInt(element, "OccuredEvents", occuredEvents_);
        URelaxer.setAttributePropertyByInt(element, "WaitingApproval", waitingApproval_);
        URelaxer.setAttributePropertyByInt(element, "RefusedPages", refusedPages_);
        if (heldTasks_ != null) URelaxer.setAttributePropertyByInt(element, "HeldTasks", heldTasks_);
        if (firstEventTime_ != null) URelaxer.setAttributePropertyByLong(element, "FirstEventTime", firstEventTime_);
        if (lastEventTime_ != null) URelaxer.setAttributePropertyByLong(element, "LastEventTime", lastEventTime_);

        int size = event_.size();
        for (int i = 0; i < size; i++) {
            ((RlxEvent)event_.get(i)).makeElement(element);
        }
        node.appendChild(element);
    }
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file.toURL());
    }
    /**
     * Each parsing overload hands its input to UJAXP.getDocument with the same second argument 0;
     * parse and I/O errors reach the caller before init runs, so on failure all fields keep their
     * old values.
     */
    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(systemId, 0));
    }
    public void setup(java.net.URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }
    public void setup(InputSource inSource) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inSource, 0));
    }
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }
    /**
     * Builds a new Document via UJAXP with the Caution element as its root.
     */
    public Document makeDocument() throws ParserConfigurationException {
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    
    
    
    public final int getMissingDocs() {
        return missingDocs_;
    }
    public final void setMissingDocs(int newValue) {
        missingDocs_ = newValue;
    }
    
    public final int getOccuredEvents() {
        return occuredEvents_;
    }
    public final void setOccuredEvents(int newValue) {
        occuredEvents_ = newValue;
    }
    
    public final int getWaitingApproval() {
        return waitingApproval_;
    }
    public final void setWaitingApproval(int newValue) {
        waitingApproval_ = newValue;
    }
    
    public final int getRefusedPages() {
        return refusedPages_;
    }
    public final void setRefusedPages(int newValue) {
        refusedPages_ = newValue;
    }
    
    
    /**
     * Gives -1 when HeldTasks is absent, so an unset value and a stored -1 look the same;
     * checkHeldTasks or getHeldTasksAsInteger tell them apart.
     */
    public int getHeldTasks() {
        if (heldTasks_ == null) {
            return -1;
        } else {
            return heldTasks_.intValue();
        }
    }
    /**
     * The caller picks the absent-case value: getHeldTasks(0) gives 0 when unset and 7 when
     * HeldTasks holds 7.
     */
    public int getHeldTasks(int defaultValue) {
        if (heldTasks_ == null) {
            return defaultValue;
        } else {
            return heldTasks_.intValue();
        }
    }
    public Integer getHeldTasksAsInteger() {
        return heldTasks_;
    }
    public boolean checkHeldTasks() {
        return heldTasks_ != null;
    }
    /**
     * Boxing marks HeldTasks present, even for -1: after setHeldTasks(-1), checkHeldTasks is true
     * and the writers emit the attribute.
     */
    public void setHeldTasks(int value) {
        heldTasks_ = new Integer(value);
    }
    /**
     * Passing null makes HeldTasks absent again, so the writers leave it out.
     */
    public void setHeldTasks(Integer newValue) {
        heldTasks_ = newValue;
    }
    
    
    /**
     * Same -1 rule as getHeldTasks: unset and a stored -1 both give -1.
     */
    public long getFirstEventTime() {
        if (firstEventTime_ == null) {
            return -1;
        } else {
            return firstEventTime_.longValue();
        }
    }
    public long getFirstEventTime(long defaultValue) {
        if (firstEventTime_ == null) {
            return defaultValue;
        } else {
            return firstEventTime_.longValue();
        }
    }
    public Long getFirstEventTimeAsLong() {
        return firstEventTime_;
    }
    public boolean checkFirstEventTime() {
        return firstEventTime_ != null;
    }
    /**
     * Any long, including -1, makes FirstEventTime present; the Long overload with null clears it.
     */
    public void setFirstEventTime(long value) {
        firstEventTime_ = new Long(value);
    }
    public void setFirstEventTime(Long newValue) {
        firstEventTime_ = newValue;
    }
    
    
    /**
     * Same -1 rule: unset and a stored -1 both give -1, so checkLastEventTime is the test for
     * presence.
     */
    public long getLastEventTime() {
        if (lastEventTime_ == null) {
            return -1;
        } else {
            return lastEventTime_.longValue();
        }
    }
    public long getLastEventTime(long defaultValue) {
        if (lastEventTime_ == null) {
            return defaultValue;
        } else {
            return lastEventTime_.longValue();
        }
    }
    public Long getLastEventTimeAsLong() {
        return lastEventTime_;
    }
    public boolean checkLastEventTime() {
        return lastEventTime_ != null;
    }
    public void setLastEventTime(long value) {
        lastEventTime_ = new Long(value);
    }
    public void setLastEventTime(Long newValue) {
        lastEventTime_ = newValue;
    }
    
    
    /**
     * Returns a new array each call, but it holds the same RlxEvent objects as this caution, so
     * changing them changes it.
     */
    public final RlxEvent [] getEvent() {
        RlxEvent [] array = new RlxEvent[event_.size()];
        return (RlxEvent [])event_.toArray(array);
    }
    /**
     * Replaces the list with the array's entries in order, stored as given rather than cloned; an
     * empty array leaves no events.
     */
    public final void setEvent(RlxEvent [] newValue) {
        event_.clear();
        for (int i = 0; i < newValue.length; i++) {
            addEvent(newValue[i]);
        }
    }
    public final void setEvent(RlxEvent newValue) {
        event_.clear();
        addEvent(newValue);
    }
    public final void addEvent(RlxEvent newValue) {
        event_.add(newValue);
    }
    public final void addEvent(RlxEvent [] arrayValue) {
        for (int i = 0; i < arrayValue.length; i++) {
            addEvent(arrayValue[i]);
        }
    }
    public final int sizeEvent() {
        return event_.size();
    }
    /**
     * Index methods follow List rules: an index outside 0..size-1, or 0..size for the insert at an
     * index, throws IndexOutOfBoundsException.
     */
    public final RlxEvent getEvent(int index) {
        return (RlxEvent)event_.get(index);
    }
    public final void setEvent(int index, RlxEvent newValue) {
        event_.set(index, newValue);
    }
    public final void addEvent(int index, RlxEvent newValue) {
        event_.add(index, newValue);
    }
    public final void removeEvent(int index) {
        event_.remove(index);
    }
    /**
     * Removes the first entry equal to target by equals; nothing happens if none is.
     */
    public final void removeEvent(RlxEvent target) {
        event_.remove(target);
    }
    public final void clearEvent() {
        event_.clear();
    }
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Writes the start tag with the four counters in fixed order, then each optional attribute
     * only when its field is non-null, then each event in list order and the end tag. For example,
     * a new instance with only HeldTasks set and no events gives MissingDocs, OccuredEvents,
     * WaitingApproval, RefusedPages and HeldTasks in that order, no FirstEventTime or
     * LastEventTime, and an empty body.
     */
    public void makeTextElement(StringBuffer buffer) {
        buffer.append("<");
        buffer.append("Caution");

        buffer.append(" ");
        buffer.append("MissingDocs");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(getMissingDocs()));
        buffer.append("\"");
        
        buffer.append(" ");
        buffer.append("OccuredEvents");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(getOccuredEvents()));
        buffer.append("\"");
        
        buffer.append(" ");
        buffer.append("WaitingApproval");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(getWaitingApproval()));
        buffer.append("\"");
        
        buffer.append(" ");
        buffer.append("RefusedPages");
        buffer.append("=");
        buffer.append("\"");
        buffer.append(URelaxer.getString(getRefusedPages()));
        buffer.append("\"");
        
        // The null check, not getHeldTasks, decides presence, so its -1 fallback for an unset
        // value never reaches the output.
        if (heldTasks_ != null) {
            buffer.append(" ");
            buffer.append("HeldTasks");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.getString(getHeldTasks()));
            buffer.append("\"");
        }
        
        if (firstEventTime_ != null) {
            buffer.append(" ");
            buffer.append("FirstEventTime");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.getString(getFirstEventTime()));
            buffer.append("\"");
        }
        
        if (lastEventTime_ != null) {
            buffer.append(" ");
            buffer.append("LastEventTime");
            buffer.append("=");
            buffer.append("\"");
            buffer.append(URelaxer.getString(getLastEventTime()));
            buffer.append("\"");
        }

        buffer.append(">");

        int size = event_.size();
        for (int i = 0; i < size; i++) {
            ((RlxEvent)event_.get(i)).makeTextElement(buffer);
        }
        buffer.append("</");
        buffer.append("Caution");
        buffer.append(">");
    }
    /**
     * Writes the same attributes in the same order as the StringBuffer version, and the two must
     * be changed together; an IOException from the writer stops output part way, leaving partial
     * markup written.
     */
    public void makeTextElement(Writer out) throws IOException {
        out.write("<");
        out.write("Caution");

        out.write(" ");
        out.write("MissingDocs");
        out.write("=");
        out.write("\"");
        out.write(URelaxer.getString(getMissingDocs()));
        out.write("\"");
        
        out.write(" ");
        out.write("OccuredEvents");
        out.write("=");
        out.write("\"");
        out.write(URelaxer.getString(getOccuredEvents()));
        out.write("\"");
        
        out.write(" ");
        out.write("WaitingApproval");
        out.write("=");
        out.write("\"");
        out.write(URelaxer.getString(getWaitingApproval()));
        out.write("\"");
        
        out.write(" ");
        out.write("RefusedPages");
        out.write("=");
        out.write("\"");
        out.write(URelaxer.getString(getRefusedPages()));
        out.write("\"");
        
        if (heldTasks_ != null) {
            out.write(" ");
            out.write("HeldTasks");
            out.write("=");
            out.write("\"");
            out.write(URelaxer.getString(getHeldTasks()));
            out.write("\"");
        }
        
        if (firstEventTime_ != null) {
            out.write(" ");
            out.write("FirstEventTime");
            out.write("=");
            out.write("\"");
            out.write(URelaxer.getString(getFirstEventTime()));
            out.write("\"");
        }
        
        if (lastEventTime_ != null) {
            out.write(" ");
            out.write("LastEventTime");
            out.write("=");
            out.write("\"");
            out.write(URelaxer.getString(getLastEventTime()));
            out.write("\"");
        }

        out.write(">");

        int size = event_.size();
        for (int i = 0; i < size; i++) {
            ((RlxEvent)event_.get(i)).makeTextElement(out);
        }
        out.write("</");
        out.write("Caution");
        out.write(">");
    }
    /**
     * Third copy of the same output, kept in step with the other two; PrintWriter does not throw
     * on write errors, so a failure shows only through its checkError.
     */
    public void makeTextElement(PrintWriter out) {
        out.print("<");
        out.print("Caution");

        out.print(" ");
        out.print("MissingDocs");
        out.print("=");
        out.print("\"");
        out.print(URelaxer.getString(getMissingDocs()));
        out.print("\"");
        
        out.print(" ");
        out.print("OccuredEvents");
        out.print("=");
        out.print("\"");
        out.print(URelaxer.getString(getOccuredEvents()));
        out.print("\"");
        
        out.print(" ");
        out.print("WaitingApproval");
        out.print("=");
        out.print("\"");
        out.print(URelaxer.getString(getWaitingApproval()));
        out.print("\"");
        
        out.print(" ");
        out.print("RefusedPages");
        out.print("=");
        out.print("\"");
        out.print(URelaxer.getString(getRefusedPages()));
        out.print("\"");
        
        if (heldTasks_ != null) {
            out.print(" ");
            out.print("HeldTasks");
            out.print("=");
            out.print("\"");
            out.print(URelaxer.getString(getHeldTasks()));
            out.print("\"");
        }
        
        if (firstEventTime_ != null) {
            out.print(" ");
            out.print("FirstEventTime");
            out.print("=");
            out.print("\"");
            out.print(URelaxer.getString(getFirstEventTime()));
            out.print("\"");
        }
        
        if (lastEventTime_ != null) {
            out.print(" ");
            out.print("LastEventTime");
            out.print("=");
            out.print("\"");
            out.print(URelaxer.getString(getLastEventTime()));
            out.print("\"");
        }

        out.print(">");

        int size = event_.size();
        for (int i = 0; i < size; i++) {
            ((RlxEvent)event_.get(i)).makeTextElement(out);
        }
        out.print("</");
        out.print("Caution");
        out.print(">");
    }
    /**
     * Attributes are written inside makeTextElement, so these attribute writers add nothing.
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }
    public void makeTextAttribute(Writer out) throws IOException {
    }
    public void makeTextAttribute(PrintWriter out) {
    }
    /**
     * Each string getter formats the int or long getter's result through URelaxer.getString.
     */
    public String getMissingDocsAsString() {
        return URelaxer.getString(getMissingDocs());
    }
    public String getOccuredEventsAsString() {
        return URelaxer.getString(getOccuredEvents());
    }
    public String getWaitingApprovalAsString() {
        return URelaxer.getString(getWaitingApproval());
    }
    public String getRefusedPagesAsString() {
        return URelaxer.getString(getRefusedPages());
    }
    /**
     * For an absent optional attribute these three format the -1 fallback, not an empty value, so
     * they cannot show absence.
     */
    public String getHeldTasksAsString() {
        return URelaxer.getString(getHeldTasks());
    }
    public String getFirstEventTimeAsString() {
        return URelaxer.getString(getFirstEventTime());
    }
    public String getLastEventTimeAsString() {
        return URelaxer.getString(getLastEventTime());
    }
    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and the
     * exception comes before the setter runs, so the old value stays.
     */
    public void setMissingDocsByString(String value) {
        setMissingDocs(Integer.parseInt(value));
    }
    public void setOccuredEventsByString(String value) {
        setOccuredEvents(Integer.parseInt(value));
    }
    public void setWaitingApprovalByString(String value) {
        setWaitingApproval(Integer.parseInt(value));
    }
    public void setRefusedPagesByString(String value) {
        setRefusedPages(Integer.parseInt(value));
    }
    /**
     * A successful parse always makes HeldTasks present; there is no string form that clears it.
     */
    public void setHeldTasksByString(String value) {
        setHeldTasks(Integer.parseInt(value));
    }
    /**
     * Long.parseLong follows the same failure rule, leaving the old value on bad text and making
     * the attribute present on success.
     */
    public void setFirstEventTimeByString(String value) {
        setFirstEventTime(Long.parseLong(value));
    }
    public void setLastEventTimeByString(String value) {
        setLastEventTime(Long.parseLong(value));
    }
    /**
     * Falls back to Object.toString if building the text throws, so printing a caution does not
     * fail because of a broken event.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    

    
    /**
     * True only if URelaxer.isTargetElement accepts the element as Caution and zero or more
     * RlxEvent children use up all its content; attributes play no part in the match. For example,
     * three events followed by any other child leave the stack non-empty, giving false. Works on
     * its own RStack, so no caller state changes.
     */
    public static boolean isMatch(Element element) {
        if (!URelaxer.isTargetElement(element, "Caution")) {
            return false;
        }
        RStack stack = new RStack(element);
        
        {
            int count_ = 0;
            while (RlxEvent.isMatchHungry(stack)) count_++;
        }

        if (!stack.isEmptyElement()) return false;
        return true;
    }
    /**
     * Peeks without consuming; a stack with no element left gives false.
     */
    public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }
    /**
     * Consumes the element only on a match, so on false the stack is unchanged and the caller can
     * try another type.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            stack.popElement();
            return true;
        } else {
            return false;
        }
    }

    


}
