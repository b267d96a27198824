/*
 * Guards a directory against a second holder by taking an OS file lock on a .lock file inside it.
 * tryLock creates the directory and the file when needed, opens the file and keeps the FileLock in
 * lock. It also registers a shutdown hook that runs release, which frees the lock, closes its
 * channel and deletes the file.
 */
package jp.co.pelvalix.egleg.flc.bar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/*
 * Lockクラス
 *
 * Lockするディレクトリを指定する
 *	public Lock(String dir)
 *	public Lock(File dir)
 */
public class Lock implements Runnable{
	private File lockfile;
	/**
	 * Also the only handle on the opened stream: release closes that stream through
	 * lock.channel().
	 */
	private FileLock lock;

    public Lock(String dir){
		lockfile=new File(dir,".lock");
    }
    public Lock(File dir){
		lockfile=new File(dir,".lock");
    }

    public boolean tryLock(){
    	//ファイルがなければ作成
    	if(!lockfile.exists()){
    		/* 親が作成できなかったら中断 */
    		File parentDir = lockfile.getParentFile();
    		if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
    			return false;
    		}
    		try{
	    		// False when the file appeared after the exists check; no lock is attempted then.
	    		if(!lockfile.createNewFile()){
	    			return false;
	    		}
    		}catch(IOException ex){
    			ex.printStackTrace();
    			return false;
    		}
    	}

    	//ファイルロック―開始
		try{
			FileOutputStream fos = new FileOutputStream(lockfile);
			FileChannel fc = fos.getChannel();
			//FileLockを取得
			try{
				// Null when another process already holds a lock on the file.
				lock= fc.tryLock();
				if(lock==null||!lock.isValid()){
					return false;
				}
				fc.write(ByteBuffer.wrap(new byte[0]));
			}catch (IOException ex){
				LoggerHolder.getLogger().warning(new LogMessage(ex.getMessage(),"lock()",this.getClass().getName()));
				return false;
			}
		}catch (FileNotFoundException ex){
			LoggerHolder.getLogger().warning(new LogMessage(ex.getMessage(), "lock()", this.getClass().getName()));
			return false;
		}

		lockfile.deleteOnExit();

		//ロック解除用にフック追加
		Runtime.getRuntime().addShutdownHook(new Thread(this));
		// Each successful call registers one more hook, while deleteOnExit above also removes the
		// file at normal exit.
		return true;

    }

    public void run(){
    	release();
    }

    public void release(){
    	//解除
    	if(lock!=null){
    		try{
    			lock.release();
    			LoggerHolder.getLogger().notice(new LogMessage("The exclusive control of service was released. "));
    		}catch(IOException ex){
    			ex.printStackTrace();
    		}finally{
    			try{
    				FileChannel fc = lock.channel();
    				fc.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
    			lockfile.delete();
    		}
    	}
    }



}
