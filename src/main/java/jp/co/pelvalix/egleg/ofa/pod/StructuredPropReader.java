package jp.co.pelvalix.egleg.ofa.pod;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.utility.prop.PropertyFileReaderImpl;

/**
 * 
 * This is a reader class of structured property file, like
 * 
 * print.copies=1,9,100
 * print.mediasize.A4.width=100
 *
 * 
 * @see jp.co.pelvalix.egleg.ofa.pod.PodItem
 */
public class StructuredPropReader extends PropertyFileReaderImpl{

    // ----------------------------------------------------------
    // Public Methods
    // ----------------------------------------------------------

    /**
     * 
     * return the print setting
     * of structured property file.
     * 
     * @return array of the ".show" flags of the print settings
     */
    public boolean[] getPrintSettings() {
    	// Nine slots, one per key below; callers depend on this index order, so a new flag belongs
    	// at the end.
    	boolean[] ret = new boolean[9];
    	
    	Map m = this.getStartsAndEndsWith("print.", ".show");
    	
    	// A missing key yields null, which stringToBoolean turns into false, so absent flags hide
    	// their setting.
    	ret[0] = stringToBoolean(((String)m.get("print.show")));
    	ret[1] = stringToBoolean(((String)m.get("print.copies.show")));
    	ret[2] = stringToBoolean(((String)m.get("print.bothside.show")));
    	ret[3] = stringToBoolean(((String)m.get("print.mediasize.show")));
    	ret[4] = stringToBoolean(((String)m.get("print.mediatype.show")));
    	ret[5] = stringToBoolean(((String)m.get("print.outtray.show")));
    	ret[6] = stringToBoolean(((String)m.get("print.resolution.show")));
    	ret[7] = stringToBoolean(((String)m.get("print.halftone.show")));
    	ret[8] = stringToBoolean(((String)m.get("print.collate.show")));
    	
    	return ret;
    }

    /**
     * 
     * return size of attrs
     * 
     * @param printGroup printGroup type
     * @return size of attrs
     */
    public int getItemAttrsSize(final String printGroup) {
    	List l = this.getValueList(printGroup);
    	return l.size();
    }

    /**
     * 
     * return String Array of attrs
     * 
     * @param printGroup printGroup type
     * 
     * @return String Array of attrs
     */
    public String[] getItemAttrsName(final String printGroup) {
    	
    	// For example, printGroup "print.mediasize" reads the key "print.mediasize.attrs", split
    	// on commas.
    	String source = this.getValue(printGroup + "." + "attrs");
    	
    	return this.getToken(source, ",");
    }
    
    /**
     * converter method. Only support for "true" word.
     * 
     * @param booleanString String
     * @return conveted boolean.
     */
    public boolean stringToBoolean(final String booleanString) {
		// Only "true", in any letter case, gives true; null, "1", "yes" and everything else give
		// false.
		return Boolean.valueOf(booleanString).booleanValue();
	}

    /**
     * return the key-value map attrs by id
     * 
     * @param source key to access Group
     * @param id id of value as String
     * @return the matching map, or an empty map if none matches
     */
    public Map getSelectedValue(String source, final String id) {
    	Map map = new Hashtable();
    	
    	// A null id skips the lookup and returns the empty map.
    	if (id != null) {
    		List l = this.getValueList(source);
    		
    		for (int i=0; i<l.size(); i++) {
    			Map m = (Map)l.get(i);
    			
    			// The first map whose "id" entry equals id wins; later duplicates are never
    			// reached.
    			if (id.equals((String)m.get("id"))) {
    				
    				return m;
    			}
    		}
    	}
    	// An empty map rather than null, so callers can call get on the result directly.
    	return map;
    }

}
