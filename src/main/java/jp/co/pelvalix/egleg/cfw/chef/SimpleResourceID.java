/*
 * Identifies a resource by an ID together with a Properties set of parts, and can optionally be
 * bound to a Resource object. Two instances are equal when both their IDs and their parts are
 * equal. getResource hands back the bound Resource only while it is not removed; otherwise it
 * throws FileNotFoundException whose message carries the ID and parts.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.FileNotFoundException;
import java.util.Properties;

/**
 * リソースの準ポインター
 */
public class SimpleResourceID{
    /** ID */
    private String mID;
    /** パーツ群 */
    private Properties mPart;
    /** リソース */
    private Resource mResource;

    /**
     * コンストラクタ
     */
    public SimpleResourceID(String id){
        mID = id;
        mPart = new Properties();
    }

    /**
     * コンストラクタ
     */
    public SimpleResourceID(String id, Properties part){
        mID = id;
        // Keeps the given Properties itself, so addPart also changes the caller's object, and a
        // null part makes addPart throw.
        mPart = part;
    }

    /**
     * パーツの登録を行います
     */
    public void addPart(String key, String value){
        mPart.put(key, value);
    }
    /**
     * IDの取得を行います
     */
    public String getID(){
        return mID;
    }
    /**
     * パーツの取得を行います
     */
    public Properties getPart(){
        return mPart;
    }

    public boolean equals(Object obj){
        try{
            SimpleResourceID temp = (SimpleResourceID)obj;
            // Any exception, such as from a null or foreign obj or a null ID, makes equals return
            // false instead of propagating.
            if(!getID().equals(temp.getID())) return false;
            if(!getPart().equals(temp.getPart())) return false;
            return true;
        }catch(Exception ex){
            return false;
        }
    }

    /**
     * リソースの登録を行います
     */
    public void setResource(Resource model){
        mResource = model;
    }
    /**
     * リソースの取得を行います
     */
    protected Resource getResource() throws FileNotFoundException {
        if(mResource != null){
            if(mResource.isRemoved() == false){
                return mResource;
            }
            throw new FileNotFoundException(
                "SimpleResourceID has Resource. but resource was already removed.(" + mID + " " + mPart + ")");
        }
        throw new FileNotFoundException("SimpleResourceID has not Resource.(" + mID + " " + mPart + ")");
    }
}
