package jp.co.pelvalix.egleg.tfa.mppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.pelvalix.egleg.stuff.mppo.MPPOMngr;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;
import jp.co.pelvalix.egleg.stuff.mppo.MergeMarkerFile;
import jp.co.pelvalix.egleg.stuff.mppo.TaskEventNotifier;
import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.egleg.util.fstr.FolderStructureReader;
import jp.co.pelvalix.egleg.utility.tfa.util.ParamFile;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MPPOMngrHolderTest {

	/**
	 * Event codes the manager sends to the task notifier; the tests compare them in the order
	 * sent.
	 */
	private static final Integer FIRST_TASK = Integer.valueOf(2129);
	private static final Integer IMPOSSIBLE = Integer.valueOf(2130);
	private static final Integer MERGE_ERROR = Integer.valueOf(2124);

	@Rule
	public TemporaryFolder mTmp = new TemporaryFolder();

	/**
	 * The system folder conf/ as the start uses it: its folder structure, recorder list and
	 * PDFMerge_Setup.txt, and the merge program that the build puts into the bin folder of its TF
	 * system path proc (it joins the parts listed in the info file in their order).
	 */
	@BeforeClass
	public static void initializeSystem() throws Exception {
		// A relative path: the tests need the project folder as working folder and read its conf/
		// tree.
		File root = new File("conf");
		System.setProperty("egl.root", root.getPath());
		FolderStructureReader.initialize();
		TfaSystemInformation.initialize("localhost", "127.0.0.1", new File(root, "proc"), root);
		MPPOMngrHolder.getInstance().intialize(ParamFile.load(new File(root, "setup/PDFMerge_Setup.txt")));
	}

	/** Records the event codes that the merge manager sends to its task. */
	private static class Events implements TaskEventNotifier {
		/**
		 * Synchronized because notices can come from the merging thread while the test reads;
		 * codes() gives a copy to assert on.
		 */
		final List<Integer> mCodes = new ArrayList<Integer>();

		public synchronized void notifyTaskEvent(int inEventCode, String inErrorParamFileName) {
			mCodes.add(Integer.valueOf(inEventCode));
		}

		synchronized List<Integer> codes() {
			return new ArrayList<Integer>(mCodes);
		}
	}

	private MPPOPart part(File inMarker, String inName, File inTemplate) throws Exception {
		// Each part has its own folder, so the tests can see it removed; a name may be used once
		// per test, since newFolder refuses an existing folder.
		File folder = mTmp.newFolder("part-" + inName);
		File partFile = new File(folder, inName + ".pdf");
		write(partFile, "%PDF-1.4 " + inName + "\n");
		MPPOPart part = new MPPOPart();
		part.setMarkerFolder(inMarker);
		part.setPartFile(partFile);
		part.setInfoFileTxtTpl(inTemplate);
		return part;
	}

	private File template() throws Exception {
		// Call at most once per test: a second newFolder("tpl") fails.
		File tpl = new File(mTmp.newFolder("tpl"), "InfoFile.txt");
		write(tpl, "**TASK_ID: \"1\"\n**SUB_TASK_ID: \"1\"\n");
		return tpl;
	}

	private static void write(File inFile, String inText) throws IOException {
		inFile.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(inFile);
		out.write(inText.getBytes("UTF-8"));
		out.close();
	}

	private static String read(File inFile) throws IOException {
		return new String(Files.readAllBytes(inFile.toPath()), "UTF-8");
	}

	@Test(timeout = 60000)
	public void allPartsInTheMergeProgramJoinsThemInPageOrder() throws Exception {
		// The second argument is how many parts the merge waits for. Each test uses its own
		// manager name, since the holder is shared and a failed test skips its removeMPPOMngr.
		MPPOMngr mngr = MPPOMngrHolder.getInstance().requestMPPOMngr("job3proc1", 2);
		File marker = mTmp.newFolder("marker3");
		File output = new File(mTmp.getRoot(), "merged");
		// The second page comes in first: it carries the template and the merged file's name.
		MPPOPart page2 = part(marker, "page2", template());
		page2.setPageNumber(2);
		page2.setMergerFileName("job3.pdf");
		page2.setOutputFolderForMergedFile(output);
		MPPOPart page1 = part(marker, "page1", null);
		page1.setPageNumber(1);
		// page2 is added first, so it is the first part and its task runs the merge; page1's
		// mergeFile returns without an event.
		mngr.addMPPOPart(page2, "t2");
		mngr.addMPPOPart(page1, "t1");

		Events events = new Events();
		mngr.mergeFile(page1, events, "t1");
		assertEquals(0, events.codes().size());
		mngr.mergeFile(page2, events, "t2");

		// No error event: only the first part's notice.
		assertEquals(Arrays.asList(FIRST_TASK), events.codes());
		File merged = new File(output, "job3.pdf");
		// The parts are joined by page number, not by the order they were added.
		assertEquals("%PDF-1.4 page1\n%PDF-1.4 page2\n", read(merged));
		assertEquals(1, mngr.getSplittedFileNo());
		// The manager gives the output path in URL/UNC form; it is converted before comparing.
		assertEquals(merged.getCanonicalFile(),
				URLConverter.URLUNCtoLocalPath(mngr.getOutputMergedFilePath()).getCanonicalFile());
		// The completion is recorded in the marker folder for the parts that ask later.
		assertTrue(new File(marker, "CompletedMergeFlag").isFile());
		MergeMarkerFile targets = new MergeMarkerFile();
		targets.load(new File(marker, "@MergeTargetList.txt"));
		assertEquals("t2", targets.getTaskControlMerge());
		assertEquals(1, targets.getFileNo());
		assertEquals(mngr.getOutputMergedFilePath(), targets.getOutputMergeFilePath());
		// The parts' folders and the program's output folder are removed.
		assertFalse(page1.getPartFile().getParentFile().exists());
		assertFalse(page2.getPartFile().getParentFile().exists());
		assertFalse(new File(marker, ".merge/MultiPagePDFOutput/output").exists());
		MPPOMngrHolder.getInstance().removeMPPOMngr("job3proc1");
	}

	@Test(timeout = 60000)
	public void mergeThatFailsEndsWithTheMergeErrorEvent() throws Exception {
		MPPOMngr mngr = MPPOMngrHolder.getInstance().requestMPPOMngr("job4proc1", 1);
		File marker = mTmp.newFolder("marker4");
		// No folder is given for the merged file, so the merged file cannot be moved there.
		MPPOPart page1 = part(marker, "page1", template());
		page1.setPageNumber(1);
		page1.setMergerFileName("job4.pdf");
		mngr.addMPPOPart(page1, "t1");

		Events events = new Events();
		mngr.mergeFile(page1, events, "t1");

		// The first-part notice comes before the error, so the merge had started.
		assertEquals(Arrays.asList(FIRST_TASK, MERGE_ERROR), events.codes());
		assertFalse(new File(marker, "CompletedMergeFlag").exists());
		// The part's folder is removed even when the merge fails.
		assertFalse(page1.getPartFile().getParentFile().exists());
		MPPOMngrHolder.getInstance().removeMPPOMngr("job4proc1");
	}

	@Test
	public void cancelledMergeEndsTheWaitingFirstPart() throws Exception {
		final MPPOMngr mngr = MPPOMngrHolder.getInstance().requestMPPOMngr("job1proc1", 3);
		File marker = mTmp.newFolder("marker1");
		final MPPOPart first = part(marker, "a", template());
		MPPOPart second = part(marker, "b", first.getInfoFileTxtTpl());
		mngr.addMPPOPart(first, "t1");
		mngr.addMPPOPart(second, "t2");
		assertTrue(first.isFirst());
		assertFalse(second.isFirst());

		final Events events = new Events();
		Thread merging = new Thread() {
			public void run() {
				mngr.mergeFile(first, events, "t1");
			}
		};
		merging.start();
		// Two of three parts are in: the first part's thread waits for the third.
		for (int i = 0; i < 500 && merging.getState() != Thread.State.WAITING; i++) {
			Thread.sleep(10);
		}
		assertEquals(Thread.State.WAITING, merging.getState());
		assertEquals(Arrays.asList(FIRST_TASK), events.codes());
		// The merge info file is written before the wait begins.
		assertTrue(new File(marker, ".merge/JPP/0/InfoFile.txt").isFile());

		mngr.setCancelMergeProcess();
		// The cancel wakes the waiting thread; the join is bounded to 10 s because this test has
		// no timeout.
		merging.join(10000);
		assertFalse(merging.isAlive());
		assertEquals(Arrays.asList(FIRST_TASK, IMPOSSIBLE), events.codes());
		// The parts' folders are removed and nothing was merged.
		assertFalse(first.getPartFile().getParentFile().exists());
		// The second part never called mergeFile, yet its folder is removed with the first's.
		assertFalse(second.getPartFile().getParentFile().exists());
		assertNull(mngr.getOutputMergedFilePath());
		assertEquals(0, mngr.getSplittedFileNo());
		MPPOMngrHolder.getInstance().removeMPPOMngr("job1proc1");
	}

	@Test
	public void cancelledPartMakesTheWholeMergeImpossible() throws Exception {
		MPPOMngr mngr = MPPOMngrHolder.getInstance().requestMPPOMngr("job2proc1", 2);
		File marker = mTmp.newFolder("marker2");
		MPPOPart first = part(marker, "c", template());
		first.setIsCancel(true);
		MPPOPart second = part(marker, "d", first.getInfoFileTxtTpl());
		mngr.addMPPOPart(first, "t1");
		Events events = new Events();
		mngr.mergeFile(first, events, "t1");
		// A cancelled first part sends only IMPOSSIBLE, without the first-part notice, and leaves
		// AbortFlag.
		assertTrue(new File(marker, "AbortFlag").isFile());

		// The flag left in the marker folder stops the next part too, before any merge starts.
		mngr.addMPPOPart(second, "t2");
		mngr.mergeFile(second, events, "t2");
		assertEquals(Arrays.asList(IMPOSSIBLE, IMPOSSIBLE), events.codes());
		assertFalse(new File(marker, ".merge/JPP/0/InfoFile.txt").exists());
		// A part stopped by the flag keeps its file, unlike parts ended by a cancelled merge.
		assertTrue(second.getPartFile().isFile());
		MPPOMngrHolder.getInstance().removeMPPOMngr("job2proc1");
	}
}
