/*
 * Registers a new named colour in two places at once: as a colour with CMYK levels in the colour
 * pool, and as a separation spec under the first colorant order of the colorant control. Both
 * setters must be called before setColor. Any exception inside setColor is printed to standard
 * error and turned into a false result, including one from an unset field or an empty order list.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.List;

import jp.co.pelvalix.egleg.imposition.jdfinterface.IColorantControlInfo;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColor;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorPool;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorantControl;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorantOrder;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfSeparationSpec;

public class ColorantControlInfo implements IColorantControlInfo {

	private JdfColorPool mColorPool;

	private JdfColorantControl mColorantControl;
	
	
	/**
	 * 色を追加します
	 */
	public boolean setColor(String colorName, double[] cmykLevel) {

		try {
			/*
			 * ColorPoolに同名のColorが登録されていないか確認
			 */
			List<JdfColor> colorList = mColorPool.getColors();
			// A name already in the pool is rejected before anything is changed; the match is
			// exact and case-sensitive.
			for (JdfColor color : colorList) {
				if(color.getName().equals(colorName)){
					String message = " # setColor() # same color_name exsist... " + colorName;
					throw new Exception(message);
				}
			}
			
			/*
			 * ColorantControl/ColorantOrder/SeparationSpecに同名がないか確認
			 */
			JdfColorantOrder order = (JdfColorantOrder) mColorantControl.getColorantOrders().get(0);
			List<JdfSeparationSpec> specList = order.getSeparationSpecs();
			// The same exact-match check runs over the separation specs of the first colorant
			// order, so a name must be new to both lists.
			for (JdfSeparationSpec spec : specList) {
				if(spec.getName().equals(colorName)){
					String message = " # setColor() # same separationspec_name exsist... " + colorName;
					throw new Exception(message);
				}
			}
			
			/*
			 * Colorの作成
			 */
			JdfColor color = JdfColor.createColor();
			color.setName(colorName);
			color.setCMYK(cmykLevel);
			color.setClass("Parameter");
			// The pool is updated before the separation spec is built, so an exception after this
			// line returns false with the colour already added.
			mColorPool.addColor(color);
		
	
			/*
			 * SeparationSpecの作成
			 */
			JdfSeparationSpec separationSpec = JdfSeparationSpec.createSeparationSpeck();
			separationSpec.setName(colorName);
			separationSpec.setClass("Parameter");

			order.addSeparationSpec(separationSpec);
		} catch (Exception e) {

			System.err.println(getClass().getName() + e.getMessage());
			return false;

		}
		
		return true;
	}

	/**
	 * ColorPoolを設定
	 * @param mColorPool
	 */
	public void setEccColorPool(JdfColorPool mColorPool) {
		this.mColorPool = mColorPool;
	}

	/**
	 * ColorantControlを設定
	 * @param mColorantControl
	 */
	public void setEccColorantControl(JdfColorantControl mColorantControl) {
		this.mColorantControl = mColorantControl;
	}
}
