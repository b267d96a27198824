/*
 * Wraps an scr:Nombre element. The clip size, offset, cell location, rotation and compass position
 * live as attributes, read and written through the inherited helpers and the JdfLibUtil
 * converters. The FileSpec is kept as a child element and replaced as a whole.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.FileSpec;
import jp.co.pelvalix.egleg.ticket.impif.Nombre;

/**
 * COATJDFLibライブラリを使ってjdfのページノンブル用画像（PageListのscr:Nombre）のデータを取り扱う。
 */
public class JdfNombre extends JdfAccessory implements Nombre {

    /**
     * コンストラクタ
     */
    public JdfNombre(KElement jdfElem) {
        super(jdfElem);
    }

    /**
     * 空のオブジェクトを作成するためのstaticメソッド。但し、このオブジェクトはJDFファイルとして不完全な状態です。
     * 生成後は必ずJDFファイル内へ組み込んで下さい。
     */
    public static Nombre create() {
        // Each call makes its own JDFDoc, so separately created objects never share a document.
        JDFDoc jdfDoc = new JDFDoc(0);
        KElement jdfElem = jdfDoc.CreateElement("scr:Nombre");
        return new JdfNombre(jdfElem);
    }

    /**
     * ファイルスペックを取得する。
     * @return 存在しない場合はnull
     */
    public FileSpec getFileSpec() {
        // A new JdfFileSpec wrapper is built on each call.
        return (hasChildElem("FileSpec")) ? 
                new JdfFileSpec(getElem("FileSpec")) 
                : null;
    }

    /**
     * ファイルスペックをセットする。
     * @param fileSpec セットしたいファイルスペック要素
     */
    public void setFileSpec(FileSpec fileSpec) {
        // Null is rejected as well, because instanceof is false for null, so this setter cannot
        // clear the FileSpec.
        if (fileSpec instanceof JdfFileSpec == false) {
            // JdfFileSpec以外のオブジェクトが渡された場合
            throw new IllegalArgumentException();
        }
        JdfFileSpec jdfFileSpec = (JdfFileSpec) fileSpec;
        // 既に要素があるかもしれないので、削除しておく。
        removeChild("FileSpec");
        // With the old child removed first, getFileSpec afterwards sees the element added here.
        copyElem(jdfFileSpec.getJdfElement());
    }

    /**
     * クリップサイズの取得
     * 
     * @return クリップサイズの値
     */
    public double[] getClipSize() {
        String szValue = getAttr("scr:ClipSize");
        return JdfLibUtil.stringToDoubleArray(szValue, 2);
    }
    /**
     * クリップサイズのセット
     * 
     * @param clipSize 
     *            クリップサイズ
     */
    public void setClipSize(double[] clipSize) {
        setAttr("scr:ClipSize", JdfLibUtil.doubleArrayToString(clipSize, 2));
    }

    /**
     * オフセットの取得
     * 
     * @return オフセットの値
     */
    public double[] getOffset() {
        String offValue = getAttr("scr:Offset");
        return JdfLibUtil.stringToDoubleArray(offValue, 2);
    }
    /**
     * オフセットのセット
     * 
     * @param offset オフセット
     */
    public void setOffset(double[] offset) {
        setAttr("scr:Offset", JdfLibUtil.doubleArrayToString(offset, 2));
    }

    /**
     * ページ上での配置を取得する。
     * @return　Cell要素の位置関係　[Row][Cell]
     */
    public int[] getPageLocation() {
        String locationTxt = getAttr("scr:PageLocation");
        return JdfLibUtil.stringToIntArray(locationTxt, 2);
    }
    /**
     * ページ上での配置をセットする。
     * @param pageLocation　Cell要素の位置関係　[Row][Cell]
     */
    public void setPageLocation(int[] pageLocation) {
        // The element count of 2 matches the one stringToIntArray uses in getPageLocation, for the
        // [Row][Cell] pair.
        this.setAttr("scr:PageLocation", JdfLibUtil.IntArrayToString(pageLocation, 2));
    }

    /**
     * 用紙に対する傾き角度 [度]
     * 反時計周りを正とする.
     */
    public Double getRotateDeg() {
        String value = getAttr("scr:RotateDeg");
        // An absent attribute gives null. A present value that is not a number makes new Double
        // throw NumberFormatException.
        return (value != null) ? new Double(value) : null;
    }
    /**
     * 用紙に対する傾き角度 [度]
     * 反時計周りを正とする.
     */
    public void setRotateDeg(Double rotateDeg) {
        // A null argument removes the attribute, so getRotateDeg then returns null.
        setAttr("scr:RotateDeg", rotateDeg == null ? null : String.valueOf(rotateDeg));
    }

    /**
     * 設置位置（東西）
     * @return 西、東のいずれか
     */
    public String getPositionX() {
        return getAttr("scr:PositionX");
    }

    /**
     * 設置位置（東西）
     * @param positionX 西、東のいずれか
     */
    public void setPositionX(String positionX) {
        // Unlike setRotateDeg, a null argument goes to setAttrIfNotNull, not to setAttr.
        setAttrIfNotNull("scr:PositionX", positionX);
    }

    /**
     * 設置位置（南北）
     * @return 南、北のいずれか
     */
    public String getPositionY() {
        return getAttr("scr:PositionY");
    }

    /**
     * 設置位置（南北）
     * @param positionY 南、北のいずれか
     */
    public void setPositionY(String positionY) {
        // Same handling as setPositionX, on the scr:PositionY attribute.
        setAttrIfNotNull("scr:PositionY", positionY);
    }
}
