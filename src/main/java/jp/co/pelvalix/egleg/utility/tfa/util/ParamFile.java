package jp.co.pelvalix.egleg.utility.tfa.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import jp.co.pelvalix.swc.util.FileUtil;

public class ParamFile {
	
	private static final String NULL = "\"null\"";
	private static final String COAT = "\"";
	/**
	 * Platform line separator: readFile joins lines with it, load splits on it, and
	 * removeLineComment uses it to find where a line comment ends.
	 */
	private static final String SEPARATOR = System.getProperty("line.separator");

	private static final String KEY_PREFIX = "**";
	private static final String KEY_SUFFIX = ":";

	public static void save(String inFilePath, Properties inProperties) throws IOException {
		// A null path is rejected here because new File with a null String would throw
		// NullPointerException rather than IOException.
		if(inFilePath == null) {
			throw new IOException("FilePath is null.");
		}
		save(new File(inFilePath), inProperties);
	}

	public static void save(File inFile, Properties inProperties) throws IOException {
		BufferedWriter bw = null;

		// FileUtil.createFile must report success before anything is written; otherwise the call
		// fails without opening a stream.
		if(! FileUtil.createFile(inFile)) {
			throw new IOException("File NotFound. File="+inFile);
		}

		try {
			bw = new BufferedWriter(new FileWriter(inFile));
			// Keys that normalize to the same **Name: form compare equal, so the TreeMap keeps a
			// single entry for them, and lines are written sorted by normalized key.
			TreeMap map=new TreeMap(new ParamComparator());
			map.putAll(inProperties);
			Set set = map.entrySet();
			Iterator it = set.iterator();
			while(it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				// An entry that fails checkForm aborts the whole save through the catch below,
				// which also removes the file.
				if(checkForm(entry));
				else {
					throw new IOException("Failed to write. Format error. entry="+entry);
				}

				String key = convertKeyFormat((String)entry.getKey());
				// Only the **REC_DeviceIdString: key keeps its value untrimmed; every other value
				// is trimmed before quoting. Example: key Speed with value 10 becomes the line
				// **Speed: "10".
				String value = convertValueFormat((String)entry.getValue(), ! key.equalsIgnoreCase("**REC_DeviceIdString:"));

				bw.write(key + " " + value );
				bw.newLine();
			}
			bw.close();
			bw = null;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if(bw != null) {
					bw.close();
					bw = null;
				}
			} catch(IOException e2) {
				e2 = null;
				System.gc();
			}
			FileUtil.delete(inFile);
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Same steps as the two-argument save, but encodes with inCharset; an unknown charset name
	 * fails inside the try and so also deletes the file.
	 */
	public static void save(File inFile, Properties inProperties, String inCharset) throws IOException {
		BufferedWriter bw = null;

		if(! FileUtil.createFile(inFile)) {
			throw new IOException("File NotFound. File="+inFile);
		}

		try {
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(inFile), inCharset));
			TreeMap map = new TreeMap(new ParamComparator());
			map.putAll(inProperties);
			Set set = map.entrySet();
			Iterator it = set.iterator();
			while(it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				if(checkForm(entry));
				else {
					throw new IOException("Failed to write. Format error. entry="+entry);
				}

				String key = convertKeyFormat((String)entry.getKey());
				String value = convertValueFormat((String)entry.getValue(), ! key.equalsIgnoreCase("**REC_DeviceIdString:"));
				
				// Round-tripping through getBytes turns characters the charset cannot encode into
				// its replacement, so only text the charset can hold is written.
				bw.write(new String((key + " " + value ).getBytes(inCharset), inCharset));
				bw.newLine();
			}
			bw.close();
			bw = null;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if(bw != null) {
					bw.close();
					bw = null;
				}
			} catch(IOException e2) {
				e2 = null;
				System.gc();
			}
			FileUtil.delete(inFile);
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Accepts an entry only when key and value are both non-null Strings and neither equals the
	 * quoted text "null" in any case; a value of "NULL" with its quotes is rejected, while null
	 * without quotes passes.
	 */
	public static boolean checkForm(Map.Entry inEntry) {
		if(inEntry == null) {
			return false;
		}

		if(inEntry.getKey() == null) {
			return false;
		}
		if(! (inEntry.getKey() instanceof String)) {
			return false;
		}
		if(((String)inEntry.getKey()).equalsIgnoreCase(NULL)) {
			return false;
		}

		if(inEntry.getValue() == null) {
			return false;
		}
		if(! (inEntry.getValue() instanceof String)) {
			return false;
		}
		if(((String)inEntry.getValue()).equalsIgnoreCase(NULL)) {
			return false;
		}

		return true;
	}

