/*
 * Decides whether one ticket process can feed its output into another. It uses the ticket's list
 * of TicketResourceInfo entries, each of which records an input process, its output processes and
 * a ResourceCondition. The first two canConnect overloads unwrap a Ticket and then a TicketRoot
 * down to that list. The main overload first checks each input condition of the receiving process
 * against the resources linking the pair. It then accepts on RunList or Layout rules, and finally
 * falls back to the document RunList that feeds the sending process. canConnectDefault separately
 * checks a set of bridge conditions against a final process.
 */
package jp.co.pelvalix.egleg.ticket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.core.Ticket;

/**
 * アプリケーション連携に使用するメソッドを定義したクラスです. 申請可能かどうか各プロセスが判断できるように実装されています.
 * 
 */
public class ProcessConnection {

	/**
	 * A null ticket or root gives false, the same as an impossible connection.
	 */
	public static boolean canConnect(Ticket ticket, TicketProcess inputProc,
			TicketProcess outputProc) {
		if (ticket == null)
			return false;
		return canConnect(ticket.getTicketRoot(), inputProc, outputProc);
	}

	public static boolean canConnect(TicketRoot root, TicketProcess inputProc,
			TicketProcess outputProc) {
		if (root == null)
			return false;
		return canConnect(root.getTicketResourceInfo(), inputProc,
				outputProc);
	}

	/**
	 * <p>
	 * 引数で指定した入出力のリソース情報の連結を判定します.<br>
	 * </p>
	 * <p>
	 * 入力リソース情報は、出力リソース情報（引数outputProc）と連結可能であるか判定します.
	 * </p>
	 */
	public static boolean canConnect(List ticketResourceInfo,
			TicketProcess inputProc, TicketProcess outputProc) {
		// 引数のチェック
		if (ticketResourceInfo == null) {
			return false;
		}
		if (inputProc == null) {
			return false;
		}
		if (outputProc == null) {
			return false;
		}

		List info = ticketResourceInfo;

		// Collects only the entries whose input side matches inputProc and whose output processes
		// include outputProc; these are the resources that actually link the two.
		TicketResourceInfo[] inputInfoArray = getLinkedTicketResourceInfo(inputProc,outputProc,info);

		List proc = new ArrayList();
		List outputConditionList = outputProc.getInputResourceCondition();
		for (Iterator iterator = outputConditionList.iterator(); iterator.hasNext();) {
			ResourceCondition outputCondition = (ResourceCondition) iterator.next();
			// 必須を記憶.
			boolean optional = outputCondition.getOptional();
			boolean reference = outputCondition.getReference(); // 下位にも参照番号を持つelementか
			String mySelf = outputCondition.getMySelfResource();

			// 自分自身を参照するのは省く.
			// もしくは下位に参照番号を持つelementだったら、自分自身を参照するので省く.
			if (reference || !mySelf.equals("")) {
				continue;
			}
			// 連結判定.
			boolean ret = false;
			for (int j = 0; j < inputInfoArray.length; j++) {
				ResourceCondition outputInfo = inputInfoArray[j].getResourceCondition();
				if (outputCondition.canConnect(outputInfo)) {
					ret = true;
					proc.add(outputCondition);
					break;
				}
			}
			// A required condition with no match fails the check at once, unless it is a RunList;
			// a missing RunList is left to the fallback checks below.
			if (!ret && !optional) {
				if (!outputCondition.getResourceType().equals("RunList")) {
					return false;
				}
			}
		}

		// runFlg records that an optional RunList condition was matched, which allows the first
		// fallback below.
		boolean runFlg = false;
		// ランリストが属されていた場合.
		for (Iterator iterator = proc.iterator(); iterator.hasNext();) {
			ResourceCondition cond = (ResourceCondition) iterator.next();
			if (cond.getResourceType().equals("RunList")) {
				// Any matched document RunList, meaning one with usage "" or "Document", is enough
				// to accept the connection.
				if (cond.isDocumentRunList()) {
					return true;
				}
				if (cond.getOptional()) {
					runFlg = true;
				}
			}
		}

		for (Iterator iterator = proc.iterator(); iterator.hasNext();) {
			ResourceCondition cond = (ResourceCondition) iterator.next();
			// Any matched Layout condition also accepts the connection.
			if (cond.getResourceType().equals("Layout")) {
				return true;
			}
		}

		// 入力解析用プロセスの対応.
		ResourceCondition runList = getForwardRunList(
				inputProc, ticketResourceInfo);
		// The first fallback needs both a document RunList feeding inputProc and a matched
		// optional RunList. It tests the upstream RunList against each condition of the receiving
		// process.
		if (runList != null && runFlg) {
			for (Iterator iterator = outputConditionList.iterator(); iterator.hasNext();) {
				// 連結判定.
				if (runList.canConnect((ResourceCondition) iterator.next())) {
					return true;
				}
			}
		}
		// 入力解析用プロセスの対応.
		if (runList != null) {
			// The second fallback applies only when the sending process is in the Preinput
			// category. Here each condition of the receiving process is tested against the
			// upstream RunList.
			if (inputProc.isBelongCategory(ProcessCategory.CATEGORY_PRE_INPUT)) {
				for (Iterator iterator = outputConditionList.iterator(); iterator.hasNext();) {
					ResourceCondition outputCondition = (ResourceCondition) iterator.next();
					if (outputCondition != null) {
						// 連結判定.
						if (outputCondition.canConnect(runList)) {
							return true;
						}
					}
				}
			}
		}

		// For example, if only an optional Layout was required and nothing matched, the loop
		// passes, proc is empty and no RunList feeds inputProc, so the result is false.
		return false;
	}

