/*
 * Reads DlcolorList.xml from the profile root and checks that its file type is DeviceLinkProfile.
 * It loads only the children of the first OutputDevice classifier whose name matches the record
 * type given at construction, using the inherited load(RlxClassifier[]). Profile file names are
 * then prefixed with that record type as a folder. Failures become OfaException codes: 1 for a
 * missing file, 3 for another read error, 2 for bad XML or a wrong type, and 11 when no record
 * type matches.
 */
package jp.co.pelvalix.egleg.ofa.profile;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * DLプロファイル解析用クラス。
 *
 */
public class DlProfileParser extends ProfileParser {
    /** 記録種別 */
    private String mRecType;

    /** DLカラーリストファイル名定数 */
    public static final String FILENAME_DL_COLOR_LIST = "DlcolorList.xml";

    /** ファイルタイプ定数 */
    public static final String FILE_TYPE_DL_PROFILE = "DeviceLinkProfile";

    /**
     * コンストラクタ。
     * @param file プロファイルディレクトリ
     * @param recType 種別
     */
    public DlProfileParser(File file, String recType) {
        super(file);
        // Serves both to select the classifier and as the folder prefix for profile file names.
        mRecType = recType;
    }

    /**
     * 上位クラスロード処理。
     *
     * @throws OfaException 例外
     */
    public void load() throws OfaException {
        File file = new File(mRootDir, FILENAME_DL_COLOR_LIST);
        try {
            mParameterFileList = new RlxParameterFileList(file);

            if (!isDlProfile(mParameterFileList)) {
                throw new OfaException(2);
            }

            boolean isLoadComplete = false;
            RlxClassifier[] rlxClassifierArray = mParameterFileList.getClassifier();
            // Scanning stops at the first match, so a later classifier with the same type name is
            // ignored.
            for (int i = 0; i < rlxClassifierArray.length; i ++) {
                RlxClassifier rlxClassifier = rlxClassifierArray[i];
                if (isOutputDevice(rlxClassifier)) {
                    if (isMatchRecType(rlxClassifier)) {
                        load(rlxClassifier.getClassifier());
                        isLoadComplete = true;
                        break;
                    }
                }
            }

            if (!isLoadComplete) {
                throw new OfaException(11);
            }
        } catch (IOException e) {
            // Existence is checked only after the read fails, to tell a missing file from one that
            // exists but could not be read.
            if (!file.exists()) {
                throw new OfaException(1);
            } else {
                throw new OfaException(3);
            }
        } catch (SAXException e) {
            throw new OfaException(2);
        } catch (ParserConfigurationException e) {
            throw new OfaException(2);
        }
    }

    /**
     * プロファイルファイル名の前に記録種別のフォルダ名を付加する。
     *
     * @param path 変換前ファイル名
     * @return ファイル名
     */
    @Override
    protected String convertProfileFileName(String path) {
        // Joins with '/' on every platform, so record type b and path x.icc give b/x.icc.
        return mRecType + "/" + path;
    }

    /**
     * 記録種別が一致するか。
     * @param rlxClassifier
     * @return 一致結果
     */
    private boolean isMatchRecType(RlxClassifier rlxClassifier) {
        // Ignores case, so a classifier named B matches record type b; a null record type matches
        // nothing, which leads to code 11.
        return rlxClassifier.getClassName().equalsIgnoreCase(mRecType);
    }

    /**
     * ファイルタイプがDLプロファイルか否か。
     * @param rlxParameterFileList プロファイルリスト
     */
    private boolean isDlProfile(RlxParameterFileList rlxParameterFileList) {
        String checkValue = rlxParameterFileList.getFileType();
        return checkValue.equalsIgnoreCase(FILE_TYPE_DL_PROFILE);
    }

    /**
     * DLプロファイルが出力デバイス対象か否か。
     * @param rlxClassifier プロファイル単位
     */
    private boolean isOutputDevice(RlxClassifier rlxClassifier) {
        String checkValue = rlxClassifier.getClassType();
        return checkValue.equalsIgnoreCase("OutputDevice");
    }
}
