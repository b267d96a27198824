package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFLayout;

import jp.co.pelvalix.egleg.cfw.scope.RecipeLayout;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeSurface;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;

/**
 * Recipe structure mapped to the structure based on JDF.<br>
 * Layout
 */
public class JdfMapLayout extends JdfMapResourceBase implements RecipeLayout {
	/**
	 * Resource encapsulated in the file.
	 */
	JDFResource mLayout = null;

	/**
	 * Constructor
	 * 
	 * @param recipeResource JDF resources encapsulated in the expander
	 */
	public JdfMapLayout(JDFResource recipeResource) {
		this.mLayout = new JDFLayout(recipeResource);
	}
	
	/**
	 * Reduce this Layout to the parts belonging to the given SCRLayoutID.
	 * 
	 * @param sSCRLayoutID SCRLayoutID
	 * @return this Layout after the reduction
	 */
	public RecipeLayout getLayout(String sSCRLayoutID) {
		
		// Reduce the Signature in relation to the SCRLayoutID.
		String sTargetSignatureIndex = getSignatureIndex(sSCRLayoutID);
		// Modifies this Layout in place: Signatures with another scr:SignatureIndex are removed,
		// and so are the TransferCurves of other signatures.
		RecipeResource[] children = this.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i].getType().equals("Signature")) {
				String sSI = children[i].getAttribute("scr:SignatureIndex");
				// A Signature without scr:SignatureIndex throws NullPointerException here.
				if (!sSI.equals(sTargetSignatureIndex)) {
					children[i].remove();
					// The removed Signature is skipped, so it is not also checked as a
					// TransferCurvePool.
					continue;
				}
			}

			if (children[i].getType().equals("TransferCurvePool")) {
				// If there are TransferCurve under the TransferCurvePool, reduced according to the Signature.
				RecipeResource[] childs = children[i].getChildren();
				for (int j = 0; j < childs.length; j++) {
					String sSignatureIndex = childs[j].getAttribute("SignatureIndex");
					if (!sSignatureIndex.equals(sTargetSignatureIndex)) {
						childs[j].remove();
					}
				}
			}
		}
		return this;
	}

	/**
	 * Acquire the SignatureIndex which yields SCRLayoutID.
	 * 
	 * @param sSCRLayoutID SCRLayoutID
	 * @return sSCRSignatureIndex
	 */
	private String getSignatureIndex(String sSCRLayoutID) {
		
		RecipeResource[] children = this.getDeepChildren("Surface");
		// Stays empty when no Surface has the given ID, and in that case every Signature that has
		// an index is then removed.
		String sSCRSignatureIndex = new String();
		
		for (int i = 0; i < children.length; i++) {
			if (children[i].getID().equals(sSCRLayoutID)) {
				// The Signature is taken to be the grandparent of the Surface.
				sSCRSignatureIndex = children[i].getParentResource().getParentResource().getAttribute("scr:SignatureIndex");
				break;
			}
		}
		return sSCRSignatureIndex;
	}

	/**
	 * Get the resource as JDFResource. Method for inheritance. It is needed to
	 * be implemented in the subclass.
	 * 
	 * @return resource
	 */
	@Override
	protected JDFResource getResource() {
		return mLayout;
	}

	/**
	 * Extract all the surfaces contained in the Layout file.
	 * 
	 * @return surface array
	 */
	public RecipeSurface[] getSurface() {
		RecipeResource[] rosurfaces = this.getDeepChildren("Surface");
		RecipeSurface[] surfaces = new RecipeSurface[rosurfaces.length];
		// Entries that are not surfaces, or that fail conversion, are left null in the array.
		for (int i = 0; i < surfaces.length; i++) {
			if (rosurfaces[i].isSurface()) {
				try {
					surfaces[i] = rosurfaces[i].toSurface();
				} catch (WrongRecipeElementTypeException e) {
					e.printStackTrace();
				}
			}
		}
		return surfaces;
	}

	/**
	 * Extract the registered target SCRLayoutID from the Layout file.
	 * 
	 * @return surface object
	 * @see RecipeLayout#getSurface(String)
	 */
	public RecipeSurface getSurface(String id) {
		if (id == null) {
			return null;
		}

		RecipeSurface[] surfaces = this.getSurface();
		RecipeSurface reSurface = null;

		for (int i = 0; i < surfaces.length; i++) {
			// Compares id against each element, so a null entry from getSurface() throws
			// NullPointerException here.
			if (id.equals(surfaces[i].getID())) {
				reSurface = surfaces[i];
				break;
			}
		}
		return reSurface;
	}
}
