/*
 * Holds the state every mark type shares: type, name, ID and dot gain flag fixed at construction,
 * plus offset control, bottling info, surface, clip rectangle and maximum finished size set later
 * by protected setters. clone is Object.clone, a shallow copy, so a cloned mark shares the same
 * maps, Surface and DoubleRect objects with its source. MarkCreator relies on clone to produce
 * adjusted copies without changing the original mark.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.HashMap;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;

abstract class MarkBase implements Cloneable, MarkLayoutCreator{

	private int mType;
	private String mName;
	private boolean mIsUseDotGain;
	private HashMap mOffsetControl = null;
	private HashMap mBottlingInfo = null; 
	private int mMarkID;
	
	private Surface mSurface = null;
	private DoubleRect mClipMinMax = null;
	private DoubleXyPair mMaxFinishedSize = null;

	protected MarkBase(int type, String name,  int markID, boolean isUseDotGain){
		mType = type;
		mName = name;
		mMarkID = markID;
		mIsUseDotGain = isUseDotGain;
	}
	
	/**
	 * Because the class implements Cloneable, super.clone does not throw here in practice; the
	 * catch turns the checked exception into InternalError so callers need no throws clause.
	 */
	protected Object clone(){
		Object ret = null;
		try{
			ret = super.clone();
		}catch(CloneNotSupportedException e){
			throw new InternalError("CloneNotSupportedException. ("
				+ e.getMessage() + ")");
		}
		return ret;
	}

	public String getMarkName(){
		return mName;
	}
	
	public int getMarkType(){
		return mType;
	}
	
	public int getObjectType(){
		// マークのオブジェクト種別
		return 1;
	}
	
	public boolean isUseDotGain(){
		return mIsUseDotGain;
	}
	public int getMarkID(){
		return mMarkID;
	}
	
	public HashMap getOffsetControl(){
		return mOffsetControl;
	}
	protected void setOffsetControl(HashMap offsetControl){
		mOffsetControl = offsetControl;
	}
	public HashMap getBottlingInfo(){
		return mBottlingInfo;
	}
	protected void setBottlingInfo(HashMap bottlingInfo){
		mBottlingInfo = bottlingInfo;
	}
	
	protected void setSurface(Surface surface){
		mSurface = surface;
	}
	protected Surface getSurface(){
		return mSurface;
	}
	protected void setClipMinMax(DoubleRect clipMinMax){
		mClipMinMax = clipMinMax;
	}
	protected DoubleRect getClipMinMax(){
		return mClipMinMax;
	}
	/**
	 * getClipMin and getClipMax return null until setClipMinMax receives a rectangle.
	 */
	protected DoubleXyPair getClipMin(){
		if(mClipMinMax == null){
			return null;
		}
		return mClipMinMax.getMin();
	}
	protected DoubleXyPair getClipMax(){
		if(mClipMinMax == null){
			return null;
		}
		return mClipMinMax.getMax();
	}
	protected void setMaxFinishedSize(double xSize, double ySize){
		mMaxFinishedSize = new DoubleXyPair(xSize, ySize);
	}
	protected DoubleXyPair getMaxFinishedSize(){
		return mMaxFinishedSize;
	}

	/**
	 * Callers get null from this base version and must handle it.
	 */
	public SigMarkInfoReader getMarkOrgInfo(){
		return null;
	}
	
}
