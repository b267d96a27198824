/*
 * Links objects into a tree with a settable parent and readable child nodes.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

public interface IRNode {

    public void rSetParentRNode(IRNode parentRNode_);

    public IRNode rGetParentRNode();
    
    public IRNode[] rGetRNodes();

}
