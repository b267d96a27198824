/*
 * Converts a ResourceLinkPool element in the JDF 1.1 namespace to a Java object and back. The
 * object holds two ordered lists, of LayoutLink and RunListLink children, plus up to five optional
 * single links. Input comes from the constructors and setup overloads: the file, URI, URL, stream,
 * source and reader forms parse a DOM Document through UJAXP, and all paths end in init. There,
 * RInterleave sorts the child elements into the fields through the setters. Output goes either to
 * a DOM tree (makeElement, makeDocument) or to text (the makeTextElement overloads), always in the
 * same field order. Every add or set method given a non-null child points that child's parent back
 * to this pool, and the static isMatch methods test an element against the same child structure.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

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
 * ResourceLinkPool Relaxer Class
 *
 */
public class ResourceLinkPool implements Serializable, Cloneable, IRNSContainer, IRNode {

    /**
     * Keeps the namespace declarations for this element. init fills it from a parsed element, and
     * makeElement and the makeTextElement overloads read it back to choose the prefix and write
     * the mappings.
     */
    private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
    
    /**
     * Raw list of LayoutLink children in document order, so every read casts its entries. This
     * order is kept on output.
     */
    private List layoutLink_ = new ArrayList();
    
    /**
     * Raw list of RunListLink children in document order. It is written out after all layout
     * links.
     */
    private List runListLink_ = new ArrayList();
    
    /**
     * This and the four fields below are optional single children. Null means absent: such a field
     * is skipped by output and by rGetRNodes.
     */
    private ColorPoolLink colorPoolLink_;  
    
    private ColorantControlLink colorantControlLink_;  
    
    private ScrProcessParamPoolLink scrProcessParamPoolLink_;  
    
    private ScrMacroExpansionParamsLink scrMacroExpansionParamsLink_;  
    
    private ScrRipInformationLink scrRipInformationLink_;  
    
    /**
     * Back-link set by the enclosing node through rSetParentRNode. None of the output methods use
     * it.
     */
    private IRNode parentRNode_;
    
  /**
   * ResourceLinkPool
   */
  public ResourceLinkPool() {
    // Leaves both lists empty and all five optional links null.
    super();
  }
  
  /**
   * Deep copy: setup(ResourceLinkPool) clones every child of arg, so the new pool shares no child
   * objects with arg.
   */
  public ResourceLinkPool(ResourceLinkPool arg) {
    setup(arg);
  }
  
  /**
   * Consumes the top element of rstack; see setup(RStack).
   */
  public ResourceLinkPool(RStack rstack) {
    setup(rstack);
  }
  
  /**
   * Only the root element of doc is read.
   */
  public ResourceLinkPool(Document doc) {
    setup(doc.getDocumentElement());
  }
  
  public ResourceLinkPool(Element element) {
    setup(element);
  }
  
  /**
   * This and the other parsing constructors throw the parser's exceptions unchanged, so a failed
   * parse produces no object.
   */
  public ResourceLinkPool(File ifile) throws IOException, SAXException, ParserConfigurationException {
    setup(ifile);
  }
  
  public ResourceLinkPool(String iuri) throws IOException, SAXException, ParserConfigurationException {
    setup(iuri);
  }
  
  public ResourceLinkPool(URL iurl) throws IOException, SAXException, ParserConfigurationException {
    setup(iurl);
  }
  
  public ResourceLinkPool(InputStream ist) throws IOException, SAXException, ParserConfigurationException {
    setup(ist);
  }
  
  public ResourceLinkPool(InputSource isrc) throws IOException, SAXException, ParserConfigurationException {
    setup(isrc);
  }
  
  public ResourceLinkPool(Reader ird) throws IOException, SAXException, ParserConfigurationException {
    setup(ird);
  }
  
