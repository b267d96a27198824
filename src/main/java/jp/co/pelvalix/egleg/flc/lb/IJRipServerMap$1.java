/*
 * Declares an empty package-private class that holds no fields, methods or behavior.
 */
package jp.co.pelvalix.egleg.flc.lb;

class IJRipServerMap$1 {}
