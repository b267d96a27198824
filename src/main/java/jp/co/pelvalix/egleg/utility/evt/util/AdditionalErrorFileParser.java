/*
 * Reads an MS932-encoded file of code and message pairs once, at construction, into two parallel
 * arrays, then answers message lookups by code. Each line containing "Code:" must be followed by a
 * line whose quoted text is the message for that code, and all other lines are skipped. If the
 * file cannot be opened, the arrays stay null and every lookup returns null.
 */
package jp.co.pelvalix.egleg.utility.evt.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class AdditionalErrorFileParser {
	private Integer mCodeArray[] = null;

	private String mMessageArray[] = null;

	private final static String ENCODE_CHARSET = "MS932";

	/**
	 * Returns null when the file cannot be opened or the charset is unavailable, and in that case
	 * closes the stream if only the stream was created.
	 */
	private static BufferedReader toBufferedReader(File addtionalErrorFile) {

		FileInputStream fis = null;
		BufferedReader br = null;

		try {
			fis = new FileInputStream(addtionalErrorFile);
			br = new BufferedReader(new InputStreamReader(fis, ENCODE_CHARSET));
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if ((null == br) && (null != fis)) {
				try {
					fis.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}

		return br;
	}

	public AdditionalErrorFileParser(File addtionalErrorFile) {

		BufferedReader br = toBufferedReader(addtionalErrorFile);
		if (null == br) {
			return;
		}
		String second = null;
		List moduleList = new ArrayList();
		List additionalMessageList = new ArrayList();

		while (true) {
			try {
				second = br.readLine();
				if (null == second) {
					break;
				}
				if (-1 == second.indexOf("Code:")) {
					continue;
				}
				// The token after the first colon is trimmed and parsed whole, so "Code: 42" gives
				// 42. A non-numeric value throws a NumberFormatException, which is not caught
				// here.
				StringTokenizer cd = new StringTokenizer(second, ":");
				cd.nextToken();
				String secondCodeAndTail = cd.nextToken();
				Integer errorCode = Integer.valueOf(secondCodeAndTail.trim());
				// the message line follows the code line
				second = br.readLine();
				StringTokenizer mm = null;
				mm = new StringTokenizer(second, "\"");
				mm.nextToken();
				String message = null;
				if (mm.hasMoreTokens()) {
					message = mm.nextToken();
				} else {
					message = new String("");
				}
				if (null != message) {
					moduleList.add(errorCode);
					additionalMessageList.add(message);
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
				break;
			}
		}

		try {
			br.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		// Index i in mCodeArray and mMessageArray always describes the same entry, because both
		// lists are appended together.
		mCodeArray = (Integer[]) moduleList.toArray(new Integer[] {});
		mMessageArray = (String[]) additionalMessageList.toArray(new String[] {});
	}

	public String getMessage(int uniqueCode) {
		if (null == mCodeArray) {
			return null;
		}
		// This is a linear scan, so with duplicate codes the first one read wins.
		for (int i = 0; i < mCodeArray.length; i++) {
			if (uniqueCode == mCodeArray[i].intValue()) {
				return mMessageArray[i];
			}
		}
		return null;
	}
}
