/*
 * Wraps a scr:PageNombreField element with a required integer scr:PageOrd and an optional
 * scr:NombreText. Each setter appends its attribute when it is absent and overwrites it otherwise.
 * The two-argument create() builds a detached element in a new document and runs both setters on
 * it.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.PageNombreField;

/**
 * {@link PageNombreField}のJDF実装クラス
 *
 */
public class JdfPageNombreField extends JdfResource implements PageNombreField {

	public JdfPageNombreField(KElement jdfElem) {
		super(jdfElem);
	}

	public static PageNombreField create() {
		return new JdfPageNombreField(new JDFDoc(0).CreateElement("scr:PageNombreField"));
	}
	
	public static PageNombreField create(int pageOrd, String nombreText) {
		// A null nombreText leaves the new element without scr:NombreText.
		JdfPageNombreField JdfPageNombreField = new JdfPageNombreField(new JDFDoc(0).CreateElement("scr:PageNombreField"));
		JdfPageNombreField.setPageOrd(pageOrd);
		JdfPageNombreField.setNombreText(nombreText);
		return JdfPageNombreField;
	}

	/**
	 * PageOrdを取得する。<br>
	 * 必ず存在
	 * @return PageOrd
	 * @see PageNombreField#getPageOrd()
	 */
	@Override
	public int getPageOrd() {
		// The text is parsed with Integer.valueOf and unboxed, so a value that isn't an integer
		// throws NumberFormatException.
		return Integer.valueOf(this.mJdfElement.GetAttribute("scr:PageOrd"));
	}

	/**
	 * PageOrdを設定する。<br>
	 * 必ず存在
	 * @param pageOrd PageOrd
	 * @see PageNombreField#setPageOrd(int)
	 */
	@Override
	public void setPageOrd(int pageOrd) {
		if (!this.mJdfElement.HasAttribute("scr:PageOrd")) {
			this.mJdfElement.AppendAttribute("scr:PageOrd", String.valueOf(pageOrd));
			return;
		}
		this.mJdfElement.SetAttribute("scr:PageOrd", String.valueOf(pageOrd));
	}

	/**
	 * NombreTextを取得する。<br>
	 * 省略可能
	 * @return NombreText
	 * @see PageNombreField#getNombreText()
	 */
	@Override
	public String getNombreText() {
		// Returns null when the attribute is absent instead of whatever GetAttribute yields.
		return this.mJdfElement.HasAttribute("scr:NombreText") ? this.mJdfElement.GetAttribute("scr:NombreText") : null;
	}

	/**
	 * NombreTextを設定する。<br>
	 * 省略可能。nullで省略。
	 * @param nombreText NombreText
	 * @see PageNombreField#setNombreText(String)
	 */
	@Override
	public void setNombreText(String nombreText) {
		// Null returns without touching the element, so an existing scr:NombreText stays as it was
		// rather than being removed.
		if (nombreText == null) {
			return;
		}
		if (!this.mJdfElement.HasAttribute("scr:NombreText")) {
			this.mJdfElement.AppendAttribute("scr:NombreText", nombreText);
			return;
		}
		this.mJdfElement.SetAttribute("scr:NombreText", nombreText);
	}

}
