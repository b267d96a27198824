/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.common.queue.prog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.ins.common.job.JobDirectoryManager;
import jp.co.pelvalix.ins.rlx.queue.prog.InsJobEntry;
import jp.co.pelvalix.ins.rlx.queue.record.InsJobRecord;
import jp.co.pelvalix.ins.util.FileTreeUtil;
import jp.co.pelvalix.ins.util.XMLFileUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Queues of inspection jobs, kept as one XML file per entry in sub-folders of the accessor's
 * folder:
 * <ul>
 * <li>InProgress/&lt;task name&gt;.xml : jobs being inspected ({@code <InsJobEntry/>})</li>
 * <li>WaitForApproval/&lt;task name&gt;.xml : jobs on hold until approved
 * ({@code <WaitForApproval><InsJobEntry/><ApprovalEntry/><InsJobRecord/></WaitForApproval>})</li>
 * <li>Log/&lt;global ID&gt;.xml : finished jobs ({@code <InsJobEntry/>})</li>
 * </ul>
 * The task name is made from the task ID and the server IP address as in
 * {@link JobDirectoryManager#getTaskDirectoryName(String, String)}; it is also the global ID
 * that an entry gets when it is queued.
 */
public class InsJobOrderAccessor {

	private static final String IN_PROGRESS = "InProgress";
	private static final String WAIT_FOR_APPROVAL = "WaitForApproval";
	private static final String LOG = "Log";
	private static final String EXT = ".xml";

	private final File mDir;

	/**
	 * @param dir folder of the queues
	 */
	public InsJobOrderAccessor(String dir) {
		mDir = new File(dir);
	}

	/**
	 * Puts a job into the in-progress queue, replacing an entry of the same task. An entry
	 * without global ID gets the task name as its global ID.
	 * @param entry job; the task ID and the server IP address are required
	 * @throws InvalidInsJobEntryException the task ID or the server IP address is missing
	 * @throws IOException the entry cannot be written
	 */
	public void entry(InsJobEntry entry) throws InvalidInsJobEntryException, IOException {
		String name = checkEntry(entry);
		if (isEmpty(entry.getGlobalID())) {
			entry.setGlobalID(name);
		}
		writeEntry(entry, getFile(IN_PROGRESS, name));
	}

	/**
	 * @param taskID task ID
	 * @param serverIPAddress server IP address
	 * @return true when the task is in the in-progress queue
	 */
	public boolean existsEntryOfInProgress(String taskID, String serverIPAddress) {
		return getTaskFile(IN_PROGRESS, taskID, serverIPAddress).isFile();
	}

	/**
	 * Takes a task out of the in-progress queue.
	 * @param taskID task ID
	 * @param serverIPAddress server IP address
	 * @return the entry
	 * @throws NotFoundEntryException the task is not in the queue
	 * @throws IOException the entry cannot be read or removed
	 */
	public InsJobEntry removeFromInProgress(String taskID, String serverIPAddress)
			throws NotFoundEntryException, IOException {
		File file = getTaskFile(IN_PROGRESS, taskID, serverIPAddress);
		Element elm = readEntryFile(file, taskID, serverIPAddress);
		InsJobEntry entry = new InsJobEntry(elm);
		delete(file);
		return entry;
	}

	/**
	 * Moves a task from the in-progress queue to the queue of jobs waiting for approval,
	 * together with the approval request and the job's record.
	 * @param approval approval request; the task ID, the server IP address and the approval ID
	 *        are required
	 * @param record record of the job, or null
	 * @throws InvalidApprovalEntryException a required value of the request is missing
	 * @throws NotFoundEntryException the task is not in the in-progress queue
	 * @throws IOException the queues cannot be read or written
	 */
	public void waitForApproval(ApprovalEntry approval, InsJobRecord record)
			throws InvalidApprovalEntryException, NotFoundEntryException, IOException {
		if (isEmpty(approval.getProcJobTaskID()) || isEmpty(approval.getFcServerIPAddress())
				|| isEmpty(approval.getApprovalID())) {
			throw new InvalidApprovalEntryException("ProcJobTaskID, FcServerIPAddress and ApprovalID are required. ProcJobTaskID="
					+ approval.getProcJobTaskID() + " FcServerIPAddress=" + approval.getFcServerIPAddress()
					+ " ApprovalID=" + approval.getApprovalID());
		}
		File file = getTaskFile(IN_PROGRESS, approval.getProcJobTaskID(), approval.getFcServerIPAddress());
		Element elm = readEntryFile(file, approval.getProcJobTaskID(), approval.getFcServerIPAddress());

		Document doc = XMLFileUtil.newDocument();
		Element wait = doc.createElement(WAIT_FOR_APPROVAL);
		wait.appendChild(new InsJobEntry(elm).makeElement(doc));
		wait.appendChild(approval.makeElement(doc));
		if (record != null) {
			wait.appendChild(record.makeElement(doc));
		}
		doc.appendChild(wait);
		XMLFileUtil.write(doc, getTaskFile(WAIT_FOR_APPROVAL, approval.getProcJobTaskID(), approval.getFcServerIPAddress()));
		delete(file);
	}

	/**
	 * @param taskID task ID
	 * @param serverIPAddress server IP address
	 * @return true when the task waits for approval
	 */
	public boolean existsEntryOfWaitForApproval(String taskID, String serverIPAddress) {
		return getTaskFile(WAIT_FOR_APPROVAL, taskID, serverIPAddress).isFile();
	}

	/**
	 * Takes a task out of the queue of jobs waiting for approval.
	 * @param taskID task ID
	 * @param serverIPAddress server IP address
	 * @return the entry of the job
	 * @throws NotFoundEntryException the task is not in the queue
	 * @throws IOException the entry cannot be read or removed
	 */
	public InsJobEntry removeFromWaitForApproval(String taskID, String serverIPAddress)
			throws NotFoundEntryException, IOException {
		File file = getTaskFile(WAIT_FOR_APPROVAL, taskID, serverIPAddress);
		Element elm = XMLFileUtil.getChild(readEntryFile(file, taskID, serverIPAddress), InsJobEntry.NAME);
		if (elm == null) {
			throw new IOException(file + " has no " + InsJobEntry.NAME);
		}
		InsJobEntry entry = new InsJobEntry(elm);
		delete(file);
		return entry;
	}

	/**
	 * Logs a finished job, replacing a log entry of the same global ID.
	 * @param entry job; the task ID and the server IP address are required
	 * @throws InvalidInsJobEntryException the task ID or the server IP address is missing
	 * @throws IOException the log cannot be written
	 */
	public void entryLog(InsJobEntry entry) throws InvalidInsJobEntryException, IOException {
		String name = checkEntry(entry);
		if (isEmpty(entry.getGlobalID())) {
			entry.setGlobalID(name);
		}
		writeEntry(entry, getFile(LOG, FileTreeUtil.toFileName(entry.getGlobalID())));
	}

	/**
	 * @param signatureNo sheet
	 * @param side side of the sheet
	 * @return true when the log has a job of this sheet side
	 */
	public boolean existsLogBySheet(String signatureNo, String side) {
		return !findLogBySheet(signatureNo, side).isEmpty();
	}

	/**
	 * @param signatureNo sheet
	 * @param side side of the sheet
	 * @return the global IDs of the logged jobs of this sheet side
	 */
	public String[] getGlobalIDBySheet(String signatureNo, String side) {
		List found = findLogBySheet(signatureNo, side);
		String[] ids = new String[found.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ((LogFile) found.get(i)).mEntry.getGlobalID();
		}
		return ids;
	}

	/**
	 * Removes the logged jobs of a sheet side.
	 * @param signatureNo sheet
	 * @param side side of the sheet
	 */
	public void removeLogBySheet(String signatureNo, String side) {
		List found = findLogBySheet(signatureNo, side);
		for (int i = 0; i < found.size(); i++) {
			((LogFile) found.get(i)).mFile.delete();
		}
	}

	/**
	 * @return the log entries ({@link LogFile}) of the sheet side, in file name order;
	 *         files that cannot be read are passed over
	 */
	private List findLogBySheet(String signatureNo, String side) {
		List found = new ArrayList();
		File[] files = new File(mDir, LOG).listFiles();
		if (files == null) {
			return found;
		}
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			if (!files[i].isFile() || !files[i].getName().endsWith(EXT)) {
				continue;
			}
			InsJobEntry entry;
			try {
				entry = new InsJobEntry(XMLFileUtil.parse(files[i]).getDocumentElement());
			} catch (Exception e) {
				continue;
			}
			if (equals(signatureNo, entry.getSignatureNo()) && equals(side, entry.getSide())) {
				found.add(new LogFile(files[i], entry));
			}
		}
		return found;
	}

	private String checkEntry(InsJobEntry entry) throws InvalidInsJobEntryException {
		if (isEmpty(entry.getProcJobTaskID()) || isEmpty(entry.getFCServerIPAddress())) {
			throw new InvalidInsJobEntryException("ProcJobTaskID and FCServerIPAddress are required. ProcJobTaskID="
					+ entry.getProcJobTaskID() + " FCServerIPAddress=" + entry.getFCServerIPAddress());
		}
		return JobDirectoryManager.getTaskDirectoryName(entry.getProcJobTaskID(), entry.getFCServerIPAddress());
	}

	private void writeEntry(InsJobEntry entry, File file) throws IOException {
		Document doc = XMLFileUtil.newDocument();
		doc.appendChild(entry.makeElement(doc));
		XMLFileUtil.write(doc, file);
	}

	private Element readEntryFile(File file, String taskID, String serverIPAddress)
			throws NotFoundEntryException, IOException {
		if (!file.isFile()) {
			throw new NotFoundEntryException("No entry of task " + taskID + " on " + serverIPAddress
					+ " in " + file.getParentFile());
		}
		try {
			return XMLFileUtil.parse(file).getDocumentElement();
		} catch (SAXException e) {
			throw new IOException(file + ": " + e);
		} catch (ParserConfigurationException e) {
			throw new IOException(file + ": " + e);
		}
	}

	private File getTaskFile(String queue, String taskID, String serverIPAddress) {
		return getFile(queue, JobDirectoryManager.getTaskDirectoryName(taskID, serverIPAddress));
	}

	private File getFile(String queue, String name) {
		return new File(new File(mDir, queue), name + EXT);
	}

	private static void delete(File file) throws IOException {
		if (!file.delete()) {
			throw new IOException("cannot remove " + file);
		}
	}

	private static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	private static boolean equals(String a, String b) {
		return (a == null) ? (b == null) : a.equals(b);
	}

	/** A log entry and its file. */
	private static class LogFile {
		private final File mFile;
		private final InsJobEntry mEntry;

		LogFile(File file, InsJobEntry entry) {
			mFile = file;
			mEntry = entry;
		}
	}
}
