/*
 * Maps one scrTransferCurvePool XML element, in the JDFSchema_3_0 namespace, to a Java object and
 * back. The object holds eight string attributes and two ordered child lists: nested pools of this
 * same class and TransferCurveSet objects. Reading runs through the constructors into the setup
 * overloads. Files, path names, URLs, streams and readers are first parsed into a Document by
 * UJAXP.getDocument, and its root element then goes to init, which reads the attributes and
 * collects the children through RInterleave. Writing runs through makeElement, which builds DOM
 * nodes, and the makeTextElement overloads, which write markup text; both write only non-null
 * attributes and put all pool children before all curve sets. Every child added through the add
 * and set methods gets this object as its parent, and rNSContext_ is the namespace state that
 * parsing fills and every writer reads.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Cloneable is honoured by clone calling the copy constructor rather than Object.clone, so
 * field-by-field copying is never used; children are reached through IRNSContainer and IRNode by
 * rGetRNodes and rSetParentRNode.
 */
public class ScrScrTransferCurvePool implements java.io.Serializable,
        java.lang.Cloneable,
        IRNSContainer,
        IRNode {

    /**
     * コンストラクタ
     */
    public ScrScrTransferCurvePool() {}

    /**
     * 自クラスと同じインスタンスを生成するコンストラクタ
     * @param arg 生成元
     */
    public ScrScrTransferCurvePool(ScrScrTransferCurvePool arg) {
        // Copies the source's attributes and deep-copies its child lists; the new object keeps its
        // own fresh rNSContext_ and no parent, because setup(arg) touches neither field.
        setup(arg);
    }

    /**
     * Consumes the stack: the element on top is popped and used, so the caller's RStack moves on
     * to the next sibling.
     */
    public ScrScrTransferCurvePool(RStack rstack) {
        setup(rstack);
    }

    public ScrScrTransferCurvePool(Document document) {
        // Uses the document's root element; init reads attributes by name from whatever element it
        // is given, and the name check is done separately by isMatch.
        setup(document.getDocumentElement());
    }

    public ScrScrTransferCurvePool(Element element) {
        setup(element);
    }

    public ScrScrTransferCurvePool(java.io.File file)
            throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        // Goes file, then URL, then Document, then root element, so all file input ends in the
        // same init path as DOM input.
        setup(file);
    }

    public ScrScrTransferCurvePool(String pathName)
            throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(pathName);
    }

    public ScrScrTransferCurvePool(URL url)
            throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(url);
    }

    public ScrScrTransferCurvePool(InputStream inputStream)
            throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(inputStream);
    }

    public ScrScrTransferCurvePool(InputSource inputSource)
            throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(inputSource);
    }

    public ScrScrTransferCurvePool(Reader reader)
            throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(reader);
    }

    /**
     *  自クラスと同じインスタンスを生成する
     * @param arg 生成元
     */
    public void setup(ScrScrTransferCurvePool arg) {
        // Attribute values are Strings and are shared with the source, which is harmless because
        // Java strings cannot change.
        setID(arg.getID());
        setAttClass(arg.getAttClass());
        setStatus(arg.getStatus());
        setPartIDKeys(arg.getPartIDKeys());
        setSignatureName(arg.getSignatureName());
        setScrSignatureIndex(arg.getScrSignatureIndex());
        setSheetName(arg.getSheetName());
        setSide(arg.getSide());
        // Clearing first makes setup replace the children rather than append, so calling it on an
        // object that already holds children gives an exact copy of arg.
        scrScrTransferCurvePool_.clear();
        int scrScrTransferCurvePoolCount = arg.sizeScrScrTransferCurvePool();
        for (int i = 0; i < scrScrTransferCurvePoolCount; i++) {
            // Each child is cloned, so the copy and the source never share child objects;
            // addScrScrTransferCurvePool then points the clone's parent at this object, not at
            // arg. Nested pools recurse through their own clone, which copies the whole subtree.
            ScrScrTransferCurvePool scrScrTransferCurvePool =
                    (ScrScrTransferCurvePool)arg.getScrScrTransferCurvePool(i).clone();
            addScrScrTransferCurvePool(scrScrTransferCurvePool);
        } // for i
        // Same replace-then-copy step for the TransferCurveSet list; its clone behaviour belongs
        // to TransferCurveSet.
        transferCurveSet_.clear();
        int transferCurveSetCount = arg.sizeTransferCurveSet();
        for (int i = 0; i < transferCurveSetCount; i++) {
            TransferCurveSet transferCurveSet =
                    (TransferCurveSet)arg.getTransferCurveSet(i).clone();
            addTransferCurveSet(transferCurveSet);
        } // for i
    }

    /**
     * 与えられたDocumentの中のscrTransferCurvePool要素からオブジェクトを生成する。
     * @param document
     */
    public void setup(Document document) {
        // Same as the Document constructor, but callable again on an existing object to reload it.
        setup(document.getDocumentElement());
    }

    /**
     * 与えられたscrTransferCurvePool要素からオブジェクトを生成する。
     * @param element
     */
    public void setup(Element element) {
        // Any element is accepted here; nothing checks that its name is scrTransferCurvePool
        // before the attributes are read.
        init(element);
    }

    /**
     * 与えられたRStackからscrTransferCurvePool要素をpopして
     * オブジェクトを生成する。
     * @param rstack
     */
    public void setup(RStack rstack) {
        // Pops rather than peeks, so after this call the stack no longer holds the element;
        // isMatch(RStack) is the non-consuming check.
        Element element = rstack.popElement();
        init(element);
    }

    /**
     * 与えられた要素からオブジェクトを生成する。
     * @param element
     */
    private void init(Element element) {
        // The new RStack walks the children of element, and the RInterleave below consumes from
        // it.
        RStack rstack = new RStack(element);
        // Records the element's namespace declarations in rNSContext_, the same context that
        // makeElement, makeTextElement and the SignatureIndex writer later read prefixes from.
        rNSContext_.declareNamespace(element);
        // Each attribute is stored as its raw string with no type conversion; every attribute
        // field is overwritten, even one already set on this object.
        ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
        attClass_ = URelaxer.getAttributePropertyAsString(element, "Class");
        status_ = URelaxer.getAttributePropertyAsString(element, "Status");
        partIDKeys_ = URelaxer.getAttributePropertyAsString(element, "PartIDKeys");
        signatureName_ = URelaxer.getAttributePropertyAsString(element, "SignatureName");
        // SignatureIndex is the only attribute looked up with a namespace URI, so it must carry
        // the schema namespace; the other seven are read unqualified.
        scrSignatureIndex_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureIndex");
        sheetName_ = URelaxer.getAttributePropertyAsString(element, "SheetName");
        side_ = URelaxer.getAttributePropertyAsString(element, "Side");
        // Registers one slot per child type, both with the same "*" marker; on a match,
        // getPropertyList returns each type's collected objects as its own array.
        RInterleave rinterleave = new RInterleave(rstack);
        rinterleave.addElementSlot(ScrScrTransferCurvePool.class, "*");
        rinterleave.addElementSlot(TransferCurveSet.class, "*");
        // When the interleave does not match, neither child list is touched: a fresh object keeps
        // empty lists, and a reused object keeps its old children alongside the newly read
        // attributes.
        if(rinterleave.isMatch()) {
            ScrScrTransferCurvePool[] scrScrTransferCurvePool = (ScrScrTransferCurvePool[])rinterleave.getPropertyList(ScrScrTransferCurvePool.class);
            // The setter clears the list and links each parsed child to this object as parent.
            setScrScrTransferCurvePool(scrScrTransferCurvePool);
            TransferCurveSet[] transferCurveSet = (TransferCurveSet[])rinterleave.getPropertyList(TransferCurveSet.class);
            setTransferCurveSet(transferCurveSet);
        }
    }

    /**
     * コピーを生成する。
     * @return オブジェクト
     */
    public Object clone() {
        // The copy has a new rNSContext_ built by the field initializer and a null parent, so it
        // must be linked into a tree before its namespace setup matches the source's.
        return(new ScrScrTransferCurvePool(this));
    }

    /**
     * 自身から要素を生成し、引数のDocumentまたは要素の子要素として追加する。
     * @param node 追加先のDocumentまたは要素
     */
    public void makeElement(Node node) {
        Document ownerDocument;
        // node may be a Document, in which case this element becomes the root, or any existing
        // node, whose owner document is then used to create the element.
        if(node instanceof Document) {
            ownerDocument = (Document)node;
        } else {
            ownerDocument = node.getOwnerDocument();
        }
        // Created with the schema namespace URI and a bare local name; rNSContext_ supplies any
        // prefix or declarations in the next step.
        Element element = ownerDocument.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "scrTransferCurvePool");
        rNSContext_.setupNamespace(element);
        // Each attribute is written only when non-null, so an attribute absent at parse time stays
        // absent on output.
        if(ID_ != null) {
            URelaxer.setAttributePropertyByString(element, "ID", ID_);
        }
        if(attClass_ != null) {
            URelaxer.setAttributePropertyByString(element, "Class", attClass_);
        }
        if(status_ != null) {
            URelaxer.setAttributePropertyByString(element, "Status", status_);
        }
        if(partIDKeys_ != null) {
            URelaxer.setAttributePropertyByString(element, "PartIDKeys", partIDKeys_);
        }
        if(signatureName_ != null) {
            URelaxer.setAttributePropertyByString(element, "SignatureName", signatureName_);
        }
        if(scrSignatureIndex_ != null) {
            // SignatureIndex goes through URelaxer2 with the namespace URI and rNSContext_, so it
            // gets a namespace-qualified attribute while the others are plain.
            URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureIndex", scrSignatureIndex_, rNSContext_);
        }
        if(sheetName_ != null) {
            URelaxer.setAttributePropertyByString(element, "SheetName", sheetName_);
        }
        if(side_ != null) {
            URelaxer.setAttributePropertyByString(element, "Side", side_);
        }
        // All nested pools are written first, then all curve sets, whatever order they had in the
        // input: a parsed sequence of curve set, pool, curve set comes out as pool, curve set,
        // curve set.
        int scrScrTransferCurvePoolCount = scrScrTransferCurvePool_.size();
        for(int i = 0; i < scrScrTransferCurvePoolCount; i++) {
            ScrScrTransferCurvePool scrScrTransferCurvePool = (ScrScrTransferCurvePool)
                    scrScrTransferCurvePool_.get(i);
            // Recursion: each nested pool builds its own subtree and appends it under element.
            scrScrTransferCurvePool.makeElement(element);
        }
        int transferCurveSetCount = transferCurveSet_.size();
        for(int i = 0; i < transferCurveSetCount; i++) {
            TransferCurveSet transferCurveSet = (TransferCurveSet)
                    transferCurveSet_.get(i);
            transferCurveSet.makeElement(element);
        }
        // The element is appended only after its attributes and children are in place.
        node.appendChild(element);
    }

    /**
     * 与えられたファイルからDocumentを生成して要素を取り出し、オブジェクトを生成する。
     * @param file ファイル
     * @throws IOException
     * @throws org.xml.sax.SAXException
     * @throws ParserConfigurationException
     */
    public void setup(java.io.File file)
            throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        // Converts the file to a URL and uses the URL path, so file and URL input parse
        // identically.
        URL url = file.toURL();
        setup(url);
    }

    /**
     * 与えられたパス名からDocumentを生成して要素を取り出し、オブジェクトを生成する。
     * @param pathName パス名
     * @throws IOException
     * @throws org.xml.sax.SAXException
     * @throws ParserConfigurationException
     */
    public void setup(String pathName)
            throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        // Every stream-like overload passes the same second argument 2 to UJAXP.getDocument, so
        // all input forms are parsed with one setting.
        setup(UJAXP.getDocument(pathName, 2));
    }

    /**
     * 与えられたURLからDocumentを生成して要素を取り出し、オブジェクトを生成する。
     * @param url URL
     * @throws IOException
     * @throws org.xml.sax.SAXException
     * @throws ParserConfigurationException
     */
    public void setup(URL url)
            throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        // Parsing errors surface as SAXException and I/O errors as IOException, leaving this
        // object unchanged because setup(Document) is never reached.
        setup(UJAXP.getDocument(url, 2));
    }

    /**
     * 与えられたInputStreamからDocumentを生成して要素を取り出し、オブジェクトを生成する。
     * @param is InputStream
     * @throws IOException
     * @throws org.xml.sax.SAXException
     * @throws ParserConfigurationException
     */
    public void setup(InputStream is)
            throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(is, 2));
    }

    /**
     * 与えられたInputSourceからDocumentを生成して要素を取り出し、オブジェクトを生成する。
     * @param is InputSource
     * @throws IOException
     * @throws org.xml.sax.SAXException
     * @throws ParserConfigurationException
     */
    public void setup(InputSource is)
            throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(is, 2));
    }

    /**
     * 与えられたReaderからDocumentを生成して要素を取り出し、オブジェクトを生成する。
     * @param reader Reader
     * @throws IOException
     * @throws org.xml.sax.SAXException
     * @throws ParserConfigurationException
     */
    public void setup(Reader reader)
            throws java.io.IOException,
            org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 2));
    }

    /**
     * 自身からDocumentを生成する。
     * @return Document
     * @throws ParserConfigurationException
     */
    public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
        // This element becomes the root of a new, otherwise empty document.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return(document);
    }

    /**
     * RNSContext rNSContext_を得る。
     * @return 名前空間を保持するRNSContext
     */
    final public RNSContext rGetRNSContext() {
        // The same context object is read by every writer, so changes made to it affect later
        // output.
        return(rNSContext_);
    }

    /**
     * RNSContextを設定する。
     * @param rNSContext 名前空間を保持するRNSContext
     */
    final public void rSetRNSContext(RNSContext rNSContext) {
        // Replacing the context changes the prefixes and namespace declarations used by later
        // makeElement and makeTextElement calls, but not attributes already parsed.
        this.rNSContext_ = rNSContext;
    }

    /**
     * 属性ID
     * @return ID_
     */
    final public String getID() {
        return(ID_);
    }

    /**
     * 属性ID
     * @param id IDを設定する。
     */
    final public void setID(String id) {
        this.ID_ = id;
    }

    /**
     * 属性Class
     * @return attClass_
     */
    final public String getAttClass() {
        return(attClass_);
    }

    /**
     * 属性Class
     * @param attClass Classを設定する。
     */
    final public void setAttClass(String attClass) {
        this.attClass_ = attClass;
    }

    /**
     * 属性Status
     * @return status_
     */
    final public String getStatus() {
        return(status_);
    }

    /**
     * 属性Status
     * @param status Statusを設定する。
     */
    final public void setStatus(String status) {
        this.status_ = status;
    }

    /**
     * 属性PartIDKeys
     * @return partIDKeys_
     */
    final public String getPartIDKeys() {
        return(partIDKeys_);
    }

    /**
     * 属性PartIDKeys
     * @param partIDKeys PartIDKeysを設定する。
     */
    final public void setPartIDKeys(String partIDKeys) {
        this.partIDKeys_ = partIDKeys;
    }

    /**
     * 属性SignatureName
     * @return signatureName_
     */
    final public String getSignatureName() {
        return(signatureName_);
    }

    /**
     * 属性SignatureName
     * @param signatureName SignatureNameを設定する。
     */
    final public void setSignatureName(String signatureName) {
        this.signatureName_ = signatureName;
    }

    /**
     * 属性SignatureIndex
     * @return scrSignatureIndex_
     */
    final public String getScrSignatureIndex() {
        return(scrSignatureIndex_);
    }

    /**
     * 属性SignatureIndex
     * @param signatureIndex SignatureIndexを設定する。
     */
    final public void setScrSignatureIndex(String signatureIndex) {
        this.scrSignatureIndex_ = signatureIndex;
    }

    /**
     * 属性SheetName
     * @return sheetName_
     */
    final public String getSheetName() {
        return(sheetName_);
    }

    /**
     * 属性SheetName
     * @param sheetName SheetNameを設定する。
     */
    final public void setSheetName(String sheetName) {
        this.sheetName_ = sheetName;
    }

    /**
     * 属性Side
     * @return side_
     */
    final public String getSide() {
        return(side_);
    }

    /**
     * 属性Side
     * @param side Sideを設定する。
     */
    final public void setSide(String side) {
        this.side_ = side;
    }

    /**
     * 子要素scrTransferCurvePoolを得る。
     * @return 配列
     */
    final public ScrScrTransferCurvePool[] getScrScrTransferCurvePool() {
        // The array is sized to the list, so toArray fills it and returns it; changing the array
        // does not change the list, but its elements are the live child objects.
        ScrScrTransferCurvePool[] scrTransferCurvePoolArray =
                new ScrScrTransferCurvePool[scrScrTransferCurvePool_.size()];
        return(
                (ScrScrTransferCurvePool[])
                scrScrTransferCurvePool_.toArray(scrTransferCurvePoolArray));
    }

    /**
     * 子要素scrTransferCurvePoolを設定する。
     * setParentが呼ばれる。
     * @param scrTransferCurvePoolArray 子要素scrTransferCurvePool
     */
    final public void setScrScrTransferCurvePool(ScrScrTransferCurvePool[] scrTransferCurvePoolArray) {
        // Replaces the whole list with the array's contents in array order; an empty array leaves
        // no pool children.
        scrScrTransferCurvePool_.clear();
        for(int i = 0; i < scrTransferCurvePoolArray.length; i++) {
            ScrScrTransferCurvePool scrTransferCurvePool = scrTransferCurvePoolArray[i];
            addScrScrTransferCurvePool(scrTransferCurvePool);
        }
        for(int i = 0; i < scrTransferCurvePoolArray.length; i++) {
            ScrScrTransferCurvePool scrTransferCurvePool = scrTransferCurvePoolArray[i];
            scrTransferCurvePool.rSetParentRNode((IRNode)this);
        }
    }

    /**
     * 子要素scrTransferCurvePoolを設定する。
     * setParentが呼ばれる。
     * @param scrTransferCurvePool 子要素scrTransferCurvePool
     */
    final public void setScrScrTransferCurvePool(ScrScrTransferCurvePool scrTransferCurvePool) {
        // Leaves exactly one entry in the list; a null argument is stored as that entry, and only
        // the parent link is skipped.
        scrScrTransferCurvePool_.clear();
        addScrScrTransferCurvePool(scrTransferCurvePool);
        if(scrTransferCurvePool != null) {
            scrTransferCurvePool.rSetParentRNode((IRNode)this);
        }
    }

    /**
     * 子要素を、scrTransferCurvePoolとして追加する。
     * setParentが呼ばれる。
     * @param scrTransferCurvePool
     */
    final public void addScrScrTransferCurvePool(ScrScrTransferCurvePool scrTransferCurvePool) {
        // Appends at the end; a null argument is still stored as an entry, with only the parent
        // link skipped.
        scrScrTransferCurvePool_.add(scrTransferCurvePool);
        if(scrTransferCurvePool != null) {
            scrTransferCurvePool.rSetParentRNode((IRNode)this);
        }
    }