	/**
	 * Same result as convertValueFormat(inValue, true).
	 */
	private static String convertValueFormat(String inValue) {
		String ret = inValue.trim();

		// Prepend an opening quote if missing
		if(! ret.startsWith(COAT)) {
			ret = COAT + ret;
		}

		// Append a closing quote if missing or if only one quote is present
		if(! ret.endsWith(COAT) || ret.indexOf(COAT) == ret.lastIndexOf(COAT)) {
			ret = ret + COAT;
		}

		return ret;
	}

	/**
	 * Wraps the value in double quotes without doubling existing ones; flag false keeps
	 * surrounding whitespace. Examples: abc gives "abc", "abc gives "abc", a lone quote gives "",
	 * and an empty value gives "".
	 */
	public static String convertValueFormat(String inValue, boolean flag) {
		String ret = flag ? inValue.trim() : inValue;

		// Prepend an opening quote if missing
		if(! ret.startsWith(COAT)) {
			ret = COAT + ret;
		}

		// Append a closing quote if missing or if only one quote is present
		if(! ret.endsWith(COAT) || ret.indexOf(COAT) == ret.lastIndexOf(COAT)) {
			ret = ret + COAT;
		}

		return ret;
	}

	/**
	 * Normalizes a key to the **Name: form and keeps a prefix or suffix that is already there:
	 * Name gives **Name:, and **Name: is unchanged after trimming.
	 */
	public static String convertKeyFormat(String inKey) {
		String ret = inKey.trim();

		// Prepend the key prefix if missing
		if(! ret.startsWith(KEY_PREFIX)) {
			ret = KEY_PREFIX + ret;
		}

		// Append the key suffix if missing
		if(! ret.endsWith(KEY_SUFFIX)) {
			ret = ret + KEY_SUFFIX;
		}

		return ret;
	}

	public static Properties load(String inFilePath) {
		return load(inFilePath, null);
	}

	public static Properties load(String inFilePath, String inCharset) {
		// A null path yields empty Properties rather than an exception.
		if(inFilePath == null) {
			return new Properties();
		}
		return load(new File(inFilePath), inCharset);
	}

	public static Properties load(File inFile) {
		return load(inFile, null);
	}

	/**
	 * Reads the whole file into one string, removes comments, then splits on the separator
	 * characters. StringTokenizer drops empty tokens, so blank lines never reach setParam. A
	 * missing or unreadable file gives an empty or partial result instead of an error.
	 */
	public static Properties load(File inFile, String inCharset) {
		Properties p = new Properties();

		String allMessage = readFile(inFile, inCharset);
		String line = removeCommentMessage(allMessage);
		StringTokenizer st2 = new StringTokenizer(line, SEPARATOR);

		while(st2.hasMoreTokens()) {
			setParam(p, st2.nextToken());
		}

		return p;
	}

