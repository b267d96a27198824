package jp.co.pelvalix.egleg.flc.plug;

/**
 * プロセスの入出力リソースの情報を保持します。
 */
public class LinkingResource {
	
	/**
	 * リソースタイプ。
	 */
	private String mType;
	
	/**
	 * 入力/出力の種別。
	 * <dl>
	 *   <dt>true</dt>
	 *   <dd>入力</dd>
	 *   <dt>false</dt>
	 *   <dd>出力</dd>
	 * </dl>
	 */
	private boolean mIsInput;
	
	/**
	 * 処理用途。
	 */
	private String mProcessUsage;
	
	/**
	 * 利用できない場合を許容するかどうか。
	 * <dl>
	 *   <dt>true</dt>
	 *   <dd>許容する</dd>
	 *   <dt>false</dt>
	 *   <dd>許容しない</dd>
	 * </dl>
	 */
	private boolean mIsOption;
	
	/**
	 * リソースが存在しなくてもよいかどうか。
	 * 入力リソースでは常にfalse、出力リソースでは初期値true。
	 */ 
	private boolean mToBeEmpty;
	
	
	/**
	 * コンストラクタです。
	 * @param type リソースタイプ
	 * @param isInput 入出力区分
	 */
	public LinkingResource(String type, boolean isInput){
		// Defaults: an empty usage, which isSame treats as a wildcard, and not optional.
		this(type, isInput, "", false);
	}
	
	/**
	 * コンストラクタです。
	 * @param type リソースタイプ
	 * @param isInput 入出力区分
	 * @param usage 処理用途
	 */
	public LinkingResource(String type, boolean isInput, String usage){
		this(type, isInput, usage, false);
	}
	
	/**
	 * コンストラクタです。
	 * @param type リソースタイプ
	 * @param isInput 入出力区分
	 * @param usage 処理用途
	 * @param isOption 利用可否
	 */
	public LinkingResource(String type, boolean isInput, String usage, boolean isOption){
		
		mType = type;
		mIsInput = isInput;
		mProcessUsage = usage;
		mIsOption = isOption;
		// Outputs start out allowed to be empty and inputs never are. setToBeEmpty keeps this
		// rule.
		if (mIsInput){
			mToBeEmpty = false;
		} else {
			mToBeEmpty = true;
		}
	}

	/**
	 * リソースタイプです。
	 * @return リソースタイプ
	 */
	public String getType(){
		return mType;
	}
	
	/**
	 * 入出力区分です。
	 * @return  入力ならtrue
	 */
	public boolean isInput(){
		return mIsInput;
	}
	
	/**
	 * 処理用途を表します。
	 * @return 処理用途
	 */
	public String getProcessUsage(){
		return mProcessUsage;
	}


	/**
	 * 不可能な場合を許容するかどうかです。
	 * @return 許容するならtrue
	 */
	public boolean isOption(){
		return mIsOption;
	}
	
	public void setProcessUsage(String sUsage){
		mProcessUsage = sUsage;
	}

	/**
	 * 同じリソースであるか否かを判定します。
	 * 
	 * 同じリソースとは以下です。
	 * (1) Type、IsInput、Optionが同じ
	 * (2) かつ、このリソースのProcessUsageが""であるか、比較対象と同じ
	 * 
	 * @param resource 比較対象のリソース
	 * @return 同じ場合true
	 */
	public boolean isSame(LinkingResource resource){
		boolean compareResult = false;
		
		// This check is not symmetric. An empty usage on this side matches any usage on the other
		// side, but not the reverse. A null usage or type on this side throws
		// NullPointerException.
		if ((this.mType.equals(resource.getType())) &&
				(this.mIsInput == resource.isInput()) &&
				(this.mIsOption == resource.isOption())) {
			if (this.mProcessUsage.equals("")){
				compareResult = true;
			} else {
				if (this.mProcessUsage.equals(resource.getProcessUsage())){
					compareResult = true;
				}
			}
		}
		return compareResult;
	}
	
	
	/**
	 * 本リソースが存在しなくてもよいかを設定します。
	 * @param bEmptyStatus 存在しなくてもよいならtrue(入力リソースでtrueの場合はエラー)
	 */
	public void setToBeEmpty(boolean bEmptyStatus){
		// Only an input with true is rejected. Setting false is always allowed.
		if (mIsInput){
			if (bEmptyStatus){
					throw new IllegalArgumentException("Input Resource must not be empty.");
			}
		}
		mToBeEmpty = bEmptyStatus;
	}
	
	/**
	 * 本リソースが存在しなくてもよいかを取得します。
	 * @return trueならば存在しなくてもよい
	 */
	public boolean getToBeEmpty(){
		return mToBeEmpty;
	}

  /**
   * この要素情報を人間が読める形式で返します。
   *
   * @return この要素情報の人間が読みやすい形式
   */
  public String toString() {
  	// mToBeEmpty is left out of the text form.
  	StringBuffer sb =  new StringBuffer(
  			"type=" + mType + ", " +
  			"input?=" + mIsInput + ", " + 
  			"procUsage=" + mProcessUsage +", " +
  			"option?=" + mIsOption);
  	return sb.toString();
  }

}
