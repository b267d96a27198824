/*
 * Collects surface descriptions per signature. read walks every signature of a layout reader,
 * builds a SurfaceInfoS for the front and, when present, the back, and appends each to a list
 * stored under its signature ID. Lookups go either by signature ID, returning an iterator over
 * that list, or by a key string naming side and divided position.
 */
package jp.co.pelvalix.egleg.imposition.preview.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromLCP;
import jp.co.pelvalix.egleg.imposition.preview.PreviewInfoMgr;
import jp.co.pelvalix.egleg.imposition.preview.SurfaceInfo;

public class PreviewInfoMgrS implements PreviewInfoMgr {

    /**
     * Maps Integer signature IDs to ArrayLists of SurfaceInfo, kept in the order they were read.
     */
    private Map mMap = null;

    public PreviewInfoMgrS(){
        mMap = new HashMap();
    }
    
    /**
     * The surface is front only when the key contains front. The divided position is (0, 0) for
     * plain front or back; otherwise it is the last two characters, each parsed as one digit, so
     * front12 gives a front surface at (1, 2). A non-digit there throws NumberFormatException.
     * Only the list under signature ID 1 is searched, and the first surface matching side and
     * position is returned, else null.
     */
    public SurfaceInfo getSurfaceInfo(String key) {
        String key_lower = key.toLowerCase();
        
        boolean isFront = (key_lower != null) ? (key_lower.indexOf("front") >= 0) : true;
        int[] sepaID = new int[2];
        if(key_lower != null){
            if(key_lower.equalsIgnoreCase("front") || key_lower.equalsIgnoreCase("back")){
                sepaID[0] = 0;
                sepaID[1] = 0;
            }else{
                // the last two characters hold the divided position
                sepaID[0] = Integer.parseInt(key_lower.substring(key_lower.length()-2, key_lower.length()-1));
                sepaID[1] = Integer.parseInt(key_lower.substring(key_lower.length()-1, key_lower.length()-0));
            }
        }else{
            return null;
        }

        if(mMap.containsKey(new Integer(1))){
            ArrayList l = (ArrayList)mMap.get(new Integer(1));
            
            for(int ii = 0; ii < l.size(); ii++){
                
                SurfaceInfo si = (SurfaceInfo)l.get(ii);
                int[] ids = si.getDividedPosition();
                if(si.isFront() == isFront && sepaID[0] == ids[0] && sepaID[1] == ids[1]){
                    return si;
                }
            }
        }
        return null;
    }

    protected void read(LayoutReaderFromLCP reader) {
        reader.initializeIndex();
        // Signatures are read in order after initializeIndex, and each one's front is created
        // before its back, so within a list a front precedes its back.
        while (reader.hasNextSigature()) {
            reader.nextSignature();
            reader.getWorkStyle();
            int sigID = reader.getSignatureID();
            
            int nSurfaceNum = 1;
            if(reader.hasBackSurface()){
                nSurfaceNum = 2;
            }
            for(int index_surface = 0; index_surface < nSurfaceNum; index_surface++){
                
                boolean isFront = true;
                if(index_surface == 1){
                    isFront = false;
                }
                SurfaceInfo surfaceInfo = createSurface(isFront, reader);
                setSurfaceInfo(surfaceInfo, sigID);
                
            }
        }
    }

    private SurfaceInfo createSurface(boolean isFront,
            LayoutReaderFromLCP in) {
        SurfaceInfoS surfaceInfo = new SurfaceInfoS();
        surfaceInfo.create(isFront, in);
        return surfaceInfo;
    }

    /**
     * A repeated signature ID appends to the existing list rather than replacing it.
     */
    private void setSurfaceInfo(SurfaceInfo si, int sigID) {
        ArrayList l = null;

        Integer sID = new Integer(sigID);
        if(mMap.containsKey(sID)){
            l = (ArrayList)mMap.get(sID);
        }else{
            l = new ArrayList();
            mMap.put(sID, l);
        }
        l.add(si);
    }
    
    /**
     * HashMap iteration fixes no order, so signature blocks may appear in any order; each block is
     * the ID line followed by its surfaces' text.
     */
    public String toString(){
        String ret = "";
        
        Iterator surfaceItr = mMap.entrySet().iterator();
        while(surfaceItr.hasNext()){
            Map.Entry ent = (Map.Entry)surfaceItr.next();
            
            Object key = ent.getKey();
            ret += key + "\n";
            ArrayList infos = (ArrayList)ent.getValue();
            for(int ii = 0; ii < infos.size(); ii++){
                ret += infos.get(ii).toString();
            }
            ret += "\n";

        }
        
        return ret;
    }

    /**
     * Returns null, not an empty iterator, for an unknown signature ID.
     */
    public Iterator getSurfaceInfoIterator(int sigID) {
        Integer sID = new Integer(sigID);
        if(mMap.containsKey(sID)){
            return ((ArrayList)mMap.get(sID)).iterator();
        }else{
            return null;
        }
    }
}
