/*
 * Holds one named ink with its color type and four CMYK values, and writes it as a "%%ColorObject"
 * line for PJTF output. equals, hashCode and compareTo all use the same six fields, so instances
 * can be hashed, compared and sorted consistently. Ordering goes by type first, then by name, then
 * by the C, M, Y and K values. The four constants are the process inks, each with 255 in its own
 * channel and 0 in the others.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

public class ColorObject implements Comparable{

    /**
     * Starting capacity of the buffer in toPjtfString; it is only an allocation hint.
     */
    private static final int  STRING_BUFFER_INIT_SIZE = 80 ;
    private static final String PJTF_KEY = "%%ColorObject ";
    private static final String SEPARATOR =" ";
    private static final String STRING_QUATE =  "\"";

    private static final int HASH_INIT = 17;
    private static final int HASH_MULTIPLIER = 37;

    public static final ColorObject COLOR_C = new ColorObject("C", ColorType.CYAN,(short)255,(short)0,(short)0,(short)0); 
    public static final ColorObject COLOR_M = new ColorObject("M", ColorType.MAGENTA,(short)0,(short)255,(short)0,(short)0);
    public static final ColorObject COLOR_Y = new ColorObject("Y", ColorType.YELLOW,(short)0,(short)0,(short)255,(short)0);
    public static final ColorObject COLOR_K = new ColorObject("K", ColorType.BLACK,(short)0,(short)0,(short)0,(short)255);

    private String mName;
    private ColorType mType;
    private short mC = 0;
    private short mM = 0;
    private short mY = 0;
    private short mK = 0;
    
    /**
     * Returns true for the four process types and false for SPOT. The type must be non-null.
     */
    public boolean isProcess(){
    	return mType.equals(ColorType.BLACK)
				|| mType.equals(ColorType.CYAN)
				|| mType.equals(ColorType.MAGENTA)
				|| mType.equals(ColorType.YELLOW);
    }

    /**
     * Leaves name and type null and all four values at 0.
     */
    public ColorObject () { }

    public ColorObject (String name, ColorType type, short cval, short mval, short yval, short kval) {
		mName = name;
		mType = type;
		mC = cval;
		mM = mval;
		mY = yval;
		mK = kval;
    }

    /**
     * Quotes the name and separates the fields with single spaces. COLOR_C gives: %%ColorObject
     * "C" Cyan 255 0 0 0.
     */
    public String toPjtfString(){
        StringBuffer buffer = new StringBuffer(STRING_BUFFER_INIT_SIZE);
        buffer.append(PJTF_KEY);
        buffer.append(STRING_QUATE).append(mName).append(STRING_QUATE).append(SEPARATOR);
        buffer.append(mType.toString()).append(SEPARATOR);
        buffer.append(mC).append(SEPARATOR);
        buffer.append(mM).append(SEPARATOR);
        buffer.append(mY).append(SEPARATOR);
        buffer.append(mK);
        return buffer.toString();
    }

    public String getName() {
		return mName;
    }

    public ColorType getType() {
		return mType;
    }

    public short getC(){
        return mC;
    }

    public short getM(){
        return mM;
    }

    public short getY(){
        return mY;
    }

    public short getK(){
        return mK;
    }

    @Override
    public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ColorObject)) return false;

		ColorObject color = (ColorObject)obj;
		// Compares the four values first, then the name and type using equals on this object's own
		// fields.
		return (this.mC == color.getC()
			    && this.mM == color.getM()
			    && this.mY == color.getY()
			    && this.mK == color.getK()
			    && this.mName.equals(color.getName())
			    && this.mType.equals(color.getType()));
    }

    @Override
    public int hashCode() {
		int result = HASH_INIT;
		result = HASH_MULTIPLIER * result + mC;
		result = HASH_MULTIPLIER * result + mM;
		result = HASH_MULTIPLIER * result + mY;
		result = HASH_MULTIPLIER * result + mK;
		// A null name or null type contributes 0 to the hash.
		result = HASH_MULTIPLIER * result + ((mName == null)? 0 : mName.hashCode());
		result = HASH_MULTIPLIER * result + ((mType == null)? 0 : mType.hashCode());
		return result;
    }

    /**
     * The difference of two shorts always fits in an int, so the subtractions cannot overflow. An
     * argument that is not a ColorObject throws ClassCastException. Types are ordered by ColorType
     * declaration order.
     */
    public int compareTo(Object obj) {
        ColorObject color = (ColorObject)obj;
        int res =0;
        if((res = mType.compareTo(color.mType)) != 0) return res;
        if((res = mName.compareTo(color.mName)) != 0) return res;
        if((res = mC - color.mC) != 0) return res;
        if((res = mM - color.mM) != 0) return res;
        if((res = mY - color.mY) != 0) return res;
        if((res = mK - color.mK) != 0) return res;
        return 0;
    }

    @Override
    public String toString() {
        StringBuffer buff =  new StringBuffer();
        buff.append("Name: ").append(mName).append("\n");
        buff.append("Type: ").append(mType.toString()).append("\n");
        buff.append("C: ").append(mC).append("\n");
        buff.append("M: ").append(mM).append("\n");
        buff.append("Y: ").append(mY).append("\n");
        buff.append("K: ").append(mK).append("\n");
        return buff.toString();
    }

}
