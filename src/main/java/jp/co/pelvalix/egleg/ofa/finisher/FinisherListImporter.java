/*
 * Builds a DS_FinisherList from an rlx FinisherList, copying each entry's categories and name in
 * array order.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

import jp.co.pelvalix.egleg.rlx.finisherlist.FinisherEntry;
import jp.co.pelvalix.egleg.rlx.finisherlist.FinisherList;

public class FinisherListImporter {
    
    public static DS_FinisherList toDS_FinisherList(FinisherList object) {
        
        DS_FinisherList ds = new DS_FinisherList();
        
        // The source exposes entries as an array plus an indexed getter, so the loop runs by index
        // over the array's length.
        for (int i = 0; i < object.getFinisherEntry().length; i++) {
            
            FinisherEntry fe = object.getFinisherEntry(i);
            
            DS_FinisherEntry ds_fe = new DS_FinisherEntry();
            ds_fe.setCategories(fe.getCategories());
            ds_fe.setName( fe.getName() );
            
            ds.getFinisherEntry().add(ds_fe);            
        }
        
        return ds;
    }
}
