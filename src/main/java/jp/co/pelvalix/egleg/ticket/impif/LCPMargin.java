package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of LCPMargin intermediate class.
 */
public interface LCPMargin {

	/**
	 * Bottom Margin get.
	 * @return getBottom
	 */
	public double getBottom();
	/**
	 * Bottom Margin set.
	 * @param bottom setBottom
	 */
	public void setBottom(double bottom);

	/**
	 * Left Margin get.
	 * @return getLeft
	 */
	public double getLeft();
	/**
	 * Left Margin set.
	 * @param left setLeft
	 */
	public void setLeft(double left);

	/**
	 * Right Margin get.
	 * @return getRight
	 */
	public double getRight();
	/**
	 * Right Margin set.
	 * @param right setRight
	 */
	public void setRight(double right);

	/**
	 * Top Margin get.
	 * @return getTop
	 */
	public double getTop();
	/**
	 * Top Margin set.
	 * @param top setTop
	 */
	public void setTop(double top);

	/**
	 * Resource usage get.
	 * @return getResourceUsage
	 */
	public String getResourceUsage();
	/**
	 * Resource usage set.
	 * @param resourceUsage	setResourceUsage
	 */
	public void setResourceUsage(String resourceUsage);

}
