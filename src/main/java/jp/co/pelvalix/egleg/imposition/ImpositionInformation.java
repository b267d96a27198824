/*
 * Collects totals and descriptive strings for an imposition, together with an array of
 * ImpositionInfoDetail entries. Each indexed getter reads one field from entry k of that array, so
 * setDetailIndfo must be called first. The totals are kept as strings rather than numbers, and no
 * setter checks its input.
 */
package jp.co.pelvalix.egleg.imposition;

/**
 * PJobsに対する編集を行うクラスターの定義。
 * 多くの情報をまとめて送る場合に利用されます。
 */
public class ImpositionInformation {
	private int _ImpositionCount = 0;
	private String totalSignatureNumber ="";
	private String totalFlatNumber ="";
	private String totalPageNumber ="";
	private String impositionName;
	private String patternFormat;
	private String bindingDirection;
	private String bindingType;
	private String _CreatePath = "";
	/**
	 * Null until setDetailIndfo runs, and every indexed getter dereferences it.
	 */
	private ImpositionInfoDetail[] detailIndfo = null;

	/**
	 * Repeats the field initializers and also sets the four descriptive strings, which have none,
	 * to empty.
	 */
	public ImpositionInformation(){
		_ImpositionCount = 0;
		totalSignatureNumber = "";
		totalFlatNumber = "";
		totalPageNumber = "";
		impositionName = "";
		patternFormat = "";
		bindingDirection = "";
		bindingType = "";
		_CreatePath = "";
		detailIndfo	= null;		
	}


	public String getImpositionName(){
		return impositionName;
	}


	public String getPatternFormat(){
		return patternFormat;
	}


   
	public String getBindingDirection(){
		return bindingDirection;
	}


	public String getBindingType(){
		return bindingType;
	}

	public String getTotalSignatureNumber(){
		return totalSignatureNumber;
	}

	
	public String getTotalFlatNumber(){
		return totalFlatNumber;
	}

	
	public String getTotalPageNumber(){
		return totalPageNumber;
	}

	
	public int get_ImpositionCount(){
		return this._ImpositionCount;
	}
	
	/**
	 * @param impositionName The impositionName to set.
	 */
	public void setImpositionName(String impositionName) {
		this.impositionName = impositionName;
	}
	
	/**
	 * @param totalFlatNumber The totalFlatNumber to set.
	 */
	public void setTotalFlatNumber(String totalFlatNumber) {
		this.totalFlatNumber = totalFlatNumber;
	}

	
	/**
	 * @param totalPageNumber The totalPageNumber to set.
	 */
	public void setTotalPageNumber(String totalPageNumber) {
		this.totalPageNumber = totalPageNumber;
	}

	
	/**
	 * @param totalSignatureNumber The totalSignatureNumber to set.
	 */
	public void setTotalSignatureNumber(String totalSignatureNumber) {
		this.totalSignatureNumber = totalSignatureNumber;
	}
	
	public String get_CreatePath(){
		return this._CreatePath;
	}

	/**
	 * 
	 * @param createPath
	 *            The _CreatePath to set.
	 */
	public void set_CreatePath(String createPath) {
		_CreatePath = createPath;
	}

	
	/**
	 * Returns the stored array itself, so edits by the caller change this object's entries.
	 */
	public ImpositionInfoDetail[] getDetailIndfo() {
		return detailIndfo;
	}
	/**
	 * For example, after setDetailIndfo with two entries, getSigunaturePath(1) reads the second
	 * entry and getSigunaturePath(2) throws ArrayIndexOutOfBoundsException. Before any
	 * setDetailIndfo call it throws NullPointerException.
	 */
	public String getSigunaturePath(int k){
		return detailIndfo[k].get_SigunaturePath();
	}
	
	public String getPlatePath(int k){
		return detailIndfo[k].get_PlatePath();
	}
	
	public int getRepeat(int k){
		return detailIndfo[k].get_Repeat();
	}
	
	public int getWorkStyleInfo(int k){
		return detailIndfo[k].get_WorkStyleInfo();
	}
	
	public int getWorkStyleDirection(int k){
		return detailIndfo[k].get_WorkStyleDirection();
	}
	
	/**
	 * Returns that entry's array reference, which is the one-element [2] unless the entry's
	 * workInfo was replaced.
	 */
	public Integer[] getWorkInfo(int k){
		return detailIndfo[k].getWorkInfo();
	}
	
	public int getSigunatureNumber(int k){
		return detailIndfo[k].get_SigunatureNumber();
	}
	
	public int getFlatNumber(int k){
		return detailIndfo[k].get_FlatNumber();
	}

	public int getPageNumber(int k){
		return detailIndfo[k].get_PageNumber();
	}

	public String getSigunatureName(int k){
		return detailIndfo[k].get_SigunatureName();
	}

	public String getPlateName(int k) {
		return detailIndfo[k].get_PlateName();
	}
	
	
	/**
	 * @param impositionCount The _ImpositionCount to set.
	 */
	public void set_ImpositionCount(int impositionCount) {
		// The count is independent of detailIndfo; nothing keeps it equal to the array length.
		_ImpositionCount = impositionCount;
	}
	
	public void setBindingDirection(String bindingDirection){
		this.bindingDirection = bindingDirection;
	}

	public void setBindingType(String bindingType) {
		this.bindingType= bindingType;		
	}
   
	public void setPatternFormat(String patternFormat){
		this.patternFormat = patternFormat;
	}
  
	/**
	 * @param detailIndfo The detailIndfo to set.
	 */
	public void setDetailIndfo(ImpositionInfoDetail[] detailIndfo) {
		// Stores the reference without copying. Null returns the indexed getters to throwing
		// NullPointerException.
		this.detailIndfo = detailIndfo;
	}
}
