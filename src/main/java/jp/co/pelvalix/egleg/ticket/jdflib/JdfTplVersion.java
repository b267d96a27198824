/*
 * Wraps a scr:TplVersion KElement holding five prefixed attributes: creator and modifier strings,
 * created and modified dates as Long, and a data schema number as Integer. Each getter returns
 * null when its attribute is absent and otherwise parses the stored text. Each setter removes the
 * attribute on null, creates it with AppendAttribute when it is missing, and overwrites it with
 * SetAttribute when it is present.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.TplVersion;

/**
 * スクリーンJDFの制作情報のJDFLibラッパー。
 */
public class JdfTplVersion extends JdfResource implements TplVersion {

	/**
	 * コンストラクタ。
	 *
	 * @param el このセマンティクスを含むjdf:ResourceElement
	 */
	public JdfTplVersion(final KElement el) {
		super(el);
	}

	/**
	 * JdfTplVersionインスタンスを生成する。
	 *
	 * @return 生成された新しいJdfTplVersionインスタンス
	 */
	public static TplVersion create() {
		// Creates the element in a new JDFDoc of its own, detached from any ticket tree.
		JDFDoc jdf = new JDFDoc(0);
		KElement el = jdf.CreateElement("scr:TplVersion");
		return new JdfTplVersion(el);
	}

	/**
	 * TplVersion@Creatorを取得する。
	 *
	 * @return 作成者
	 */
	public String getCreator() {
		return mJdfElement.HasAttribute("scr:Creator") ? mJdfElement.GetAttribute("scr:Creator") : null;
	}

	/**
	 * TplVersion@Creatorに値を設定する。
	 *
	 * @param creator 作成者
	 */
	public void setCreator(String creator) {
		// Branching on HasAttribute picks AppendAttribute for a new attribute and SetAttribute for
		// an existing one, and null removes the attribute.
		if(creator == null) {
			mJdfElement.RemoveAttribute("scr:Creator");
		}else if(!mJdfElement.HasAttribute("scr:Creator")) {
			mJdfElement.AppendAttribute("scr:Creator", creator);
		}else {
			mJdfElement.SetAttribute("scr:Creator", creator);
		}
	}

	/**
	 * TplVersion@CreatedDateを取得する。
	 *
	 * @return TplVersion@CreatedDate
	 */
	public Long getCreatedDate() {
		// Long.valueOf parses the stored text, so "1200" gives 1200L and a non-numeric value
		// throws NumberFormatException. No date conversion happens here.
		return mJdfElement.HasAttribute("scr:CreatedDate") ? Long.valueOf(mJdfElement.GetAttribute("scr:CreatedDate")) : null;
	}

	/**
	 * TplVersion@CreatedDateに値を設定する。
	 *
	 * @param date 作成日時
	 */
	public void setCreatedDate(Long date) {
		if(date == null) {
			mJdfElement.RemoveAttribute("scr:CreatedDate");
		}else if(!mJdfElement.HasAttribute("scr:CreatedDate")) {
			// The Long is written as plain decimal digits, so 42 becomes "42", which
			// getCreatedDate parses back to the same value.
			mJdfElement.AppendAttribute("scr:CreatedDate", String.valueOf(date));
		}else {
			mJdfElement.SetAttribute("scr:CreatedDate", String.valueOf(date));
		}
	}

	/**
	 * TplVersion@Modifierを取得する。
	 *
	 * @return  変更者
	 */
	public String getModifier() {
		return mJdfElement.HasAttribute("scr:Modifier") ? mJdfElement.GetAttribute("scr:Modifier") : null;
	}

	/**
	 * TplVersion@Modifierを設定する。
	 *
	 * @param modifier スクリーンJDFの変更者
	 */
	public void setModifier(String modifier) {
		if(modifier == null) {
			mJdfElement.RemoveAttribute("scr:Modifier");
		}else if(!mJdfElement.HasAttribute("scr:Modifier")) {
			mJdfElement.AppendAttribute("scr:Modifier", modifier);
		}else {
			mJdfElement.SetAttribute("scr:Modifier", modifier);
		}
	}

	/**
	 * TplVersion@ModifiedDateを取得する。
	 *
	 * @return TplVersion@ModifiedDate
	 */
	public Long getModifiedDate() {
		// Same parsing rule as getCreatedDate: null when absent, NumberFormatException on text
		// that is not a decimal long.
		return mJdfElement.HasAttribute("scr:ModifiedDate") ? Long.valueOf(mJdfElement.GetAttribute("scr:ModifiedDate")) : null;
	}

	/**
	 * TplVersion@ModifiedDateに値を設定する。
	 *
	 * @param date 変更日時
	 */
	public void setModifiedDate(Long date) {
		if(date == null) {
			mJdfElement.RemoveAttribute("scr:ModifiedDate");
		}else if(!mJdfElement.HasAttribute("scr:ModifiedDate")) {
			mJdfElement.AppendAttribute("scr:ModifiedDate", String.valueOf(date));
		}else {
			mJdfElement.SetAttribute("scr:ModifiedDate", String.valueOf(date));
		}
	}


	/**
	 * TplVersion@DataSchemaを取得する。 スクリーンJDFのバージョンをintで表す。
	 *
	 * @return スクリーンJDFのバージョン
	 */
	public Integer getDataSchema() {
		// Integer.valueOf parses the text, so a value outside the int range or not a decimal
		// integer throws NumberFormatException.
		return mJdfElement.HasAttribute("scr:DataSchema") ? Integer.valueOf(mJdfElement.GetAttribute("scr:DataSchema")) : null;
	}

	/**
	 * TplVersion@DataSchemaに値を設定する。
	 *
	 * @param schema スクリーンJDFのバージョン
	 */
	public void setDataSchema(Integer schema) {
		if(schema == null) {
			mJdfElement.RemoveAttribute("scr:DataSchema");
		}else if(!mJdfElement.HasAttribute("scr:DataSchema")) {
			mJdfElement.AppendAttribute("scr:DataSchema", String.valueOf(schema));
		}else {
			mJdfElement.SetAttribute("scr:DataSchema", String.valueOf(schema));
		}
	}
}
