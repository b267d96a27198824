/*
 * Holds the hot folder, file name and pool folder of an HF upload signal and copies them to and
 * from an HfUploadParams child element in the scr namespace. setToJDFSignal first checks the
 * fields with isSetRequiredProperties, then writes HotFolder and FileName as attributes, and
 * writes PoolFolder only when it is non-null. setByJDFSignal reads the same three attributes back.
 * It turns an empty pool folder into null, so a signal written without one reads back as null.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFSignal;

/**
 * HfUploadParamsクラス<br/>
 * HFへのアップロードに関するパラメータの設定・取得を行うクラスです。
 */
public class HfUploadParams {

    private String mHotFolder;

    private String mFileName;

    /**
     * Optional except for the failed-upload type; null means setToJDFSignal leaves the PoolFolder
     * attribute out.
     */
    private String mPoolFolder;

    /**
     * HFを取得します。
     * @return HFのカタログ名
     */
    public String getHotFolder() {
        return mHotFolder;
    }

    /**
     * HFを設定します。
     * @param hotFolder HFのカタログ名
     */
    public void setHotFolder(String hotFolder) {
        this.mHotFolder = hotFolder;
    }

    /**
     * アップロードファイル名を取得します。
     * @return ファイル名
     */
    public String getFileName() {
        return mFileName;
    }

    /**
     * アップロードするファイル名を設定します。
     * @param fileName ファイル名
     */
    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    /**
     * PoolFolderを取得します。
     * @return PoolFolderのカタログ名
     */
    public String getPoolFolder() {
        return mPoolFolder;
    }

    /**
     * PoolFolderを設定します。
     * @param poolFolder PoolFolderのカタログ名
     */
    public void setPoolFolder(String poolFolder) {
        this.mPoolFolder = poolFolder;
    }

    /**
     * HotFolder、FileNameがsetされているかどうかを判断する。<br/>
     * TypeがHfUploadFailedの場合はPoolFolderも必要。
     * @param signalType このオブジェクトが管理するMessageのType名
     * @return 必要な値がsetされている場合true
     */
    public boolean isSetRequiredProperties(String signalType) {

        if (null == mHotFolder) {
            return false;
        }

        if (null == mFileName) {
            return false;
        }

        // The pool folder is required only when signalType equals the prefixed form
        // "scr:HfUploadFailed"; for a bare "HfUploadFailed" or any other type a null pool folder
        // still passes.
        if (null == mPoolFolder && (JMFConstant.NAMESPACE_PREFIX + ":" + JMFConstant.TYPE_HF_UPLOAD_FAILED).equals(signalType)) {
            return false;
        }

        return true;

    }

    /**
     * メンバの値をJDFMessageノードに設定する。
     * @param signal 設定するSignalオブジェクト
     * @param signalType このオブジェクトが管理するMessageのType名
     * @return 値を設定できた場合true
     */
    public boolean setToJDFSignal(JDFSignal signal, String signalType) {

        // Nothing is appended when a required value is null, so a false result leaves the signal
        // unchanged.
        if (!isSetRequiredProperties(signalType)) {
            return false;
        }

        KElement hfUplodParamsElement = signal.AppendElement(JMFConstant.NAMESPACE_PREFIX
                + ":" + JMFConstant.NODE_SCR_HFUPLOADPARAMS, JMFConstant.NAMESPACE_URI);

        hfUplodParamsElement.AppendAttribute(JMFConstant.NODE_SCR_HOTFOLDER, mHotFolder);
        hfUplodParamsElement.AppendAttribute(JMFConstant.NODE_SCR_FILE_NAME, mFileName);

        if (null != mPoolFolder) {
            hfUplodParamsElement.AppendAttribute(JMFConstant.NODE_SCR_POOL_FODLER, mPoolFolder);
        }

        return true;

    }

    /**
     * メンバの値をJDFMessageノードから取得する。
     * @param signal 値を取得するSignalオブジェクト
     */
    public void setByJDFSignal(JDFSignal signal) {

        KElement hfUploadParamsElement = signal
                .GetElement(JMFConstant.NODE_SCR_HFUPLOADPARAMS, JMFConstant.NAMESPACE_URI);

        mHotFolder = hfUploadParamsElement.GetAttribute(JMFConstant.NODE_SCR_HOTFOLDER);
        mFileName = hfUploadParamsElement.GetAttribute(JMFConstant.NODE_SCR_FILE_NAME);
        mPoolFolder = hfUploadParamsElement.GetAttribute(JMFConstant.NODE_SCR_POOL_FODLER);
        // Only the pool folder is normalized; an empty HotFolder or FileName stays "" and still
        // counts as set in isSetRequiredProperties.
        if ("".equals(mPoolFolder)) {
            mPoolFolder = null;
        }
    }
}
