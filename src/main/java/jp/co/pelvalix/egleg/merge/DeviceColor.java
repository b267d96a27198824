/*
 * Device step of the merge. It reads every ColorantControl in the HF root's resource pool and
 * turns each DeviceColorantOrder into four index-aligned lists of name, angle map, output mode and
 * Spm. It runs them through the shared merge in Color, then rewrites each DeviceColorantOrder's
 * SeparationSpec children from the merged lists.
 */
package jp.co.pelvalix.egleg.merge;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.process.JDFColorantControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
---
項目名：カラーチケットマージ
説明    ：カラーチケットマージを行う。
---
*/

public class DeviceColor extends Color
{
	/*
	 * ColorPool及び各種control情報を抜き取る
	 */
	protected void getColorInfo(){
		JDFResourcePool oResourcePool = getHfJDFRoot().GetResourcePool();             //リソースプールを取得
		Iterator oDeviceIterator;
		List aTempDeviceLists = new ArrayList();//Device用
		// A control without a DeviceColorantOrder adds no entry, so the list holds one array per
		// control that has one, in pool order; executeJdfMerge relies on that order.
		for( oDeviceIterator = oResourcePool.GetChildElementVector("ColorantControl").iterator(); oDeviceIterator.hasNext(); ){
			ArrayList[] aTempDevices = new ArrayList[4];
			aTempDevices[0] = new ArrayList();
			aTempDevices[1] = new ArrayList();
			aTempDevices[2] = new ArrayList();
			aTempDevices[3] = new ArrayList();
			JDFColorantControl oDeviceControl = new JDFColorantControl(  (KElement)oDeviceIterator.next() );
			KElement oTempDeviceColor = oDeviceControl.GetElement( "DeviceColorantOrder");
			if( oTempDeviceColor != null ){
				// The loop stops at the first index with no SeparationSpec child, or at the child
				// count.
				for( int k = 0; k < oTempDeviceColor.NumChildElements() && oTempDeviceColor.GetElement("SeparationSpec", "", k) != null; k++ ){
					KElement oDeviceColoranSepSpec;
					if( (oDeviceColoranSepSpec = oTempDeviceColor.GetElement( "SeparationSpec", "", k ) ) != null ){
						aTempDevices[0].add( oDeviceColoranSepSpec.GetAttribute( "Name" ));
						aTempDevices[1].add( oDeviceColoranSepSpec.GetAttribute( "scr:AngleMap" ));
						aTempDevices[2].add( oDeviceColoranSepSpec.GetAttribute( "scr:OutputMode" ));
						String nSpm = oDeviceColoranSepSpec.GetAttribute("scr:Spm");
						// A missing Spm is stored as "" so the four lists stay the same length.
						if (nSpm == null){
							aTempDevices[3].add( "" );
						}else{
							aTempDevices[3].add( nSpm );
						}
					}
				}
				aTempDeviceLists.add(aTempDevices);
			}
		}
		setDeviceLists(aTempDeviceLists);
	}

	protected void executeColor(){
		// Passes the device lists through the base merge, which reads mBeforeMergeList and fills
		// mAfterMergeList, then stores the merged arrays back as the device lists.
		setBeforeMergeList(getDeviceLists());
		super.executeColor();
		setDeviceLists(getAfterMergeList());
	}

	/*
	 * JDFマージを行なう(色情報も含め）
	 */
	protected void executeJdfMerge(){
		super.executeJdfMerge();
		JDFResourcePool oResourcePool = getHfJDFRoot().GetResourcePool();    	//リソースプールを取得
		JDFColorantControl oControl;
		List[] aLists;
		java.util.Iterator oControlIterator ,oListIterator; 												//oListIterator:Deviceリスト・oControlIterator:ColorantControl
		// Walks controls and merged arrays together. An array is taken only for a control that has
		// a DeviceColorantOrder, mirroring getColorInfo, so the n-th array goes back to the
		// control it was read from.
		for( oListIterator = getDeviceLists().iterator(), oControlIterator =  oResourcePool.GetChildElementVector("ColorantControl").iterator(); oListIterator.hasNext() && oControlIterator.hasNext() ;){
			KElement oResult;
			oControl = new JDFColorantControl( (KElement)oControlIterator.next() );
			if((oResult = oControl.GetElement("DeviceColorantOrder")) != null ){
            	// The old specs are removed first; otherwise old and merged specs would both
            	// remain.
            	oResult.RemoveChildren("SeparationSpec");
            	aLists = (List[])oListIterator.next();
				for ( int i=0; i<aLists[0].size(); i++){
					KElement oElement = oResult.AppendElement("SeparationSpec");
					if ( oElement != null ){
						oElement.SetAttribute("Name",(String)aLists[0].get(i));
						oElement.SetAttribute("scr:AngleMap",(String)aLists[1].get(i));
						oElement.SetAttribute("scr:OutputMode",(String)aLists[2].get(i));
						// An empty Spm, including the "" stored for a missing one, is not written,
						// so no empty attribute is created.
						if ((String)aLists[3].get(i) != null && !((String)aLists[3].get(i)).equals("")){
							oElement.SetAttribute("scr:Spm",(String)aLists[3].get(i));
						}
					}
				}
			}
		}
	}
}
