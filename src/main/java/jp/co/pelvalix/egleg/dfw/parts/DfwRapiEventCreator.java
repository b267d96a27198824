package jp.co.pelvalix.egleg.dfw.parts;

import java.io.File;

import jp.co.pelvalix.egleg.evt.EventInformation;
import jp.co.pelvalix.egleg.utility.evt.util.ErrorInfo;
import jp.co.pelvalix.egleg.utility.evt.util.TfErrorInfoProcessor;

/**
 * DfwRapiEventCreator
 */
public class DfwRapiEventCreator {
	/**
	 * The error directory is read once, when the class loads; later changes to it are not picked
	 * up.
	 */
	private static File mErrorFilesFolder = EventInformation.getErrorFileDir();
	private static final String FC_ERROR_FILE_NAME = "FlowControl_info.txt";
	private static final String EG_FLOWCENTER_ERROR_FILE_NAME = "EG_FlowCenterEvent.txt";

	/**
	 * 出力RAPIエラーイベントの作成
	 * 
	 * @param inString 情報文字列
	 * @param inThrowable 引数文字列
	 * @return DfwEventMessage
	 */
	public static DfwEventMessage createOutputRapiErrorEvent(String inString, String inThrowable){
		File fcfile = new File(mErrorFilesFolder, FC_ERROR_FILE_NAME);
		// The code is passed on as a string to the error-info lookup, together with the file
		// chosen here.
		int code = 15;
		return createDfwEventMessage(fcfile, code, inString, new String[] {inThrowable});
	}

	/**
	 * ワークフローRAPIエラーイベントの作成
	 * 
	 * @param inString 情報文字列
	 * @param inThrowable 引数文字列
	 * @return DfwEventMessage
	 */
	public static DfwEventMessage createWorkflowRapiErrorEvent(String inString, String inThrowable){
		File fcfile = new File(mErrorFilesFolder, FC_ERROR_FILE_NAME);
		int code = 18;
		return createDfwEventMessage(fcfile, code, inString, new String[] {inThrowable});
	}

	/**
	 * 入力RAPIエラーイベントの作成
	 * 
	 * @param inString 情報文字列
	 * @param inThrowable 引数文字列
	 * @return DfwEventMessage
	 */
	public static DfwEventMessage createInputRapiErrorEvent(String inString, String inThrowable){
		return createRapiErrorEvent(inString,inThrowable);
	}
	
	/**
	 * オプションRAPIエラーイベントの作成
	 * 
	 * @param inString 情報文字列
	 * @param inThrowable 引数文字列
	 * @return DfwEventMessage
	 */
	public static DfwEventMessage createOptionRapiErrorEvent(String inString, String inThrowable){
		return createRapiErrorEvent(inString,inThrowable);
	}
	
	/**
	 * RAPIエラーイベントの作成
	 * 
	 * @param inString 情報文字列
	 * @param inThrowable 引数文字列
	 * @return DfwEventMessage
	 */
	public static DfwEventMessage createRapiErrorEvent(String inString, String inThrowable){
		File fcfile = new File(mErrorFilesFolder, EG_FLOWCENTER_ERROR_FILE_NAME);
		int code = 10;
		return createDfwEventMessage(fcfile, code, inString, new String[] {inThrowable});
	}

	/**
	 * DfwEventMessageの作成
	 * 
	 * @param infile
	 * @param code
	 * @param info
	 * @return DfwEventMessage
	 */
	protected static DfwEventMessage createDfwEventMessage(File infile, int code, String info){
		return createDfwEventMessage(infile, code, info, new String[]{});
	}

	/**
	 * DfwEventMessageの作成
	 * 
	 * @param infile
	 * @param code
	 * @param info
	 * @param args
	 * @return DfwEventMessage
	 */
	protected static DfwEventMessage createDfwEventMessage(File infile, int code, String info, String[] args){
		ErrorInfo ei = createErrorInfo(infile, String.valueOf(code),  info, args);
		DfwEventMessage dfwMes = null;
		// Returns null when the error info could not be built, so callers must handle a null
		// message.
		if(ei != null){
			dfwMes = new DfwEventMessage(ei);
		}

		return dfwMes;
	}

	/**
	 * ErrorInfoの作成
	 * 
	 * @param infile
	 * @param code
	 * @param info
	 * @param args
	 * @return interface ErrorInfo
	 */
	protected static ErrorInfo createErrorInfo(File infile, String code, String info, String[] args){
		TfErrorInfoProcessor ei = null;
		// Failures are printed to stderr only, and the method then returns null.
		try {
			ei = TfErrorInfoProcessor.getServerErrorInfo(
							infile, code, info, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ei;
	}
}
