/*
 * Converts a JDF file into a shifted imposition JDFRoot by delegating to AnotherJDFToImpShifter,
 * bracketing the work with START and END notices on the shared LoggerMgr. The caller's logger is
 * registered before the conversion and removed with delete() afterwards.
 */
package jp.co.pelvalix.egleg.imposition.cti;

import com.heidelberg.JDFLib.node.JDFRoot;

import java.util.Date;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.cti.shift.AnotherJDFToImpShifter;
import jp.co.pelvalix.swc.util.log.Logger;

/**
 * JDFファイルをShift面付け情報に変換するクラス
 */
public class ImpShifter {

    /**
     * JDFファイルをShift面付け情報に変換する。
     *
     * @param inJDFPath 入力jdfファイルのパス
     * @param logger ロガー
     * @return Shift面付け情報変換結果
     */
    public JDFRoot shiftImpJdf(String inJDFPath, Logger logger) {
    	String jobName = null;
        LoggerMgr.getInstance().regist(logger);
        LoggerMgr.getInstance().notice("[" + inJDFPath + "] START (" + (new Date()).toString() + ")", "shiftImpJdf", getClass().getName());

        // No try/finally surrounds this call, so if the shifter throws, the exception propagates
        // and neither delete() nor the END notice runs.
        JDFRoot root = execPreps(inJDFPath);

        LoggerMgr.getInstance().delete();
        LoggerMgr.getInstance().notice("[" + inJDFPath + "] END (" + (new Date()).toString() + ")", "shiftImpJdf", getClass().getName());

        return root;
    }

    /**
     * Shift面付け情報変換実処理.
     * @param inJDFPath 入力jdfファイルのパス
     * @return rootjdf
     */
    private JDFRoot execPreps(String inJDFPath) {
        return new AnotherJDFToImpShifter(inJDFPath).exec();
    }
}
