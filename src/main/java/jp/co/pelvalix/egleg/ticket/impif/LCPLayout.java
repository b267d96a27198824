package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of intermediate LCPLayout class.
 */
public interface LCPLayout {

	/**
	 * Gets the ID.
	 * @return ID unique IDs
	 */
	public String getID();
    /**
     * Set ID
     * @param ID New ID must be unique in the JDF file
     */
	public void setID(String ID);

    /**
     * Gets the URL of a template.
     * This should be htmlentity : c:\this\that\here -> file:///c:/this/that/here
     * @return TemplateURL of the template file
     */
	public String getTemplateURL();

    /**
     * Sets the URL of a template.
     * This should be htmlentity : c:\this\that\here -> file:///c:/this/that/here
     * @param templateURL URL of the template file 
     */
	public void setTemplateURL(String templateURL);

    /**
     * Get Binding Direction on this Layout (*Left/Right)
     * @return Binding direction(*Left/Right)
     */
	public String getBindingDirection();

    /**
     * Set Binding Direction on this Layout (*Left/Right)
     * @param bindingDirection
     */
	public void setBindingDirection( String bindingDirection);

    /**
     * Get PatttrnFormat(*All/Divide)
     * @return (*All/Divide)
     */
	public String getPatternFormat();

    /**
     * Set PatttrnFormat(*All/Divide)
     * @param patternFormat
     */
	public void setPatternFormat(String patternFormat);

	/**
	 * Gets the Comment.
	 * @return Comment
	 */
	public String getComment();
    /**
     * Set Comment
     * @param comment Comment
     */
	public void setComment(String comment);

	/**
	 * Gets the Default Page Size.
	 * @return Default Page Size(width and height)
	 */
	public double[] getDefaultPageSize();
    /**
     * Set Default Page Size
     * @param pageSize page width and height
     */
	public void setDefaultPageSize(double[] pageSize);

	/**
	 * Get the number of the sheets required for a product
	 * @return the number of the sheets required for a product
	 */
	public Integer getTotalSheetNum();
    /**
     * Set the number of the sheets required for a product
     * @param totalSheetNum the number of the sheets required for a product
     */
	public void setTotalSheetNum(Integer totalSheetNum);

    /**
     * Gets a NULL page piece, which supplies the total number of pages for both one side and both sides.
     * @return number of total pages
     */
	public Integer getTotalPageNum();
	/**
	 * Sets a NULL page piece, which supplies the total number of pages for both one side and both sides.
	 * @param totalPageNum number of total pages
	 */
	public void setTotalPageNum(Integer totalPageNum);

	/**
	 * Gets number of pages need for the book
	 * @return integer number of the pages
	 */
	public Integer getBookPageNum();

	/**
	 * Sets number of pages need for the book
	 * @param bookPageNum number of the pages
	 */
	public void setBookPageNum(Integer bookPageNum);

   	/**
   	 * Gets an index of signature which has a smallest number of pages among contained signatures in this Pool section.
   	 * @return index of signature which has a smallest number of pages
   	 */
	public int getMinSigGroupIndex();

   	/**
   	 * Sets an index of signature which has a smallest number of pages among contained signatures in this Pool section.
   	 * @param minSigGroupIndex Index of signature
   	 */
	public void setMinSigGroupIndex( int minSigGroupIndex );

	/**
	 * Gets all of rRef
	 * @return All rRef
	 */
	public String[] getRRefs();

	/**
	 * Sets all rRef
	 * @param rRefs
	 */
	public void setRRefs(String rRefs[]);

	/**
	 * Add new rRef to array of declared rRef.
	 * @param rRefElement add rRef
	 */
	public void addRRef( String rRefElement );

	/**
	 * Gets the PageDistributionScheme.
	 */
	public String getPageDistributionScheme();

	/**
	 * Sets the PageDistributionScheme.
	 * @param pageDistributionScheme
	 */
	public void setPageDistributionScheme( String pageDistributionScheme );

	/**
	 * Gets HasCover.
	 */
	public Boolean getHasCover();

	/**
	 * Sets HasCover.
	 * @param hasCover
	 */
	public void setHasCover( Boolean hasCover );

	/**
	 * Gets the Layout Part.
	 * @param index Index
	 * @return the Layout Part elements
	 */
	public LCPLayoutPart getLCPLayoutPart( int index );

	/**
	 * Gets the number of Layout Part elements.
	 * @return the Layout Part elements
	 */
	public int getLCPLayoutPartNum();

	/**
	 * Gets total LayoutPart elements.
	 * @return All the LayoutPart
	 */
	public LCPLayoutPart[] getLCPLayoutPart();

	/**
	 * Set total Layout Part elements.
	 * @param lcpLayoutParts
	 */
	public void setLCPLayoutPart( LCPLayoutPart[] lcpLayoutParts );

	/**
	 * Add Layout Part elements.
	 * @param lcpLayoutPart
	 */
	public void addLCPLayoutPart( LCPLayoutPart lcpLayoutPart );

	/**
	 * Set the Creep information.
	 */
	public void setCreep(Creep creep);
	
	/**
	 * Get the Creep information.
	 */
	public Creep getCreep();
	
	/**
	 * Directory is a plain string, with the same type for both the setter and the getter.
	 */
	public void	setDirectory(String value);
	public String	getDirectory();
	
	/**
	 * The template version is held as a TplVersion object rather than a string.
	 */
	public TplVersion getTplVersion();
	public void setTplVersion(TplVersion value);
	/**
	 * AccessoryGathering is a plain string value. This interface does not constrain which values
	 * are accepted.
	 */
	public String getAccessoryGathering();
	
	public void setAccessoryGathering(String value);
}
