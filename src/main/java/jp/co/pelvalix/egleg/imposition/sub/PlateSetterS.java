/*
 * Holds the plate, paper, finished-box and rotation settings of each printing surface of an
 * imposition sheet, and writes edits back into the sheet's PlateStyle. Values are read once at
 * construction, from either a JDF sheet's PlateSurface entries or a Layout's first sheet, into
 * maps keyed by side plus two separation ids (for example "Front00"). Most public setters update a
 * map or field and then call output(). output() walks the PlateSurface entries again, rebuilds the
 * same keys and copies values back only into ticket fields that are already non-null. The work
 * style, the signed surface center offset and the repeated-sheet direction are fields shared by
 * the work-style transitions, some of which derive values from the finish size, so setFinishSize
 * must run first.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.PlateSetter;
import jp.co.pelvalix.egleg.ticket.impif.Accessory;
import jp.co.pelvalix.egleg.ticket.impif.FinishedBox;
import jp.co.pelvalix.egleg.ticket.impif.LCPMargin;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.Media;
import jp.co.pelvalix.egleg.ticket.impif.NormalAccessory;
import jp.co.pelvalix.egleg.ticket.impif.PaperInfo;
import jp.co.pelvalix.egleg.ticket.impif.PlateDetails;
import jp.co.pelvalix.egleg.ticket.impif.PlateStyle;
import jp.co.pelvalix.egleg.ticket.impif.PlateSurface;
import jp.co.pelvalix.egleg.ticket.impif.PlateToPaper;
import jp.co.pelvalix.egleg.ticket.impif.ProofStyle;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Per-surface getters and setters of PlateSetter, backed by the sheet that mSheet and getLCPSheet
 * provide through SigSetterS.
 */
public class PlateSetterS extends SigSetterS implements PlateSetter {
	
	/**
	 * Work style as read from the ticket, or "Normal" from the Layout constructor; it is compared
	 * case-insensitively against "Normal", "RepeatedSheet", "WorkAndTurn" and "MultiWeb".
	 */
	private String mWorkStyle;

	/**
	 * True when the proof style's separation line has a non-zero first or second component
	 * respectively; both stay false when there is no ProofStyle.
	 */
	private boolean mDivideWidth;
	private boolean mDivideHight;

	/**
	 * Keyed by the separation-id pair only (for example "00"), holding TRUE for each surface
	 * present; absent keys read as false.
	 */
	private Map mFrontSurface = new HashMap();
	private Map mBackSurface = new HashMap();
	
	/**
	 * Keyed by the side name as written in the ticket plus both separation ids, e.g. "Back01".
	 * output() rebuilds the same keys, so an edited key reaches the ticket only if a matching
	 * PlateSurface exists.
	 */
	private Map mPlateName = new HashMap();
	private Map mPlateSize = new HashMap();
	private Map mPlateCenter = new HashMap();
	private Map mPlateGripper = new HashMap();
	
	/**
	 * Paper and finished positions are kept as "X-Y" strings and split again at the first hyphen
	 * on output.
	 */
	private Map mPaperFg = new HashMap();
	private Map mPaperSize = new HashMap();
	private Map mPaperPosition = new HashMap();
	private Map mPaperOffset = new HashMap();
	private Map mPaperGripper = new HashMap();
	
	private Map mFinishedTarget = new HashMap();
	private Map mFinishedPosition = new HashMap();
	private Map mFiniPosiUnEdit = new HashMap();
	private Map mFinishedOffset = new HashMap();
	
	private Map mRotate = new HashMap();
	
	/**
	 * Signed: a negative value means front position 1 and a non-negative one means front position
	 * 0, while the getters report the magnitude. Null when the ticket gives none.
	 */
	private Double mCenterOffset = null;
	private String mRepeatedDirection = null;
	
	/**
	 * Set from outside; index 0 pairs with horizontal margins and index 1 with vertical ones. It
	 * must be set before any work-style change or offset derivation that reads it.
	 */
	private double[] mFinishSize = null;
	
