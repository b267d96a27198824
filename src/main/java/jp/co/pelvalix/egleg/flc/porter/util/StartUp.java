/*
 * Runs a startup tidy over a folder tree. Each folder gets exactly one ".props"-prefixed marker
 * file, kept as is or rebuilt from the file name derived from its ".property" or ".improperty"
 * file. The marker name decides whether the folder is a container. Subfolders of containers are
 * visited recursively, and ".lock" files are deleted. The HF/JC entry also reloads
 * FolderPropertyPool for each folder. Both public entries reset the shared static timer mTimes and
 * log its summary at notice level. The private helpers use that timer, so they must run only
 * inside those entries.
 */
package jp.co.pelvalix.egleg.flc.porter.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.flc.porter.FolderPropertyPool;
import jp.co.pelvalix.egleg.rlx.hfprop.HFprop;
import jp.co.pelvalix.egleg.rlx.improp.IMprop;
import jp.co.pelvalix.egleg.util.ColFileNameCreater;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * 起動時の処理
 */
public class StartUp {
	/**
	 * Used as the class name in the timing log entry.
	 */
	private static final String CLASS = "ContentsPorter";
	/**
	 * Recreated by each public entry; the private helpers dereference it, so calling them before
	 * an entry has run would fail.
	 */
	private static Times mTimes;
	/**
	 * Matches names beginning with ".props", not ending with it.
	 */
	private static FilenameFilter mFilenameFilter = new PropsFilenameFilter(".props");

	public static final String PROPERTY_FILE_NAME = ".property";
	public static final String IMP_PROPERTY_FILE_NAME = ".improperty";

	/**
	 * 簡易復元を行う（HF/JC）
	 * @param root ルートフォルダ
	 */
	public static void simpleRestoreHFJC(File root){
		mTimes = new Times();
		simpleRestore(root, true);

		String strTimes = mTimes.toString();
		LogMessage log = new LogMessage(strTimes, "simpleRestoreHFJC()", CLASS);
		LoggerHolder.getLogger().notice(log);
	}

	/**
	 * 簡易復元を行う（Templates）
	 * @param root ルートフォルダ
	 */
	public static void simpleRestoreTemplates(File root){
		mTimes = new Times();
		simpleRestore(root, false);

		String strTimes = mTimes.toString();
		LogMessage log = new LogMessage(strTimes, "simpleRestoreTemplates()", CLASS);
		LoggerHolder.getLogger().notice(log);
	}

	/*
	 * property、lockファイル等の管理下にあるファイルの整理を行う。
	 */
	private static void simpleRestore(File root, boolean isHFJC){
		if(root != null && root.isDirectory()){
			// Runs first because its result decides below whether subfolders are descended into.
			boolean isContainer = adjustProps(root);

			// FolderPropertyPoolのプロパティを削除して読み直す
			if(isHFJC){
				// Removing and then getting forces the pool to re-read this folder's properties.
				FolderPropertyPool.remove(root);
				FolderPropertyPool.get(root);
			}

			String listFiles = "listFiles";
			mTimes.start(listFiles);
			File[] files = root.listFiles();
			mTimes.end(listFiles);

			for(int i=0;i<files.length;i++){
				File file = files[i];
				// In a non-container folder, subfolders are not descended into; they are only
				// checked, like files, for a ".lock" name.
				if(file.isDirectory() && isContainer){
					// 下位フォルダを再帰的に処理する
					simpleRestore(file, isHFJC);
				}else{
					String deleteFile = "deleteLockFile";
					mTimes.start(deleteFile);
					String fileStr = file.getName();
					if(fileStr != null){
						// The ".lock" suffix match ignores case.
						if(fileStr.toLowerCase().endsWith(".lock")){
							file.delete();
						}
						mTimes.end(deleteFile);
					}
				}
			}
		}
	}


