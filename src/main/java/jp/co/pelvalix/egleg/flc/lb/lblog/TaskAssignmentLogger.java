/*
 * Formats each log message as a bracketed local timestamp, a space, the message's formatted text
 * and the platform line separator, then writes those bytes to a MultiOutputStream. Outputs are
 * added through appendOutput. Each log call writes and flushes at once, and a write failure is
 * printed to standard error rather than thrown to the caller.
 */
package jp.co.pelvalix.egleg.flc.lb.lblog;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.Logger;
import jp.co.pelvalix.swc.util.log.MultiOutputStream;

/**
 * Logger for Load Balancing.
 *
 */
public class TaskAssignmentLogger extends Logger {

    private static String sLineSp = System.getProperty("line.separator");

    private MultiOutputStream mOut;

    /**
     * Constructor of Logger
     * @param pLevel
     */
    public TaskAssignmentLogger(int pLevel) {
        super(pLevel);
        mOut = new MultiOutputStream();
    }

    /**
     * @see jp.co.pelvalix.swc.util.log.Logger#log(int, jp.co.pelvalix.swc.util.log.LogMessage)
     */
    protected void log(int pLevel, LogMessage pMessage) {
        try {
            // Flushing after every message means each entry reaches the outputs as soon as it is
            // logged.
            mOut.write(getLogFormattBytes(pLevel, pMessage));
            mOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Append logging output to OutputStream.
     * @param pOut OutputStream
     */
    public void appendOutput(OutputStream pOut) {
        mOut.appendOutputStraem(pOut);
    }

    private byte[] getLogFormattBytes(int pLevel, LogMessage pMsg) {
        StringBuffer lBuff = new StringBuffer();
        lBuff.append("[").append(TimeStamp()).append("]").append(" ");
        lBuff.append(pMsg.formatMessage()).append(sLineSp);

        byte[] lMsgBytes = null;
        // String.getBytes without an argument encodes with the platform default charset.
        lMsgBytes = lBuff.toString().getBytes();
        return lMsgBytes;
    }

    private String TimeStamp() {
        // Gives two-digit day, month and year, then 24-hour time, all in the default time zone. A
        // new formatter on each call means no formatter instance is shared between threads that
        // log at the same time.
        SimpleDateFormat lFormat = new SimpleDateFormat("dd/MM/yy HH:mm:ss", Locale.getDefault());
        lFormat.setTimeZone(lFormat.getTimeZone());
        Date lDate = new Date();
        return lFormat.format(lDate);
    }

}
