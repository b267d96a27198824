/* Plain stand-in for the Windows host library (swc.plaf.wapi), written from this project's calls. */
package jp.co.pelvalix.swc.plaf.wapi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * File-type answers from a file's first bytes. The type is a number whose tens give the family:
 * 10-19 PostScript, 20-29 PDF, 30-39 EPS (the callers read 11 and 23 as exported and 12, 24 and 34
 * as RIPed files of a family). This stand-in recognises the families from their standard headers
 * only: PostScript (<code>%!</code>), EPS (<code>%!PS-Adobe-n.n EPSF</code> or the binary EPS
 * header), PDF (<code>%PDF-</code>) and TIFF (<code>II*\0</code> or <code>MM\0*</code>), and a
 * job-ticket file as a text file whose first line opens one of the sections of the imposition
 * information (<code>%%ColorTable</code>, <code>%%PageLayoutInformation</code>, ... as the
 * project's PJTF reader reads them). The marks that the host's own applications write into
 * exported, RIPed, outlined, purified or DSCreator files are not known here, so those are never
 * reported.
 */
public class WapiFileType {

	/** Not a known type, or the file cannot be read. */
	public static final long UNKNOWN = 0;
	/** PostScript. */
	public static final long PS = 10;
	/** PDF. */
	public static final long PDF = 20;
	/** Encapsulated PostScript. */
	public static final long EPS = 30;
	/** TIFF. */
	public static final long TIF = 40;
	/** Job-ticket file. */
	public static final long JTF = 50;

	/** The section names of the imposition information that may open a job-ticket file. */
	private static final String[] JTF_SECTIONS = {"ColorTable", "PageLayoutInformation", "FilmInformation",
			"StringOfInformation", "FolderInformation", "KentouKagenInfo", "ChoushiKagenInfo", "Bottlinginfo"};

	private static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

	/** How many bytes of the header are read. */
	private static final int HEADER_SIZE = 1024;

	/**
	 * @param inPath the file
	 * @return the file's type: one of the constants of this class
	 */
	public static long getFileType(String inPath) {
		byte[] header = readHeader(inPath);
		if (header == null) {
			return UNKNOWN;
		}
		if (startsWith(header, new byte[] {(byte) 0xC5, (byte) 0xD0, (byte) 0xD3, (byte) 0xC6})) {
			return EPS;
		}
		if (startsWith(header, new byte[] {'I', 'I', '*', 0})
				|| startsWith(header, new byte[] {'M', 'M', 0, '*'})) {
			return TIF;
		}
		String text = new String(header, ISO_8859_1);
		if (text.startsWith("%!")) {
			int lineEnd = firstLineEnd(text);
			if (text.substring(0, lineEnd).indexOf("EPSF") >= 0) {
				return EPS;
			}
			return PS;
		}
		// A PDF reader accepts the header anywhere in the first 1024 bytes.
		if (text.indexOf("%PDF-") >= 0) {
			return PDF;
		}
		String firstLine = text.substring(0, firstLineEnd(text));
		for (int i = 0; i < JTF_SECTIONS.length; i++) {
			if (firstLine.startsWith("%%" + JTF_SECTIONS[i])) {
				return JTF;
			}
		}
		return UNKNOWN;
	}

	public static boolean isPS(long inFileType) {
		return inFileType / 10 == PS / 10;
	}

	public static boolean isPDF(long inFileType) {
		return inFileType / 10 == PDF / 10;
	}

	public static boolean isEPS(long inFileType) {
		return inFileType / 10 == EPS / 10;
	}

	public static boolean isTIF(long inFileType) {
		return inFileType / 10 == TIF / 10;
	}

	public static boolean isJTF(long inFileType) {
		return inFileType / 10 == JTF / 10;
	}

	/**
	 * The mark of the PDF-optimising filter is not known here, so no type is a purified PDF.
	 */
	public static boolean isPurifiedPDF(long inFileType) {
		return false;
	}

	/**
	 * The mark of the outline filter is not known here, so no file is an outlined PDF.
	 */
	public static boolean isOutlinePDF(String inPath) {
		return false;
	}

	/**
	 * @return 0 for a file made by DSCreator; as its mark is not known here, always 1
	 */
	public static int checkDSCreator(String inPath) {
		return 1;
	}

	private static byte[] readHeader(String inPath) {
		if (inPath == null) {
			return null;
		}
		File file = new File(inPath);
		if (!file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] buf = new byte[HEADER_SIZE];
			int size = 0;
			int read;
			while (size < buf.length && (read = in.read(buf, size, buf.length - size)) > 0) {
				size += read;
			}
			byte[] header = new byte[size];
			System.arraycopy(buf, 0, header, 0, size);
			return header;
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private static boolean startsWith(byte[] data, byte[] prefix) {
		if (data.length < prefix.length) {
			return false;
		}
		for (int i = 0; i < prefix.length; i++) {
			if (data[i] != prefix[i]) {
				return false;
			}
		}
		return true;
	}

	private static int firstLineEnd(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\r' || c == '\n') {
				return i;
			}
		}
		return text.length();
	}
}
