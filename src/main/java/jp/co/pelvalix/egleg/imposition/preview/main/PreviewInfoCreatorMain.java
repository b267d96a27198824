/*
 * Turns either an LCP sheet or a Layout into a filled PreviewInfoMgrS. The sheet path reads a
 * signature template, builds a signature list of the requested type and lets the manager read it.
 * The Layout path wraps the layout in PageOptTplReaderForPreview and reads that instead. Both
 * paths print a caught exception and return null rather than throwing it.
 */
package jp.co.pelvalix.egleg.imposition.preview.main;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromLCP;
import jp.co.pelvalix.egleg.imposition.jdfio.JdfLayoutReader;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.JdfSignatureInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.BasicSignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.PlateSignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SeparationSignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.Signature;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SignatureTpl;
import jp.co.pelvalix.egleg.imposition.preview.PreviewInfoMgr;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.impif.Layout;

public class PreviewInfoCreatorMain{

    protected PreviewInfoCreatorMain(){}
    

    
    
    protected PreviewInfoMgr create(LCPSheet sheet, int previewType){


        try {
            JdfSignatureInfoReader jdfReader = new JdfSignatureInfoReader(sheet, null);
            SignatureTpl sigTpl = new SignatureTpl();
            
            sigTpl.read(jdfReader);
            sigTpl.adjustAllPageClipByCreep(0.0);
            SignatureList signatures = null;
            List<Signature> signatureList = null;
            switch(previewType){
            case 0:
                // basic
                Signature basic = sigTpl.createBasicSignature();
                signatureList = new ArrayList<Signature>();
                signatureList.add(basic);
                signatures = new BasicSignatureList(signatureList);
                break;
            case 1:
                // plate
                signatureList = sigTpl.createPlateSignatures();
                signatures = new PlateSignatureList(signatureList);
                break;
            case 2:
                // divided
                signatureList = sigTpl.createSeparationSignatures();
                signatures = new SeparationSignatureList(signatureList);
                break;
            }

            // Offset parameters are created before the manager reads the list. A type outside 0 to
            // 2 leaves signatures null, and the resulting NullPointerException is not one of the
            // caught exceptions, so it reaches the caller.
            signatures.createOffsetParam();
            // Only plate lists get the repeated-surface setting, which relies on type 1 having
            // built a PlateSignatureList for the cast.
            if(previewType == 1){
                ((PlateSignatureList)signatures).setRepeatedSurface();
            }
            
            PreviewInfoMgrS pim = new PreviewInfoMgrS();
            pim.read(signatures);
            return pim;
        } catch (LcpParseException e) {
            e.printStackTrace();
        } catch (LayoutCreatorException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Catches every Exception, including a failure of the reader constructor, and returns null in
     * that case.
     */
    protected PreviewInfoMgr create(Layout layout, int previewType){
        try {
            
            PageOptTplReaderForPreview reader =
                new PageOptTplReaderForPreview(layout, previewType);
            
            PreviewInfoMgrS pim = new PreviewInfoMgrS();
            pim.read(reader);
            return pim;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adapts a Layout to the LayoutReaderFromLCP interface with fixed answers: mark type 2, no
     * mark name, zero plate and paper gripper widths and direction 1. Because both widths are 0.0,
     * OutputObjectCreator adds no gripper strips for previews built this way.
     */
    public static class PageOptTplReaderForPreview extends JdfLayoutReader
    implements LayoutReaderFromLCP{
        public PageOptTplReaderForPreview(Layout layout, int previewType)
        throws Exception{
            super(layout, previewType);
        }

        public int getMarkType(boolean isFront) {
            return 2;
        }

        public String getMarkName(boolean isFront) {
            return null;
        }

        public double getPlateGripperWidth(boolean isFront) {
            return 0.0;
        }
        public int getPlateGripperDirection(boolean isFront) {
            return 1;
        }

        public double getPaperGripperWidth(boolean isFront) {
            return 0.0;
        }
        public int getPaperGripperDirection(boolean isFront) {
            return 1;
        }
        
    }
}
