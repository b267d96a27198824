/*
 * Reads PodICCList.xml from the profile root and checks that its file type is PodICCProfile. It
 * loads only the children of the first OutputType classifier whose name matches the output type
 * given at construction, using the inherited load(RlxClassifier[]). Type and name comparisons
 * ignore case, and profile file names pass through unchanged. Failures map to OfaException codes:
 * 1 for a missing file, 3 for another read error, 2 for bad XML or a wrong file type, and 35 when
 * no output type matches.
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
 * PodIccProfileParser.java<br>
 *
 * <br>
 *
 * PodIccリストファイル解析用クラス。
 * PodIccリストファイルの操作をサポートする。
 *
 */
public class PodIccProfileParser extends ProfileParser {
    /** PODICCリストファイル名格納データ */
    public static final String FILE_NAME_POD_ICC_LIST = "PodICCList.xml";

    /** PODICCリストファイルタイプ */
    public static final String FILE_TYPE_POD_ICC_PROFILE = "PodICCProfile";

    /** プロファイルを割り当てる出力種別名 */
    private String             mOutputType   = null;

    /**
     * コンストラクタ。
     *
     * @param dir プロファイルディレクトリ
     * @param prOutputType 出力種別
     */
    public PodIccProfileParser(File dir, String prOutputType) {
        super(dir);

        // A null output type matches no classifier, because equalsIgnoreCase returns false for
        // null, so load() then throws code 35.
        this.mOutputType = prOutputType;
    }

    /**
     * 上位クラスロード処理。<br>
     *
     * @throws OfaException 例外
     */
    public void load() throws OfaException {

        File file = new File(this.mRootDir, FILE_NAME_POD_ICC_LIST);

        try {
            this.mParameterFileList = new RlxParameterFileList(file);

            if (!isPodICCProfile(this.mParameterFileList)) {
                throw new OfaException(2);
            }

            boolean isLoadComplete = false;
            RlxClassifier[] rlxClassifierArray = this.mParameterFileList.getClassifier();
            // The class type is checked before the name, so a classifier of another type with a
            // matching name is skipped; the first match wins and later ones are ignored.
            for (int i = 0; i < rlxClassifierArray.length; i ++) {
                RlxClassifier rlxClassifier = rlxClassifierArray[i];
                if (isOutputType(rlxClassifier)) {
                    if (isMatchOutputType(rlxClassifier)) {
                        load(rlxClassifier.getClassifier());
                        isLoadComplete = true;
                        break;
                    }
                }
            }
            if (!isLoadComplete) {
                throw new OfaException(35);
            }

        } catch (IOException e) {
            // Existence is tested only after the read fails, to separate a missing file from an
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
     * プロファイルファイル名をそのまま返す。<br>
     *
     * @param  filePath プロファイルファイル名
     * @return ファイル名
     */
    @Override
    protected String convertProfileFileName(String filePath) {
        // Unlike DlProfileParser, no folder is prefixed, so the names in the list are used as they
        // stand.
        return filePath;
    }

    /**
     * PODICCプロファイルのOutputTypeか否か。<br>
     *
     * @param  rlxClassifier プロファイル単位
     * @return 一致結果
     */
    private boolean isOutputType(RlxClassifier rlxClassifier) {
        String checkValue = rlxClassifier.getClassType();
        return checkValue.equalsIgnoreCase("OutputType");
    }

    /**
     * PODICCプロファイルのOutputTypeが現在のものか否か。<br>
     * <br>
     * 一致しない場合、プロファイルが見つかりませんエラーとなる。<br>
     *
     * @param  rlxClassifier プロファイル単位
     * @return 一致結果
     */
    private boolean isMatchOutputType(RlxClassifier rlxClassifier) {
        return rlxClassifier.getClassName().equalsIgnoreCase(this.mOutputType);
    }

    /**
     * ファイルタイプがPodICCプロファイルか否か。<br>
     *
     * @param  rlxParameterFileList プロファイルリスト
     * @return チェック結果
     */
    private boolean isPodICCProfile(RlxParameterFileList rlxParameterFileList) {
        String checkValue = rlxParameterFileList.getFileType();
        return checkValue.equalsIgnoreCase(FILE_TYPE_POD_ICC_PROFILE);
    }
}
