/*
 * Builds DlcolorList.xml, the device-link list that DlProfileParser reads, with file type
 * DeviceLinkProfile and one OutputDevice classifier per record type. Each classifier holds CMYK,
 * RGB and Gray color-space classifiers built from the inherited maps. The call order is
 * initialize(type), then the profile setters for that type, repeated per type, then save(). Each
 * initialize() after the first, and save(), flushes the maps into the classifier begun by the
 * previous initialize().
 */
package jp.co.pelvalix.egleg.ofa.profile;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

/**
 * DLプロファイル作成用クラス。
 *
 */
public class DlProfileCreator extends ProfileCreator {
    /**
     * The classifier of the type being filled; it receives the color-space maps only when the next
     * initialize() or save() flushes them.
     */
    RlxClassifier mRlxClassifier;
    /**
     * Record type to classifier; repeating a type replaces its earlier entry, so only the last one
     * is written. Null before the first initialize() and again after save().
     */
    HashMap mRecTypeMap;

    /**
     * コンストラクタ。
     * @param file プロファイル格納先
     */
    public DlProfileCreator(File file) {
        super(file);
        init();
    }

    /**
     * テスト用。
     * @param args 起動引数
     * @throws OfaException 例外
     */
    public static void main(String[] args) throws OfaException {
        // Calls setProfile once for types a and b and twice for c, then writes all three in one
        // file.
        DlProfileCreator creator = new DlProfileCreator(new File("D:/"));
        creator.initialize("a");
        creator.setProfile(
                1,
                "1",
                "1");
        creator.initialize("b");
        creator.setProfile(
                2,
                "2",
                "2");

        creator.initialize("c");
        creator.setProfile(
                1,
                "1",
                "1");
        creator.setProfile(
                2,
                "2",
                "2");

        creator.save();
    }

    /**
     * 初期化処理。
     *
     * @param recType プロファイルの種類
     * @throws OfaException 例外
     */
    public void initialize(String recType) throws OfaException {
        // No earlier classifier exists on the first call; after save() the map is null again, so
        // the next call starts fresh without flushing.
        if (mRecTypeMap == null) {
            mRecTypeMap = new HashMap();
        } else {
            setRlxOutputDevice(mRlxClassifier);
        }
        init();
        mRlxClassifier = new RlxClassifier();
        mRlxClassifier.setClassType("OutputDevice");
        mRlxClassifier.setClassName(recType);
        mRecTypeMap.put(recType, mRlxClassifier);
    }

    /**
     * ファイル保存処理。
     *
     * @throws OfaException 例外
     */
    public void save() throws OfaException {
        if (mRlxClassifier != null) {
            setRlxOutputDevice(mRlxClassifier);
        }
        RlxParameterFileList parameterFileList = new RlxParameterFileList();
        parameterFileList.setFileType("DeviceLinkProfile");
        if (mRecTypeMap != null) {
            // Classifiers are written in String order of their type names, such as a, b, c,
            // whatever order initialize() saw them. With no initialize() call, the file holds no
            // classifiers.
            String[] colorkeys = (String[])mRecTypeMap.keySet().toArray(new String[0]);
            Arrays.sort(colorkeys);
            for (int i = 0; i < colorkeys.length; i ++) {
                parameterFileList.addClassifier((RlxClassifier)mRecTypeMap.get(colorkeys[i]));
            }
            mRecTypeMap.clear();
            mRecTypeMap = null;
        }
        save(new File(mDirPath, "DlcolorList.xml"), parameterFileList);
    }

    /**
     * OutputDeviceのRlx生成。
     * @param rlxOutputDevice OutputDeviceクラス
     */
    private void setRlxOutputDevice(RlxClassifier rlxOutputDevice) {
        // Adds the three color spaces in CMYK, RGB, Gray order.
        rlxOutputDevice.addClassifier(
                createRlxColorSpace("CMYK", mCMYKMap));
        rlxOutputDevice.addClassifier(
                createRlxColorSpace("RGB", mRGBMap));
        rlxOutputDevice.addClassifier(
                createRlxColorSpace("Gray", mGrayMap));
    }
}
