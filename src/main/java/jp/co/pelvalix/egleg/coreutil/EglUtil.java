package jp.co.pelvalix.egleg.coreutil;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Calendar;

import jp.co.pelvalix.swc.util.InetAddressEx;

/**
 * 共通ユーティリティクラス<br>
 * 以下の処理を行う<br>
 * ・文字列の変換<br>
 * ・文字列の加工<br>
 * ・文字列の判定<br>
 */
public class EglUtil {

    /** HTTPスキーム */
    private static final String HTTP_SCHEME = "http://";

    /** ディレクトリパス区切り文字 */
    private static final String PATH_SEPARATOR = "/";

    /** ポート番号を示す区切り文字 */
    private static final String PORT_SEPARATOR = ":";

    /** ドメイン区切り文字 */
    private static final String KAMMA = ".";

    /**
     * コンストラクタ.<br>
     */
    private EglUtil() {
    }

    /**
     * 文字列をbooleanに変換する<br>
     * @param str 文字列
     * @return boolean値
     */
    public static boolean strToboolean(String str) {
        // Boolean.valueOf yields true only for "true" in any letter case, so null, "" or "yes" all
        // give false.
        boolean ret = Boolean.valueOf(str).booleanValue();
        return ret;
    }

    /**
     * 文字列をdoubleに変換する<br>
     * @param str 文字列
     * @return double値
     */
    public static double strTodouble(String str) {
    	// Callers get 0.0 for null or unparsable text because the exception below is swallowed:
    	// "abc" gives 0.0, while "1.5" gives 1.5.
    	double ret = 0.0;
        try {
            ret = Double.valueOf(str).doubleValue();
        } catch (Exception e) {
        }
        return ret;
    }
    
    /**
     * URLから"http://"を除いた部分を取得する.<br>
     * @param url URL文字列
     * @return host "http://"以降の文字列またはnull
     */
    public static String getHostDirName(String url) {
        String host = null;

        // Null and "" both yield null, which getHostName and getDirName pass on as "no host".
        if ((url == null) || (url.equals(""))) {
            return null;
        }

        host = url;
        if (host.startsWith(HTTP_SCHEME)) {
            host = host.substring(HTTP_SCHEME.length());
        }
        return host;
    }

