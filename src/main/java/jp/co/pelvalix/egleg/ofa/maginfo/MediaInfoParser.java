/*
 * Reads Media.info from the work folder and turns it into Magazine entries for the parent parser.
 * readFile scans every line containing "**Media" and sorts the values into three maps keyed by the
 * text before the colon: name, type, and size, with size split into -X and -Y keys. It also takes
 * the magazine count from the MediaNum line. setMediaInfo then walks indices 0 to count minus one,
 * looks up that index's keys, and registers one Magazine per index that has a name.
 */
package jp.co.pelvalix.egleg.ofa.maginfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.ofa.OfaException;

/**
 *  拡張仕様用のMedia.info解析クラス
 * 
 * 
 */
public class MediaInfoParser extends MagazineInfoParser {
	
	/** クラス名 */
	private static final String CLASS_NAME = "MediaInfoParser";

	/** Media.infoのファイル名（このパターンはMedia.infoに限っている（Magazine.infoではない）） */
	private static final String MEDIA_INFO_FILE_NAME = "Media.info";

	/** 頭文字 **MediaNum */
	private static final String MEDIA_NUM = "**MediaNum";
	/** 頭文字 **Media */
	private static final String MEDIA_HEAD = "**Media";
	
	/** 頭文字 ****-Name */
	private static final String MEDIA_NAME_TAIL = "-Name";
	
	/** 頭文字 ****-Type */
	private static final String MEDIA_TYPE_TAIL = "-Type";
	
	/** 頭文字 ****Size */
	private static final String MEDIA_SIZE_TAIL = "Size";
	
	/** 頭文字 ****-1Size */
	private static final String MEDIA_1SIZE_TAIL = "-1Size";
	/** 頭文字 ****-2Size */
	private static final String MEDIA_2SIZE_TAIL = "-2Size";
	
	/** 頭文字 ****-4Size */
	private static final String MEDIA_4SIZE_TAIL = "-4Size";

	/** 
	 * コンストラクタ(全パターン仕様)
	 * 
	 * @param workPathMaster ワークフォルダパス
	 * 
	 */
	public MediaInfoParser(File workPathMaster) {
		super(workPathMaster,false);
	}
	
	/**
	 * マガジン毎のディレクトリ名と実際のマガジン名をMedia.infoの情報に基づいて変換する
	 * (拡張仕様用のMedia.infoの場合ディレクトリ名とマガジン名は一致するのでそのまま返す)
	 */
	@Override
	public String getRealMagazineName(String dirMagazineName) {
		// ディレクトリ名と実際のマガジン名は一致するのでそのまま返す
		return dirMagazineName;
	}

