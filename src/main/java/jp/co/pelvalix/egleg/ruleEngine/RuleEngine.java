/*
 * Splits a file name into named macro values according to a naming rule, then optionally runs a
 * Rhino JavaScript file to check those values. The constructor only stores its settings.
 * initialize has RuleEngineMacro read the macro file and derive two lists from the rule: the
 * separators and the ordered macros between them. parse, getSeparatorList, getContainMacroList and
 * execScript each call initialize first while the macro map is still empty. Failures reach the
 * caller as a RuleEngineException whose map holds the error code, class, method, rule and, where
 * known, the file name.
 */
package jp.co.pelvalix.egleg.ruleEngine;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.ScriptableObject;

public class RuleEngine {

    /**
     * Reported as the class name in every error map built in this class.
     */
    private static String CLASS_NAME = "RuleEngine";

    // ファイル名付与ルールファイル
    private File mMacroFile = null;
    // ファイル名付与ルール文字列
    private String mRule = null;
    // スクリプトファイル
    private File mScriptFile = null;
    // スクリプト対応データマップ
    private Map<String, String> mRuleEngineSetup = null;
    // マクロデータマップ
    private Map<String, List<String>> mMacroDataMap = new HashMap<String, List<String>>();
    // ルール分離文字リスト
    private List<String> mSeparatorList = new ArrayList<String>();
    // ルール上マクロ存在リスト
    private List<String> mContainMacroList = new ArrayList<String>();
    // 許可拡張子タイプ
    private String[] mFileType = null;

    /**
     * ルール解析クラスコンストラクタ
     *
     * @param mackroFile -ファイル名付与ルールファイル
     * @param rule -ファイル名付与ルール文字列
     * @param scriptFile -このクラスで実行するスクリプトファイル
     * @param ruleEngineSetup スクリプト対応データマップ
     * @param fileType -許可拡張子タイプ
     * @throws RuleEngineException 股堂処理エラー
     */
    public RuleEngine(File mackroFile, String rule, File scriptFile, Map<String, String> ruleEngineSetup, String[] fileType) throws RuleEngineException {
        // Only references are stored and nothing is read or checked here; the setup map given here
        // is later written to by execScript, so the caller's map gains a FILE_NAME entry.
        mMacroFile = mackroFile;
        mRule = rule;
        mScriptFile = scriptFile;
        mRuleEngineSetup = ruleEngineSetup;
        mFileType = fileType;
    }

    /**
     * 初期処理
     *
     * @throws RuleEngineException 股堂処理エラー
     */
    public void initialize() throws RuleEngineException {
        String methodName = "initialize";

        // Tells the shared catch below which message to report, because the missing-macro case is
        // signalled with a plain Exception.
        boolean missingEssentialMacro = false;
        try {
            RuleEngineMacro macro = new RuleEngineMacro(mMacroFile);
            // Assigned before the required-macro check, so the map is no longer empty even if that
            // check then fails.
            mMacroDataMap = macro.getCsvDataMap();
            // 必須のマクロが指定されていないかチェックする
            Iterator<String> iterator = mMacroDataMap.keySet().iterator();
            // A macro whose first column is "true" is required, and its key must appear somewhere
            // in the rule text; this is checked by plain substring search.
            while (iterator.hasNext()) {
                String key = iterator.next();
                List<String> csvData = mMacroDataMap.get(key);
                if (!csvData.isEmpty()) {
                    if (csvData.get(0).equals("true")) {
                        if (mRule.indexOf(key) == -1) {
                            missingEssentialMacro = true;
                            throw new Exception();
                        }
                    }
                }
            }
            // Both lists come from the same rule, so applyRule can pair them: rule "A_B" gives
            // separators ["", "_", ""] and macros [A, B].
            mSeparatorList = macro.getSeparatorList(mRule);
            mContainMacroList = macro.getExistMacroList(mRule);
        } catch (RuleEngineException ree) {
            // RuleEngineException is unchecked and would otherwise fall into the generic handler
            // below and lose its own error data.
            throw ree;
        } catch (Exception e) {
            Map<String, String> data = new HashMap<String, String>();
            data.put(RuleEngineException.KEY_ERROR_CODE, RuleEngineException.UNEXPECTED_ERRPR);
            data.put(RuleEngineException.KEY_CLASS_NAME, CLASS_NAME);
            data.put(RuleEngineException.KEY_METHOD_NAME, methodName);
            if (missingEssentialMacro == true) {
                data.put(RuleEngineException.KEY_MESSAGE, "Not found essential macro in file name rule.");
            } else {
                data.put(RuleEngineException.KEY_MESSAGE, "Faild to read Macro.txt");
            }
            data.put(RuleEngineException.KEY_RULE, mRule);

            throw new RuleEngineException(data);
        }
    }

