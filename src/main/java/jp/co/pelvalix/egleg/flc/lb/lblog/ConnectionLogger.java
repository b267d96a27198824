/*
 * Logger that writes each message as one timestamped line to every stream added with appendOutput,
 * and flushes after each line.
 */
package jp.co.pelvalix.egleg.flc.lb.lblog;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.Logger;
import jp.co.pelvalix.swc.util.log.MultiOutputStream;

public class ConnectionLogger extends Logger{
	private static String sLineSp = System.getProperty("line.separator");
	private MultiOutputStream mOut = new MultiOutputStream();
	public ConnectionLogger(int level) {
		super(level);
	}
	
    /**
     * Synchronized, so lines from different threads are written whole. A write failure is printed
     * and that message is lost; nothing is thrown to the caller.
     */
    protected synchronized void log(int level, LogMessage logMessage){
    	try {
			mOut.write(getLogFormattBytes(level, logMessage));
			mOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
	
	public void appendOutput(OutputStream out){
		mOut.appendOutputStraem(out);
	}
	
	/**
	 * Each line reads "[dd/MM/yy HH:mm:ss] message" followed by the platform line separator; the
	 * level is not written.
	 */
	private byte[] getLogFormattBytes(int level, LogMessage message){
		StringBuffer buf = new StringBuffer();
		buf.append("[");
		buf.append(TimeStamp());
		buf.append("] ");
		buf.append(message.formatMessage());
		buf.append(sLineSp);
		return buf.toString().getBytes();
	}
	
	private String TimeStamp() {
		String time;
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy HH:mm:ss", Locale.getDefault());
		TimeZone timezone = formatter.getTimeZone();
		formatter.setTimeZone(timezone);
		time = formatter.format(new Date());
		return time;
	}
}
