package jp.co.pelvalix.egleg.imposition.jdfinterface;

import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

/**
 * Layout writer interface. Its set and end calls come in nested pairs: layout param, then
 * signature, then surface, each closed by its matching end call.
 */
public interface LayoutWriter {
    
    /**
     * Opens one signature's layout; close it with endSignatureLayout before opening the next.
     */
    public void setSignatureLayout( int cumulationPattern, int signatureNo,
    								 int signatureSetNo, int signatureID,
    								 IntXyPair paperOffset,
    								 IntXyPair numberUp );

    /**
     * Job-level parameters; pair with endLayoutParam.
     */
    public void setLayoutParam( int workStyle, int bindingDirection, int maxPageNo, String impositionName,
                           DoubleXyPair defaultPageSize, String descriptiveName );

    /**
     * Opens one side of the current signature; isFront picks the front or back surface. bleedSize
     * follows the reader's order of top, east, bottom, west.
     */
    public void setSurfaceLayout( boolean isFront, int separationID,
							                 DoubleXyPair paperSize, DoubleXyPair basePoint,
							                 int type, DoubleXyPair outputSize, double[] bleedSize);

    /**
     * Adds one placed page to the open surface; contentsID may be null when no contents are
     * linked.
     */
    public void setPageLayout( int viewedPageNo, IntXyPair columRow, double degree, DoubleXyPair pageSize, DoubleXyPair pageOffset,
                               DoubleXyPair clipOffsetMin, DoubleXyPair clipOffsetMax, int contentsType, Integer contentsID,
                               int pageStatus, DoubleXyPair contentsOffset, boolean gainFlag,
                               Map gainControl, Map offsetControl, Map bottlingInfo,
                               String clipPath, boolean overprint, DoubleXyPair creepOffsetMin, DoubleXyPair creepOffsetMax);

    /**
     * Adds one placed mark to the open surface; markID may be null.
     */
    public void setMarkLayout(int frameID, double degree, DoubleXyPair pageOffset, DoubleXyPair clipOffsetMin,
    						           DoubleXyPair clipOffsetMax, DoubleXyPair markOffset, Integer markID, DoubleXyPair sizeheight, boolean gainFlag,
                           Map offsetControl, Map gainControl, boolean overprint, SigMarkInfoReader markInfo);

    public void endSurfaceLayout();

    public void endSignatureLayout();

    public void endLayoutParam();
    
    public void setPaperParam(DoubleXyPair paperSize, DoubleXyPair basePoint);

    public void setSpreadMarginParam(boolean horizontal, int type, double whiteMarginSize, double spreadMarginSize);

    public void setFinishedFrameParam(DoubleXyPair frameSize, DoubleXyPair frameOffset,
                               double[] bleedSize);

    /**
     * Run this after all set and end calls, so it sees the finished data.
     */
    public void convert();
    
	// Plate関連
	public void setPlateParam(DoubleXyPair plateSize, DoubleXyPair plateBasePoint);
	
	/**
	 * Takes the same gripper width and direction as the reader's original plate values.
	 */
	public void setOriginalPlateGripperParam(double gripperWidth, int gripperDirection);
	
	public void setPlateInfo( int basePoint, double gripperWidth, DoubleXyPair plateOffset);
	
	public void setPaperInfo( int basePoint, double gripperWidth, DoubleXyPair plateOffset, int gripperDirection );
	
	public void setFinishedInfo( int basePoint, DoubleXyPair plateOffset, int finishedPosition );
}