    /**
     * ルール解析を行うメソッド
     *
     * @param fileName ファイル名
     * @return Map<String, String> 解析結果
     * @throws RuleEngineException 股堂処理エラー
     */
    public Map<String, String> parse(String fileName) throws RuleEngineException {
        Map<String, String> data = null;

        // 諸情報を一切解析していない場合は、解析準備を行う
        if (mMacroDataMap.isEmpty()) {
            // Runs until a macro file has been loaded; a successful read always adds the "*"
            // entry, so the map is then non-empty.
            initialize();
        }
        // ファイル名の解析・ルール設定値を生成する
        data = applyRule(fileName);

        return data;
    }

    /**
     * セパレータリスト取得
     *
     * @return List<String>
     * @throws RuleEngineException 股堂処理エラー
     */
    public List<String> getSeparatorList() {
        if (mMacroDataMap.isEmpty()) {
            initialize();
        }
        return mSeparatorList;
    }

    /**
     * マクロ存在リスト取得
     *
     * @return List<String>
     * @throws RuleEngineException 股堂処理エラー
     */
    public List<String> getContainMacroList() {
        // 諸情報を一切解析していない場合は、解析準備を行う
        if (mMacroDataMap.isEmpty()) {
            initialize();
        }
        return mContainMacroList;
    }

