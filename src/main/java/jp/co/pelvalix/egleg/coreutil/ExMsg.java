/*
 * Checked exception that carries only the message text it is given.
 */
package jp.co.pelvalix.egleg.coreutil;

/**
 * 内部利用を目的とした例外クラス<br>
 */
public class ExMsg extends Exception {

    /**
     * コンストラクタ.<br>
     */
    public ExMsg(String str) {
        super(str);
    }


}
