/* Plain stand-in for the device maker's device-controller program of the RIP PdfRip, written from this project's TfaExecuter, InfoFileProperties and TFA socket classes. */
package jp.co.pelvalix.egleg.plugin.rip;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;

import jp.co.pelvalix.egleg.tfa.exec.TfaResultReceiver;
import jp.co.pelvalix.egleg.tfa.socket.TfaSocketMessage;
import jp.co.pelvalix.egleg.utility.tfa.util.InfoFileProperties;

/**
 * The program TfaExecuter starts for a task of PdfRip, in the task's folder that holds
 * InfoFile.txt. It connects to the TFA socket of the info file, reports one phase for each input
 * with its progress, writes each input (a copy of its bytes) into the output folder of the info
 * file, closes the connection and ends with 0; on a failure it ends with 98.
 */
public class PdfRipController {

	private static final int HEADER_SIZE = 8;

	private final int mTaskID;

	private final int mReceiverID;

	private DataOutputStream mOut;

	private DataInputStream mIn;

	private PdfRipController(InfoFileProperties inInfo) {
		mTaskID = inInfo.getTaskId();
		mReceiverID = Integer.parseInt(inInfo.getSubTaskId());
	}

	public static void main(String[] args) {
		try {
			InfoFileProperties info = new InfoFileProperties(new File("InfoFile.txt"));
			new PdfRipController(info).rip(info);
			System.exit(TfaResultReceiver.EXIT_NORMAL);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(TfaResultReceiver.EXIT_ERROR);
		}
	}

	private void rip(InfoFileProperties inInfo) throws IOException {
		String[] inputs = inInfo.getInputFilePath().split(File.pathSeparator);
		File output = new File(inInfo.getOutputDir1());
		Socket socket = new Socket(inInfo.getProperty(InfoFileProperties.FC_IP),
				Integer.parseInt(inInfo.getProperty(InfoFileProperties.FC_PORT)));
		try {
			mOut = new DataOutputStream(socket.getOutputStream());
			mIn = new DataInputStream(socket.getInputStream());
			progress(TfaSocketMessage.CTL_PHASE_COUNT, inputs.length);
			for (int i = 0; i < inputs.length; i++) {
				File input = new File(inputs[i]);
				progress(TfaSocketMessage.CTL_PHASE_START, i + 1);
				byte[] data = Files.readAllBytes(input.toPath());
				progress(TfaSocketMessage.CTL_PROGRESS_PERCENT, 50);
				File ripped = new File(output, input.getName());
				Files.write(ripped.toPath(), data);
				progress(TfaSocketMessage.CTL_PROGRESS_PERCENT, 100);
				send(TfaSocketMessage.TYPE_PROGRESS_NOTICE, TfaSocketMessage.CTL_COMMENT, 0,
						("Ripped " + input.getName() + " (" + data.length + " bytes)").getBytes("UTF-8"));
			}
			send(TfaSocketMessage.TYPE_CLOSE_SOCKET, 0, 0, null);
		} finally {
			socket.close();
		}
	}

	private void progress(int inControl, int inValue) throws IOException {
		send(TfaSocketMessage.TYPE_PROGRESS_NOTICE, inControl, inValue, null);
	}

	/**
	 * Sends a message: 8 big-endian ints (type, task, control, value, receiver, 0, sync 0, data
	 * length), then the data. Every message but EXIT is answered by a header and its data.
	 */
	private void send(int inType, int inControl, int inValue, byte[] inData) throws IOException {
		int length = (inData == null) ? 0 : inData.length;
		int[] header = new int[] {inType, mTaskID, inControl, inValue, mReceiverID, 0, 0, length};
		for (int i = 0; i < HEADER_SIZE; i++) {
			mOut.writeInt(header[i]);
		}
		if (inData != null) {
			mOut.write(inData);
		}
		mOut.flush();
		if (inType != TfaSocketMessage.TYPE_CLOSE_SOCKET) {
			int[] reply = new int[HEADER_SIZE];
			for (int i = 0; i < HEADER_SIZE; i++) {
				reply[i] = mIn.readInt();
			}
			mIn.skipBytes(reply[HEADER_SIZE - 1]);
		}
	}
}
