/*
 * Holds one process-wide list of device groups and answers, for a device ID, whether the groups
 * that contain it allow a task to be assigned, executed or reserved; it also passes task start and
 * finish counts on to those groups. getInstance lazily creates the single shared instance, and
 * initialize must be given the group list before the checks mean anything. With a null list every
 * check returns true and every notification is dropped. Each method acts only on groups whose
 * isDeviceIDInGroup accepts the ID, so a device in no group is never constrained, and the notify
 * and reserve methods hold the list object's monitor while walking it.
 */
package jp.co.pelvalix.egleg.flc.dev.proxy;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.flc.dev.DeviceGroup;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/*
 * jp.co.pelvalix.egleg.flc.dev.proxy
 *    クラス DeviceConstraintChecker.java
 */
/**
 *
 * デバイス制約を判定するためのクラス。
 */
public class DeviceConstraintChecker {
    /**
     * クラス名定数
     */
    private String CNAME = "DeviceConstraintChecker";

    /**
     * デバイスのグループリスト
     */
    private List<DeviceGroup> mDeviceGroupList = new ArrayList<DeviceGroup>();

    /** デバイス制約チェック */
    private static DeviceConstraintChecker mDeviceConstraintChecker;

    /**
     * コンストラクタ。
     */
    private DeviceConstraintChecker() {

    }

    /**
     * 初期化する。
     *
     * @param deviceGroupList デバイスのグループリスト
     */
    public void initialize(List<DeviceGroup> deviceGroupList) {
        // Keeps the caller's list reference as given, so later changes to that list are seen here;
        // passing null turns every check into a pass.
        mDeviceGroupList = deviceGroupList;
    }

    /**
     * インスタンスを取得する。
     * @return DeviceConstraintCheckerインスタンス
     */
    public static DeviceConstraintChecker getInstance() {
        // Created on first use; every later call returns the same instance, so state set by
        // initialize is shared by all callers.
        if (mDeviceConstraintChecker == null) {
            mDeviceConstraintChecker = new DeviceConstraintChecker();
        }
        return mDeviceConstraintChecker;
    }

    /**
     * デバイスIDをグループ上に割り当て可能かを判定する。
     *
     * @param deviceID デバイスID
     * @return true:割り当て可能 false:割り当て不可
     */
    public boolean canAssignable(String deviceID) {
        // Starts true so a device that belongs to no group is assignable; each containing group
        // overwrites the result, and the loop stops at the first group that refuses. Example:
        // groups A and B both contain the device, A allows and B refuses, so the result is false
        // from B.
        boolean result = true;
        if (mDeviceGroupList != null) {
            for (DeviceGroup deviceGroup : mDeviceGroupList) {
                if (deviceGroup.isDeviceIDInGroup(deviceID)) {
                    result = deviceGroup.isAssignableTask(deviceID);
                    if (!result) {
                        LoggerHolder.getLogger().verbose(
                                new LogMessage("[DeviceID:" + deviceID + "] cannot be assignable " + "because DeviceGroup cannot be assignable",
                                        "canAssignable", CNAME));
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * タスクを実行することをデバイスグループに通知する。
     *
     * @param deviceID デバイスID
     */
    public void notifyExecuteTask(String deviceID) {
        if (mDeviceGroupList != null) {
            synchronized (mDeviceGroupList) {
                for (DeviceGroup deviceGroup : mDeviceGroupList) {
                    if (deviceGroup.isDeviceIDInGroup(deviceID)) {
                        deviceGroup.notifyExecuteTask();
                   }
                }
            }
        }
    }

    /**
     * 1個のタスクの実行終了を通知する。
     *
     * @param deviceID デバイスID
     */
    public void notifyExitTask(String deviceID) {
        // A single finished task is reported as a batch of one.
        notifyExitMultiTask(deviceID, 1);
    }

    /**
     * 複数のタスクの実行終了を通知する。
     *
     * @param deviceID デバイスID
     * @param number 実行終了した個数
     */
    public void notifyExitMultiTask(String deviceID, int number) {
        if (mDeviceGroupList != null) {
            synchronized (mDeviceGroupList) {
                for (DeviceGroup deviceGroup : mDeviceGroupList) {
                    if (deviceGroup.isDeviceIDInGroup(deviceID)) {
                        // Every group containing the device is told the same count, so a device in
                        // two groups lowers the count of both.
                        deviceGroup.notifyExitMultiTask(number);
                    }
                }
            }
        }
    }

    /**
     * 実行可能かを判定する。
     *
     * @param deviceID デバイスID
     * @return true:実行可能 false:実行不可能
     */
    public boolean isExecutable(String deviceID) {
        // The result becomes false as soon as any containing group reports it cannot execute;
        // groups that do not contain the device are ignored.
        boolean result = true;
        if (mDeviceGroupList != null) {
            for (DeviceGroup deviceGroup : mDeviceGroupList) {
                if (deviceGroup.isDeviceIDInGroup(deviceID)&& !deviceGroup.isExecutableTask()) {
                    result = false;
                    LoggerHolder.getLogger().verbose(
                            new LogMessage("[DeviceID:" + deviceID + "] fail executable" + " because DeviceGroup cannot execute task",
                                    "isExecutable", CNAME));
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 割り当て予約する。
     * @param deviceID デバイスID
     * @return true:割り当て成功 false::割り当て失敗
     */
    public boolean reserveToAssign(String deviceID) {
        boolean result = true;
        if (mDeviceGroupList != null) {
            synchronized (mDeviceGroupList) {
                for (DeviceGroup deviceGroup : mDeviceGroupList) {
                    if (deviceGroup.isDeviceIDInGroup(deviceID)) {
                        // Each containing group is asked to reserve in list order; the first
                        // refusal stops the loop, so later groups are not asked.
                        result = deviceGroup.reserveToAssignTask(deviceID);
                        if (!result) {
                            LoggerHolder.getLogger().verbose(
                                    new LogMessage("[DeviceID:" + deviceID + "] reserve to assign fail"
                                            + " because DeviceGroup cannot reserve to assign", "reserveToAssign", CNAME));
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }
}
