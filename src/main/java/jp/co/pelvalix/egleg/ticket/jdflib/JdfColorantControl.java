/*
 * Wraps a ColorantControl element and exposes its ColorantAlias and ColorantOrder children as
 * lists of wrappers. getColorantAlias searches the aliases by replacement colorant name and
 * returns the first match or null.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

public class JdfColorantControl extends JdfResource
{
    public JdfColorantControl(KElement colorantControl)
    {
        super(colorantControl);
    }
    
    public List getColorantAliases()
    {
        List rList = new ArrayList();
        List colorantAliases = this.getChildElemsList("ColorantAlias");
        // A null result from getChildElemsList is treated as size zero, so the caller gets an
        // empty list, not null.
        int size = colorantAliases == null ? 0 : colorantAliases.size();
        for(int i = 0; i < size; i++)
        {
            KElement colorantAlias = (KElement)colorantAliases.get(i);
            rList.add(new JdfColorantAlias(colorantAlias));
        }
        return rList;
    }
    
    public List getColorantOrders()
    {
        List rList = new ArrayList();
        List colorantOrders = this.getChildElemsList("ColorantOrder");
        // Same null handling as the alias list: no ColorantOrder children gives an empty list.
        int size = colorantOrders == null ? 0 : colorantOrders.size();
        for(int i = 0; i < size; i++)
        {
            KElement colorantOrder = (KElement)colorantOrders.get(i);
            rList.add(new JdfColorantOrder(colorantOrder));
        }
        return rList;
    }
    
    public JdfColorantAlias getColorantAlias(String replacementColorantName)
    {
        // The alias list is rebuilt from the element on every lookup.
        List colorantAliases = getColorantAliases();
        for(int i = 0; i < colorantAliases.size(); i++)
        {
            JdfColorantAlias colorantAlias = (JdfColorantAlias)colorantAliases.get(i);
            // An alias without ReplacementColorantName is skipped and the later aliases are checked.
            String name = colorantAlias.getReplacementColorantName();
            // The match ignores case, so "Cyan" finds an alias named "CYAN". A null argument never
            // matches, because equalsIgnoreCase(null) is false.
            if(name != null && name.equalsIgnoreCase(replacementColorantName))
            {
                return colorantAlias;
            }
        }
        return null;
    }
}
