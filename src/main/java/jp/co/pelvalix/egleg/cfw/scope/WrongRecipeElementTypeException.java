/*
 * Checked exception with an optional message; it adds no fields or behaviour of its own.
 */
package jp.co.pelvalix.egleg.cfw.scope;

public class WrongRecipeElementTypeException extends Exception{

	/**
	 * コンストラクタ
	 */
	public WrongRecipeElementTypeException(){
		super();
	}
	
	/**
	 * コンストラクタ
	 * @param message
	 */
	public WrongRecipeElementTypeException(String message){
		super(message);
	}
}
