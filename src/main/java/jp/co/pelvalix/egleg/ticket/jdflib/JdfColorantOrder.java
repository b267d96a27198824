/*
 * Wraps a ColorantOrder element. It lists its SeparationSpec children as JdfSeparationSpec
 * wrappers and adds one by copying the given spec's element in.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

public class JdfColorantOrder extends JdfResource
{
    public JdfColorantOrder(KElement colorantOrder)
    {
        super(colorantOrder);
    }
    
    public void addSeparationSpec(JdfSeparationSpec specSpec){
    	this.copyElem(specSpec.getJdfElement());
    }
    
    public List getSeparationSpecs(){
    	List list=new ArrayList();
    	List specs=this.getChildElemsList("SeparationSpec");
    	// A null child list counts as zero, so the method returns an empty list.
    	int size = specs == null ? 0 : specs.size();
        for(int i = 0; i < size; i++)
        {
        	
            KElement spec = (KElement)specs.get(i);
            list.add(new JdfSeparationSpec(spec));
        }
        return list;
    }
}
