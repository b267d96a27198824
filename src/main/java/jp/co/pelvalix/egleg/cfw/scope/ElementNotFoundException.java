/*
 * Checked exception for a lookup that finds no matching element.
 */
package jp.co.pelvalix.egleg.cfw.scope;

/**
 * 要素が見つからない場合によく使う例外
 */
public class ElementNotFoundException extends Exception{
	public ElementNotFoundException(){
		super();
	}
	public ElementNotFoundException(String s){
		super(s);
	}
}
