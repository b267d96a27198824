/*
 * Links a node to its parent and lists its child nodes.
 */
package jp.co.pelvalix.egleg.rlx.fanout;

public interface IRNode {
   public void rSetParentRNode(IRNode rParentRNode);

   public IRNode rGetParentRNode();

   public IRNode[] rGetRNodes();
}
