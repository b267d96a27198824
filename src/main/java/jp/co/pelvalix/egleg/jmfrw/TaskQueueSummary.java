/*
 * Holds an extended TaskQueueSummary payload (a status, a device ID and a list of per-group
 * waiting and running counts) and maps it to and from a JMF Signal. setToJDFSignal writes one
 * scr:TaskQueueSummary element with one scr:DeviceGroupSummary child per list entry, and refuses
 * when the status or device ID is null. setByJDFSignal reads the same attributes back and appends
 * groups to the existing list. Signal calls both for the scr:TaskQueueSummary type.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFSignal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 
 * 標準JMFのTaskQueueSummaryに独自拡張させている項目をクラス変数に持つ。
 *
 */
public class TaskQueueSummary {
	private static final String DEVICE_ID = "DeviceID";
	
	private String mStatus;
	private String mDeviceID;
	private List mDeviceGroupSummary = new ArrayList();
	
	/**
	 * <h7>コンストラクタ説明
	 * DeviceIDに既定値を設定する。</h7>
	 * 
	 */
	public TaskQueueSummary() {
		// The device ID starts as the literal "DeviceID", so on a fresh object only a missing
		// status makes setToJDFSignal refuse.
		mDeviceID = DEVICE_ID;
	}

	/**
	 * @return Returns the Status.
	 */
	public String getStatus() {
		return mStatus;
	}
	/**
	 * @param status The Status to set.
	 */
	public void setStatus(String status) {
		mStatus = status;
	}
	/**
	 * @return Returns the deviceID.
	 */
	public String getDeviceID() {
		return mDeviceID;
	}
	/**
	 * @param deviceID The deviceID to set.
	 */
	public void setDeviceID(String deviceID) {
		mDeviceID = deviceID;
	}
	
	/**
	 * @return Returns the DeviceGroupSummary.
	 */
	public List getDeviceGroupSummary(){
		// This returns the live list, so a caller's changes alter what setToJDFSignal writes.
		return mDeviceGroupSummary;
	}
	
	/**
	 * <h7>メソッド説明
	 * 内部クラスDeviceGroupを引数の要素にしてリストとして格納する。</h7>
	 * @param type
	 * @param waiting
	 * @param running
	 */
	public void addDeviceGroupSummary(String type, int waiting, int running) {
		if (mDeviceGroupSummary == null) {
			mDeviceGroupSummary = new ArrayList();
		}
		mDeviceGroupSummary.add(new DeviceGroup(type, waiting, running));
	}
	
	/**
	 * Builds four groups and prints the list. DeviceGroup has no toString, so each entry prints in
	 * Object's default form.
	 */
	public static void main(String[] args) {
		TaskQueueSummary tqs = new TaskQueueSummary();
		tqs.addDeviceGroupSummary("a", 1, 2); //$NON-NLS-1$
		tqs.addDeviceGroupSummary("b", 1, 2); //$NON-NLS-1$
		tqs.addDeviceGroupSummary("c", 1, 2); //$NON-NLS-1$
		tqs.addDeviceGroupSummary("d", 1, 2); //$NON-NLS-1$
		System.out.println(tqs.mDeviceGroupSummary);
	}
	
	/**
	 * <h7>メソッド説明
	 * JDFSignalに対してクラスが保持する各種値を設定する。
	 * 必須項目が設定されていない場合、false を返す。</h7>
	 * @param jdfSignal JDFSignal
	 * @return true:正常、false:必須項目が設定されていない
	 */
	public boolean setToJDFSignal(JDFSignal jdfSignal) {
		// Nothing is appended when a required value is missing, so the signal is left without a
		// summary element.
		if (!isSetRequiredProperties()) {
			return false;
		}
		
		// Both the summary and its children are written with the scr prefix in the same schema
		// namespace URI.
		KElement element = jdfSignal.AppendElement("scr:TaskQueueSummary", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		
		element.SetAttribute("Status", mStatus);
		element.SetAttribute(DEVICE_ID, mDeviceID);
		
		if (mDeviceGroupSummary != null) {
			KElement child;
			Iterator iterator = mDeviceGroupSummary.iterator();
			// Children are written in list order, one per group; an empty list gives a summary
			// element with no children.
			while (iterator.hasNext()) {
				// 中身を取り出す
				child = element.AppendElement("scr:DeviceGroupSummary", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
				DeviceGroup deviceGroupSummary = (DeviceGroup) iterator.next();
				child.SetAttribute("Type", deviceGroupSummary.mType);
				child.SetAttribute("Waiting", deviceGroupSummary.mWaiting);
				child.SetAttribute("Running", deviceGroupSummary.mRunning);
			}
		}
		
		return true;
	}
	
	/**
	 * <h7>メソッド説明
	 * JDFSignal を引数にして自身をセットする。</h7>
	 * @param jdfSignal	JDFSignal
	 */
	public void setByJDFSignal(JDFSignal jdfSignal) {
		// When the element is absent the method returns with all earlier values, including the
		// default device ID, unchanged.
		KElement element = jdfSignal.GetElement("TaskQueueSummary");
		
		if(null == element) {
			return;
		}
		
		// 必須項目
		mStatus = element.GetAttribute("Status");
		mDeviceID = element.GetAttribute(DEVICE_ID);
		
		KElement child;
		Vector childElementVector = element.GetChildElementVector("scr:DeviceGroupSummary", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		if (childElementVector != null) {
			// Groups are appended, so parsing twice into the same object doubles the list. A
			// non-numeric Waiting or Running value, such as "x", makes Integer.parseInt throw, and
			// any groups added before it stay.
			for (int i = 0; i < childElementVector.size(); i++) {
				child = (KElement) childElementVector.get(i);
				String[] member = new String[3];
				member[0] = child.GetAttribute("Type");
				member[1] = child.GetAttribute("Waiting");
				member[2] = child.GetAttribute("Running");
				mDeviceGroupSummary.add(new DeviceGroup(member[0]
				                                              , Integer.parseInt(member[1]), Integer.parseInt(member[2])));
			}
		}
		
	}

	/**
	 * <h7>必須項目(Status、DeviceID)が設定されているかを判定する。</h7>
	 * @return	必須項目が設定されていればtrue、いずれかが未設定ならfalse
	 */
	private boolean isSetRequiredProperties() {
		// Only null counts as missing, so an empty status or device ID still passes.
		if (null == mStatus) {
			return false;
		}
		if (null == mDeviceID) {
			return false;
		}
		return true;
	}

	/**
	 * <h7>クラス説明
	 * DeviceGroupSummaryの各項目(Type、Waiting、Running)を保持する。
	 * 
	 *
	 */
	private class DeviceGroup {
		/**
		 * The outer class reads these fields directly when writing child attributes.
		 */
		private String mType;
		private int mWaiting;
		private int mRunning;

		/**
		 * <h7>コンストラクタ説明</h7>
		 * @param type
		 * @param waiting
		 * @param running
		 */
		private DeviceGroup(String type, int waiting, int running) {
			mType = type;
			mWaiting = waiting;
			mRunning = running;
		}
	}
}
