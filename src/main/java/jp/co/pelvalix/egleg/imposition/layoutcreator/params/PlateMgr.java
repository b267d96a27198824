/*
 * Holds the plates of one signature, keyed by surface side and grid position, together with the
 * work-style settings read with them. read takes the work style from a SignatureInfoReader.
 * Depending on its value, it loads a front plate and an optional back plate at position 0,0,
 * records a shift-back pair, or records a separation line. getAreaInfo and the mark-list getters
 * then find a plate by building an equal PlateID. clone copies the pairs, rebuilds every key and
 * clones every plate into a new map, which it hands to the protected constructor.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SignatureInfoReader;

public class PlateMgr {

	/**
	 * Defaults to 0 and is replaced by read; work style 4 is stored back as 0.
	 */
	private int mWorkStyle = 0;
	/**
	 * Set only by read for work styles 1 and 2; otherwise it stays null, and clone keeps it null.
	 */
	private DoubleXyPair mShiftBack = null;

	/**
	 * Set only for work style 3, from the reader's separation line; otherwise 0.
	 */
	private int mSeparationLineX = 0;
	private int mSeparationLineY = 0;

	/**
	 * Maps PlateID to Plate; it must be non-null before read or any lookup, which the public
	 * constructor guarantees.
	 */
	private HashMap mPlateMap = null;

	/**
	 * Value key for mPlateMap; equals and hashCode are overridden so a freshly built PlateID
	 * finds the entry stored under the same side and position.
	 */
	class PlateID {

		private boolean mIsFront = true;
		private int mPositionX = 0;
		private int mPositionY = 0;

		PlateID (boolean isFront, int positionX, int positionY) {
			mIsFront   = isFront;
			mPositionX = positionX;
			mPositionY = positionY;
		}

		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof PlateID)) {
				return false;
			}
			PlateID comp = (PlateID) obj;
			if (mIsFront == comp.isFrontSurface()
			    && mPositionX == comp.getPositionX()
			    && mPositionY == comp.getPositionY()) {
			    return true;
			} else {
				return false;
			}
		}

		/**
		 * Packs side and position into one int: front, x 2, y 3 gives 200 + 30 + 1 = 231.
		 * Different keys can share a value (back x 0, y 10 and back x 1, y 0 both give 100), in
		 * which case equals tells them apart.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = mPositionX * 100 + mPositionY * 10;
			if (mIsFront) {
				hashCode += 1;
			}
			return hashCode;
		}

		public boolean isFrontSurface() {
			return mIsFront;
		}

		public int getPositionX() {
			return mPositionX;
		}

		public int getPositionY() {
			return mPositionY;
		}

		public String toString() {
			return mIsFront + "," + mPositionX + "," + mPositionY;
		}

	}

	public PlateMgr() {
		mPlateMap = new HashMap();
	}

	/**
	 * Used by clone; separationLine must be non-null because it is unpacked into the two ints,
	 * while plateMap may be null.
	 */
	protected PlateMgr(int            workStyle,
			           DoubleXyPair   shiftBack,
			           IntXyPair      separationLine,
			           HashMap        plateMap) {
		mWorkStyle = workStyle;
		mShiftBack = shiftBack;
		mSeparationLineX = separationLine.getX();
		mSeparationLineY = separationLine.getY();
		mPlateMap = plateMap;
	}

	/**
	 * Plates are added with put, so a second read replaces the entries under the same side and
	 * position rather than clearing the map.
	 */
	public void read(SignatureInfoReader reader, SignatureTpl tpl) {
		mWorkStyle = reader.getWorkStyle();
		switch (mWorkStyle) {
		case 0:
			loadPlateOfNormal(reader, tpl);
			break;
		case 1:
			// through down
		case 2:
			loadPlateOfNormal(reader, tpl);
			loadPlateOfTwoFlat(reader, tpl);
			break;
		case 3:
			loadPlateOfMultiWeb(reader, tpl);
			break;
		case 4:
			// Work style 4 loads nothing and is then reported as 0 by getWorkStyle.
			mWorkStyle = 0;
			break;
		// Any other value is kept as read, and nothing is loaded.
		default:
			break;
		}
	}

	/**
	 * Both plates take the template's page grid counts and sit at position 0,0; the back plate is
	 * only made when the template has a back surface.
	 */
	private void loadPlateOfNormal(SignatureInfoReader reader, SignatureTpl tpl) {
		Plate plate = loadPlate(reader, true, 0, 0, tpl.getPageCountX(), tpl.getPageCountY());
		mPlateMap.put(new PlateID(true, 0, 0), plate);
		if (tpl.hasBackSurface()) {
			Plate backPlate = loadPlate(reader, false, 0, 0, tpl.getPageCountX(), tpl.getPageCountY());
			mPlateMap.put(new PlateID(false, 0, 0), backPlate);
		}
	}

	/**
	 * Stores only the separation line and puts no Plate into the map, so plate lookups after a
	 * work-style-3 read return null.
	 */
	private void loadPlateOfMultiWeb(SignatureInfoReader reader, SignatureTpl tpl) {
		IntXyPair xyPair = reader.getSeparationLineForPlate();
		mSeparationLineX = xyPair.getX();
		mSeparationLineY = xyPair.getY();
	}

	private void loadPlateOfTwoFlat(SignatureInfoReader reader, SignatureTpl tpl) {
		mShiftBack = reader.getShiftBack();
	}

	public Object clone() {
		int          workStyle = mWorkStyle;
		DoubleXyPair shiftBack = null;
		if (mShiftBack != null) {
			shiftBack = new DoubleXyPair(mShiftBack.getX(), mShiftBack.getY());
		}
		IntXyPair    lineID    = new IntXyPair(mSeparationLineX, mSeparationLineY);
		HashMap      plateMap = null;
		// A null map stays null in the copy rather than becoming empty.
		if (mPlateMap != null) {
			plateMap = new HashMap();
			Iterator iterator = mPlateMap.keySet().iterator();
			while (iterator.hasNext()) {
				PlateID key   = (PlateID)iterator.next();
				Plate   value = (Plate)mPlateMap.get(key);
				// Each key is rebuilt and each plate cloned, so the copy's map holds no PlateID
				// object from this one.
				PlateID cloneKey   = new PlateID(key.isFrontSurface(), key.getPositionX(), key.getPositionY());
				Plate   cloneValue = (Plate)value.clone();
				plateMap.put(cloneKey, cloneValue);
			}
		}
		return new PlateMgr(workStyle, shiftBack, lineID, plateMap);
	}

	public int getWorkStyle() {
		return mWorkStyle;
	}

	public DoubleXyPair getShiftBack () {
		return mShiftBack; 
	}

	private Plate loadPlate(SignatureInfoReader reader, boolean is_front,
	                          int position_x, int position_y,
	                          int page_count_x, int page_count_y) {
		Plate plate = new Plate();
		plate.read(reader, is_front, position_x, position_y, page_count_x, page_count_y);
		return plate;
	}

	/**
	 * Returns null when no plate was stored for that side and position, e.g. the back side of a
	 * template without a back surface.
	 */
	public AreaInfo getAreaInfo(boolean isFront, IntXyPair xyPair) {
		PlateID plateID = new PlateID(isFront, xyPair.getX(), xyPair.getY());
		Plate targetPlate = (Plate)mPlateMap.get(plateID);
		if (targetPlate != null) {
			return targetPlate.getAreaInfo();
		}
		return null;
	}

	/**
	 * Returns null, not an empty list, when no plate exists for the side and position; callers
	 * must check.
	 */
	public List getLowerMarkList(boolean   isFront,
			                     IntXyPair compositeID) {
		List lowerMarkList = null;
		PlateID plateID = new PlateID(isFront, compositeID.getX(), compositeID.getY());
		Plate targetPlate = (Plate)mPlateMap.get(plateID);
		if (targetPlate != null) {
			lowerMarkList = targetPlate.getLowerMarkList();
		}
		return lowerMarkList;
	}

	/**
	 * Same lookup as getLowerMarkList, returning the plate's upper list, or null when the plate is
	 * missing.
	 */
	public List getUpperMarkList(boolean   isFront,
                                 IntXyPair compositeID) {
		List upperMarkList = null;
		PlateID plateID = new PlateID(isFront, compositeID.getX(), compositeID.getY());
		Plate targetPlate = (Plate)mPlateMap.get(plateID);
		if (targetPlate != null) {
			upperMarkList = targetPlate.getUpperMarkList();
		}
		return upperMarkList;
	}
}
