/*
 * Holds one signature of an imposition layout: a front and an optional back Surface, optional
 * front and back RepeatedSurface objects, and scalar settings such as work style, page counts and
 * numbering. Most side-specific methods take a boolean that picks front (true) or back (false) and
 * forward to a surface object. When the work style is 1 or 2 they ask the RepeatedSurface chosen
 * by getRepeatedSurface, and otherwise the plain Surface from getSurface. A few methods (spread
 * and white margins, area info, the paper and plate gripper getters) always go to the plain
 * Surface. makeRepeatedSurface wires the plain surfaces into repeated surfaces that
 * setRepeatedSurface must have stored beforehand. When the chosen side has no surface, the
 * forwarding methods return null, -1, 0.0 or false.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.HashMap;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;

/**
 * Copies are made only through the two copy methods, which clone the plain surfaces; every other
 * reference field stays shared between original and copy.
 */
public class Signature implements Cloneable {
	/**
	 * Page counts along X and Y start at 1. They are only stored and returned here and are never
	 * checked against the surfaces.
	 */
	private int                      mPageCountX             = 1;
	private int                      mPageCountY             = 1;
	
	private String			         mName                   = null;
	/**
	 * Protected, so subclasses and classes in this package can change it without the setter; no
	 * range check is made.
	 */
	protected int			         mBindingDirection                  = 0;
	/**
	 * Signature number, default 1, written through setSignatureNo and kept separate from
	 * mSignatureID and mSignatureSetNo.
	 */
	private int                        mNo                   = 1;
	/**
	 * copy and createPageOffsetParam dereference the front surface without a null check, so it
	 * must be set before they run. A null back surface marks the signature as one-sided.
	 */
	private Surface			         mFrontSurface           = null;
	private Surface			         mBackSurface            = null;
	/**
	 * Selects the routing: 1 and 2 send side queries to the repeated surfaces, and any other value
	 * (default 0) sends them to the plain surfaces. Value 1 also lets back-side lookups fall back
	 * to the front repeated surface.
	 */
	private int                      mWorkStyle              = 0;
	private IntXyPair			     mSeparationID           = null;
	private int                        mSignatureSetNo           = 1;
	
	private int mSignatureID = 1;
	

	// repeated surface
	private RepeatedSurface             mFrontRepeatedSurface   = null;
	/**
	 * May stay null in work style 1, where getRepeatedSurface then returns the front one for the
	 * back side. In work style 2 it must be set whenever a back surface exists, because
	 * makeRepeatedSurface calls it without a check.
	 */
	private RepeatedSurface             mBackRepeatedSurface    = null;
	/**
	 * Only the sign of its X value is read, by makeRepeatedSurface in work style 1, which
	 * dereferences it without a null check.
	 */
	private DoubleXyPair               mShiftBack              = null;
	/**
	 * In work style 1, decides whether the back surface is passed to the repeated surface with
	 * true or false as its second argument.
	 */
	private boolean                     mRotateWorkAndTurn      = false;
	
	/**
	 * Returns a copy whose front surface, and back surface if present, are fresh clones resized to
	 * width by height. The original's surfaces keep their page size, because setPageSize is
	 * applied only to the clones.
	 */
	protected Signature copy(double width, double height) {
		Signature obj = null;
		try {
			// Object.clone copies each field by reference, so the repeated surfaces, separation id
			// and shift-back pair end up shared with the original; only the two plain surfaces are
			// replaced below.
			obj = (Signature)super.clone();
			
			// Throws NullPointerException if no front surface is set.
			Surface surface = (Surface)getFrontSurface().clone();
			surface.setPageSize(width, height);
			obj.setSurface(surface, true);
			
			// On a one-sided signature the copy keeps the null back surface it inherited from the
			// clone.
			if (hasBackSurface()) {
				surface = (Surface)getBackSurface().clone();
				surface.setPageSize(width, height);
				obj.setSurface(surface, false);
			}
		} catch (CloneNotSupportedException e) {
			// Object.clone only throws this when Cloneable is missing, and this class implements
			// it, so the checked exception is rethrown as an InternalError.
			throw new InternalError("CloneNotSupportedException.(" + e.getMessage() + ")");
		}
		return obj;
	}

