/* Plain stand-in for the Windows host library (swc.plaf.wapi), written from this project's calls. */
package jp.co.pelvalix.swc.plaf.wapi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A program started by this one, run through {@link ProcessBuilder}.
 * <p>
 * A device-controller program finds its task in the info file <code>InfoFile.txt</code> of its
 * working folder (<code>**TASK_ID: "n"</code>, <code>**SUB_TASK_ID: "n"</code>); those numbers
 * are read when the program starts, so that {@link #abortProcess(int, int)} can find it.
 */
public class WinProcess {

	/** Wait with no time limit. */
	public static final int INFINITE = -1;
	/** {@link #waitProcess(int)}: the program has ended. */
	public static final long WAIT_OBJECT_0 = 0;
	/** {@link #waitProcess(int)}: the time ran out first. */
	public static final long WAIT_TIMEOUT = 0x102;
	/** {@link #waitProcess(int)}: the wait was broken off. */
	public static final long WAIT_FAILED = -1;
	/** {@link #GetExitCodeProcess()}: the program is still running. */
	public static final long STILL_ACTIVE = 259;
	/** {@link #abortProcess(int, int)}: no running program has that task. */
	public static final int ERROR_NOT_FOUND = 1168;

	/** The info file in a device-controller program's working folder. */
	private static final String INFO_FILE_NAME = "InfoFile.txt";
	private static final String TASK_ID_KEY = "**TASK_ID:";
	private static final String SUB_TASK_ID_KEY = "**SUB_TASK_ID:";

	/** How long an aborted program may take to end before it is killed. */
	private static final long ABORT_WAIT_SECONDS = 10;

	/** The programs started and not yet closed. */
	private static final List sProcessList = new ArrayList();

	private Process mProcess;

	/** Task of the info file, or null. */
	private Integer mTaskID;

	/** Sub-task of the info file, or null. */
	private Integer mSubTaskID;

	private WinProcess(Process inProcess, Integer inTaskID, Integer inSubTaskID) {
		mProcess = inProcess;
		mTaskID = inTaskID;
		mSubTaskID = inSubTaskID;
	}

	/**
	 * Starts a program.
	 *
	 * @param inCommandLine the program, then its arguments, split at spaces; double quotes keep
	 *        spaces in one argument. An unquoted program path with spaces is found as Windows finds
	 *        it: the shortest run of words that names an existing file. Backslashes in the program
	 *        path are folder separators.
	 * @param inCurrentDirectory the working folder, or null for this program's own
	 * @return the running program
	 * @throws WapiException when the program cannot be started
	 */
	public static WinProcess CreateProcess(String inCommandLine, String inCurrentDirectory) throws WapiException {
		if (inCommandLine == null) {
			throw new WapiException("command line is null.", WapiException.ERROR_FILE_NOT_FOUND);
		}
		List words = splitCommandLine(inCommandLine);
		if (words.isEmpty()) {
			throw new WapiException("command line is empty.", WapiException.ERROR_FILE_NOT_FOUND);
		}
		List command = toCommand(words);
		File program = new File((String) command.get(0));
		File dir = null;
		if (inCurrentDirectory != null) {
			dir = new File(inCurrentDirectory);
			if (!dir.isDirectory()) {
				throw new WapiException("not a folder: " + inCurrentDirectory, WapiException.ERROR_DIRECTORY);
			}
		}
		if (!program.isFile()) {
			throw new WapiException("program not found: " + program, WapiException.ERROR_FILE_NOT_FOUND);
		}
		if (!program.canExecute()) {
			throw new WapiException("program may not be run: " + program, WapiException.ERROR_ACCESS_DENIED);
		}
		// A relative program path is taken from this program's folder, not the working folder.
		command.set(0, program.getAbsolutePath());
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.directory(dir);
		builder.redirectOutput(ProcessBuilder.Redirect.INHERIT);
		builder.redirectError(ProcessBuilder.Redirect.INHERIT);
		Process process;
		try {
			process = builder.start();
			process.getOutputStream().close();
		} catch (IOException e) {
			throw new WapiException(e.getMessage(), WapiException.ERROR_GEN_FAILURE);
		}
		File infoFile = (dir == null) ? null : new File(dir, INFO_FILE_NAME);
		WinProcess winProcess = new WinProcess(process,
				readInfoValue(infoFile, TASK_ID_KEY), readInfoValue(infoFile, SUB_TASK_ID_KEY));
		synchronized (sProcessList) {
			// Programs that have ended can no longer be aborted; those not closed are let go here.
			for (Iterator it = sProcessList.iterator(); it.hasNext();) {
				if (!((WinProcess) it.next()).isRunning()) {
					it.remove();
				}
			}
			sProcessList.add(winProcess);
		}
		return winProcess;
	}

	/**
	 * Waits for the program to end.
	 *
	 * @param inMilliseconds how long to wait at most, {@link #INFINITE} (or any negative value)
	 *        for no limit
	 * @return {@link #WAIT_OBJECT_0}, {@link #WAIT_TIMEOUT} or {@link #WAIT_FAILED}
	 */
	public long waitProcess(int inMilliseconds) {
		try {
			if (inMilliseconds < 0) {
				mProcess.waitFor();
				return WAIT_OBJECT_0;
			}
			if (mProcess.waitFor(inMilliseconds, TimeUnit.MILLISECONDS)) {
				return WAIT_OBJECT_0;
			}
			return WAIT_TIMEOUT;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return WAIT_FAILED;
		}
	}

	/**
	 * @return the program's exit code, or {@link #STILL_ACTIVE} while it runs
	 */
	public long GetExitCodeProcess() {
		try {
			return mProcess.exitValue();
		} catch (IllegalThreadStateException e) {
			return STILL_ACTIVE;
		}
	}

	/**
	 * Lets go of the program: it can no longer be aborted through its task. A running program
	 * goes on running.
	 */
	public void closeProcess() {
		synchronized (sProcessList) {
			sProcessList.remove(this);
		}
	}

	/**
	 * Ends the running device-controller program of a task.
	 *
	 * @param inTaskID the task of the program's info file
	 * @param inSubTaskID the sub-task of the program's info file
	 * @return 0 when the program has been ended, {@link #ERROR_NOT_FOUND} when no running program
	 *         has that task
	 */
	public static int abortProcess(int inTaskID, int inSubTaskID) {
		WinProcess target = null;
		synchronized (sProcessList) {
			for (Iterator it = sProcessList.iterator(); it.hasNext();) {
				WinProcess process = (WinProcess) it.next();
				if (process.isTask(inTaskID, inSubTaskID) && process.isRunning()) {
					target = process;
					break;
				}
			}
		}
		if (target == null) {
			return ERROR_NOT_FOUND;
		}
		target.mProcess.destroy();
		try {
			if (!target.mProcess.waitFor(ABORT_WAIT_SECONDS, TimeUnit.SECONDS)) {
				target.mProcess.destroyForcibly().waitFor();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return 0;
	}

	private boolean isTask(int inTaskID, int inSubTaskID) {
		return mTaskID != null && mTaskID.intValue() == inTaskID
				&& (mSubTaskID == null || mSubTaskID.intValue() == inSubTaskID);
	}

	private boolean isRunning() {
		return GetExitCodeProcess() == STILL_ACTIVE;
	}

	/**
	 * @return the words of a command line; double quotes group, and are dropped
	 */
	private static List splitCommandLine(String inCommandLine) {
		List words = new ArrayList();
		StringBuffer word = null;
		boolean quoted = false;
		for (int i = 0; i < inCommandLine.length(); i++) {
			char c = inCommandLine.charAt(i);
			if (c == '"') {
				quoted = !quoted;
				if (word == null) {
					word = new StringBuffer();
				}
			} else if (Character.isWhitespace(c) && !quoted) {
				if (word != null) {
					words.add(word.toString());
					word = null;
				}
			} else {
				if (word == null) {
					word = new StringBuffer();
				}
				word.append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}

	/**
	 * @return the program path, then the arguments
	 */
	private static List toCommand(List words) {
		int programWords = 1;
		for (int n = 1; n <= words.size(); n++) {
			if (new File(toLocalPath(join(words, n))).isFile()) {
				programWords = n;
				break;
			}
		}
		List command = new ArrayList();
		command.add(toLocalPath(join(words, programWords)));
		command.addAll(words.subList(programWords, words.size()));
		return command;
	}

	private static String join(List words, int count) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				buf.append(' ');
			}
			buf.append((String) words.get(i));
		}
		return buf.toString();
	}

	private static String toLocalPath(String inPath) {
		return inPath.replace('\\', File.separatorChar);
	}

	/**
	 * @return the number of a <code>**KEY: "n"</code> line, or null
	 */
	private static Integer readInfoValue(File inInfoFile, String inKey) {
		if (inInfoFile == null || !inInfoFile.isFile()) {
			return null;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(inInfoFile)));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith(inKey)) {
					String value = line.substring(inKey.length()).replace('"', ' ').trim();
					return Integer.valueOf(value);
				}
			}
		} catch (NumberFormatException e) {
			// A value that is not a number names no task.
		} catch (IOException e) {
			// An unreadable info file names no task.
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}
}
