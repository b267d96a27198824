/*
 * Keeps the recorder keeping document for the device's recording progress folder in memory as one
 * RlxRecorderKeeping, and writes it back through flush. A single shared instance is built on first
 * request and loads at once: it reads the device ID from RecorderOrder.xml in the same folder,
 * then either parses RecorderKeeping.xml or starts an empty document. Callers add, look up and
 * remove queue entries, converting between the plain RecorderQueueEntry holder and
 * RlxRecorderQueueEntry, and changes reach disk only when flush runs. createRecorderKeepingFile
 * records a finished job and cleanUpRecorderKeeping drops entries whose process job folder is
 * gone; both hold a private lock and then flush.
 */
package jp.co.pelvalix.egleg.flc.dev.reckeep;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.rlx.recorderkeeping.RlxKeeping;
import jp.co.pelvalix.egleg.rlx.recorderkeeping.RlxRecorderKeeping;
import jp.co.pelvalix.egleg.rlx.recorderkeeping.RlxRecorderQueueEntry;
import jp.co.pelvalix.egleg.rlx.recorderorder.RlxRecorderOrder;
import jp.co.pelvalix.egleg.util.fstr.WorkFolderStructure;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class RecorderKeepingParser extends RecorderKeepingXMLBase {
    /**
     * Case-sensitive name prefix that marks a process job folder, used by isHaveProcJobFolder.
     */
    private static String PROCJOB_PREFIX = "pj";
	public static final String FILE_NAME = "RecorderKeeping.xml";
	
   /**
    * Read from the same folder as the keeping file, only to get the device ID during load.
    */
   private String RECORDER_ORDER = "RecorderOrder.xml";
	
	/**
	 * Assigned by load; if load returns early because mDir is null, it stays null and calls that
	 * use it unchecked throw NullPointerException.
	 */
	private RlxRecorderKeeping mRlxRecorderKeeping = null;
	private String mDeviceID = null;
	private String mLastUpdate = null;
	
	private static RecorderKeepingParser mRecorderKeepingParser = null;
	/**
	 * Lock shared by createRecorderKeepingFile and cleanUpRecorderKeeping; flush separately takes
	 * this instance's own monitor.
	 */
	private Object mSyschonizedObject = new Object();
	
	//シングルトン
	public static RecorderKeepingParser getInstance(){
        // The first call builds the path from the configured work dir and the recording progress
        // path, and the constructor loads the file before the instance is returned.
        if(mRecorderKeepingParser == null){
        	String path = FlcConfigMap.getWorkDir()+ File.separator + WorkFolderStructure.getDeiveDottiffRecoringProgressPath();
        	mRecorderKeepingParser = new RecorderKeepingParser(path);
        }

        return mRecorderKeepingParser;
      }

	public String getDeviceID() {
		return mRlxRecorderKeeping.getDeviceID();
	}

	/**
	 * Also writes into the document, so mRlxRecorderKeeping must already be assigned; load assigns
	 * it before each of its calls here.
	 */
	public void setDeviceID(String deviceID) {
		mDeviceID = deviceID;
		mRlxRecorderKeeping.setDeviceID(deviceID);
	}
    
	public String getLastUpdate() {
		return mRlxRecorderKeeping.getLastUpdate();
	}
	
	/**
	 * flush passes the current time in epoch milliseconds as a string, e.g. "1000" for one second
	 * past the epoch.
	 */
	public void setLastUpdate(String lastUpdate) {
		mLastUpdate = lastUpdate;
		mRlxRecorderKeeping.setLastUpdate(lastUpdate);
	}
	
	private RecorderKeepingParser(String dir){
		super(dir);
		this.load();
	}

	public void load(){
		// With no folder nothing is read and the document keeps its current value.
		if(mDir == null) return;
		
		File recorderKeepingFile = new File(mDir, this.getFileName());
		// Stays empty if RecorderOrder.xml can't be read; the error is printed and loading
		// continues.
		String deviceID = "";
		try {
			deviceID = new RlxRecorderOrder(mDir+"/"+RECORDER_ORDER).getDeviceID();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if(recorderKeepingFile.exists()) {
		  try {
		    mRlxRecorderKeeping = new RlxRecorderKeeping(recorderKeepingFile);
		    // The device ID from RecorderOrder.xml replaces whatever the parsed file held.
		    this.setDeviceID(deviceID);
		  } catch (Exception e) {
		    e.printStackTrace();
		    // The new document must be assigned before setDeviceID writes into it; the flush below
		    // also stamps LastUpdate.
		    mRlxRecorderKeeping = new RlxRecorderKeeping();
		    this.setDeviceID(deviceID);
		    mRlxRecorderKeeping.setKeeping(new RlxKeeping());
		    //XMLが読み込みできないときはXMLの方を再生成する
		    this.flush();
		  }
		} else {
		  // A missing file yields an empty document held only in memory; nothing is written until
		  // flush is called.
		  mRlxRecorderKeeping = new RlxRecorderKeeping();
		  this.setDeviceID(deviceID);
		  mRlxRecorderKeeping.setKeeping(new RlxKeeping());
		}
	}

	/**
	 * A null list is ignored, and null elements are skipped by addRecorderQueueEntry.
	 */
	public void add(List<RecorderQueueEntry> qels){
		if( qels != null){
			for(RecorderQueueEntry qel : qels){
				addRecorderQueueEntry(qel);
			}
		}
	}
	
	/**
     * recorderqueueentry要素を追加します。
     * @param recorderQueueEntry
	 * @return 
     */
	public boolean addRecorderQueueEntry(RecorderQueueEntry recorderQueueEntry){
		// True for any non-null argument, even when there is no keeping element and nothing is
		// added.
		boolean result = false;
		if(recorderQueueEntry != null){
			RlxRecorderQueueEntry rlxRecorderQueueEntry = this.convertToRlxRecorderQueueEntry(recorderQueueEntry);
			if(mRlxRecorderKeeping.getKeeping() != null){
			mRlxRecorderKeeping.getKeeping().addRecorderQueueEntry(rlxRecorderQueueEntry);
			}
			result = true;
		}
		
		return result;
    }
	
	/**
     * RecorderQueueEntry型をRlxRecorderQueueEntry型に変換します。
     * @param recorderQueueEntry
     * @return
     */
    private RlxRecorderQueueEntry convertToRlxRecorderQueueEntry(RecorderQueueEntry recorderQueueEntry){
        // Only directory, summary and last update are copied; a null argument yields an entry with
        // none of them set.
        RlxRecorderQueueEntry rlxRecorderQueueEntry = new RlxRecorderQueueEntry();
        if(recorderQueueEntry != null){
        	rlxRecorderQueueEntry.setDirectory(recorderQueueEntry.getDirectory());
        	rlxRecorderQueueEntry.setSummary(recorderQueueEntry.getSummary());
        	rlxRecorderQueueEntry.setLastUpdate(recorderQueueEntry.getLastUpdate());
        }
        return rlxRecorderQueueEntry;
    }

	/**
     * RlxRecorderQueueEntry型をRecorderQueueEntry型に変換します。
     * @param rlxRecorderQueueEntry
     * @return
     */
    private RecorderQueueEntry convertToRecorderQueueEntry(RlxRecorderQueueEntry rlxRecorderQueueEntry){
        // Same three fields in reverse; the status an RlxRecorderQueueEntry can hold has no
        // counterpart in RecorderQueueEntry.
        RecorderQueueEntry recorderQueueEntry = new RecorderQueueEntry();
        if(rlxRecorderQueueEntry != null){
        	recorderQueueEntry.setDirectory(rlxRecorderQueueEntry.getDirectory());
        	recorderQueueEntry.setSummary(rlxRecorderQueueEntry.getSummary());
        	recorderQueueEntry.setLastUpdate(rlxRecorderQueueEntry.getLastUpdate());
        }
        return recorderQueueEntry;
    }
    
    /**
     * 検索条件を満たすRecorderQueueEntry要素を返します。
     * @param directory 
     * @return 引数で指定されたdirectory属性を持つ要素。存在しない場合はnull。
     */
    public List<RecorderQueueEntry> getRecorderQueueEntry(String directory){
    	// Unlike getRlxRecorderQueueEntry, this returns null rather than an empty list, both for a
    	// null directory and when nothing matches.
    	List<RecorderQueueEntry> result = null;
		if(directory != null){
			List<RlxRecorderQueueEntry> rlxList = this.getRlxRecorderQueueEntry(directory);
			if(rlxList.size() > 0){
				result = new ArrayList<RecorderQueueEntry>();
				for(int i=0, len=rlxList.size(); i<len ;i++){
					result.add(this.convertToRecorderQueueEntry(rlxList.get(i)));
				}
			}else{
				result = null;
			}
		}
		return result;
    }
	
	/**
     * 検索条件を満たすRlxRecorderQueueEntry要素を返します。
     * @param directory 
     * @return 引数で指定されたdirectory属性を持つ要素。存在しない場合は空のリスト。
     */
    public List<RlxRecorderQueueEntry> getRlxRecorderQueueEntry(String directory){
        List<RlxRecorderQueueEntry> result = new ArrayList<RlxRecorderQueueEntry>();
        if((mRlxRecorderKeeping != null) && (mRlxRecorderKeeping.getKeeping() != null)){
        // The directory comparison ignores case, so "PJ01/Public" matches a stored "pj01/Public".
        RlxRecorderQueueEntry[] array= mRlxRecorderKeeping.getKeeping().getRecorderQueueEntry();
        int len = (array == null)? 0 : array.length;
        for(int i=0; i<len; i++){
            if(array[i].getDirectory().equalsIgnoreCase(directory)){
                result.add(array[i]);
            }
        }
        }
        return result;
    }
	
	/**
     * recorderQueueEntry要素を削除します。
     * @param directory
     */
    public void removeRecorderQueueEntry(String directory){
    	if(directory != null){
    		// Matches are gathered into a separate list first, then every entry whose directory
    		// matches is removed.
    		List<RlxRecorderQueueEntry> list = this.getRlxRecorderQueueEntry(directory);
    		int len = (list == null) ? 0 : list.size();
    		for(int i =0; i<len;i++){
    			if(mRlxRecorderKeeping.getKeeping() != null){
    				mRlxRecorderKeeping.getKeeping().removeRecorderQueueEntry(list.get(i));
    			}
    		}
    	}
    }
    
    /**
     * recorderQueueEntry要素を削除します。
     * @param recorderQueueEntry
     */
    public void removeRecorderQueueEntry(RecorderQueueEntry recorderQueueEntry){
    	if(recorderQueueEntry != null){
    		// Finds the stored element by getRlxRecorderQueueEntry's matching rule and removes
    		// only that first match.
    		RlxRecorderQueueEntry rlxRecorderQueueEntry = this.getRlxRecorderQueueEntry(recorderQueueEntry);
    		if((rlxRecorderQueueEntry != null) && (mRlxRecorderKeeping.getKeeping() != null)){
    			mRlxRecorderKeeping.getKeeping().removeRecorderQueueEntry(rlxRecorderQueueEntry);
    		}
    	}
    }
    
    /**
     * recorderQueueEntry要素を削除します。
     * @param rlxRecorderQueueEntry
     */
    public void removeRecorderQueueEntry(RlxRecorderQueueEntry rlxRecorderQueueEntry){
    	if(rlxRecorderQueueEntry != null){
    		if(mRlxRecorderKeeping.getKeeping() != null){
    			mRlxRecorderKeeping.getKeeping().removeRecorderQueueEntry(rlxRecorderQueueEntry);
    		}
    	}
    }
    
    /**
     * Returns the first stored entry whose directory and summary match ignoring case and whose
     * last update is exactly equal, or null; e.g. stored "pj01/Public", "A.xml", "1000" matches
     * "PJ01/public", "a.XML", "1000" but not "1001".
     */
    public RlxRecorderQueueEntry getRlxRecorderQueueEntry(RecorderQueueEntry recorderQueueEntry){
  	    RlxRecorderQueueEntry[] array = null;
  	    if(mRlxRecorderKeeping.getKeeping() != null){
  	    array = this.mRlxRecorderKeeping.getKeeping().getRecorderQueueEntry();
  	    }
  	    int len = (array == null)? 0 : array.length;
  	    for(int i=0; i<len; i++){
  	    	boolean judge1 = (array[i].getDirectory().equalsIgnoreCase(recorderQueueEntry.getDirectory()))
  	        && (array[i].getLastUpdate().equals(recorderQueueEntry.getLastUpdate()));
  	    	boolean judge2 = array[i].getSummary().equalsIgnoreCase(recorderQueueEntry.getSummary());
  	    	if(judge1 && judge2){
  	    		return array[i];
  	    	}
  	    }
  	    return null;
    }

    /**
     * Same matching rule as getRlxRecorderQueueEntry(RecorderQueueEntry), reported as a boolean.
     */
    public boolean isExistRecorderQueueEntry(RlxRecorderQueueEntry recorderQueueEntry){
  	    RlxRecorderQueueEntry[] array = null;
  	    if(mRlxRecorderKeeping.getKeeping() != null){
  	    array = this.mRlxRecorderKeeping.getKeeping().getRecorderQueueEntry();
  	    }
  	    int len = (array == null)? 0 : array.length;
  	    for(int i=0; i<len; i++){
  	    	boolean judge1 = (array[i].getDirectory().equalsIgnoreCase(recorderQueueEntry.getDirectory()))
  	        && (array[i].getLastUpdate().equals(recorderQueueEntry.getLastUpdate()));
  	    	boolean judge2 = array[i].getSummary().equalsIgnoreCase(recorderQueueEntry.getSummary());
  	    	if(judge1 && judge2){
  	    		return true;
  	    	}
  	    }
  	    return false;
    }
    
    public RlxRecorderKeeping getmRlxRecorderKeeping() {
		return mRlxRecorderKeeping;
	}
	
	public void setmRlxRecorderKeeping(RlxRecorderKeeping mRlxRecorderKeeping) {
		this.mRlxRecorderKeeping = mRlxRecorderKeeping;
	}
    
    @Override
    protected String getFileName() {
        return FILE_NAME;
    }

    @Override
    protected String getOutputString() {
    	return mRlxRecorderKeeping.makeTextDocument(); 
    }
    
    @Override
    public synchronized void flush(){
    	// An IOException from the base flush is logged and swallowed, so callers get no sign of a
    	// failed write.
    	try{
    		//LastUpdateを現在時刻に更新してから書き込む
    		this.setLastUpdate(String.valueOf(new Date().getTime()));
    		super.flush(); 
    	}catch(IOException e){
      					LoggerHolder.getLogger().error(new LogMessage("write RecorderKeeping.xml file fail.", "flush", "RecorderKeepingParser"));
      	}
    }
    
    /**
     * RecorderKeeping.xmlファイルを作成します。
     * 
     * @param path パス
     * @param docName ドキュメント名
     * @param endCode 終了コード(エラー処理用)
     */
    public void createRecorderKeepingFile(String path,
            String docName, int endCode){
    		synchronized(mSyschonizedObject){
    			try {
    				RlxKeeping rlxKeeping = mRlxRecorderKeeping.getKeeping();
    				// A missing keeping element is created here and attached by setKeeping below,
    				// so the new entry is not lost.
    				if(rlxKeeping == null) rlxKeeping = new RlxKeeping();
    				RlxRecorderQueueEntry recorderQueueEntry = new RlxRecorderQueueEntry();
    				// With path "pj01" and docName "A", the entry gets directory "pj01/Public" and
    				// summary "A.xml"; cleanup later keys on the "pj01" part.
    				recorderQueueEntry.setDirectory(path+ "/" + "Public");
    				recorderQueueEntry.setSummary(docName + ".xml");
    				recorderQueueEntry.setLastUpdate(String.valueOf(new Date().getTime()));
    				// End code 0 maps to Completed, 99 to Stopped, and any other value, e.g. 1 or
    				// -1, to Aborted.
    				if(endCode == 0){
    					recorderQueueEntry.setStatus("Completed");
    				}else if(endCode == 99){
    					recorderQueueEntry.setStatus("Stopped");
    				}else{
    					recorderQueueEntry.setStatus("Aborted");
    				}
    				rlxKeeping.addRecorderQueueEntry(recorderQueueEntry);
    				mRlxRecorderKeeping.setKeeping(rlxKeeping);
    				this.flush();

    			} catch (Exception e) {
    				// Any failure is printed and swallowed; changes already made in memory stay.
    				e.printStackTrace();
    			}
    		}
    	
    }
    
    /**
     * RecorderKeeping.xmlファイルの中身にある、すでにワークフォルダーがない場合、その情報を消します。
     * 
     */
    public void cleanUpRecorderKeeping(){
    	synchronized(mSyschonizedObject){
    		try{
    			// Names listed here are compared with the first segment of each entry's directory.
    			String path = FlcConfigMap.getWorkDir() + "/"  + WorkFolderStructure.getProcessJobPath();
    			String dirs[] = (new File(path)).list();
    			RlxRecorderQueueEntry[] rlxRecorderQueueEntries = null;
    			// Returns without writing when there is no document or no keeping element.
    			if(mRlxRecorderKeeping == null)	return;
    			RlxKeeping rlxKeeping = mRlxRecorderKeeping.getKeeping();
    			if(rlxKeeping == null) return;
    			// True only when the folder could be listed and holds at least one name starting
    			// with "pj"; otherwise every entry is cleared and the empty list is written.
    			if((dirs != null) && ((dirs == null) || (isHaveProcJobFolder(dirs)))){
    				rlxRecorderQueueEntries = rlxKeeping.getRecorderQueueEntry();
    				if(rlxRecorderQueueEntries == null) return;
    				// Iterates the array fetched before any removal, so removing entries doesn't
    				// change what is visited.
    				for(RlxRecorderQueueEntry record : rlxRecorderQueueEntries){
    					if(checkConditionToRemoveRecorderQueueEntry(record, dirs)){
    						removeRecorderQueueEntry(record);
    					}
    				}
    				this.flush();
    			}else{
    				rlxKeeping.setRecorderQueueEntry(new RlxRecorderQueueEntry[0]);
    				this.flush();
    			}

    		}catch(Exception e){
    			LoggerHolder.getLogger().error(new LogMessage("Failed to update RecorderKeeping.xml", "action()", "RecorderKeepingParser"));
    		}
    	}
    }
    
    /**
     * すでにワークフォルダーがあるかを判断します
     * @param dirs ワークフォルダー一覧
     * @return 
     */
    private boolean isHaveProcJobFolder(String[] dirs){
    	for(String str : dirs){
    		// startsWith is case-sensitive, so "PJ01" doesn't count.
    		if(str.startsWith(PROCJOB_PREFIX)){
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * RecorderQueueEntryの要素を消すか消さないかを判定、もしワークフォルダーがすでにない場合消す
     * @param recorderQueueEntry RecorderQueueEntry
     * @param dirs ワークフォルダー一覧
     * @return
     */
    private boolean checkConditionToRemoveRecorderQueueEntry(RlxRecorderQueueEntry recorderQueueEntry, String[] dirs){
    	// Entry "pj01/Public" yields "pj01" and is kept only if a listed name equals it exactly,
    	// case included; a null directory gives null, which equals no name, so that entry is
    	// removed.
    	String str = getDeleteFolderName(recorderQueueEntry.getDirectory());
    	boolean isFolderExist = false;
		for(String string : dirs){
			if(string.equals(str)){
				isFolderExist = true;
				break;
			}
		}
		return !isFolderExist;
    }
    
    /**
     * アクセスするためのワークフォルダー名を取得します
     * @param directory RecorderQueueEntry要素のDirectory 属性から取得されるもの
     * @return
     */
    private String getDeleteFolderName(String directory){
    	if(directory == null) return null;
    	// Text before the first "/"; a directory with no "/" comes back whole.
    	String[] split = directory.split("/");
    	return split[0];
    }
    
}