	/**
	 * Same as copy(width, height), except that the cloned surfaces keep their own page sizes.
	 */
	protected Signature copy() {
		Signature obj = null;
		try {
			obj = (Signature)super.clone();
			obj.setSurface((Surface)getFrontSurface().clone(), true);
			if (hasBackSurface()) {
				obj.setSurface((Surface)getBackSurface().clone(), false);
			}
		} catch (CloneNotSupportedException e) {
			throw new InternalError("CloneNotSupportedException.(" + e.getMessage() + ")");
		}
		return obj;
	}

	/**
	 * flag true replaces the front surface and false replaces the back one. Passing null for the
	 * back makes hasBackSurface report a one-sided signature.
	 */
	protected void setSurface(Surface surface, boolean flag) {
		if (flag) {
			mFrontSurface = surface;
		}
		else {
			mBackSurface = surface;
		}
	}

	protected void setSignatureNo(int no) {
		mNo = no;
	}

	/**
	 * Has the front surface, then the back one if present, build its page offset parameters. max
	 * is 2 with a back surface and 1 without, so the loop never reaches a null back surface. A
	 * null front surface throws.
	 */
	protected void createPageOffsetParam() {
		Surface surface = null;
		boolean hasBackSurface = hasBackSurface();
		int max = (hasBackSurface == true)? 2 : 1;
		for (int cnt = 0; cnt < max; cnt++) {
			if (cnt == 0) {
				surface = mFrontSurface;
			}
			else {
				surface = mBackSurface;
			}
			surface.createPageOffsetParam();
		}
	}

	protected int getPageCountX (){
		return mPageCountX;
	}

	protected int getPageCountY (){
		return mPageCountY;
	}

	protected boolean hasBackSurface() {
		if (mBackSurface != null) {
			return true;
		}
		return false;
	}

	protected Surface getFrontSurface() {
		return mFrontSurface;
	}

	protected Surface getBackSurface() {
		return mBackSurface;
	}

	/**
	 * The true branch returns the front surface even when it is null. The false branch returns
	 * null on a one-sided signature.
	 */
	protected Surface getSurface(boolean flag) {
		if (flag == true) {
			return mFrontSurface;
		}
		else if (hasBackSurface()) {
			return mBackSurface;
		}
		return null;
	}


	protected int getSignatureNo() {
		return mNo;
	}
	
	//------------------- Surfaceに問い合わせるだけのInterface --------------- Start.
	public IntXyPair getSeparationID() {
		return mSeparationID;
	}
	
	public int getSignatureSetNo() {
		return mSignatureSetNo;
	}
	
	public int getWorkStyle() {
		return mWorkStyle;
	}
	
