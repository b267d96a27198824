/*
 * Keeps an in-memory list of error events, each with an event ID, a log file name and an error
 * code, backed by ErrorEventIndex.xml in a given folder. The constructor makes sure the folder
 * exists and starts from a new RlxErrorEventIndex built without reading the file. load() replaces
 * that list with what the file holds, and store() writes the current list back with a UTF-8 XML
 * declaration. Between those calls, callers add and remove entries and query IDs, the log file for
 * each ID, or the IDs for each log file; every query reads the in-memory list, not the file.
 */
package jp.co.pelvalix.egleg.capi.event;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.erroreventindex.RlxErrorEvent;
import jp.co.pelvalix.egleg.rlx.erroreventindex.RlxErrorEventIndex;

import org.xml.sax.SAXException;

/**
 * エラーイベントインデックス管理
 *
 *
 */
public class ErrorEventIndex {

	/** ファイル名 */
	private static final String FILE_NAME = "ErrorEventIndex.xml";

	/** xml宣言文 */
	private static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/** エラーイベントインデックスファイル */
	private File mErrorEventIndexFile;

	/** rlxエラーイベントインデックス */
	private RlxErrorEventIndex mErrorEventIndex;

	/**
	 * コンストラクタ
	 *
	 * @param inFile 処理対象フォルダ
	 * @throws IOException 入出力例外
	 */
	public ErrorEventIndex(File inFile) throws IOException{
		// エラーチェック
		if(null == inFile){
			throw new IllegalArgumentException("inFile is null");
		}

		// An existing path that is not a directory (an ordinary file) is rejected; a missing path
		// is created with its parents. Either failure surfaces as IOException.
		if(!inFile.isDirectory()){
			// フォルダ以外が存在する場合、またはフォルダを作成できない場合
			if(inFile.exists() || !inFile.mkdirs()){
				throw new IOException("failed to make folder : "
						+ inFile.getPath());
			}
		}
		// Only the path is fixed here; nothing is read until load() is called.
		mErrorEventIndexFile = new File(inFile, FILE_NAME);
		mErrorEventIndex = new RlxErrorEventIndex();
	}

	/**
	 * エラーイベントIDリストを取得する
	 *
	 * @return エラーイベントIDリスト
	 */
	public String[] getAllErrorEventIDs() {
		// IDs come back in the index's stored order, one per entry, so an ID stored twice appears
		// twice.
		String[] errorEventIds
			= new String[mErrorEventIndex.sizeErrorEvent()];

		int count = 0;
		for (int i = 0; i < errorEventIds.length; i++) {
			errorEventIds[count]
			              = mErrorEventIndex.getErrorEvent(i).getEventID();
			count++;
		}

		return errorEventIds;
	}

	/**
	 * エラーイベントIDに対応したイベントログファイルを取得する
	 *
	 * @param inEventID エラーイベントID
	 * @return イベントログファイル
	 */
	public String getEventLogFile(final String inEventID) {

		// エラーチェック
		if (null == inEventID) {
			throw new IllegalArgumentException("inEventID is null");
		}

		// Delegates to the array form, so an ID with no entry yields null rather than an
		// exception.
		String[] eventLogFiles = getEventLogFiles(new String[] {inEventID});

		return eventLogFiles[0];
	}


	/**
	 * エラーイベントIDに対応したイベントログファイルを取得する
	 *
	 * @param inEventIDs エラーイベントIDリスト
	 * @return イベントログファイルリスト
	 */
	public String[] getEventLogFiles(final String[] inEventIDs) {

		// エラーチェック
		if (null == inEventIDs) {
			throw new IllegalArgumentException("inEventIDs is null");
		}

		// イベントIDとイベントログファイルのマップ
		Map eventLogFileMap = new HashMap();

		// プロパティ
		Map properties = getEventLogFileMap();

		// 引数を昇順にソートする
		String[] sortedEvtIDsFromArg = getSortedEventIDsFromArgument(inEventIDs);
		int evtIDLen = sortedEvtIDsFromArg.length;

		// プロパティを昇順にソートする
		String[] sortedEvtIDsFromProp = getSortedEventIDsFromProperty();
		int propIdx = 0;
		int propLen = sortedEvtIDsFromProp.length;

		// This is a two-pointer merge over two ascending arrays. Equal IDs record the log file; a
		// smaller argument ID has no entry and is skipped; a smaller index ID was not asked for
		// and is skipped. Example: arguments sorted to e1, e2, e9 against index IDs e1, e2, e5
		// match e1 and e2; then e9 against e5 advances the index pointer and the loop ends.
		for (int evtIDIdx = 0; evtIDIdx < evtIDLen && propIdx < propLen;) {
			int cmp =
				sortedEvtIDsFromArg[evtIDIdx].compareTo(sortedEvtIDsFromProp[propIdx]);

			if (0 == cmp) {
				String eventLogFile
					= (String) properties.get(sortedEvtIDsFromArg[evtIDIdx]);
				eventLogFileMap.put(sortedEvtIDsFromArg[evtIDIdx], eventLogFile);

				evtIDIdx++;
				propIdx++;
			} else if (0 > cmp) {
				// 登録されていないイベントIDをスキップする
				evtIDIdx++;
			} else {
				// 余計なイベントをスキップする
				propIdx++;
			}
		}

		// Results are looked up in the caller's original order, so positions line up with
		// inEventIDs. Unmatched IDs stay null, and a repeated ID gets the same file at each
		// position. With inEventIDs e2, e9, e1 the output is the file of e2, null, the file of e1.
		String[] eventLogFiles = new String[evtIDLen];
		for (int i = 0; i < eventLogFiles.length; i++) {
			eventLogFiles[i] = (String) eventLogFileMap.get(inEventIDs[i]);
		}

		return eventLogFiles;
	}

