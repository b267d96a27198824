/*
 * Wraps a JDF ColorPool and keeps its Color entries unique by Name when adding. The string
 * overload either updates the CMYK and scr:IsImported attributes of an existing color with the
 * same name in place, or appends and fills a new Color. The JDFColor overload replaces a color of
 * the same name with a copy of the given one, or adds that copy.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.core.vResource;
import com.heidelberg.JDFLib.datatypes.JDFCMYKColor;
import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFColor;
import com.heidelberg.JDFLib.resource.process.JDFColorPool;

import java.util.zip.DataFormatException;

import jp.co.pelvalix.egleg.cfw.scope.RecipeColorPool;

/**
 * 色設定を表すクラス。
 *
 */
public class JdfMapColorPool extends JdfMapResourceBase implements RecipeColorPool {

	/** ColorPool */
	JDFColorPool mJDFColorPool;
	
	/**
	 * コンストラクタ。
	 * @param res ColorPoolリソース
	 */
	public JdfMapColorPool(JDFResource res) {
		this(new JDFColorPool(res));
	}
	
	/**
	 * コンストラクタ。
	 * @param pool ColorPool
	 */
	public JdfMapColorPool(JDFColorPool pool) {
		mJDFColorPool = pool;
	}

	/**
	 * ColorPoolを返す。
	 * @return ColorPool
	 */
	@Override
	protected JDFResource getResource() {
		return mJDFColorPool;
	}
	
	/**
	 * パラメータ色設定を追加する。
	 * @param name 色名
	 * @param cmyk CMYK値
	 * @param isImport 自己登録色かどうか
	 * @throws DataFormatException 引数が不正
	 */
	public void appendColor(String name, String cmyk, String isImport) throws DataFormatException {
		vResource colors = mJDFColorPool.GetColorVector();
		for (int ii = 0; ii < colors.size(); ++ii) {
			JDFResource res = colors.Resource(ii);
			// name must not be null, because equals is called on it.
			if (name.equals(res.GetAttribute("Name"))) {
				//すでに存在する色の場合上書き
				res.SetAttribute("CMYK", cmyk);
				res.SetAttribute("scr:IsImported", isImport);
				return;
			}
		}

		JDFColor color = mJDFColorPool.AppendColor();
		color.init();
		color.SetName(name);
		// The cmyk text must be in a form the JDFCMYKColor constructor accepts.
		color.SetCMYK(new JDFCMYKColor(cmyk));
		color.SetAttribute("scr:IsImported", isImport);
	}
	
	/**
	 * 色設定を追加する。
	 * @param color JDFColor色
	 */
	public void appendColor(JDFColor color) {
		vResource colors = mJDFColorPool.GetColorVector();
		for (int ii = 0; ii < colors.size(); ++ii) {
			JDFColor res = (JDFColor) colors.get(ii);
			if (res.GetAttribute("Name").equals(color.GetAttribute("Name"))) {
				// The method returns right after the removal, so the index shift it causes does
				// not matter; the replacement is added as a new child of the pool, not put back at
				// index ii.
				mJDFColorPool.RemoveColor(ii);
				mJDFColorPool.CopyNode(color);
				return;
			}
		}
		mJDFColorPool.CopyNode(color);
	}
	
	/**
	 * すべての色設定を返す。
	 * @return すべての色設定
	 */
	public JDFColor[] getAllColor() {
		// Returns an array of the Color entries that exist at the moment of the call.
		return (JDFColor[])mJDFColorPool.GetColorVector().toArray(new JDFColor[0]);	
	}
}
