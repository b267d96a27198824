/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.common.queue.record;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.ins.common.job.JobDirectoryManager;
import jp.co.pelvalix.ins.rlx.queue.record.InsJobRecord;
import jp.co.pelvalix.ins.util.XMLFileUtil;

import org.xml.sax.SAXException;

/**
 * Reads the record of a task's inspection job: "InsJobRecord.xml" in the job's result folder
 * (see {@link JobDirectoryManager#getResultDir(String, String)}).
 */
public class InsJobRecordReader {

	/** File name of the record */
	private static final String RECORD_FILE = "InsJobRecord.xml";

	private final File mRecordFile;

	/**
	 * @param rootDir inspection root folder
	 * @param taskID task ID
	 * @param serverIPAddress server IP address
	 */
	public InsJobRecordReader(String rootDir, String taskID, String serverIPAddress) {
		mRecordFile = new File(JobDirectoryManager.getResultDir(rootDir,
				JobDirectoryManager.getTaskDirectoryName(taskID, serverIPAddress)), RECORD_FILE);
	}

	/**
	 * @return the record; an empty record when the inspection wrote none
	 * @throws IOException the record file cannot be read
	 */
	public InsJobRecord getInsJobRecord() throws IOException {
		if (!mRecordFile.exists()) {
			return new InsJobRecord();
		}
		try {
			return new InsJobRecord(XMLFileUtil.parse(mRecordFile).getDocumentElement());
		} catch (SAXException e) {
			throw new IOException(mRecordFile + ": " + e);
		} catch (ParserConfigurationException e) {
			throw new IOException(mRecordFile + ": " + e);
		}
	}
}
