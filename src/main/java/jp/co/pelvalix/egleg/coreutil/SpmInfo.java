package jp.co.pelvalix.egleg.coreutil;

/**
 * SPM choices are narrowed by nickname, then by resolution, then by shape.
 */
public interface SpmInfo {

	public String[] getSPMResolutionList() throws OptionalFileException;

    public String[] getSPMShapeList(String nickName) throws OptionalFileException;

    public String[] getSPMSgdList(String nickName, String res) throws OptionalFileException;

    public String getSPMResolution(String nickName) throws OptionalFileException;

	public String getSPMShape(String nickName) throws OptionalFileException;

	public String getSPMSgd(String shapeNumber) throws OptionalFileException;

	/**
	 * The path is selected by nickname, resolution key and shape key.
	 */
	public String getSPMFilePath(String nickName, String resolutionKey,
				String shapeKey) throws OptionalFileException;

	/**
	 *
	 * 現在の選択状態に応じたSPM情報を取得します
	 *
	 * @param spmKey 連動に使う現在の選択状態
	 * @return 選択状態に応じたSPM
	 */
	public SPM getSelectedSPM(String spmKey);

}