	/**
	 * .propsファイルを確認し、無い場合はpropertyファイルからcolファイルを作成する
	 * @param root
	 * @return Containerファイルか否か
	 */
	private static boolean adjustProps(File root){
		String ADJUST_PROPS = "adjustProps";
		String strPropertyName = null;
		mTimes.start(ADJUST_PROPS);
		if(root != null){
			// An existing ".props" marker, left alone, takes priority over the property files.
			File f = getOldPropsFile(root, ".props");
			if(f != null && f.exists()){
                strPropertyName = f.getName();
			}else{
			    f = getPropsFile(root);
			    if(f!=null){
	                strPropertyName =f.getName();
	                try {
                        // The derived marker file is created empty; a failure is only printed and
                        // its name still decides the container check.
                        f.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
			    }
			}
			mTimes.end(ADJUST_PROPS);
		}

		// A folder with no marker name counts as a container. Otherwise the name must contain
		// "col" or "root"; for example, a marker named just ".props" contains neither, so its
		// folder is not a container.
		boolean isContainer = false;
		if(strPropertyName == null){
		    isContainer = true;
        }else if((strPropertyName.indexOf("col") >= 0) ||(strPropertyName.indexOf("root") >= 0)){
            isContainer = true;
		}

		return isContainer;
	}

	/**
	 * 旧propsファイル取得（.props）
	 */
	private static File getOldPropsFile(File f, String prop){
		String GET_PROPS_FILE = "\tgetOldPropsFile";
		mTimes.start(GET_PROPS_FILE);

		File res = null;
		if(f != null){
			String LIST_FILES = "\t\tlistFiles(FileNameFilter)";
			mTimes.start(LIST_FILES);

			//名前が.propsで始まるファイルを取得する
			File[] files = f.listFiles(mFilenameFilter);

			mTimes.end(LIST_FILES);
			//1つだけ.propsファイルを取得する
			if(files != null){

				// Only exactly one match is returned. Zero or several are all deleted, and
				// adjustProps then rebuilds a single marker from the property files.
				if(files.length == 1){
					res = files[0];
				}else{
					// .propsファイルが1つでない場合は全て削除
					for(int i=0;i<files.length;i++){
						File file = files[i];
						if(file != null && file.exists()){
							FileUtil.deleteFolder(file);
						}
					}
				}
			}
		}
		mTimes.end(GET_PROPS_FILE);
		return res;
	}

	/**
	 * propsファイル取得（.property、無ければ.improperty）
	 */
	private static File getPropsFile(File f){
		String GET_PROPS_FILE = "\tgetPropsFile";
		mTimes.start(GET_PROPS_FILE);
		// ".property" is tried first; ".improperty" is used only when the first gives no result,
		// because it is missing, fails to parse or yields an empty name.
		File res = getPropsFile(f,PROPERTY_FILE_NAME);
		if(res == null){
		    res = getPropsFile(f,IMP_PROPERTY_FILE_NAME);
		}
		mTimes.end(GET_PROPS_FILE);
		return res;
	}

	/**
     * propsファイル取得
     * <p>
     * フォルダ内のプロパティファイルからcolファイル名を取得し、
     * そのFileオブジェクトを返す。
     * </p>
     *
     * @param f ルートファイル
     * @param prop ファイル名
     * @return colファイル。取得できなかった場合はnull
     */
    private static File getPropsFile(File f,String prop){
        File resul = null;
        if(f!= null && prop !=null && prop.length()>0){
            File file = new File(f,prop);
            if(file.exists()){
                InputStream in = null;
                String path = null;
                try {
                    in = new FileInputStream(file);
                    // The parser is chosen by the file name, ignoring case, and the col file name
                    // is derived from what it reads.
                    if(PROPERTY_FILE_NAME.equalsIgnoreCase(prop)){
                        path = ColFileNameCreater.getColFileName(new HFprop(in));

                    }else if(IMP_PROPERTY_FILE_NAME.equalsIgnoreCase(prop)){
                        path = ColFileNameCreater.getColFileName(new IMprop(in));
                    }
                    in.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                }
                // The returned File points into the same folder and may not exist yet; adjustProps
                // creates it.
                if(path!=null && path.length()>0){
                    resul = new File(f,path);
                }

            }
        }
        return resul;
    }

	/**
	 * 名前が指定の文字列で始まるファイルのみ許可する為のFilenameFilter
	 */
	private static class PropsFilenameFilter implements FilenameFilter{
		private String mPrefix = null;
		public PropsFilenameFilter(String prefix){
			mPrefix = prefix;
		}

		/**
		 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
		 */
		public boolean accept(File dir, String name) {
			boolean isProp = false;

			if(name != null){
				// The prefix match is case-sensitive.
				isProp = name.startsWith(mPrefix);
			}
			return isProp;
		}
	}

}