	/**
	 * Removes comments from the whole text but keeps marker text inside double quotes. When a
	 * quoted span opens before any comment marker, everything up to its closing quote is kept and
	 * the rest is processed recursively. Example: **A: "x//y" //c keeps **A: "x//y" and drops //c.
	 */
	private static String removeCommentMessage(String inLine) {
		StringBuffer allline = new StringBuffer(inLine);

		while (true) {
			int indexline = allline.indexOf("//");
			int indexarea = allline.indexOf("/*");
			int indexdq = allline.indexOf("\"");
			int edq;
			if (indexdq != -1) {
				edq = allline.substring(indexdq + 1).indexOf("\"");
			} else {
				edq = -1;
			}

			// Index of the closing quote in the full text, because edq counts from the character
			// after the opening quote.
			int finishIndexdq = edq + indexdq + 1;

			if (indexdq != -1 && edq != -1
					&& (indexdq <= indexline || indexline == -1)
					&& (indexdq <= indexarea || indexarea == -1)) {
				String ddd = allline.substring(finishIndexdq + 1);
				allline.delete(finishIndexdq + 1, allline.length());
				allline.append(removeCommentMessage(ddd));
				break;
			} else if (indexline != -1 && indexarea != -1) {

				// for "//"
				if (indexline < indexarea) {
					allline = removeLineComment(allline.toString());
					continue;
				}

				// for "/*"
				if (indexline > indexarea) {
					allline = removeAreaComment(allline.toString());
				}

			} else if (indexline != -1 && indexarea == -1) {
				allline = removeLineComment(allline.toString());

			} else if (indexline == -1 && indexarea != -1) {
				allline = removeAreaComment(allline.toString());

			} else if (indexline == -1 && indexarea == -1) {
				// No markers remain outside quotes, so the text is final.
				break;
			}
		}

		return allline.toString();
	}

	// Removes the first block comment; an unterminated one runs to the end.
	private static StringBuffer removeAreaComment(String inLine) {
		StringBuffer ll = new StringBuffer(inLine);

		int ind1 = ll.indexOf("/*");
		int ind2 = ll.indexOf("*/", ind1 + 2);
		if (ind2 != -1) {
			ll.delete(ind1, ind2 + 2);
		} else {
			ll.delete(ind1, ll.length());
		}
		return ll;
	}

	// Removes the first line comment up to the next line separator.
	private static StringBuffer removeLineComment(String inLine) {
		StringBuffer ll = new StringBuffer(inLine);

		int ind1 = ll.indexOf("//");
		if (ll.indexOf(SEPARATOR, ind1) == -1) {
			ll.delete(ind1, ll.length());

		} else {
			ll.delete(ind1, ll.indexOf(SEPARATOR, ind1));

		}

		return ll;
	}

	/**
	 * Appends SEPARATOR after every line, including the last; on IOException the lines read so far
	 * are returned.
	 */
	private static String readFile(File inFile, String inCharset) {
		StringBuffer ret = new StringBuffer();
		BufferedReader br = null;
		try {
			br = getBufferedReader(inFile, inCharset);
			while (true) {
				String l = br.readLine();
				if (l == null) {
					br.close();
					br = null;
					break;
				}
				ret.append(l).append(SEPARATOR);
			}

		} catch (IOException e) {
			e.printStackTrace();
			br = null;
		}

		return ret.toString();
	}

