/*
 * Reads the macro definition file into an ordered map, then derives from a naming rule its literal
 * separators and the sequence of macros it uses. The constructor parses the file at once.
 * getSeparatorList and getExistMacroList then work only on that map, and getExistMacroList calls
 * getSeparatorList itself. Insertion order, which is the file's line order followed by "*",
 * decides which key each method tries first.
 */
package jp.co.pelvalix.egleg.ruleEngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Macroファイルを読み込んでマクロデータとして保持するクラス
 * ファイルのフォーマットは以下の通り
 * 　　　第１カラム　：　マクロ設定対応キー
 * 　　　第２カラム　：　必須フラグ（true/false）
 * 　　　第３カラム以降　：　マクロ配下のサブマクロキー
 */
public class RuleEngineMacro {

    private static String CLASS_NAME = "CSVData";

    // MacroがMap形式で格納される
    private Map<String, List<String>> mCsvDataMap = null;
    // コメント開始文字
    private static final String START_COMMENT = "#";
    // 必須マクロではない設定
    private static final String ASTER_RISK = "*";

    public static final String KEY_SCRIPT_NAME = "Script";
    public static final String KEY_RULE = "Rule";

    /**
     * RuleEngineMacroのコンストラクタ。
     * 指定されたMacroファイルを解析する
     * @throws RuleEngineException
     */
    public RuleEngineMacro(File file) throws RuleEngineException {
        // LinkedHashMap keeps keys in file order, which both rule-scanning methods depend on.
        mCsvDataMap = new LinkedHashMap<String, List<String>>();
        parseFile(file);
    }

    /**
     * parseFile実行後の解析Macroデータを取得するメソッド
     *
     * @return Map<String, List<String>> マクロデータ
     */
    public Map<String, List<String>> getCsvDataMap() {
        return mCsvDataMap;
    }

    /**
     * Macroファイルを解析しマクロデータを生成するメソッド
     *
     * @throws RuleEngineException 股堂処理エラー
     */
    private void parseFile(File file) throws RuleEngineException {
        String methodName = "parseFile";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = null;
            while ((line = reader.readLine()) != null) {
                List<String> macroData = new ArrayList<String>();
                // A line containing "#" anywhere is skipped entirely, not only from the "#"
                // onward.
                if (line.indexOf(START_COMMENT) == -1) {
                    line = line.trim();
                    // 一行を「,」で切り分け(一個目のカラムはキー文字列として取得する、配列に格納しない)
                    String[] macros = line.split(",");
                    for (int i = 1; i < macros.length; i++) {
                        macroData.add(macros[i]);
                    }
                    // A repeated key replaces the earlier entry's data but keeps that entry's
                    // original position.
                    mCsvDataMap.put(macros[0], macroData);
                }
            }
            // 必須マクロではない「*」のキーを追加する
            List<String> temp = new ArrayList<String>();
            temp.add("false");
            // "*" is always added last with required flag "false", replacing any "*" line from the
            // file, so initialize never demands it.
            mCsvDataMap.put(ASTER_RISK, temp);
            reader.close();
        } catch (Exception e) {
            Map<String, String> data = new HashMap<String, String>();
            data.put(RuleEngineException.KEY_ERROR_CODE, RuleEngineException.UNEXPECTED_ERRPR);
            data.put(RuleEngineException.KEY_CLASS_NAME, CLASS_NAME);
            data.put(RuleEngineException.KEY_METHOD_NAME, methodName);
            data.put(RuleEngineException.KEY_MESSAGE, "Faild to read Macro.txt");
            throw new RuleEngineException(data);
        }
    }

    public List<String> getSeparatorList(String rule) throws RuleEngineException {
        String methodName = "getSeparatorList";
        String feedString = rule;
        // ルールに出現するセパレータを格納するリスト。処理完了後リターンされる
        List<String> separateList = new ArrayList<String>();
        try {
            // マクロキーを\に置き換え、区切り文字のみを残す
            for (String key : mCsvDataMap.keySet()) {
                // Keys are replaced in map order, so a key that is part of a longer key listed
                // later would break up that longer key first.
                feedString = feedString.replace(key, "\\");
            }
            // The -1 limit keeps trailing empty strings: "A_B" becomes "\_\" and splits into ["",
            // "_", ""].
            String[] splitArray = feedString.split("\\\\", -1);
            // Empty strings at the start and end are markers that the rule begins or ends with a
            // macro; empty pieces between adjacent macros are kept as well.
            if ("".equals(splitArray[0])) {
                separateList.add(splitArray[0]);
            }
            for (int i = 0; i < splitArray.length; i++) {
                // Keeps non-empty pieces and empty pieces in the middle; the first and last pieces
                // are added by the checks around the loop only when they are empty, so ["", "_",
                // ""] comes out as the same three entries.
                if (!"".equals(splitArray[i]) || (i > 0 && i < splitArray.length - 1)) {
                    separateList.add(splitArray[i]);
                }
            }
            if ("".equals(splitArray[splitArray.length - 1])) {
                separateList.add(splitArray[splitArray.length - 1]);
            }
        } catch (Exception e) {
            // 想定外のエラーが発生した場合、CSVファイルを解析する際に想定外のエラーが発生しました
            Map<String, String> data = new HashMap<String, String>();
            data.put(RuleEngineException.KEY_ERROR_CODE, RuleEngineException.UNEXPECTED_ERRPR);
            data.put(RuleEngineException.KEY_CLASS_NAME, CLASS_NAME);
            data.put(RuleEngineException.KEY_METHOD_NAME, methodName);
            data.put(RuleEngineException.KEY_MESSAGE, "Faild to create separator list.");
            data.put(RuleEngineException.KEY_RULE, rule);

            throw new RuleEngineException(data);
        }
        return separateList;
    }

    public List<String> getExistMacroList(String rule) throws RuleEngineException {
        String methodName = "getExistMacroList";
        List<String> macroList = new ArrayList<String>();
        List<String> separatorList = new ArrayList<String>();
        String targetString = rule;
        int stringParseIndex = 0;
        try {
            // Rule "P_A_A" gives separators ["P_", "_", ""]; the walk skips "P_", finds A at 2,
            // skips "_", finds A at 4, and returns [A, A].
            separatorList = getSeparatorList(rule);
            for (int i = 0; separatorList.size() > i; i++) {
                String separator = separatorList.get(i);
                // An empty separator marks a rule that starts with a macro, or two adjacent
                // macros, and moves the position by nothing.
                if (!"".equals(separator)) {
                    stringParseIndex += separator.length();
                }
                for (String macroKey : mCsvDataMap.keySet()) {
                    // indexOf equal to the current position means the key starts exactly there;
                    // the first such key in map order is taken, and a key appearing only further
                    // on is ignored.
                    if (targetString.indexOf(macroKey, stringParseIndex) == stringParseIndex) {
                        macroList.add(macroKey);
                        stringParseIndex += macroKey.length();
                        break;
                    }
                }

            }
        } catch (Exception e) {
            Map<String, String> data = new HashMap<String, String>();
            data.put(RuleEngineException.KEY_ERROR_CODE, RuleEngineException.UNEXPECTED_ERRPR);
            data.put(RuleEngineException.KEY_CLASS_NAME, CLASS_NAME);
            data.put(RuleEngineException.KEY_METHOD_NAME, methodName);
            data.put(RuleEngineException.KEY_MESSAGE, "Faild to analyze fileName rule.");
            data.put(RuleEngineException.KEY_RULE, rule);

            throw new RuleEngineException(data);
        }
        return macroList;
    }
}
