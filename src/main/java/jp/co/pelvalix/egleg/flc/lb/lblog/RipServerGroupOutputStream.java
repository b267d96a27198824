/*
 * Rolling log stream that keeps the parent's size-based rollover and renaming. It writes a "+++
 * IJRipServerMap <time> +++" banner and uses a fixed name for the current file.
 */
package jp.co.pelvalix.egleg.flc.lb.lblog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class RipServerGroupOutputStream extends
		ConnectionFileAutoChangedOutputStream {

	public RipServerGroupOutputStream(File folder, String fileBody,
			String fileSuffix, long maxSize, int maxFileNumber)
			throws IOException {
		super(folder, fileBody, fileSuffix, maxSize, maxFileNumber);
	}

	protected void writeHeader() throws IOException {
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy HH:mm:ss",
				Locale.getDefault());
		TimeZone timezone = formatter.getTimeZone();
		formatter.setTimeZone(timezone);
		StringBuffer header = new StringBuffer();
		header.append("+++ IJRipServerMap " + formatter.format(new Date())
					  + " +++");
		header.append(System.getProperty("line.separator"));
		mFileOut.write(header.toString().getBytes());
	}
	
	/**
	 * The current file is the body plus the suffix in the folder; for example, body "map" and
	 * suffix ".log" give "map.log".
	 */
	protected File getCurrentFilePath(){
		return new File(mFolder, mFileBody + mFileSuffix);
	}
}