    /**
     * ルールファイルに基づいてファイル名を解析するメソッド
     *
     * @param fileName ファイル名
     * @return Map<String, String> ルールの設定値
     */
    private Map<String, String> applyRule(String fileName) throws RuleEngineException {
        String methodName = "applyRule";

        // Maps each macro key to its text; a key used more than once in the rule collects its
        // values joined by commas, so rule "A_A" with name "x_y" gives A="x,y".
        Map<String, String> map = new HashMap<String, String>();

        String feedString = null;
        // 1 means the name does not fit the rule and 2 means the extension is not allowed; 0
        // leaves any other failure to be reported as an unexpected error.
        int exceptionType = 0;
        // preDelimiterEnd is where the next value starts; nowDelimiterStart is where the current
        // separator was found.
        int preDelimiterEnd = 0;
        int nowDelimiterStart = 0;
        int index = 0;
        // デリミタ開始文字が空文字である場合判断に利用
        boolean redundantDelimiter = false;

        try {
            // 区切り文字列のみを使用して値を取得すると
            // 任意個イベント場合は値が困る(例:Delimiter="\1\2"、文字列="Test1Delimiter2Delimiter3Delimiter4Delimiter4"

            // 1:ファイルの拡張子の切り出し
            feedString = cutExtention(fileName);
            // Null covers a null name, a name without a dot, and an extension that is not in
            // mFileType.
            if (feedString == null) {
                exceptionType = 2;
                throw new Exception();
            }

            // 2:値の切り出し
            for (int i = 0; mSeparatorList.size() > i; i++) {
                String separator = mSeparatorList.get(i);
                // A trailing empty separator marks a rule that ends with a macro; the text left
                // over is taken after the loop.
                if ("".equals(separator) && i == (mSeparatorList.size() - 1)) {
                    break;
                }
                // A leading empty separator marks a rule that starts with a macro, so the name
                // must not begin with the next separator.
                if ("".equals(separator) && preDelimiterEnd == 0) {
                    redundantDelimiter = true;
                } else {
                    // The search starts after the previous separator, so each separator is matched
                    // at its first occurrence, from left to right.
                    nowDelimiterStart = feedString.indexOf(separator, preDelimiterEnd);
                    if (nowDelimiterStart == -1) {
                        exceptionType = 1;
                        throw new Exception();
                    }
                    // デリミタ開始文字が空文字である場合のフラグが「有」-nowDelimiterStart==0(01)
                    // 「無」-nowDelimiterStart!=0(02)である場合、該当ファイル名はルール及び次ステップに合わない、判断対象とする
                    if (preDelimiterEnd == 0) {
                        // Checked only for the first separator found: after a leading macro the
                        // separator must not be at position 0, which would leave that macro empty;
                        // without one the name must start with the separator, so rule "P_A"
                        // rejects "aP_foo".
                        if ((redundantDelimiter && nowDelimiterStart == 0) ||
                            (!redundantDelimiter && nowDelimiterStart != 0)) {
                            exceptionType = 1;
                            throw new Exception();
                        }
                    }
                    // Position 0 is reached only for a separator the name starts with; otherwise
                    // the text between separators goes to the macro at index, and an empty
                    // separator there matches at once and yields an empty value.
                    if (nowDelimiterStart != 0) {
                        // 値が存続する
                        String string = feedString.substring(preDelimiterEnd, nowDelimiterStart);
                        // 任意数の問題を処理する
                        if (map.get(mContainMacroList.get(index)) == null) {
                            // 当マクロキー対応情報が存在しない場合、新規追加する
                            map.put(mContainMacroList.get(index), string);
                        } else {
                            // 当マクロキー対応情報が存在する場合、既存当情報に追加する
                            String temp = map.get(mContainMacroList.get(index));
                            map.put(mContainMacroList.get(index), temp + "," + string);
                        }
                        // index walks mContainMacroList, which holds one entry for each occurrence
                        // of a macro in the rule.
                        index++;
                        // Steps past the separator itself so the next search and the next value
                        // begin after it.
                        preDelimiterEnd = nowDelimiterStart + separator.length();
                    } else {
                        // 先頭がデリミタの場合、デリミタの後ろから解析する
                        preDelimiterEnd = separator.length();
                    }
                }
            }
            // 最後の値は処理する
            if (feedString.length() > preDelimiterEnd) {
                // Text after the last matched separator belongs to the next macro; a name ending
                // exactly at a separator adds nothing, so rule "A_B" with "x_" gives only A="x".
                String string = feedString.substring(preDelimiterEnd, feedString.length());
                // 任意数の問題を処理する
                if (map.get(mContainMacroList.get(index)) == null) {
                    // 当マクロキー対応情報が存在しない場合、新規追加する
                    map.put(mContainMacroList.get(index), string);
                } else {
                    // 当マクロキー対応情報が存在する場合、既存当情報に追加する
                    String temp = map.get(mContainMacroList.get(index));
                    map.put(mContainMacroList.get(index), temp + "," + string);
                }
                index++;
            }
        } catch (Exception e) {
            if (exceptionType == 1) {
                Map<String, String> data = new HashMap<String, String>();
                data.put(RuleEngineException.KEY_ERROR_CODE,
                    RuleEngineException.RULE_MATCHING_ERROR);
                data.put(RuleEngineException.KEY_CLASS_NAME, CLASS_NAME);
                data.put(RuleEngineException.KEY_METHOD_NAME, methodName);
                data.put(RuleEngineException.KEY_RULE, mRule);
                data.put(RuleEngineException.KEY_FILE_NAME, fileName);
                data.put(RuleEngineException.KEY_MESSAGE, "Faild to analyze fileName rule.");
                throw new RuleEngineException(data);
            } else if (exceptionType == 2) {
                Map<String, String> data = new HashMap<String, String>();
                data.put(RuleEngineException.KEY_ERROR_CODE,
                    RuleEngineException.FILE_EXTENTION_ERROR);
                data.put(RuleEngineException.KEY_CLASS_NAME, CLASS_NAME);
                // Reported under cutExtention because that step rejected the name.
                data.put(RuleEngineException.KEY_METHOD_NAME, "cutExtention");
                data.put(RuleEngineException.KEY_RULE, mRule);
                data.put(RuleEngineException.KEY_FILE_NAME, fileName);

                StringBuffer sb = new StringBuffer();
                // Lists the allowed extensions for the message, so types {"pdf", "tif"} become
                // ".pdf,.tif".
                for (int i = 0; i < mFileType.length; i++) {
                    if (i == 0) {
                        sb.append("." + mFileType[i]);
                    } else {
                        sb.append(",." + mFileType[i]);
                    }
                }
                data.put(RuleEngineException.KEY_MESSAGE, "Type of input extension={" + sb + "}");
                throw new RuleEngineException(data);
            }
            // Reached for exceptionType 0, which includes the name yielding more values than
            // mContainMacroList has entries.
            Map<String, String> data = new HashMap<String, String>();
            data.put(RuleEngineException.KEY_ERROR_CODE, RuleEngineException.UNEXPECTED_ERRPR);
            data.put(RuleEngineException.KEY_CLASS_NAME, CLASS_NAME);
            data.put(RuleEngineException.KEY_METHOD_NAME, methodName);
            data.put(RuleEngineException.KEY_RULE, mRule);
            data.put(RuleEngineException.KEY_FILE_NAME, fileName);
            data.put(RuleEngineException.KEY_MESSAGE, "Faild to analyze fileName rule.");

            throw new RuleEngineException(data);
        }
        return map;
    }

