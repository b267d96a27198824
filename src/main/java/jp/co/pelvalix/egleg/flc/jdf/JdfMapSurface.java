/*
 * Adapts a JDFLib Surface as a RecipeSurface. Both constructors keep a JDFSurface, which
 * getResource hands to JdfMapResourceBase, and the getters read the Ord values of its content and
 * mark objects, its side, and the name of its parent Sheet element.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.Auto.JDFAutoSheet;
import com.heidelberg.JDFLib.Auto.JDFAutoSurface;
import com.heidelberg.JDFLib.core.vResource;
import com.heidelberg.JDFLib.resource.JDFMarkObject;
import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFContentObject;
import com.heidelberg.JDFLib.resource.process.JDFSurface;

import jp.co.pelvalix.egleg.cfw.scope.RecipeSurface;
import jp.co.pelvalix.egleg.cfw.scope.RecipeUtil;

public class JdfMapSurface extends JdfMapResourceBase implements RecipeSurface {
    private JDFSurface mSurface;

    public JdfMapSurface(JDFSurface aSurface) {
        super();
        mSurface = aSurface;
    }

    public JdfMapSurface(JDFResource aResource) {
        super();
        mSurface = new JDFSurface(aResource);
    }

    protected JDFSurface getSurface() {
        return mSurface;
    }

    @Override
    protected JDFResource getResource() {
        return mSurface;
    }

    /**
     * Skips content objects without Ord and copies the rest into an array of exact length; for
     * example, three objects where the second has no Ord give a two-element array.
     */
    public int[] getContentOrders() {
        vResource vco = this.getSurface().GetContentObjectVector();
        int[] irets = new int[vco.size()];
        int ii = 0;

        for (int i = 0; i < vco.size(); i++) {
            JDFContentObject co = new JDFContentObject(vco.Resource(i));

            if (co.HasOrd()) {
                irets[ii++] = co.GetOrd();
            }
        }

        int[] rets = new int[ii];

        for (int i = 0; i < ii; i++) {
            rets[i] = irets[i];
        }

        return rets;
    }

    /**
     * Unlike getContentOrders, every mark object contributes an entry, with no HasOrd check.
     */
    public int[] getMarkOrders() {
        vResource vco = this.getSurface().GetMarkObjectVector();
        int[] irets = new int[vco.size()];

        for (int i = 0; i < vco.size(); i++) {
            JDFMarkObject co = new JDFMarkObject(vco.Resource(i));
            irets[i] = co.GetOrd();
        }

        return irets;
    }

    /**
     * Parses the digits kept by RecipeUtil.toDigitOnly. When they don't form an int (for example,
     * too many digits), the string's hashCode is returned, which is a key and not a sheet number.
     */
    public int getSheetNo() {
        String name = new JDFAutoSheet(getSurface().GetParentElement()).GetName();
        name = RecipeUtil.toDigitOnly(name);

        int ret = 0;

        try {
            ret = Integer.valueOf(name).intValue();
        } catch (NumberFormatException nfe) {
            ret = name.hashCode();
        }

        return ret;
    }

    /**
     * Only Side_Front gives 0; Back and every other side value give 1.
     */
    public int getSideNo() {
        if (getSurface().GetSide().equals(JDFAutoSurface.Side_Front)) {
            return 0;
        } else {
            return 1;
        }
    }

    public String getSheetName() {
        return new JDFAutoSheet(getSurface().GetParentElement()).GetName();
    }

    public String getSide() {
        return this.getSurface().GetSide().toString();
    }
}
