/*
 * Collects colors by name in a Hashtable and writes them as a "%%ColorTable" section, with each
 * entry on its own line in ColorObject order. Adding a color whose name is already present
 * replaces the earlier entry, so each name appears once. valuesToArray, exportTo and toString each
 * sort a fresh copy of the values and leave the map itself unsorted.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class ColorOrder{

    private final static String PJTF_HEADER = "%%ColorTable";
    private final static String PJTF_FOOTER = "";

    /**
     * Keys are color names. Hashtable rejects null keys and null values with NullPointerException.
     */
    private Map mColors = new Hashtable();

    public ColorObject getColorObject(String colorName) {
    	return (ColorObject)this.mColors.get(colorName);
    }

    /**
     * When the color or its name is null, prints the message and returns false. Otherwise returns
     * true, including when an earlier entry was replaced.
     */
    public boolean addColorObject(ColorObject colorObj) {
		try {
			mColors.put(colorObj.getName(), colorObj);
		}
		catch (NullPointerException npe) {
	    	System.out.println(npe.getMessage());
	    	return false;
		}
		return true;
    }

	public ColorObject[] valuesToArray() {
		ColorObject[] arrayIn = new ColorObject[0];
		try {		    
			// Passing an empty array makes toArray allocate a ColorObject array of the right size.
			ColorObject[] res = (ColorObject[])mColors.values().toArray(arrayIn);
		    Arrays.sort(res);
		    return res;
		}
		catch (ArrayStoreException ae) {
		    throw new RuntimeException();
		}
	}
	
    public void exportTo(BufferedWriter out) throws IOException {
        Vector list = new Vector(mColors.values());
        Collections.sort(list);
        out.write(PJTF_HEADER);
        out.newLine();
        Iterator iter = list.iterator();
        while(iter.hasNext()){
            ColorObject color = (ColorObject)iter.next();
            out.write(color.toPjtfString());
            out.newLine();
        }
        // The footer is empty, so nothing follows the newline after the last color line. The
        // stream is flushed but not closed.
        out.write(PJTF_FOOTER);
        out.flush();
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ColorOrder)) return false;

        ColorOrder colorOrder = (ColorOrder)o;
        // Two orders are equal when both maps hold equal colors under the same names.
        return colorOrder.mColors.equals(this.mColors);
    }

    public int hashCode() {
    	return (mColors == null)? 0: mColors.hashCode();
    }

    public String toString() {
        Vector list = new Vector(mColors.values());
        Collections.sort(list);

        StringBuffer buff = new StringBuffer();
        Iterator iter = list.iterator();
        while(iter.hasNext()) {
            ColorObject colorObj = (ColorObject)iter.next();
            buff.append("\n**ColorObject**\n").append(colorObj);
        }

        return buff.toString();
    }

}
