/*
 * Wraps a JDFResource for the recipe layer. createRecipeResource returns the run-list view when
 * the resource is a run list, and the plain wrapper otherwise.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.resource.JDFResource;

import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;

public class JdfMapResource extends JdfMapResourceBase {
	protected JDFResource mJDFResource;
	public static RecipeResource createRecipeResource(JDFResource res) {
		RecipeResource ret = null;
		ret = new JdfMapResource(res);
		if (ret.isRunList()) {
			try {
				// If conversion to a run list fails, the exception is swallowed and the plain
				// wrapper is returned.
				ret = ret.toRunList();
			} catch (WrongRecipeElementTypeException e) {
			}
		} 
		
		return ret;
	}

	/**
	 * JdfMapResource のコンストラクタ。
	 * @param jdfResource JDF JDFResource のラッパーとしてこのマップを実体化する JDFResource
	 */
	protected JdfMapResource(JDFResource jdfResource) {
		super();
		mJDFResource = jdfResource;
	}

	protected JDFResource getResource() {
		return mJDFResource;
	}
}
