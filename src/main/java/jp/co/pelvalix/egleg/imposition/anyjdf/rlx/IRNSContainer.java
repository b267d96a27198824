/*
 * Exposes an object's RNSContext, as LayoutLink returns its own context.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

public interface IRNSContainer {

    public RNSContext rGetRNSContext();

}
