/*
 * Wraps one ErrorInfo as an event message. The constructor rejects a null ErrorInfo, stamps the
 * creation time and builds the button map. Most getters then read straight through to that
 * ErrorInfo on each call. The job IDs and the status are plain fields that stay null until their
 * setters run after construction. Subclasses supply only getType.
 */
package jp.co.pelvalix.egleg.evt;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.utility.evt.util.ErrorInfo;
import jp.co.pelvalix.swc.plaf.wapi.ni.WiSystemj;

public abstract class EventMessageAdapter implements EventMessage {
	private static final String CNAME = "EventMessageAdapter";

	/** デフォルトボタン */
	public static final String DEFAULT_BUTTON_NUMBER = "1";
	/** エラー時間 */
	private long mErrorTime = 0;
	/** JMFイベント通知されたジョブID */
	private String mJobID = null;
	/** JMFイベント通知されたタスク単位ジョブID */
	private String mJobPartID = null;
	/** エラー情報 */
	private ErrorInfo mErrorInfo = null;
	/** 状態 */
	private String mStatus = null;

	/** ボタンのマップ */
	private Map mReactionMap = new HashMap();

	/**
	 * コンストラクタ設定.
	 * 
	 * @param inErrorInfo
	 *            エラー情報
	 */
	protected EventMessageAdapter(ErrorInfo inErrorInfo) {
		// Every delegating getter dereferences mErrorInfo, so a null one fails here at once
		// instead of later in some getter.
		if (inErrorInfo == null) {
			throw new IllegalArgumentException("ErrorInfoProcessor is null.");
		}
		// The timestamp is taken once, here, so getEventTime reports when this adapter was built,
		// not when it is read.
		mErrorInfo = inErrorInfo;
		// エラー発生時間
		mErrorTime = new Date().getTime();
		// ボタン
		for (int i = 0; i < inErrorInfo.getButtonCount(); i++) {
			// Buttons are fetched with 1-based indexes and keyed by the same number as text. Two
			// buttons give {"1" -> first label, "2" -> second label}, and a count of zero leaves
			// the map empty.
			String buttonName = inErrorInfo.getBottunString(i + 1);
			String buttonNumber = String.valueOf(i + 1);
			mReactionMap.put(buttonNumber, buttonName);
		}
	}

	/**
	 * ジョブIDを設定する.
	 * 
	 * @param inJobID
	 *            ジョブID
	 */
	public void setJobID(String inJobID) {
		// Stays null until called; the constructor never sets it.
		mJobID = inJobID;
	}

	/**
	 * タスク単位ジョブIDを設定する.
	 * 
	 * @param inJobPartID
	 *            タスク単位ジョブID.
	 */
	public void setJobPartID(String inJobPartID) {
		mJobPartID = inJobPartID;
	}

	/**
	 * ジョブIDを取得する.
	 * 
	 * @return ジョブID
	 */
	public String getJobID() {
		return mJobID;
	}

	/**
	 * タスク単位ジョブIDを取得する.
	 * 
	 * @return タスク単位ジョブID
	 */
	public String getJobPartID() {
		return mJobPartID;
	}

	/**
	 * イベント種別IDを取得する.
	 */
	public String getErrorID() {
		// The unique code is turned into text with String.valueOf, so the event ID is its string
		// form.
		return String.valueOf(mErrorInfo.getUniqueCode());
	}

	/**
	 * 問い合わせであるか返答する.
	 */
	public boolean isQuery() {
		return mErrorInfo.isQuery();
	}

	/**
	 * エラーであるか返答する.
	 */
	public boolean isError() {
		return mErrorInfo.isError();
	}

	/**
	 * 依頼であるか返答する.
	 */
	public boolean isRequest() {
		return mErrorInfo.isRequest();
	}

	/**
	 * 報告であるか返答する.
	 */
	public boolean isReport() {
		return mErrorInfo.isReport();
	}

	/**
	 * エラークラスを取得する.
	 */
	public String getLevel() {
		return mErrorInfo.getErrorClass();
	}

	/**
	 * タイトル（見出し）を取得する.
	 */
	public String getCommentTitle() {
		return mErrorInfo.getInfo();
	}

	/**
	 * 付加メッセージを取得する
	 */
	public String[] getCommentAdditionals() {
		return mErrorInfo.getAdditionalMessages();
	}

	/**
	 * エラーメッセージを取得する.
	 */
	public String getCommentDescription() {
		return mErrorInfo.getMessage();
	}

	/**
	 * エラー詳細を取得する.
	 */
	public String getCommentDetail() {
		return mErrorInfo.getOther();
	}

	/**
	 * エラー対応メッセージを取得する.
	 */
	public String getCommentReport() {
		// Always null at this level; a subclass has to override it to supply a report text.
		return null;
	}

	/**
	 * リアクションボタンを取得する
	 */
	public Map getReactionMap() {
		// Returns the internal map itself, so changes made by a caller alter this message's
		// buttons.
		return mReactionMap;
	}

	/**
	 * デフォルトボタンを取得する.
	 */
	public String getDefaultNumber() {
		// Always "1", whatever the button count, even when the map is empty.
		return DEFAULT_BUTTON_NUMBER;
	}

	/**
	 * イベント時間（タイムスタンプ）を取得する.
	 */
	public long getEventTime() {
		return mErrorTime;
	}

	/**
	 * ホスト名を取得する.
	 */
	public String getHost() {
		// The host name is looked up again on every call rather than stored.
		return WiSystemj.GetComputerName();
	}

	/**
	 * メッセージタイプを取得する
	 */
	abstract public String getType();

	/**
	 * リアクションボタンを所持しているかチェックする.
	 */
	public boolean hasOption() {
		boolean result = false;
		// Only queries and requests report options; errors and reports give false even when the
		// map holds buttons.
		if (isQuery() || isRequest()) {
			result = true;
		}
		return result;
	}

    /**
     * イベント状態を取得する.
     * @return イベント状態
     */
    public String getStatus() {
        return mStatus;
    }
    
    /**
     * イベント状態を設定する.
     * @param inStatus イベント状態
     */
    public void setStatus(String inStatus) {
    	mStatus = inStatus;
    }
}
