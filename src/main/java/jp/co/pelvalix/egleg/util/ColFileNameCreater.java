/*
 * Builds dot-separated property file names that begin with ".props" from a property set.
 * getColFileName picks the hotfolder or imposition layout by a type key, or first turns an HFprop
 * or IMprop object into Properties through its converter. Each segment is looked up in a two-level
 * static map (property key to raw value to code) and falls back to a fixed default for that
 * segment. The class is static-only; its constructor is private.
 */
package jp.co.pelvalix.egleg.util;

import java.util.Map;
import java.util.Properties;

import jp.co.pelvalix.egleg.coreutil.HFPropUtil;
import jp.co.pelvalix.egleg.rlx.hfprop.HFprop;
import jp.co.pelvalix.egleg.rlx.improp.IMprop;

/**
 *
 * hfpropファイルからカラーラベル用のパスを作成するクラス。
 * また補足機能として、hfpropからpropsPath(.prop)を作成する機能を提供している。
 *
 */
public class ColFileNameCreater {

	/**　.prop　取得形式の指定文字：HF */
	private static final String COLFILE_KEY_HF = "HF";

	/**　.prop　取得形式の指定文字：IMP */
	private static final String COLFILE_KEY_IMP = "IMP";


	/**
	 * Keys read from the Properties. They must match the keys the converters write; for example,
	 * "Iconname" is the same key HFPropConverter uses for the icon name.
	 */
	private static final String PROP_KEY_TYPE = "type";
	private static final String PROP_KEY_ACTIVATION = "Activation";
	private static final String PROP_KEY_STATUS = "Status";
	private static final String PROP_KEY_FILETYPE = "FileType";
	private static final String PROP_KEY_CLOR_LBL = "Iconname";
	private static final String PROP_KEY_PROCESSOR = "Processor";
	private static final String PROP_KEY_FOLDERTYPE = "FolderType";
	private static final String PROP_KEY_VERSIONNO = "VersionNumber";
	private static final String PROP_KEY_NUMBERUP = "NumberUp";
	private static final String PROP_KEY_SIDES = "Sides";
	private static final String PROP_KEY_PATTERNFORMAT = "PatternFormat";
	private static final String PROP_KEY_BINDINGDIRECTION = "BindingDirection";
	private static final String PROP_KEY_PAGEDISTRIBUTIONSCHEME = "PageDistributionScheme";
	private static final String PROP_KEY_EDITABLEMAKEUP = "EditableMakeup";
	private static final String PROP_KEY_EDITABLEPLATE = "EditablePlate";
	private static final String PROP_KEY_MODIFIEDMAKEUPBASEPOINT = "ModifiedMakeupBasePoint";
	private static final String PROP_KEY_ACCESSORYGATHERING = "AccessoryGathering";

	/** ファイル名接頭子 */
	public static final String COLFILE_PREFIX = ".props";

	/**
	 * Separator placed before every segment; its value is a period.
	 */
	private static final String COMMA = ".";

	/**
	 * Loaded once at class initialisation and shared by all calls. Each outer entry maps a
	 * property key to an inner map from raw value to code.
	 */
	private static Map sHFPropsMap = HFPropUtil.getPropsMap();
	private static Map sIMPPropsMap = IMPPropUtil.getPropsMap();


	private ColFileNameCreater(){
		// 非対応
	}

	/**
	 * propsファイルのパスを取得する。
	 * @param type ファイルタイプ
	 * @param props プロパティ
	 * @return カラーラベルファイルのパス
	 */
	public static String getColFileName(String type, Properties props){
		// A type other than "HF" or "IMP" returns null; a null type throws NullPointerException
		// from equals.
		String colFileName = null;

		if(type.equals(COLFILE_KEY_HF)){
			colFileName = getHfFileName(props);
		}
		else if(type.equals(COLFILE_KEY_IMP)){
			colFileName = getImpFileName(props);
		}

		return colFileName;
	}

