/*
 * Wraps a JDF element as a resource with no added behavior.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

public class JdfApprovalSuccess extends JdfResource
{
    public JdfApprovalSuccess(KElement appSuc)
    {
        super(appSuc);
    }
}
