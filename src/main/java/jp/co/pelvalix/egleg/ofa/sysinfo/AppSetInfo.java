/*
 * Keeps one AppSetInfo per location string in a static map that is created on first use, and reads
 * the unit setting from a parameter file list only the first time that location is requested. The
 * String overload checks URL syntax before loading and caches nothing when the check fails. The
 * File overload keys by absolute path and loads without that check. load takes the value of the
 * first "Unit" parameter in the first "Unit" classifier, keeps the raw string, and setUnit maps it
 * to a UNIT_ constant.
 */
package jp.co.pelvalix.egleg.ofa.sysinfo;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameter;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

/**
 * 設定ファイルを読み取って単位情報を格納するクラス
 * <p>
 */

public class AppSetInfo {

	/** ミリメートル **/
	public static final int UNIT_MM = 0;

	/** インチ **/
	public static final int UNIT_INCH = 1;

	/** ポイント **/
	public static final int UNIT_POINT = 2;

	/** 未知数 **/
	public static final int UNIT_UNKNOWN = -1;
	
	/**
	 * ヒープメモリに単位系を保持するフィールド
	 * <p>
	 * mm<br>
	 * inch<br>
	 * point<br>
	 */
	private int mUnit = -1;

	/**
	 * ヒープメモリにクラスを単一で保持するためのコレクター
	 */
	private static HashMap<String,AppSetInfo> m_AppMap = null;

	/**
	 * RlxParameterFileListから読み取った単位記号文字列を保持するフィールド
	 * <p>
	 */
	private String mUnitString = null;

	/**
	 * コンストラクタ
	 * <p>
	 * 直接オブジェクトを生成することを許可しない。
	 * </p>
	 */
	private AppSetInfo()
	{
	}

	/**
	 * 既に生成されたクラスインスタンスの中からデフォルトのクラスを取得するスタティックメソッド
	 * <p>
	 * 既に生成されたクラスインスタンスの中からデフォルトのクラスを取得する。
	 * 該当するクラスインスタンスが存在しない場合は生成する。
	 * <p>
	 * 
	 * @return
	 * デフォルトのAppSetInfoが返される。URLが不正な場合はnull。
	 */
	public static AppSetInfo getAppSetInfo(String url)
	{
		//コレクター自体がヌルの場合はクラス生成
		if (m_AppMap==null) {
			// Both overloads share this one map, so a URL string and an absolute path that happen
			// to be equal resolve to the same cached instance.
			m_AppMap = new HashMap<String,AppSetInfo>();
		}

		//指定されたURLに一致にするクラスインスタンスが存在することを取得
		AppSetInfo m_App = m_AppMap.get(url);

		//クラスが存在しなければ生成
		if (null==m_App) {
			m_App = new AppSetInfo();

			//URLを検出
			try {
				// The URL object is discarded; building it only tests the syntax, so a malformed
				// string returns null without caching, and a later call with the same string tries
				// again.
				new URL(url);
				// load catches its own exceptions, so an unreadable source is still cached with
				// mUnit -1 and mUnitString null, and later calls reuse that result without reading
				// again.
				m_App.load(url);
			} catch( MalformedURLException ex ) {
				System.err.println( "illegal URL : " + url );
				return null;
			}

			//コレクターにクラスを保存する
			m_AppMap.put(url,m_App);
		}

		//クラスを返す
		return m_App;
	}

