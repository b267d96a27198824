/*
 * Wraps a JDFPreview behind the RecipePreview interface. addPreview adds a SheetName partition
 * carrying a Side attribute and returns a new wrapper around that partition.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFPreview;

import jp.co.pelvalix.egleg.cfw.scope.RecipePreview;

public class JdfMapPreview extends JdfMapResourceBase implements RecipePreview {
	JDFPreview mJDFPreview;

	public JdfMapPreview(JDFResource resource) {
		this(new JDFPreview(resource));
	}
	public JdfMapPreview(JDFPreview res) {
		mJDFPreview = res;
	}

	protected JDFResource getResource() {
		return mJDFPreview;
	}

	public void setURL(String url) {
		mJDFPreview.SetURL(url);
	}

	public RecipePreview addPreview(String strSheetName, boolean bSideFront) {

		// The new SheetName partition gets Side as an attribute. Side is added to the parent's
		// PartIDKeys only when it is not already listed, so repeated calls do not duplicate the
		// key.
		JDFResource jdfResSheetName = mJDFPreview.AddPartition(JDFResource.PartIDKey_SheetName, strSheetName);
		JDFPreview jdfPreview = new JDFPreview(jdfResSheetName);
		jdfPreview.init();

		String strSide = JDFResource.PartIDKeyString(JDFResource.PartIDKey_Side);
		if (!mJDFPreview.GetPartIDKeys().contains(strSide)) {
			mJDFPreview.AppendAttribute("PartIDKeys", strSide);
		}

		if (bSideFront) {
			jdfPreview.SetSide("Front");
		} else {
			jdfPreview.SetSide("Back");
		}
		jdfPreview.SetStatus(new JDFResource.EnumResStatus("Available"));
		return new JdfMapPreview(jdfPreview);

	}
}
