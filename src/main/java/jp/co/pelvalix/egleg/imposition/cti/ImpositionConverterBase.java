/*
 * Template for turning an imposition accessor's data into a CTI Imposition exported as a JDFRoot.
 * convertImposition runs a fixed sequence: the subclass's initialize and setName, then layout,
 * contents run list, color pool, text variables, nombre macros and colorant control, each read
 * from mImpAccessor and passed to mCreator, and finally mImposition.export(). The base never
 * assigns the three protected fields, so a subclass must set mImpAccessor and mCreator before
 * createLayout and mImposition before export. An exception from any step stops the sequence and
 * propagates.
 */
package jp.co.pelvalix.egleg.imposition.cti;

import com.heidelberg.JDFLib.node.JDFRoot;

import jp.co.pelvalix.egleg.imposition.NombreInfo;
import jp.co.pelvalix.egleg.imposition.TextVariableInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IColorPoolInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IColorantControlInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IContentsRunListInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpInfoAccessor;
import jp.co.pelvalix.egleg.imposition.jdfinterface.Imposition;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForWrite;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoWriter;

/**
 * 面付け情報変換クラス.
 *
 */
public abstract class ImpositionConverterBase {

    /**
     * 面付け情報アクセサ.
     */
    protected ImpInfoAccessor mImpAccessor = null;

    /**
     * 面付け情報クリエータ.
     */
    protected ImpInfoCreator mCreator = null;

    /**
     * 変換先の面付け情報(CTIのImposition).
     */
    protected Imposition mImposition = null;

    /**
     * 面付け情報変換
     *
     * @return ルートJDF
     * @throws Exception 変換時の例外.
     */
    public JDFRoot convertImposition() throws Exception {
        // 初期化
        initialize();

        // 電子面付け名セット
        setName();

        // レイアウトセット
        createLayout();

        // コンテントリストをセット
        createContentsRunList();

        // カラープールをセット
        createColorPool();

        // テキスト変数情報をセット
        createTextVariableInfo();

        // ノンブルマクロ情報をセット
        createNombreMacroInfo();

        // カラーコントロール情報をセット
        createColorantControl();

        // Impositionを返却
        return mImposition.export();
    }

    /**
     * 初期化.
     */
    protected abstract void initialize();

    /**
     * 電子面付け名をセット.
     */
    protected abstract void setName();

    /**
     * レイアウトセット.
     *
     * @throws Exception 変換時の例外.
     */
    protected void createLayout() throws Exception {
        // レイアウトを取得
        LayoutAccessorForWrite accessor = mImpAccessor.getLayoutWriter();
        // Layout is the one step not skipped on null: the layout writer and mark list are passed
        // to the creator as returned, even if either is null.
        MarkInfoWriter markList = mImpAccessor.getMarkList();

        // Layoutをセット
        mCreator.createLayout(accessor, markList);
    }

    /**
     * コンテントリストをセット.
     *
     * @throws Exception 変換時の例外.
     */
    protected void createContentsRunList() throws Exception {
        // コンテントリストを取得
        IContentsRunListInfo contentsList = mImpAccessor.getContentsList();

        // RunList作成
        if (contentsList != null) {
            // The remaining steps skip the creator when the accessor returns null, so a missing
            // section produces nothing rather than an error.
            mCreator.createContentsList(contentsList);
        }
    }

    /**
     * カラープールをセット.
     *
     * @throws Exception 変換時の例外.
     */
    protected void createColorPool() throws Exception {
        IColorPoolInfo colorPool = mImpAccessor.getColorPool();

        if (colorPool != null) {
            mCreator.createColorPool(colorPool);
        }
    }

    /**
     * テキスト変数情報をセット.
     *
     * @throws Exception 変換時の例外.
     */
    protected void createTextVariableInfo() throws Exception {
        // テキスト変数情報取得
        TextVariableInfo info = mImpAccessor.getTextVariableInfo();

        // クリエータでセット
        if (info != null) {
            // The same object the creator received is written back to the accessor, and a null
            // from the getter is written back as null.
            mCreator.createTextVariableInfo(info);
        }

        // セットしなおし。情報がなくてもかまわない
        mImpAccessor.setTextVariableInfo(info);
    }

    /**
     * ノンブルマクロ情報をセット.
     *
     * @throws Exception 変換時の例外.
     */
    protected void createNombreMacroInfo() throws Exception {
        // ノンブルマクロ情報取得
        NombreInfo info = mImpAccessor.getNombreMacroInfo();

        // クリエータでセット
        if (info != null) {
            mCreator.createNombreMacroInfo(info);
        }

        // セットしなおし。情報がなくてもかまわない
        mImpAccessor.setNombreMacroInfo(info);
    }

    /**
     * カラーコントロール情報をセット.
     *
     * @throws Exception 変換時の例外
     */
    protected void createColorantControl() throws Exception {
        // カラーコントロール情報取得
        IColorantControlInfo info = mImpAccessor.getColorantControlInfo();

        if (info != null) {
            // Unlike the text variable and nombre steps, the colorant control info is not written
            // back to the accessor after the creator uses it.
            mCreator.createColorantControl(info);
        }
    }
}
