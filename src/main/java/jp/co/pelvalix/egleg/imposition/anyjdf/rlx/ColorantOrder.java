/*
 * Binds one ColorantOrder element in the CIP4 JDF 1.1 namespace to an ordered list of
 * SeparationSpec children. Each setup path ends in init, which walks the element's children
 * through an RStack and builds a SeparationSpec for each leading child that matches, stopping at
 * the first that does not. The add and set methods link each non-null child back to this object as
 * its parent, and both DOM output and text output write this element and then delegate to each
 * child in list order. The static isMatch methods accept an element only if SeparationSpec
 * children consume all of its content.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

public class ColorantOrder implements
	java.io.Serializable,
	java.lang.Cloneable,
	jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNSContainer,
	jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode
{
	/**
	 * Created fresh in every constructor through this(). Neither setup nor clone replaces it, so
	 * each copy has its own namespace context.
	 */
	private jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext rNSContext_;

	public ColorantOrder() {
		rNSContext_ = new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext(this,
			"http://www.CIP4.org/JDFSchema_1_1");
	}

	public ColorantOrder(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ColorantOrder that)
	{
		this();
		setup(that);
	}

	public ColorantOrder(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack r)
	{
		this();
		setup(r);
	}

	public ColorantOrder(org.w3c.dom.Document doc) {
		this();
		setup(doc.getDocumentElement());
	}

	public ColorantOrder(org.w3c.dom.Element element) {
		this();
		setup(element);
	}

	public ColorantOrder(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(file);
	}

	public ColorantOrder(String str)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(str);
	}

	public ColorantOrder(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(url);
	}

	public ColorantOrder(java.io.InputStream in)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(in);
	}

	public ColorantOrder(org.xml.sax.InputSource is)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(is);
	}

	public ColorantOrder(java.io.Reader r)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(r);
	}

	/**
	 * Makes a deep copy. The list is cleared first, so this replaces rather than appends. Each
	 * child is cloned, and addSeparationSpec points each clone's parent at this object rather than
	 * at the source.
	 */
	public void setup(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ColorantOrder that)
	{
		separationSpec_.clear();
		int size = that.separationSpec_.size();
		for (int i = 0; i < size; i++) {
			addSeparationSpec((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec)that.getSeparationSpec(i).clone());
		}
	}

	public void setup(org.w3c.dom.Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(
		org.w3c.dom.Element element)
	{
		init(element);
	}

	public void setup(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack r)
	{
		// Pops this ColorantOrder element from the caller's stack. Its children are then read
		// through a separate stack built in init.
		init(r.popElement());
	}

	/**
	 * Clears the list first, so calling setup again replaces the children instead of adding to
	 * them.
	 */
	private void init(
		org.w3c.dom.Element element)
	{
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack r
			= new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack(element);
		rNSContext_.declareNamespace(element);
		separationSpec_.clear();
		// isMatch(r) only peeks, so the loop relies on the SeparationSpec(RStack) constructor to
		// advance r. For children [spec A, spec B, other], two specs are added, the loop stops at
		// "other", and init does not check whether anything is left over.
		while (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec.isMatch(r)) {
			jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec separationSpec
				= new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec(r);
			addSeparationSpec(separationSpec);
		}
	}

	public Object clone() {
		return new ColorantOrder(this);
	}

	public void makeElement(org.w3c.dom.Node root) {
		org.w3c.dom.Document doc;
		if (root instanceof org.w3c.dom.Document) {
			doc = (org.w3c.dom.Document)root;
		} else {
			doc = root.getOwnerDocument();
		}
		org.w3c.dom.Element element = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "ColorantOrder");
		rNSContext_.setupNamespace(element);
		// Children are appended inside the new element in list order before that element is
		// attached to root.
		for (int i = 0; i < separationSpec_.size(); i++) {
			jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec separationSpec
				= (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec)separationSpec_.get(i);
			separationSpec.makeElement(element);
		}
		root.appendChild(element);
	}

	/**
	 * Converts the file to a URL and reuses the URL overload.
	 */
	public void setup(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(file.toURL());
	}

	public void setup(String str)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc
			= jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(str, 2);
		setup(doc);
	}

	public void setup(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc
			= jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(url, 2);
		setup(doc);
	}

	public void setup(java.io.InputStream in)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc
			= jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(in, 2);
		setup(doc);
	}

	public void setup(org.xml.sax.InputSource is)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc
			= jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(is, 2);
		setup(doc);
	}

	public void setup(java.io.Reader r)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc
			= jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.getDocument(r, 2);
		setup(doc);
	}

	/**
	 * Creates an empty document whose document element is this ColorantOrder, built through
	 * makeElement.
	 */
	public org.w3c.dom.Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document doc
			= jp.co.pelvalix.egleg.imposition.anyjdf.rlx.UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext rGetRNSContext() {
		return rNSContext_;
	}

	public final void rSetRNSContext(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext value) {
		rNSContext_ = value;
	}

	/**
	 * Holds SeparationSpec instances in output order. addSeparationSpec does not reject null, so a
	 * null entry can be stored.
	 */
	private java.util.List separationSpec_ = new java.util.ArrayList();

	public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec[] getSeparationSpec() {
		return (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec[])separationSpec_.toArray(
			new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec[separationSpec_.size()]);
	}

	/**
	 * Replaces the whole list with the array's elements in order. The second loop sets the same
	 * parent links that addSeparationSpec has already set.
	 */
	public final void setSeparationSpec(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec[] value)
	{
		separationSpec_.clear();
		for (int i = 0; i < value.length; i++) {
			addSeparationSpec(value[i]);
		}
		for (int i = 0; i < value.length; i++) {
			value[i].rSetParentRNode(this);
		}
	}

	/**
	 * Afterwards the list holds exactly one entry, which is null if value was null.
	 */
	public final void setSeparationSpec(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec value)
	{
		separationSpec_.clear();
		addSeparationSpec(value);
		if (value != null) {
			value.rSetParentRNode(this);
		}
	}

	/**
	 * Appends to the end. A null value is stored but gets no parent link.
	 */
	public final void addSeparationSpec(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec value)
	{
		separationSpec_.add(value);
		if (value != null) {
			value.rSetParentRNode(this);
		}
	}

	/**
	 * Appends every array element after the existing entries, keeping the array's order.
	 */
	public final void addSeparationSpec(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec[] value)
	{
		for (int i = 0; i < value.length; i++) {
			addSeparationSpec(value[i]);
		}
		for (int i = 0; i < value.length; i++) {
			value[i].rSetParentRNode(this);
		}
	}

	public final int sizeSeparationSpec() {
		return separationSpec_.size();
	}

	/**
	 * Throws IndexOutOfBoundsException from the ArrayList for an index outside 0 to size-1.
	 */
	public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec getSeparationSpec(int index) {
		return (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec)separationSpec_.get(index);
	}

	/**
	 * Replaces the entry at the index. The parent link of the child that was replaced is left
	 * unchanged.
	 */
	public final void setSeparationSpec(int index, jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec v) {
		separationSpec_.set(index, v);
		if (v != null) {
			v.rSetParentRNode(this);
		}
	}

	/**
	 * Inserts at the index and shifts later entries one place right. An index equal to size
	 * appends.
	 */
	public final void addSeparationSpec(int index, jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec v) {
		separationSpec_.add(index, v);
		if (v != null) {
			v.rSetParentRNode(this);
		}
	}

	/**
	 * Removes the entry without clearing the removed child's parent link.
	 */
	public final void removeSeparationSpec(int index) {
		separationSpec_.remove(index);
	}

	/**
	 * Removes only the first entry equal to value. If value is absent, nothing changes.
	 */
	public final void removeSeparationSpec(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec value)
	{
		separationSpec_.remove(value);
	}

	/**
	 * Empties the list without touching the removed children's parent links.
	 */
	public final void clearSeparationSpec() {
		separationSpec_.clear();
	}

	/**
	 * Collects the output of the StringBuffer overload of makeTextElement into a String.
	 */
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * The start tag closes right after the namespace mappings because this element has no
	 * attributes. The children's text follows in list order, then the end tag. An empty list gives
	 * a start tag followed directly by its end tag.
	 */
	public void makeTextElement(StringBuffer buf) {
		String prefix;
		prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		buf.append("<");
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix, "ColorantOrder", buf);
		rNSContext_.makeNSMappings(buf);
		buf.append(">");
		for (int i = 0; i < separationSpec_.size(); i++) {
			((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec)separationSpec_.get(i)).makeTextElement(buf);
		}
		buf.append("</");
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix, "ColorantOrder", buf);
		buf.append(">");
	}

	/**
	 * Same output streamed to a Writer. An IOException from the writer or from a child stops the
	 * output and propagates.
	 */
	public void makeTextElement(java.io.Writer w)
		throws java.io.IOException
	{
		String prefix;
		prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		w.write("<");
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix, "ColorantOrder", w);
		rNSContext_.makeNSMappings(w);
		w.write(">");
		for (int i = 0; i < separationSpec_.size(); i++) {
			((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec)separationSpec_.get(i)).makeTextElement(w);
		}
		w.write("</");
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix, "ColorantOrder", w);
		w.write(">");
	}

	/**
	 * Same output to a PrintWriter, which records errors for checkError instead of throwing them.
	 */
	public void makeTextElement(java.io.PrintWriter pw) {
		String prefix;
		prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		pw.print("<");
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix, "ColorantOrder", pw);
		rNSContext_.makeNSMappings(pw);
		pw.print(">");
		for (int i = 0; i < separationSpec_.size(); i++) {
			((jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec)separationSpec_.get(i)).makeTextElement(pw);
		}
		pw.print("</");
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer.makeQName(prefix, "ColorantOrder", pw);
		pw.print(">");
	}

	/**
	 * Writes nothing, because ColorantOrder has no attributes.
	 */
	public void makeTextAttribute(StringBuffer buf) {
	}

	public void makeTextAttribute(java.io.Writer w)
		throws java.io.IOException
	{
	}

	public void makeTextAttribute(java.io.PrintWriter pw) {
	}

	/**
	 * If building the text fails with any exception, this falls back to Object's default
	 * class-and-hash string.
	 */
	public java.lang.String toString() {
		try {
			return makeTextDocument();
		}
		catch (java.lang.Exception e) {
			return super.toString();
		}
	}

	/**
	 * Back-link to the container. No constructor or setup method here sets it.
	 */
	private jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode parentRNode_;

	public final jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode rGetParentRNode() {
		return parentRNode_;
	}

	public final void rSetParentRNode(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode value) {
		this.parentRNode_ = value;
	}

	/**
	 * Returns the children as a new array in list order, so changing the array does not change the
	 * list.
	 */
	public jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode[] rGetRNodes() {
		java.util.List rNodes = new java.util.ArrayList();

		rNodes.addAll(separationSpec_);
		return (jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode[])rNodes.toArray(
			new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IRNode[rNodes.size()]);
	}

	/**
	 * Validates more strictly than init does. Every leading SeparationSpec is consumed greedily,
	 * and any content left afterwards makes the element fail. For example, children [spec, spec]
	 * match, while [spec, other] do not.
	 */
	public static boolean isMatch(org.w3c.dom.Element element)
	{
		if (!jp.co.pelvalix.egleg.imposition.anyjdf.rlx.URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "ColorantOrder")) {
			return false;
		}
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack r = new jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack(element);
		while (true) {
			if (!jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec.isMatchHungry(r)) {
				break;
			}
		}
		if (!r.isEmptyElement()) {
			return false;
		}
		return true;
	}

	/**
	 * Only peeks, so the stack is never advanced. An exhausted stack yields false.
	 */
	public static boolean isMatch(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack r)
	{
		org.w3c.dom.Element element = r.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

	/**
	 * Pops the element only on a match, letting a parent consume a run of consecutive
	 * ColorantOrder siblings.
	 */
	public static boolean isMatchHungry(
		jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RStack r)
	{
		org.w3c.dom.Element element = r.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			r.popElement();
			return true;
		}
		return false;
	}
}
