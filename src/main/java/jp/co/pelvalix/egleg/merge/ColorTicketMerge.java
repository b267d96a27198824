/*
 * Drives the color ticket merge over a Preps template and an HF file. It runs the ImpJdf, Input,
 * Device and Output steps in that order, and each step reads its colors, merges them and writes
 * them back into the HF document. Every step has this object as its parent, which holds both roots
 * and the Preps color lists the later steps merge against.
 */
package jp.co.pelvalix.egleg.merge;

import com.heidelberg.JDFLib.node.JDFRoot;

import java.util.ArrayList;
import java.util.List;

/*
---
項目名：カラーチケットマージ
説明    ：カラーチケットマージを行う。
---
*/

public class ColorTicketMerge
{
	private JDFRoot mPrepsJDFRoot = null;					//Prepsテンプレートファイル
	private JDFRoot mHfJDFRoot = null;						//HFファイル
	/**
	 * Index 0 holds names and index 1 CMYK values; both slots stay null until ImpJdfColor replaces
	 * the array.
	 */
	private List[] mImpJdfLists = new ArrayList[2];		//ImpJdfの色リスト(色名、CMYK)を保持する

	/*
	 * コンストラクタ
	 */
	public ColorTicketMerge( JDFRoot oPrepsJDFRoot, JDFRoot oHfJDFRoot){
		this.mPrepsJDFRoot = oPrepsJDFRoot;
		this.mHfJDFRoot = oHfJDFRoot;
	}

	/*
	 * カラーチケットマージを行う
	 *     色情報を収集し、マージを行う
	 */
	public void executeColorMerge(){
		/*
		 * ImpJDF/Input/Device/Output色情報を収集してマージする
		 */
		List oSuperColorTicketList = new ArrayList();
		oSuperColorTicketList.add(new ImpJdfColor());							//0.ImpJdfカラー(Prepsから取得)
		oSuperColorTicketList.add(new InputColor());							//1.Inputカラー
		oSuperColorTicketList.add(new DeviceColor());							//2.Deviceカラー
		oSuperColorTicketList.add(new OutputColor());							//3.Outputカラー

		java.util.Iterator anIterator = oSuperColorTicketList.iterator();
		for(anIterator = oSuperColorTicketList.iterator();anIterator.hasNext();){
			Color result = (Color) anIterator.next();
			result.setColorTicketMerge(this);									//親子関係をセットする
			// ImpJdfColor always runs first and stores the Preps lists. No step changes those
			// lists afterwards, so if they are empty the first later step breaks out, and the
			// Input, Device and Output steps either all run or none do.
			if ( result instanceof ImpJdfColor || result.isImpJdf()){			//ImpJdfの色が無ければカラーチケットマージしない
				result.getColorInfo();											//ColorPool及び各種control情報を抜き取る
				result.executeColor();											//各種control情報に対して色マージを実施する
				result.executeJdfMerge();										//各種control情報をJDFに戻す
			}else{
				break;
			}
		}
	}


	protected JDFRoot getPrepsJDFRoot(){
		return mPrepsJDFRoot;
	}
	protected JDFRoot getHfJDFRoot(){
		return mHfJDFRoot;
	}
	protected void setImpJdfLists(List[] sImpJdfLists){
		mImpJdfLists = sImpJdfLists;
	}
	protected List[] getImpJdfLists(){
		return mImpJdfLists;
	}
}
