/*
 * Holds the input file manager's event codes as numeric strings and registers events with the
 * shared event recorder. registerEvent builds a message from EVENT_FILENAME, MODULE_NAME, a code
 * and its parameters. It tags the message with the error type System and hands it to the recorder
 * from EventRecorderHolder. The event is dropped when no recorder exists or the recorder rejects
 * it. getSubmissionFailedEventInfo builds the three message parameters (file names, folder name,
 * folder category) for submission-failure events. Parse failures use two parallel runs of codes, 2
 * to 7 plus 22 for thrown files and 39 to 45 for registered files; IFMParsingFailedException picks
 * from these by its cause code.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;

/**
 * イベント登録用ユーティリティクラス。
 */
class IFMEvent
{
	/** モジュール名 */
	public static final String MODULE_NAME = "InputFileManager";
	/** IFMイベントファイルの名前 */
	public static final String EVENT_FILENAME = "EG_IFMEvent.txt";
	/** エラータイプ */
	public static final String ERROR_TYPE = "System";

	/** [thrownFileはサポート対象外です。:{0}]　- 取り込みファイルがサポート対象外だった場合の基底イベントコード。実際にはこの値に{@link IFMParsingFailedException}のcauseCodeがプラスされる */
	public static final String EVENT_THROWN_FILE_IS_UNSPPORTED                        = "1";
	/** [処理中に指定されたファイルが見つかりませんでした。:{0}] - 処理中にファイルが見つかからなかったイベント */
	public static final String EVENT_PARSE_FILE_NOT_FOUND                             = "2";
	/** [処理中にIOエラーが発生しました。:{0}] - 処理中にI/Oエラーが発生した場合のイベント */
	public static final String EVENT_PARSE_IOERROR                                    = "3";
	/** [ファイルに内容がありません。:{0}] - 処理中にすべてのファイル（TIFF、tifFile）の直接指定が無効だったイベント */
	public static final String EVENT_PARSE_FILE_NO_CONTENTS                           = "4";
	/** [マスタファイルのフォーマットレベルでエラーが発生しました。:{0}] - マスタファイルのフォーマットレベルでエラーが発生した場合のイベント */
	public static final String EVENT_PARSE_MASTER_FORMAT_ERROR                        = "5";
	/** [画素情報が不一致です。:{0}] - 画素情報が不一致をマスタファイルで検出されたイベント */
	public static final String EVENT_PARSE_IMAGESIZE_INCONSIST                        = "6";
	/** [無効なdotTIFFファイルが含まれています。:{0}] - 無効なdotTIFFファイルが含まれていたイベント */
	public static final String EVENT_PARSE_ILLEGAL_DOTTIFF                            = "7";
	/** [ファイル作業フォルダの作成に失敗しました。:{0}] - 作業用フォルダの生成に失敗したイベント */
	public static final String EVENT_FAILED_TO_CREATE_WORK_FOLDER                     = "8";
	/** [タイマーファイルのコピーに失敗しました。:{0}] - タイマーファイルの制作フォルダへのコピーに失敗した場合のイベント */
	public static final String EVENT_FAILED_TO_COPY_ACC_FILE                          = "9";
	/** [マスタファイルの生成に失敗しました。:{0}] - マスタファイル生成（.lch,tifFile）に失敗した場合のイベント */
	public static final String EVENT_FAILED_TO_CREATE_BOUNDJOB                        ="10";
	/** [ファイルの移動に失敗しました。:{0}] - 取り込みファイル本体の制作フォルダへの移動に失敗したイベント */
	public static final String EVENT_FAILED_TO_COPY_ITEM_FILE                         ="11";
	/** [取り込みファイルが見つかりません。:{0}] - 取り込みファイル本体のファイルが存在しないイベント */
	public static final String EVENT_ORIGINAL_FILE_NOT_FOUND                          ="12";
	/** [作業券の作成に失敗したため、制作計画への登録ができませんでした。:{0}] - 作業券作成に失敗したイベント */
	public static final String EVENT_SUBMISSION_FAILED_IN_CREATION_TICKET             ="13";
	/** [作業券の制作計画への登録に失敗しました。:{0}] - 作業券の制作計画への登録に失敗したイベント */
	public static final String EVENT_SUBMISSION_FAILED_IN_SUMITTING_TICKET            ="14";
	/** [制作ファイルのコピーに失敗したため、制作計画への登録ができませんでした。:{0}] - 制作ファイルのコピーに失敗したため、制作計画への登録に失敗したイベント */
	public static final String EVENT_SUBMISSION_FAILED_IN_COPY_ITEM                   ="15";
	/** [リストファイルの移動に失敗しました。:{0}] - リストファイルの移動に失敗した場合のイベント */
	public static final String EVENT_FAILED_TO_COPY_LIST_FILE                         ="16";
	/** [リストファイルの処理に失敗しました。情報:{0}] - 以下のフェーズでリストファイルの処理に失敗した場合のイベント（フェーズ1） */
	public static final String EVENT_FAILED_TO_PROCESS_LIST_FILE1                     ="17";
	/** [リストファイルの処理に失敗しました。情報:{0}] - 以下のフェーズでリストファイルの処理に失敗した場合のイベント（フェーズ2） */
	public static final String EVENT_FAILED_TO_PROCESS_LIST_FILE2                     ="18";
	/** [取り込みファイル本体の削除に失敗したため、制作計画への登録ができませんでした。:{0}] - 取り込みファイル本体の削除に失敗した場合のイベント */
	public static final String EVENT_FAILED_TO_DELETE_ORIGINAL_FILE                   ="19";
	/** [制作できなかったファイルの移動に失敗しました。:{0}] - 自動制作に失敗し、エラーフォルダへの移動にも失敗したイベント */
	public static final String EVENT_MOVE_ERROR_FILE                                  ="20";
	/** [フォルダが生成できませんでした。:{0}] - 色分け制作を行う場合で、色名フォルダが生成できなかった場合のイベント */
	public static final String EVENT_FAILED_TO_CREATE_FOLDER                          ="21";
	/** [ファイルリストファイルのフォーマットが不正でした。ファイルリストファイルが参照しているファイルはすべて無視されました。:{0}] - 取り込みファイルがファイルリストファイルでありフォーマットが不正だった場合のイベント */
	public static final String EVENT_PARSE_LIST_FORMAT_ERROR                          ="22";
	/** [入稿条件ファイルが見つかりませんでした。：{0}] - 入稿条件ファイルが見つからなかった場合のイベント */
	public static final String EVENT_NOT_FOUND_COLOR_SETTING                          ="23";
	/** [色名情報は全てのdotTIFFファイルで無効です。:{0}] - 色名フォルダ名を生成したものの、すべてのファイルに色名が付かなかった場合のイベント */
	public static final String EVENT_USE_ALL_COLOR_CODES                              ="24";
	/** [色名情報の取得に失敗しました。:{0}] - 色名の識別子算出に失敗した場合のイベント */
	public static final String EVENT_FAILED_TO_EXTRACT_COLOR_NAME_IDENTIFIER          ="25";

