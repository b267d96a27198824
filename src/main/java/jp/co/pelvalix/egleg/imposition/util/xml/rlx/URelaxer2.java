package jp.co.pelvalix.egleg.imposition.util.xml.rlx;

/**
 * The shared {@link jp.co.pelvalix.egleg.rlx.URelaxer2}, under the name that the generated classes
 * of this package use.
 */
public class URelaxer2 extends jp.co.pelvalix.egleg.rlx.URelaxer2 {
}
