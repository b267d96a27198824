package jp.co.pelvalix.egleg.rlx.ptrdrivelist;

/**
 * The shared {@link jp.co.pelvalix.egleg.rlx.URelaxer}, under the name that the generated classes
 * of this package use.
 */
public class URelaxer extends jp.co.pelvalix.egleg.rlx.URelaxer {
}