	/** [システム内部エラー:{0}] - linkinfoファイル生成リクエストがタイムアウトした */
	public static final String EVENT_ERROR_BY_LINK_TIMEOUT                            ="26";
	/** [{0}の制作アイテムは入稿中のため削除できません。無視しました。] */
	public static final String EVENT_REMOVING_ITEM_IS_IN_INPUTTING                    ="27";

	/** [作業フォルダの公開名変換に失敗しました。:{0}] - 公開名変換に失敗したイベント(出力フォルダ未設定) */
	public static final String EVENT_FAILED_TO_CONVERT_TO_PUBLIC_URL                  ="30";
	/** [取り込みファイルデータにinprogress中不正な公開URLが含まれています。:{0}] - FileDataの公開URLが作業中に無効になったイベント(出力フォルダ未設定) */
	public static final String EVENT_INVALID_FILEDATA_PUBLIC_URL_IN_PROGRESS          ="31";
	/** [取り込みディレクトリデータにinprogress中不正な公開URLが含まれています。:{0}] - HFDataの公開URLが作業中に無効になったイベント(出力フォルダ未設定) */
	public static final String EVENT_INVALID_HFDATA_PUBLIC_URL_IN_PROGRESS            ="32";
	/** [プレート認識のアサインの更新に失敗しました。:{0}] - プレート認識のアサイン変更に失敗したイベント */
	public static final String EVENT_FAILED_TO_UPDATE_PLATE_RECOGNITION               ="33";
	/** [色名の再取得に失敗しました。:{0}] - プレート認識のアサイン変更に伴って制作ファイルの色名を再取得するのに失敗したイベント */
	public static final String EVENT_REDO_PLATERECOGNITION                            ="34";
	/** [入稿条件ファイルが見つかりませんでした。：{0}] - 入稿条件ファイルが見つからなかった場合のイベント(プレート認識変更で色名情報を再取得した場合のみ) */
	public static final String EVENT_RE_NOT_FOUND_COLOR_SETTING                       ="35";
	/** [色名情報は全てのdotTIFFファイルで無効です。:{0}] - 色名フォルダ名を生成したものの、すべてのファイルに色名が付かなかった場合のイベント(プレート認識変更で色名情報を再取得した場合のみ) */
	public static final String EVENT_RE_USE_ALL_COLOR_CODES                           ="36";
	/** [色名情報の取得に失敗しました。:{0}] - 色名の識別子算出に失敗した場合のイベント(プレート認識変更で色名情報を再取得した場合のみ) */
	public static final String EVENT_RE_FAILED_TO_EXTRACT_COLOR_NAME_IDENTIFIER       ="37";

