package jp.co.pelvalix.egleg.coreutil;

/**
 * SPM choices are narrowed by resolution, then by shape, then by SGD.
 */
public interface SpmInfo {

	public String[] getSPMResolutionList() throws OptionalFileException;

    public String[] getSPMShapeList(String resolution) throws OptionalFileException;

    public String[] getSPMSgdList(String resolution, String shape) throws OptionalFileException;

    public String getSPMResolution(String path) throws OptionalFileException;

	public String getSPMShape(String path) throws OptionalFileException;

	public String getSPMSgd(String path) throws OptionalFileException;

	/**
	 * The path is selected by resolution, shape and SGD.
	 */
	public String getSPMFilePath(String resolution, String shape,
				String sgd) throws OptionalFileException;

	/**
	 *
	 * 現在の選択状態に応じたSPM情報を取得します
	 *
	 * @param spmKey 連動に使う現在の選択状態
	 * @return 選択状態に応じたSPM
	 */
	public SPM getSelectedSPM(String spmKey);

}
