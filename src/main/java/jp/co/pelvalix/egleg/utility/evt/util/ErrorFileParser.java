/*
 * Looks up the description of one numeric error code in MS932 text files. An error table maps file
 * names to codes, and each error file holds blocks that start with a "Code:" line. Each factory
 * first runs loadErrorTable, which fixes the unique code and, on the client path, also the error
 * file and local code. It then runs loadErrorFile, which fills the getter fields from the block. A
 * table failure is thrown to the caller, but an error-file failure is only logged and leaves the
 * fields at their defaults.
 */
package jp.co.pelvalix.egleg.utility.evt.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class ErrorFileParser {

	private static final String CNAME = "ErrorFileParser";

	private static final String ERRFILE_TABLE_FILE_NAME = "ErrFileTable.txt";

	/**
	 * Here currentDir is the error file itself, and the table is read from its parent directory.
	 */
	static ErrorFileParser getServerErrorFileInfo(File currentDir, int code)
			throws Exception {
		ErrorFileParser efp = new ErrorFileParser(currentDir, code);
		efp.loadErrorTable(true);
		efp.loadErrorFile();

		return efp;
	}

	/**
	 * Here currentDir is the directory that holds the table, and the table decides which error
	 * file to open.
	 */
	static ErrorFileParser getClientErrorFileInfo(File currentDir, int code)
			throws Exception {
		ErrorFileParser efp = new ErrorFileParser(currentDir, code);
		efp.loadErrorTable(false);
		efp.loadErrorFile();

		return efp;
	}

	private ErrorFileParser(File currentDir, int code) {
		mCode = code;
		mDirPath = currentDir;
		mUniqueCode = 0;
	}

	private void loadErrorFile() throws Exception {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(
					mDirPath), "MS932"));
			// seekCode leaves the reader just past the matching Code line, and readErrorFile
			// relies on this because it reads the following lines by position.
			seekCode(br, mCode);
			readErrorFile(br);

			br.close();
			br = null;
		} catch (Exception e) {
			LoggerHolder.getLogger().warning(
					new LogMessage("NotFound error code. code=" + mCode
							+ " File=" + mDirPath, "loadErrorFile", CNAME));
			e.printStackTrace();
		} finally {
			if (null != br) {
				try {
					br.close();
				} catch (IOException e1) {
				}
				br = null;
			}
		}
		return;
	}

	private void loadErrorTable(boolean flg) throws Exception {
		BufferedReader br = null;
		try {
			File mFile = null;

			if (flg) {
				mFile = new File(mDirPath.getParent(), ERRFILE_TABLE_FILE_NAME);
				br = new BufferedReader(new InputStreamReader(
						new FileInputStream(mFile), "MS932"));
				seekCodeFromTable(br);
			} else {
				mFile = new File(mDirPath, ERRFILE_TABLE_FILE_NAME);
				br = new BufferedReader(new InputStreamReader(
						new FileInputStream(mFile), "MS932"));
				seekTableFromCode(br, mCode);
			}
			br.close();
			br = null;
		} catch (Exception e) {
			LoggerHolder.getLogger().warning(
					new LogMessage("Cannot read ErrorTableFile. "
							+ e.getMessage(), "loadErrorFile", CNAME));
			throw new Exception(e.getMessage());
		} finally {
			if (null != br) {
				try {
					br.close();
				} catch (IOException e1) {
				}
				br = null;
			}
		}
		return;
	}

	private void readErrorFile(BufferedReader reader) throws IOException {
		String buffer;

		// The block after the Code line has a fixed order: level, control and element as "label:
		// n" lines, then four button lines, then info, message, other and solution as quoted
		// strings.
		mLevel = getErrorIntegerValue(reader.readLine());
		mControl = getErrorIntegerValue(reader.readLine());
		mElement = getErrorIntegerValue(reader.readLine());

		String[] bb = new String[4];
		int count = 0;

		for (int i = 0; i < 4; i++) {
			buffer = reader.readLine();
			bb[i] = getErrorStringValue(buffer);
			if (!bb[i].equals(""))
				count++;
		}
		// Only non-empty button values are counted, and they are copied from the start of bb, so
		// "OK", "Cancel", "", "" gives {"OK", "Cancel"}.
		mButton = new String[count];
		for (int i = 0; i < count; i++) {
			mButton[i] = bb[i];
		}
		mInfo = getErrorStringValue(reader.readLine());
		mMessage = getErrorStringValue(reader.readLine());
		mOther = getErrorStringValue(reader.readLine());
		mSolution = getErrorStringValue(reader.readLine());

		return;
	}

	private String getErrorStringValue(String line) throws IOException {
		StringTokenizer cd = null;
		String str = null;

		// Quotes act as delimiters, so the first token is skipped and the next one is the value:
		// Message:"Disk full" gives "Disk full". If there is no second token, the result is the
		// empty string.
		cd = new StringTokenizer(line, "\"");
		cd.nextToken();
		if (cd.hasMoreTokens()) {
			str = cd.nextToken();
		} else {
			str = new String("");
		}
		return str;
	}

	private int getErrorIntegerValue(String line) throws IOException {
		StringTokenizer cd;
		cd = new StringTokenizer(line, ":");
		cd.nextToken();
		return Integer.parseInt(cd.nextToken().trim());
	}

	private String getErrorFileName(String line) throws IOException {
		StringTokenizer dd;
		String str = null;
		// The delimiter string is a character set, so this splits on each '*'. The part of the
		// first token before ':' is the file name, or the empty string if there is no colon.
		dd = new StringTokenizer(line, "**");
		str = dd.nextToken();
		if (str.indexOf(":") != -1)
			str = str.substring(0, str.indexOf(":"));
		else
			str = new String("");
		return str;
	}

	private String getUniqueErrorCode(String line) throws IOException {
		String str = "";
		if (!line.equals(""))
			str = getErrorFileName(line);
		// The name is compared case-insensitively with the current file's name, and on a match the
		// line's quoted value becomes the offset.
		if (str.toLowerCase().equals(mDirPath.getName().toLowerCase()))
			str = getErrorStringValue(line);
		else
			str = new String("");
		return str;
	}

	/**
	 * Throws IOException at end of file when no "Code:" line carries the wanted number, and
	 * loadErrorFile logs that failure.
	 */
	private void seekCode(BufferedReader br, int code) throws IOException {
		String line = null;
		if (br == null)
			throw new IOException();

		while (true) {
			line = br.readLine();
			if (line == null) {
				throw new IOException("NotFound error code. Path=" + mDirPath
						+ " Code=" + mCode);
			} else {
				if (line.indexOf("Code:") != -1
						&& getErrorIntegerValue(line) == code) {
					return;
				}
			}
		}
	}

	private void seekCodeFromTable(BufferedReader br) throws IOException {
		String line = null;
		String gcode = new String("");
		if (null == br) {
			throw new IOException("ErrorTableFileReader is null.");
		}
		while ((line = br.readLine()) != null) {
			if (null == line) {
				LoggerHolder.getLogger().warning(
						new LogMessage("NotFound error code.",
								"seekCodeFromTable", CNAME));
				continue;
			}
			gcode = getUniqueErrorCode(line);
			if (!gcode.equals("")) {
				break;
			}
		}

		// The offset is added to the caller's code, so offset "100000" and code 123 give unique
		// code 100123. Without a matching table line, the unique code is the code itself.
		if (null != line && !line.equals("") && !gcode.equals("")) {
			mUniqueCode = mCode + Integer.parseInt(gcode);
		} else {
			mUniqueCode = mCode;
		}

	}

	private void seekTableFromCode(BufferedReader br, int code)
			throws IOException {
		String line = null;
		if (null == br) {
			throw new IOException();
		}

		int gcode = 0;
		while ((line = br.readLine()) != null) {
			if (null == line) {
				LoggerHolder.getLogger().warning(
						new LogMessage("NotFound error code.",
								"seekCodeFromTable", CNAME));
				continue;
			}
			// Codes under six digits take the first line whose quoted value is "0". Code 712345,
			// for example, instead needs a line whose value is "700000".
			if (String.valueOf(code).length() < 6 && !line.equals("")
					&& getErrorStringValue(line).equals("0")) {
				break;
			} else if (String.valueOf(code).length() >= 6
					&& !line.equals("")) {
				// codes of six or more digits are grouped by their hundred-thousands part
				gcode = (code / 100000) * 100000;
				if (getErrorStringValue(line).equals(String.valueOf(gcode))) {
					break;
				}
			}
		}

		// If no line matched, mDirPath stays a directory and mUniqueCode stays 0, so the following
		// loadErrorFile cannot open it and only logs.
		if (null != line && !line.equals("")) {
			searchErrFile(line, gcode);
		} else {
			return;
		}

	}

	private void searchErrFile(String line, int gcode) throws IOException {

		// The unique code keeps the caller's full code, while mCode becomes local to the chosen
		// file: 712345 with group 700000 becomes 12345. Codes under six digits are left unchanged.
		mUniqueCode = mCode;
		String filePath = mDirPath.getPath();
		mDirPath = new File(filePath + "/" + getErrorFileName(line));
		if (gcode != 0) {
			int code = mCode - gcode;
			mCode = 0;
			mCode = code;
		}
	}

	public int getUniqueCode() {
		return mUniqueCode;
	}

	public int getLocalErrorCode() {
		return mCode;
	}

	private int mLevel;

	private int mControl;

	private int mElement;

	private String[] mButton = null;

	private String mInfo = null;

	private String mMessage = null;

	private String mOther = null;

	private String mSolution = null;

	public int getLevel() {
		return mLevel;
	}

	public int getControl() {
		return mControl;
	}

	public int getElement() {
		return mElement;
	}

	public String[] getButton() {
		return mButton;
	}

	public String getInfo() {
		return mInfo;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getOther() {
		return mOther;
	}

	public String getSolution() {
		return mSolution;
	}

	private File mDirPath;

	private int mCode;

	private int mUniqueCode;

	/**
	 * Returns mDirPath itself when it is a directory, or its parent when it points to a file, as
	 * on the server path and after a client table match.
	 */
	public File getDir() {
		File dir = null;
		if (mDirPath != null) {
			if (mDirPath.isDirectory()) {
				dir = mDirPath;
			} else {
				dir = mDirPath.getParentFile();
			}
		}
		return dir;
	}

}
