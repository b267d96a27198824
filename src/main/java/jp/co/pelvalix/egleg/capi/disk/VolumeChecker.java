/*
 * Sums the byte sizes of all files under a path by walking directories recursively; getInstance
 * hands out one shared instance that is created on first use.
 */
package jp.co.pelvalix.egleg.capi.disk;

import java.io.File;

/**
 * ディレクトリのファイルサイズ取得クラス
 */
public class VolumeChecker {


	//シングルトンインスタンス
	private static  VolumeChecker mVolumeChecker;


	/**
	 * 外部からインスタンス化させないためのコンストラクタ
	 */
	private VolumeChecker(){
	}

	/**
	 * ディレクトリのファイルサイズを取得する（サブディレクトリも含む)
	 *
	 *
	 * @param inDir ディレクトリ名
	 * @return ファイルサイズ(バイト単位)
	 */
	public long getFileSize(final File inDir){
		// A missing path, or a directory whose listing fails, adds 0 bytes, so one unreadable
		// subdirectory lowers the total instead of stopping the walk.
		long length = 0L;

		//ディレクトリがなければ0バイトを返す
		if (!inDir.exists()){
			return length;

		//ファイルの場合、そのファイルサイズを返す
		} else if (inDir.isFile()) {
			return inDir.length();
		}

		//ファイル配列を取得する
		File[] files = inDir.listFiles();

		//エラーが発生した場合
		if (files == null) {
			return length;
		}

		//ディレクトリの場合再帰的に呼び出す
		for(int i = 0; i < files.length; i++) {
			length += getFileSize(files[i]);
		}

		return length;
	}


	/**
	 * シングルトンインスタンスを取得する
	 * @return インスタンス
	 */
	public static synchronized VolumeChecker getInstance() {

		// Synchronized so that concurrent first calls create only one instance.
		if (mVolumeChecker == null) {
			mVolumeChecker = new VolumeChecker();
		}

		return mVolumeChecker;
	}



	//テスト用メイン
	/**
	 *
	 * @param args なし
	 */
	public static void main(String[] args) {
		System.out.println(VolumeChecker.getInstance().getFileSize(new File("D:/General")));
	}
}
