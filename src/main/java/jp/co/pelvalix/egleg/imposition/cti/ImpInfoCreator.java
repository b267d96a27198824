package jp.co.pelvalix.egleg.imposition.cti;

import jp.co.pelvalix.egleg.imposition.NombreInfo;
import jp.co.pelvalix.egleg.imposition.TextVariableInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IColorPoolInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IColorantControlInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IContentsRunListInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForWrite;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoWriter;

/**
 * 面付け情報クリエータインターフェース.
 *
 */
public interface ImpInfoCreator {

    /**
     * 初期化.
     */
    public void initialize();

    /**
     * ジョブ名を取得.
     *
     * @return ジョブ名
     */
    public String getJobName();

    /**
     * レイアウト作成.
     *
     * @param accessor 書き込み用面付け情報アクセサ
     * @param markWriter マーク情報ライタ
     */
    public void createLayout(LayoutAccessorForWrite accessor, MarkInfoWriter markWriter);

    /**
     * コンテントリスト作成.
     *
     * @param contentsList コンテントリスト情報
     */
    public void createContentsList(IContentsRunListInfo contentsList);

    /**
     * カラープール作成.
     *
     * @param colorPool カラープール情報
     */
    public void createColorPool(IColorPoolInfo colorPool);

    /**
     * テキスト変数情報作成.
     *
     * @param textVariableInfo テキスト変数情報
     */
    public void createTextVariableInfo(TextVariableInfo textVariableInfo);

    /**
     * ノンブルマクロ情報作成.
     *
     * @param nombreMacroInfo ノンブルマクロ情報
     */
    public void createNombreMacroInfo(NombreInfo nombreMacroInfo);

    /**
     * カラーコントロール情報作成.
     *
     * @param colorantControlInfo カラーコントロール情報
     */
    public void createColorantControl(IColorantControlInfo colorantControlInfo);
}
