/*
 * Stores four offset distances (gripper side, left, right and trailing gripper edge) as boxed
 * Doubles that start at 0 and are read and replaced through plain accessors.
 */
package jp.co.pelvalix.egleg.ofa.fanout;

/**
 * Offsetの値を保管するためのModel
 *
 */
public class DS_Offset {
	/**
	 * グリッパー側のオフセット
	 */
	private Double mGripper = new Double(0);
	/**
	 * 左側のオフセット
	 */
	private Double mLeft = new Double(0);
	/**
	 * 右側のオフセット
	 */
	private Double mRight = new Double(0);
	/**
	 * トレーリングの距離
	 */
	private Double mTrailingGripperEdge = new Double(0);

	public Double getGripper() {
		return mGripper;
	}

	/**
	 * Setters accept null, so a reader may get null instead of the 0 default.
	 */
	public void setGripper(Double Gripper) {
		mGripper = Gripper;
	}

	public Double getLeft() {
		return mLeft;
	}

	public void setLeft(Double left) {
		mLeft = left;
	}

	public Double getRight() {
		return mRight;
	}

	public void setRight(Double right) {
		mRight = right;
	}

	public Double getTrailingGripperEdge() {
		return mTrailingGripperEdge;
	}

	public void setTrailingGripperEdge(Double trailingGripperEdge) {
		mTrailingGripperEdge = trailingGripperEdge;
	}
}