	/**
	 * イベントログファイルとイベントIDの
	 * Mapを取得する．<br/>
	 * Mapのキー:イベントログファイル(フルパス)<br/>
	 * Mapの値:イベントID
	 *
	 * @return イベントログファイルとイベントIDの
	 *         Mapキーイベントログファイル値:イベントID
	 */
	public Map getEventIDsMap() {
		// The first pass groups IDs by their log file into lists, keeping index order inside each
		// list.
		Map eventLogFileMap = new HashMap();

		int errorEventIdsLength = mErrorEventIndex.sizeErrorEvent();
		for(int i = 0; i < errorEventIdsLength; i++){
			RlxErrorEvent errorEvent = mErrorEventIndex.getErrorEvent(i);
			String eventID = errorEvent.getEventID();
			String eventLogFile = errorEvent.getEventLogFile();

			// イベントIDのリストを作成する
			List errorEventIDOfSameEventLogList
				= (List) eventLogFileMap.get(eventLogFile);
			if(null == errorEventIDOfSameEventLogList){
				errorEventIDOfSameEventLogList = new ArrayList();
			}
			errorEventIDOfSameEventLogList.add(eventID);
			eventLogFileMap.put(eventLogFile, errorEventIDOfSameEventLogList);
		}

		// イベントIDの配列を作成
		Iterator errorEventLogFileItr = eventLogFileMap.keySet().iterator();
		// The second pass swaps each list for a String[]. Putting to a key that already exists
		// does not structurally modify the HashMap, so the key iterator stays valid.
		while(errorEventLogFileItr.hasNext()){
			String eventLogFile = (String) errorEventLogFileItr.next();
			String[] eventIDs = null;
			List errorEventIDOfSameEventLogList
				= (List) eventLogFileMap.get(eventLogFile);
			eventIDs = (String[]) errorEventIDOfSameEventLogList
				.toArray(new String[0]);
			eventLogFileMap.put(eventLogFile, eventIDs);
		}
		return eventLogFileMap;
	}

	/**
	 * リストにエラーイベント情報を追加する。
	 *
	 * @param inID
	 *            イベントID
	 * @param inFileName
	 *            ログファイル名
	 * @param inCode
	 *            イベントコード
	 */
	public void appendErrorEvent(String inID, String inFileName, String inCode) {
		// 例外処理
		if (inID == null || inFileName == null || inCode == null) {
			throw new IllegalArgumentException("contains null argument(s)");
		}

		// Nothing here checks for an existing entry with the same ID.
		RlxErrorEvent errorEvent = new RlxErrorEvent();
		errorEvent.setEventID(inID);
		errorEvent.setEventLogFile(inFileName);
		errorEvent.setErrorCode(inCode);
		mErrorEventIndex.addErrorEvent(errorEvent);
	}

	/**
	 * エラーイベントの情報を削除する
	 *
	 * @param inEventID
	 *            削除するエラーイベントID
	 */
	public void removeErrorEvent(final String inEventID) {
		// 例外処理
		if (inEventID == null) {
			throw new IllegalArgumentException("inEventID is null");
		}
		removeErrorEvents(new String[] {inEventID});
	}

	/**
	 * エラーイベントの情報を削除する
	 *
	 * @param inEventIDs
	 *            削除するエラーイベントID
	 */
	public void removeErrorEvents(final String[] inEventIDs) {

		// 例外処理
		if (inEventIDs == null) {
			throw new IllegalArgumentException("inEventIDs is null");
		}

		// 引数を昇順にソートする
		String[] sortedEvtIDsFromParam = getSortedEventIDsFromArgument(inEventIDs);

		// paramIdx starts at the end and indexes the sorted copy, which has the same length as
		// inEventIDs.
		int paramIdx = inEventIDs.length - 1;
		int propIdx = mErrorEventIndex.sizeErrorEvent() - 1;

		// ソートされたイベントIDを検査し、一致したものをインデクス
		// ファイルから削除する
		for (; 0 <= paramIdx && 0 <= propIdx;) {
			int cmp =
				sortedEvtIDsFromParam[paramIdx]
				                              .compareTo(mErrorEventIndex.getErrorEvent(propIdx).getEventID());

			if (0 == cmp) {
				mErrorEventIndex.removeErrorEvent(propIdx);
				paramIdx--;
				propIdx--;
			} else if (0 > cmp) {
				// The argument is smaller, so the current index entry was not requested and is
				// passed over.
				propIdx--;
			} else {
				// 余計なイベントID
				paramIdx--;
			}
		}
	}

