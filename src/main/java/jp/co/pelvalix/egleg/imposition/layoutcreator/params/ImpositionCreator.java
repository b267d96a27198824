/*
 * Chooses the imposition manager from the reader's imposition type: 0 builds an ImpositionMgr and
 * 1 builds a RubberImpositionMgr, both given the same reader and input file list.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpositionInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;

/**
 * 折丁情報のリーダからImpositionインスタンスを生成する。<br>
 * Impositionの種類によってオブジェクトを切り替える。
 *
 */
public class ImpositionCreator {

	/**
	 * コンストラクタ。
	 */
	public ImpositionCreator(){
	}

	/**
	 * Order情報のインターフェースを使用してImpositionのモデルオブジェクトを生成する。
	 *
	 * @param inReader		折丁情報のリーダ
	 * @param inInputFiles	取り込みファイルのリスト
	 * @return 				Impositionインスタンス
	 * @throws LayoutCreatorException
	 */
	public ImpositionMgrBase createImpositionMgr(ImpositionInfoReader inReader, List inInputFiles) throws LayoutCreatorException{

		ImpositionMgrBase result = null;

		//Impositionの種類によって処理を切り替える
		switch (inReader.getImpositionType()){
		case 0:
			//通常Impositionの場合
			LoggerMgr.getInstance().notice("Imposition type is normal.",
					"createImpositionMgr", "ImpositionCreator");
			result = new ImpositionMgr(inReader, inInputFiles);
			break;
		case 1:
			//ラバーImpositionの場合
			LoggerMgr.getInstance().notice("Imposition type is rubber.",
					"createImpositionMgr", "ImpositionCreator");
			result = new RubberImpositionMgr(inReader, inInputFiles);
			break;
		// Any other type is logged and raises error code 0, so this method never returns null.
		default:
			//エラー
			LoggerMgr.getInstance().error("Imposition type is illegal.",
					"createImpositionMgr", "ImpositionCreator");
			throw new LayoutCreatorException("Imposition type is illegal.", 0);
		}

		return result;
	}
}
