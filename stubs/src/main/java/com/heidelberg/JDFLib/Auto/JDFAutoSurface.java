/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.Auto;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * The attributes of a Surface of a Layout.
 */
public class JDFAutoSurface extends JDFResource {

	public JDFAutoSurface(Node node) {
		super(node);
	}


	/** The sides of a sheet. */
	public static class EnumSide extends com.GJP.util.Enum {
		public EnumSide(String name) {
			super(name);
		}
	}

	public static final EnumSide Side_Front = new EnumSide("Front");

	public EnumSide GetSide() {
		return new EnumSide(GetAttribute("Side"));
	}
}
