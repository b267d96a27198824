/*
 * Reads and writes the five scr: attributes that hold automatic spread settings on a JDF resource,
 * using the inherited setAttribute and getAttribute. setAutoSpreadParams writes a fixed default
 * set. The getters return the stored text unparsed, so callers convert flags and the threshold
 * themselves.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.resource.JDFResource;

import jp.co.pelvalix.egleg.cfw.scope.RecipeAutoSpreadParams;

/**
 * 見開き自動化パラメータ
 */
public class JdfMapAutoSpreadParams extends JdfMapResource implements RecipeAutoSpreadParams {

    private final static String ATT_SCR_AUTOSPREADFLAG = "scr:AutoSpreadFlag";
    private final static String ATT_SCR_PAGEADAPTATIONSCHEME = "scr:PageAdaptationScheme";
    private final static String ATT_SCR_PAGEARRANGEMANNER = "scr:PageArrangeManner";
    private final static String ATT_SCR_SPREADHEADANDTAIL = "scr:SpreadHeadAndTail";
    private final static String ATT_SCR_SPREADTHRESHOLD = "scr:SpreadThreshold";

    /**
     * コンストラクタ。
     */
    public JdfMapAutoSpreadParams(JDFResource aResource) {
        super(aResource);
    }

    /**
     * 見開き自動化パラメータを設定する。
     */
    public void setAutoSpreadParams() {

        // Overwrites any values already present with fixed defaults: both flags "False", LeftEnd,
        // Center, and a threshold of "1.4" (mm, per the getter's doc).
        setAttribute(ATT_SCR_AUTOSPREADFLAG, "False");
        setAttribute(ATT_SCR_PAGEADAPTATIONSCHEME, "LeftEnd");
        setAttribute(ATT_SCR_PAGEARRANGEMANNER, "Center");
        setAttribute(ATT_SCR_SPREADHEADANDTAIL, "False");
        setAttribute(ATT_SCR_SPREADTHRESHOLD, "1.4");

    }

    /**
     * 実行 / 未実行
     * @return True：実行 / False：未実行
     */
	public String getScrAutoSpreadFlag() {
		return getAttribute(ATT_SCR_AUTOSPREADFLAG);
	}

	/**
	 * 回転面付け／反転面付け時に見開き化を行ったとき、見開きの向きに応じて見開きページ情報を指定する。.
	 * @return ページ情報の指定
	 */
	public String getScrPageAdaptationScheme() {
		return getAttribute(ATT_SCR_PAGEADAPTATIONSCHEME);
	}

	/**
	 * 計算済みの、見開き以外のページの配置方法を指定. 
	 * @return 配置方法
	 */
	public String getScrPageArrangeManner() {
		return getAttribute(ATT_SCR_PAGEARRANGEMANNER);
	}

	/**
	 * 頭と尾が見開きの場合全て頭見開きで詰めるかを指定.
	 * @return True：頭見開き / False：尾見開き
	 */
	public String getScrSpreadHeadAndTail() {
		return getAttribute(ATT_SCR_SPREADHEADANDTAIL);
	}

	/**
	 * 見開きとするトンボおしりの幅（mm）の閾値。.
	 * @return 見開きとするトンボおしりの幅（mm）の閾値
	 */
	public String getScrSpreadThreshold() {
		// Returns text such as "1.4", which callers must parse as a number themselves.
		return getAttribute(ATT_SCR_SPREADTHRESHOLD);
	}

}
