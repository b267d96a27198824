/*
 * Combines ticket editing and task-ticket creation behind one object. The constructor builds a
 * single JDFDivideTicketToolCreator and hands it to both a JDFTicketEditor and a JDFTicketMaker.
 * Each TicketEditor method is forwarded unchanged to the editor, and createTaskTicket is forwarded
 * to the maker. Most forwarding methods are synchronized on this instance, so through this object
 * they run one at a time. tuneOriginalTicket, setProcJobImportedFlag, adjustImportedProcJob,
 * adjustProcJob, getProcJobCleanupTarget and setDocumentColors take no lock, so they can overlap
 * with the synchronized calls.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupParams;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupTarget;
import jp.co.pelvalix.egleg.cfw.chef.ReplaceDocumentInfo;
import jp.co.pelvalix.egleg.cfw.chef.SetDocColorsParams;
import jp.co.pelvalix.egleg.cfw.chef.SetDocColorsResults;
import jp.co.pelvalix.egleg.cfw.chef.TaskResultInfo;
import jp.co.pelvalix.egleg.cfw.chef.TaskTicketInfo;
import jp.co.pelvalix.egleg.cfw.chef.TicketEditor;
import jp.co.pelvalix.egleg.cfw.chef.TicketMaker;
import jp.co.pelvalix.egleg.cfw.chef.TicketParseResults;
import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;

/**
 * チケット編集を行う処理
 *
 *
 */
public class JDFWorkTicketEditor implements TicketEditor, TicketMaker
{
	/**
	 * Receives every editing call; only the constructor sets it.
	 */
	private TicketEditor mTicketEditor;
	/**
	 * Used only by createTaskTicket.
	 */
	private TicketMaker mTicketMaker;
	
	/**
	 * コンストラクタ
	 * @param aRecordRoot アプリ実行ディレクトリ
	 * @param aTicketOpener オープナー情報
	 * @param aOrgTicket オリジナルチケット
	 */
	public JDFWorkTicketEditor(File aRecordRoot, RecipeOpener aTicketOpener, File aOrgTicket)
	{
		//分割ツール生成部呼び出し
		JDFDivideTicketToolCreator lToolCreator;
		// Built once so that the editor and the maker share the same tool creator instance rather
		// than each building their own.
		lToolCreator = new JDFDivideTicketToolCreator(aRecordRoot, aTicketOpener);
		// Only the editor receives the original ticket file; the maker is built without it.
		mTicketEditor = new JDFTicketEditor(aRecordRoot, aTicketOpener, lToolCreator, aOrgTicket);
		mTicketMaker = new JDFTicketMaker(aRecordRoot, aTicketOpener, lToolCreator);
	}

	/**
	 * Returns the editor's parse results as they are, without copying or checking them.
	 */
	@Override
	public synchronized TicketParseResults mergeTaskResult(TaskResultInfo aResultInfo)
	{
		// Runs under this object's monitor, so it cannot interleave with status changes or
		// createTaskTicket made through the same instance.
		return mTicketEditor.mergeTaskResult(aResultInfo);
	}

	@Override
	public synchronized void setAborted(String aId)
	{
		mTicketEditor.setAborted(aId);
	}

	@Override
	public synchronized void setCompleted(String aId)
	{
		mTicketEditor.setCompleted(aId);
	}

	@Override
	public synchronized void setInProgress(String aId)
	{
		mTicketEditor.setInProgress(aId);
	}

	@Override
	public synchronized void setReady(String aId)
	{
		mTicketEditor.setReady(aId);
	}

	@Override
	public synchronized void setSetup(String aId)
	{
		mTicketEditor.setSetup(aId);
	}

	@Override
	public synchronized void setStopped(String aId)
	{
		mTicketEditor.setStopped(aId);
	}

	/**
	 * The map and the lock-caller flag are passed on untouched, so their meaning is defined by the
	 * editor.
	 */
	@Override
	public synchronized void setResourceAvailable(String aResourceId, Map aMap, boolean aLockCallerFlag)
	{
		mTicketEditor.setResourceAvailable(aResourceId, aMap, aLockCallerFlag);
	}

	@Override
	public synchronized void setResourceUnAvailable(String aResourceId, Map aMap, boolean aLockCallerFlag)
	{
		mTicketEditor.setResourceUnAvailable(aResourceId, aMap, aLockCallerFlag);
	}

