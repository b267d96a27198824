package jp.co.pelvalix.egleg.ticket.impif;

import java.util.List;

/**
 * LayoutTemplate適用用TransferCurveセット登録 Listラッパーインターフェース
 * 
 * 
 */
public interface TransferCurvePool 
{
	/**
	 * property key of child Part
	 */
	public abstract String getChildPartIDKey() ;

	/**
	 * 指定されたproperty名・IDにマッチするTransferCurvePoolインスタンスを返す。
	 * 
	 *  
	 * </pre>
	 * @param part childPartに相当するproperty名
	 * @param id IDに相当するproperty名
	 * @return 指定されたproperty名・IDにマッチするTransferCurvePoolインスタンス
	 * 
	 */
	public abstract TransferCurvePool getChildPartByValue(String part, String id) ;

	/**
	 * 指定されたordinalにマッチするTransferCurvePoolインスタンスを返す。
	 * 
	 *  
	 * </pre>
	 * @param ordinal 
	 * @return 指定されたordinalにマッチするTransferCurvePoolインスタンス
	 * 
	 */
	public abstract TransferCurvePool getChildPartByOrd(int ordinal) ;

	/**
	 * childListを返す。
	 * 
	 *  
	 * </pre>
	 * @param part childPartに相当するproperty名
	 * @return childList
	 * 
	 */
	public abstract List getChildParts(String part) ;

	/**
	 * 管理する childPartsの個数
	 * 
	 *  
	 * </pre>
	 * @return childParts
	 * 
	 */
	public abstract int getChildNum() ;

	/**
	 * part名にpartChild追加する
	 * 
	 *  
	 * </pre>
	 * @param part childPartに相当するproperty名
	 * @param id IDに相当するproperty名
	 * @param partChild 追加する childPart
	 * 
	 */
	public abstract void addChildPart(String part, String id, TransferCurvePool partChild) throws IllegalArgumentException;
	
	/**
	 * 指定されたPageCellのメディア種に従うTransferCurveSetインスタンスを取得す
	 * @param mediaType TransferCurveセット取得用基準条件、Media種別
	 * @return TransferCurveセットインスタンス
	 */
	public abstract TransferCurveSet getTransferCurveSet(String mediaType) ;
	
	/**
	 * フィルムメディアのTransferCurveSetを登録する。
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setFilmTransferCurveSet(TransferCurveSet)}.<br>
	 * Java type of フィルムメディアのTransferCurveSetis TransferCurveSet.<br>
	 * </p>
	 * @param filmTransferCurveSet フィルムメディアのTransferCurveSet
	 * 
	 */
	public abstract void setFilmTransferCurveSet(TransferCurveSet filmTransferCurveSet) throws IllegalArgumentException;

	/**
	 * プレートメディアのTransferCurveSetを登録する。
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setPlateTransferCurveSet(TransferCurveSet)}.<br>
	 * Java type of プレートメディアのTransferCurveSetis TransferCurveSet.<br>
	 * </p>
	 * @param plateTransferCurveSet プレートメディアのTransferCurveSet
	 * 
	 */
	public abstract void setPlateTransferCurveSet(TransferCurveSet plateTransferCurveSet) throws IllegalArgumentException;


}
