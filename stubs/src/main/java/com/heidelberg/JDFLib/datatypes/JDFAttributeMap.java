/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.datatypes;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * A map of attribute names to values, such as the keys of a partition.
 */
public class JDFAttributeMap extends Hashtable {

	public JDFAttributeMap() {
		super();
	}

	public String getValue(String key) {
		return (String) get(key);
	}

	public Iterator getKeyIterator() {
		return keySet().iterator();
	}
}
