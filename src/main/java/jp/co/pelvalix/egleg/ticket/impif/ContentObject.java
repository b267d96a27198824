package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of intermediate contentobject class.
 */
public interface ContentObject extends PlacedObject {

    /**
     * Get the assignement status
     * @return Assignement status(*Foldable/None/Separate)
     */
    public String getAssignStatus();

    /**
     * Set the assignement status
     * @param assignStatus Assign Status
     */
    public void setAssignStatus(String assignStatus);

    /**
     * Is the content is spread or not
     * @return Spreaded / Notspreaded
     */
    public Boolean getIsSpread();

    /**
     * Set the spread status
     * @param isSpread spread status
     */
    public void setIsSpread(Boolean isSpread);

    /**
     * Get order
     * @return order
     */
    public Integer getOrd();

    /**
     * Set order
     * @param ord
     */
    public void setOrd( Integer ord);

    /**
     * Get position of the concerned page
     * @return Index of the concerned page(integer[])
     */
    public int[] getPageLocation();

    /**
     * Set the position of the concerned page
     * @param pageLocation Index of concerned page(integer[])
     */
    public void setPageLocation(int[] pageLocation);

    /**
     * Get PageOrd
     * @return PageOrd
     */
    public Integer getPageOrd();

    /**
     * Set PageOrd
     * @param pageOrd
     */
    public void setPageOrd(Integer pageOrd);

    /**
     * Get SpreadIndex
     * @return SpreadIndex
     */
    public Integer getSpreadIndex();

    /**
     * Set SpreadIndex
     * @param spreadIndex
     */
    public void setSpreadIndex(Integer spreadIndex);

    /**
     * Get the URL of clip path
     * @return Clip path URL
     */
    public String getClipPathURL();

    /**
     * Set the clip path URL
     * @param clipPathURL Clip path URL
     */
    public void setClipPathURL(String clipPathURL);

    /**
     * Get ClipPathOrd
     * @return ClipPathOrd
     */
    public Integer getClipPathOrd();

    /**
     * Set ClipPathOrd
     * @param clipPathOrd
     */
    public void setClipPathOrd(Integer clipPathOrd);
    
    /**
     * Set the CreepBox
     * @param creepBox  Undo creep
     */
    public void setCreepBox(double[] creepBox);
    
    /**
     * Get the CreepBox
     * @return  Undo creep
     */
    public double[] getCreepBox();
}
