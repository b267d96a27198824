package jp.co.pelvalix.egleg.ofa.pod;

/**
 *
 * This is a bean representing each resolution item constructing
 * rpe:print:resolution parameter.
 */
public class PrintResolutionItem extends PodItem{
}