	/**
	 * 引数で渡された情報の中で指定したプロセスが出力先に含まれ、その上でリソース条件がドキュメントのRunListであるものを探す.
	 * 
	 * @param inputProc
	 * @return 見つかったリソース条件. 存在しない場合はnull.
	 */
	private static ResourceCondition getForwardRunList(TicketProcess inputProc,
			List info) {
		// Returns the condition of the first entry that lists inputProc among its outputs and is a
		// document RunList, which is the RunList that feeds inputProc.
		for (Iterator iterator = info.iterator(); iterator.hasNext();) {
			TicketResourceInfo t = (TicketResourceInfo) iterator.next();
			List outputProcs = t.getOutputProcess();
			for (Iterator procIterator = outputProcs.iterator(); procIterator.hasNext();) {
				TicketProcess outProc = (TicketProcess) procIterator.next();
				if (outProc.equals(inputProc)) {
					ResourceCondition cond = t.getResourceCondition();
					if (cond.isDocumentRunList()) {
						return cond;
					}
				}
			}
		}

		return null;
	}

	/**
	 * 引数のInputProcessの出力がOutputProcessであるTicketResourceInfoを返す.
	 * 
	 * @param input
	 * @param outputProc
	 * @return
	 */
	private static TicketResourceInfo[] getLinkedTicketResourceInfo(
			TicketProcess input, TicketProcess outputProc, List info) {
		List array = new ArrayList();

		for (Iterator iterator = info.iterator(); iterator.hasNext();) {
			TicketResourceInfo t = (TicketResourceInfo) iterator.next();
			if (isEqualsInputProcess(t, input)) {
				List outProcs = t.getOutputProcess();
				for (Iterator procIterator = outProcs.iterator(); procIterator.hasNext();) {
					TicketProcess outProc = (TicketProcess) procIterator.next();
					if (outProc.equals(outputProc)) {
						array.add(t);
						break;
					}
				}
			}
		}
		return (TicketResourceInfo[]) array.toArray(new TicketResourceInfo[]{});
	}

	/**
	 * An entry matches when its input process equals the given one, or both are the same
	 * reference. An entry with no input process also matches a process in the DefaultProcess
	 * category.
	 */
	private static boolean isEqualsInputProcess(TicketResourceInfo t, TicketProcess input) {
		TicketProcess in = t.getInputProcess();
		boolean ret = false;

		if(in != null && in.equals(input)) {
			ret = true;
		}else if(in == input) {
			ret = true;
		}else if(in == null && input.isBelongCategory(ProcessCategory.CATEGORY_DEFAULT)) {
			ret = true;
		}
		
		return ret;
	}

	/**
	 * Process間の接続条件を判定するメソッドです.<br> 引数bridgeConditionsには、finalOutputに渡される条件を入れてください.
	 * 
	 * @param bridgeConditions
	 *            この引数をfinalOutputの入力条件と比較します.
	 * @param finalOutput
	 *            最終的に結果をレスポンスするプロセスを指定します.
	 * @return 出力条件が可能でtrue,出力条件で実現できない場合はfalseとする.
	 */
	public static boolean canConnectDefault(ResourceCondition[] bridgeConditions,
			TicketProcess finalOutput) {

		// 引数のチェック
		if (finalOutput == null) {
			return false;
		}

		if (bridgeConditions == null) {
			return false;
		}
		
		// Finals in the ActionProcess or PostProcess category are rejected before any condition is
		// examined.
		if (!finalOutput.isGenerallyProcess()) {
			return false;
		}

		boolean ret = true;
		// 終端プロセスの入力条件を満たせるかの接続判定
		List outputConditionList = finalOutput.getInputResourceCondition();
		for (Iterator iterator = outputConditionList.iterator(); iterator.hasNext();) {
			ResourceCondition outputCondition = (ResourceCondition) iterator.next();
			boolean connect = false;
			for (int j = 0; j < bridgeConditions.length; j++) {
				if (outputCondition.canConnect(bridgeConditions[j])) {
					connect = true;
					break;
				}
			}

			if (!connect) {
				if (!outputCondition.getOptional()) {
					String mySelf = outputCondition.getMySelfResource();
					// 無視して良い場合
					if (!mySelf.equals("Anyhow") && !mySelf.equals("NoAnyhow")) {
						ret = false;
						break;
					}
				}
			}
		}

		return ret;
	}
}
