package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 台割マクロのtextVariableオプション
 * 
 * 
 */
public interface TextVariable
{
	/**
	 * コレーションを行うエントリのsystemPageNumberマッピングフィールドID
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getCollationField()}.<br>
	 * Java type of retured value is String.<br>
	 * </p>
	 * @return コレーションを行うエントリのsystemPageNumberマッピングフィールドID
	 * 
	 */
	public abstract String getCollationField() ;

	/**
	 * コレーションを行うエントリのsystemPageNumberマッピングフィールドID
	 * </pre>
	 * <p>
	 * Operation {@link #setCollationField(String)}.<br>
	 * Java type of コレーションを行うエントリのsystemPageNumberマッピングフィールドIDis String.<br>
	 * </p>
	 * @param collationField コレーションを行うエントリのsystemPageNumberマッピングフィールドID
	 * 
	 */
	public abstract void setCollationField(String collationField) ;

	/**
	 * 枚葉Indexのoffset
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getSheetIndexOffset()}.<br>
	 * Java type of retured value is Integer.<br>
	 * </p>
	 * @return 枚葉Indexのoffset
	 * 
	 */
	public abstract Integer getSheetIndexOffset() ;

	/**
	 * 枚葉Indexのoffsetを設定する。
	 * </pre>
	 * <p>
	 * Operation {@link #setSheetIndexOffset(Integer)}.<br>
	 * Java type of 枚葉Indexのoffsetis Integer.<br>
	 * </p>
	 * @param sheetIndexOffset 枚葉Indexのoffset
	 * 
	 */
	public abstract void setSheetIndexOffset(Integer sheetIndexOffset) ;

	/**
	 * 
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getSimpleAccessoryField()}.<br>
	 * Java type of retured value is SimpleAccessoryField[].<br>
	 * </p>
	 * 
	 */
	public abstract SimpleAccessoryField[] getSimpleAccessoryField() ;

	/**
	 * 
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getSimpleAccessoryFieldNum()}.<br>
	 * Java type of retured value is int.<br>
	 * </p>
	 * 
	 */
	public abstract int getSimpleAccessoryFieldNum() ;

	/**
	 * 
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getSimpleAccessoryField(int)}.<br>
	 * Java type of retured value is SimpleAccessoryField.<br>
	 * @param ordinal simpleAccessoryFieldの順序
	 * </p>
	 * 
	 */
	public abstract SimpleAccessoryField getSimpleAccessoryField(int ordinal) throws IndexOutOfBoundsException;

	/**
	 * 
	 * </pre>
	 * <p>
	 * Operation {@link #setSimpleAccessoryField(SimpleAccessoryField[])}.<br>
	 * Java type of List of TextSymbolOptionis SimpleAccessoryField[].<br>
	 * </p>
	 * @param simpleAccessoryField List of TextSymbolOption
	 * 
	 */
	public abstract void setSimpleAccessoryField(SimpleAccessoryField[] simpleAccessoryField) throws IndexOutOfBoundsException;

	/**
	 * Appends one field, so getSimpleAccessoryFieldNum grows by 1.
	 */
	public abstract void addSimpleAccessoryField(SimpleAccessoryField simpleAccessoryField) ;


}
