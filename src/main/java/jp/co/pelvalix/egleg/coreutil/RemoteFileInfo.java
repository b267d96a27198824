package jp.co.pelvalix.egleg.coreutil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import jp.co.pelvalix.egleg.sax.SaxManager;
import jp.co.pelvalix.swc.net.rac.dav.HttpProtocolService;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.net.rac.util.RacUtil;

/**
 * RemoteFileInfo<br>
 * FileInfoのリモート用
 * 
 */
public class RemoteFileInfo extends File implements FileInfo {

	/**
	 * URL given at construction and never reassigned; getDecodeThisFile restores mURL from it.
	 */
	private String mOrgURL = null;

	/**
	 * Working path returned by getPath, getAbsolutePath and getCanonicalPath and used for listing
	 * and parent lookups; setPath replaces it.
	 */
	private String mURL = null;

	/**
	 * Encoded once from the constructor URL; it is not recomputed when setPath changes mURL.
	 */
	private String mEncodeURL = null;

	/**
	 * Display name set from a listing entry; while it is null, getName falls back to File's own
	 * name parsing of the constructor string.
	 */
	private String mName = null;

	private long mLastModified = 0;

	/**
	 * Stays 0 until setLength is called; length() never asks the server.
	 */
	private long mContentLength = 0;

	/**
	 * A new instance counts as a directory until setIsFile is called; the two setters always set
	 * these flags to opposite values.
	 */
	private boolean mIsDirectory = true;

	private boolean mIsFile = false;

	private static String HTTP_SCHEME = "http://";

	private static String CONTENTS_ROOT = "image";

	private static String PATH_SEPARATOR = "/";

	/**
	 * コンストラクタ
	 * 
	 * @param url
	 *            URL
	 */
	public RemoteFileInfo(String url) {
		// File receives the raw URL string, which the super.getName fallback later parses.
		super(url);
		mOrgURL = url;
		mURL = url;
		mEncodeURL = MacEncoder.encode(url);
	}

