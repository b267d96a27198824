package jp.co.pelvalix.egleg.imposition.cti.pjob;

import jp.co.pelvalix.egleg.imposition.cti.ImpositionConverterBase;
import jp.co.pelvalix.egleg.imposition.cti.resource.ImpJDF;
import jp.co.pelvalix.egleg.imposition.jdfio.JdfImpInfoAccessor;
import jp.co.pelvalix.egleg.imposition.jdfio.JdfImposition;

/**
 * ページ情報からJMF-Impositionへ変換するメインクラス
 *
 */
public class PJobToImpositionMain extends ImpositionConverterBase {

    /** PJTFのパス */
    private String mPJobPath = null;

    /**
     * コンストラクタ
     * @param aPJobPath ページ情報のパス
     */
    public PJobToImpositionMain(String aPJobPath) {
        super();
        mPJobPath = aPJobPath;
    }

    /**
     * 以下の処理を行う
     * 　ページ情報ファイルからインポジ情報を生成する。
     */
    @Override
    protected void initialize() {
        // The creator must be initialized before setName runs, since setName reads the job name
        // from it.
        mCreator = new ImpositionInfoCreator(mPJobPath);
        mCreator.initialize();
        mImposition = new JdfImposition(ImpJDF.PJTF_JDF);
        mImpAccessor = new JdfImpInfoAccessor(mImposition);
    }

    @Override
    protected void setName() {
        String name = mCreator.getJobName();
        if (name == null) {
            // A backslash or a slash counts as a separator; with none, index is -1 and the
            // whole path is used as the name.
            int index = Math.max(mPJobPath.lastIndexOf('\\'), mPJobPath.lastIndexOf('/'));
            String fileName = mPJobPath.substring(index + 1);
            mImpAccessor.setDescriptiveName(fileName);
        } else {
            mImpAccessor.setDescriptiveName(name);
        }
    }
}
