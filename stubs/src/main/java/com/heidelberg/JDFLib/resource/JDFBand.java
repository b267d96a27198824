/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource;

import org.w3c.dom.Node;


/**
 * A Band of a ByteMap: the data of one band of raster lines.
 */
public class JDFBand extends JDFResource {

	public JDFBand(Node node) {
		super(node);
	}


	public String GetData() {
		return GetAttribute("Data");
	}

	public void SetData(String data) {
		SetAttribute("Data", data);
	}

	public void SetHeight(int height) {
		SetAttribute("Height", height);
	}

	public void SetWidth(int width) {
		SetAttribute("Width", width);
	}

	public void SetWasMarked(boolean wasMarked) {
		SetAttribute("WasMarked", wasMarked);
	}
}
