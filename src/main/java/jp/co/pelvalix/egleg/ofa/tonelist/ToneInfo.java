/*
 * Contract for a tone entry: a display name plus a file path, both readable and settable.
 */
package jp.co.pelvalix.egleg.ofa.tonelist;

/**
 * トーンの名前とファイルパスを保持するインターフェース
 */
public interface ToneInfo {
	public String getName();
	public void setName(String name);
	public String getFilePath();
	public void setFilePath(String filepath);
}
