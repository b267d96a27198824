package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of LCPSheet intermediate class.
 */
public interface LCPSheet{

	/**
	 * Gets the ID.
	 * @return ID unique IDs
	 */
	public String getID();

    /**
     * Sets the ID.
     * @param id ID: specifies a unique ID for this LCPSheet element.
     */
	public void setID(String id);

    /**
     * Get FilmMargin
     * @return FilmMargin
     */
	public LCPMargin getFilmMargin();

    /**
     * Set FilmMargin
     * @param margin LCPMargin
     * @throws IllegalArgumentException LCPMargin
     */
	public void setFilmMargin( LCPMargin margin ) throws IllegalArgumentException;

    /**
     * Gets Bleed Margin
     * @return Bleed Margin
     */
	public LCPMargin getBleedMargin();

    /**
     * Set Bleed Margin
     * @param margin LCPMargin
     * @throws IllegalArgumentException LCPMargin
     */
	public void setBleedMargin(LCPMargin margin) throws IllegalArgumentException;

    /**
     * Gets the surface tone front
     * @return FrontLCPSurface
     */
	public LCPSurface getFrontLCPSurface();

    /**
     * Sets the surface tone front
     * @param surface Front Surface
     * @throws IllegalArgumentException Surface
     */
	public void setFrontLCPSurface( LCPSurface surface ) throws IllegalArgumentException;

    /**
     * Gets the surface in the back
     * @return BackLCPSurface
     */
	public LCPSurface getBackLCPSurface();

    /**
     * Sets the surface in the back
     * @param surface Back Surface
     * @throws IllegalArgumentException Surface
     */
	public void setBackLCPSurface(LCPSurface surface) throws IllegalArgumentException;

	/**
	 * Gets the Bind Direction
	 * @return Bind Direction
	 */
	public String getBindingDirection();

	/**
	 * Sets the Bind Direction
	 * @param bindingDirection Bind Direction
	 */
	public void setBindingDirection(String bindingDirection);

	/**
	 * Gets the Comment
	 * @return Comments
	 */
	public String getComment();

	/**
	 * Sets the Comment
	 * @param comment Comments
	 */
	public void setComment(String comment);

	/**
	 * Gets the Default Page Size.
	 * @return Default Page Size(Width and Height)
	 */
	public double[] getDefaultPageSize();

	/**
	 * Set the Default Page Size.
	 * @param pageSize Default Page Size(Width and Height)
	 */
	public void setDefaultPageSize(double[] pageSize);

	/**
	 * Gets MaxOrd, which specifies the maximum order value of all pages contained in this LCPSheet elements.
	 * @return The max order value
	 */
	public int getMaxOrd();

	/**
	 * Sets MaxOrd, which specifies the maximum order value of all pages contained in this LCPSheet elements.
	 * @param newMaxOrd The max order value
	 */
	public void setMaxOrd(int newMaxOrd);

	/**
	 * Gets Number Up
	 * @return (Number Up In the x Direction, In the direction of the Number Up)
	 */
	public int[] getNumberUp();

	/**
	 * Sets Number Up
	 * @param numberUp(Number Up In the x Direction, In the direction of the Number Up)
	 */
	public void setNumberUp(int[] numberUp);

	/**
	 * Gets the URL of the origin of the information recording
	 * @return Filename of the storage source of device-dependent information
	 */
	public String getOriginalURL();

	/**
	 * Return the value "~r;All" or "~r;Divide"
	 * @return PatternFormat
	 */
	public String getPatternFormat();

	/**
	 * Return the value "Front" or "Both"
	 * @return Front or Both
	 */
	public String getSides();

	/**
	 * Return the value "*-" + [Productid index ] + "-" + [ProductNumber] .
	 * @return guide value
	 */
	public String getTemplateID();

	/**
	 * Template which is used
	 * @return Template which is used
	 */
	public String getTemplateURL();
	/**
     * Set The URL of the information is recorded at the source
     * @param originalURL URL of the recording of the device-dependent information
     */
	public void setOriginalURL(String originalURL);

	/**
	 * Sets the Pattern format.
	 * @param value Pattern format
	 */
	public void setPatternFormat(String value);

	/**
	 * Sets the Sides.
	 * @param value Sides
	 */
	public void setSides(String value);

	/**
	 * Sets the template ID.
	 * @param value Value
	 */
	public void setTemplateID(String value);

	/**
	 * Sets the template URL
	 * @param value Template URL
	 */
	public void setTemplateURL(String value);

	/**
	 * Gets the ProofStyle.
	 * @return ProofStyle element
	 */
	public ProofStyle getProofStyle();

	/**
	 * Sets the ProofStyle.
	 * @param value ProofStyle element
	 */
	public void setProofStyle(ProofStyle value);

	/**
	 * Gets the PlateStyle.
	 */
	public PlateStyle getPlateStyle();

	/**
	 * Sets the PlateStyle.
	 */
    public void setPlateStyle(PlateStyle value);
	
	/**
	 * Gets the LockPageSize.
	 */
	public Boolean getLockPageSize();

	/**
	 * Sets the LockPageSize.
	 */
    public void setLockPageSize(Boolean value);
	
	/**
	 * Gets the PartsDirectory.
	 */
	public String	getPartsDirectory();
	/**
	 * Sets the PartsDirectory.
	 */
	public void setPartsDirectory(String value);
	
	/**
	 * Gets the Editable.
	 */
	public Boolean getEditable();
	/**
	 * Sets the Editable.
	 */
	public void setEditable(Boolean value);
	
	/**
	 * Gets the TplVersion.
	 */
	public TplVersion getTplVersion();
	
	/**
	 * Sets the TplVersion.
	 */
	public void setTplVersion(TplVersion value);
	
	/**
	 * Gets the AccessoryGathering.
	 */
	public String getAccessoryGathering();
	
	/**
	 * Sets the AccessoryGathering.
	 */
	public void setAccessoryGathering(String value);
	
	/**
	 * Gets the CollationChecked.
	 */
	public Boolean getCollationChecked();
	
	/**
	 * Sets the CollationChecked.
	 */
	public void setCollationChecked(Boolean value);
}
