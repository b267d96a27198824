/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import java.util.zip.DataFormatException;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.datatypes.JDFXYPair;
import com.heidelberg.JDFLib.resource.JDFBand;
import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A ByteMap: a raster image given by bands and pixel colorants.
 */
public class JDFByteMap extends JDFResource {

	public JDFByteMap(Node node) {
		super(node);
	}


	public JDFBand GetBand() {
		return (JDFBand) GetElement("Band");
	}

	public JDFBand AppendBand() {
		return (JDFBand) AppendElement("Band");
	}

	public JDFPixelColorant AppendPixelColorant() {
		return (JDFPixelColorant) AppendElement("PixelColorant");
	}

	public int GetFrameHeight() {
		return GetIntAttribute("FrameHeight");
	}

	public void SetFrameHeight(int height) {
		SetAttribute("FrameHeight", height);
	}

	public int GetFrameWidth() {
		return GetIntAttribute("FrameWidth");
	}

	public void SetFrameWidth(int width) {
		SetAttribute("FrameWidth", width);
	}

	/** The Resolution, or null when it is not set (or holds no pair). */
	public JDFXYPair GetResolution() {
		try {
			return HasAttribute("Resolution") ? new JDFXYPair(GetAttribute("Resolution")) : null;
		} catch (DataFormatException e) {
			return null;
		}
	}

	public void SetResolution(JDFXYPair resolution) {
		SetAttribute("Resolution", resolution.toString());
	}

	public void SetHalftoned(boolean halftoned) {
		SetAttribute("Halftoned", halftoned);
	}

	public void SetInterleaved(boolean interleaved) {
		SetAttribute("Interleaved", interleaved);
	}
}
