/*
 * Maps a WorkflowPartsInfo XML element to a Java object and back. The element holds five string
 * attributes, an ordered run of IconInfo children, then one UIPluginInfo child and one
 * CorePluginInfo child. Every input form (File, URL, String, InputStream, Reader, InputSource,
 * Document) becomes a Document through UJAXP and ends in init(Element), which reads the attributes
 * and then takes child elements from an RStack in that schema order. Output is a DOM element
 * through makeElement/makeDocument or XML text through makeTextElement; both write the same
 * attributes and children in the same order. The static isMatch methods check an element against
 * this content model without building an object.
 */
package jp.co.pelvalix.egleg.rlx.partsinfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WorkflowPartsInfo implements Serializable {
    private String nickName_;
    private String name_;
    private String category_;
    private String inputType_;
    private String outputType_;
    /**
     * Icons are kept in document order, and makeElement and makeTextElement emit them in list
     * order, so reordering the list reorders the output.
     */
    private List iconInfo_ = new ArrayList();    // element ordered list
    /**
     * Set by init or the setter; it stays null after the empty constructor until one of them
     * assigns it.
     */
    private UIPluginInfo uIPluginInfo_;    // existential element
    private CorePluginInfo corePluginInfo_;    // existential element


    // empty constructor

    public WorkflowPartsInfo() {
        // Only the five attributes get defaults here. Both plugin fields must be assigned before
        // makeElement or makeTextElement, because those call methods on them without a null check.
        nickName_ = "";
        name_ = "";
        category_ = "";
        inputType_ = "";
        outputType_ = "";
    }


    // RStack constructor

    public WorkflowPartsInfo(RStack stack) {
        // Routes through setup(RStack), which pops the next element, so the caller's stack
        // advances past it.
        setup(stack);
    }


    // Document constructor

    public WorkflowPartsInfo(Document document) {
        // Only the document's root element is read.
        setup(document.getDocumentElement());
    }


    // Element constructor

    public WorkflowPartsInfo(Element element) {
        setup(element);
    }


    // File constructor

    public WorkflowPartsInfo(File file) throws IOException, SAXException, ParserConfigurationException {
        setup(file);
    }


    // String constructor

    public WorkflowPartsInfo(String string) throws IOException, SAXException, ParserConfigurationException {
        setup(string);
    }


    // URL constructor

    public WorkflowPartsInfo(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }


    // InputStream constructor

    public WorkflowPartsInfo(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }


    // InputSource constructor

    public WorkflowPartsInfo(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }


    // Reader constructor

    public WorkflowPartsInfo(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }


    // setup(Document)

    public void setup(Document document) {
        setup(document.getDocumentElement());
    }


    // setup(Element)

    public void setup(Element element) {
        init(element);
    }


    // setup(RStack)

    public void setup(RStack stack) {
        // popElement removes the element from the shared stack, while isMatch(RStack) only peeks.
        // This is how a parent reader moves past this element once it has matched.
        init(stack.popElement());
    }


    // init(Element)

    private void init(Element element) {
        // A new stack over this element's children. Each child constructor below takes from it in
        // turn, so the calls must stay in the order IconInfo*, UIPluginInfo, CorePluginInfo.
        RStack stack = new RStack(element);
        nickName_ = URelaxer.getAttributePropertyAsString(element, "NickName");
        name_ = URelaxer.getAttributePropertyAsString(element, "Name");
        category_ = URelaxer.getAttributePropertyAsString(element, "Category");
        inputType_ = URelaxer.getAttributePropertyAsString(element, "InputType");
        outputType_ = URelaxer.getAttributePropertyAsString(element, "OutputType");
        // Cleared so that calling setup again on an existing object replaces the icons instead of
        // appending to them.
        iconInfo_.clear();
        // Stops at the first child that does not match IconInfo. With children Icon, Icon,
        // UIPlugin, CorePlugin, two icons are added and the stack is left at UIPlugin.
        while (IconInfo.isMatch(stack)) {
            addIconInfo(new IconInfo(stack));
        }
        // Both plugin constructors run unconditionally and read the next children from the same
        // stack.
        setUIPluginInfo(new UIPluginInfo(stack));
        setCorePluginInfo(new CorePluginInfo(stack));
    }


    // makeElement(Node)

    public void makeElement(Node node) {
        Document document;
        // A Document has no owner document in DOM, so it is used directly as the factory. Any
        // other node creates the element through its owner document.
        if (node instanceof Document) {
            document = (Document) node;
        } else {
            document = node.getOwnerDocument();
        }
        Element element = document.createElement("WorkflowPartsInfo");
        URelaxer.setAttributePropertyByString(element, "NickName", nickName_);
        URelaxer.setAttributePropertyByString(element, "Name", name_);
        URelaxer.setAttributePropertyByString(element, "Category", category_);
        URelaxer.setAttributePropertyByString(element, "InputType", inputType_);
        URelaxer.setAttributePropertyByString(element, "OutputType", outputType_);
        for (int i = 0, length = iconInfo_.size(); i < length; i++) {
            ((IconInfo) iconInfo_.get(i)).makeElement(element);
        }
        // Both plugin fields must be non-null here.
        uIPluginInfo_.makeElement(element);
        corePluginInfo_.makeElement(element);
        // Appended only after its attributes and children are built. When node is a fresh
        // Document, the element becomes its root.
        node.appendChild(element);
    }


    // setup(File)

    public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
        // The file is turned into a URL and then parsed like any other URL.
        setup(file.toURL());
    }


    // setup(String)

    public void setup(String string) throws IOException, SAXException, ParserConfigurationException {
        // Each parsing setup builds the whole Document before init runs. A parse error is thrown
        // as one of the declared exceptions and leaves every field as it was.
        setup(UJAXP.getDocument(string, 0));
    }


    // setup(URL)

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }


    // setup(InputStream)

    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }


    // setup(InputSource)

    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is, 0));
    }


    // setup(Reader)

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }


    // makeDocument()

    public Document makeDocument() throws ParserConfigurationException {
        // A new empty Document receives this object as its root element.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return (document);
    }


    // getNickName()

    public final String getNickName() {
        return (nickName_);
    }


    // setNickName(String)

    public final void setNickName(String nickName) {
        nickName_ = nickName;
    }


    // getName()

    public final String getName() {
        return (name_);
    }


    // setName(String)

    public final void setName(String name) {
        name_ = name;
    }


    // getCategory()

    public final String getCategory() {
        return (category_);
    }


    // setCategory(String)

    public final void setCategory(String category) {
        category_ = category;
    }


    // getInputType()

    public final String getInputType() {
        return (inputType_);
    }


    // setInputType(String)

    public final void setInputType(String inputType) {
        inputType_ = inputType;
    }


    // getOutputType()

    public final String getOutputType() {
        return (outputType_);
    }


    // setOutputType(String)

    public final void setOutputType(String outputType) {
        outputType_ = outputType;
    }


    // getIconInfo()

    public final IconInfo[] getIconInfo() {
        // Returns a new array sized to the list. Replacing entries in the array does not change
        // the list.
        IconInfo[] iconInfo = new IconInfo[iconInfo_.size()];
        return ((IconInfo[]) iconInfo_.toArray(iconInfo));
    }


    // setIconInfo(IconInfo[])

    public final void setIconInfo(IconInfo[] iconInfo) {
        // Replaces the whole list. A zero-length array leaves it empty.
        iconInfo_.clear();
        for (int i = 0; i < iconInfo.length; i++) {
            addIconInfo(iconInfo[i]);
        }
    }


    // setIconInfo(IconInfo)

    public final void setIconInfo(IconInfo iconInfo) {
        // Leaves exactly one icon.
        iconInfo_.clear();
        addIconInfo(iconInfo);
    }


    // addIconInfo(IconInfo)

    public final void addIconInfo(IconInfo iconInfo) {
        iconInfo_.add(iconInfo);
    }


    // addIconInfo(IconInfo[])

    public final void addIconInfo(IconInfo[] iconInfo) {
        for (int i = 0; i < iconInfo.length; i++) {
            addIconInfo(iconInfo[i]);
        }
    }


    // getIconInfoCount()

    public final int getIconInfoCount() {
        return (iconInfo_.size());
    }


    // getIconInfo(int)

    public final IconInfo getIconInfo(int index) {
        // An index outside 0..count-1 throws IndexOutOfBoundsException from the list.
        return ((IconInfo) iconInfo_.get(index));
    }


    // setIconInfo(int, IconInfo)

    public final void setIconInfo(int index, IconInfo iconInfo) {
        iconInfo_.set(index, iconInfo);
    }


    // addIconInfo(int, IconInfo)

    public final void addIconInfo(int index, IconInfo iconInfo) {
        // Inserts at index and shifts later icons right. index may equal the count to append.
        iconInfo_.add(index, iconInfo);
    }


    // removeIconInfo(int)

    public final void removeIconInfo(int index) {
        iconInfo_.remove(index);
    }


    // removeIconInfo(IconInfo)

    public final void removeIconInfo(IconInfo iconInfo) {
        // Removes the first icon equal to the argument, and does nothing if none is equal.
        iconInfo_.remove(iconInfo);
    }


    // clearIconInfo()

    public final void clearIconInfo() {
        iconInfo_.clear();
    }


    // getUIPluginInfo()

    public final UIPluginInfo getUIPluginInfo() {
        return (uIPluginInfo_);
    }


    // setUIPluginInfo(UIPluginInfo)

    public final void setUIPluginInfo(UIPluginInfo uIPluginInfo) {
        uIPluginInfo_ = uIPluginInfo;
    }


    // getCorePluginInfo()

    public final CorePluginInfo getCorePluginInfo() {
        return (corePluginInfo_);
    }


    // setCorePluginInfo(CorePluginInfo)

    public final void setCorePluginInfo(CorePluginInfo corePluginInfo) {
        corePluginInfo_ = corePluginInfo;
    }


    // makeTextDocument()

    public String makeTextDocument() {
        // Collects the whole text in a buffer and returns it as one string.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return (new String(buffer));
    }


    // makeTextElement(StringBuffer)

    public void makeTextElement(StringBuffer buffer) {
        // The text starts with an XML declaration, so this method produces a standalone document
        // and not a fragment for embedding. Children append their own text after the start tag is
        // closed.
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<WorkflowPartsInfo");
        // Every attribute is written, even when empty. Each value goes through URelaxer.getString
        // and URelaxer.escapeAttrQuot before it is placed between double quotes.
        buffer.append(" NickName=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getNickName())) + "\"");
        buffer.append(" Name=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getName())) + "\"");
        buffer.append(" Category=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())) + "\"");
        buffer.append(" InputType=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getInputType())) + "\"");
        buffer.append(" OutputType=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getOutputType())) + "\"");
        buffer.append(">");
        for (int i = 0, length = iconInfo_.size(); i < length; i++) {
            ((IconInfo) iconInfo_.get(i)).makeTextElement(buffer);
        }
        uIPluginInfo_.makeTextElement(buffer);
        corePluginInfo_.makeTextElement(buffer);
        buffer.append("</WorkflowPartsInfo>");
    }


    // makeTextElement(PrintWriter)

    public void makeTextElement(PrintWriter writer) {
        // Produces the same text as the StringBuffer version, written straight to the writer.
        writer.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        writer.print("<WorkflowPartsInfo");
        writer.print(" NickName=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getNickName())) + "\"");
        writer.print(" Name=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getName())) + "\"");
        writer.print(" Category=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())) + "\"");
        writer.print(" InputType=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getInputType())) + "\"");
        writer.print(" OutputType=\"" + URelaxer.escapeAttrQuot(URelaxer.getString(getOutputType())) + "\"");
        writer.print(">");
        for (int i = 0, length = iconInfo_.size(); i < length; i++) {
            ((IconInfo) iconInfo_.get(i)).makeTextElement(writer);
        }
        uIPluginInfo_.makeTextElement(writer);
        corePluginInfo_.makeTextElement(writer);
        writer.print("</WorkflowPartsInfo>");
        // Flushes and then closes the caller's writer, so nothing more can be written to it after
        // this call returns.
        writer.flush();
        writer.close();
    }


    // makeTextAttribute(StringBuffer)

    public void makeTextAttribute(StringBuffer buffer) {
    }


    // makeTextAttribute(PrintWriter)

    public void makeTextAttribute(PrintWriter writer) {
    }


    // getNickNameAsString()

    public String getNickNameAsString() {
        // The AsString getters pass the stored value through URelaxer.getString. The plain getters
        // return it unchanged.
        return (URelaxer.getString(getNickName()));
    }


    // getNameAsString()

    public String getNameAsString() {
        return (URelaxer.getString(getName()));
    }


    // getCategoryAsString()

    public String getCategoryAsString() {
        return (URelaxer.getString(getCategory()));
    }


    // getInputTypeAsString()

    public String getInputTypeAsString() {
        return (URelaxer.getString(getInputType()));
    }


    // getOutputTypeAsString()

    public String getOutputTypeAsString() {
        return (URelaxer.getString(getOutputType()));
    }


    // setNickNameByString(String)

    public void setNickNameByString(String nickName) {
        // The ByString setters store the string directly, exactly like the plain setters.
        setNickName(nickName);
    }


    // setNameByString(String)

    public void setNameByString(String name) {
        setName(name);
    }


    // setCategoryByString(String)

    public void setCategoryByString(String category) {
        setCategory(category);
    }


    // setInputTypeByString(String)

    public void setInputTypeByString(String inputType) {
        setInputType(inputType);
    }


    // setOutputTypeByString(String)

    public void setOutputTypeByString(String outputType) {
        setOutputType(outputType);
    }


    // setIconInfoByString(String)

    public void setIconInfoByString(String iconInfo) throws IOException, SAXException, ParserConfigurationException {
        // The string is parsed into a new IconInfo before the list is touched. If parsing fails,
        // the existing icons stay; if it succeeds, they are all replaced by this one.
        setIconInfo(new IconInfo(iconInfo));
    }


    // setUIPluginInfoByString(String)

    public void setUIPluginInfoByString(String uIPluginInfo) throws IOException, SAXException, ParserConfigurationException {
        setUIPluginInfo(new UIPluginInfo(uIPluginInfo));
    }


    // setCorePluginInfoByString(String)

    public void setCorePluginInfoByString(String corePluginInfo) throws IOException, SAXException, ParserConfigurationException {
        setCorePluginInfo(new CorePluginInfo(corePluginInfo));
    }


    // addIconInfoByString(String)

    public void addIconInfoByString(String iconInfo) throws IOException, SAXException, ParserConfigurationException {
        // Appends the parsed icon instead of replacing the list.
        addIconInfo(new IconInfo(iconInfo));
    }


    // toString()

    public String toString() {
        try {
            // Returns the full XML text, declaration included. Any exception while building it,
            // such as an unset plugin field, falls back to Object.toString.
            return (makeTextDocument());
        } catch (Exception e) {
            return (super.toString());
        }
    }


    // isMatch(Element)

    public static boolean isMatch(Element element) {
        // The element's name is checked first; a wrong name fails before any child is examined.
        if (!URelaxer.isTargetElement(element, "WorkflowPartsInfo")) {
            return (false);
        }
        // The children must be zero or more IconInfo, then exactly one UIPluginInfo, then exactly
        // one CorePluginInfo. The hungry checks consume children from this local stack as they
        // match.
        RStack stack = new RStack(element);
        while (IconInfo.isMatchHungry(stack)) ;
        // The empty loop just above has already consumed all leading IconInfo children, so a
        // UIPluginInfo must come next.
        if (!UIPluginInfo.isMatchHungry(stack)) {
            return (false);
        }
        if (!CorePluginInfo.isMatchHungry(stack)) {
            return (false);
        }
        // Fails unless stack.isEmptyElement() reports nothing left after CorePluginInfo.
        if (!stack.isEmptyElement()) {
            return (false);
        }
        return (true);
    }


    // isMatch(RStack)

    public static boolean isMatch(RStack stack) {
        // Peeks without consuming, so the caller's stack is unchanged whatever the result. An
        // exhausted stack gives null and fails the match.
        Element element = stack.peekElement();
        if (element == null) {
            return (false);
        }
        return (isMatch(element));
    }


    // isMatchHungry(RStack)

    public static boolean isMatchHungry(RStack stack) {
        // Consumes the element only when it matches. This lets a parent's check loop over repeated
        // children the same way the IconInfo loop above does.
        Element element = stack.peekElement();
        if (element == null) {
            return (false);
        }
        if (isMatch(element)) {
            stack.popElement();
            return (true);
        }
        return (false);
    }

}
