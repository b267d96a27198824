package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromLCP;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;

/**
 * basic class for SignatureList
 *
 */
public abstract class SignatureList implements LayoutReaderFromLCP {
    /**
     * Signature collection
     */
    private ArrayList mList = null;

    /**
     * This imposition's binding direction
     */
    private int mBindingDirection = 0;

    /**
     * This imposition's max page num
     */
    private int mMaxPageNo = 0;

    /**
     * Imposition Pattern name
     */
    private String mName = null;

    /**
     * Start No
     */
    private int mSignatureStartNo = 0;
    /**
     * Access pos index
     */
    private int mIndex = 0;
    /**
     * Signature on focused
     */
    protected Signature mCurAccessSignature = null;

    /**
     * Default page size at this LayoutList
     */
    private DoubleXyPair mDefaultPageSize = null;

    /**
     * 
     * Constructor
     * @param imposName
     * @param maxPageNo
     * @param bindingDirection  binding direction
     * @param signatureStartNo start number of Signature
     * @param defaultPageSize default page size, (0, 0) when null
     * @param list static Signature list
     */
    public SignatureList(String imposName, int maxPageNo, int bindingDirection,
            int signatureStartNo, DoubleXyPair defaultPageSize, List list) {
        mName = imposName;
        mMaxPageNo = maxPageNo;
        mBindingDirection = bindingDirection;
        mSignatureStartNo = signatureStartNo;
        // The list is copied, so later changes to the caller's list do not affect iteration here.
        mList = new ArrayList(list);
        // A null page size becomes (0, 0) so getDefaultPageSize never returns null from this
        // constructor.
        if (defaultPageSize == null) {
            // Reserve default Value (0, 0)
            mDefaultPageSize = new DoubleXyPair(0, 0);
        } else {
            mDefaultPageSize = defaultPageSize;
        }
    }

    /**
     * 
     * Constructor
     * @param list static Signature list
     */
    public SignatureList(List list) {
        // This constructor leaves name and default page size null and start number, max page and
        // direction at 0.
        mList = new ArrayList(list);
    }

    // Rising creation of an object offset parameter in a new list.
    public void createOffsetParam() {
        // Every entry must be a Signature, otherwise the cast fails.
        for (int i = 0; i < mList.size(); i++) {
            ((Signature) mList.get(i)).createPageOffsetParam();
        }
    }

    // Rising creation of repeated aspect.
    public void setRepeatedSurface() {
        // The counter is set but not read in the loop.
        int signatureCount = 1;
        for (int i = 0; i < mList.size(); i++) {
            ((Signature) mList.get(i)).makeRepeatedSurface();
        }
    }

    /**
     * 
     * @return signature
     */
    protected Signature getCurAccessSignature() {
        // Null until nextSignature has been called at least once.
        return mCurAccessSignature;
    }

    /**
     * 　　Reset access pos.
     */
    public void initializeIndex() {
        // Only the index is reset; the current signature stays the last one visited until
        // nextSignature runs again.
        mIndex = 0;
    }

    /**
     * Return binding direction.
     * @return int : binding direction.
     */
    public int getBindingDirection() {
        return mBindingDirection;
    }

    /**
     * Return name of this imposition pattern .
     * @return String : name of this imposition pattern name.
     */
    public String getImpositionName() {
        return mName;
    }

    /**
     * Return max page num of this Signature list
     * @return int : max page num
     */
    public int getMaxPageNo() {
        return mMaxPageNo;
    }

    /**
     * 
     * @return default page size 
     */
    public DoubleXyPair getDefaultPageSize() {
        return mDefaultPageSize;
    }

    // --------------------------------------------------------------
    // Signature

    /**
     * Next (signature) pos exist?
     * @return true :exist
     */
    public boolean hasNextSigature() {
        // True while entries remain, so the usual loop is hasNextSigature then nextSignature.
        if (mIndex < mList.size())
            return true;
        else
            return false;
    }

