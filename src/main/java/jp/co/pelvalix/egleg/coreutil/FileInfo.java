package jp.co.pelvalix.egleg.coreutil;

import java.io.File;
import java.util.List;

/**
 * ファイル情報インターフェイス<br>
 */
public interface FileInfo {

    /**
     * フルパスを取得する.<br>
     * @return フルパス
     */
    public String getPath();

    /**
     * ディレクトリ名及びファイル名を取得する.<br>
     * @return ディレクトリ名及びファイル名
     */
    public String getName();

    /**
     * ファイルの容量を取得する.<br>
     * ディレクトリの場合、容量を取得しない.<br>
     * @return ファイルの容量[byte]単位
     */
    public long length();

    /**
     * ファイルの更新日時を取得する.<br>
     * 日時を表すミリ秒をlong型で返す<br>
     * @return 日時をミリ秒で表したlong型の日時
     */
    public long lastModified();

    /**
     * 自分自身がディレクトリかどうかを判定する.<br>
     * @return 自分自身がディレクトリならtrue、そうでないならfalse
     */
    public boolean isDirectory();

    /**
     * 自分自身がファイルかどうかを判定する.<br>
     * @return 自分自身がファイルならtrue、そうでないならfalse
     */
    public boolean isFile();

    /**
     * 同階層のファイル(及びディレクトリ)のリストを返す.<br>
     * @param filterList 絞り込み条件のリスト
     * @return 自分自身と同階層のファイル及びディレクトリを示す配列
     */
    public FileInfo[] list(List filterList);

    /**
     * サブフォルダの一覧を取得する.<br>
     * 自分自身がサブフォルダを持たないときは長さ0の配列を返す<br>
     * @return サブフォルダの一覧
     */
    public FileInfo[] getSubFolders();

    /**
     * 親のフルパスを取得する.<br>
     * @return 親のフルパス
     */
    public String getParent();

    /**
     * 親のFileInfoを取得する.<br>
     * 自身の親が存在しない場合はnullを返す<br>
     * @return 親のFileInfo
     */
    public FileInfo getParentFileInfo();

    /**
     * 自身の親フォルダの一覧を取得する.<br>
     * 自身の親が存在しない場合は長さゼロの配列を返す<br>
     * @return 親フォルダの一覧
     */
    public FileInfo[] getParentFileInfos();

    /**
     * 自身のファイル(Localの場合はきちんとエンコードした文字列を、Remoteの場合はローカルファイルを)取得する.<br>
     * 取得したファイルが存在するかは不問とする<br>
     * また、nullはダメとする<br>
     * @return 自身のファイル
     */
    public File getEncodeThisFile();

    /**
     * 自身のファイル(Localの場合はそのままエンコードされていない文字列を、Remoteの場合はローカルファイルを)取得する.<br>
     * 取得したファイルが存在するかは不問とする<br>
     * また、nullはダメとする<br>
     * @return 自身のファイル
     */
    public File getDecodeThisFile();

    /**
     * 自身のファイル(Localの場合はそのままの文字列を、Remoteの場合はローカルファイルを)取得する.<br>
     * 取得したファイルが存在するかは不問とする<br>
     * また、nullはダメとする<br>
     * @return 自身のファイル
     */
    public File getThisFile();

    /**
     * ルートリストを取得する.<br>
     * @return ルートリスト
     */
    public FileInfo[] getListRoots();
}
