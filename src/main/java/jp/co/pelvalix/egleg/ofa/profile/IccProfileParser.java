/*
 * Reads ICCList.xml from the profile root and checks, ignoring case, that the file type is
 * ICCProfile. It then passes every top-level classifier to the inherited load(RlxClassifier[]),
 * with no filtering by class type or name. Failures map to OfaException 1 for a missing file, 3
 * for another I/O error, and 2 for bad XML or a wrong file type.
 */
package jp.co.pelvalix.egleg.ofa.profile;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * ICCプロファイルパーサ。
 *
 */
public class IccProfileParser extends ProfileParser {
    /** ICCリストファイル名格納データ */
    public static final String FILE_NAME_ICC_LIST = "ICCList.xml";

    /** ICCファイルタイプ */
    public static final String FILE_TYPE_ICC_PROFILE = "ICCProfile";

    /**
     * コンストラクタ。
     * @param file プロファイルディレクトリ
     */
    public IccProfileParser(File file) {
        super(file);
    }

    /**
     * 上位クラスロード処理。
     *
     * @throws OfaException 例外
     */
    public void load() throws OfaException {
        File file = new File(mRootDir, FILE_NAME_ICC_LIST);
        try {
            mParameterFileList = new RlxParameterFileList(file);
            if (!isICCProfile(mParameterFileList)) {
                throw new OfaException(2);
            }
            super.load(mParameterFileList.getClassifier());
        } catch (IOException e) {
            // The file is checked only after the read fails, separating a missing file from an
            // unreadable one.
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
     * プロファイルファイル名をそのまま返す。
     *
     * @param filePath プロファイルファイル名
     * @return ファイル名
     */
    @Override
    protected String convertProfileFileName(String filePath) {
        // Profile names are used unchanged, with no record-type folder prefix as DlProfileParser
        // adds.
        return filePath;
    }

    /**
     * ICCファイルタイプか否か。
     * @param rlxParameterFileList プロファイルリスト
     * @return チェック結果
     */
    private boolean isICCProfile(RlxParameterFileList rlxParameterFileList) {
        String checkValue = rlxParameterFileList.getFileType();
        return checkValue.equalsIgnoreCase(FILE_TYPE_ICC_PROFILE);
    }
}
