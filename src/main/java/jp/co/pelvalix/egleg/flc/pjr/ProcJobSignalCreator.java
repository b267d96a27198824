/*
 * Turns one job progress event into a JMF status signal and hands it, with the event's IP address,
 * to the inherited two-argument makeSignal for serialization. makeSignal picks the signal level
 * from the event's progress method: task, process, or job-level queue entry status. Each private
 * builder copies identifiers, status and level-specific details from the event into a fresh part
 * object and wraps that part in its signal. No signal is built when the event has no status.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.util.List;

import jp.co.pelvalix.egleg.evt.JmfSignalCreator;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.ScrFilePath;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryProcess;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryTask;
import jp.co.pelvalix.egleg.jmfrw.signal.Signal;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalQueueEntryStatus;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalScrQueueEntryProcessStatus;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalScrQueueEntryTaskStatus;

/**
 * ProcessObserverから受け取ったイベントをもとにシグナルを作成する。<br>
 * non absolute-thread-safe<br>
 */
public class ProcJobSignalCreator extends JmfSignalCreator {

	/**
	 * Holds the event of the most recent makeSignal call; it is overwritten on every call and
	 * keeps its value afterwards.
	 */
	private ProcJobEventInfo mProcJobEventInfo;

	/**
	 * イベントをもとにシグナルを作成する。<br>
	 *
	 * @param inProcJobEventInfo jobプロセスイベント情報
	 *
	 * @return Simpleシグナル化した電文
	 */
	public String makeSignal(ProcJobEventInfo inProcJobEventInfo) {
		String str = null;
		mProcJobEventInfo = inProcJobEventInfo;

		// Without a status no signal is built and null is returned.
		if (mProcJobEventInfo.getStatus() != null) {
			Signal signal = null;
			// The progress method is matched exactly and case-sensitively; any other value,
			// including null, falls through to the job-level signal.
			if ("Task".equals(inProcJobEventInfo.getProgressMethod()))
				signal = makeSignalQueueEntryTaskStatus(inProcJobEventInfo);
			else if ("Process".equals(inProcJobEventInfo.getProgressMethod()))
				signal = makeSignalQueueEntryProcessStatus(inProcJobEventInfo);
			else
				signal = makeSignalQueueEntryStatus(inProcJobEventInfo);

			// The IP address is read from the stored event, which is the same object as the
			// argument.
			str = makeSignal(mProcJobEventInfo.getIPAddress(), signal);
		}
		return str;
	}

	/**
	 * Jobレベルの情報をシグナルに変換する。<br>
	 *
	 * @param inProcJobEventInfo
	 *
	 * @return Jobレベルのシグナル情報
	 */
	private SignalQueueEntryStatus makeSignalQueueEntryStatus(ProcJobEventInfo inProcJobEventInfo) {
		QueueEntry queueEntry = new QueueEntry();
		// At job level the ProcJobID serves as both queue entry ID and process job ID.
		queueEntry.setQueueEntryID(inProcJobEventInfo.getProcJobID());
		queueEntry.setProcessJobID(inProcJobEventInfo.getProcJobID());
		queueEntry.setStatus(inProcJobEventInfo.getStatus());

		SignalQueueEntryStatus signalQueueEntryStatus = new SignalQueueEntryStatus();
		signalQueueEntryStatus.setQueueEntry(queueEntry);

		return signalQueueEntryStatus;
	}

	/**
	 * Processレベルの情報をシグナルに変換する。<br>
	 *
	 * @param inProcJobEventInfo
	 *
	 * @return Processレベルのシグナル情報。
	 */
	private SignalScrQueueEntryProcessStatus makeSignalQueueEntryProcessStatus(ProcJobEventInfo inProcJobEventInfo) {
		ScrQueueEntryProcess process = new ScrQueueEntryProcess();

		process.setQueueEntryID(inProcJobEventInfo.getProcJobID());
		process.setProcessJobID(inProcJobEventInfo.getProcJobID());
		process.setProcessID(inProcJobEventInfo.getProcessID());
		process.setStatus(inProcJobEventInfo.getStatus());

		process.setType(inProcJobEventInfo.getType());
		process.setSubType(inProcJobEventInfo.getSubType());

		// A task amount of -1 leaves the field unset; any other value, including 0, is copied.
		if (-1 != inProcJobEventInfo.getTaskAmount())
			process.setTaskAmount(inProcJobEventInfo.getTaskAmount());

		SignalScrQueueEntryProcessStatus signalScrQueueEntryProcessStatus = new SignalScrQueueEntryProcessStatus();
		signalScrQueueEntryProcessStatus.setScrQueueEntryProcess(process);

		return signalScrQueueEntryProcessStatus;
	}

	/**
	 * Taskレベルの情報をシグナルに変換する。<br>
	 *
	 * @param inProcJobEventInfo
	 *
	 * @return Taskレベルのシグナル情報。
	 */
	private SignalScrQueueEntryTaskStatus makeSignalQueueEntryTaskStatus(ProcJobEventInfo inProcJobEventInfo) {
		ScrQueueEntryTask task = new ScrQueueEntryTask();
		task.setQueueEntryID(inProcJobEventInfo.getProcJobID());
		task.setProcessJobID(inProcJobEventInfo.getProcJobID());
		task.setProcessID(inProcJobEventInfo.getProcessID());

		task.setType(inProcJobEventInfo.getType());
		task.setSubType(inProcJobEventInfo.getSubType());
		task.setTaskID(inProcJobEventInfo.getTaskID());
		task.setForwardTaskID(inProcJobEventInfo.getForwardTaskID());
		task.setStatus(inProcJobEventInfo.getStatus());
		task.setPercentCompleted(inProcJobEventInfo.getTaskPercentCompleted());

		// Only the first order is used; a null or empty list leaves the order unset, and the
		// element is cast to String.
		List orderList = inProcJobEventInfo.getOrderList();
		if (orderList != null && orderList.size() != 0)
			task.setOrder((String) orderList.get(0));

		List outputPathList = inProcJobEventInfo.getOutputPathList();
		// Each output path becomes its own ScrFilePath, added in list order.
		if (outputPathList != null && outputPathList.size() != 0) {
			for (int i = 0; i < outputPathList.size(); i++) {
				String outputPath = (String) outputPathList.get(i);
				ScrFilePath scrFilePath = new ScrFilePath();
				scrFilePath.setOutputFile(outputPath);
				task.addFilePath(scrFilePath);
			}
		}

		SignalScrQueueEntryTaskStatus signalScrQueueEntryTaskStatus = new SignalScrQueueEntryTaskStatus();
		signalScrQueueEntryTaskStatus.setScrQueueEntryTask(task);

		return signalScrQueueEntryTaskStatus;
	}
}
