/*
 * Shared save and path-encoding helpers for parsers that keep one XML file in a base directory.
 * Subclasses supply the file name and the serialized body. flush() writes the XML declaration, a
 * line break and that body in UTF-8, replacing any existing content. encode() and replaceSpace()
 * turn a name into URL-encoded form with spaces written as %20 instead of '+'.
 */
package jp.co.pelvalix.egleg.ofa.paramdgl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

/**ParamDGTに関するxmlの読み込み、保存処理について共通部を連携する
 *
 *
 */
public abstract class ParamDGTXMLBase {

    /** XMLのエンコーディングの指定値 */
    public static final String DEFAULT_XML_ENCODING = "UTF-8";
    /** PLUS記号 */
    private static final String DEF_PLUS = "+";
    /** SPACE記号 */
    private static final String SPACE_CODE = "%20";
    /** 基本ディレクトリ */
    protected String mDir;
    /** xmlのヘッダ部 */
    public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\""+DEFAULT_XML_ENCODING+"\"?>";
    
    /**基本ディレクトリを指定するコンストラクタ
     * @param dir String 基本ディレクトリのフルパス
     */
    public ParamDGTXMLBase(String dir) {
        mDir = dir;
    }
    
    /** エンコード処理
     * @param targetPath String エンコード対象のパス
     * @return String エンコード後のパス
     */
    private String encodePath(String targetPath) {
        StringBuffer sb = new StringBuffer();
        try {
            // セパレータが'/'か、'\'か分からないので、'\'は'/'に統一
            String path = targetPath.replace('\\', '/');
            // StringTokenizer drops empty tokens, so leading or doubled separators vanish. Every
            // kept segment is followed by '/'; for example C:\dir name\a.xml becomes
            // C%3A/dir%20name/a.xml/.
            StringTokenizer st =  new StringTokenizer(path, "/");
            while (st.hasMoreTokens()) {
                sb.append(encode(st.nextToken()));
                sb.append("/");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
    
    /** エンコードを行う
     * @param targetStr  String エンコード対象のパス
     * @return String エンコード後のパス
     */
    public String encode(String targetStr) {
        String enc = null;
        try {
            // URLEncoder writes a space as '+' and a literal '+' as %2B, so every '+' left
            // afterwards stands for a space: a b+c becomes a+b%2Bc, then a%20b%2Bc.
            enc = URLEncoder.encode(targetStr, DEFAULT_XML_ENCODING);
            enc = replaceSpace(enc);
        } catch (UnsupportedEncodingException e) {
        }
        return enc;
    }
    
    /** '+'を"%20"に置換する
     *  (例) XxxxxXxxx+ABCD.xml -> XxxxxXxxx%20ABCD.xml
     * @param path String 置換対象の文字列
     * @return String 置換後の文字列
     */
    public static String replaceSpace(String path) {
        String replaced = null;
        try {
            // One '+' is replaced per call, and the method recurses while any remain: A+B+C
            // becomes A%20B+C, then A%20B%20C. The recursion depth equals the number of plus
            // signs.
            int index = path.indexOf(DEF_PLUS);
            if (index == -1) {
                return path;
            }
            
            String preStr = path.substring(0, index);
            String postStr = path.substring(index+1);
            
            StringBuffer rep = new StringBuffer(preStr).append(SPACE_CODE).append(postStr);
            
            replaced = rep.toString();
            if (replaced.indexOf(DEF_PLUS) != -1) {
                replaced = replaceSpace(replaced);
            }
        } catch (Exception e) {
        }
        // A null path throws inside the try block, the exception is swallowed, and null is
        // returned.
        return replaced;
    }
    
    
    /** 基本ディレクトリをStringで返す
     * @return String 基本ディレクトリのフルパス
     */
    public String getDir() {
        return this.mDir;
    }

    /** xmlファイルを保存する
     * @throws IOException IO例外       | 入出力関係例外
     */
    public synchronized void flush() throws IOException {
        BufferedWriter bw = null;
        try {
            // FileOutputStream opens without append. It truncates an existing file, or creates the
            // file if the directory exists.
            File file = new File(this.mDir,this.getFileName());
            bw = new BufferedWriter(
                    new OutputStreamWriter(
                            new FileOutputStream(
                                    file.getAbsolutePath()),DEFAULT_XML_ENCODING));
            bw.write(XML_HEADER);
            // newLine() uses the platform line separator, so the ending of the header line differs
            // by OS; the body that follows comes from the subclass.
            bw.newLine();
            bw.write(this.getOutputString());
            bw.flush();
        } finally {
            try {
                if( bw != null ) {
                    bw.close();
                    bw = null;
                }
            } catch (IOException e) {
                
            }
        }
    }
    /** ファイル名を取得する
     * @return String ファイル名
     */
    protected abstract String getFileName();
    
    /** ファイルへの書出し内容を取得する
     * @return String ファイルへの書出し内容
     */
    protected abstract String getOutputString();
}