    /**
     * Increase index.
     */
    public void nextSignature() {
        // Throws IndexOutOfBoundsException if called after hasNextSigature returned false; the
        // index only advances on success.
        mCurAccessSignature = (Signature) mList.get(mIndex);
        mIndex++;
    }

    /**
     * Return start number of this Signature list
     * @return int Start number
     */
    public int getSignatureStartNo() {
        return mSignatureStartNo;
    }

    /**
     * Get accessing Signature that set no
     * @return int : SignatureSet no
     */
    public int getSignatureSetNo() {
        // This and the following per-signature getters all read the signature chosen by
        // nextSignature and fail before the first call.
        return mCurAccessSignature.getSignatureSetNo();
    }

    /**
     * Get accessing Signature that order Signature no
     * @return int : Signature no
     */
    public int getSignatureNo() {
        return mCurAccessSignature.getSignatureNo();
    }

    /**
     * Get accessing Signature ID
     * @return int : signatureID
     */
    public int getSignatureID() {
        return mCurAccessSignature.getSignatureID();
    }

    /**
     * Is this Signature has front Object layout
     * @return boolean : true is has front object layout
     */
    public boolean hasFrontSurface() {
        // Every signature is reported as having a front layout; only the back depends on the
        // signature.
        return true;
    }

    /**
     * Is this Signatures has back object layout
     * @return boolean : true is has back objec layout
     */
    public boolean hasBackSurface() {
        // The back exists only when the current signature built a back repeated surface, so
        // setRepeatedSurface should run before this is read.
        return mCurAccessSignature.hasBackRepeatedSurface();
    }

    //
    // This is optional element
    /**
     * If use repeated signature ,only ones exist
     * @return IntXyPair numberUp
     */
    public IntXyPair getSignatureNumberUp() {
        // Defaults to null; subclasses that use repeated signatures may return a number-up value.
        return null;
    }

    // --------------------------------------------------------------
    // FilmSize
    /**
     * 
     *  Return setting value FilmSize at target surface.
     *  @return DoubleXyPair : FilmSize setting value
     */
    public DoubleXyPair getFilmSize(boolean front) {
        // Requires that the current signature has a surface for the given side.
        return getCurAccessSignature().getSurface(front).getFilmSize();
    }

    // --------------------------------------------------------------
    // Finished
    /**
     * Return LayoutInfo of page size(FinishedSize) of setting value
     * @param front is front layout
     * @return DoubleXyPair :FinishedSize.
     */
    public DoubleXyPair getFinishedSize(boolean front) {
        return mCurAccessSignature.getFinishedSize(front);
    }

    // --------------------------------------------------------------
    // Bleed
    /**
     * 
     *  Return LayoutInfo of bleed size setting value (BleedSize)
     *  @param front is front layout
     *  @return doubleAry[SignaturePageSize.ti_top/ti_bottom/ti_back/ti_head]
     */
    public double[] getBleedSize(boolean front) {
        return mCurAccessSignature.getBleedSize(front);
    }

    // --------------------------------------------------------------
    // Plate
    /**
     * Get plate size setting value of WorkAndTurnListLayooInfoBase.
     * @param front is front plate.
     * @return scratch-pad PlateSize for setting value of DoubleXyPair
    */
    public DoubleXyPair getPlateSize(boolean front) {
        // The plate, gripper, finished and paper values below all default to null, -1 or 0,
        // meaning unset, and are left for subclasses to supply.
        return null;
    }

    /**
     * Get reference point of WorkAndTurnListLayooInfoBase about plate.
     * Rule of EglegPDFXImpositionListener.
     * Base imposition : Same as Top-Right page coordinate(Viewer coordinate root)
     * Translation      : Left-Up coordinate of PDF page.  
     * The front is Signature page 1.
     * The back is binding side reverse when BackSide page 1 is translation. 
     * @param front is front surface.
     * @return scratch-pad  PlateRefPoint for setting value of  DoubleXyPair
    */
    public DoubleXyPair getPlateBasePoint(boolean front) {
        return null;
    }

