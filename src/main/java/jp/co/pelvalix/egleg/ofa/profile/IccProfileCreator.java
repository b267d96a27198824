/*
 * Writes ICCList.xml, the file IccProfileParser reads, with file type ICCProfile and one RGB, CMYK
 * and Gray color-space classifier built from the inherited maps. Call initialize(), set profiles,
 * optionally set a default target, then save().
 */
package jp.co.pelvalix.egleg.ofa.profile;

import java.io.File;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

public class IccProfileCreator extends ProfileCreator {
    /**
     * コンストラクタ。
     *
     * @param profileDir プロファイル格納先
     */
    public IccProfileCreator(File profileDir) {
        super(profileDir);
    }

    /**
     * 初期化メソッド。
     * @throws OfaException 例外
     */
    public void initialize() throws OfaException {
        init();
    }

    /**
     * ファイル保存メソッド。
     *
     * @throws OfaException 例外
     */
    public void save() throws OfaException {
        RlxParameterFileList parameterFileList = new RlxParameterFileList();
        // Unlike the device-link and POD creators, the color-space classifiers sit directly under
        // the list with no per-type grouping, in RGB, CMYK, Gray order.
        parameterFileList.setFileType("ICCProfile");
        parameterFileList.addClassifier(
                createRlxColorSpace("RGB", mRGBMap));
        parameterFileList.addClassifier(
                createRlxColorSpace("CMYK", mCMYKMap));
        parameterFileList.addClassifier(
                createRlxColorSpace("Gray", mGrayMap));
        save(new File(mDirPath, "ICCList.xml"), parameterFileList);
    }

    /**
     * デフォルトターゲット設定。
     *
     * @param colorComponents 色空間種別
     * @param filePath ファイルパス
     *
     * @throws OfaException 例外
     */
    public void setDefaultTarget(int colorComponents, String filePath) throws OfaException {
        // Values that isColorSpace rejects raise OfaException(12); each accepted call replaces the
        // previous target, so only the last one is kept.
        if (isColorSpace(colorComponents)) {
            mDefaultTarget = new DefaultTarget(colorComponents, filePath);
        } else {
            throw new OfaException(12);
        }
    }

    /**
     * テスト用。
     *
     * @param args Main引数
     * @throws OfaException 例外
     */
    public static void main(String[] args) throws OfaException {
        IccProfileCreator creator = new IccProfileCreator(new File("D:/Test/Eagle/Result/IccProfileCreator"));
        creator.initialize();
        creator.setProfile(2, "RGB", "RGB.icm");
        creator.setProfile(1, "CMYK", "CMYK.icm");
        creator.setProfile(4, "Gray", "Gray.icm");
        // The next call replaces this target, so the RGB one is what remains.
        creator.setDefaultTarget(1, "CMYK.icm");
        creator.setDefaultTarget(2, "RGB.icm");
        creator.save();
    }
}
