/*
 * Generates process job IDs and, for each job, task IDs. Job IDs come from DateFormatIDGenerator
 * using a "pj", date and hyphen prefix with five digits, kept under a save folder. Each accepted
 * job ID gets its own five-digit IDGenerator in a map, and its task IDs are the job ID followed by
 * that generator's next value. Recovered IDs are registered at construction so that new draws skip
 * them, and deleteDisusedProcJobID removes saved pj files that no recovered ID matches.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import jp.co.pelvalix.swc.util.DateFormatIDGenerator;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.IDGenerator;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class ProcJobIDGenerator extends DateFormatIDGenerator {
    private static final String CNAME = "ProcJobIDGenerator";
    private static final int TASK_ID_DIGITS = 5;
    private static final int PROC_JOB_ID_DIGITS = 5;
    private static final String KEY = "ProcJobIDGenerator";
    private static final String PROCESS_JOB_PREFIX = "pj";
    /**
     * The quotes make pj and the hyphen literal, so the prefix is pj, then yyMMdd, then "-", and
     * it is passed to the superclass with PROC_JOB_ID_DIGITS.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("'"
                                                                        + PROCESS_JOB_PREFIX
                                                                        + "'yyMMdd'-'");
    /**
     * Maps each registered job ID to its task IDGenerator, holding both recovered and newly
     * created IDs until removeProcessJob.
     */
    private Map mProcJobMap = new HashMap();
    private File mSaveFolder = null;

    public ProcJobIDGenerator(List inRecoveryProcJobIDList) {
        // Without a folder, the save folder is the relative path
        // "ProcJobIDGenerator/ProcJobIDGenerator".
        this(inRecoveryProcJobIDList, new File(KEY + "/" + KEY));
    }

    public ProcJobIDGenerator(List inRecoveryProcJobIDList, File inSaveFolder) {
        super(KEY, PROC_JOB_ID_DIGITS, inSaveFolder, FORMAT);
        mSaveFolder = inSaveFolder;
        // リカバリーするプロセスジョブのID登録
        setRecoveryProcJobIDList(inRecoveryProcJobIDList);
    }

    /**
     * Draws IDs until one is not yet in the map and its task generator can be built. Up to 1000
     * draws are tried; the 1001st is discarded and null is returned, so callers must handle null.
     */
    public String createProccessJobID() {
        String id = null;
        int count = 0;
        do {
            id = super.getNextID();
            if (++count > 1000) {
                id = null;
                break;
            }
        } while (!setProccessJobID(id));
        return id;
    }

    public String getNextTaskID(String inProcJobID) {
        // A null ID or an ID with no registered generator throws IllegalArgumentException whose
        // message is the ID itself.
        if (inProcJobID == null) {
            throw new IllegalArgumentException(inProcJobID);
        }

        IDGenerator gen = getTaskIDGenerator(inProcJobID);
        if (gen == null) {
            throw new IllegalArgumentException(inProcJobID);
        }

        // The value is appended with no separator, e.g. if the next value is 00001 the task ID is
        // the job ID followed by 00001.
        return inProcJobID + gen.getNextID();
    }

    public boolean removeProcessJob(String inProcJobID) {
    	IDGenerator gen = getTaskIDGenerator(inProcJobID);
      // A failed delete of the task counter file is only logged; the map entry is still removed,
      // and the result tells whether the ID had been registered.
      if (gen != null && !gen.delete()) {
        LoggerHolder.getLogger().error(
            new LogMessage("Can't delete File[FilePath:" + gen.getSaveFilePath() + "]",
                "removeProcessJob", CNAME));
      }
      return mProcJobMap.remove(inProcJobID) != null;
    }

    private boolean setProccessJobID(String inProcJobID) {
        // Returning false for a known ID is what makes createProccessJobID draw again. An
        // IllegalArgumentException from the IDGenerator constructor also counts as a rejection.
        if (mProcJobMap.containsKey(inProcJobID)) { return false; }

        boolean result = true;
        try {
            if (mSaveFolder != null) {
                mProcJobMap.put(inProcJobID, new IDGenerator(inProcJobID,
                    TASK_ID_DIGITS, mSaveFolder));
            } else {
                mProcJobMap.put(inProcJobID, new IDGenerator(KEY + "/"
                    + inProcJobID, TASK_ID_DIGITS));
            }
        } catch (IllegalArgumentException e) {
            result = false;
        }

        return result;
    }

    private IDGenerator getTaskIDGenerator(String inProcJobID) {
        if (inProcJobID == null) { return null; }

        IDGenerator gen = null;
        try {
            gen = (IDGenerator) mProcJobMap.get(inProcJobID);
        } catch (ClassCastException e) {
        }
        return gen;
    }

    public synchronized void reset() {

    }

    public void setRecoveryProcJobIDList(List inList) {
        if (inList != null) {
            ListIterator it = inList.listIterator();
            while (it.hasNext()) {
                String procJobID = (String) it.next();
                // Recovered IDs are registered exactly like new ones; a duplicate or rejected ID
                // is silently skipped.
                setProccessJobID(procJobID);
            }
        }
    }

    public void deleteDisusedProcJobID(List inRecoveryProcJobIds) {
        if (inRecoveryProcJobIds != null) {
            // A null list deletes nothing, while an empty list deletes every pj file. Matching is
            // by prefix, so a recovered ID pjA also keeps a file named pjAB.
            File[] files = FileUtil.listFiles(mSaveFolder);
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                if (fileName.startsWith(PROCESS_JOB_PREFIX)) {
                    boolean delete = true;
                    for (Iterator it = inRecoveryProcJobIds.iterator(); it.hasNext();) {
                        String jobId = (String)it.next();
                        // ファイル名とprocJobIDを比較
                        if (fileName.startsWith(jobId)) {
                            delete = false;
                            break;
                        }
                    }
                    if (delete) {
                        FileUtil.delete(files[i]);
                        LoggerHolder.getLogger().notice(
                        		new LogMessage("Delete procJobID file. ID=" + files[i].getName(),
                        			"deleteDisusedProcJobID", CNAME));
                    }
                }
            }
        }
    }
}
