package jp.co.pelvalix.egleg.imposition.common.pdfpath;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;

/**
 * PDF clip path string and its conversion to a Java shape.
 */
public class PdfPath {

	private GeneralPath mParsedShape = null;

	private String mSrc;

	/**
	 * The tolerance used for exportFlatteningCSV; a small value gives many line segments for each
	 * curve.
	 */
	static final double DEF_FLATTENESS = 0.00001;

	static final int DEF_FLATTENING_LIMIT = 6; // The recursion limit.

	/**
	 * コンストラクタ.
	 * 
	 * @param pdfPathString PDF path string; null is treated as empty
	 */
	public PdfPath(String pdfPathString) {
		// Null is stored as "", so equals, hashCode and toString never see a null.
		if (pdfPathString == null) pdfPathString = "";
		this.mSrc = pdfPathString;
	}

	/**
	 * Parse PdfPath string
	 * @return the parsed GeneralPath
	 * @throws PdfPathParseException
	 */
	public Shape parse() throws PdfPathParseException {
		// Each call to parse starts a new path and replaces any earlier result.
		mParsedShape = new GeneralPath(GeneralPath.WIND_NON_ZERO);
		StringTokenizer st = new StringTokenizer(mSrc);
		List operand = new ArrayList();
		boolean hasActualDrawing = false;
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			// Numbers are collected until an operator token consumes them; the list is cleared
			// after each operator.
			if (isNumber(token)) {
				operand.add(Float.valueOf(token));
			} else {
				ClipPathOperator op = ClipPathOperator.valueOf(token);
				op.execute(mParsedShape, operand);
				// A string made only of h operators is not closed again at the end.
				if (op != ClipPathOperator.OP_H) hasActualDrawing = true;
				operand.clear();
			}
		}
		// Close the path if any operator other than h was seen.
		if (hasActualDrawing) mParsedShape.closePath();
		return mParsedShape;
	}

	/**
	 * Export PDF path statement for the current path.
	 * 
	 * @return PDF path string
	 * @throws PdfPathParseException
	 * @throws IOException 
	 */
	public String toPdfPath() throws PdfPathParseException, IOException {
		// The path is parsed only once, on first use; later exports reuse the cached shape.
		if (mParsedShape == null) {
			parse();
		}
		PathIterator it = mParsedShape.getPathIterator(new AffineTransform());
		return pdfPath(it);
	}

	/**
	 * Export PDF path string with flatness.
	 * @param flatness flatness
	 * @param limit the recursion limit
	 * @return PDF Path String
	 * @throws PdfPathParseException
	 * @throws IOException 
	 */
	public String toFlatteningPdfPath(double flatness, int limit) throws PdfPathParseException, IOException {
		PathIterator it = flatteningIterator(flatness, limit);
		return pdfPath(it);
	}

	/**
	 * Writes the segments of a path iterator as a PDF path string.
	 * 
	 * @param it path iterator
	 * @return PDF path string
	 */
	String pdfPath(PathIterator it) throws PdfPathParseException, IOException {
		StringWriter wtr = new StringWriter();

		double[] coords = new double[6];
		while (!it.isDone()) {
			// The coords array is reused for every segment, and each operator reads only as many
			// values as it has operands.
			ClipPathOperator op = ClipPathOperator.valueOf(it.currentSegment(coords));
			wtr.write(op.toPdfString(coords));
			it.next();
		}

		return wtr.toString();
	}


	/**
	 * Is string number?
	 * 
	 * @param token String
	 * @return true if the token parses as a float
	 */
	private static boolean isNumber(String token) {
		boolean isNumber = true;
		try {
			Float.parseFloat(token);
		} catch (Exception e) {
			isNumber = false;
		}
		return isNumber;
	}

	/**
	 * Dump pdfpath path to BufferedWriter as CSV format.
	 * Format:
	 * [点数]
	 * one line of coordinates (mm) per segment
	 * @param wtr
	 * @param tolerance flatness
	 * @param limit the recursion limit
	 * @throws PdfPathParseException 
	 * @throws IOException 
	 */
	public void writeFlatteningCSV(BufferedWriter wtr, double tolerance, int limit) throws PdfPathParseException, IOException {
		PathIterator it = flatteningIterator(tolerance, limit);
		List points = new ArrayList();
		double[] coords = new double[6];
		while (!it.isDone()) {
			ClipPathOperator op = ClipPathOperator.valueOf(it.currentSegment(coords));
			// All six values are converted even when the segment uses fewer; the extra values are
			// never written.
			for (int i = 0; i < coords.length; i++) { //mm単位に変換
				coords[i] = UnitChangeUtil.ptToMm(coords[i]);
			}
			String str = op.toCSVString(coords);
			// Close segments produce an empty string and are left out of the count and the lines.
			if(str!=null && str.length()!=0 ) points.add(str);
			it.next();
		}
		// The first line holds the number of non-empty segment lines that follow.
		wtr.write(Integer.toString(points.size()));
		wtr.newLine();
		
		for(Iterator itLine = points.iterator(); itLine.hasNext(); ){
			wtr.write((String)itLine.next());
			wtr.newLine();
		}
		wtr.flush();

	}

	/**
	 * Gets a flattening iterator over the parsed path.
	 * @param flatness flatness
	 * @param limit the recursion limit
	 * @return FlatteningPathIterator
	 * @throws PdfPathParseException 
	 */
	PathIterator flatteningIterator(double flatness, int limit) throws PdfPathParseException {
		if (mParsedShape == null) parse();

		PathIterator it = mParsedShape.getPathIterator(new AffineTransform());
		// Curves are approximated by line segments, so the output has only m, l and h.
		FlatteningPathIterator piter = new FlatteningPathIterator(it, flatness, limit);
		return piter;
	}

	public String toString() {
		return mSrc;
	}

	/**
	 * Exports the flattened path to a CSV file.
	 * @param fname 作成したファイル
	 * @throws IOException 
	 */
	public void exportFlatteningCSV(File fname) throws IOException {
		BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fname)));
		try {
			writeFlatteningCSV(out, DEF_FLATTENESS, DEF_FLATTENING_LIMIT);
		} catch (PdfPathParseException e) {
			// A parse error is printed rather than thrown, so the file may be left empty or partly
			// written.
			e.printStackTrace();
		} finally {
			// The stream is closed even when the export fails.
			out.close();
		}
	}

	/**
	 * Is valid path?
	 * @return mSrcがnullまたは空文字列の場合falseを返す．
	 */
	public boolean isValid() {
		return mSrc != null && mSrc.length() > 0;
	}

	/**
	 * Equal when the source strings are equal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof PdfPath)) return false;
		// Two paths are equal when their source strings match exactly; paths that parse to the
		// same shape but differ in spacing are not equal.
		return mSrc.equals(((PdfPath) obj).mSrc);
	}

	/**
	 * Hash code of the source string.
	 */
	public int hashCode() {
		return mSrc.hashCode();
	}

}
