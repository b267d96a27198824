/*
 * Log file stream that rolls over to a new file once the written byte count reaches the maximum
 * size, and starts each new file with a timestamped start banner. It overrides the superclass's
 * addWriteCount, rename and writeHeader, and leaves the initial setup to the superclass
 * constructor.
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

public class ConnectionFileAutoChangedOutputStream extends FileAutoChangedOutputStream {

	public ConnectionFileAutoChangedOutputStream(File folder, String fileBody, String fileSuffix, long maxSize, int maxFileNumber) throws IOException{
		super(folder, fileBody, fileSuffix, maxSize, maxFileNumber);
	}
	
	/**
	 * Discards every byte. It is installed after a failed rollover, so later writes are dropped
	 * instead of going to the closed file.
	 */
	private class NullOutputStream extends OutputStream{
		public void write(int arg0) throws IOException {
		}
	}	
    protected synchronized void addWriteCount(long wroteSize) throws IOException {
    	mWroteSize += wroteSize;
    	// Rollover happens as soon as the running total reaches mMaxSize, not only when it goes
    	// past it.
    	if(mWroteSize>=mMaxSize){
    		try{
    			mFileOut.close();
    			mFileOut = new FileOutputStream(createNewFile());
    			writeHeader();
    		}catch(IOException e){
    			// The discarding stream is swapped in before rethrowing, so mFileOut is not left
    			// pointing at the closed file.
    			mFileOut = new NullOutputStream();
    			throw e;
    		}
    	}
    }

	protected void rename(File file){
		// The new name is the current time formatted with sDateFormat plus the suffix, in mFolder.
		String date = new SimpleDateFormat(sDateFormat, Locale.getDefault()).format(new Date());
    	file.renameTo(new File(mFolder, date + mFileSuffix));		
	}
	
    protected void writeHeader() throws IOException{
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy HH:mm:ss", Locale.getDefault());
		TimeZone timezone = formatter.getTimeZone();
		formatter.setTimeZone(timezone);
		StringBuffer header = new StringBuffer();
		header.append("["+formatter.format(new Date())+"]");
		header.append("==================Start ControlServer================");
		header.append(System.getProperty("line.separator"));
		mFileOut.write(header.toString().getBytes());
    }
}
