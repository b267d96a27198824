package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 台割マクロのナンバーマクロオプション
 * 
 *
 */
public interface NombreMacro
{
	/**
	 * 文字ナンバーフィールドID
	 * 	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getFixedField()}.<br>
	 * Java type of retured value is String.<br>
	 * </p>
	 * @return 文字ナンバーフィールドID
	 * 
	 */
	public abstract String getFixedField() ;

	/**
	 * 文字ナンバーフィールドID
	 * 	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setFixedField(String)}.<br>
	 * Java type of 文字ナンバーフィールドIDis String.<br>
	 * </p>
	 * @param fixedField 文字ナンバーフィールドID
	 * 
	 */
	public abstract void setFixedField(String fixedField) ;

	/**
	 * Sequential page index offsetof全ページ上印offsetのオフセット
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getPageIndexOffset()}.<br>
	 * Java type of retured value is Integer.<br>
	 * </p>
	 * @return Sequential page index offset
	 * 
	 */
	public abstract Integer getPageIndexOffset() ;

	/**
	 * Sequential page index offsetの設定
	 * </pre>
	 * <p>
	 * Operation {@link #setPageIndexOffset(Integer)}.<br>
	 * Java type of Sequential page index offsetis Integer.<br>
	 * </p>
	 * @param pageIndexOffset Sequential page index offset
	 * 
	 */
	public abstract void setPageIndexOffset(Integer pageIndexOffset) ;

	/**
	 * 文字ナンバーのheaderString
	 * 	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getPrefix()}.<br>
	 * Java type of retured value is String.<br>
	 * </p>
	 * @return 文字ナンバーのheaderString
	 * 
	 */
	public abstract String getPrefix() ;

	/**
	 * 文字ナンバーのheaderString
	 * 	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setPrefix(String)}.<br>
	 * Java type of 文字ナンバーのheaderStringis String.<br>
	 * </p>
	 * @param prefix 文字ナンバーのheaderString
	 * 
	 */
	public abstract void setPrefix(String prefix) ;

	/**
	 * 文字ナンバーのsurfixString
	 * 	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getSurfix()}.<br>
	 * Java type of retured value is String.<br>
	 * </p>
	 * @return 文字ナンバーのsurfixString
	 * 
	 */
	public abstract String getSurfix() ;

	/**
	 * 文字ナンバーのsurfixString
	 * 	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setSurfix(String)}.<br>
	 * Java type of 文字ナンバーのsurfixStringis String.<br>
	 * </p>
	 * @param surfix 文字ナンバーのsurfixString
	 * 
	 */
	public abstract void setSurfix(String surfix) ;

	/**
	 * 全ページ上印systemPageNumberにページ固有の上印フィールドを適用
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getPageNombreField()}.<br>
	 * Java type of retured value is PageNombreField[].<br>
	 * </p>
	 * @return 全ページ上印systemPageNumberにページ固有の上印フィールド
	 * 
	 */
	public abstract PageNombreField[] getPageNombreField() ;

	/**
	 * 全ページ上印systemPageNumberにページ固有の上印フィールドを適用
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getPageNombreFieldNum()}.<br>
	 * Java type of retured value is int.<br>
	 * </p>
	 * @return 全ページ上印systemPageNumberにページ固有の上印フィールドの個数
	 * 
	 */
	public abstract int getPageNombreFieldNum() ;

	/**
	 * 全ページ上印systemPageNumberにページ固有の上印フィールドを適用
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getPageNombreField(int)}.<br>
	 * Java type of retured value is PageNombreField.<br>
	 * @param ordinal pageNombreFieldの順序
	 * </p>
	 * @return 全ページ上印systemPageNumberにページ固有の上印フィールド
	 * 
	 */
	public abstract PageNombreField getPageNombreField(int ordinal) throws IndexOutOfBoundsException;

	/**
	 * 全ページ上印systemPageNumberにページ固有の上印フィールドを適用
	 * </pre>
	 * <p>
	 * Operation {@link #setPageNombreField(PageNombreField[])}.<br>
	 * Java type of 全ページ上印systemPageNumberにページ固有の上印フィールドis PageNombreField[].<br>
	 * </p>
	 * @param pageNombreField 全ページ上印systemPageNumberにページ固有の上印フィールド
	 * 
	 */
	public abstract void setPageNombreField(PageNombreField[] pageNombreField) throws IndexOutOfBoundsException;

	/**
	 * 全ページ上印systemPageNumberにページ固有の上印フィールドを適用
	 * </pre>
	 * <p>
	 * Operation {@link #addPageNombreField(PageNombreField)}.<br>
	 * Java type of 全ページ上印systemPageNumberにページ固有の上印フィールドis PageNombreField.<br>
	 * </p>
	 * @param pageNombreField 全ページ上印systemPageNumberにページ固有の上印フィールド
	 * 
	 */
	public abstract void addPageNombreField(PageNombreField pageNombreField) ;


}
