package jp.co.pelvalix.egleg.utility.tfa.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 登録されたレイヤバージョン管理を処理する物理クラス。
 *
 */
public class LayerVersioningList
{

    private List mLayerList = new ArrayList();


	/**
	 * LayerList登録メソッド。引数から生成したLayerを論理リスト クラスへ登録します。<br>
	 * 同じHex名の既存のものがある場合にはoldLayerを返す
	 * </p>
	 *
	 * @param uiName    UI名
	 * @param hexName   Hex名
	 * @param display   表示
	 * @param attribute UI属性
	 */
	public LayerVersioning add(String uiName, String hexName, int display ,int attribute){
		return add(new LayerVersioning(uiName,hexName, display,attribute));
	}

	/**
	 * 指定したLayerVersioningList をマージします。
	 *
	 * @param added 追加対象 LayerVersioningList。
	 */
	public void appendList(LayerVersioningList added){

		LayerVersioning layer[] = added.getLayers();
		for(int ii = 0;ii < layer.length; ii++){
			add(layer[ii]);
		}
    }


	/**
	 * LayerList登録メソッド。引数のnewLayerを論理クラスへ登録します。
	 * 同じHex名の既存のものがある場合は置き換え、既存のものを返します。
	 * </p>
	 *
	 * @param newLayer 追加するLayer Version Info
	 */
	public LayerVersioning add(LayerVersioning newLayer){
		LayerVersioning oldLayer = null;
		synchronized(mLayerList){
			for (int ii = 0; ii < mLayerList.size(); ii++) {
				LayerVersioning workLayer = (LayerVersioning)mLayerList.get(ii);
				// Hex name alone identifies a layer, and a null Hex name on the new layer throws
				// NullPointerException.
				if(newLayer.getHexName().equals(workLayer.getHexName())){
					oldLayer = (LayerVersioning)mLayerList.remove(ii);
					// Replacing at the same index keeps the original position of the Hex name in
					// the output order.
					mLayerList.add(ii, newLayer);
					break;
				}
			}
			if (oldLayer == null) {
				mLayerList.add(newLayer);				
			}
		}
		// Returns the replaced layer, or null when the layer was appended as new.
		return oldLayer;
	}

	
    /*
     * 登録されているLayerを配列にして返します。
     * @return Layer配列
     */
    public LayerVersioning[] getLayers(){
        synchronized(mLayerList){
            // Returns a snapshot array taken under the list lock, so later adds do not change it.
            return (LayerVersioning[])mLayerList.toArray(new LayerVersioning[0]);
        }
    }

}
