/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package jp.co.pelvalix.egleg.flc.upm;

class UtilProcManager$1 {

}
