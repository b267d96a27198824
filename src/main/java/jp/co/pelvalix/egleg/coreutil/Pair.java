/*
 * Mutable holder for two untyped objects; either slot may be null, both start null with the
 * no-argument constructor, and callers cast on retrieval.
 */
package jp.co.pelvalix.egleg.coreutil;

/**
 * ２つのObjectを格納するだけのクラス。
 *
 */
public class Pair {

	protected Object m_FirstObject;
	protected Object m_SecondObject;

	public Pair() {
		this(null, null);
	}

	public Pair(Object obj1, Object obj2) {
		m_FirstObject = obj1;
		m_SecondObject = obj2;
	}

	public void setFirstObject(Object obj) {
		m_FirstObject = obj;
	}

	public void setSecondObject(Object obj) {
		m_SecondObject = obj;
	}

	public Object getFirstObject() {
		return m_FirstObject;
	}

	public Object getSecondObject() {
		return m_SecondObject;
	}
}
