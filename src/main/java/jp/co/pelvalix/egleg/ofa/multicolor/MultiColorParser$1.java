/*
 * Declares an empty package-private class with no fields or methods.
 */
package jp.co.pelvalix.egleg.ofa.multicolor;

class MultiColorParser$1 {}
