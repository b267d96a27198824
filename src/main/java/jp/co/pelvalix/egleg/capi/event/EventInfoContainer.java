package jp.co.pelvalix.egleg.capi.event;

/**
 * イベント情報の保持用オブジェクト
 * 
 */
public class EventInfoContainer {

	private String mFileName;
	private String mID;
	private long mDateTime;
	private String mLevel;
	private String mCode;
	
	/**
	 * 各項目を初期化するコンストラクタ
	 */
	public EventInfoContainer() {
		mFileName = null;
		mID = null;
		// 0 means the date has not been set.
		mDateTime = 0L;
		mLevel = null;
		mCode = null;
	}

	/**
	 * コードを取得
	 * 
	 * @return コード
	 */
	public String getCode() {
		return mCode;
	}

	/**
	 * コードを保存
	 * 
	 * @param inCode
	 *            コード
	 */
	public void setCode(String inCode) {
		mCode = inCode;
	}

	/**
	 * イベント発生日時を取得
	 * 
	 * @return 日付
	 */
	public long getDateTime() {
		return mDateTime;
	}

	/**
	 * イベント日付を保存
	 * 
	 * @param inDate
	 *            日付
	 */
	public void setDateTime(long inDate) {
		mDateTime = inDate;
	}

	/**
	 * ログファイル名を取得
	 * 
	 * 
	 * @return ログファイル名
	 */
	public String getFileName() {
		return mFileName;
	}

	/**
	 * ログファイル名を保存
	 * 
	 * @param inFileName
	 *            ファイル名
	 */
	public void setFileName(String inFileName) {
		mFileName = inFileName;
	}

	/**
	 * イベントIDを取得
	 * 
	 * @return イベントID
	 */
	public String getID() {
		return mID;
	}

	/**
	 * イベントIDを保存
	 * 
	 * @param inID
	 *            イベントID
	 */
	public void setID(String inID) {
		mID = inID;
	}

	/**
	 * レベルを取得
	 * 
	 * @return レベル
	 */
	public String getLevel() {
		return mLevel;
	}

	/**
	 * レベルを保存
	 * 
	 * @param inLevel
	 *            レベル
	 */
	public void setLevel(String inLevel) {
		mLevel = inLevel;
	}
}
