/*
 * Wraps a color pool element and returns its Color children as JdfColor wrappers: all of them,
 * only those flagged imported, or the first one with a given name. addColor copies a color element
 * in. Children are fetched by index, up to numChildElems, and the scan stops at the first index
 * that yields no Color.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

public class JdfColorPool extends JdfResource
{
    public JdfColorPool(KElement colorPool)
    {
        super(colorPool);
    }
    
    public List getColors()
    {
        List colors = new ArrayList();
        // The bound counts every child element. The null check ends the loop once getElem finds no
        // Color at index i.
        for(int i = 0; i < this.numChildElems(); i++)
        {
            KElement color = this.getElem("Color", "", i);
            if(color == null)
            {
                break;
            }
            colors.add(new JdfColor(color));
        }
        return colors;
    }
    
    public JdfColor[] getJdfColors()
    {
    	List colors=getColors();
    	return (JdfColor[])colors.toArray(new JdfColor[0]);
    }
    
    
    public void addColor(JdfColor color)
    {
        this.copyElem(color.getJdfElement());
    }
    
    public JdfColor[] getImportedJdfColors(){
    	
    	List rlist=new ArrayList();
    	JdfColor[] jdfColors=getJdfColors();
    	for(int i=0;i<jdfColors.length;i++){
    		if(jdfColors[i].isImported()) {
    			rlist.add(jdfColors[i]);
    		}
    	}
    	
    	return (JdfColor[])rlist.toArray(new JdfColor[0]);
    }
    
    /**
     * Builds the same list as getColors, then returns the first Color whose Name equals name
     * exactly, with case mattering. It returns null when none matches or when name is null.
     */
    public JdfColor getColor(String name){
    	List colors=new ArrayList();
    	for(int i=0; i<this.numChildElems();i++){
    		KElement e=getElem("Color","",i);
			if(e==null)break;
    		colors.add(new JdfColor(e));
    	}
    	for(int i=0;i<colors.size();i++){
    		JdfColor color=(JdfColor)colors.get(i);
    		// A Color with no Name attribute makes getName() return null and is skipped here.
    		if(color.getName()!=null && color.getName().equals(name))return color;
    	}
    	return null;
    }
}