	/**
	 * すべてのエラーイベント情報を削除する
	 */
	public void removeAllErrorEvents() {
		// Clears only the in-memory list; the file keeps its contents until store() runs.
		mErrorEventIndex.clearErrorEvent();
	}

	/**
	 * xmlファイルの解析を行う．
	 *
	 * @throws ParserConfigurationException ディレクトリ設定例外
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 */
	public void load() throws ParserConfigurationException, IOException, SAXException{
		// Builds a new index from the file, discarding any additions or removals made since the
		// last load or store.
		mErrorEventIndex = new RlxErrorEventIndex(mErrorEventIndexFile);
	}

	/**
	 * 保持していたエラーインデックス情報をXMLに外部に出力する．
	 *
	 * @throws IOException 入出力例外
	 */
	public void store() throws IOException{
		// The folder is checked but not created here. The file is written whole from the current
		// list, replacing its previous contents.
		File eventDir = mErrorEventIndexFile.getParentFile();
		if (!eventDir.exists()){
			throw new FileNotFoundException("not found folder : "
					+ eventDir.getAbsolutePath());
		}
		OutputStreamWriter output = new OutputStreamWriter(
				new FileOutputStream(mErrorEventIndexFile),
				// 出力先を指定
				"UTF-8");// UTF-8でエンコードする

		BufferedWriter writer = new BufferedWriter(output);
		// The declaration goes first, then the element text that RlxErrorEventIndex writes to the
		// same writer.
		writer.write(XML_DECLARATION); // XML宣言文の書き込み
		mErrorEventIndex.makeTextElement(writer);

		writer.flush();
		writer.close();
	}

	/**
	 * ErrorEventIndexをマップに展開する。<br/>
	 * Mapのキー:イベントID<br/>
	 * Mapの値  :イベントログファイル
	 * @return ErrorEventIndexをマップに展開しMapのキー:イベントID
	 *                                   Mapの値  :イベントログファイル
	 */
	private Map getEventLogFileMap() {

		// A later entry with the same ID overwrites an earlier one, so each ID maps to the last
		// log file listed for it.
		Map eventLogFileMap = new HashMap();

		int errorEventIdsLength = mErrorEventIndex.sizeErrorEvent();
		for(int i = 0; i < errorEventIdsLength; i++){
			RlxErrorEvent errorEvent = mErrorEventIndex.getErrorEvent(i);
			eventLogFileMap.put(errorEvent.getEventID(), errorEvent.getEventLogFile());
		}

		return eventLogFileMap;
	}

	/**
	 * エラーイベントIDの配列をコピーそしてソートしたものを返す
	 *
	 * @param inEventIDs ソートしたい配列
	 * @return ソートされたエラーイベントIDの配列
	 */
	private String[] getSortedEventIDsFromArgument(final String[] inEventIDs) {
		// Copies before sorting so the caller's array keeps its order for the result lookup in
		// getEventLogFiles.
		int len = inEventIDs.length;
		String[] arrayForSort = new String[len];
		System.arraycopy(inEventIDs, 0, arrayForSort, 0, len);
		Arrays.sort(arrayForSort);

		return arrayForSort;
	}

	/**
	 * エラーイベントIDの配列をエラーイベントからコピーそしてソートし、
	 * 返す
	 *
	 * @return ソートされたエラーイベントID
	 */
	private String[] getSortedEventIDsFromProperty () {
		int len;
		String[] arrayForSort;

		// Collects the same IDs as getAllErrorEventIDs, then sorts them ascending in String
		// natural order for the merge.
		len = mErrorEventIndex.sizeErrorEvent();
		arrayForSort = new String[len];
		int count = 0;
		for (int i = 0; i < len; i++) {
			arrayForSort[count] = mErrorEventIndex.getErrorEvent(i).getEventID();
			count++;
		}

		Arrays.sort(arrayForSort);

		return arrayForSort;
	}

	/**
	 * 現在のイベントログの更新時刻を取得します。
	 * ファイルが存在しない場合は0が返ります。
	 * @return 現在のイベントログの更新時刻 または　0(ファイルが存在しない場合)
	 */
	public long getLastModified() {
		// File.lastModified returns 0 when the file does not exist, so a never-stored index reads
		// as 0.
		return mErrorEventIndexFile.lastModified();
	}

	
}
