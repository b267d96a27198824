/*
 * Decides whether tasks may go to a key device or a target device that share one group, using a
 * small state machine so that while one device holds work the other is refused.
 * reserveToAssignTask applies the mode-specific rules and may record a pending status in
 * mReservedStatus. The next notifyExecuteTask makes that pending status current, and
 * notifyExitTask returns the group to waiting once no task is executing. isAssignableTask applies
 * the base rules instead. All public methods are synchronized because the mode objects read and
 * write the group's shared status fields.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class ExclusiveDeviceGroup extends DeviceGroup
{
    /**
     * Status codes: no status, waiting, target preferred, target converging (nothing new
     * accepted), key preferred.
     */
    private static final int STATUS_NOTSET             = 0;

    private static final int STATUS_WAITING            = 1;

    private static final int STATUS_TARGET_PREFERENCE  = 2;

    private static final int STATUS_TARGET_CONVENGENCE = 3;

    private static final int STATUS_KEY                = 4;

    private int              mStatus;

    /**
     * Status chosen by a reservation, applied only when the task actually starts in
     * notifyExecuteTask; NOTSET means nothing is pending.
     */
    private int              mReservedStatus;

    private String           mKeyDeviceID;

    private String           mTargetDeviceID;

    private int              mKeyDeviceTaskUpperLimit;

    private int              mTargetDeviceTaskUpperLimit;

    /**
     * Set in flat mode when the key device is asked for while the target is preferred; cleared
     * when the group empties.
     */
    private boolean          mRequestedKeyDeviceAssigning;

    private ExclusiveModeInterface  mExclusiveMode;

    private BaseExclusiveMode       mBaseExclusiveMode;

    /**
     * Hands the device list to the base group with a limit of -1; the limits checked here are the
     * ones stored by init.
     */
    private ExclusiveDeviceGroup(List deviceIDList, int deviceTaskUpperLimit)
    {
        super(deviceIDList, -1);
    }

    public static ExclusiveDeviceGroup newInstance(String keyDeviceID, String targetDeviceID, String mode, int keyDeviceTaskUpperLimit, int targetDeviceTaskUpperLimit)
    {
        // The list holds the key device first, then the target device.
        List deviceIDList = new ArrayList();
        deviceIDList.add(keyDeviceID);
        deviceIDList.add(targetDeviceID);
        ExclusiveDeviceGroup group = new ExclusiveDeviceGroup(deviceIDList, -1);
        group.init(keyDeviceID, targetDeviceID, mode, keyDeviceTaskUpperLimit, targetDeviceTaskUpperLimit);
        return group;
    }

    private void init(String keyDeviceID, String targetDeviceID, String mode, int keyDeviceTaskUpperLimit, int targetDeviceTaskUpperLimit)
    {
        mStatus = STATUS_WAITING;
        mReservedStatus = STATUS_NOTSET;
        mKeyDeviceID = keyDeviceID;
        mTargetDeviceID = targetDeviceID;
        mKeyDeviceTaskUpperLimit = keyDeviceTaskUpperLimit;
        mTargetDeviceTaskUpperLimit = targetDeviceTaskUpperLimit;
        mRequestedKeyDeviceAssigning = false;

        // Mode is matched ignoring case; "key" selects KeyMode, "target" selects TargetMode, and
        // any other value, including "flat" or null, gives FlatMode.
        if (ExclusiveModeInterface.MODE_KEY.equalsIgnoreCase(mode))
        {
            mExclusiveMode = new KeyMode();
        }
        else if (ExclusiveModeInterface.MODE_TARGET.equalsIgnoreCase(mode))
        {
            mExclusiveMode = new TargetMode();
        }
        else
        {
            // キーデバイスまたはターゲットデバイス以外の場合にフラットモード
            mExclusiveMode = new FlatMode();
        }

        // A plain base-rule object used by isAssignableTask, separate from the mode object used by
        // reserveToAssignTask.
        mBaseExclusiveMode = new BaseExclusiveMode();

        LoggerHolder.getLogger().notice(new LogMessage("Mode              =" + mode, "init", "ExclusiveDeviceGroup"));
        LoggerHolder.getLogger().notice(new LogMessage("DeviceID(Key)     =" + mKeyDeviceID, "init", "ExclusiveDeviceGroup"));
        LoggerHolder.getLogger().notice(new LogMessage("DeviceID(Target)  =" + mTargetDeviceID, "init", "ExclusiveDeviceGroup"));
        LoggerHolder.getLogger().notice(new LogMessage("UpperLimit(Key)   =" + mKeyDeviceTaskUpperLimit, "init", "ExclusiveDeviceGroup"));
        LoggerHolder.getLogger().notice(new LogMessage("UpperLimit(Target)=" + mTargetDeviceTaskUpperLimit, "init", "ExclusiveDeviceGroup"));
    }

    public synchronized boolean isExecutableTask()
    {
        boolean result = false;

        // Refused while converging; otherwise allowed when the target limit is negative (no limit)
        // or the executing count is below it, e.g. limit 3 allows a task at 2 executing and
        // refuses at 3.
        if (mStatus != STATUS_TARGET_CONVENGENCE &&
            (0 > mTargetDeviceTaskUpperLimit ||
             getExecutingTaskCount() < mTargetDeviceTaskUpperLimit))
        {
            result = true;
        }

        LoggerHolder.getLogger().notice(new LogMessage("result=" + result + ",Status=" + mStatus, "isExecutableTask", "ExclusiveDeviceGroup"));
        return result;
    }

    public synchronized void notifyExecuteTask()
    {
        super.notifyExecuteTask();

        // A reservation takes effect only here, so a reservation whose task never starts leaves
        // the status unchanged.
        if (mReservedStatus != STATUS_NOTSET)
        {
            mStatus = mReservedStatus;
            mReservedStatus = STATUS_NOTSET;
        }

        LoggerHolder.getLogger().notice(new LogMessage("Status=" + mStatus, "notifyExecuteTask", "ExclusiveDeviceGroup"));
    }

    public synchronized void notifyExitTask()
    {
        super.notifyExitTask();

        // Once the last task exits, the group becomes free for either device again and the
        // flat-mode request flag is reset.
        if (0 >= getExecutingTaskCount())
        {
            mStatus = STATUS_WAITING;
            mRequestedKeyDeviceAssigning = false;
        }

        LoggerHolder.getLogger().notice(new LogMessage("Status=" + mStatus + ",TaskCount=" + getExecutingTaskCount(), "notifyExitTask", "ExclusiveDeviceGroup"));
    }

    public synchronized boolean isAssignableTask(String deviceID)
    {
        // Base rules: in waiting, both devices are allowed without reserving a status. A key
        // device asked for while the target is preferred is refused, and this may still change
        // state (see canAssignKeyDeviceOnStatusTargetPreference).
        boolean result = mBaseExclusiveMode.canAssign(deviceID);

        LoggerHolder.getLogger().notice(new LogMessage("result=" + result + ",DeviceID=" + deviceID + ",Status=" + mStatus, "isAssignableTask", "ExclusiveDeviceGroup"));
        return result;
    }

    public synchronized boolean reserveToAssignTask(String deviceID)
    {
        // Mode rules: in waiting, the chosen device also reserves its matching status for the next
        // notifyExecuteTask.
        boolean result = mExclusiveMode.canAssign(deviceID);

        LoggerHolder.getLogger().notice(new LogMessage("result=" + result + ",DeviceID=" + deviceID + ",Status=" + mStatus, "reserveToAssignTask", "ExclusiveDeviceGroup"));
        return result;
    }

    /**
     * Key mode refuses the key device while the target is preferred, without the base method's
     * state change.
     */
    private class KeyMode extends BaseExclusiveMode
    {
        protected boolean canAssignKeyDeviceOnStatusWaiting()
        {
            mReservedStatus = STATUS_KEY;
            return true;
        }

        protected boolean canAssignTargetDeviceOnStatusWaiting()
        {
            mReservedStatus = STATUS_TARGET_PREFERENCE;
            return true;
        }

        protected boolean canAssignKeyDeviceOnStatusTargetPreference()
        {
            return false;   // ターゲットが優先の時にキーデバイスに割り当てない
        }
    }

    /**
     * Target mode keeps the base rule for the key device while the target is preferred; since this
     * mode is neither KeyMode nor FlatMode, that rule only returns false.
     */
    private class TargetMode extends BaseExclusiveMode
    {
        protected boolean canAssignKeyDeviceOnStatusWaiting()
        {
            mReservedStatus = STATUS_KEY;
            return true;
        }

        protected boolean canAssignTargetDeviceOnStatusWaiting()
        {
            mReservedStatus = STATUS_TARGET_PREFERENCE;
            return true;
        }
    }

    /**
     * Flat mode lets the target keep taking tasks after the key device has asked, until the target
     * is nearly at its limit.
     */
    private class FlatMode extends BaseExclusiveMode
    {
        protected boolean canAssignKeyDeviceOnStatusWaiting()
        {
            mReservedStatus = STATUS_KEY;
            return true;
        }

        protected boolean canAssignTargetDeviceOnStatusWaiting()
        {
            mReservedStatus = STATUS_TARGET_PREFERENCE;
            return true;
        }

        protected boolean canAssignKeyDeviceOnStatusTargetPreference()
        {
            return false;   // ターゲットが優先の時にキーデバイスに割り当てない
        }

        protected boolean canAssignTargetDeviceOnStatusTargetPreference()
        {
            // With the request flag set and limit 3, the third task (2 already executing, 2 >= 3 -
            // 1) reserves convergence, so after it starts nothing new is accepted until the group
            // empties.
            if (mRequestedKeyDeviceAssigning &&
                0 < mTargetDeviceTaskUpperLimit &&
                getExecutingTaskCount() >= mTargetDeviceTaskUpperLimit - 1)
            {
                mReservedStatus = STATUS_TARGET_CONVENGENCE;
            }
            return true;
        }
    }

    private class BaseExclusiveMode implements ExclusiveModeInterface
    {
        public boolean canAssign(String deviceID)
        {
            boolean result = false;

            boolean isKeyDeviceID = isKeyDeviceID(deviceID);
            boolean isTargetDeviceID = isTargetDeviceID(deviceID);

            // The first matching device-and-status pair decides; an ID matching neither device, or
            // any other status, gives false. If both IDs are equal, the key device branches win.
            if (isKeyDeviceID && isStatusWaiting())
            {
                result = canAssignKeyDeviceOnStatusWaiting();
            }
            else if (isTargetDeviceID && isStatusWaiting())
            {
                result = canAssignTargetDeviceOnStatusWaiting();
            }
            else if (isKeyDeviceID && isStatusTargetPreference())
            {
                result = canAssignKeyDeviceOnStatusTargetPreference();
            }
            else if (isTargetDeviceID && isStatusTargetPreference())
            {
                result = canAssignTargetDeviceOnStatusTargetPreference();
            }
            else if (isKeyDeviceID && isStatusTargetConvengence())
            {
                result = canAssignKeyDeviceOnStatusTargetConvengence();
            }
            else if (isTargetDeviceID && isStatusTargetConvengence())
            {
                result = canAssignTargetDeviceOnStatusTargetConvengence();
            }
            else if (isKeyDeviceID && isStatusKey())
            {
                result = canAssignKeyDeviceOnStatusKey();
            }
            else if (isTargetDeviceID && isStatusKey())
            {
                result = canAssignTargetDeviceOnStatusKey();
            }
            return result;
        }

        protected boolean canAssignKeyDeviceOnStatusWaiting()
        {
            return true;
        }

        protected boolean canAssignTargetDeviceOnStatusWaiting()
        {
            return true;
        }

        protected boolean canAssignKeyDeviceOnStatusTargetPreference()
        {
            // In key mode the key device's request immediately stops the target from taking more
            // work and drops any pending reservation; in flat mode it only raises the request flag
            // used by FlatMode.
            if (mExclusiveMode instanceof KeyMode)
            {
                mStatus = STATUS_TARGET_CONVENGENCE;
                mReservedStatus = STATUS_NOTSET;
                LoggerHolder.getLogger().notice(new LogMessage("status changed:" + mStatus, "canAssignKeyDeviceOnStatusTargetPreference", "ExclusiveDeviceGroup$BaseExclusiveMode"));
            }
            else if (mExclusiveMode instanceof FlatMode)
            {
                mRequestedKeyDeviceAssigning = true;
                LoggerHolder.getLogger().notice(new LogMessage("turning on the flag(request to assign key-device", "canAssignKeyDeviceOnStatusTargetPreference", "ExclusiveDeviceGroup$BaseExclusiveMode"));
            }

            return false;   // ターゲットが優先の時はキーデバイスに割り当てない
        }

        protected boolean canAssignTargetDeviceOnStatusTargetPreference()
        {
            return true;
        }

        protected boolean canAssignKeyDeviceOnStatusTargetConvengence()
        {
            return false;   // ターゲットが収束状態の時はキーデバイスに割り当てない
        }

        protected boolean canAssignTargetDeviceOnStatusTargetConvengence()
        {
            return false;   // ターゲットが収束状態の時はターゲットに割り当てない
        }

        protected boolean canAssignKeyDeviceOnStatusKey()
        {
            return true;    // キーデバイス優先に時にキーデバイスに割り当てる
        }

        protected boolean canAssignTargetDeviceOnStatusKey()
        {
            return false;   // キーデバイス優先に時にターゲットに割り当てない
        }

        protected boolean isKeyDeviceID(String deviceID)
        {
            // Null IDs never match, so they are refused in every status.
            return null != deviceID && deviceID.equals(mKeyDeviceID);
        }

        protected boolean isTargetDeviceID(String deviceID)
        {
            return null != deviceID && deviceID.equals(mTargetDeviceID);
        }

        private boolean isStatusNotSet()
        {
            return mStatus == STATUS_NOTSET;
        }

        private boolean isStatusWaiting()
        {
            return mStatus == STATUS_WAITING;
        }

        private boolean isStatusKey()
        {
            return mStatus == STATUS_KEY;
        }

        private boolean isStatusTargetPreference()
        {
            return mStatus == STATUS_TARGET_PREFERENCE;
        }

        private boolean isStatusTargetConvengence()
        {
            return mStatus == STATUS_TARGET_CONVENGENCE;
        }
    }

    private interface ExclusiveModeInterface
    {
        public static final String MODE_KEY    = "key";

        public static final String MODE_FLAT   = "flat";

        public static final String MODE_TARGET = "target";

        public boolean canAssign(String deviceID);
    }
}
