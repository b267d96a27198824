/*
 * Base `TicketFactory` for subclasses: the constructor takes the drop folder from the thrown file
 * and places the property and template files in it, using names from `FileTypePool`.
 * `createTickets` expands the saved file, or the files a list file names, and calls the
 * overridable `createTicket(File)` for each. The base ticket methods return null.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileType;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypePool;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypeUtil;
import jp.co.pelvalix.egleg.utility.tfa.file.list.ListFile;
import jp.co.pelvalix.swc.util.FileUtil;

public class TicketFactoryTemplate implements TicketFactory
{

  /**
   * テンプレートファイル
   */
  protected File mTemplateFile;
  /**
   * プロパティファイル
   */
  protected File mPropertyFile;
  /**
   * ホットフォルダ
   */
  protected File mThrownFolder;
  /**
   * 投入ファイル(リストコンテナも含む)
   */
  protected File mSavedFile;
  /**
   * 変換処理を行うレシピオープナー
   */
  protected RecipeOpener mRecipeOpener;

 /**
   * コンストラクタ
   * 
   * @param inThrownFile
   * @param inSavedFile
   */
  protected TicketFactoryTemplate(File inThrownFile, File inSavedFile)
  {
		if (inThrownFile == null) { throw new NullPointerException("inThrownFile is null.");}
		if (inSavedFile == null) { throw new NullPointerException("inSavedFile is null.");}
		
		// A thrown file with no parent throws, since both derived paths depend on this folder.
		mThrownFolder = inThrownFile.getParentFile();
		if (mThrownFolder == null) { throw new NullPointerException("mThrownFolder is null.");}
		mSavedFile = inSavedFile;

		FileType propertyFileType = FileTypePool.getPropertyFileType();
		// Only the path is built; the property file's existence is not checked here.
		mPropertyFile = new File(mThrownFolder, propertyFileType.getFileName());

    FileType templateFileType = FileTypePool.getTemplateFileType();
		mTemplateFile = new File(mThrownFolder, templateFileType.getFileName());
	}
	
	public File createHFTicket(){
		return null;
	}
	public File createHCTicket(){
		return null;
	}
	/**
	 * {@inheritDoc}
	 */
	public File createTicket()throws Exception{
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void deleteTicket(){
		// 投入ファイルの保存先フォルダごと削除
		FileUtil.deleteFolder(mSavedFile.getParentFile());
	}
	
	/**
	 * モニタしている属性値からコンテンツファイル数分のチケットファイルを生成する．
	 * 
	 * @return
	 * @throws Exception
	 */
	public File[] createTickets() throws Exception
	{
		List result = new ArrayList();
		List contentsList = createContentsList();
		for (Iterator i = contentsList.iterator(); i.hasNext();) {
			Object contents = i.next();
			File ticket = null;
			// A non-`File` entry, including the null added on a list read failure, still adds a
			// null slot. The array thus has one element per contents entry in order, e.g. three
			// files with the second failing give [t1, null, t3].
			if (contents instanceof File) {
				try {
					ticket = createTicket((File) contents);
				} catch (Exception e) { 
					// `IJobConvertException` aborts the whole loop and no tickets are returned;
					// other exceptions are printed and leave that slot null.
					if (e instanceof IJobConvertException) {
						// IJobConvertExceptionは呼び出し元へ投げる
						throw e;
					} else {
						e.printStackTrace();
					}
				}
			}
			result.add(ticket);
		}
		return (File[]) result.toArray(new File[0]);
	}
	
	/**
	 * チケットを削除する。
	 */
	public void deleteTickets(){
		// Multiple tickets share the single-ticket cleanup, which deletes the saved file's whole
		// parent folder.
		deleteTicket();
	}
	
	/**
	 * 
	 * 投入ファイルからチケットリストファイルを生成したときは，リストの中のコンテントすべてを取り出す．
	 * 
	 * 
	 * @return
	 */
	protected List createContentsList()
	{
		List result = new ArrayList();
    FileType type = FileTypeUtil.toFileType(mSavedFile);
		if (type.isList()){
			try {
				// A list file yields the files it names; if reading fails, one null entry is
				// returned instead.
				ListFile listFile = new ListFile(mSavedFile);
				result = listFile.getFileList();
			} catch (IOException e) {
				result.add(null);		
			}
		}
		else {
			// Any other saved file is its own single contents entry.
			result.add(mSavedFile);
		}
		return result;
	}
	
	/**
	 * 
	 * <p>
	 * 入力コンテンツからチケットファイルを生成する．サブクラスで実装する．
	 * </p>
	 * 
	 * @param inContents
	 * @return
	 * @throws Exception
	 */
	protected File createTicket(File inContents) throws Exception
	{
        // The base returns null, so every slot stays null unless a subclass overrides this.
        return null;
	}

}