	/**
	 * HFrop からそのpropsファイルのパスを取得する。
	 * @param hfp
	 * @return カラーラベルファイルのパス
	 */
	public static String getColFileName(HFprop hfp) {
		return getHfFileName( HFPropConverter.getInstance().convertToProperties(hfp) );
	}

	/**
	 * hfprop -> props 用
	 * @param props
	 * @return
	 */
	private static String getHfFileName(Properties props) {
		String key = null;
		final String value = null;

		// With no properties set, every lookup takes its default, giving
		// ".props.col.f.r.psp.no.ki".
		StringBuffer propsFileNameBuff = getPropsBuffer();

		propsFileNameBuff.append(COMMA);
		key = PROP_KEY_TYPE;
		propsFileNameBuff.append( getPropsValue( key, props.getProperty(key), sHFPropsMap, "col" ) );
		propsFileNameBuff.append(COMMA);
		key = PROP_KEY_ACTIVATION;
		// Activation is lower-cased before the lookup; a missing Activation gives the default.
		propsFileNameBuff.append( getPropsValue( key, props.getProperty(key) == null ? null : props.getProperty(key).toLowerCase(), sHFPropsMap, "f" ) );
		propsFileNameBuff.append(COMMA);
		key = PROP_KEY_STATUS;
		propsFileNameBuff.append( getPropsValue( key, props.getProperty(key), sHFPropsMap, "r" ) );
		propsFileNameBuff.append(COMMA);
		key = PROP_KEY_FILETYPE;
		propsFileNameBuff.append( getPropsValue( key, props.getProperty(key), sHFPropsMap, "psp" ) );
		propsFileNameBuff.append(COMMA);
		key = PROP_KEY_CLOR_LBL;
		// When the props come from HFPropConverter, a missing icon name arrives as "None" and is
		// looked up like any other value, falling back to "no" if the map has no code for it.
		propsFileNameBuff.append( getPropsValue( key, props.getProperty(key), sHFPropsMap, "no" ) );
		propsFileNameBuff.append(COMMA);
		key = PROP_KEY_PROCESSOR;
		// HFPropConverter already reduces Processor to "a-rip" or "k-rip" before it reaches this
		// lookup.
		propsFileNameBuff.append( getPropsValue( key, props.getProperty(key), sHFPropsMap, "ki" ) );

		return propsFileNameBuff.toString();
	}

	/**
	 * IMprop からそのpropsファイルのパスを取得する。
	 * @param imp
	 * @return カラーラベルファイルのパス
	 */
	public static String getColFileName(IMprop imp) {
		return getImpFileName( IMPropConverter.getInstance().convertToProperties(imp) );
	}

