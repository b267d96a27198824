/*
 * Carries a screen-proofer QueueEntryEvents query between JDFLib objects and this model. parse
 * reads the query ID and turns its child elements into a list of QueueEntryDef parts. build
 * appends a query to a JMF message and has each part write itself into it, in list order.
 * makeResponse prepares a ResponseScrQueueEntryEvents keyed by the query ID. The list starts null
 * and is created only by the first addQueueEntryDef, which parse also uses, so isValid holds only
 * once at least one part has been added.
 */
package jp.co.pelvalix.egleg.jmfrw.query;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.pool.JDFJMF;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrQueueEntryEvents;

/**
 * 
 * 幕校正機デバイス用クエリ QueueEntryEvents を定義するクラス
 * 
 */
public class QueryScrQueueEntryEvents extends Query {

	/**
	 * クエリの種別
	 */
	private static final String TYPE_QUEUEENTRYEVENTS = "QueueEntryEvents";

	/**
	 * QueueEntryDefリスト
	 */
	private List mQueueEntryDefs;

	/**
	 * QueueEntryDefを取得します。
	 * 
	 * @return QueueEntryDefの配列
	 */
	public QueueEntryDef[] getQueueEntryDef() {
		// Returns a fresh array on each call, or null when nothing was ever added; since the list
		// exists only after an add, it is never an empty array.
		return mQueueEntryDefs == null ? null : (QueueEntryDef[]) mQueueEntryDefs.toArray(new QueueEntryDef[0]);
	}

	/**
	 * QueueEntryDefを追加します。
	 * 
	 * @param def
	 *            QueueEntryDef
	 */
	public void addQueueEntryDef(QueueEntryDef def) {
		if (mQueueEntryDefs == null) {
			// Lazy creation keeps null meaning "no parts", which isValid relies on.
			mQueueEntryDefs = new ArrayList();
		}
		mQueueEntryDefs.add(def);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#parse(com.heidelberg.JDFLib.jmf.JDFMessage)
	 */
	public boolean parse(JDFMessage jdfMessage) {
		JDFQuery jdfQuery = new JDFQuery(jdfMessage);
		setID(jdfQuery.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_QUEUEENTRYEVENTS);

		// Every child element of the query is treated as a QueueEntryDef, in document order. A
		// second parse on the same object appends to the existing list instead of replacing it.
		vElement queueEntryDefs = jdfQuery.GetChildElementVector();
		int size = queueEntryDefs == null ? 0 : queueEntryDefs.size();
		for (int idx = 0; idx < size; idx++) {
			QueueEntryDef queueEntryDef = new QueueEntryDef();
			// The first child that fails to parse ends parse with false, and the parts parsed
			// before it stay in the list.
			if (!queueEntryDef.parse(new KElement(queueEntryDefs.Item(idx)))) {
				return false;
			}
			addQueueEntryDef(queueEntryDef);
		}

		// With no child elements the list stays null, so a bare query parses to false.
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
		jdfQuery.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_QUEUEENTRYEVENTS);

		// The query element is already in jdfJMF at this point, so a part that fails to build
		// leaves a partial query in the message while build returns false.
		int size = mQueueEntryDefs == null ? 0 : mQueueEntryDefs.size();
		for (int idx = 0; idx < size; idx++) {
			if (!((QueueEntryDef) mQueueEntryDefs.get(idx)).build(jdfQuery)) {
				return false;
			}
		}

		return true;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#isValid()
	 */
	public boolean isValid() {
		if (null == mQueueEntryDefs) {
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
		ResponseScrQueueEntryEvents response = new ResponseScrQueueEntryEvents();
		response.setRefID(getID());
		return response;
	}
}