	/**
	 * Pattern shared by the getters that follow. In work style 1 or 2 the value comes from the
	 * side's repeated surface; if that is null the method returns null and never falls back to the
	 * plain surface. For example, in work style 1 with no back repeated surface,
	 * getPlateSize(false) returns the front repeated surface's plate size. In work style 0 on a
	 * one-sided signature, getPlateSize(false) returns null.
	 */
	protected DoubleXyPair getPlateSize(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getPlateSize();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getPlateSize();
			}
		}
		return null;
	}

	protected DoubleXyPair getPlateBasePoint(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getPlateBasePoint();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getPlateBasePoint();
			}
		}
		return null;
	}

	protected DoubleXyPair getFilmSize(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getFilmSize();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getFilmSize();
			}
		}
		return null;
	}

	protected DoubleXyPair getFilmBasePoint(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getFilmBasePoint();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getFilmBasePoint();
			}
		}
		return null;
	}

	/**
	 * Same routing as getPlateSize, applied to the paper size.
	 */
	protected DoubleXyPair getPaperSize(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getPaperSize();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getPaperSize();
			}
		}
		return null;
	}

	protected DoubleXyPair getPaperBasePoint(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getPaperBasePoint();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getPaperBasePoint();
			}
		}
		return null;
	}

	protected DoubleXyPair getFinishedSize(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getFinishedSize();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getFinishedSize();
			}
		}
		return null;
	}

	/**
	 * Unlike the getters above, this always reads the plain surface, even in work style 1 or 2. It
	 * returns -1 when the side has no surface.
	 */
	protected int getSpreadMarginNum(boolean flag, boolean sideFlag) {
		Surface surface = null;
		surface = getSurface(flag);
		if (surface != null) {
			return surface.getSpreadMarginNum(sideFlag);
		}
		return -1;
	}

	/**
	 * Also reads only the plain surface. -1 is the missing-side result, which is indistinguishable
	 * from a stored margin of -1.
	 */
	protected double getSpreadMargin(boolean flag, boolean sideFlag, int type) {
		Surface surface = null;
		surface = getSurface(flag);
		if (surface != null) {
			return surface.getSpreadMargin(sideFlag, type);
		}
		return -1;
	}

	/**
	 * Same plain-surface lookup as getSpreadMargin, with -1 for a missing side.
	 */
	protected double getWhiteMargin(boolean flag, boolean sideFlag, int type) {
		Surface surface = null;
		surface = getSurface(flag);
		if (surface != null) {
			return surface.getWhiteMargin(sideFlag, type);
		}
		return -1;
	}
	//------------------- Surfaceに問い合わせるだけのInterface --------------- End.
	

	//------------------- ObjectLayoutに問い合わせるだけのInterface --------------- Start.
	protected void initializeObjectLayoutIndex (boolean flag){
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				surface.initializeIndex();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				surface.initializeIndex();
			}
		}
	}

	/**
	 * Returns false when the side has no surface, so a loop over that side ends at once.
	 */
	protected boolean hasNextObjectLayout(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.hasNextObjectLayout();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.hasNextObjectLayout();
			}
		}
		return false;
	}

	/**
	 * Does nothing when the side has no surface.
	 */
	protected void nextObjectLayout(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				surface.nextObjectLayout();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				surface.nextObjectLayout();
			}
		}
	}
	

	/**
	 * Returns null for a missing side; the values come from whichever surface the cursor calls
	 * above also use.
	 */
	protected DoubleXyPair getObjectSize(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getObjectSize();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getObjectSize();
			}
		}
		return null;
	}

	protected DoubleXyPair getObjectOffset(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getObjectOffset();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getObjectOffset();
			}
		}
		return null;
	}	


	protected DoubleXyPair getClipMin(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getClipMin();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getClipMin();
			}
		}
		return null;
	}	
	
	protected DoubleXyPair getClipMax(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getClipMax();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getClipMax();
			}
		}
		return null;
	}	


	/**
	 * Returns -1 when the side has no surface.
	 */
	protected double getObjectDegree(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getObjectDegree();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getObjectDegree();
			}
		}
		return -1;
	}	


	/**
	 * Returns -1 for a missing side, so -1 must not be used as a real object type by callers
	 * relying on this.
	 */
	protected int getObjectType(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getObjectType();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getObjectType();
			}
		}
		return -1;
	}	


	/**
	 * A missing side yields null rather than -1, because the result is a boxed Integer.
	 */
	protected java.lang.Integer getContentsID(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getContentsID();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getContentsID();
			}
		}
		return null;
	}	


	/**
	 * Returns -1 when the side has no surface.
	 */
	protected int getPageNo(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getPageNo();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getPageNo();
			}
		}
		return -1;
	}	


	/**
	 * Returns null when the side has no surface.
	 */
	protected IntXyPair getPagePosition(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getPagePosition();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getPagePosition();
			}
		}
		return null;
	}	

	protected String getMarkName(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getMarkName();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getMarkName();
			}
		}
		return null;
	}	
	
	/**
	 * Returns -1 when the side has no surface, like getObjectType.
	 */
	protected int getMarkType(boolean flag) {
		if (hasRepeatedSurface()) {
			RepeatedSurface surface = null;
			surface = getRepeatedSurface(flag);
			if (surface != null) {
				return surface.getMarkType();
			}
		}
		else {
			Surface surface = null;
			surface = getSurface(flag);
			if (surface != null) {
				return surface.getMarkType();
			}
		}
		return -1;
	}	
	//------------------- ObjectLayoutに問い合わせるだけのInterface --------------- End.

	public int getBindingDirection() {
		return mBindingDirection;
	}
	
	public void setBindingDirection(int direction) {
		mBindingDirection = direction;
	}
	
	public void setPageCountX(int pageCount) {
		mPageCountX = pageCount;
	}
	
	public void setPageCountY(int pageCount) {
		mPageCountY = pageCount;
	}
	
	public void setSeparationID(IntXyPair separationID) {
		mSeparationID = separationID;
	}
	
	public void setSignatureSetNo(int setNo) {
		mSignatureSetNo = setNo;
	}
	
	public void setWorkStyle(int workStyle) {
		mWorkStyle = workStyle;
	}
	
	/**
	 * Always targets the plain surface, whatever the work style. It is silently ignored for the
	 * back of a one-sided signature.
	 */
	public void setAreaInfo(boolean front, AreaInfo areainfo) {
		Surface surface = getSurface(front);
		if (surface != null) {
			surface.setAreaInfo(areainfo);
		}
	}

	/**
	 * In work styles 1 and 2 the repeated surface is used, so the back call in work style 2 with
	 * no back repeated surface does nothing.
	 */
	public void setLowerMarkListOfPlate(boolean front, List lowerList) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				repeatedsurface.setLowerMarkListOfPlate(lowerList);
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				surface.setLowerMarkListOfPlate(lowerList);
			}
		}
	}

	/**
	 * Uses the same routing as setLowerMarkListOfPlate; the list reference is passed on as given.
	 */
	public void setUpperMarkListOfPlate(boolean front, List upperList) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				repeatedsurface.setUpperMarkListOfPlate(upperList);
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				surface.setUpperMarkListOfPlate(upperList);
			}
		}
	}
	
	/**
	 * Returns the surface's bleed array, or null when the side has no surface.
	 */
	public double[] getBleedSize(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null ){
				return repeatedsurface.getBleed();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getBleed();
			}
		}
		return null;
	}

	/**
	 * Returns false when the side has no surface, the same as a surface that does not use dot
	 * gain.
	 */
	public boolean isUseDotGain(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null ){
				return repeatedsurface.isUseDotGain();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.isUseDotGain();
			}
		}
		return false;
	}

	/**
	 * Returns the surface's raw HashMap, or null when the side has no surface.
	 */
	public HashMap getOffsetControl(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null ){
				return repeatedsurface.getOffsetControl();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getOffsetControl();
			}
		}
		return null;
	}

	public HashMap getBottlingInfo(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null ){
				return repeatedsurface.getBottlingInfo();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getBottlingInfo();
			}
		}
		return null;
	}
	
	/**
	 * which is passed through unchanged; the result is null when the side has no surface.
	 */
	public DoubleXyPair getFinishedFrameSize(boolean front, int which) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null ){
				return repeatedsurface.getFinishedFrameSize(which);
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getFinishedFrameSize(which);
			}
		}
		return null;
	}

	public DoubleXyPair getFinishedFrameOffset(boolean front, int which) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getFinishedFrameOffset(which);
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getFinishedFrameOffset(which);
			}
		}
		return null;
	}

	/**
	 * Returns null when the side has no surface; which is forwarded as given.
	 */
	public double[] getFinishedFrameBleedSize(boolean front, int which) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getFinishedFrameBleedSize(which);
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getFinishedFrameBleedSize(which);
			}
		}
		return null;
	}
	
	/**
	 * Only repeated surfaces supply this value. Outside work styles 1 and 2 it returns null even
	 * when a plain surface exists.
	 */
	public double[] getFinishedFrameMarginSize(boolean front, int which) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getFinishedFrameMarginSize(which);
			}
		}
		else {
			return null;
		}
		return null;
	}

	
	public int getSignatureID() {
		return mSignatureID;
	}

	/**
	 * Protected, unlike the public getter, so only this class, subclasses and the package can
	 * renumber it.
	 */
	protected void setSignatureID(int signatureID) {
		mSignatureID = signatureID;
	}

	/**
	 * The gripper getters here read the plain surface whatever the work style. Directions return
	 * -1 and widths return 0.0 for a missing side.
	 */
	public int getPaperGripperDirection(boolean front) {
		Surface surface = getSurface (front);
		if (surface != null) {
			return surface.getPaperGripperDirection();
		}
		return -1;
	}
	
	public double getPaperGripperWidth(boolean front) {
		Surface surface = getSurface (front);
		if (surface != null) {
			return surface.getPaperGripperWidth();
		}
		return 0.0;
	}

	public int getPlateGripperDirection(boolean front) {
		Surface surface = getSurface (front);
		if (surface != null) {
			return surface.getPlateGripperDirection();
		}
		return -1;
	}
	
	public double getPlateGripperWidth(boolean front) {
		Surface surface = getSurface (front);
		if (surface != null) {
			return surface.getPlateGripperWidth();
		}
		return 0.0;
	}

	/**
	 * Also taken from the plain surface only. Compare getPjobPlateGripperDirection, which follows
	 * the repeated routing.
	 */
	public int getOriginalPlateGripperDirection(boolean front) {
		Surface surface = getSurface (front);
		if (surface != null) {
			return surface.getOriginalPlateGripperDirection();
		}
		return -1;
	}
	
	public double getOriginalPlateGripperWidth(boolean front) {
		Surface surface = getSurface (front);
		if (surface != null) {
			return surface.getOriginalPlateGripperWidth();
		}
		return 0.0;
	}

	
	//---------------------- Repeated Surface --------- Start.
	
	protected boolean hasBackRepeatedSurface() {
		if (hasRepeatedSurface()) {
			if (mBackRepeatedSurface != null) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			if (mBackSurface != null) {
				return true;
			}
			else {
				return false;
			}
		}
	}

	/**
	 * surfaceSide true stores the front repeated surface and false stores the back one.
	 * makeRepeatedSurface needs them stored first.
	 */
	protected void setRepeatedSurface(RepeatedSurface rs, boolean surfaceSide) {
		if (surfaceSide == true) {
			mFrontRepeatedSurface = rs;
		}
		else {
			mBackRepeatedSurface = rs;
		}
	}
	
	/**
	 * The true branch returns the front repeated surface even when it is null.
	 */
	protected RepeatedSurface getRepeatedSurface(boolean surfaceSide) {
		if (surfaceSide == true) {
			return mFrontRepeatedSurface;
		}
		else if (mBackRepeatedSurface != null) {
			return mBackRepeatedSurface;
		}
		else {
			// work style 1 shares the front repeated surface for the back side
			if (mWorkStyle == 1) {
				return mFrontRepeatedSurface;
			}
			return null;
		}
	}


	/**
	 * Wires the plain surfaces into the repeated surfaces and initializes them. It returns 1 for
	 * work style 1 or 2, and otherwise returns 0 without touching anything.
	 */
	protected int makeRepeatedSurface() {
		boolean ret = false;
		// Each side repeats itself: the front repeated surface gets the front surface as both base
		// and repeated surface, and the back is handled the same way.
		if (mWorkStyle == 2) {
			mFrontRepeatedSurface.setBaseSurface(mFrontSurface, true);
			mFrontRepeatedSurface.setRepeatedSurface(mFrontSurface, true);
			mFrontRepeatedSurface.initialize();
			
			// The back repeated surface is only wired when a back surface exists, and in that case
			// it must be non-null.
			if (mBackSurface != null) {
				mBackRepeatedSurface.setBaseSurface(mBackSurface, true);
				mBackRepeatedSurface.setRepeatedSurface(mBackSurface, true);
				mBackRepeatedSurface.initialize();
			}
			ret = true;
		}
		else if (mWorkStyle == 1) {
			// A negative X makes the back surface the base. Zero counts as non-negative, so it
			// takes the front-base branch with work-and-turn on.
			if (mShiftBack.getX() < 0) {
				if (mRotateWorkAndTurn) {
					mFrontRepeatedSurface.setBaseSurface(mBackSurface, false);
					mFrontRepeatedSurface.setRepeatedSurface(mFrontSurface, true);
				}
				else {
					mFrontRepeatedSurface.setBaseSurface(mBackSurface, true);
					mFrontRepeatedSurface.setRepeatedSurface(mFrontSurface, true);
				}
				mFrontRepeatedSurface.setWorkAndTurn(false);
				// initialize runs only after the base, the repeated surface and the work-and-turn
				// flag have all been set.
				mFrontRepeatedSurface.initialize();
			}
			else {
				if (mRotateWorkAndTurn) {
					mFrontRepeatedSurface.setBaseSurface(mFrontSurface, true);
					mFrontRepeatedSurface.setRepeatedSurface(mBackSurface, false);
				}
				else {
					mFrontRepeatedSurface.setBaseSurface(mFrontSurface, true);
					mFrontRepeatedSurface.setRepeatedSurface(mBackSurface, true);
				}
				mFrontRepeatedSurface.setWorkAndTurn(true);
				mFrontRepeatedSurface.initialize();
			}
			ret = true;
		}
		
		// The boolean outcome is returned as 1 or 0.
		return ret ? 1 : 0;
	}
	
	/**
	 * Must be set before makeRepeatedSurface runs in work style 1.
	 */
	public void setShiftBack(DoubleXyPair shiftBack) {
		mShiftBack = shiftBack;
	}

	public void setRotateWorkAndTurn(boolean rotate) {
		mRotateWorkAndTurn = rotate;
	}
	
	/**
	 * Uses the standard routing and returns null when the side has no surface.
	 */
	public DoubleXyPair getCreepMin(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getCreepMin();
			}
		}
		else {
			Surface s = getSurface(front);
			if (s != null) {
				return s.getCreepMin();
			}
		}
		return null;
	}
	
	public DoubleXyPair getCreepMax(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getCreepMax();
			}
		}
		else {
			Surface s = getSurface(front);
			if (s != null) {
				return s.getCreepMax();
			}
		}
		return null;
	}
	
	/**
	 * The single test behind all routing. Changing the work style later moves every routed getter
	 * between plain and repeated surfaces.
	 */
	private boolean hasRepeatedSurface() {
		if (mWorkStyle == 2 ||
				mWorkStyle == 1) {
			return true;
		}
		else {
			return false;
		}
	}
	//---------------------- Repeated Surface --------- End.


	//---------------------- Imposition Info --------- Start.
	public int getPjobPlateGripperDirection(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getPjobPlateGripperDirection();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getPjobPlateGripperDirection();
			}
		}
		return -1;
	}

	/**
	 * Despite the shorter name, this reads the Pjob plate gripper width. It returns 0.0 for a
	 * missing side.
	 */
	public double getPjobGripperWidth(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getPjobPlateGripperWidth();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getPjobPlateGripperWidth();
			}
		}
		return 0.0;
	}
	public DoubleXyPair getPjobPlateCenterOffset(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getPjobPlateCenterOffset();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getPjobPlateCenterOffset();
			}
		}
		return null;
	}
	/**
	 * Returns -1 when the side has no surface.
	 */
	public int getPjobFinishedLocationTarget(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getPjobFinishedLocationTarget();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getPjobFinishedLocationTarget();
			}
		}
		return -1;
	}
	public DoubleXyPair getPjobFinishedOffset(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getPjobFinishedOffset();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getPjobFinishedOffset();
			}
		}
		return null;
	}
	public int getPjobFinishedPosition(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getPjobFinishedPosition();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getPjobFinishedPosition();
			}
		}
		return -1;
	}
	/**
	 * Returns -1 when the side has no surface, like the other int Pjob getters.
	 */
	public int getPjobPaperGripperDirection(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getPjobPaperGripperDirection();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getPjobPaperGripperDirection();
			}
		}
		return -1;

	}

	/**
	 * Returns 0.0 when the side has no surface.
	 */
	public double getPjobPaperGripperWidth(boolean front){
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getPjobPaperGripperWidth();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getPjobPaperGripperWidth();
			}
		}
		return 0.0;
	}
		
	/**
	 * Returns null when the side has no surface.
	 */
	public DoubleXyPair getPjobPaperOffset(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getPjobPaperOffset();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getPjobPaperOffset();
			}
		}
		return null;
	}
		
	public int getPjobPaperPosition(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getPjobPaperPosition();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getPjobPaperPosition();
			}
		}
		return -1;
	}
	
	/**
	 * Returns the SigMarkInfoReader of the routed surface, or null when the side has none.
	 */
	public SigMarkInfoReader getMarkOrgInfo(boolean front) {
		if (hasRepeatedSurface()) {
			RepeatedSurface repeatedsurface = getRepeatedSurface(front);
			if (repeatedsurface != null) {
				return repeatedsurface.getMarkOrgInfo();
			}
		}
		else {
			Surface surface = getSurface(front);
			if (surface != null) {
				return surface.getMarkOrgInfo();
			}
		}
		return null;
	}
	//---------------------- Imposition Info --------- End.

}
