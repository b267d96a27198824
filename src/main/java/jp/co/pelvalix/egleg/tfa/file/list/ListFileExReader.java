/*
 * Parses a list file into a ListFileEx: each line that starts with "%" becomes a ControlLine, each
 * other non-empty line becomes a FileLine, and empty lines are dropped. Both openTo overloads pass
 * through a chain of read calls, from path to File to FileReader to BufferedReader.
 */
package jp.co.pelvalix.egleg.tfa.file.list;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import jp.co.pelvalix.egleg.utility.tfa.file.list.ControlLine;
import jp.co.pelvalix.egleg.utility.tfa.file.list.FileLine;
import jp.co.pelvalix.egleg.utility.tfa.file.list.ListFileEx;

public class ListFileExReader {

	public static ListFileEx openTo(String inFilePath) throws IOException {
		return read(inFilePath);
	}

	public static ListFileEx openTo(File inFile) throws IOException {
		return read(inFile);
	}

	private static ListFileEx read(String inFilePath) throws IOException {

		File file = new File(inFilePath);
		return read(file);
	}

	private static ListFileEx read(File inFile) throws IOException {

		FileReader reader = null;

		try {
			// FileReader decodes with the platform default charset.
			reader = new FileReader(inFile);
			return read(reader);

		} catch (RuntimeException e) {
			throw e;

		} catch (IOException e) {
			throw e;

		} finally {

			// The reader is closed in finally, so the file is released whether parsing succeeds or
			// throws.
			if (reader != null) {
				reader.close();
			}
		}

	}

	private static ListFileEx read(Reader inReader) throws IOException {

		return read(new BufferedReader(inReader));
	}


	private static ListFileEx read(BufferedReader inBuf) throws IOException {

		ListFileEx listEx = new ListFileEx();
		String str = null;
		while( (str = inBuf.readLine()) != null){

			//一行ずつ処理（'%'で始まる行は制御行）
			if (str.startsWith("%")) {
				// Even a line made of only "%" counts as a control line.
				listEx.add(new ControlLine(str));
			} else if (str.length() > 0) {
				// The empty-length check keeps blank lines out, but a line of only spaces still
				// becomes a FileLine.
				listEx.add(new FileLine(str));
			}
		}

		return listEx;
	}
}
