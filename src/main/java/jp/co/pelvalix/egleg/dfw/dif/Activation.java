/*
 * Empty interface returned by JobPhase.getActivation; it declares no methods.
 */
package jp.co.pelvalix.egleg.dfw.dif;

public interface Activation{
}
