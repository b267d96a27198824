/*
 * Holds the From/To time window and an optional ProcessJobLimit of the scr-namespace LogFilter
 * element, reading them from a KElement and writing them to one. From is required and must be
 * convertible by JMFDateTime.stringToDate; To is optional but must also convert when present.
 * ProcessJobLimit is a boxed Integer in which null means absent. The Date getters and setters
 * convert through JMFDateTime, so the strings remain the only stored form.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import java.util.Date;

import jp.co.pelvalix.egleg.jmfrw.common.JMFDateTime;
import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * <code>&lt;ScrLogFilter&gt;</code>
 * クラス。
 * <p><code>LogFilter == mElementSystemName</code>。
 */
public class ScrLogFilter extends PartElement {

	/**
	 * エレメント名。
	 */
	private static final String ELEMENT_NAME = "LogFilter";

	/**
	 * From属性名。
	 */
	private static final String ATTRIBUTE_FROM = "From";

	/**
	 * To属性名。
	 */
	private static final String ATTRIBUTE_TO = "To";

	/**
	 * ProcessJobLimit属性名。
	 */
	private static final String ATTRIBUTE_PROCESSJOBLIMIT = "ProcessJobLimit";

	/**
	 * From
	 */
	private String mFrom;

	/**
	 * To。
	 */
	private String mTo;

	/**
	 * ProcessJobLimit。
	 */
	private Integer mProcessJobLimit;

	/**
	 * コンストラクタ。
	 */
	public ScrLogFilter() {
	}

	/**
	 * システム定義名を返す。
	 * @return システム定義名。
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}

	/**
	 * ネームスペースURIを返す。
	 * @return ネームスペースURI。
	 */
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}

	/**
	 * From属性を取得する。
	 * @return From属性。
	 */
	public String getFrom() {
		return mFrom;
	}

	/**
	 * From属性を設定する。
	 * @param from From属性。
	 */
	public void setFrom(String from) {
		mFrom = from;
	}

	/**
	 * From属性を<code>Date</code>オブジェクトとして取得する。
	 * @return From属性。
	 */
	public Date getFromByDate() {
		return JMFDateTime.stringToDate(mFrom);
	}

	/**
	 * From属性を<code>Date</code>オブジェクトとして設定する。
	 * @param date From属性。
	 */
	public void setFromByDate(Date date) {
		mFrom = JMFDateTime.dateToString(date);
	}

	/**
	 * To属性を取得する。
	 * @return To属性。
	 */
	public String getTo() {
		return mTo;
	}

	/**
	 * To属性を設定する。
	 * @param to To属性。
	 */
	public void setTo(String to) {
		mTo = to;
	}

	/**
	 * To属性を<code>Date</code>オブジェクトとして取得する。
	 * @return To属性。
	 */
	public Date getToByDate() {
		return JMFDateTime.stringToDate(mTo);
	}

	/**
	 * To属性を<code>Date</code>オブジェクトとして設定する。
	 * @param date To属性。
	 */
	public void setToByDate(Date date) {
		mTo = JMFDateTime.dateToString(date);
	}

	/**
	 * ProcessJobLimit属性を取得する。
	 * @return ProcessJobLimit属性。未設定の場合は<code>-1</code>
	 */
	public int getProcessJobLimit() {
		// Returns -1 when unset, so a caller that must tell an unset limit from a real -1 should
		// call isSetProcessJobLimit first.
		return (null == mProcessJobLimit) ? -1 : mProcessJobLimit.intValue();
	}

	/**
	 * ProcessJobLimit属性は設定されているかを判定する。
	 * @return 設定されていれば<code>true</code>、
	 * 　　　　そうでなければ<code>false</code>。
	 */
	public boolean isSetProcessJobLimit() {
		return null != mProcessJobLimit;
	}

	/**
	 * ProcessJobLimit属性を設定する。
	 * @param processJobLimit ProcessJobLimit属性。
	 */
	public void setProcessJobLimit(int processJobLimit) {
		mProcessJobLimit = new Integer(processJobLimit);
	}

	/**
	 * 解析。
	 * @param element <code>KElement</code>。
	 * @return 解析成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean parse(KElement element) {
		mFrom = element.GetAttribute(ATTRIBUTE_FROM);
		// To and ProcessJobLimit are read only when present, so an absent attribute leaves any
		// earlier value of the field in place rather than clearing it.
		if (element.HasAttribute(ATTRIBUTE_TO)) {
			mTo = element.GetAttribute(ATTRIBUTE_TO);
		}
		if (element.HasAttribute(ATTRIBUTE_PROCESSJOBLIMIT)) {
			// A non-numeric value makes the Integer constructor throw NumberFormatException, which
			// propagates out of parse instead of becoming a false result.
			mProcessJobLimit =
				new Integer(element.GetAttribute(ATTRIBUTE_PROCESSJOBLIMIT));
		}

		return isValid();
	}

	/**
	 * 構築。
	 * @param element 追加先<code>KElement</code>。
	 * @return 構築成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean build(KElement element) {
		if (!isValid()) {
			return false;
		}

		String nodeName = JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME;
		String namespaceURI = JMFUtility.getScrNamespaceURI();
		KElement logFilter = element.AppendElement(nodeName, namespaceURI);
		logFilter.AppendAttribute(ATTRIBUTE_FROM, mFrom);
		// Optional attributes are written only when set, so an unset To or limit is left out
		// rather than written empty.
		if (null != mTo) {
			logFilter.AppendAttribute(ATTRIBUTE_TO, mTo);
		}
		if (null != mProcessJobLimit) {
			logFilter.AppendAttribute(ATTRIBUTE_PROCESSJOBLIMIT, mProcessJobLimit.toString());
		}

		return true;
	}

	/**
	 * 妥当性を判定する。
	 * @return 妥当ならば<code>true</code>、
	 * 　　　　不当ならば<code>false</code>。
	 */
	public boolean isValid() {
		// 必須チェック！
		if (null == mFrom) {
			return false;
		}

		// From属性日時形式判定！
		if (null == JMFDateTime.stringToDate(mFrom)) {
			return false;
		}

		// To属性日時形式判定！
		if (null != mTo) {
			if (null == JMFDateTime.stringToDate(mTo)) {
				return false;
			}
		}

		// Reaching here means From converts and To is either absent or converts; the two times are
		// not compared, so a To earlier than From still passes.
		return true;
	}

}
