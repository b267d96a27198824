/*
 * Declares string-typed layout fields, most with a getter and a setter, so numbers such as page
 * sizes and creep values are passed as text. The template URL and the ByAuto variants of total
 * page count, page width and page height are read-only, and they sit beside their editable
 * counterparts. setImpName is write-only here.
 */
package jp.co.pelvalix.egleg.imposition;

/**
 * Layoutの編集用の画面要素のセットを保持しているクラスの定義。
 * LayoutInfoにより、各入力項目や画面表示の文字の設定を行う
 */
public interface LayoutInfo {
	public String getTemplateURL();	
	public String getTemplateName();
	public void setTemplateName(String value);
	public String getTotalPageNum();
	public void setTotalPageNum(String value);
	/**
	 * Read-only companion to getTotalPageNum; there is no matching setter.
	 */
	public String getTotalPageNumByAuto();
	public String getRRefs();
	public void setRRefs(String value);
	public String getMinSigGroup();
	public void setMinSigGroup(String value);
	public String getTotalSheetNum();
	public void setTotalSheetNum(String value);
	public String getTotalSurfaceNum();
	public void setTotalSurfaceNum(String value);
	public String getPatternFormat();
	public void setPatternFormat(String value);
	public String getBindingDirection();
	public void setBindingDirection(String value);
	public String getPageDistributionScheme();
	public void setPageDistributionScheme(String value);
	public String getHasCover();
	public void setHasCover(String value);	
	public String getCreep();
	public void setCreep(String value);
	public String getInitialCreep();
	public void setInitialCreep(String value);
	public String getTotalCreep();
	public void setTotalCreep(String value);
	public String getPageSizeW();
	public void setPageSizeW(String value);
	public String getPageSizeH();
	public void setPageSizeH(String value);
	public String getPageSizeWByAuto();
	public String getPageSizeHByAuto();
	public String getComment();
	public void setComment(String value);
	public void setImpName(String impName);
}
