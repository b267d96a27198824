package jp.co.pelvalix.egleg.cfw.scope;

import com.heidelberg.JDFLib.resource.process.JDFColor;

import java.util.zip.DataFormatException;

/**
 カラーへの参照要素
 */
public interface RecipeColorPool extends RecipeResource {
    /**
     * ColorPoolを追加する
     *@param	ColorNameは追加したい色名
     *@param	ColorSpaceは色空間
     *@param	InstanceValues色の変数
     */
    void appendColor(String ColorName, String ColorSpace, String InstanceValues) throws DataFormatException;  
    /**
     * ColorPoolを追加する
     *@param	jdfColor  追加したいJDFColor
     */
    void appendColor(JDFColor jdfColor);        
    /**
     * すべてColorPoolを取得する
     */
    JDFColor[] getAllColor();
}
