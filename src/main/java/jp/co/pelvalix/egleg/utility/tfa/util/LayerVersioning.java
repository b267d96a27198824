/*
 * Holds one layer's display value, UI attribute, UI name and hex name. An instance is built either
 * from those four fields or by parsing a "%%Layer" line, and toString formats it back into such a
 * line. equals compares all four fields, while LayerVersioningList matches entries by hex name
 * alone.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

/**
 * レイヤバージョン管理用のパラメータを格納する論理クラス。
 *
 */
public class LayerVersioning {
	/**
	 * Package-private so KOUSUIInfoFile can match lines against it. It is also the start of
	 * "%%LayerCount" and "%%LayerVersioning", so those keys must be tested before it.
	 */
	static final String LAYER_KEY = "%%Layer";

	// Layer名
	private String  mUIName        = null;

	// Layer Hex名
	private String  mHexName       = null;

	// Layer表示
	private int     mDisplay       = 0;

	// LayerUI制限モード
	private int     mUIAttribute   = 0;


	public LayerVersioning(String uiName, String hexName,int display ,int attribute){
		mUIName      = uiName;
		mHexName     = hexName;
		mDisplay     = display;
		mUIAttribute = attribute;
	}


	public LayerVersioning(String str) {
		if(str == null){
			throw new IllegalArgumentException("Layer string is null.");
		}

		// The prefix test alone also accepts lines such as "%%LayerCount 2", so callers must
		// filter out those keys first.
		if(!str.trim().startsWith(LAYER_KEY)){
			throw new IllegalArgumentException("Unknown Paramerte. str=" + str);
		}

		String []parameters = StringDivider.divideString(str);
		mDisplay     = Integer.parseInt(parameters[1]);
		mUIAttribute = Integer.parseInt(parameters[2]);
		
		// Exactly four elements would reach parameters[4] and throw, so valid input has either
		// three elements or at least five.
		if(parameters.length <= 3){ //UI名・Hex名を持たない旧形式への対応
			mUIName      = "";
			mHexName     = "";
		
		}else {
			mUIName      = parameters[3];
			mHexName     = parameters[4];
		}
	}


	public String getUIName(){
		return mUIName;
	}


	public String getHexName(){
		return mHexName;
	}


	public int getDisplay(){
		return mDisplay;
	}


	public int getUIAttribute(){
		return mUIAttribute;
	}


	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		// For example, display 1, attribute 0 and names "Top" and "x" give %%Layer 1 0 "Top" "x";
		// a layer read in the old format gives two empty quoted strings.
		sb.append(LAYER_KEY).append(" ");

		sb.append(getDisplay()).append(" ");
		sb.append(getUIAttribute()).append(" ");

		sb.append("\"").append(getUIName()).append("\"").append(" ");
		sb.append("\"").append(getHexName()).append("\"");

		return sb.toString();
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if(!(obj instanceof LayerVersioning)){
			return false;
		}

		LayerVersioning reg = (LayerVersioning)obj;

		String uiName = reg.getUIName();
		String hexName = reg.getHexName();
		int display = reg.getDisplay();
		int uiAttribute = reg.getUIAttribute();

		// mUIName and mHexName must be non-null here, or this throws NullPointerException; the
		// four-argument constructor accepts nulls.
		if(	mUIName.equals(uiName) &&
		    mHexName.equals(hexName) &&
			mDisplay == display &&
			mUIAttribute == uiAttribute){
			return true;
		}else{
			return false;
		}
	}

}
