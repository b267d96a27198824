package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;

import jp.co.pelvalix.egleg.flc.ifm.InputFileManagerIF;
import jp.co.pelvalix.egleg.flc.pjm.FlcJobControllerIF;

/**
 * ホットフォルダ管理クラスの設定インターフェイス
 *
 */
public interface PorterConfig {

	/**
	 * ホットフォルダ制御クラスの取得する。
	 * @return　ホットフォルダ制御クラス
	 */
	public FlcJobControllerIF getController();

	/**
	 * 管理対象ファイルのコピー先フォルダを取得する。
	 * @return コピー先フォルダ
	 */
	public File getContentsRoot();

	/**
	 * in/out管理のテンポラリを取得する。
	 * @return テンポラリ
	 */
	public File getTemporaryRoot();

	/**
	 *  ハイレゾ化を行うホットフォルダ。
	 * @return （ハイレゾ化）ホットフォルダ
	 */
	public File getHFRoot();

	/**
	 * ホットフォルダ管理者を取得する。
	 * @return ホットフォルダ管理者
	 */
	public InputFileManagerIF getInputFileManager();
	
	/**
	 * テンプレートファイルを格納するルートフォルダのパスを取得する<br>
	 * 
	 * @return テンプレートファイルのルートフォルダパス
	 */
	public File getTemplatesRoot();
	
	/**
	 * ハイレゾ化を行うホットフォルダの選択肢を保持する配列を取得する<br>
	 * getHFRootが配列の最初の要素を返す<br>
	 * 
	 * @return ハイレゾ化を行うホットフォルダの配列
	 */
	public File[] getHFRoots();
	
	/**
	 * RCJobManagerServerのURLを取得する。<br>
	 * 
	 * @return RCJobManagerServerのURL
	 */
	public String getRCJobMngURL();
}
