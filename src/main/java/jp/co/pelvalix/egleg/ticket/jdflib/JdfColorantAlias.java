/*
 * Wraps a ColorantAlias element. It reads its SeparationSpec children as JdfSeparationSpec
 * wrappers and gets and sets the ReplacementColorantName and scr:CVC2CV attributes, with both
 * setters going through setAttrIfNotNull.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

public class JdfColorantAlias extends JdfResource
{
    public JdfColorantAlias(KElement colorantAlias)
    {
        super(colorantAlias);
    }
    
    public List getSeparationSpecs()
    {
        List separationSpecs = new ArrayList();
        // The scan stops at the first index where getElem returns no SeparationSpec, even though
        // the bound counts all child elements.
        for(int i = 0; i < this.numChildElems(); i++)
        {
            KElement specs = this.getElem("SeparationSpec", "", i);
            if(specs == null)
            {
                break;
            }
            separationSpecs.add(new JdfSeparationSpec(specs));
        }
        return separationSpecs;
    }
    
    public JdfSeparationSpec getSeparationSpec()
    {
        // Only the element that getElem finds is wrapped. With no SeparationSpec child the method
        // returns null rather than a wrapper.
        KElement specs = this.getElem("SeparationSpec");
        if(specs == null)
        {
            return null;
        }
        JdfSeparationSpec separationSpecs = new JdfSeparationSpec(specs);
        
        return separationSpecs;
    }
    
    /**
     * JdfColorantControl.getColorantAlias matches aliases on this value.
     */
    public String getReplacementColorantName()
    {
        return this.getAttr("ReplacementColorantName");
    }
    
    public void setReplacementColorantName(String name)
    {
        this.setAttrIfNotNull("ReplacementColorantName", name);
    }
    
    public String getCVC2CV()
    {
        return this.getAttr("scr:CVC2CV");
    }
    
    public void setCVC2CV(String val)
    {
        this.setAttrIfNotNull("scr:CVC2CV", val);
    }
}
