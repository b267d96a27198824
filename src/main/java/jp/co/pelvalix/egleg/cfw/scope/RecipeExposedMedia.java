/*
 * Extends RecipeResource with media and amount operations on an exposed-media resource. The add,
 * delete and update methods each return a RecipeExposedMedia, which allows chained calls.
 * getAmount and getMedia take a string key plus an intent, and addMedia comes in a no-argument
 * form and a size, media ID and intent form.
 */
package jp.co.pelvalix.egleg.cfw.scope;

import com.heidelberg.JDFLib.datatypes.JDFXYPair;
import com.heidelberg.JDFLib.resource.process.JDFMedia;

import java.util.List;

/**
  * 露光のオペレーションが行われるためのメディアの要素
  * ExposedMediaは<ExposedMedia>要素のように、露光のオペレーションが行われるための
  * メディアを表す。
  * 
  */
 public interface RecipeExposedMedia extends RecipeResource{
    void addMedia();
    RecipeExposedMedia addExposedMedia(String href, String amount,String[] useparts);
    RecipeExposedMedia addExposedMedia(String href, String amount, String[] useparts, String s,double[] darray,String intent);
    String getAmount(String string, String intent);
    void setAmount(String string);
    RecipeExposedMedia deleteExposedMedia(List mediaIDs);
    RecipeExposedMedia updateExposedMedia(String href, String amount);
    JDFMedia getMedia(String string, String intent);
    void addMedia(JDFXYPair size, String mediaID, String intent);
}
