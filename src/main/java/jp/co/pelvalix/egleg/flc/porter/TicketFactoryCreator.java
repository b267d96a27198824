/*
 * Picks a `TicketFactory` for a file dropped into a folder from that folder's settings, returning
 * null when no factory fits. The one-argument form reads a sibling `.property` file and switches
 * on `TicketFinisher.getFolderType`. The two-argument form delegates to `createTicketFactory2`,
 * which uses the cached `FolderProperty` of the thrown file's parent folder.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;

import jp.co.pelvalix.egleg.flc.porter.filetype.FileType;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypeUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 
 * <p>
 * TicketFactoryオブジェクトを生成する．
 * </p>
 *
 */
public class TicketFactoryCreator
{
	/**
	 * ロガーのクラス名
	 */
	private static final String CLASS = "TicketFactoryCreator";
	
	/**
	 * チケットを自動発行するTicketFactoryオブジェクトを生成する．
	 * 
	 * @param inContents
	 * @return
	 */
	public static TicketFactory createTicketFactory(File inContents)
	{
		/*
		 * depricated
		 */
		LoggerHolder.getLogger().debug(new LogMessage(
				"inContents = " + inContents,
				"createTicketFactory(File inContents)@deprecated",
				CLASS));
		
		// A factory is built only when the contents are not excluded and a `.property` file
		// exists.
		TicketFactory result = null;
		File property = getPropertyFile(inContents);
		if (isContents(inContents) && property != null) {
			// Folder type 2 gives an HF factory and type 3 an HC factory; any other value leaves
			// null.
			switch(TicketFinisher.getFolderType(property)) {
			case 2:
				result = new HFTicketFactory(property, inContents);
				break;
			case 3:
				result = new HCTicketFactory(property, inContents);
				break;
			default:
				break;
			}
		}
		return result;
	}
	
	/**
	 * 
	 * <p>
	 * チケットを自動発行するTicketFactoryオブジェクトを生成する．
	 * それぞれの入力コンテンツをXXXTicketFactoryオブジェクトへ渡す．
	 * </p>
	 * 
	 * @param inThrownContents
	 * @param inSavedContents
	 * @return
	 */
	public static TicketFactory createTicketFactory(File inThrownContents, File inSavedContents)
	{
		return createTicketFactory2(inThrownContents, inSavedContents);
	}
	
	/**
	 * <p>
	 * 渡されたコンテンツがチケット発行の対象となるコンテンツであるか判定する．
	 * プロパティ、テンプレート、ロックファイルは除外する。
	 * </p>
	 * 
	 * @param inContents
	 * @return boolean 
	 */
	private static boolean isContents(File inContents)
	{
		boolean result = false;
		if (inContents != null) {
			String contentsName = inContents.getName().toLowerCase();
			// The suffix test ignores case, so "Job.LOCK" is excluded as well.
			result = (!contentsName.endsWith(".property") && !contentsName.endsWith(".template") && !contentsName.endsWith(".lock"));
		}
		return result;
	}
	
	/**
	 * <p>
	 * .propertyファイルを探す．
	 * </p>
	 * 
	 * @param inContents
	 * @return
	 */
	private static File getPropertyFile(File inContents)
	{
		File result = null;
		if (inContents != null) {
			// The path is the parent path plus "/.property", and it counts only if it is a regular
			// file.
			if(new File (inContents.getParent()+"/.property").isFile()){
				result = new File (inContents.getParent()+"/.property");
			}			
		}
		return result;
	}
	
	/**
	 * フォルダに物理ファイルが投入されたときにタイプフォルダを元にHFやHC用のチケットファクトリーを取ってくる。
	 * @param inThrownContents
	 * @param inSavedContents
	 * @return
	 */
	public static TicketFactory createTicketFactory2(File inThrownContents, File inSavedContents)
	{
		LoggerHolder.getLogger().debug(new LogMessage(
				"inThrownContents = " + inThrownContents + 
				"inSavedContents = " + inSavedContents,
				"createTicketFactory(File inThrownContents, File inSavedContents)",
				CLASS));
		if (inThrownContents == null) {
			throw new NullPointerException("inThrownFile is null.");
		}
		if (inSavedContents == null) {
			throw new NullPointerException("inSavedFile is null.");
		}
		// The parent folder is the key into `FolderPropertyPool`, so a bare name with no parent
		// throws here.
		File thrownFolder = inThrownContents.getParentFile();
		if (thrownFolder == null) {
			throw new NullPointerException("thrownFolder is null.");
		}
		
		// 結果保持
		TicketFactory result = null;
		// 対象フォルダのプロパティ読み込み
		FolderProperty fp = FolderPropertyPool.get(thrownFolder);
		if (fp != null) {
			// In a hot folder, dot TIFF input takes precedence, then PJTF, and only after that
			// does the saved file's type decide.
			if (fp.isHotFolder()) {
				InputFileType inputType = fp.getInputFileType();
				if (inputType.isDotTIFF()) {
					result = new DotTiffInputTicketFactory(inThrownContents, inSavedContents);
				}
				else if (inputType.isPJTF()) {
					result = new PJobInputTicketFactory(inThrownContents, inSavedContents);
				} 
				else {
					// The saved file, not the thrown one, is classified: a list file gets the HC
					// factory, anything else HF.
					FileType savedFileType = FileTypeUtil.toFileType(inSavedContents);
					if (savedFileType.isList()) {
						// リストファイルの場合もHCの特殊ケースと同じ処理のテンプレートでOK
						result = new HCTicketFactory(inThrownContents, inSavedContents);
					} else {
						// リストではないファイルの場合、何でもOK
						result = new HFTicketFactory(inThrownContents, inSavedContents);
					}
				}
			} else {
				// Outside hot folders only containers get a factory; other folders fall through to
				// null.
				if (fp.isContainer()) { 
					result = new HCTicketFactory(inThrownContents, inSavedContents);
				}
			}
		}
		// 該当するファクトリーが無い場合はnullを返す。
		return result;
	}
}
