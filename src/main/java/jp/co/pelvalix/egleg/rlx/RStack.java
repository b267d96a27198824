package jp.co.pelvalix.egleg.rlx;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Cursor over the child elements of one DOM element, shared by the generated XML binding
 * packages. Each binding package has its own RStack that only extends this class, so the type
 * parameter is that package's class and makeClone returns it.
 * <p>
 * The children are taken once, when the stack is made; text, comments and processing
 * instructions between them are skipped. Reading a child moves the cursor past it, peeking
 * does not.
 */
public class RStack<S extends RStack<S>> implements Cloneable {

	/** The element whose children are walked, or null for an empty stack. */
	private Element mContext;
	/** The child elements in document order; never changed after construction. */
	private Element[] mElements;
	/** Index of the next child to hand out. */
	private int mIndex;

	/**
	 * An empty stack with no context element.
	 */
	public RStack() {
		mContext = null;
		mElements = new Element[0];
		mIndex = 0;
	}

	/**
	 * A stack over the child elements of the given element.
	 * @param element the element whose children are read
	 */
	public RStack(Element element) {
		// The children are copied once, so DOM changes made later are not seen by this stack.
		mContext = element;
		List children = new ArrayList();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			// Only element children are kept; text, comments and processing instructions are
			// skipped.
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				children.add(node);
			}
		}
		mElements = (Element[]) children.toArray(new Element[children.size()]);
		mIndex = 0;
	}

	/**
	 * @return true when no child element is left to read
	 */
	public boolean isEmptyElement() {
		// ">=" also covers a position set past the end through setPosition.
		return mIndex >= mElements.length;
	}

	/**
	 * @return the next child element without moving past it, or null when none is left
	 */
	public Element peekElement() {
		if (isEmptyElement()) {
			return null;
		}
		return mElements[mIndex];
	}

	/**
	 * @return the next child element, moving past it, or null when none is left
	 */
	public Element popElement() {
		if (isEmptyElement()) {
			return null;
		}
		return mElements[mIndex++];
	}

	/**
	 * @return the element whose children this stack walks (null for an empty stack)
	 */
	public Element getContextElement() {
		return mContext;
	}

	/**
	 * A copy at the same position, so a match can be tried on the copy without moving this
	 * stack. The copy is of the same class as this stack.
	 * @return the copy
	 */
	public S makeClone() {
		try {
			// The shallow clone shares mContext and mElements but has its own mIndex. Sharing the
			// array holds up because mElements is never changed. The cast holds because clone
			// keeps the runtime class, which is S by the subclass convention.
			return (S) super.clone();
		} catch (CloneNotSupportedException e) {
			// Not reached, since this class implements Cloneable.
			throw new IllegalStateException(e.toString());
		}
	}

	/** @return the cursor position, for RInterleave */
	int getPosition() {
		return mIndex;
	}

	/** @param position a position taken before by getPosition */
	void setPosition(int position) {
		// The position is not range-checked. A position past the end makes the stack empty; a
		// negative one makes peek and pop throw ArrayIndexOutOfBoundsException.
		mIndex = position;
	}
}
