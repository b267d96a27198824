/*
 * Keeps an ordered list of distinct spot color names and writes it to a file, one name per line.
 * Names come either from a ColorNameList.txt file, line by line, or from the spot in and out names
 * of every .ctbl color table in a directory, with surrounding quotes removed. Blank names, None in
 * any case, duplicates and names for which ProhibitColorNameConverter.contain is true are skipped.
 * The prohibited-name check can be turned off only for lines read from the file.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.ProhibitColorNameConverter;

public class SpotColorList {
	public static final String SPOT_COLOR_FILE_NAME = "ColorNameList.txt";
	
	private File mColorFile = null;
	private List mSpotColorList = new ArrayList();
	/**
	 * Applies only to lines read from the color name file; names taken from color tables are
	 * always checked.
	 */
	private boolean m_IsCheckProhibitionColorName=true;
	
	/**
	 * Accepts only a file named ColorNameList.txt in any case and reads it at once, so a missing
	 * file fails with the reader's IOException.
	 */
	public SpotColorList(File inFile) throws IOException {
		if(inFile == null) {
			throw new IOException("inFile is null.");
		}
		
		if(isSpotColorListFile(inFile)) {
			mColorFile = inFile;
			readSpotColorListFile();
		}
		else {
			throw new IOException("Unknown file. inFile="+inFile);
		}
	}
	public SpotColorList(File inFile, boolean is_prohibition) throws IOException {
		if(inFile == null) {
			throw new IOException("inFile is null.");
		}
		
		if(isSpotColorListFile(inFile)) {
			m_IsCheckProhibitionColorName = is_prohibition;
			mColorFile = inFile;
			readSpotColorListFile();
		}
		else {
			throw new IOException("Unknown file. inFile="+inFile);
		}
	}
	
	/**
	 * Merges the existing list file, if present, with names from the .ctbl files in inParentDir,
	 * with file names first. The merged list is then written as ColorNameList.txt into every
	 * subdirectory of inFile's parent directory. inFile's name is not checked here.
	 */
	public SpotColorList(File inFile, File inParentDir) throws IOException {
		mColorFile = inFile;
		
		if(inFile != null && inFile.exists()) {
			readSpotColorListFile();
		}
		createSpotColorList(inParentDir);
		File[] dirs = FileUtil.listFiles(inFile.getParentFile());
		for(int i=0; i<dirs.length; i++) {
			if(dirs[i].isDirectory()) {
				File f = new File(dirs[i], SPOT_COLOR_FILE_NAME);
				flush(f);
			}
		}
	}
	
	/**
	 * Returns the internal list itself, so changes made by the caller alter what flush writes.
	 */
	public List getSpotColorNameList() {
		return mSpotColorList;
	}
	
	public String[] getSpotColorNames() {
		return (String[])mSpotColorList.toArray(new String[0]);
	}
	
	public void flush() throws IOException {
		flush(mColorFile);
	}
	
	/**
	 * Overwrites inFile with one name per line in the platform default encoding; write errors
	 * propagate after the finally block closes the writer.
	 */
	public void flush(File inFile) throws IOException {
		BufferedWriter wr = null;
		
		try {
			FileUtil.createFile(inFile);
			wr = new BufferedWriter(new FileWriter(inFile));
	        String[] spotNames = getSpotColorNames();
			
			for(int i=0; i<spotNames.length; i++) {
				wr.write(spotNames[i]);
				wr.newLine();
			}
			wr.close();
			wr = null;
		}
		finally {
			if(wr != null) {
				try {
					wr.close();
				}
				catch(IOException e) {}
				wr = null;
			}
		}
	}
	
	/**
	 * Lines are added as read, without trimming, so names that differ only in surrounding
	 * whitespace count as different entries.
	 */
	private void readSpotColorListFile() throws IOException {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(mColorFile));
			while(true) {
				String buffer = reader.readLine();
				if(buffer == null) {
					break;
				}
				addSpotColorListforReadFile(buffer);
			}
			reader.close();
			reader = null;
		}
		finally {
			if(reader != null) {
				try {
					reader.close();
				}
				catch(IOException e) {}
				reader = null;
			}
		}
	}
	
	private void createSpotColorList(File inParentDir) {
		File[] fs = getColorTableFiles(inParentDir);
		for(int i=0; i<fs.length; i++) {
			try {
				ColorTableFile colorTable = new ColorTableFile(fs[i]);
				// Spot indices run from 1 to getSpotCount inclusive; a table that fails with
				// IOException is skipped as a whole.
				for(int spot=1; spot<=colorTable.getSpotCount(); spot++) {
					String spotIn = colorTable.getSpotIn(spot);
					String spotOut = colorTable.getSpotOut(spot);
					addSpotColorList(spotIn);
					addSpotColorList(spotOut);
				}
			}
			catch(IOException e) {}
		}
	}

	////////////////////////////////////////////////////////////
	// ColorTableFile関係

	private File[] getColorTableFiles(File inDir) {
		List l = new ArrayList();
		File[] fs = FileUtil.listFiles(inDir);
		for(int i=0; i<fs.length; i++) {
			if(isColorTableFille(fs[i])) {
				l.add(fs[i]);
			}
		}
		
		return (File[])l.toArray(new File[0]);
	}
	
	private boolean isColorTableFille(File inFile) {
		return inFile.getName().toLowerCase().endsWith(".ctbl".toLowerCase());
	}
	
	private boolean isSpotColorListFile(File inFile) {
		boolean ret = false;
		
		if(inFile.getName().equalsIgnoreCase(SPOT_COLOR_FILE_NAME)) {
			ret = true;
		}

		return ret;
	}
	
	////////////////////////////////////////////////////////////
	// 色名リスト関係
	
	private void addSpotColorList(String inSpot) {
		if(inSpot == null) {
			return;
		}
		// Quotes are stripped before the checks, so "Red" from a color table and Red count as the
		// same name; duplicates are found with case-sensitive List.contains.
		String tmp = UnFormatValue(inSpot);
		
		if(tmp.trim().length() == 0) {
			return;
		}
		
		if(tmp.trim().equalsIgnoreCase("None")) {
			return;
		}
		
		if(mSpotColorList.contains(tmp)) {
			return;
		}

		if(! isProhibitColorName(tmp)) {				// 禁止色名チェック
													// 禁止文字が含まれていればspotリストには追加しない。
			mSpotColorList.add(tmp);
		}
	}
	
	private void addSpotColorListforReadFile(String inSpot) {
		if(inSpot == null) {
			return;
		}
		String tmp = inSpot;
		
		if(tmp.trim().length() == 0) {
			return;
		}
		
		if(tmp.trim().equalsIgnoreCase("None")) {
			return;
		}
		
		if(mSpotColorList.contains(tmp)) {
			return;
		}

		if(m_IsCheckProhibitionColorName) {
			if(! isProhibitColorName(tmp)) {				// 禁止色名チェック
														// 禁止文字が含まれていればspotリストには追加しない。
				mSpotColorList.add(tmp);
			}
		}
		else {
			mSpotColorList.add(tmp);
		}
	}

	/**
	 * Protected so a subclass can change which names are refused.
	 */
	protected boolean isProhibitColorName(String name) {
		return ProhibitColorNameConverter.contain(name);
	}
	
	////////////////////////////////////////////////////////////
	// UNFORMAT
	
	private static String UnFormatValue(String inValue) {
		// Trims, then removes at most one leading and one trailing quote, each on its own: "Red"
		// gives Red, "Red gives Red, and a lone quote gives an empty string.
		String ret = inValue.trim();
		
		if(ret.startsWith("\"")) {
			ret = ret.substring(1);
		}
		
		if(ret.endsWith("\"")) {
			ret = ret.substring(0, ret.length()-1);
		}
		
		return ret;
	}
}
