/*
 * Conversion exception that carries an array of ConvEvent values, null until setConvEventList is
 * called.
 */
package jp.co.pelvalix.egleg.flc.porter;

import jp.co.pelvalix.egleg.imposition.ConvEvent;

public class ImpJDFConvertException extends IJobConvertException{

	private ConvEvent[] mConvEventList = null;


	public ConvEvent[] getConvEventList() {

		return mConvEventList;
	}

	public void setConvEventList(ConvEvent[] pMConvEventList) {

		mConvEventList = pMConvEventList;
	}

}
