package jp.co.pelvalix.egleg.ofa.selectfoldcatalogsetting;

/**
 * ファイルをロードして持つだけのシンプルなファイルハンドリングクラス
 * 
 */
abstract class SelectFoldCatalogSettingXMLBase {
	
	/** ディレクトリパス */
	protected String mDir;


	/**
	 * コンストラクタ
	 * @param dir 設定ファイルが保存されたディレクトリ
	 */
	SelectFoldCatalogSettingXMLBase (String dir) {
		// The path is stored unchecked; subclasses resolve their file name against it only when
		// loading.
		mDir = dir;
	}

	
	/**
	 * ディレクトリパスを返す
	 * @return ディレクトリパス
	 */
	public String getDir () {
		return mDir;
	}


	/**
	 * ファイル名を返す
	 * @return ファイル名
	 */
	protected abstract String getFileName ();
	

	/**
	 * 出力する文字列を返す。アプリケーションレイヤのオブジェクトを文字列化したもの。
	 * @return アプリケーションレイヤのオブジェクトの文字列化したもの
	 */
	protected abstract String getOutputString ();

}
