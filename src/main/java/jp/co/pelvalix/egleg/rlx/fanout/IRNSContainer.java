/*
 * Exposes the namespace context an object uses to read and write its element.
 */
package jp.co.pelvalix.egleg.rlx.fanout;

public interface IRNSContainer {
   public RNSContext rGetRNSContext();
}
