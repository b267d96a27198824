/*
 * Base step of the color ticket merge. Each subclass fills its own lists in getColorInfo,
 * reconciles them with the Preps color names in executeColor, then writes them back in
 * executeJdfMerge. The JDF roots and the ImpJdf lists (names in index 0, CMYK in index 1) are held
 * by the parent ColorTicketMerge and reached through delegating getters, so setColorTicketMerge
 * must be called before any of them. The shared executeColor works on a list of four-list arrays:
 * it fills "?" slots and expands "*" with the Preps colors, then keeps, ignores or drops each
 * remaining entry.
 */
package jp.co.pelvalix.egleg.merge;

import com.heidelberg.JDFLib.node.JDFRoot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
---
項目名：カラーチケットマージ
説明    ：カラーチケットマージを行う。
---
*/

public class Color
{
	/**
	 * Parent that holds the JDF roots and the ImpJdf lists; it is null until setColorTicketMerge
	 * is called, and every delegating getter dereferences it.
	 */
	private ColorTicketMerge mColorTicketMerge = null;			//親
    /**
     * Two parallel lists (names, CMYK); both slots start null, so getInputLists only returns
     * usable lists after setInputLists.
     */
    private List[] mInputLists = new ArrayList[2];
    private List mColorOrderList = new ArrayList();
    private List mDeivceLists = new ArrayList();
    private List mOutputLists = new ArrayList();
    /**
     * Input of executeColor. Each element is a List[] of four index-aligned lists (0 name, 1 angle
     * map, 2 output mode, 3 Spm), and executeColor changes those lists in place.
     */
    private List mBeforeMergeList = new ArrayList();
    /**
     * Output of executeColor. Each call appends to it and nothing clears it, so a second call on
     * the same instance would add a second set of arrays.
     */
    private List mAfterMergeList = new ArrayList();
    /**
     * isProcessColor compares against these names case-insensitively.
     */
    private static String[] PROCESS_COLOR_NAMES = {"Cyan","Magenta","Yellow","Black"};

	protected void setColorTicketMerge(ColorTicketMerge oColorTicketMerge){
		mColorTicketMerge = oColorTicketMerge;
	}

	protected JDFRoot getPrepsJDFRoot(){
		return mColorTicketMerge.getPrepsJDFRoot();
	}

	protected JDFRoot getHfJDFRoot(){
		return mColorTicketMerge.getHfJDFRoot();
	}

	/*
	 * ColorPool及び各種control情報を抜き取る
	 */
	protected void getColorInfo(){
		/*
		 * 仮想メソット：継承先のクラスで実装
		 */
	}

	/*
	 * リスト(colorlist,controlList)に対してカラーチケットを行なう
	 */
	protected void executeColor(){
		List[] oImpJdfLists = getImpJdfLists();													//getterからImpJdfを使う
		for(Iterator anIterator2 = mBeforeMergeList.iterator();anIterator2.hasNext();){         //List[]の数だけループ
			List[] aLists = (List[])anIterator2.next();
			int i =0;
			// Each Preps name not already in the entry takes the first remaining "?" slot. Once no
			// "?" is left, the name is appended only if the entry has a "*"; otherwise it is
			// skipped.
			for (i=0;i<oImpJdfLists[0].size();i++){												//ImpJdfの数だけループ(プロセスカラー、ユーザーアサインカラー共)	
				String sColorName = (String)oImpJdfLists[0].get(i);								//色で判定を行なう
				String sAngleMap = null;
				String sOutputMode = null;
				String sSpm = null;
				int nIndex =0;
				// contains uses equals, so this match is case-sensitive, unlike isProcessColor and
				// getReplaceIndex.
				if(!aLists[0].contains(sColorName)){                                     //aListsが自分を保持しない
					if(aLists[0].contains("?")){                                         //aListsが"?"を保持
						// The attributes are copied from the first "?", which is the same slot
						// getReplaceIndex returns, so the new name takes over that slot's own
						// settings.
						sAngleMap = getAngleMap(aLists, "?");
						sOutputMode =  getOutputMode(aLists,"?");
						sSpm =  getSpm(aLists,"?");
						nIndex = getReplaceIndex(aLists[0]);
						aLists[0].set(nIndex, sColorName);                              //置き換えを行う
						aLists[1].set(nIndex,sAngleMap);
						aLists[2].set(nIndex,sOutputMode);
						aLists[3].set(nIndex,sSpm);
					}else{																//aListsが"?"も自分も保持しない
						if(aLists[0].contains("*")){									//aListsが"*"を保持する
							// New colors inherit the settings of the first "*" and are added to
							// the end of all four lists, so the lists stay the same length.
							sAngleMap = getAngleMap(aLists, "*");
							sOutputMode =  getOutputMode(aLists,"*");
							sSpm =  getSpm(aLists,"*");
							aLists[0].add(sColorName);									//追加
							aLists[1].add(sAngleMap);
							aLists[2].add(sOutputMode);
							aLists[3].add(sSpm);
						}
					}
				}
			}
			//merge後のcolorlistを作成する
			//colorlistの後処理　過剰カラーを削除
			ArrayList[] aArrayLists = new ArrayList[4];
			aArrayLists[0] = new ArrayList();
			aArrayLists[1] = new ArrayList();
			aArrayLists[2] = new ArrayList();
			aArrayLists[3] = new ArrayList();
			// Example: Preps names [Cyan, Spot1] turn the entry [Cyan, Magenta, ?, *] into [Cyan,
			// Magenta, Spot1, *] in the loop above. Here Cyan and Spot1 keep their output mode,
			// Magenta and "*" are kept with "Ignore", and any other name not in Preps is dropped.
			for(i =0;i<aLists[0].size();i++){
				String sColorName = (String)aLists[0].get(i);
				String sAngleMap = (String)aLists[1].get(i);
				String sOutputMode = (String)aLists[2].get(i);
				String sSpm = (String)aLists[3].get(i);

				/*
				 * プロセスカラー、"*"、ImpJdfに存在する色のみ残す
				 * プロセスカラー及び"*"がImpJdfに存在しない場合はOutputModeを"Ignore"にする
				 */

				if (	(isProcessColor(sColorName) && !oImpJdfLists[0].contains(sColorName)) ||
						(sColorName.equalsIgnoreCase("*")  && !oImpJdfLists[0].contains(sColorName))
					){
					aArrayLists[0].add(sColorName);
					aArrayLists[1].add(sAngleMap);
					aArrayLists[2].add("Ignore");
					aArrayLists[3].add(sSpm);
				}else if(isProcessColor(sColorName) || sColorName.equalsIgnoreCase("*") || oImpJdfLists[0].contains(sColorName)){
					aArrayLists[0].add(sColorName);
					aArrayLists[1].add(sAngleMap);
					aArrayLists[2].add(sOutputMode);
					aArrayLists[3].add(sSpm);
				}
			}
			mAfterMergeList.add(aArrayLists);
		}
	}

