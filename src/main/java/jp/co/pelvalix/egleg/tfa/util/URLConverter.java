/*
 * Converts URL strings into local File objects, and local paths into UNC-aware URL strings, as the
 * implementation of PathConverter. In the URL-to-file direction, strings are parsed with
 * java.net.URL and passed to the solver from URLSolverHolder, and UNC paths are mapped to local
 * ones through UNC. In the reverse direction, UNC maps local paths to UNC paths and
 * FileUtil.fileToURL renders them as URLs. The static methods hold all the logic; the instance
 * methods only delegate to them. Most failures are absorbed by returning null, the input string,
 * or a File built from it, rather than by throwing; URLtoFileThrowExceptions is the exception.
 */
package jp.co.pelvalix.egleg.tfa.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import jp.co.pelvalix.swc.net.http.urlsol.NoURLSolverException;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.net.http.urlsol.URLTransferException;
import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.PathConverter;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * URL/ローカルファイル間変換ユーティリティ
 * {@link PathConverter }を実装
 * @see jp.co.pelvalix.swc.util.PathConverter
 */
public class URLConverter implements PathConverter {
    
    /** 当該クラス名 */
    private static String CNAME = "URLConverter";
    
    
    /**
     * UNC対応のURLからローカルファイルに変換する
     * @param inUrlString 変換対象のURL文字列
     * @return ファイル。変換できなかった場合はnull
     */
    public static File URLtoLocalFile(String inUrlString) {
        LoggerHolder.getLogger().debug(new LogMessage("inUrlString="+inUrlString, "URLtoLocalFile",CNAME));
        // A string that is not a valid URL still comes back from URLtoFile as new
        // File(inUrlString), so the UNC mapping below also applies to plain paths.
        File file = URLtoFile(inUrlString);
        if (file != null){
            // The mapping receives the absolute path, so a relative result is first resolved
            // against the working directory.
            String path = UNC.uncPathToLocalPath(file.getAbsolutePath());
            file = new File(path);
        }
        return file;
    }

    
    /**
     * URLをファイルに変換する。
     * @param inUrlString ファイル参照のスキーマを持つURLの文字列
     * @return ファイル
     */
    public static File URLtoFile(String inUrlString) {
        LoggerHolder.getLogger().debug(new LogMessage("inUrlString="+inUrlString, "URLtoFile",CNAME));
        if (inUrlString == null) {
            return null;
        }
        
        File file = null;
        try {
            file = URLtoFileThrowExceptions(inUrlString);
        } catch (MalformedURLException e) {
            LoggerHolder.getLogger().debug(new LogMessage("Failed : new URL()", "URLtoFile",CNAME));
            file = new File(inUrlString);
        } catch (NoURLSolverException e2) {
            // Solver lookup and transfer failures only log a warning and leave file null, so
            // callers get null for these cases.
            LoggerHolder.getLogger().warning(new LogMessage("Failed : URLSolverHolder.getURLPathSolver()", "URLtoFile",CNAME));
        } catch (URLTransferException e3) {
            LoggerHolder.getLogger().warning(new LogMessage("Failed : URLPathSolver.toLocalFile()", "URLtoFile",CNAME));
        } 
        return file;
    }
    
    

    /**
     * URLをファイルに変換する。
     * @param inUrlString ファイル参照のスキーマを持つURLの文字列
     * @return ファイル。inUrlStringがnullの場合はnullを返す。
     * @throws MalformedURLException URLパースエラー
     * @throws NoURLSolverException 無効なスキーマの場合
     * @throws URLTransferException プロトコル変換エラー
     */
    public static File URLtoFileThrowExceptions(String inUrlString) throws MalformedURLException ,NoURLSolverException, URLTransferException {
        LoggerHolder.getLogger().debug(new LogMessage("inUrlString="+inUrlString, "URLtoFile",CNAME));
        if (inUrlString == null) {
            return null;
        }
        // Throws MalformedURLException for a string with no protocol or an unsupported one, before
        // any solver is consulted.
        URL url = new URL(inUrlString);
        // The solver held by URLSolverHolder decides how the parsed URL maps to a local File.
        return URLSolverHolder.getURLPathSolver().toLocalFile(url);
    }

    
    /**
     * URL文字列(UNC)からファイルを取得する。
     * @param inURL URLを表す文字列
     * @return File クラス
     */
    public static File URLUNCtoLocalPath(String inURL){
        
        if (inURL == null){
            return null;
        }
        
        File retFile = null;
        try {
            LoggerHolder.getLogger().verbose(new LogMessage("inURL="+inURL, "URLUNCtoLocalPath",CNAME));   
            
            
            String localPath = null;
            if (inURL.startsWith("file://")){
                String uncPath = inURL.substring("file://".length());
                localPath = UNC.uncPathToLocalPath(uncPath);
            }else{
                // Any other scheme is parsed and resolved by the solver, and the URL host is then
                // prefixed to the solver's path as a UNC server name.
                URL url = new URL(inURL);
                File file = URLSolverHolder.getURLPathSolver().toLocalFile(url);
                // The "\\\\" literal is two backslash characters, so host "srv" and solver path
                // "\share\a.txt" give "\\srv\share\a.txt" before the UNC mapping.
                localPath = UNC.uncPathToLocalPath("\\\\" + url.getHost() + file.getPath());			
            }
            LoggerHolder.getLogger().verbose(new LogMessage("LocalPath="+localPath, "URLUNCtoLocalPath",CNAME));
                            
            retFile = new File(localPath);
        }catch(Exception  e){
            e.printStackTrace();
            try{
                // retFile is assigned only as the try block's last step, so after any failure it
                // is still null and the input string itself becomes the File.
                if (retFile == null){
                    retFile = new File(inURL);
                }				
            }catch(Exception ie){
                ie.printStackTrace();
            }
        }	
        return retFile;
    }
    
