/*
 * Wraps a scr:PlateStyle element: its scr:PlateSurface children are exposed as JdfPlateSurface
 * wrappers, and its attributes as nullable typed values. Getters build fresh wrappers or parse
 * attribute text on every call, so this object holds no state beyond the wrapped element. The
 * nullable setters share one pattern: null removes the attribute, a missing attribute is appended,
 * and an existing one is overwritten. The child-list setters accept only JdfPlateSurface
 * instances, because they need the underlying element to insert.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.PlateStyle;
import jp.co.pelvalix.egleg.ticket.impif.PlateSurface;

/**
 * PlateStyleの実装。
 */
public class JdfPlateStyle extends JdfResource implements PlateStyle {

	/**
	 * 指定のノードをJdf要素として持つインスタンスを返します。
	 * @param node JDF要素ノード
	 */
	public JdfPlateStyle(KElement node) {
		super(node);
		// Do nothing
	}

	/**
	 * インスタンスの新規作成を行います。
	 * @return PlateStyleを返します。
	 */
	public static PlateStyle create() {
		JDFDoc doc = new JDFDoc(0);
		return new JdfPlateStyle(doc.CreateElement("scr:PlateStyle"));
	}

	/** {@inheritDoc} */
	public PlateSurface[] getPlateSurface() {
		// Each element from the child vector gets a new wrapper, so with no scr:PlateSurface
		// children the result is an empty array.
		List ary = mJdfElement.GetChildElementVector("scr:PlateSurface");
		JdfPlateSurface[] ret = new JdfPlateSurface[ary.size()];
		for (int i = 0; i < ary.size(); i++) {
			ret[i] = new JdfPlateSurface((KElement)ary.get(i));
		}
		return ret;
	}

	/** {@inheritDoc} */
	public int getPlateSurfaceNum() {
		return mJdfElement.GetChildElementVector("scr:PlateSurface").size();
	}

	/** {@inheritDoc} */
	public PlateSurface getPlateSurface(int index) throws IndexOutOfBoundsException {
		List ary = mJdfElement.GetChildElementVector("scr:PlateSurface");
		// The list is re-read on every call, so an index outside 0 to getPlateSurfaceNum()-1 makes
		// List.get throw IndexOutOfBoundsException.
		return new JdfPlateSurface((KElement)ary.get(index));
	}

	/** {@inheritDoc} */
	public void setPlateSurface(PlateSurface[] newPlateSurface) throws IllegalArgumentException {
		// Existing surfaces are removed before the null check, so passing null clears all
		// scr:PlateSurface children.
		mJdfElement.RemoveChildren("scr:PlateSurface");
		if (newPlateSurface == null) {
			return;
		}

		for (int i = 0; i < newPlateSurface.length; i++) {
			// A null entry or another PlateSurface implementation fails here, and surfaces added
			// from earlier entries stay in the element.
			if (!(newPlateSurface[i] instanceof JdfPlateSurface)) {
				throw new java.lang.IllegalArgumentException();
			}
			JdfPlateSurface s = (JdfPlateSurface)newPlateSurface[i];
			// The argument's wrapped element is inserted as a child through CopyElement, in array
			// order.
			mJdfElement.CopyElement(s.getJdfElement());
		}
	}

	/** {@inheritDoc} */
	public void addPlateSurface(PlateSurface newPlateSurface) {
		// Unlike setPlateSurface, this keeps the existing surfaces, so repeated calls add more
		// children.
		if (!(newPlateSurface instanceof JdfPlateSurface)) {
			throw new java.lang.IllegalArgumentException();
		}
		JdfPlateSurface s = (JdfPlateSurface)newPlateSurface;
		mJdfElement.CopyElement(s.getJdfElement());
	}

	/** {@inheritDoc} */
	public int[] getSeparationLine() {
		// The scr:SeparationLine attribute is read and written only through JdfLibUtil, so its
		// text format is set there.
		return JdfLibUtil.getInt2("scr:SeparationLine", mJdfElement);
	}

	/** {@inheritDoc} */
	public void setSeparationLine(final int[] value) {
		JdfLibUtil.setInt2("scr:SeparationLine", mJdfElement, value);
	}

	/** {@inheritDoc} */
	public Integer getSheetIndex() {
		if (!mJdfElement.HasAttribute("scr:SheetIndex")) {
			return null;
		}
		String tmp = mJdfElement.GetAttribute("scr:SheetIndex");
		// Integer.valueOf parses the text written by setSheetIndex, e.g. "3" gives 3; text that is
		// not an integer throws NumberFormatException.
		return Integer.valueOf(tmp);
	}

	/** {@inheritDoc} */
	public void setSheetIndex(Integer newSheetIndex) {
		// As in the other nullable setters, null removes the attribute.
		if (newSheetIndex == null) {
			mJdfElement.RemoveAttribute("scr:SheetIndex");
			return;
		}
		// HasAttribute picks between AppendAttribute and SetAttribute, and either path leaves the
		// attribute holding the new value.
		if (!mJdfElement.HasAttribute("scr:SheetIndex")) {
			// 存在しないので追加
			mJdfElement.AppendAttribute("scr:SheetIndex", String.valueOf(newSheetIndex));
			return;
		}
		// 存在するので上書き
		mJdfElement.SetAttribute("scr:SheetIndex", String.valueOf(newSheetIndex));
	}

