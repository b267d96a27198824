/*
 * Wraps one RlxNamedFeature and exposes its name and path. In build, it adds that same object to
 * the RlxNamedFeatureList of the given list. Setters ignore null values. Getters return null when
 * no wrapped object exists.
 */
package jp.co.pelvalix.egleg.ofa.hotfolderlist;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.hotfolderlist.RlxNamedFeature;

public class NamedFeature {
    private RlxNamedFeature mRlxNamedFeature;


    /**
     * コンストラクタ
     */
    public NamedFeature() {
        // Starts from a fresh, empty RlxNamedFeature, so the setters have an object to write to.
        this( new RlxNamedFeature() );

    }

    /**
     * コンストラクタ
     */
    public NamedFeature( RlxNamedFeature namedFeature ) {
        // The given object is kept as is, not copied, so changes through this wrapper reach it.
        setRlxNamedFeature( namedFeature);

    }

    /**
     * 名前を設定します
     * @param name 名前
     */
    public void setName( String name ) {
        if( null == name ){
            return;
        }
        getRlxNamedFeature().setName(name);
    }

    /**
     * 名前を返します
     * @return String 名前
     */
    public String getName() {
        if(getRlxNamedFeature() == null){
            return null;
        }
        return getRlxNamedFeature().getName();
    }

    /**
     * パスを設定します
     * @param path パス
     */
    public void setPath( String path ) {
        if( null == path ){
            return;
        }
        getRlxNamedFeature().setPath(path);
    }

    /**
     * パスを返します
     * @return パス
     */
    public String getPath() {
        if(getRlxNamedFeature() == null){
            return null;
        }
        return getRlxNamedFeature().getPath();
    }

    protected RlxNamedFeature getRlxNamedFeature(){
        return mRlxNamedFeature;
    }
    private void setRlxNamedFeature(RlxNamedFeature namedFeature){
        mRlxNamedFeature = namedFeature;
    }

    /**
     * ロードを行います
     * @throws OfaException OFA 固有例外
     */
    public void load() throws OfaException {

        // Load only checks that a wrapped object is present; it reads nothing else.
        if( getRlxNamedFeature() == null ){
            throw new OfaException( 6 );
        }
    }
    //
    // 構築
    //
    public boolean build( NamedFeatureList nfl ) {
        {nfl.getRlxNamedFeatureList().addNamedFeature(getRlxNamedFeature());}
        // Always reports success.
        return true;
    }
}
