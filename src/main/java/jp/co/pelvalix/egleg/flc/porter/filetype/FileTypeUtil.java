/*
 * Decides a file's FileType in two stages. toFileType(String) matches the name against
 * FileTypePool.knownFileTypes. When the name gives nothing, toFileType(File) probes content
 * through WapiFileType and EasyJdfChecker, then records processing flags on PDL results.
 * adjustExtention uses both stages to rename a file whose name is not recognised, and
 * isRIPedForRapi reads the flags set here.
 */
package jp.co.pelvalix.egleg.flc.porter.filetype;

import java.io.File;

import jp.co.pelvalix.swc.plaf.wapi.WapiFileType;

/**
 * ファイルタイプ判定ユーティリティ
 */
public class FileTypeUtil {

	/**
	 * Name matching runs first, so "x.pdf" is taken as PDF from its name and content probing is
	 * skipped, though the PDL flags below still come from the file.
	 */
	public static FileType toFileType(File file) {
		if (file == null)
			throw new NullPointerException("in file is null.");

		FileTypePool.getUnkownFileType();
		FileType ft = toFileType(file.getName());
		String path = file.getAbsolutePath();
		long fileType = WapiFileType.getFileType(path);

		// 拡張子がUnkownかつディレクトリ以外の場合は
		// 外部ライブラリを使ってファイルの種類判定
		if (ft.isUnknown() && !file.isDirectory() && file.exists()) {
			if (WapiFileType.isEPS(fileType)) {
				ft = FileTypePool.getEPS_FileType();
			} else if (WapiFileType.isJTF(fileType)) {
				ft = FileTypePool.getJTF_FileType();
			} else if (WapiFileType.isPDF(fileType)) {
				ft = FileTypePool.getPDF_FileType();
			} else if (WapiFileType.isPS(fileType)) {
				ft = FileTypePool.getPS_FileType();
			} else if (WapiFileType.isTIF(fileType)) {
				ft = FileTypePool.getTIF_FileType();
			} else if (EasyJdfChecker.isImpJDF(file)) {
				ft = FileTypePool.getJDF_FileType();
			}
		}

		// PDLの情報を付加する
		if (ft.isPDL() && file.exists()) {
			/* DSCreaterファイルか否か */
			if (isDSCreate(path)) {
				ft.setIsDSCreate(true);
			}
			/* Exportファイルか否か */
			if (isExport(fileType)) {
				ft.setIsExport(true);
			}

			/* アウトラインフィルタによって処理されたPDFファイルか否か */
			if (WapiFileType.isOutlinePDF(path)) {
				ft.setOutlined(true);
			}
			/* RIP処理がされたファイルか否か */
			if (isRIPed(fileType)) {
				ft.setRIPed(true);
			}
			/* PDF最適化フィルタによる最適化処理がされたPDFファイルか否か */
			if (WapiFileType.isPurifiedPDF(fileType)) {
				ft.setIsPurifiedPDF(true);
			}
		}

		return ft;
	}
	/**
	 * ファイル名に対する拡張子からファイルタイプを特定
	 * 
	 * ライブラリを使ったファイルタイプ判定は行わない
	 * 
	 * @param fileName
	 * @return
	 */
	public static FileType toFileType(String fileName) {
		// Types are tried in knownFileTypes order and the first match is returned: "photo.TIFF"
		// gives the extension "TIFF", which matches TIF's "tiff" ignoring case. A name matching
		// nothing gets the shared unknown type.
		FileType ret = null;

		if (fileName == null)
			throw new NullPointerException("in file name is null.");

		if (fileName.trim().length() <= 0)
			throw new IllegalArgumentException("in file name is empty.");

		String fileExtention = getExtention(fileName);
		FileType[] fileTypes = FileTypePool.knownFileTypes();

		FileType ft;

		for (int i = 0; i < fileTypes.length; i++) {
			ft = fileTypes[i];
			if (ft != null) {
				// For a type without a fixed name the ".props" prefix test runs before extensions;
				// the first list entry has no fixed name, so any name beginning ".props" returns
				// the property-summary type at once.
				String fixedFileName = ft.getFileName();
				if (fixedFileName != null) {
					if (fixedFileName.equalsIgnoreCase(fileName)) {
						ret = ft;
						break;
					}
				} else {
					/* ファイル名が.propsで始まる場合はPropertySummaryファイル */
					if (fileName.startsWith(".props"))
						return FileTypePool.getPropertySummaryFileType();

					String[] extentionArray = ft.getSuitableExtentionArray();
					if (extentionArray != null) {
						for (int j = 0; j < extentionArray.length; j++) {
							String ext = extentionArray[j];
							if (ext != null) {
								if (ext.equalsIgnoreCase(fileExtention)) {
									ret = ft;
									break;
								}
							}
						}
						// Leaves the outer loop too, so a later type listing the same extension
						// cannot replace the earlier match.
						if (ret != null)
							break;
					}
				}
			}
		}
		if (ret == null) {
			ret = FileTypePool.getUnkownFileType();
		}
		return ret;
	}

