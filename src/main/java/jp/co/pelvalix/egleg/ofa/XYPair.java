/*
 * Holds an x,y pair of doubles together with a text form of each, built from two doubles, a
 * two-element array or a space-separated string. Each numeric setter stores the number and its
 * String.valueOf form together. getXYPair joins the two forms with one space, so XYPair(1, 2)
 * yields "1.0 2.0", which the string constructor accepts back.
 */
package jp.co.pelvalix.egleg.ofa;

import java.util.regex.PatternSyntaxException;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class XYPair {

	private double m_X;
	private double m_Y;

	private String mXStr;
	private String mYStr;

	private final String CLASS_NAME ="XYPair";

	public XYPair(double x, double y){
		m_X= 0.0;
		m_Y= 0.0;
		setXpoint(x);
		setYpoint(y);
	}

	public XYPair(double[] doubleArray) throws IllegalArgumentException,NullPointerException{
		m_X= 0.0;
		m_Y= 0.0;
		// null is rejected without logging; an array of any length other than 2 is logged and then
		// rejected.
		if(doubleArray == null){
			throw new NullPointerException("data is null");
		}
		if(doubleArray.length != 2){
			LoggerHolder.getLogger().error(new LogMessage("the number of value is illegal. " , "XYPair(double[])",CLASS_NAME));
			throw new IllegalArgumentException("the number of value is illegal. ");
		}
		setXpoint(doubleArray[0]);
		setYpoint(doubleArray[1]);
	}

	/**
	 * 文字列を指定して作成する。
	 * 文字列は、"x.xxxxxx y.yyyyyy"のような空白区切り2値のdouble値文字列であること
	 * @param value xypair文字列
	 * @throws IllegalArgumentException
	 * @throws NullPointerException
	 */
	public XYPair(String value) throws IllegalArgumentException,NullPointerException{
		m_X= 0.0;
		m_Y= 0.0;
		int max = 2;
		String[] array = null;
		if(value == null){
			throw new NullPointerException("data is null");
		}
		try{
			// Splitting is on a single space: "1  2" gives three parts and " 1 2" gives an empty
			// first part, both rejected. Trailing spaces are dropped by split, so "1 2 " is
			// accepted.
			array = value.split(" ");
		} catch (PatternSyntaxException e) {
			LoggerHolder.getLogger().error(new LogMessage("PatternSyntaxException" , "XYPair(String)",CLASS_NAME));
			throw new IllegalArgumentException("data is illegal.");
		}
		try{
			if(max != array.length){
				LoggerHolder.getLogger().error(new LogMessage("the number of value is illegal. " , "XYPair(String)",CLASS_NAME));
				throw new IllegalArgumentException("the number of value is illegal. ");
			}
			// The values are parsed here so that parse errors reach the catch below. For example,
			// "a 2" is rejected.
			setXpoint(Double.parseDouble(array[0]));
			setYpoint(Double.parseDouble(array[1]));

		}catch(NumberFormatException e){
			LoggerHolder.getLogger().error(new LogMessage("NumberFormatException" , "XYPair(String)",CLASS_NAME));
			throw new IllegalArgumentException("data is illegal.");
		}

	}

	public void setXpoint(double Xpoint) {
		m_X = Xpoint;
		this.mXStr = String.valueOf(m_X);
	}

	public void setXpoint(String aXPoint){

		// Parse failures, null included, are printed and swallowed, leaving the previous x and its
		// text unchanged; setYpoint(String) below does the same for y.
		try {
			this.setXpoint(Double.parseDouble(aXPoint));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setYpoint(double Ypoint) {
		m_Y = Ypoint;
		this.mYStr = String.valueOf(m_Y);
	}

	public void setYpoint(String aYPoint){
		try {
			this.setYpoint(Double.parseDouble(aYPoint));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public double getXpoint() {
		return m_X;
	}

	public String getXpointAsString() {
		if(this.mXStr == null){
			this.mXStr = String.valueOf(m_X);
		}
		return mXStr;
	}

	public double getYpoint() {
		return m_Y;
	}

	public String getYpointAsString() {
		if(this.mYStr == null){
			this.mYStr = String.valueOf(m_Y);
		}
		return mYStr;
	}

	public String getXYPair(){
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.getXpointAsString());
		buffer.append(" ");
		buffer.append(this.getYpointAsString());
		return buffer.toString();
	}

	/**
	 * A new array is built on every call, so changing it leaves the pair as it was.
	 */
	public double[] getXY(){
		return new double[]{this.getXpoint(),this.getYpoint()};
	}

}
