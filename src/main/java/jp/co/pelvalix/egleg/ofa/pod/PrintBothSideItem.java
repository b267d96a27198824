package jp.co.pelvalix.egleg.ofa.pod;

/**
 * This is a bean representing each both-side (duplex) item constructing
 * rpe:print:bothside parameter.
 */
public class PrintBothSideItem extends PodItem {
}
