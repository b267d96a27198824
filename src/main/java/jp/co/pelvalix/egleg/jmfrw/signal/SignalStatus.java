/*
 * Reads and writes a Status signal that carries a refID attribute and a DeviceInfo part. parse
 * takes ID, refID and the DeviceInfo element from the incoming signal. build writes ID, type,
 * refID and DeviceInfo onto a newly appended signal. isValid requires both refID and DeviceInfo,
 * so either direction fails when one is missing.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.DeviceInfo;

public class SignalStatus extends Signal {

	/**
	 * Used without the namespace prefix that the Scr signals add, in both parse and build.
	 */
	private static final String TYPE_STATUS = "Status";
	private static final String ATTRIBUTE_REF_ID = "refID";

	private String 		mRefID;
	private DeviceInfo	mDeviceInfo;

	/*
	 *	メンバメソッド get/set
	 */
	@Override
	public String getRefID() {
		return mRefID;
	}

	@Override
	public void setRefID(String refID) {
		mRefID = refID;
	}

	public DeviceInfo getDeviceInfo() {
		return mDeviceInfo;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		mDeviceInfo = deviceInfo;
	}

	/*
	 *	abstract class implemantation
	 */
	/*
	 *	parse method
	 */
	@Override
	public boolean parse(JDFMessage message) {
		JDFSignal signal = new JDFSignal(message);

		// Familyをセット
		setFamily(JMFUtility.getFamilySignal());
		// IDチェック & セット
		setID(signal.GetID());
		// Typeをセット
		setType(TYPE_STATUS);
		// refIDが存在すれば
		if( signal.HasAttribute(ATTRIBUTE_REF_ID) )
			mRefID = signal.GetAttribute(ATTRIBUTE_REF_ID);
		// Deviceinfo要素の処理
		mDeviceInfo = new DeviceInfo();
		// Unlike the Scr signals, a missing DeviceInfo element is rejected here before the part's
		// parse is called.
		KElement elDeviceInfo = signal.GetElement(DeviceInfo.getElementName());
		if( elDeviceInfo == null ) return false;
		if( !mDeviceInfo.parse(elDeviceInfo) ) return false;

		// If refID was absent, mRefID keeps its previous value. On a fresh object that value is
		// null, so this check makes parse return false even when DeviceInfo parsed.
		return isValid();
	}


	/*
	 *	build method
	 */
	@Override
	public boolean build(JDFJMF jmf) {
		if( !isValid() )
			return false;

		JDFSignal signal = jmf.AppendSignal();
		signal.init();
		// IDセット
		String id = getID();
		if( id != null )
			signal.SetID( id );
		// Typeセット
		signal.SetType(TYPE_STATUS);
		// refIDセット
		signal.SetAttribute(ATTRIBUTE_REF_ID, mRefID);
		// deviceinfo要素処理
		if( !mDeviceInfo.build(signal) ) return false;

		// Reached only after DeviceInfo built successfully; an earlier false from it returns
		// without removing the signal appended to jmf.
		return true;
	}


	/*
	 *	check valid method
	 */
	@Override
	public boolean isValid(){
		if( (mRefID == null)||(mDeviceInfo == null) )
			return false;
		return true;
	}
	
}
