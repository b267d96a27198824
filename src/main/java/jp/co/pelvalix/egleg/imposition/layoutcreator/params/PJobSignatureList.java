/*
 * Exposes the print-job specific settings of whichever signature is currently selected in the
 * inherited signature list. Every getter dereferences that signature, so one must be selected in
 * the base class before any call. Some getters go through getCurAccessSignature() and others read
 * the inherited field mCurAccessSignature directly. The boolean front argument is passed straight
 * through to pick the side of the sheet. Only getSignatureNumberUp and getSpreadMarginNum add
 * logic of their own: each returns a fixed empty answer for work styles 1 and 2.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.HashMap;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;

/**
 * 面付け結果を独自仕様(PJob)で運用するクラスの独自部分<BR>
 */
public class PJobSignatureList extends BasicSignatureList
{
    /**
     * Passes every argument unchanged to the base-class constructor; nothing of this subclass is
     * set up here.
     */
    public PJobSignatureList(String imposerName, int pageX, int pageY, int bottlingType, DoubleXyPair objectSize, List signatureList)
    {
        super(imposerName, pageX, pageY, bottlingType, objectSize, signatureList);
    }

    /**
     * Builds the list from the signature list alone and leaves all other base-class settings to
     * that constructor.
     */
    public PJobSignatureList(List signatureList)
    {
        super(signatureList);
    }

    /**
     * Returns the signature's page counts across and down as an IntXyPair, or null for work styles
     * 1 and 2. For example, a style-0 signature with 4 pages across and 2 down yields (4, 2).
     * Callers must handle the null result.
     */
    public IntXyPair getSignatureNumberUp()
    {
        int workStyle = getCurAccessSignature().getWorkStyle();
        if(workStyle == 2 || workStyle == 1)
        {
            return null;
        }
        else
        {
            // The page counts are read from the mCurAccessSignature field, while the work style
            // above was read through the accessor.
            int signPageX = mCurAccessSignature.getPageCountX();
            int signPageY = mCurAccessSignature.getPageCountY();
            return new IntXyPair(signPageX, signPageY);
        }
    }

    /**
     * Delegates to the current signature, with front choosing the side whose plate size is
     * returned.
     */
    public DoubleXyPair getPlateSize(boolean front)
    {
        DoubleXyPair rVal = null;
        return getCurAccessSignature().getPlateSize(front);
    }

    public DoubleXyPair getPlateBasePoint(boolean front)
    {
        DoubleXyPair rVal = null;
        return getCurAccessSignature().getPlateBasePoint(front);
    }

    /**
     * Paper size and base point are taken from the selected side of the current signature, just as
     * the plate values are.
     */
    public DoubleXyPair getPaperSize(boolean front)
    {
        return getCurAccessSignature().getPaperSize(front);
    }

    public DoubleXyPair getPaperBasePoint(boolean front)
    {
        return getCurAccessSignature().getPaperBasePoint(front);
    }

    public HashMap getOffsetControl(boolean front)
    {
        return getCurAccessSignature().getOffsetControl(front);
    }

    public int getSpreadMarginNum(boolean front, boolean horizontal)
    {
        // Work styles 1 and 2 report no spread margin at all; the other styles pass the front/back
        // and horizontal/vertical choice through to the signature.
        int workStyle = getCurAccessSignature().getWorkStyle();
        if(workStyle == 2 || workStyle == 1)
        {
            return 0;
        }
        else
        {
            return getCurAccessSignature().getSpreadMarginNum(front, horizontal);
        }
    }

    /** ページのクリープ調整最小値を取得 */
    public DoubleXyPair getObjectCreepMin(boolean front)
    {
        // Reads the creep minimum straight from the mCurAccessSignature field, without going
        // through getCurAccessSignature().
        return mCurAccessSignature.getCreepMin(front);
    }

    /** ページのクリープ調整最大値を取得 */
    public DoubleXyPair getObjectCreepMax(boolean front)
    {
        return mCurAccessSignature.getCreepMax(front);
    }

    public int getPjobPlateGripperDirection(boolean front)
    {
        return getCurAccessSignature().getPjobPlateGripperDirection(front);
    }

    /**
     * The call goes to the signature's getPjobGripperWidth, whose name differs from this method's
     * name.
     */
    public double getPjobPlateGripperWidth(boolean front)
    {
        return getCurAccessSignature().getPjobGripperWidth(front);
    }

    public DoubleXyPair getPjobPlateCenterOffset(boolean front)
    {
        return getCurAccessSignature().getPjobPlateCenterOffset(front);
    }

    public int getPjobFinishedLocationTarget(boolean front)
    {
        return getCurAccessSignature().getPjobFinishedLocationTarget(front);
    }

    public DoubleXyPair getPjobFinishedOffset(boolean front)
    {
        return getCurAccessSignature().getPjobFinishedOffset(front);
    }

    public int getPjobFinishedPosition(boolean front)
    {
        return getCurAccessSignature().getPjobFinishedPosition(front);
    }

    public int getPjobPaperGripperDirection(boolean front)
    {
        return getCurAccessSignature().getPjobPaperGripperDirection(front);
    }

    public double getPjobPaperGripperWidth(boolean front)
    {
        return getCurAccessSignature().getPjobPaperGripperWidth(front);
    }

    public DoubleXyPair getPjobPaperOffset(boolean front)
    {
        return getCurAccessSignature().getPjobPaperOffset(front);
    }

    public int getPjobPaperPosition(boolean front)
    {
        return getCurAccessSignature().getPjobPaperPosition(front);
    }

    /**
     * Returns the unprocessed mark data for the chosen side, read from the mCurAccessSignature
     * field.
     */
    public SigMarkInfoReader getMarkOrgInfo(boolean front)
    {
        return mCurAccessSignature.getMarkOrgInfo(front);
    }
}
