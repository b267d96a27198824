package jp.co.pelvalix.egleg.imposition.jdfinterface;

import com.heidelberg.JDFLib.node.JDFRoot;

import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.NombreMacro;
import jp.co.pelvalix.egleg.ticket.impif.TextVariable;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorPool;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorantControl;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

/**
 * 指示JdfTicket情報取得用インターフェース
 */
public interface Imposition {

	/**
	 * TextVariable情報取得インターフェース
	 *
	 * @return TextVariable情報を返す
	 */
	TextVariable getTextVariable();

	/**
	 * TextVariable情報設定
	 * @param textVariable テキストバリアブル
	 */
	void setTextVariable(TextVariable textVariable);


	/**
	 * NombreMacro情報取得インターフェース
	 *
	 * @return NombreMacro情報を返す
	 */
	NombreMacro getNombreMacro();

	/**
	 * NombreMacro情報設定
	 * @param nombreMacro ノンブル情報
	 */
	void setNombreMacro( NombreMacro nombreMacro );
	

	/**
	 * Layout情報配列取得インターフェース
	 *
	 * @return Layout配列を返す
	 */
	Layout[] getLayout();

	/**
	 * MarkRunList取得インターフェース
	 *
	 * @return MarkRunListを返す
	 */
	JdfRunList getMarkRunList();

	/**
	 * ジョブ名設定
	 *
	 * IMPFile入力時のみ有効
	 *
	 * @param descriptiveName ジョブ名
	 */
	void setDescriptiveName(String descriptiveName);

	/**
	 * JDFTicket出力
	 *
	 * @return JDFRootのインスタンス
	 */
	JDFRoot export();

	/**
	 * JDFTicket出力
	 *
	 * @param fileName 出力ファイル名
	 * @return 処理結果 true:成功
	 */
	boolean exportToFile(String fileName);

	/**
	 * ColorPool取得インターフェース
	 *
	 * @return ColorPoolを返す
	 */
	JdfColorPool getColorPool();

	/**
	 * ContentsRunList取得インターフェース
	 *
	 * @return ContentsRunListを返す
	 */
	JdfRunList getContentsRunList();

	/**
	 * ColorantControl取得インターフェース
	 *
	 * @return ColorantControlを返す
	 */
	JdfColorantControl getColorantControl();

}
