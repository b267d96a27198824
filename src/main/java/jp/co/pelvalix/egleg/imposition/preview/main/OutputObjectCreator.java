/*
 * Builds the objects that describe the output medium of one surface from a layout reader. Output
 * type 3 yields a single film object. Output type 0 yields a plate, then a plate gripper strip
 * when its width is nonzero, and, when a paper size exists, a paper placed relative to the plate
 * plus its own gripper strip. Any other output type returns an empty list. The gripper helpers
 * turn a direction code into a strip length, an anchor corner and a rotation.
 */
package jp.co.pelvalix.egleg.imposition.preview.main;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromLCP;
import jp.co.pelvalix.egleg.imposition.preview.ObjectInfo;

class OutputObjectCreator{

    /**
     * Every object made here has a null file path; the film and the plate sit at DoubleXyPair.ZERO
     * with no rotation.
     */
    static List createOutputObjects(boolean isFront, LayoutReaderFromLCP in){
        List result = new ArrayList();

        DoubleXyPair basePoint = in.getOutputBasePoint(isFront);
        
        OutputObjectCreator creator = new OutputObjectCreator();

        int type = in.getOutputType(isFront);
        
        DoubleXyPair size = in.getOutputSize(isFront);
        
        String path = null;
        
        switch(type){
        case 3:
            // film output
            result.add(new ObjectInfoS(1, size,
                    DoubleXyPair.ZERO, 0.0, path));
            break;
        case 0:
            // plate output, with optional gripper and paper
            result.add(new ObjectInfoS(9, size,
                    DoubleXyPair.ZERO, 0.0, path));
            
            double plateGripperWidth = in.getPlateGripperWidth(isFront);
            // An exact zero width means no gripper, so a reader that always reports 0.0, such as
            // PageOptTplReaderForPreview, gets no strip.
            if(plateGripperWidth != 0.0){
                result.add(creator.createPlateGripper(plateGripperWidth,
                        in.getPlateGripperDirection(isFront), size));
            }
            
            DoubleXyPair papersize = in.getPaperSize(isFront);
            if(papersize != null){
                // The paper offset is the output base point minus the paper base point, which
                // places the paper in the plate's coordinates; the paper gripper is then shifted
                // by this same offset.
                DoubleXyPair paperOffset = basePoint.minus(
                        in.getPaperBasePoint(isFront));
                result.add(new ObjectInfoS(11, papersize,paperOffset, 0.0, path));
                
                double paperGripperWidth = in.getPaperGripperWidth(isFront);
                if(paperGripperWidth != 0.0){
                    result.add(creator.createPaperGripper(paperGripperWidth,
                            in.getPaperGripperDirection(isFront), papersize, paperOffset));
                }
            }
            
            break;
        }
        
        return result;
    }
    
    /**
     * Direction 0 anchors at the far corner (width, height) turned 180 degrees, 1 at the origin
     * unrotated, 2 at (0, height) turned 270 and 3 at (width, 0) turned 90; directions 2 and 3 use
     * the plate height as strip length. For example a 1000 by 800 plate with a 10 wide gripper in
     * direction 3 gives size (800, 10), offset (1000, 0) and 90 degrees. Any other code leaves
     * size null, so the ObjectInfoS constructor throws NullPointerException.
     */
    private ObjectInfo createPlateGripper(double dblGripper, int nDirection,
            DoubleXyPair plateSize){

        DoubleXyPair size = null;
        DoubleXyPair offset = null;
        double degree = 0.0;
        
        switch(nDirection){
        case 0:
            size = new DoubleXyPair(plateSize.getX(), dblGripper);
            offset = new DoubleXyPair(plateSize.getX(), plateSize.getY());
            degree = 180.0;
            break;
        case 1:
            size = new DoubleXyPair(plateSize.getX(), dblGripper);
            offset = DoubleXyPair.ZERO;
            degree = 0.0;
            break;
        case 2:
            
            size = new DoubleXyPair(plateSize.getY(), dblGripper);
            offset = new DoubleXyPair(0.0, plateSize.getY());
            degree = 270.0;
            break;
        case 3:
            
            size = new DoubleXyPair(plateSize.getY(), dblGripper);
            offset = new DoubleXyPair(plateSize.getX(), 0.0);
            degree = 90.0;
            break;
        }
        
        ObjectInfo editedInfo = new ObjectInfoS(10,
                size, offset, degree, null);
        return editedInfo;
    }
    
    /**
     * Applies the same direction rules as the plate gripper, measured on the paper size, then adds
     * the paper offset to the anchor; direction 1 copies the offset into a new pair.
     */
    private ObjectInfo createPaperGripper(double dblGripper, int nDirection,
            DoubleXyPair paperSize, DoubleXyPair paperOffset){

        DoubleXyPair size = null;
        DoubleXyPair offset = null;
        double degree = 0.0;

        switch(nDirection){
        case 0:
            size = new DoubleXyPair(paperSize.getX(), dblGripper);
            offset = paperOffset.plus(new DoubleXyPair(paperSize.getX(),
                    paperSize.getY()));
            degree = 180.0;
            break;
        case 1:
            size = new DoubleXyPair(paperSize.getX(), dblGripper);
            offset = new DoubleXyPair(paperOffset.getX(),paperOffset.getY());
            degree = 0.0;
            break;
        case 2:
            size = new DoubleXyPair(paperSize.getY(), dblGripper);
            offset = paperOffset.plus(new DoubleXyPair(0.0, paperSize.getY()));
            degree = 270.0;
            break;
        case 3:
            size = new DoubleXyPair(paperSize.getY(), dblGripper);
            offset = paperOffset.plus(new DoubleXyPair(paperSize.getX(), 0.0));
            degree = 90.0;
            break;
        }

        ObjectInfo editedInfo = new ObjectInfoS(12,
                size, offset, degree, null);
        return editedInfo;
    }
}
