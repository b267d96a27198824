/*
 * Wraps a placed-object element and gives typed access to its scr:OffsetControl children, its
 * single scr:OffsetControlPool, scr:ExposureControlPool and scr:BottlingInfo children, and its
 * box, matrix and flag attributes. Element access goes through the inherited JdfImpResource
 * helpers such as getChildElemsList, copyElem and removeChild. Readers wrap the matching child
 * element in a new object on each call and return null when a single child is absent. Writers for
 * single children treat null as removal; otherwise they remove the current child before copying in
 * the element of the given Jdf wrapper. Numeric arrays are converted between attribute text and
 * doubles through JdfLibUtil.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.BottlingInfo;
import jp.co.pelvalix.egleg.ticket.impif.ExposureControlPool;
import jp.co.pelvalix.egleg.ticket.impif.OffsetControl;
import jp.co.pelvalix.egleg.ticket.impif.OffsetControlPool;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;

/**
 * {@link PlacedObject}のJDF実装クラスです。
 *
 */
public class JdfPlacedObject extends JdfImpResource implements PlacedObject {

	public JdfPlacedObject(KElement jdfElem) {
		super(jdfElem);
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.PlacedObject#getOffsetControl()
	 */
	public OffsetControl[] getOffsetControl() {
		List<KElement> jdfOcList = this.getChildElemsList("scr:OffsetControl");
		if(jdfOcList.size() == 0) {
			return new OffsetControl[0];
		} else {
			// The runtime type is JdfOffsetControl[], so putting another OffsetControl
			// implementation into the returned array throws ArrayStoreException.
			JdfOffsetControl[] factory = new JdfOffsetControl[jdfOcList.size()];
			for(int i=0; i < jdfOcList.size(); i++) {
				factory[i] = new JdfOffsetControl(jdfOcList.get(i));
			}
			return factory;
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.PlacedObject#getOffsetControl(int)
	 */
	public OffsetControl getOffsetControl(int n) {
		List<KElement> jdfOcList = this.getChildElemsList("scr:OffsetControl");
		// Re-reads the children on each call; an n outside 0 to getOffsetControlNum()-1 throws
		// IndexOutOfBoundsException.
		return new JdfOffsetControl(jdfOcList.get(n));
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ObjectPool#getOffsetControlNum()
	 */
	public int getOffsetControlNum() {
		// Counts the same scr:OffsetControl children that getOffsetControl() wraps.
		return this.getChildElemsList("scr:OffsetControl").size();
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#setOffsetControl(jp.co.pelvalix.egleg.ticket.impif.OffsetControl[])
	 */
	public void setOffsetControl(OffsetControl[] offsetControls) {
		// Existing controls are removed first, so null clears them. A bad element partway throws
		// after the old controls are removed and the earlier new ones added.
		this.removeChildren("scr:OffsetControl");

		if(offsetControls == null) {
			return;
		}

		for(int i=0; i < offsetControls.length; i++) {
			if(!(offsetControls[i] instanceof JdfOffsetControl)) {
				throw new IllegalArgumentException();
			}
			this.copyElem(((JdfOffsetControl)offsetControls[i]).getJdfElement());
		}
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#addOffsetControl(jp.co.pelvalix.egleg.ticket.impif.OffsetControl)
	 */
	public void addOffsetControl(OffsetControl offsetControl) {
		if(!(offsetControl instanceof JdfOffsetControl)) {
			throw new IllegalArgumentException();
		}

		this.copyElem(((JdfOffsetControl)offsetControl).getJdfElement());
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.PlacedObject#getOffsetControlPool()
	 */
	@Override
	public OffsetControlPool getOffsetControlPool() {
		// Returns null rather than an empty pool when the child is absent, so callers must check
		// before use.
		return this.hasChildElem("scr:OffsetControlPool") ? new JdfOffsetControlPool(this.getElem("scr:OffsetControlPool")) : null;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.PlacedObject#setOffsetControlPool(jp.co.pelvalix.egleg.ticket.impif.OffsetControlPool)
	 */
	@Override
	public void setOffsetControlPool(OffsetControlPool offsetControlPool) {
		if (offsetControlPool == null) {
			this.removeChild("scr:OffsetControlPool");
			return;
		}
		// The type check comes before any removal, so a foreign implementation throws
		// IllegalArgumentException and the current pool stays.
		if (!(offsetControlPool instanceof JdfOffsetControlPool)) {
			throw new IllegalArgumentException();
		}
		JdfOffsetControlPool jdfOffsetControlPool = (JdfOffsetControlPool)offsetControlPool;

		// Removing before copying replaces the pool rather than adding another beside it.
		this.removeChild("scr:OffsetControlPool");
		this.copyElem(jdfOffsetControlPool.getJdfElement());
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.PlacedObject#getExposureControlPool()
	 */
	@Override
	public ExposureControlPool getExposureControlPool() {
		return this.hasChildElem("scr:ExposureControlPool") ? new JdfExposureControlPool(this.getElem("scr:ExposureControlPool")) : null;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.PlacedObject#setExposureControlPool(jp.co.pelvalix.egleg.ticket.impif.ExposureControlPool)
	 */
	@Override
	public void setExposureControlPool(ExposureControlPool exposureControlPool) {
		if (exposureControlPool == null) {
			this.removeChild("scr:ExposureControlPool");
			return;
		}
		// As with the offset pool, the type is checked before the current child is touched.
		if (!(exposureControlPool instanceof JdfExposureControlPool)) {
			throw new IllegalArgumentException();
		}
		JdfExposureControlPool jdfExposureControlPool = (JdfExposureControlPool)exposureControlPool;

		this.removeChild("scr:ExposureControlPool");
		this.copyElem(jdfExposureControlPool.getJdfElement());
	}

	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#getClipBox()
	 */
	public double[] getClipBox() {
		return JdfLibUtil.stringToDoubleArray(this.getAttr("ClipBox"), 4);
	}	

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#setClipBox(double[])
	 */	
	public void setClipBox(double[] clipBox) {
		// The setter uses the formatting variant of the converter, while the getter parses with
		// stringToDoubleArray expecting four values.
		this.setAttr("ClipBox", JdfLibUtil.doubleArrayToStringWithFmt(clipBox, 4));
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#getCTM()
	 */
	public double[] getCTM() {
		return JdfLibUtil.stringToDoubleArray(this.getAttr("CTM"), 6);
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#setCTM(double[])
	 */
	public void setCTM(double[] ctm) {
		// The CTM is stored as six numbers through the same formatting converter used for ClipBox.
		this.setAttr("CTM", JdfLibUtil.doubleArrayToStringWithFmt(ctm, 6));
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#getDotGain()
	 */
	public Boolean getDotGain() {
		return this.getAttrAsBoolean("scr:DotGain");
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#setDotGain(java.lang.Boolean)
	 */
	public void setDotGain(Boolean dotGain) {
		// A null Boolean is passed as null, so the not-null check skips it.
		this.setAttrIfNotNull("scr:DotGain", dotGain == null ? null : String.valueOf(dotGain));
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#getTrimBox()
	 */
	public double[] getTrimBox() {
		String trimBoxKey;
		// Falls back to ClipBox when scr:TrimBox is absent. An element with ClipBox set and no
		// scr:TrimBox returns the same four values as getClipBox(), and once setTrimBox has run
		// the fallback no longer applies.
		if (this.hasAttr("scr:TrimBox")) {
			trimBoxKey = "scr:TrimBox";
		} else {
			trimBoxKey = "ClipBox";
		}
		
		return JdfLibUtil.stringToDoubleArray(this.getAttr(trimBoxKey), 4);
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#setTrimBox(double[])
	 */
	public void setTrimBox(double[] trimBox) {
		this.setAttr("scr:TrimBox", JdfLibUtil.doubleArrayToStringWithFmt(trimBox, 4));
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#getIsOverPrint()
	 */
	public Boolean getIsOverPrint() {
		return this.getAttrAsBoolean("scr:IsOverPrint");
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#setIsOverPrint(java.lang.Boolean)
	 */
	public void setIsOverPrint(Boolean isOverPrint) {
		this.setAttr("scr:IsOverPrint", String.valueOf(isOverPrint));
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentObject#setBottlingInfo(jp.co.pelvalix.egleg.ticket.impif.BottlingInfo)
	 */
	@Override
	public void setBottlingInfo(BottlingInfo bottlingInfo) {
		if(bottlingInfo == null) {
			this.removeChild("scr:BottlingInfo");
			return;
		}
		
		// There is no instanceof check, so any other BottlingInfo implementation fails this cast
		// with ClassCastException. Because the cast comes before removeChild, the current child
		// survives.
		JdfBottlingInfo jdfBottlingInfo = (JdfBottlingInfo)bottlingInfo;
		this.removeChild("scr:BottlingInfo");
		this.copyElem(jdfBottlingInfo.getJdfElement());
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.impif.ContentChecker#getBottlingInfo()
	 */
	@Override
	public BottlingInfo getBottlingInfo() {
		return this.hasChildElem("scr:BottlingInfo") ? new JdfBottlingInfo(this.getElem("scr:BottlingInfo")) : null;
	}
	
	@Override
	public String getSourceClipPath() {
		// Uses the unprefixed SourceClipPath attribute, unlike the scr: flags.
		return getAttr("SourceClipPath");
	}

	@Override
	public void setSourceClipPath(String sourceClipPath) {
		setAttr("SourceClipPath", sourceClipPath);
	}
	
}
