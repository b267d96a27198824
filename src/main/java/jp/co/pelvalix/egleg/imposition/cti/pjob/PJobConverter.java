/*
 * Wraps the conversion in logging: registers the given logger, logs a start notice with path and
 * time, runs PJobToImpositionMain on the path, removes the logger and logs an end notice.
 */
package jp.co.pelvalix.egleg.imposition.cti.pjob;

import com.heidelberg.JDFLib.node.JDFRoot;

import java.util.Date;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.swc.util.log.Logger;

/**
 * JTF→JDF変換機能のエントリポイントを定義したクラス.
 */
public class PJobConverter {

    /**
     * JTF→JDF変換のロジック.
     * 
     * @param strPath
     * @param logger
     * @return
     * @throws Exception
     */
    public JDFRoot createImpJDF(String strPath, Logger logger) throws Exception {

        LoggerMgr.getInstance().regist(logger);
        LoggerMgr.getInstance().notice(
                "[" + strPath + "] START (" + new Date().toString() + ")",
                "createImpJDF", PJobConverter.class.getSimpleName());

        PJobToImpositionMain main = new PJobToImpositionMain(strPath);
        JDFRoot root = main.convertImposition();
        
        // If convertImposition throws, the exception leaves before this point, so the logger stays
        // registered and no end notice is logged.
        LoggerMgr.getInstance().delete();
        LoggerMgr.getInstance().notice(
                "[" + strPath + "] END (" + new Date().toString() + ")",
                "createImpJDF", PJobConverter.class.getSimpleName());


        return root;
    }
}
