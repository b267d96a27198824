package jp.co.pelvalix.egleg.ofa.joboption;

/**
 * Both arrays come from the same entries, in the same order. Index i in one matches index i in the
 * other.
 */
public interface JobOption {

	/**
	 * ジョブオプションファイル名を返します.
	 * @return ジョブオプションファイル名リスト
	 */
	public abstract String[] getJobOptionFileNameList();

	/**
	 * ジョブオプションファイルパスを返します.
	 * @return ジョブオプションファイルパスリスト
	 */
	public abstract String[] getJobOptionPathList();


}
