/*
 * Offers the public ways to build a preview info manager for one of three preview types, from an
 * ImpManager (whole job or one signature ID), from a single LCPSheet, or from an LCPLayout with
 * its sheets. Every call makes a fresh PreviewInfoCreatorMain or LCPtoPreviewInfoMain and hands
 * the type through. The class keeps no state, and its overloads differ only in the source they
 * accept.
 */
package jp.co.pelvalix.egleg.imposition.preview.main;

import jp.co.pelvalix.egleg.imposition.ImpManager;
import jp.co.pelvalix.egleg.imposition.SigSetter;
import jp.co.pelvalix.egleg.imposition.preview.PreviewInfoMgr;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.impif.Layout;

// previewType: 0 = basic, 1 = plate, 2 = divided
public class PreviewInfoCreator {

    public PreviewInfoMgr createBasicPreviewInfo(ImpManager mgr){
        return createPreviewInfo(mgr, 0);
    }

    public PreviewInfoMgr createPlatePreviewInfo(ImpManager mgr){
        return createPreviewInfo(mgr, 1);
    }

    public PreviewInfoMgr createDividePreviewInfo(ImpManager mgr){
        return createPreviewInfo(mgr, 2);
    }

    public PreviewInfoMgr createBasicPreviewInfo(ImpManager mgr, int sigID){
        return createPreviewInfo(mgr, sigID, 0);
    }

    public PreviewInfoMgr createPlatePreviewInfo(ImpManager mgr, int sigID){
        return createPreviewInfo(mgr, sigID, 1);
    }

    public PreviewInfoMgr createDividePreviewInfo(ImpManager mgr, int sigID){
        return createPreviewInfo(mgr, sigID, 2);
    }
    
    public PreviewInfoMgr createBasicPreviewInfo(LCPSheet sheet){
        return create(sheet, 0);
    }

    public PreviewInfoMgr createDividePreviewInfo(LCPSheet sheet){
        return create(sheet, 2);
    }

    public PreviewInfoMgr createPlatePreviewInfo(LCPSheet sheet){
        return create(sheet, 1);
    }

    public PreviewInfoMgr createBasicPreviewInfo(LCPLayout layout, LCPSheet[] sheets){
        return create(layout, sheets, 0);
    }

    public PreviewInfoMgr createDividePreviewInfo(LCPLayout layout, LCPSheet[] sheets){
        return create(layout, sheets, 2);
    }

    public PreviewInfoMgr createPlatePreviewInfo(LCPLayout layout, LCPSheet[] sheets){
        return create(layout, sheets, 1);
    }

    private PreviewInfoMgr create(LCPSheet sheet, int previewType) {
        PreviewInfoCreatorMain mCreator = new PreviewInfoCreatorMain();
        return mCreator.create(sheet, previewType);
    }

    private PreviewInfoMgr create(LCPLayout layout, LCPSheet[] sheets, int previewType) {
        LCPtoPreviewInfoMain mCreator = new LCPtoPreviewInfoMain();
        return mCreator.create(layout, sheets, previewType);
    }

    /**
     * When the manager reports isJavaFwTpl, the Layout of the requested type is converted.
     * Otherwise the page-progress LCP layout and sheets are fetched the same way for every type,
     * and only the converter receives the type. A type outside 0 to 2 makes getLayout return null,
     * which is passed on unchanged.
     */
    public PreviewInfoMgr createPreviewInfo(ImpManager manager,
            int previewType){
        PreviewInfoCreatorMain mCreator = null;
        if(manager.isJavaFwTpl()){
            Layout layout = getLayout(manager, previewType);
            mCreator = new PreviewInfoCreatorMain();
            return mCreator.create(layout, previewType);
            
        }else{
            LCPLayout lcpLayout = manager.getLCPLayoutForPageProgress();
            LCPSheet[] lcpSheets = manager.getLCPSheetForPageProgress();
            LCPtoPreviewInfoMain c = new LCPtoPreviewInfoMain();
            return c.create(lcpLayout, lcpSheets, previewType);
        }
    }

    /**
     * Differs from the whole-job version on the LCP branch: it takes the LCPSheet from the setter
     * that matches the type and signature ID and converts that one sheet instead of the whole
     * layout.
     */
    public PreviewInfoMgr createPreviewInfo(ImpManager manager,
            int sigID, int previewType){
        PreviewInfoCreatorMain mCreator = null;
        if(manager.isJavaFwTpl()){
            Layout layout = getLayout(manager, sigID, previewType);
            mCreator = new PreviewInfoCreatorMain();
            return mCreator.create(layout, previewType);
        }else{
            LCPSheet lcpSheet = getLCPSheet(manager, sigID, previewType);
            mCreator = new PreviewInfoCreatorMain();
            return mCreator.create(lcpSheet, previewType);
        }
    }

    /**
     * Returns null when the type is outside 0 to 2 or the manager has no setter for the signature,
     * and the caller passes that null on to the sheet converter.
     */
    private LCPSheet getLCPSheet(ImpManager manager, int sigID, int previewType){
        SigSetter sigSetter = null;
        switch(previewType){
        case 0:
            sigSetter = manager.getBasicSetter(sigID);
            break;
        case 1:
            sigSetter = manager.getPlateSetter(sigID);
            break;
        case 2:
            sigSetter = manager.getDivideSetter(sigID);
            break;
        }
        return (sigSetter == null) ? null : sigSetter.getLCPSheet();
    }

    /**
     * Both getLayout variants map types 0, 1 and 2 to the basic, plate and divided layout and
     * return null for any other value.
     */
    private Layout getLayout(ImpManager manager, int previewType){
        switch(previewType){
        case 0:
            return manager.getBasicLayout();
        case 1:
            return manager.getPlateLayout();
        case 2:
            return manager.getDividedLayout();
        }
        return null;
    }
    
    private Layout getLayout(ImpManager manager, int sigID, int previewType){
        switch(previewType){
        case 0:
            return manager.getBasicLayout(sigID);
        case 1:
            return manager.getPlateLayout(sigID);
        case 2:
            return manager.getDividedLayout(sigID);
        }
        return null;
    }
}
