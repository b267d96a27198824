/*
 * Output step of the merge, run per JDF node of the HF document. For each node with a resource
 * pool, it reads the first ColorantControl that has a DeviceColorantOrder into four index-aligned
 * lists (name, angle map, output mode, Spm). It runs them through the shared merge in Color and
 * rewrites that same DeviceColorantOrder's SeparationSpec children. Reading and writing walk nodes
 * and controls in the same order, and that order pairs each merged array with its source.
 */
package jp.co.pelvalix.egleg.merge;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFNode;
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

public class OutputColor extends Color
{
	/*
	 * ColorPool及び各種control情報を抜き取る
	 */
	protected void getColorInfo(){

		JDFResourcePool oResourcePool;												//リソースプールを取得
		List aTempOutputLists = new ArrayList();//Output用
		// A node without a resource pool, or without any ColorantControl carrying a
		// DeviceColorantOrder, adds no array, so there can be fewer arrays than nodes.
		for(  Iterator<JDFNode> aIterator = getHfJDFRoot().GetvJDFNode().iterator(); aIterator.hasNext(); ){   //ノードごとにループ
			JDFNode oNode = aIterator.next();
			if( ( oResourcePool = oNode.GetResourcePool() ) != null )
			{
				for( java.util.Iterator aOutputIterator = oResourcePool.GetChildElementVector("ColorantControl").iterator(); aOutputIterator.hasNext(); ){
					ArrayList[] aTempOutputs = new ArrayList[4];
					aTempOutputs[0] = new ArrayList();
					aTempOutputs[1] = new ArrayList();
					aTempOutputs[2] = new ArrayList();
					aTempOutputs[3] = new ArrayList();
					JDFColorantControl oOutputControl = new JDFColorantControl(  (KElement)aOutputIterator.next() );
					KElement oTempOutputColor = oOutputControl.GetElement( "DeviceColorantOrder");
					if( oTempOutputColor != null ){
						// Stops at the first missing SeparationSpec index or at the child count,
						// whichever comes first.
						for( int k = 0; k < oTempOutputColor.NumChildElements() && oTempOutputColor.GetElement("SeparationSpec", "", k) != null; k++ ){
							KElement oOutputColoranSepSpec;
							if( ( oOutputColoranSepSpec = oTempOutputColor.GetElement( "SeparationSpec", "", k ) ) != null ){
								aTempOutputs[0].add( oOutputColoranSepSpec.GetAttribute( "Name" ) );			//0:色名
								aTempOutputs[1].add( oOutputColoranSepSpec.GetAttribute( "scr:AngleMap" ) );	//1:AngleMap
								aTempOutputs[2].add( oOutputColoranSepSpec.GetAttribute( "scr:OutputMode" ) );	//2:OutputMode
								String nSpm = oOutputColoranSepSpec.GetAttribute("scr:Spm");					//3:Spm
								if (nSpm == null){
									// "" stands in for a missing Spm so the four lists stay the
									// same length.
									aTempOutputs[3].add( "" );
								}else{
									aTempOutputs[3].add( nSpm );
								}
							}
						}
						aTempOutputLists.add(aTempOutputs);
						// The break sits inside the null check, so a control lacking a
						// DeviceColorantOrder is skipped and the search goes on to the node's next
						// control.
						break;                                             //ノードごとに一つ目のみでいい
					}
				}
			}
		}
		setOutputLists(aTempOutputLists);
	}

	protected void executeColor(){
		// Passes the output lists through the base merge, which reads mBeforeMergeList and fills
		// mAfterMergeList, then stores the merged arrays back.
		setBeforeMergeList(getOutputLists());
		super.executeColor();
		setOutputLists(getAfterMergeList());
	}

	/*
	 * JDFマージを行なう(色情報も含め）
	 */
	protected void executeJdfMerge(){
		JDFResourcePool oResourcePool;         															 //リソースプールを取得
		JDFColorantControl oControl;
		List[] aLists;
		java.util.Iterator oNodeIterator ,oListIterator,oControlIterator; 																		 //oNodeIterator:ノード,oListIterator:Outputリスト,oControlIterator:ノード内ColorantControl
		// The node loop ends as soon as the arrays run out. A node that yields no
		// DeviceColorantOrder takes no array, matching getColorInfo.
		for( oNodeIterator = getHfJDFRoot().GetvJDFNode().iterator(), oListIterator = getOutputLists().iterator(); oNodeIterator.hasNext() && oListIterator.hasNext() ;){
			JDFNode oNode = (JDFNode)oNodeIterator.next();
			if( ( oResourcePool = oNode.GetResourcePool() ) != null ){
				for(  oControlIterator =  oResourcePool.GetChildElementVector("ColorantControl").iterator() ; oControlIterator.hasNext(); ){
					KElement oResult;
					oControl = new JDFColorantControl( (KElement)oControlIterator.next() );
					if( ( oResult = oControl.GetElement("DeviceColorantOrder") ) != null ){
						oResult.RemoveChildren("SeparationSpec");
						// At most one array is taken per node because of the break below, so the
						// inner loop cannot get ahead of the outer loop's hasNext check.
						aLists = (List[])oListIterator.next();
						for ( int i=0; i < aLists[0].size(); i++){
							KElement oElement = oResult.AppendElement("SeparationSpec");
							if ( oElement != null ){
								oElement.SetAttribute("Name",(String)aLists[0].get(i));
								oElement.SetAttribute("scr:AngleMap",(String)aLists[1].get(i));
								oElement.SetAttribute("scr:OutputMode",(String)aLists[2].get(i));
								// Spm is written only when non-empty, so the "" stored for a
								// missing Spm creates no attribute.
								if ((String)aLists[3].get(i) != null && !((String)aLists[3].get(i)).equals("")){
									oElement.SetAttribute("scr:Spm",(String)aLists[3].get(i));
								}
							}
						}
						break;
					}
				}
			}
		}
	}
}
