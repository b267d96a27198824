/*
 * Wraps a scr:TplVersionResource element whose scr:TplVersion child is read as a JdfTplVersion and
 * is replaced or removed through setTplVersion.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.TplVersion;

/**
 * スクリーンJDFの制作情報のJDFLibラッパー。
 */
public class JdfTplVersionResource extends JdfResource {

	/**
	 * コンストラクタ。
	 *
	 * @param el このセマンティクスを含むscr:TplVersionResourceElement
	 */
	public JdfTplVersionResource(final KElement el) {
		super(el);
	}

	/**
	 * このJdfTplVersionResourceが持つJdfTplVersionを取得する。
	 *
	 * @return JdfTplVersion
	 */
	public TplVersion getTplVersion() {
		// getElem is called twice, once to test for null and again to supply the element for the
		// wrapper.
		return getElem("scr:TplVersion") != null ? new JdfTplVersion(getElem("scr:TplVersion")) : null;
	}

	/**
	 * このTplVersionResourceにJdfTplVersionをセットする。
	 *
	 * @param tv JdfTplVersion
	 * @throws IllegalArgumentException JdfTplVersion以外のオブジェクトを渡したときthrow
	 */
	public void setTplVersion(TplVersion tv) {
		if(tv == null) {
			this.removeChild("scr:TplVersion");
			return;
		}
		// The type check precedes removeChild, so a wrong implementation throws without dropping
		// the current child, while null removes it.
		if(!(tv instanceof JdfTplVersion)) {
			throw new IllegalArgumentException();
		}
		JdfTplVersion jdfTplVersion = (JdfTplVersion)tv;
		this.removeChild("scr:TplVersion");
		this.copyElem(jdfTplVersion.getJdfElement());
	}
}
