/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.log.MultiOutputStream), written from this project's calls. */
package jp.co.pelvalix.swc.util.log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes everything it is given to every stream appended to it.
 */
public class MultiOutputStream extends OutputStream {

	private final List mOutputs = new ArrayList();

	public MultiOutputStream() {
	}

	public synchronized void appendOutputStraem(OutputStream out) {
		if (out != null) {
			mOutputs.add(out);
		}
	}

	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	/**
	 * A failing stream does not keep the others from getting the bytes; the first failure is
	 * thrown after all have been tried.
	 */
	public synchronized void write(byte[] b, int off, int len) throws IOException {
		IOException failure = null;
		for (int i = 0; i < mOutputs.size(); i++) {
			try {
				((OutputStream) mOutputs.get(i)).write(b, off, len);
			} catch (IOException e) {
				if (failure == null) {
					failure = e;
				}
			}
		}
		if (failure != null) {
			throw failure;
		}
	}

	public synchronized void flush() throws IOException {
		IOException failure = null;
		for (int i = 0; i < mOutputs.size(); i++) {
			try {
				((OutputStream) mOutputs.get(i)).flush();
			} catch (IOException e) {
				if (failure == null) {
					failure = e;
				}
			}
		}
		if (failure != null) {
			throw failure;
		}
	}
}
