/*
 * Expands % macros in a command-line string. Each known letter after a % maps to a protected
 * getter; here the getters return placeholder values such as "0" or a quoted UNKNOWN_FILE, and
 * subclasses can override them. Only %d reads the optionParam map, through its OUTPUT_DIR entry.
 * Helpers add or strip surrounding double quotes, keep only the digits of an event ID, and wrap
 * runs of cmd-prohibited characters in double quotes. The class holds no instance state, so its
 * methods can be called in any order.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public class FcEventMacroExpander {
	
	// クラス名(ログ出力の統一)
	private static final String CLASS_NAME = "FcEventMacroExpander";
	
	// CMD実行を行う場合置換が必要な文字群を定義する
	// cmdではProhibited Characters=&()@^空白 を差す
	private static final String PROHIBITED_CHARACTERS_FOR_CMD = "&()@^ ";
	
	/**
	 * These are the fallback values the getters return when no real value is available; the quoted
	 * ones are wrapped by addDoubleQuotes.
	 */
	protected static final String UNKNOWN_MACRO = "UNKNOWN_MACRO";
	protected static final String UNKNOWN_FILE = "UNKNOWN_FILE";
	protected static final String UNKNOWN_HOTFOLER = "UNKNOWN_HOTFOLDER";
	protected static final String DEF_ZERO = "0";
	protected static final String DEF_BLANK = "";
	
	/**
	 * コマンドライン文字列中のマクロ（%に続く1文字）を展開する。
	 * 対応しない文字が続く「%」はそのまま残す。
	 * 
	 * @param macroCommand 変換対象の文字列
	 * @param optionParam 展開に使用する付加情報
	 * @return 展開後の文字列
	 */
	public String expandCommandLineMacro(String macroCommand, Map optionParam){
		
		StringBuffer newMacroCommand = new StringBuffer();
		// 変換対象の文字列の文字数を取得する
		int len = macroCommand.length();
		// 変数macroCommandの対象とすべき位置をチェックする
		for(int i = 0; i < len; i++){
			// 対応文字検索でヒットしたか否か
			boolean findMacro = false;
			// The blank default is used only for characters that are not a %, and those take the
			// else branch below and are copied unchanged.
			String macroRleacement = DEF_BLANK;
			// 対象文字を取得する
			String macroString = macroCommand.substring(i, i+1);
			// 変数macroCommandの対象とすべき位置は「%」で表現されているため
			// まずそれを検索する
			if(macroString.equals("%")){
				// 対応するマクロキャラクターはその直後に存在するため、
				// さらにその内容を取得する
				// 末尾の「%」の場合は空文字とする
				String macroExpressionString = null;
				try{
					// A % in the last position makes this substring throw, so the empty string is
					// used; it matches no letter and the % is copied as is.
					macroExpressionString = macroCommand.substring(i+1, i+2);
				}
				catch(Exception e){
					macroExpressionString = new String();
				}
				// 対応種類に従ってマクロの置換文字列を取得する
				macroRleacement = null;
				// A macro counts as found only if the next letter is handled below. For example,
				// "%%i" becomes "%0": the first % is followed by % and is copied, and the second %
				// with i expands to "0". "%z" stays "%z", because each character is copied on its
				// own pass.
				findMacro = true;
				// %i
				if(macroExpressionString.equals("i")){
					macroRleacement = getIMacroString();
				}
				// %n
				else if(macroExpressionString.equals("n")){
					macroRleacement = getLowerNMacroString();
				}
				// %N
				else if(macroExpressionString.equals("N")){
					macroRleacement = getNMacroString();
				}
				// %h
				else if(macroExpressionString.equals("h")){
					macroRleacement = getHMacroString();
				}
				// %t
				else if(macroExpressionString.equals("t")){
					macroRleacement = getTMacroString();
				}
				// %r
				else if(macroExpressionString.equals("r")){
					macroRleacement = getRMacroString();
				}
				// %a
				else if(macroExpressionString.equals("a")){
					macroRleacement = getAMacroString();
				}
				// %e
				else if(macroExpressionString.equals("e")){
					macroRleacement = getLowerEMacroString();
				}
				// %E
				else if(macroExpressionString.equals("E")){
					macroRleacement = getEMacroString();
				}
				// %o
				else if(macroExpressionString.equals("o")){
					macroRleacement = getOMacroString();
				}
				// %b
				else if(macroExpressionString.equals("b")){
					macroRleacement = getBMacroString();
				}
				// %d
				else if(macroExpressionString.equals("d")){
					// This is the only macro that receives the caller's map.
					macroRleacement = getDMacroString(optionParam);
				}
				else{
					findMacro = false;
				}
			}
			// マクロが見つかった場合は置換する
			if (findMacro){
				// 置換する
				if(macroRleacement != null){
					// A null replacement adds nothing, so both the % and its letter disappear. In
					// every found case the loop then skips the letter.
					newMacroCommand.append(macroRleacement);
				}
				// 「%」のつぎの1文字をまとめて処理したので読み飛ばす
				i += 1;	
			}else{
				newMacroCommand.append(macroString);
			} 
		}
		// 置換後の文字列を返す
		return newMacroCommand.toString();
	}

	/**
	 * %t 日付/時刻マクロの文字列を取得する。
	 * @return 日付/時刻
	 */
	protected String getTMacroString(){
		// The pattern gives year.month.day-hour:minute:second on a 24-hour clock, in the default
		// locale.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd-HH:mm:ss", Locale.getDefault());
		// Setting the formatter's own zone leaves it on the JVM default zone.
		formatter.setTimeZone(formatter.getTimeZone());
		return formatter.format(new Date());
	}

	/**
	 * %i イベント通番マクロの文字列を取得する。
	 * @return 文字列
	 */
	protected String getIMacroString(){
		return DEF_ZERO;
	}

	/**
	 * %N 通常ファイル名（拡張子有）の文字列を取得する。
	 * ダブルコーテーションで囲う
	 * @return 文字列
	 */
	protected String getNMacroString(){
		// %N and %n return the same quoted placeholder here.
		return addDoubleQuotes(UNKNOWN_FILE);
	}
	
	/**
	 * %n 通常ファイル名（拡張子無）の文字列を取得する。
	 * ダブルコーテーションで囲う
	 * @return 文字列
	 */
	protected String getLowerNMacroString(){
		return addDoubleQuotes(UNKNOWN_FILE);
	}

	/**
	 * %h フックフォルダ名の文字列を取得する。
	 * ダブルコーテーションで囲う
	 * @return 文字列
	 */
	protected String getHMacroString(){
		return addDoubleQuotes(UNKNOWN_HOTFOLER);
	}

	/**
	 * %r ファイルサイズの文字列を取得する。
	 * @return 文字列
	 */
	protected String getRMacroString(){
		return DEF_ZERO;
	}

	/**
	 * %eの文字列を取得する。
	 * @return 文字列
	 */
	protected String getLowerEMacroString(){
		return DEF_ZERO;
	}
	
	/**
	 * %Eの文字列を取得する。
	 * @return 文字列
	 */
	protected String getEMacroString(){
		return DEF_ZERO;
	}
	
	/**
	 * %aの文字列を取得する。
	 * @return 文字列
	 */
	protected String getAMacroString(){
		return UNKNOWN_MACRO;
	}
	
	/**
	 * %oの文字列を取得する。
	 * @return 文字列
	 */
	protected String getOMacroString(){
		return DEF_ZERO;
	}

	/**
	 * %bの文字列を取得する。
	 * ダブルコーテーションで囲った空文字を返す
	 * @return 文字列
	 */
	protected String getBMacroString(){
		// The result is two double-quote characters, an explicitly empty argument.
		return addDoubleQuotes(DEF_BLANK);
	}

	/**
	 * %d 出力先ディレクトリの文字列を取得する。
	 * @param optionParam 出力先ディレクトリを含む付加情報
	 * @return 文字列
	 */
	protected String getDMacroString(Map optionParam){
		// Without a map, or without an OUTPUT_DIR entry, the result is an unquoted "0". A value
		// present but not a String throws ClassCastException, which expandCommandLineMacro does
		// not catch.
		if(optionParam == null){
			return DEF_ZERO;
		}
		if(optionParam.get("OUTPUT_DIR") == null){
			return DEF_ZERO;
		}
		return addDoubleQuotes((String)optionParam.get("OUTPUT_DIR"));
	}
	
	/**
	 * イベントIDから数字のみを取り出す
	 * @param eventID イベントID
	 * @return 数字のみの文字列（数字がない場合は"0"）
	 */
	protected String replaceEventID(String eventID){
		
		if(eventID == null){
			return DEF_ZERO;
		}
		
		StringBuffer sb = new StringBuffer();
		int strLen = eventID.length();
		int startIndex = 0;
		String targetName;
		
		try{
			// Each character is tested on its own and digits are kept in order, so "EV-0123a"
			// gives "0123" with its leading zero. Integer.parseInt also accepts non-ASCII Unicode
			// decimal digits, so those are kept too.
			for(int strIndex = 0; strIndex < strLen; strIndex++){
				// 対象の1文字を取得する
				startIndex = strIndex;
				targetName = eventID.substring(startIndex, startIndex+1);
				// 文字列が最後に達したら終了
				if(startIndex == strLen){
					break;
				}
				if(isInt(targetName)){
					sb.append(targetName);
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
			return DEF_ZERO;
		}
		
		// 数値文字列が存在しなかった場合は0を返す
		if(sb.toString().length() == 0){
			return DEF_ZERO;
		}
		else{
			return sb.toString();
		}
		
	}
	
	/**
	 * 文字列をダブルコーテーションで括る
	 * @param s 保護されるべき文字列
	 * @return ダブルコーテーションを付加された文字列
	 */
	protected String addDoubleQuotes(String s){
		StringBuffer sb = new StringBuffer();
		sb.append("\"");
		// StringBuffer.append turns a null argument into the text null, so a null input becomes a
		// quoted null rather than an exception.
		sb.append(s);
		sb.append("\"");
		return sb.toString();
	}
	/**
	 * 文字列の先頭と後尾のダブルコーテーションを取り除く
	 * @param s 対象の文字列
	 * @return ダブルコーテーションを取り除いた文字列
	 */
	protected String removeDoubleQuotes(String s){
		try{
			// ダブルコーテーションで開始している場合
			if(s.indexOf("\"")==0){
				s = s.substring(1);
			}
			int tail = s.length();
			if (tail==0){
				// 空文字なら切り出さない
			}  
			else if(s.lastIndexOf("\"")==tail-1){
				// ダブルコーテーションで終わっている場合
				s=s.substring(0, tail-1);
			}
			else{
				// 末尾がダブルコーテーションでない場合は何もしない
			}
		}
		catch(Exception e){
			
		}
		return s;
	}
	
	/**
	 * CMD実行を行う場合置換が必要な文字群をダブルコーテーションで囲む
	 * 
	 * @param macroCommand 編集文字列
	 * @return 編集後の文字列
	 */
	protected String escapeProhibitedCharacterForCmd(String macroCommand){
		// 変換対象の文字列を格納するバッファを生成します
		StringBuffer sb = new StringBuffer();
		String strGroup = PROHIBITED_CHARACTERS_FOR_CMD;
		// 編集対象文字列を禁止文字で区切る（区切り文字もトークンとして返す）
		StringTokenizer tokenizer = new StringTokenizer(macroCommand, strGroup, true);
		
		// 前トークンは禁止文字か
		boolean prevTokenIsGroup = false;
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			// 現在のトークンは禁止文字か
			boolean currentTokenIsGroup = false;
			if(-1 != strGroup.indexOf(token)){
				currentTokenIsGroup = true;
			}
			// 禁止文字の連続の開始・終了位置にダブルコーテーションを入れる
			if(!(prevTokenIsGroup == currentTokenIsGroup)){
				sb.append("\"");
			}
			sb.append(token);
			
			prevTokenIsGroup = currentTokenIsGroup;
		}
		// 禁止文字で終わっている場合は閉じるダブルコーテーションをつける
		if(prevTokenIsGroup){
			// This closes the last run of prohibited characters, so "x&" becomes x"&".
			sb.append("\"");
		}

		// 作成後の文字列を戻り値に設定する
		macroCommand = sb.toString();
		return macroCommand;
	}
	
	/**
	 * int判定ロジック
	 * @param no 数値変換対象
	 */
	private boolean isInt(String no){
		boolean canParse = true;
		try{
			// Called only with one-character strings, so this succeeds only for a single decimal
			// digit; a lone "-" or "+" fails.
			Integer.parseInt(no);
		}
		catch(NumberFormatException e){
			canParse = false;
		}
		return canParse;
	}
	

}
