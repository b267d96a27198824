/*
 * Turns the nombre settings of a NombreInfo into one of four strategies that produce the nombre
 * text for a page mark. instanceOf checks which of fixed field, prefix, suffix, start page and
 * field map are set, and picks one strategy or rejects the mix. Each expander then maps a
 * MarkObject to a string, and "VOID" is returned where no nombre applies.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.NombreInfo;
import jp.co.pelvalix.egleg.ticket.impif.MarkObject;

public abstract class NombreExpander {

    /**
     * A fixed field alone gives FixedExpander. Any of prefix, suffix or start page, with no fixed
     * field and an empty map, gives VariableExpander. With all four unset, IndividualExpander uses
     * the field map, even when it is empty. Any other mix, such as a fixed field together with a
     * prefix, throws IllegalArgumentException.
     */
    public static NombreExpander instanceOf(NombreInfo nombre) {
        String fixedField = nombre.getFixedField();
        String prefix = nombre.getPrefix();
        String surfix = nombre.getSurfix();
        Integer start = nombre.getStartPageNo();
        int mapSize = nombre.getNombreFieldMap().size();

        if (fixedField!=null && prefix==null && surfix==null && start==null && mapSize==0) {
            return new FixedExpander(fixedField);
        }
        else if (fixedField==null && (prefix!=null || surfix!=null || start!=null) && mapSize==0) {
            return new VariableExpander(prefix,surfix,start);
        }
        else if (prefix==null && surfix==null && start==null && fixedField==null && mapSize>=0) {
            return new IndividualExpander(nombre.getNombreFieldMap());
        }
        else if (nombre==null) {
            return new NoneExpander();
        }
        else {
            throw new IllegalArgumentException("Illegal Format at NombreMacro.");
        }
    }

    private static final String EMPTY_NOMBRE = "VOID";
    public abstract String expand(MarkObject page);

    static class NoneExpander extends NombreExpander {
        public String expand(MarkObject page) {
            return EMPTY_NOMBRE;
        }
    }
    /**
     * Copies the entries at construction, so later changes to the caller's map are not seen. Keys
     * are 1-based page numbers held as Integer, so page ordinal 0 looks up key 1. A page with no
     * ordinal or no matching entry gets VOID.
     */
    static class IndividualExpander extends NombreExpander {
        private Map mFieldMap = new HashMap();
        IndividualExpander(Map map) {
            mFieldMap.putAll(map);
        }
        public String expand(MarkObject page) {
            Integer pageOrd = page.getPageOrd();
            if (pageOrd==null) {
                return EMPTY_NOMBRE;
            }
            Integer exPageOrd = new Integer(pageOrd.intValue() + 1 );
            if (mFieldMap.containsKey(exPageOrd)) {
                return (String)mFieldMap.get(exPageOrd);
            }
            return EMPTY_NOMBRE;
        }
    }

    /**
     * Prints the prefix, then the page ordinal plus the start page, then the suffix; a missing
     * part counts as empty or 0. With prefix "P", no suffix and start 10, ordinal 3 gives "P13".
     * Unlike IndividualExpander, a page without an ordinal throws.
     */
    static class VariableExpander extends NombreExpander {
        VariableExpander(String prefix,String surfix,Integer startPageNo) {
            mPrefix = ((prefix == null) ? "": prefix);
            mSurfix = ((surfix == null) ? "": surfix);
            mStartPageNo = ((startPageNo == null) ? 0 : startPageNo.intValue());
        }
        public String expand(MarkObject page) {
            if (page.getPageOrd() == null) {
                throw new IllegalArgumentException("MarkObject(Nombre) has no PageOrd.");
            }
            int pageOrd = page.getPageOrd().intValue() + mStartPageNo;
            return mPrefix + Integer.toString(pageOrd) + mSurfix ;
        }
        private String mPrefix = null;
        private String mSurfix = null;
        private int mStartPageNo = 0;
    }
    /**
     * Returns the same text for every page, whatever the mark.
     */
    static class FixedExpander extends NombreExpander {
        FixedExpander(String fixString) {
            mFixedField = fixString;
        }
        public String expand(MarkObject page) {
            return mFixedField;
        }
        String mFixedField = null;
    }
}