	/** {@inheritDoc} */
	public Double getSurfaceCenterOffset() {
		if (!mJdfElement.HasAttribute("scr:SurfaceCenterOffset")) {
			return null;
		}

		String t = mJdfElement.GetAttribute("scr:SurfaceCenterOffset");
		// The value round-trips through String.valueOf, e.g. 2.5 is stored as "2.5" and parsed
		// back to 2.5.
		return Double.valueOf(t);
	}

	/** {@inheritDoc} */
	public void setSurfaceCenterOffset(Double newSurfaceCenterOffset) {
		if (newSurfaceCenterOffset == null) {
			mJdfElement.RemoveAttribute("scr:SurfaceCenterOffset");
			return;
		}
		if (!mJdfElement.HasAttribute("scr:SurfaceCenterOffset")) {
			// 存在しないので追加
			mJdfElement.AppendAttribute("scr:SurfaceCenterOffset", String.valueOf(newSurfaceCenterOffset));
			return;
		}
		// 存在するので上書き
		mJdfElement.SetAttribute("scr:SurfaceCenterOffset", String.valueOf(newSurfaceCenterOffset));
	}

	/** {@inheritDoc} */
	public String getWorkStyle() {
		if (!mJdfElement.HasAttribute("scr:WorkStyle")) {
			return null;
		}
		return mJdfElement.GetAttribute("scr:WorkStyle");
	}

	/** {@inheritDoc} */
	public void setWorkStyle(String newWorkStyle) {
		if (!mJdfElement.HasAttribute("scr:WorkStyle")) {
			// 存在しないので追加
			mJdfElement.AppendAttribute("scr:WorkStyle", newWorkStyle);
			return;
		}
		// 存在するので上書き
		mJdfElement.SetAttribute("scr:WorkStyle", newWorkStyle);
	}

	/** {@inheritDoc} */
	public String getRepeatedSheetDirection() {
		if (!mJdfElement.HasAttribute("scr:RepeatedSheetDirection")) {
			return null;
		}
		return mJdfElement.GetAttribute("scr:RepeatedSheetDirection");
	}

	/** {@inheritDoc} */
	public void setRepeatedSheetDirection(String newRepeatedSheetDirection) {
		if (newRepeatedSheetDirection == null) {
			mJdfElement.RemoveAttribute("scr:RepeatedSheetDirection");
			return;
		}
		if (!mJdfElement.HasAttribute("scr:RepeatedSheetDirection")) {
			// 存在しないので追加
			mJdfElement.AppendAttribute("scr:RepeatedSheetDirection", newRepeatedSheetDirection);
			return;
		}
		// 存在するので上書き
		mJdfElement.SetAttribute("scr:RepeatedSheetDirection", newRepeatedSheetDirection);
	}

	/** {@inheritDoc} */
	public Boolean getEditable() {
		if (!mJdfElement.HasAttribute("scr:Editable")) {
			return null;
		}
		String t = mJdfElement.GetAttribute("scr:Editable");
		// new Boolean(String) is true only for "true" in any letter case, so "TRUE" gives true
		// while "yes" or "1" gives false.
		return new Boolean(t);
	}

	/** {@inheritDoc} */
	public void setEditable(Boolean newEditable) {
		if (newEditable == null) {
			mJdfElement.RemoveAttribute("scr:Editable");
			return;
		}
		// Either branch stores String.valueOf, that is "true" or "false", which getEditable reads
		// back unchanged.
		if (!mJdfElement.HasAttribute("scr:Editable")) {
			// 存在しないので追加
			mJdfElement.AppendAttribute("scr:Editable", String.valueOf(newEditable));
			return;
		}
		// 存在するので上書き
		mJdfElement.SetAttribute("scr:Editable", String.valueOf(newEditable));
	}

	/** {@inheritDoc} */
	public Boolean getNotCompatible() {
		if (!mJdfElement.HasAttribute("scr:NotCompatible")) {
			return null;
		}
		String t = mJdfElement.GetAttribute("scr:NotCompatible");
		// This parses the same way as getEditable: any text other than "true", in any case, reads
		// as false.
		return new Boolean(t);
	}

	/** {@inheritDoc} */
	public void setNotCompatible(Boolean newNotCompatible) {
		if (newNotCompatible == null) {
			mJdfElement.RemoveAttribute("scr:NotCompatible");
			return;
		}
		if (!mJdfElement.HasAttribute("scr:NotCompatible")) {
			// 存在しないので追加
			mJdfElement.AppendAttribute("scr:NotCompatible", String.valueOf(newNotCompatible));
			return;
		}
		// 存在するので上書き
		mJdfElement.SetAttribute("scr:NotCompatible", String.valueOf(newNotCompatible));
	}
}