	private static BufferedReader getBufferedReader(File inFile, String inCharset) throws IOException {
		BufferedReader br = null;

		// A null charset uses FileReader and so the platform default encoding.
		if(inCharset == null) {
			br = new BufferedReader(new FileReader(inFile));
		}
		else {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(inFile), inCharset));
		}

		return br;
	}

	/**
	 * Accepts only lines that, once trimmed, start with ** and contain a colon. The key is the
	 * untrimmed line up to the first colon, so the colon is dropped and leading whitespace kept.
	 * The value is everything after the colon, re-quoted. Example: **Speed: "10" stores key
	 * **Speed with value "10". Any exception is printed and the line skipped.
	 */
	private static void setParam(Properties p, String line) {
		try {
			if (p == null) {
				return;
			}
			if (line == null) {
				return;
			}
			String l2 = line.trim();
			if (l2.length() == 0) {
				return;
			}
			if (!l2.startsWith(KEY_PREFIX)) {
				return;
			}
			if (l2.indexOf(KEY_SUFFIX) == -1) {
				return;
			}
			String key = line.substring(0, line.indexOf(KEY_SUFFIX));
			String value = line.substring(line.indexOf(KEY_SUFFIX) + KEY_SUFFIX.length());
			p.put(key, convertValueFormat(value, ! key.equalsIgnoreCase("**REC_DeviceIdString:")));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Line-based counterpart of load. It always reads with the platform default encoding and
	 * handles block comments that span lines through the list form of removeCommentMessage.
	 */
	public static Properties loadFile(File inFile) {

		Properties p = new Properties();
		List allLine = removeCommentMessage(readAllFile(inFile));

		Iterator iterator = allLine.iterator();

		while (iterator.hasNext()) {
			setParam(p, (String) iterator.next());
		}

		return p;
	}

	// Reads all lines of the file; on error returns what was read so far.
	private static List readAllFile(File inFile) {

		List ret = new ArrayList();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(inFile));
			while (true) {
				String l = reader.readLine();
				if (l == null) {
					break;
				}
				ret.add(l);
			}
			reader.close();
			reader = null;
		} catch (IOException e) {
			e.printStackTrace();
			reader = null;
		}

		return ret;
	}

	private static List removeCommentMessage(List inLines) {
		boolean flag = false;
		List ret = new ArrayList();
		String l;
		for (Iterator iterator = inLines.iterator(); iterator.hasNext();) {
			l = (String) iterator.next();
			int ind1 = l.indexOf("/*");
			int ind2 = l.indexOf("*/");
			int ind3 = l.indexOf("//");
			int q1 = l.indexOf("\"");

			int q2 = -1;

			if (q1 != -1) {

				// Without a closing quote indexOf gives -1 and q2 equals q1, so getIndex sees no
				// quoted span.
				q2 = l.substring(q1 + 1).indexOf("\"") + q1 + 1;
			}
			int i1 = getIndex(q1, q2, ind1, l, "/*");

			int i2 = getIndex(q1, q2, ind2, l, "*/");

			int i3 = getIndex(q1, q2, ind3, l, "//");

			if (i1 != -1 && i3 != -1) {
				if (i3 < i1) {
					String s1 = l.substring(0, i3);

					if (s1 == null || s1.equals("")) {
						continue;
					}

					ret.add(s1);
				} else {
					if (i3 > i1) {
						String s2 = l.substring(0, i1);

						if (s2 != null && !s2.equals("")) {
							ret.add(s2);
						}

						flag = l.indexOf("*/", i1 + 2) == -1;
					}
				}
			} else if (i1 != -1) {
				String s2 = l.substring(0, i1);

				if (s2 != null && !s2.equals("")) {
					ret.add(s2);
				}

				flag = l.indexOf("*/", i1 + 2) == -1;
			} else if (!flag || i2 != -1) {
				if (flag && i2 != -1) {

					String s3 = l.substring(i2 + 2, l.length());

					if (s3 != null && !s3.equals("")) {
						ret.add(s3);
					}

					flag = false;
				} else if (i3 != -1) {
					String s1 = l.substring(0, i3);

					if (s1 == null || s1.equals("")) {
						continue;
					}

					ret.add(s1);
				} else {

					ret.add(l);

				}
			}
		}

		return ret;
	}

	/**
	 * Adjusts a marker position that falls inside the first quoted span q1..q2. It searches the
	 * text before q1, then the text after q2, and maps a tail position back by adding q2 + 1.
	 * Example: in **A: "x//y" //c, q1 is 5, q2 is 10 and // is first found at 7. The prefix has
	 * none, and the tail ' //c' has it at 1, giving 12. If the line starts with the quote, the
	 * in-quote position is returned unchanged.
	 */
	private static int getIndex(int q1, int q2, int ind1, String l, String comment) {
		if (q1 < ind1 && ind1 < q2) {
			String s1 = l.substring(0, q1);

			if (s1 == null || s1.equals("")) {
				return ind1;
			}

			ind1 = s1.indexOf(comment);

			if (ind1 != -1) {
				return ind1;
			}

			String s2 = l.substring(q2 + 1);

			if (s2 == null || s2.equals("")) {
				return ind1;
			}

			ind1 = s2.indexOf(comment) + q2 + 1;

			return ind1;
		}

		else {
			return ind1;
		}

	}

	/**
	 * Orders raw keys by their normalized **Name: form, so Name and **Name: sort as the same key.
	 */
	public static class ParamComparator implements Comparator {

		public int compare(Object o1, Object o2) {

			return convertKeyFormat(o1.toString()).compareTo(convertKeyFormat(o2.toString()));
		}

	}

}
