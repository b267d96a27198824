/*
 * Declares an empty package-private class with no fields or methods.
 */
package jp.co.pelvalix.egleg.flc.pjr;

class ProcJobRecordXML$1 {}
