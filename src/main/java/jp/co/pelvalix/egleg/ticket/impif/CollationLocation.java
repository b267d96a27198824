package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of CollationLocation intermediate class.
 */
public interface CollationLocation {

	/**
	 * Side and edge constants use the same strings. Compare them with equals() against the
	 * expected field, since a Side value cannot be told apart from an Edge value by its text. Like
	 * all interface fields, these are public static final.
	 */
	public static final String SIDE_TOP = "Top";
	public static final String SIDE_BOTTOM = "Bottom";
	public static final String SIDE_LEFT = "Left";
	public static final String SIDE_RIGHT = "Right";

	/**
	 * These are the Edge values, one per side: Top, Bottom, Left and Right.
	 */
	public static final String EDGE_TOP = "Top";
	public static final String EDGE_BOTTOM = "Bottom";
	public static final String EDGE_LEFT = "Left";
	public static final String EDGE_RIGHT = "Right";

    /**
     * Get the location of the page which needs collation.
     * @return Location of the page which has collated (PageOrd, PairOrd)
     */
    public int[] getPageLocation();

    /**
     * Set the location of the page which needs collation.
     * @param pageLocation Location of the page which has collated
     */
    public void setPageLocation(int[] pageLocation);

    /**
     * Get the Side(*Top/Bottom/Right/Left)
     * @return Side(*Top/Bottom/Right/Left)
     */
    public String getSide();

    /**
     *  Set the Side(*Top/Bottom/Right/Left)
     * @param side Side
     */
    public void setSide(String side);

    /**
     * Get the Edge(*Top/Bottom/Right/Left)
     * @return Edge(*Top/Bottom/Right/Left)
     */
    public String getEdge();

    /**
     *  Set the Edge(*Top/Bottom/Right/Left)
     * @param edge Edge
     */
    public void setEdge(String edge);

    /**
     * Get the offset(mm)
     * @return Offset(mm)
     */
    public double[] getOffset();

    /**
     *  Set the Offset(mm)
     * @param offset Offset(mm)
     */
    public void setOffset(double[] offset);

}
