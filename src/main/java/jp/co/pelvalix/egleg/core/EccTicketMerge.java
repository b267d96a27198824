/*
 * Wraps TicketMerge: the constructor loads a fresh default table from EccDefaults for
 * getProperties, and executeMerge runs one merge over three paths, reporting failure as false.
 */
package jp.co.pelvalix.egleg.core;

import java.util.Properties;

import jp.co.pelvalix.egleg.merge.TicketMerge;

/**
 * プレフライトチケットのマージを実行するためのラッパクラスです.
 *
 * @see TicketMerge
 *
 */
public class EccTicketMerge {


	// TicketMergeクラスを管理
	private TicketMerge m_Merge = null;
	// Propertiesオブジェクト
	private Properties m_Properties = null;


	/**
	 * 構築し、プロパティを取得します.
	 *
	 */
	public EccTicketMerge() {

		EccDefaults defaults = new EccDefaults();
		m_Properties = defaults.getDefaultProperties();

	}
	/**
	 * プロパティを取得します.
	 *
	 * @return
	 * 実行中のプロパティを返す<br/>
	 * デフォルトのプロパティは設定されたものに準ずる
	 */
	public Properties	getProperties()
	{
		return m_Properties;
	}
	/**
	 * チケットのマージを行います.
	 *
	 */
	public boolean executeMerge (String input_path, String trap_path, String output_path){
		try {
			// create object
			m_Merge = new TicketMerge();

			// A new TicketMerge is made per call; any exception is printed and also becomes false,
			// so callers see a single failure signal.
			if (!m_Merge.executeMerge (input_path, trap_path, output_path)){
				return false;
			}
			return true;
		}
		catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}

}
