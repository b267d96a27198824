package jp.co.pelvalix.egleg.imposition.jdfinterface;

import jp.co.pelvalix.egleg.imposition.NombreInfo;
import jp.co.pelvalix.egleg.imposition.TextVariableInfo;

/**
 * 指示情報管理用インターフェース
 */
public interface ImpInfoAccessor {

	/**
	 * TextVariable情報取得インターフェース
	 * 
	 * @return TextVariable情報を返す
	 */
	TextVariableInfo getTextVariableInfo();

	/**
	 * TextVariable情報設定
	 * 
	 * @param textVariableInfo TextVariable情報
	 */
	void setTextVariableInfo(TextVariableInfo textVariableInfo);

	/**
	 * NombreInfo情報取得インターフェース
	 * 
	 * @return NombreInfo情報を返す
	 */
	NombreInfo getNombreMacroInfo();

	/**
	 * NombreInfo情報設定
	 * 
	 * @param nombreInfo NombreInfo情報
	 */
	void setNombreMacroInfo(NombreInfo nombreInfo);

	/**
	 * LayoutReader取得インターフェース
	 * 
	 * @return LayoutReaderを返す
	 */
	LayoutAccessorForRead getLayoutReader();

	/**
	 * LayoutWriter取得インターフェース
	 * 
	 * @return LayoutWriterを返す
	 */
	LayoutAccessorForWrite getLayoutWriter();

	/**
	 * MarkList情報取得インターフェース
	 * 
	 * @return MarkList情報を返す
	 */
	MarkInfoWriter getMarkList();

	/**
	 * ContentsList情報取得インターフェース
	 * 
	 * @return ContentsList情報を返す
	 */
	IContentsRunListInfo getContentsList();

	/**
	 * ColorPool取得インターフェース
	 * 
	 * @return ColorPool情報を返す
	 */
	IColorPoolInfo getColorPool();

	/**
	 * ジョブ名設定
	 *
	 * IMPFile入力時のみ有効
	 * 
	 * @param descriptiveName ジョブ名
	 */
	void setDescriptiveName(String descriptiveName);

	/**
	 * JDFTicket出力
	 * 
	 * @param fileName 出力ファイル名
	 * @return 処理結果 true:成功
	 */
	boolean exportToFile(String fileName);

	/**
	 * MarkList情報取得
	 * 
	 * @return MarkList情報を返す
	 */
	MarkInfoReader getMarkListForReader();
	
	/**
	 * ColorantControl取得インターフェース
	 * 
	 * @return ColorantControl情報を返す
	 */
	IColorantControlInfo getColorantControlInfo();

}
