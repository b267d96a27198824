/*
 * Supplies the FileType instances the rest of the package uses. Each concrete type is a small
 * subclass of FileTypeTemplate that overrides only its extension, fixed file name and its one is-X
 * flag. Most getters hand out one shared static instance, while the PS, EPS and PDF getters build
 * a new one per call. knownFileTypes fixes the order in which FileTypeUtil tries to match a file
 * name. The unknown type is kept out of that list, so it is only reached as the fallback.
 */
package jp.co.pelvalix.egleg.flc.porter.filetype;

import java.util.ArrayList;
import java.util.List;

public class FileTypePool {

	/**
	 * Shared instances can be changed through the setters in FileTypeTemplate, so a flag set on
	 * one of these is seen by every caller that obtains it.
	 */
	private static FileType mTemplateFileType = new TemplateFileType();

	private static FileType mPropertyFileType = new PropertyFileType();

	private static FileType mPropertySummaryFileType = new PropertySummaryFileType();

	private static FileType mLockFileType = new LockFileType();

	private static FileType mPS_FileType = new PS_FileType();

	private static FileType mEPS_FileType = new EPS_FileType();

	private static FileType mPDF_FileType = new PDF_FileType();

	private static FileType mJTF_FileType = new JTF_FileType();

	private static FileType mJDF_FileType = new JDF_FileType();

	private static FileType mTIF_FileType = new TIF_FileType();

	private static FileType mMasterFileType = new MasterFileType();

	private static FileType mListFileType = new ListFileType();

	private static FileType mImpositionPropertyFileType = new ImpositionPropertyFileType();

	private static FileType mDCSFileType = new DCSFileType();

	private static FileType mUnkownFileType = new UnkownFileType();

	public static FileType getTemplateFileType() {
		return mTemplateFileType;
	}
	public static FileType getPropertyFileType() {
		return mPropertyFileType;
	}
	public static FileType getPropertySummaryFileType() {
		return mPropertySummaryFileType;
	}
	public static FileType getLockFileType() {
		return mLockFileType;
	}
	// PDL types carry per-file state, so a new instance is returned each time
	public static FileType getPS_FileType() {
		return new PS_FileType();
	}
	public static FileType getEPS_FileType() {
		return new EPS_FileType();
	}
	public static FileType getPDF_FileType() {
		return new PDF_FileType();
	}
	public static FileType getJTF_FileType() {
		return mJTF_FileType;
	}
	public static FileType getJDF_FileType() {
		return mJDF_FileType;
	}
	public static FileType getTIF_FileType() {
		return mTIF_FileType;
	}
	public static FileType getMasterFileType() {
		return mMasterFileType;
	}
	public static FileType getListFileType() {
		return mListFileType;
	}

	public static FileType getImpositionPropertyFileType() {
		return mImpositionPropertyFileType;
	}

	public static FileType getDCSFileType() {
		return mDCSFileType;
	}
	public static FileType getUnkownFileType() {
		return mUnkownFileType;
	}

	/** 
	 * 
	 * 定義されているFileType. 不明なFileTypeは除外される.
	 * 
	 * @return FileType[]
	 */
	public static FileType[] knownFileTypes() {
		// A new array is built on each call, with new PS, EPS and PDF objects. Order matters:
		// FileTypeUtil stops at the first entry that matches, and entries with a fixed file name
		// are compared by whole name rather than by extension.
		FileType[] ret = null;

		List<FileType> list = new ArrayList<FileType>();
		list.add(getEPS_FileType());
		list.add(mJDF_FileType);
		list.add(mJTF_FileType);
		list.add(mListFileType);
		list.add(mLockFileType);
		list.add(mMasterFileType);
		list.add(getPDF_FileType());
		list.add(mPropertyFileType);
		list.add(mPropertySummaryFileType);
		list.add(getPS_FileType());
		list.add(mTemplateFileType);
		list.add(mTIF_FileType);
		// getDCSFileType returns the shared instance, so this entry is the same object as
		// mDCSFileType.
		list.add(getDCSFileType());
		list.add(mImpositionPropertyFileType);
		ret = list.toArray(new FileType[0]);
		return ret;
	}

