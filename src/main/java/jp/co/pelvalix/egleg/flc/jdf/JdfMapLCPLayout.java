package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.resource.JDFResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.scope.RecipeLCPLayout;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;

/**
 * Recipe structure mapped to the structure based on JDF.<br>
 * LCPLayout
 */
public class JdfMapLCPLayout extends JdfMapResource implements RecipeLCPLayout {

	/**
	 * Mark list definition
	 */
	private static final String[]	mMarkList	= {
													   "scr:Nombre",
													   "scr:NormalAccessory",
													   "scr:SCRRegisterMark" };

	/**
	 * Constructor
	 * 
	 * @param res resource this object encapsulates
	 */
	public JdfMapLCPLayout(JDFResource res) {
		super(res);
	}

	/**
	 * Retrieve an array structure to encapsulate the filespec link.
	 * 
	 * @return array of the FileSpec resources linked from marks; empty if
	 *         there are none
	 */
	private RecipeResource[] getLinkedMarkFileSpec() {
		// Collects the FileSpec elements found under every mark type in mMarkList, across all
		// referenced resources, in list order.
		List linkMarkFileSpecs = new ArrayList();
		
		// get marks
		RecipeResource[] children = this.getRefResources();
		for (int i = 0; i < children.length; i++) {
			for (int j = 0; j < mMarkList.length; j++) {
				// Deep search, so marks nested at any depth under a referenced resource are
				// included.
				RecipeResource[] marks = children[i].getDeepChildren(mMarkList[j]);
				for (int k = 0; k < marks.length; k++) {
					RecipeResource[] specs = marks[k].getDeepChildren("FileSpec");
					linkMarkFileSpecs.addAll(Arrays.asList(specs));
				}
			}
		}		
		return (RecipeResource[])linkMarkFileSpecs.toArray(new RecipeResource[0]);
	}

	/**
	 * Retrieve the mark file corresponding to the Layout.
	 * 
	 * @return Mark file array corresponding to the Layout
	 */
	public String[] getLinkedMarkFiles() {
		List linkMarkFiles = new ArrayList();
		
		// get marks
		RecipeResource[] children = getLinkedMarkFileSpec();

		for (int k = 0; k < children.length; k++) {
			String url = children[k].getAttribute("URL");
			// FileSpecs with no URL or an empty URL are skipped, so the result holds only usable
			// links.
			if(url != null && url.length() != 0) {
				linkMarkFiles.add(url);
			}
		}
		return (String[]) linkMarkFiles.toArray(new String[0]);
	}

	/**
	 * Replace the URL of the link file with another URL.
	 * 
	 * @param sBefLink Before the change URL
	 * @param sAftLink The URL after the change
	 * @return final Change the URL
	 */
	public String changeMarkFileLink(String sBefLink, String sAftLink) {
		// if old link is null, do nothing
		if (sBefLink == null) {
			return null;
		}
		// if new link is null, new link is old link(do nothing)
		if (sAftLink == null) {
			return sBefLink;
		}
		// copy old link
		String sChangedLink = sBefLink;

		// get linked mark file FileSpec resource
		RecipeResource[] children = getLinkedMarkFileSpec();

		// changes the attribute of FileSpec that have the same URL attribute as before link
		for (int k = 0; k < children.length; k++) {
			String url = children[k].getAttribute("URL");
			// Every FileSpec whose URL matches the old link is rewritten, not just the first one;
			// the new link is returned only if at least one matched.
			if (url != null && url.equals(sBefLink)) {
				children[k].setAttribute("URL", sAftLink);
				sChangedLink = sAftLink;
			}
		}
		return sChangedLink;
	}

	/**
	 * Set the path to the mark.
	 * 
	 * @param	sPath	Route path
	 * @return	Path to set
	 */
	public String setDirectory(String sPath) {
		return setAttribute("scr:Directory", sPath);
	}

	/**
	 * Retrieve the mark path.
	 *
	 * @return	Route path
	 */
	public String getDirectory() {

		String sPath = this.getAttribute("scr:Directory");
 		// Normalizes the path: missing or empty becomes "", and otherwise a trailing "/" is
 		// ensured, for example "marks" becomes "marks/".
 		if(sPath == null || sPath.length()==0) {
			sPath = "";
 		} else if(!sPath.endsWith("/")) {
 			sPath += "/";
 		}
		return sPath;
	}
}
