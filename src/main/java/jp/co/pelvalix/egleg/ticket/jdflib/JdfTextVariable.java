/*
 * Wraps a scr:TextVariable KElement, giving array-style access to its scr:SimpleAccessoryField
 * children and reading and writing the scr:CollationField and scr:SheetIndexOffset attributes
 * through KElement calls on mJdfElement. The field getters build new JdfSimpleAccessoryField
 * wrappers over the live children on each call. setSimpleAccessoryField replaces all those
 * children, while addSimpleAccessoryField appends one. The two attribute setters differ on null:
 * the collation field is kept, but the sheet offset is removed.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.SimpleAccessoryField;
import jp.co.pelvalix.egleg.ticket.impif.TextVariable;

/**
 * scr:TextVariableのJDFLibラッパー。
 */
public class JdfTextVariable extends JdfResource implements TextVariable {

	/**
	 * コンストラクタ。
	 *
	 * @param el このセマンティクスを含むjdf:ResourceElement
	 */
	public JdfTextVariable(final KElement el) {
		super(el);
	}

	/**
	 * JdfTextVariableインスタンスを生成する。
	 *
	 * @return 生成された新しいJdfTextVariableインスタンス
	 */
	public static TextVariable create() {
		// Creates the element in a new JDFDoc of its own, detached from any ticket tree.
		JDFDoc jdf = new JDFDoc(0);
		KElement el = jdf.CreateElement("scr:TextVariable");
		return new JdfTextVariable(el);
	}


	/**
	 * scr:SimpleAccessoryFieldの配列を取得する。
	 *
	 * @return このTextVariableが持つscr:SimpleAccessoryFieldの配列。
	 */
	public SimpleAccessoryField[] getSimpleAccessoryField() {
		// GetChildElementVector gathers every matching child, and an empty result yields an empty
		// array rather than null.
		List el = mJdfElement.GetChildElementVector("scr:SimpleAccessoryField");
		if(el.size() == 0) {
			return new SimpleAccessoryField[0];
		}
		// The runtime type is JdfSimpleAccessoryField[], so writing another SimpleAccessoryField
		// implementation into the returned array throws ArrayStoreException.
		JdfSimpleAccessoryField[] simpleAccessoryFies = new JdfSimpleAccessoryField[el.size()];
		for(int i = 0; i < el.size(); i ++) {
			KElement simpleField = (KElement)el.get(i);
			simpleAccessoryFies[i] = new JdfSimpleAccessoryField(simpleField);
		}
		return simpleAccessoryFies;
	}

	/**
	 * TextVariableが持つscr:SimpleAccessoryFieldの数を取得する。
	 *
	 * @return TextVariableが持つscr:SimpleAccessoryFieldの数
	 */
	public int getSimpleAccessoryFieldNum() {
		return mJdfElement.GetChildElementVector("scr:SimpleAccessoryField").size();
	}

	/**
	 * 指定したindexのscr:SimpleAccessoryFieldインスタンスを取得する。
	 *
	 * @param index scr:SimpleAccessoryFieldのインデックス
	 * @return scr:SimpleAccessoryFieldオブジェクト
	 * @throws IndexOutOfBoundsException indexが0未満、scr:SimpleAccessoryFieldの数
	 *             以上のときthrow
	 */
	public SimpleAccessoryField getSimpleAccessoryField(int index) throws IndexOutOfBoundsException{
		List el = mJdfElement.GetChildElementVector("scr:SimpleAccessoryField");
		// Indexing the list throws for an index below 0 or at least the child count, as the throws
		// clause states.
		KElement simpleField = (KElement)el.get(index);
		return new JdfSimpleAccessoryField(simpleField);
	}

