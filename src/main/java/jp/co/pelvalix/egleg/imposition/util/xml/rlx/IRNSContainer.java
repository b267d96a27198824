/*
 * Exposes the namespace context an object uses when reading and writing XML.
 */
package jp.co.pelvalix.egleg.imposition.util.xml.rlx;

public interface IRNSContainer {
    RNSContext rGetRNSContext();

}
