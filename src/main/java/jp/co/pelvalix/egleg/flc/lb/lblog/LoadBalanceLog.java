/*
 * Queues load-balance log rows from any thread and writes them through one background thread to a
 * rolling CSV file. The first addQueue call creates the queue, the file stream and the writer
 * thread.
 */
package jp.co.pelvalix.egleg.flc.lb.lblog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;

public class LoadBalanceLog extends Thread{
	
	private static BlockingQueue<String> mQueue = null;
	private static LbFileAutoChangedOutputStream mfos = null;

	public static synchronized void addQueue(String str){
		if(mQueue == null){
			// With capacity 1, put blocks until the writer has taken the previous row. addQueue
			// holds the class lock while it waits, so other callers wait as well.
			mQueue = new LinkedBlockingQueue<String>(1);
			try {
				mfos = new LbFileAutoChangedOutputStream(new File(FlcConfigMap.getLogDir(), "lb"),
													     "lb",
													     ".csv",
													     FlcConfigMap.getMaxLogFileSize(),
													     FlcConfigMap.getMaxLogFileNumber());
			} catch (IOException e) {
				// If the file cannot be opened, mfos stays null and writeLog then discards
				// the rows it takes from the queue.
				e.printStackTrace();
			}
			startQueueWatcher();
		}
		try {
			mQueue.put(str);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	private static void startQueueWatcher(){
		new Thread(new Runnable(){

			public void run() {
				while(true){
					try {
						writeLog();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	private static void writeLog() throws InterruptedException{
		// A "\n" is appended to each row before it is written.
		String str = mQueue.take()+"\n";
		if(mfos == null){
			return;
		}
		try {
			mfos.write(str.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