	/** [RegisteredFilesListはサポート対象外です。:{0}] - 登録ファイルがサポート対象外だった場合の基底イベントコード。実際にはこの値に{@link IFMParsingFailedException}のcauseCodeがプラスされる */
	public static final String EVENT_REGISTERED_FILE_IS_UNSPPORTED                    ="38";
	/** [処理中に指定されたファイルが見つかりませんでした。:{0}] - 処理中にファイルが見つかからなかったイベント */
	public static final String EVENT_REG_PARSE_FILE_NOT_FOUND                         ="39";
	/** [処理中にIOエラーが発生しました。:{0}] - 処理中にI/Oエラーが発生した場合のイベント */
	public static final String EVENT_REG_PARSE_IOERROR                                ="40";
	/** [ファイルに内容がありません。:{0}] - 処理中にすべてのファイル（TIFF、tifFile）の直接指定が無効だったイベント */
	public static final String EVENT_REG_PARSE_FILE_NO_CONTENTS                       ="41";
	/** [マスタファイルのフォーマットレベルでエラーが発生しました。:{0}] - マスタファイルのフォーマットレベルでエラーが発生した場合のイベント */
	public static final String EVENT_REG_PARSE_MASTER_FORMAT_ERROR                    ="42";
	/** [画素情報が不一致です。:{0}] - 画素情報が不一致をマスタファイルで検出されたイベント */
	public static final String EVENT_REG_PARSE_IMAGESIZE_INCONSIST                    ="43";
	/** [無効なdotTIFFファイルが含まれています。:{0}] - 無効なdotTIFFファイルが含まれていたイベント */
	public static final String EVENT_REG_PARSE_ILLEGAL_DOTTIFF                        ="44";
	/** [ファイルリストファイルのフォーマットが不正でした。ファイルリストファイルが参照しているファイルはすべて無視されました。:{0}] - 登録ファイルがファイルリストファイルでありフォーマットが不正だった場合のイベント */
	public static final String EVENT_REG_PARSE_LIST_FORMAT_ERROR                      ="45";
	/** [入稿条件ファイルが見つかりませんでした。：{0}] - 入稿条件ファイルが見つからなかった場合のイベント */
	public static final String EVENT_REG_NOT_FOUND_COLOR_SETTING                      ="46";
	/** [色名情報は全てのdotTIFFファイルで無効です。:{0}] - 色名フォルダ名を生成したものの、すべてのファイルに色名が付かなかった場合のイベント */
	public static final String EVENT_REG_USE_ALL_COLOR_CODES                          ="47";
	/** [色名情報の取得に失敗しました。:{0}] - 色名の識別子算出に失敗した場合のイベント */
	public static final String EVENT_REG_FAILED_TO_EXTRACT_COLOR_NAME_IDENTIFIER      ="48";
	/** [登録ファイルリストの読み込みに失敗しました。:{0}] - 登録ファイルリストの読み込みに失敗したイベント */
	public static final String EVENT_FAILED_TO_READ_REGISTEREDFILESLIST               ="49";
	/** [登録ファイルリストが見つかりませんでした。:{0}] - 登録ファイルリストが見つからなかった場合のイベント */
	public static final String EVENT_REGISTEREDFILESLIST_NOT_FOUND                    ="50";
	/** [登録して作業計画を作成した後の公開URLの作成に失敗しました。:{0}] - 登録して作業計画を作成した後の公開URLの作成に失敗したイベント */
	public static final String EVENT_INVALID_REGISTEREDFILE_PUBLIC_URL                ="51";
	/** [取り込み候補ファイルリストの書き込みに失敗しました。:{0}] - 取り込み候補ファイルリストの書き込みに失敗したイベント */
	public static final String EVENT_FAILED_TO_WRITE_CANDIDATEFILESLIST               ="52";
	/** [登録して作業計画を作成するときの公開URL作成に失敗しました。:{0}] - 登録して作業計画を作成するときの公開URL作成に失敗したイベント */
	public static final String EVENT_REG_PUBLICURL_CONVERSION_ERROR                   ="53";
	/** [取り込み候補ファイルリストの読み込みに失敗しました。:{0}] - 取り込み候補ファイルリストの読み込みに失敗したイベント */
	public static final String EVENT_FAILED_TO_READ_CANDIDATEILESLIST                 ="54";
	/** [取り込み候補ファイルリストが見つかりませんでした。:{0}] - 取り込み候補ファイルリストが見つからなかった場合のイベント */
	public static final String EVENT_CANDIDATEFILESLIST_NOT_FOUND                     ="55";
	/** [取り込み候補ファイルリストの読み込み後の公開URLの作成に失敗しました。:{0}] - 取り込み候補ファイルリストの読み込み後の公開URLの作成に失敗したイベント */
	public static final String EVENT_INVALID_CANDIDATEFILE_PUBLIC_URL1                ="56";
	/** [取り込み候補ファイルリストの読み込み後の公開URLの作成に失敗しました。:{0}] - 取り込み候補ファイルリストの読み込み後の公開URLの作成に失敗したイベント */
	public static final String EVENT_INVALID_CANDIDATEFILE_PUBLIC_URL2                ="57";
	/** [ファイル作業フォルダの作成に失敗しました。:{0}] - 作業用フォルダの生成に失敗したイベント */
	public static final String EVENT_REG_FAILED_TO_CREATE_WORK_FOLDER                 ="58";
	/** [タイマーファイルのコピーに失敗しました。:{0}] - タイマーファイルの制作フォルダへのコピーに失敗した場合のイベント */
	public static final String EVENT_REG_FAILED_TO_COPY_ACC_FILE                      ="59";
	/** [マスタファイルの生成に失敗しました。:{0}] - マスタファイル生成（.lch,tifFile）に失敗した場合のイベント */
	public static final String EVENT_REG_FAILED_TO_CREATE_MASTER_FILE                 ="60";
	/** [タイマーファイル発行時の優先順位セットに失敗しました。:{0}] - タイマーファイル発行時の優先順位セットに失敗しました。登録して作業計画を作成は成功しましたが、作成された作業の優先順位がつきませんでした。 */
	public static final String EVENT_REG_FAILED_TO_SET_PRIORITY                       ="61";

