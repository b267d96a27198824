/*
 * Holds one printer's capability description (identity and connection fields plus boolean,
 * numeric, enum, array, fixed and optional-function parameters) and answers queries over it. The
 * add methods create each collection on first use and group enum and array entries by parameter
 * name, so they must run before the lookups, which mostly return null when a collection or entry
 * is absent. Several lookups chain: a SpeedMode enum entry links to a resolution enum param, whose
 * entry links to FeedLength and MinFeedLength fixed params, and getMediaHeight_Max,
 * getMediaHeight_Min and isInRange follow that chain. equalCapablity compares two such objects
 * group by group, and getURL builds and caches an address from host, port and alias.
 */
package jp.co.pelvalix.egleg.ofa.printer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain mutable holder with no synchronization. The collection getters return the stored lists and
 * maps themselves, so changes made through them change this object.
 */
public class Printer implements PrinterInfo {

	private final static String CNAME = "Printer";
	
	private final static String PRINTER_URL_ALIAS = "JetDrive";
	/**
	 * Keys into the enum, fixed, array and optional-function collections. Most lookups use them as
	 * exact map keys; the linking-field parsers use them as token prefixes or substrings instead.
	 */
	private final static String ENUMPARAMNAME_SIDES = "Sides";
	private final static String ENUMPARAM_RESOLUTION = "Resolution";
	public final static String ENUM_SCREENING_PATTERN = "ScreeningPattern";
	private final static String FIXEDPARAM_FEEDLENGTH = "FeedLength";
	private final static String ENUM_SPEEDMODE = "SpeedMode";
	private final static String FIXEDPARAM_MAX_PRINT_WIDTH = "MaxPrintWidth";
	private final static String FIXEDPARAM_LEFTBLANKSPACE = "LeftBlankSpace";
	private final static String FIXEDPARAM_RIGHTBLANKSPACE = "RightBlankSpace";
	private final static String FIXEDPARAM_MINFEEDLENGTH = "MinFeedLength";
	private final static String ENUM_INITSPEED = "InitSpeed";
	private final static String ENUM_PRINTMODE = "PrintMode";
	private final static String ENUMPARAM_PROCESSCOLORMODEL = "ProcessColorModel";
	private final static String OPTIONALFUNCTION_TONETRANS = "ToneTrans";
	private final static String ENUMPARAM_COLLATE = "Collate";
	private final static String SPOTCOLOR = "SpotColor";
	public final static String ENUM_LOAD_BALANCE_RULE_FREE = "Free";
	public final static String ENUM_LOAD_BALANCE_ONE_BY_ONE = "OneByOne";
	public final static String ENUM_CONFIGURATION_DED = "DED";
	public final static String ENUM_CONFIGURATION_SED = "SED";
	public final static String ENUM_CONFIGURATION_SES = "SES";
	private final static String FIXEDPARAM_PLATEGRIPPERLENGTH = "PlateGripperLength";
	private final static String FIXEDPARAM_MEDIAGRIPPERLENGTH = "MediaGripperLength";	


	
	//from printer
	private String mPrinterName;
	private String mPrinterModel;
	private String mPrinterType;
	private String mMediaDB;
	private String mHost;
	private int mPort;
	private String mConfiguration;
	private String mControllerVersion;
	private String mID;
	private String mPlugType;
	private String mLoadBalanceRule;
	private String mShortName;
	/**
	 * Fixed params by name. The map is created on the first addFixedParam, and adding a name a
	 * second time replaces its earlier value.
	 */
	private Map<String, String> mFixedParamMap;
	private String mDefaultTicket;
	
	/**
	 * Each list is created on the first add call and keeps insertion order. The name lookups
	 * return the first match, so a duplicate added later is never returned.
	 */
	private List<BooleanParam> mBooleanParamList;
	private List<NumericParam> mNumericParamList;
	/**
	 * Enum entries grouped by parameter name, each list in arrival order. The Sides, Collate,
	 * SpeedMode, PrintMode and resolution lookups all read this map.
	 */
	private Map<String, List<EnumEntry>> mEnumParamMap;
	/**
	 * Array entries grouped by parameter name, as for enums. OptionColor and SpotColor are read
	 * from here.
	 */
	private Map<String, List<ArrayEntry>> mArrayParamMap;
	private List<OptionalFunction>  mOPtionalFunctionList;
	
	//relative 
	private String mAlias = "";
	/**
	 * Cached result of createURL. It stays null until getURL is first called and is never rebuilt
	 * after that.
	 */
	private String mURL;

	private String mFeedType;
	private String mTemplate;
	private String mFileTransferFormat;
	private String mImposeLimitation;
	private String mNoImpOutputArea;
	private String mStyleDecisionPhase;
	private String mDeviceType;
	private String mPrintStyle;
	private String mProfile;
	
	public String getLoadBalanceRule() {
		return mLoadBalanceRule;
	}
	
	public void setLoadBalanceRule(String loadBalanceRule) {
		mLoadBalanceRule = loadBalanceRule;
	}
	
	public String getImposeLimitation() {
		return mImposeLimitation;
	}

	public void setImposeLimitation(String nUp) {
		mImposeLimitation = nUp;
	}

	public String getHost() {
		return mHost;
	}

	public String getAlias() {
		return mAlias;
	}