    /**
     * URLからHOST名と呼ばれる部分のドメイン名を除いた名前を取得する.<br>
     * 本メソッドにより取得される<br>
     * "HOST名"とは以下の部分を指す<br>
     * "http://" から以降"ドメイン名(例:.com)"までの文字列
     * @param url URL文字列
     * @return host host名またはnull
     */
    public static String getHostNameWithoutSuffix(String url) {
        // The port-less host is resolved first. If the resolved address text equals it, the host
        // is already an address literal and is returned whole so its dots are not cut. Otherwise
        // the host, with its port, is cut at its first "." or, when it has no dot, at its first
        // ":".
        String host = null;
        String triptUrl = null;
        InetAddress inetHost = null;

        if (url == null) {
            return null;
        }
        //URLからHOST名を取得
        triptUrl = EglUtil.getHostNameWithoutPort(url);
        //URLのHOST名とIPアドレスが一致して場合はそのままURL文字列を返す
        inetHost = null;
        try {
            inetHost = InetAddressEx.getByName(triptUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (inetHost != null && inetHost.getHostAddress().equals(triptUrl)) {
            return triptUrl;
        }

        host =
            EglUtil.getHostName(url);
        int i = host.indexOf(KAMMA);
        int j = host.indexOf(PORT_SEPARATOR);
                 	 if(( i == -1) && (j > -1))					
                     {
                     	 host = host.substring( 0 , j );
                     }
                     else if ((j == -1 ) && (i > -1 ) )
                     {
                     	 host = host.substring( 0 , i );
                     }
                     else if ( i != -1 )
                     {
                     	 host = host.substring( 0 , i );
                     }
        return host;
    }    
    
    /**
     * URLからHOST名と呼ばれる部分を取得する.<br>
     * 本メソッドにより取得される<br>
     * "HOST名"とは以下の部分を指す<br>
     * "http://" から "/"までの文字列
     * @param url URL文字列
     * @return host host名またはnull
     */
    public static String getHostName(String url) {
        String host = null;
        int i = -1;

        host = getHostDirName(url);
        if (host == null) {
            return null;
        }
        i = host.indexOf(PATH_SEPARATOR);
        if (i >= 0) {
            host = host.substring(0, i);
        }
        return host;
    }
    
    /**
     * URLからIPアドレス部分を取得.
     * @param url URL文字列
     * @return IPアドレス部分
     */
    public static String getHostIP(String url) {
        String host = null;

        host = getHostName(url);
        host = changeDnsHostToIp(host);

        return host;
    }


    /**
     * URLからポート番号を除いたHOST名を取得する.<br>
     * @param url URL文字列
     * @return host ポート番号を除いたhost名
     */
    public static String getHostNameWithoutPort(String url) {
        String host = null;
        int i = -1;

        host = getHostName(url);
        // Cuts at the first ":", so "h:8080" becomes "h". A host without a colon is returned
        // unchanged.
        i = host.indexOf(PORT_SEPARATOR);
        if (i != -1) {
            host = host.substring(0, i);
        }
        return host;
    }
    
    /**
     * URLのHOST名以降のディレクトリパスを取得.<br>
     * 末尾が"/"でない場合は"/"を付与する<br>
     * @param url
     * @return ディレクトリパス
     */
    public static String getDirName(String url) {
        String hostdir = null;
        String host = null;
        String ret = null;
        int i = -1;

        hostdir = getHostDirName(url);
        if (hostdir == null) {
            return null;
        }
        host = getHostName(hostdir);
        if (host == null) {
            return null;
        }
        i = hostdir.indexOf(host);
        ret = hostdir.substring(i + host.length());
        if (!ret.endsWith(EglUtil.PATH_SEPARATOR)) {
            ret = ret + EglUtil.PATH_SEPARATOR;
        }
        return ret;
    }    

    /**
     * パスの最後の要素名(フォルダ名)を取得.<br>
     * @param name パス
     * @return 最後の要素名
     */
    public static String getLastFolderName(String name) {
    	if(name == null) {
    		return null;
    	}
    	String ret = name;
    	try {
			// File.getName returns the last name element, so "a/b/c" gives "c". The text is kept
			// as given if File throws.
			ret = new File(name).getName();
		} catch (Exception e) {
		}
        return ret;
    }    
    
    /**
     * サーバ(ライブラリ)用のパスを生成.<br>
     * LinuxにてWindowsのパス(\)からLinuxのパス(/)に変更<br>
     * ※他がLinuxを使用している場合は変更しない
     * @param path 変換前PATH
     * @return 変換後PATH
     */
    public static String replacePath(String path) {
    	if(path == null) {
    		return null;
    	}
    	// File.separator is the platform separator, and only that character is swapped for "/". On
    	// Windows "a\b" becomes "a/b". Where the separator is already "/", the replace changes
    	// nothing and backslashes stay.
    	String win = File.separator;
    	char winChar = win.toCharArray()[0];
    	char linux = PATH_SEPARATOR.toCharArray()[0];
    	if(path.indexOf(win) > -1) {
    		path = path.replace(winChar,linux);
    	}
    	return path;
    }
     
    /**
     * ディレクトリを作成
     * @param path 作成するディレクトリPATH
     * @return true 作成成功(既に存在する場合も含む)
     */
    public static boolean mkdir(String path) {
    	if(path == null) {
    		return false;
    	}
    	// The path is normalized first. An existing file or directory counts as success. mkdirs
    	// also creates missing parents and returns false when creation fails.
    	path = replacePath(path);
    	File file = new File(path);
    	if(file.exists()) {
			return true;
		}
    	boolean createFlg = file.mkdirs();
    	file = null;
    	return createFlg;
    }
    
    /**
     * ディレクトリ削除
     * @param path 削除するPATH
     * @return true 削除成功
     */
    public static boolean deletedir(String path) {
    	if(path == null) {
    		return false;
    	}
    	path = replacePath(path);
    	File file = new File(path);
    	// A missing path is reported as false without an attempt. File.delete also returns false
    	// for a directory that still has entries.
    	if(!file.exists()) {
			return false;
		}
    	return file.delete();
    }    
    
    /**
     * 上位フォルダURL取得
     * 例：
     * abc/abc.txt
     * ↓
     * abc
     * @param url URL
     * @return 上位フォルダURL
     */
    public static String getHigherURL(String url) {
        if (url == null) {
            return "";
        }
        String higherURL = "";
        // Cuts at the last "/": "abc/abc.txt" gives "abc", "abc/" gives "abc", and text with no
        // "/" gives "".
        int t = url.lastIndexOf("/");
        if (t != -1) {
            higherURL = url.substring(0, t);
        }
        return higherURL;    	
    }

    /**
     * ファイル名を取得
     * @param path ファイルパス
     * @return ファイル名を取得
     */
    public static String getFileName(String path) {
    	if(path == null) {
    		return null;
    	}
    	String ret = path;
    	try {
			ret = new File(path).getName();
		} catch (Exception e) {
		}
    	return ret;
    }
    
	/**
	 * URLから"http://"とHOST名を除いた部分を取得する<br>
	 * @param url URL文字列
	 * @return HOST名以降の文字列
	 */
	public static String getURLWithoutHost(String url) {
		String host = getHostName(url);
		// HOST名が取得できない場合はそのまま返却
		if (host == null) {
			return url;
		}
		int length = (url.startsWith(HTTP_SCHEME) ? HTTP_SCHEME.length() : 0) + host.length();
		String fileUrl = url.substring(length);
		return fileUrl;
	}

    /**
     * URLのホスト名からDNS検索を行いIPアドレスを返す
     * @param domainUrl ホスト名
     * @return IPアドレス
     */
    public static String changeDnsToIp(String domainUrl) {
    	InetAddress inetHost = null;
    	String ip = null;
    	StringBuffer buf = null;
    	String url_tail = null;
    	String ret = null;
    	
    	boolean http_sw = false;
    	if (domainUrl.indexOf("http://") >= 0) {
    		http_sw = true;
    	} 	
    	//ホスト解析
    	inetHost = null;
    	try {
    		inetHost = InetAddressEx.getByName(getHostNameWithoutPort(domainUrl));
    	} catch (UnknownHostException ue) {
    		// On a failed lookup only the port-less host is returned, so the scheme, port and path
    		// are dropped.
    		return getHostNameWithoutPort(domainUrl);
    	} catch (Exception e) {
    		return getHostNameWithoutPort(domainUrl);
    	}
    	// ホストアドレス取得
    	ip = inetHost.getHostAddress();
    	//URLのドメイン名までを文字配列から抜き取る
        if (domainUrl != null) {
            String serverUrl = EglUtil.getHostName(domainUrl);
            String url_Sub1 = domainUrl.substring(domainUrl.indexOf(serverUrl) + getHostNameWithoutPort(domainUrl).length());
            url_tail = url_Sub1;
        }
    	buf = new StringBuffer();
    	if (http_sw == true) {
    	    buf.append(HTTP_SCHEME);
    	}
    	buf.append(ip);
    	buf.append(url_tail);
    	ret = buf.toString();
    	return ret;
    }
    
    /**
     * URLのIPアドレスから逆引きを行いホスト名に置き換えたURLを返す
     * @param ipUrl URL
     * @return ホスト名に置き換えたURL
     */
    public static String changeIpToDns(String ipUrl) {
    	InetAddress inetHost = null;
    	String ip = null;
    	StringBuffer buf = null;
    	String url_tail = null;
    	String ret = null;
    	
    	boolean http_sw = false;
    	if (ipUrl.indexOf("http://") >= 0) {
    		http_sw = true;
    	} else {
    		return ipUrl;
    	}
    	//ホスト解析
    	inetHost = null;
    	try {
    		inetHost = InetAddressEx.getByName(getHostNameWithoutPort(ipUrl));
    	} catch (UnknownHostException ue) {
    	    return ipUrl;
    	} catch (Exception e) {
    	    return ipUrl;
    	}
    	// ホストネーム取得
    	ip = inetHost.getHostName();
    	//URLのドメイン名までを文字配列から抜き取る
        if (ipUrl != null) {
            String host1 = getHostName(ipUrl);
            String url_Sub1 = ipUrl.substring(ipUrl.indexOf(host1) + getHostNameWithoutPort(ipUrl).length());
            url_tail = url_Sub1;
        }
    	buf = new StringBuffer();
    	if (http_sw == true) {
    	    buf.append(HTTP_SCHEME);
    	}
    	buf.append(ip);
    	buf.append(url_tail);
    	ret = buf.toString();
    	return ret;
    }    
    
    /**
     * URLのホスト名からIPアドレスを生成
     * @param host ホスト名
     * @return IPアドレス
     */
    public static String changeDnsHostToIp(String host) {
    	InetAddress inetHost = null;
    	// The input is first reduced to its first label, or kept whole if it is already an
    	// address. That reduced text is what is returned when resolution throws.
    	host = getHostNameWithoutSuffix(host);
    	//ホスト解析
    	inetHost = null;
    	try {
    		inetHost = InetAddressEx.getByName(host);
    	} catch (UnknownHostException ue) {
    	} catch (Exception e) {
    	}
    	return (inetHost != null) ? inetHost.getHostAddress() : host;
    }
    
    /**
     * ポート解析
     * @param server 接続先URL
     * @return　ポート番号(指定がない場合は80)
     */
    public static int getPortFromURL(String server) {
        URL u = null;
        int ret = 80;

        try {
            u = new URL(server);
            ret = u.getPort();
        } catch (MalformedURLException me) {
        }

        if (ret == (-1)) {
            ret = 80;
        }

        return ret;
    }
    
    /**
     * ディレクトリパス区切り文字を付与
     * @param path PATH
     * @return フォルダセパレータ付きのパス
     */
    public static String addSeparator(String path) {
    	String winPath = path.replace('\\', '/');
    	try {
			// When "/" must be added, the result is built from path, not winPath, so "a\b" becomes
			// "a\b/". Backslashes are converted only when path already ends in "/". "" stays ""
			// because length - 1 and lastIndexOf are both -1.
			if((path.length()-1) != path.lastIndexOf(PATH_SEPARATOR)) {
				winPath = path + PATH_SEPARATOR;
			}
		} catch (Exception e) {
			winPath = path;
		}
    	return winPath;
    }
    
    /**
     * フォルダセパレータがあるなら消す
     * @param path PATH
     * @return 変換後PATH
     */
    public static String removeSeparator(String path) {
    	String winPath = path.replace('\\', '/');
    	try {
			int len = path.length();
			int lastIndex = path.lastIndexOf(PATH_SEPARATOR);
			// Only one trailing "/" is removed, and it is taken from the unconverted path: "a/b/"
			// gives "a/b". For "" the test 0 == -1 + 1 holds, substring(0, -1) throws, and the
			// catch returns "".
			if(len == lastIndex + 1) {
				winPath = path.substring(0, lastIndex);
			}
		} catch (Exception e) {
			winPath = path;
		}
    	return winPath;    	
    }
    
    /***
     * UserName取得
     */
    public static String getUserName(){
    	return System.getProperty("user.name");
    }
    
    /***
	 *  TimeInMillis取得
	*/
	public static long    getTimeInMillis(){
		// Milliseconds since the epoch from a fresh Calendar. getStringTimeInMillis gives the same
		// value as decimal text.
		return java.util.Calendar.getInstance().getTimeInMillis();
	}
	
	/***
	 *  StringTimeInMillis取得
	*/
	public static String getStringTimeInMillis(){
		return String.valueOf(getTimeInMillis());
	}
}
