/*
 * Keeps track of which names are registered against each ".list" file kept in the subfolders of
 * one root directory. The constructor first tidies those subfolders and registers what they hold.
 * add then registers more names, copying an outside list file into a new timestamp subfolder.
 * remove unregisters names and, once a list has none left, deletes the paths that list file names
 * along with its folder. All of these share mMap, keyed by the list file's File and holding a List
 * of name Strings, and getProcJobIDList reads from it.
 */
package jp.co.pelvalix.egleg.flc.porter.filetype;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egleg.flc.porter.util.TempFolder;
import jp.co.pelvalix.egleg.utility.tfa.file.list.ListFile;
import jp.co.pelvalix.swc.util.FileUtil;

public class ListFileManager {

    private File mRoot;
    /**
     * Keys are list-file File objects compared with File.equals, so the same file reached by a
     * different path string is a separate key; each value is a List that may hold the same name
     * more than once.
     */
    private Map mMap = new HashMap();

    /**
     * コンストラクタ
     * @param f 管理するトップディレクトリ
     */
    public ListFileManager(File f){
        if(f == null){
            throw new NullPointerException("in file is null.");
        }
        if(!f.isDirectory()){
            throw new IllegalArgumentException("in file is not directory.");
        }
        mRoot = f;

        // 自身の管理するフォルダよりlistファイルを取得
        load();
    }

    /**
     * listファイルをロード
     */
    private void load(){
        // The constructor already checked that mRoot is a directory, so a null result here means
        // the listing itself failed.
        File[] roots = mRoot.listFiles();
        if(roots == null){
            throw new NullPointerException("listFiles is null.");
        }

        for(int i=0;i<roots.length;i++){
            File root = roots[i];
            // Only subfolders take part; plain files lying directly in the root are ignored and
            // never deleted.
            if(root == null || (!root.isDirectory())){
                continue;
            }

            // 拡張子がlistファイルをすべて取得
            File[] lists = root.listFiles(new ListFilenameFilter());
            File saveList = null;
            if(lists != null){
                for(int j=0;j<lists.length;j++){
                	// The first ".list" file in listFiles order is kept and any further ones are
                	// deleted; that order is not defined by File, so which one survives depends on
                	// the platform.
                	if(j == 0){
                		saveList = lists[j];
                	}else{
                		File list = lists[j];
                		if(list != null){
                			// 2つ以上のlistファイルが見つかった場合は後ろのファイルは削除
                			list.delete();
                		}
                	}
                }
            }

            // The folder is marked for deletion and is kept only once one non-".list" entry has
            // been registered, so an empty folder or one holding only a list file is removed.
            File delete = root;
            File[] targets= null;
            if(saveList != null ){
	            // 拡張子がlist以外のファイルを取得
	            targets = root.listFiles(new NonListFilenameFilter());
	            if(targets != null){
	                for(int j=0;j<targets.length;j++){
	                    // 各ファイルに対し、listファイルを登録
	                    add(saveList, targets[j].getName());
	                    delete = null;
	                }
	            }
            }

            if(delete != null){
                // listファイルが無い場合、またはlistファイル以外がない場合はフォルダを削除
                FileUtil.deleteFolder(delete);
            }
        }
    }

    /**
     * 引数のファイルがリスト管理下にあるか否かを検査
     * @param f チェック対象のFileオブジェクト
     * @return 管理されている場合はtrue
     */
    private boolean isManaged(File f){
        if(f == null){
            throw new NullPointerException("in file is null.");
        }
        boolean isManaged = false;
        // Walks up through getParentFile until a parent equals mRoot or the top of the path is
        // reached; File.equals compares path strings, so a relative path to the same place does
        // not match.
        if(mRoot.equals(f)){
            isManaged = true;
        }else if(f != null){
            // 親の再帰チェック
            File parent = f.getParentFile();
            if(parent != null){
                isManaged = isManaged(parent);
            }
        }
        return isManaged;
    }

