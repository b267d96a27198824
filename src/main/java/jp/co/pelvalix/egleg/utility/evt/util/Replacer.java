/*
 * Wraps a mutable buffer so that a template can be searched and edited in place, one substitution
 * at a time.
 */
package jp.co.pelvalix.egleg.utility.evt.util;

public class Replacer {
    private StringBuffer mStringBuffer;

    public Replacer(String orig){
        mStringBuffer = new StringBuffer(orig);
    }
    
    /**
     * Returns the pattern that occurs earliest in the buffer, the earlier array entry on a tie, or
     * null if none occurs; for example, "a%db%s" with {"%s","%d"} gives "%d".
     */
    public String getFirstFindString(String []replaceArray){
        String firstOne = null;
        int firstLocation = -1;
        int location = -1;
        
        for ( int i = 0; i < replaceArray.length; i++){
            String pattern = replaceArray[i];
            location = mStringBuffer.indexOf(pattern);
            if ( location != -1){
                if (firstLocation == -1 || location < firstLocation){
                    firstLocation = location;
                    firstOne = pattern;
                }
            }
        }
        return firstOne;
    }

    /**
     * An empty from matches at index 0, so to is inserted at the start.
     */
    public void replaceFirst(String from, String to){
        int index = mStringBuffer.indexOf(from);
        if (index >= 0){
            mStringBuffer.replace(index, index + from.length(), to);
        }
    }
    
    public void append (String str){
        mStringBuffer.append(str);
    }

    public int indexOf(String str) {
        return mStringBuffer.indexOf(str);
    }

    @Override
    public String toString(){
        return mStringBuffer.toString();
    }
}
