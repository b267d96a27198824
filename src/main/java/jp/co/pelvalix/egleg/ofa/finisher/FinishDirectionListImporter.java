/*
 * Converts a list of finish-direction entries between the rlx finishdirectionlist classes and
 * DS_FinishDirectionList, in both directions. Each entry's ID, name and type are copied, plus its
 * section links by name, in source order. Both directions build new entry and link objects rather
 * than reusing the source's, passing only the string values across.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

import jp.co.pelvalix.egleg.rlx.finishdirectionlist.FinishDirectionEntry;
import jp.co.pelvalix.egleg.rlx.finishdirectionlist.FinishDirectionList;
import jp.co.pelvalix.egleg.rlx.finishdirectionlist.SectionLink;

public class FinishDirectionListImporter {
    
    public static DS_FinishDirectionList toDS_FinishDirectionList(FinishDirectionList object) {
        
        DS_FinishDirectionList ds = new DS_FinishDirectionList();
        
        for (FinishDirectionEntry fde: object.getFinishDirectionEntry()) {
            
            DS_FinishDirectionEntry ds_fde = new DS_FinishDirectionEntry();
            ds_fde.setID( fde.getID() );
            ds_fde.setName( fde.getName() );
            ds_fde.setType( fde.getType() );
            
            // Each link carries only its section name, which convertPostPressGroupIndex later uses
            // to find the link.
            for (SectionLink s: fde.getSectionLink()) {
                
                DS_SectionLink ds_s = new DS_SectionLink();
                ds_s.setSectionName( s.getSectionName() );
                
                ds_fde.getSectionLink().add(ds_s);
            }
            
            ds.getFinishDirectionEntry().add(ds_fde);
        }
        
        return ds;
    }
    
    public static FinishDirectionList toFinishDirectionList(DS_FinishDirectionList object) {
        
        FinishDirectionList rlx = new FinishDirectionList();
        
        for (DS_FinishDirectionEntry ds_fde: object.getFinishDirectionEntry()) {
            
            FinishDirectionEntry rlx_fde = new FinishDirectionEntry();
            rlx_fde.setID( ds_fde.getID() );
            rlx_fde.setName( ds_fde.getName() );
            rlx_fde.setType( ds_fde.getType() );
            
            for (DS_SectionLink ds_s: ds_fde.getSectionLink()) {
                
                SectionLink rlx_s = new SectionLink();
                rlx_s.setSectionName( ds_s.getSectionName() );
                
                rlx_fde.addSectionLink(rlx_s);
            }
            
            rlx.addFinishDirectionEntry(rlx_fde);
        }
        
        return rlx;
    }
}
