/*
 * Holds one paper size entry as three string fields (width, height and paper nickname), each
 * stored and read through the inherited get and set under a fixed key, so a getter returns
 * whatever the matching setter last stored for that key.
 */
package jp.co.pelvalix.egleg.ofa.pod;

/**
 * 
 * This is a bean representing each media size item constructing
 * rpe:print:mediasize parameter.
 */
public class PrintMediaSizeItem extends PodItem{
    // ----------------------------------------------------------
    // Static UIConst Declarations
    // ----------------------------------------------------------
    private static final String FIELD_WIDTH = "width";
    /**
     * Keys are the literal strings passed to get and set, so renaming one changes where that value
     * is stored and read.
     */
    private static final String FIELD_HEIGHT = "height";
    private static final String FIELD_PAPERNICKNAME = "papernickname";

    // ----------------------------------------------------------
    // Public Methods
    // ----------------------------------------------------------
	public String getWidth() {return get(FIELD_WIDTH);}
	public void setWidth(String width) {set(FIELD_WIDTH, width);}

	public String getHeight() {return get(FIELD_HEIGHT);}
	public void setHeight(String height) {set(FIELD_HEIGHT, height);}

	public String getPaperNickname() {return get(FIELD_PAPERNICKNAME);}
	public void setPaperNickname(String papernickname) {set(FIELD_PAPERNICKNAME, papernickname);}
}
