/*
 * Collects mark entries keyed by mark ID and writes them into an output mark RunList in ID order.
 * Calls go in this order: startMarkRegistration resets the RunList and sets it to Available, then
 * setMarkInfo is called any number of times, then convert hands the sorted entries to the
 * converter and empties them for the next round. The RunList comes either from a ticket process's
 * Marks output resource or straight from the caller.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoWriter;
import jp.co.pelvalix.egleg.imposition.jdfio.mark.DmnMarkInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.mark.RunListConverter;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

/**
 * JdfのRunListとMarkInfoクラスとの対応付けをする{@link MarkInfoWriter}実装クラスです。
 *
 */
public class JdfMarkInfoWriter implements MarkInfoWriter {

	private TicketProcess mTicketProcess = null;
	private JdfRunList mOutMarkRunList = null;
	
	/**
	 * Keyed by markID, so convert sees marks in ascending ID order, and registering the same ID
	 * twice keeps only the later name and type.
	 */
	private SortedMap mMarkInfoMap = new TreeMap();
	
	/**
	 * コンストラクト
	 * @param inTicketProcess チケットプロセス(nullならIllegalArgumentExceptionです。)
	 * @throws Exception 出力用のマークRunListが見つからない時に発生します。
	 */
	public JdfMarkInfoWriter(TicketProcess inTicketProcess) throws Exception {
		if (inTicketProcess == null) {
			throw new IllegalArgumentException("inTicketProcess is null.");
		}
		mTicketProcess = inTicketProcess;
		
		// 出力用マークRunList取得
		List processResource = mTicketProcess.getResources("RunList", "Output", "Marks");
		if (processResource == null || processResource.size() < 1) {
			throw new Exception("NotFound output MarkRunList.");
		}
		
		// When several matching resources are found, only the first one is used.
		mOutMarkRunList = (JdfRunList)processResource.get(0);
	}
	
	/**
	 * コンストラクト
	 * @param inMarkRunList 出力用マークRunList(nullならIllegalArgumentExceptionです。)
	 * @throws Exception 宣言のみ
	 */
	public JdfMarkInfoWriter(JdfRunList inMarkRunList) throws Exception {
		if (inMarkRunList == null) {
			throw new IllegalArgumentException("inRunList is null.");
		}

		// This constructor leaves the ticket process null, so getTicketProcess returns null.
		mOutMarkRunList = inMarkRunList;
	}
	
	/**
	 * マークの登録を開始することを通知します。
	 */
	public void startMarkRegistration() {
		// 初期化
		mOutMarkRunList.initialize();
		mOutMarkRunList.setStatus("Available");
	}

	/**
	 * マークの登録をします。
	 * @param markName マーク名
	 * @param markType マークタイプ
	 *                 <p>
	 *                 markType::<br>
	 *                  2:		SCR用レジマーク<br>
	 *                  5:		ノンブル<br>
	 *                  3:		機械デバイスマーク<br>
	 *                  4:		インフォメーションマーク<br>
	 *                  6:		丁合マーク<br>
	 *                  7:		カラーバーマーク<br>
	 *                  8:		付属物<br>
	 *                  100:	ドットゲイン補正ファイル<br>
	 *                  101:	クリップ<br>
	 *                 </p>
	 * @param markID markのID
	 */
	public void setMarkInfo(String markName, int markType, Integer markID) {
		// Storing map for sort
		mMarkInfoMap.put(markID, new DmnMarkInfo(markName, markType));
	}

	/**
	 * マークの登録を終了することを通知します。
	 */
	public void endMarkRegistration() {
		// 特に何もしません
	}

	/**
	 * 登録されたマーク情報をマークRunListに反映し、登録内容をクリアします。
	 */
	public void convert() {
		RunListConverter.modifyMarkRunList(mOutMarkRunList, mMarkInfoMap);
		// The map is cleared here and not in startMarkRegistration, so entries set without a
		// following convert carry over into the next registration.
		mMarkInfoMap.clear();
	}
	
	/**
	 * @return チケットプロセス
	 */
	public TicketProcess getTicketProcess() {
		return mTicketProcess;
	}
}
