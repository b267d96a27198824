/*
 * Keeps the media database registry, read from mediadblist.xml in the base directory, as an
 * RlxMediaDBList whose entries pair a media database name with the folder holding its files. load
 * has to run before getMediaDB, removeMediaDB or getMediaDBNameList, which read the registry
 * without creating it; addMediaDBEntry alone creates it when absent. getMediaDB resolves a name to
 * its registered folder and loads the MediaDB there through MediaDBParser, while removeMediaDB and
 * flush work on a subfolder named after the media database itself. Methods changing the registry
 * or folders are synchronized; getMediaDB, addMediaDBEntry and getMediaDBNameList are not.
 */
package jp.co.pelvalix.egleg.ofa.media;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.mediadblist.RlxMediaDBEntry;
import jp.co.pelvalix.egleg.rlx.mediadblist.RlxMediaDBList;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * <p>
 * メディアデータベースレジストリの読み込み、書き込みを行います。<br>
 * また、メディアデータベースに関するフォルダの生成、更新、削除および対応した
 * MediaDBオブジェクトの取得が可能です<br>
 * </p>
 *
 */
public class MediaDBListParser extends MediaXMLBase {

    private static final String CNAME = "MediaDBListParser";

    /** ファイル名 */
    public static final String FILE_NAME = "mediadblist.xml";

    /**
     * Registry read by load; stays null until load or addMediaDBEntry assigns it.
     */
    private RlxMediaDBList mRlxMediaDBList;

    public MediaDBListParser(String dir) {
        super(dir);
    }

