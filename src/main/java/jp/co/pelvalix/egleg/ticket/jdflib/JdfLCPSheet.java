/*
 * Wraps a scr:LCPSheet element and maps its attributes and child elements to the LCPSheet
 * interface. Margins and surfaces are repeated children told apart by an attribute: scr:LCPMargin
 * by scr:ResourceUsage ("Film" or "Bleed") and scr:LCPSurface by scr:Side ("Front" or "Back"),
 * each compared ignoring case. Getters wrap the first matching child, while setters check the
 * argument's type and attribute, remove every child with the same value and then copy in the new
 * element, leaving the other kind untouched. The template URL links setDisPlayName to
 * getTemplateName and getTemplateNameForRubber, which cut the name out at fixed string positions.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.LCPMargin;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.impif.LCPSurface;
import jp.co.pelvalix.egleg.ticket.impif.PlateStyle;
import jp.co.pelvalix.egleg.ticket.impif.ProofStyle;

public class JdfLCPSheet extends JdfTplVersionResource implements LCPSheet {

	/**
	 * Held only in this Java object and never written to the element, so a new wrapper over the
	 * same element starts with null; stays null until setResourceType is called.
	 */
	private String mResourceType;

	public JdfLCPSheet(KElement elem) {
		super(elem);
	}

	/**
	 * Each call makes its own JDFDoc to own the new scr:LCPSheet element.
	 */
	public static LCPSheet create() {
		JDFDoc doc = new JDFDoc(0);
		KElement elem = doc.CreateElement("scr:LCPSheet");
		return new JdfLCPSheet(elem);
	}

	/**
	 * @return LCPSheet属性のgetResourceTypeのメソッド
	 */
	@Override
	public String getResourceType() {
		return mResourceType;
	}

	// 変数mResourceTypeをセットするためのメソッド
	public void setResourceType(String resourceType) {
		this.mResourceType = resourceType;
	}

	// LCPMarginの内部にあるResourceUsage属性値を"Bleed","Film"にて判断し、
	// 内部の要素を返すメソッド
	public LCPMargin getFilmMargin() {
		// Wraps the matching child itself, so edits through the returned margin change this sheet;
		// when several Film margins exist only the first is returned.
		List<KElement> wList = getChildElemsList("scr:LCPMargin");
		for (int i = 0; i < wList.size(); i++) {
			KElement child = wList.get(i);
			// KElementからの文字の受け取り
			String strJdfTag = child.GetAttribute("scr:ResourceUsage");
			if (strJdfTag.equalsIgnoreCase("Film")) {
				return new JdfLCPMargin(child);
			}

		}

		return null;

	}

	public void setFilmMargin(LCPMargin filmMargin)
			throws IllegalArgumentException {

		// A null argument also fails this instanceof test and throws, so unlike setFrontLCPSurface
		// there is no null-means-remove case.
		if (filmMargin instanceof JdfLCPMargin) {
		} else {
			// 例外スロー
			throw new IllegalArgumentException();
		}

		if (filmMargin.getResourceUsage().equalsIgnoreCase("Film")) {
		} else {
			throw new IllegalArgumentException("Don't set "
					+ filmMargin.getResourceUsage());
		}

		// Every existing Film margin is removed and Bleed margins are kept; a sheet with one Film
		// and one Bleed margin is left with only the Bleed one before the new element is copied
		// in.
		List<KElement> wListElem = getChildElemsList("scr:LCPMargin");
		if (wListElem.size() > 0) {
			KElement wTarKElem = null;

			for (int i = 0; i < wListElem.size(); i++) {
				KElement tmpWkElem = wListElem.get(i);
				String strElem = tmpWkElem
						.GetAttribute("scr:ResourceUsage");
				if (strElem.equalsIgnoreCase("Film")) {
					removeChild(tmpWkElem);

				}
			}
		}
		JdfLCPMargin tmpJdfLCPMargin = (JdfLCPMargin) filmMargin;
		copyElem(tmpJdfLCPMargin.getJdfElement());

	}

	// LCPMarginの内部にあるResourceUsage属性値を"Bleed","Film"にて判断し、
	// 内部の要素を返すメソッド
	public LCPMargin getBleedMargin() {
		// Same search as getFilmMargin, matching the usage "Bleed" instead.
		List<KElement> wList = getChildElemsList("scr:LCPMargin");

		for (int i = 0; i < wList.size(); i++) {
			KElement child = wList.get(i);
			// KElementからの文字の受け取り
			String strJdfTag = child.GetAttribute("scr:ResourceUsage");
			if (strJdfTag.equalsIgnoreCase("Bleed")) {
				return new JdfLCPMargin(child);
			}

		}

		return null;

	}

	public void setBleedMargin(LCPMargin bleedMargin)
			throws IllegalArgumentException {

		// Same checks as setFilmMargin with "Bleed": null or another LCPMargin type throws, and a
		// JdfLCPMargin whose usage is, for example, "Film" throws with that value in the message.
		if (bleedMargin instanceof JdfLCPMargin) {
		} else {
			// 例外スロー
			throw new IllegalArgumentException();
		}

		if (bleedMargin.getResourceUsage().equalsIgnoreCase("Bleed")) {
		} else {
			throw new IllegalArgumentException("Don't set "
					+ bleedMargin.getResourceUsage());
		}

		// Only Bleed children are removed; Film margins stay.
		List<KElement> wListElem = getChildElemsList("scr:LCPMargin");
		if (wListElem.size() > 0) {

			KElement wTarKElem = null;

			for (int i = 0; i < wListElem.size(); i++) {
				KElement tmpWkElem = wListElem.get(i);
				String strElem = tmpWkElem
						.GetAttribute("scr:ResourceUsage");

				if (strElem.equalsIgnoreCase("Bleed")) {
					removeChild(tmpWkElem);

				}
			}
		}
		JdfLCPMargin tmpJdfLCPMargin = (JdfLCPMargin) bleedMargin;
		copyElem(tmpJdfLCPMargin.getJdfElement());
	}

	// エレメントに格納されているLCPSurfaceの数を返すメソッド
	public int getSurfaceNum() {
		// Counts the scr:LCPSurface children without building wrappers.
		List SurfaceList = getChildElemsList("scr:LCPSurface");
		return SurfaceList.size();
	}

	// 子要素のLCPSurfaceを全て、SurfaceListに格納して返すメソッド
	public List getLCPSurfaceList() {
		// Builds a new list of wrappers in document order on each call, so adding to or removing
		// from the returned list does not change the element's children.
		List SurfaceList = new ArrayList();
		List SurfaceKList = getChildElemsList("scr:LCPSurface");
		for (int i = 0; i < SurfaceKList.size(); i++) {
			SurfaceList.add(new JdfLCPSurface((KElement) SurfaceKList.get(i)));
		}
		return SurfaceList;
	}

	// 要素SurfaceのSide属性の値が"Front"の要素を返すメソッド
	public LCPSurface getFrontLCPSurface() {
		// First surface whose scr:Side equals "Front" ignoring case, or null when none matches.
		List<KElement> wListDocSurfaceElem = getChildElemsList("scr:LCPSurface");

		for (int iel = 0; iel < wListDocSurfaceElem.size(); iel++) {
			KElement wElem = wListDocSurfaceElem.get(iel);
			String strJdfTag = wElem.GetAttribute("scr:Side");
			if (strJdfTag.equalsIgnoreCase("Front")) {
				return new JdfLCPSurface(wElem);
			}

		}

		return null;
	}

	// パラメータのSurfaceのSideが"Front"でないとIllegalArgumentExceptionをスロー
	public void setFrontLCPSurface(LCPSurface frontLCPSurface)
			throws IllegalArgumentException {
		// Null means remove: every Front surface is dropped, Back surfaces stay, and nothing is
		// copied in.
		if (frontLCPSurface == null) {

			// 自身の要素からLCPSurface要素をすべて取ってくる。
			List<KElement> wListDocSurfaceElem = getChildElemsList("scr:LCPSurface");
			if (wListDocSurfaceElem.size() > 0) {

				KElement wTarKElem = null;

				for (int iel = 0; iel < wListDocSurfaceElem.size(); iel++) {
					KElement wElem = wListDocSurfaceElem.get(iel);
					String wElemSide = wElem
							.GetAttribute("scr:Side");

					if (!wElemSide.equalsIgnoreCase("Front")) {
						continue;
					}
					wTarKElem = wElem;
					removeChild(wTarKElem);

				}
			}
			return;
		}

		// Both checks run before any child is removed, so a rejected argument leaves the sheet
		// unchanged; another LCPSurface type throws without a message, and a wrong side such as
		// "Back" throws with that side in the message.
		if (frontLCPSurface instanceof JdfLCPSurface) {
		} else {
			// 例外スロー
			throw new IllegalArgumentException();
		}
		// パラメータのSurfaceのSideが"Front"でないとIllegalArgumentExceptionをスロー
		if (frontLCPSurface.getSide().equalsIgnoreCase("Front")) {
		} else {
			throw new IllegalArgumentException("Don't set "
					+ frontLCPSurface.getSide());
		}
		// 自身の要素からLCPSurface要素をすべて取ってくる。
		List<KElement> wListDocSurfaceElem = getChildElemsList("scr:LCPSurface");

		// All existing Front surfaces are removed before copyElem, so replacing the front of a
		// sheet that has Front and Back surfaces leaves the Back one as it was.
		if (wListDocSurfaceElem.size() > 0) {

			KElement wTarKElem = null;

			for (int iel = 0; iel < wListDocSurfaceElem.size(); iel++) {
				KElement wElem = wListDocSurfaceElem.get(iel);
				String wElemSide = wElem.GetAttribute("scr:Side");

				if (!wElemSide.equalsIgnoreCase("Front")) {
					continue;
				}
				wTarKElem = wElem;
				removeChild(wTarKElem);

			}
		}

		JdfLCPSurface tmpJdfFrontLCPSurface = (JdfLCPSurface) frontLCPSurface;
		copyElem(tmpJdfFrontLCPSurface.getJdfElement());
	}

	// 要素SurfaceのSide属性の値が"Back"の要素を返すメソッド
	public LCPSurface getBackLCPSurface() {

		// Same search as getFrontLCPSurface, matching the side "Back".
		List<KElement> wListDocSurfaceElem = getChildElemsList("scr:LCPSurface");

		for (int iel = 0; iel < wListDocSurfaceElem.size(); iel++) {
			KElement wElem = wListDocSurfaceElem.get(iel);
			String strJdfTag = wElem.GetAttribute("scr:Side");
			if (strJdfTag.equalsIgnoreCase("Back")) {
				return new JdfLCPSurface(wElem);
			}

		}

		return null;
	}

	// 上記と同じく、パラメータのSurfaceのSideが"Back"でないと
	// IllegalArgumentExceptionをスロー
	public void setBackLCPSurface(LCPSurface backLCPSurface)
			throws IllegalArgumentException {
		// Same steps as setFrontLCPSurface with "Back": null removes Back surfaces only; otherwise
		// type and side are checked before any Back child is removed and the new one copied in.
		if (backLCPSurface == null) {
			// 自身の要素からLCPSurface要素をすべて取ってくる。
			List<KElement> wListDocSurfaceElem = getChildElemsList("scr:LCPSurface");
			if (wListDocSurfaceElem.size() > 0) {

				KElement wTarKElem = null;

				for (int iel = 0; iel < wListDocSurfaceElem.size(); iel++) {
					KElement wElem = wListDocSurfaceElem.get(iel);
					String wElemSide = wElem
							.GetAttribute("scr:Side");

					if (!wElemSide.equalsIgnoreCase("Back")) {
						continue;
					}
					wTarKElem = wElem;
					removeChild(wTarKElem);

				}
			}
			return;
		}

		if (backLCPSurface instanceof JdfLCPSurface) {
		} else {
			// 例外スロー
			throw new IllegalArgumentException();
		}

		if (backLCPSurface.getSide().equalsIgnoreCase("Back")) {
		} else {
			throw new IllegalArgumentException("Don't set "
					+ backLCPSurface.getSide());
		}

		// 自身の要素からLCPSurface要素をすべて取ってくる。
		List<KElement> wListDocSurfaceElem = getChildElemsList("scr:LCPSurface");

		if (wListDocSurfaceElem.size() > 0) {

			KElement wTarKElem = null;

			for (int iel = 0; iel < wListDocSurfaceElem.size(); iel++) {
				KElement wElem = wListDocSurfaceElem.get(iel);
				String wElemSide = wElem.GetAttribute("scr:Side");

				if (!wElemSide.equalsIgnoreCase("Back")) {
					continue;
				}
				wTarKElem = wElem;
				removeChild(wTarKElem);

			}
		}

		JdfLCPSurface tmpJdfBackLCPSurface = (JdfLCPSurface) backLCPSurface;
		copyElem(tmpJdfBackLCPSurface.getJdfElement());
	}

	public ProofStyle getProofStyle() {
		return hasChildElem("scr:ProofStyle") ? new JdfProofStyle(
				getElem("scr:ProofStyle")) : null;
	}

	/**
	 * Null removes scr:ProofStyle; otherwise only a JdfProofStyle is accepted, and the old element
	 * is removed first so it does not stay beside the new one.
	 */
	public void setProofStyle(ProofStyle proofStyle) {
		if (proofStyle == null) {
			removeChild("scr:ProofStyle");
			return;
		}
		if (!(proofStyle instanceof JdfProofStyle)) {
			throw new IllegalArgumentException();
		}
		JdfProofStyle tmpJdfProofStyle = (JdfProofStyle) proofStyle;
		removeChild("scr:ProofStyle");
		copyElem(tmpJdfProofStyle.getJdfElement());
	}

	public PlateStyle getPlateStyle() {
		return hasChildElem("scr:PlateStyle") ? new JdfPlateStyle(
				getElem("scr:PlateStyle")) : null;
	}

	/**
	 * Same replace-or-remove steps as setProofStyle, applied to scr:PlateStyle.
	 */
	public void setPlateStyle(PlateStyle plateStyle) {
		if (plateStyle == null) {
			removeChild("scr:PlateStyle");
			return;
		}
		if (!(plateStyle instanceof JdfPlateStyle)) {
			throw new IllegalArgumentException();
		}
		JdfPlateStyle tmpJdfPlateStyle = (JdfPlateStyle) plateStyle;
		removeChild("scr:PlateStyle");
		copyElem(tmpJdfPlateStyle.getJdfElement());
	}

	public String getBindingDirection() {
		return getAttr("scr:BindingDirection");
	}

	public void setBindingDirection(String BindingDirection) {
		setAttrIfNotNull("scr:BindingDirection", BindingDirection);
	}

	public String getComment() {
		return getAttr("Comment");
	}

	public void setComment(String comment) {
		setAttrIfNotNull("Comment", comment);
	}

	public double[] getDefaultPageSize() {
		return JdfLibUtil.stringToDoubleArray(getAttr("scr:DefaultPageSize"), 2);
	}

	public void setDefaultPageSize(double[] defaultPageSize) {
		setAttr("scr:DefaultPageSize", JdfLibUtil.doubleArrayToString(
				defaultPageSize, 2));
	}

	public int getMaxOrd() {
		return getAttrAsInteger("scr:MaxOrd");
	}

	public void setMaxOrd(int maxOrd) {
		setAttr("scr:MaxOrd", String.valueOf(maxOrd));
	}

	public int[] getNumberUp() {
		return JdfLibUtil.stringToIntArray(getAttr("scr:NumberUp"), 2);
	}

	public void setNumberUp(int[] numberUp) {
		setAttr("scr:NumberUp", JdfLibUtil.IntArrayToString(numberUp, 2));
	}

	public String getOriginalURL() {
		return getAttr("scr:OriginalURL");
	}

	public void setOriginalURL(String originalurl) {
		setAttr("scr:OriginalURL", originalurl);
	}

	public String getPatternFormat() {
		return getAttr("scr:PatternFormat");
	}

	public void setPatternFormat(String patternFormat) {
		setAttrIfNotNull("scr:PatternFormat", patternFormat);
	}

	public String getSides() {
		return getAttr("scr:Sides");
	}

	public void setSides(String sides) {
		setAttrIfNotNull("scr:Sides", sides);
	}

	public String getTemplateID() {
		return getAttr("scr:TemplateID");
	}

	public void setTemplateID(String templateID) {
		setAttr("scr:TemplateID", templateID);
	}

	public String getTemplateURL() {
		return getAttr("scr:TemplateURL");
	}

	public void setTemplateURL(String templateURL) {
		setAttr("scr:TemplateURL", templateURL);
	}

    /**
     * Cuts the name out of scr:TemplateURL at fixed indexes. For a URL from setDisPlayName, such
     * as "./parts/templates/sig_1x1/A4/signature.jdf", characters 18 to 25 are "sig_1x1" and the
     * work passes to getTemplateNameForRubber; otherwise the name runs from index 28 up to the
     * last '/'. A URL shorter than 25 characters makes the first substring throw
     * StringIndexOutOfBoundsException.
     */
    public String getTemplateName(){
        String str = getAttr("scr:TemplateURL");

        if(str == null){
        	return null;
        }
        if(str.substring(18, 25).equalsIgnoreCase("sig_1x1")){
        	return getTemplateNameForRubber();
        }
        
        // The loop moves i from one '/' to the next and stops at the last, so the final entry of
        // ll equals str.lastIndexOf("/"), and indexOf from that index returns the same position.
        List ll = new ArrayList();
        String name;
        
      // "/"の位置を最後のものまで記録する
      for (int i=0 ; i < str.length() ; i++){
       
      ll.add(String.valueOf(str.indexOf("/", i)));
        int plusI = (str.indexOf("/", i))+1;
        i = plusI -1;
        if(i == str.lastIndexOf("/")){
        	break;
        }
        
      }
      name = str.substring(28, str.indexOf("/", Integer.valueOf((String)ll.get(ll.size()-1)).intValue()));
    return name;
    }
    
    /**
     * Uses the same last-'/' search as getTemplateName but starts at index 26, the first character
     * after "./parts/templates/sig_1x1/"; for ".../sig_1x1/A4/signature.jdf" the last '/' is at
     * 28, giving "A4". No sig_1x1 check is made when this is called directly.
     */
    public String getTemplateNameForRubber(){
        String str = getAttr("scr:TemplateURL");

        if(str == null){
        	return null;
        }
        
        
        List ll = new ArrayList();
        String name;
        
      // "/"の位置を最後のものまで記録する
      for (int i=0 ; i < str.length() ; i++){
       
      ll.add(String.valueOf(str.indexOf("/", i)));
        int plusI = (str.indexOf("/", i))+1;
        i = plusI -1;
        if(i == str.lastIndexOf("/")){
        	break;
        }
        
      }
      name = str.substring(26, str.indexOf("/", Integer.valueOf((String)ll.get(ll.size()-1)).intValue()));
    return name;
    }
	
	
	
	public Boolean getLockPageSize() {
		return getAttrAsBoolean("scr:LockPageSize");
	}

	/**
	 * A null Boolean is stored as the text "null"; setEditable and setCollationChecked behave the
	 * same way.
	 */
	public void setLockPageSize(Boolean lpsize) {
		setAttr("scr:LockPageSize", String.valueOf(lpsize));
	}

	//継承元のメソッドをオーバーライド。
	@Override
	public void setID(String ID) {
		setAttrIfNotNull("ID", ID);
	}

	//Displaynameのsetter
	public void setDisPlayName(String Displayname) {
		// Null leaves scr:TemplateURL unchanged; otherwise the whole URL is overwritten in the
		// sig_1x1 form, so "A4" gives "./parts/templates/sig_1x1/A4/signature.jdf", which
		// getTemplateName sends to getTemplateNameForRubber and reads back as "A4".
		if(Displayname == null){
			return;
		}
		setAttr("scr:TemplateURL" ,"./parts/" +"templates/" + "sig_1x1" + "/" + Displayname + "/" + "signature.jdf");
	}

	public String getPartsDirectory(){
		return getAttr("scr:PartsDirectory");
	}
	
	public void setPartsDirectory(String partsdirectory){
		setAttrIfNotNull("scr:PartsDirectory", partsdirectory);
	}
	
	public Boolean getEditable() {
		return getAttrAsBoolean("scr:Editable");
	}

	public void setEditable(Boolean editable) {
		setAttr("scr:Editable", String.valueOf(editable));
	}

	public String getAccessoryGathering(){
		return getAttr("scr:AccessoryGathering");
	}

	public void setAccessoryGathering(String accessoryGatheriing){
		setAttr("scr:AccessoryGathering", accessoryGatheriing);
	}

	public Boolean getCollationChecked(){
		return getAttrAsBoolean("scr:CollationChecked");
	}
	
	public void setCollationChecked(Boolean collationChecked){
		setAttr("scr:CollationChecked", String.valueOf(collationChecked));
	}
}