	/**
	 * Defaults to true; cleared when the sheet has no explicit collation setting but carries a
	 * signature collation mark.
	 */
	private boolean mCollation = true;
	
	/**
	 * Reads everything from the sheet's PlateStyle. If the PlateStyle or its PlateSurface list is
	 * missing, input() logs the error and stops, leaving the remaining maps empty.
	 */
	PlateSetterS(JdfLCPSheet sheet) {
		super(sheet);
		input();
	}
	
	/**
	 * Builds only the "00" surfaces, from the first sheet of the first signature, with the work
	 * style forced to "Normal"; the center offset and repeated direction stay null.
	 */
	PlateSetterS(Layout layout) {
		super(layout);
		mWorkStyle = "Normal";
		Sheet sheet = layout.getSignature()[0].getSheet()[0];
		Surface front = sheet.getFrontSurface();
		if (front != null) {
			mFrontSurface.put("00",new Boolean(true));
			setValue(
				sheet.getMedia().getChildPartByValue("Side","Front"),
				front,"Front00"
			);
		}
		Surface back = sheet.getBackSurface();
		if (back!= null) {
			mBackSurface.put("00",new Boolean(true));
			setValue(
				sheet.getMedia().getChildPartByValue("Side","Back"),
				back,"Back00"
			);
		}
	}
	
	/**
	 * Fills the maps for one surface from a Layout sheet's plate media and stores nothing when
	 * that side has no media part. Unlike the ticket path, a missing center offset becomes {0, 0}
	 * and the finished offset is always reset to {0, 0}.
	 */
	void setValue(Media media,Surface surface,String key) {
		if (media == null) {
			return;
		}
		mPlateSize.put(key,media.getDimension());
		double[] offset = media.getCenterOffset();
		if (offset == null) {
			offset = new double[]{0.0, 0.0};
		}
		mPlateCenter.put(key,offset);
		mPlateGripper.put(key,media.getGripperWidth());
		if (surface.getPaperFrame()!= null) {
			setPaperFg(key,true);
			// Paper size is the absolute difference of opposite box corners: a box {10, 20, 510,
			// 720} gives {500, 700}.
			double[] ga = surface.getPaperFrame().getPaperBox();
			mPaperSize.put(
				key,
				new double[]{Math.abs(ga[0]-ga[2]),Math.abs(ga[1]-ga[3])}
			);
			PaperInfo info = surface.getPaperInfo();
			mPaperOffset.put(key,info.getOffset());
			mPaperGripper.put(key,new Double(info.getGripperWidth()));
			mPaperPosition.put(
				key,info.getPositionX()+"-"+info.getPositionY()
			);
		} else {
			setPaperFg(key,false);
		}
		mFinishedOffset.put(key,new double[]{0.0, 0.0}); 
	}
	
