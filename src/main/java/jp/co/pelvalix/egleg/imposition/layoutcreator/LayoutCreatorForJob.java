/*
 * Offers two job entry points that each run one LayoutCreatorMain implementation inside the same
 * logging and error-handling frame. createLayout runs LCPtoLayout on a string, writing through the
 * given layout accessor and mark writer. mergeAssignTable runs LayoutMerge, which combines an
 * AssignTable with a layout read through one accessor and written through another. Each call
 * registers the logger, logs START, executes, removes the logger and logs END. Failures are logged
 * as errors and rethrown as LayoutCreatorException. Unlike LayoutCreator, neither method registers
 * ErrorMgr or keeps the collected errors for the caller.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator;

import java.util.Date;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForRead;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForWrite;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoWriter;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;
import jp.co.pelvalix.egleg.imposition.layoutcreator.main.LCPtoLayout;
import jp.co.pelvalix.egleg.imposition.layoutcreator.main.LayoutCreatorMain;
import jp.co.pelvalix.egleg.imposition.layoutcreator.main.LayoutMerge;
import jp.co.pelvalix.egleg.imposition.layoutcreator.util.ErrorMgr;
import jp.co.pelvalix.egleg.imposition.pageassigner.AssignTable;
import jp.co.pelvalix.swc.util.log.Logger;

/**
 * LayoutCreatorのメインクラス。
 * このクラスは、内部でLCPtoLayoutクラス、LayoutMergeクラス
 * をコントロールする。
 *
 */
public class LayoutCreatorForJob {

    /**
     * LCPtoLayout を起動して、割付情報を作成する。
     *
     * @param tmp                LCPtoLayout に渡す文字列
     * @param layoutAccessorW    LayoutAccessorForWrite
     * @param markInfoWriter     MarkInfoWriter
     * @param logger             Logger
     * @param testName           測定用の文字列（テスター名称等）
     * @throws LayoutCreatorException  LayoutCreatorの動作中に発生した例外をラップして通達する。
     */
    public void createLayout(String tmp, LayoutAccessorForWrite layoutAccessorW, MarkInfoWriter markInfoWriter
                             ,Logger logger, String testName) throws LayoutCreatorException {

        // The logger is registered with the shared LoggerMgr for this call only; each path below
        // removes it again.
        LoggerMgr.getInstance().regist(logger);

        try {
            LoggerMgr.getInstance().notice(
                "[" + testName + "] START (" + new Date().toString() + ")",
                "createLayout", "LayoutCreatorForJob");

            // The string is passed through unchanged; how it is read is up to LCPtoLayout.
            mLayoutCreatorMain = new LCPtoLayout(tmp ,layoutAccessorW, markInfoWriter);

            mLayoutCreatorMain.execute();

            // The logger is removed after a successful run; both catch blocks repeat this, so no
            // path leaves it registered.
            LoggerMgr.getInstance().delete();

            LoggerMgr.getInstance().notice(
                "[" + testName + "] END (" + new Date().toString() + ")",
                "createLayout", "LayoutCreatorForJob");

        } catch(LayoutCreatorException e) {
            e.printStackTrace();
            LoggerMgr.getInstance().delete();

            LoggerMgr.getInstance().error(
                "[" + testName + "] END (" + new Date().toString() + ")",
                "createLayout", "LayoutCreatorForJob");
            // A LayoutCreatorException is rethrown as is, keeping its error code.
            throw e;

        } catch(Exception e) {
            e.printStackTrace();
            // Other exceptions are recorded in ErrorMgr with code 0 and logged as fatal. They are
            // then wrapped in a LayoutCreatorException that holds only their text.
            ErrorMgr.getInstance().addErr(0, e.toString());
            LoggerMgr.getInstance().fatal
              ("Unexpected exception occurred.", "createLayout", "LayoutCreatorForJob");
            LoggerMgr.getInstance().delete();

            LoggerMgr.getInstance().error(
                "[" + testName + "] END (" + new Date().toString() + ")",
                "createLayout", "LayoutCreatorForJob");
            throw new LayoutCreatorException (e.toString());

        }

    }

    /**
     * マージ用のクラスである LayoutMerge を起動し、既存のassigntableを加味した割付作成を行う。
     *
     * @param table assigntableの情報
     * @param layoutAccessorR  元になるLayoutのLayoutAccessorForRead
     * @param layoutAccessorW  すでに存在するLayoutを更新するためのLayoutAccessorForWrite
     * @param logger Logger
     * @param testName 測定用の文字列（テスター名称等）
     * @throws LayoutCreatorException LayoutCreatorの動作中に発生した例外をラップして通達する。
     */
    public void mergeAssignTable(AssignTable table, LayoutAccessorForRead layoutAccessorR, LayoutAccessorForWrite layoutAccessorW
                             ,Logger logger, String testName) throws LayoutCreatorException {

        // Uses the same register, run and remove frame as createLayout, but with this method's
        // name in the log entries.
        LoggerMgr.getInstance().regist(logger);

        try {
            LoggerMgr.getInstance().notice(
                "[" + testName + "] START (" + new Date().toString() + ")",
                "mergeAssignTable", "LayoutCreatorForJob");

            // The field is replaced on each call, so an instance holds only the most recently
            // started main logic.
            mLayoutCreatorMain = new LayoutMerge(table, layoutAccessorR, layoutAccessorW);

            mLayoutCreatorMain.execute();

            LoggerMgr.getInstance().delete();

            LoggerMgr.getInstance().notice(
                "[" + testName + "] END (" + new Date().toString() + ")",
                "mergeAssignTable", "LayoutCreatorForJob");

        } catch(LayoutCreatorException e) {
            e.printStackTrace();
            LoggerMgr.getInstance().delete();

            LoggerMgr.getInstance().error(
                "[" + testName + "] END (" + new Date().toString() + ")",
                "mergeAssignTable", "LayoutCreatorForJob");
            // A LayoutCreatorException from the merge is passed on unchanged after the logger is
            // removed.
            throw e;

        } catch(Exception e) {
            e.printStackTrace();
            // Unexpected exceptions are recorded with code 0, logged as fatal, and rethrown
            // wrapped, as in createLayout.
            ErrorMgr.getInstance().addErr(0, e.toString());
            LoggerMgr.getInstance().fatal
              ("Unexpected exception occurred.", "mergeAssignTable", "LayoutCreatorForJob");
            LoggerMgr.getInstance().delete();

            LoggerMgr.getInstance().error(
                "[" + testName + "] END (" + new Date().toString() + ")",
                "mergeAssignTable", "LayoutCreatorForJob");
            throw new LayoutCreatorException (e.toString());

        }

    }

    /**
     * 本質的なメインロジックを処理するクラス
     */
    private LayoutCreatorMain       mLayoutCreatorMain = null;

}
