/*
 * Checked exception thrown by DfwConfig.initialize for a null path or a repeated call.
 */
package jp.co.pelvalix.egleg.dfw.util;

/**
 * 初期化に伴う例外クラス
 *
 */
public class DfwInitializedException extends Exception {
    public DfwInitializedException() {
        super();
    }
    public DfwInitializedException(String inMessage) {
        super(inMessage);
    }

}
