/*
 * Lazily computes the minimum and maximum corners of a placed object's creep area. init runs a
 * page-object creator whose clip source is the object's creep box, then reads the corners of the
 * resulting page clip. The results are cached behind an initialization flag, so the first getter
 * call does the work and later calls return the stored values.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.importer;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore.Jdf2DsPjtfConvertException;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore.PageObjectCreator;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.OffsetCtrlInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageObject;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageType;
import jp.co.pelvalix.egleg.ticket.impif.ContentObject;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;

/**
 * {@code ContentObject}のscr:CreepBoxからクリープ領域の最小点・最大点を求めるクラスです。
 * 値は初回取得時に算出されます。
 */
public class CreepAreaCreator {
    private PlacedObject mTarget;
    private DoubleXyPair mCreepMin;
    private DoubleXyPair mCreepMax;
    private boolean mIsInitialized = false;

    public CreepAreaCreator(PlacedObject inObj) {
        mTarget = inObj;
    }

    /**
     * Both corners stay null when the target is not a ContentObject or has no creep box. In that
     * case nothing is created, and the nulls are cached.
     */
    void init() throws Jdf2DsPjtfConvertException {
        PageObjectCreator creator = new PageObjCreator_forCreep();
        mCreepMin = null;
        mCreepMax = null;
        if (mTarget instanceof ContentObject) {
            ContentObject obj = (ContentObject)mTarget;
            if (obj.getCreepBox() != null) {
                PageObject pageObj = creator.create(obj, "", PageType.NONE, null, null);
                mCreepMin = pageObj.getPageClip().getMin();
                mCreepMax = pageObj.getPageClip().getMax();
            }
        }
        // The flag is set only after creation succeeds, so if create throws, the next getter call
        // runs init again.
        mIsInitialized = true;
    }

    public DoubleXyPair getCreepMin() throws Jdf2DsPjtfConvertException {
        if (!mIsInitialized) init();
        return mCreepMin;
    }

    public DoubleXyPair getCreepMax() throws Jdf2DsPjtfConvertException {
        if (!mIsInitialized) init();
        return mCreepMax;
    }

    /**
     * This subclass returns the creep box as the clip array and null as exposure control
     * information.
     */
    public static class PageObjCreator_forCreep extends PageObjectCreator {
        /**
         * 継承元の露光情報をコントロールする必要はないので、
         * この実装内では常にnullを返します。
         */
        @Override
        protected String exposureCtrlInfo( PlacedObject in )
            throws Jdf2DsPjtfConvertException {
            return null;
        }

        @Override
        protected double[] clipArray(PlacedObject inObj) {
            // Returns the creep box in place of the usual clip array; init reads the resulting
            // page clip as the creep area.
            if (inObj instanceof ContentObject) {
                return ((ContentObject)inObj).getCreepBox();
            } else {
                return null;
            }
        }

        @Override
        public PageObject create(
            PlacedObject in,
            String inID,
            PageType inPageType,
            OffsetCtrlInformation inOffsetCtrlInfo,
            String inFileName)
            throws Jdf2DsPjtfConvertException {

            // These guards reject input that init already filters out, so they take effect only
            // when this creator is called directly.
            if (!(in instanceof ContentObject)) {
                throw new Jdf2DsPjtfConvertException(
                "PlacedObject has no scr:CreepBox.");
            }
            if (((ContentObject)in).getCreepBox() == null) {
                throw new Jdf2DsPjtfConvertException(
                    "scr:CreepBox not found.");
            }
            return super.create(in, inID, inPageType, inOffsetCtrlInfo, inFileName);
        }
    }
}
