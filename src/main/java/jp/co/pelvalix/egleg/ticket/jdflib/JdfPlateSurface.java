/*
 * Wraps a scr:PlateSurface element, exposing its scr:PageCellAdjustment children as a list, its
 * scr:FinishedBox and scr:PlateDetails children as single optional elements, and several
 * attributes. The list setter replaces all matching children, while the add method appends one.
 * The single-child setters remove the old child and insert the argument's element. Every mutator
 * requires the argument to be the matching Jdf-prefixed implementation, since only that gives
 * access to the underlying element, and getters wrap or read the current element on every call.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.FinishedBox;
import jp.co.pelvalix.egleg.ticket.impif.PageCellAdjustment;
import jp.co.pelvalix.egleg.ticket.impif.PlateDetails;
import jp.co.pelvalix.egleg.ticket.impif.PlateSurface;

/**
 * PlateSurfaceの実装。
 */
public class JdfPlateSurface extends JdfResource implements PlateSurface {

	/**
	 * 指定のノードをJdf要素として持つインスタンスを返します。
	 * @param node JDF要素ノード
	 */
	public JdfPlateSurface(KElement node) {
		super(node);
		// Do nothing
	}

	/**
	 * インスタンスの新規作成を行います。
	 * @return PlateSurfaceを返します。
	 */
	public static PlateSurface create() {
		JDFDoc doc = new JDFDoc(0);
		return new JdfPlateSurface(doc.CreateElement("scr:PlateSurface"));
	}

	/** {@inheritDoc} */
	public PageCellAdjustment[] getPageCellAdjustment() {
		// One new JdfPageCellAdjustment is made per child, so no children yields an empty array.
		List ary = mJdfElement.GetChildElementVector("scr:PageCellAdjustment");
		JdfPageCellAdjustment[] ret = new JdfPageCellAdjustment[ary.size()];
		for (int i = 0; i < ary.size(); i++) {
			ret[i] = new JdfPageCellAdjustment((KElement)ary.get(i));
		}
		return ret;
	}

	/** {@inheritDoc} */
	public int getPageCellAdjustmentNum() {
		return mJdfElement.GetChildElementVector("scr:PageCellAdjustment").size();
	}

	/** {@inheritDoc} */
	public PageCellAdjustment getPageCellAdjustment(int index) throws IndexOutOfBoundsException {
		List ary = mJdfElement.GetChildElementVector("scr:PageCellAdjustment");
		return new JdfPageCellAdjustment((KElement)ary.get(index));
	}

	/** {@inheritDoc} */
	public void setPageCellAdjustment(PageCellAdjustment[] newPageCellAdjustment) throws IllegalArgumentException {
		// Removal happens first, so null clears every scr:PageCellAdjustment child; a bad entry
		// later throws after the earlier entries were already added.
		mJdfElement.RemoveChildren("scr:PageCellAdjustment");
		if (newPageCellAdjustment == null) {
			return;
		}

		for (int i = 0; i < newPageCellAdjustment.length; i++) {
			if (!(newPageCellAdjustment[i] instanceof JdfPageCellAdjustment)) {
				throw new java.lang.IllegalArgumentException();
			}
			JdfPageCellAdjustment a = (JdfPageCellAdjustment)newPageCellAdjustment[i];
			mJdfElement.CopyElement(a.getJdfElement());
		}
	}

	/** {@inheritDoc} */
	public void addPageCellAdjustment(PageCellAdjustment newPageCellAdjustment) {
		if (!(newPageCellAdjustment instanceof JdfPageCellAdjustment)) {
			throw new java.lang.IllegalArgumentException();
		}
		JdfPageCellAdjustment a = (JdfPageCellAdjustment)newPageCellAdjustment;
		mJdfElement.CopyElement(a.getJdfElement());
	}

	/** {@inheritDoc} */
	public FinishedBox getFinishedBox() {
		// HasChildElement is checked first, so a missing child yields null rather than a wrapper.
		if (!mJdfElement.HasChildElement("scr:FinishedBox")) {
			return null;
		}
		return new JdfFinishedBox(mJdfElement.GetElement("scr:FinishedBox"));
	}

	/** {@inheritDoc} */
	public void setFinishedBox(FinishedBox newFinishedBox) {
		// The type check comes before RemoveChild, so null or another implementation throws
		// IllegalArgumentException and leaves the existing scr:FinishedBox in place; null
		// therefore cannot clear this child.
		if (!(newFinishedBox instanceof JdfFinishedBox)) {
			throw new java.lang.IllegalArgumentException();
		}

		// 古いノードは削除
		mJdfElement.RemoveChild("scr:FinishedBox");

		// 新設
		JdfFinishedBox p = (JdfFinishedBox)newFinishedBox;
		// Removing the old child first keeps the old and new box from both being present.
		mJdfElement.CopyElement(p.getJdfElement());
	}

	/** {@inheritDoc} */
	public PlateDetails getPlateDetails() {
		if (!mJdfElement.HasChildElement("scr:PlateDetails")) {
			return null;
		}
		return new JdfPlateDetails(mJdfElement.GetElement("scr:PlateDetails"));
	}

	/** {@inheritDoc} */
	public void setPlateDetails(PlateDetails newPlateDetails) {
		// As in setFinishedBox, the type is checked before the old scr:PlateDetails is removed, so
		// a rejected argument changes nothing.
		if (!(newPlateDetails instanceof JdfPlateDetails)) {
			throw new java.lang.IllegalArgumentException();
		}

		// 古いノードは削除
		mJdfElement.RemoveChild("scr:PlateDetails");

		// 新設
		JdfPlateDetails p = (JdfPlateDetails)newPlateDetails;
		mJdfElement.CopyElement(p.getJdfElement());
	}

	/** {@inheritDoc} */
	public String getSide() {
		if (!mJdfElement.HasAttribute("scr:Side")) {
			return null;
		}
		return mJdfElement.GetAttribute("scr:Side");
	}

	/** {@inheritDoc} */
	public void setSide(String newSide) {
		if (!mJdfElement.HasAttribute("scr:Side")) {
			// 存在しないので追加
			mJdfElement.AppendAttribute("scr:Side", newSide);
			return;
		}
		// 存在するので上書き
		mJdfElement.SetAttribute("scr:Side", newSide);
	}

	/** {@inheritDoc} */
	public String getRotate() {
		if (!mJdfElement.HasAttribute("scr:Rotate")) {
			return null;
		}
		// A missing rotation reads as null, the same state setRotate(null) leaves by removing the
		// attribute.
		return mJdfElement.GetAttribute("scr:Rotate");
	}

	/** {@inheritDoc} */
	public void setRotate(String newRotate) {
		if (newRotate == null) {
			mJdfElement.RemoveAttribute("scr:Rotate");
			return;
		}
		if (!mJdfElement.HasAttribute("scr:Rotate")) {
			// 存在しないので追加
			mJdfElement.AppendAttribute("scr:Rotate", newRotate);
			return;
		}
		// 存在するので上書き
		mJdfElement.SetAttribute("scr:Rotate", newRotate);
	}

	/** {@inheritDoc} */
	public int[] getSeparationID() {
		// Read and written with JdfLibUtil under scr:SeparationID, the same helpers JdfPlateStyle
		// uses for scr:SeparationLine.
		return JdfLibUtil.getInt2("scr:SeparationID", mJdfElement);
	}

	/** {@inheritDoc} */
	public void setSeparationID(int[] newSeparationID) {
		JdfLibUtil.setInt2("scr:SeparationID", mJdfElement, newSeparationID);
	}
}
