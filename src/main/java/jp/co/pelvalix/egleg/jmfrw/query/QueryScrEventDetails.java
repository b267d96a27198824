package jp.co.pelvalix.egleg.jmfrw.query;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.pool.JDFJMF;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventDef;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueryOption;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrEventDetails;

/**
 * Defines the JMF EventDetails Query message.<br>
 * <br>
 * <HR>
 * <br>
 * JMFのEventDetailsクエリメッセージを定義します。
 */
public class QueryScrEventDetails extends Query {

	private static final String TYPE_EVENTDETAILS = "EventDetails";

	private List mScrEventDefs;
	private ScrQueryOption mScrQueryOption;

	/**
	 * Default constructor.<br>
	 * <br>
	 * デフォルトコンストラクタです。
	 */
	public QueryScrEventDetails() {
		super();
	}

	/**
	 * Gets the ScrEventDef.<br>
	 * <br>
	 * イベント定義情報を取得します。
	 * 
	 * @return The array of the ScrEventDef.<br>
	 *         イベント定義情報配列。
	 */
	public ScrEventDef[] getScrEventDef() {
		return (null == mScrEventDefs) ? null : (ScrEventDef[]) mScrEventDefs
				.toArray(new ScrEventDef[0]);
	}

	/**
	 * Gets the ScrQueryOption.<br>
	 * <br>
	 * クエリオプションを取得します。
	 * 
	 * @return The ScrQueryOption.<br>
	 *         クエリオプション。
	 */
	public ScrQueryOption getScrQueryOption() {
		return mScrQueryOption;
	}

	/**
	 * Adds ScrEventDef information.<br>
	 * <br>
	 * イベント定義情報を追加します。
	 * 
	 * @param scrEventDef
	 *            ScrEventDef information.<br>
	 *            イベント定義情報
	 */
	public void addScrEventDef(final ScrEventDef scrEventDef) {
		if (mScrEventDefs == null) {
			mScrEventDefs = new ArrayList();
		}
		mScrEventDefs.add(scrEventDef);
	}

	/**
	 * Sets the ScrQueryOption.<br>
	 * <br>
	 * クエリオプションを設定します。
	 * 
	 * @param scrQueryOption
	 *            The ScrQueryOption.<br>
	 *            クエリオプション。
	 */
	public void setScrQueryOption(ScrQueryOption scrQueryOption) {
		mScrQueryOption = scrQueryOption;
	}

	/**
	 * Parses JDFDoc and builds up the ScrEventDetails Query message.<br>
	 * 
	 * @param message
	 *            Query message. If an element name has wrong value, returns
	 *            false.<br>
	 *            クエリメッセージ。不正な要素値が有った場合はfalseを返します。
	 * @return true if JDFDoc successfully parsed, or false if an element has
	 *         wrong value.
	 */
	public boolean parse(JDFMessage message) {
		JDFQuery query = new JDFQuery(message);
		// Unlike the other queries, parse sets no family here, so the family stays whatever it was
		// before.
		setID(query.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_EVENTDETAILS);

		// Children are matched by their prefixed name, "prefix:" plus the element name, not by
		// namespace URI.
		vElement eleScrEventDefs = query.GetChildElementVector(JMFUtility
				.getScrNamespacePrefix()
				+ ":" + ScrEventDef.getElementName());
		// A null vector counts as zero elements; then no definitions are added, the list stays
		// null and isValid returns false.
		int count = (null == eleScrEventDefs) ? 0 : eleScrEventDefs.size();
		for (int idx = 0; idx < count; idx++) {
			ScrEventDef scrEventDef = new ScrEventDef();
			// The first definition that fails to parse stops parsing, but the ones before it are
			// already in the list.
			if (!scrEventDef.parse(new KElement(eleScrEventDefs.Item(idx)))) {
				return false;
			}
			addScrEventDef(scrEventDef);
		}

		vElement eleScrQueryOption = query.GetChildElementVector(JMFUtility
				.getScrNamespacePrefix()
				+ ":" + ScrQueryOption.getElementName());
		// Only the first ScrQueryOption is used; for example, with two present the second is
		// ignored.
		if (0 < ((null == eleScrQueryOption) ? 0 : eleScrQueryOption.size())) {
			ScrQueryOption scrQueryOption = new ScrQueryOption();
			if (!scrQueryOption.parse(new KElement(eleScrQueryOption.Item(0)))) {
				return false;
			}
			setScrQueryOption(scrQueryOption);
		}
		return isValid();
	}

	/**
	 * Builds up the ScrEventDetails Query JDFDoc.<br>
	 * 
	 * @param jdfjmf
	 *            JDFJMF.<br>
	 * @return true if built successfully, or false if invalid value exists.
	 *         <br>
	 *         正常に構築された場合はtrue、値が不正な場合はfalse。
	 */
	public boolean build(JDFJMF jdfjmf) {
		if (!isValid()) {
			return false;
		}
		JDFQuery query = jdfjmf.AppendQuery();
		query.init();

		String id = getID();
		if (null != id) {
			query.SetID(id);
		}
		query.SetType(JMFUtility.getScrNamespacePrefix() + ":"
				+ TYPE_EVENTDETAILS);

		// Definitions are built in the order they were added; the first failure returns false and
		// leaves the earlier ones written.
		int count = (null == mScrEventDefs) ? 0 : mScrEventDefs.size();
		for (int idx = 0; idx < count; idx++) {
			ScrEventDef scrEventDef = (ScrEventDef) mScrEventDefs.get(idx);
			if (!scrEventDef.build(query)) {
				return false;
			}
		}

		if ((null != mScrQueryOption) && (!mScrQueryOption.build(query))) {
			return false;
		}

		return true;
	}

	/**
	 * Returns the cue validity.<br>
	 * <br>
	 * 指示内容が利用可能かどうかを返します。
	 * 
	 * @return <B>false</B> if the cue has wrong value, or <B>true</B> otherwise.
	 */
	public boolean isValid() {
		// At least one definition must have been added; an empty list created elsewhere cannot
		// occur, since the list is made only on the first add.
		if (null == mScrEventDefs) {
			return false;
		}

		return true;
	}

	public Response makeResponse() {
		ResponseScrEventDetails response = new ResponseScrEventDetails();
		response.setRefID(getID());
		return response;
	}

}
