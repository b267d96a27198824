/*
 * Defines the process category names as string constants and tests whether this object belongs to
 * one of them. isBelongCategory and isGenerallyProcess both work from getCategories, so a subclass
 * that overrides getCategories changes the answers of both. The base implementation belongs only
 * to Anonymous.
 */
package jp.co.pelvalix.egleg.ticket;

import java.util.ArrayList;
import java.util.List;

/**
 * プロセスのカテゴリを表すクラスです. プロセスの種類を判定する場合には、getCategories()メソッドから返ってきたカテゴリと
 * isBelongCategory(String)メソッドで比較します.
 * 
 */
public class ProcessCategory {

	/** 認証されていない場合の時に所属するカテゴリ. */
	public static final String CATEGORY_ANONYMOUS = "Anonymous";

	/** 印刷設定UIに表示されるプロセス. */
	public static final String CATEGORY_DEFAULT = "DefaultProcess";

	/** ユーザ入力を扱うプロセス. */
	public static final String CATEGORY_PRE_INPUT = "Preinput";

	/** 入力解析プロセス. */
	public static final String CATEGORY_INTERPRITTING = "Interpreting";

	/** 出力プロセス. */
	public static final String CATEGORY_OUTPUT = "OutputProcess";

	/** 記録Processに属する. */
	public static final String CATEGORY_RECORDER = "RecorderProcess";
	
	/** レイアウト生成プロセス(MakeUp)に用いられるカテゴリ. */
	public static final String CATEGORY_LAYOUT_CREATION = "LayoutCreation";

	/** Rip処理などポストプロセス */
	public static final String CATEGORY_POSTPROCESS = "PostProcess";

	/** ActionProcess */
	public static final String CATEGORY_ACTION = "ActionProcess";

	/** PrinterProcess */
	public static final String CATEGORY_PRINTER = "PrinterProcess";
	
	/** DotTiffInput */
	public static final String CATEGORY_DOTTIFF_INPUT = "DotTiffInput";
	
	/** RecorderProcess Standard機能拡張 */
	public static final String CATEGORY_RECORDER_STD = "RecorderProcessStandard";
	
	/** RecorderProcess SX機能拡張 */
	public static final String CATEGORY_RECORDER_SX = "RecorderProcessSX";

	/** RecorderProcess ZZ機能拡張 */
	public static final String CATEGORY_RECORDER_ZZ = "RecorderProcessZZ";

	/** RecorderProcess Jet520機能拡張 */
	public static final String CATEGORY_RECORDER_JET520 = "RecorderProcessJet520";
	
	/** RecorderProcess Jet520Ex機能拡張 */
	public static final String CATEGORY_RECORDER_JET520EX = "RecorderProcessJet520Ex";
	
	/** RecorderProcess Jet520ExMono機能拡張 */
	public static final String CATEGORY_RECORDER_JET520EXMONO = "RecorderProcessJet520ExMono";
	
	/** RecorderのためのRipProcess */
	public static final String CATEGORY_RIP_FOR_RECORDER = "RipForRecorderProcess";
	
	/** 自動的に設定されるプロセス */
	public static final String CATEGORY_THE_LAST_PROCESS = "LastProcess";
	
	/** RefusalAction */
	public static final String CATEGORY_REFUSAL_ACTION = "RefusalAction";
	
	/** OutputExposedMediaProcessプロセス. */
	public static final String CATEGORY_OUTPUT_EXPOSEDMEDIA = "OutputExposedMediaProcess";
	
	/** Confirm. */
	public static final String CATEGORY_CONFIRM = "Confirm";
	
	/**
	 * カテゴリを取得します.
	 * 
	 * @return カテゴリ
	 */
	public String[] getCategories() {
		// The base class reports only the Anonymous category, so isBelongCategory is true only for
		// "Anonymous" in any letter case.
		List categoryList = new ArrayList();
		categoryList.add(CATEGORY_ANONYMOUS);
		return (String[]) categoryList.toArray(new String[] {});
	}

	/**
	 * 該当のマッピングが実装しているカテゴリに所属しているかを返します.
	 * 
	 * @param category
	 *            カテゴリ
	 * @return 所属している場合:true
	 */
	public boolean isBelongCategory(String category) {
		boolean ret = false;

		// カテゴリ文字列配列
		String[] cates = getCategories();

		// The null check on the array matters because an overriding getCategories may return null;
		// a null category never matches.
		if (cates == null || category == null) {
			return ret;
		}

		// Matching ignores case, so "anonymous" matches "Anonymous". The loop stops at the first
		// hit.
		for (int i = 0; i < cates.length; i++) {
			// 指定カテゴリが所属するかをチェック
			if (category.equalsIgnoreCase(cates[i])) {
				// 所属していればtrue
				ret = true;
				// 探索限界.
				break;
			}
		}

		return ret;
	}
	
	/**
	 * 汎用プロセスかどうか調べる.
	 * 
	 * ActionProcess・PostProcessは汎用プロセスでない.
	 * 
	 * @return 汎用プロセスならTrue・そうでなければFalse.
	 */
	public boolean isGenerallyProcess() {
		boolean ret = true;
		// A process is general unless it belongs to ActionProcess or PostProcess. With the base
		// categories neither matches, so the result is true.
		if(isBelongCategory(ProcessCategory.CATEGORY_ACTION) ||
				isBelongCategory(ProcessCategory.CATEGORY_POSTPROCESS)) {
			ret = false;
		}
		return ret;
	}
}
