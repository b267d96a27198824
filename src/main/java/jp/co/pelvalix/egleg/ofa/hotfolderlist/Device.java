/*
 * Wraps a RlxDevice read from a directory and mirrors each of its feature lists as a
 * NamedFeatureList wrapper, so callers edit the wrappers and then write them back. load builds the
 * RlxDevice from the directory when it exists, then turns each of its RlxNamedFeatureList entries
 * into a loaded wrapper. flush empties the device's lists, lets every wrapper re-add itself to the
 * device, and only then calls the base class flush. The wrapper list stays null until the first
 * add, so list getters return null before that. The name and date setters create an empty
 * RlxDevice on demand.
 */
package jp.co.pelvalix.egleg.ofa.hotfolderlist;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.XMLBase;
import jp.co.pelvalix.egleg.rlx.hotfolderlist.RlxDevice;
import jp.co.pelvalix.egleg.rlx.hotfolderlist.RlxNamedFeatureList;

public class Device extends XMLBase{
    private RlxDevice mRlxDevice;
    private List<NamedFeatureList> mNamedFeatureLists;

    /**
     * コンストラクタ
     *
     * @param dir ディレクトリ名
     */
    public Device( String dir ) {
        super(dir);
    }


    /***
     * デバイス名を設定します.
     * @param name 名前
     */
    public void setName( String name ) {
        // A null name is ignored and does not create a device.
        if( null == name ) return;
        if(getRlxDevice() == null) {

            setRlxDevice(new RlxDevice());
        }
        getRlxDevice().setName(name);
    }

    /**
     * 最終更新日を設定します.
     * @param lastUpdate 最終更新日
     */
    public void setLastUpdate( long lastUpdate ) {
        // Unlike setName, this always creates the device if it is absent.
        if(getRlxDevice() == null) {
            setRlxDevice(new RlxDevice());
        }
        getRlxDevice().setLastUpdate(lastUpdate);
    }

    /***
     * デバイスオブジェクトを返します。
     * @return デバイスオブジェクト
     */
    protected RlxDevice getRlxDevice(){
        return mRlxDevice;
    }
    private void setRlxDevice(RlxDevice device){
        mRlxDevice = device;
    }

    /***
     * デバイス名を返します.
     * @return 名前. 未設定の場合 null
     */
    public String getName() {

        if(getRlxDevice() == null){
            return null;
        }
        return getRlxDevice().getName();
    }

    /**
     *  ロードを行います.
     * @throws OfaException OFA 固有例外
     */
    public void load() throws OfaException {
        // デバイスオブジェクト生成
        RlxDevice device = null;
        // デバイスディレクトリのパスで File オブジェクトを作成.
        String dir = getDir();
        File f = new File(dir);
        // A missing directory is not an error; it leaves an empty RlxDevice and no feature lists.
        if(f.exists()){
            try{
                device = new RlxDevice(getDir());
                // The device is stored before its lists are converted; on failure it is replaced
                // by an empty one, but wrappers already added stay in the list.
                mRlxDevice = device;
                RlxNamedFeatureList[] rnfl;
                rnfl = device.getNamedFeatureList();
                // Wrappers are appended to any already held; load does not clear them first, so a
                // second load adds each list again.
                createNamedFeatureList(rnfl);
            }catch(Exception e){
                e.printStackTrace();
                mRlxDevice = new RlxDevice();
                // Any failure, including an OfaException from a feature list load, is reported as
                // code 2.
                throw new OfaException( 2 );
            }
        }else{

            mRlxDevice = new RlxDevice();
        }
        setRlxDevice(mRlxDevice);
    }


    /**
     * ファイル名を返します.
     *
     * @return ファイル名
     */
    protected String getFileName() {
        // The device is written under its directory with an empty file name.
        return "";
    }

    /**
     * 出力文字列を返します.
     *
     * @return 出力文字列
     */
    protected String getOutputString(){
        // Returns null instead of a document while no device exists.
        if(getRlxDevice() == null) {
            return null;
        }
        return getRlxDevice().makeTextDocument();
    }

