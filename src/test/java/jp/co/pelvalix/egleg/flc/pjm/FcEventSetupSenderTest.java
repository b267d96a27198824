package jp.co.pelvalix.egleg.flc.pjm;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import jp.co.pelvalix.egleg.flc.FlcSystemLauncher;
import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.call.JmfExecuteException;
import jp.co.pelvalix.egleg.jmfrw.command.CommandAbortQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.part.QueueSubmissionParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSubmitQueueEntry;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command block of setup/FC_EventSetup.txt, run by the centre started by FlcSystemLauncher on
 * a copy of conf/: the centre registers a FcEventSetupSender for the block, which runs its command
 * lines through the command interpreter (cmd of conf/bin, on the PATH as the README's start sets
 * it) in CUR_DIR.
 */
public class FcEventSetupSenderTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** @return the lines of the file once its last line starts with the prefix, waiting at most 10 s */
    private static List<String> linesUntil(File inFile, String inPrefix) throws Exception {
        // 100 tries of 100 ms give the 10 s limit.
        for (int i = 0; i < 100; i++) {
            if (inFile.exists()) {
                List<String> lines = Files.readAllLines(inFile.toPath());
                // Commands append to the file, so the last line shows the newest event.
                if (!lines.isEmpty() && lines.get(lines.size() - 1).startsWith(inPrefix)) {
                    return lines;
                }
            }
            Thread.sleep(100);
        }
        // After the limit this returns what the file holds; Files.readAllLines throws if the file
        // was never made.
        return Files.readAllLines(inFile.toPath());
    }

    /** The job's entry runs TICKET_ENTRY; its end (aborted by the client: a cancel, %r 2) TICKET_END. */
    @Test
    public void commandsOfTheBlockRunOnJobEntryAndEnd() throws Exception {
        File system = FlcTestSettings.copyConfFolder(mTmp.getRoot());
        File dir = mTmp.newFolder("cur");
        // %i is the queue entry ID and %r the end code. The relative events.txt is written in
        // CUR_DIR because the commands run there.
        FlcTestSettings.write(new File(system, "setup"), "FC_EventSetup.txt", "**ACCEPT_SUBMISSION:\"\"\n"
            + "**CUR_DIR:\"" + dir.getAbsolutePath() + "\"\n**TICKET_ENTRY:\"echo entry %i >> events.txt\"\n"
            + "**TICKET_START:\"echo start %i >> events.txt\"\n**TICKET_END:\"echo end %i %r >> events.txt\"\n"
            + "**SYSTEM_ERR:\"echo error >> events.txt\"\n");
        FlcSystemLauncher centre = new FlcSystemLauncher(system, FlcSystemLauncher.ROLE_CENTRE);
        centre.launchTheSystem();
        try {
            String url = "http://127.0.0.1:" + FlcConfigMap.getEQPortNo() + "/" + WebDAVFolderStructure.getFlcPath();
            QueueSubmissionParams params = new QueueSubmissionParams();
            params.setURL("file://" + FlcTestSettings.write(mTmp.newFolder(), "job.jdf", FlcTestSettings.TICKET).getAbsolutePath());
            CommandSubmitQueueEntry submit = new CommandSubmitQueueEntry();
            submit.setID("S1");
            submit.setQueueSubmissionParams(params);
            String id = ((ResponseSubmitQueueEntry) FlcTestSettings.send(submit, url)).getQueueEntry()
                .getQueueEntryID();
            File events = new File(dir, "events.txt");
            // The entry command has run once the submission returns its ID.
            assertEquals("entry " + id, linesUntil(events, "entry").get(0));
            QueueEntryDef def = new QueueEntryDef();
            def.setQueueEntryID(id);
            CommandAbortQueueEntry abort = new CommandAbortQueueEntry();
            abort.setID("A1");
            abort.setQueueEntryDef(def);
            // The abort is sent as a client command, so the end code is 2.
            assertEquals(JmfExecuteException.SUCCESS_CODE, ((Response) FlcTestSettings.send(abort, url)).getReturnCode());

            List<String> lines = linesUntil(events, "end");

            // TICKET_END is the last command to run, so its line is the last one in the file.
            assertEquals("end " + id + " 2", lines.get(lines.size() - 1));
        } finally {
            // In finally, so that the centre is stopped even when an assertion fails.
            centre.shutdown();
        }
    }
}
