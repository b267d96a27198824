package jp.co.pelvalix.egleg.cfw.chef;

/**
 * 対象Objectが確定していない場合 <br/>
 * <br/>
 */
public class UnfixedException extends Exception {

}
