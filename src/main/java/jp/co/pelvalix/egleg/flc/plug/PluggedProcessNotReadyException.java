/*
 * Checked exception that carries only a message. PluggedProcessMap.instance throws it until
 * initialize has run.
 */
package jp.co.pelvalix.egleg.flc.plug;

/**
 * PluggedProcessが利用できない状態であることを表す例外です。 
 */
public class PluggedProcessNotReadyException extends Exception {

	/**
	 * コンストラクタ
	 * @param errorMesg エラーメッセージ
	 */
	public PluggedProcessNotReadyException(String errorMesg){
		super(errorMesg);
	}
}