/**
 * 子要素scrTransferCurvePoolを配列で追加する。
 * setParentが呼ばれる。
 * @param scrTransferCurvePool 追加するscrTransferCurvePoolの配列
 */
    final public void addScrScrTransferCurvePool(ScrScrTransferCurvePool[] scrTransferCurvePool) {
        // Appends after the existing children, keeping array order, rather than replacing them.
        for(int i = 0; i < scrTransferCurvePool.length; i++) {
            ScrScrTransferCurvePool scrTransferCurvePoolItem=scrTransferCurvePool[i];
            addScrScrTransferCurvePool(scrTransferCurvePoolItem);
        }
        for(int i = 0; i < scrTransferCurvePool.length; i++) {
            ScrScrTransferCurvePool scrTransferCurvePoolItem=scrTransferCurvePool[i];
            scrTransferCurvePoolItem.rSetParentRNode((IRNode)this);
        }
    }

    /**
     * 子要素数を求める。
     * @return scrTransferCurvePoolの数
     */
    final public int sizeScrScrTransferCurvePool() {
        // Counts every entry, including any null entries stored by the add or set methods.
        return(scrScrTransferCurvePool_.size());
    }

    /**
     * 子要素scrTransferCurvePoolを得る。
     * @param idx 添字
     * @return scrTransferCurvePool
     */
    final public ScrScrTransferCurvePool getScrScrTransferCurvePool(int idx) {
        // Index rules follow List.get, so an index outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        return((ScrScrTransferCurvePool)scrScrTransferCurvePool_.get(idx));
    }

    /**
     * 子要素scrTransferCurvePoolを設定する。
     * setParentが呼ばれる。
     * @param idx 添字
     * @param scrTransferCurvePool 設定するscrTransferCurvePool
     */
    final public void setScrScrTransferCurvePool(int idx, ScrScrTransferCurvePool scrTransferCurvePool) {
        // Replaces the entry at idx; the object that was there keeps its old parent link, since
        // only the new child is relinked.
        scrScrTransferCurvePool_.set(idx, scrTransferCurvePool);
        if(scrTransferCurvePool != null) {
            scrTransferCurvePool.rSetParentRNode((IRNode)this);
        }
    }

    /**
     * 子要素を、scrTransferCurvePoolとして添字で指定して追加する。
     * setParentが呼ばれる。
     * @param idx 添字
     * @param scrTransferCurvePool
     */
    final public void addScrScrTransferCurvePool(int idx, ScrScrTransferCurvePool scrTransferCurvePool) {
        // Inserts before the current entry at idx and shifts later entries up by one; idx may
        // equal size to append.
        scrScrTransferCurvePool_.add(idx, scrTransferCurvePool);
        if(scrTransferCurvePool != null) {
            scrTransferCurvePool.rSetParentRNode((IRNode)this);
        }
    }

    /**
     * 添字で指定したscrTransferCurvePoolを消す。
     * @param idx 添字
     */
    final public void removeScrScrTransferCurvePool(int idx) {
        // Removes by position and shifts later entries down; the removed child's parent link is
        // not cleared.
        scrScrTransferCurvePool_.remove(idx);
    }

    /**
     * 指定したscrTransferCurvePoolを消す。
     * @param scrTransferCurvePool
     */
    final public void removeScrScrTransferCurvePool(ScrScrTransferCurvePool scrTransferCurvePool) {
        // List.remove(Object) removes only the first matching entry; this class does not override
        // equals, so matching is by identity.
        scrScrTransferCurvePool_.remove(scrTransferCurvePool);
    }

    /**
     * scrTransferCurvePoolを全部消す。
     */
    final public void clearScrScrTransferCurvePool() {
        // Empties the list without clearing any child's parent link.
        scrScrTransferCurvePool_.clear();
    }

    /**
     * 子要素transferCurveSetを得る。
     * @return 配列
     */
    final public TransferCurveSet[] getTransferCurveSet() {
        // Same copy behaviour as the pool getter: a new array holding the live TransferCurveSet
        // objects.
        TransferCurveSet[] transferCurveSetArray =
                new TransferCurveSet[transferCurveSet_.size()];
        return(
                (TransferCurveSet[])
                transferCurveSet_.toArray(transferCurveSetArray));
    }

    /**
     * 子要素transferCurveSetを設定する。
     * setParentが呼ばれる。
     * @param transferCurveSetArray 子要素transferCurveSet
     */
    final public void setTransferCurveSet(TransferCurveSet[] transferCurveSetArray) {
        // Replaces the TransferCurveSet list in array order; an empty array leaves none.
        transferCurveSet_.clear();
        for(int i = 0; i < transferCurveSetArray.length; i++) {
            TransferCurveSet transferCurveSet = transferCurveSetArray[i];
            addTransferCurveSet(transferCurveSet);
        }
        for(int i = 0; i < transferCurveSetArray.length; i++) {
            TransferCurveSet transferCurveSet = transferCurveSetArray[i];
            transferCurveSet.rSetParentRNode((IRNode)this);
        }
    }

    /**
     * 子要素transferCurveSetを設定する。
     * setParentが呼ばれる。
     * @param transferCurveSet 子要素transferCurveSet
     */
    final public void setTransferCurveSet(TransferCurveSet transferCurveSet) {
        // Leaves exactly one entry; a null argument is stored as that entry without a parent link.
        transferCurveSet_.clear();
        addTransferCurveSet(transferCurveSet);
        if(transferCurveSet != null) {
            transferCurveSet.rSetParentRNode((IRNode)this);
        }
    }

    /**
     * 子要素を、transferCurveSetとして追加する。
     * setParentが呼ばれる。
     * @param transferCurveSet
     */
    final public void addTransferCurveSet(TransferCurveSet transferCurveSet) {
        // Appends at the end and links the child's parent when it is non-null; null is still
        // stored.
        transferCurveSet_.add(transferCurveSet);
        if(transferCurveSet != null) {
            transferCurveSet.rSetParentRNode((IRNode)this);
        }
    }

