/*
 * Lookup of resolution names, the shapes under one resolution, and the SGD names under one
 * resolution and shape.
 */
package jp.co.pelvalix.egleg.ofa.spm;

public interface SpmList {
	
	/*
	 * 解像度の一覧を返す。
	 */
	public String[] getResolutionArray();

	/*
	 * 指定した解像度に属する形状の一覧を返す。
	 */
	public String[] getShapeArray(String resolution);

	/*
	 * 指定した解像度・形状に属するSGDの一覧を返す。
	 */
	public String[] getSgdArray(String resolution, String shape);
}
