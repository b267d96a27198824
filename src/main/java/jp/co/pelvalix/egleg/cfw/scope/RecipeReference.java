/*
 * Plain holder for a reference to another resource. The target type and ref ID are fixed at
 * construction, the sub-reference ID can be changed later, and part key/value pairs are added
 * through addPart; the getters return the stored values directly.
 */
package jp.co.pelvalix.egleg.cfw.scope;

import java.util.HashMap;
import java.util.Map;

/**
  <RunList>、<Layout>などの、他のResourceへの参照。
     */
 public class RecipeReference
    {
        private String         mTargetType;
        private String        mRefID;
        /**
         * Starts as the empty string, so getSubRefID returns that if setSubRefID was never called.
         */
        private String         mSubRefID = "";
        /**
         * Created in the constructor and returned as-is by getPartMap, so changes made through
         * that map show up here.
         */
        private HashMap        mPartMap;
    
        /**
        RecipeReferenceインスタンスを初期化する。
         @param  type ターゲットのタイプ
         @param  refID　IDの値（例:CT000001）
         */
        public RecipeReference( String type, String refID )
        {
        	mPartMap = new HashMap();
            mTargetType = type;
            mRefID = refID;
        }
    
        /**
          サブ参照IDを設定する
          @param  subRefID　ID（例:ID000001）
         */
        public void setSubRefID( String subRefID )
        {
            mSubRefID = subRefID;
        }
        
        public void addPart( String key, String value  )
        {
            // An existing key is overwritten.
            mPartMap.put( key, value );
        }
        
        /**
          ターゲットのタイプを返す
          @return ref要素のルート要素名	
          */
        public String getTargetType() { return mTargetType; }
        
        /**
          RefIDを返す
          @return RefIDの値（例:CT000001）
          */
        public String getRefID() { return mRefID; }
        
        /**
          サブ参照IDを返す  
          @return サブ参照ID（例:CT000001）
          */
        public String getSubRefID() { return mSubRefID; }
        
        /**
          Partのマップを返す
          @return ref要素の属性名と属性値からなるHashMap 
          */
        public Map getPartMap() { return mPartMap; }
    }
