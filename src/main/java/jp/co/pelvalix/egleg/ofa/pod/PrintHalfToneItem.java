package jp.co.pelvalix.egleg.ofa.pod;

/**
 * This is a bean representing each halftone screen item constructing
 * rpe:print:halftone parameter.
 */
public class PrintHalfToneItem extends PodItem {
}
