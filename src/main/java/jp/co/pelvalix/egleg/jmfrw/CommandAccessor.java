package jp.co.pelvalix.egleg.jmfrw;

import java.util.Hashtable;

/**
 * Commandを読み取るためのAccessorクラス 
 */
public abstract class CommandAccessor extends jp.co.pelvalix.egleg.jmfrw.MessageAccessor{

	// 内部データ
	protected Hashtable queueEntryOption_;	//QueueEntry要素のオプション情報(既存の文字列を取得して渡したい場合に利用)
	/**
	 * Null until set; subclasses check it before writing elements that need a queue entry ID.
	 */
	protected String queueEntryID_;			//QueueEntry要素のQueueEntryID属性

	// コンストラクタ
	public CommandAccessor(){
		super();
		// Hashtable rejects null keys and values, so every option setter throws
		// NullPointerException when given null.
		queueEntryOption_ = new Hashtable();
	}

	// 以下GetMethodおよびSetMethod群
	/**
	* QueueEntry要素のQueueEntryID属性値の取得(GetMethod)
	* @return	QueueEntryID属性値
	*/
	public String getQueueEntryID(){
		return queueEntryID_;
	}

	/**
	* QueueEntry要素のQueueEntryID属性値の設定(SetMethod)
	* @param	queueEntryID	QueueEntryID属性値
	*/
	public void setQueueEntryID(String queueEntryID){
		queueEntryID_ = queueEntryID;
	}

	/**
	* QueueEntry要素内の既存の属性値を取得(GetMethod)
	* <br>
	* 各Commandで拡張されている属性値の情報を取得する場合に利用
	* <br>
	* <br>
	* 詳細な属性値の種類はJavaDoc参照
	* @param	key	属性名
	* @return	属性値
	*/
	public Object getQueueEntryOption(String key){
		return queueEntryOption_.get(key);
	}

	/**
	* QueueEntry要素内への既存の属性値の設定(SetMethod)
	* <br>
	* 各Commandで拡張されている属性値の情報を設定する場合に利用
	* <br>
	* <br>
	* 詳細な属性値の種類はJavaDoc参照
	* @param	key	属性名
	* @param	value	属性値
	*/
	public void setQueueEntryOption(String key, Object value){
		queueEntryOption_.put(key, value);
	}
	
	/**
	* QueueEntry要素内の既存の属性値を追加(AddMethod)
	* <br>
	* 各Commandで拡張されている属性値の情報を設定(追加)する場合に利用
	* <br>
	* <br>
	* 詳細な属性値の種類はJavaDoc参照
	* @param	key	属性名
	* @param	value	属性値
	*/
	public void addQueueEntryOption(String key, Object value){
		// Identical to setQueueEntryOption: an existing key is overwritten, not appended to.
		queueEntryOption_.put(key, value);
	}

	/**
	* QueueEntry要素内の既存の属性値を削除(DeleteMethod)
	* <br>
	* 各Commandで拡張されている属性値の情報を削除する場合に利用
	* <br>
	* <br>
	* 詳細な属性値の種類はJavaDoc参照
	* @param	key	属性名
	*/
	public void deleteQueueEntryOption(String key){
		// Removing a key that is absent does nothing.
		queueEntryOption_.remove(key);
	}
}
