/*
 * Wraps an scr:SimpleAccessoryField element and reads and writes its scr:FieldID and
 * scr:ReplacedText attributes directly on mJdfElement. Getters return null when the attribute is
 * absent. Setters ignore null, append the attribute when it is absent and overwrite it otherwise.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.SimpleAccessoryField;

/**
 * The JDF Element SimpleAccessoryField
 * <br>
 * FieldID 属性と ReplacedText 属性を扱います。
 */
public class JdfSimpleAccessoryField extends JdfResource
		implements SimpleAccessoryField{

	public JdfSimpleAccessoryField(KElement elem)
	{
		super(elem);
	}
	/**
	 * SimpleAccessoryField を作成します。 <br>
	 */
	public static SimpleAccessoryField create() {
		return new JdfSimpleAccessoryField(new JDFDoc(0).CreateElement("scr:SimpleAccessoryField"));
	}

	/**
	 * FieldIDを返します。
	 * @return FieldID、ない場合は null
	 */
	public String getFieldID() {
		return mJdfElement.HasAttribute("scr:FieldID") ? mJdfElement.GetAttribute("scr:FieldID") : null;
	}

	/**
	 * FieldID をセットします、すでに存在する場合、上書きされる。
	 * null の場合は何もしません。
	 * @param fieldID 必ずユニークな値であること
	 */
	public void setFieldID(String fieldID) {
		// Because null is ignored, this setter cannot remove an existing FieldID.
		if (fieldID == null)
			return;
		if (!mJdfElement.HasAttribute("scr:FieldID")) {
			mJdfElement.AppendAttribute("scr:FieldID", fieldID);
			return;
		}
		mJdfElement.SetAttribute("scr:FieldID", fieldID);
	}

	/**
	 * ReplacedTextを返します。
	 * @return ReplacedText、ない場合は null
	 */
	public String getReplacedText() {
		return mJdfElement.HasAttribute("scr:ReplacedText") ? mJdfElement.GetAttribute("scr:ReplacedText") : null;
	}

	/**
	 * ReplacedText をセットします、すでに存在する場合、上書きされる。
	 * null の場合は何もしません。
	 */
	public void setReplacedText(String replacedText) {
		// As with FieldID, a null value leaves any existing ReplacedText in place.
		if (replacedText == null)
			return;
		if (!mJdfElement.HasAttribute("scr:ReplacedText")) {
			mJdfElement.AppendAttribute("scr:ReplacedText", replacedText);
			return;
		}
		mJdfElement.SetAttribute("scr:ReplacedText", replacedText);
	}

}
