/*
 * Holds one preview object as a numeric kind code, a size and an offset kept as two-element
 * arrays, a rotation in degrees and an optional file path. Creators in this package build
 * instances through the protected constructor, and callers read them through the getters or as one
 * comma-separated line from toString.
 */
package jp.co.pelvalix.egleg.imposition.preview.main;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.preview.ObjectInfo;

public class ObjectInfoS implements ObjectInfo {

    int mType = 0;

    double[] mSize = new double[2];

    double[] mOffset = new double[2];

    double mDegree = 0.0;

    String mPath = null;

    /**
     * Size and offset are stored as the arrays returned by toArray, so a null size or offset
     * throws NullPointerException here.
     */
    protected ObjectInfoS(int kind, DoubleXyPair size, DoubleXyPair offset,
            double degree, String path){
        mType = kind;
        if( mType == 5 ){
            mSize = size.toArray();
            mOffset = offset.toArray();
        }else{
            mSize = size.toArray();
            mOffset = offset.toArray();
        }
        mDegree = degree;
        mPath = path;
    }


    /**
     * Returns the stored array itself, so writes by the caller change this object; getSize behaves
     * the same way.
     */
    public double[] getOffset() {
        return mOffset;
    }

    public double[] getSize() {
        return mSize;
    }

    public String getFilePath() {
        return mPath;
    }

    public int getType() {
        return mType;
    }

    public double getDegree() {
        return mDegree;
    }
    
    /**
     * Joins the kind name, the two offset values, the two size values and the degree with commas,
     * with no trailing separator.
     */
    public String toString() {
        String ret = convert(mType);
        ret += "," + mOffset[0] + "," + mOffset[1];
        ret += "," + mSize[0] + "," + mSize[1];
        ret += "," + mDegree;
        
        return ret;
    }
    
    /**
     * Maps kind codes 0 to 14 to short names; any other code returns null, which toString then
     * prints as the text null.
     */
    private String convert(int objType){
        String ret = null;
        switch(objType){
        case 0: ret = "page"; break;
        case 1: ret = "film"; break;
        case 2: ret = "reg"; break;
        case 3: ret = "acs"; break;
        case 4: ret = "info"; break;
        case 5: ret = "folio"; break;
        case 6: ret = "clm"; break;
        case 7: ret = "colorbar"; break;
        case 8: ret = "simpleacs"; break;
        case 9: ret ="plate"; break;
        case 10: ret ="plate_gripper"; break;
        case 11: ret ="paper"; break;
        case 12: ret ="paper_gripper"; break;
        case 13: ret ="bleed"; break;
        case 14: ret ="marginbox"; break;
        default:
        }
        return ret;
    }
}
