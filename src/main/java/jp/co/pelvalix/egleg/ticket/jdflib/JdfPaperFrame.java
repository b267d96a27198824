package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.PaperFrame;

/**
 * {@link PaperFrame}のJDF実装クラスです。
 *
 */
public class JdfPaperFrame extends JdfResource implements PaperFrame {

	public JdfPaperFrame(KElement jdfElem) {
		super(jdfElem);
	}

	public static PaperFrame create() {
		return new JdfPaperFrame(new JDFDoc(0).CreateElement("scr:PaperFrame"));
	}

	/**
	 * PaperBoxを取得する。PaperRectをdouble型4つの配列に変換して返す。<br>
	 * 必ず存在
	 * @return PaperBox [BoxLeft, BoxTop, BoxRight, BoxBottom]
	 * @see PaperFrame#getPaperBox()
	 */
	@Override
	public double[] getPaperBox() {
		// Returns four values in the order left, top, right, bottom.
		return JdfLibUtil.getDouble4("scr:PaperBox", this.mJdfElement);
	}

	/**
	 * PaperBoxを設定する。double型4つの配列をPaperRectに変換して設定する。<br>
	 * 必ず存在
	 * @param paperBox PaperBox [BoxLeft, BoxTop, BoxRight, BoxBottom]
	 * @see PaperFrame#setPaperBox(double[])
	 */
	@Override
	public void setPaperBox(double[] paperBox) {
		// Written through a formatting helper, so the stored text may differ from a plain toString
		// of each value.
		JdfLibUtil.setDouble4_withFmt("scr:PaperBox", this.mJdfElement, paperBox);
	}
}
