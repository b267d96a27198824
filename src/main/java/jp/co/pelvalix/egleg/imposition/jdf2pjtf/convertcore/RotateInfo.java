/*
 * Immutable pair of a rotation centre in millimetres and an angle in degrees, built from
 * BottlingInfo by getInstance. A null BottlingInfo or a zero angle gives the shared NO_ROTATION
 * instance. isValid compares against that instance with equals, and export writes the toString
 * line to a file only for valid instances.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.ticket.impif.BottlingInfo;

/**
 * 回転に対する情報を表すクラスです<br/>
 */
public final class RotateInfo {
    /** hash初期化値 */
	private static final int HASH_INIT = 17;
    /** hash形成の乗数値 */
	private static final int HASH_MULTIPLIER = 37;
    /** 回転中心の座標 */
	private final DoubleXyPair mCenter_mm;
	/** 回転角度[degree] */
	private final double mRotateDeg;
	/** 無回転時のインスタンス定数 */
	public static final RotateInfo NO_ROTATION;
	
	static{
		NO_ROTATION = new RotateInfo(DoubleXyPair.ZERO, 0d);
	}
	private RotateInfo(final DoubleXyPair inCenterTrf_mm, final double inRotateDeg){
		mCenter_mm = inCenterTrf_mm;
		mRotateDeg = inRotateDeg;
	}
	/**
	 * RotateInfoクラスのインスタンスを返します
	 * @param inBottlingInfo BottlingInfoクラスのインスタンス
	 * @return RotateInfoクラスのインスタンス　nullもしくは回転情報が存在しなかった場合はNO_ROTATIONを返す
	 */
	public static RotateInfo getInstance(final BottlingInfo inBottlingInfo){
		// A zero angle ignores any centre. The centre is converted from points to mm only when the
		// angle is non-zero.
		if(inBottlingInfo == null || inBottlingInfo.getRotateDeg() == 0){
			return NO_ROTATION;
		}else{
			DoubleXyPair center = UnitChangeUtil.ptToMm(DoubleXyPair.valueOf(inBottlingInfo.getCenter()));
			double rotateDeg = inBottlingInfo.getRotateDeg();
			return new RotateInfo(center, rotateDeg);
		}		
	}
	
	public String toString(){
		// Example: centre (10,20) mm and 90 degrees give 10.0, 20.0, 90.0.
		return Double.toString(mCenter_mm.getX()) + ", " + 
		Double.toString(mCenter_mm.getY()) + ", " +
		Double.toString(mRotateDeg); 
	}
	
	public boolean equals(Object inObj){
		
		if(inObj == this){
			return true;
		}else if(!(inObj instanceof RotateInfo)){
			return false;
		}else{
            RotateInfo another = (RotateInfo)inObj;
            
            // Angles are compared by bit pattern, the same as in hashCode. So 0.0 and -0.0 differ,
            // while two NaN values match.
            return ((Double.doubleToLongBits(another.mRotateDeg) == Double.doubleToLongBits(mRotateDeg)) 
  				  && another.mCenter_mm.equals(mCenter_mm));
		}
				
	}
	
	public int hashCode(){
		
		int result = HASH_INIT;
		
		result = HASH_MULTIPLIER * result + mCenter_mm.hashCode();
		// The cast keeps the low 32 bits of the bit pattern, so equal objects still hash alike.
		result = HASH_MULTIPLIER * result + (int)Double.doubleToLongBits(mRotateDeg);
		
		return result;
	}
	
	/**
	 * RotateInfoに搭載された回転に関する情報を出力します<br/>
	 * @param inFile 出力するFile
	 * @throws IOException
	 */
	public void export(final File inFile) throws IOException {
		
		// An invalid instance creates no file.
		if(isValid()){
			FileOutputStream stream = new FileOutputStream(inFile);
			
			write(new BufferedWriter(new OutputStreamWriter(stream)));
	
			stream.close();
		}
	}
	
	/**
	 * RotateInfoの内容を書き出します<br/>
	 * BufferedWriterはこのメソッド内で閉じます
	 * @param inWriter 出力先
	 * @throws IOException
	 */
	public void write(final BufferedWriter inWriter) throws IOException {
		
		inWriter.write(this.toString());
		inWriter.newLine();	
		// The writer is closed after one line, so it cannot be used again.
		inWriter.close();
	}
	
	public boolean isValid(){
		// Every instance that getInstance builds with a non-zero angle is valid.
		return !this.equals(NO_ROTATION);
	}
	
}
