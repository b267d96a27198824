/*
 * Builds RecorderAllList.xml for a directory from its subfolders. Each subfolder is parsed as
 * recorder info, and its name becomes a nickname. The nickname is filed under the file type plus
 * "Nickname", or under "RecorderNickname" when there is no file type but the folder holds
 * magazine.info or media.info. The list is saved once, after all folders are handled.
 */
package jp.co.pelvalix.egleg.ofa.reclist;

import java.io.File;
import java.io.FileFilter;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.recinfo.RecInfoParser;

public class RecListConvertor {

	public static final String FILENAME_MAGAZINE_INFO = "magazine.info";
	public static final String FILENAME_MEDIA_INFO = "media.info";

	private File mDirPath;

	/**
	 * コンストラクタ
	 *
	 * @param path キャビネットパス
	 */
	public RecListConvertor(File path) {
		mDirPath = path;
	}

	/**
	 * 配下の各フォルダからレコーダリストを作成して記憶する。
	 *
	 * @throws OfaException
	 */
	public void convert() throws OfaException {
		// Code 7 when the path is not a directory.
		if (!mDirPath.isDirectory()) throw new OfaException(7);

		RecListCreator creator = new RecListCreator(mDirPath);
		FileFilter filefilter = new FileFilter() {
			public boolean accept(File f) {
				// ディレクトリなら true
				return f.isDirectory();
			}
		};
		File recorderDirArray[] = mDirPath.listFiles(filefilter);
		for (int i = 0; i < recorderDirArray.length; i++) {
			try {
				RecInfoParser recInfoParser = new RecInfoParser(recorderDirArray[i]);
				recInfoParser.load();
				String fileType = recInfoParser.getFileType();
				if ((fileType != null) && (fileType.length() > 0)) {
					creator.appendNickname(fileType+ "Nickname", recorderDirArray[i].getName());
				}
				else {
					if (this.isRecorderDir(recorderDirArray[i])) {
						creator.appendNickname("RecorderNickname", recorderDirArray[i].getName());
					}
				}

			} catch (Exception e) {
				// A failure in one folder, including a duplicate nickname, is printed and that
				// folder is skipped, so the remaining folders are still added.
				e.printStackTrace();
			}
		}
		creator.save();
	}

	private boolean isRecorderDir(File dir) {
		FileFilter filefilter = new FileFilter() {
			public boolean accept(File f) {
				if (!f.isFile()) return false;
				// Only regular files count, and the names are matched ignoring case.
				return f.getName().equalsIgnoreCase(FILENAME_MAGAZINE_INFO) || f.getName().equalsIgnoreCase(FILENAME_MEDIA_INFO);
			}
		};
		if (dir.listFiles(filefilter).length > 0) return true;
		else return false;
	}
}
