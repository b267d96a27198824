/*
 * Holds a ticket file together with the RecipeRoot read from it, and writes that root back to disk
 * on a background thread. The RecipeRoot comes from one of two places: the RecipeOpener parses the
 * file at construction and again on reloadTicket, or a ready RecipeRoot is passed in. Writers and
 * other callers coordinate through mLockedFileList, a list of absolute paths that belongs to this
 * instance. lock adds a path once no holder has it, and unlock removes the path and wakes waiters.
 * flush locks the path before starting the writer thread, and that thread unlocks it when done.
 */
package jp.co.pelvalix.egleg.cfw.scope;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * チケットファイルと、そこから展開されたドキュメントを保持するクラスです。
 */
public class RecipeTikcet {	
	private final static String CNAME = RecipeTikcet.class.getSimpleName();
	
	/**
	 * メッセージキューの中に登録されているエンティティや、
	 * デバイスが動かしている実行中のエンティティに対して、
	 * スレッドセーフに更新処理を行うためのロック中ファイルのリストです。
	 */
	private List<String>	mLockedFileList = new ArrayList<String>();
	
	/**
	 * Only the first constructor sets the opener, and reloadTicket reads through it.
	 */
	private RecipeOpener mOpener = null;
	
	private File  mTicketFile;
	private RecipeRoot mRoot;

	/**
	 * コンストラクタ。
	 * @param inTicketFile	オープンしたいチケットファイル
	 * @param inRecipeOpener	チケットファイルを開くオープナー
	 * @throws IOException	inTicketFile の読み込み中にエラーが発生した場合に出力されます。
	 */
	public RecipeTikcet(File inTicketFile, RecipeOpener inRecipeOpener) throws IOException{
		if(inTicketFile == null)
			throw new IOException("inTicketFile is null.");
		
		if(inRecipeOpener == null)
			throw new IOException("inRecipeOpener is null.");
		
		mOpener = inRecipeOpener;
		mTicketFile = inTicketFile;
		// The ticket is parsed here, so an IOException from the opener fails construction.
		mRoot = mOpener.openRecipe(mTicketFile);
	}

	/**
	 * Takes a root that is already built and leaves mOpener null; a null argument raises
	 * NullPointerException rather than IOException.
	 */
	public RecipeTikcet(File inTicketFile, RecipeRoot inRecipeRoot) throws NullPointerException{
		if(inTicketFile == null)
			throw new NullPointerException("inTicketFile is null.");
		
		if(inRecipeRoot == null)
			throw new NullPointerException("inRecipeRoot is null.");

		mTicketFile = inTicketFile;
		mRoot = inRecipeRoot;
	}
	
	public void reloadTicket() throws IOException{
		mRoot = mOpener.openRecipe(mTicketFile);
	}
	
	public File getTicketFile(){
		return mTicketFile;
	}
	
	public RecipeRoot getRecipeRoot(){
		return mRoot;
	}
	
	public void flush(){
		// The writer's constructor locks the path on the calling thread, so this call can block
		// until the ticket is unlocked; the write itself runs later on the new thread.
		TicketWriter tw = new TicketWriter(mTicketFile);
		tw.start();
	}
	
	public void flush(File inTicket){
		// A null target is ignored; any other file, not only this ticket's own, is written from
		// the same root.
		if(inTicket != null){
			TicketWriter tw = new TicketWriter(inTicket);
			tw.start();
		}
	}
	
	@Override
	public String toString(){
		return mTicketFile.toString();
	}
	
	/**
	 * 指定されたファイルのロックが解除されるまで待機します。
	 * @param inTicket
	 */
	public void waitUnlock(File inTicket){
		// Locks are keyed by the absolute path string, so two File objects whose absolute forms
		// match share one lock.
		String absolutePath = inTicket.getAbsolutePath();
		while(true){

			synchronized(mLockedFileList){
				if(mLockedFileList.contains(absolutePath) == false){
					return;
				}
				
				try {
					// wait releases the monitor until unlock's notifyAll wakes it, and then the
					// loop checks the list again; an interrupt is printed and the wait resumes.
					mLockedFileList.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}	
	}
	
	public void waitUnlock(){
		waitUnlock(mTicketFile);
	}
	
	public void lock(){
		lock(mTicketFile);
	}
	
	/**
	 * Blocks until no caller of this instance holds the path, then records it; the lock is not
	 * reentrant, so locking a held path waits until some thread unlocks it.
	 */
	public void lock(File inTicket){
		
		// ロック処理の前にあらかじめ待機処理を行う。
		waitUnlock(inTicket);
		
		/**
		 * キューとデバイスごとの RecipeTicket のロック処理
		 * 現状はファイル直アクセスなのでこれを明示的にロックする。 
		 */
		synchronized(mLockedFileList){
			// The check is repeated in the same synchronized block as the add, so only one of the
			// threads released together adds the path.
			while(mLockedFileList.contains(inTicket.getAbsolutePath())){
				try {
					mLockedFileList.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			mLockedFileList.add(inTicket.getAbsolutePath());
			LoggerHolder.getLogger().verbose(new LogMessage(
					"mLockedFileList.add = " + inTicket.getAbsolutePath(), "lock", CNAME));
		}
	}
	
	public void unlock(){
		unlock(mTicketFile);
	}
	
	public void unlock(File inTicket){

		String absolutePath = inTicket.getAbsolutePath();
		synchronized(mLockedFileList){
			// Unlocking a path that is not held does nothing and wakes no one.
			if(mLockedFileList.contains(absolutePath) == true){
				mLockedFileList.remove(absolutePath);
				// notifyAll is used because threads waiting on different paths all wait on this
				// one list, and each must check its own path again.
				mLockedFileList.notifyAll();
				LoggerHolder.getLogger().verbose(new LogMessage(
						"mLockedFileList.remove = " + inTicket.getAbsolutePath(), "unlock", CNAME));
			}
		}		
	}
	
	/**
	 * チケットファイルをロックしたうえで別スレッドで書き出します。
	 */
	class TicketWriter extends Thread{
		private File mRecipeTicketFile;
		public TicketWriter(File inRecipeTicketFile) {
			mRecipeTicketFile = inRecipeTicketFile;
			// The lock is taken here, before start, so the path is held from flush until run
			// finishes.
			lock(mRecipeTicketFile);
		}
		@Override
		public void run(){
			
			try {
				
				// getParent returns null for a bare file name, and new File(null) then throws the
				// NullPointerException caught below.
				File path = new File(mRecipeTicketFile.getParent());
				if(!path.exists()){
					path.mkdirs();
				}
				
				mRoot.flushTo(mRecipeTicketFile);
			} catch (IOException e) {
				LoggerHolder.getLogger().warning(new LogMessage(
						"Failed write Ticket File. File=" + mRecipeTicketFile, 
						"TicketWriter.run", CNAME));
				e.printStackTrace();
			}catch(NullPointerException npe){
				npe.printStackTrace();
			} finally{
				// Unlocking in finally releases waiters even when the write fails.
				unlock(mRecipeTicketFile);
			}
		}
	}
}