    /**
     * GripperDirection Settng value
     * @param front is front plate.
     * @return Plate GripperDirection value
     */
    public int getPjobPlateGripperDirection(boolean front) {
        return -1;
    }

    /**
     * GripperWidth Setting value
     * @param front is front plate.
     * @return Plate GripperWidth value
     */
    public double getPjobPlateGripperWidth(boolean front) {
        return 0;
    }

    /**
     * Get PlateCenterOffset value of WorkAndTurnListLayooInfoBase.
     * It is reserved
     * @param front is front plate.
     * @return Plate PlateCenterOffset for setting value of DoubleXyPair
     */
    public DoubleXyPair getPjobPlateCenterOffset(boolean front) {
        return null;
    }

    /**
     * Get FinishedLocationTarget of Pjob
     * @param front is front plate.
     * @return Finished Location Target
     */
    public int getPjobFinishedLocationTarget(boolean front) {
        return -1;
    }

    /**
     * Get FinishedOffset Value of Pjob
     * @param front is front plate.
     * @return Finished Offset for setting value of DoubleXyPair
     */
    public DoubleXyPair getPjobFinishedOffset(boolean front) {
        return null;
    }

    /**
     * Get FinishedPosition value of Pjob
     * @param front is front plate.
     * @return Finished Position
     */
    public int getPjobFinishedPosition(boolean front) {
        return -1;
    }

    /**
     * Get PaperGripperDirection of Pjob
     * @param front is front plate.
     * @return PaperGripper direction
     */
    public int getPjobPaperGripperDirection(boolean front) {
        return -1;
    }

    /**
    * Get GripperWidth value of Pjob
    * @param front is front plate.
    * @return PaperGripper Width
    */
    public double getPjobPaperGripperWidth(boolean front) {
        return 0;
    }

    /**
     * Get PaperOffset setting value of Pjob
     * @param front is front plate.
     * @return Paper setting value of Offset DoubleXyPair
     */
    public DoubleXyPair getPjobPaperOffset(boolean front) {
        return null;
    }

    /**
     * Get PaperPosition setting value of Pjob
     * @param front is front plate.
     * @return PaperPosition
     */
    public int getPjobPaperPosition(boolean front) {
        return -1;
    }

    // --------------------------------------------------------------
    // Object

    /**
     * Initialization of the LayoutInfo target index of setting value of object.
     * @param front is front (true)
     */
    public void initializeObjectLayoutIndex(boolean front) {
        // Object iteration is per side and per signature; moving to another signature needs a
        // fresh initialize call for each side.
        mCurAccessSignature.initializeObjectLayoutIndex(front);
    }

    /**
     * 
     * Treat next object?
     * @param front is front : front (true)
     * @return boolean : true is exist next
     */
    public boolean hasNextObjectLayout(boolean front) {
        return mCurAccessSignature.hasNextObjectLayout(front);
    }

    /**
     * Progression of the LayoutInfo index of setting value of object.(Default 0)
     * @param front is front (true)
     */
    public void nextObjectLayout(boolean front) {
        mCurAccessSignature.nextObjectLayout(front);
    }

    /**
     * Get object size of WorkAndTurnListLayooInfoBase
     * @param front is front (true)
     * @return Scratch-pad object size for setting value of DoubleXyPair
     */
    public DoubleXyPair getObjectSize(boolean front) {
        return mCurAccessSignature.getObjectSize(front);
    }

    /**
     * Return ReferencePoint(ObiectOffset) of WorkAndTurnListLayooInfoBase
     * @param front is front (true)
     * @return Scratch pad reference point for setting value of DoubleXyPair
     */
    public DoubleXyPair getObjectOffset(boolean front) {
        return mCurAccessSignature.getObjectOffset(front);
    }

    /**
     * Return  scratch-pad Clip At Minor of WorkAndTurnListLayooInfoBase
     * @param front is front (true)
     * @return scratch-pad free clip for setting value of DoubleXyPair
     */
    public DoubleXyPair getObjectClipMin(boolean front) {
        return mCurAccessSignature.getClipMin(front);
    }

