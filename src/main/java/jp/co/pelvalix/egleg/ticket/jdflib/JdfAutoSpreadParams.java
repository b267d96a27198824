/*
 * Gives a read-only view of the scr: spreading attributes of a JDF element. The arrange manner and
 * adaptation scheme come back as strings, the two flags as booleans and the threshold as a double,
 * each read straight from its attribute.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

public class JdfAutoSpreadParams extends JdfResource
{
    public JdfAutoSpreadParams(KElement autoSpreadParams)
    {
        super(autoSpreadParams);
    }
    public String getScrPageArrangeManner()
    {
        return this.getAttr("scr:PageArrangeManner");
    }
    public boolean getScrAutoSpreadFlag()
    {
        return this.getAttrAsBoolean("scr:AutoSpreadFlag");
    }
    public boolean getScrSpreadHeadAndTail()
    {
        return this.getAttrAsBoolean("scr:SpreadHeadAndTail");
    }
    public String getScrPageAdaptationScheme()
    {
        return this.getAttr("scr:PageAdaptationScheme");
    }
    /**
     * The attribute is converted by the inherited getAttrAsDouble.
     */
    public double getScrSpreadThreshold()
    {
        return this.getAttrAsDouble("scr:SpreadThreshold");
    }
}
