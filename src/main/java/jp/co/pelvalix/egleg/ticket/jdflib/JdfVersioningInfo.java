/*
 * Wraps a JDF VersioningInfo element that holds a LayerVersioning flag and Layer children. The
 * LayerCount attribute can only be written through setJdfLayers, which sets it to the number of
 * layers it adds.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

public class JdfVersioningInfo extends JdfResource {
	
	public JdfVersioningInfo(KElement em){
		super(em);
	}
	
    public static JdfVersioningInfo createEccVersioningInfo() {
        JDFDoc doc = new JDFDoc(0);
        KElement elem = doc.CreateElement("VersioningInfo");
        return new JdfVersioningInfo(elem);
    }
    
    /**
     * The new element starts empty, then the flag is set and the layers are added.
     */
    public static JdfVersioningInfo createEccVersioningInfo(boolean vl, List ls) {
        JdfVersioningInfo planeLayer = JdfVersioningInfo.createEccVersioningInfo();
        planeLayer.setLayerVersioning(vl);
        planeLayer.setJdfLayers(ls);
        return planeLayer;
    }

    public boolean getLayerVersioning() {
    	return getAttrAsBoolean("LayerVersioning");
    }
    
    public int getLayerCount() {
    	return getAttrAsInteger("LayerCount");
    }

    
    /**
     * Each call builds a new list of JdfLayer wrappers around the current Layer children.
     */
    public List getJdfLayersList() {
    	List retList = new ArrayList();
        List list = getChildElemsList("Layer");
        for(int i = 0; i < list.size(); i++) {
        	retList.add(new JdfLayer( (KElement) list.get(i) ) );
        }
        return retList;
    }
    
    public void setLayerVersioning(boolean b) {
    	setAttr("LayerVersioning", String.valueOf(b) );
    }
    
    /**
     * Kept private so the count stays tied to the Layer children set by setJdfLayers.
     */
    private void setLayerCount(int i) {
    	setAttr("LayerCount", String.valueOf(i) );
    }
    
    public void setJdfLayers(List list) {
    	// Existing layers are cleared and the count reset first, so a null list leaves no layers
    	// and a count of 0.
    	removeChildren("Layer");
    	setLayerCount(0);
    	if(list == null) return;
        for(int i = 0; i < list.size(); i++) {
            // Each entry must be a JdfLayer, or the cast throws with the earlier layers added and
            // the count still 0.
            copyElem( ( (JdfLayer) list.get(i)).getJdfElement() );
        }
        setLayerCount(list.size());
    }

}
