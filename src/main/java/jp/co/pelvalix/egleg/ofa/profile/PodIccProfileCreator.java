/*
 * Builds PodICCList.xml, named by PodIccProfileParser's constant, with file type PodICCProfile and
 * one OutputType classifier per output type. Each classifier holds CMYK, RGB and Gray color-space
 * classifiers from the inherited maps. Call initialize(name) for each output type, set that type's
 * profiles, then save(). Each initialize() after the first, and save(), flushes the maps into the
 * classifier begun by the previous initialize().
 */
package jp.co.pelvalix.egleg.ofa.profile;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

/**
 * PodIccProfileCreator.java<br>
 *
 * <br>
 *
 * PodICCリストファイル作成用クラス。
 * PodICCリストファイルの操作をサポートする。
 *
 */
public class PodIccProfileCreator extends ProfileCreator {

    /** PodIccProfileファイル名設定用Classifierクラス */
    private RlxClassifier        mRlxClassifier = null;

    /** 現在処理しているOutputType名を保持するHashMap */
    private Map                  mOutputTypeMap = null;

    /**
     * コンストラクタ。
     *
     * @param dir プロファイルディレクトリ
     */
    public PodIccProfileCreator(File dir) {
        super(dir);
        init();
    }

    /**
     * 初期化処理。<br>
     *
     * @param  outputTypeName outputTypeName
     *
     * @throws OfaException 例外
     */
    public void initialize(String outputTypeName) throws OfaException {

        // A null map means no classifier is pending, either before the first call or after save(),
        // so nothing is flushed; otherwise the previous type's maps go into its classifier before
        // init() runs.
        if (null == mOutputTypeMap) {
            mOutputTypeMap = new HashMap();
        }
        else {
            setRlxOutputType(mRlxClassifier);
        }

        // スーパークラスの初期化メソッドの呼び出し
        init();

        // RlxClassifierのセット
        this.mRlxClassifier = new RlxClassifier();
        this.mRlxClassifier.setClassType("OutputType");
        // The name is also the map key, so repeating a name replaces its earlier classifier and
        // drops it from the saved file.
        this.mRlxClassifier.setClassName(outputTypeName);

        // 現在処理しているOutputType名をHashMapに格納
        this.mOutputTypeMap.put(outputTypeName, mRlxClassifier);
    }

    /**
     * ファイル保存処理。<br>
     *
     * @throws OfaException 例外
     */
    public void save() throws OfaException {

        // Flushes the last type's maps; without any initialize() call the file is written with no
        // classifiers.
        if (null != this.mRlxClassifier) {
            setRlxOutputType(this.mRlxClassifier);
        }

        // 親RlxParameterFileListのセット
        RlxParameterFileList parameterFileList = new RlxParameterFileList();
        parameterFileList.setFileType("PodICCProfile");

        if (null != this.mOutputTypeMap) {
            // Output types are written in sorted name order, and the map is then dropped so the
            // next initialize() starts a new set.
            String[] colorkeys = (String[])this.mOutputTypeMap.keySet().toArray(new String[0]);
            Arrays.sort(colorkeys);
            for (int i = 0; i < colorkeys.length; i++) {
                parameterFileList.addClassifier((RlxClassifier)this.mOutputTypeMap.get(colorkeys[i]));
            }
            this.mOutputTypeMap.clear();
            this.mOutputTypeMap = null;
        }

        // Uses the parser's file name constant so creator and parser agree on the file.
        save(new File(this.mDirPath, PodIccProfileParser.FILE_NAME_POD_ICC_LIST), parameterFileList);
    }

    /**
     * OutputTypeのRlx生成。<br>
     *
     * @param  rlxOutputType OutputTypeクラス
     */
    private void setRlxOutputType(RlxClassifier rlxOutputType) {
        rlxOutputType.addClassifier(
                createRlxColorSpace("CMYK", this.mCMYKMap));
        rlxOutputType.addClassifier(
                createRlxColorSpace("RGB", this.mRGBMap));
        rlxOutputType.addClassifier(
                createRlxColorSpace("Gray", this.mGrayMap));
    }
}
