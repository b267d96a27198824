/*
 * Wraps or creates a Color element that holds a Name and a CMYK attribute, where CMYK is a
 * four-value string written and parsed through JdfLibUtil. The factories build the element in a
 * fresh JDFDoc. The single-channel getters reparse the whole CMYK string on every call and pick
 * one index, and isImported reads a scr:IsImported flag.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

public class JdfColor extends JdfResource {
	public JdfColor(KElement elem) {
		super(elem);
	}

	/**
	 * <p>新たJdfColorを作る。</p>
	 */
	public static JdfColor createColor(){
		// Each call makes its own standalone document. JdfColorPool.addColor copies such an
		// element into a pool.
		JDFDoc doc=new JDFDoc(0);
		KElement e=doc.CreateElement("Color");
		return new JdfColor(e);
	}
	
	/**
	 * 
	 * <p>新たJdfColorを作る。</p>
	 * 
	 * @param name
	 * @param CMYK
	 * @return
	 */
	public static JdfColor createColor(String name,double[] CMYK){
		
		JDFDoc doc=new JDFDoc(0);
		KElement e=doc.CreateElement("Color");
		JdfColor   rv=new JdfColor(e);
		
		rv.setName(name);
		rv.setCMYK(CMYK);
		return rv;
		
	}
	
	public String getCMYKString(){
		return this.getAttr("CMYK");
	}
	/**
	 * setName.
	 * 
	 * @param name String
	 */
	public void setName(String name) {
		this.setAttrIfNotNull("Name",name);		
	}
	public String getName(){
		return this.getAttr("Name");
	}
	/**
	 * setCMYK.
	 * 
	 * @param CMYK double[]
	 */
	public void setCMYK(double[] CMYK) {

		// A null array returns early, so any existing CMYK attribute stays unchanged.
		if(CMYK==null) return;
		
		this.setAttrIfNotNull("CMYK",JdfLibUtil.doubleArrayToString(CMYK,4));
	}

	/**
	 * getCMYK.
	 * 
	 * @return double[]
	 */
	public double[] getCMYK() {

		double[] rv=null;
		// If parsing throws, the stack trace is printed and null is returned instead of an array.
		try {
			rv=JdfLibUtil.stringToDoubleArray(getCMYKString(),4);
			return rv;

		} catch (Exception e) {			
			e.printStackTrace();
		}	
		return null;
	}
	public double getC() {
		String rv=getColor(getCMYKString(),0);
		// If getColor falls back to "0", this parses to 0.0.
		return Double.parseDouble(rv);
	}
	public double getM() {
		String rv=getColor(getCMYKString(),1);
		return Double.parseDouble(rv);		
	}
	public double getY() {
		String rv=getColor(getCMYKString(),2);
		return Double.parseDouble(rv);	
	}
	public double getK() {
		String rv=getColor(getCMYKString(),3);
		return Double.parseDouble(rv);
	}
	private String getColor(String colorStr,int index){
		
		double[] rv=JdfLibUtil.stringToDoubleArray(colorStr,4);
		try	{
			return String.valueOf(rv[index]);
		} catch (Exception e) {			
			e.printStackTrace();
		}
		return "0";
	}
	
	/**
	 * 元々の色ではないか
	 * 
	 * @return　元々の色の場合、true
	 */
	public boolean isImported(){
		if(this.getJdfElement()==null)return false;
		
		if(this.hasAttr("scr:IsImported")){
			String v=this.getAttr("scr:IsImported");
			if(v==null) return false;
			// The value is trimmed and compared ignoring case, so " TRUE " counts as imported. A
			// missing attribute or any other value gives false.
			if(v.trim().equalsIgnoreCase("true")){
				return true;
			}
		}
		return false;
	}
	
}