    /**
     * ローカルパスをUNC対応のURLに変換する。
     * inLocalPathがnull のときは nullを返す
     * @param inLocalPath ローカルのパス
     * @return UNC対応のURL
     */
    public static String localPathToURLUNC(String inLocalPath){
        
        if (inLocalPath == null){
            return null;
        }		
        try {
            LoggerHolder.getLogger().verbose(new LogMessage("inLocalPath="+inLocalPath, "localPathToURLUNC",CNAME));	
            // The local path is first turned into a UNC path, and then that UNC path is rendered
            // as a URL string.
            String uncPath = UNC.localPathToUNCPath(inLocalPath);
            String retURL = FileUtil.fileToURL(new File(uncPath));
            LoggerHolder.getLogger().verbose(new LogMessage("URL="+retURL, "localPathToURLUNC",CNAME));
            return  retURL;
        }catch(Exception e){
            e.printStackTrace();
        }
        // On any failure the input path is returned unchanged, so the result may be a plain path
        // rather than a URL.
        return inLocalPath;
    }
    
    /**
     * ローカルパスをUNC対応のURLに変換する。
     * inLocalPathがnull のときは nullを返す
     * inLocalPathの中にIPアドレス表記がある場合、ipアドレスから、UNC-URLも取得します
     * @param inLocalPath ローカルのパス
     * @return UNC対応のURL
     */
    public static String localPathToURLUNCByAdress(String inLocalPath){
        if (inLocalPath == null){
            return null;
        }		
        try {
            LoggerHolder.getLogger().verbose(new LogMessage("inLocalPath="+inLocalPath, "localPathToURLUNCByAdress",CNAME));	
            // Follows the same flow as localPathToURLUNC(String), except that the UNC path comes
            // from localPathToUNCPathByAdress.
            String uncPath = UNC.localPathToUNCPathByAdress(inLocalPath);
            String retURL = FileUtil.fileToURL(new File(uncPath));
            LoggerHolder.getLogger().verbose(new LogMessage("URL="+retURL, "localPathToURLUNCByAdress",CNAME));
            return  retURL;
        }catch(Exception e){
            e.printStackTrace();
        }
        return inLocalPath;
    }
    
    /**
     * ローカルパスをUNC対応のURLに変換する。
     * @param inFile ローカルのファイル
     * @return UNC対応のURL
     */
    public static String localPathToURLUNC(File inFile){
        
        if (inFile == null){
            // The cast picks the String overload, since a bare null would be ambiguous between the
            // two overloads; that overload returns null.
            return localPathToURLUNC((String)null);
        }

        // Passing the absolute path means a relative File is resolved against the working
        // directory before the UNC conversion.
        return localPathToURLUNC(inFile.getAbsolutePath());
    }
    
    /**
     * URL文字列(UNC)をローカルパスに変換する
     * {@link PathConverter#UrlUncToLocalPath } の実装
     * @param urlPath URL文字列
     * @return File クラス
     */
    public File UrlUncToLocalPath(String urlPath){
        // Delegates to the static URL-to-file conversion, so its prefix handling and its fallback
        // to new File(urlPath) apply here too.
        return URLUNCtoLocalPath(urlPath);
    }
    
    /**
     * ローカルパスをUNC対応のURLに変換する
     * {@link PathConverter#localPathToUrlUnc } の実装
     * @param localPath ローカルパス
     * @return UNC対応のURL
     */
    public String localPathToUrlUnc(String localPath){
        // Delegates to the static conversion, which returns the input unchanged if the conversion
        // fails.
        return localPathToURLUNC(localPath);
    }
    
    /**
     * ローカルパスをUNC対応のURLに変換する
     * {@link PathConverter#localPathToUrlUnc } の実装
     * @param localPath ローカルパス
     * @return UNC対応のURL
     */
    public String localPathToUrlUnc(File localPath){
        return localPathToURLUNC(localPath);
    }
}