	/** [指定されたフォルダのあるドライブ({0})の空き容量が足りません。最低{1}MBは必要です。:{0}] - 指定されたフォルダのあるドライブ({0})の空き容量が足りない場合のイベント */
	public static final String EVENT_NOT_ENOUGH_DISK_SPACE                            ="62";


	/**
	 * イベントを登録する。
	 */
	public static void registerEvent(String code, String[] params)
	{
		// Delegates with a null option receiver, so callers that need no option handling can use
		// this shorter form and still get the same message, origin info and silent-drop behaviour.
		registerEvent(code, params, null);
	}

	/**
	 * イベントを登録する。
	 */
	public static void registerEvent(String code, String[] params, EventOptionReciver optionReciver)
	{
		// イベントクラスのインスタンスを作成
		FlcEventMessage event = FlcEventMessage.createEventMessage(null, null,
				EVENT_FILENAME, code, MODULE_NAME, params);

		// イベントの判断基準情報を作成
		EventOriginInfo oriInfo = new EventOriginInfo();
		// Every event from this module carries the error type System in its origin info, and the
		// recorder receives this info together with the message and the option receiver.
		oriInfo.setErrorType(ERROR_TYPE);

		// イベントを登録する
		EventRecorder recorder = EventRecorderHolder.getEventRecoder();
		// With no recorder installed the event is dropped without a log entry or exception, so
		// calling registerEvent never interrupts the file processing that reported the problem.
		if(recorder != null)
		{
			// A WrongNotifyEventException from the recorder is swallowed here, so callers cannot
			// learn whether registration took place and must not depend on it.
			try
			{
				// The option receiver is passed through untouched and may be null, as it always is
				// when the two-argument form is used.
				recorder.registerEvent(event, optionReciver, oriInfo);
			}
			catch(WrongNotifyEventException exc)
			{
				// 登録に失敗しても無視する
			}
		}
	}