	public void setAlias(String alias) {
		// A null alias is ignored, so mAlias keeps its previous value (initially the empty
		// string).
		if (alias == null) {
			return;
		}
		mAlias = alias;
	}

	public String getURL() {
		// Built only once. Later calls to setHost, setPort or setAlias do not change an address
		// already cached.
		if (mURL == null) {
			createURL();
		}
		return mURL;
	}

	private void createURL(){
		StringBuffer buf = new StringBuffer("http://");
		buf.append(getHost());
		buf.append(":");
		buf.append(getPort());
		buf.append("/");
		buf.append(getAlias());
		mURL = buf.toString();
		
	}
	
	
	public void setHost(String host) {
		mHost = host;
	}

	public int getPort() {
		return mPort;
	}

	public void setPort(int port) {
		mPort = port;
	}
	
	public String getMediaDB() {
		return mMediaDB;
	}

	public void setMediaDB(String mediaDB) {
		mMediaDB = mediaDB;
	}

	public String getPrinterModel() {
		return mPrinterModel;
	}

	public void setPrinterModel(String printerModel) {
		mPrinterModel = printerModel;
	}
	
	public String getPrinterName() {
		return mPrinterName;
	}

	public void setPrinterName(String printerName) {
		mPrinterName = printerName;
	}
	public String getPrinterType() {
		return mPrinterType;
	}

	public void setPrinterType(String printerType) {
		mPrinterType = printerType;
	}

	public String getFeedType() {
		return mFeedType;
	}

	public void setFeedType(String feedType) {
		mFeedType = feedType;
	}

	public Map<String, String> getFixedParamMap() {
		return mFixedParamMap;
	}

	public void setFixedParamMap(Map<String, String> fixedParamMap) {
		mFixedParamMap = fixedParamMap;
	}

	public void addFixedParam(String name, String value) {
		// Lazy creation lets callers add without calling setFixedParamMap first. A map passed to
		// that setter is written into directly afterwards.
		if (mFixedParamMap == null) {
			mFixedParamMap = new HashMap<String, String>();
		}
		mFixedParamMap.put(name , value);
	}


	public List<NumericParam> getNumericParamList() {
		return mNumericParamList;
	}

	public void setNumericParamList(List<NumericParam> numericParamList) {
		mNumericParamList = numericParamList;
	}
	
	public void addNumericParam(NumericParam param) {
		if (mNumericParamList == null) {
			mNumericParamList = new ArrayList<NumericParam>();
		}
		mNumericParamList.add(param);
	}

	public List<OptionalFunction> getOptionalFunctionList() {
		return mOPtionalFunctionList;
	}
	
	public void addOptionalFunction(OptionalFunction optionalFunction) {
		if (mOPtionalFunctionList == null) {
			mOPtionalFunctionList = new ArrayList<OptionalFunction>();
		}
		mOPtionalFunctionList.add(optionalFunction);
	}
	
	public Map<String, List<EnumEntry>> getEnumParamMap() {
		return mEnumParamMap;
	}

	public void setEnumParamMap(Map<String, List<EnumEntry>> enumParamMap) {
		mEnumParamMap = enumParamMap;
	}

