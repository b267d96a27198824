/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.datatypes;

import java.util.Vector;

/**
 * A list of attribute maps, such as the parts a link selects.
 */
public class vJDFAttributeMap extends Vector {

	public vJDFAttributeMap() {
		super();
	}
}