	/**
	 * imprpprop -> props 用
	 * @param props
	 * @return
	 */
	private static String getImpFileName(Properties props) {
		String key = null;
		String value = null;
		final String defaultValue = null;

		// With isImposition false and no properties set, the result is ".props.sig.col.1
		// 1.of.no.t.pe.e.un.f.100.non".
		StringBuffer impFileNameBuff = getPropsBuffer();

		impFileNameBuff.append(COMMA);
		String type = props.getProperty(PROP_KEY_TYPE);
		// Read once so that the Sides, PatternFormat, BindingDirection and PageDistributionScheme
		// segments all default to "non" for imposition types.
		boolean isImposition = IMPPropUtil.isImportimposition(type);
		
		key = PROP_KEY_TYPE;
		value = getPropsValue( key, type, sIMPPropsMap, "sig" );
		impFileNameBuff.append( value );
		impFileNameBuff.append(COMMA);
		key = PROP_KEY_FOLDERTYPE;
		value = getPropsValue( key, props.getProperty(key), sIMPPropsMap, "col" );
		impFileNameBuff.append( value );
		impFileNameBuff.append(COMMA);
		key = PROP_KEY_NUMBERUP;
		// NumberUp is copied as given, without a map lookup, and defaults to "1 1".
		value = props.getProperty(key);
		if (value != null) {
			impFileNameBuff.append( value );
		} else {
			impFileNameBuff.append( "1 1" );
		}
		impFileNameBuff.append(COMMA);
		value = null;
		if (isImposition) {
			value = "non";
		} else {
			value = "of";
		}
		key = PROP_KEY_SIDES;
		impFileNameBuff.append( getPropsValue( key, props.getProperty(key), sIMPPropsMap, value ) );
		impFileNameBuff.append(COMMA);
		value = null;
		if (isImposition) {
			value = "non";
		} else {
			value = "no";
		}
		key = PROP_KEY_PATTERNFORMAT;
		impFileNameBuff.append( getPropsValue( key, props.getProperty(key), sIMPPropsMap, value ) );
		impFileNameBuff.append(COMMA);
		value = null;
		if (isImposition) {
			value = "non";
		} else {
			value = "t";
		}
		key = PROP_KEY_BINDINGDIRECTION;
		impFileNameBuff.append( getPropsValue( key, props.getProperty(key), sIMPPropsMap, value ) );
		impFileNameBuff.append(COMMA);
		value = null;
		if (isImposition) {
			value = "non";
		} else {
			value = "pe";
		}
		key = PROP_KEY_PAGEDISTRIBUTIONSCHEME;
		impFileNameBuff.append( getPropsValue( key, props.getProperty(key), sIMPPropsMap, value ) );
		impFileNameBuff.append(COMMA);
		key = PROP_KEY_EDITABLEMAKEUP;
		impFileNameBuff.append( getPropsValue( key, props.getProperty(key), sIMPPropsMap, "e" ) );
		impFileNameBuff.append(COMMA);
		key = PROP_KEY_EDITABLEPLATE;
		impFileNameBuff.append( getPropsValue( key, props.getProperty(key), sIMPPropsMap, "un" ) );
		impFileNameBuff.append(COMMA);
		key = PROP_KEY_MODIFIEDMAKEUPBASEPOINT;
		impFileNameBuff.append( getPropsValue( key, props.getProperty(key), sIMPPropsMap, "f" ) );
		impFileNameBuff.append(COMMA);
		key = PROP_KEY_VERSIONNO;
		value = props.getProperty(key);
		if (value != null) {
			try {
				// The parse is only a check, and the original string is what gets appended, so
				// "007" stays "007". A non-integer or out-of-range value such as "1.5" gives
				// "100".
				Integer.parseInt(value);
				impFileNameBuff.append( value ); // 数値でない文字列のとき不正なので除外する
			} catch (Exception e) {
				impFileNameBuff.append("100");
			}
		} else {
			impFileNameBuff.append("100");
		}
		impFileNameBuff.append(COMMA);
		key = PROP_KEY_ACCESSORYGATHERING;
		impFileNameBuff.append( getPropsValue( key, props.getProperty(key), sIMPPropsMap, "non" ) );

		return impFileNameBuff.toString();
	}

	/**
	 * propsのKeyに対応したValueを取り出す。
	 * @param key
	 * @param value
	 * @param propsMap
	 * @param defaultValue
	 * @return propsで利用するkey,valueを返す
	 */
	private static String getPropsValue( String key, String value, Map propsMap, String defaultValue ){

		// A null value skips the map. For example, Activation "ON" is lowercased by the caller to
		// "on" and then looked up in the inner map for "Activation". A missing inner map, or no
		// entry for the value, gives the default.
		if(key == null || value == null){
			return defaultValue;
		}
		Map map = (Map)propsMap.get(key);
		String returnVal = null;
		if(map != null && map.get(value) != null){
			returnVal = (String)map.get(value);
		}else{
			returnVal = defaultValue;
		}
		if(returnVal == null){
			returnVal = defaultValue;
		}
		return returnVal;
	}

	private static StringBuffer getPropsBuffer(){
		// A fresh buffer per call, so every name starts with the prefix and calls share no state.
		return new StringBuffer(COLFILE_PREFIX);
	}

}
