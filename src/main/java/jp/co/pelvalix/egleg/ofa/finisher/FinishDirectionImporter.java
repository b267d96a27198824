/*
 * Converts a finish direction between the rlx finishdirection classes and the DS_ model, in both
 * directions, by walking sections, then processes, then parameters, and building a fresh object at
 * each level. Order is kept at every level, because each child is appended while iterating the
 * source. Both methods read and write the same set of fields. On import, activation and omissible
 * are read through the rlx Boolean accessors.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

import jp.co.pelvalix.egleg.rlx.finishdirection.FinishDirection;
import jp.co.pelvalix.egleg.rlx.finishdirection.Parameter;
import jp.co.pelvalix.egleg.rlx.finishdirection.Section;

public class FinishDirectionImporter {
    
    public static DS_FinishDirection toDS_FinishDirection(FinishDirection object) {
        DS_FinishDirection ds = new DS_FinishDirection();
        
        // The needed-section-count value is copied as a string and never parsed.
        ds.setBuiltIn( object.getBuiltIn() );
        ds.setName( object.getName() );
        ds.setNeedSectionNum( object.getNeedSectionNum() );
        ds.setType( object.getType() );
        
        for (Section s: object.getSection()) {
            
            DS_Section ds_sct = new DS_Section();
            ds_sct.setID( s.getID() );
            ds_sct.setSectionType( s.getSectionType() );
            
            // Fully qualified because the simple name Process, not imported here, would resolve to
            // java.lang.Process.
            for (jp.co.pelvalix.egleg.rlx.finishdirection.Process p: s.getProcess()) {
                
                DS_Process ds_prc = new DS_Process();
                ds_prc.setActivation( p.getActivationAsBoolean() );
                ds_prc.setAssignedDevice( p.getAssignedDevice() );
                ds_prc.setCategory( p.getCategory() );
                ds_prc.setGatheringSection( p.getGatheringSection() );
                ds_prc.setOmissible( p.getOmissibleAsBoolean() );
                
                for (Parameter pr: p.getParameter()) {
                    
                    DS_Parameter ds_par = new DS_Parameter();
                    ds_par.setName( pr.getName() );
                    ds_par.setValue( pr.getValue() );
                    
                    ds_prc.getParameter().add(ds_par);
                }
                
                ds_sct.getProcess().add(ds_prc);
            }
            
            ds.getSection().add(ds_sct);
        }
        
        return ds;
    }
    
    public static FinishDirection toFinishDirection(DS_FinishDirection object) {
        FinishDirection rlx = new FinishDirection();
        rlx.setBuiltIn( object.getBuiltIn() );
        rlx.setName( object.getName() );
        rlx.setNeedSectionNum( object.getNeedSectionNum() );
        rlx.setType( object.getType() );
        
        // Export adds children through the rlx add methods, instead of appending to returned lists
        // as the import does.
        for (DS_Section ds_sct: object.getSection()) {
            
            Section rlx_sct = new Section();
            rlx_sct.setID(ds_sct.getID());
            rlx_sct.setSectionType(ds_sct.getSectionType());
            
            for (DS_Process ds_prc: ds_sct.getProcess()) {
                
                jp.co.pelvalix.egleg.rlx.finishdirection.Process rlx_prc = new jp.co.pelvalix.egleg.rlx.finishdirection.Process();
                rlx_prc.setActivation( ds_prc.getActivation() );
                rlx_prc.setAssignedDevice( ds_prc.getAssignedDevice() );
                rlx_prc.setCategory(ds_prc.getCategory());
                rlx_prc.setGatheringSection(ds_prc.getGatheringSection());
                rlx_prc.setOmissible(ds_prc.getOmissible());
                
                for (DS_Parameter ds_par: ds_prc.getParameter()) {
                    
                    Parameter rlx_par = new Parameter();
                    rlx_par.setName( ds_par.getName() );
                    rlx_par.setValue( ds_par.getValue() );
                    
                    rlx_prc.addParameter(rlx_par);
                }
                
                rlx_sct.addProcess(rlx_prc);
            }
            
            rlx.addSection(rlx_sct);
        }
        
        return rlx;
    }
}
