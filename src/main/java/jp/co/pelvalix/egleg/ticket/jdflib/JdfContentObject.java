/*
 * Wraps a ContentObject element, held as a KElement through JdfPlacedObject, and exposes its scr:
 * and Ord attributes as typed getters and setters. The create factories build a detached element
 * in a fresh JDFDoc, and each overload calls the next simpler one and then adds the CTM and clip
 * box, then the Ord, in that order.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.ContentObject;

/**
 * Contents Object 
 * 
 *
 */
public class JdfContentObject extends JdfPlacedObject implements
		ContentObject {

	public JdfContentObject(KElement ko) {
		super(ko);
	}
	
	/**
	 * Each call makes a new JDFDoc, so the element is created by that document and not inside any
	 * existing ticket.
	 */
	public static ContentObject create() {
        JDFDoc d = new JDFDoc(0);
        KElement el = d.CreateElement(JdfConstant.CONTENTOBJECT);
        return new JdfContentObject(el);
    }
	
	
	/**
	 * create()
	 */
	public static ContentObject create(double[] ctm, double[] clip_box) {
	    // The cast holds because the no-argument create always returns a JdfContentObject.
	    JdfContentObject ko = (JdfContentObject) create();
	    ko.setCTM(ctm);
	    ko.setClipBox(clip_box);
	    return ko;
	}

	/**
	 * create()
	 * @param ord ContentObject ord
	 */
	public static ContentObject create(double[] ctm, double[] clip_box, int ord) {
	    JdfContentObject ko = (JdfContentObject) create(ctm, clip_box);
	    // new Integer boxes ord, and setOrd then stores its decimal text; for example, 3 becomes
	    // "3".
	    Integer io = new Integer(ord);
	    ko.setOrd(io);
	    return ko;
	}

	public String getAssignStatus() {
		return getAttr(JdfConstant.ASSIGNSTATUS);
	}

	public void setAssignStatus(String s) {
		setAttr(JdfConstant.ASSIGNSTATUS ,s);
	}
	
	public Boolean getIsSpread() {
		return getAttrAsBoolean(JdfConstant.ISSPREAD);
	}

    /**
     * String.valueOf turns the Boolean into "true" or "false", and a null argument into the text
     * "null".
     */
    public void setIsSpread(Boolean b) {
    	setAttr(JdfConstant.ISSPREAD ,String.valueOf(b));
    }

    public Integer getOrd() {
         return getAttrAsInteger(JdfConstant.ORD);
     }
     
     public void setOrd(Integer od) {
         setAttr(JdfConstant.ORD, String.valueOf(od));
     }

    /**
     * Parses the attribute into two ints through JdfLibUtil, the same count of 2 that
     * setPageLocation writes.
     */
    public int[] getPageLocation() {
        return JdfLibUtil.stringToIntArray(getAttr(JdfConstant.PAGELOCATION), 2);
    }

    public void setPageLocation(int[] location) {
        setAttr(JdfConstant.PAGELOCATION, JdfLibUtil.IntArrayToString(location, 2));
    }

    public Integer getPageOrd() {
        return getAttrAsInteger(JdfConstant.PAGEORD);
    }

    public void setPageOrd(Integer o) {
        setAttr(JdfConstant.PAGEORD, String.valueOf(o));
    }

    public Integer getSpreadIndex() {
        return getAttrAsInteger(JdfConstant.SPREADINDEX);
    }

    public void setSpreadIndex(Integer o) {
        setAttr(JdfConstant.SPREADINDEX, String.valueOf(o));
    }

    public String getClipPathURL() {
        return getAttr(JdfConstant.SCR_CLIP_PATH_URL);
    }

    public void setClipPathURL(String url) {
        setAttr(JdfConstant.SCR_CLIP_PATH_URL, url);
    }

    public Integer getClipPathOrd() {
        return getAttrAsInteger(JdfConstant.SCR_CLIP_PATH_ORD);
    }

    public void setClipPathOrd(Integer o) {
        setAttr(JdfConstant.SCR_CLIP_PATH_ORD, String.valueOf(o));
    }

    /**
     * Reads four numbers, the same count that setCreepBox formats.
     */
    public double[] getCreepBox() {
        return JdfLibUtil.stringToDoubleArray(getAttr(JdfConstant.CREEPBOX), 4);
    }
    
    public void setCreepBox(double[] creep) {
        setAttr(JdfConstant.CREEPBOX, JdfLibUtil.doubleArrayToStringWithFmt(creep, 4));
    }
}