    /**
     * XMLファイルからオブジェクトを生成します。
     */
    public synchronized void load() {
        InputStreamReader reader = null;
        try {
            File path = new File(mDir, FILE_NAME);
            // A missing file is not an error: an empty registry is created instead, so a first run
            // starts with no entries.
            if(path.exists()){
                reader = new InputStreamReader(new FileInputStream(path), "UTF-8");
                mRlxMediaDBList = new RlxMediaDBList(reader);
            } else {
                mRlxMediaDBList = new RlxMediaDBList();
            }
        } catch (IOException e) {
            // On a read or parse failure the trace is printed and the field keeps its previous
            // value, which is null if no load has succeeded.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } finally {
            // Closes the reader only when the file was opened; a failure while closing is ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // do nothing
                } finally {
                    reader = null;
                }
            }
        }
    }

    /**
     * メディアデータベースを取得します。
     *
     * @param name メディアデータベースレジストリ登録番号
     * @return メディアデータベース
     */
    public MediaDB getMediaDB(final String name) {
        // A name absent from the registry gives null before any file is read; otherwise the
        // entry's folder is resolved against the base directory.
        String folder = getMediaDBPath(name);
        if(folder == null) return null;

        MediaDBParser mediaDBParser = new MediaDBParser(new File(mDir, folder).getAbsolutePath());
        MediaDB mediaDB = mediaDBParser.load();

        RlxMediaDBEntry[] mediaDBEntrys = mRlxMediaDBList.getMediaDBEntry();
        int count = (mediaDBEntrys == null ? 0 : mediaDBEntrys.length);
        for(int i = 0; i < count; i++){
            RlxMediaDBEntry mediaDB2 = mediaDBEntrys[i];
            if(!mediaDB2.getName().equals(mediaDB.getName())) continue;
            break;
        }
        return mediaDB;
    }

    /**
     * 引数のメディアデータベースを削除します。
     *
     * @param name メディアデータベースレジストリ登録番号
     */
    public synchronized void removeMediaDB(final String name) {
        int targetIndex = -1;
        /*
         * メディアデータベースレジストリから該当エントリを削除
         */
        RlxMediaDBEntry[] mediaDBEntrys = mRlxMediaDBList.getMediaDBEntry();
        int count = (mediaDBEntrys == null ? 0 : mediaDBEntrys.length);
        // Only the first entry whose name matches is removed.
        for (int i = 0; i < count; i++) {
            RlxMediaDBEntry mediaDB = mediaDBEntrys[i];
            if (!mediaDB.getName().equals(name)) continue;
            targetIndex = i;
            break;
        }

        if (targetIndex != -1) {
            mRlxMediaDBList.removeMediaDBEntry(targetIndex);
        }

        // The folder deleted is the one named after name, and it is deleted whether or not a
        // registry entry was found.
        FileUtil.deleteFolder(new File(mDir, name));
    }

    /**
     * メディアデータベース レジストリをXML形式に変換し、ファイルに保存します。
     *
     * @param mediaDB メディアデータベース
     * @throws IOException
     */
    public synchronized void flush(MediaDB mediaDB) throws IOException {
        // Writes the registry first, then loads a media database parser for the folder named after
        // the media database and writes mediaDB through it, in that order.
        flush();
        String mediaDBName = mediaDB.getName();
        File mediaDBDir = new File(mDir, mediaDBName);
        MediaDBParser mediaDBParser = new MediaDBParser(mediaDBDir.getAbsolutePath());
        mediaDBParser.load();
        mediaDBParser.flush(mediaDB);
    }

    /**
     * メディアデータベースのフォルダが既に存在しないか確認し、必要なフォルダを生成します。
     *
     * @param mediaDB メディアデータベース
     * @return 生成に成功した場合「true」それ以外の場合「false」
     */
    public synchronized boolean addMediaDB(MediaDB mediaDB) {
        List<File> list = new ArrayList<File>();
        String mediaDBName = mediaDB.getName();
        String type = mediaDB.getType();
        File mediaDBDir = new File(mDir, mediaDBName);
        // An existing folder of that name is logged as a warning and the call returns false.
        if (mediaDBDir.exists()) {
            LogMessage errMessage;
            String base = "already Exists directory: ";
            String message = base + mediaDBDir.getAbsolutePath();
            errMessage = new LogMessage(message, "addMediaDB(MediaDB)", CNAME);
            LoggerHolder.getLogger().warning(errMessage);
            return false;
        }

        boolean result;
        for (int i = 0; i < list.size(); i++) {
            File mediaDirs = list.get(i);
            result = mediaDirs.mkdirs();
            if (!result) {
                return false;
            }
        }
        return true;
    }

    /**
     * メディアデータベース レジストリ情報をオブジェクトに登録します。<br>
     *
     * @param mediaDB メディアデータベース名
     * @param deviceModel 対応デバイスモデル
     * @param type タイプ
     * @param folder 記録フォルダ
     * @param builtIn プリンタ内登録
     */
    public void addMediaDBEntry(
            String mediaDB,String deviceModel, String type, String folder, boolean builtIn) {
        RlxMediaDBEntry mRlxMediaDBEntry = new RlxMediaDBEntry();
        mRlxMediaDBEntry.setName(mediaDB);
        mRlxMediaDBEntry.setDeviceModel(deviceModel);
        mRlxMediaDBEntry.setType(type);
        mRlxMediaDBEntry.setFolder(folder);
        mRlxMediaDBEntry.setBuiltIn(builtIn);
        // Creates the registry lazily, so entries can be added before any load; the new entry is
        // appended through RlxMediaDBList.addMediaDBEntry.
        if (mRlxMediaDBList == null) {
            mRlxMediaDBList = new RlxMediaDBList();
        }
        mRlxMediaDBList.addMediaDBEntry(mRlxMediaDBEntry);
    }

    public synchronized void modifyMediaDB(MediaDB mediaDB) {
        List<File> deleteMediaDirs = new ArrayList<File>();
        List<File> addMediaDirs = new ArrayList<File>();

        String mediaDBName = mediaDB.getName();
        String type = mediaDB.getType();
        File mediaDBDir = new File(mDir, mediaDBName);
        // A missing folder is logged as a warning and the call returns without further work.
        if (!mediaDBDir.exists()) {
            LogMessage errMessage;
            String base = "not Exists directory: ";
            String message = base + mediaDBDir.getAbsolutePath();
            errMessage = new LogMessage(message, "modifyMediaDB(MediaDB)", CNAME);
            LoggerHolder.getLogger().warning(errMessage);
            return;
        }

        for (int i = 0; i < deleteMediaDirs.size(); i++) {
            File mediaDirs = deleteMediaDirs.get(i);
            if (mediaDirs.mkdirs() == false) {
                return;
            }
        }
    }

    private List<File> createDirList() {
        return null;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////
    // 内部処理用メソッド系
    // ////////////////////////////////////////////////////////////////////////////////////////

    private String getMediaDBPath(String mediaDBName) {
        // Returns the folder of the first entry whose name matches, or null when none does or the
        // registry has no entries.
        String path = null;
        RlxMediaDBEntry[] mediaDBs = mRlxMediaDBList.getMediaDBEntry();
        for(int i=0,size=(mediaDBs==null?0:mediaDBs.length);i<size;i++){
            RlxMediaDBEntry mediaDB = mediaDBs[i];
            if(!mediaDB.getName().equals(mediaDBName)) continue;
            path = mediaDB.getFolder();
            break;
        }
        return path;
    }

    @Override
    protected String getFileName() {
        return FILE_NAME;
    }

    @Override
    protected String getOutputString() {
        // Called on the current registry object, which must have been set by load or
        // addMediaDBEntry.
        return mRlxMediaDBList.makeTextDocument();
    }

	/**
	 * Names come back in registry entry order, one per entry, so a name registered twice appears
	 * twice.
	 */
	public String[] getMediaDBNameList() {
		List<String> list = new ArrayList<String>();
		RlxMediaDBEntry[] entry = mRlxMediaDBList.getMediaDBEntry();
        for (int i=0; i< entry.length; i++) {
            list.add(entry[i].getName());  
        }
		return list.toArray(new String[]{});
	}

}
