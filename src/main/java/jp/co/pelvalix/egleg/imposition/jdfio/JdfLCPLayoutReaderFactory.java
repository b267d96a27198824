/*
 * Reads imposition info from a template file path or from a supplied layout and sheet list instead
 * of a ticket. It passes a null ticket to the parent and replaces initialize, so the parent's
 * ticket lookup and template version checks are skipped. It also replaces getImpositionType,
 * because no LayoutCreationParams is looked up. The rest of the parse pipeline is inherited
 * unchanged.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.io.FileNotFoundException;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.LCPTemplate;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;

/**
 * 単独で指定したTPLのパス、あるいはLCPLayoutとLCPSheetのリストから
 * インポジション情報を読み込むファクトリクラス。
 */
public class JdfLCPLayoutReaderFactory extends JdfImpositionInfoReaderFactory {

    /**
     * パス<br>
     */
    String mTPLPath = null;

    /**
     * コンストラクタ。
     * @param inTPLPath パス
     */
    public JdfLCPLayoutReaderFactory(String inTPLPath) {
        // The parent would reject this null ticket in its initialize, which is why initialize is
        // overridden.
        super(null);
        mTPLPath = inTPLPath;
    }

    /**
     * コンストラクタ。
     * @param inLayout LcpLayout
     * @param inLCPSheetList LcpSheetList
     */
    public JdfLCPLayoutReaderFactory(LCPLayout inLayout, List inLCPSheetList) {
        super(null);
        // With a layout supplied, initialize returns early, so its mMarkID reset at the end is not
        // reached.
        mLCPLayout = inLayout;
        mLCPSheetList = inLCPSheetList;
    }

    /**
     * 初期化処理。 <br>
     * LCPLayoutが未設定の場合はパスからLCPTemplateを読み込み、<br>
     * LCPLayoutとLCPSheetListを設定してマークIDを初期化する。<br>
     * @throws LcpParseException LCPLayoutが得られない場合、またはテンプレートを読み込めない場合の例外。
     */
    public void initialize() throws LcpParseException {

        // The path is read only when no layout was supplied. With neither available, nothing can
        // be parsed.
        if (mTPLPath == null && mLCPLayout == null) {
            throw new LcpParseException("NotFound LCPLayout resource.");
        }
        if (mLCPLayout != null) {
            return;
        }

        LCPTemplate f = null;
        try {
            f = new LCPTemplate();
            f.importFrom(mTPLPath);

            LCPTemplate.EnumTemplateType templateType = f.templateType();

            // Page-optimize templates are refused, because only layout templates yield an
            // LCPLayout for this pipeline.
            if (templateType.equals(LCPTemplate.EnumTemplateType.PAGE_OPT)) {
                throw new LcpParseException("LCPTemplate is PageOptimizeTpl.");
            }

            mLCPLayout = f.getLCPLayout();
            mLCPSheetList = f.getLCPSheetList();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing template file is reported as a parse error after its stack trace is
            // printed.
            throw new LcpParseException("CouldNotRead LCPTemplate.");
        }

        mMarkID = 0;
    }

    /**
     * インポジションタイプを返します。常に0を返す。
     * @return インポジションタイプ
     * @throws LcpParseException
     */
    protected int getImpositionType() throws LcpParseException {
        // Returns the constant 0 without consulting any resource.
        return 0;
    }
}
