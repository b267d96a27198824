/*
 * Rolling log stream for task assignment. Once the written bytes reach the size limit, it closes
 * the file, opens the next one and starts it with a timestamped "Task Assigning" banner. Its
 * rollover, rename and header steps match ConnectionFileAutoChangedOutputStream except for the
 * banner text.
 */
package jp.co.pelvalix.egleg.flc.lb.lblog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.pelvalix.swc.util.log.FileAutoChangedOutputStream;

public class TaskAssignmentFileAutoChangedOutputStream extends
		FileAutoChangedOutputStream {

	public TaskAssignmentFileAutoChangedOutputStream(File folder,
			String fileBody, String fileSuffix, long maxSize, int maxFileNumber)
			throws IOException {
		super(folder, fileBody, fileSuffix, maxSize, maxFileNumber);
	}

	private class NullOutputStream extends OutputStream {
		public void write(int arg0) throws IOException {
		}
	}

	protected synchronized void addWriteCount(long wroteSize) throws IOException {
		mWroteSize += wroteSize;
		// The running total is compared against mMaxSize after each write, and rollover starts
		// once the total reaches the limit.
		if (mWroteSize >= mMaxSize) {
			try {
				mFileOut.close();
				mFileOut = new FileOutputStream(createNewFile());
				writeHeader();
			} catch (IOException e) {
				// After a failed rollover every later byte is discarded, and the exception still
				// reaches the caller.
				mFileOut = new NullOutputStream();
				throw e;
			}
		}
	}
	
	protected void rename(File file) {
		// The renamed file takes the current time formatted with sDateFormat plus the suffix, in
		// mFolder.
		String date = new SimpleDateFormat(sDateFormat, Locale.getDefault())
				.format(new Date());
		file.renameTo(new File(mFolder, date + mFileSuffix));
	}
	
	protected void writeHeader() throws IOException {
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy HH:mm:ss",
				Locale.getDefault());
		TimeZone timezone = formatter.getTimeZone();
		formatter.setTimeZone(timezone);
		StringBuffer header = new StringBuffer();
		// The banner reads "[dd/MM/yy HH:mm:ss]" followed by the "Task Assigning" rule line and
		// the platform line separator.
		header.append("[" + formatter.format(new Date()) + "]");
		header
				.append("==================Task Assigning================");
		header.append(System.getProperty("line.separator"));
		mFileOut.write(header.toString().getBytes());
	}
}
