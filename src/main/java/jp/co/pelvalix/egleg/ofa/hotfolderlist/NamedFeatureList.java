/*
 * Wraps an RlxNamedFeatureList, exposing its class type and class name, and keeps NamedFeature
 * wrappers for its entries. load converts each entry of the wrapped list into a loaded wrapper.
 * build attaches the wrapped list to a Device's RlxDevice, empties its entries and refills them
 * from the wrappers, so the wrapper list decides what is written. The wrapper list is null until
 * the first add.
 */
package jp.co.pelvalix.egleg.ofa.hotfolderlist;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.hotfolderlist.RlxNamedFeature;
import jp.co.pelvalix.egleg.rlx.hotfolderlist.RlxNamedFeatureList;

public class NamedFeatureList {

    private RlxNamedFeatureList mRlxNamedFeatureList;
    /**
     * Null until addNamedFeature runs, directly or from load with at least one entry.
     */
    private List<NamedFeature> mNameFeatureList;

    public NamedFeatureList(){
        this(new RlxNamedFeatureList());
    }
    public NamedFeatureList( RlxNamedFeatureList nfl ){
        setRlxNamedFeatureList(nfl);
    }
    /**
     * ファンクション種別を返します.
     * @return ファンクション種別. 未設定の場合 null.
     */
    public String getClassType() {
        if(getRlxNamedFeatureList() == null){
            return null;
        }
        return getRlxNamedFeatureList().getClassType();
    }

    /**
     * ファンクション種別を設定します.
     * @param type ファンクション種別
     */
    public void setClassType( String type ) {
        // Null values are ignored, leaving the stored type unchanged.
        if( null == type ){
            return;
        }
        getRlxNamedFeatureList().setClassType( type );
    }

    /***
     *　クラス名を返します.
     * @return クラス名. 未設定の場合 null.
     */
    public String getClassName() {
        if(getRlxNamedFeatureList() == null){
            return null;
        }
        return getRlxNamedFeatureList().getClassName();
    }
    /***
     * クラス名を設定します.
     * @param className クラス名
     */
    public void setClassName( String className ) {
        if( null == className ){
            return;
        }
        getRlxNamedFeatureList().setClassName( className );
    }
    /**
     * RlxNamedFeatureList を設定します.
     * @param nfl RlxNamedFeatureList
     */
    private void setRlxNamedFeatureList(RlxNamedFeatureList nfl){
        mRlxNamedFeatureList = nfl;
    }
    /**
     * RlxNamedFeatureList を返します.
     * @return RlxNamedFeatureList
     */
    protected RlxNamedFeatureList getRlxNamedFeatureList(){
        return mRlxNamedFeatureList;
    }

    public List<NamedFeature> getNamedFeatureList(){
        return mNameFeatureList;
    }
    public List<NamedFeature> getNamedFeatureList(String path){
        List<NamedFeature> retList = null;
        // Returns null when no wrappers exist or path is null; otherwise a new list of the
        // wrappers whose path equals the argument. For example, paths "x", null, "x" with path "x"
        // give the first and third; null paths are skipped.
        if( null == getNamedFeatureList() || path == null ){
            return null;
        }
        else
        {
            retList = new ArrayList<NamedFeature>();
            List<NamedFeature> list = getNamedFeatureList();
            for( int i=0; i<list.size(); i++ ){
                NamedFeature nf = list.get(i);

                String strPath = nf.getPath();

                if(strPath == null)
                    continue;
                if(strPath.equals(path)){
                    retList.add(nf);
                }
            }
        }
        return retList;
    }

    private void setNamedFeatureList(List<NamedFeature> nflst){
        mNameFeatureList = nflst;
    }
    public void addNamedFeature( NamedFeature nf ) {
        if(null == getNamedFeatureList()){
            setNamedFeatureList(new ArrayList<NamedFeature>());
        }
        getNamedFeatureList().add(nf);
    }

    /**
     *ロードを行います
     * @throws OfaException OFA 固有例外
     */
    public void load() throws OfaException {
        if( getRlxNamedFeatureList() == null ){
            throw new OfaException( 6 );
        }
        try{
            RlxNamedFeature[] nf = getRlxNamedFeatureList().getNamedFeature();
            // The loop count comes from sizeNamedFeature while the entries come from the array,
            // and the loop indexes the array with that count.
            int numOfNF = getRlxNamedFeatureList().sizeNamedFeature();
            for(int i=0; i<numOfNF; i++){
                // Each wrapper shares the entry object, so later edits change the wrapped list's
                // data.
                NamedFeature nfe = new NamedFeature(nf[i]);
                nfe.load();
                addNamedFeature(nfe);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading or converting entries, including a wrapper's own
            // OfaException, is reported as code 6.
            throw new OfaException( 6 );
        }
    }
    public boolean build(Device device) {
        {device.getRlxDevice().addNamedFeatureList ( getRlxNamedFeatureList() );}
        List<NamedFeature> nflst = getNamedFeatureList();
        // Clearing is needed because each NamedFeature.build re-adds its entry; with two loaded
        // entries, skipping this would leave four after build.
        getRlxNamedFeatureList().clearNamedFeature();
        int size = nflst == null ? 0:nflst.size();
        for(int i=0; i<size; i++){
            NamedFeature nf = nflst.get(i);
            // Stops at the first failure, leaving later entries missing from the wrapped list.
            if( ! nf.build(this) )
                return false;
        }
        return true;
    }
}
