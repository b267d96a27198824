/*
 * Finds weight_unit.xml in the media folder under a given root. If the file is absent, it is
 * restored from the factory-settings media folder, then parsed into an RlxUnitList, and a
 * name-sorted copy of its units is kept. parse() drives this sequence. It must succeed before
 * getWeightUnitArray() returns anything but null, and before getDefaultUnit() is called, since
 * that method reads mUnitList directly. Copy and parse failures are logged and reported as a false
 * or null result.
 */
package jp.co.pelvalix.egleg.ofa.printer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.weight_unit.RlxUnit;
import jp.co.pelvalix.egleg.rlx.weight_unit.RlxUnitList;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * クラス概要<br>
 * 単位表現情報(weight_unit.xml)情報を解析・保持するクラス
 *
 */
public class WeightUnitListParser {

    /** このクラス名 */
    private static final String CLASS_NAME = "WeightUnitListParser";

    /** 単位表現リストXMLファイルのファイル名 */
    private static final String FILENAME_WEIGHT_UNIT_XML = "weight_unit.xml";

    /** 単位表現一覧 */
    private RlxUnit[] mUnitArray = null;
    /**
     * The parsed list as read, kept for its default unit name; it is set to null when a parse
     * attempt fails.
     */
    private RlxUnitList mUnitList = null;

    /** メディア情報格納ディレクトリ */
    private File mMediaDir = null;

    /** 単位表現リストXMLファイル */
    private File mWeightUnitFile = null;

    /**
     * コンストラクタ<br>
     * メディア情報格納ディレクトリと単位表現リストXMLファイルのパスを設定する
     *
     * @param ofaDir OFA配置ディレクトリ
     */
    public WeightUnitListParser(File ofaDir) {
        // The media path uses '/' as separator and is converted to the platform one, so a/b
        // becomes a\b on Windows before being resolved against ofaDir.
        mMediaDir = new File(ofaDir, SystemFolderStructure.getMediaPath().replace('/', File.separatorChar));
        mWeightUnitFile = new File(mMediaDir, FILENAME_WEIGHT_UNIT_XML);
    }

    /**
     * 単位表現リストXMLファイルから単位表現リストを抽出する
     *
     * @return 解析・保持処理結果
     */
    public boolean parse() {

        // Only a missing file triggers the factory copy; an existing but malformed file is not
        // replaced and fails at parsing instead.
        if (!mWeightUnitFile.exists()) {
            if (!copyWeightUnitFileFromFactorySettings()) {
                LoggerHolder.getLogger().error(
                        new LogMessage("failed to createWeightUnitFile.",
                            "copyWeightUnitFileFromFactorySettings():", CLASS_NAME));
                return false;
            }
        }

        // Passing null makes parseWeightUnitList read mWeightUnitFile itself.
        this.mUnitList = parseWeightUnitList(null);
        if (this.mUnitList == null) {
            LoggerHolder.getLogger().error(
                    new LogMessage("failed to get weightUnit information.",
                        "parse()", CLASS_NAME));
            return false;
        }

        // The units are copied into a new array before sorting, so only mUnitArray is name-sorted
        // and the array inside mUnitList keeps file order.
        List unitList = new ArrayList();
        unitList.addAll(Arrays.asList(this.mUnitList.getUnit()));
        mUnitArray = (RlxUnit[])unitList.toArray(new RlxUnit[0]);
        Arrays.sort(mUnitArray, new UnitComparator());
        return true;
    }

    /**
     * 単位表現一覧取得メソッド。
     *
     * @return mUnitArray 単位表現一覧
     */
    public RlxUnit[] getWeightUnitArray() {
        return mUnitArray;
    }

    /**
     * デフォルト表現一覧取得メソッド。
     *
     * @return デフォルト表現名
     */
    public String getDefaultUnit() {
        // Reads mUnitList without a null check, so it depends on an earlier successful parse().
        return mUnitList.getDefault();
    }

    /**
     * 指定ファイル名から単位表現一覧を解析し、RlxUnitListとして返す。
     * パースに失敗すればnullを返す。
     *
     * @param filename ファイル名
     * @return 単位表現リスト
     */
    private RlxUnitList parseWeightUnitList(String filename) {
        RlxUnitList unitList = null;

        // A non-null filename is resolved inside the media folder instead of using the default
        // file.
        File inXMLFile = mWeightUnitFile;
        if (filename != null) {
            inXMLFile = new File(mMediaDir, filename);
        }

        // Each of the three checked parse failures is logged with the file path and leaves
        // unitList null, which tells parse() to return false.
        try {
            unitList = new RlxUnitList(inXMLFile);
        } catch (ParserConfigurationException e) {
            String message = "caught ParserConfigurationException("
                    + inXMLFile.toString() + ")";
            LoggerHolder.getLogger().error(
                    new LogMessage(message, "parseWeightUnitList(String)",
                            CLASS_NAME));
            e.printStackTrace();
        } catch (SAXException e) {
            String message = "caught SAXException("
                    + inXMLFile.toString() + ")";
            LoggerHolder.getLogger().error(
                    new LogMessage(message, "parseWeightUnitList(String)",
                            CLASS_NAME));
            e.printStackTrace();
        } catch (IOException e) {
            String message = "caught IOException("
                    + inXMLFile.toString() + ")";
            LoggerHolder.getLogger().error(
                    new LogMessage(message, "parseWeightUnitList(String)",
                            CLASS_NAME));
            e.printStackTrace();
        }

        return unitList;
    }

    /**
     * 単位表現リストファイルが存在するかチェックする
     * @return true=存在する,  false=存在しない
     */
    public boolean isExistWeightUnitFile() {
        if (mWeightUnitFile == null) {
            return false;
        }
        return mWeightUnitFile.exists();
    }

    /**
     * 初期設定依存のメディアフォルダからファイルをコピーする
     *
     * @return 結果 true = 成功, false = 失敗
     */
    public boolean copyWeightUnitFileFromFactorySettings() {

        // The factory file is looked up under the same name as mWeightUnitFile.
        File factorySettingFile = new File(SystemFolderStructure.getFactorySettingMediaFolderPath(), this.mWeightUnitFile.getName());

        if (factorySettingFile != null) {
            // A missing factory file returns false without logging here; only a failed copy is
            // logged in this method.
            if (factorySettingFile.getAbsoluteFile().exists()) {
                if(!FileUtil.copyFile(factorySettingFile.getAbsoluteFile(), mMediaDir)) {
                    String message = "Failed to copy Profile. " + factorySettingFile.getAbsolutePath() + " to " + mMediaDir.getAbsolutePath();
                    LoggerHolder.getLogger().error(
                            new LogMessage(message, "copyWeightUnitFileFromFactorySettings()", CLASS_NAME));
                    return false;
                }

            } else {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * 単位名ソート用Comparator
     */
    private class UnitComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            RlxUnit u1 = (RlxUnit)o1;
            RlxUnit u2 = (RlxUnit)o2;
            return (u1.getName()).compareTo(u2.getName());
        }
    }
}
