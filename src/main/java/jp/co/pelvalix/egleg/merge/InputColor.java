/*
 * Input step of the merge for the HF document's own color definitions. It reads the ColorPool
 * (names and CMYK) and the first ColorantControl's ColorantOrder. It then fills "?" slots and "*"
 * expansions with the Preps colors and their CMYK values, and keeps only process colors, "*" and
 * Preps colors. Finally it writes the ColorPool and ColorantOrder back; the merged names list also
 * becomes the color order, so both are written with the same names in the same order.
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

public class InputColor extends Color
{
	/*
	 * ColorPool及び各種control情報を抜き取る
	 */
	protected void getColorInfo(){
		JDFResourcePool oResourcePool = getHfJDFRoot().GetResourcePool();	//リソースプールを取得
        Iterator oInputIterator;
        ArrayList[] aTempLists = new ArrayList[2];
    	aTempLists[0] = new ArrayList();
    	aTempLists[1] = new ArrayList();
    	KElement oTempColor;
		if((oTempColor = oResourcePool.GetElement("ColorPool")) != null ){
			for( int j = 0; j < oTempColor.NumChildElements() && oTempColor.GetElement("Color", "", j) != null; ++j )
			{
				KElement oColoran;
				if( (oColoran = oTempColor.GetElement( "Color", "", j ) ) != null ){
					aTempLists[0].add( oColoran.GetAttribute("Name"));
					aTempLists[1].add( oColoran.GetAttribute("CMYK"));
				}
			}
		}
		// The lists are stored even when the HF file has no ColorPool; the empty lists then make
		// executeColor add nothing.
		setInputLists(aTempLists);

		List aColorOrderList = new ArrayList();
		// Only the first ColorantControl is read: the loop breaks after one pass whether or not
		// that control has a ColorantOrder.
		for( oInputIterator = oResourcePool.GetChildElementVector("ColorantControl").iterator() ; oInputIterator.hasNext() ; )
		{
			JDFColorantControl oInputControl = new JDFColorantControl( (KElement)oInputIterator.next() );
			KElement oTempColorOrder = oInputControl.GetElement( "ColorantOrder");
			if( oTempColorOrder != null ){
				for( int k = 0; k < oTempColorOrder.NumChildElements() && oTempColorOrder.GetElement("SeparationSpec", "", k) != null; ++k )
				{
					KElement oInputColoranSepSpec;
					if( (oInputColoranSepSpec = oTempColorOrder.GetElement( "SeparationSpec", "", k ) ) != null ){
						aColorOrderList.add( oInputColoranSepSpec.GetAttribute( "Name" ));
					}
				}
			}
			//一つ目のみでいい
			break;
		}
		setColorOrderList(aColorOrderList);
	}

	/*
	 * リスト(colorlist,controlList)に対してカラーチケットを行なう
	 */
	protected void executeColor(){
		int i;
		ArrayList[] aArrayLists= new ArrayList[2];														//組み直し後のリスト
		aArrayLists[0] = new ArrayList();
		aArrayLists[1] = new ArrayList();
		List[] oImpJdfLists = getImpJdfLists();															//getterから取ってくる
		List[] oInputLists = getInputLists();                                                           //getterから取ってくる

			//Inputより優先してImpJDFを着色する
			for ( i=0;i<oImpJdfLists[0].size();i++){                                                //ImpJDF分リピート(プロセスカラー、ユーザーアサインカラー共)
				// Example: Preps [Cyan, Spot1, Spot2] against Input [Cyan, Magenta, ?, *]. Cyan is
				// present and left alone, Spot1 takes the "?" slot with its Preps CMYK, and Spot2,
				// finding no "?", is appended after "*", giving [Cyan, Magenta, Spot1, *, Spot2].
				String sColorName = (String)oImpJdfLists[0].get(i);                             //色で判定を行なう
				String sCMYK = (String)oImpJdfLists[1].get(i);                                 //CMYK値
				int nIndex =0;

				// The Input lists are changed in place, and this match is case-sensitive.
				if(!oInputLists[0].contains(sColorName)){                                    //Inputが自分を保持しない
					if(oInputLists[0].contains("?")){                                        //Inputが"?"を保持
						nIndex = getReplaceIndex(oInputLists[0]);
						oInputLists[0].set(nIndex, sColorName);                                 //置き換えを行う
						oInputLists[1].set(nIndex,sCMYK);
					}else{                                                                  //Inputが"?"も自分も保持しない
						if(oInputLists[0].contains("*")){                                    //Inputが"*"を保持
							oInputLists[0].add( sColorName);
							oInputLists[1].add( sCMYK);
						}
					}
				}
			}
		//組み直し
			for (i=0;i<oInputLists[0].size();i++){
				String sColorName = (String)oInputLists[0].get(i);
				String sCMYK = (String)oInputLists[1].get(i);

				// Unlike the base merge, names that fail this test are dropped rather than marked
				// "Ignore". In the example above, a leftover Spot9 not in Preps would disappear,
				// while Magenta stays as a process color.
				if (isProcessColor(sColorName) ||
					sColorName.equalsIgnoreCase("*") ||
					oImpJdfLists[0].contains(sColorName)){
					aArrayLists[0].add(sColorName);
					aArrayLists[1].add(sCMYK);
				}
			}

		this.setInputLists(aArrayLists);                  //組み直したリストを再設定する

		//Color Order
		List oColorOrderList = aArrayLists[0];
		// The color order is the same list object as the new names list, and it replaces whatever
		// getColorInfo read from the ColorantOrder.
		this.setColorOrderList(oColorOrderList);                                       //カラーオーダーリストを再設定する
	}

	/*
	 * JDFマージを行なう(色情報も含め）
	 */
	protected void executeJdfMerge(){
		JDFResourcePool oResourcePool = getHfJDFRoot().GetResourcePool();

		KElement oTempColorPool;
		if((oTempColorPool = oResourcePool.GetElement("ColorPool")) != null ){
			// Old Color children are removed first so the pool holds exactly the merged colors,
			// each written with Class Parameter.
			oTempColorPool.RemoveChildren("Color");
			List[] aLists = getInputLists();
			for ( int i=0; i<aLists[0].size(); i++){
				KElement oElement = oTempColorPool.AppendElement("Color");
				if ( oElement != null ){
					oElement.SetAttribute("Name",(String)aLists[0].get(i));
					oElement.SetAttribute("Class","Parameter");
					oElement.SetAttribute("CMYK",(String)aLists[1].get(i));
				}
			}
		}

		List oColorOrderList = new ArrayList();
		JDFColorantControl oInputControl;
		Iterator anIterator;
		KElement oColorOrder;
		// As in getColorInfo, only the first ColorantControl is rewritten, and only if it has a
		// ColorantOrder.
		for(anIterator = oResourcePool.GetChildElementVector("ColorantControl").iterator();anIterator.hasNext();){
			oInputControl = new JDFColorantControl((KElement)anIterator.next());
			if((oColorOrder = oInputControl.GetElement("ColorantOrder")) != null ){
				oColorOrder.RemoveChildren("SeparationSpec");
				oColorOrderList = getColorOrderList();
				for ( int i=0; i<oColorOrderList.size(); i++){
					KElement oElement = oColorOrder.AppendElement("SeparationSpec");
					if ( oElement != null ){
						oElement.SetAttribute("Name",(String)oColorOrderList.get(i));
						oElement.SetAttribute("Class","Parameter");
					}
				}
			}
			//一つ目のみでいい
			break;
		}
	}
}
