/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import java.util.zip.DataFormatException;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.datatypes.JDFRectangle;
import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A LayoutElement: one page-content file (its FileSpec) with its boxes and separations.
 */
public class JDFLayoutElement extends JDFResource {

	public JDFLayoutElement(Node node) {
		super(node);
	}


	public boolean HasFileSpec() {
		return HasChildElement("FileSpec");
	}

	public JDFFileSpec GetFileSpec() {
		return (JDFFileSpec) GetElement("FileSpec");
	}

	/** Sets the URL of the FileSpec, which is made when there is none. */
	public void SetFileName(String url) {
		JDFFileSpec fileSpec = HasFileSpec() ? GetFileSpec() : (JDFFileSpec) AppendElement("FileSpec");
		fileSpec.SetAttribute("URL", url);
	}

	public boolean HasSourceTrimBox() {
		return HasAttribute("SourceTrimBox");
	}

	/** The SourceTrimBox, or null when it is not set (or holds no rectangle). */
	public JDFRectangle GetSourceTrimBox() {
		return box("SourceTrimBox");
	}

	public void SetSourceTrimBox(JDFRectangle box) {
		SetAttribute("SourceTrimBox", box.toString());
	}

	public boolean HasSourceClipBox() {
		return HasAttribute("SourceClipBox");
	}

	/** The SourceClipBox, or null when it is not set (or holds no rectangle). */
	public JDFRectangle GetSourceClipBox() {
		return box("SourceClipBox");
	}

	private JDFRectangle box(String name) {
		try {
			return HasAttribute(name) ? new JDFRectangle(GetAttribute(name)) : null;
		} catch (DataFormatException e) {
			return null;
		}
	}

	public JDFSeparationSpec AppendSeparationSpec() {
		return (JDFSeparationSpec) AppendElement("SeparationSpec");
	}

	public JDFSeparationSpec GetSeparationSpec(int index) {
		return (JDFSeparationSpec) GetElement("SeparationSpec", null, index);
	}

	public int NumSeparationSpecs() {
		return GetChildElementVector("SeparationSpec").size();
	}

	public void RemoveSeparationSpecChildren() {
		RemoveChildren("SeparationSpec");
	}
}
