/*
 * Wraps a path as a java.io.File that also carries a digest string, which only this package or
 * subclasses can read or set. The File-based constructor copies the absolute path.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;

/**
 * Pjr 以下のファイルであること，否かを明示化させるためのクラス
 */
public class PjrFile extends File {
	private String mDigest;

	public PjrFile(File inFile) {
		super(inFile.getAbsolutePath());
	}
	public PjrFile(String inFile) {
		super(inFile);
	}
	public PjrFile(File inDir, String inFile) {
		super(inDir, inFile);
	}
	public PjrFile(String inDir, String inFile) {
		super(inDir, inFile);
	}
	protected String getDigest() {
		return mDigest;
	}
	protected void setDigest(String inDigest) {
		mDigest = inDigest;
	}
}
