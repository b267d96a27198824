package jp.co.pelvalix.egleg.stuff.mppo;

/**
 * Marks an observer that takes part in PDF merging (the process observers of the device
 * framework).
 */
public interface IMergingHandler {
}
