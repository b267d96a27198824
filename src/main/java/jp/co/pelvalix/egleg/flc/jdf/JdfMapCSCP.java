/*
 * Wraps a JDF ColorSpaceConversionParams resource and exposes its scr:DestCS attribute. A static
 * lookup finds such a resource in a recipe root in two passes. It first scans the input resource
 * links for a matching CSCP link to get its reference ID, then scans the input resources for that
 * ID.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.prepress.JDFColorSpaceConversionParams;

import jp.co.pelvalix.egleg.cfw.scope.RecipeCSCP;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;

/**
 * 色変変換パラメータを表すクラス。
 */
public class JdfMapCSCP extends JdfMapResourceBase implements RecipeCSCP {
	/** 色変変換パラメータ */
	JDFColorSpaceConversionParams mJDFCSCP;

	/**
	 * コンストラクタ。
	 */
	public JdfMapCSCP(JDFResource res) {
		// Wraps the raw resource in JDFLib's typed class so both constructors end up holding the
		// same field type.
		this(new JDFColorSpaceConversionParams(res));
	}
	
	/**
	 * コンストラクタ。
	 */
	public JdfMapCSCP(JDFColorSpaceConversionParams jdf) {
		mJDFCSCP = jdf;
	}
	
	/**
	 * 色変変換パラメータを返す。
	 * @return 色変変換パラメータ
	 */
	@Override
	protected JDFResource getResource() {
		return mJDFCSCP;
	}
	
	/**
	 * 出力色空間を返す。
	 * @return 出力色空間
	 */
	public String getDestCS() {
		return mJDFCSCP.GetAttribute("scr:DestCS");
	}

	/**
	 * 変変換先が RGB か判断する。
	 * @return true RGB
	 */
	public boolean isDestRGB() {
		// equalsIgnoreCase is called on the literal, so a null DestCS gives false instead of
		// throwing, and "rgb" counts as RGB.
		return "RGB".equalsIgnoreCase(getDestCS());
	}
	
	/**
	 * Rootから指定のprocessUsageを持つ色変パラメータを返す。
	 * @param root 検索対象のRoot
	 * @param procUsage processUsage（nullの場合は最初の色変パラメータ）
	 * @return 該当する色変パラメータ、なければnull
	 */
	static public RecipeResource searchCSCP(RecipeRoot root, String procUsage) {
		RecipeResourceLink[] resLinks = root.getInputResourceLink();
		String id = null;
		for (RecipeResourceLink resLink : resLinks) {
			if (resLink.isColorSpaceConversionParamsLink()) {
				// With a null procUsage the first CSCP link wins; otherwise only the first link
				// whose process usage is equal.
				if (procUsage == null || procUsage.equals(resLink.getProcessUsage())) {
					id = resLink.getRefID();
					break;
				}
			}
		}
		
		if (id == null) {
			return null;
		}
		
		RecipeResource[] resources =  root.getInputResource();
		for (RecipeResource res : resources) {
			// Null entries are skipped; if no resource carries the linked ID the result is null,
			// even though a link was found.
			if (res != null) {
				if (id.equals(res.getID())) {
					return res;
				}
			}
		}
		return null;
	}
}