    /**
     * NamedFeatureList オブジェクトリストを返します.
     *
     * @param className
     *            クラス名
     * @return NamedFeatureList
     */
    public List<NamedFeatureList>  getNamedFeatureLists(String className){
        // Returns null when no wrapper list exists yet or className is null; otherwise a new list,
        // possibly empty, of the matching wrappers in stored order. For example, class names "A",
        // null, "A" with className "A" yield the first and third; null names are skipped.
        List<NamedFeatureList> retLists = null;
        if( null == getNamedFeatureLists() || className == null){
            return null;
        }
        else
        {
            retLists = new ArrayList<NamedFeatureList>();
            List<NamedFeatureList> lists = getNamedFeatureLists();
            for( int index=0; index<lists.size(); index++ ){
                NamedFeatureList list = lists.get(index);
                String tmpClassname;
                tmpClassname = list.getClassName();
                if(tmpClassname == null)
                    continue;
                if(tmpClassname.equals(className)){
                    retLists.add(list);
                }
            }
            return retLists;
        }
    }


    /**
     * NamedFeatureList リストを生成します.
     *
     * @param rnfl RlxNamedFeatureList リスト
     * @throws OfaException OFA 固有例外
     */
    private void createNamedFeatureList(RlxNamedFeatureList[] rnfl)
        throws OfaException {
        // NullPointerException を回避.
        int numOfList = (rnfl == null) ? 0 : rnfl.length;

        for( int i=0; i<numOfList; i++ ){
            // The wrapper holds the device's own RlxNamedFeatureList object, so edits through it
            // change the device's data directly.
            NamedFeatureList nfl = new NamedFeatureList(rnfl[i]);
            nfl.load();
            addNamedFeatureList(nfl);
        }
    }

    /**
     * NamedFeatureList を追加します.
     *
     * @param list NamedFeatureList オブジェクト
     */
    public void addNamedFeatureList( NamedFeatureList list ) {
        // List が生成されていない場合.
        if( null == getNamedFeatureLists() ){

            // The list is created lazily on the first add.
            mNamedFeatureLists = new ArrayList<NamedFeatureList>();
        }
        getNamedFeatureLists().add( list );
    }

    /**
     * NamedFeatureList リストを返します.
     *
     * @return List<NamedFeatureList> リスト. 未設定の場合 null.
     */
    public List<NamedFeatureList> getNamedFeatureLists(){
        return mNamedFeatureLists;
    }

    /**
     * NamedFeatureList をクリアにします. 管理するリストからオブジェクトを削除します.
     */
    public void clearNamedFeatureList() {
        // List が生成されていない場合.
        if( null == getNamedFeatureLists() ){
            return;
        }
        // When no wrapper list exists, the early return above leaves the device's lists untouched.
        getNamedFeatureLists().clear();
        mRlxDevice.clearNamedFeatureList();
    }

    /**
     * 管理する全オブジェクトをクリア（削除）します.
     *
     * @throws IOException 例外
     */
    public void clear() throws IOException {
        // HotFolderList. NamedFeatureList をクリア.
        clearNamedFeatureList();
    }

    public void flush() throws IOException {

        // Requires a device from load or a setter. Clearing comes first because each wrapper's
        // build re-adds its list; without it, every flush would duplicate the lists.
        getRlxDevice().clearNamedFeatureList();

        List<NamedFeatureList> nfllst = getNamedFeatureLists();
        // NullPointerException を回避.
        int numOfList = (nfllst == null) ? 0 : nfllst.size();
        for( int i=0; i<numOfList; i++ ){
            NamedFeatureList nfl = nfllst.get(i);
            // The first failing wrapper stops the flush with an IOException before the base flush,
            // leaving the device's lists partly rebuilt.
            if( ! nfl.build(this) ){
                throw new IOException("Failed to build NamedFeatureList.");
            }
        }


        // Runs only after every wrapper has been rebuilt into the device.
        super.flush();
    }

}