	/**
	 * 作業券作成失敗イベント発行時に利用された情報を生成する。
	 */
	public static String[] getSubmissionFailedEventInfo(IFMFile infoFile)
	{
		// イベントメッセージ埋め込み情報
		String[] retStr = new String[3];

		// 実パラメータ抽出（ファイルタイプ2：マスタファイル）
		if(infoFile.getFileType() == 2 && infoFile.isInternallyCreated() == true)
		{
			// A master file (type 2) flagged as internally created is reported through its
			// children, the files bound into it, joined into one parameter, instead of through its
			// own name.
			IFMFile []childFiles = infoFile.getChildren();
			// Starts from the three-space indent used for every parameter built here and by
			// IFMParsingFailedException.getFileInfo; with no children the parameter stays just
			// that indent.
			retStr[0] = "   ";
			// Children are listed in the order getChildren returns them.
			for(int i = 0; i < childFiles.length; i++)
			{
				// Thrown files are named by file name only, all other files by their original
				// path, the same rule used for a single file below.
				String name = childFiles[i].isThrownFile() ? childFiles[i].getFileName() : childFiles[i].getOriginalPath();
				// The separator goes after every name except the last; for children a.tif, b.tif
				// and c.tif the parameter becomes "   a.tif, b.tif, c.tif".
				if(i < childFiles.length - 1)
				{
					name = name + ", ";
				}
				// Each name, with its separator if any, is appended to the indented text built so
				// far.
				retStr[0] += name;
			}
		}
		else
		{
			// Any other file reports only itself by the same thrown-file rule, e.g. "
			// sample.tif" for a thrown file named sample.tif, or its full original path otherwise.
			retStr[0] = "   " + (infoFile.isThrownFile() ? infoFile.getFileName() : infoFile.getOriginalPath());
		}
		// Parameter 1 is the folder name, with the same three-space indent so all parameters line
		// up when shown under the message.
		retStr[1] = "   " + infoFile.getFolderName();
		// Parameter 2 is the folder category, indented the same way.
		retStr[2] = "   " + infoFile.getFolderCategory();

		// Always three entries, filling the message placeholders in index order.
		return retStr;
	}
}