  /**
   * setup
   * @param arg
   */
  public void setup(ResourceLinkPool arg) {
    // The lists are cleared before copying, so calling setup twice does not append arg's children
    // a second time. Each clone is added through addLayoutLink, which sets the clone's parent to
    // this pool and not to arg.
    layoutLink_.clear();
    for (int idx = 0, siz = arg.layoutLink_.size(); idx < siz; idx++) {
      addLayoutLink((LayoutLink) arg.getLayoutLink(idx).clone());
    }
    runListLink_.clear();
    for (int idx = 0, siz = arg.runListLink_.size(); idx < siz; idx++) {
      addRunListLink((RunListLink) arg.getRunListLink(idx).clone());
    }
    // A single link is copied only when arg has one. For example, if arg has a ColorPoolLink and
    // no ColorantControlLink, only setColorPoolLink is called and the colorant field keeps its
    // current value.
    if (arg.colorPoolLink_ != null) setColorPoolLink((ColorPoolLink) arg.getColorPoolLink().clone());
    if (arg.colorantControlLink_ != null) setColorantControlLink((ColorantControlLink) arg.getColorantControlLink().clone());
    if (arg.scrProcessParamPoolLink_ != null) setScrProcessParamPoolLink((ScrProcessParamPoolLink) arg.getScrProcessParamPoolLink().clone());
    if (arg.scrMacroExpansionParamsLink_ != null) setScrMacroExpansionParamsLink((ScrMacroExpansionParamsLink) arg.getScrMacroExpansionParamsLink().clone());
    if (arg.scrRipInformationLink_ != null) setScrRipInformationLink((ScrRipInformationLink) arg.getScrRipInformationLink().clone());
  }
  
  /**
   * setup
   * @param doc
   */
  public void setup(Document doc) {
    setup(doc.getDocumentElement());
  }
  
  /**
   * setup
   * @param element
   */
  public void setup(Element element) {
    init(element);
  }
  
  /**
   * setup
   * @param rstack
   */
  public void setup(RStack rstack) {
    // popElement removes the element from the caller's stack, so the stack moves past this pool.
    // isMatch(RStack) only peeks.
    Element element = rstack.popElement();
    init(element);
  }
  
  /**
   * init
   * @param element
   */
  private void init(Element element) {
    // The element gets its own RStack, which RInterleave then reads while matching.
    RStack current_rstack = new RStack(element);

    // Records the namespace declarations found on the element so later output can reuse its
    // prefixes.
    rNSContext_.declareNamespace(element);

    
    // The two "*" slots feed the list fields and the five "?" slots feed the single fields, as the
    // getPropertyList and getProperty calls below show.
    RInterleave in1 = new RInterleave(current_rstack);
    in1.addElementSlot(LayoutLink.class, "*");
    in1.addElementSlot(RunListLink.class, "*");
    in1.addElementSlot(ColorPoolLink.class, "?");
    in1.addElementSlot(ColorantControlLink.class, "?");
    in1.addElementSlot(ScrProcessParamPoolLink.class, "?");
    in1.addElementSlot(ScrMacroExpansionParamsLink.class, "?");
    in1.addElementSlot(ScrRipInformationLink.class, "?");
    // If the children do not match, no field is touched, so a newly built pool stays empty.
    if (in1.isMatch()) {
      // The array setters replace the lists outright, so parsed children overwrite earlier
      // contents instead of adding to them. The single setters accept null, which clears that
      // field.
      setLayoutLink((LayoutLink[]) in1.getPropertyList(LayoutLink.class));
      setRunListLink((RunListLink[]) in1.getPropertyList(RunListLink.class));
      setColorPoolLink((ColorPoolLink) in1.getProperty(ColorPoolLink.class));
      setColorantControlLink((ColorantControlLink) in1.getProperty(ColorantControlLink.class));
      setScrProcessParamPoolLink((ScrProcessParamPoolLink) in1.getProperty(ScrProcessParamPoolLink.class));
      setScrMacroExpansionParamsLink((ScrMacroExpansionParamsLink) in1.getProperty(ScrMacroExpansionParamsLink.class));
      setScrRipInformationLink((ScrRipInformationLink) in1.getProperty(ScrRipInformationLink.class));
    }
  }
  
  /**
   * clone
   * @return Object
   */
  public Object clone() {
    // Copies through the copy constructor. The clone starts with its own new RNSContext and a null
    // parent, because setup(ResourceLinkPool) copies neither.
    ResourceLinkPool rtn = new ResourceLinkPool(this);
    return rtn;
  }
  
