/*
 * Carries a screen-proofer UserPermission query. parse reads the query ID and, when present, a
 * ScrUserPermissionQuParams child; build appends a query with the same ID and prefixed type and
 * lets the parameters write themselves into it. Validity is delegated: the query is valid only
 * when parameters are set and their own isValid returns true, so both parse and build hinge on
 * ScrUserPermissionQuParams. makeResponse returns a ResponseScrUserPermission whose refID is this
 * query's ID.
 */
package jp.co.pelvalix.egleg.jmfrw.query;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrUserPermissionQuParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrUserPermission;

/**
 * 
 * 幕校正機デバイス用クエリ UserPermission を定義するクラス
 * 
 */
public class QueryScrUserPermission extends Query {

	/**
	 * クエリの種別
	 */
	private static final String TYPE_USERPERMISSION = "UserPermission";

	/**
	 * ScrUserPermissionQuParams
	 */
	private ScrUserPermissionQuParams mScrUserPermissionQuParams;

	/**
	 * ScrUserPermissionQuParamsを取得します。
	 * 
	 * @return ScrUserPermissionQuParams
	 */
	public ScrUserPermissionQuParams getScrUserPermissionQuParams() {
		return this.mScrUserPermissionQuParams;
	}

	/**
	 * ScrUserPermissionQuParamsを設定します。
	 * 
	 * @param mScrUserPermissionQuParams
	 */
	public void setScrUserPermissionQuParams(ScrUserPermissionQuParams mScrUserPermissionQuParams) {
		this.mScrUserPermissionQuParams = mScrUserPermissionQuParams;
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
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_USERPERMISSION);

		String strSPName = ScrUserPermissionQuParams.getElementName();
		// A missing parameters child is not an error at this step; the field keeps whatever it
		// held, null on a new object, and isValid then returns false.
		if (jdfQuery.HasChildElement(strSPName)) {
			ScrUserPermissionQuParams scrUserPermissionQuParams = new ScrUserPermissionQuParams();
			// Unlike the filter in the other queries, the parameters are assigned only after a
			// successful parse, so a failed parse leaves the previous value untouched.
			if (!scrUserPermissionQuParams.parse(jdfQuery.GetElement(strSPName)))
				return false;
			setScrUserPermissionQuParams(scrUserPermissionQuParams);
		}

		// True only when the child was found, parsed, and passes its own isValid.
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
		jdfQuery.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_USERPERMISSION);

		if (null != mScrUserPermissionQuParams) {
			return mScrUserPermissionQuParams.build(jdfQuery);
		}

		return true;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#isValid()
	 */
	public boolean isValid() {
		if (null != mScrUserPermissionQuParams && mScrUserPermissionQuParams.isValid()) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#makeResponse()
	 */
	public Response makeResponse() {
		ResponseScrUserPermission response = new ResponseScrUserPermission();
		response.setRefID(getID());
		return response;
	}
}
