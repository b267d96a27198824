/*
 * Holds the detail for one imposition entry as mutable fields with plain getters and setters and
 * no input checks. ImpositionInformation keeps an array of these and forwards its indexed reads to
 * them. The constructor sets the strings to empty and the counts to zero, so getters return no
 * null until a setter stores one.
 */
package jp.co.pelvalix.egleg.imposition;

/**
 * Impositionの設定情報の詳細情報
 */
public class ImpositionInfoDetail {
    /**
     * 面付名称
     */
    private String _SigunatureName;

    /**
     * 面付に含まれるSigunatureの数
     */
    private int _SigunatureNumber;

    /**
     * 面付の合計枚数
     */
    private int _FlatNumber;

    /**
     * 面付の合計ページ数
     */
    private int _PageNumber;
    
    /**
     * 面付を構成しているSignatureの格納場所
     */
    private String _SigunaturePath;

    /**
     * プレート名称、パス
     */
    private String _PlateName, _PlatePath;
    
    /**
     * 繰り返し回数
     */
    private int _Repeat;

    /**
     * 面付配置情報
     */
    private Integer[] workInfo;

    /**
     * 面付方式
     */
    private int _WorkStyleInfo;

    /**
     * 配置方法
     */
    private int _WorkStyleDirection;

    
	/**
	 * Every field is set explicitly. The only non-zero or non-null starting values are the empty
	 * strings and workInfo.
	 */
	public ImpositionInfoDetail(){
		 _SigunatureName = "";
		 _SigunatureNumber = 0;
		 _FlatNumber = 0;
		 _PageNumber = 0;		 
		 _SigunaturePath = "";
		 _PlateName = "";
		 _PlatePath = "";
		 _Repeat = 0;
		 // The default is a one-element array [2], not an empty one.
		 workInfo = new Integer[] {new Integer(2)};
		 _WorkStyleInfo = 0;
		 _WorkStyleDirection = 0;
	}
	

	
	public String get_SigunaturePath(){
		return this._SigunaturePath;
	}

	
	public String get_PlatePath(){
		return this._PlatePath;
	}

	
	public int get_WorkStyleInfo(){
		return this._WorkStyleInfo;
	}

	
	public int get_WorkStyleDirection(){
		return this._WorkStyleDirection;
	}

	
	public int get_Repeat(){
		return this._Repeat;
	}

	
	/**
	 * 
	 * @param _PlatePath
	 *            The _PlatePath to set.
	 */
	public void set_PlatePath(String _PlatePath) {
		// No null or empty check is made; whatever is stored here is what
		// ImpositionInformation.getPlatePath returns for this entry.
		this._PlatePath = _PlatePath;
	}

	
	/**
	 * 
	 * @param _Repeat
	 *            The _Repeat to set.
	 */
	public void set_Repeat(int _Repeat) {
		// Any int is accepted, including zero or negative values.
		this._Repeat = _Repeat;
	}

	
	/**
	 * 
	 * @param _SigunaturePath
	 *            The _SigunaturePath to set.
	 */
	public void set_SigunaturePath(String _SigunaturePath) {
		this._SigunaturePath = _SigunaturePath;
	}

	
	/**
	 * 
	 * @param _WorkStyleDirection
	 *            The _WorkStyleDirection to set.
	 */
	public void set_WorkStyleDirection(int _WorkStyleDirection) {
		// Stored as a bare int with no range check; the constructor default is 0.
		this._WorkStyleDirection = _WorkStyleDirection;
	}

	
	/**
	 * 
	 * @param _WorkStyleInfo
	 *            The _WorkStyleInfo to set.
	 */
	public void set_WorkStyleInfo(int _WorkStyleInfo) {
		// Stored as a bare int with no range check; the constructor default is 0.
		this._WorkStyleInfo = _WorkStyleInfo;
	}

	
	public String get_PlateName(){
		return this._PlateName;
	}

	
	/**
	 * A null name replaces the empty default and is later returned as null.
	 */
	public void set_PlateName(String name){
		this._PlateName = name;
	}

	
	public String get_SigunatureName(){
		return  this._SigunatureName;
	}

	
	/**
	 * 
	 * @param _SigunatureName
	 *            The _SigunatureName to set.
	 */
	public void set_SigunatureName(String _SigunatureName) {
		this._SigunatureName = _SigunatureName;
	}

	
	/**
	 * Returns the stored array itself, so changes a caller makes to it show up here and in
	 * ImpositionInformation.getWorkInfo.
	 */
	public Integer[] getWorkInfo() {
		return workInfo;
	}

	
	/**
	 * Stores the given reference without copying, and null is accepted.
	 */
	public void setWorkInfo(Integer[] workInfo) {
		this.workInfo = workInfo;
	}

	
	public int get_FlatNumber() {
		return this._FlatNumber;
	}

	
	/**
	 * Any int is accepted; nothing ties this count to the page or signature numbers.
	 */
	public void set_FlatNumber(int _FlatNumber) {
		this._FlatNumber = _FlatNumber;
	}

	
	public int get_PageNumber() {
		return this._PageNumber;
	}

	
	public void set_PageNumber(int _PageNumber) {
		this._PageNumber = _PageNumber;
	}

	
	public int get_SigunatureNumber() {
		return this._SigunatureNumber;
	}

	
	public void set_SigunatureNumber(int _SigunatureNumber) {
		this._SigunatureNumber = _SigunatureNumber;
	}

}
