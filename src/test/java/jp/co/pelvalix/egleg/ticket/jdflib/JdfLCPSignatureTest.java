/*
 * Sets both values, then clears them with null, and expects no literal null in the signature's
 * XML.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The amount and automation flag of a layout signature.
 */
public class JdfLCPSignatureTest {

    @Test
    public void clearedValuesAreLeftOutOfTheSignature() {
        JdfLCPSignature sig = (JdfLCPSignature) JdfLCPSignature.create();
        sig.setAmount(new Integer(2));
        sig.setAutomated(Boolean.TRUE);
        sig.setAmount(null);
        sig.setAutomated(null);

        // The XML itself is the failure message, so a failing run shows what was written.
        assertFalse(sig.toXML(), sig.toXML().contains("null"));
    }
}
