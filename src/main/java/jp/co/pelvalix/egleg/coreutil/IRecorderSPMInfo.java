/*
 * Declares a chain of lookups: recorders first, then resolutions per recorder, shapes per recorder
 * and resolution, lines per shape, and CMYK properties.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.util.ArrayList;
import java.util.Properties;

public interface IRecorderSPMInfo {
    public String[] getRecorders();

    public String[] getResolution(String recorder);

    public ArrayList getShapes(String recorder, String resolution);

    public ArrayList getLines(String recorder, String resolution, String shape);

    public Properties getCMYK();
}
