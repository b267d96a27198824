package jp.co.pelvalix.egleg.coreutil;

import jp.co.pelvalix.egleg.rapi.RapiAccessor;

/**
 * RAPIを取得するinterface。<br>
 * 
 * 
 */
public interface CoreRapiAccessor {

    /**
     * アクティブなRAPIを取得する。
     * 
     * @return RAPI
     */
    public RapiAccessor getRapi();

    /**
     * 指定した名前に対応するRAPIを取得する。
     * 
     * @param name サーバ名
     * @return RAPI
     */
    public RapiAccessor getRapi(String name);
}
