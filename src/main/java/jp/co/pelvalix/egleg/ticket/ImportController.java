package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFRoot;

import java.util.List;

import jp.co.pelvalix.egleg.imposition.ImpTopPartner;
import jp.co.pelvalix.egleg.ticket.impif.Layout;

/**
 * <p>タイトル: ImportController</p>
 *
 * <p>説明: 分割出力機能のインポートコントローラーインターフェース</p>
 *
 *
 */
public interface ImportController extends ImpTopPartner{
	/*
	 * @param jdfPath JDFファイルへのパス
	 * @param url レイアウトオブジェクトに反映するパス
	 */

	public boolean start(String jdfPath,String url);
    /**
	 * 本処理で使用する情報を取得する機能。
	 * @param root 分割指示が無常とされたJDFRoot
	 * @param processList JDFファイルに定義されたプロセスのリスト
	 * @return boolean 処理が成功すればTRUE/失敗すればFALSE
	 */

	public boolean start(JDFRoot root, List processList);

	/**
	 * 分割計算に必要な総ページ数を取得する機能。
	 * 例外が発生した場合は0を返すこと。
	 * @param root 分割指示が無常とされたJDFRoot
	 * @return ページ数
	 */
	public int getTotalPage(JDFRoot root);

	/**
	 * 自身の保持しているデータを出力する機能。
	 *
	 * @param runListTarget マージする先のRunListノード
	 * @param layoutTarget　マージする先のLayoutノード
	 */
	public void outputToTicket(KElement runListTarget, KElement layoutTarget);

    /**
     * ＪＤＦ解析
     * @return クラッシュした場合TRUE/それ以外FALSE
     */

	public boolean isCrash();


	/**
	 * Null until a layout has been read.
	 */
	public Layout getLayout();


	/**
	 * Taken from the scr:TemplateName attribute of the layout; null when none was read.
	 */
	public String getTemplateName();

	public void setTemplateName(String templateName);

	/**
	 * One more than the highest page ordinal seen in the layout.
	 */
	public int getTotalPageNum();

	public int getTotalSheetNum();

	public int getTotalSurfaceNum();

}