	/**
	 * Runs in order: the scalar style fields, then the collation and divide flags, then each
	 * PlateSurface that has a side. A surface without separation ids is treated as ids 0 and 0,
	 * giving key "Front00" and surface key "00". Any exception ends the scan and is logged, so
	 * surfaces after the failing one stay unread.
	 */
	private void input() {
		try {
			PlateStyle plateStyle = mSheet.getPlateStyle();
			if (null == plateStyle) {
				throw new Exception("PlateStyle is null");
			}
			if (null != plateStyle.getWorkStyle()) {
				mWorkStyle = plateStyle.getWorkStyle();
			}
			if (null != plateStyle.getSurfaceCenterOffset()) {
				mCenterOffset = plateStyle.getSurfaceCenterOffset();
			}
			if (null != plateStyle.getRepeatedSheetDirection()) {
				mRepeatedDirection = plateStyle.getRepeatedSheetDirection();
			}
			chargeAccessory();
			chargeDivide();
			PlateSurface[] plateSurface = plateStyle.getPlateSurface();
			if (null == plateSurface) {
				throw new Exception("PlateSurface is null");
			}
			for (int cnt = 0; cnt < plateSurface.length; cnt++) {
				String side = plateSurface[cnt].getSide();
				int[] sepId = plateSurface[cnt].getSeparationID();
				if (null != side) {
					if (null == sepId) {
						sepId = new int[2];
						sepId[0] = 0;
						sepId[1] = 0;
					}
					String key = side + sepId[0] + sepId[1];
					String surfaceKey = "" + sepId[0] + sepId[1];
					// Only the sides Front and Back (in any case) register a surface flag, but the
					// value maps are filled for any side name.
					if (side.equalsIgnoreCase("Front")) {
						setFrontSurface(surfaceKey,new Boolean(true));
					} else if (side.equalsIgnoreCase("Back")) {
						setBackSurface(surfaceKey,new Boolean(true));
					}
					PlateDetails plateDetails = plateSurface[cnt].getPlateDetails();
					if (null != plateDetails) {
						chargePlate(key,plateDetails);
						chargePaper(key,plateDetails);
						chargeFinish(plateSurface,cnt,key,plateDetails);
						if (null != plateSurface[cnt].getRotate()) {
							mRotate.put(key,plateSurface[cnt].getRotate());
						}
					}
				}
			}
		} catch (Exception e) {
			LoggerHolder.getLogger().error(new LogMessage(e.getMessage(),
							"input()","PlateSetter"));
		}
	}
	
	/**
	 * An explicit collation setting on the sheet wins. Otherwise, the first NormalAccessory of
	 * type SignatureCollationMark on any surface turns collation off and ends the search.
	 */
	private  void chargeAccessory() {
		if (mSheet.getCollationChecked() == null) {
			PlateSurface[] ps =
				mSheet.getPlateStyle().getPlateSurface();
			for (int i = 0; i < ps.length; i++) {
				Accessory[] acc = ps[i].getPlateDetails().getAccessory();
				for (int j = 0; j < acc.length; j++) {
					if (acc[j] instanceof NormalAccessory) {
						String at = ((NormalAccessory)acc[j]).getAccessoryType();
						if (at != null && at.equalsIgnoreCase("SignatureCollationMark")) {
							mCollation = false;
							return;					
						}
					}
				}
			
			}
		} else {
			mCollation = mSheet.getCollationChecked();	
		}
		
	}
		
	private void chargeDivide() {
		ProofStyle proofStyle = mSheet.getProofStyle();
		if (null != proofStyle) {
			int[] ss = proofStyle.getSeparationLine();
			if (ss[0] == 0) {
				mDivideWidth = false;
			} else {
				mDivideWidth = true;
			}
			if (ss[1] == 0) {
				mDivideHight = false;
			} else {
				mDivideHight = true;
			}
		}
	}
	
	/**
	 * Copies only the values present in the ticket, so missing ones leave no map entry and the
	 * getters return null or "---".
	 */
	private void chargePlate(String key,PlateDetails plateDetails) {
		if (null != plateDetails.getName()) {
			mPlateName.put(key,plateDetails.getName());
		}
		Media media = plateDetails.getPlateMedia();
		if (null != media) {
			if (null != media.getDimension()) {
				mPlateSize.put(key,media.getDimension());
			}
			if (null != media.getCenterOffset()) {
				mPlateCenter.put(key,media.getCenterOffset());
			}
			if (null != media.getGripperWidth()) {
				mPlateGripper.put(key,media.getGripperWidth());
			}
			
		}
	}
	
