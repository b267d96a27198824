/*
 * Removes process-job folders from the local work directory once the connected server's job order
 * no longer lists them as kept or in progress. Each action() call reads the server value from
 * ConnectedServer.properties and lists the folders under the work process-job path. It then loads
 * ProcJobOrder.xml from that server's "progress" folder and deletes each folder whose name
 * contains "pj" and matches no entry ID in the order's keeping or in-progress lists. After each
 * successful deletion a RecorderKeepingUpdater runs once. The cleaning interval is passed
 * unchanged to the DefaultPeriodicProcessor base.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.cln.DefaultPeriodicProcessor;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxInProgress;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxKeeping;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxProcJobEntry;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxProcJobOrder;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.egleg.util.fstr.WorkFolderStructure;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class SatteliteProcJobCleaner extends DefaultPeriodicProcessor {
    private static String CLASS_NAME = "OutputtedDottifCleaner";
    private static String FILE_NAME_PROCJOB_ORDER = "ProcJobOrder.xml";
    private static String BLANK_VALUE = "";
    /**
     * Matched with contains rather than startsWith, so a folder named "xpj1" qualifies as well as
     * "pj1".
     */
    private static String PROCJOB_PREFIX = "pj";
    private static final String KEY_CONNECTED_SERVER = "ConnectedServer";

    /**
     * Resolved under the system directory's config folder by buildConnectedServerFile, and read
     * afresh on every getIPConnectedServer call.
     */
    private static final String CONNECTEDSERVERFILE = "ConnectedServer.properties";

    public SatteliteProcJobCleaner(long inCleaningInterval) {
        super(inCleaningInterval);
    }

    private void deleteProcJobFolder(String inProcJobFolder) {
        // This must match the path action() listed, because inProcJobFolder is a bare name taken
        // from that listing.
        String procJobPath = FlcConfigMap.getWorkDir() + "/"
                + WorkFolderStructure.getProcessJobPath() + "//"
                + inProcJobFolder;
        // When the delete reports false, the keeping update is skipped and the folder is left for
        // a later action() call, if it still qualifies then.
        boolean isDeleteSuccess = FileUtil.deleteFolder(procJobPath);
        // Update Keeping
        if (isDeleteSuccess) {
            // The updater is built with a zero argument and its action() is called directly on
            // this thread, so the keeping update finishes before the next folder is considered.
            RecorderKeepingUpdater procJobKeepingUpdator = new RecorderKeepingUpdater(
                    0L);
            procJobKeepingUpdator.action();
        }
    }

    /**
     * Returns true only when inProcJob matches no entry in either list, and a null keeping or
     * in-progress section counts as having no entries. Example: with keeping ["pj1"] and in
     * progress ["pj2"], "pj1" and "pj2" give false and "pj3" gives true.
     */
    private boolean checkCoditionToDeleteDotiffFolder(String inProcJob,
            RlxProcJobOrder inProcJobOrder) {
        RlxKeeping keeping = inProcJobOrder.getKeeping();
        RlxInProgress inProgress = inProcJobOrder.getInProgress();

        // check if the folder is keeping
        if (keeping != null) {
            RlxProcJobEntry[] procJobEntrys = keeping.getProcJobEntry();
            if (procJobEntrys.length != 0) {
                if (isProcJobEntryExistsProcJobEntryArray(inProcJob,
                        procJobEntrys)) {
                    return false;
                }
            }
        }

        // check if the folder is in progress
        if (inProgress != null) {
            RlxProcJobEntry[] procJobEntrys = inProgress.getProcJobEntry();
            if (procJobEntrys.length != 0) {
                if (isProcJobEntryExistsProcJobEntryArray(inProcJob,
                        procJobEntrys)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares each entry ID with the folder name exactly and case-sensitively; an empty array
     * returns false.
     */
    private boolean isProcJobEntryExistsProcJobEntryArray(String inProcJob,
            RlxProcJobEntry[] inProcJobEntrys) {
        for (RlxProcJobEntry procJobEntry : inProcJobEntrys) {
            String inProgressID = procJobEntry.getEntryID();
            if (inProgressID.equals(inProcJob)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void action() {
        // get IP Connected Server
        String ipConnectedServer = getIPConnectedServer();

        // A missing key gives null and a missing file gives "", and either one stops the pass
        // before anything is listed or deleted.
        if (ipConnectedServer != null && !BLANK_VALUE.equals(ipConnectedServer)) {
            // Get list folder
            String procJobPath = FlcConfigMap.getWorkDir() + "/"
                    + WorkFolderStructure.getProcessJobPath();

            // ////203.0.113.34//progress//////

            File dirProcJob = new File(procJobPath);
            // list() returns null when the path is missing or is not a directory, and that ends
            // the pass.
            String[] listFolder = dirProcJob.list();

            if (listFolder == null) {
                return;
            }

            // check file exists
            String masterProcJobOrderPath = "////" + this.getIPConnectedServer()
                    + "//" + "progress" + "//" + FILE_NAME_PROCJOB_ORDER;
            // Without the order file nothing can be known to be kept, so the pass is logged and
            // abandoned instead of deleting every folder.
            File masterProcJobOrder = new File(masterProcJobOrderPath);
            if (!masterProcJobOrder.exists()) {
                LoggerHolder.getLogger().error(new LogMessage(
                        "Can not get file:" + masterProcJobOrderPath, "action()", CLASS_NAME));
                return;
            }
            RlxProcJobOrder procJobOrder = null;
            try {
                // Any failure while reading the order likewise abandons the pass and leaves all
                // folders in place.
                procJobOrder = new RlxProcJobOrder(masterProcJobOrder);
            } catch (Exception e) {
                LoggerHolder.getLogger().error(new LogMessage(
                        "Failed to read file:" + masterProcJobOrderPath, "action()",
                        CLASS_NAME));
                return;
            }

            // delete folder
            if (listFolder != null) {
                // Every name is checked against the one order loaded above, so changes made to the
                // order file during the loop are not seen.
                for (String procJobFolder : listFolder) {
                    if (procJobFolder.contains(PROCJOB_PREFIX)
                            && this.checkCoditionToDeleteDotiffFolder(
                                    procJobFolder, procJobOrder)) {
                        deleteProcJobFolder(procJobFolder);
                    }
                }
            }
        }
    }

    private File buildConnectedServerFile() {
        File sysFolder = new File(FlcConfigMap.getSystemDir(),
                SystemFolderStructure.getConfigPath());
        return new File(sysFolder, CONNECTEDSERVERFILE);
    }

    /**
     * Returns "" when the file does not exist or cannot be opened or read, and null when the file
     * loads but has no ConnectedServer key; action() treats both as no server. The stream is
     * closed in finally whether or not loading succeeded.
     */
    public String getIPConnectedServer() {
        String ipAddress = "";

        File connectedServerFile = buildConnectedServerFile();

        Properties properties = new Properties();
        FileInputStream fileInputStream = null;

        if (connectedServerFile.exists()) {
            try {
                fileInputStream = new FileInputStream(connectedServerFile);

                properties.load(fileInputStream);

                // Properties.load stores String values, so the cast holds; get returns null for an
                // absent key.
                ipAddress = (String) properties.get(KEY_CONNECTED_SERVER);

            } catch (FileNotFoundException e) {
                LoggerHolder.getLogger().warning(new LogMessage(
                        " Failed to get IP address. " + e.getMessage(),
                        "getIPConnectedServer", CLASS_NAME));
                e.printStackTrace();
            } catch (IOException e) {
                LoggerHolder.getLogger().warning(new LogMessage(
                        " Failed to get IP address. " + e.getMessage(),
                        "getIPConnectedServer", CLASS_NAME));
                e.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        LoggerHolder.getLogger().warning(new LogMessage(
                                "Can not close file " + CONNECTEDSERVERFILE
                                        + " " + e.getMessage(),
                                "getIPConnectedServer", CLASS_NAME));
                    }
                }
            }
        }
        return ipAddress;
    }
}
