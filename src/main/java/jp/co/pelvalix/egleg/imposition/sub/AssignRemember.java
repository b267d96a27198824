package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFNode;

import jp.co.pelvalix.egleg.ticket.TicketProcess;

/**
 * 自動割り付け情報の反映を行います。
 * Map状態にPutする際のキーとバリューの部分を引数で受け取れるようにしておきます。
 *
 */
public class AssignRemember {

	// 対象のProcess
	private TicketProcess mProcess;

	/**
	 * コンストラクタ
	 * @param process 引き渡されたProcess
	 */
	public AssignRemember(TicketProcess process) {
		this.mProcess = process;
	}

	/**
	 * 自動割付の情報の読み取りを行います。
	 */
	public void readJdfOfAutoSpread() {

		// 自動割付パラメータ
		String auto[][] = {{"scr:AutoSpreadFlag",
				"scr:SpreadHeadAndTail",
				"scr:PageArrangeManner",
				"scr:PageAdaptationScheme"},
				{"AutoSpreadSW",
						"SpreadSW",
						"PageArrangeEnum",
				"PageAdaptationEnum"}};

		// If the element is missing, putAttributeToProcess writes no parameters at all.
		KElement element = getTargetKElement("scr:AutoSpreadParams");
		putAttributeToProcess(element, auto);
	}

	/**
	 * processのJDFから指定のKElementを取得します。
	 * 
	 * @param str 取得したいKElementの文字列名。
	 * @return JDFNodeから取得したKElementオブジェクト。
	 */
	public KElement getTargetKElement(String str) {
		JDFDoc jdfDoc = getJdfDoc();
		if (jdfDoc == null) {
			return null;
		}
		// Only the first JDF node under the root is searched.
		return getTargetKElement(getChildJdf(jdfDoc), str);
	}

	/**
	 * processにJDF情報を格納していきます。
	 *
	 * @param element KElement
	 * @param ary 属性名の２次元配列（0はJDFにおける属性名、1はTicket用の名前）
	 */
	public void putAttributeToProcess(KElement element, String[][] ary) {
		// Row 0 holds JDF attribute names and row 1 holds ticket names at the same index, so row 1
		// must be at least as long as row 0.
		for (int i = 0; i < ary[0].length; i++) {
			putAttributeToProcess(element, ary[0][i], ary[1][i]);
		}
	}

	/**
	 * processから取得したJDFのJDFDocを返します。
	 * 
	 * @return JDFDocオブジェクト
	 */
	public JDFDoc getJdfDoc() {
		return ImpUtil.getRootForMemory(mProcess.getDefaultJDF());
	}

	/**
	 * ルート直下の最初のJDFNodeを返します。
	 * 
	 * @param docx JDFRootのJDFDoc
	 * @return 最初のJDFNode
	 */
	public JDFNode getChildJdf(JDFDoc docx) {
		// This throws if the root has no child JDF node.
		return (JDFNode) docx.GetJDFRoot().GetvJDFNode().get(0);
	}

	/**
	 * JDFNodeのResourcePoolから取得したKElementを返します。
	 * 
	 * @param value 対象のJDFNode
	 * @param str 取得したいKElementの文字列名
	 * @return JDFNodeから取得したKElement
	 */
	public KElement getTargetKElement(JDFNode value, String str) {
		return value.GetResourcePool().GetElement(str);
	}

	/**
	 * getTargetXXXメソッドで得た情報を、processに設定します。
	 * 
	 * @param element KElement
	 * @param target KElementの文字列名JDFにおける属性名
	 * @param targetT KElementの文字列名Ticket用
	 */
	public void putAttributeToProcess(KElement element, String target, String targetT) {
		if (element == null) {
			return;
		}
		// A missing attribute is stored as an empty string, so every listed ticket key is written
		// whenever the element exists.
		if (element.GetAttribute(target) == null) {
			mProcess.putParam(targetT, "");
			return;
		}
		mProcess.putParam(targetT, element.GetAttribute(target));
	}
}
