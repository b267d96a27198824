/*
 * Plain holder for the four margins (up, down, right, left) of a Media's blank-feed area. Each is
 * 0.0 until set, and Media's copy constructor shares one instance between copies.
 */
package jp.co.pelvalix.egleg.ofa.media;

public class InvalidArea {

	private double mUp;
	private double mDown;
	private double mRight;
	private double mLeft;

	public void setUp(double up) {
		mUp = up;
	}

	public double getUp() {
		return mUp;
	}

	public void setDown(double down) {
		mDown = down;
	}

	public double getDown() {
		return mDown;
	}

	public void setRight(double right) {
		mRight = right;
	}
	
	public double getRight() {
		return mRight;
	}

	public void setLeft(double left) {
		mLeft = left;
	}

	public double getLeft() {
		return mLeft;
	}
	
}