	/**
	 * 対象ファイル(ワークフォルダ内のMedia.info)について、
	 * 1行分ずつ読み込み、該当する行のみ対応するフィールドに値を設定する
	 * @throws OfaException ファイルの読み込みに失敗した場合
	 * 
	 */
	@Override
	protected void readFile() throws OfaException {

		String opt[] = null;
		// Media.infoのファイル名パス
		File magInfoFile = new File(this.mDirPath, MEDIA_INFO_FILE_NAME);
		BufferedReader sr = null;

		try {
			sr = new BufferedReader(new FileReader(magInfoFile));
			String str = null;

			// Stays 0 if no MediaNum line is read, and then setMediaInfo registers no magazine
			// even when names were parsed.
			int mediaNum = 0;
			Map nameMap = new HashMap();
			Map typeMap = new HashMap();
			Map sizeMap = new HashMap();

			while((str = sr.readLine()) != null){

				// 念のためMediaが含まれている行かをチェック
				if (str.indexOf(MEDIA_HEAD) > -1) {
					// Marks the line as consumed by the size branch so it is not also tested as a
					// name, count or type line.
					boolean sizeOperateFlg = false;
					// Sizeを含む場合
					if (str.indexOf(MEDIA_SIZE_TAIL) > -1) {
						// split(":") keeps only the text between the first and second colons as
						// opt[1].
						opt = str.split(":");
						// The key part is checked again because "Size" may appear only in the
						// value. For example, "**Media0-Name:A4Size" has key "**Media0-Name", so
						// it stays unconsumed and falls through to the name branch.
						if (opt[0].indexOf(MEDIA_SIZE_TAIL) > -1) {
							// 2つに分ける(Map型のキー用と値用)
							if (opt[1] != null) {
								// 値はカッコとダブルコーテーションを取ったものが欲しい
								String tmp = getValueStr(opt[1]);
								// If getValueStr leaves "210,297" from "**Media0-1Size:(210,297)"
								// and divideStr splits it at the comma, the entries become
								// "**Media0-1Size-X"→"210" and "**Media0-1Size-Y"→"297". A value
								// without a comma adds nothing, but the line still counts as
								// handled.
								String[] sizeVec = divideStr(tmp, ",");
								if (sizeVec.length > 1) {
									// setWidthの統一処理のため"-X"をつけておく
									sizeMap.put(opt[0] + "-X", sizeVec[0]);
									// setHeightの統一処理のため"-Y"をつけておく
									sizeMap.put(opt[0] + "-Y", sizeVec[1]);
								}
							}
							sizeOperateFlg = true;
						}
					}
					if (sizeOperateFlg == false) {
						// A line is routed by which tail it contains, since the count line also
						// starts with "**Media". A later line with the same key overwrites the
						// earlier map value. A non-numeric MediaNum value raises
						// NumberFormatException, which the IOException handler does not catch.
						if (str.indexOf(MEDIA_NAME_TAIL) > -1) {
							opt = str.split(":");
							nameMap.put(opt[0], getValueStr(opt[1]));
						} else if (str.indexOf(MEDIA_NUM) > -1){
							//最初の行(MediaNum)のとき
							mediaNum = Integer.parseInt(getValueStr(str));
						} else if (str.indexOf(MEDIA_TYPE_TAIL) > -1) {
							opt = str.split(":");
							typeMap.put(opt[0], getValueStr(opt[1]));
						}
					}	
				}
			}
			sr.close();
			// The maps are processed only after the whole file is read, so the MediaNum line may
			// appear anywhere relative to the entries it covers.
			setMediaInfo(mediaNum, nameMap, typeMap, sizeMap);

		} catch (IOException ioe) {
			// FileReader reports a missing file as FileNotFoundException, which is an IOException.
			// Existence is therefore re-checked to choose code 22 (file absent) or 23 (file
			// present but not readable).
			if (magInfoFile.exists() == false) {
				throw new OfaException(22);
			} else {
				throw new OfaException(23);
			}
		}
	}
	
	/**
	 * 変数の値をこのインスタンスにセットする
	 * @param mediaNum マガジン数
	 * @param nameMap マガジン名リスト
	 * @param typeMap メディア種類リスト
	 * @param sizeMap マガジンサイズリスト
	 */
	private void setMediaInfo(int mediaNum, Map nameMap, Map typeMap, Map sizeMap) {
		// Only indices below mediaNum are visited, so entries numbered at or above the count are
		// ignored. An index without a -Name entry yields no Magazine even if it has sizes or a
		// type.
		for (int i = 0; i < mediaNum; i++) {
			Magazine mag = new Magazine();
			String readName = (String)nameMap.get(MEDIA_HEAD + i + MEDIA_NAME_TAIL);
			if (readName != null) {
				// readName already went through getValueStr in readFile and passes through it
				// again here for the Magazine name. setMagazine below registers the Magazine under
				// readName as stored.
				mag.setMagazineName(getValueStr(readName));
				// 1面の場合
				mag.setWidth((String)sizeMap.get(MEDIA_HEAD + i + MEDIA_1SIZE_TAIL + "-X"), 0);
				mag.setHeight((String)sizeMap.get(MEDIA_HEAD + i + MEDIA_1SIZE_TAIL + "-Y"), 0);
				// 2面の場合
				mag.setWidth((String)sizeMap.get(MEDIA_HEAD + i + MEDIA_2SIZE_TAIL + "-X"), 1);
				mag.setHeight((String)sizeMap.get(MEDIA_HEAD + i + MEDIA_2SIZE_TAIL + "-Y"), 1);
				// 4面の場合
				mag.setWidth((String)sizeMap.get(MEDIA_HEAD + i + MEDIA_4SIZE_TAIL + "-X"), 2);
				mag.setHeight((String)sizeMap.get(MEDIA_HEAD + i + MEDIA_4SIZE_TAIL + "-Y"), 2);
				
				// マガジン番号をそのままモードにする(マガジン数に依存しない方法)
				mag.setMagazineMode(new String() + i);
				
				// typeMapからString型の値を取得し、Magazineクラスにセットする
				String mediaType = (String)typeMap.get(MEDIA_HEAD + i + MEDIA_TYPE_TAIL);
				// Type lines are optional, and a missing one is stored as "-".
				if(mediaType == null) {
					mediaType = "-";
				}
				mag.setMediaType(mediaType);

				setMagazine(readName, mag);
			}
		}
	}

}
