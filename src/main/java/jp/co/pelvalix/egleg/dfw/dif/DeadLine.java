/*
 * Empty interface returned by JobPhase.getDeadLine; it declares no methods.
 */
package jp.co.pelvalix.egleg.dfw.dif;

public interface  DeadLine{
}
