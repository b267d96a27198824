/*
 * Builds a DS_FinisherProps from an rlx FinisherProps. It copies categories, device type and name,
 * then makes a DS_ProcessProps with its category for each process. For each of that process's
 * parameters, it adds a DS_ParameterProps carrying allowed value, default value, name and type,
 * keeping source order throughout.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

import jp.co.pelvalix.egleg.rlx.finisherprops.FinisherProps;
import jp.co.pelvalix.egleg.rlx.finisherprops.Parameter;

public class FinisherPropsImporter {
    
    public static DS_FinisherProps toDS_FinisherProps(FinisherProps object) {
        
        DS_FinisherProps ds = new DS_FinisherProps();
        
        ds.setCategories( object.getCategories() );
        ds.setDeviceType( object.getDeviceType() );
        ds.setName( object.getName() );
        
        for (int i = 0; i < object.getProcess().length; i++) {
            
            // Fully qualified because the simple name Process would otherwise resolve to
            // java.lang.Process.
            jp.co.pelvalix.egleg.rlx.finisherprops.Process f_process = object.getProcess(i);
            
            DS_ProcessProps ds_process = new DS_ProcessProps();
            ds_process.setCategory(f_process.getCategory());
            
            for (int j = 0; j < f_process.getParameter().length; j++) {
                
                Parameter f_param = f_process.getParameter(j);
                
                DS_ParameterProps ds_param = new DS_ParameterProps();
                ds_param.setAllowedValue(f_param.getAllowedValue());
                ds_param.setDefaultValue(f_param.getDefaultValue());
                ds_param.setName(f_param.getName());
                ds_param.setType(f_param.getType());
                
                ds_process.getParameterList().add(ds_param);
            }
            
            ds.getProcessList().add(ds_process);
        }
        
        return ds;
    }
}
