/*
 * Links nodes into a tree: each node records its parent and lists its child nodes.
 */
package jp.co.pelvalix.egleg.imposition.util.xml.rlx;

public interface IRNode {
    void rSetParentRNode(IRNode parentRNode);
    IRNode rGetParentRNode();
    IRNode[] rGetRNodes();
}
