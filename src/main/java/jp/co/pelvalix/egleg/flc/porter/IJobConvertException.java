/*
 * Checked exception with no members of its own, used as the base of ImpJDFConvertException.
 */
package jp.co.pelvalix.egleg.flc.porter;

public class IJobConvertException extends Exception {

}
