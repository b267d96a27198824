/*
 * Iterates marks in hasNext/next style; getType and getMarkID can throw MarkParseException, while
 * getName declares no exception.
 */
package jp.co.pelvalix.egleg.imposition.jdfinterface;

import jp.co.pelvalix.egleg.imposition.jdfio.MarkParseException;

public interface MarkInfoReader {

    public boolean hasNextMark();

    public void nextMark();

    public String getName();

    public int getType() throws MarkParseException;

    public int getMarkID() throws MarkParseException;
}
