package jp.co.pelvalix.egleg.cfw.chef;

/**
 * 対象ObjectがAvailableではない場合 <br/>
 * <br/>
 */
public class UnAvailableException extends Exception {

}
