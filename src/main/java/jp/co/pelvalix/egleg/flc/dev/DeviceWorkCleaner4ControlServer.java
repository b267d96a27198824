/*
 * Control-server variant of the cleaner that reads ProcJobOrder from the local process-job path
 * instead of from a remote server. It cleans only the top-level device folders named in
 * mListFolderOnControlServer. Inside them, any entry whose name is a resolvable host, an
 * underscore and an ID of at least 14 characters is deleted when the inherited check finds that
 * 14-character ID absent from the order.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxProcJobOrder;
import jp.co.pelvalix.egleg.util.fstr.WorkFolderStructure;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * コントロールサーバで使用<br />
 * SD-WorkFolderでの、不要なフォルダを削除する<br />
 * 【処理概要】<br />
 * 1. /Device/以下の全転送先フォルダ内のプロセスジョブフォルダ<br />
 * 2. そのフォルダがProcJobOrder以下に存在している場合は削除を行わない<br />
 *
 */
public class DeviceWorkCleaner4ControlServer extends DeviceWorkCleaner
{

	/**
	 * Shadows the parent's name so log lines identify this subclass.
	 */
	private static String CLASS_NAME = "DeviceWorkCleaner4ControlServer";

	/**
	 * SD-Work/Deviceのルート直下のフォルダ名リスト
	 * これ以外のフォルダは削除しない。
	 */
	private List<String> mListFolderOnControlServer = new ArrayList<String>();

	/**
	 * コンストラクタ<br />
	 *
	 * @param period 周期、ミリ秒
	 */
	public DeviceWorkCleaner4ControlServer(long period)
	{
		super(period);
		// "Printer" is always cleaned; "RipData" is added only when the configuration enables
		// deleting RIP data.
		mListFolderOnControlServer.add("Printer");	// 印刷データ格納先
		if(FlcConfigMap.getIsDeleteRipDataFolder())
		{
			mListFolderOnControlServer.add("RipData");	// RIPデータ格納先
		}
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.dev.DeviceWorkCleaner#action()
	 */
	@Override
	protected void action()
	{
		String targetPath = FlcConfigMap.getWorkDir() + File.separator + WorkFolderStructure.getDeviceWorkPath();
		File[] targetFiles = (new File(targetPath)).listFiles();
		if(targetFiles == null)
		{
			return;
		}
		RlxProcJobOrder procJobOrder = null;
		// Local file built from the work directory, the process-job path and the inherited
		// ProcJobOrder file name.
		String procJobOrderPath = FlcConfigMap.getWorkDir() + File.separator + WorkFolderStructure.getProcessJobPath()
								+ File.separator + FILE_NAME_PROCJOB_ORDER;
		try
		{
			procJobOrder = new RlxProcJobOrder(new File(procJobOrderPath));
		}
		catch (Exception e)
		{
			LoggerHolder.getLogger().error(new LogMessage(e.getMessage(), "action()", CLASS_NAME));
		}
		for(File targetFile : targetFiles)
		{
			// Folders not in the list are left alone, whatever they contain.
			if(!mListFolderOnControlServer.contains(targetFile.getName()))
			{
				// 対象以外なので処理を行わない。
				continue;
			}
			for(File entryFile : targetFile.listFiles())
			{
				String[] splittedStrings = entryFile.getName().split("_");
				// Names without an underscore cannot carry a host and an ID, so they are skipped.
				if(splittedStrings.length < 2) { continue; }
				// 第一引数が外部から来たIPアドレスになっていて、且つ14文字以上。
				// つまりControlServerからデバイスに送られたデータになる。
				try
				{
					// 第一要素がホストとして解決できるかを確認する
					InetAddress.getByName(splittedStrings[0]);
					// The lookup above only filters: its result is discarded, and if the first
					// part does not resolve, UnknownHostException skips the entry so it is kept.
					if(splittedStrings[1].length() >= 14 && this.checkConditionToDeleteProcJobFolder(splittedStrings[1].substring(0,14), procJobOrder))
					{

						FileUtil.deleteFolder(entryFile);
					}
				}
				catch (UnknownHostException e)
				{
					// 例外が発生した場合は無視して次のデータの処理へ進む。
					continue;
				}
			}
		}
	}
}
