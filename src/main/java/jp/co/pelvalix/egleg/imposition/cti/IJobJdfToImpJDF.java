/*
 * Converts an IJOB JDF file into an imposition JDF through JDFinReader and packs the outcome into
 * an ImpJdfForIJOB. createImpJDF prepares the parsed input against the PJTF pool root from the
 * ConvSetting, optionally sets overprint, and writes the output next to the input. It then records
 * the run list files and output file, marks success, and runs the RIP checks, which may add events
 * and turn the result back to failure. Exceptions inside the try become a failed result with event
 * code "1" instead of being thrown.
 */
package jp.co.pelvalix.egleg.imposition.cti;

import java.io.File;

import jp.co.pelvalix.egleg.imposition.ConvEvent;
import jp.co.pelvalix.egleg.imposition.ConvSetting;
import jp.co.pelvalix.egleg.imposition.ImpJdfForIJOB;
import jp.co.pelvalix.egleg.imposition.anyjdf.ContentInfoCategory;
import jp.co.pelvalix.egleg.imposition.anyjdf.JDFParseException;
import jp.co.pelvalix.egleg.imposition.anyjdf.JDFinReader;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.Logger;

/**
 * JDFinReaderを使用して、IJOBのImpJDFを生成。
 */
public class IJobJdfToImpJDF {

    /** クラス名 */
    private static final String CLASS_NAME = IJobJdfToImpJDF.class.getName();

    /**
     * IJOBのImpJDFを生成。
     * @param inIJOBJdf IJob JDFファイル
     * @param cst 変換設定
     * @param L ロガー
     * @return 変換された結果 出力jdfファイルが含まれる
     */
    public ImpJdfForIJOB createImpJDF (File inIJOBJdf, ConvSetting cst, Logger L) {
        ImpJdfForIJOB ijob = new ImpJdfForIJOB();

        String inIJOBJdfPath = inIJOBJdf.getPath();
        // The output path is the input path with ".jdf" appended, so "/work/job1.xml" becomes
        // "/work/job1.xml.jdf" in the same directory.
        String outImpositionJDFPath = inIJOBJdf.getPath() + ".jdf";

        // log
        L.notice(new LogMessage("inIJOBJdfPath null? :" + (null == inIJOBJdf), "createImpJDF", CLASS_NAME));
        L.notice(new LogMessage("inIJOBJdfPath exists:" + inIJOBJdf.exists() + "/" + inIJOBJdfPath, "createImpJDF", CLASS_NAME));

        // The pool root is fetched outside the try block, so an exception here propagates to the
        // caller instead of becoming a failed result.
        File f = cst.getPJTFPoolRoot();
        String rootPath = f.getPath();

        // log
        L.notice(new LogMessage("getPJTFPoolRoot null? :" + (null == f), "createImpJDF", CLASS_NAME));
        L.notice(new LogMessage("getPJTFPoolRoot exists:" + f.exists() + "/" + rootPath, "createImpJDF", CLASS_NAME));

        // The reader is driven in a fixed order: read, prepare with the pool root path, optional
        // setOverPrint, then write; the run list files and content categories are queried only
        // after writing.
        try {
            JDFinReader reader = new JDFinReader();
            reader.read(inIJOBJdf);
            reader.prepare(rootPath);

            boolean enableKnockout = cst.enableKnockout();
            L.notice(new LogMessage("enableKnockout: " + enableKnockout, "createImpJDF", CLASS_NAME));

            if (enableKnockout) {
                reader.setOverPrint();
            }

            // 刷版名は常に置換する
            boolean isReplacePlateName = true;
            L.notice(new LogMessage("isReplacePlateName: " + isReplacePlateName, "createImpJDF", CLASS_NAME));
            reader.writeImpositionJDF(outImpositionJDFPath, isReplacePlateName);

            File[] drlFiles = reader.getDocumentRunListFileList();
            for (int i = 0; i < drlFiles.length; i++) {
                ijob.addContent(drlFiles[i]);
            }
            ijob.setImpJDF(new File(outImpositionJDFPath));
            // Success is set before the RIP checks so that an error-mode check can set it back to
            // false; a warning-mode check only adds an event.
            ijob.setIsSucceed(true);

            // RIP種別ごとのpageリスト取得
            ContentInfoCategory info = reader.getContentInfoCategory();
            boolean existsKOUSUI = info.existsKRipContentInfo();
            boolean existsAPPE = info.existsAppeRipContentInfo();
            boolean existsOther = info.existsOtherRipContentInfo();
            String pageNosKOUSUI = info.getKRipContentPageNos();
            String pageNosAPPE = info.getAppeRipContentPageNos();
            String pageNosOther = info.getOtherRipContentPageNos();
            L.notice(new LogMessage("existsKOUSUI:" + existsKOUSUI + "/" + pageNosKOUSUI, "createImpJDF", CLASS_NAME));
            L.notice(new LogMessage("existsAPPE  :" + existsAPPE + "/" + pageNosAPPE, "createImpJDF", CLASS_NAME));
            L.notice(new LogMessage("existsOther :" + existsOther + "/" + pageNosOther, "createImpJDF", CLASS_NAME));

            RipTypeChecker ripChecker = new RipTypeChecker(info);

            // KOUSUIチェック
            int acceptModeKOUSUI = cst.canAcceptKRIP();
            L.notice(new LogMessage("canAcceptKRIP :" + acceptModeKOUSUI, "createImpJDF", CLASS_NAME));
            // Checks run in the order KOUSUI, mixed, APPE, each with its own accept mode from the
            // settings.
            ripChecker.canAcceptKRIP(ijob, acceptModeKOUSUI);

            // KOUSUIとAPPE混在チェック
            int acceptModeMixed = cst.canAcceptMixed();
            L.notice(new LogMessage("canAcceptMixed:" + acceptModeMixed, "createImpJDF", CLASS_NAME));
            ripChecker.canAcceptMixed(ijob, acceptModeMixed);

            // APPEチェック
            int acceptModeAppe = cst.canAcceptARIP();
            L.notice(new LogMessage("canAcceptARIP :" + acceptModeAppe, "createImpJDF", CLASS_NAME));
            ripChecker.canAcceptAPPE(ijob, acceptModeAppe);

            L.notice(new LogMessage("Event count: " + ijob.getEventList().length, "createImpJDF", CLASS_NAME));

        } catch (JDFParseException jpe) {
            // For a parse failure the event detail comes from getErrorMessage rather than
            // getMessage.
            jpe.printStackTrace();
            System.out.println(jpe.getErrorMessage());
            ijob.addEvent(new ConvEvent("1", jpe.getErrorMessage()));
            ijob.setIsSucceed(false);
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure, including one thrown by a check after success was set, is
            // recorded with code "1" and the exception message, and forces failure.
            ijob.addEvent(new ConvEvent("1", e.getMessage()));
            ijob.setIsSucceed(false);
        }

        return ijob;
    }
}
