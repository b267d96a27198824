/*
 * Builds DfwEventMessage events from numeric event codes, looking each code up through
 * TfErrorInfoProcessor in a shared error file and filling in the target plus optional insert
 * strings. Each public factory fixes a code, or takes one from the caller, and packs its arguments
 * into the inserts array in the order the message expects. It then calls createDfwEventMessage,
 * which goes through createErrorInfo. Any exception during the lookup is printed and turned into a
 * null result, so every factory can return null.
 */
package jp.co.pelvalix.egleg.tfa.util;

import java.io.File;

import jp.co.pelvalix.egleg.dfw.parts.DfwEventMessage;
import jp.co.pelvalix.egleg.evt.EventInformation;
import jp.co.pelvalix.egleg.utility.evt.util.ErrorInfo;
import jp.co.pelvalix.egleg.utility.evt.util.TfErrorInfoProcessor;

public class TfaEventCreator {
	/**
	 * Resolved once, at class load, from EventInformation.getErrorFileDir(). The file name below
	 * is a compile-time constant, so it is already available here even though it is declared
	 * later. Being protected and not final, this one file can be replaced by subclasses for every
	 * lookup.
	 */
	protected static File mErrorFile = new File(EventInformation.getErrorFileDir(), TfaEventCreator.DEVICE_EVENT_FILE_NAME);
	private static final String DEVICE_EVENT_FILE_NAME = "EG_DeviceEvent.txt";
	
	protected static DfwEventMessage createDfwEventMessage(final int code, final String target){
		// Passes an empty inserts array, not null, for events that carry only a target.
		return createDfwEventMessage(code, target, new String[0]);
	}

	/**
	 * TFAのイベント番号から対応するイベントメッセージを生成する
	 * @param code 生成するイベント番号
	 * @param params target以外の引数をこの配列に指定する。
	 */
	protected static DfwEventMessage createDfwEventMessage(
			final int code, final String target, String[] params) {
		DfwEventMessage dfwEvent = null;
		// The code is passed to the lookup as its decimal text, e.g. 41 becomes "41".
		ErrorInfo err = createErrorInfo(String.valueOf(code), target, params);
		if (err != null) {//イベントメッセージの生成に成功
			dfwEvent = new DfwEventMessage(err);
		}
		return dfwEvent;
	}
	
	protected static ErrorInfo createErrorInfo(final String argError, final String argTarget, String[] inserts){
		TfErrorInfoProcessor processor = null;
		try {
			// Any exception from the lookup is printed and swallowed, leaving null; the processor
			// is returned as an ErrorInfo, which DfwEventMessage then wraps.
			processor = TfErrorInfoProcessor.getServerErrorInfo(
					mErrorFile, argError, argTarget, inserts);
		} catch (Exception ex){
			ex.printStackTrace();
		}
		return processor;
	}
	
	/*
	 * TFAで規約されたイベント番号からイベントを生成するAPI
	 */
	public static DfwEventMessage createTicketReadError(final String target) {
		return createDfwEventMessage(9, target);
	}

	public static DfwEventMessage createTicketWriteError(final String target) {
		return createDfwEventMessage(4, target);
	}
	
	public static DfwEventMessage createIllegalSpecifiedOutputFolder(final String target,
			final String curOutputFolder, final String defaultOutputFolder) {
		int domain = 6;
		// The insert order is the reverse of the parameter order: the default folder goes first
		// and the current folder second.
		String[] inserts = new String[2];
		inserts[0] = defaultOutputFolder;
		inserts[1] = curOutputFolder;
		return createDfwEventMessage(domain, target, inserts);
	}
	
	public static DfwEventMessage createNotSetParameter(final String target,
			final String curValue, final String type) {
		int domain = 7;
		String[] inserts = new String[2];
		// The current value comes first and the expected type second; createIllegalParameter below
		// uses the same layout with a different code.
		inserts[0] = curValue;
		inserts[1] = type;
		return createDfwEventMessage(domain, target, inserts);
	}

	public static DfwEventMessage createIllegalParameter(final String target,
			final String curValue, String type) {
		int domain = 8;
		String[] inserts = new String[2];
		inserts[0] = curValue;
		inserts[1] = type;
		return createDfwEventMessage(domain, target, inserts);
	}
	
	public static DfwEventMessage createInvokeProcessError(final String target) {
		return createDfwEventMessage(5, target);
	}
	
	public static DfwEventMessage createInputFileNotExistsError(final String target, final String inputFile) {
		int domain = 27;
		String[] inserts = new String[1];
		inserts[0] = inputFile;
		return createDfwEventMessage(domain, target, inserts);
	}

