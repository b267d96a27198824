/*
 * Wraps a scr:OffsetControlPool element and exposes its scr:OffsetControl children as
 * OffsetControl objects. Reads query the child list again on every call and wrap each element in a
 * new JdfOffsetControl, so nothing is cached between calls. Writes accept only JdfOffsetControl
 * instances and place their elements under the pool with CopyElement. create() builds a detached
 * pool element in a new document.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.OffsetControl;
import jp.co.pelvalix.egleg.ticket.impif.OffsetControlPool;

/**
 * {@link OffsetControlPool}のJDF実装クラス
 *
 */
public class JdfOffsetControlPool extends JdfResource implements OffsetControlPool {

	public JdfOffsetControlPool(KElement jdfElem) {
		super(jdfElem);
	}

	public static OffsetControlPool create() {
		return new JdfOffsetControlPool(new JDFDoc(0).CreateElement("scr:OffsetControlPool"));
	}

	public OffsetControl[] getOffsetControl() {
		List<KElement> jdfOcList = mJdfElement.GetChildElementVector("scr:OffsetControl");
		if(jdfOcList.size() == 0) {
			return new OffsetControl[0];
		} else {
			// The array's runtime type is JdfOffsetControl[], so storing any other OffsetControl
			// implementation in the returned array throws ArrayStoreException.
			JdfOffsetControl[] factory = new JdfOffsetControl[jdfOcList.size()];
			for(int i=0; i < jdfOcList.size(); i++) {
				factory[i] = new JdfOffsetControl(jdfOcList.get(i));
			}
			return factory;
		}
	}

	public OffsetControl getOffsetControl(int n) {
		List<KElement> jdfOcList = mJdfElement.GetChildElementVector("scr:OffsetControl");
		// An n outside 0 to getOffsetControlNum()-1 throws IndexOutOfBoundsException from
		// List.get.
		return new JdfOffsetControl(jdfOcList.get(n));
	}

	public int getOffsetControlNum() {
		return mJdfElement.GetChildElementVector("scr:OffsetControl").size();
	}

	public void setOffsetControl(OffsetControl[] offsetControls) {

		// Old children are removed before the argument is checked. A null argument therefore
		// empties the pool, and an exception partway leaves the old entries gone and the earlier
		// new ones added.
		mJdfElement.RemoveChildren("scr:OffsetControl");

		if(offsetControls == null) {
			return;
		}

		for(int i=0; i < offsetControls.length; i++) {
			if(!(offsetControls[i] instanceof JdfOffsetControl)) {
				throw new IllegalArgumentException();
			}
			JdfOffsetControl offsetControl =  (JdfOffsetControl)offsetControls[i];
			mJdfElement.CopyElement(offsetControl.getJdfElement());
		}
	}
	
	public void addOffsetControl(OffsetControl offsetControl) {
		if(!(offsetControl instanceof JdfOffsetControl)) {
			throw new IllegalArgumentException();
		}
		JdfOffsetControl jdfOffsetControl = (JdfOffsetControl)offsetControl;

		mJdfElement.CopyElement(jdfOffsetControl.getJdfElement());
	}

}
