/*
 * Periodically deletes process-job folders left in the device work area, but only while a remote
 * server is connected and only for folders that the server's ProcJobOrder no longer lists. action
 * reads the ProcJobOrder from the connected server and walks every folder under the device work
 * path. Each entry named "<server IP>_<ID>" has the first 14 characters of its ID passed to
 * checkConditionToDeleteProcJobFolder, which refuses deletion when that ID appears among the
 * Keeping or InProgress entries.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.io.File;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.cln.DefaultPeriodicProcessor;
import jp.co.pelvalix.egleg.flc.lb.lbservice.RemoteDeviceMessenger;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxInProgress;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxKeeping;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxProcJobEntry;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxProcJobOrder;
import jp.co.pelvalix.egleg.util.fstr.WorkFolderStructure;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * SD-WorkFolderでの、不要なフォルダを削除する<br />
 * 【処理概要】<br />
 * 1. /Device/以下の全転送先フォルダ内のプロセスジョブフォルダ<br />
 * 2. そのフォルダがProcJobOrder以下に存在している場合は削除を行わない<br />
 *
 */
public class DeviceWorkCleaner extends DefaultPeriodicProcessor
{
	/**
	 * Name written into this class's log messages; the subclass declares its own so its logs carry
	 * its own name.
	 */
	private static String CLASS_NAME = "DeviceWorkCleaner";
	/** ProcJobOrderファイル名 */
	protected static String FILE_NAME_PROCJOB_ORDER = "ProcJobOrder.xml";

	/** 空文字 */
	private static String BLANK_VALUE = "";
	/** プロセスジョブフォルダプレフィクス */
	private static String PROCJOB_PREFIX = "pj";

	/**
	 * コンストラクタ<br />
	 *
	 * @param period 周期、ミリ秒
	 */
	public DeviceWorkCleaner(long period)
	{
		super(period);
	}

	/**
	 * 削除フォルダの条件検査を行う<br />
	 * ProcJobOrderファイルにエントリが存在するか否かを調べる<br />
	 *
	 * @param entryID チェック対象エントリID
	 * @param procJobOrder procJobOrderオブジェクト
	 * @return true:削除可能、false:削除不可能
	 * @see #action()
	 */
	protected boolean checkConditionToDeleteProcJobFolder(String entryID, RlxProcJobOrder procJobOrder)
	{
		// Either section may be absent; a null section is not searched, so an order with neither
		// section allows every folder to be deleted.
		RlxKeeping keeping = procJobOrder.getKeeping();
		RlxInProgress inProgress = procJobOrder.getInProgress();

		RlxProcJobEntry[] procJobEntry = null;

		if(keeping != null)
		{
			procJobEntry = keeping.getProcJobEntry();

			// An empty entry list skips the search; a match in Keeping alone is enough to keep the
			// folder.
			if((procJobEntry.length != 0) && (this.isProcJobEntryExistsProcJobEntryArray(entryID, procJobEntry)))
			{
				return false;
			}
		}

		if(inProgress != null)
		{

			procJobEntry = inProgress.getProcJobEntry();

			if((procJobEntry.length != 0) && (this.isProcJobEntryExistsProcJobEntryArray(entryID, procJobEntry)))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * ProcJobEntry配列に指定したエントリID存在するかどうかを調べる<br />
	 *
	 * @param entryID チェック対象エントリID
	 * @param procJobEntry チェック対象procJobEntry配列
	 * @return true:存在する、false:存在しない
	 * @see #checkConditionToDeleteProcJobFolder(String, RlxProcJobOrder)
	 */
	private boolean isProcJobEntryExistsProcJobEntryArray(String entryID, RlxProcJobEntry[] procJobEntry)
	{
		// Exact, case-sensitive comparison of each entry ID with the 14-character key; the first
		// match ends the scan.
		for (RlxProcJobEntry entry : procJobEntry)
		{
			if(entry.getEntryID().equals(entryID))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 定期処理を行う<br />
	 *
	 * @see jp.co.pelvalix.egleg.flc.cln.DefaultPeriodicProcessor#action()
	 */
	@Override
	protected void action()
	{
		RemoteDeviceMessenger remoteDeviceMessenger = new RemoteDeviceMessenger();
		String remoteIP = remoteDeviceMessenger.getIPConnectedServer();
		// Without a connected server there is no ProcJobOrder to compare against, so nothing is
		// deleted on this run.
		if(!(remoteIP == null) && !BLANK_VALUE.equals(remoteIP))
		{
			String targetPath = FlcConfigMap.getWorkDir() + "/" + WorkFolderStructure.getDeviceWorkPath();
			File[] targetFiles = (new File(targetPath)).listFiles();
			// listFiles returns null when the device work path is missing or not a directory; the
			// run then ends quietly.
			if(targetFiles == null)
			{
				return;
			}
			RlxProcJobOrder procJobOrder = null;
			// The ProcJobOrder is read from the connected server's progress location, addressed by
			// its IP.
			String procJobOrderPath = "////" + remoteDeviceMessenger.getIPConnectedServer() + "//progress//" + FILE_NAME_PROCJOB_ORDER;
			try
			{
				procJobOrder = new RlxProcJobOrder(new File(procJobOrderPath));
			}
			catch (Exception e)
			{
				// If the order cannot be read nothing is deleted, because with no order to check,
				// no folder could be shown to be still in use.
				LoggerHolder.getLogger().error(new LogMessage(e.getMessage(), "action()", CLASS_NAME));
				return;
			}
			for(File deviceMadeFolder : targetFiles)
			{
				for(File targetFile : deviceMadeFolder.listFiles())
				{
					// Entry names split on underscores, e.g. "<ip>_ABCDEFGHIJKLMN01" gives "<ip>"
					// and "ABCDEFGHIJKLMN01", whose key is "ABCDEFGHIJKLMN".
					String[] splittedStrings = targetFile.getName().split("_");
					if(splittedStrings.length >= 2 && splittedStrings[0].equals(remoteIP))
					{
						// Only entries made for this server with an ID part of at least 14
						// characters are candidates; shorter IDs are never deleted.
						if(splittedStrings[1].length() >= 14 && this.checkConditionToDeleteProcJobFolder(splittedStrings[1].substring(0,14), procJobOrder))
						{
							FileUtil.deleteFolder(targetFile);
						}
					}
				}
			}
		}
	}
}
