/*
 * Sniffs a file's content to decide whether it is a JDF document, without parsing the XML.
 * nextElement pulls raw "<...>" tags off a byte stream one at a time. Small token tests then check
 * the first tag for an XML declaration and the second for a JDF root. isJDF reads both tags from
 * one stream, while isImpJDF goes through getElementArray and also requires a Type="Imposition"
 * token in the root tag. The command-line main walks a file or directory tree and prints both
 * verdicts for every regular file.
 */
package jp.co.pelvalix.egleg.flc.porter.filetype;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class EasyJdfChecker {
	/**
	 * Any failure (missing file, directory, read error) is printed and swallowed, leaving xml and
	 * jdf empty so the method returns false instead of throwing.
	 */
	public static boolean isJDF(File in) {
		boolean ret = false;
		InputStream ist = null;
		String xml = "";
		String jdf = "";
		try {
			if (in == null)
				throw new NullPointerException("in file is null.");
			if (in.exists() == false)
				throw new IllegalArgumentException(in.getAbsolutePath()
						+ " not exists.");
			if (in.isDirectory())
				throw new IllegalArgumentException(in.getAbsolutePath()
						+ " is directory.");

			ist = new FileInputStream(in);

			// Both calls share one stream, so the second tag is read from where the first stopped;
			// a file starting with "<?xml ...?>" then "<JDF ...>" yields those two strings in
			// order.
			xml = nextElement(ist);
			jdf = nextElement(ist);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ist != null) {
				try {
					ist.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (isXmlElement(xml) && isJdfElement(jdf))
			ret = true;

		return ret;

	}
	/**
	 * Returns the next tag as "<...>" with both brackets, or an empty string when none is found.
	 * Bytes are cast straight to char, so only single-byte characters compare as expected.
	 */
	private static String nextElement(InputStream ist) throws IOException {
		String ret = "";
		if (ist == null)
			throw new NullPointerException("in input stream is null.");
		int readIntValue = 0;
		StringBuffer buf = new StringBuffer();

		boolean isFoundTag = false;
		// Despite its name this counts non-whitespace characters seen before the opening '<'; once
		// it exceeds maxWhiteSpaceSize the search gives up, so more than 100 such characters of
		// leading text means no element.
		int whiteSpaceCount = 0;
		int maxWhiteSpaceSize = 100;

		// read until find < tag
		while (true) {
			readIntValue = ist.read();

			char readCharValue = (char) readIntValue;

			if (isFoundTag) {
				// append all until found > tag
				if (readCharValue == '>') {

					buf.append(readCharValue);
					ret = buf.toString();
					break;
				} else if (readCharValue == '<') {
					ret = "";
					break;
				} else {
					buf.append(readCharValue);
				}
			} else {
				// check first < tag
				if (readCharValue == '<') {
					isFoundTag = true;
					buf.append(readCharValue);
				} else {
					if (Character.isWhitespace(readCharValue)) {
					} else {
						whiteSpaceCount++;

						if (whiteSpaceCount > maxWhiteSpaceSize) {
							// too many characters before the first tag: not an element.
							ret = "";
							break;
						}

					}
				}

			}

			if (readIntValue == -1) {
				// no more read.
				break;

			}

		}

		return ret;
	}

	private static boolean isXmlElement(String element) {
		boolean ret = false;
		// Splitting on space and angle brackets leaves "?xml" as the first token of "<?xml
		// version=...?>"; case is ignored.
		StringTokenizer st = new StringTokenizer(element, " <>");
		if (st.hasMoreTokens()) {
			if ("?XML".equalsIgnoreCase(st.nextToken())) {
				ret = true;
			}
		}

		return ret;
	}

	private static boolean isJdfElement(String element) {
		boolean ret = false;
		// Every kind of whitespace separates tokens here, so "<JDF\nType=...>" still gives "JDF"
		// first.
		StringTokenizer st = new StringTokenizer(element, " \t\n\r\f<>");
		if (st.hasMoreTokens()) {
			if ("JDF".equalsIgnoreCase(st.nextToken())) {
				ret = true;
			}
		}

		return ret;
	}

	private static boolean containsImpType(String element) {
		boolean ret = false;
		StringTokenizer st = new StringTokenizer(element, " \t\n\r\f<>");
		while (st.hasMoreTokens()) {
			// The attribute must be one token written as Type="Imposition" (case ignored); spaces
			// around the equals sign split it so it no longer matches.
			if ("Type=\"Imposition\"".equalsIgnoreCase(st.nextToken())) {
				ret = true;
			}
		}

		return ret;
	}

	/**
	 * Collects up to maxElement non-empty tags from the start of the file; an empty result from
	 * nextElement ends the loop, as does reaching the limit. Errors are printed and whatever was
	 * collected is returned.
	 */
	private static String[] getElementArray(File in, int maxElement) {
		List<String> element = new ArrayList<String>();
		InputStream ist = null;
		try {
			if (in == null)
				throw new NullPointerException("in file is null.");
			if (in.exists() == false)
				throw new IllegalArgumentException(in.getAbsolutePath()
						+ " not exists.");
			if (in.isDirectory())
				throw new IllegalArgumentException(in.getAbsolutePath()
						+ " is directory.");

			String temp = null;
			ist = new FileInputStream(in);
			do {
				temp = nextElement(ist);
				if (temp != null) {
					if (temp.trim().length() > 0) {
						element.add(temp);
					} else {
						temp = null;
					}
				}
				if (element.size() >= maxElement) {
					temp = null;
				}
			} while (temp != null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ist != null) {
				try {
					ist.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return element.toArray(new String[0]);
	}
	public static boolean isImpJDF(File in) {
		boolean ret = false;
		String[] element = null;

		element = getElementArray(in, 2);

		// Fewer than two tags, as with an empty file or one holding a single tag, gives false
		// without looking at content.
		if (element.length == 2) {
			String xml = element[0];
			String jdf = element[1];

			if (isXmlElement(xml) && isJdfElement(jdf) && containsImpType(jdf)) {
				ret = true;
			}
		}
		return ret;
	}
	/** 
	 * 
	 * Main メソッド コマンドライン実行のエントリーポイント
	 * 
	 * @param args
	 * String[] コマンドライン引数配列
	 */
	public static void main(String[] args) {
		if (args == null)
			throw new NullPointerException("in args is null.");

		if (args.length == 0)
			throw new IllegalArgumentException("length of in args is 0");
		File in = new File(args[0]);
		main(in);

	}
	/** 
	 * 
	 * main メソッド 
	 * 
	 * @param in
	 */
	private static void main(File in) {
		boolean isJdf = false;
		boolean isImpJdf = false;
		if (in == null)
			throw new NullPointerException("in file is null.");
		if (in.exists() == false)
			throw new IllegalArgumentException(in.getAbsolutePath()
					+ " not exists.");

		// Directories are walked recursively through this same method, and a null from listFiles
		// just skips the directory.
		if (in.isDirectory()) {
			File[] child = in.listFiles();
			if (child != null) {
				for (int i = 0; i < child.length; i++) {
					File file = child[i];
					main(file);
				}
			}
		} else {

			isJdf = EasyJdfChecker.isJDF(in);
			System.out.println(isJdf + ":" + "isJDF("
					+ in.getAbsoluteFile() + ")");

			isImpJdf = EasyJdfChecker.isImpJDF(in);
			System.out.println(isImpJdf + ":" + "isImpJDF("
					+ in.getAbsoluteFile() + ")");

		}

	}

}
