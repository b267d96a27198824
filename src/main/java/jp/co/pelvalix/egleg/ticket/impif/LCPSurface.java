package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of LCPSurface intermediate class.
 */
public interface LCPSurface {

	/**
	 * Gets the Side.
	 * @return Side
	 */
	public String getSide();
	/**
     * Sets the Side.
     * @param side Side
     */
	public void setSide( String side );

	/**
	 * Gets ImposedPageCell
	 * @return Imposed Page Cell Array
	 * @see ImposedPageCell
	 */
	public ImposedPageCell[] getImposedPageCell();

	/**
	 * Get the number of ImposedPageCell
	 * @return	the number of ImposedPageCell
	 * @see ImposedPageCell
	 */
	public int getImposedPageCellNum();

	/**
	 * Get one of ImposedPageCell
	 * @param index index of ImposedPageCell
	 * @return 	ImposedPageCell
	 * @see ImposedPageCell
	 */
	public ImposedPageCell getImposedPageCell( int index ) throws IndexOutOfBoundsException;

	/**
	 * Sets the Imposed Page Cell
	 * @param cell Imposed Page Cell Array
	 * @see ImposedPageCell
	 */
	public void setImposedPageCell( ImposedPageCell[] cell ) throws IndexOutOfBoundsException;

	/**
	 * Add one more element to the elements fo the Imposed Page Cell
	 * @param cell ImposedPageCell element
	 * @see ImposedPageCell
	 */
	public void addImposedPageCell( ImposedPageCell cell );

	/**
	 * Gets the Gutter Information Array.
	 * @return Gutter Information Array
	 * @see GutterInformation
	 */
	public GutterInformation[] getGutterInformation();

	/**
	 * Get the number of GutterInformation
	 * @return the number of GutterInformation
	 * @see GutterInformation
	 */
	public int getGutterInformationNum();

	/**
	 * Gets the Gutter Information.
	 * @param index index
	 * @return GutterInformation
	 * @see GutterInformation
	 */
	public GutterInformation getGutterInformation( int index ) throws IndexOutOfBoundsException;

	/**
	 * Sets the Gutter Information
	 * @param gutter Gutter Information Array
	 * @see GutterInformation
	 */
	public void setGutterInformation( GutterInformation[] gutter ) throws IndexOutOfBoundsException;

	/**
	 * Add one more element of Gutter information
	 * @param gutter Gutter Information element
	 */
	public void addGutterInformation( GutterInformation gutter );

	/**
	 * Gets the Accessory Array, which is displayed in the non-trimming area.
	 * @return Accessory array.
	 * @see Accessory
	 */
	public Accessory[] getAccessory();

	/**
	 * Get the number of Accessory element.
	 * @return Accessory element.
	 * @see Accessory
	 */
	public int getAccessoryNum();

	/**
	 * Using index, to fit one.
	 * @param idx the index of array
	 * @return Accessory element.
	 * @see Accessory
	 */
	public Accessory getAccessory(int idx) throws IndexOutOfBoundsException;

	/**
	 * Sets the Accessory Array, which is displayed in the non-trimming area.
	 * @param accessory Accessory array.
	 * @see Accessory
	 */
	public void setAccessory( Accessory[] accessory ) throws IndexOutOfBoundsException;

	/**
	 * Add new element to the array of the Accessory.
	 * @param accessory Accessory element.
	 * @see Accessory
	 */
	public void addAccessory(Accessory accessory);

	/**
	 * GetFileSpec
	 * @return FileSpec
	 */
	public FileSpec getFileSpec();

	/**
	 * setFileSpec
	 * @param value
	 */
	public void setFileSpec(FileSpec value);
}
