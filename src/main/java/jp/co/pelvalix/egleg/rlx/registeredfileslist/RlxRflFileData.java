/*
 * Binds a "FileData" XML element to an object holding its three attributes: an integer FileID,
 * plus FileName and FolderURI strings. The setup overloads parse any input form into a Document,
 * and init reads each attribute from the root element on its own. makeElement and the
 * makeTextElement overloads write them back, leaving out any that are null. FileID is kept as an
 * Integer so "absent" can be told apart from a value; getFileID maps absence to -1 or to a default
 * the caller supplies. The static isMatch methods require all three attributes and nothing else.
 */
package jp.co.pelvalix.egleg.rlx.registeredfileslist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * RELAX core クラス群
 */
public class RlxRflFileData
    implements Serializable, Cloneable
{
    /**
     * Null means no FileID. The no-argument constructor leaves it null while setting the two
     * strings to "".
     */
    private Integer fileID_;
    private String fileName_;
    private String folderURI_;

    public RlxRflFileData()
    {
        fileName_ = "";
        folderURI_ = "";
    }

    public RlxRflFileData(RlxRflFileData src)
    { setup(src); }

    /**
     * Unlike the no-argument constructor, this and the other parsing constructors set no defaults.
     * A field whose read fails in init therefore stays null.
     */
    public RlxRflFileData(RStack src)
    { setup(src); }

    public RlxRflFileData(Document src)
    { setup( src.getDocumentElement()); }

    public RlxRflFileData(Element src)
    { setup(src); }

    public RlxRflFileData(File src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(src); }

    public RlxRflFileData(String src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(src); }

    public RlxRflFileData(URL src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(src); }

    public RlxRflFileData(InputStream src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(src); }

    public RlxRflFileData(InputSource src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(src); }

    public RlxRflFileData(Reader src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(src); }

    /**
     * 他参照のコピー。
     */
    public void setup(RlxRflFileData src)
    {
        // getFileIDAsInteger() keeps an unset ID as null, so a copy of an object without an ID
        // also has no ID.
        setFileID( src.getFileIDAsInteger());
        // Strings are immutable, so the copy shares them without either object affecting the
        // other.
        setFileName( src.getFileName());
        setFolderURI( src.getFolderURI());
    }

    /**
     * RELAX DOM要素(Document)からのパースメソッド。
     */
    public void setup(Document src)
    { setup(src.getDocumentElement()); }

    /**
     * RELAX DOM要素(Element)からのパースメソッド。
     */
    public void setup(Element src)
    { init(src); }

    /**
     * RELAX スタックからのパースメソッド。
     */
    public void setup(RStack src)
    { init(src.popElement()); }

    /**
     * RELAX DOM要素からのパースメソッド。
     */
    private void init(Element src)
    {
        RStack stackIn;

        stackIn = new RStack(src);

        // Each attribute is read in its own try, so one IllegalArgumentException does not stop the
        // others. A field whose read fails keeps its previous value: null on a new object, or the
        // old value when setup is called again on an existing one.
        try { fileID_ = URelaxer.getAttributePropertyAsIntObject( src, "FileID"); }
        catch(IllegalArgumentException ex) { }

        try { fileName_ = URelaxer.getAttributePropertyAsString( src, "FileName"); }
        catch(IllegalArgumentException ex) { }

        try { folderURI_ = URelaxer.getAttributePropertyAsString( src, "FolderURI"); }
        catch(IllegalArgumentException ex) { }

    }

    /**
     * クローンメソッド。
     */
    public Object clone()
    { return new RlxRflFileData(this); }

    /**
     * RELAX DOM要素の生成。
     *
     * @param elemParent 親となるRELAX DOM要素のノードを指定します。
     */
    public void makeElement(Node elemParent)
    {
        Document domtgt;
        Element elem;

        if(elemParent instanceof Document)
        { domtgt = (Document)elemParent; }
        else
        { domtgt = elemParent.getOwnerDocument(); }

        elem = domtgt.createElement("FileData");
        // Null fields produce no attribute, so a FileData without an ID round-trips without a
        // FileID attribute.
        if(fileID_ != null) { URelaxer.setAttributePropertyByInt(elem, "FileID", fileID_); }
        if(fileName_ != null) { URelaxer.setAttributePropertyByString(elem, "FileName", fileName_); }
        if(folderURI_ != null) { URelaxer.setAttributePropertyByString(elem, "FolderURI", folderURI_); }

        elemParent.appendChild(elem);
    }

    /**
     * ファイルからのパースメソッド。
     */
    public void setup(File src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(src.toURL()); }

    /**
     * パス名からのパースメソッド。
     */
    public void setup(String src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(src, 0)); }

    /**
     * URLからのパースメソッド。
     */
    public void setup(URL src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(src, 0)); }

    /**
     * InputStreamからのパースメソッド。
     */
    public void setup(InputStream src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(src, 0)); }

    /**
     * InputSourceからのパースメソッド。
     */
    public void setup(InputSource src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(src, 0)); }

    /**
     * Readerからのパースメソッド。
     */
    public void setup(Reader src)
        throws IOException, SAXException, ParserConfigurationException
    { setup(UJAXP.getDocument(src, 0)); }

    /**
     * 新規文書生成メソッド
     */
    public Document makeDocument()
        throws ParserConfigurationException
    {
        Document doc;

        doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    /**
     * fileIDが未設定の場合、-1を返す。
     *
     * @return fileID
     */
    public int getFileID()
    {
        // An ID explicitly set to -1 looks the same as no ID through this method. checkFileID
        // tells the two apart.
        if(fileID_ == null) { return -1; }
        return fileID_.intValue();
    }

    /**
     * fileIDのデフォルトが指定されているレイヤの場合、default引数の値を返す。
     *
     * @param depValue fileID
     */
    public int getFileID(int depValue)
    {
        // Example: getFileID(0) returns 0 when no ID is set, and returns 7 when the stored ID is
        // 7.
        if(fileID_ == null) { return depValue; }
        return fileID_.intValue();
    }

    /**
     * @return fileID
     */
    public Integer getFileIDAsInteger()
    { return fileID_; }

    /**
     * fileIDの有無。
     */
    public boolean checkFileID()
    {
        return (fileID_ != null);
    }

    /**
     * @param fileID fileID
     */
    public void setFileID(int fileID)
    { fileID_ = new Integer(fileID); }

    /**
     * @param fileID fileID
     */
    public void setFileID(Integer fileID)
    { fileID_ = fileID; }

    /**
     * @return fileName
     */
    public final String getFileName()
    { return fileName_; }

    /**
     * @param fileName fileName
     */
    public final void setFileName(String fileName)
    { fileName_ = fileName; }

    /**
     * @return folderURI
     */
    public final String getFolderURI()
    { return folderURI_; }

    /**
     * @param folderURI folderURI
     */
    public final void setFolderURI(String folderURI)
    { folderURI_ = folderURI; }

    /**
     * テキスト化
     */
    public String makeTextDocument()
    {
        StringBuffer buf;

        buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    /**
     * 内容テキスト化(StringBuffer出力)
     */
    public void makeTextElement(StringBuffer buf)
    {
        buf.append("<FileData");
        // This runs only when fileID_ is non-null, so getFileID never takes its -1 branch here.
        // The number is written without escaping. Example: ID 12 gives FileID="12".
        if(fileID_ != null) { buf.append(" FileID=\""); buf.append(URelaxer.getString(getFileID())); buf.append("\""); }
        // The string attributes are escaped for double quotes because they are free text placed
        // inside a quoted value.
        if(fileName_ != null) { buf.append(" FileName=\""); buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName()))); buf.append("\""); }
        if(folderURI_ != null) { buf.append(" FolderURI=\""); buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderURI()))); buf.append("\""); }
        buf.append(">");
        // Always a start and end tag pair with no content, even when all three attributes are
        // null.
        buf.append("</FileData>");
    }

    /**
     * 内容テキスト化(Writer出力)
     */
    public void makeTextElement(Writer buf)
        throws java.io.IOException
    {
        buf.write("<FileData");
        // Same output as the StringBuffer overload. An IOException from the writer propagates
        // after any part already written.
        if(fileID_ != null) { buf.write(" FileID=\""); buf.write(URelaxer.getString(getFileID())); buf.write("\""); }
        if(fileName_ != null) { buf.write(" FileName=\""); buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName()))); buf.write("\""); }
        if(folderURI_ != null) { buf.write(" FolderURI=\""); buf.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderURI()))); buf.write("\""); }
        buf.write(">");
        buf.write("</FileData>");
    }

    /**
     * 内容テキスト化(PrintWriter出力)
     */
    public void makeTextElement(PrintWriter buf)
    {
        buf.print("<FileData");
        // PrintWriter does not throw IOException, so a failed write shows only through its
        // checkError.
        if(fileID_ != null) { buf.print(" FileID=\""); buf.print(URelaxer.getString(getFileID())); buf.print("\""); }
        if(fileName_ != null) { buf.print(" FileName=\""); buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileName()))); buf.print("\""); }
        if(folderURI_ != null) { buf.print(" FolderURI=\""); buf.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFolderURI()))); buf.print("\""); }
        buf.print(">");
        buf.print("</FileData>");
    }

    /**
     * DOM属性テキスト化(StringBuffer出力)
     */
    public void makeTextAttribute(StringBuffer buf)
    {
        return;
    }

    /**
     * DOM属性テキスト化(Writer出力)
     */
    public void makeTextAttribute(Writer buf)
        throws java.io.IOException
    {
        return;
    }

    /**
     * DOM属性テキスト化(PrintWriter出力)
     */
    public void makeTextAttribute(PrintWriter buf)
    {
        return;
    }

    /**
     * @return fileID
     */
    public String getFileIDAsString()
    { return URelaxer.getString(getFileID()); }

    /**
     * @return fileName
     */
    public String getFileNameAsString()
    { return URelaxer.getString(getFileName()); }

    /**
     * @return folderURI
     */
    public String getFolderURIAsString()
    { return URelaxer.getString(getFolderURI()); }

    /**
     * @param src fileID
     */
    public void setFileIDByString(String src)
    { setFileID(Integer.parseInt(src)); }

    /**
     * @param src fileName
     */
    public void setFileNameByString(String src)
    { setFileName(src); }

    /**
     * @param src folderURI
     */
    public void setFolderURIByString(String src)
    { setFolderURI(URelaxer.getString(src)); }

    /**
     * テキスト化(toString)
     */
    public String toString()
    {
        try {
            // If building the text throws, the default Object.toString result is returned instead.
            return makeTextDocument();
        }
        catch(Exception ex) {
            return super.toString();
        }
    }

    /**
     * Stricter than init: an element missing any of the three attributes fails here, even though
     * init would still build an object from it with that field left null.
     */
    public static boolean isMatch(Element src)
    {
        RStack stack;

        int i;

        if( ! URelaxer.isTargetElement( src, "FileData")) { return false; }
        stack = new RStack( src);
        // The attributes are checked and consumed in a fixed order. Once all three are consumed,
        // any further attribute or child makes the isEmptyElement test fail.
        if( ! URelaxer.hasAttributeHungry( stack, "FileID")) { return false; }
        i = 1;
        if( ! URelaxer.hasAttributeHungry( stack, "FileName")) { return false; }
        i = 1;
        if( ! URelaxer.hasAttributeHungry( stack, "FolderURI")) { return false; }
        i = 1;
        if( ! stack.isEmptyElement()) { return false; }

        return true;
    }

    public static boolean isMatch(RStack stack)
    {
        Element elem;

        // Only peeks, so the stack is unchanged whatever the result.
        elem = stack.peekElement();
        if(elem == null) { return false; }
        return isMatch(elem);
    }

    public static boolean isMatchHungry(RStack stack)
    {
        Element elem;

        elem = stack.peekElement();
        if(elem == null) { return false; }
        // Pops only on a match, so a caller can test other element types against the same stack
        // after a false result.
        if(isMatch(elem)) { stack.popElement(); return true; }
        return false;
    }

}
