/* Plain stand-in for the device maker's task environment of the RIP PdfRip, written from this project's TfaEnvironment and its callers. */
package jp.co.pelvalix.egleg.plugin.device;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.tfa.exec.DeviceJDFException;
import jp.co.pelvalix.egleg.tfa.exec.TfaDeviceConfig;
import jp.co.pelvalix.egleg.tfa.exec.TfaDeviceTicket;
import jp.co.pelvalix.egleg.tfa.exec.TfaEnvironment;
import jp.co.pelvalix.egleg.tfa.exec.TfaIllegalStateException;
import jp.co.pelvalix.egleg.tfa.util.TfaInitializedException;
import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.egleg.utility.tfa.util.InfoFileProperties;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * The folders and the info file of each PdfRip task. The info file (InfoFile.txt in the task's
 * work folder "current") tells the device-controller program its task and receiver numbers, the
 * TFA socket to report to, its inputs (local paths, separated by File.pathSeparator) and the
 * folder for its outputs.
 */
public class PdfRipEnvironment extends TfaEnvironment {

	private static final String CNAME = "PdfRipEnvironment";

	public PdfRipEnvironment(TfaDeviceConfig inConfig) throws TfaIllegalStateException {
		super(inConfig);
	}

	protected String getModuleName() {
		return PdfRipDeviceBuilder.NAME;
	}

	protected TfaDeviceTicket readTicket(RecipeTikcet inTicket) throws DeviceJDFException {
		try {
			return new PdfRipTicket(inTicket);
		} catch (IOException e) {
			throw new DeviceJDFException(e.getMessage());
		}
	}

	protected InfoFileProperties createEnvironmentInit(RecipeTikcet inTicket) throws DeviceJDFException {
		return createEnvironmentInit(mPublisher.getNextID(), inTicket);
	}

	protected InfoFileProperties createInfoFileProperties(TfaDeviceTicket inTicket) throws DeviceJDFException {
		InfoFileProperties info = super.createInfoFileProperties(inTicket);
		info.setTaskId(inTicket.getTaskID());
		return info;
	}

	protected void createEnvironmentFiles(RecipeTikcet inTicket, InfoFileProperties inInfo) {
		int taskID = inInfo.getTaskId();
		File infoFile = getInfoFile(String.valueOf(taskID));
		try {
			inInfo.setAppName(mTfaDeviceConfig.getAppName());
			inInfo.setSubTaskId(mTfaDeviceConfig.getSubTaskID());
			inInfo.setFcIP(TfaSystemInformation.getIPAdress());
			inInfo.setFcPort(TfaSystemInformation.getPortNo());
			inInfo.setTicketFolder(inTicket.getTicketFile().getParent());
			inInfo.setInputFilePath(getInputPaths(inTicket));
			inInfo.setOutputDir1(mWorkFolder.getTFOutputFolder(taskID).getAbsolutePath());
			inInfo.flush(infoFile);
		} catch (TfaInitializedException e) {
			error("No TFA system information: " + e.getMessage());
		} catch (IOException e) {
			// the program finds no info file and the task ends in error
			error("Can't write " + infoFile + ": " + e.getMessage());
		}
	}

	protected void exitEnvironment(List inOutputFiles, RecipeTikcet inTicket, int inTaskID) {
		LoggerHolder.getLogger().notice(new LogMessage("Task " + inTaskID + " output: " + inOutputFiles,
				"exitEnvironment", CNAME));
	}

	/** @return the local paths of the input RunLists' files, separated by File.pathSeparator */
	private static String getInputPaths(RecipeTikcet inTicket) {
		StringBuffer paths = new StringBuffer();
		RecipeRunList[] runLists = inTicket.getRecipeRoot().getInputRunList();
		for (int i = 0; i < runLists.length; i++) {
			String[] urls = runLists[i].getURLs();
			for (int j = 0; j < urls.length; j++) {
				if (paths.length() > 0) {
					paths.append(File.pathSeparator);
				}
				paths.append(URLConverter.URLUNCtoLocalPath(urls[j]).getAbsolutePath());
			}
		}
		return paths.toString();
	}

	private static void error(String inMessage) {
		LoggerHolder.getLogger().error(new LogMessage(inMessage, "createEnvironmentFiles", CNAME));
	}
}