	/**
	 * A surface counts as having paper when either the paper media or the plate-to-paper placement
	 * exists. Size, gripper, position and offset are copied only when both exist.
	 */
	private void chargePaper(String key,PlateDetails plateDetails) {
		Media paperMedia = plateDetails.getPaperMedia();
		PlateToPaper pToP = plateDetails.getPlateToPaper();
		if (null == paperMedia && null == pToP) {
			setPaperFg(key,false);
		} else {
			setPaperFg(key,true);
		}
		if (null != paperMedia && null != pToP) {
			if (null != paperMedia.getDimension()) {
				mPaperSize.put(key,paperMedia.getDimension());
			}
			if (null != paperMedia.getGripperWidth()) {
				mPaperGripper.put(key,paperMedia.getGripperWidth());
			}
			String pX = pToP.getPositionX();
			String pY = pToP.getPositionY();
			if (null != pX && null != pY) {
				mPaperPosition.put(key,pX+"-"+pY);
			}
			if (null != pToP.getOffset()) {
				mPaperOffset.put(key,pToP.getOffset());
			}
		}
	}
	
	/**
	 * The position is taken only when the media chosen by the locating target is present; the
	 * target and offset are stored regardless.
	 */
	private void chargeFinish(PlateSurface[] plateSurface,int cnt,String key,PlateDetails plateDetails) {
		FinishedBox finished = plateSurface[cnt].getFinishedBox();
		if (null != finished) {
			if (null != finished.getLocatingTarget()) {
				mFinishedTarget.put(key,finished.getLocatingTarget());
			}
			Media media = null;
			// A FinishedBox with no locating target is placed against the plate media.
			if ("Paper".equalsIgnoreCase(finished.getLocatingTarget())) {
				media = plateDetails.getPaperMedia();
			} else {
				media = plateDetails.getPlateMedia();
			}
			if (null != media) {
				String pX = finished.getPositionX();
				String pY = finished.getPositionY();
				if (null != pX && null != pY) {
					mFinishedPosition.put(key,pX+"-"+pY);
				}
				
			}
			if (null != finished.getOffset()) {
				mFinishedOffset.put(key,finished.getOffset());
			}
		}
	}

	/**
	 * Writes the maps back into the ticket, rebuilding keys as input() does. Each value is written
	 * only where the ticket already holds one, so setters cannot add elements there. The work
	 * style is likewise written only over an existing one, but the repeated direction is always
	 * written, even when null.
	 */
	void output() {
		try {
			PlateStyle plateStyle = mSheet.getPlateStyle();
			if (null == plateStyle) {
				throw new Exception("PlateStyle is null");
			}
			// ***** Release Work Style C.Offset R.direction ***** 
			if (null != plateStyle.getWorkStyle()) {
				plateStyle.setWorkStyle(mWorkStyle);
			} 
			if (mCenterOffset != null) {
				plateStyle.setSurfaceCenterOffset(mCenterOffset);
			}
			plateStyle.setRepeatedSheetDirection(mRepeatedDirection);
			PlateSurface[] plateSurface = plateStyle.getPlateSurface();
			if (null == plateSurface) {
				throw new Exception("PlateSurface is null");
			}
			for (int cnt = 0; cnt < plateSurface.length; cnt++) {
				String side = plateSurface[cnt].getSide();
				int[] sepId = plateSurface[cnt].getSeparationID();
				if (null != side) {
					if (null == sepId) {
						sepId = new int[2];
						sepId[0] = 0;
						sepId[1] = 0;
					}
					String key = side + sepId[0] + sepId[1];
					PlateDetails plateDetails = plateSurface[cnt].getPlateDetails();
					if (null != plateDetails) {
						// ***** Release Plate *****
						releasePlate(key,plateDetails);
						// ***** Release Paper *****
						releasePaper(key,plateDetails);
						// ***** Release Finished ***** 
						releaseFinish(plateSurface,cnt,key,plateDetails);
						if (null != plateSurface[cnt].getRotate()) {
							plateSurface[cnt].setRotate(getRotate(key));
						}
					}
				}
			}
		} catch (Exception e) {
			LoggerHolder.getLogger().error(new LogMessage(e.getMessage(),
							"output()","PlateSetter"));
		}
	}
	
