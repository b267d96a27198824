package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

/**
 * Base for the JMF part wrappers; each subclass reads itself from an element in parse and appends
 * itself under a parent in build.
 */
public abstract class PartElement {

	/**
	 * analyze
	 * @param element
	 * @return
	 */
	public boolean parse(KElement element) {
		// The defaults return false, so a subclass that does not override parse, build or isValid
		// reports failure.
		return false;
	}

	/**
	 * build
	 * @param element
	 * @return
	 */
	public boolean build(KElement element) {
		return false;
	}

	/**
	 * valid check.
	 * @return
	 */
	public boolean isValid() {
		return false;
	}
}