	/**
	 * Overrides only the unknown flag, so its extension is empty and getFileName is null.
	 */
	static class UnkownFileType extends FileTypeTemplate {
		public boolean isUnknown() {
			return true;
		}
	}
	static class DCSFileType extends FileTypeTemplate {

		public String getMostSuitableExtention() {
			return "dcs";
		}
		public boolean isDCS() {
			return true;
		}

	}

	/**
	 * Matched by whole file name, so only a file called ".improperty" (case ignored) is this type;
	 * getFileName builds that name from the extension.
	 */
	static class ImpositionPropertyFileType extends FileTypeTemplate {

		public String getFileName() {
			return "." + getMostSuitableExtention();
		}
		public String getMostSuitableExtention() {
			return "improperty";
		}
		public boolean isImpositionProperty() {
			return true;
		}

	}
	static class ListFileType extends FileTypeTemplate {

		public String getMostSuitableExtention() {
			return "list";
		}
		public boolean isList() {
			return true;
		}

	}
	static class MasterFileType extends FileTypeTemplate {

		public String getMostSuitableExtention() {
			return "master";
		}
		public boolean isMaster() {
			return true;
		}

	}
	/**
	 * Both "tif" and "tiff" match by name, while "tif" is the one appended when an extension is
	 * added.
	 */
	static class TIF_FileType extends FileTypeTemplate {

		public String getMostSuitableExtention() {
			return "tif";
		}
		/**
		 * 対応するファイルのの拡張子群.
		 * 小文字で返す
		 * @return
		 */
		public String[] getSuitableExtentionArray() {
			return new String[] {
				getMostSuitableExtention(), "tiff" };
		}

		public boolean isTIF() {
			return true;
		}

	}
	static class JDF_FileType extends FileTypeTemplate {

		public String getMostSuitableExtention() {
			return "jdf";
		}
		public boolean isJDF() {
			return true;
		}

	}

	static class JTF_FileType extends FileTypeTemplate {

		public String getMostSuitableExtention() {
			return "jtf";
		}
		public boolean isJTF() {
			return true;
		}

	}

	static class PDF_FileType extends FileTypeTemplate {

		public String getMostSuitableExtention() {
			return "pdf";
		}
		public boolean isPDF() {
			return true;
		}

	}

	static class EPS_FileType extends FileTypeTemplate {

		public String getMostSuitableExtention() {
			return "eps";
		}
		public boolean isEPS() {
			return true;
		}

	}

	static class PS_FileType extends FileTypeTemplate {

		public String getMostSuitableExtention() {
			return "ps";
		}
		public boolean isPS() {
			return true;
		}

	}

	static class LockFileType extends FileTypeTemplate {

		public String getMostSuitableExtention() {
			return "lock";
		}
		public boolean isLock() {
			return true;
		}

	}

	/**
	 * The empty extension makes getSuitableExtentionArray return {""}, which matches a name ending
	 * in a dot such as "a." because its extracted extension is empty. appendExtention adds nothing
	 * for this type.
	 */
	static class PropertySummaryFileType extends FileTypeTemplate {

		public String getMostSuitableExtention() {
			return "";
		}
		public boolean isPropertySummary() {
			return true;
		}

	}

	/**
	 * プロパティファイル
	 */
	static class PropertyFileType extends FileTypeTemplate {

		/**
		 * The whole name ".property" identifies this type; no extension match is attempted for it.
		 */
		public String getFileName() {
			return "." + getMostSuitableExtention();
		}

		public String getMostSuitableExtention() {
			return "property";
		}
		public boolean isProperty() {
			return true;
		}

	}

	/**
	 * テンプレートファイル 
	 */
	static class TemplateFileType extends FileTypeTemplate {

		/**
		 * Likewise a file is a template only when its name is exactly ".template", ignoring case.
		 */
		public String getFileName() {
			return "." + getMostSuitableExtention();
		}
		public String getMostSuitableExtention() {
			return "template";
		}
		public boolean isTemplate() {
			return true;
		}

	}
}