	private static String appendExtention(String fileName, FileType ft) {
		if (fileName == null)
			throw new NullPointerException("in file name is null.");
		if (ft == null)
			throw new NullPointerException("in filetype is null.");
		String ret = fileName;
		// An empty extension, as for the unknown type, leaves the name unchanged; otherwise "scan"
		// with a PDF type becomes "scan.pdf".
		String extention = ft.getMostSuitableExtention();
		if (extention != null && extention.trim().length() > 0) {
			ret = fileName + "." + extention;
		}
		return ret;
	}
	/** 
	 * 
	 * ファイル名から拡張子を取り出す.
	 * 
	 * @param fileName
	 * @return String
	 */
	private static String getExtention(String fileName) {
		if (fileName == null)
			throw new NullPointerException("in file name is null.");

		if (fileName.trim().length() <= 0)
			throw new IllegalArgumentException("in file name is empty.");

		String ret = null;
		// Only a dot after the first character counts: ".template" gives null, "a.tar.gz" gives
		// "gz", and "a." gives an empty string.
		int extentionIndex = fileName.lastIndexOf('.');
		int length = fileName.length();
		if (0 < extentionIndex && extentionIndex < length) {
			ret = fileName.substring(extentionIndex + 1, length);
		}
		return ret;
	}
	/** 
	 * 
	 * 必要に応じて拡張子を付加する.
	 * 
	 * @param in
	 * @return File
	 */
	public static File adjustExtention(File in) {
		File ret = null;
		if (in == null)
			throw new NullPointerException("in file is null.");
		if (in.exists() == false)
			throw new IllegalArgumentException("in file is not exists.");

		ret = in;
		String fileName = in.getName();
		// Runs only when the name alone is not recognised; the content-based type then supplies
		// the extension, and if renameTo fails the original File is returned.
		if (toFileType(fileName).isUnknown()) {
			String newFileName = appendExtention(fileName, toFileType(in));
			if (newFileName != null) {
				File inParentFile = in.getParentFile();
				File newFile = new File(inParentFile, newFileName);
				if (!in.renameTo(newFile)) {
					// 指定パス名の名前を変更できなかった場合
					newFile = in;
				}
				ret = newFile;
			}
		}

		return ret;
	}

	/** 
	 * 
	 * DSCreator かどうかを返却する
	 * 
	 * @param path
	 * 
	 * @return boolean
	 */
	private static boolean isDSCreate(String path) {
		// A return of 0 from the library counts as a match; any other value means no.
		return WapiFileType.checkDSCreator(path) == 0;
	}

	/** 
	 * 
	 * Exportファイルか
	 * 
	 * @param fileType
	 * 
	 * @return boolean
	 */
	private static boolean isExport(long fileType) {
		// Exportファイルは type=11または23をもつ
		return fileType == 11 || fileType == 23;
	}

	/** 
	 * 
	 * RIPed かどうか
	 * 
	 * @param fileType
	 * 
	 * @return boolean
	 */
	private static boolean isRIPed(long fileType) {
		// RIPedファイルは type=12または24または34をもつ
		return fileType == 12 || fileType == 24 || fileType == 34;
	}

	/** 
	 * 
	 * RAPI が受け付けるリップ済みか
	 * 
	 * @param ft
	 * 
	 * @return boolean
	 */
	public static boolean isRIPedForRapi(FileType ft) {
		boolean ret = false;
		if (ft != null) {
			// Accepts a type flagged as DSCreate, outlined or purified; the RIPed flag itself is
			// not read here.
			ret = ft.isDSCreate() || ft.isOutline() || ft.isPurifiedPDF();
		}
		return ret;
	}
	/** 
	 * 
	 * Main メソッド 
	 * 
	 * @param args
	 * String[] 
	 */
	public static void main(String[] args) {
		if (args.length > 0) {
			String dir = args[0];
			File targetDir = new File(dir);
			File[] childs = targetDir.listFiles();

			String line = "";
			line += "DSCreate";
			line += '\t';
			line += "Export";
			line += '\t';
			line += "Outline";
			line += '\t';
			line += "RIPed";
			line += '\t';
			line += "FileName";
			System.err.println(line);
			// Each row is tab-separated in the header's column order and written to standard
			// error.
			for (int i = 0; i < childs.length; i++) {
				File file = childs[i];
				FileType ft = null;
				ft = toFileType(file);
				// DSCreate, Export, Outline, RIPed, FileName
				line = "";
				line += ft.isDSCreate();
				line += '\t';
				line += ft.isExport();
				line += '\t';
				line += ft.isOutline();
				line += '\t';
				line += ft.isRIPed();
				line += '\t';
				line += file.getName();

				System.err.println(line);
			}
		}
	}
}
