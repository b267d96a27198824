package jp.co.pelvalix.egleg.jmfrw;

/**
 * Adds nothing to ReplaceableResource.
 */
public class OptionalNodeRedoTask extends ReplaceableResource {

}
