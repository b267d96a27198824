/*
 * A fixed set of five color types, each a singleton with a display name and an ordinal taken in
 * declaration order. compareTo uses the ordinal, giving the order Cyan, Magenta, Yellow, Black,
 * Spot.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

public class ColorType implements Comparable {
    private final String mName;

	/**
	 * Declared before the constants, so it is already 0 when they are created.
	 */
	private static int nextOrdinal = 0;
	private final int ordinal = nextOrdinal++;

    private ColorType(String arg){
		mName = arg;
    }

    public static final ColorType CYAN = new ColorType("Cyan");
    public static final ColorType MAGENTA = new ColorType("Magenta");
    public static final ColorType YELLOW = new ColorType("Yellow");
    public static final ColorType BLACK = new ColorType("Black");
    public static final ColorType SPOT= new ColorType("Spot");

    public String toString() {return mName;}

    public int compareTo(Object obj){
	return ordinal - ((ColorType)obj).ordinal;
    }
}
