/*
 * Loads a recorder keeping document from a file name and exposes its queue entries for reading
 * only. A missing file, a file that fails to parse, or any other exception during setup each fall
 * back to a new empty RlxRecorderKeeping, so construction doesn't throw on bad input.
 */
package jp.co.pelvalix.egleg.flc.dev.reckeep;

import java.io.File;

import jp.co.pelvalix.egleg.rlx.recorderkeeping.RlxRecorderKeeping;
import jp.co.pelvalix.egleg.rlx.recorderkeeping.RlxRecorderQueueEntry;

public class RecorderKeepingReader {
    private RlxRecorderKeeping mRecorderKeeping;
   
    public RecorderKeepingReader(String filename){
        try {
            File file = new File(filename);
            if(file.exists()){
              try {
                mRecorderKeeping = new RlxRecorderKeeping(file);
              } catch (Exception e) {
                e.printStackTrace();
                mRecorderKeeping = new RlxRecorderKeeping();
              }
            }else{
              mRecorderKeeping = new RlxRecorderKeeping();
            }
        } catch (Exception e1) {
            mRecorderKeeping = new RlxRecorderKeeping();
        }
    }
    
    /**
     * recorderqueueentry要素を取得します。
     * @return
     */
    public RlxRecorderQueueEntry[] getRecorderQueueEntry(){
    // Null when the document has no keeping element, as in the empty fallback documents.
    if(mRecorderKeeping.getKeeping() != null){
        return mRecorderKeeping.getKeeping().getRecorderQueueEntry();
       }else{
    	   return null;
       }
    }
}
