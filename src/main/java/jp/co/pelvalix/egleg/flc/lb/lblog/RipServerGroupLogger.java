/*
 * Logger that writes each message, followed by the platform line separator, to every stream added
 * with appendOutput, and flushes after each message. Unlike ConnectionLogger, the lines carry no
 * timestamp.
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

public class RipServerGroupLogger extends Logger{
	private static String sLineSp = System.getProperty("line.separator");
	private MultiOutputStream mOut = new MultiOutputStream();
	public RipServerGroupLogger(int level) {
		super(level);
	}
	
    protected void log(int level, LogMessage logMessage){
    	try {
			// An IOException is printed and the message is dropped; callers never see the
			// exception.
			mOut.write(getLogFormattBytes(level, logMessage));
			mOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * The level is ignored; the line is only the formatted message.
	 */
	private byte[] getLogFormattBytes(int level, LogMessage message){
		StringBuffer buf = new StringBuffer();
		buf.append(message.formatMessage());
		buf.append(sLineSp);
		return buf.toString().getBytes();
	}

	private String getTimeStamp() {
		String time;
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy HH:mm:ss", Locale.getDefault());
		TimeZone timezone = formatter.getTimeZone();
		formatter.setTimeZone(timezone);
		time = formatter.format(new Date());
		return time;
	}
	
	/**
	 * Every stream added here receives all later messages.
	 */
	public void appendOutput(OutputStream out){
		mOut.appendOutputStraem(out);
	}
}
