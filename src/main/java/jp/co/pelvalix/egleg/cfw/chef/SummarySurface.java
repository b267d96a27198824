/*
 * Read-only view of a layout surface with a name, a side, a size and page objects indexed up to
 * getPageObjectNum. The constants give the side values Front and Back and the curve-set values
 * Film and Plate.
 */
package jp.co.pelvalix.egleg.cfw.chef;

public interface SummarySurface {

    static public final String ENUM_FRONT = "Front";
    
    static public final String ENUM_BACK = "Back";
    
    static public final String ENUM_CURVE_SET_FILM = "Film";
    
    static public final String ENUM_CURVE_SET_PLATE = "Plate";

    public String getSurfName();
    
    public String getSide();
    
    public double[] getSize();
    
    public SummaryPageObject getPageObject(int x) throws IndexOutOfBoundsException;
    
    public int getPageObjectNum();
    
}