	@Override
	public synchronized void removeResource(String aTopResourceID, String aSubResourceID, Map aPartIDMap)
	{
		mTicketEditor.removeResource(aTopResourceID, aSubResourceID, aPartIDMap);
	}

	/**
	 * Passes the task info and the resource ticket array straight to the editor.
	 */
	@Override
	public synchronized void flushReplaceResource(TaskTicketInfo aTaskTicketInfo, String[] aResourceTickets)
	{
		mTicketEditor.flushReplaceResource(aTaskTicketInfo, aResourceTickets);
	}

	@Override
	public synchronized void flushReplaceDocument(TaskTicketInfo aTaskInfo, ReplaceDocumentInfo aReplaceInfo)
	{
		mTicketEditor.flushReplaceDocument(aTaskInfo, aReplaceInfo);
	}

	/**
	 * All six page and wrap arguments are forwarded in the same order they were received.
	 */
	@Override
	public synchronized TicketParseResults appendDocument(int aLogicalPage, int aNPage, String aRunPage, int aThroughPageRange, boolean aEndWrapped, boolean aStartWrapped)
	{
		return mTicketEditor.appendDocument(aLogicalPage, aNPage, aRunPage, aThroughPageRange, aEndWrapped, aStartWrapped);
	}

	@Override
	public synchronized String getInitialDocumentTopResID()
	{
		return mTicketEditor.getInitialDocumentTopResID();
	}

	/**
	 * Shares the instance lock with the editor methods, so creating a task ticket is serialized
	 * against edits made through this wrapper.
	 */
	@Override
	public synchronized RecipeTikcet createTaskTicket(String aJobID, TaskTicketInfo aTaskInfo, File aTicketPath, File aDocPath)
	{
		return mTicketMaker.createTaskTicket(aJobID, aTaskInfo, aTicketPath, aDocPath);
	}

    @Override
    public synchronized void removeAllChildResource(String aTopResourceID,
            String aSubResourceID, Map aPartIDMap)
    {
        mTicketEditor.removeAllChildResource(aTopResourceID, aSubResourceID, aPartIDMap);
    }

    @Override
    public synchronized TicketParseResults mergeInprogressResource(TaskResultInfo aResultInfo,
            String aElementName, String aResourceId, List aResNameList)
    {
        return mTicketEditor.mergeInprogressResource(aResultInfo, aElementName, aResourceId, aResNameList);
    }

    @Override
    public synchronized boolean isAvailable(String aResourceId, Map aMap)
    {
        return mTicketEditor.isAvailable(aResourceId, aMap);
    }

	/**
	 * This method has no synchronized modifier, so a call here does not wait for a running
	 * synchronized call.
	 */
	@Override
	public void tuneOriginalTicket(String aRelativeDirName)
	{
		mTicketEditor.tuneOriginalTicket(aRelativeDirName);
	}

	@Override
	public void setProcJobImportedFlag(boolean aImported)
	{
		mTicketEditor.setProcJobImportedFlag(aImported);
	}

	/**
	 * Synchronized, unlike the procedure-job adjustment methods around it.
	 */
	@Override
    public synchronized String[] replaceResources(String[] aResources)
	{
		return mTicketEditor.replaceResources(aResources);
	}

	/**
	 * Also unlocked, so it can run alongside any synchronized method of this instance.
	 */
	@Override
	public void adjustImportedProcJob(String aRecordFolder)
	{
		mTicketEditor.adjustImportedProcJob(aRecordFolder);
	}

	@Override
	public void adjustProcJob(String aRelativeDirName)
	{
		mTicketEditor.adjustProcJob(aRelativeDirName);
	}

	@Override
	public ProcJobCleanupTarget getProcJobCleanupTarget(
			ProcJobCleanupParams aParam)
	{
		return mTicketEditor.getProcJobCleanupTarget(aParam);
	}

	/**
	 * The editor's results are returned directly, and the call takes no instance lock.
	 */
	@Override
	public SetDocColorsResults setDocumentColors(SetDocColorsParams aSetColorsParam)
	{
		return mTicketEditor.setDocumentColors(aSetColorsParam);
	}
}