	/**
	 * 既に生成されたクラスインスタンスの中からデフォルトのクラスを取得するスタティックメソッド
	 * <p>
	 * 既に生成されたクラスインスタンスの中からデフォルトのクラスを取得する。
	 * 該当するクラスインスタンスが存在しない場合は生成する。
	 * <p>
	 * 
	 * @return
	 * デフォルトのAppSetInfoが返される。
	 */
	public static AppSetInfo getAppSetInfo(File file)
	{
		//コレクター自体がヌルの場合はクラス生成
		if (m_AppMap==null) {
			m_AppMap = new HashMap<String,AppSetInfo>();
		}

		//指定されたファイルの絶対パスを取得
		String AbsPAth = file.getAbsolutePath();

		//指定されたパスに一致にするクラスインスタンスが存在することを取得
		AppSetInfo m_App = m_AppMap.get(AbsPAth);

		//クラスが存在しなければ生成
		if (null==m_App) {
			m_App = new AppSetInfo();
			// No URL syntax check is made here; the path string goes straight to
			// RlxParameterFileList.
			m_App.load(AbsPAth);

			//コレクターにクラスを保存
			m_AppMap.put(AbsPAth,m_App);
		}

		//クラスを返す
		return m_App;
	}

	/**
	 * 単位記号を示す文字列を返すメソッド
	 * <p>
	 *
	 * @return
	 * 単位系の種類を渡す。
	 */
	public String getUnitString()
	{
		return mUnitString;
	}

	/**
	 * 単位系を示す数値を返すメソッド
	 * <p>
	 *
	 * @return
	 * 単位系の種類を渡す。
	 */
	public int getUnit()
	{
		return mUnit;
	}


	/**
	 * ヒープメモリにunit情報を保持させるためのメソッド
	 * <p>
	 * @param	mUnitStr	Unit情報文字列
	 */
	private void setUnit(String mUnitStr)
	{
		// Putting the literal first lets a null string fall through to UNIT_UNKNOWN, and the match
		// is case-sensitive, so "MM" also gives UNIT_UNKNOWN.
		if( ("mm").equals(mUnitStr) ){
			mUnit = UNIT_MM;
		} else if( ("inch").equals(mUnitStr)  ){
			mUnit = UNIT_INCH;
		} else if( ("point").equals(mUnitStr) ){
			mUnit = UNIT_POINT;
		} else {
			//定義されていない単位系とします。
			mUnit = UNIT_UNKNOWN;
		}
	}

	/**
	 * 実際に設定ファイルを解析して値を取得するメソッド
	 * <p>
	 * 最初の"Unit"Classifier内の"Unit"Parameterの値を読み取る
	 * </p>
	 */
	private void load(String url) {

		try {
			//XMLファイル読み取り
			RlxParameterFileList mList = new RlxParameterFileList(url);

			RlxClassifier mClassifier = null;
			RlxParameter mParam = null;

			int mParamCount = -1;
			int mClsCount = mList.sizeClassifier();

			//最初の"Unit"Classifierのみを対象とする
			for( int i=0; i < mClsCount; i++ ) {
				//"Unit"のClassifierが現れるまで読み飛ばす
				mClassifier = mList.getClassifier(i);
				// Classifiers with any other name are skipped until the first "Unit" classifier is
				// found.
				if( !("Unit").equals( mClassifier.getClassName() ) ){
					mClassifier = null;
					continue;
				}

				// Only the first "Unit" classifier is scanned; the method returns after its
				// parameters even when none is keyed "Unit", so a second "Unit" classifier is
				// never read.
				mParam = null;
				mParamCount = mClassifier.sizeParameter();
				for( int j=0; j < mParamCount ;j++ ) {
					//最初の"Unit"Parameterの値を保存して抜ける。
					mParam = mClassifier.getParameter(j);
					if( !("Unit").equals( mParam.getKeyName() ) ) {
						mParam = null;
					} else  {
						//ヒープメモリに保持
						mUnitString = mParam.getValue();
						setUnit( mUnitString );
						// Returning at the first match means later "Unit" parameters in the same
						// classifier are ignored.
						return;
					}
				}
				//"Unit"Parameterが無い場合も終了
				return;
			}
		} catch( Exception ex ) {
			// Any failure, including in the RlxParameterFileList constructor, leaves mUnit and
			// mUnitString at whatever they held, which for a new instance is -1 and null.
			System.err.println( "caught exception in AppSetInfo-load");
		}
	}
}
