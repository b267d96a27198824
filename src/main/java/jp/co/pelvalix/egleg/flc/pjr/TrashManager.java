/*
 * Moves named folders from a source root into a trash root on a background thread. trashChute
 * starts a TrashChuter, which creates the trash root and then handles each name in turn. For each
 * name it renames the source folder if a folder of that name is already in the trash
 * (getTargetDir), then moves it. If the move fails it copies the folder instead and registers the
 * name with the cleaner. A PjrException for one folder is logged and the loop moves on, but one
 * from creating the trash root ends the run. The thread shares mTrashRoot and mCleaner with the
 * outer instance.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.chef.PjrException;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.cln.DefaultCleaner;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * ゴミ箱管理。<br>
 * ゴミ箱のファイル移動などを管理します。
 */
public class TrashManager extends BaseFileStorage {

	/** ごみ箱のRoot */
	private File mTrashRoot;
	/** クリーナ */
	private DefaultCleaner mCleaner;
		
	/**
	 * ゴミ箱Manager<br>
	 * @param trashRoot ごみ箱のRoot
	 * @param cleaner クリーナ
	 */
	public TrashManager(File trashRoot, DefaultCleaner cleaner) {
		mTrashRoot = trashRoot;
		mCleaner = cleaner;
	}
	
	/**
	 * ごみ箱の移動スレッドを動かします。<br>
	 * <br>
	 * <b>注意：</b>このメソッドを呼び出すと、スレッドが走ります。<br>
	 * @param orgTargetPath ごみ箱の対象フォルダRoot
	 * @param targetNameList 対象フォルダリスト
	 */
	public void trashChute(File orgTargetPath, List targetNameList) {
		// The thread keeps this list itself rather than a copy, so any change the caller makes
		// after this call is seen by the loop.
		TrashChuter chuter = new TrashChuter(orgTargetPath, targetNameList);
		// Returns at once without joining; the outcome is seen only through the log and the
		// registered events.
		chuter.start();
	}
	/**
	 * ゴミ箱の下にフォルダ移動時、重複が無いかをチェックし<br>
	 * 重複する場合はリネームする。<br>
	 * <br>
	 * @param targetDir 対象フォルダ
	 * @return 判定後使用すべきフォルダ
	 * @throws PjrException フォルダ操作エラーなど
	 */
	private File getTargetDir(File targetDir) throws PjrException {
		// Looks for a clash under the trash root. For example, moving "job1" when the trash
		// already holds "job1" renames the source folder first.
		File move = new File(mTrashRoot, targetDir.getName());
		File result = targetDir;
		if (move.exists()) {
			File nonOverlap = replaceNotOverlapFolderName(move);
			File rename   = new File(targetDir.getParentFile(), 
						                         nonOverlap.getName());
			// The rename happens in the source parent, so the later move lands in the trash under
			// the non-clashing name.
			result = renameTo(targetDir, rename);	
		}
		return result;
	}
	
/////////////////////////////////////////////////////////////////////
//internal class
////////////////////////////////////////////////////////////////////
	private class TrashChuter extends Thread {
		
		public static final String CLASS_NAME = "TrashChuter";
		
		private TrashChuter(File orgTargetRoot, List targetList) {
			mTargetRoot = orgTargetRoot;
			mTargetList = targetList;	
		}
		
		private File mTargetRoot;
		private List mTargetList;
		
        /* (非 Javadoc)
         * @see java.lang.Thread#run()
         */
        public void run() {
        	try {
	        	createFolder(mTrashRoot);
	        	//ファイル移動やコピーをする。
	        	for (int ii = 0; ii < mTargetList.size(); ii++) {
	            	try {
	        			// Each list entry must be a String; any other type throws
	        			// ClassCastException, which neither catch handles, so the thread ends.
	        			File targetDir = new File(mTargetRoot, 
	        										(String) mTargetList.get(ii));
	        			File resultTarget = getTargetDir(targetDir);
	        			// Names with no folder under the source root are skipped without an event.
	        			if (resultTarget.exists()) {
	        				boolean moveResult = FileUtil.moveFolder(resultTarget, mTrashRoot);
	        				// After a copy the source folder stays where it was, which is why its
	        				// name goes to the cleaner.
	        				if (!moveResult) {
	        					//ファイル移動ができなければコピーする。
	        					FileUtil.copyFolder(resultTarget, mTrashRoot);
	        					//コピーした場合はCleanerの対象に追加する。
	        					mCleaner.addTargetContents(resultTarget.getName());
	        				}
	        				// Built from resultTarget, so the event carries the renamed name when
	        				// a clash was resolved.
	        				notifyTrashEvent(new File(mTrashRoot, resultTarget.getName()));
	        			}
	        		} catch (PjrException pjrE) {
	        			final String m = "Catch "       + pjrE.getClass() 
	        							+ " : "         + pjrE.getMessage();
	        			LoggerHolder.getLogger().warning(new LogMessage(m, "run()", CLASS_NAME));
	        		}
	        	}
	        } catch (PjrException pjrE) {
	        	final String m = "Catch "       + pjrE.getClass() 
						+ " : "         + pjrE.getMessage();
	        	LoggerHolder.getLogger().warning(new LogMessage(m, "run()", CLASS_NAME));
	        }
        }
        
        /**
         * ごみ箱移動対象のファイルチェックができ、移動した際にイベント通知。<br>
         * <br>
         * @param targetDir ごみ箱に移動したフォルダ
         */
        private void notifyTrashEvent(File targetDir) {
        	try {
        		EventRecorderHolder.getEventRecoder().registerEvent(
        				FlcEventMessage.createEventMessage(
      		    		targetDir.getName(), null, 
      		    		"EG_FlowCenterEvent.txt", "19",
      		    		"Control",  
      		    		new String[] {targetDir.getAbsolutePath()}),
      		    		null, null);
        	} catch (WrongNotifyEventException eventE) {
      			final String m = "Catch WrongNotifyEventException."
      					 + " from EventRecoder.registerEvent()"
						 + " message : " + eventE.getMessage();
      			LoggerHolder.getLogger().warning(new LogMessage(m, 
    	    		   "notifyWarningMessage()", CLASS_NAME));
        	}
			// Logged even when registering the event failed above.
			LoggerHolder.getLogger().notice(
					new LogMessage("Success Trash Chute " + targetDir, 
							       "notifyTrashEvent(File)", CLASS_NAME));
        }
	}
}
