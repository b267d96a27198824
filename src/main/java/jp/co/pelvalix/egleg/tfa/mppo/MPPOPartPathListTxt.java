/*
 * Writes the absolute paths of the File entries in a list to a text file, one path per line; the
 * list is held by reference, so later changes to it show up in the next flushTo.
 */
package jp.co.pelvalix.egleg.tfa.mppo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * MPPOPartのファイルパスを記述したテキストファイル
 * 
 */
public class MPPOPartPathListTxt {

	/**
	 * MPPOPartのパスリスト
	 */
	private List mMPPOPartPathList = null;
	
	/**
	 * コンストラクタ
	 * @param inMPPOPartPathList MPPOPartのパスリスト
	 */
	public MPPOPartPathListTxt(List inMPPOPartPathList){
		// A null list becomes empty, so flushTo still creates or truncates the file and writes
		// nothing.
		if(inMPPOPartPathList != null){
			mMPPOPartPathList = inMPPOPartPathList;
		} else {
			mMPPOPartPathList = new ArrayList();
		}
	}
	
	/**
	 * ファイルに書き出します。
	 * @param inTxtFile 書き出すファイル
	 */
	public void flushTo(File inTxtFile){
		FileWriter fw = null;
		try {
			// Overwrites any existing file, using the platform default charset.
			fw = new FileWriter(inTxtFile);
			BufferedWriter bw = new BufferedWriter(fw);
			Iterator iter = mMPPOPartPathList.iterator();
			Object obj;
			while (iter.hasNext()) {
				obj = iter.next();
				// Entries that are not File objects are skipped, so a String path is not written.
				if(obj instanceof File){
					bw.write(((File)obj).getAbsolutePath());
					bw.newLine();
					bw.flush();
				}
			}
		} catch (IOException e) {
			// Write errors are only printed; the caller is not told.
			e.printStackTrace();
		} finally {
			// Closing fw alone is enough, because bw was flushed after every line.
			if(fw != null){
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	
}
