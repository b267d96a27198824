/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.datatypes.JDFAttributeMap;

/**
 * A Part element: its attributes are the partition key values it selects.
 */
public class JDFPart extends JDFElement {

	public JDFPart(Node node) {
		super(node);
	}


	public JDFAttributeMap GetPartMap() {
		return GetAttributeMap();
	}
}
