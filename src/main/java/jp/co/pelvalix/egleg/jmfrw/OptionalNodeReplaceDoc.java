package jp.co.pelvalix.egleg.jmfrw;

/**
 * Adds nothing to ReplaceableResource.
 */
public class OptionalNodeReplaceDoc extends ReplaceableResource {

}