	private void releasePlate(String key,PlateDetails plateDetails) {
		if (null != plateDetails.getName()) {
			plateDetails.setName(getPlateName(key));
		}
		Media media = plateDetails.getPlateMedia();
		if (null != media) {
			if (null != media.getDimension()) {
				media.setDimension(getPlateSize(key));
			}
			if (null != media.getCenterOffset()) {
				media.setCenterOffset(getPlateCenter(key));
			}
			if (null != media.getGripperWidth()) {
				media.setGripperWidth(getPlateGripper(key));
				// After the gripper width is replaced, the media's current width and direction are
				// also recorded as its originals.
				media.setOriginalGripperWidth(media.getGripperWidth());
				media.setOriginalGripperDirection(media.getGripperDirection());
			}
			
		}
	}
	
	private void releasePaper(String key,PlateDetails plateDetails) {
		Media paperMedia = plateDetails.getPaperMedia();
		if (null != paperMedia) {
			if (null != paperMedia.getDimension()) {
				paperMedia.setDimension(getPaperSize(key));
			}
			if (null != paperMedia.getGripperWidth()) {
				paperMedia.setGripperWidth(getPaperGripper(key));
			}
		}
		PlateToPaper pToP = plateDetails.getPlateToPaper();
		if (null != pToP && null != paperMedia) {
			// The stored position must contain a hyphen: "Left-Top" splits into "Left" and "Top".
			// A string without one throws, and after logging the rest of output() is skipped.
			String paperPosition = getPaperPosition(key);
			if (null != paperPosition) {
				pToP.setPositionX(paperPosition.substring(0, paperPosition.indexOf("-")));
				pToP.setPositionY(paperPosition.substring(paperPosition.indexOf("-") + 1));
			}
			if (null != pToP.getOffset()) {
				pToP.setOffset(getPaperOffset(key));
			}
		}

	}
	
	private void releaseFinish(PlateSurface[] plateSurface,int cnt,String key,PlateDetails plateDetails) {
		FinishedBox finished = plateSurface[cnt].getFinishedBox();
		if (null != finished) {
			if (null != finished.getLocatingTarget()) {
				finished.setLocatingTarget(getFinishedTarget(key));				
			}			 
			// Unlike the target and offset, the position is written whenever a stored value
			// exists, even if the ticket had none.
			String finishedPosition = getFinishedPosition(key);
			if (null != finishedPosition) {
				finished.setPositionX(finishedPosition.substring(0, finishedPosition.indexOf("-")));
				finished.setPositionY(finishedPosition.substring(finishedPosition.indexOf("-") + 1));
			}
			if (null != finished.getOffset()) {
				finished.setOffset(getFinishedOffset(key));
			}
			
		}
	}


	public boolean canDoAbnormal() {
		return mCollation;
	}
	
	/**
	 * A "MultiWeb" style is reported and then kept as "Normal", so after the first call
	 * getDefSurfaceKey returns "00" instead of "01".
	 */
	public String getWorkStyle() {
		if (mWorkStyle == null) return null;
		if (mWorkStyle.equalsIgnoreCase("MultiWeb")) {
			mWorkStyle = "Normal";
		}
		return mWorkStyle;
	}
	