	/**
	 * このTextVariableにscr:SimpleAccessoryFieldをセットする。
	 *
	 * @param f 設定するscr:SimpleAccessoryFieldの配列
	 * @throws IllegalArgumentException JdfSimpleAccessoryField以外のオブジェクトをsetした場合throw
	 */
	public void setSimpleAccessoryField(SimpleAccessoryField[] f) throws IndexOutOfBoundsException{
		// Children are removed before validation. Null therefore clears them all, and a bad entry
		// throws IllegalArgumentException after the earlier entries were added.
		mJdfElement.RemoveChildren("scr:SimpleAccessoryField");
		if(f == null) {
			return;
		}
		for(int i = 0; i < f.length; i ++) {
			if(!(f[i] instanceof JdfSimpleAccessoryField)) {
				throw new IllegalArgumentException();
			}
			JdfSimpleAccessoryField jdfSimpleAccessoryField = (JdfSimpleAccessoryField)f[i];
			mJdfElement.CopyElement(jdfSimpleAccessoryField.getJdfElement());
		}
	}

	/**
	 * このTextVariableにscr:SimpleAccessoryFieldを追加する。
	 *
	 * @param f 追加するscr:SimpleAccessoryField
	 * @throws IllegalArgumentException JdfSimpleAccessoryField以外のオブジェクトをsetした場合throw
	 */
	public void addSimpleAccessoryField(SimpleAccessoryField f) {
		// Null and foreign implementations are rejected because only the wrapper exposes the
		// element passed to CopyElement.
		if(!(f instanceof JdfSimpleAccessoryField)) {
			throw new IllegalArgumentException();
		}
		JdfSimpleAccessoryField jdfSimpleAccessoryField = (JdfSimpleAccessoryField)f;
		mJdfElement.CopyElement(jdfSimpleAccessoryField.getJdfElement());
	}

	/**
	 * このTextVariableが持つscr:TextVariable@CollationFieldを取得する。
	 *
	 * @return scr:TextVariable@CollationField
	 */
	public String getCollationField() {
		// Returns null when the attribute is absent.
		return mJdfElement.HasAttribute("scr:CollationField") ? mJdfElement.GetAttribute("scr:CollationField") : null;
	}

	/**
	 * TextVariable/@CollationFieldに値をセットする。nullの場合は何もしない。
	 *
	 * @param collationField scr:TextVariable@CollationField
	 */
	public void setCollationField(String collationField) {
		// A null argument returns early and keeps any current value. A missing attribute is
		// created with AppendAttribute, and an existing one is overwritten with SetAttribute.
		if(collationField == null) {
			return;
		}else if(!mJdfElement.HasAttribute("scr:CollationField")) {
			mJdfElement.AppendAttribute("scr:CollationField", collationField);
		}else {
			mJdfElement.SetAttribute("scr:CollationField", collationField);
		}
	}

	/**
	 * このTextVariableが持つscr:TextVariable@SheetIndexOffsetを取得する。
	 *
	 * @return scr:TextVariable@SheetIndexOffset
	 */
	public Integer getSheetIndexOffset() {
		// Parses with new Integer, so "3" gives 3, while text that is not a decimal integer throws
		// NumberFormatException.
		return mJdfElement.HasAttribute("scr:SheetIndexOffset") ? new Integer(mJdfElement.GetAttribute("scr:SheetIndexOffset")) : null;
	}

	/**
	 * TextVariable/@SheetIndexOffsetに値をセットする。nullの場合は属性を削除する。
	 *
	 * @param sheetIndexOffset scr:TextVariable@SheetIndexOffset
	 */
	public void setSheetIndexOffset(Integer sheetIndexOffset) {
		// Unlike setCollationField, null removes the attribute. A value such as 5 is written as
		// "5" via String.valueOf.
		if(sheetIndexOffset == null) {
			mJdfElement.RemoveAttribute("scr:SheetIndexOffset");
		}else if(!mJdfElement.HasAttribute("scr:SheetIndexOffset")) {
			mJdfElement.AppendAttribute("scr:SheetIndexOffset", String.valueOf(sheetIndexOffset));
		}else {
			mJdfElement.SetAttribute("scr:SheetIndexOffset", String.valueOf(sheetIndexOffset));
		}
	}
}
