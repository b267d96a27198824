/* Stand-in for the dot-TIFF analyser of the Windows host (<system>/bin/ifmTiffAnalyze.exe), written from AbstractIFMFile's calls. */
package jp.co.pelvalix.egleg.bin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;

/**
 * Reads the first image directory of a TIFF file and prints its size and resolution tags, one a
 * line: <code>ImageWidth: n</code>, <code>ImageLength: n</code>, <code>XResolution: x</code>,
 * <code>YResolution: y</code> and <code>ResolutionUnit: n</code> (each only when the file has
 * the tag). With the argument "-" the path comes on standard input, UTF-8, ended by a NUL.
 * An unreadable file prints its fault on standard error and ends with 1.
 */
public class IfmTiffAnalyze {

	private static final int IMAGE_WIDTH = 256;
	private static final int IMAGE_LENGTH = 257;
	private static final int X_RESOLUTION = 282;
	private static final int Y_RESOLUTION = 283;
	private static final int RESOLUTION_UNIT = 296;

	private RandomAccessFile mFile;

	private boolean mBigEndian;

	public static void main(String[] args) throws IOException {
		if (args.length != 1 || !args[0].equals("-")) {
			System.err.println("usage: ifmTiffAnalyze.exe -   (TIFF path on standard input, NUL-ended)");
			System.exit(2);
		}
		String path = readPath(System.in);
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		try {
			new IfmTiffAnalyze().analyze(path, out);
		} catch (IOException e) {
			System.err.println(path + ": " + e.getMessage());
			System.exit(1);
		}
	}

	/** Reads up to the first NUL (or the end). */
	private static String readPath(InputStream inIn) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int c;
		while ((c = inIn.read()) > 0) {
			bytes.write(c);
		}
		return new String(bytes.toByteArray(), "UTF-8");
	}

	private void analyze(String inPath, PrintStream inOut) throws IOException {
		mFile = new RandomAccessFile(inPath, "r");
		try {
			int order = mFile.readUnsignedShort();
			if (order != 0x4949 && order != 0x4D4D) {
				throw new IOException("not a TIFF file");
			}
			mBigEndian = order == 0x4D4D;
			if (readShort() != 42) {
				throw new IOException("not a TIFF file");
			}
			long ifd = readLong();
			mFile.seek(ifd);
			int entries = readShort();
			for (int i = 0; i < entries; i++) {
				mFile.seek(ifd + 2 + 12L * i);
				int tag = readShort();
				int type = readShort();
				readLong();
				if (tag == IMAGE_WIDTH) {
					inOut.println("ImageWidth: " + readInteger(type));
				} else if (tag == IMAGE_LENGTH) {
					inOut.println("ImageLength: " + readInteger(type));
				} else if (tag == X_RESOLUTION) {
					inOut.println("XResolution: " + readRational(type));
				} else if (tag == Y_RESOLUTION) {
					inOut.println("YResolution: " + readRational(type));
				} else if (tag == RESOLUTION_UNIT) {
					inOut.println("ResolutionUnit: " + readInteger(type));
				}
			}
		} finally {
			mFile.close();
		}
	}

	/** The value of a SHORT (3) or LONG (4) entry, read at its value field. */
	private long readInteger(int inType) throws IOException {
		if (inType == 3) {
			return readShort();
		}
		if (inType == 4) {
			return readLong();
		}
		throw new IOException("unexpected type " + inType);
	}

	/** The value of a RATIONAL (5) entry, read at the offset in its value field. */
	private double readRational(int inType) throws IOException {
		if (inType != 5) {
			throw new IOException("unexpected type " + inType);
		}
		mFile.seek(readLong());
		long numerator = readLong();
		long denominator = readLong();
		if (denominator == 0) {
			throw new IOException("resolution with denominator 0");
		}
		return (double) numerator / denominator;
	}

	private int readShort() throws IOException {
		int value = mFile.readUnsignedShort();
		return mBigEndian ? value : ((value & 0xFF) << 8) | (value >>> 8);
	}

	private long readLong() throws IOException {
		long value = mFile.readInt() & 0xFFFFFFFFL;
		return mBigEndian ? value : Long.reverseBytes(value) >>> 32;
	}
}