	/**
	 * Applies the side effects of a change before storing the new style, so each branch still sees
	 * the old style in mWorkStyle. The old style is never WorkAndTurn in the branches that call
	 * setSurfaceCenterOffSet, so the offset is never negated here. Passing the current style does
	 * nothing, and pairs not listed only store the style and call output().
	 */
	public void setWorkStyle(String WorkStyle) {
		if (mWorkStyle.equalsIgnoreCase(WorkStyle)) return;
		if (mWorkStyle.equalsIgnoreCase("RepeatedSheet")
		  		&& WorkStyle.equalsIgnoreCase("Normal")) { 
			mCenterOffset = null;
			mSheet.getPlateStyle().setSurfaceCenterOffset(null);
			mRepeatedDirection= null;
			mSheet.getPlateStyle().setRepeatedSheetDirection(null);
		} else if (mWorkStyle.equalsIgnoreCase("WorkAndTurn")
		  		&& WorkStyle.equalsIgnoreCase("Normal")) {
			mCenterOffset = null;
			mSheet.getPlateStyle().setSurfaceCenterOffset(null);
			mRepeatedDirection= null;
			mSheet.getPlateStyle().setRepeatedSheetDirection(null);
		} else if (mWorkStyle.equalsIgnoreCase("WorkAndTurn")
		  		&& WorkStyle.equalsIgnoreCase("RepeatedSheet")) {
			// Drops the sign through the text form: -220.0 becomes 220.0, so the offset no longer
			// marks front position 1.
			String cos = String.valueOf(mCenterOffset);
			if (cos.substring(0, 1).equalsIgnoreCase("-")) {
				cos = cos.substring(1);
			}
			mCenterOffset = new Double(cos);	
			setRepeatedSheetDirection("Horizontal");
		} else if (mWorkStyle.equalsIgnoreCase("Normal")
		  		&& WorkStyle.equalsIgnoreCase("RepeatedSheet")) {
			setRepeatedSheetDirection("Horizontal");
			// Derived offset: a finish width of 210 with film margins 5 and 5 gives 220.
			setSurfaceCenterOffSet(
			new Double(mFinishSize[0]+getMarginSize()[0]));
		} else if (mWorkStyle.equalsIgnoreCase("Normal")
		  		&& WorkStyle.equalsIgnoreCase("WorkAndTurn")) {
			// The direction is set only while the offset is stored and written, then cleared; the
			// final output() writes the null direction.
			mRepeatedDirection = "Horizontal";
			double tmp = new Double(mFinishSize[0]+getMarginSize()[0]);
			setSurfaceCenterOffSet(new Double(tmp));
			mRepeatedDirection = null;
		} else if (mWorkStyle.equalsIgnoreCase("RepeatedSheet")
		  		&& WorkStyle.equalsIgnoreCase("WorkAndTurn")) {
			mRepeatedDirection = null;
			mSheet.getPlateStyle().setRepeatedSheetDirection(null);
			// The repeated-sheet offset carries over unchanged, sign included, as the
			// work-and-turn offset.
			double cso = mCenterOffset;
			setSurfaceCenterOffSet(new Double(cso));
		}
		mWorkStyle = WorkStyle;
		output();
	}
	
	/**
	 * Returns the magnitude. When no offset is stored but a repeated direction is, it derives and
	 * caches finish width plus film margin width, e.g. 210 + 10 = 220.
	 */
	public Double getSurfaceCenterOffSet() {
		if (mCenterOffset == null) {
			if (mRepeatedDirection == null) return null;
			mCenterOffset = new Double(mFinishSize[0]+getMarginSize()[0]);
		}
		return new Double(Math.abs(mCenterOffset.doubleValue()));
	}
	
	/**
	 * In WorkAndTurn with front position 1, the given value is stored negated so the current front
	 * position is kept: 220 becomes -220.
	 */
	public void setSurfaceCenterOffSet(Double CenterOffSet) {
		if (mWorkStyle.equalsIgnoreCase("WorkAndTurn")
				&& getFrontPosition().intValue() == 1) {
			CenterOffSet = new Double(CenterOffSet.doubleValue()*-1);
		}
		mCenterOffset = CenterOffSet;
		output();
	}
	/**
	 * Smallest usable offset: the finish size plus the larger of the bleed and film margin sums
	 * along the repeat axis. That axis is horizontal for WorkAndTurn or a Horizontal direction,
	 * vertical otherwise. Width 210 with bleed 3+3 and margins 5+5 gives 220. Returns null when
	 * neither WorkAndTurn nor a direction applies.
	 */
	public Double getLeastSurfaceCenterOffSet() {
		if (mWorkStyle == null) return null;
		if (mRepeatedDirection == null && !mWorkStyle.equalsIgnoreCase("WorkAndTurn")) {
			return null;
		}
		if (mWorkStyle.equalsIgnoreCase("WorkAndTurn") 
				|| mRepeatedDirection.equalsIgnoreCase("Horizontal")) {
			if (getBleedSize()[0] < getMarginSize()[0]) {
				return new Double(mFinishSize[0]+getMarginSize()[0]);
			}
			return new Double(mFinishSize[0]+getBleedSize()[0]);
		}
		if (getBleedSize()[1] < getMarginSize()[1]) {
			return new Double(mFinishSize[1]+getMarginSize()[1]);
		}
		return new Double(mFinishSize[1]+getBleedSize()[1]);
	}
	