  /**
   * makeElement
   * @param parent
   */
  public void makeElement(Node parent) {
    // parent may be the Document itself, as makeDocument passes, or any node inside one. Either
    // way the owner document is needed to create the element.
    Document owner = (parent instanceof Document) ? (Document) parent : parent.getOwnerDocument();
    Element element = owner.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "ResourceLinkPool");
    // Applies the namespace declarations held in the context to the new element.
    rNSContext_.setupNamespace(element);
    
    // Children are appended in a fixed order: all layout links, then all run list links, then the
    // optional links. Input whose kinds were mixed therefore comes back grouped by kind.
    for (int i = 0, i_len = layoutLink_.size(); i < i_len; i++) {
      ((LayoutLink) layoutLink_.get(i)).makeElement(element);
    }
    for (int i = 0, i_len = runListLink_.size(); i < i_len; i++) {
      ((RunListLink) runListLink_.get(i)).makeElement(element);
    }
    if (colorPoolLink_ != null) {
      colorPoolLink_.makeElement(element);
    }
    if (colorantControlLink_ != null) {
      colorantControlLink_.makeElement(element);
    }
    if (scrProcessParamPoolLink_ != null) {
      scrProcessParamPoolLink_.makeElement(element);
    }
    if (scrMacroExpansionParamsLink_ != null) {
      scrMacroExpansionParamsLink_.makeElement(element);
    }
    if (scrRipInformationLink_ != null) {
      scrRipInformationLink_.makeElement(element);
    }
    // The element is attached to parent only after all its children are built.
    parent.appendChild(element);
  }
  
  /**
   * setup
   * @param ifile
   */
  public void setup(File ifile) throws IOException, SAXException, ParserConfigurationException {
    // Goes through the URL overload, so a file and a URL parse the same way.
    setup(ifile.toURL());
  }
  
  /**
   * setup
   * @param iuri
   */
  public void setup(String iuri) throws IOException, SAXException, ParserConfigurationException {
    // Parses iuri into a Document, then reads its root element through setup(Document).
    Document idoc = UJAXP.getDocument(iuri, 2);
    setup(idoc);
  }
  
  /**
   * setup
   * @param iurl
   */
  public void setup(URL iurl) throws IOException, SAXException, ParserConfigurationException {
    Document idoc = UJAXP.getDocument(iurl, 2);
    setup(idoc);
  }
  
  /**
   * setup
   * @param ist
   */
  public void setup(InputStream ist) throws IOException, SAXException, ParserConfigurationException {
    Document idoc = UJAXP.getDocument(ist, 2);
    setup(idoc);
  }
  
  /**
   * setup
   * @param isrc
   */
  public void setup(InputSource isrc) throws IOException, SAXException, ParserConfigurationException {
    Document idoc = UJAXP.getDocument(isrc, 2);
    setup(idoc);
  }
  
  /**
   * setup
   * @param ird
   */
  public void setup(Reader ird) throws IOException, SAXException, ParserConfigurationException {
    Document idoc = UJAXP.getDocument(ird, 2);
    setup(idoc);
  }
  
  /**
   * makeDocument
   * @return Document
   */
  public Document makeDocument() throws ParserConfigurationException {
    // Starts from a new Document, so the ResourceLinkPool element becomes its root.
    Document doc = UJAXP.makeDocument();
    makeElement(doc);
    return doc;
  }
  
  /**
   * rGetRNSContext
   * @return RNSContext
   */
  public final RNSContext rGetRNSContext() {
    return rNSContext_;
  }
  
  /**
   * rSetRNSContext
   * @param ictx
   */
  public final void rSetRNSContext(RNSContext ictx) {
    // Replaces the context as a whole, so the prefixes and mappings of later output come from
    // ictx.
    rNSContext_ = ictx;
  }
  
  /**
   * getLayoutLink
   * @return LayoutLink[]
   */
  public final LayoutLink[] getLayoutLink() {
    // Returns a new array of the current size. Changing the array does not change the list, but
    // the array holds the same child objects.
    LayoutLink[] rval_layout_link = new LayoutLink[layoutLink_.size()];
    return (LayoutLink[]) layoutLink_.toArray(rval_layout_link);
  }
  
  /**
   * setLayoutLink
   * @param ival_layout_link
   */
  public final void setLayoutLink(LayoutLink[] ival_layout_link) {
    // Clears first, then appends in array order. After the call the list matches the array.
    layoutLink_.clear();
    for (int idx = 0, siz = ival_layout_link.length; idx < siz; idx++) {
      addLayoutLink(ival_layout_link[idx]);
    }
    for (int idx = 0, siz = ival_layout_link.length; idx < siz; idx++) {
      ((IRNode) ival_layout_link[idx]).rSetParentRNode(this);
    }
  }
  
  /**
   * setLayoutLink
   * @param ival_layout_link
   */
  public final void setLayoutLink(LayoutLink ival_layout_link) {
    // Clears and adds one entry, so the list then holds exactly that single entry.
    layoutLink_.clear();
    addLayoutLink(ival_layout_link);
    if (ival_layout_link != null) {
      ((IRNode) ival_layout_link).rSetParentRNode(this);
    }
  }
  
  /**
   * addLayoutLink
   * @param ival_layout_link
   */
  public final void addLayoutLink(LayoutLink ival_layout_link) {
    // Appends at the end and, for a non-null child, sets its parent to this pool.
    layoutLink_.add(ival_layout_link);
    if (ival_layout_link != null) {
      ((IRNode) ival_layout_link).rSetParentRNode(this);
    }
  }
  
  /**
   * addLayoutLink
   * @param ival_layout_link
   */
  public final void addLayoutLink(LayoutLink[] ival_layout_link) {
    // Appends after the existing entries, unlike the array form of setLayoutLink, which clears
    // first.
    for (int idx = 0, siz = ival_layout_link.length; idx < siz; idx++) {
      addLayoutLink(ival_layout_link[idx]);
    }
    for (int idx = 0, siz = ival_layout_link.length; idx < siz; idx++) {
      ((IRNode) ival_layout_link[idx]).rSetParentRNode(this);
    }
  }
  
  /**
   * sizeLayoutLink
   * @return int
   */
  public final int sizeLayoutLink() {
    return layoutLink_.size();
  }
  
  /**
   * getLayoutLink
   * @param idx
   * @return LayoutLink
   */
  public final LayoutLink getLayoutLink(int idx) {
    // idx must be between 0 and sizeLayoutLink() minus 1. Otherwise the ArrayList throws
    // IndexOutOfBoundsException.
    return (LayoutLink) layoutLink_.get(idx);
  }
  
  /**
   * setLayoutLink
   * @param idx
   * @param ival_layout_link
   */
  public final void setLayoutLink(int idx, LayoutLink ival_layout_link) {
    // Replaces the entry at idx. The replaced child keeps whatever parent it had.
    layoutLink_.set(idx, ival_layout_link);
    if (ival_layout_link != null) {
      ((IRNode) ival_layout_link).rSetParentRNode(this);
    }
  }
  
  /**
   * addLayoutLink
   * @param idx
   * @param ival_layout_link
   */
  public final void addLayoutLink(int idx, LayoutLink ival_layout_link) {
    // Inserts at idx and shifts later entries up by one. For example, adding at 0 to [a, b] gives
    // [new, a, b].
    layoutLink_.add(idx, ival_layout_link);
    if (ival_layout_link != null) {
      ((IRNode) ival_layout_link).rSetParentRNode(this);
    }
  }
  
  /**
   * removeLayoutLink
   * @param idx
   */
  public final void removeLayoutLink(int idx) {
    // Removes by position. The removed child keeps its parent link.
    layoutLink_.remove(idx);
  }
  
  /**
   * removeLayoutLink
   * @param ival_layout_link
   */
  public final void removeLayoutLink(LayoutLink ival_layout_link) {
    // Removes only the first entry equal to the argument. If no entry is equal, the list is
    // unchanged.
    layoutLink_.remove(ival_layout_link);
  }
  
  /**
   * clearLayoutLink
   */
  public final void clearLayoutLink() {
    layoutLink_.clear();
  }
  
  /**
   * getRunListLink
   * @return RunListLink[]
   */
  public final RunListLink[] getRunListLink() {
    // Returns a new array, like getLayoutLink. Later list changes do not reach the array.
    RunListLink[] rval_run_list_link = new RunListLink[runListLink_.size()];
    return (RunListLink[]) runListLink_.toArray(rval_run_list_link);
  }
  
  /**
   * setRunListLink
   * @param ival_run_list_link
   */
  public final void setRunListLink(RunListLink[] ival_run_list_link) {
    // Clears, then appends in array order, as setLayoutLink(LayoutLink[]) does.
    runListLink_.clear();
    for (int idx = 0, siz = ival_run_list_link.length; idx < siz; idx++) {
      addRunListLink(ival_run_list_link[idx]);
    }
    for (int idx = 0, siz = ival_run_list_link.length; idx < siz; idx++) {
      ((IRNode) ival_run_list_link[idx]).rSetParentRNode(this);
    }
  }
  
  /**
   * setRunListLink
   * @param ival_run_list_link
   */
  public final void setRunListLink(RunListLink ival_run_list_link) {
    runListLink_.clear();
    addRunListLink(ival_run_list_link);
    if (ival_run_list_link != null) {
      ((IRNode) ival_run_list_link).rSetParentRNode(this);
    }
  }
  
  /**
   * addRunListLink
   * @param ival_run_list_link
   */
  public final void addRunListLink(RunListLink ival_run_list_link) {
    runListLink_.add(ival_run_list_link);
    if (ival_run_list_link != null) {
      ((IRNode) ival_run_list_link).rSetParentRNode(this);
    }
  }
  
  /**
   * addRunListLink
   * @param ival_run_list_link
   */
  public final void addRunListLink(RunListLink[] ival_run_list_link) {
    // Appends after the existing run list links, keeping the ones already there.
    for (int idx = 0, siz = ival_run_list_link.length; idx < siz; idx++) {
      addRunListLink(ival_run_list_link[idx]);
    }
    for (int idx = 0, siz = ival_run_list_link.length; idx < siz; idx++) {
      ((IRNode) ival_run_list_link[idx]).rSetParentRNode(this);
    }
  }
  
  /**
   * sizeRunListLink
   * @return int
   */
  public final int sizeRunListLink() {
    return runListLink_.size();
  }
  
  /**
   * getRunListLink
   * @param idx
   * @return RunListLink
   */
  public final RunListLink getRunListLink(int idx) {
    return (RunListLink) runListLink_.get(idx);
  }
  
  /**
   * setRunListLink
   * @param idx
   * @param ival_run_list_link
   */
  public final void setRunListLink(int idx, RunListLink ival_run_list_link) {
    // Replaces in place. The replaced child keeps its parent link.
    runListLink_.set(idx, ival_run_list_link);
    if (ival_run_list_link != null) {
      ((IRNode) ival_run_list_link).rSetParentRNode(this);
    }
  }
  
  /**
   * addRunListLink
   * @param idx
   * @param ival_run_list_link
   */
  public final void addRunListLink(int idx, RunListLink ival_run_list_link) {
    runListLink_.add(idx, ival_run_list_link);
    if (ival_run_list_link != null) {
      ((IRNode) ival_run_list_link).rSetParentRNode(this);
    }
  }
  
  /**
   * removeRunListLink
   * @param idx
   */
  public final void removeRunListLink(int idx) {
    runListLink_.remove(idx);
  }
  
  /**
   * removeRunListLink
   * @param ival_run_list_link
   */
  public final void removeRunListLink(RunListLink ival_run_list_link) {
    // Removes only the first entry equal to the argument.
    runListLink_.remove(ival_run_list_link);
  }
  
  /**
   * clearRunListLink
   */
  public final void clearRunListLink() {
    runListLink_.clear();
  }
  
  /**
   * getColorPoolLink
   * @return ColorPoolLink
   */
  public final ColorPoolLink getColorPoolLink() {
    // Returns null when the pool has no color pool link.
    return colorPoolLink_;
  }
  
  /**
   * setColorPoolLink
   * @param ival_color_pool_link
   */
  public final void setColorPoolLink(ColorPoolLink ival_color_pool_link) {
    // A null argument clears the field, and no parent link is changed.
    colorPoolLink_ = ival_color_pool_link;
    if (ival_color_pool_link != null) {
      ((IRNode) ival_color_pool_link).rSetParentRNode(this);
    }
  }
  
  /**
   * getColorantControlLink
   * @return ColorantControlLink
   */
  public final ColorantControlLink getColorantControlLink() {
    return colorantControlLink_;
  }
  
  /**
   * setColorantControlLink
   * @param ival_colorant_control_link
   */
  public final void setColorantControlLink(ColorantControlLink ival_colorant_control_link) {
    // Same rule as setColorPoolLink: null clears, and a non-null child gets this pool as its
    // parent.
    colorantControlLink_ = ival_colorant_control_link;
    if (ival_colorant_control_link != null) {
      ((IRNode) ival_colorant_control_link).rSetParentRNode(this);
    }
  }
  
  /**
   * getScrProcessParamPoolLink
   * @return ScrProcessParamPoolLink
   */
  public final ScrProcessParamPoolLink getScrProcessParamPoolLink() {
    return scrProcessParamPoolLink_;
  }
  
  /**
   * setScrProcessParamPoolLink
   * @param ival_scr_process_param_pool_link
   */
  public final void setScrProcessParamPoolLink(ScrProcessParamPoolLink ival_scr_process_param_pool_link) {
    // Null clears the field, and then the text and DOM output skip it.
    scrProcessParamPoolLink_ = ival_scr_process_param_pool_link;
    if (ival_scr_process_param_pool_link != null) {
      ((IRNode) ival_scr_process_param_pool_link).rSetParentRNode(this);
    }
  }
  
  /**
   * getScrMacroExpansionParamsLink
   * @return ScrMacroExpansionParamsLink
   */
  public final ScrMacroExpansionParamsLink getScrMacroExpansionParamsLink() {
    return scrMacroExpansionParamsLink_;
  }
  
  /**
   * setScrMacroExpansionParamsLink
   * @param ival_scr_macro_expansion_params_link
   */
  public final void setScrMacroExpansionParamsLink(ScrMacroExpansionParamsLink ival_scr_macro_expansion_params_link) {
    // Null clears the field, and rGetRNodes then leaves it out.
    scrMacroExpansionParamsLink_ = ival_scr_macro_expansion_params_link;
    if (ival_scr_macro_expansion_params_link != null) {
      ((IRNode) ival_scr_macro_expansion_params_link).rSetParentRNode(this);
    }
  }
  
  /**
   * getScrRipInformationLink
   * @return ScrRipInformationLink
   */
  public final ScrRipInformationLink getScrRipInformationLink() {
    return scrRipInformationLink_;
  }
  
  /**
   * setScrRipInformationLink
   * @param ival_scr_rip_information_link
   */
  public final void setScrRipInformationLink(ScrRipInformationLink ival_scr_rip_information_link) {
    // Last optional link, and the last child written on output.
    scrRipInformationLink_ = ival_scr_rip_information_link;
    if (ival_scr_rip_information_link != null) {
      ((IRNode) ival_scr_rip_information_link).rSetParentRNode(this);
    }
  }
  
  /**
   * makeTextDocument
   * @return String
   */
  public String makeTextDocument() {
    // Builds the whole element text in memory and returns it as one string.
    StringBuffer buf = new StringBuffer();
    makeTextElement(buf);
    return new String(buf);
  }
  
  /**
   * makeTextElement
   * @param buf
   */
  public void makeTextElement(StringBuffer buf) {
    // The prefix comes from the context for the JDF namespace URI and is reused for the start and
    // end tags.
    String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    buf.append("<");
    URelaxer.makeQName(prefix, "ResourceLinkPool", buf);
    // Namespace mappings go inside the start tag, before the closing ">".
    rNSContext_.makeNSMappings(buf);
    
    // The start tag holds no attributes, and separate start and end tags are written even when the
    // pool has no children.
    buf.append(">");
    for (int i = 0, i_len = layoutLink_.size(); i < i_len; i++) {
      ((LayoutLink) layoutLink_.get(i)).makeTextElement(buf);
    }
    for (int i = 0, i_len = runListLink_.size(); i < i_len; i++) {
      ((RunListLink) runListLink_.get(i)).makeTextElement(buf);
    }
    if (colorPoolLink_ != null) {
      colorPoolLink_.makeTextElement(buf);
    }
    if (colorantControlLink_ != null) {
      colorantControlLink_.makeTextElement(buf);
    }
    if (scrProcessParamPoolLink_ != null) {
      scrProcessParamPoolLink_.makeTextElement(buf);
    }
    if (scrMacroExpansionParamsLink_ != null) {
      scrMacroExpansionParamsLink_.makeTextElement(buf);
    }
    if (scrRipInformationLink_ != null) {
      scrRipInformationLink_.makeTextElement(buf);
    }
    // The end tag is built from the same prefix as the start tag, so the two always agree.
    buf.append("</");
    URelaxer.makeQName(prefix, "ResourceLinkPool", buf);
    buf.append(">");
  }
  
  /**
   * makeTextElement
   * @param wtr
   */
  public void makeTextElement(Writer wtr) throws IOException {
    // Same order as the StringBuffer form. An IOException from wtr stops the method partway,
    // leaving partial output in the writer.
    String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    wtr.write("<");
    URelaxer.makeQName(prefix, "ResourceLinkPool", wtr);
    rNSContext_.makeNSMappings(wtr);
    
    wtr.write(">");
    for (int i = 0, i_len = layoutLink_.size(); i < i_len; i++) {
      ((LayoutLink) layoutLink_.get(i)).makeTextElement(wtr);
    }
    for (int i = 0, i_len = runListLink_.size(); i < i_len; i++) {
      ((RunListLink) runListLink_.get(i)).makeTextElement(wtr);
    }
    if (colorPoolLink_ != null) {
      colorPoolLink_.makeTextElement(wtr);
    }
    if (colorantControlLink_ != null) {
      colorantControlLink_.makeTextElement(wtr);
    }
    if (scrProcessParamPoolLink_ != null) {
      scrProcessParamPoolLink_.makeTextElement(wtr);
    }
    if (scrMacroExpansionParamsLink_ != null) {
      scrMacroExpansionParamsLink_.makeTextElement(wtr);
    }
    if (scrRipInformationLink_ != null) {
      scrRipInformationLink_.makeTextElement(wtr);
    }
    wtr.write("</");
    URelaxer.makeQName(prefix, "ResourceLinkPool", wtr);
    wtr.write(">");
  }
  
  /**
   * makeTextElement
   * @param prt
   */
  public void makeTextElement(PrintWriter prt) {
    // Same order again. PrintWriter methods do not throw IOException, so any write error stays
    // inside prt.
    String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
    prt.print("<");
    URelaxer.makeQName(prefix, "ResourceLinkPool", prt);
    rNSContext_.makeNSMappings(prt);
    
    prt.print(">");
    for (int i = 0, i_len = layoutLink_.size(); i < i_len; i++) {
      ((LayoutLink) layoutLink_.get(i)).makeTextElement(prt);
    }
    for (int i = 0, i_len = runListLink_.size(); i < i_len; i++) {
      ((RunListLink) runListLink_.get(i)).makeTextElement(prt);
    }
    if (colorPoolLink_ != null) {
      colorPoolLink_.makeTextElement(prt);
    }
    if (colorantControlLink_ != null) {
      colorantControlLink_.makeTextElement(prt);
    }
    if (scrProcessParamPoolLink_ != null) {
      scrProcessParamPoolLink_.makeTextElement(prt);
    }
    if (scrMacroExpansionParamsLink_ != null) {
      scrMacroExpansionParamsLink_.makeTextElement(prt);
    }
    if (scrRipInformationLink_ != null) {
      scrRipInformationLink_.makeTextElement(prt);
    }
    prt.print("</");
    URelaxer.makeQName(prefix, "ResourceLinkPool", prt);
    prt.print(">");
  }
  
  /**
   * makeTextAttribute
   * @param buf
   */
  public void makeTextAttribute(StringBuffer buf) {
  }
  
  /**
   * makeTextAttribute
   * @param wtr
   */
  public void makeTextAttribute(Writer wtr) throws IOException {
  }
  
  /**
   * makeTextAttribute
   * @param prt
   */
  public void makeTextAttribute(PrintWriter prt) {
  }
  
  /**
   * toString
   * @return String
   */
  public String toString() {
    try {
      // Returns the element as XML text.
      return makeTextDocument();
    }
    catch (Exception ex) {
      // Falls back to the default Object text if serializing throws any exception.
      return super.toString();
    }
  }
  
  /**
   * rGetParentRNode
   * @return IRNode
   */
  public final IRNode rGetParentRNode() {
    // Returns null until a parent is set, for example on a pool built directly from a Document.
    return parentRNode_;
  }
  
  /**
   * rSetParentRNode
   * @param iparentRNode_
   */
  public final void rSetParentRNode(IRNode iparentRNode_) {
    // Only the parent link is stored. The pool is not added to the parent's children here.
    parentRNode_ = iparentRNode_;
  }
  
  /**
   * IRNode.rGetRNodes
   */
  public IRNode[] rGetRNodes() {
    // Collects the children in the same order used for output: layout links, run list links, then
    // the non-null optional links.
    List rval = new ArrayList();
    rval.addAll(layoutLink_);
    rval.addAll(runListLink_);
    if (colorPoolLink_ != null) {
      rval.add(colorPoolLink_);
    }
    if (colorantControlLink_ != null) {
      rval.add(colorantControlLink_);
    }
    if (scrProcessParamPoolLink_ != null) {
      rval.add(scrProcessParamPoolLink_);
    }
    if (scrMacroExpansionParamsLink_ != null) {
      rval.add(scrMacroExpansionParamsLink_);
    }
    if (scrRipInformationLink_ != null) {
      rval.add(scrRipInformationLink_);
    }
    // Returns a new array, so callers cannot change the pool through it.
    IRNode[] rval2 = new IRNode[rval.size()];
    return (IRNode[]) rval.toArray(rval2);
  }
  
  public static boolean isMatch(Element current_element) {

    // Checks the namespace and local name first, so a differently named element is rejected before
    // its children are read.
    if (!URelaxer2.isTargetElement(current_element, "http://www.CIP4.org/JDFSchema_1_1", "ResourceLinkPool")) {
      return false;
    }

    boolean flg2;
    RStack current_rstack = new RStack(current_element);

    
    // Uses the same slots as init, so an element accepted here is split by init in the same way.
    RInterleave in1 = new RInterleave(current_rstack);
    in1.addElementSlot(LayoutLink.class, "*");
    in1.addElementSlot(RunListLink.class, "*");
    in1.addElementSlot(ColorPoolLink.class, "?");
    in1.addElementSlot(ColorantControlLink.class, "?");
    in1.addElementSlot(ScrProcessParamPoolLink.class, "?");
    in1.addElementSlot(ScrMacroExpansionParamsLink.class, "?");
    in1.addElementSlot(ScrRipInformationLink.class, "?");
    if (in1.isMatch()) {
      flg2 = true;
    }
    // Returns true only when current_rstack reports isEmptyElement after the interleave pass.
    if (!current_rstack.isEmptyElement()) {
      return false;
    }
    return true;
  }

  public static boolean isMatch(RStack current_rstack) {
    // peekElement leaves the stack unchanged. A null top element means there is nothing to match.
    Element current_element = current_rstack.peekElement();
    if (current_element == null) {
      return false;
    }
    return isMatch(current_element);
  }

  
  /**
   * Like isMatch(RStack), but it pops the element when it matches. On failure the stack is left as
   * it was.
   */
  public static boolean isMatchHungry(RStack current_rstack) {
    Element current_element = current_rstack.peekElement();
    if (current_element == null) {
      return false;
    }
    boolean rval = isMatch(current_element);
    if (rval) {
      current_rstack.popElement();
      return true;
    }
    return false;
  }
  
}
