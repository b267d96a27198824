package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.CollationLocation;

public class JdfCollationLocation extends JdfResource  implements CollationLocation{
	
	public JdfCollationLocation(KElement elem) {
		super(elem);

	}
	
	/**
	 * The new element lives in its own JDFDoc and is not attached to any ticket yet.
	 */
	public static CollationLocation create(){
		JDFDoc doc=new JDFDoc(0);		
		KElement e=doc.CreateElement("scr:CollationLocation");		
		return new JdfCollationLocation(e);	
	}
	
	/**
	 * @return Returns the location.
	 */
	public int[] getPageLocation() {
		
		// Reads the two-element page location, for example "3 1" gives {3, 1}.
		return  JdfLibUtil.stringToIntArray(this.getAttr("scr:PageLocation"),2);		
	}

	/**
	 * @param location The location to set.
	 */
	public void setPageLocation(int[] location) {
		
		this.setAttr("scr:PageLocation",JdfLibUtil.IntArrayToString(location,2));		
	}

	/**
	 * @return Returns the side.
	 */
	public String getSide() {
		
		return this.getAttr("scr:Side");
	}

	/**
	 * @param side The side to set.
	 */
	public void setSide(String side) {
		
		this.setAttr("scr:Side",side);
	}

	/**
	 * @return Returns the edge.
	 */
	public String getEdge() {
		
		return this.getAttr("scr:Edge");
	}

	/**
	 * @param edge The edge to set.
	 */
	public void setEdge(String edge) {
		
		this.setAttr("scr:Edge",edge);		
	}

	/**
	 * @return Returns the offset.
	 */
	public double[] getOffset() {
		
		// Same two-value layout as the page location, but with doubles.
		return JdfLibUtil.stringToDoubleArray(this.getAttr("scr:Offset"),2);
	}

	/**
	 * @param offsets The offset to set.
	 */
	public void setOffset(double[] offsets) {
		
		this.setAttr("scr:Offset",JdfLibUtil.doubleArrayToString(offsets,2));		
	}
}
