/*
 * Models a Classifier XML element as a tree: two string attributes (ClassType, ClassName) plus
 * ordered lists of nested classifiers, parameter files and parameters. Input from a File, URL,
 * system id, stream, InputSource or Reader is parsed into a DOM Document by UJAXP, then its root
 * element goes through init, which walks the children with an RStack and builds child objects
 * recursively. Output goes the other way: makeElement appends DOM nodes, and the makeTextElement
 * overloads write the same markup as text. Both always emit children in the order classifiers,
 * parameter files, parameters, the same order init and isMatch expect when reading.
 */
package jp.co.pelvalix.egleg.rlx.paramfilelist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class RlxClassifier implements Serializable,Cloneable
{
    /**
     * String constants whose names follow the ClassType attribute; setClassType and init accept
     * any string, and nothing in this class checks classType_ against them.
     */
    public static final String CLASSTYPE_OUTPUTDEVICE = "OutputDevice";
    public static final String CLASSTYPE_COLORSPACE = "ColorSpace";
    public static final String CLASSTYPE_ISMULTIPLE = "IsMultiple";
    public static final String CLASSTYPE_SPMDPI = "SpmDpi";
    public static final String CLASSTYPE_ANGLE = "Angle";
    public static final String CLASSTYPE_SHAPE = "Shape";
    private String classType_;
    private String className_;
    /**
     * Raw lists that hold only RlxClassifier, RlxParameterFile and RlxParameter objects
     * respectively; every getter casts to that type. The initialisers run before any constructor
     * body, so setup(RlxClassifier) can clear them safely when called from a constructor.
     */
    private List classifier_ = new ArrayList();
    private List parameterFile_ = new ArrayList();
    private List parameter_ = new ArrayList();
    public RlxClassifier()
    {
        // Empty strings rather than null, so a default instance still writes both attributes on
        // output; only an explicit setClassType(null) or setClassName(null) leaves an attribute
        // out.
        classType_ = "";
        className_ = "";
    }
    
    /**
     * Deep copy: attributes are copied by reference (strings are immutable), but every child is
     * cloned. Editing a child of the copy therefore never reaches the source tree. Each list is
     * cleared first, so calling this on an existing instance replaces its contents rather than
     * appending.
     */
    public void setup(RlxClassifier you)
    {
        setClassType(you.getClassType());
        setClassName(you.getClassName());
        classifier_.clear();
        for(int i = 0, j = you.classifier_.size(); i < j; i++)
        {
            addClassifier((RlxClassifier)you.getClassifier(i).clone());
        }
        parameterFile_.clear();
        for(int i = 0, j = you.parameterFile_.size(); i < j; i++)
        {
            addParameterFile((RlxParameterFile)you.getParameterFile(i).clone());
        }
        parameter_.clear();
        for(int i = 0, j = you.parameter_.size(); i < j; i++)
        {
            addParameter((RlxParameter)you.getParameter(i).clone());
        }
    }

    public RlxClassifier(RlxClassifier you)
    {
        setup(you);
    }

    /**
     * Uses the document's root element as the Classifier element.
     */
    public void setup(org.w3c.dom.Document doc)
    {
        setup(doc.getDocumentElement());
    }

    public void setup(org.w3c.dom.Element elem)
    {
        init(elem);
    }

    public RlxClassifier(org.w3c.dom.Document doc)
    {
        setup(doc);
    }

    /**
     * Pops the next element off the caller's stack, so the caller's position moves past it. init
     * relies on this: isMatch(stack) only peeks, and then this constructor consumes the element it
     * approved.
     */
    public void setup(RStack stack)
    {
        init(stack.popElement());
    }

    public RlxClassifier(RStack stack)
    {
        setup(stack);
    }
    /**
     * Parses greedily in a fixed order. First, while the next child is a valid Classifier, it is
     * consumed as a nested classifier. Then parameter files are consumed, then parameters.
     * Example: children Classifier, Classifier, ParameterFile, Parameter give two nested
     * classifiers, one file and one parameter. A ParameterFile placed before a Classifier ends the
     * first loop, so that later Classifier is never read. Leftover children are not checked here;
     * isMatch is what rejects them.
     */
    private void init(org.w3c.dom.Element elem)
    {
        RStack stack = new RStack(elem);
        classType_ = URelaxer.getAttributePropertyAsString(elem, "ClassType");
        className_ = URelaxer.getAttributePropertyAsString(elem, "ClassName");
        // New lists replace the field initialisers, so a re-setup on an existing instance drops
        // any earlier children instead of mixing old and new.
        classifier_ = new ArrayList();
        while(isMatch(stack))
        {
            addClassifier(new RlxClassifier(stack));
        }
        parameterFile_ = new ArrayList();
        while(RlxParameterFile.isMatch(stack))
        {
            addParameterFile(new RlxParameterFile(stack));
        }
        parameter_ = new ArrayList();
        while(RlxParameter.isMatch(stack))
        {
            addParameter(new RlxParameter(stack));
        }
    }

    public RlxClassifier(org.w3c.dom.Element elem)
    {
        setup(elem);
    }

    /**
     * Returns a deep copy through the copy constructor, so clones share no child objects with this
     * instance.
     */
    public Object clone()
    {
        return new RlxClassifier(this);
    }

    /**
     * Works whether the parent is the Document itself (the root case used by makeDocument) or an
     * element inside one. A Document has no owner document, so it is used directly to create the
     * new node.
     */
    public void makeElement(org.w3c.dom.Node parent)
    {
        org.w3c.dom.Document doc;
        if(parent instanceof org.w3c.dom.Document)
            doc = (org.w3c.dom.Document)parent;
        else
            doc = parent.getOwnerDocument();

        org.w3c.dom.Element elem = doc.createElement("Classifier");
        if(classType_ != null)
        {
            URelaxer.setAttributePropertyByString(elem, "ClassType", classType_);
        }
        if(className_ != null)
        {
            URelaxer.setAttributePropertyByString(elem, "ClassName", className_);
        }
        for(int i = 0, j = classifier_.size(); i < j; i++)
        {
            ((RlxClassifier)classifier_.get(i)).makeElement(elem);
        }
        for(int i = 0, j = parameterFile_.size(); i < j; i++)
        {
            ((RlxParameterFile)parameterFile_.get(i)).makeElement(elem);
        }
        for(int i = 0, j = parameter_.size(); i < j; i++)
        {
            ((RlxParameter)parameter_.get(i)).makeElement(elem);
        }
        // The element is appended only after its attributes and whole subtree are built, so it
        // appears in the parent complete.
        parent.appendChild(elem);
    }

    public void setup(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(file.toURL());
    }

    public RlxClassifier(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(file);
    }

    public void setup(String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        // Parses the system id into a DOM Document and reads its root element; parse and I/O
        // errors pass to the caller unchanged.
        setup(UJAXP.getDocument(systemId,0));
    }

    public RlxClassifier(String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(systemId);
    }

    public void setup(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(url,0));
    }

    public RlxClassifier(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(url);
    }

    public void setup(InputStream is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(is,0));
    }

    public RlxClassifier(InputStream is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(is);
    }

    public void setup(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(is,0));
    }

    public RlxClassifier(org.xml.sax.InputSource is) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(is);
    }

    public void setup(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(reader,0));
    }

    public RlxClassifier(Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
    {
        setup(reader);
    }

    /**
     * Creates a fresh Document whose root element is this classifier.
     */
    public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException
    {
        org.w3c.dom.Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return(doc);
    }

    public final String getClassType()
    {
        return(classType_);
    }

    public final void setClassType(String classType)
    {
        classType_ = classType;
    }

    public final String getClassName()
    {
        return(className_);
    }

    public final void setClassName(String className)
    {
        className_ = className;
    }

    /**
     * Returns a new array on each call, but its elements are the live child objects: reordering
     * the array does not affect this instance, while changing an element does.
     */
    public final RlxClassifier[] getClassifier()
    {
        RlxClassifier[] obj = new RlxClassifier[classifier_.size()];
        obj = (RlxClassifier[])classifier_.toArray(obj);
        return(obj);
    }

    /**
     * Replaces the current children. A null array throws NullPointerException at items.length, and
     * this happens only after the list has already been cleared.
     */
    public final void setClassifier(RlxClassifier[] items)
    {
        classifier_.clear();
        int length = items.length;
        for(int i = 0; i < length; i++)
        {
            addClassifier(items[i]);
        }
    }

    /**
     * Replaces all nested classifiers with this single one, which may be null; a null entry would
     * later fail on output when makeElement or makeTextElement calls it.
     */
    public final void setClassifier(RlxClassifier item)
    {
        classifier_.clear();
        addClassifier(item);
    }

    public final void addClassifier(RlxClassifier item)
    {
        classifier_.add(item);
    }

    public final void addClassifier(RlxClassifier[] items)
    {
        int length = items.length;
        for(int i = 0; i < length; i++)
        {
            addClassifier(items[i]);
        }
    }

    public final int sizeClassifier()
    {
        return(classifier_.size());
    }

    /**
     * Indexed accessors pass straight to the List, so an index out of range throws
     * IndexOutOfBoundsException.
     */
    public final RlxClassifier getClassifier(int i)
    {
        return((RlxClassifier)classifier_.get(i));
    }

    public final void setClassifier(int i, RlxClassifier item)
    {
        classifier_.set(i, item);
    }

    public final void addClassifier(int i, RlxClassifier item)
    {
        classifier_.add(i, item);
    }

    public final void removeClassifier(int i)
    {
        classifier_.remove(i);
    }

    /**
     * Removes only the first occurrence. RlxClassifier does not override equals, so the match is
     * by identity, not by equal content.
     */
    public final void removeClassifier(RlxClassifier item)
    {
        classifier_.remove(item);
    }

    public final void clearClassifier()
    {
        classifier_.clear();
    }

    public final RlxParameterFile[] getParameterFile()
    {
        RlxParameterFile[] obj = new RlxParameterFile[parameterFile_.size()];
        obj = (RlxParameterFile[])parameterFile_.toArray(obj);
        return(obj);
    }

    public final void setParameterFile(RlxParameterFile[] items)
    {
        parameterFile_.clear();
        int length = items.length;
        for(int i = 0; i < length; i++)
        {
            addParameterFile(items[i]);
        }
    }

    public final void setParameterFile(RlxParameterFile item)
    {
        parameterFile_.clear();
        addParameterFile(item);
    }

    public final void addParameterFile(RlxParameterFile item)
    {
        parameterFile_.add(item);
    }

    public final void addParameterFile(RlxParameterFile[] items)
    {
        int length = items.length;
        for(int i = 0; i < length; i++)
        {
            addParameterFile(items[i]);
        }
    }

    public final int sizeParameterFile()
    {
        return(parameterFile_.size());
    }

    public final RlxParameterFile getParameterFile(int i)
    {
        return((RlxParameterFile)parameterFile_.get(i));
    }

    public final void setParameterFile(int i, RlxParameterFile item)
    {
        parameterFile_.set(i, item);
    }

    public final void addParameterFile(int i, RlxParameterFile item)
    {
        parameterFile_.add(i, item);
    }

    public final void removeParameterFile(int i)
    {
        parameterFile_.remove(i);
    }

    public final void removeParameterFile(RlxParameterFile item)
    {
        parameterFile_.remove(item);
    }

    public final void clearParameterFile()
    {
        parameterFile_.clear();
    }

    public final RlxParameter[] getParameter()
    {
        RlxParameter[] obj = new RlxParameter[parameter_.size()];
        obj = (RlxParameter[])parameter_.toArray(obj);
        return(obj);
    }

    public final void setParameter(RlxParameter[] items)
    {
        parameter_.clear();
        int length = items.length;
        for(int i = 0; i < length; i++)
        {
            addParameter(items[i]);
        }
    }

    public final void setParameter(RlxParameter item)
    {
        parameter_.clear();
        addParameter(item);
    }

    public final void addParameter(RlxParameter item)
    {
        parameter_.add(item);
    }

    public final void addParameter(RlxParameter[] items)
    {
        int length = items.length;
        for(int i = 0; i < length; i++)
        {
            addParameter(items[i]);
        }
    }

    public final int sizeParameter()
    {
        return(parameter_.size());
    }

    public final RlxParameter getParameter(int i)
    {
        return((RlxParameter)parameter_.get(i));
    }

    public final void setParameter(int i, RlxParameter item)
    {
        parameter_.set(i, item);
    }

    public final void addParameter(int i, RlxParameter item)
    {
        parameter_.add(i, item);
    }

    public final void removeParameter(int i)
    {
        parameter_.remove(i);
    }

    public final void removeParameter(RlxParameter item)
    {
        parameter_.remove(item);
    }

    public final void clearParameter()
    {
        parameter_.clear();
    }

    /**
     * Builds the whole subtree as one string in memory; for large trees, the Writer or PrintWriter
     * overloads stream the same text instead.
     */
    public String makeTextDocument()
    {
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return(new String(buf));
    }

    /**
     * Attribute values are passed through escapeAttrQuot before being placed inside double quotes,
     * and a null attribute is left out entirely. Children follow in list order. Example: one
     * nested classifier and one parameter give "<Classifier ClassType=\"…\" ClassName=\"…\">" then
     * the child's text, then the parameter's text, then "</Classifier>". An empty element is still
     * written with an explicit closing tag, never as a self-closing tag.
     */
    public void makeTextElement(StringBuffer buf)
    {
        buf.append("<Classifier");
        if(classType_ != null)
        {
            buf.append(" ClassType=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassType())));
            buf.append("\"");
        }
        if(className_ != null)
        {
            buf.append(" ClassName=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassName())));
            buf.append("\"");
        }
        buf.append(">");
        for(int i = 0, j = classifier_.size(); i < j; i++)
        {
            ((RlxClassifier)classifier_.get(i)).makeTextElement(buf);
        }
        for(int i = 0, j = parameterFile_.size(); i < j; i++)
        {
            ((RlxParameterFile)parameterFile_.get(i)).makeTextElement(buf);
        }
        for(int i = 0, j = parameter_.size(); i < j; i++)
        {
            ((RlxParameter)parameter_.get(i)).makeTextElement(buf);
        }
        buf.append("</Classifier>");
    }

    /**
     * Same output as the StringBuffer overload. An IOException from the writer stops output at
     * that point and leaves partial markup already written.
     */
    public void makeTextElement(Writer writer) throws IOException
    {
        writer.write("<Classifier");
        if(classType_ != null)
        {
            writer.write(" ClassType=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassType())));
            writer.write("\"");
        }
        if(className_ != null)
        {
            writer.write(" ClassName=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassName())));
            writer.write("\"");
        }
        writer.write(">");
        for(int i = 0, j = classifier_.size(); i < j; i++)
        {
            ((RlxClassifier)classifier_.get(i)).makeTextElement(writer);
        }
        for(int i = 0, j = parameterFile_.size(); i < j; i++)
        {
            ((RlxParameterFile)parameterFile_.get(i)).makeTextElement(writer);
        }
        for(int i = 0, j = parameter_.size(); i < j; i++)
        {
            ((RlxParameter)parameter_.get(i)).makeTextElement(writer);
        }
        writer.write("</Classifier>");
    }

    /**
     * Same output again. PrintWriter does not throw on write failure, so callers must check
     * checkError to detect one.
     */
    public void makeTextElement(PrintWriter writer)
    {
        writer.print("<Classifier");
        if(classType_ != null)
        {
            writer.print(" ClassType=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassType())));
            writer.print("\"");
        }
        if(className_ != null)
        {
            writer.print(" ClassName=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassName())));
            writer.print("\"");
        }
        writer.print(">");
        for(int i = 0, j = classifier_.size(); i < j; i++)
        {
            ((RlxClassifier)classifier_.get(i)).makeTextElement(writer);
        }
        for(int i = 0, j = parameterFile_.size(); i < j; i++)
        {
            ((RlxParameterFile)parameterFile_.get(i)).makeTextElement(writer);
        }
        for(int i = 0, j = parameter_.size(); i < j; i++)
        {
            ((RlxParameter)parameter_.get(i)).makeTextElement(writer);
        }
        writer.print("</Classifier>");
    }

    public void makeTextAttribute(StringBuffer buf)
    {
    }

    public void makeTextAttribute(Writer writer) throws IOException
    {
    }

    public void makeTextAttribute(PrintWriter writer)
    {
    }

    public String getClassTypeAsString()
    {
        return(URelaxer.getString(getClassType()));
    }

    public String getClassNameAsString()
    {
        return(URelaxer.getString(getClassName()));
    }

    public void setClassTypeByString(String val)
    {
        setClassType(val);
    }

    public void setClassNameByString(String val)
    {
        setClassName(val);
    }

    /**
     * Falls back to Object.toString if building the text throws, for example when a list holds a
     * null child, so printing an instance never throws.
     */
    public String toString()
    {
        try{
            return makeTextDocument();
        }catch(Exception ex){
            return super.toString();
        }
    }

    /**
     * Validates without building objects. The element name must be Classifier; then nested
     * classifiers (checked recursively by this same method), parameter files and parameters are
     * consumed greedily in that order. The result is true only if the stack is empty afterwards.
     * Example: children Parameter, Classifier fail, because the Classifier is still unconsumed
     * after the parameter loop.
     */
    public static boolean isMatch(org.w3c.dom.Element _elem)
    {
        if(!URelaxer.isTargetElement(_elem, "Classifier"))
            return(false);
        RStack stack = new RStack(_elem);
        boolean f1;
        f1 = false;
        while(isMatchHungry(stack))
        {
            f1 = true;
        }
        f1 = false;
        while(RlxParameterFile.isMatchHungry(stack))
        {
            f1 = true;
        }
        f1 = false;
        while(RlxParameter.isMatchHungry(stack))
        {
            f1 = true;
        }
        if(!stack.isEmptyElement())
            return(false);
        return(true);
    }

    /**
     * Peeks only: the stack is unchanged whatever the result, and an exhausted stack gives false.
     */
    public static boolean isMatch(RStack stack)
    {
        org.w3c.dom.Element _elem = stack.peekElement();
        if(_elem == null)
            return(false);
        return(isMatch(_elem));
    }

    /**
     * Unlike isMatch, consumes the element when it matches, so a while loop over this method skips
     * a run of consecutive valid Classifier elements; a non-matching element stays on the stack.
     */
    public static boolean isMatchHungry(RStack stack)
    {
        org.w3c.dom.Element _elem = stack.peekElement();
        if(_elem == null)
            return(false);
        if(isMatch(_elem))
        {
            stack.popElement();
            return(true);
        }
        return(false);
    }
}