	public String getRepeatedSheetDirection() {
		return mRepeatedDirection;
	}
	
	public void setRepeatedSheetDirection(String Direction) {
		mRepeatedDirection = Direction;
		output();
	}
	
	/**
	 * Read from the offset's sign: negative gives 1, zero or positive gives 0; returns null for
	 * RepeatedSheet or when there is no offset.
	 */
	public Integer getFrontPosition() {
		if (mWorkStyle.equalsIgnoreCase("RepeatedSheet")) {
			return null;
		}
		Double cso = mCenterOffset;
		if (cso == null) return null;
		if (cso.doubleValue() < 0) {
 			return new Integer(1);
		}
		return new Integer(0);
	}
	
	/**
	 * Flips the offset's sign only when the requested position differs from the current sign,
	 * judged by the first character of its text. Any value other than 0 or 1 always flips it.
	 */
	public void setFrontPosition(Integer FrontPosition) {
		if (FrontPosition == null) return;
		String cso = String.valueOf(mCenterOffset);
		if (FrontPosition.intValue() == 1) {
			if (cso.substring(0, 1).equalsIgnoreCase("-")) {
				System.out.println(getClass().getName()
					+ "#SurfaceCenterOffSet is already pulus.");
				return;
			} 
		} else if (FrontPosition.intValue() == 0) {
			if (!cso.substring(0, 1).equalsIgnoreCase("-")) {
				System.out.println(getClass().getName()
					+ "#SurfaceCenterOffSet is already minus.");
				return;
			}
		}
		double tmp = mCenterOffset.doubleValue();
		tmp = tmp*-1;
		mCenterOffset = new Double(tmp);
		output();
	}

	public void setFinishSize(double[] finishSize) {
		mFinishSize = finishSize;
	}

	/**
	 * Sums of the left+right and top+bottom film margins; zeros when there is no film margin.
	 */
	private double[] getMarginSize() {
		double[] rtn = new double[2];
		LCPMargin filmMargin = mSheet.getFilmMargin();
		if (filmMargin != null) {
			rtn[0] = filmMargin.getLeft() + filmMargin.getRight();
			rtn[1] = filmMargin.getTop() + filmMargin.getBottom();
		}
		return rtn;
	}

	/**
	 * Sums of the left+right and top+bottom bleed margins; zeros when there is no bleed margin.
	 */
	private double[] getBleedSize() {
		double[] rtn = new double[2];
		LCPMargin bleedMargin = mSheet.getBleedMargin();
		if (bleedMargin != null) {
			rtn[0] = bleedMargin.getLeft() + bleedMargin.getRight();
			rtn[1] = bleedMargin.getTop() + bleedMargin.getBottom();
		}
		return rtn;
	}

	public boolean hasDivideWidth() {
		return mDivideWidth;
	}
	
	public boolean hasDivideHight() {
		return mDivideHight;
	}
	
	public String getDefSurfaceKey() {
		// PlateSurfaceの有無を確認する処理が必要
		if ("MultiWeb".equalsIgnoreCase(mWorkStyle)) return "01";
		return "00";
	}
	
	/**
	 * A missing key makes the unboxing fail, which is caught and read as false.
	 */
	public boolean hasFrontSurface(String key) {
		try {
			return ((Boolean)mFrontSurface.get(key)).booleanValue();
		} catch (Exception e) {
			return false;
		}
	}
		
