/*
 * Holds the ordered list of PaperSetting records inside a PaperSettings element and converts that
 * list to and from XML. Reading follows the same path as RlxPaperSetting: every source ends in
 * init(Element), which walks the element's children through an RStack and builds one
 * RlxPaperSetting for each matching child, each constructor popping the child it reads. Writing
 * nests each entry's own output, in list order, inside a PaperSettings wrapper, either as DOM
 * nodes through makeElement or as text through the makeTextElement overloads. The list accessors
 * edit the same list that both directions use.
 */
package jp.co.pelvalix.egleg.rlx.papersetting;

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

/**
 * PaperSettings の XML バインディングを定義した Java Bean です．
 * <br>このクラスのオブジェクトは，PaperSettings 情報を保持します。
 */
public class RlxPaperSettings
    implements Serializable, Cloneable
{

    /**
     * Raw list of RlxPaperSetting entries in document order, cast on every read; ArrayList accepts
     * null, but a null entry makes makeElement and makeTextElement throw NullPointerException.
     */
    private List paperSetting_ = new ArrayList();


    public RlxPaperSettings()
    {
    }


    public RlxPaperSettings(RlxPaperSettings object)
    {
        setup(object);
    }


    public RlxPaperSettings(RStack rstack)
    {
        setup(rstack);
    }


    public RlxPaperSettings(Document document)
    {
        setup(document.getDocumentElement());
    }


    public RlxPaperSettings(Element element)
    {
        setup(element);
    }


    public RlxPaperSettings(File file)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(file);
    }


    public RlxPaperSettings(String filename)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(filename);
    }


    public RlxPaperSettings(URL url)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(url);
    }


    public RlxPaperSettings(InputStream input)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(input);
    }


    public RlxPaperSettings(InputSource input)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(input);
    }


    public RlxPaperSettings(Reader input)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(input);
    }


    public void setup(RlxPaperSettings object)
    {
        // Clears first and then clones each source entry, so the copy shares no RlxPaperSetting
        // objects with the source and later edits to either side stay separate.
        paperSetting_.clear();
        int count;
        count = object.paperSetting_.size();
        for (int i = 0; i < count; ++ i) {
            addPaperSetting(
                     (RlxPaperSetting) (object.getPaperSetting(i)).clone());
        }
    }


    public void setup(Document document)
    {
        setup(document.getDocumentElement());
    }


    public void setup(Element element)
    {
        init(element);
    }


    public void setup(RStack rstack)
    {
        init(rstack.popElement());
    }


    private void init(Element top)
    {
        RStack rstack = new RStack(top);
        // Starts from an empty list, so reading again replaces the entries instead of appending to
        // them.
        paperSetting_.clear();
        // Takes leading PaperSetting children one at a time and stops at the first child that does
        // not match or when none remain; for children PaperSetting, PaperSetting, Other the list
        // gets two entries and Other is ignored. The loop moves on only because the RStack
        // constructor pops the child it reads.
        while (RlxPaperSetting.isMatch(rstack)) {
            addPaperSetting(new RlxPaperSetting(rstack));
        }
    }


    public Object clone()
    {
        // Deep copy through the copy constructor, which clones each entry.
        return new RlxPaperSettings(this);
    }


    public void makeElement(Node parent_node)
    {
        Document document;
        if (parent_node instanceof Document) {
            document = (Document) parent_node;
        }
        else {
            document = parent_node.getOwnerDocument();
        }
        Element parent = document.createElement("PaperSettings");
        // Each entry appends its own element under the wrapper before the wrapper is attached to
        // parent_node.
        int count = paperSetting_.size();
        for (int i = 0; i < count; ++ i) {
            ((RlxPaperSetting) paperSetting_.get(i)).makeElement(parent);
        }
        // Attached last; an empty list still adds an empty PaperSettings element.
        parent_node.appendChild(parent);
    }


    public void setup(File file)
      throws IOException, SAXException, ParserConfigurationException
    {
        // Converts the path to a URL; all parse overloads end by reading the root element through
        // setup(Document) and init.
        setup(file.toURL());
    }


    public void setup(String filename)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(filename, 0));
    }


    public void setup(URL url)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(url, 0));
    }


    public void setup(InputStream input)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(input, 0));
    }


    public void setup(InputSource input)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(input, 0));
    }


    public void setup(Reader input)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(input, 0));
    }


    public Document makeDocument()
      throws ParserConfigurationException
    {
        // The returned document has the PaperSettings element as its root, with every entry
        // beneath it.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }


    /**
     * paperSetting プロパティを取得します。paperSetting は
     * RlxPaperSetting の配列です。
     */
    public final RlxPaperSetting[] getPaperSetting()
    {
        // The array is sized to the list, so toArray fills it in place; changing the array leaves
        // the list alone, but its elements are the same objects the list holds.
        RlxPaperSetting[] result = new RlxPaperSetting[paperSetting_.size()];
        return (RlxPaperSetting[]) paperSetting_.toArray(result);
    }


    /**
     * paperSetting プロパティを設定します。paperSetting は
     * RlxPaperSetting の配列です。
     */
    public final void setPaperSetting(RlxPaperSetting[] array)
    {
        // Replaces the whole list; a null array throws NullPointerException after the list has
        // already been cleared.
        paperSetting_.clear();
        for (int i = 0; i < array.length; ++ i) {
            addPaperSetting(array[i]);
        }
    }


    /**
     * paperSetting プロパティを設定します。paperSetting は
     * RlxPaperSetting の配列です。
     */
    public final void setPaperSetting(RlxPaperSetting object)
    {
        // Leaves exactly one entry, the given object.
        paperSetting_.clear();
        addPaperSetting(object);
    }


    /**
     * paperSetting プロパティを追加します。paperSetting は
     * RlxPaperSetting の配列です。
     */
    public final void addPaperSetting(RlxPaperSetting object)
    {
        // Stores the reference rather than a copy, so later changes to object show up in this
        // list's output.
        paperSetting_.add(object);
    }


    /**
     * paperSetting プロパティを追加します。paperSetting は
     * RlxPaperSetting の配列です。
     */
    public final void addPaperSetting(RlxPaperSetting[] array)
    {
        // Appends in array order after any existing entries.
        for (int i = 0; i < array.length; ++ i) {
            addPaperSetting(array[i]);
        }
    }


    /**
     * paperSetting プロパティの数を取得します。paperSetting は
     * RlxPaperSetting の配列です。
     */
    public final int sizePaperSetting()
    {
        return paperSetting_.size();
    }


    /**
     * paperSetting プロパティを取得します。paperSetting は
     * RlxPaperSetting の配列です。
     */
    public final RlxPaperSetting getPaperSetting(int index)
    {
        // Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
        return (RlxPaperSetting) paperSetting_.get(index);
    }


    /**
     * paperSetting プロパティを設定します。paperSetting は
     * RlxPaperSetting の配列です。
     */
    public final void setPaperSetting(int index, RlxPaperSetting object)
    {
        // Replaces the entry at index; the same bounds as getPaperSetting(int) apply.
        paperSetting_.set(index, object);
    }


    /**
     * paperSetting プロパティを追加します。paperSetting は
     * RlxPaperSetting の配列です。
     */
    public final void addPaperSetting(int index, RlxPaperSetting object)
    {
        // index may equal the size to append; entries at and after index shift up by one.
        paperSetting_.add(index, object);
    }


    /**
     * paperSetting プロパティを削除します。paperSetting は
     * RlxPaperSetting の配列です。
     */
    public final void removePaperSetting(int index)
    {
        // Later entries shift down by one.
        paperSetting_.remove(index);
    }


    /**
     * paperSetting プロパティを削除します。paperSetting は
     * RlxPaperSetting の配列です。
     */
    public final void removePaperSetting(RlxPaperSetting object)
    {
        // List.remove(Object) compares with equals, which RlxPaperSetting does not override, so
        // only the first occurrence of that exact instance is removed and an equal-valued copy is
        // not.
        paperSetting_.remove(object);
    }


    /**
     * paperSetting プロパティを消去します。paperSetting は
     * RlxPaperSetting の配列です。
     */
    public final void clearPaperSetting()
    {
        paperSetting_.clear();
    }


    public String makeTextDocument()
    {
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }


    public void makeTextElement(StringBuffer buffer)
    {
        // The wrapper has no attributes and holds each entry's text in list order; an empty list
        // gives <PaperSettings></PaperSettings>.
        buffer.append("<PaperSettings");
        buffer.append(">");
        int count = paperSetting_.size();
        for (int i = 0; i < count; ++ i) {
            ((RlxPaperSetting) paperSetting_.get(i)).makeTextElement(buffer);
        }
        buffer.append("</PaperSettings>");
    }


    public void makeTextElement(Writer writer)
      throws IOException
    {
        // Same text as the StringBuffer overload, streamed to the writer; an IOException from any
        // entry stops the output partway.
        writer.write("<PaperSettings");
        writer.write(">");
        int count = paperSetting_.size();
        for (int i = 0; i < count; ++ i) {
            ((RlxPaperSetting) paperSetting_.get(i)).makeTextElement(writer);
        }
        writer.write("</PaperSettings>");
    }


    public void makeTextElement(PrintWriter writer)
    {
        writer.print("<PaperSettings");
        writer.print(">");
        int count = paperSetting_.size();
        for (int i = 0; i < count; ++ i) {
            ((RlxPaperSetting) paperSetting_.get(i)).makeTextElement(writer);
        }
        writer.print("</PaperSettings>");
    }


    public void makeTextAttribute(StringBuffer buffer)
    {
    }


    public void makeTextAttribute(Writer writer)
      throws IOException
    {
    }


    public void makeTextAttribute(PrintWriter writer)
    {
    }


    public String toString()
    {
        try {
            // If building the text throws a runtime exception, the default Object form is returned
            // instead.
            return makeTextDocument();
        }
        catch (Exception exception) {
            return super.toString();
        }
    }


    /**
     * element がこのオブジェクトのインスタンスに変換可能かを判定します。
     * このメソッドによる判定は，属性情報の結果を優先して行われ，「変換できなく
     * ても，先行で構わない」という挙動になっています。
     * このメソッドが true を返したからといって，インスタンスの生成が成功する保証
     * はないことに注意してください。
     */
    public static boolean isMatch(Element element)
    {
        // Checks the wrapper name first, then consumes as many leading PaperSetting children as
        // match.
        if (! URelaxer.isTargetElement(element, "PaperSettings")) {
            return false;
        }
        RStack rstack = new RStack(element);
        int count = 0;
        while (RlxPaperSetting.isMatchHungry(rstack)) ++ count;
        // Matches only if nothing is left after the PaperSetting children, so an element with no
        // children matches but one with children PaperSetting, Other does not; init instead stops
        // quietly at Other.
        if (rstack.isEmptyElement() == false) {
            return false;
        }
        return true;
    }


    /**
     * rstack の一番最後の要素 element がこのオブジェクトのインスタンスに変換
     * 可能かを判定します。
     * このメソッドによる判定は，属性情報の結果を優先して行われ，「変換できなく
     * ても，先行で構わない」という挙動になっています。
     * このメソッドが true を返したからといって，インスタンスの生成が成功する保証
     * はないことに注意してください。
     */
    public static boolean isMatch(RStack rstack)
    {
        Element element = rstack.peekElement();
        // Peeks only; the stack is unchanged whatever the result.
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }


    /**
     * rstack の一番最後の要素 element がこのオブジェクトのインスタンスに変換
     * 可能かを判定します。
     * このメソッドによる判定は，属性情報の結果を優先して行われ，「変換できなく
     * ても，先行で構わない」という挙動になっています。
     * このメソッドが true を返したからといって，インスタンスの生成が成功する保証
     * はないことに注意してください。
     * このメソッドが true を返した場合は，rstack は変化し，element は消費され
     * ます。
     */
    public static boolean isMatchHungry(RStack rstack)
    {
        Element element = rstack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            // Pops only on a match, so a failed test leaves the stack for other candidates.
            rstack.popElement();
            return true;
        }
        return false;
    }

}
