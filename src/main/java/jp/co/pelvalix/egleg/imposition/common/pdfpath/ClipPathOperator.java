package jp.co.pelvalix.egleg.imposition.common.pdfpath;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Path operators of a PDF clip path.
 * Appends each operator with its operands to a GeneralPath.
 *
 */
abstract public class ClipPathOperator {
	private String mName;

	/**
	 * This is the operand count that isValidOperand checks before append runs.
	 */
	protected int mOprlandNum;

	public static final ClipPathOperator OP_M = new ClipPathOperator("m", 2) {
		protected GeneralPath append(GeneralPath gp, float[] oprand) {
			gp.moveTo(oprand[0], oprand[1]);
			return gp;
		}
	};

	public static final ClipPathOperator OP_L = new ClipPathOperator("l", 2) {
		protected GeneralPath append(GeneralPath gp, float[] oprand) {
			gp.lineTo(oprand[0], oprand[1]);
			return gp;
		}
	};

	public static final ClipPathOperator OP_C = new ClipPathOperator("c", 6) {
		protected GeneralPath append(GeneralPath gp, float[] oprand) {
			gp.curveTo(oprand[0], oprand[1], oprand[2], oprand[3], oprand[4], oprand[5]);
			return gp;
		}
	};

	/** PDF v:(x2 y2 x3 y3 v). The current point is the first control point. */
	public static final ClipPathOperator OP_V = new ClipPathOperator("v", 4) {
		protected GeneralPath append(GeneralPath gp, float[] oprand) {
			Point2D p = gp.getCurrentPoint();
			// The current point is null when the path has no segments yet, so v must follow
			// another drawing operator.
			gp.curveTo((float) p.getX(), (float) p.getY(), oprand[0], oprand[1], oprand[2], oprand[3]);
			return gp;
		}
	};

	/** 
	 * PDF y:(x1 y1 x3 y3 y). The end point is also the second control point.
	 */
	public static final ClipPathOperator OP_Y = new ClipPathOperator("y", 4) {
		protected GeneralPath append(GeneralPath gp, float[] oprand) {
			gp.curveTo(oprand[0], oprand[1], oprand[2], oprand[3], oprand[2], oprand[3]);
			return gp;
		}
	};

	public static final ClipPathOperator OP_H = new ClipPathOperator("h", 0) {
		protected GeneralPath append(GeneralPath gp, float[] oprand) {
			gp.closePath();
			return gp;
		}
		// The count must still be exactly zero, so any leftover numbers before h are rejected.
		protected boolean isValidOperand(List operand) {
			// h takes no operands; a null list is accepted as well.
			return operand == null || operand.size() == mOprlandNum;
		}
	};

	/** x y width height re. */
	public static final ClipPathOperator OP_RE = new ClipPathOperator("re", 4) {
		protected GeneralPath append(GeneralPath p, float[] oprand) {
			// Draws the four corners counterclockwise from x,y; for example 0 0 10 5 re gives
			// (0,0),(10,0),(10,5),(0,5).
			p.moveTo(oprand[0], oprand[1]);
			p.lineTo(oprand[0] + oprand[2], oprand[1]);
			p.lineTo(oprand[0] + oprand[2], oprand[1] + oprand[3]);
			p.lineTo(oprand[0], oprand[1] + oprand[3]);
			p.closePath();
			return p;
		}
	};

	/**
	 * Appends this operator to a GeneralPath.
	 * @param path path to append to
	 * @param oprands operands
	 * @return the given path
	 */
	abstract protected GeneralPath append(GeneralPath path, float[] oprands);

	/**
	 * Checks that the operand count matches this operator.
	 */
	protected boolean isValidOperand(List oprand) {
		return oprand != null && oprand.size() == mOprlandNum;
	}

	/**
	 * Gets the ClipPathOperator for an operator name.
	 * 
	 * @param name PDF path operator
	 * @return the matching ClipPathOperator
	 * @throws PdfPathParseException if the operator is not supported
	 */
	static public ClipPathOperator valueOf(String name) throws PdfPathParseException {
		// Matching is by exact, case-sensitive operator name.
		ClipPathOperator[] op = { OP_M, OP_L, OP_C, OP_V, OP_Y, OP_H, OP_RE };
		for (int i = 0; i < op.length; i++) {
			if (name.equals(op[i].toString())) return op[i];
		}
		throw new PdfPathParseException("Unsupported path operator");
	}

	private ClipPathOperator(String name, int oprandsize) {
		this.mName = name;
		this.mOprlandNum = oprandsize;
	}

	public String toString() {
		return mName;
	}

	/**
	 * Appends this operator with the given operands.
	 * 
	 * @param gp path to append to
	 * @param oprands list of Float operands
	 * @return the given path
	 * @throws PdfPathParseException if the operands do not fit
	 */
	public GeneralPath execute(GeneralPath gp, List oprands) throws PdfPathParseException {
		// Checking the count first keeps append from reading past the end of the operand array.
		if (!isValidOperand(oprands)) throw new PdfPathParseException("Invalid Operand");

		return append(gp, listToFloatArray(oprands));
	}

	public int oprlandNum() {
		return mOprlandNum;
	}

	String toCSVString(double[] operand) {
		StringBuffer buf = new StringBuffer();
		
		// Operators with no operands, such as h, give an empty string.
		if(oprlandNum()>0) buf.append(operand[0]);
		for (int i = 1; i < oprlandNum(); i++) {
			buf.append(",");
			buf.append(operand[i]);
		}
		return buf.toString();
	}

	String toPdfString(double[] operand) throws IOException {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < oprlandNum(); i++) {
			buf.append(operand[i]);
			buf.append(" ");
		}
		// Operands come first and the operator name last, in PDF postfix order, each followed by a
		// space.
		buf.append(this + " ");
		return buf.toString();
	}

	/**
	 * Gets the ClipPathOperator for a PathIterator segment type.
	 * 
	 * @param code segment type from PathIterator.currentSegment
	 * @return the matching ClipPathOperator, or null for unknown codes
	 * @throws PdfPathParseException for quadratic segments
	 */
	public static ClipPathOperator valueOf(int code) throws PdfPathParseException {
		ClipPathOperator op = null;
		switch (code) {
		// The codes follow PathIterator: SEG_MOVETO 0, SEG_LINETO 1, SEG_QUADTO 2, SEG_CUBICTO 3,
		// SEG_CLOSE 4.
		case 0:
			op = OP_M;
			break;
		case 1:
			op = OP_L;
			break;
		case 2:
			// There is no PDF operator for quadratic segments, so they are rejected.
			throw new PdfPathParseException("Path iterator includes unsupported operator.");
		case 3:
			op = OP_C;
			break;
		case 4:
			op = OP_H;
			break;
		}
		return op;
	}

	/**
	 * listdata to float[]
	 * @param list list of Float elements
	 * @return the elements as float[]
	 */
	private static float[] listToFloatArray(List list) {
		float[] floats = new float[list.size()];
		int i = 0;
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			// Each element must be a Float; any other type throws ClassCastException.
			floats[i++] = ((Float) iter.next()).floatValue();
		}
		return floats;
	}

}
