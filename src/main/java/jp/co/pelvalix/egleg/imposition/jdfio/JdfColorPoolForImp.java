/*
 * Wraps a colour pool so callers can look up CMYK levels by colour name, add or overwrite a
 * colour, and list every colour name. The constructor marks the pool Available and calls it at
 * once, so passing null fails there. Each method still returns null or false when the field is
 * null.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.List;

import jp.co.pelvalix.egleg.imposition.jdfinterface.IColorPoolInfo;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColor;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorPool;

public class JdfColorPoolForImp implements IColorPoolInfo {

    /** JdfColorPool */
    JdfColorPool mJdfColorPool = null;

    /**
     * コンストラクタ
     * @param jdfColorPool JdfColorPool
     */
    public JdfColorPoolForImp(JdfColorPool jdfColorPool) {
        mJdfColorPool = jdfColorPool;
        mJdfColorPool.setStatus("Available");
    }

    /**
     * 指定名称の色の変換設定値を[]double型で取得します。
     *
     * @param colorName
     *            変換元色の名称
     * @return double[] CMYKの変換設定値を保持したdouble配列.
     *         colornameに該当する色が見つからない場合はnullを返却します。
     */
    public double[] getColor(String colorName) {
        if (null == mJdfColorPool) {
            return null;
        }

        // A null from the pool's lookup is passed on to the caller as null.
        JdfColor jdfColor = mJdfColorPool.getColor(colorName);
        if (null == jdfColor) {
            return null;
        }
        return jdfColor.getCMYK();
    }

    /**
     * 色を追加します。 同じ色名が登録されていた場合は、後登録分で上書きします。
     *
     * @param colorName 追加する色の名称
     * @param cmykLevel 変換設定値
     * @return boolean 処理結果. 処理が成功した場合はtrue、失敗した場合はfalseを返します。 線色名に対して登録ずみの変換設定がある場合は、
     *         登録されていた設定値はcmyklevel値で上書きされます。
     */
    public boolean setColor(String colorName, double[] cmykLevel) {

        if (null == mJdfColorPool) {
            return false;
        }

        JdfColor jdfColor = mJdfColorPool.getColor(colorName);
        // Works as an upsert: an unknown name gets a new colour, while a known one keeps its entry
        // and only has its CMYK levels replaced. True is therefore returned whenever the pool is
        // set.
        if (null == jdfColor) {
            // 登録なかったら新規追加
            jdfColor = JdfColor.createColor(colorName, cmykLevel);
            mJdfColorPool.addColor(jdfColor);
        } else {
            // 登録あるので上書き
            jdfColor.setCMYK(cmykLevel);
        }
        return true;
    }

    /**
     * 登録されている色の配列を返します。
     *
     * @return String 名称を格納した配列(String[]) <br>
     *         ColorPoolが未設定の場合は null を返します。
     */
    public String[] getAllColorName() {
        String[] result = null;

        if (null == mJdfColorPool) {
            return result;
        }

        List<JdfColor> colorList = mJdfColorPool.getColors();

        // Sized to the pool's current colour count, so an empty pool gives an empty array, not
        // null.
        result = new String[colorList.size()];
        int i = 0;
        for (JdfColor palette : colorList) {
            result[i++] = palette.getName();
        }

        return result;
    }
}