	private void setFrontSurface(String key,Boolean value) {
		mFrontSurface.put(key,value);
	}
	
	public boolean hasBackSurface(String key) {
		try {
			return ((Boolean)mBackSurface.get(key)).booleanValue();
		} catch (Exception e) {
			return false;
		}
	}
		
	private void setBackSurface(String key,Boolean value) {
		mBackSurface.put(key,value);
	}
	
	
	/**
	 * Returns "---" for a surface with no stored name.
	 */
	public String getPlateName(String key) {
		if (mPlateName.get(key) == null) {
			return "---";
		}
		return (String)mPlateName.get(key);
	}

	public void setPlateName(String key,String plateName) {
		mPlateName.put(key,plateName);
		output();
	}
	
	/**
	 * Returns the stored array itself, so changing its elements alters the kept size without
	 * calling output().
	 */
	public double[] getPlateSize(String key) {
		return (double[])mPlateSize.get(key);
	}

	public void setPlateSize(String key,double[] val) {
		mPlateSize.put(key,val);
		output();
	}

	public double[] getPlateCenter(String key) {
		return (double[])mPlateCenter.get(key);
	}
	
	public void setPlateCenter(String key,double[] val) {
		mPlateCenter.put(key,val);
		output();
	}
	
	public Double getPlateGripper(String key) {
		return (Double)mPlateGripper.get(key);
	}
	
	public void setPlateGripper(String key,Double gWidth) {
		mPlateGripper.put(key,gWidth);
		output();
	}
	
	public boolean hasPaper(String key) {
		try {
			return ((Boolean)mPaperFg.get(key)).booleanValue();
		} catch (Exception e) {
			return false;
		}
	}
	
	private void setPaperFg(String key,boolean type) {
		mPaperFg.put(key,new Boolean(type));
	}
	
	public double[] getPaperSize(String key) {
		return (double[])mPaperSize.get(key);
	}

	public void setPaperSize(String key,double[] val) {
		mPaperSize.put(key,val);
		output();
	}
	
	public String getPaperPosition(String key) {
		return (String)mPaperPosition.get(key);
	}
	
	public void setPaperPosition(String key,String position) {
		mPaperPosition.put(key,position);
		output();		
	}
	
	public double[] getPaperOffset(String key) {
		return (double[])mPaperOffset.get(key);
	}
	
	public void setPaperOffset(String key,double[] val) {
		mPaperOffset.put(key,val);
		output();	
	}
	
	public Double getPaperGripper(String key) {
		return (Double)mPaperGripper.get(key);
	}
	
	public void setPaperGripper(String key,Double gWidth) {
		mPaperGripper.put(key,gWidth);		
		output();	
	}
	
	public String getFinishedTarget(String key) {
		return (String)mFinishedTarget.get(key);
	}

	public void setFinishedTarget(String key,String type) {
		mFinishedTarget.put(key,type);
		output();
	}
	
	public String getFinishedPosition(String key) {
		return (String)mFinishedPosition.get(key);
	}
	
	public void setFinishedPosition(String key,String position) {
		mFinishedPosition.put(key,position);
		output();
	}
	
	public double[] getFinishedOffset(String key) {
		return (double[])mFinishedOffset.get(key);
	}
	
	public void setFinishedOffset(String key,double[] val) {
		mFinishedOffset.put(key,val);
		output();
	}

	public String getRotate(String key) {
		return (String)mRotate.get(key);
	}

	public void setRotate(String key, String rotate) {
		mRotate.put(key,rotate);
		output();
	}
	
	/**
	 * Delegates the accessory check to PlateWorks over the sheet's PlateSurface entries.
	 */
	public boolean hasAccessory() {
		return PlateWorks.hasAccessory(getLCPSheet().getPlateStyle().getPlateSurface());
	}	
	
}
