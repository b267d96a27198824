/*
 * Holds shared constants: three int codes, string keys for edges, pattern formats, binding types,
 * sheet modes, plate or paper reference, origin positions, sides and editability, plus arrays that
 * list the values of several groups. The arrays are what code can iterate to offer choices, so a
 * constant left out of an array is not reached that way.
 */
package jp.co.pelvalix.egleg.imposition;

public class ImpJdfDef {
    /**
     * These codes start at 1, so 0 is not one of them.
     */
    public static final int NONE = 1;
    public static final int UNORDERED = 2;
    public static final int ORDERED = 3;

	public static final String LEFT = "Left";
	public static final String RIGHT = "Right";
	public static final String TOP = "Top";
	public static final String BOTTOM = "Bottom";
	
	/**
	 * PATTERN_NORMAL has the same text as NORMAL below, so comparing strings cannot tell which
	 * group a "Normal" value came from.
	 */
	public static final String PATTERN_NORMAL = "Normal";
	public static final String PATTERN_FREE = "Free";
	public static final String PATTERN_STEP_AND_REPEAT = "StepAndRepeat";
	/**
	 * FREE1 and FREE2 are not listed in PATTERN_FORNAT_KEY, so code walking that array does not
	 * reach them.
	 */
	public static final String FREE1 = "Free1";
	public static final String FREE2 = "Free2";
	

	public static final String PERFECT = "Perfect";
	public static final String SADDLE = "Saddle";

	public static final String NORMAL = "Normal";
	public static final String REPEATED_SHEET = "RepeatedSheet";
	public static final String WORK_AND_TURN = "WorkAndTurn";
	public static final String MULTIWEB = "MultiWeb";
	public static final String HORIZONTAL = "Horizontal";
	public static final String VERTICAL = "Vertical";

    public static final String PLATE="Plate";
    public static final String PAPER="Paper";
    public static final String GRIPPERCENTER = "GripperCenter";
    public static final String CENTER = "Center";
    public static final String RIGHT_TOP="Right-Top";
    public static final String CENTER_TOP="Center-Top";
    public static final String LEFT_TOP="Left-Top";
    public static final String RIGHT_CENTER="Right-Center";
    public static final String CENTER_CENTER="Center-Center";
    public static final String LEFT_CENTER="Left-Center";
    public static final String RIGHT_BOTTOM="Right-Bottom";
    public static final String CENTER_BOTTOM="Center-Bottom";
    public static final String LEFT_BOTTOM="Left-Bottom";

    public static final String ONE_SIDED_FRONT = "OneSidedFront";
    public static final String TWO_SIDED_FLIP_X = "TwoSidedFlipX";
    public static final String TWO_SIDED_FLIP_Y = "TwoSidedFlipY";
    public static final String TWO_SIDED = "TwoSided";
    public static final String FRONT = "Front";
    public static final String BACK = "Back";
    
    public static final String EDITABLE = "Editable";
    public static final String NOT_EDITABLE = "NotEditable";
    public static final String UN_KNOWN = "Unknown";
    public static final String UN_DEFINE = "Undefine";
    
    /**
     * Ordered row by row, top then center then bottom, and right to left within each row. For
     * example, index 4 is CENTER_CENTER. GRIPPERCENTER and CENTER are not included.
     */
    public static final String[] LAYOUT_ORIGIN_KEY = {RIGHT_TOP, CENTER_TOP, LEFT_TOP, RIGHT_CENTER, CENTER_CENTER, LEFT_CENTER, RIGHT_BOTTOM, CENTER_BOTTOM, LEFT_BOTTOM};
	/**
	 * HORIZONTAL and VERTICAL are not part of this list.
	 */
	public static final String[] COUPLE_KEY = {NORMAL, REPEATED_SHEET, WORK_AND_TURN, MULTIWEB};
	public static final String[] BINDING_DIRECTION_KEY = {LEFT, RIGHT, TOP, BOTTOM};
	public static final String[] PATTERN_FORNAT_KEY = {PATTERN_NORMAL, PATTERN_FREE, PATTERN_STEP_AND_REPEAT};
	public static final String[] BINDING_TYPE_KEY = {PERFECT, SADDLE};
    
}
