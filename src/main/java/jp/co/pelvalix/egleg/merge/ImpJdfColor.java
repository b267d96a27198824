/*
 * Reads the Color entries of the Preps template's ColorPool into two parallel lists, names and
 * CMYK, and stores them in the parent for the other steps to merge against. Its merge and
 * write-back steps do nothing, so the Preps document is only read.
 */
package jp.co.pelvalix.egleg.merge;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.util.ArrayList;

/*
---
項目名：カラーチケットマージ
説明    ：カラーチケットマージを行う。
---
*/

public class ImpJdfColor extends Color
{
	/*
	 * ColorPool及び各種control情報を抜き取る
	 */
	protected void getColorInfo(){
		JDFResourcePool oResourcePool = getPrepsJDFRoot().GetResourcePool();		//リソースプールを取得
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
		// The lists are stored even when no ColorPool exists; they are then empty, and isImpJdf
		// stops the later steps.
		setImpJdfLists(aTempLists);
	}

	/*
	 * リスト(colorlist,controlList)に対してカラーチケットを行なう
	 */
	protected void executeColor(){
		// 何も実行しない
	}

	/*
	 * JDFマージを行なう(色情報も含め）
	 */
	protected void executeJdfMerge(){
		// 何も実行しない
	}

}
