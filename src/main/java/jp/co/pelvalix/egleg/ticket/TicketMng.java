/*
 * Gathers the entries of a folder as full paths into a list kept by the instance, with debug
 * messages going to a shared logger. Each call with a path appends to that same list without
 * clearing it, so the no-argument getter returns everything gathered so far.
 */
package jp.co.pelvalix.egleg.ticket;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.StringVector;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.Logger;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * チケットマネージャ
 */
public class TicketMng {
	Logger m_DebugLog = LoggerHolder.getLogger();
	private StringVector m_TicketList = new StringVector();


	/**
	 * コンストラクタ
	 */
	public TicketMng() {
	}

	/**
	 * 指定フォルダに存在するファイル名の一覧をセットアップ
	 * @param folderPath
	 * @return フォルダ名を含むファイル名一覧
	 */
	public StringVector getImpositionSchemeList(String folderPath) 
	{

		File folder = new File(folderPath);
		if(folder == null){
			Debug("getImpositionSchemeList", "Folder path is null");
		}
		String[] fileNameList = folder.list();
		// フォルダが存在しない場合
		if(fileNameList == null){
			// A path that is not a readable folder gives null, and the list is returned unchanged.
			return m_TicketList;
		}

		for(int i = 0 ; i < fileNameList.length ; i++){
			m_TicketList.add(folderPath+File.separator+fileNameList[i]);
		}
		return m_TicketList;
	}

	/**
	 * ＩＭＰリストを取得
	 * @return
	 */
	public StringVector getImpositionSchemeList() 
	{
		return m_TicketList;
	}

	/**
	 * プロパティをセットアップ
	 * （未実装）
	 */
	public void setProperties() {

	}

	/**
	 * デバッグログにメッセージを追加
	 * @param funcName　関数名
	 * @param funcMessage　メッセージ
	 */
	public void Debug(String funcName, String funcMessage) {
		m_DebugLog.debug(new LogMessage(funcMessage, funcName, "TicketMng"));

	}

}