    /**
     * リストに登録する
     * @param f 登録対象のlistファイル
     * @param plainName 登録する名前
     * @return 管理下にあるlistファイルのFileオブジェクト。コピーに失敗した場合はnull
     */
    public File add(File f, String plainName){
        if(f == null){
            throw new NullPointerException("in file is null.");
        }
        if(!f.exists()){
            throw new IllegalArgumentException("in file is not exists.");
        }
        if(plainName == null){
            throw new NullPointerException("in string is null.");
        }
        if(plainName.length() <= 0){
            throw new IllegalArgumentException("length of in string is 0.");
        }
        File target = null;
        File copyList = null;
        List list = null;
        // A list file already in the map reuses its List, so repeated adds of one name stack up
        // duplicates in it.
        if(mMap.containsKey(f)){
            // 既に登録済みのlistファイル
            target =f;
            list = (List)mMap.get(target);
        }else{
            // 管理下にあるか
            if(isManaged(f)){
                target = f;
            }else{
                // 管理下にない場合はコピーする
                try {
                    File copyTarget = null;
                    // 新しいトップフォルダを生成
                    copyTarget = TempFolder.createTemporaryFolder(mRoot);

                    // ファイルを新しいフォルダにコピー
                    File existFile = new File(copyTarget, f.getName());
                    target =existFile;
                    FileUtil.copyFile(f, copyTarget);

                } catch (IOException e) {
                    e.printStackTrace();
                    // On a copy failure nothing is put in the map and the caller gets null.
                    return null;
                }
            }
            list = new ArrayList();
            mMap.put(target, list);
        }
        // リストに名前を追加
        list.add(plainName);
        // listファイルと同じフォルダに登録名のファイルを作成
        copyList = new File(target.getParentFile(), plainName);
        // An empty file named after the registered name is created next to the list file; a
        // failure here is only printed and the name stays registered.
        try {
            copyList.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns the map key the name went under, which is the copy's path when the input lay
        // outside the root.
        return target;
    }

    /**
     * リストから削除する
     * @param plainName 削除対象のファイル名
     * @return 削除に成功すればtrue
     */
    public boolean remove(String plainName){
        if(plainName == null){
            throw new NullPointerException("in string is null.");
        }
        if(plainName.length() <= 0){
            throw new IllegalArgumentException("length of in string is 0.");
        }
        boolean isRemove = false;
        File target = null;
        Set entries = mMap.keySet();
        // Each visited list loses one occurrence of the name, because List.remove(Object) drops
        // only the first match.
        for(Iterator i=entries.iterator();i.hasNext();){
            Object key = i.next();
            if(key == null){
                continue;
            }
            target = null;
            Object obj = mMap.get(key);
            List list = null;
            if(obj instanceof List){
                list = (List)obj;
            }else{
                continue;
            }
            boolean removed = list.remove(plainName);
            isRemove = removed || isRemove;
            // The marker file is deleted only when the list still has other names and no other
            // copy of this name; a list that becomes empty is handled below by deleting its whole
            // folder instead.
            if(removed && !list.isEmpty() && !list.contains(plainName) && key instanceof File){
                // 登録名のファイルを削除
                new File(((File)key).getParentFile(), plainName).delete();
            }
            // The loop stops at the first list that becomes empty, so lists after it in HashMap
            // order keep the name. Example: {a.list: [x]} with remove("x") leaves [], target
            // becomes a.list, and the loop ends.
            if(list.isEmpty()){
                // 登録されていた名前が無くなった場合
                if(key instanceof File){
                    target = (File)key;
                }
                break;
            }
        }
        if(target != null){
            try {
                // リストファイルに記載されたExjobファイル削除
                ListFile listfile = new ListFile(target);
                // Each path the list file gives in its end-option delete list is removed with
                // FileUtil.deleteFolder; a read failure is only printed and the cleanup still goes
                // on.
                List strList = listfile.getEndOptionDeletePathList();
                if(null != strList) {
                    Iterator ite = strList.iterator();
                    while(ite.hasNext()) {
                        File str = (File)ite.next();
                        FileUtil.deleteFolder(str);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The entry is dropped from the map before its folder, list file and marker files are
            // deleted.
            mMap.remove(target);

            FileUtil.deleteFolder(target.getParentFile());
        }
        // True when any visited list had the name, even if no folder was deleted.
        return isRemove;
    }

    /**
     * 管理するListファイルから全てのProcJobIDを取得する。（TRACKING_ID）
     * @return ProcJobIDのリスト
     */
    public List getProcJobIDList(){
        // Joins the names of every list into one new List, keeping duplicates, in HashMap
        // iteration order.
        List procJobList = new ArrayList();
        Set entries = mMap.keySet();
        for(Iterator i=entries.iterator();i.hasNext();){
            Object key = i.next();
            if(key == null){
                continue;
            }
            Object obj = mMap.get(key);
            if(obj instanceof List){
                procJobList.addAll((List)obj);
            }
        }

        return procJobList;
    }

    /**
     * listファイルのみを許可する為のFilenameFilter
     */
    private class ListFilenameFilter implements FilenameFilter{
        /**
         * Matching is case-sensitive, so "A.LIST" is not taken as a list file.
         */
        private String mSuffix = ".list";

        /**
         * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
         */
        public boolean accept(File dir, String name) {
            boolean isList = false;
            if(name != null){
                isList = name.endsWith(mSuffix);
            }
            return isList;
        }
    }

    /**
     * listファイル以外を許可する為のFilenameFilter
     */
    private class NonListFilenameFilter extends ListFilenameFilter{

        /**
         * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
         */
        public boolean accept(File dir, String name) {
            // The inverse accepts every other entry, subdirectories included, so a subfolder
            // inside a list folder is registered as a name too.
            return !super.accept(dir, name);
        }
    }
}
