package jp.co.pelvalix.egleg.ofa.recinfo;

import java.io.File;

/**
 * デバイス設定: the recorder information of one device as RecListDirector adds, renames, copies and
 * removes it.
 */
public interface RecInfo {

	/** @return the nickname the device is (or is to be) registered under */
	public String getNickname();

	/** @param nickname the new nickname; it takes effect when the device is saved */
	public void setNickname(String nickname);

	/** @return 機種名, the name of the device's folder in the install tree */
	public String getRecorderName();

	/** @return the file type ("Recorder", "DOT-TIFF", "DOT-DCS2", "OL System"), or null */
	public String getFileType();

	/** @return the device's magazine file, or null when it has none */
	public File getMagazineFilePath();
}