	/*
	 * JDFマージを行なう(色情報も含め）
	 */
	protected void executeJdfMerge(){
		/*
		 * 仮想メソット：継承先のクラスで実装
		 */
	}

	/*
	 * ImpJdfのsetter,getterは親のColorTicketMergeを呼ぶ
	 */
	protected void setImpJdfLists(List[] sImpJdfLists){
		mColorTicketMerge.setImpJdfLists(sImpJdfLists);
	}
	protected void setInputLists(List[] sInputLists){
		mInputLists = sInputLists;
	}
	protected void setColorOrderList(List sColorOrderList){
		mColorOrderList = sColorOrderList;
	}
	protected void setDeviceLists(List sDeivceLists){
		mDeivceLists = sDeivceLists;
	}
	protected void setOutputLists(List sOutputLists){
		mOutputLists = sOutputLists;
	}
	protected List[] getImpJdfLists(){
		return mColorTicketMerge.getImpJdfLists();
	}
	protected List[] getInputLists(){
		return mInputLists;
	}
	protected List getColorOrderList(){
		return mColorOrderList;
	}
	protected List getDeviceLists(){
		return mDeivceLists;
	}
	protected List getOutputLists(){
		return mOutputLists;
	}
	protected void setBeforeMergeList(List aList){
		mBeforeMergeList = aList;
	}
	protected List getAfterMergeList(){
		return mAfterMergeList;
	}

	/*
	 * Process Colorなのかどうかの判断
	 * 戻り値　true：Process Color
	 * 		   false：それ以外
	 */
	protected boolean isProcessColor(String sColor){
		int i;
		for(i=0;i<PROCESS_COLOR_NAMES.length;i++){
			if(PROCESS_COLOR_NAMES[i].equalsIgnoreCase(sColor)){
				return true;
			}
		}
		return false;
	}
	/*
	 * "?"の位置を返す（存在しない場合はリストのサイズ）
	 */
	protected int getReplaceIndex(List sColorList){
		// Case-insensitive linear search. When no "?" exists the loop runs out and returns the
		// list size, which set() would reject, so callers check contains("?") first.
		int i;
		for (i=0;i<sColorList.size();i++){
			if(((String)sColorList.get(i)).equalsIgnoreCase("?")){
				break;                                                    //現在のiに置き換える
			}
		}
		return i;
	}

	/*
	 * ImpJDFが存在するのかの判定
	 * 戻り値　true：ImpJDFが存在する。  false：存在しない
	 * Colorpoolの数で判断
	 */
	protected boolean isImpJdf(){
		// True only when the parent holds a non-null names list with at least one entry. Before
		// ImpJdfColor stores its lists the slots are null, so the result is false.
		List[] oImpJdfLists = getImpJdfLists();														//getterからImpJdfを使う
		if ( oImpJdfLists != null ){
			if ( oImpJdfLists[0] != null ){
				if ( oImpJdfLists[0].size() > 0 ){
					return true;
				}
			}
		}
		return false;
	}

	/*
	 * 色に対応するＡｎｇｌｅ　Ｍａｐ情報を取得する
	 */
	private String getAngleMap(List[] aLists, String sColor){
		// If sColor is absent, i ends at the list size and get throws; executeColor only calls
		// this after contains has found the key.
		int i;
		for ( i=0; i < aLists[0].size(); i++ ){
			if (((String)aLists[0].get(i)).equalsIgnoreCase(sColor)){
				break;
			}
		}
		return (String)aLists[1].get(i);
	}

	/*
	 * 色に対応するＯｕｔｐｕｔＭｏｄｅ情報を取得する
	 */
	private String getOutputMode(List[] aLists, String sColor){
		int i;
		for ( i=0; i < aLists[0].size(); i++ ){
			if (((String)aLists[0].get(i)).equalsIgnoreCase(sColor)){
				break;
			}
		}
		return (String)aLists[2].get(i);
	}

	/*
	 * 色に対応するＳｐｍ情報を取得する
	 */
	private String getSpm(List[] aLists, String sColor){
		// Unlike getAngleMap, a missing color yields "" rather than an exception.
		String sSpm = "";
		int i;
		boolean isExist = false;
		for ( i=0; i < aLists[0].size(); i++ ){
			if (((String)aLists[0].get(i)).equalsIgnoreCase(sColor)){
				isExist = true;
				break;
			}
		}
		if (isExist){
			sSpm = (String)aLists[3].get(i);
		}
		return sSpm;
	}
}
