package jp.co.pelvalix.egleg.tfa.mppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.pelvalix.egleg.stuff.mppo.MPPOMngr;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;
import jp.co.pelvalix.egleg.stuff.mppo.TaskEventNotifier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MPPOMngrHolderTest {

	private static final Integer FIRST_TASK = Integer.valueOf(2129);
	private static final Integer IMPOSSIBLE = Integer.valueOf(2130);

	@Rule
	public TemporaryFolder mTmp = new TemporaryFolder();

	/** Records the event codes that the merge manager sends to its task. */
	private static class Events implements TaskEventNotifier {
		final List<Integer> mCodes = new ArrayList<Integer>();

		public synchronized void notifyTaskEvent(int inEventCode, String inErrorParamFileName) {
			mCodes.add(Integer.valueOf(inEventCode));
		}

		synchronized List<Integer> codes() {
			return new ArrayList<Integer>(mCodes);
		}
	}

	private MPPOPart part(File inMarker, String inName, File inTemplate) throws Exception {
		File folder = mTmp.newFolder("part-" + inName);
		File partFile = new File(folder, inName + ".pdf");
		FileOutputStream out = new FileOutputStream(partFile);
		out.write("%PDF-1.4\n".getBytes("US-ASCII"));
		out.close();
		MPPOPart part = new MPPOPart();
		part.setMarkerFolder(inMarker);
		part.setPartFile(partFile);
		part.setInfoFileTxtTpl(inTemplate);
		return part;
	}

	private File template() throws Exception {
		File tpl = new File(mTmp.newFolder("tpl"), "InfoFile.txt");
		FileOutputStream out = new FileOutputStream(tpl);
		out.write("**TASK_ID: \"1\"\n".getBytes("US-ASCII"));
		out.close();
		return tpl;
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
		assertTrue(new File(marker, ".merge/JPP/0/InfoFile.txt").isFile());

		mngr.setCancelMergeProcess();
		merging.join(10000);
		assertFalse(merging.isAlive());
		assertEquals(Arrays.asList(FIRST_TASK, IMPOSSIBLE), events.codes());
		// The parts' folders are removed and nothing was merged.
		assertFalse(first.getPartFile().getParentFile().exists());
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
		assertTrue(new File(marker, "AbortFlag").isFile());

		// The flag left in the marker folder stops the next part too, before any merge starts.
		mngr.addMPPOPart(second, "t2");
		mngr.mergeFile(second, events, "t2");
		assertEquals(Arrays.asList(IMPOSSIBLE, IMPOSSIBLE), events.codes());
		assertFalse(new File(marker, ".merge/JPP/0/InfoFile.txt").exists());
		assertTrue(second.getPartFile().isFile());
		MPPOMngrHolder.getInstance().removeMPPOMngr("job2proc1");
	}
}
