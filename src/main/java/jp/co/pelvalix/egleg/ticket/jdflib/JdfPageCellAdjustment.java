/*
 * Wraps a scr:PageCellAdjustment element that holds a scr:PageLocation pair of ints and a list of
 * scr:OffsetControl children. The location goes through JdfLibUtil's two-int helpers. The offset
 * controls are read by wrapping each child element in a new JdfOffsetControl on every call, and
 * written by placing the elements of JdfOffsetControl instances under this element. create()
 * starts from a detached element in a new document.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.OffsetControl;
import jp.co.pelvalix.egleg.ticket.impif.PageCellAdjustment;

/**
 * {@link PageCellAdjustment}のJDF実装クラス
 *
 */
public class JdfPageCellAdjustment extends JdfResource implements PageCellAdjustment {

	public JdfPageCellAdjustment(KElement jdfElem) {
		super(jdfElem);
	}

	public static PageCellAdjustment create() {
		return new JdfPageCellAdjustment(new JDFDoc(0).CreateElement("scr:PageCellAdjustment"));
	}

	@Override
	public int[] getPageLocation() {
		return JdfLibUtil.getInt2("scr:PageLocation", mJdfElement);
	}
	@Override
	public void setPageLocation(int[] pageLocation) {
		JdfLibUtil.setInt2("scr:PageLocation", mJdfElement, pageLocation);
	}

	@Override
	public OffsetControl[] getOffsetControl() {
		List<KElement> jdfOcList = mJdfElement.GetChildElementVector("scr:OffsetControl");
		// With no children the loop does nothing and a zero-length array is returned. The runtime
		// type is JdfOffsetControl[], so storing another OffsetControl implementation in it throws
		// ArrayStoreException.
		JdfOffsetControl[] factory = new JdfOffsetControl[jdfOcList.size()];
		for (int i = 0; i < jdfOcList.size(); i++) {
			factory[i] = new JdfOffsetControl(jdfOcList.get(i));
		}
		return factory;
	}

	@Override
	public int getOffsetControlNum() {
		return mJdfElement.GetChildElementVector("scr:OffsetControl").size();
	}

	@Override
	public OffsetControl getOffsetControl(int n) throws IndexOutOfBoundsException {
		List<KElement> jdfOcList = mJdfElement.GetChildElementVector("scr:OffsetControl");
		return new JdfOffsetControl(jdfOcList.get(n));
	}

	@Override
	public void setOffsetControl(OffsetControl[] offsetControls) throws IllegalArgumentException {

		// Clearing comes before validation. Null therefore empties the list, and a
		// non-JdfOffsetControl element, including a null one, throws after the earlier entries
		// were already added.
		mJdfElement.RemoveChildren("scr:OffsetControl");

		if (offsetControls == null) {
			return;
		}

		for (int i = 0; i < offsetControls.length; i++) {
			if (!(offsetControls[i] instanceof JdfOffsetControl)) {
				throw new IllegalArgumentException();
			}
			JdfOffsetControl offsetControl = (JdfOffsetControl)offsetControls[i];
			mJdfElement.CopyElement(offsetControl.getJdfElement());
		}
	}
	
	@Override
	public void addOffsetControl(OffsetControl offsetControl) {
		if (!(offsetControl instanceof JdfOffsetControl)) {
			throw new IllegalArgumentException();
		}
		JdfOffsetControl jdfOffsetControl = (JdfOffsetControl) offsetControl;

		mJdfElement.CopyElement(jdfOffsetControl.getJdfElement());
	}
	
}
