package jp.co.pelvalix.egleg.imposition.common;

import java.io.File;
import java.net.URI;
import java.net.URL;

/**
 * URLとローカルパスの変換を行うインターフェイス.
 * @stereotype interface
 */
public interface LocalPathConverter {
  /**
   * ローカルファイルからURLを取得する.
   * @param inLocalPath ローカルファイルパス
   * @return 文字列形式のURL
   */
  String localPathToUrl(String inLocalPath);

  /**
   * ローカルファイルからURLを取得する.
   * @param inLocalPath ローカルファイルパス
   * @return 文字列形式のURL
   */
  String localPathToUrl(File inLocalPath);

  /**
   * URLからローカルのファイルパスを取得する.
   * @param inUrl URL
   * @return 文字列形式のローカルファイルパス
   */
  String urlToLocalPath(String inUrl);

  /**
   * URLからローカルのファイルパスを取得する.
   * @param inUrl URL
   * @return 文字列形式のローカルファイルパス
   */
  String urlToLocalPath(URI inUrl);

  /**
   * URLからローカルのファイルパスを取得する.
   * @param inUrl URL
   * @return 文字列形式のローカルファイルパス
   */
  String urlToLocalPath(URL inUrl);
}
