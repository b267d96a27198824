package jp.co.pelvalix.egleg.rlx.eventlog;

/**
 * The shared {@link jp.co.pelvalix.egleg.rlx.UJAXP}, under the name that the generated classes
 * of this package use.
 */
public class UJAXP extends jp.co.pelvalix.egleg.rlx.UJAXP {
}
