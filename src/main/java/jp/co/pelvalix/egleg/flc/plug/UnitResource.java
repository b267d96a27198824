/*
 * Extends LinkingResource with a unit type and an array of part keys. Every constructor copies
 * type, direction and process usage from the given LinkingResource. Because direction is
 * inherited, toBeEmpty starts false for input and true for output.
 */
package jp.co.pelvalix.egleg.flc.plug;

/**
 * ユニット単位のリソース情報を保持するクラスです。<br>
 * リンキングリソースの情報に加え、ユニット用途タイプと
 * ユニット中部品キーを保持します。
 * 
 */
public class UnitResource extends LinkingResource {
	
	/**
	 * ユニット用途タイプ<br>
	 */
	private String mUnitType;
	
	/**
	 * ユニット中部品キー<br>
	 * ユニット中の部品を識別するための情報です。
	 */
	private String[] mUnitPartKeys;
	
	/**
	 * リソースを作成します。
	 * @param linkingResource リンキングリソース
	 * @param unitType ユニット用途タイプ
	 */
	public UnitResource(LinkingResource linkingResource, String unitType){
		super(linkingResource.getType(),
				linkingResource.isInput(),
				linkingResource.getProcessUsage());
		mUnitType = unitType;
		// An empty array rather than null lets toString and callers of getUnitPartKeys loop
		// without a null check.
		mUnitPartKeys = new String[0];
	}
	
	public UnitResource(LinkingResource linkingResource, String unitType, String[] unitPartKeys) {
		super(linkingResource.getType(), 
				linkingResource.isInput(), 
				linkingResource.getProcessUsage());
		
		mUnitType = unitType;
		// The array is stored as given, so later changes to it by the caller show here and through
		// getUnitPartKeys.
		mUnitPartKeys = unitPartKeys;
		
	}	
	
	/**
	 * リンキングリソースのオプション指定も引き継いでリソースを作成します。
	 * @param linkingResource リンキングリソース
	 * @param unitType ユニット用途タイプとして設定する値
	 * @param option 使用されない
	 */
	public UnitResource(LinkingResource linkingResource, String unitType, boolean option) {
		// Only this constructor passes isOption on. The other two leave option false, and the
		// option argument here is ignored.
		super(linkingResource.getType(), 
				linkingResource.isInput(),
				linkingResource.getProcessUsage(),
				linkingResource.isOption());
		mUnitType = unitType;
		mUnitPartKeys = new String[0];
	}

	
	/**
	 * ユニット用途タイプを返します。
	 * @return ユニット用途タイプ
	 */
	public String getUnitType(){
		return mUnitType;
	}
	
	/**
	 * ユニット中部品キーを返します。
	 * @return ユニット中部品キー
	 */
	public String[] getUnitPartKeys(){
		return mUnitPartKeys;
	}
	

	
	
	/**
	 * この要素情報を人間が読める形式で返します。
	 *
	 * @return この要素情報の人間が読みやすい形式
	 */
	public String toString() {
		String keys = "";
		// Each key is followed by one space. For example, keys {"a","b"} give "a b ", so the text
		// ends unitParts="a b ".
		for (int i=0; i<mUnitPartKeys.length;i++){
			keys += mUnitPartKeys[i] + " ";
		}
		
		// A single space, not a comma, separates unitType from unitParts.
		StringBuffer sb =  new StringBuffer(super.toString() + ", "
				+ "unitType=" + mUnitType + " " +
				"unitParts=" + "\"" + keys + "\""  );
		return sb.toString();
	}

}