/**
 * 子要素transferCurveSetを配列で追加する。
 * setParentが呼ばれる。
 * @param transferCurveSet 追加するtransferCurveSetの配列
 */
    final public void addTransferCurveSet(TransferCurveSet[] transferCurveSet) {
        // Appends after existing curve sets rather than replacing them.
        for(int i = 0; i < transferCurveSet.length; i++) {
            TransferCurveSet transferCurveSetItem=transferCurveSet[i];
            addTransferCurveSet(transferCurveSetItem);
        }
        for(int i = 0; i < transferCurveSet.length; i++) {
            TransferCurveSet transferCurveSetItem=transferCurveSet[i];
            transferCurveSetItem.rSetParentRNode((IRNode)this);
        }
    }

    /**
     * 子要素数を求める。
     * @return transferCurveSetの数
     */
    final public int sizeTransferCurveSet() {
        // Counts every stored entry, null entries included.
        return(transferCurveSet_.size());
    }

    /**
     * 子要素transferCurveSetを得る。
     * @param idx 添字
     * @return transferCurveSet
     */
    final public TransferCurveSet getTransferCurveSet(int idx) {
        // Follows List.get index rules; an out-of-range idx throws IndexOutOfBoundsException.
        return((TransferCurveSet)transferCurveSet_.get(idx));
    }

    /**
     * 子要素transferCurveSetを設定する。
     * setParentが呼ばれる。
     * @param idx 添字
     * @param transferCurveSet 設定するtransferCurveSet
     */
    final public void setTransferCurveSet(int idx, TransferCurveSet transferCurveSet) {
        // Replaces the entry at idx; the replaced object's parent link is left as it was.
        transferCurveSet_.set(idx, transferCurveSet);
        if(transferCurveSet != null) {
            transferCurveSet.rSetParentRNode((IRNode)this);
        }
    }

    /**
     * 子要素を、transferCurveSetとして添字で指定して追加する。
     * setParentが呼ばれる。
     * @param idx 添字
     * @param transferCurveSet
     */
    final public void addTransferCurveSet(int idx, TransferCurveSet transferCurveSet) {
        // Inserts at idx and shifts later entries; idx equal to size appends.
        transferCurveSet_.add(idx, transferCurveSet);
        if(transferCurveSet != null) {
            transferCurveSet.rSetParentRNode((IRNode)this);
        }
    }

    /**
     * 添字で指定したtransferCurveSetを消す。
     * @param idx 添字
     */
    final public void removeTransferCurveSet(int idx) {
        // Removes by position without touching the removed object's parent link.
        transferCurveSet_.remove(idx);
    }

    /**
     * 指定したtransferCurveSetを消す。
     * @param transferCurveSet
     */
    final public void removeTransferCurveSet(TransferCurveSet transferCurveSet) {
        // Removes the first entry that TransferCurveSet's equals accepts, or nothing if none
        // matches.
        transferCurveSet_.remove(transferCurveSet);
    }

    /**
     * transferCurveSetを全部消す。
     */
    final public void clearTransferCurveSet() {
        // Empties the list; parent links on the removed objects are not changed.
        transferCurveSet_.clear();
    }

    /**
     * 自身からStringを生成して返す。
     * 名前空間の付与は自身から追加する。
     * @return String
     */
    public String makeTextDocument() {
        // Returns only the element's markup; nothing else, such as an XML declaration, is added in
        // front.
        StringBuffer stringBuffer = new StringBuffer();
        makeTextElement(stringBuffer);
        return(new String(stringBuffer));
    }

    /**
     * StringBufferにStringを生成する。
     * scrTransferCurvePool要素を生成してStringを追加する。
     * 名前空間の付与は自身から追加する。
     */
    public void makeTextElement(StringBuffer stringBuffer) {
        // The prefix is looked up once and reused for both the start and end tags, so the two
        // names always match.
        String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        stringBuffer.append("<");
        URelaxer.makeQName(prefix, "scrTransferCurvePool", stringBuffer);
        // Namespace declarations are written right after the element name, before any attribute.
        rNSContext_.makeNSMappings(stringBuffer);
        // Attributes come out in a fixed order, ID, Class, Status, PartIDKeys, SignatureName,
        // SignatureIndex, SheetName, Side, each only when non-null, with its value escaped for a
        // double-quoted attribute.
        if(ID_ != null) {
            stringBuffer.append(" ");
            rNSContext_.makeQName("", "ID", stringBuffer);
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            stringBuffer.append("\"");
        }
        if(attClass_ != null) {
            stringBuffer.append(" ");
            rNSContext_.makeQName("", "Class", stringBuffer);
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
            stringBuffer.append("\"");
        }
        if(status_ != null) {
            stringBuffer.append(" ");
            rNSContext_.makeQName("", "Status", stringBuffer);
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            stringBuffer.append("\"");
        }
        if(partIDKeys_ != null) {
            stringBuffer.append(" ");
            rNSContext_.makeQName("", "PartIDKeys", stringBuffer);
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
            stringBuffer.append("\"");
        }
        if(signatureName_ != null) {
            stringBuffer.append(" ");
            rNSContext_.makeQName("", "SignatureName", stringBuffer);
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSignatureName())));
            stringBuffer.append("\"");
        }
        if(scrSignatureIndex_ != null) {
            stringBuffer.append(" ");
            // Only SignatureIndex passes the schema URI to makeQName, so only it can come out
            // prefixed; the rest use an empty URI.
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureIndex", stringBuffer);
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSignatureIndex())));
            stringBuffer.append("\"");
        }
        if(sheetName_ != null) {
            stringBuffer.append(" ");
            rNSContext_.makeQName("", "SheetName", stringBuffer);
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())));
            stringBuffer.append("\"");
        }
        if(side_ != null) {
            stringBuffer.append(" ");
            rNSContext_.makeQName("", "Side", stringBuffer);
            stringBuffer.append("=\"");
            stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
            stringBuffer.append("\"");
        }
        // The start tag is always closed and an end tag always written, so an object with no
        // children becomes an open and close tag pair rather than an empty-element tag.
        stringBuffer.append(">");
        // Children follow the same order as in makeElement, pools first and curve sets second,
        // each writing itself recursively into the same buffer.
        int scrScrTransferCurvePoolCount = scrScrTransferCurvePool_.size();
        for(int i = 0; i < scrScrTransferCurvePoolCount; i++) {
            ScrScrTransferCurvePool scrScrTransferCurvePool = (ScrScrTransferCurvePool)
                    scrScrTransferCurvePool_.get(i);
            scrScrTransferCurvePool.makeTextElement(stringBuffer);
        }
        int transferCurveSetCount = transferCurveSet_.size();
        for(int i = 0; i < transferCurveSetCount; i++) {
            TransferCurveSet transferCurveSet = (TransferCurveSet)
                    transferCurveSet_.get(i);
            transferCurveSet.makeTextElement(stringBuffer);
        }
        stringBuffer.append("</");
        URelaxer.makeQName(prefix, "scrTransferCurvePool", stringBuffer);
        stringBuffer.append(">");
    }

    /**
     * Writerにテキストを生成する。
     * @param writer
     * @throws IOException
     */
    public void makeTextElement(Writer writer) throws IOException {
        // Produces the same text as the StringBuffer version; an IOException from the writer stops
        // output part-way and propagates, leaving an incomplete element in the writer.
        String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        writer.write("<");
        URelaxer.makeQName(prefix, "scrTransferCurvePool", writer);
        rNSContext_.makeNSMappings(writer);
        if(ID_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "ID", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.write("\"");
        }
        if(attClass_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Class", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
            writer.write("\"");
        }
        if(status_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Status", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            writer.write("\"");
        }
        if(partIDKeys_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "PartIDKeys", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
            writer.write("\"");
        }
        if(signatureName_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "SignatureName", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSignatureName())));
            writer.write("\"");
        }
        if(scrSignatureIndex_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureIndex", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSignatureIndex())));
            writer.write("\"");
        }
        if(sheetName_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "SheetName", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())));
            writer.write("\"");
        }
        if(side_ != null) {
            writer.write(" ");
            rNSContext_.makeQName("", "Side", writer);
            writer.write("=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
            writer.write("\"");
        }
        // Closes the start tag before any child is written, so each child's markup is nested
        // inside this element.
        writer.write(">");
        int scrScrTransferCurvePoolCount = scrScrTransferCurvePool_.size();
        for(int i = 0; i < scrScrTransferCurvePoolCount; i++) {
            ScrScrTransferCurvePool scrScrTransferCurvePool = (ScrScrTransferCurvePool)
                    scrScrTransferCurvePool_.get(i);
            scrScrTransferCurvePool.makeTextElement(writer);
        }
        int transferCurveSetCount = transferCurveSet_.size();
        for(int i = 0; i < transferCurveSetCount; i++) {
            TransferCurveSet transferCurveSet = (TransferCurveSet)
                    transferCurveSet_.get(i);
            transferCurveSet.makeTextElement(writer);
        }
        writer.write("</");
        URelaxer.makeQName(prefix, "scrTransferCurvePool", writer);
        writer.write(">");
    }

    /**
     * PrintWriterにStringを生成する。
     * @param printWriter
     */
    public void makeTextElement(PrintWriter printWriter) {
        // Same text again for a PrintWriter; PrintWriter does not throw on write errors, so
        // failures are only visible through its checkError method.
        String prefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        printWriter.print("<");
        URelaxer.makeQName(prefix, "scrTransferCurvePool", printWriter);
        rNSContext_.makeNSMappings(printWriter);
        if(ID_ != null) {
            printWriter.print(" ");
            rNSContext_.makeQName("", "ID", printWriter);
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            printWriter.print("\"");
        }
        if(attClass_ != null) {
            printWriter.print(" ");
            rNSContext_.makeQName("", "Class", printWriter);
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
            printWriter.print("\"");
        }
        if(status_ != null) {
            printWriter.print(" ");
            rNSContext_.makeQName("", "Status", printWriter);
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
            printWriter.print("\"");
        }
        if(partIDKeys_ != null) {
            printWriter.print(" ");
            rNSContext_.makeQName("", "PartIDKeys", printWriter);
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
            printWriter.print("\"");
        }
        if(signatureName_ != null) {
            printWriter.print(" ");
            rNSContext_.makeQName("", "SignatureName", printWriter);
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSignatureName())));
            printWriter.print("\"");
        }
        if(scrSignatureIndex_ != null) {
            printWriter.print(" ");
            rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SignatureIndex", printWriter);
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSignatureIndex())));
            printWriter.print("\"");
        }
        if(sheetName_ != null) {
            printWriter.print(" ");
            rNSContext_.makeQName("", "SheetName", printWriter);
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())));
            printWriter.print("\"");
        }
        if(side_ != null) {
            printWriter.print(" ");
            rNSContext_.makeQName("", "Side", printWriter);
            printWriter.print("=\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
            printWriter.print("\"");
        }
        // Same ordering as the other writers: start tag closed, then pools, then curve sets, then
        // the end tag.
        printWriter.print(">");
        int scrScrTransferCurvePoolCount = scrScrTransferCurvePool_.size();
        for(int i = 0; i < scrScrTransferCurvePoolCount; i++) {
            ScrScrTransferCurvePool scrScrTransferCurvePool = (ScrScrTransferCurvePool)
                    scrScrTransferCurvePool_.get(i);
            scrScrTransferCurvePool.makeTextElement(printWriter);
        }
        int transferCurveSetCount = transferCurveSet_.size();
        for(int i = 0; i < transferCurveSetCount; i++) {
            TransferCurveSet transferCurveSet = (TransferCurveSet)
                    transferCurveSet_.get(i);
            transferCurveSet.makeTextElement(printWriter);
        }
        printWriter.print("</");
        URelaxer.makeQName(prefix, "scrTransferCurvePool", printWriter);
        printWriter.print(">");
    }

    /**
     * StringBufferに属性のテキストを生成する。
     * 該当なし
     */
    public void makeTextAttribute(StringBuffer stringBuffer) {
    }

    /**
     * Writerに属性のテキストを生成する。
     * 該当なし
     * @param writer
     * @throws IOException
     */
    public void makeTextAttribute(Writer writer) throws IOException {
    }

    /**
     * PrintWriterに属性のテキストを生成する。
     * 該当なし
     * @param printWriter
     */
    public void makeTextAttribute(PrintWriter printWriter) {
    }

    /**
     * 属性IDを文字列で得る。
     * @return 属性ID
     */
    public String getIDAsString() {
        // Passes the raw value through URelaxer.getString, the same conversion the text writers
        // apply before escaping.
        return(URelaxer.getString(getID()));
    }

    /**
     * 属性Classを文字列で得る。
     * @return 属性Class
     */
    public String getAttClassAsString() {
        return(URelaxer.getString(getAttClass()));
    }

    /**
     * 属性Statusを文字列で得る。
     * @return 属性Status
     */
    public String getStatusAsString() {
        return(URelaxer.getString(getStatus()));
    }

    /**
     * 属性PartIDKeysを文字列で得る。
     * @return 属性PartIDKeys
     */
    public String getPartIDKeysAsString() {
        return(URelaxer.getString(getPartIDKeys()));
    }

    /**
     * 属性SignatureNameを文字列で得る。
     * @return 属性SignatureName
     */
    public String getSignatureNameAsString() {
        return(URelaxer.getString(getSignatureName()));
    }

    /**
     * 属性SignatureIndexを文字列で得る。
     * @return 属性SignatureIndex
     */
    public String getScrSignatureIndexAsString() {
        // Reads the namespace-qualified SignatureIndex value through the same conversion as the
        // other attributes.
        return(URelaxer.getString(getScrSignatureIndex()));
    }

    /**
     * 属性SheetNameを文字列で得る。
     * @return 属性SheetName
     */
    public String getSheetNameAsString() {
        return(URelaxer.getString(getSheetName()));
    }

    /**
     * 属性Sideを文字列で得る。
     * @return 属性Side
     */
    public String getSideAsString() {
        return(URelaxer.getString(getSide()));
    }

    /**
     * 属性IDを文字列で設定する。
     * @param arg IDを設定する。
     */
    public void setIDByString(String arg) {
        // Since every attribute is already a String, each ByString setter stores its argument
        // unchanged through the plain setter.
        setID(arg);
    }

    /**
     * 属性Classを文字列で設定する。
     * @param arg Classを設定する。
     */
    public void setAttClassByString(String arg) {
        setAttClass(arg);
    }

    /**
     * 属性Statusを文字列で設定する。
     * @param arg Statusを設定する。
     */
    public void setStatusByString(String arg) {
        setStatus(arg);
    }

    /**
     * 属性PartIDKeysを文字列で設定する。
     * @param arg PartIDKeysを設定する。
     */
    public void setPartIDKeysByString(String arg) {
        setPartIDKeys(arg);
    }

    /**
     * 属性SignatureNameを文字列で設定する。
     * @param arg SignatureNameを設定する。
     */
    public void setSignatureNameByString(String arg) {
        setSignatureName(arg);
    }

    /**
     * 属性SignatureIndexを文字列で設定する。
     * @param arg SignatureIndexを設定する。
     */
    public void setScrSignatureIndexByString(String arg) {
        setScrSignatureIndex(arg);
    }

    /**
     * 属性SheetNameを文字列で設定する。
     * @param arg SheetNameを設定する。
     */
    public void setSheetNameByString(String arg) {
        setSheetName(arg);
    }

    /**
     * 属性Sideを文字列で設定する。
     * @param arg Sideを設定する。
     */
    public void setSideByString(String arg) {
        setSide(arg);
    }

    /**
     * Stringで表現するオーバーライド
     * @return String
     */
    public String toString() {
        // Any exception raised while building the text, for example from a null child entry, makes
        // toString fall back to Object.toString instead of failing.
        try {
            return(makeTextDocument());
        } catch(Exception exception) {
            return(super.toString());
        }
    }

    /**
     * IRNodeインターフェースを実装する。
     * @param parentRNode
     */
    final public void rSetParentRNode(IRNode parentRNode) {
        // Set by the add and set methods of the containing object; parsing, output and cloning
        // never read it.
        parentRNode_ = parentRNode;
    }

    /**
     * 親のURelaxer ref/parentRNodeを得る。
     * @return 親
     */
    final public IRNode rGetParentRNode() {
        // Returns null for a root object, a fresh object, or a clone that has not been added to a
        // container.
        return(parentRNode_);
    }

    /**
     * 子要素を配列にして得る。
     * @return 配列
     */
    public IRNode[] rGetRNodes() {
        // Builds a new array with all pools first and then all curve sets, the same order the
        // writers use; null entries in either list are included.
        List rnodeList = new ArrayList();
        rnodeList.addAll(scrScrTransferCurvePool_);
        rnodeList.addAll(transferCurveSet_);
        return(
                (IRNode[])rnodeList.toArray(new IRNode[rnodeList.size()]));
    }

    /**
     * RNSContext rNSContext_
     */
    private RNSContext rNSContext_ =
            new RNSContext((IRNode)this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

    /**
     * 属性ID
     */
    private String ID_;

    /**
     * 属性Class
     */
    private String attClass_;

    /**
     * 属性Status
     */
    private String status_;

    /**
     * 属性PartIDKeys
     */
    private String partIDKeys_;

    /**
     * 属性SignatureName
     */
    private String signatureName_;

    /**
     * 属性SignatureIndex
     */
    private String scrSignatureIndex_;

    /**
     * 属性SheetName
     */
    private String sheetName_;

    /**
     * 属性Side
     */
    private String side_;

    /**
     * 子要素scrTransferCurvePool
     */
    private List scrScrTransferCurvePool_ = new ArrayList();

    /**
     * 子要素transferCurveSet
     */
    private List transferCurveSet_ = new ArrayList();

    /**
     * parentRNode
     */
    private IRNode parentRNode_;

/**
 * 指定した要素(インスタンス化前のノード情報)がこの要素の属性、子要素を
 * すべて含んでいるかどうか確認する。
 * この要素の子要素は、それ以上でも以下でもいけない。
 * @param element 指定要素
 * @return この要素の属性、子要素をすべて含むかどうか
 */
    static public boolean isMatch(Element element) {
        // Checks the element's namespace and local name first; any other element fails at once
        // without looking at its children.
        if(URelaxer2.isTargetElement(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "scrTransferCurvePool") == false) {
            return(false);
        }
        // The interleave consumes every child that fits one of the two slots; attributes are not
        // examined by this check.
        RStack rstack = new RStack(element);
        boolean matchF = false;
        RInterleave rinterleave = new RInterleave(rstack);
        rinterleave.addElementSlot(ScrScrTransferCurvePool.class, "*");
        rinterleave.addElementSlot(TransferCurveSet.class, "*");
        if(rinterleave.isMatch()) {
            matchF = true;
        }
        // A child left on the stack after the interleave fits neither slot, so the element is
        // rejected even when the name matched.
        if(rstack.isEmptyElement() == false) {
            return(false);
        }
        return(true);
    }

/**
 * RStackの先頭要素のインスタンス化前ノード情報がこの要素の属性、子要素をすべて含んでいるか確認する。
 * @param rstack RStack
 * @return この要素の属性、子要素をすべて含むかどうか
 */
    static public boolean isMatch(RStack rstack) {
        // peekElement leaves the stack unchanged, so this check can be repeated or followed by
        // setup(RStack).
        Element element = rstack.peekElement();
        if(element == null) {
            return(false);
        }
        // The actual test is the element check above, run on the top element without consuming it.
        return(isMatch(element));
    }

/**
 * RStackの先頭要素のインスタンス化前ノード情報がこの要素の属性、子要素をすべて含んでいるか確認する。
 * 含んでいればRStackをpopする。
 * @param rstack RStack
 * @return この要素の属性、子要素をすべて含んでいたらtrue
 */
    static public boolean isMatchHungry(RStack rstack) {
        // Unlike isMatch(RStack), this pops the element, but only on success; a failed check
        // leaves the stack as it was.
        Element element = rstack.peekElement();
        if(element == null) {
            return(false);
        }
        if(isMatch(element)) {
            rstack.popElement();
            return(true);
        }
        return(false);
    }

}
