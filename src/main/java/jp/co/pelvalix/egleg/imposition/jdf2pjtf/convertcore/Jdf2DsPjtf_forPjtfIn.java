/*
 * Variant of Jdf2DsPjtf whose color order is taken from the whole color pool rather than from the
 * colors used on the surface; all other conversion steps are inherited unchanged.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.ColorOrder;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.MacroExpansionParams;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColor;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorPool;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

/**
 * 引数で渡されたTicketProcessを分解し、変換(Jtf→Ichi)するためのクラス。
 */
public class Jdf2DsPjtf_forPjtfIn extends Jdf2DsPjtf {

	/**
	 * コンストラクト
	 * @param layout
	 * @param surfaceIndex
	 * @param contentRunList
	 * @param markRunList
	 * @param colorPool
	 * @param shortJobName
	 * @param macro
	 */
	public Jdf2DsPjtf_forPjtfIn(Layout layout, int surfaceIndex, JdfRunList contentRunList,
			JdfRunList markRunList, JdfColorPool colorPool, String shortJobName, MacroExpansionParams macro) {
		super(layout, surfaceIndex, contentRunList, markRunList, colorPool, shortJobName, macro);
	}

	/**
	 * decompositionの結果のJdfColorPoolからColorOrderInformationを作成する。JDFでは色順は作成できないため、colorPool
	 * のものをそのまま設定する。
	 * 
	 * @return color情報
	 * @throws Jdf2DsPjtfConvertException 
	 */
	@Override
	ColorOrder createColorOrder() throws Jdf2DsPjtfConvertException {
		// Order follows getJdfColors, and each color is converted whole by
		// ConvertUtil.convertColorObject rather than component by component.
		ColorOrder colorOrder = new ColorOrder();
		
		for (JdfColor jdfColor : mColorPool.getJdfColors()) {
			String colorLabel = jdfColor.getName();
			// Labels that are exactly "*" or "?" never reach the color order.
			if (colorLabel.equals("*") || colorLabel.equals("?")) continue;  
			colorOrder.addColorObject(ConvertUtil.convertColorObject(jdfColor));
		}
		return colorOrder;
	}
}
