package jp.co.pelvalix.egleg.ofa.recinfo;

/**
 * The recorder information of one recorder folder as the JDF side asks for it
 * (RecListParser.getJdfRecorderInfo).
 */
public interface JdfRecorderInfo {
}
