package jp.co.pelvalix.egleg.stuff.mppo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * The merge target list (@MergeTargetList.txt in the marker folder). It keeps the part of every
 * task that joined the merge, so a stopped merge can be restarted, and after the merge the task
 * that ran it, the number of merged files and the first merged file.
 * <p>
 * Stored as a properties file: "TaskControlMerge", "FileNo", "OutputMergeFilePath", and one
 * "Part.&lt;taskID&gt;=&lt;fold&gt;,&lt;front&gt;,&lt;page&gt;,&lt;part file&gt;" per task.
 */
public class MergeMarkerFile {

	private static final String KEY_TASK_CONTROL_MERGE = "TaskControlMerge";
	private static final String KEY_FILE_NO = "FileNo";
	private static final String KEY_OUTPUT_MERGE_FILE_PATH = "OutputMergeFilePath";
	private static final String KEY_PART_PREFIX = "Part.";

	private String mTaskControlMerge = null;
	private int mFileNo = 0;
	private String mOutputMergeFilePath = null;
	/** task ID to MergeMarkerContent, in the order added */
	private Map mContentMap = new LinkedHashMap();

	public MergeMarkerFile() {
		super();
	}

	/**
	 * Reads the list; a file that cannot be read leaves this list as it was and is logged.
	 */
	public void load(File inFile) {
		Properties prop = new Properties();
		InputStream in = null;
		try {
			in = new FileInputStream(inFile);
			prop.load(in);
		} catch (IOException e) {
			LoggerHolder.getLogger().warning(new LogMessage("Failed to read " + inFile.getAbsolutePath() + ": " + e.getMessage(), "load(File)", "MergeMarkerFile"));
			// Returning here leaves every field as it was before the call.
			return;
		} finally {
			close(in);
		}

		// Once the file is read, a missing TaskControlMerge or OutputMergeFilePath becomes null,
		// while a missing FileNo keeps the current value.
		mTaskControlMerge = prop.getProperty(KEY_TASK_CONTROL_MERGE);
		mOutputMergeFilePath = prop.getProperty(KEY_OUTPUT_MERGE_FILE_PATH);
		String fileNo = prop.getProperty(KEY_FILE_NO);
		if (fileNo != null) {
			// A non-numeric FileNo throws NumberFormatException after the two string fields have
			// already been replaced.
			mFileNo = Integer.parseInt(fileNo.trim());
		}
		// Parts are added to those already held; a part whose task is already present replaces the
		// earlier one.
		for (Iterator it = prop.stringPropertyNames().iterator(); it.hasNext();) {
			String key = (String) it.next();
			if (key.startsWith(KEY_PART_PREFIX)) {
				String taskID = key.substring(KEY_PART_PREFIX.length());
				// The part file is last, so a comma in its path stays in the path.
				String[] values = prop.getProperty(key).split(",", 4);
				// "1,true,3,C:\a,b.pdf" gives fold 1, front, page 3 and part file "C:\a,b.pdf";
				// fewer than four fields throws ArrayIndexOutOfBoundsException.
				add(new MergeMarkerContent(taskID, Integer.parseInt(values[0]), Boolean.valueOf(values[1]).booleanValue(),
						Integer.parseInt(values[2]), values[3].length() == 0 ? null : new File(values[3])));
			}
		}
	}

	/**
	 * Writes the list; a failure is logged.
	 */
	public void flushTo(File inFile) {
		Properties prop = new Properties();
		if (mTaskControlMerge != null) {
			prop.setProperty(KEY_TASK_CONTROL_MERGE, mTaskControlMerge);
		}
		// FileNo is always written, as 0 when it was never set or loaded.
		prop.setProperty(KEY_FILE_NO, String.valueOf(mFileNo));
		if (mOutputMergeFilePath != null) {
			prop.setProperty(KEY_OUTPUT_MERGE_FILE_PATH, mOutputMergeFilePath);
		}
		for (Iterator it = mContentMap.values().iterator(); it.hasNext();) {
			MergeMarkerContent content = (MergeMarkerContent) it.next();
			File partFile = content.getPartFile();
			// An empty fourth field stands for a null part file and is read back as null.
			prop.setProperty(KEY_PART_PREFIX + content.getTaskID(), content.getFoldNumber() + "," + content.isFront() + ","
					+ content.getPageNumber() + "," + (partFile == null ? "" : partFile.getPath()));
		}

		OutputStream out = null;
		try {
			// The file is rewritten from this object's contents alone.
			out = new FileOutputStream(inFile);
			prop.store(out, null);
		} catch (IOException e) {
			LoggerHolder.getLogger().warning(new LogMessage("Failed to write " + inFile.getAbsolutePath() + ": " + e.getMessage(), "flushTo(File)", "MergeMarkerFile"));
		} finally {
			close(out);
		}
	}

	/**
	 * Adds the part of a task; a later part of the same task replaces the earlier one.
	 */
	public void add(MergeMarkerContent inContent) {
		mContentMap.put(inContent.getTaskID(), inContent);
	}

	/**
	 * @return the part of the task, or null when the task has none in this list
	 */
	public MergeMarkerContent getMergeMarkerContent(String inTaskID) {
		return (MergeMarkerContent) mContentMap.get(inTaskID);
	}

	public String getTaskControlMerge() {
		return mTaskControlMerge;
	}

	public void setTaskControlMerge(String inTaskControlMerge) {
		mTaskControlMerge = inTaskControlMerge;
	}

	public int getFileNo() {
		return mFileNo;
	}

	public void setFileNo(int inFileNo) {
		mFileNo = inFileNo;
	}

	public String getOutputMergeFilePath() {
		return mOutputMergeFilePath;
	}

	public void setOutputMergeFilePath(String inOutputMergeFilePath) {
		mOutputMergeFilePath = inOutputMergeFilePath;
	}

	private static void close(java.io.Closeable inStream) {
		if (inStream != null) {
			try {
				inStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
