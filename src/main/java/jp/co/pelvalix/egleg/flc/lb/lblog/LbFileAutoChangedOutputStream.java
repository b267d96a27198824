/*
 * CSV log file stream for load-balance rows. It sets up its own folder, file name and size limits,
 * appends to the current file, and rolls over to a new file headed by the column names once the
 * byte count reaches the limit.
 */
package jp.co.pelvalix.egleg.flc.lb.lblog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import jp.co.pelvalix.swc.util.log.FileAutoChangedOutputStream;

public class LbFileAutoChangedOutputStream extends FileAutoChangedOutputStream {
	private static final String HEADER="ProcessJobID, TaskID, ProcessType, HostName, CreateTime, StartTime, EndTime, Status\n";
	public LbFileAutoChangedOutputStream(File folder, String fileBody, String fileSuffix, long maxSize, int maxFileNumber) throws IOException{
		super(HEADER);
		// A missing folder is created; an existing path that is not a directory makes its parent
		// the folder.
		if(!folder.isDirectory()){
            if (!folder.exists()) {
                folder.mkdir();
                this.mFolder = folder;
            } else {
                this.mFolder = folder.getParentFile();
            }
		}else{
			this.mFolder = folder;
		}
		
		if(fileBody==null || fileBody.length()==0){
			this.mFileBody = sDefaultBody;
		}else{
			this.mFileBody = fileBody;
		}
		
		if(fileSuffix==null){
			this.mFileSuffix = "";
		}else{
			this.mFileSuffix = fileSuffix;
		}
		
		mMaxSize = maxSize;
		// Set to one more than maxFileNumber.
		mFileCount = maxFileNumber+1;

        try {
            // Append mode keeps rows from earlier runs, and the header is written only when the
            // file is empty, so a restart adds no second header.
            mFileOut = new FileOutputStream(getCurrentFile().getAbsolutePath(), true);
            if(getCurrentFile().length()==0){
            	writeHeader();
            }
		} catch (IOException e) {
			throw e;
		}
	}
	
	private class NullOutputStream extends OutputStream{
		public void write(int arg0) throws IOException {
		}
	}	
    protected synchronized void addWriteCount(long wroteSize) throws IOException {
    	mWroteSize += wroteSize;
    	if(mWroteSize>=mMaxSize){
    		try{
    			mFileOut.close();
    			mFileOut = new FileOutputStream(createNewFile());
    			writeHeader();
    		}catch(IOException e){
    			// After a failed rollover a discarding stream takes over before the exception
    			// propagates.
    			mFileOut = new NullOutputStream();
    			throw e;
    		}
    	}
    }
    

}
