/*
 * Carries a screen-proofer TotalOutputLog query. parse marks the message as a query, reads its ID,
 * and reads one ScrLogFilter child found by element name and namespace. build appends a query with
 * the same ID and prefixed type, then lets the filter write itself into it. The filter is the only
 * required content. makeResponse returns a ResponseScrTotalOutputLog that echoes the query ID and
 * holds an empty ScrRecordingOutputLog for the caller to fill.
 */
package jp.co.pelvalix.egleg.jmfrw.query;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrLogFilter;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRecordingOutputLog;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrTotalOutputLog;

/**
 * 
 * 幕校正機デバイス用クエリ TotalOutputLog を定義するクラス
 * 
 */
public class QueryScrTotalOutputLog extends Query {

	/**
	 * クエリの種別
	 */
	private static final String TYPE_TOTALOUTPUTLOG = "TotalOutputLog";

	/**
	 * ScrLogFilter
	 */
	private ScrLogFilter mScrLogFilter;

	/**
	 * ScrLogFilterを取得します。
	 * 
	 * @return ScrLogFilter
	 */
	public ScrLogFilter getScrLogFilter() {
		return this.mScrLogFilter;
	}

	/**
	 * ScrLogFilterを設定します。
	 * 
	 * @param mScrLogFilter
	 */
	public void setScrLogFilter(ScrLogFilter mScrLogFilter) {
		this.mScrLogFilter = mScrLogFilter;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#parse(com.heidelberg.JDFLib.jmf.JDFMessage)
	 */
	public boolean parse(JDFMessage jdfMessage) {
		JDFQuery jdfQuery = new JDFQuery(jdfMessage);
		setFamily(JMFUtility.getFamilyQuery());
		setID(jdfQuery.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_TOTALOUTPUTLOG);

		// The filter is stored before it parses, so even when its parse fails the field is
		// non-null and a later isValid or build on this object passes the null check.
		mScrLogFilter = new ScrLogFilter();
		if (!mScrLogFilter.parse(jdfQuery.GetElement(ScrLogFilter.getElementName(), ScrLogFilter.getNamespaceURI())))
			return false;

		return isValid();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#build(com.heidelberg.JDFLib.pool.JDFJMF)
	 */
	public boolean build(JDFJMF jdfJMF) {
		if (!isValid()) {
			return false;
		}

		JDFQuery jdfQuery = jdfJMF.AppendQuery();
		jdfQuery.init();

		String id = getID();
		if (null != id) {
			jdfQuery.SetID(id);
		}
		jdfQuery.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_TOTALOUTPUTLOG);

		// The outcome is the filter's own build result; the query element stays in jdfJMF even
		// when that is false.
		return mScrLogFilter.build(jdfQuery);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#isValid()
	 */
	public boolean isValid() {
		if (null == mScrLogFilter) {
			return false;
		}

		return true;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#makeResponse()
	 */
	public Response makeResponse() {
		ScrRecordingOutputLog scrRecordingOutputLog = new ScrRecordingOutputLog();
		ResponseScrTotalOutputLog response = new ResponseScrTotalOutputLog();
		response.setRefID(getID());
		response.setScrRecordingOutputLog(scrRecordingOutputLog);
		return response;
	}
}