	public static DfwEventMessage createPageInsOverPageError(final String target, 
			final int pageIndex, int[] pageRange) {
		int domain = 41;
		String[] inserts = new String[2];
		inserts[0] = String.valueOf(pageIndex);
		inserts[1] = "?-?";
		// The range is shown as first-last, e.g. {3, 7} gives "3-7"; a null or one-element array
		// leaves the placeholder "?-?".
		if (pageRange != null && pageRange.length > 1){
			inserts[1] = String.valueOf(pageRange[0]);
			inserts[1] += "-";
			inserts[1] += String.valueOf(pageRange[1]);
		}
		return createDfwEventMessage(domain, target, inserts);
	}

	public static DfwEventMessage createPageInsSameNameError(final String target) {
		return createDfwEventMessage(42, target);
	}

	public static DfwEventMessage createIllegalPageRangeError(final String target, int[] pageRange) {
		int domain = 45;
		String[] inserts = new String[2];
		inserts[0] = "?-?";
		// Same range formatting as in createPageInsOverPageError, but here the range is the first
		// insert.
		if (pageRange != null && pageRange.length > 1){
			inserts[0] = String.valueOf(pageRange[0]);
			inserts[0] += "-";
			inserts[0] += String.valueOf(pageRange[1]);
		}
		return createDfwEventMessage(domain, target, inserts);
	}
	
	public static DfwEventMessage createProofSendError(final String target) {
		return createDfwEventMessage(73, target);
	}
	
	public static DfwEventMessage createProofNotRegisteredError(final String target) {
		return createDfwEventMessage(71, target);
	}

	/**
	 * 参照データ読み込み失敗時のイベントを生成する。
	 * locationが指定された場合は詳細記述に付加する。<br>
	 * @param errorNo
	 * @param target
	 * @param location
	 * @return
	 */
	public static DfwEventMessage createRefImageNotFoundError(final int errorNo,
			final String target, String location) {
		String[] args = null;
		// Without a location the inserts array stays null, unlike the empty array used by the
		// target-only overload.
		if (null != location) {
			args = new String[1];
			args[0] = location;
		}
		return createDfwEventMessage(errorNo, target, args);
	}

	public static DfwEventMessage createConditionDisagreementError(String errorCondition, int errorNo, String localizedMsg) {
		DfwEventMessage dfwError = null;
		TfErrorInfoProcessor processor = null;
		try {
			// Unlike the other factories, this one reads the error file named by errorCondition
			// inside the error directory, and localizedMsg takes the target's place in the lookup.
			String[] args = new String[0];
			processor = TfErrorInfoProcessor.getServerErrorInfo(
					new File(EventInformation.getErrorFileDir(),
							errorCondition),
					String.valueOf(errorNo),
					localizedMsg, args);
		} catch (Exception ex){
			ex.printStackTrace();
		}
		if (processor != null) {
			dfwError = new DfwEventMessage(processor);
		}
		return dfwError;
	}

	/*
	 * ＜＜＜＜＜TFProductEngine異常系＞＞＞＞＞
	 */
	public static DfwEventMessage createPodNoPrinterError(final String target, final String pdl) {
		int domain = 87;
		String[] inserts = new String[1];
		inserts[0] = pdl;
		return createDfwEventMessage(domain, target, inserts);
	}
	public static DfwEventMessage createPodICCProfileError(final String target) {
		// ICCプロファイル取得エラー
		int domain = 88;
		String[] inserts = new String[1];
		// A fixed English detail text is the only insert.
		inserts[0] = "Failed to get TransProfile.";
		return createDfwEventMessage(domain, target, inserts);
	}
	public static DfwEventMessage createPDFOutTicketError(final int eventno, final String target, final String msg) {
		// OutTicketを表している
		String[] inserts = new String[1];
		inserts[0] = msg;
		return createDfwEventMessage(eventno, target, inserts);
	}
	public static DfwEventMessage createPodError(final int eventno, final String target, final String msg) {
		// The caller chooses the event code; the message is the single insert, as in
		// createPDFOutTicketError.
		String[] inserts = new String[1];
		inserts[0] = msg;
		return createDfwEventMessage(eventno, target, inserts);
	}

	/*
	 * ＜＜＜＜＜DeviceProcess出力異常系＞＞＞＞＞
	 */
	public static DfwEventMessage createDPFailedToSendJMFError(final String target, String jmfCommand, String ip, String port) {
		int domain = 97;
		// Inserts are the command, the address and the port, in that order.
		String[] inserts = new String[3];
		inserts[0] = jmfCommand;
		inserts[1] = ip;
		inserts[2] = port;
		return createDfwEventMessage(domain, target, inserts);
	}
	public static DfwEventMessage createDPNoEntryTaskWarning(final String target, String ticketHolder) {
		int domain = 98;
		String[] inserts = new String[1];
		inserts[0] = ticketHolder;
		return createDfwEventMessage(domain, target, inserts);
	}
	public static DfwEventMessage createDPFailedToParseJMFError(final String target, String jmfCommand, String detail) {
		int domain = 99;
		String[] inserts = new String[2];
		inserts[0] = jmfCommand;
		inserts[1] = detail;
		return createDfwEventMessage(domain, target, inserts);
	}

}
