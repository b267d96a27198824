/*
 * Holds process-wide directory settings and a debug flag in static fields, which initialize sets
 * once from string paths. initialize must run before the getters; until then the directory getters
 * return null and isDebugMode returns false. The rescue output folder is set through its own
 * setter at any time and is outside the once-only check.
 */
package jp.co.pelvalix.egleg.dfw.util;

import java.io.File;
import java.util.Properties;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * かなり感覚的に作っているFactoryクラスもどき
 * <br> とりあえず設定値という保証があるものは、結局この場所から自転する
 * <br> （生成にかかる手間を何とか省く省略系）
 *
 */
public class DfwConfig extends Properties {
    private static final String CLASS = "DfwConfig";

    private static File mDeviceWorkDir = null;
    // KJobフォルダー
    private static File mProcJobDir = null;
    // /System フォルダー
    private static File mSystemDir = null;
    // 初期化されたか否か
    private static boolean mIsInitialized = false;
    // デバッグモードか否か
    private static boolean mIsDebugMode = false;
    private static File mOutputRescue;

    /**
     * All three paths must be non-null, and a second call throws even with the same arguments; the
     * null checks come first, so a null argument is reported before the already-initialised state.
     */
    public static void initialize(String inSystemFoloder,
            String inWorkFolder, String inProcJobDir, boolean debug)
            throws DfwInitializedException {
        if (null == inSystemFoloder) {
            throw new DfwInitializedException("inSystemFoloder is null.");
        }
        if (null == inWorkFolder) {
            throw new DfwInitializedException("inWorkFolder is null.");
        }
        if (null == inProcJobDir) {
            throw new DfwInitializedException("inProcJobDir is null.");
        }
        if (mIsInitialized) {
            LoggerHolder.getLogger().debug(new LogMessage("Already initialized.",
                    "initialize(File inConfigFolder)", CLASS));
            throw new DfwInitializedException("Already initialized.");
        }
        // The paths are wrapped in File as given, with no check that the folders exist.
        mDeviceWorkDir = new File(inWorkFolder);
        mSystemDir = new File(inSystemFoloder);
        mProcJobDir = new File(inProcJobDir);
        mIsInitialized = true;
        mIsDebugMode = debug;
    }


    //////////////////////////// Getters //////////////////////////////
    public static boolean isDebugMode() {
        return mIsDebugMode;
    }

    public static File getDeviceWorkDir() {
        return mDeviceWorkDir;
    }

    public static File getSystemDir() {
        return mSystemDir;
    }

    public static File getProcJobDir() {
        return mProcJobDir;
    }

    public static File getOutputRescue() {
        return mOutputRescue;
    }

    public static void setOutputRescue(File value) {
        mOutputRescue = value;
    }

}
