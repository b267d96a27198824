/*
 * Describes one side of a signature for preview: its output size and an ordered object list, both
 * filled by create from a layout reader. The list holds the output-medium objects first, then one
 * object per object layout that ObjectCreator does not return as null, then the finished objects.
 * The film size list and the divided position are filled in the same call.
 */
package jp.co.pelvalix.egleg.imposition.preview.main;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromLCP;
import jp.co.pelvalix.egleg.imposition.preview.ObjectInfo;
import jp.co.pelvalix.egleg.imposition.preview.SurfaceInfo;

public class SurfaceInfoS implements SurfaceInfo {

    private double[] mSize = new double[2];
    

    private List mObjectList = new ArrayList();


    private boolean mIsFront = false;

    private int[] mDividedPosition = new int[2];

    private List mFilmSizeList = new ArrayList();
    
    /**
     * Returns the stored array itself; it holds the output size only after create has run.
     */
    public double[] getMaxSize() {
        return mSize;
    }

    public Iterator getObjectInfoIterator() {
        return mObjectList.iterator();
    }

    /**
     * A second call on the same instance appends all objects again, since neither list is ever
     * cleared.
     */
    protected void create(boolean isFront, LayoutReaderFromLCP in) {
        in.getOutputType(isFront);

        DoubleXyPair size = in.getOutputSize(isFront);
        mSize = size.toArray();
        
        mObjectList.addAll(OutputObjectCreator.createOutputObjects(isFront, in));
        
        in.initializeObjectLayoutIndex(isFront);
        for (; in.hasNextObjectLayout(isFront);) {
            in.nextObjectLayout(isFront);
            ObjectInfo objectInfo = createObjectArea(isFront, in);
            if(objectInfo != null){
                mObjectList.add(objectInfo);
            }
        }

        
        mFilmSizeList.addAll(FinishedObjectCreator.filmSizeList(isFront, in));
        mObjectList.addAll(FinishedObjectCreator.createFinishedObjects(isFront, in));
        
        mIsFront = isFront;
        
        // work style 3: divided signature
        int type = in.getWorkStyle();
        // Only work style 3 takes the position from the separation ID; every other style keeps (0,
        // 0), which is what PreviewInfoMgrS matches for plain front and back keys.
        if(type == 3){
            mDividedPosition = in.getSeparationID().toArray();
        }else{
            mDividedPosition[0] = 0;
            mDividedPosition[1] = 0;
        }
    }

    private ObjectInfo createObjectArea(boolean isFront, LayoutReaderFromLCP in) {
        
        return ObjectCreator.createObjectInfo(isFront, in);
    }
    
    /**
     * Writes the side flag, divided position and size on one line, then one line per object.
     */
    public String toString(){
        
        String ret = "";
        
        ret += mIsFront + "(" + mDividedPosition[0] + "," + mDividedPosition[1] + "," + mSize[0] + "," + mSize[1] + "\n";
        
        Iterator objectItr = this.getObjectInfoIterator();
        while(objectItr.hasNext()){
            ObjectInfo objectInfo = (ObjectInfo)objectItr.next();
            ret += objectInfo.toString() + "\n";
        }
        return ret;
    }

    public boolean isFront() {
        return mIsFront;
    }

	public int[] getDividedPosition() {
		return mDividedPosition;
	}

    public List getFilmSizeList() {
        return mFilmSizeList;
    }
}
