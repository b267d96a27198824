package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of GutterInformation intermediate class.
 */
public interface GutterInformation {

	// GutterType
	public String TYPE_VERTICAL = "Vertical";
	/**
	 * The gutter type values accepted by setGutterType. As interface fields they are implicitly
	 * public static final, so they can be read as constants.
	 */
	public String TYPE_HORIZONTAL = "Horizontal";

	/**
	 * Gets the gutter type.
	 * @return GutterType
	 */
	public String getGutterType ();

	/**
	 * Gets the gutters Location.
	 * @return Gutter Location
	 */
	public int getLocation ();

	/**
	 * Gets the area where they Gutters that are not considered to be Over the ).
	 * @return (length) WhiteMargin
	 */
	public double getWhiteMargin ();

	/**
	 * Gets the Gutters Width.
	 * @return (length) Width
	 */
	public double getWidth ();

	/**
	 * Sets the gutter type.
	 * @param gutterType Is constant GutterOrientation of
	 */
	public void setGutterType ( String gutterType );

	/**
	 * Sets the gutters Location.
	 * @param location the Gutter Location
	 */
	public void setLocation ( int location );

	/**
	 * Sets the area where they Gutters that are not considered to be Over the ).
	 * @param whiteMargin the (length) WhiteMargin
	 */
	public void setWhiteMargin ( double whiteMargin );

	/**
	 * Sets the Gutters Width.
	 * @param width (length) The width
	 */
	public void setWidth ( double width );
}
