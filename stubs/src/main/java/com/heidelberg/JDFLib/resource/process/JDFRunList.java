/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.datatypes.JDFIntegerRangeList;
import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A RunList: the pages of a job, as files (LayoutElement with FileSpec, or ByteMap) and their page ranges, partitioned by Run, RunPage, SheetName, Side and so on.
 */
public class JDFRunList extends JDFResource {

	public JDFRunList(Node node) {
		super(node);
	}


	public boolean HasLayoutElement() {
		return HasChildElement("LayoutElement");
	}

	public JDFLayoutElement GetLayoutElement() {
		return (JDFLayoutElement) GetElement("LayoutElement");
	}

	public JDFLayoutElement AppendLayoutElement() {
		return (JDFLayoutElement) AppendElement("LayoutElement");
	}

	public void RemoveLayoutElement() {
		RemoveChildren("LayoutElement");
	}

	public boolean HasByteMap() {
		return HasChildElement("ByteMap");
	}

	public JDFByteMap GetByteMap() {
		return (JDFByteMap) GetElement("ByteMap");
	}

	public JDFByteMap AppendByteMap() {
		return (JDFByteMap) AppendElement("ByteMap");
	}

	/** The URL of the file (LayoutElement/FileSpec/@URL), "" when there is none. */
	public String GetFileURL() {
		JDFLayoutElement le = GetLayoutElement();
		return (le == null || !le.HasFileSpec()) ? "" : le.GetFileSpec().GetAttribute("URL");
	}

	/** Sets the URL of the file, making the LayoutElement and its FileSpec where missing. */
	public void SetFileURL(String url) {
		(HasLayoutElement() ? GetLayoutElement() : AppendLayoutElement()).SetFileName(url);
	}

	/**
	 * Adds a Run partition for the pages first to last of a file (negative numbers count from
	 * the end); its Run value is the next free "Run" number of this list.
	 */
	public JDFRunList AddRun(String fileName, int first, int last) {
		int n = GetChildElementVector(GetNodeName(), null).size();
		while (GetPartition(PartIDKey_Run, "Run" + n) != null) {
			n++;
		}
		JDFRunList run = (JDFRunList) AddPartition(PartIDKey_Run, "Run" + n);
		JDFIntegerRangeList pages = new JDFIntegerRangeList();
		pages.append(first, last);
		run.SetPages(pages);
		run.SetFileURL(fileName);
		return run;
	}

	/** Adds a Run partition for all pages of a file. */
	public JDFRunList AddRun(String fileName) {
		return AddRun(fileName, 0, -1);
	}

	public boolean HasRun() {
		return HasAttribute("Run");
	}

	public void SetRun(String run) {
		SetAttribute("Run", run);
	}

	public boolean HasRunPage() {
		return HasAttribute("RunPage");
	}

	public String GetRunPage() {
		return GetAttribute("RunPage");
	}

	public String GetSheetName() {
		return GetAttribute("SheetName");
	}

	public String GetSide() {
		return GetAttribute("Side");
	}

	public void SetSide(String side) {
		SetAttribute("Side", side);
	}

	public String GetDirectory() {
		return GetAttribute("Directory");
	}

	public void SetDirectory(String directory) {
		SetAttribute("Directory", directory);
	}

	public boolean HasLogicalPage() {
		return HasAttribute("LogicalPage");
	}

	public int GetLogicalPage() {
		return GetIntAttribute("LogicalPage");
	}

	public void SetLogicalPage(int logicalPage) {
		SetAttribute("LogicalPage", logicalPage);
	}

	public void RemoveLogicalPage() {
		RemoveAttribute("LogicalPage");
	}

	public boolean HasNPage() {
		return HasAttribute("NPage");
	}

	public int GetNPage() {
		return GetIntAttribute("NPage");
	}

	public void SetNPage(int nPage) {
		SetAttribute("NPage", nPage);
	}

	public boolean HasPages() {
		return HasAttribute("Pages");
	}

	/** The Pages ranges (an empty list when not set). */
	public JDFIntegerRangeList GetPages() {
		return new JDFIntegerRangeList(GetAttribute("Pages"));
	}

	public void SetPages(JDFIntegerRangeList pages) {
		SetAttribute("Pages", pages.toString());
	}

	public void RemovePages() {
		RemoveAttribute("Pages");
	}

	public boolean HasPartIDKeys() {
		return GetResourceRoot().HasAttribute("PartIDKeys");
	}
}