    /**
     * 拡張子の切り出しメソット
     *
     * @param fileName ファイル名
     * @return 拡張子を除いたファイル名(許可されていない拡張子の場合はnull)
     */
    private String cutExtention(String fileName) {
        String feedString = null;

        // 不正文字列発覚対策
        if (fileName == null) {
            return null;
        }

        // fileName(取得対象)
        int front = fileName.lastIndexOf(".");

        if (front != -1) {
            // Compared ignoring case, with each mFileType entry given without its leading dot.
            String ext = fileName.substring(front, fileName.length()).toLowerCase();
            for (int i = 0; i < mFileType.length; i++) {
                if (ext.equalsIgnoreCase("." + mFileType[i])) {
                    feedString = fileName.substring(0, front);
                    break;
                }
            }
            return feedString;
        } else {
            return feedString;
        }
    }

    /**
     * ファイル名解析後、設定されたスクリプトを実行する
     * @param fileName ファイル名
     * @return ファイル名の解析結果
     * @throws RuleEngineException 股堂処理エラー
     */
    public Map<String, String> execScript(String fileName) throws RuleEngineException {
        String methodName = "execScript";

        Map<String, String> resultData = null;
        boolean validateException = false;
        try {
            // ルール情報が生成されていない場合
            if (mMacroDataMap.isEmpty()) {
                initialize();
            }
            File file = new File(fileName);
            // Only the last path element is parsed, so directory names never reach the rule, while
            // the script gets the full absolute path through FILE_NAME.
            resultData = parse(file.getName());
        } catch (RuleEngineException ree) {
            throw ree;
        }

        // スクリプトを実行予定が無い場合、スクリプトを実行しない
        if (mScriptFile == null) {
            // Without a script the parsed values are returned with no further check.
            return resultData;
        }

        // スクリプトを実行する
        Context cx = Context.enter();
        // スクリプトの戻り値
        Map<String, String> scriptReturnData = null;

        // 対象ファイルの絶対パスを設定する
        mRuleEngineSetup.put("FILE_NAME", new File(fileName).getAbsolutePath());
        try {
            // A missing script file is reported as the same unexpected error as any other failure
            // to run the script.
            if (!mScriptFile.exists()) {
                throw new Exception();
            }

            // ImporterTopLevel gives the script a global scope from which Java classes and
            // packages can be imported.
            ImporterTopLevel importerTopLevel = new ImporterTopLevel(cx);

            FileReader reader = new FileReader(mScriptFile);
            // The script sees the parsed values as MACRO_PROPERTY and the setup map, including the
            // FILE_NAME written above, as RULE_ENGINE_PROPERTY.
            ScriptableObject.putProperty(importerTopLevel, "MACRO_PROPERTY",
                Context.javaToJS(resultData, importerTopLevel));
            ScriptableObject.putProperty(importerTopLevel, "RULE_ENGINE_PROPERTY",
                Context.javaToJS(mRuleEngineSetup, importerTopLevel));

            String scriptPath = mScriptFile.getAbsolutePath();
            Object result = null;
            result = cx.evaluateReader(importerTopLevel, reader, scriptPath, 1, null);

            // The value of the script's last expression is its result and must convert to a Map;
            // an empty map means the file passed.
            scriptReturnData = (Map) Context.jsToJava(result, Map.class);

            // 正常終了
            reader.close();

            // A non-empty map is the script's own error data and is thrown unchanged as the
            // exception's message map.
            if (!scriptReturnData.isEmpty()) {
                // エラー時
                validateException = true;
                throw new Exception();
            }

        } catch (Exception e) {
            // validateException separates an error reported by the script from a failure to run
            // the script at all.
            if (validateException == false) {
                e.printStackTrace();
                Map<String, String> data = new HashMap<String, String>();
                data.put(RuleEngineException.KEY_ERROR_CODE, RuleEngineException.UNEXPECTED_ERRPR);
                data.put(RuleEngineException.KEY_CLASS_NAME, CLASS_NAME);
                data.put(RuleEngineException.KEY_METHOD_NAME, methodName);
                data.put(RuleEngineException.KEY_RULE, mRule);
                data.put(RuleEngineException.KEY_SCRIPT_NAME, mScriptFile.getName());
                data.put(RuleEngineException.KEY_FILE_NAME, fileName);
                data.put(RuleEngineException.KEY_MESSAGE, "Faild to execute script.");
                data.put(RuleEngineException.KEY_RULE, mRule);
                throw new RuleEngineException(data);
            } else {
                throw new RuleEngineException(scriptReturnData);
            }
        } finally {
            // Each Context.enter needs a matching exit on the same thread, so this runs on both
            // success and failure.
            Context.exit();
        }
        return resultData;
    }
}
