package jp.co.pelvalix.egleg.cfw.scope;

/**
  * 色数変換パラメータ
  * LightenInk変換、SpotColor変換のパラメーター
  * 
  */
 public interface RecipeCSCP extends RecipeResource{
	/**
	 * 色変換先のColorSpaceを得る  
	 */
	String getDestCS();
	   
	/**
	 * Spot色はRGBであるかどうか
	 */
	boolean isDestRGB();
}
