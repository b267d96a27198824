/*
 * Watches free space on the disks that hold a job's directories and sends device events when space
 * runs low. The array form of inspectDisk registers the queue entry ID, reduces the directories to
 * one per disk and checks each disk in turn. While a disk stays below the error line, a fatal
 * event goes out on every pass; after that, one warning check follows. stopInspect removes the ID
 * from the shared map, which ends the loop at its next pass and makes the array call return false.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.evt.EventInformation;
import jp.co.pelvalix.egleg.utility.evt.util.TfErrorInfoProcessor;
import jp.co.pelvalix.swc.plaf.wapi.DiskInformation;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class DiskInspector {
    private static final String CLASS = "DiskInspector";
	private static final String DEVICE_EVENT_FILE_NAME = "EG_DeviceEvent.txt";

	public static final String DISK_FULL_WARNING = "1";
	public static final String DISK_FULL_FATAL   = "2";

	/**
	 * Thresholds in bytes, shared by every instance; while both are 0, a free-space reading of 0
	 * or more never triggers an event.
	 */
	private static long DISK_SPACE_ERROR   = 0L;
	private static long DISK_SPACE_WARNING = 0L;

	private String mDeviceName = null;
    private EventBroker mEventBroker = null;
	/**
	 * Maps each queue entry ID under inspection to its directories; only the presence of a key is
	 * read, and every access locks the map itself.
	 */
	private Map mQueueEntryIDMap = new HashMap();

    public static void setDiskSpaceDatumLine(
            long inErrorExtent,
            long inWarnframeExtent) {
        LoggerHolder.getLogger().notice(
                new LogMessage(
                        "Device disk free space error   line = "
                                + inErrorExtent,
                        "setDiskSpaceDatumLine", CLASS));
		LoggerHolder.getLogger().notice(
		        new LogMessage(
		                "Device disk free space warning line = "
		                        + inWarnframeExtent,
		                "setDiskSpaceDatumLine", CLASS));

        // MB単位の値をバイト単位に変換する
        DISK_SPACE_ERROR = inErrorExtent * 1024L * 1024L;
        // For example, a warning line of 500 gives 500 * 1024 * 1024 = 524288000 bytes.
        DISK_SPACE_WARNING = inWarnframeExtent * 1024L * 1024L;
    }

    /**
     * コンストラクタ
     */
    public DiskInspector(EventBroker inEventBroker,String inDeviceName){
        mEventBroker = inEventBroker;
        mDeviceName  = inDeviceName;
    }

    /**
     * ディスク空き容量チェック処理
     */
    public void inspectDisk(File inDir,String inQueueEntryID){
        //空き容量がエラー値未満の間は繰り返す
        boolean continueFlag = true;
		// Each pass first checks that the ID is still registered and then reads the free space;
		// continueFlag is set again only below the error line, so a failed read also ends the
		// loop.
		while (continueFlag) {
		    synchronized (mQueueEntryIDMap) {
		        //検知対象がキャンセルされた場合、監視を終了する
	            if(!mQueueEntryIDMap.containsKey(inQueueEntryID)){
	                LoggerHolder.getLogger().verbose(
	                        new LogMessage("Stop inspection."
	                        		     + " inQueueEntryID="
                                         + inQueueEntryID
	                                     + " Dir="
	                                     + inDir));
	                return;
	            }
		       	//以降からリトライ判定
				continueFlag = false;
		    }
			long freeBytes = 0;
			try  {
				freeBytes = DiskInformation.getFreeBytesAvailable(inDir);

				//空き容量がエラー値未満
				if( freeBytes < DISK_SPACE_ERROR ){
					//イベントを送信する
					continueFlag = true;
					// A query message makes this call block until a reaction arrives, which paces
					// the loop; other kinds return at once and the next pass starts straight away.
					sendMessage(inDir,DISK_FULL_FATAL,inQueueEntryID);
				}
			}catch( IOException e ){
			    e.printStackTrace();
			}catch( Exception e ){
			    e.printStackTrace();
			}
		}

		long freeBytes = 0;
		try  {
			freeBytes = DiskInformation.getFreeBytesAvailable(inDir);

			//空き容量が警告値未満
			if(freeBytes < DISK_SPACE_WARNING){
				//イベントを送信する
				sendMessage(inDir,DISK_FULL_WARNING,inQueueEntryID);
			}
		}catch( IOException e ){
		    e.printStackTrace();
		}catch( Exception e ){
		    e.printStackTrace();
		}
    }

    /**
     * ディスク空き容量チェック停止処理
     */
    public void stopInspect(String inQueueEntryID){
        synchronized (mQueueEntryIDMap) {
            // The running inspectDisk sees this at its next pass, and the array form then finds no
            // entry to remove and returns false.
            mQueueEntryIDMap.remove(inQueueEntryID);
        }
    }
    
    /**
     * ディスク空き容量チェック処理
     */
    public boolean inspectDisk(File[] inDirs,String inQueueEntryID) {
        //監視対象リストに追加
        synchronized (mQueueEntryIDMap) {
            // Must come before the checks, since the single-directory inspectDisk returns at once
            // for an ID not in the map.
            mQueueEntryIDMap.put(inQueueEntryID,inDirs);
        }

	    //重複するドライブを省く
	    File[] work = collectDiskName(inDirs);

	    for (int i = 0; i < work.length; i++) {
	        inspectDisk(work[i],inQueueEntryID);
	    }

		boolean restartFlag = false;
        //監視が停止されていなければtrueを返す
	    synchronized (mQueueEntryIDMap) {
			// A null from remove means stopInspect ran meanwhile, so true means the inspection
			// ended without being stopped.
			Object remove = mQueueEntryIDMap.remove(inQueueEntryID);
			//removeの戻り値がnullでない場合return trueとなる
			restartFlag = (remove != null);
        }
	    return restartFlag;
    }

	/**
	 * Event通知を送信する。
	 * @param inDir	ジョブを監視しているディレクトリ
	 * @param inErrorNumber	エラー番号
	 * @param inQueueEntryID	ジョブのID
	 */
	private void sendMessage(File inDir,String inErrorNumber,String inQueueEntryID){
		DfwEventMessage eventMsg = null;
		try {
			Exception e = new Exception();
			e.printStackTrace();
			// Builds the event from the device event file in the error file directory, with the
			// device name as part name and the disk name as the only extra message; any failure is
			// printed and dropped, and the returned reaction number is ignored.
			eventMsg = createEventMessage(
					new File(EventInformation.getErrorFileDir(),
							DEVICE_EVENT_FILE_NAME),
					inErrorNumber,
					mDeviceName,
		            new String[]{ getDiskName(inDir) });
			mEventBroker.sendEventMessage(inQueueEntryID, eventMsg);
		}catch(Exception e){
		    e.printStackTrace();
		}
	}

	/**
	 * ディスク名を返却する。
	 * (ex.)c:\\なら”c”を返却する。
	 */
	public static String getDiskName(File inDir){
		String result = null;
		// Returns the first root whose absolute path starts the directory's path, or null if none
		// does; where "/" is the only root, every path yields "/".
		File[] roots = File.listRoots();
		for (int i = 0; i < roots.length; i++) {
		    String diskName = roots[i].getAbsolutePath();
		    if (inDir.getAbsolutePath().startsWith(diskName)) {
		        // Takes the part before the colon, e.g. "C:\" gives "C"; a root without a colon,
		        // such as "/", is its own name.
		        int colon = diskName.indexOf(":");
		        result = (colon < 0) ? diskName : diskName.substring(0,colon);
		        break;
		    }
		}
		return result;
	}

	/**
	 * 同じドライブに存在するディレクトリをまとめる。
	 * @param inDirs	監視対象ディレクトリ
	 * @return	
	 * 同じドライブに存在するディレクトリを省いたディレクトリ
	 */
	private File[] collectDiskName(File[] inDirs) {
	    Map map = new HashMap();

	    //ドライブ単位で格納する。同じドライブの場合上書きされる。
	    for (int i = 0; i < inDirs.length; i++) {
	        // Keying by disk name makes a later directory on the same disk replace an earlier one:
	        // C:\a, C:\b and D:\c leave C:\b and D:\c, in the map's own order.
	        map.put(getDiskName(inDirs[i]), inDirs[i]);
	    }
	    return (File[])map.values().toArray(new File[0]);
	}

	/**
     * 監視エラー発生時、<code>EventMessage</code>を作成する。<br>
     * 
     * @param inFile 入力ファイル
     * @param inErrorNumber エラー番号
     * @param inPartName パート名
     * @param additionalMessage 追加メッセージ
     * @throws Exception 入力ファイルの解析の際に起きるエラー
     * @return <code>DfwEventMessage</code>
     */
    public static DfwEventMessage createEventMessage(File inFile,
            String inErrorNumber, String inPartName, String[] additionalMessage)
            throws Exception {
        DfwEventMessage errorInfo = new DfwEventMessage(TfErrorInfoProcessor
                .getServerErrorInfo(inFile, inErrorNumber, inPartName,
                        additionalMessage));
        return errorInfo;
    }
}