    /**
     * Return scratch-pad creep Min of WorkAndTurnListLayooInfoBase. 
     * Setting value of promise is same as ClipMin because this maintenance and of scratch-pad
     * @param front is front (true)
     * @return scratch-pad creep min for setting value of DoubleXyPair
     */
    public DoubleXyPair getObjectCreepMin(boolean front) {
        // Creep min and max are never supplied here and always return null.
        return null;
    }

    /**
    * Return scratch-pad creep Max of WorkAndTurnListLayooInfoBase.
    * Setting value of promise is same as ClipMax because this is not entered to scratch-pad
    * @param front is front (true)
    * @return scratch pad creep Max For setting value of DoubleXyPair
    */
    public DoubleXyPair getObjectCreepMax(boolean front) {
        return null;
    }

    /**
    * Return scratch-pad free clip max of WorkAndTurnListLayooInfoBase
   *  @param front is front (true)
   * @return scratch-pad free clip Max for setting value of DoubleXyPair
   */
    public DoubleXyPair getObjectClipMax(boolean front) {
        return mCurAccessSignature.getClipMax(front);
    }

    /**
     * Return  scratch-pad Degree of WorkAndTurnListLayooInfoBase
     * Setting value: Clockwise
     * @param front is front (true)
     * @return scratch-pad degree Degree for setting value
     */
    public double getObjectDegree(boolean front) {
        return mCurAccessSignature.getObjectDegree(front);
    }

    /**
     * Return scratch-pad Type  of WorkAndTurnListLayooInfoBase
     * @param front is front  (true)
     * @return scratch-pad ObjType
     */
    public int getObjectType(boolean front) {
        return mCurAccessSignature.getObjectType(front);
    }

    /**
     * Return scratch pad of ContentsID of WorkAndTurnListLayoutInfoBase
     * @param front is front (true)
     * @return scratch-pad ContensID
     */
    public Integer getContentsID(boolean front) {
        return mCurAccessSignature.getContentsID(front);
    }

    /**
     * Return UseDotGain value of WorkAndTurnListLayoutInfoBase
     * @param front is front (true)
     * @return scratch-pad UseDotGain
     */
    public boolean isUseDotGain(boolean front) {
        return mCurAccessSignature.isUseDotGain(front);
    }

    /**
     * Return scratch-pad PageNo of WorkAndTurnLayooInfoBase.
     * Set the same value with DefaultPageOffset of promise as Signature is different 
     * about setting value of value and Object.
     * In viewer is handled in one or less as ContentsNo-1
     * @param front is front (true)
     * @return scratch-pad PageNo
     */
    public int getPageNo(boolean front) {
        return mCurAccessSignature.getPageNo(front);
    }

    /**
     * Return scratch-pad Type  PagePosition of WorkAndTurnListLayooInfoBase
     * Setting value is same with DefaultPagePosition of promise because of different Signature.
     * Setting value of Object is same.
     * In viewer is handled in one or less the same one page at calculation of paper size.
     * @param front is front (true)
     * @return scratch-pad PagePosition
     */
    public IntXyPair getPagePosition(boolean front) {
        return mCurAccessSignature.getPagePosition(front);
    }

    /**
     * Return scratch-pad name of MarkName of WorkAndTurnListLayooInfoBase
     * @param front is front (true)
     * @return scratch-pad name MarkName of
     */
    public String getMarkName(boolean front) {
        return mCurAccessSignature.getMarkName(front);
    }

    /**
     * Return scratch-pad type of MarkType of WorkAndTurnListLayooInfoBase
     * @param front is front (true)
     * @return scratch-pad type MarkType of
     */
    public int getMarkType(boolean front) {
        return mCurAccessSignature.getMarkType(front);
    }

    /**
     * Mark original object information
     * @param front is front (true)
     * @return mark original object information of scratch-pad
     */
    public SigMarkInfoReader getMarkOrgInfo(boolean front) {
        // No original mark information is kept, so null is always returned.
        return null;
    }

}
