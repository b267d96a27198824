/*
 * Wraps a scr:LCPLayout element of a JDFLib document and exposes its attributes and children
 * through the LCPLayout interface, reading and writing the element on each call instead of caching
 * values. Children of two kinds, scr:LCPSigGroup and scr:LCPSignature, are turned into
 * LCPLayoutPart wrappers in document order, while a single scr:Creep child is replaced as a whole.
 * The space-separated rRefs attribute is split by getRRefs and rebuilt by setRRefs, and addRRef
 * chains the two. The one piece of object state, the signature list, is filled only by
 * createChildList and stays null until that is called.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.Creep;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayoutPart;

public class JdfLCPLayout extends JdfTplVersionResource implements LCPLayout {

	/**
	 * Snapshot of JdfLCPSignature wrappers built by createChildList; null until that method runs,
	 * and not refreshed when the element's children change later.
	 */
	private List mScrLCPSignatureList;
	
	public JdfLCPLayout(KElement elem) {
		super(elem);
	}
	
	/**
	 * Makes a fresh JDFDoc just to create the scr:LCPLayout element, so each call's element
	 * belongs to its own document.
	 */
	public static LCPLayout create() {
		JDFDoc doc = new JDFDoc(0);
		KElement elem = doc.CreateElement("scr:LCPLayout");
		return new JdfLCPLayout(elem);
	}

	public LCPLayoutPart[] getLCPLayoutPart() {
		
		// Returns a zero-length array, never null, when neither part tag is present.
		if (!hasChildElem("scr:LCPSigGroup") 
				&& !hasChildElem("scr:LCPSignature")) {
			return new LCPLayoutPart[0];
		}
		
		List childeList = getChildElemsList();

		List layoutList = new ArrayList();
		// Walks the children in document order and compares tag names ignoring case; children with
		// other tags, such as scr:Creep, are skipped, so the result can be shorter than the child
		// count.
		for (int i = 0; i < numChildElems(); i++) {
			if (((KElement) childeList.get(i)).getTagName().equalsIgnoreCase("scr:LCPSigGroup")) {
				layoutList.add(new JdfLCPSigGroup((KElement) childeList.get(i)));
			} else if (((KElement) childeList.get(i)).getTagName().equalsIgnoreCase("scr:LCPSignature")) {
				layoutList.add(new JdfLCPSignature((KElement) childeList.get(i)));
			}
		}
		
		LCPLayoutPart[] layoutPartarray = new LCPLayoutPart[layoutList.size()];
		
		for (int i = 0; i < layoutList.size(); i++) {
			layoutPartarray[i] = (LCPLayoutPart) layoutList.get(i);
		}
		
		return layoutPartarray;
	}

	public void setLCPLayoutPart(LCPLayoutPart[] layoutArray) {
	}

	public void addLCPLayoutPart(LCPLayoutPart layout) {
		// LCPSigGroup、LCPSignatureのみサポート
		if (!(layout instanceof JdfLCPSigGroup || layout instanceof JdfLCPSignature)) {
			throw new IllegalArgumentException();
		}
		// No existing child is removed first, so each call adds one more part beside those already
		// present; any other implementation, null included, was already rejected with
		// IllegalArgumentException.
		if (layout instanceof JdfLCPSigGroup) {
			JdfLCPSigGroup sigGroup = (JdfLCPSigGroup) layout;
			copyElem(sigGroup.getJdfElement());

		} else if (layout instanceof JdfLCPSignature) {
			JdfLCPSignature sig = (JdfLCPSignature) layout;
			copyElem(sig.getJdfElement());
		}
	}

	public LCPLayoutPart getLCPLayoutPart(int index) {
		return null;
	}

	/**
	 * Builds the whole wrapper array on each call just to count it, so calling this inside a loop
	 * repeats that work every time.
	 */
	public int getLCPLayoutPartNum() {
		return getLCPLayoutPart().length;
	}

	public Creep getCreep() {
		return hasChildElem("scr:Creep") ? new JdfCreep(getElem("scr:Creep")) : null;
	}

	/**
	 * Null removes any scr:Creep child; otherwise the argument must be a JdfCreep, since only that
	 * type supplies an element to copy.
	 */
	public void setCreep(Creep creep) {
		if(creep == null){
			removeChild("scr:Creep");
			return;
		}
		if(!(creep instanceof JdfCreep)){
			throw new IllegalArgumentException();
		}
		JdfCreep creepElem = (JdfCreep) creep;
		// Removing first keeps the old scr:Creep from staying beside the new one.
		removeChild("scr:Creep");
		copyElem(creepElem.getJdfElement());
	}

	public String[] getRRefs() {
		String str = getAttr("rRefs");
		// A missing attribute yields null, not an empty array; addRRef treats null as an empty
		// list.
		if(str == null) return null;
		// Splits on each single space: for "R1 R2", i=0 finds a space at 2 and adds "R1", then i=3
		// finds none and adds "R2". An empty string yields an empty array, a trailing space adds
		// nothing, and two spaces in a row add an empty entry.
		List rRefsChange = new ArrayList();

		// 空白区切りの値を順に取り出す
		for (int i = 0; i < str.length(); i = str.indexOf(" ", i) + 1 ) {
			if (-1 == str.indexOf(" ", i)) {
				rRefsChange.add(str.substring(i));
				break;
			}
				rRefsChange.add(str.substring(i, str.indexOf(" ", i)));
			}
		return (String[]) rRefsChange.toArray(new String[rRefsChange.size()]);
	}

	/**
	 * Joins the entries with one space between them and none at the ends, so {"R1","R2"} becomes
	 * "R1 R2" and an empty array becomes an empty attribute; a null array throws
	 * NullPointerException.
	 */
	public void setRRefs(String[] rRefs) {
		List rRefsChange = new ArrayList();
		StringBuffer rReBu = new StringBuffer();
		for (int k = 0; k < rRefs.length; k++) {
			rRefsChange.add(rRefs[k]);
		}
		if (!hasAttr("rRefs")) {
			appendAttr("rRefs", "");
		}

		for (int j = 0; j < rRefs.length; j++) {
			if (j == rRefs.length - 1) {
				rReBu.append(rRefs[j]);
				break;

			}
			rReBu.append(rRefs[j] + " ");
		}
		setAttr("rRefs", rReBu.toString());
	}

	/**
	 * Returns with no change if an entry already matches ignoring case, so "r1" is not added to
	 * "R1 R2"; otherwise the list is written back with the new value last, e.g. "R3" gives "R1 R2
	 * R3".
	 */
	public void addRRef(String rRef) {
		String[] rRefStr = this.getRRefs();
		if (rRefStr == null) {
			rRefStr = new String[0];
		}
		for (int i = 0; i < rRefStr.length; i++) {
			if (rRefStr[i].equalsIgnoreCase(rRef)) {
				return;
			}
		}
		String[] rRefStrUp = new String[rRefStr.length + 1];
		rRefStrUp[rRefStr.length] = rRef;
		System.arraycopy(rRefStr, 0, rRefStrUp, 0, rRefStr.length);

		this.setRRefs(rRefStrUp);

	}

	public String getTemplateURL() {
		return getAttr("scr:TemplateURL");
	}

	/**
	 * Returns the path segment between the last two '/' of scr:TemplateURL, or null when the
	 * attribute is absent.
	 */
	public String getTemplateName() {
		if(!hasAttr("scr:TemplateURL")){
			return null;
		}
		String str = this.getAttr("scr:TemplateURL");
		// For "a/b/c/d.jdf" the loop records slashes at 1, 3 and 5, stopping at the last one, and
		// the substring runs from 4 to 5, giving "c". The URL needs at least two '/'; with fewer,
		// the lookup at size()-2 throws IndexOutOfBoundsException.
		List indexList = new ArrayList();
		String name = null;

		// "/"の位置を最後のものまで記録する
		for (int i = 0; i < str.length(); i++) {
			indexList.add(String.valueOf(str.indexOf("/", i)));
			i = str.indexOf("/", i);
			if (i == str.lastIndexOf("/")) {
				break;
			}
		}

		// 最後から2番目と最後の"/"の間の名前を取る
		name = str.substring(str.indexOf("/", Integer
				.valueOf((String) indexList.get(indexList.size() - 2))
				.intValue()) + 1, str.indexOf("/", Integer.valueOf(
				(String) indexList.get(indexList.size() - 1)).intValue()));
		return name;
	}

	public double[] getDefaultPageSize() {
		return JdfLibUtil.stringToDoubleArray(getAttr("scr:DefaultPageSize"), 2);
	}

	public void setDefaultPageSize(double[] defaultPS) {
		setAttr("scr:DefaultPageSize", JdfLibUtil.doubleArrayToString(
				defaultPS, 2));
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.ticket.impif.LCPLayout#setBookPageNum(java.lang.Integer)
	 */
	public void setBookPageNum(Integer num) {
		// A null Integer is written as the text "null", which getBookPageNum then fails to parse
		// with NumberFormatException.
		setAttr("scr:BookPageNum", String.valueOf(num));
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.ticket.impif.LCPLayout#getMinSigGroupIndex()
	 */
	public int getMinSigGroupIndex() {
		// An empty attribute is treated as 0, so getAttrAsInteger is reached only with non-empty
		// text.
		if(getAttr("scr:MinSigGroupIndex").equals("")){
			return 0;
		}
		return getAttrAsInteger("scr:MinSigGroupIndex");
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.ticket.impif.LCPLayout#setMinSigGroupIndex(int)
	 */
	public void setMinSigGroupIndex(int minSigIndex) {
		setAttr("scr:MinSigGroupIndex", String.valueOf(minSigIndex));
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.ticket.impif.LCPLayout#getTotalPageNum()
	 */
	public Integer getTotalPageNum() {
		return getAttrAsInteger("scr:TotalPageNum");
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.ticket.impif.LCPLayout#setTotalPageNum(java.lang.Integer)
	 */
	public void setTotalPageNum(Integer num) {
		setAttr("scr:TotalPageNum", String.valueOf(num));
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.ticket.impif.LCPLayout#getBookPageNum()
	 */
	public Integer getBookPageNum() {
		// An absent attribute gives null; a present value must parse as a decimal int, or
		// Integer.valueOf throws NumberFormatException.
		return hasAttr("scr:BookPageNum") ? Integer.valueOf(getAttr("scr:BookPageNum")) :null;
	}
	
	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.ticket.impif.LCPLayout#setBookPageNum(int)
	 */
	public void setBookPageNum(int num) {
		// With an int argument this overload is chosen over the Integer one, so the "null" text
		// case cannot arise here.
		setAttr("scr:BookPageNum", String.valueOf(num));
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.ticket.impif.LCPLayout#getFitContentPage()
	 */
	public boolean getFitContentPage() {
		return getAttrAsBoolean("scr:FitContentPage");
	}

	public void setFitContentPage(boolean AttrVal) {
		setAttr("scr:FitContentPage", String.valueOf(AttrVal));
	}

	public void setTemplateURL(String url) {
		setAttr("scr:TemplateURL", url);
	}

	public Integer getTotalSheetNum() {
		return getAttrAsInteger("scr:TotalSheetNum");
	}

	public void setTotalSheetNum(Integer num) {
		setAttr("scr:TotalSheetNum", String.valueOf(num));
	}

	public String getBindingDirection() {
		return getAttr("scr:BindingDirection");
	}

	public void setBindingDirection(String str) {
		setAttrIfNotNull("scr:BindingDirection", str);
	}

	public String getPatternFormat() {
		return getAttr("scr:PatternFormat");
	}

	public void setPatternFormat(String str) {
		setAttrIfNotNull("scr:PatternFormat", str);
	}

	public Boolean getHasCover() {
		// Boolean.valueOf yields true only for "true" in any letter case, so the text "null"
		// written by setHasCover(null) reads back as false.
		return hasAttr("scr:HasCover") ? Boolean.valueOf(getAttr("scr:HasCover")) : null;
	}

	public void setHasCover(Boolean aBoolBal) {
		setAttr("scr:HasCover", String.valueOf(aBoolBal));
	}

	public String getComment() {
		return getAttr("Comment");
	}

	public void setComment(String str) {
		setAttrIfNotNull("Comment", str);
	}

	public String getPageDistributionScheme() {
		return getAttr("scr:PageDistributionScheme");
	}

	public void setPageDistributionScheme(String str) {
		setAttrIfNotNull("scr:PageDistributionScheme", str);
	}

	//継承元のメソッドをオーバーライド。
	@Override
	public void setID(String ID) {
		setAttrIfNotNull("ID", ID);
	}

	/**
	 * Returns the raw space-separated text unsplit, unlike getRRefs.
	 */
	public String getRRefsToSingle() {
		
		return getAttr("rRefs");
	}
	
	public void setDirectory(String str){
		setAttr("scr:Directory",str);
	}

	public String getDirectory(){
		return getAttr("scr:Directory");
	}
	
	public String getAccessoryGathering(){
		return getAttr("scr:AccessoryGathering");
	}
	
	public void setAccessoryGathering(String accessoryGatheriing){
		setAttr("scr:AccessoryGathering", accessoryGatheriing);
	}
	
	
	public void createChildList(){
		// Recreates the list on every call, dropping earlier wrappers; a null result from
		// getChildElemsList counts as no signatures.
		mScrLCPSignatureList = new ArrayList();
		List jdfLCPSignatureList = super.getChildElemsList("scr:LCPSignature");
		int size = jdfLCPSignatureList == null ? 0 : jdfLCPSignatureList.size();
		JdfLCPSignature elem = null;
		for(int i = 0; i < size; i++){
			elem = new JdfLCPSignature((KElement)jdfLCPSignatureList.get(i));
			mScrLCPSignatureList.add(elem);
		}
	}
	
	public List getChildList(){
		// Returns null if createChildList has not been called yet.
		return mScrLCPSignatureList;
	}
	

}
