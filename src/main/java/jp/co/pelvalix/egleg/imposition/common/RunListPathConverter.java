/*
 * Converts between local file paths and URL strings for RunList entries. Relative paths stay
 * relative in both directions, absolute paths become file URLs, and the URI and URL overloads
 * delegate to the String form through toString.
 */
package jp.co.pelvalix.egleg.imposition.common;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

import jp.co.pelvalix.swc.util.FileUtil;

/**
 * RunListでのLocalPath-URL変換実装.
 * 
 */
public class RunListPathConverter implements LocalPathConverter {
  private static final String ENCODE_UTF8 = "UTF-8";

  /**
   * ローカルファイルからURLを取得する.
   * @param inLocalPath ローカルファイルパス
   * @return 文字列形式のURL
   */
  public String localPathToUrl(String inLocalPath) {
    return localPathToUrl(new File(inLocalPath));
  }
  
  /**
   * ローカルファイルからURLを取得する.
   * 
   * @param inLocalPath ローカルファイルパス
   * @return 文字列形式のURL
   */
  public String localPathToUrl(File inLocalPath) {
    try {
      // if not absolute path, return with relative url style
      if (!inLocalPath.isAbsolute()) {
        // A relative path is not made into a file URL; only the platform separator is swapped for
        // '/', e.g. dir\a.pdf becomes dir/a.pdf on Windows.
        return inLocalPath.toString().replace(File.separatorChar, '/');
      }
      
      // if Windows UNC path
      if (File.separator.equals("\\") && inLocalPath.getAbsolutePath().startsWith("\\\\")) {
        // Under a backslash separator, a path starting with two backslashes is a UNC share and
        // goes to FileUtil instead of File.toURL.
        return FileUtil.fileToURL(inLocalPath);
      }

      return inLocalPath.toURL().toString();
    } catch (MalformedURLException e) {
      throw new RuntimeException("Path analyze error: inLocalPath=" + inLocalPath.toString(), e);
    }
  }

  
  /**
   * URLからローカルのファイルパスを取得する.
   * @param inUrl URL
   * @return 文字列形式のローカルファイルパス
   */
  public String urlToLocalPath(String inUrl) {
    if (inUrl == null) {
      return null;
    }
    // A string with no colon has no scheme and is taken as a relative path. Any string containing
    // a colon goes through FileUtil.urlToFile and comes back absolute.
    if (inUrl.indexOf(":") < 0) {
      try {
          // 相対パス文字列を処理。
          URI tmpUri = new URI(URLEncoder.encode(inUrl, ENCODE_UTF8));
          String path = tmpUri.getRawPath();
          File file = new File(URLDecoder.decode(path, ENCODE_UTF8));
          return file.getPath();
      } catch (Exception e) {
        throw new RuntimeException("URI analyze error: inUrl=" + inUrl, e);
      }
    } else {
      // URL文字列からFileオブジェクトを生成して変換。
      try {
        File file = FileUtil.urlToFile(inUrl);
        return file.getAbsolutePath();
      } catch (MalformedURLException e) {
        throw new RuntimeException("URI analyze error: inUrl=" + inUrl, e);
      }
    }
  }


  /**
   * URLからローカルのファイルパスを取得する.
   * @param inUrl URL
   * @return 文字列形式のローカルファイルパス
   */
  public String urlToLocalPath(URI inUrl) {
    return urlToLocalPath(inUrl.toString());
  }

  /**
   * URLからローカルのファイルパスを取得する.
   * @param inUrl URL
   * @return 文字列形式のローカルファイルパス
   */
  public String urlToLocalPath(URL inUrl) {
    return urlToLocalPath(inUrl.toString());
  }

}