	public void addEnumEntry(String name, EnumEntry enumEntry) {
		if (mEnumParamMap == null) {
			mEnumParamMap = new HashMap<String, List<EnumEntry>>();
		}
		// Entries accumulate per name in arrival order. Duplicates are kept, so the scans that
		// stop at the first match see the earliest one.
		List<EnumEntry> list = mEnumParamMap.get(name);
		if (list == null) {
			list = new ArrayList<EnumEntry>();
			mEnumParamMap.put(name, list);
		}
		list.add(enumEntry);
	}
	/**
	 * True when any Sides entry name starts with TwoSidedFlip, so a TwoSidedFlipX or a
	 * TwoSidedFlipY entry both count. A missing map or Sides list gives false, and an exception
	 * from a null entry is printed and also leaves false.
	 */
	public boolean isTwoSided() {
		boolean ret = false;
		if (mEnumParamMap == null) {
			return ret;
		}
		
		try {
			List<EnumEntry> enumEntryList = getEnumEntryList(ENUMPARAMNAME_SIDES);
			int len = (enumEntryList == null) ? 0 : enumEntryList.size();
			for (int i = 0; i < len; i++) {
				EnumEntry enumEntry = enumEntryList.get(i);
				String sides = enumEntry.getName();
				if(sides != null && sides.startsWith("TwoSidedFlip") ){
					ret= true;
					break;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public String getTwoSidedFlipValue() {
		return getSidesValue("TwoSidedFlip");
	}
	
	public String getOneSidedFrontValue() {
		return getSidesValue("OneSidedFront");
	}
	
	/**
	 * Assumes the enum map is non-null. Every caller checks getEnumParamMap or mEnumParamMap
	 * before calling this.
	 */
	private List<EnumEntry> getEnumEntryList(String key){
		return getEnumParamMap().get(key);
	}
	
	private String getSidesValue(String key) {
		String ret = null;
		
		if (getEnumParamMap() == null) {
			return ret;
		}
		
		try {
			List<EnumEntry> enumEntryList = getEnumEntryList(ENUMPARAMNAME_SIDES);
			int len = (enumEntryList == null)? 0 : enumEntryList.size();
			for(int i = 0; i < len; i++){
				EnumEntry enumEntry = enumEntryList.get(i);
				String sides = enumEntry.getName();
				// Prefix match: the value comes from the first matching entry in list order. With
				// key TwoSidedFlip and the list [TwoSidedFlipY, TwoSidedFlipX], the Y entry's
				// value is returned.
				if(sides != null && sides.startsWith(key)){
					ret = enumEntry.getValue();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  ret;
	}
	
	public Map<String, List<ArrayEntry>> getArrayParamMap() {
		return mArrayParamMap;
	}

	public void setArrayParamMap(Map<String, List<ArrayEntry>> arrayParamMap) {
		mArrayParamMap = arrayParamMap;
	}

	public void addArrayEntry(String name, ArrayEntry arrayEntry) {
		if (mArrayParamMap == null) {
			mArrayParamMap = new HashMap<String, List<ArrayEntry>>();
		}
		List<ArrayEntry> list = mArrayParamMap.get(name);
		if (list == null) {
			list = new ArrayList<ArrayEntry>();
			mArrayParamMap.put(name, list);
		}
		list.add(arrayEntry);
	}

	public String getOptionColorEntryName(){
		String optionEntryName = null;
		// Requires the array map to be set, since a null map throws on this line. A missing
		// OptionColor list yields null.
		List<ArrayEntry> optionColorEntryList = getArrayParamMap().get("OptionColor");
		int len = (optionColorEntryList == null)? 0 : optionColorEntryList.size();
		if(len != 0){
			// only the first entry is examined
			String name = optionColorEntryList.get(0).getName();
			
			// Only the names OverCoat and AnchorCoat are returned. Any other first name gives
			// null, even if a later entry would qualify.
			if(name != null && 
			(name.equals("OverCoat") || name.equals("AnchorCoat"))){
				optionEntryName = name;
			}
		}
		return optionEntryName;
	}

	public String getTemplate() {
		return mTemplate;
	}

	public void setTemplate(String template) {
		mTemplate = template;
	}

	public String getConfiguration() {
		return mConfiguration;
	}

	public void setConfiguration(String configuration) {
		mConfiguration = configuration;
	}

	public String getControllerVersion() {
		return mControllerVersion;
	}

	public void setControllerVersion(String controllerVersion) {
		mControllerVersion = controllerVersion;
	}


	public String getID() {
		return mID;
	}

	public void setID(String id) {
		mID = id;
	}

	public String getPlugType() {
		return mPlugType;
	}
	
	public void setPlugType(String plugType) {
		mPlugType = plugType;
	}
	
	public String getShortName() {
		return mShortName;
	}
	
	public void setShortName(String shortName) {
		mShortName = shortName;
	}
	
	public void setNoImpOutputArea(String result) {
		mNoImpOutputArea = result;
	}
	
	public String getNoImpOutputArea() {
		return mNoImpOutputArea;
	}


	public void setStyleDecisionPhase(String result) {
		mStyleDecisionPhase = result;
	}
	
	public String getStyleDecisionPhase() {
		return mStyleDecisionPhase;
	}

	/**
	 * 機能を比較する。
	 * 
	 * @param capability
	 * @return 一致すればtrue
	 */
	public boolean equalCapablity(Printer capability) {

		// Checks in a fixed order: root params, boolean, numeric, array, enum and fixed params,
		// then optional functions. The first mismatch returns false. Entries are matched
		// regardless of position: each of this printer's entries must equal some entry of the
		// other. Any exception is printed, and false is returned.
		boolean ret = false;
		try {

			ret = compareRootParams(capability);
			if (!ret)
				return false;
			
			//mBooleanParamList;
			if (this.mBooleanParamList.size() != capability.mBooleanParamList.size()) {
				return false;
			} else {
				// Matching is one-way: each entry here needs some equal entry in the other list.
				// With this [A, A] and other [A, B], both A entries find a match and the check
				// passes, because B is never searched for.
				for (int i = 0; (i < this.mBooleanParamList.size()) && ret; i++) {
					BooleanParam param = this.mBooleanParamList.get(i);
					for (int j = 0; j < capability.mBooleanParamList.size(); j++) {
						ret = capability.mBooleanParamList.get(j).equals(
								param);
						if (ret) {
							break;
						}
					}
				}
			}
			//mNumericParamList
			if (this.mNumericParamList.size() != capability.mNumericParamList
					.size()) {
				return false;
			} else {
				// Same one-way search as the boolean section, using NumericParam's equals.
				for (int i = 0; (i < this.mNumericParamList.size()) && ret; i++) {
					NumericParam param = this.mNumericParamList.get(i);
					for (int j = 0; j < capability.mNumericParamList.size(); j++) {
						ret = capability.mNumericParamList.get(j).equals(
								param);
						if (ret) {
							break;
						}
					}
				}
			}
			
			//arrayParamについて、同じ機能（名前）のものは、同じ内容（value値）のもの
			if (this.mArrayParamMap.size() != capability.getArrayParamMap().size()) {
				return false;
			} else {
				Iterator<String> arrayParamIter = this.mArrayParamMap.keySet().iterator();
				while(arrayParamIter.hasNext() && ret){
					String thisArrayParamName = arrayParamIter.next();
					if(false == capability.getArrayParamMap().containsKey(thisArrayParamName) ){
						//capabilityにこの機能が無かった
						return false;						
					}else{
						//機能は有った
						if(this.mArrayParamMap.get(thisArrayParamName).size() 
								!= capability.getArrayParamMap().get(thisArrayParamName).size() ){
							//同じ内容が無かった
							return false;
						}else{
							// Per parameter name, each entry here must equal some entry in the
							// other printer's list of the same name. The inner bound uses this
							// list's size, which the size check just made equal to the other
							// list's size.
							for (int i = 0; (i < this.mArrayParamMap.get(thisArrayParamName).size()) && ret; i++) {
								ArrayEntry param = this.mArrayParamMap.get(thisArrayParamName).get(i);								
								for (int j = 0; j < this.mArrayParamMap.get(thisArrayParamName).size(); j++) {
									//すべて同じだったらtrue
									ret = capability.getArrayParamMap().get(thisArrayParamName).get(j).equals(param);									
									if (ret) {
										break;
									}
								}
							}
						}
					}
				}
			}

			//mEnumParamMap
			if (this.mEnumParamMap.size() != capability.getEnumParamMap().size()) {
				return false;
			} else {
				Iterator<String> enumParamIter = this.mEnumParamMap.keySet().iterator();
				while(enumParamIter.hasNext() && ret){
					String thisEnumParamName = enumParamIter.next();
					if(false == capability.getEnumParamMap().containsKey(thisEnumParamName)){
						// capabilityにこの機能が無かった
						return false;
					}else{
						//機能は有った
						if(this.mEnumParamMap.get(thisEnumParamName).size() != 
								capability.getEnumParamMap().get(thisEnumParamName).size() ){
							//同じ内容が無かった
							return false;
						}else{
							// Enum entries are compared with compareEnumEntry rather than equals,
							// so only the six fields it reads decide a match.
							for (int i = 0; (i < this.mEnumParamMap.get(thisEnumParamName).size()) && ret; i++) {
								EnumEntry param = this.mEnumParamMap.get(thisEnumParamName).get(i);								
								for (int j = 0; j < this.mEnumParamMap.get(thisEnumParamName).size(); j++) {
									//すべて同じだったらtrue
									ret = this.compareEnumEntry(param ,capability.getEnumParamMap().get(thisEnumParamName).get(j));
									if(ret){
										break;
									}
								}								
							}
						}						
					}
				}
				// Catches a mismatch left in ret by this section or any earlier one. The
				// fixed-param step below overwrites ret, so without this check an earlier false
				// would be lost.
				if (!ret) {
					return false;
				}
			}
			
			//fixed PARAMについて、同じ機能（名前）のものは、同じ内容（value値）のもの
			ret = compareBasicInfo(this.mFixedParamMap, capability.getFixedParamMap() );
			if( !ret ){ 
				return false;
			}else{
				Iterator<String> fixedParamIter = this.mFixedParamMap.keySet().iterator();
				String thisFixedParamName;
				String fixedParamValue;
				while (fixedParamIter.hasNext() ) {
					thisFixedParamName = fixedParamIter.next();
					fixedParamValue = capability.getFixedParamMap().get(thisFixedParamName);
					//機能があったかどうかで
					if( null == fixedParamValue ){
						//capabilityにこの機能なし
						return false;
					}else{
						//同じ内容だったかどうかで
						if(false == fixedParamValue.equals( this.mFixedParamMap.get(thisFixedParamName))){
							//内容なし
							return false;
						}
					}
				}
			}
			
			// Reached only when all earlier sections matched, so the optional-function comparison
			// decides the final result.
			if(this.mOPtionalFunctionList.size() != capability.getOptionalFunctionList().size()){
				//サイズが違うので
				return false;
			}else{
				//サイズが同じとき
				return compareOptionalFunctionList( this.mOPtionalFunctionList,capability.getOptionalFunctionList());
			}
		
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}

	//optional機能が設定されている場合の処理
	private boolean compareOptionalFunctionList(List<OptionalFunction> srcList, List<OptionalFunction> dstList){
		// Starts true, so an empty source list matches. For each source function, ret ends the
		// inner search true only if some destination function has the same name and availability;
		// a failed search stops the outer loop with false. A null name throws to the caller's
		// catch.
		boolean ret = true;
		//全て同じだった
		for(int i =0; i < srcList.size() && ret; i++){
			OptionalFunction f= srcList.get(i);
			OptionalFunction s;
			//マッチする物を探す
			for(int k =0; k < dstList.size(); k++){
				s = dstList.get(k);
				ret = (f.getName().equals(s.getName()) && 
						f.getAvailability().equals(s.getAvailability()));
				if(ret){
					break;
				}
			}
		}
		return ret;
	}
	
	private boolean compareEnumEntry(EnumEntry entry0, EnumEntry entry1) {
		boolean isExec = false;

		if ( entry0 == null ) {
			if ( entry1 == null ) { 
				isExec = true;
			}
			else {
				isExec = false;
			}
		}
		else {
			if ( entry1 == null ) {
				isExec = false;
			}
			else {
				// Six fields are compared in a fixed order, each null-safely: two nulls count as
				// equal, one null as different. The first difference returns false, and isExec
				// becomes true only after all six agree. Comparison is case-sensitive.
				if (entry0.getIsDafaultAsBoolean() == null) {
					if (entry1.getIsDafaultAsBoolean() != null) {
						return false;
					}
				} 
				else if (entry0.getIsDafaultAsBoolean().equals(entry1.getIsDafaultAsBoolean()) == false) {
					return false;
				}
				if (entry0.getLinkingEnumParam() == null) {
					if (entry1.getLinkingEnumParam() != null) {
						return false;
					}
				} 
				else if (entry0.getLinkingEnumParam().equals(entry1.getLinkingEnumParam()) == false) {
					return false;
				}
				if (entry0.getLinkingFixedParam() == null) {
					if (entry1.getLinkingFixedParam() != null) {
						return false;
					}
				} 
				else if (entry0.getLinkingFixedParam().equals(entry1.getLinkingFixedParam()) == false) {
					return false;
				}
				if (entry0.getLinkingArrayParam() == null) {
					if (entry1.getLinkingArrayParam() != null) {
						return false;
					}
				} 
				else if (entry0.getLinkingArrayParam().equals(entry1.getLinkingArrayParam()) == false) {
					return false;
				}
				if (entry0.getName() == null) {
					if (entry1.getName() != null) {
						return false;
					}
				} 
				else if (entry0.getName().equals(entry1.getName()) == false) {
					return false;
				}
				if (entry0.getValue() == null) {
					if (entry1.getValue() != null) {
						return false;
					}
				} 
				else if (entry0.getValue().equals(entry1.getValue()) == false) {
					return false;
				}
				isExec = true;
			}
		}
		
		return isExec;
	}
	
	//basiｃ系パラメータを含むリストの比較
	private boolean compareBasicInfo(Map map0, Map map1){
		// Compares nullness and size only, not contents. For example, the maps {a=1} and {b=2}
		// pass here, and the caller checks the contents.
		boolean ret = false;
		if(map0 == null && map1 == null){
			ret = true;
		}else if(map0 == null || map1 == null){
			ret = false;
		}else if(map0.size() != map1.size()){
			ret = false;
		}else{
			ret = true;
		}
		return ret;
	}
	
	//Capabilityの全体から確認項目をまとめたもの
	private boolean compareRootParams(Printer capability) {

		// Model and configuration must agree ignoring case, with two nulls counting as equal.
		if (compareString(this.getPrinterModel(), capability.getPrinterModel()) == false) {
			return false;
		}
		if (compareString(this.getConfiguration(), capability.getConfiguration()) == false) {
			return false;
		}
		//反映先の方が無いならOK
		//反映先があって違うならNG
		//反映先があって同じならOK
		if ( (this.getFileTransferFormat() != null) && (capability != null) && 
				(capability.getFileTransferFormat() != null)) {
			// This runs only when both formats are present. If only this printer lacks one, the
			// step passes as well.
			if (compareString(this.getFileTransferFormat(), capability.getFileTransferFormat()) == false) {
				return false;
			}
		}

		return true;
	}

	/*
	 * 2つの文字列を比較する。どちらもnullのときはtrueを返す。
	 */
	private boolean compareString(String str0, String str1) {
		boolean isExec = false;

		if (str0 == null) {
			if (str1 == null) {
				isExec = true;
			}
			else {
				isExec = false;
			}
		}
		else {
			// equalsIgnoreCase returns false for a null argument, so a null paired with a non-null
			// string is unequal in either order.
			isExec = str0.equalsIgnoreCase(str1);
		}
		
		return isExec;
	}
	
	
	/**
	 * 指定したスピードモード、解像度における指定したメディアサイズがサポートされているか確認する。 
	 * 
	 * @param speedMode スピードモード
	 * @param resolution  解像度 
	 * @param mediaSize メディアサイズ 
	 * @return true：サポートされている / false：サポートされていない
	 */
	public boolean isInRange(String speedMode, String resolution, double mediaSize){
		
		boolean ret = false;
		
		// The bounds and the requested size are all rounded to four decimals before comparing, and
		// both bounds are inclusive. For example, a maximum of 11.00004 and a size of 11.0 both
		// become 11.0, so the size is accepted. A null bound from missing data makes the
		// BigDecimal constructor throw.
		double maxHeight = roundHalfUp(getMediaHeight_Max(speedMode, resolution) );
		double minHeight = roundHalfUp(getMediaHeight_Min(speedMode, resolution) );
		double roundedHeightValue =roundHalfUp(String.valueOf(mediaSize));
		if((roundedHeightValue >= minHeight) && (roundedHeightValue <= maxHeight)){
			ret = true;
		}else{
			ret = false;
		}
		
		return ret;
	}

	/*
	 * 丸めの処理
	 * 小数点以下4桁に四捨五入する
	 */
	private double roundHalfUp(String value) {
		// Throws NumberFormatException for text that is not a decimal number, and throws for null
		// too. isInRange does not catch either.
		BigDecimal bigDecimal = new BigDecimal(value);
		
		//------------------------------------
		//4桁目で切り上げ・切捨て判定
		//------------------------------------
		bigDecimal = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
		
		double ret = bigDecimal.doubleValue();
		
		return ret;
	}

	public boolean isRollfedType() {
		
		
		// Requires mFeedType to be set. The comparison is exact and case-sensitive.
		if( getFeedType().equals("Rollfed")){
			return true;
		}
		return false;
	}

	public EnumEntry getEnumEntryResolution(String speedModeValue, String value) {
				
		EnumEntry ret = null;
		// Only the first SpeedMode entry whose value equals speedModeValue is examined; the break
		// below ends the search even if its resolutions have no match. The result is the matching
		// resolution entry, not the speed-mode entry, or null. A missing SpeedMode list throws on
		// this line.
		for (EnumEntry speedMode:getSpeedMode()) {
			if (speedMode.getValue().equals(speedModeValue)) {

				List<EnumEntry> resolutionList = getResolution(speedMode);
				if (resolutionList != null) {
					for (EnumEntry resolution:resolutionList) {
						if (resolution.getValue().equals(value)) {
							ret = resolution;
							break;
						}
					}
				}
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * スピードモード・解像度を指定しメディアの最大長を取得する
	 * 
	 * スピードモード・解像度で算出する場合、FeedLength値を最優先で取得する。
	 * FeedLength値が存在しない場合、WorkingRangeの最大値を最大長とする。
	 * WorkingRangeは機器定義のMediaHeigthに記載されている。
	 * @param speedModeValue　スピードモードの表示文字列
	 * @param value　解像度の表示文字列
	 * @return 最大長
	 */
	public String getMediaHeight_Max(String speedModeValue, String value) { // [inch]
		// 最大長はパラメータとして存在しないため、以下の手順で算出 
	
		EnumEntry speedModeEntry = getEnumEntryResolution(speedModeValue, value);
		// speedModeEntry holds the matched resolution entry. Its LinkingFixedParam is what
		// getFeedLength scans for a FeedLength key.
		String feedLength = null; // 最大長を算出
		
		if(speedModeEntry != null){
			if(getFeedLength(speedModeEntry) != null){
				feedLength = getFeedLength(speedModeEntry);
			}
		}

		if(feedLength == null ){
			// If there is no numeric param named MediaHeight, getNumericParam returns null and
			// this call throws.
			feedLength = getNumericParam("MediaHeight").getMax(); // WorkingRangeの最大値を最大長とする
		}
		
		return feedLength;
	}
	
	/**
	 * スピードモード・解像度を指定しメディアの最小長を取得する。
	 * 
	 * スピードモード・解像度で算出する場合、MinFeedLength値を最優先で取得する。存在しない場合、WorkingRangeの最小値を最小長とする。
	 * @param speedModeValue　スピードモードの表示文字列
	 * @param value　解像度の表示文字列
	 * @return 最小長
	 */
	public String getMediaHeight_Min(String speedModeValue, String value) { // [inch]
		// 最小長はパラメータとして存在しないため、以下の手順で算出
		
		EnumEntry speedModeEntry = getEnumEntryResolution(speedModeValue, value);
		// getMinFeedLength accepts null, so when no speed mode or resolution matches, this falls
		// through to the MediaHeight minimum.
		String minFeedLength = getMinFeedLength(speedModeEntry); //最小長を算出

		if(minFeedLength != null){
			return minFeedLength; 
		}else{
			return getNumericParam("MediaHeight").getMin(); // WorkingRangeの最小値を最小長とする
		}
	}

	/**
	 * Ignores speed mode and resolution and reads only the MediaHeight working range, with the
	 * same requirement that MediaHeight exists.
	 */
	public String getMediaHeight_Min() { 
		
		return getNumericParam("MediaHeight").getMin(); // WorkingRangeの最小値を最小長とする
	}
	
	public List<EnumEntry> getSpeedMode() {
		return this.getEnumParam(ENUM_SPEEDMODE);
	}
	
	public List<EnumEntry> getInitSpeed() {
		return this.getEnumParam(ENUM_INITSPEED);
	}
	
	public List<EnumEntry> getPrintMode() {
		return this.getEnumParam(ENUM_PRINTMODE);
	}
	
	public EnumEntry getPrintMode(String name) {
		List<EnumEntry> printModeList = getPrintMode();
		if (printModeList != null) {
			EnumEntry thisEnumEntry = null;
			for (EnumEntry enumEntry: printModeList) {
				// Matches on the entry value, not its name. Returns null when there is no list or
				// no match.
				if (enumEntry.getValue().equals(name)) {
					thisEnumEntry = enumEntry;
					break;
				}
			}
			return thisEnumEntry;
		}
		return null;
	}

	public List<EnumEntry> getScreeningPattern() {
		return this.getEnumParam(ENUM_SCREENING_PATTERN);
	}
	
	public EnumEntry getScreeningPattern(String name) {
		List<EnumEntry> screeningPatternList = getScreeningPattern();
		if (screeningPatternList != null) {
			EnumEntry thisEnumEntry = null;
			for (EnumEntry enumEntry: screeningPatternList) {
				// Same value-based match as getPrintMode(String), over ScreeningPattern entries.
				if (enumEntry.getValue().equals(name)) {
					thisEnumEntry = enumEntry;
					break;
				}
			}
			return thisEnumEntry;
		}
		return null;
	}

	public List<EnumEntry> getResolution(EnumEntry enumEntry) {
		if (enumEntry == null)
			return null;
		String linkingEnumParam = enumEntry.getLinkingEnumParam();		
		
		if(linkingEnumParam != null){
			// LinkingEnumParam holds space-separated parameter names, and the first token
			// containing Resolution is used as an enum key. For example, the tokens PrintModeA
			// ResolutionB look up the enum param ResolutionB. No such token, or no list under that
			// key, gives null.
			String[] params = linkingEnumParam.split(" ");
			String param;
			for(int i=0; i<params.length; i++){
				param = params[i];
				if(param.contains(ENUMPARAM_RESOLUTION)){
					return getEnumParam(param);
				}
			}
		}
		
		return null;
	}

	public String getFeedLength(EnumEntry enumEntry) {
		if (enumEntry == null)
			return null;

		String linkingFixedParam = enumEntry.getLinkingFixedParam();
		
		if(linkingFixedParam != null){
			String[] params = linkingFixedParam.split(" ");
			String param;
			for(int i=0; i<params.length; i++){
				param = params[i];
				// startsWith keeps a MinFeedLength token from matching, because it does not begin
				// with FeedLength. The whole token, including any suffix, becomes the fixed-param
				// key.
				if(param.startsWith(FIXEDPARAM_FEEDLENGTH)){
					return getFixedParam(param);
				}
			}
			
		}
		
		return null;
	}

	public String getMinFeedLength(EnumEntry enumEntry) {
		if (enumEntry == null)
			return null;

		String linkingFixedParam = enumEntry.getLinkingFixedParam();
		
		if(linkingFixedParam != null){
			String[] params = linkingFixedParam.split(" ");
			String param;
			for(int i=0; i<params.length; i++){
				param = params[i];
				// Same token scan as getFeedLength, keyed on the MinFeedLength prefix.
				if(param.startsWith(FIXEDPARAM_MINFEEDLENGTH)){
					return getFixedParam(param);
				}
			}
			
		}
		
		return null;
	}

	public Double getMaxPrintWidth() {
		try{
			// Returns null both when the fixed param is absent and when its text is not a number,
			// so callers cannot tell the two cases apart.
			String countStr = getFixedParam(FIXEDPARAM_MAX_PRINT_WIDTH);
			if(countStr == null ){
				return null;
			}
			return new Double(countStr);
		}
		catch(NumberFormatException e){
			return null;
		}
	}
	
	public Double getLeftBlackSpace() {
		try{
			// Same null-on-absent-or-unparseable rule as getMaxPrintWidth.
			String countStr = getFixedParam(FIXEDPARAM_LEFTBLANKSPACE);
			if(countStr == null ){
				return null;
			}
			return new Double(countStr);
		}
		catch(NumberFormatException e){
			return null;
		}
	}
	
	public Double getRightBlackSpace() {
		try{
			// Same null-on-absent-or-unparseable rule as getMaxPrintWidth.
			String countStr = getFixedParam(FIXEDPARAM_RIGHTBLANKSPACE);
			if(countStr == null ){
				return null;
			}
			return new Double(countStr);
		}
		catch(NumberFormatException e){
			return null;
		}
	}
	
	public List<EnumEntry> getEnumParam(String paramName) {
		
		// Null when there is no enum map or the name is absent. Otherwise the list stored in the
		// map itself is returned.
		Map<String, List<EnumEntry>> map = getEnumParamMap();
		if (map == null) {
			return null;
		}
		return map.get(paramName);
	}

	public List<ArrayEntry> getArrayParam(String paramName){
		
		Map<String, List<ArrayEntry>> map = getArrayParamMap();
		if(map == null){
			return null;
		}
		return map.get(paramName);		
	}
	
	public ArrayEntry getArrayEntry(String paramName, String entryName){
		List<ArrayEntry> paramList = getArrayParam(paramName);
		
		if(paramList != null){
			
			for(ArrayEntry entry : paramList){
				// Exact name match returning the first hit. An entry with a null name throws here.
				if(entry.getName().equals(entryName)){
					return entry;
				}
			}
		}
		
		return null;
	}

	
	public NumericParam getNumericParam(String paramName) {
		
		List<NumericParam> list = getNumericParamList();
		if (list != null) {
			NumericParam param = null;
			for (int i = 0; i < list.size(); i++) {
				param = list.get(i);
				// Linear search returning the first param with this name. A param with a null name
				// throws here.
				if (param.getName().equals(paramName)) {
					return param;
				}
			}
		}
		return null;
	}
	
	public String getFixedParam(String paramName) {
		Map<String, String> map = getFixedParamMap();
		if (map == null) {
			return null;
		}
		
		return map.get(paramName);
	}
	
	public List<BooleanParam> getBooleanParamList() {
		return mBooleanParamList;
	}
	
	public void setBooleanParamList(List<BooleanParam> list) {
		mBooleanParamList = list;
	}
	
	public void addBooleanParam(BooleanParam param) {
		if (mBooleanParamList == null) {
			mBooleanParamList = new ArrayList<BooleanParam>();
		}
		mBooleanParamList.add(param);
	}

	public BooleanParam getBooleanParam(String paramName) {
		
		List<BooleanParam> list = getBooleanParamList();
		if (list != null) {
			BooleanParam param = null;
			for (int i = 0; i < list.size(); i++) {
				param = list.get(i);
				// Same first-match linear search as getNumericParam.
				if (param.getName().equals(paramName)) {
					return param;
				}
			}
		}
		return null;
	}
	
	
	public String getCollateSheet() {
		// Because matching is by prefix, an entry named SheetSetAndJob also starts with Sheet, so
		// whichever of the two comes first in the Collate list supplies this value.
		return getEnumEntryValue(ENUMPARAM_COLLATE, "Sheet");
	}
	
	public String getCollateSheetSetAndJob() {
		return getEnumEntryValue(ENUMPARAM_COLLATE, "SheetSetAndJob");
	}
	
	private String getEnumEntryValue(String key, String prefix) {
		String ret = null;
		
		if (getEnumParamMap() == null) {
			return ret;
		}
		
		try {
			// Same first-prefix scan as getSidesValue, but over the parameter chosen by key.
			// Exceptions are printed and leave null.
			List<EnumEntry> enumEntryList = getEnumEntryList(key);
			int len = (enumEntryList == null)? 0 : enumEntryList.size();
			for(int i = 0; i < len; i++){
				EnumEntry enumEntry = enumEntryList.get(i);
				String sides = enumEntry.getName();
				if(sides != null && sides.startsWith(prefix)){
					ret = enumEntry.getValue();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  ret;
	}
	

	/**
	 * DeviceTypeを返す
	 * @return DeviceType
	 */
	public String getDeviceType() {
		return mDeviceType;
	}

	/**
	 * DeviceTypeを設定する
	 * @param deviceType DeviceType
	 */
	public void setDeviceType(String deviceType) {
		mDeviceType = deviceType;
	}

	/**
	 * PrintStyleを返す
	 * @return PrintStyle
	 */
	public String getPrintStyle() {
		return mPrintStyle;
	}

	/**
	 * PrintStyleを設定する
	 * @param printStyle PrintStyle
	 */
	public void setPrintStyle(String printStyle) {
		mPrintStyle = printStyle;
	}

	/**
	 * Profileを返す
	 * @return Profile
	 */
	public String getProfile() {
		return mProfile;
	}

	/**
	 * Profileを設定する
	 * @param profile Profile
	 */
	public void setProfile(String profile) {
		mProfile = profile;
	}

	/**
	 * レスポンスのFileTransferFormatparam（固定パラメータ）を取得する。
	 * @return FileTransferFormat
	 */
	public String getFileTransferFormat() {
		return mFileTransferFormat;
	}

	/**
	 * FileTransferFormatparam（固定パラメータ）を設定する。
	 */
	public void setFileTransferFormat(String fileTransferFormat) {
		mFileTransferFormat = fileTransferFormat;
	}
	
	public List<EnumEntry> getProcessColorModel() {
		return this.getEnumParam(ENUMPARAM_PROCESSCOLORMODEL);
	}

	public String getToneTransAvailability() {
		List<OptionalFunction> list = getOptionalFunctionList();
				
		if (list != null) {
			for (OptionalFunction param1: list) {
				// The first optional function named ToneTrans supplies its availability. The
				// result is null when the list is absent or has no such entry, and a null name
				// throws.
				if(param1.getName().equals(OPTIONALFUNCTION_TONETRANS)){
						return  param1.getAvailability();
							
				}
			}
		}
		return null;
	}


	public String getDefaultTicket() {
		return mDefaultTicket;
	}

	public void setDefaultTicket(String mDefaultTicket) {
		this.mDefaultTicket = mDefaultTicket;
	}

	public Double getPlateGripperLength() {
		try{
			String countStr = getFixedParam(FIXEDPARAM_PLATEGRIPPERLENGTH);
			if(countStr == null ){
				return null;				
			}
			// Same null-on-absent-or-unparseable rule as getMaxPrintWidth.
			return new Double(countStr);
		}
		catch(NumberFormatException e){
			return null;
		}
	}
	
	public Double getMediaGripperLength() {
		try{
			String countStr = getFixedParam(FIXEDPARAM_MEDIAGRIPPERLENGTH);
			if(countStr == null ){
				return null;				
			}
			// Same null-on-absent-or-unparseable rule as getMaxPrintWidth.
			return new Double(countStr);
		}
		catch(NumberFormatException e){
			return null;
		}
	}
	
	/**
	 * Sidesのうち TwoSidedFlipX / TwoSidedFlipY の名前と値を返す
	 * 
	 * @return 名前と値のマップ
	 */
	public LinkedHashMap<String, String> getMapReverseDirection() {
		LinkedHashMap<String, String> ret = null;

		if (getEnumParamMap() == null) {
			return ret;
		}
		// Returns null only when there is no enum map; otherwise it returns a map, possibly empty,
		// filled in list order. A repeated name keeps its first position but takes the later
		// value.
		ret = new LinkedHashMap<String, String>();
		
		try {
			List<EnumEntry> enumEntryList = getEnumEntryList(ENUMPARAMNAME_SIDES);
			int len = (enumEntryList == null)? 0 : enumEntryList.size();
			for(int i = 0; i < len; i++){
				EnumEntry enumEntry = enumEntryList.get(i);
				String sides = enumEntry.getName();
				if(sides != null ){
					// Exact names are used here, unlike the prefix match in isTwoSided.
					if(sides.equals("TwoSidedFlipX")
							|| sides.equals("TwoSidedFlipY")){
						ret.put(sides, enumEntry.getValue());	
					}					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * SpotColorの色名のリストを返す
	 * @return 色リスト
	 */
	public List<String> getColorList() {
		List<ArrayEntry> colorEntryList = getArrayParam(SPOTCOLOR);
		
		// Null for a missing or empty SpotColor list, never an empty list. Otherwise the names
		// come back in entry order, with null names included.
		if(colorEntryList == null || colorEntryList.size() == 0){
			return null;
		}
		
		List<String> colorNameList = new ArrayList<String>();
		for(int i = 0; i < colorEntryList.size(); i++){
			ArrayEntry entry = colorEntryList.get(i);
			colorNameList.add(entry.getName());
		}
		
		return colorNameList;
	}
}
