package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.egleg.ticket.impif.Surface;

/** <PRE>
 * 網点ファイルをはじめとする外部ファイル群を取り扱うときに構成となるクラス。
 * 一意な名前にすることでスクリプトの記述がまとまる。
 * 一旦このクラスのインスタンスにまとめておき、最後に一気にexportする。
 * </PRE>
 */
public abstract class ExtFileTable {
	
	/** Surfaceインスタンス。拡張ファイル名を出力すべきオブジェクト */
	protected Surface mSurface;
	
	/** 一時ファイルを書き出すデレクトリ */
	protected File mDir;

	
	/** PlacedObjectごとに作成したExtInfoのリスト。 */
	protected List mInfoList = new ArrayList();

	/** PlacedObjectの順序通りの出力用のファイル名のリスト。 */
	protected List mFileNames = new ArrayList();

	/** 各インフォから吐き出すべき出力用のファイル名のマップ。value=ファイル名  key = Info */
	protected HashMap mInfoToNameMap = new HashMap();
	
	
	/**
	 * 引数を指定して生成する。
	 * @param surface 展開対象 Surfaceインスタンス
	 * @param dir 一時ファイル書き出す先
	 */
	public ExtFileTable(Surface surface, File dir) {
		mSurface = surface;
		mDir = dir;
	}
	
	
	/**
	 * デフォルトコンストラクタ。
	 * Anonymous Class用
	 */
	public ExtFileTable() {
	}
	
	
	/**
	 * 面全体で使用されているファイルの名前一覧を出力する。
	 * リストの構成は PlacedObject の順。
	 * @return ファイル名のリスト String型
	 */
	public List getFileNameList() {
		return mFileNames;
	}
	
	
	/**
	 * 面全体で使用されている InfoObject に対するファイルの名前をマップで取得する。
	 * @return InfoObject からファイル名へのマップ
	 */
	public Map getInfoToNameMap() {
		return mInfoToNameMap;
	}
	
	
	/**
	 * 面全体で使用されているファイルの情報一覧を出力する。
	 * リストの構成は PlacedObject の順。
	 * @return InfoObject・XYPointScreenInfoとか
	 */
	public List getInfoList() {
		return mInfoList;
	}

	
	/**
	 * 拡張用の情報と読み込み展開先のファイル名を構成する。
	 */
	protected void initialize() {
		// Collections are rebuilt on every call, so calling initialize again discards earlier
		// results instead of adding to them.
		mInfoList = new ArrayList();
		mInfoToNameMap = new HashMap();
		mFileNames = new ArrayList();

		// Without a surface or directory the table stays empty, and export then writes nothing.
		if (mSurface == null || mDir == null) {
			return;
		}

		
		//Surface.getPlacedObjects.getExtenttionを見ていく
		PlacedObject[] objects = mSurface.getPlacedObject();
		if (objects == null) {
			return;
		}

		
		for (int i = 0; i < objects.length; i++) {
			
			Object info = createExtInfo(objects[i]);
			mInfoList.add(info);
		}

		//Infoのイテレータから出力ファイル名を構成
		Iterator infoIte = new LinkedHashSet(mInfoList).iterator();  //ユニークなリストにしてイテレータ持ってくるだけ！！
		int i = 0;
		while (infoIte.hasNext()) {
			
			Object info = infoIte.next();
			String fname = generateFileName(i, info);
			i++;
			mInfoToNameMap.put(info, fname);
		}
		
		
		//PlacedObjectの順序通りにファイル名一覧を設定
		for (int j = 0; j < mInfoList.size(); j++) {
			Object info = mInfoList.get(j);
			mFileNames.add(mInfoToNameMap.get(info));
		}

	}
	
	
	/**
	 * 外部透過ファイルを読み込むために必要な一時ファイルを展開する。
	 * @exception IOException I/Oエラー
	 */
	public void export() throws IOException {
		
		// One file is written per distinct info, not per PlacedObject; the HashMap order means the
		// write order is not the placement order.
		Set keys = mInfoToNameMap.keySet();
		Iterator ite = keys.iterator();
		while (ite.hasNext()) {
			Object info = ite.next();
			// The generated name is used as a File path as it stands, so it is resolved against
			// the working directory unless generateFileName includes mDir.
			exportExtFile(info, new File((String)mInfoToNameMap.get(info)));
		}
		
	}


	//////////////////////////////////////////////////////////////////
	// 抽象メソッド
	//////////////////////////////////////////////////////////////////

	/** <PRE>
	 * Info情報からファイル名を構成するメソッド。
	 * 
	 * @param seq 一連のファイル名
	 * @param info ExtFileTableを構成するInfoObject
	 * @return 生成したファイル名
	 *</PRE>
	 */
	protected abstract String generateFileName(int seq, Object info);
	
	/** <PRE>
	 * Info の作成メソッド。
	 * 
	 * @param obj 処理対象のPlacedObject
	 * @return 生成したもの
	 *</PRE>
	 */
	protected abstract Object createExtInfo(PlacedObject obj);
	
	/** <PRE>
	 * オブジェクトから外部拡張ファイルを生成するメソッド。
	 * 
	 * @param info InfoObject
	 * @param outFile 読み込みを必要とする外部拡張ファイル
	 *</PRE>
	 */
	protected abstract void exportExtFile(Object info, File outFile) throws IOException;
}
