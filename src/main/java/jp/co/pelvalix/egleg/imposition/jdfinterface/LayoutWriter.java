/*
 * Declares the writing side of a layout: values for the whole layout, each signature, each
 * surface, each page and each mark arrive through void setters. convert() takes nothing and
 * returns nothing, so any results stay with the implementation. Layout params, signature and
 * surface each have a set/end pair, but the interface itself enforces no call order.
 */
package jp.co.pelvalix.egleg.imposition.jdfinterface;

import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

public interface LayoutWriter {
    
    /**
     * separatedID and numberUp are both IntXyPair, the types LayoutReader returns from
     * getSeparationID and getSignatureNumberUp.
     */
    public void setSignatureLayout( int signatureID, int signatureSetNo,
    								 int signatureNo, int workStyle,
    								 IntXyPair separatedID,
    								 IntXyPair numberUp );

    public void setLayoutParam( int status, int maxPageNo, int bindingDirection, String impositionName,
                           DoubleXyPair defaultPageSize, String descriptiveName );

    /**
     * bleedSize has the shape of LayoutReader.getBleedSize: indices 0 to 3 are top, east, bottom
     * and west.
     */
    public void setSurfaceLayout( boolean isFront, int status,
							                 DoubleXyPair outputSize, DoubleXyPair outputBasePoint,
							                 int type, DoubleXyPair finishedSize, double[] bleedSize);

    /**
     * contentsID is a boxed Integer, so null can pass through; LayoutReader.getContentsID returns
     * null when none is found.
     */
    public void setPageLayout( int pageNo, IntXyPair columRow, double degree, DoubleXyPair pageSize, DoubleXyPair pageOffset,
                               DoubleXyPair clipOffsetMin, DoubleXyPair clipOffsetMax, int pageStatus, Integer contentsID,
                               int spreadPosition, DoubleXyPair contentsOffset, boolean gainFlag,
                               Map offsetControl, Map gainControl, Map bottlingInfo,
                               String clipPath, boolean overprint, DoubleXyPair creepOffsetMin, DoubleXyPair creepOffsetMax);

    public void setMarkLayout(int pageNo, double degree, DoubleXyPair pageSize, DoubleXyPair pageOffset,
    						           DoubleXyPair clipOffsetMin, DoubleXyPair clipOffsetMax, Integer markID, DoubleXyPair contentsOffset, boolean gainFlag,
                           Map offsetControl, Map bottlingInfo, boolean overprint, SigMarkInfoReader markInfo);

    /**
     * Takes no surface flag, so the implementation decides which surface it closes.
     */
    public void endSurfaceLayout();

    public void endSignatureLayout();

    public void endLayoutParam();
    
    public void setPaperParam(DoubleXyPair paperSize, DoubleXyPair basePoint);

    public void setSpreadMarginParam(boolean horizontal, int index, double spreadMarginSize, double whiteMarginSize);

    /**
     * No frameIndex here, unlike LayoutReader.getFinishedFrameSize.
     */
    public void setFinishedFrameParam(DoubleXyPair frameSize, DoubleXyPair frameOffset,
                               double[] bleedSize);

    public void convert();
    
	// Plate関連
	public void setPlateParam(DoubleXyPair plateSize, DoubleXyPair plateBasePoint);
	
	public void setOriginalPlateGripperParam(double gripperWidth, int gripperDirection);
	
	public void setPlateInfo( int gripperDirection, double gripperWidth, DoubleXyPair plateOffset);
	
	public void setPaperInfo( int gripperDirection, double gripperWidth, DoubleXyPair paperOffset, int paperPosition );
	
	public void setFinishedInfo( int locationTarget, DoubleXyPair finishedOffset, int finishedPosition );
}
