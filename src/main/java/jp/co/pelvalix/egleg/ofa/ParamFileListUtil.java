/*
 * Static file helpers for parameter-list XML: writing a parameter list's DOM or a prebuilt XML
 * string to disk, creating files and folders with a short retry loop, stripping an extension and
 * building FileFilter objects. Each method works on its own, with no shared state beyond the
 * constants. The synchronized methods all lock the class object, so within one JVM no two of
 * updateFile, createFile and createFolder run at the same time.
 */
package jp.co.pelvalix.egleg.ofa;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XMLファイルを取り扱う補助的な静的メソッド
 *
 *
 */
public class ParamFileListUtil {

	public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	public static final String XML_ENCODING = "UTF-8";
	public static final int RETRY_COUNT = 3;
	public static final long RETRY_WAIT_TIME = 3L * 1000L;
	public static final String FILE_EXTENTION_PAUSE = ".";
	public static final String FILE_PATH_PAUSE = "/";

	private ParamFileListUtil() {
	}

	/**
	 * XMLファイルとして書き出す
	 * @param aParamList ファイルの出力内容たるパラメータリスト
	 * @param aFile 書き出しファイル
	 * @throws TransformerException
	 * @throws ParserConfigurationException
	 */
	public static void writeAsFile(RlxParameterFileList aParamList, File aFile) throws TransformerException, ParserConfigurationException{
        Document doc = aParamList.makeDocument();
		Element root = doc.getDocumentElement();

		TransformerFactory tFactory = TransformerFactory.newInstance();
		Transformer transformer = tFactory.newTransformer();
		// Only the document's root element is transformed, through an identity Transformer with
		// default output settings, straight into aFile.
		DOMSource source = new DOMSource(root);
		StreamResult result = new StreamResult(aFile);
		transformer.transform(source, result);
	}

	/**
	 * aXmlStrで渡されたＸＭＬ文字列をaFileで受け取ったファイルに書き込む。
	 * @param aFile ファイル
	 * @param aXmlStr 書き込む文字列
	 * @throws IOException
	 */
	public static synchronized void updateFile(File aFile, String aXmlStr) throws IOException {
		// File.canWrite is false for a missing or read-only file, so in those cases nothing is
		// written and no exception is raised. Otherwise XML_HEADER always precedes aXmlStr, so a
		// string carrying its own declaration would end up with two.
		if (aFile.canWrite()) {
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(aFile), XML_ENCODING));
			writer.write(XML_HEADER);
			writer.write(aXmlStr);
			writer.flush();
			writer.close();
		}
	}

	/**
	 * ファイルの生成
	 * aFile : 生成するファイル
	 * @throws Exception
	 */
	public static synchronized void createFile(File aFile) throws Exception {
		// A false result with the file present means it already existed, which counts as success.
		if (!aFile.createNewFile()) {
			if (aFile.exists()) {
				return;
			}

			int i = 0;
			// With RETRY_COUNT 3 the loop makes three more attempts and sleeps twice: failures at
			// i 0 and 1 wait three seconds each, and a failure at i 2 throws. An interrupted sleep
			// propagates through the throws clause.
			while (i < RETRY_COUNT) {
				if (aFile.createNewFile()) {
					break;
				} else if (i == (RETRY_COUNT - 1)) {
					throw new Exception("Cause unclear error.");
				}
				Thread.sleep(RETRY_WAIT_TIME);
				i++;
			}
		}
	}

	/**
	 * フォルダの作成
	 * aFolder : 作成するフォルダ
	 * @throws OfaException
	 */
	public static synchronized void createFolder(File aFolder) throws OfaException {
		File tempFolder = new File(aFolder.getAbsolutePath());
		if (tempFolder.mkdirs()){
			return;
		}
		if (tempFolder.exists() && tempFolder.isDirectory() ) {
			return;
		}

		// The absolute path is cut at its first backslash, e.g. C:\work\out gives C:, and the File
		// built from that token and "/" must exist, otherwise NOT_EXISTS_FOLDER_ERROR is thrown. A
		// path with no backslash keeps the whole path as the token.
		boolean isExistRoot = new File(new StringTokenizer(tempFolder.getAbsolutePath()).nextToken("\\"), FILE_PATH_PAUSE).exists();
		if (!isExistRoot) {
			throw new OfaException(OfaException.NOT_EXISTS_FOLDER_ERROR);
		}

		// An ordinary file in the way cannot become a folder, so FILE_IO_ERROR is thrown without
		// retrying.
		if (tempFolder.isFile()) {
			throw new OfaException(OfaException.FILE_IO_ERROR);
		}

		// Same retry pattern as createFile, but an interrupted sleep is also reported as
		// FILE_IO_ERROR.
		int i = 0;
		while (i < RETRY_COUNT) {
			if (tempFolder.mkdirs()) {
				return;
			}
			else if (i == (RETRY_COUNT - 1)) {
				throw new OfaException(OfaException.FILE_IO_ERROR);
			}
			try {
				Thread.sleep(RETRY_WAIT_TIME);
			} catch(InterruptedException e) {
				throw new OfaException(OfaException.FILE_IO_ERROR);
			}
			i++;
		}
	}

	/**
	 *
	 * @param aFileName : ファイル名
	 * @return ファイル名（拡張子なし）
	 */
	public static String deleteFileExtention(String aFileName) {
		String rtnPath = null;
		if (aFileName.indexOf(FILE_EXTENTION_PAUSE) != -1) {
			// nextToken with "." as delimiter returns the text before the first dot, so a.b.xml
			// gives a. Leading dots are skipped, so .cfg gives cfg, and spaces stay because the
			// delimiter set is replaced. A name made only of dots throws NoSuchElementException.
			rtnPath = new StringTokenizer(aFileName).nextToken(FILE_EXTENTION_PAUSE);
		} else {
			rtnPath = aFileName;
		}
		return rtnPath;
	}

	/**
	 * 各種FileFilteを作る為のファサードメソッド
	 * ディレクトリのフィルタは別
	 * @param aExtention ファイルフィルタにかける拡張子
	 * @return FileFilter
	 */
	public static FileFilter createFileFilter(String aExtention){
		FileFilterCreator creator = new FileFilterCreator(aExtention);
		return creator.createFileFilter();
	}

	/**
	 * 各種FileFilteを作る為のファサードメソッド
	 * ディレクトリのフィルタ
	 * @return FileFilter
	 */
	public static FileFilter createFolderFilter(){
		return new FileFilter(){
			public boolean accept(File aFile) {
				// Accepts directories only, whatever their name.
				return aFile.isDirectory();
			}
		};
	}
	/**
	 * <pre>
	 * FileFilterを作るための静的クラス
	 * </pre>
	 *
	 *
	 */
	private static class FileFilterCreator{

		private String mExtention;

		private FileFilterCreator(String aExtention){
			mExtention = aExtention;
		}
		/**
		 *  拡張子でフィルタをかける
		 *  @return 指定された拡張子ファイルだけをフィルタするFileFilter
		 */
		private FileFilter createFileFilter(){
			return new FileFilter(){
				public boolean accept(File aFile) {
					// Only the file name is upper-cased, so mExtention must be given in upper
					// case: .XML matches a.xml, while .xml matches nothing. Directories are
					// excluded by isFile.
					return aFile.isFile()&& aFile.getName().toUpperCase().endsWith( mExtention);
				}
			};
		}
	}


}