	/**
	 * PATHをセット
	 * 
	 * @param url
	 *            URL
	 */
	public void setPath(String url) {
		mURL = url;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#getPath()
	 */
	public String getPath() {
		return mURL;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#getAbsolutePath()
	 */
	public String getAbsolutePath() {

		return mURL;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#getCanonicalPath()
	 */
	public String getCanonicalPath() {

		return mURL;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#getParent()
	 */
	public String getParent() {

		String rootDirecroty = getContentsRoot(EglUtil.getHostName(mURL));
		String parentDirectory = EglUtil
				.removeSeparator(EglUtil.getHigherURL(mURL));
		if ((null != parentDirectory)
				&& (rootDirecroty.length() <= parentDirectory.length())) {
			return EglUtil.removeSeparator(EglUtil.getHigherURL(mURL));
		} else {
			return null;
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#getParentFileInfo()
	 */
	public FileInfo getParentFileInfo() {
		String parentDir = getParent();
		if (null == parentDir) {
			return null;
		}
		// Returns null at the root, so getParentFileInfos' loop ends there.
		return FileInfoCreater.getTopFileInfo(parentDir);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#getParentFileInfos()
	 */
	public FileInfo[] getParentFileInfos() {
		// Walks upward from the nearest parent and stops on a null path, a path shorter than the
		// root, the root itself (which is still added), or a level with no parent.
		String rootDirecroty = getContentsRoot(EglUtil.getHostName(mURL));
		FileInfo fileInfo = this;
		List fileInfos = new ArrayList();
		while ((fileInfo = fileInfo.getParentFileInfo()) != null) {
			if (null == fileInfo.getPath()) {
				break;
			}
			if (fileInfo.getPath().length() < rootDirecroty.length()) {
				break;
			} else {
				fileInfos.add(fileInfo);
				if (fileInfo.getPath().equals(rootDirecroty)) {
					break;
				}
				if (null == fileInfo.getParent()) {
					break;
				}
			}
		}
		FileInfo[] parentFileInfos = null;
		int size = fileInfos.size();
		// Returns null rather than an empty array when no ancestor qualifies.
		if (0 == size) {
			return null;
		}

		parentFileInfos = new FileInfo[fileInfos.size()];
		int count = 0;
		// Reverses the collected order so the result runs from the root down; ancestors collected
		// as [a, image] come out as [image, a].
		for (int i = size - 1; 0 <= i; i--) {
			parentFileInfos[count] = (FileInfo) fileInfos.get(i);
			count++;
		}
		return parentFileInfos;
	}

	/**
	 * ContentsRoot情報を取得
	 * 
	 * @param ipPortPath
	 *            ip,ポート、Pathの文字列
	 * @return ContentsRoot情報
	 */
	private String getContentsRoot(String ipPortPath) {
		return (HTTP_SCHEME + ipPortPath + PATH_SEPARATOR + CONTENTS_ROOT);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#getName()
	 */
	public String getName() {
		if (mName == null) {
			return super.getName();
		}
		return mName;
	}

	/**
	 * 名前をセット
	 * 
	 * @param name
	 *            名前
	 */
	public void setName(String name) {
		mName = name;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#length()
	 */
	public long length() {
		return mContentLength;

	}

	/**
	 * サイズをセット
	 * 
	 * @param contentLenght
	 *            サイズ
	 */
	public void setLength(long contentLenght) {
		this.mContentLength = contentLenght;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#lastModified()
	 */
	public long lastModified() {
		return mLastModified;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#setLastModified(long)
	 */
	public boolean setLastModified(long lastModified) {
		// Only stores the value locally and always reports true.
		mLastModified = lastModified;
		return true;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#isDirectory()
	 */
	public boolean isDirectory() {
		return mIsDirectory;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#setIsDirectory()
	 */
	public void setIsDirectory() {
		mIsDirectory = true;
		mIsFile = false;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#isFile()
	 */
	public boolean isFile() {
		return mIsFile;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#setIsFile()
	 */
	public void setIsFile() {
		mIsFile = true;
		mIsDirectory = false;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#list(java.util.List)
	 */
	public FileInfo[] list(List filter) {
		return list(filter, true);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * jp.co.pelvalix.egleg.coreutil.FileInfo#list(java.util.List,
	 * boolean)
	 */
	public FileInfo[] list(List filter, boolean excludeExtension) {
		// Files return null immediately without any network access.
		if (isFile()) {
			return null;
		}

		FileInfo[] fileInfoList = null;
		InputStream instream = null;
		try {
			// Httpでアクセスするように設定
			HttpProtocolService httpService = new HttpProtocolService();
			PlayClient.addProtocolService(httpService);
			// 下位ディレクトリまでの内容取得
			int fileDepth = 1;
			// 下位１階層のみの情報を取得する
			instream = PlayClient.getSubResourcePath(mURL, fileDepth);
		} catch (Exception e) {
			// Any exception while fetching ends the listing with null.
			return fileInfoList;
		}

		if (instream == null) {
			// ERROR : InputStreamの取得に失敗しました
			return fileInfoList;
		}

		SaxManager manager = new SaxManager();
		// The localhost check is passed through to the parser together with the stream.
		List listHash = manager.getAllResoucesData(instream, true,
				isLocalHost(RacUtil.getHostName(mURL)));

		if (listHash == null) {
			// ERROR : Hashの取得に失敗しました
			return fileInfoList;
		}

		return createList(listHash, filter);
	}

	/**
	 * hashtable予リストを作成
	 * 
	 * @param listHash
	 *            hashtableリスト
	 * @param filter
	 *            拡張子
	 * @return ファイルリスト
	 */
	protected FileInfo[] createList(List listHash, List filter) {
		FileInfo[] ret = null;
		List list = new ArrayList();

		int size = listHash.size();
		for (int i = 0; i < size; i++) {
			Hashtable hash = (Hashtable) listHash.get(i);
			// Entries rejected by the extension filter are skipped before any field is read.
			if (!checkPrefixAndSuffix(hash, filter)) {
				continue;
			}
			String absolutePath = (String) hash.get("a:href");
			String name = (String) hash.get("a:displayname");
			String lastModified = (String) hash.get("a:getlastmodified");
			String length = (String) hash.get("a:getcontentlength");
			boolean isDir = false;
			// An entry counts as a directory when it has an "a:collection" value, whatever that
			// value is.
			if (null != hash.get("a:collection")) {
				isDir = true;
			}
			// An entry without "a:href" cannot be addressed, so it is dropped.
			if (null == absolutePath) {
				continue;
			}
			RemoteFileInfo info = new RemoteFileInfo(absolutePath);
			if (!isDir) {
				info.setIsFile();
			}
			info.setName(name);
			try {
				// Long.parseLong throws NumberFormatException on null or non-numeric text; the
				// empty catch leaves the value at 0.
				long lastMod = Long.parseLong(lastModified);
				info.setLastModified(lastMod);
			} catch (NumberFormatException ex) {

			}
			try {
				long len = Long.parseLong(length);
				info.setLength(len);
			} catch (NumberFormatException ex) {

			}
			list.add(info);
		}
		// An empty result gives null, not an empty array.
		if (list.size() != 0) {
			ret = new RemoteFileInfo[list.size()];
			for (int i = 0; i < list.size(); i++) {
				ret[i] = (RemoteFileInfo) list.get(i);
			}
		}

		return ret;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#getSubFolders()
	 */
	public FileInfo[] getSubFolders() {
		FileInfo[] fileInfoList = null;

		// An empty filter lets every entry through, so directories can then be chosen by
		// isDirectory; unlike list, this returns an empty array when nothing is found.
		FileInfo[] subList = list(new ArrayList());
		List list = new ArrayList();
		if ((subList != null) && (0 < subList.length)) {
			for (int i = 0; i < subList.length; i++) {
				if (subList[i].isDirectory()) {
					list.add(subList[i]);
				}
			}
		}
		fileInfoList = new FileInfo[list.size()];
		for (int i = 0; i < list.size(); i++) {
			fileInfoList[i] = (FileInfo) list.get(i);
		}
		return fileInfoList;
	}

	/**
	 * 拡張子をチェック<br>
	 * コレクションであるか、拡張子が一致するか、無指定であればtrueを返す
	 * 
	 * @param hash
	 *            キーバリュー
	 * @param filter
	 *            拡張子
	 * @return true:一致 false:不一致
	 */
	protected boolean checkPrefixAndSuffix(Hashtable hash, List filter) {
		// A null or empty filter accepts everything, and collections always pass so folders stay
		// navigable.
		if ((null == filter) || (0 == filter.size())) {
			return true;
		}
		// コレクションは無条件に設定
		if (null != hash.get("a:collection")) {
			return true;
		}
		// 拡張子をチェック
		for (int i = 0; i < filter.size(); i++) {
			String name = (String) hash.get("a:displayname");
			if (null == name) {
				return false;
			}
			String extention = (String) filter.get(i);
			// Matching is a case-insensitive suffix test: "photo.Jpg" against ".jpg" becomes
			// "PHOTO.JPG" ending with ".JPG", which is true.
			name = name.toUpperCase();
			extention = extention.toUpperCase();
			if (name.endsWith(extention)) {
				return true;
			}
		}

		return false;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#getThisFile()
	 */
	public File getThisFile() {
		return this;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#getEncodeThisFile()
	 */
	synchronized public File getEncodeThisFile() {
		File encodeFile = null;
		try {
			// Builds a new instance from the original URL and points its path at the encoded URL;
			// only the file flag is copied, so name, length and last-modified time keep their
			// defaults.
			encodeFile = new RemoteFileInfo(mOrgURL);
			((RemoteFileInfo) encodeFile).setPath(mEncodeURL);
			if (this.isFile()) {
				((RemoteFileInfo) encodeFile).setIsFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encodeFile;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#getDecodeThisFile()
	 */
	synchronized public File getDecodeThisFile() {
		try {
			// Changes this object itself, resetting mURL to the construction URL, and returns it.
			this.setPath(mOrgURL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.coreutil.FileInfo#getListRoots()
	 */
	public FileInfo[] getListRoots() {
		return null;
	}

	/**
	 * どのホストの情報かを判断する
	 * 
	 * @param host
	 *            ホスト名
	 * @return true:ローカルサーバ false:リモートサーバ
	 */
	private boolean isLocalHost(String host) {
		/* localhostのチェック */
		if (host.equalsIgnoreCase("localhost")) {
			// "localhost" matches in any letter case; any other host is resolved and compared with
			// the loopback address.
			return true;
		}

		/* IPアドレスのチェック */
		if (changeHostToIp(host).equals("127.0.0.1")) {
			return true;
		}

		return false;
	}

	/**
	 * ホスト名をIPに変換
	 * 
	 * @param host
	 *            ホスト名
	 * @return IP
	 */
	private String changeHostToIp(String host) {
		String ip = null;
		try {
			ip = RacUtil.changeDnsHostToIp(host);
		} catch (Exception ex) {
			ip = host;
		}
		return ip;
	}
}
