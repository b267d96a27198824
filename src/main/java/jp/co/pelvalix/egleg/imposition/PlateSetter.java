package jp.co.pelvalix.egleg.imposition;

/**
 * 版切り(プレート)設定を保持するIDML（JavaFw）のAdapterインターフェース。 Surfaces are named by their
 * surface keys (for example "Front00").
 */
public interface PlateSetter extends SigSetter {

	/** @return true when the sheet may be output with a front/back frame that is not the usual one */
	public boolean canDoAbnormal();

	/** @return コンパチビリティの有効無効 */
	public boolean getCompatible();

	/** @return 作業形態 (work style), or null */
	public String getWorkStyle();

	public Double getSurfaceCenterOffSet();

	public Double getLeastSurfaceCenterOffSet();

	public String getRepeatedSheetDirection();

	public Integer getFrontPosition();

	/** @param finishSize 仕上がりサイズ (width, height) */
	public void setFinishSize(double[] finishSize);

	/** @return the key of the surface the settings start from */
	public String getDefSurfaceKey();

	/**
	 * Overloads SigSetter.hasFrontSurface-style checks with a surface key such as "Front00".
	 */
	public boolean hasFrontSurface(String key);

	/**
	 * Takes a surface key, unlike the no-argument hasBackSurface inherited from SigSetter.
	 */
	public boolean hasBackSurface(String key);

	/** @return the plate size (width, height) of the surface */
	public double[] getPlateSize(String key);

	/** @return the paper size (width, height) of the surface */
	public double[] getPaperSize(String key);
}
