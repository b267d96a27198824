package jp.co.pelvalix.egleg.ofa.recinfo;

/**
 * The recorder information of one recorder folder, as RecListParser hands it out.
 */
public interface RecorderInfo {
}
